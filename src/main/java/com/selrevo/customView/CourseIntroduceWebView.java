/*
 * A WebView that always measures with an effectively unbounded height limit, so it takes its
 * content's height and a parent scroll view scrolls it.
 */
package com.selrevo.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 课程/详情介绍用的WebView：放在ScrollView里时按网页内容的全部高度测量，由外层滚动。
 */
public class CourseIntroduceWebView extends WebView {

    public CourseIntroduceWebView(Context context) {
        super(context);
    }

    public CourseIntroduceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseIntroduceWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The limit is shifted right by two so that it fits the size bits of a MeasureSpec, which
        // keeps its two high bits for the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
