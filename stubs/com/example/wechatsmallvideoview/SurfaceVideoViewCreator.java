// Stand-in for the small-video view library (not served; a player): puts a VideoView with a thumb
// over it into the given container, plays getVideoPath (at once if setAutoPlay says so, else on
// a tap on the thumb) and turns the volume with the volume keys handed to onKeyEvent. The size
// it asks for is used when not 0 (else the container's). Its cache of downloaded videos and the
// debug log are not kept: setUseCache and debugModel are taken without effect.
package com.example.wechatsmallvideoview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

public abstract class SurfaceVideoViewCreator {

    public boolean debugModel;

    private final VideoView videoView;
    private final ImageView thumb;

    public SurfaceVideoViewCreator(Context context, ViewGroup container) {
        FrameLayout frame = new FrameLayout(context);
        videoView = new VideoView(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        frame.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(frame);
        container.post(() -> {
            int width = getSurfaceWidth();
            int height = getSurfaceHeight();
            // The container's own kind of layout params (a page may be a RelativeLayout), resized.
            ViewGroup.LayoutParams params = frame.getLayoutParams();
            params.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
            if (params instanceof FrameLayout.LayoutParams) ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            frame.setLayoutParams(params);
            setThumbImage(thumb);
            videoView.setVideoURI(Uri.parse(getVideoPath()));
            videoView.setOnPreparedListener(mp -> thumb.setVisibility(ImageView.GONE));
            if (setAutoPlay() && !isSuspended()) videoView.start();
        });
        thumb.setOnClickListener(v -> videoView.start());
    }

    protected abstract Activity getActivity();

    protected abstract void setThumbImage(ImageView imgView);

    protected abstract boolean setAutoPlay();

    protected abstract String getVideoPath();

    protected abstract String getSecondVideoCachePath();

    protected abstract boolean isSuspended();

    protected abstract int getSurfaceWidth();

    protected abstract int getSurfaceHeight();

    public void setUseCache(boolean useCache) {
    }

    public void onKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (event.getAction() != KeyEvent.ACTION_DOWN
                || code != KeyEvent.KEYCODE_VOLUME_UP && code != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return;
        }
        AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, code == KeyEvent.KEYCODE_VOLUME_UP
                ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
}
