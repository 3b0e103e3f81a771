// Stand-in for the wkvideoplayer library (not served; a player): plays the first source of the
// first video it is given through android.widget.VideoView, with the system's media controls.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.android.tedcoder.wkvideoplayer.model.Video;

import java.util.ArrayList;

public class SuperVideoPlayer extends FrameLayout {

    private final VideoView videoView;

    public SuperVideoPlayer(Context context) {
        super(context);
        videoView = new VideoView(context);
        videoView.setMediaController(new MediaController(context));
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void loadMultipleVideo(ArrayList<Video> videos) {
        if (videos.isEmpty() || videos.get(0).getVideoUrl() == null || videos.get(0).getVideoUrl().isEmpty()) {
            return;
        }
        videoView.setVideoURI(Uri.parse(videos.get(0).getVideoUrl().get(0).getFormatUrl()));
        videoView.start();
    }

    public void stopPlay() {
        videoView.stopPlayback();
    }
}
