package com.selrevo.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载 over Glide: a URL, Uri, File or resource into an ImageView, with an optional picture
 * shown while loading and on failure; displayBgImage puts the picture in the view's background.
 */
public class MyGlideImageLoader {
    private static final MyGlideImageLoader INSTANCE = new MyGlideImageLoader();

    public static MyGlideImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(Object url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public void displayImage(Object url, int placeholderRes, ImageView imageView) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    public void displayImage(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void displayImage(Context context, Object url, int placeholderRes, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    public void displayBgImage(Context context, Object url, View view) {
        Glide.with(context).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }
}
