/*
 * Alerts for a message according to the ringer mode: vibration when set to vibrate, the given
 * player's sound when normal, and nothing when silent.
 */
package com.selrevo.Utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

/**
 * @Description: 文件描述: 消息的提示声音
 */
public class SoundCtrol {
    /**
     * These values equal AudioManager's silent, vibrate and normal ringer modes, which
     * getRingerMode returns.
     */
    private int MUTE = 0;   //0   静音
    private int VIBRATE = 1;  //1     震动
    private int SOUND = 2;    //2     声音加震动

    /**
     * 播放声音提醒
     */
    public void playSound(Context context, MediaPlayer player) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == VIBRATE) {
            // Alternating off/on times in ms: wait 100, buzz 0, wait 100, buzz 500. The -1 plays
            // the pattern once.
            long[] pattern = {100, 0, 100, 500};
            vibrator.vibrate(pattern, -1);
        }
        if (ringerMode == SOUND) {
            player.start();
        }
    }
}
