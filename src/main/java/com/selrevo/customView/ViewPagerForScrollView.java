/*
 * A pager subclass that calls reMeasureCurrentPage with the newly selected position on every page
 * change. It can also ignore touch input. While the scrollble flag is false, both touch hooks
 * return false without calling the parent, so pages change only from code such as setCurrentItem.
 */
package com.selrevo.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在ScrollView里的ViewPager：高度跟随当前页（每次翻页自动重新测量），并可关闭手指滑动翻页。
 */
public class ViewPagerForScrollView extends MyViewPage {

    /**
     * Read by both touch hooks on every event. It defaults to true, so swiping works until
     * setScrollble(false) is called.
     */
    private boolean scrollble = true;

    public ViewPagerForScrollView(Context context) {
        this(context, null);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                reMeasureCurrentPage(position);
            }
        });
    }

    /**
     * false时只能通过setCurrentItem切换页面
     */
    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: with scrollble false the parent's interception logic never runs, so the
        // pager never takes the gesture away from its child views.
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also makes the pager decline the gesture, so the event is handed
        // back up the view tree.
        return scrollble && super.onTouchEvent(ev);
    }
}
