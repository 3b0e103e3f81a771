/*
 * Extends the standard GSY player with a speed button that cycles 1, 1.25, 1.5 and 2 times, a
 * quality button that steps through SwitchVideoModel addresses, and a hook that forwards each
 * progress update to a ProgressListener. Both buttons are TextViews that the constructor adds to
 * the bottom bar. Speed is kept in a field and applied again each time the state becomes playing.
 * Switching quality sets the new source and resumes from the old position when playback was
 * running or paused.
 */
package com.selrevo.playview;

import android.content.Context;
import android.graphics.Color;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * 课程和聊天视频的播放器：在标准播放器上加了清晰度切换和倍速，并把播放进度交给 ProgressListener（试看计时）。
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    /**
     * 播放中每次进度更新时回调，position 和 duration 以毫秒计。
     */
    public interface ProgressListener {
        void onPlayingProgress(int progress, long position, long duration);
    }

    /**
     * Order of the speed cycle; after the last entry a tap wraps back to the first.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f};

    private final TextView switchSize;
    private final TextView speedText;
    private ProgressListener progressListener;
    private List<SwitchVideoModel> typeList;
    private int typeIndex;
    private float speed = 1f;

    public SampleControlVideo(Context context) {
        this(context, null);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchSize = new TextView(context);
        switchSize.setTextColor(Color.WHITE);
        switchSize.setPadding(16, 0, 16, 0);
        switchSize.setVisibility(GONE);
        switchSize.setOnClickListener(v -> switchType());
        speedText = new TextView(context);
        speedText.setTextColor(Color.WHITE);
        speedText.setPadding(16, 0, 16, 0);
        speedText.setOnClickListener(v -> {
            // Finds the current speed in SPEEDS and takes the next one, so 2 wraps to 1. A speed
            // not in the table, such as 3 set through setChangeSpeedUI, leaves next at 0, so the
            // next tap returns to normal speed.
            int next = 0;
            for (int i = 0; i < SPEEDS.length; i++) {
                if (SPEEDS[i] == speed) next = (i + 1) % SPEEDS.length;
            }
            applySpeed(SPEEDS[next]);
        });
        // Both views go in before the bottom bar's last child. switchSize is inserted at the same
        // index after speedText, so the order ends switchSize, speedText, then the former last
        // child.
        int index = bottomContainer.getChildCount() - 1;
        bottomContainer.addView(speedText, index);
        bottomContainer.addView(switchSize, index);
        // Sets the starting label to "倍速" before any media exists.
        applySpeed(1f);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    protected void onPlayingProgress(int progress, long position, long duration) {
        // Calls the parent first so the bar's own progress display stays updated, then notifies
        // the listener.
        super.onPlayingProgress(progress, position, duration);
        if (progressListener != null) {
            progressListener.onPlayingProgress(progress, position, duration);
        }
    }

    /**
     * 是否显示清晰度切换按钮
     */
    public void visiSwitchSize(boolean visible) {
        switchSize.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 播放中则暂停
     */
    public void videoPause() {
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            onVideoPause();
        }
    }

    /**
     * 播放中则暂停，暂停中则继续，其余状态开始播放
     */
    public void videoPlayPause() {
        int state = getCurrentState();
        if (state == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (state == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    /**
     * 设置倍速，1 为正常速度
     */
    public void setChangeSpeedUI(int speed) {
        // Only whole-number speeds can be set through this method.
        applySpeed(speed);
    }

    private void applySpeed(float speed) {
        this.speed = speed;
        // Normal speed shows "倍速"; any other shows the float followed by X, for example 1.5 gives
        // "1.5X" and 2 gives "2.0X".
        speedText.setText(speed == 1f ? "倍速" : speed + "X");
        // The speed applies to the media player only while playing; otherwise it is stored and
        // applied by onStateChanged when playback starts.
        if (mediaPlayer != null && getCurrentState() == CURRENT_STATE_PLAYING) {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams(params.setSpeed(speed));
        }
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        if (state == CURRENT_STATE_PLAYING) {
            applySpeed(speed);
        }
    }

    /**
     * 课程列表，标题显示第一课的名称
     */
    public void setCourseList(List<CourseListData> courseList) {
        if (courseList != null && !courseList.isEmpty()) {
            getTitleTextView().setText(courseList.get(0).courseName);
        }
    }

    /**
     * 可切换的清晰度，当前地址所在的一项为当前清晰度
     */
    public void setTypeList(List<SwitchVideoModel> typeList) {
        this.typeList = typeList;
        typeIndex = 0;
        for (int i = 0; typeList != null && i < typeList.size(); i++) {
            // typeIndex ends at the last entry whose address equals the current url, or 0 if none
            // matches.
            if (typeList.get(i).getUrl().equals(url)) typeIndex = i;
        }
        if (typeList != null && !typeList.isEmpty()) {
            switchSize.setText(typeList.get(typeIndex).getName());
        }
    }

    /**
     * 按来源准备控件："onLine"（网课）时有多个清晰度才显示切换按钮
     */
    public void gotoPlay(String from) {
        visiSwitchSize("onLine".equals(from) && typeList != null && typeList.size() > 1);
    }

    private void switchType() {
        if (typeList == null || typeList.size() < 2) return;
        // Steps round the list, for example from index 2 of 3 back to 0.
        typeIndex = (typeIndex + 1) % typeList.size();
        SwitchVideoModel model = typeList.get(typeIndex);
        switchSize.setText(model.getName());
        int state = getCurrentState();
        // The position is read before setUp replaces the source.
        long position = videoView.getCurrentPosition();
        setUp(model.getUrl(), false, title);
        // In any other state only the source and label change, and the next play starts from the
        // beginning.
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE) {
            setSeekOnStart(position);
            startPlayLogic();
        }
    }
}
