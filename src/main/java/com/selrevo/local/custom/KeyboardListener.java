/*
 * Watches every layout pass of an activity's decor view and reports keyboard open and close
 * transitions to one optional callback. Registration happens in the constructor, and it lasts
 * until removeGlobalLayoutListener is called. The callback can be set or replaced at any time.
 */
package com.selrevo.local.custom;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：比较窗口可见区域与根布局高度，差值超过屏幕高度的四分之一视为键盘弹出。
 * 页面销毁时调用removeGlobalLayoutListener。
 */
public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    /**
     * Reused on every layout pass instead of allocating a new Rect each time.
     */
    private final Rect visibleFrame = new Rect();
    private OnKeyboardListener onKeyboardListener;
    private boolean keyboardOpen;

    public KeyboardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        this.onKeyboardListener = onKeyboardListener;
    }

    public void removeGlobalLayoutListener() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = rootView.getRootView().getHeight();
        // Example: a screen 2000 high with a visible bottom of 1200 gives 800, which is above 500,
        // so the keyboard counts as open.
        int keyboardHeight = screenHeight - visibleFrame.bottom;
        boolean open = keyboardHeight > screenHeight / 4;
        // Only changes of state are reported. Because keyboardOpen starts false, no close is
        // reported before the first open.
        if (open == keyboardOpen) {
            return;
        }
        keyboardOpen = open;
        if (onKeyboardListener != null) {
            if (open) {
                onKeyboardListener.onKeyboardOpened(keyboardHeight);
            } else {
                onKeyboardListener.onKeyboardClose();
            }
        }
    }

    public interface OnKeyboardListener {
        void onKeyboardOpened(int keyboardHeight);

        void onKeyboardClose();
    }
}
