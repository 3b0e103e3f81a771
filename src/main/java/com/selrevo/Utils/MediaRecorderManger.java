/*
 * Records microphone audio into AMR cache files. The constructor builds a configured
 * MediaRecorder. startRecord picks a fresh timestamp-named file, then prepares, starts and notes
 * the start time. stopRecord stops and releases the recorder, leaving the field null so the next
 * startRecord builds a new one, and returns the elapsed whole seconds. getVoiceDB can be polled
 * during recording.
 */
package com.selrevo.Utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class MediaRecorderManger {

    private MediaRecorder mediaRecorder;
    private File voiceCacheFile;
    private long startTime;
    private long endTime;

    private Context context;

    public MediaRecorderManger(Context context){
        this.context = context;
        initMediaRecorder();
    }

    /**
     * 初始化MediaRecorder
     */
    private void initMediaRecorder() {
        // Builds a recorder only when the field is null. Source, then format, then encoder is the
        // order MediaRecorder requires; the output file is set later in initSaveFile, before
        // prepare.
        if(mediaRecorder == null){
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        }
    }

    /**
     * 初始化缓存录音文件
     */
    private void initSaveFile(){
        FilePathManager filePathManager = new FilePathManager(context);
        String fileCachePath = filePathManager.getImVoiceCachePath(System.currentTimeMillis()+".amr");
        voiceCacheFile = new File(fileCachePath);
        if(!voiceCacheFile.getParentFile().exists()){
            voiceCacheFile.getParentFile().mkdirs();
        }
        if(!voiceCacheFile.exists()){
            try {
                voiceCacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mediaRecorder.setOutputFile(voiceCacheFile.getAbsolutePath());
    }

    /**
     * 开始录音
     * @return 返回缓存录音文件Uri，失败时返回null
     */
    public Uri startRecord(){
        initMediaRecorder();
        initSaveFile();
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed prepare or start leaves the recorder unusable, so it is released and
            // nulled. stopRecord then returns 0, and the next startRecord builds a new recorder.
            mediaRecorder.release();
            mediaRecorder = null;
            return null;
        }
        startTime = System.currentTimeMillis();
        return Uri.parse(voiceCacheFile.getAbsolutePath());
    }


    /**
     * 停止录音并保存
     * @return 返回录音时长，未在录音时返回0
     */
    public int stopRecord(){
        if(mediaRecorder == null){
            return 0;
        }
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example right
            // after start; the recorder is still released below.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
        endTime = System.currentTimeMillis();
        // Integer division truncates: 2900 ms of recording gives 2.
        return  (int)((endTime - startTime)/1000);
    }


    /**
     * 取消录音
     */
    public void cancelRecord(){
        stopRecord();
        delectRecordFile();
    }

    public void delectRecordFile(){
        // cancelRecord calls stopRecord twice; the second call returns 0 because the recorder is
        // already null.
        stopRecord();
        if(voiceCacheFile != null){
            voiceCacheFile.delete();
            voiceCacheFile = null;
        }
    }

    /**
     * 录音的响度
     * @return 响度
     */
    public int getVoiceDB(){
        int db = 0;
        if(mediaRecorder != null){
            // getMaxAmplitude gives the peak since the previous call, divided by 600 in integer
            // math. For example, 6000 gives ratio 10 and 20 dB, while anything below 1200 gives
            // ratio 0 or 1 and stays 0.
            int ratio = mediaRecorder.getMaxAmplitude() / 600;
            if(ratio>1){
                db = (int) (20 * Math.log10(ratio));
            }
        }
        return db;
    }

}
