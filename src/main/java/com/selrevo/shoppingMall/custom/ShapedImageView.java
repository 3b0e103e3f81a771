/*
 * Hands each constructor's arguments unchanged to CustomRoundAngleImageView and adds nothing, so
 * drawing and attribute handling are exactly those of that base view.
 */
package com.selrevo.shoppingMall.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.selrevo.expert.custom.CustomRoundAngleImageView;

/**
 * 圆角图片（问答详情的图片列表）。
 */
public class ShapedImageView extends CustomRoundAngleImageView {

    public ShapedImageView(Context context) {
        super(context);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
