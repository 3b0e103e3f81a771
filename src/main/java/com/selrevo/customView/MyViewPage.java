/*
 * When the parent does not fix the height, onMeasure finds the page for index current and measures
 * it at the pager's inner width with no height limit. It then turns that height plus padding into
 * an exact height spec for the normal ViewPager measure. reMeasureCurrentPage sets current and
 * requests layout, which drives the next measure.
 */
package com.selrevo.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页变化的ViewPager：放在ScrollView里时（高度不是固定值），测量为当前页内容的高度。
 * 切换页面后调用reMeasureCurrentPage重新按新页面测量。
 */
public class MyViewPage extends ViewPager {

    /**
     * Index of the page whose height sizes the pager; it is 0 until reMeasureCurrentPage is
     * called.
     */
    private int current;

    public MyViewPage(Context context) {
        super(context);
    }

    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            View page = findPage(MeasureSpec.getSize(widthMeasureSpec));
            if (page != null) {
                // The page gets the pager width minus horizontal padding, in the same mode as the
                // pager's width spec.
                int pageWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
                page.measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.getMode(widthMeasureSpec)),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // EXACTLY makes ViewPager take this height as its own instead of the parent's
                // looser spec.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The page at index current. Laid-out pages sit one pager width apart, so the left edge tells
     * the page index; pages not laid out yet are in the order the adapter created them.
     */
    private View findPage(int width) {
        int pageWidth = width - getPaddingLeft() - getPaddingRight();
        if (pageWidth > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getRight() > child.getLeft()
                        && Math.round((child.getLeft() - getPaddingLeft()) / (float) (pageWidth + getPageMargin())) == current) {
                    return child;
                }
            }
        }
        // Falls back on child order, or to null when current is past the last child; null leaves
        // the original height spec in place.
        return current < getChildCount() ? getChildAt(current) : null;
    }

    /**
     * 按第position页的内容重新测量高度
     */
    public void reMeasureCurrentPage(int position) {
        current = position;
        requestLayout();
    }
}
