/*
 * A lazily created single instance draws thumbnails for the picture selector and for
 * GridImageAdapter. It hands the path or URL to Glide and crops the image from its centre to fill
 * the ImageView.
 */
package com.selrevo.local.activity.addimages;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 用 Glide 加载图片（选图列表的缩略图）。
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
