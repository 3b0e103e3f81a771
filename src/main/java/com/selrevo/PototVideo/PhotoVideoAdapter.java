/*
 * Builds the ViewPager pages for a list of post media items. For an IMAGE item it creates a
 * FrameLayout with a spinning placeholder under a PhotoView that Glide loads into. For any other
 * item it creates a RelativeLayout hosted by an autoplaying SurfaceVideoViewCreator. Video
 * creators are kept in a map keyed by their page view, and setPrimaryItem looks up the creator of
 * the visible page so that getVoice sends key events only to that video. A tap on a photo sends a
 * local broadcast that the hosting activity answers by finishing.
 */
package com.selrevo.PototVideo;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selrevo.R;
import com.selrevo.local.activity.photobig.PhotoView;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.example.wechatsmallvideoview.SurfaceVideoViewCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoVideoAdapter extends PagerAdapter {

    private List<PostListBeans.EntityBean.PostListBean.ImgListBean> imgListBeanList;
    private Context context;
    /**
     * Written by instantiateItem when a video page is built and overwritten by setPrimaryItem on
     * every primary-page change.
     */
    SurfaceVideoViewCreator surfaceVideoViewCreator;
    private KeyEvent event;
    /**
     * Maps each live video page view to its creator. Image pages never get an entry.
     */
    private final Map<Object, SurfaceVideoViewCreator> videoCreators = new HashMap<>();

    public PhotoVideoAdapter(List<PostListBeans.EntityBean.PostListBean.ImgListBean> imgListBeanList, Context context) {
        this.imgListBeanList = imgListBeanList;
        this.context = context;
    }

    /**
     * 把事件发送到视频区,利用SDK提供的控制实现
     */
    public void getVoice(KeyEvent event) {
        this.event = event;
        // This field holds the creator of the visible video page, or null when none is shown.
        if (surfaceVideoViewCreator != null) {
            surfaceVideoViewCreator.onKeyEvent(event);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String mediaType = imgListBeanList.get(position).getMediaType();
        String url;
        // Same URL rule as the activity: a URL without "https" is treated as relative and gets the
        // media base prefix.
        if (!imgListBeanList.get(position).getUrl().contains("https")) {
            url = "https://media.example/" + imgListBeanList.get(position).getUrl();
        } else {
            url = imgListBeanList.get(position).getUrl();
        }
        // Every media type other than IMAGE, including unknown ones, takes the video branch.
        if (mediaType.equals("IMAGE")) {
            FrameLayout frameLayout = new FrameLayout(context);
            final ImageView imageView = new ImageView(context);
            final PhotoView photoView = new PhotoView(context);
            //            加载中的旋转占位图
            imageView.setImageResource(R.drawable.loading);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            imageView.setLayoutParams(layoutParams);
            frameLayout.addView(imageView);
            // The PhotoView is added after the placeholder, so it is drawn on top of it once the
            // image arrives.
            frameLayout.addView(photoView);

            // Spins the placeholder one full turn every 800 ms and repeats until a Glide callback
            // cancels it.
            final ObjectAnimator anim = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
            anim.setDuration(800);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.start();

            RequestOptions mRequestOptions = new RequestOptions();
            mRequestOptions.error(R.mipmap.blue_logo);
            Glide.with(context.getApplicationContext()).load(url)
                    .apply(mRequestOptions)  //设置错误图片

                    .addListener(new RequestListener<Drawable>() {
                        /** * 当图片资源加载失败的回调
                         */
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // 释放资源
                            anim.cancel();
                            // Returning false lets Glide still show the error drawable in the
                            // PhotoView.
                            return false;
                        }

                        /**
                         * 当图片资源加载完毕（加载成功）的回调
                         */
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // 释放资源
                            anim.cancel();
                            // Returning false lets Glide set the loaded drawable into the
                            // PhotoView as usual.
                            return false;
                        }
                    })
                    .into(photoView);
            container.addView(frameLayout);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the action PhotoVideoActivity listens for, so tapping a photo closes
                    // the viewer.
                    Intent intent = new Intent("android.intent.action.BROADCAST_CALLBACK_FINISH");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });
            photoView.enable();
            return frameLayout;
        } else {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            String videoUrl = url;
            // Also assigned here. Because the pager builds neighbouring pages ahead of time, the
            // field can point at an off-screen video until setPrimaryItem resets it.
            surfaceVideoViewCreator = new SurfaceVideoViewCreator(context, relativeLayout) {
                @Override
                protected Activity getActivity() {
                    // The cast requires the adapter's context to be an Activity;
                    // PhotoVideoActivity passes itself.
                    return (Activity) context;
                }


                @Override
                protected void setThumbImage(ImageView imgView) {
                }

                @Override
                protected boolean setAutoPlay() {
                    // Playback starts without any user action.
                    return true;
                }

                @Override
                protected String getVideoPath() {
                    return videoUrl;
                }

                @Override
                protected String getSecondVideoCachePath() {
                    return null;
                }

                @Override
                protected boolean isSuspended() {
                    return false;
                }

                @Override
                protected int getSurfaceWidth() {
                    return 0;
                }

                @Override
                protected int getSurfaceHeight() {
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                    // The surface height is the full height of the default display in pixels.
                    return outMetrics.heightPixels;
                }
            };
            //调试模式开启
            surfaceVideoViewCreator.debugModel = true;
            //关闭缓存
            surfaceVideoViewCreator.setUseCache(false);
            container.addView(relativeLayout);
            // Keyed by the page view, so destroyItem and setPrimaryItem can find the creator from
            // the object the pager hands back.
            videoCreators.put(relativeLayout, surfaceVideoViewCreator);
            return relativeLayout;
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return imgListBeanList != null ? imgListBeanList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the page view itself as the key
        // object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removes the creator together with its page, so the map holds only pages still attached
        // to the container.
        videoCreators.remove(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // An image page has no map entry, so the lookup gives null while an image is primary and
        // getVoice then drops key events.
        surfaceVideoViewCreator = videoCreators.get(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged
        // instead of keeping the existing ones.
        return POSITION_NONE;
    }
}
