package com.selrevo.mListener;

import android.view.View;

/**
 * 防止重复点击: passes a click on to the wrapped listener only when at least one second has
 * passed since the last click it passed on.
 */
public class ClickProxy implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;

    private final View.OnClickListener origin;
    private long lastClick;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            origin.onClick(v);
        }
    }
}
