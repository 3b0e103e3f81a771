// Stand-in for the recorder library (not served; the microphone is a device): records through
// android.media.MediaRecorder into the record folder, under a name with the time and the
// format's extension, and hands the file to the result listener on stop. MediaRecorder can't
// write MP3 or WAV: the file holds AAC (ADTS) at the configured sample rate whatever the format,
// and the sample encoding is not applied. While recording it reports the loudness every 100 ms.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {

    private static final String TAG = "RecordManager";
    private static final RecordManager INSTANCE = new RecordManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordConfig config = new RecordConfig();
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private MediaRecorder recorder;
    private File file;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    private final Runnable soundTick = new Runnable() {
        @Override
        public void run() {
            if (state != RecordHelper.RecordState.RECORDING || recorder == null) return;
            int amplitude = recorder.getMaxAmplitude();
            if (soundSizeListener != null) {
                // The loudness here comes from MediaRecorder's peak amplitude since the previous
                // call, as 20·log10 of it (1000 gives 60, 1 or 0 gives 0), where the library works
                // it out from the recorded samples.
                soundSizeListener.onSoundSize(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            }
            handler.postDelayed(this, 100);
        }
    };

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores both arguments in this stub, unlike the library, whose init keeps the application
     * that it later uses to start its recording service; here start works without init.
     */
    public void init(Application application, boolean showLog) {
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    /**
     * Ignores the listener in this stub, where the library keeps it and sends it spectrum data
     * while recording.
     */
    public void setRecordFftDataListener(RecordFftDataListener listener) {
    }

    public RecordHelper.RecordState getState() {
        return state;
    }

    public void start() {
        if (state == RecordHelper.RecordState.RECORDING) return;
        if (state == RecordHelper.RecordState.PAUSE && recorder != null) {
            recorder.resume();
        } else {
            File dir = new File(config.getRecordDir());
            dir.mkdirs();
            String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date());
            file = new File(dir, name + config.getFormat().getExtension());
            recorder = new MediaRecorder();
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioSamplingRate(config.getSampleRate());
                recorder.setOutputFile(file.getAbsolutePath());
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                Log.e(TAG, "can't record", e);
                recorder.release();
                recorder = null;
                state = RecordHelper.RecordState.IDLE;
                return;
            }
        }
        state = RecordHelper.RecordState.RECORDING;
        handler.post(soundTick);
    }

    public void pause() {
        if (state == RecordHelper.RecordState.RECORDING && recorder != null) {
            recorder.pause();
            state = RecordHelper.RecordState.PAUSE;
        }
    }

    public void stop() {
        if (recorder == null) {
            state = RecordHelper.RecordState.IDLE;
            return;
        }
        handler.removeCallbacks(soundTick);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "recording too short", e);
        }
        recorder.release();
        recorder = null;
        state = RecordHelper.RecordState.STOP;
        if (resultListener != null) resultListener.onResult(file);
    }
}
