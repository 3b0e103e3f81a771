/*
 * Passes the checked state from BaseSlideButton's notifyChecked hook to one optional
 * SlideButtonOnCheckedListener1. Setting a listener replaces the previous one.
 */
package com.selrevo.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 第二种滑动开关，与SlideButton相同，只是监听接口不同，使一个页面能分别处理两个开关。
 */
public class SlideButton1 extends BaseSlideButton {

    private SlideButtonOnCheckedListener1 listener;

    public SlideButton1(Context context) {
        this(context, null);
    }

    public SlideButton1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedListener(SlideButtonOnCheckedListener1 listener) {
        this.listener = listener;
    }

    @Override
    void notifyChecked(boolean isChecked) {
        // With no listener set, the change is simply dropped.
        if (listener != null) {
            listener.onCheckedChangeListener1(isChecked);
        }
    }

    public interface SlideButtonOnCheckedListener1 {
        void onCheckedChangeListener1(boolean isChecked);
    }
}
