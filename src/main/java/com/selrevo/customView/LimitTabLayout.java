/*
 * Places its children side by side from the left edge at their measured widths, each stretched to
 * the container's full height, and leaves unplaced every child from the first one whose right edge
 * would pass the container's width. Measuring first asks each child to measure against this view's
 * own specs, then takes this view's size from those same specs.
 */
package com.selrevo.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LimitTabLayout extends ViewGroup {

    public LimitTabLayout(Context context) {
        this(context, null);
    }

    public LimitTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    public LimitTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must be measured before onLayout runs, because the row is built from
        // getMeasuredWidth of each child.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int height = getHeight();
        int childCount = getChildCount();
        int childLeft = 0;
        int childTop = 0;
        int childRight = 0;
        // Lay children out in a row, stopping at the first one that no longer fits
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // childRight is a running total of widths. For example, widths 100, 120 and 90 in a
            // 300-wide layout give right edges 100, 220 and 310, so the third child ends the loop
            // and it and any later children are not positioned.
            childRight += childView.getMeasuredWidth();
            if (childRight > width) {
                break;
            }
            // Every placed child spans from the top edge to the full height, whatever its measured
            // height.
            childView.layout(childLeft, childTop, childRight, height);
            childLeft = childRight;
        }
    }
}
