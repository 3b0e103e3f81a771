/*
 * Shows one image full screen. On creation the activity registers with EventBus and receives the
 * sticky FullImageInfo, loads its URL with Glide, and animates the view from the thumbnail's size
 * and position up to full screen. A tap closes it with no exit animation, and onDestroy
 * unregisters from the bus.
 */
package com.selrevo.View.Activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.FullImageInfo;
import com.selrevo.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 看大图：点击的图片以粘性事件 FullImageInfo 传来（位置、大小、地址），大图从缩略图所在处放大铺满屏幕，点击关闭。
 */
public class FullImageActivity extends BaseActivity {

    /**
     * Length of the zoom animation in milliseconds.
     */
    private static final long ANIM_DURATION = 300;

    private ImageView fullImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullImage = findViewById(R.id.full_image);
        fullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Passing zero for both resources turns off the window exit animation, so the
                // screen disappears at once.
                overridePendingTransition(0, 0);
            }
        });
        // 注册时立即收到已发出的粘性事件，所以视图要先取好
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onFullImageInfo(FullImageInfo fullImageInfo) {
        // The same placeholder is shown while loading and if the load fails.
        Glide.with(this).load(fullImageInfo.getImageUrl())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder))
                .into(fullImage);

        // 从缩略图的位置和大小放大到全屏
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // If either size is zero or negative, the image is shown at full size with no zoom.
        if (fullImageInfo.getWidth() > 0 && fullImageInfo.getHeight() > 0) {
            // The pivot is set to the top-left corner so that scale and translation both refer to
            // that corner. For example, a 270 by 480 thumbnail at (100, 300) on a 1080 by 1920
            // screen starts at scale 0.25 with its corner at (100, 300), then grows to scale 1 at
            // (0, 0).
            fullImage.setPivotX(0);
            fullImage.setPivotY(0);
            fullImage.setScaleX((float) fullImageInfo.getWidth() / metrics.widthPixels);
            fullImage.setScaleY((float) fullImageInfo.getHeight() / metrics.heightPixels);
            fullImage.setTranslationX(fullImageInfo.getLocationX());
            fullImage.setTranslationY(fullImageInfo.getLocationY());
            fullImage.animate().scaleX(1).scaleY(1).translationX(0).translationY(0)
                    .setDuration(ANIM_DURATION).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus keeps a reference to the finished activity and can still deliver
        // events to it.
        EventBus.getDefault().unregister(this);
    }
}
