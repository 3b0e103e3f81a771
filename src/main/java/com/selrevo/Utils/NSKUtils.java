/*
 * Turns a stream code or a downloaded file name into playable URLs through the MediaServer SDK and
 * hands them to a listener registered by the caller. One shared instance holds one listener of
 * each kind. Registering a listener also starts the asynchronous preparation. The callback reads
 * the listener field only when it fires, so a later registration redirects a pending result.
 * Network preparation yields three URLs (low video, high video, audio) or an error; local
 * preparation yields one URL and passes nothing on failure.
 */
package com.selrevo.Utils;

import android.os.Environment;

import com.calvelia.sdk.MediaServer;

import org.json.JSONObject;

public class NSKUtils {

    /**
     * Keys read from the JSON object that network preparation returns.
     */
    public String VIDEO_LOW_URL = "96ke_low_url";
    public String VIDEO_HIGH_URL = "video_high_url";
    public String MP3_AUDIO_URL = "96ke_audio_url";
    public String DOWNLOAD_FILE_NAME="/DownJiuliuk/";
    public static String DOWNLOAD96K_LOW_URL = "96k_low_url";
    public static String DOWNLOAD96K_HIGH_URL = "96k_high_url";
    public static String AUDIO_URL = "96k_audio_url";
    private static NSKUtils instance = null;


    protected NskNetworkResultUrlListener nskNetworkResultUrlListener;    //关联的接口请求监听返回的地址
    protected NskLocalResultUrlListener nskLocalResultUrlListener;    //关联的接口请求监听返回的地址

    public static NSKUtils getInstance() {


        // The lock wraps every call, so concurrent first calls still create only one instance.
        synchronized (NSKUtils.class) {
            if (instance == null) {
                instance = new NSKUtils();
            }
        }

        return instance;
    }

    /*
     * 注册网络地址请求监听接口
     */
    public void setNskNetworkResultUrlListener(NskNetworkResultUrlListener nskNetworkResultUrlListener, String urlCode) {
        this.nskNetworkResultUrlListener = nskNetworkResultUrlListener;
        getNetworkUrl(urlCode);
    }

    /*
     * 获取数据
     */
    private void getNetworkUrl(String urlCode) {

        // The JSON form of onPrepared carries the result here; the String form does nothing.
        MediaServer.prepareNetworkStreamAsync(urlCode, true, new MediaServer.OnPreparedListener() {

            @Override
            public void onPrepared(String suc) {
            }

            @Override
            public void onPrepared(JSONObject res) {
                try {
                    // getString throws when a key is missing. That lands in the catch and reports
                    // an error instead of partial URLs.
                    String url1 = MediaServer.preparePlay(res.getString(VIDEO_LOW_URL));
                    String url2 = MediaServer.preparePlay(res.getString(VIDEO_HIGH_URL));
                    String url3 = MediaServer.preparePlay(res.getString(MP3_AUDIO_URL));
                    NSKUtils.this.nskNetworkResultUrlListener.nskNetworkResultUrl(url1, url2, url3);

                } catch (Exception e) {
                    e.printStackTrace();
                    NSKUtils.this.nskNetworkResultUrlListener.nskNetworkResultUrlError(e);
                }
            }

            @Override
            public void onError() {
                NSKUtils.this.nskNetworkResultUrlListener.nskNetworkResultUrlError(new Exception("network stream prepare failed"));
            }
        });

    }

    /**
     * 接口创建
     */
    public interface NskNetworkResultUrlListener {
        /*
         * 成功的时候进行调用
         */
        void nskNetworkResultUrl(String videoLowUrl, String videoHighUrl, String audioUrl);

        /*
         * 出错的是调用
         */
        void nskNetworkResultUrlError(Throwable error);
    }


    /*本地播放初始化*/
    /*
    * 注册本地地址请求监听接口
    */
    public void setNskLocalResultUrlListener(NskLocalResultUrlListener nskLocalResultUrlListener, String urlCode) {
        this.nskLocalResultUrlListener = nskLocalResultUrlListener;
        getLocalUrl(urlCode);
    }

    /*
     * 获取数据
     */
    private void getLocalUrl(String url) {
         // Names are resolved under a download folder at the root of external storage; for
         // example, a.mp4 becomes <storage>/DownJiuliuk/a.mp4.
         String prepareFile = Environment.getExternalStorageDirectory().getPath() + DOWNLOAD_FILE_NAME + url;
        MediaServer.prepareLocalFileAsync(prepareFile, 1, 10, new MediaServer.OnPreparedListener() {

            @Override
            public void onPrepared(String url) {
                try {
                    // Exceptions thrown by the listener are caught and only printed.
                    NSKUtils.this.nskLocalResultUrlListener.nskLocalResultUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrepared(JSONObject res) {

            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * 接口创建
     */
    public interface NskLocalResultUrlListener {
        /*
         * 成功的时候进行调用
         */
        void nskLocalResultUrl(String Url);
    }

    /**
     * 获取视频低清晰地址
     */
    private static String getStandardDownloadUrl(String urlCode) {
        return null;
    }

    /**
     * 获取视频高清晰地址
     */
    private static String getHDDownloadUrl(String urlCode) {
        return null;
    }

    /**
     * 获取音频地址
     */
    private static String getAudioDownloadUrl(String urlCode) {
        return null;
    }

}
