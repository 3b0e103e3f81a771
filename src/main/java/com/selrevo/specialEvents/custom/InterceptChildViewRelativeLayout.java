/*
 * Lets a flag decide whether touch gestures reach the children.
 */
package com.selrevo.specialEvents.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * setIntercept(true)时拦截所有触摸事件，子控件（如自动滚动的列表）不再响应手指。
 */
public class InterceptChildViewRelativeLayout extends RelativeLayout {

    /**
     * False by default, so the layout behaves like a plain RelativeLayout until
     * setIntercept(true).
     */
    private boolean intercept;

    public InterceptChildViewRelativeLayout(Context context) {
        super(context);
    }

    public InterceptChildViewRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptChildViewRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When true, the layout takes over the gesture and its children stop receiving that
        // gesture's events. When false, RelativeLayout's own decision applies.
        return intercept || super.onInterceptTouchEvent(ev);
    }
}
