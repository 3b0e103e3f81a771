/*
 * Adds nothing to ViewPagerForScrollView; both constructors pass straight through, so it behaves
 * as that class does.
 */
package com.selrevo.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 详情页里的ViewPager：高度跟随当前页，可放在滚动布局中（同ViewPagerForScrollView）。
 */
public class MyViewPager extends ViewPagerForScrollView {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
