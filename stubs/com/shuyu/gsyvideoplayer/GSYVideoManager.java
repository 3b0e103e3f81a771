// Stand-in for GSYVideoPlayer 2.x (not served; a native player): keeps the one player that is
// playing, as the library does; starting another player releases it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    public static final String TAG = "GSYVideoManager";

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Pauses the player that is playing, if any. */
    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    /** Releases the player that is playing, if any. */
    public void releaseMediaPlayer() {
        if (current != null) {
            current.release();
        }
    }

    /** Called by a player that starts: the one before it is released. */
    public void setCurrentPlayer(GSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    /** Called by a player that is released. */
    public void clearCurrentPlayer(GSYVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }
}
