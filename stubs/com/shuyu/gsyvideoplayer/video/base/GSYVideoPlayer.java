// Stand-in for GSYVideoPlayer 2.x (not served; a native player): playback of one URL or file
// through android.widget.VideoView (android.media.MediaPlayer), written from the app's calls. The
// app reads two states, playing and paused; the others are this stand-in's own: idle, opening,
// ended and failed. The caching flag of setUp is taken without effect: VideoView streams.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    /**
     * There is no buffering state here, so a stall during playback stays in CURRENT_STATE_PLAYING;
     * the library's player reports buffering as a state of its own.
     */
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_OPENING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    protected static final int STATE_ENDED = 4;
    protected static final int STATE_FAILED = 5;

    protected final VideoView videoView;
    protected String url;
    protected String title = "";
    protected StandardVideoAllCallBack callBack;
    /** The MediaPlayer of the prepared video, or null. */
    protected MediaPlayer mediaPlayer;
    private int currentState = STATE_IDLE;
    private long seekOnStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_PLAYING) return;
            long position = videoView.getCurrentPosition();
            long duration = videoView.getDuration();
            onPlayingProgress(duration > 0 ? (int) (position * 100 / duration) : 0, position, duration);
            handler.postDelayed(this, 300);
        }
    };

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            if (seekOnStart > 0) {
                videoView.seekTo((int) seekOnStart);
                seekOnStart = 0;
            }
            if (currentState == CURRENT_STATE_PAUSE) return; // reopened after a move, paused
            setState(CURRENT_STATE_PLAYING);
            if (callBack != null) callBack.onPrepared(url, title);
        });
        videoView.setOnCompletionListener(mp -> {
            setState(STATE_ENDED);
            if (callBack != null) callBack.onAutoComplete(url, title);
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_FAILED);
            if (callBack != null) callBack.onPlayError(url, title);
            return true;
        });
    }

    /** Releases whichever player plays. */
    public static void releaseAllVideos() {
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title == null ? "" : title;
        setState(STATE_IDLE);
        return true;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            setState(STATE_FAILED);
            if (callBack != null) callBack.onPlayError(url, title);
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        setState(STATE_OPENING);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            videoView.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            videoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        videoView.stopPlayback();
        mediaPlayer = null;
        GSYVideoManager.instance().clearCurrentPlayer(this);
        setState(STATE_IDLE);
    }

    public void onVideoReset() {
        release();
        seekOnStart = 0;
    }

    protected void setState(int state) {
        currentState = state;
        handler.removeCallbacks(progressTick);
        if (state == CURRENT_STATE_PLAYING) handler.post(progressTick);
        onStateChanged(state);
    }

    protected void onStateChanged(int state) {
    }

    /** Every 300 ms while playing: percent played, position and duration in ms. */
    protected void onPlayingProgress(int progress, long position, long duration) {
    }

    @Override
    protected long keepPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    protected void restorePosition(long position) {
        // Moving the view recreates its surface, on which VideoView opens the video again.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            videoView.seekTo((int) position);
            if (currentState == CURRENT_STATE_PLAYING) videoView.start();
        }
    }
}
