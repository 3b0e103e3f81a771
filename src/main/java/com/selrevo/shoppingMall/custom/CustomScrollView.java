/*
 * Reports each scroll position change to one registered Callbacks object after ScrollView has
 * processed it.
 */
package com.selrevo.shoppingMall.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的ScrollView。
 */
public class CustomScrollView extends ScrollView {

    /**
     * Holds at most one listener. setCallbacks replaces it, and null stops the forwarding.
     */
    private Callbacks callbacks;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base runs first, so ScrollView's own scroll handling is done before the listener
        // sees the new values.
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 滚动回调，参数为新旧滚动位置
     */
    public interface Callbacks {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }
}
