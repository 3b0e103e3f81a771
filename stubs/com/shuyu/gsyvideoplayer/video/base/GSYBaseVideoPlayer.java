// Stand-in for GSYVideoPlayer 2.x (not served; a native player): the fullscreen part of a player.
// Fullscreen moves the player view into the activity's content view over everything else and
// back into its place afterwards; playback goes on from where it was.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    private static GSYBaseVideoPlayer fullscreenPlayer;

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private boolean statusBarHidden;

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The player that plays: this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        return (GSYVideoPlayer) this;
    }

    public abstract android.view.View getFullscreenButton();

    /** The playback position in ms, kept over a move of the view and restored after it. */
    protected abstract long keepPosition();

    protected abstract void restorePosition(long position);

    protected abstract void onFullscreenChanged(boolean fullscreen);

    public boolean isIfCurrentIsFullscreen() {
        return fullscreenPlayer == this;
    }

    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullscreenPlayer != null || !(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        long position = keepPosition();
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusBarHidden = statusBar;
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullscreenPlayer = this;
        restorePosition(position);
        onFullscreenChanged(true);
    }

    public void clearFullscreenLayout() {
        if (fullscreenPlayer != this) return;
        long position = keepPosition();
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        if (statusBarHidden && getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullscreenPlayer = null;
        restorePosition(position);
        onFullscreenChanged(false);
    }

    /** Leaves fullscreen if a player of this activity is in it; true if one was. */
    public static boolean backFromWindowFull(Context context) {
        if (fullscreenPlayer != null && fullscreenPlayer.getContext() == context) {
            fullscreenPlayer.clearFullscreenLayout();
            return true;
        }
        return false;
    }

    /** Follows a turn of the screen: fullscreen in landscape, back in place in portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, true, true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            clearFullscreenLayout();
        }
    }
}
