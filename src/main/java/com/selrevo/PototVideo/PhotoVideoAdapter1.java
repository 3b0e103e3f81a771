/*
 * Feeds a ViewPager with one page per media entry: image entries become a zoomable photo over a
 * spinning loading icon, filled by Glide, and every other entry becomes a video player under a
 * play button that starts playback on tap. An entry's path is used as is when it contains "https";
 * otherwise a fixed base address is put in front of it. Video players stay in a shared list from
 * page creation until page removal, so isClosePlay can stop the player of each page that still
 * exists. Key events passed to getVoice are forwarded to the small-video creator only when one is
 * set.
 */
package com.selrevo.PototVideo;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;

import com.android.tedcoder.wkvideoplayer.model.Video;
import com.android.tedcoder.wkvideoplayer.model.VideoUrl;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.R;
import com.selrevo.local.activity.photobig.PhotoView;
import com.example.wechatsmallvideoview.SurfaceVideoViewCreator;

import java.util.ArrayList;
import java.util.List;

public class PhotoVideoAdapter1 extends PagerAdapter {

    /**
     * Target of key events forwarded by getVoice; nothing is forwarded while it is null.
     */
    SurfaceVideoViewCreator surfaceVideoViewCreator;

    private Context context;

    /**
     * A null list gives zero pages in getCount, but instantiateItem and destroyItem index into it
     * directly.
     */
    private List<CompanyEntity.EntityBean.ImgListBean> imgListBeanList;

    /**
     * Holds the players of video pages that currently exist: added in instantiateItem, removed in
     * destroyItem.
     */
    List<SuperVideoPlayer> superVideoPlayerList = new ArrayList<>();

    public PhotoVideoAdapter1(List<CompanyEntity.EntityBean.ImgListBean> imgListBeanList, Context context) {
        this.imgListBeanList = imgListBeanList;
        this.context = context;
    }


    /**
     * 停止所有视频播放
     */
    public void isClosePlay() {
        // Pages already destroyed by the pager have left this list, so only players on existing
        // pages are stopped.
        for (int i = 0; i < superVideoPlayerList.size(); i++) {
            superVideoPlayerList.get(i).stopPlay();
        }
    }

    /**
     * 按键事件转发给视频控件
     */
    private KeyEvent event;

    /**
     * Keeps the latest key event and forwards it to surfaceVideoViewCreator when there is one.
     */
    public void getVoice(KeyEvent event) {

        this.event = event;

        if (surfaceVideoViewCreator != null) {
            surfaceVideoViewCreator.onKeyEvent(event);
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        String mediaType = imgListBeanList.get(position).getMediaType();

        String url = null;

        // A path containing "https" anywhere is taken as a full address; for example "img/a.jpg"
        // becomes the base address followed by "img/a.jpg".
        if (imgListBeanList.get(position).getImgPath().contains("https")) {
            url = imgListBeanList.get(position).getImgPath();
        } else {
            url = "https://app.example/" + imgListBeanList.get(position).getImgPath();
        }


        // mediaType must be non-null, since equals is called on it; any value other than "IMAGE"
        // builds a video page.
        if (mediaType.equals("IMAGE")) {
            FrameLayout frameLayout = new FrameLayout(context);
            ImageView imageView = new ImageView(context);
            PhotoView photoView = new PhotoView(context);
            imageView.setImageResource(R.drawable.loading);
            // Centered wrap-content params keep the loading icon at its own size in the middle,
            // while the photo view, added after it, is drawn on top.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            imageView.setLayoutParams(layoutParams);
            frameLayout.addView(imageView);
            frameLayout.addView(photoView);

            //属性动画，加载时的旋转动画
            final ObjectAnimator anim = ObjectAnimator.ofFloat(imageView,
                    "rotation", 0.0F, 360.0F); //从0.0f旋转到360.0f，也就是rotation值从0变到360
            anim.setDuration(800);
            // One full turn every 800 ms with no end; only the two Glide callbacks below cancel
            // it.
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.start();

            //使用glide加载图片
            RequestOptions mRequestOptions = new RequestOptions();
            // On a failed load Glide shows this drawable in the photo view instead.
            mRequestOptions.error(R.mipmap.blue_logo);

            Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(mRequestOptions)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            anim.cancel();

                            // Returning false lets Glide carry on and put the error drawable into
                            // the photo view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            anim.cancel();

                            // Returning false lets Glide set the loaded image into the photo view
                            // itself.
                            return false;
                        }
                    })
                    .into(photoView);


            // PagerAdapter needs the page added to the container before it is returned.
            container.addView(frameLayout);


            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A photo tap is only reported as a local broadcast with this action;
                    // receivers registered for it decide what follows.
                    Intent intent = new Intent("android.intent.action.BROADCAST_CALLBACK_FINISH");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                }
            });

            // 启用图片缩放功能
            photoView.enable();


            // The FrameLayout itself is the page key, matched in isViewFromObject and cast back in
            // destroyItem.
            return frameLayout;
        } else {

            FrameLayout frameLayout = new FrameLayout(context);
            ImageView mPlayBtnView = new ImageView(context);
            SuperVideoPlayer mSuperVideoPlayer = new SuperVideoPlayer(context);
            mPlayBtnView.setImageResource(R.drawable.biz_video_list_play_icon_big);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            mPlayBtnView.setLayoutParams(layoutParams);
            // The player is added first so it is child 0, which destroyItem relies on; the play
            // button is drawn over it.
            frameLayout.addView(mSuperVideoPlayer);
            frameLayout.addView(mPlayBtnView);

            final String playUrl = url;

            mPlayBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Playback starts only on this tap; hiding the button uncovers the player.
                    mPlayBtnView.setVisibility(View.GONE);
                    mSuperVideoPlayer.setVisibility(View.VISIBLE);

                    // The player loads a list of videos, so the page's single URL is wrapped as
                    // one Video holding one VideoUrl labelled 720P.
                    Video video = new Video();
                    VideoUrl videoUrl1 = new VideoUrl();
                    videoUrl1.setFormatName("720P");
                    videoUrl1.setFormatUrl(playUrl);
                    ArrayList<VideoUrl> arrayList1 = new ArrayList<>();
                    arrayList1.add(videoUrl1);

                    video.setVideoName("");
                    video.setVideoUrl(arrayList1);

                    ArrayList<Video> videoArrayList = new ArrayList<>();
                    videoArrayList.add(video);
                    mSuperVideoPlayer.loadMultipleVideo(videoArrayList);
                }
            });
            // Registered at creation, before any tap, so isClosePlay also reaches players that
            // were never started.
            superVideoPlayerList.add(mSuperVideoPlayer);
            container.addView(frameLayout);
            return frameLayout;

        }

    }

    @Override
    public int getCount() {
        return imgListBeanList != null ? imgListBeanList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FrameLayout frameLayout = (FrameLayout) object;
        container.removeView(frameLayout);
        // The type is read again from the data at this position, so the list must still hold the
        // entry that built this page.
        if (imgListBeanList.get(position).getMediaType().equals("VIDEO")) {
            // Child 0 is the SuperVideoPlayer added in instantiateItem; removing it keeps
            // isClosePlay off detached pages.
            superVideoPlayerList.remove(frameLayout.getChildAt(0));
        }

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged,
        // which also renews the player list.
        return POSITION_NONE;
    }
}
