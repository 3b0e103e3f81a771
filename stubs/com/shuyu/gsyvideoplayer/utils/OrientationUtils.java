// Stand-in for GSYVideoPlayer 2.x (not served): turns the activity between portrait and landscape
// for the fullscreen button. getScreenType is the orientation last asked for (ActivityInfo's
// constants: landscape 0, portrait 1). The device's sensor is not followed (a device), so
// setEnable and releaseListener, which switch that following, have nothing to do.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
    }

    public void resolveByClick() {
        screenType = screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(screenType);
    }

    public void backToProtVideo() {
        if (screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            resolveByClick();
        }
    }

    public int getScreenType() {
        return screenType;
    }

    public void releaseListener() {
    }
}
