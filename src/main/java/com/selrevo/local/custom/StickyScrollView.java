/*
 * Pins views tagged sticky at the top of a vertical scroll view. Each layout rescans the content
 * for them, and each layout or scroll picks the view to pin and how far the next one pushes it up.
 * dispatchDraw paints a second copy of that view at the top of the visible area.
 * dispatchTouchEvent moves touches on that copy to the view's real place in the content, so the
 * real view handles them.
 */
package com.selrevo.local.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 吸顶ScrollView：内容里android:tag="sticky"的控件滚到顶部后停在顶部，直到下一个吸顶控件把它顶走。
 * 停在顶部的控件照常接收点击。
 */
public class StickyScrollView extends NestedScrollView {

    public static final String STICKY_TAG = "sticky";

    /**
     * Filled by findStickyViews in tree order and rebuilt on every layout.
     */
    private final List<View> stickyViews = new ArrayList<>();
    /**
     * The view pinned now, or null when no sticky view has reached the top.
     */
    private View currentlySticking;
    /** How far the next sticky view pushes the current one up, 0 or negative. */
    private float stickyOffset;
    /**
     * Decided on ACTION_DOWN for the whole gesture and cleared after up or cancel.
     */
    private boolean redirectTouches;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Clearing first keeps views removed since the last layout out of the list.
        stickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateSticking();
    }

    private void findStickyViews(View view) {
        // A tagged view's own children are not searched, so a sticky view nested inside another is
        // never pinned.
        if (STICKY_TAG.equals(view.getTag())) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    /** Top of the view in this scroll view's content coordinates. */
    private int topInContent(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        // Adds each ancestor's top up to, but not including, this scroll view. If the view is not
        // inside it, the walk ends at the root instead.
        while (parent != this && parent != null) {
            top += parent.getTop();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticking();
    }

    private void updateSticking() {
        View sticking = null;
        View next = null;
        int scrollY = getScrollY();
        for (View view : stickyViews) {
            // Hidden or gone sticky views are neither pinned nor counted as the next one.
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            int top = topInContent(view);
            // Of the views at or above the scroll position, the lowest one is pinned. Of those
            // below it, the highest becomes next.
            if (top <= scrollY) {
                if (sticking == null || top > topInContent(sticking)) {
                    sticking = view;
                }
            } else if (next == null || top < topInContent(next)) {
                next = view;
            }
        }
        stickyOffset = 0;
        if (sticking != null && next != null) {
            // Example: scrollY 500, next top 540 and a pinned height of 60 give -20, so the copy
            // is drawn 20 pixels higher. With next at 600, the result of 40 is clamped to 0.
            stickyOffset = Math.min(0, topInContent(next) - scrollY - sticking.getHeight());
        }
        if (sticking != currentlySticking) {
            currentlySticking = sticking;
        }
        // Redraws on every call, since the offset can change even when the pinned view does not.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the copy lies on top. The canvas here is in content coordinates,
        // hence the scrollY in the translation.
        super.dispatchDraw(canvas);
        if (currentlySticking != null) {
            int saved = canvas.save();
            canvas.translate(getPaddingLeft(), getScrollY() + stickyOffset);
            // Clipping to the view's size keeps anything it draws outside its bounds off the page.
            canvas.clipRect(0, 0, currentlySticking.getWidth(), currentlySticking.getHeight());
            currentlySticking.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch counts as on the copy when it falls within the copy's visible height (its
            // height plus the negative offset) and within its horizontal span.
            redirectTouches = currentlySticking != null
                    && ev.getY() <= currentlySticking.getHeight() + stickyOffset
                    && ev.getX() >= currentlySticking.getLeft() && ev.getX() <= currentlySticking.getRight();
        }
        if (redirectTouches) {
            // Move the touch onto the place where the pinned view really lies in the content.
            float dy = topInContent(currentlySticking) - getScrollY() - stickyOffset;
            // Example: real top 300, scrollY 500 and offset 0 give dy -200. A touch at 30 moves to
            // -170, which with the scroll is content y 330, inside the real view.
            ev.offsetLocation(0, dy);
            boolean handled = super.dispatchTouchEvent(ev);
            // Restoring the location hands the caller back the event as it came in.
            ev.offsetLocation(0, -dy);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                redirectTouches = false;
            }
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }
}
