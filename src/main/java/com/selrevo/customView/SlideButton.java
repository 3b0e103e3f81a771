/*
 * Passes the checked state from BaseSlideButton's notifyChecked hook to one optional
 * SlideButtonOnCheckedListener. Setting a listener replaces the previous one.
 */
package com.selrevo.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滑动开关，用户点击切换时回调SlideButtonOnCheckedListener。
 */
public class SlideButton extends BaseSlideButton {

    private SlideButtonOnCheckedListener listener;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedListener(SlideButtonOnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    void notifyChecked(boolean isChecked) {
        // With no listener set, the change is simply dropped.
        if (listener != null) {
            listener.onCheckedChangeListener(isChecked);
        }
    }

    public interface SlideButtonOnCheckedListener {
        void onCheckedChangeListener(boolean isChecked);
    }
}
