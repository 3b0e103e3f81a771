/*
 * A plain ViewPager subclass with only the two standard constructors. MZBannerView creates one in
 * code and fills itself with it.
 */
package com.selrevo.customView.mz_Banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * MZBannerView内部翻页用的ViewPager，可由getViewPager取得。
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
