// Stand-in for GSYVideoPlayer 2.x (not served; a native player): the standard controls, built in
// code over the VideoView: a thumb shown until playback starts, a start/pause button, a top bar
// (back button, title), a bottom bar (time, seek bar, fullscreen button), a lock in fullscreen,
// and seeking by a horizontal drag on the picture when touch seeking is on.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.Locale;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private final SeekBar seekBar;
    private final TextView timeText;
    /** The bar under the picture; subclasses add their controls to it. */
    protected final LinearLayout bottomContainer;
    private final LinearLayout topContainer;
    /**
     * Both icons default to the same platform drawable, so unless an app sets its own, the
     * fullscreen button looks alike in and out of fullscreen; the library's player ships separate
     * enlarge and shrink images.
     */
    private int enlargeImageRes = android.R.drawable.ic_menu_zoom;
    private int shrinkImageRes = android.R.drawable.ic_menu_zoom;
    private boolean touchWiget = true;
    private boolean needLockFull;
    private boolean locked;
    private float seekRatio = 1f;
    private LockClickListener lockClickListener;
    private final GestureDetector gestures;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbContainer.setOnClickListener(v -> {
            if (callBack != null) callBack.onClickStartThumb(url, title);
            startPlayLogic();
        });

        topContainer = new LinearLayout(context);
        topContainer.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        topContainer.addView(backButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        topContainer.addView(titleTextView);
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));
        startButton.setOnClickListener(v -> clickStart());

        lockButton = new ImageView(context);
        lockButton.setImageResource(android.R.drawable.ic_lock_idle_lock);
        lockButton.setVisibility(GONE);
        addView(lockButton, new LayoutParams(dp(40), dp(40), Gravity.START | Gravity.CENTER_VERTICAL));
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
            showControls(!locked);
            if (lockClickListener != null) lockClickListener.onClick(v, locked);
        });

        bottomContainer = new LinearLayout(context);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        seekBar = new SeekBar(context);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(enlargeImageRes);
        bottomContainer.addView(timeText);
        bottomContainer.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bottomContainer.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                videoView.seekTo((int) ((long) videoView.getDuration() * bar.getProgress() / 100));
                if (callBack != null) {
                    if (isIfCurrentIsFullscreen()) callBack.onClickSeekbarFullscreen(url, title);
                    else callBack.onClickSeekbar(url, title);
                }
            }
        });

        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Only horizontal drags count here: a vertical drag returns false and changes
                // nothing, whereas the library's standard player turns it into a volume or
                // brightness change. Each scroll event seeks at once, with no progress dialog
                // shown.
                if (!touchWiget || locked || Math.abs(dx) < Math.abs(dy) || getWidth() == 0) return false;
                int state = getCurrentState();
                if (state != CURRENT_STATE_PLAYING && state != CURRENT_STATE_PAUSE) return false;
                long duration = videoView.getDuration();
                long target = videoView.getCurrentPosition() - (long) (dx / getWidth() * duration * seekRatio);
                videoView.seekTo((int) Math.max(0, Math.min(duration, target)));
                if (callBack != null) callBack.onTouchScreenSeekPosition(url, title);
                return true;
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void clickStart() {
        int state = getCurrentState();
        boolean full = isIfCurrentIsFullscreen();
        if (state == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (callBack != null) {
                if (full) callBack.onClickStopFullscreen(url, title);
                else callBack.onClickStop(url, title);
            }
        } else if (state == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (callBack != null) {
                if (full) callBack.onClickResumeFullscreen(url, title);
                else callBack.onClickResume(url, title);
            }
        } else {
            if (callBack != null) {
                if (state == STATE_FAILED) callBack.onClickStartError(url, title);
                else callBack.onClickStartIcon(url, title);
            }
            startPlayLogic();
        }
    }

    /**
     * Controls change visibility only through the lock here; the library's player also hides them
     * by itself after a short idle time and shows them again on a tap.
     */
    private void showControls(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        topContainer.setVisibility(visibility);
        bottomContainer.setVisibility(visibility);
        startButton.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onStateChanged(int state) {
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        thumbContainer.setVisibility(state == STATE_IDLE || state == STATE_OPENING ? VISIBLE : GONE);
    }

    @Override
    protected void onPlayingProgress(int progress, long position, long duration) {
        // Only the played part is set; the library's player also shows the buffered part as the
        // bar's secondary progress.
        seekBar.setProgress(progress);
        timeText.setText(time(position) + "/" + time(duration));
    }

    private static String time(long ms) {
        // Minutes are never folded into hours here: 3,725,000 ms gives 3725 s, so "62:05", where
        // the library's formatter writes "1:02:05".
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onFullscreenChanged(boolean fullscreen) {
        fullscreenButton.setImageResource(fullscreen ? shrinkImageRes : enlargeImageRes);
        lockButton.setVisibility(fullscreen && needLockFull ? VISIBLE : GONE);
        if (!fullscreen && locked) {
            locked = false;
            showControls(true);
        }
        if (callBack != null) {
            if (fullscreen) callBack.onEnterFullscreen(url, title);
            else callBack.onQuitFullscreen(url, title);
        }
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view);
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    @Override
    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        if (!isIfCurrentIsFullscreen()) fullscreenButton.setImageResource(res);
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
        if (isIfCurrentIsFullscreen()) fullscreenButton.setImageResource(res);
    }

    /** The colour of the seek progress; the second colour (the total's) has no widget here. */
    public void setDialogProgressColor(int progressColor, int durationColor) {
        seekBar.setProgressTintList(ColorStateList.valueOf(progressColor));
    }

    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setSeekRatio(float seekRatio) {
        this.seekRatio = seekRatio;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }
}
