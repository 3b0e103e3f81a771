/*
 * Wraps both of ViewPager's touch entry points so that an IllegalArgumentException from either is
 * caught and the event is reported as not handled. Every other exception passes through unchanged.
 */
package com.selrevo.PototVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片/视频浏览的ViewPager。页面里的图片可双指缩放，多指手势下ViewPager会因触点索引失效抛出
 * IllegalArgumentException（pointerIndex out of range），这里忽略这类事件。
 */
public class PhotoVideoViewPager extends ViewPager {

    public PhotoVideoViewPager(Context context) {
        super(context);
    }

    public PhotoVideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the child, so the page keeps the gesture rather
            // than the pager starting a swipe.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Only this one event is dropped, and the next event is handed to ViewPager again.
            return false;
        }
    }
}
