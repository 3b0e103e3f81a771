package com.selrevo.Utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 语音消息播放: one voice message plays at a time. While it plays, the message's frame animation
 * runs; when it ends or is released, the animation stops and the message shows its still icon.
 */
public class MediaPlayerManger {
    private static MediaPlayer mediaPlayer;
    private static AnimationDrawable playingAnimation;
    private static ImageView playingView;
    private static int playingIconRes;

    /**
     * Plays the voice file; type tells the side of the message (received or sent) and doesn't
     * change how it plays.
     */
    public static void playerMediaMager(Context context, Uri uri, AnimationDrawable animation,
                                        ImageView imageView, int iconRes, int type) {
        play(context, uri, animation, imageView, iconRes, null);
    }

    /**
     * Like playerMediaMager, for playing one voice after another: when this one ends the listener
     * decides what comes next (and sets the icon).
     */
    public static void playerMediaMager_Cycle(Context context, Uri uri, AnimationDrawable animation,
                                              ImageView imageView, int iconRes, int type, int position,
                                              MediaPlayer.OnCompletionListener listener) {
        play(context, uri, animation, imageView, iconRes, listener);
    }

    /**
     * True while a voice message is playing.
     */
    public static boolean isPlayerState() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Stops the voice that plays and puts its message back to the still icon.
     */
    public static void ReleasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingAnimation != null) {
            playingAnimation.stop();
            playingAnimation = null;
        }
        if (playingView != null) {
            playingView.setBackgroundResource(playingIconRes);
            playingView = null;
        }
    }

    private static void play(Context context, Uri uri, AnimationDrawable animation, ImageView imageView,
                             int iconRes, final MediaPlayer.OnCompletionListener listener) {
        ReleasePlayer();
        playingAnimation = animation;
        playingView = imageView;
        playingIconRes = iconRes;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener == null) {
                    ReleasePlayer();
                    return;
                }
                // The listener sets the icon itself.
                playingView = null;
                ReleasePlayer();
                listener.onCompletion(mp);
            }
        });
        try {
            player.setDataSource(context, uri);
            player.prepare();
            player.start();
            if (animation != null) {
                animation.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ReleasePlayer();
            ToastUtil.show(context, "语音播放失败");
        }
    }
}
