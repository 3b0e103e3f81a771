/*
 * Reads the "photo" extra and, when it is not empty, loads it into a PhotoView with zooming
 * switched on. A fixed host is put in front unless the text starts with "http", which also covers
 * "https". A tap on the view closes the page; a missing or empty extra leaves the view blank.
 */
package com.selrevo.local.activity.photobig;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;

/**
 * 大图查看：显示 "photo" 传来的一张图片（相对路径补上图片主机），可双指缩放，点一下关闭。
 */
public class PhotoActivity extends BaseActivity {

    @Override
    protected int LayoutResources() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        PhotoView photoView = findViewById(R.id.photo_view);
        photoView.enable();
        String photo = getIntent().getStringExtra("photo");
        if (!TextUtils.isEmpty(photo)) {
            MyGlideImageLoader.getInstance().displayImage(this,
                    photo.startsWith("http") ? photo : "https://app.bizcard.example/" + photo,
                    R.drawable.placeholder, photoView);
        }
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
