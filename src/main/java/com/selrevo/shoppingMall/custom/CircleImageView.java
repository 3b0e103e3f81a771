/*
 * Passes each constructor's arguments unchanged to com.selrevo.customView.CircleImageView and adds
 * no behaviour, so it draws and measures exactly as that base view does.
 */
package com.selrevo.shoppingMall.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商城模块使用的圆形图片，同com.selrevo.customView.CircleImageView。
 */
public class CircleImageView extends com.selrevo.customView.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
