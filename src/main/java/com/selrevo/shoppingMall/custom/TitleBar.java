/*
 * Adds nothing to RelativeLayout. Each constructor passes its arguments to the matching base
 * constructor, so layout and drawing are exactly RelativeLayout's.
 */
package com.selrevo.shoppingMall.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 商品详情页顶部标题栏，页面按它的高度计算吸顶标签栏的位置。
 */
public class TitleBar extends RelativeLayout {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
