/*
 * Once start is called, moves the list two pixels on each axis about every 16 ms, using a task
 * that re-posts itself while running is true. Detaching cancels the pending task, and reattaching
 * re-posts it if start was called.
 */
package com.selrevo.specialEvents.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动向上滚动的列表（如砍价记录轮播）：start后每16ms滚动2px，配合条目数为Integer.MAX_VALUE的适配器无限循环。
 * 离开窗口时停止，回到窗口时继续。
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long TIME_AUTO_POLL = 16;
    private static final int STEP = 2;

    private boolean running;
    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // At the nominal pace, 2px per 16ms tick is about 125px per second. The pace is
                // slower when the message queue runs late.
                scrollBy(STEP, STEP);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // Clears any queued task first, so repeated start calls never run two chains at double
        // speed.
        removeCallbacks(autoPollTask);
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(autoPollTask);
            postDelayed(autoPollTask, TIME_AUTO_POLL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPollTask);
        super.onDetachedFromWindow();
    }
}
