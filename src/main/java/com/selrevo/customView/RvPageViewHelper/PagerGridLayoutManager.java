/*
 * Lays out adapter items as a horizontal pager of grids. Each page holds rows times columns items,
 * filled row by row, and pages sit side by side. Each page is as wide as the RecyclerView's padded
 * width. One field, offsetX, holds the scroll. fill rebuilds every visible child from it, and
 * scrollHorizontallyBy clamps and applies it. The snap methods turn it into page distances for
 * PagerGridSnapHelper. Page count and current page are cached and sent to the PageListener only
 * when they change. When the height is not exact, onMeasure takes the first item's height times
 * the row count.
 */
package com.selrevo.customView.RvPageViewHelper;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 横向分页的网格布局：每页rows行columns列，条目按页、行、列依次排列，一页宽度等于RecyclerView的宽度。
 * 配合PagerGridSnapHelper按页停靠；页数变化和翻页通过PageListener回调。
 * 高度不固定时按首个条目的高度乘以行数测量。
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * The constructor's orientation argument is never read, so layout is horizontal whatever is
     * passed.
     */
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    /**
     * Items per page; for example, 2 rows and 4 columns give 8.
     */
    private final int onePageSize;
    /**
     * Scroll distance in pixels from the start of page 0, clamped to the range 0 to maxOffset.
     */
    private int offsetX;
    /**
     * -1 means not yet laid out, so the first layout always reports a count, even 0.
     */
    private int pageCount = -1;
    private int pageIndex = -1;
    private PageListener pageListener;

    /**
     * @param orientation 只支持HORIZONTAL
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.onePageSize = this.rows * this.columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // Replays the known state to a listener attached after layout, so it does not have to wait
        // for the next change.
        if (pageListener != null && pageCount >= 0) {
            pageListener.onPageSizeChanged(pageCount);
            if (pageIndex >= 0) {
                pageListener.onPageSelect(pageIndex);
            }
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int itemWidth() {
        // Integer division can leave up to columns-1 pixels unused at the right edge of a page.
        return pageWidth() / columns;
    }

    private int itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
    }

    private int totalPages() {
        // Ceiling division: 17 items at 8 per page give 3 pages.
        return (getItemCount() + onePageSize - 1) / onePageSize;
    }

    private int maxOffset() {
        // This is the start of the last page; for example, 3 pages of 1000px give 2000, and one
        // page or none gives 0.
        return Math.max(0, (totalPages() - 1) * pageWidth());
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // An exact height, or an empty adapter with no item to sample, falls back to the default
        // measuring.
        if (heightMode == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        // Position 0 is taken only to read its height, and is given back to the recycler right
        // after.
        View first = recycler.getViewForPosition(0);
        // The item's own layout height if it gives one, else its content height.
        first.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        0, first.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : first.getLayoutParams().height));
        // For example, a 120px item with 2 rows and no padding gives 240.
        int height = first.getMeasuredHeight() * rows + getPaddingTop() + getPaddingBottom();
        recycler.recycleView(first);
        if (heightMode == View.MeasureSpec.AT_MOST) {
            // AT_MOST caps the computed height at the parent's limit.
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            setPageCount(0);
            return;
        }
        // Pre-layout passes lay nothing out; only the real pass fills and updates the page state.
        if (state.isPreLayout()) {
            return;
        }
        // Re-clamped because removing items can shrink maxOffset; for example, an offset of 2000
        // with only 2 pages of 1000 becomes 1000.
        offsetX = Math.max(0, Math.min(offsetX, maxOffset()));
        fill(recycler);
        setPageCount(totalPages());
        setPageIndex(currentPage());
    }

    /** Lays out the items that intersect the visible page window and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        // Every child is scrapped first, so each pass rebuilds the visible set purely from
        // offsetX, reusing views from the scrap.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = pageWidth();
        int itemWidth = itemWidth();
        int itemHeight = itemHeight();
        // Nothing is placed until the view has a usable width.
        if (pageWidth <= 0 || itemWidth <= 0) {
            return;
        }
        for (int position = 0; position < getItemCount(); position++) {
            int page = position / onePageSize;
            int index = position % onePageSize;
            // Page start plus column offset, minus the scroll. For example, page width 1000 and
            // item width 250: position 13 is page 1, index 5, column 1, so with offsetX 1000 its
            // left is 250.
            int left = page * pageWidth + (index % columns) * itemWidth - offsetX;
            // Items fully outside the visible page are skipped, but the loop still visits every
            // position.
            if (left + itemWidth <= 0 || left >= pageWidth) {
                continue;
            }
            int top = (index / columns) * itemHeight;
            View view = recycler.getViewForPosition(position);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, getPaddingLeft() + left, getPaddingTop() + top,
                    getPaddingLeft() + left + itemWidth, getPaddingTop() + top + itemHeight);
        }
        // Whatever is still scrapped belongs to items no longer visible; a copy is iterated so
        // recycling does not alter the list being walked.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // At the edges, consumed is smaller than dx. For example, offset 1900, max 2000 and dx 300
        // consume only 100, which tells RecyclerView the scroll hit the end.
        int newOffset = Math.max(0, Math.min(offsetX + dx, maxOffset()));
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // The page index updates only when scrolling settles, not during a drag or fling.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            setPageIndex(currentPage());
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < getItemCount()) {
            // Jumps to the start of the page holding position, and the requested layout applies
            // it; before the view has a width this gives 0.
            offsetX = (position / onePageSize) * pageWidth();
            requestLayout();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The LinearSmoothScroller calls computeScrollVectorForPosition to learn which way to move
        // until the target is laid out.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int targetOffset = (targetPosition / onePageSize) * pageWidth();
        // Only the sign matters: -1 moves left, 1 moves right, 0 means already at the target page.
        return new PointF(Integer.signum(targetOffset - offsetX), 0);
    }

    private int currentPage() {
        int pageWidth = pageWidth();
        // Rounds to the nearest page; for example, offset 1600 with page width 1000 gives page 2.
        return pageWidth <= 0 ? 0 : Math.round(offsetX / (float) pageWidth);
    }

    /** Distance from the current scroll to the start of the page holding position. */
    int[] getSnapOffset(int position) {
        // A positive value means scrolling right. For example, position 8 with 8 per page, offset
        // 600 and page width 1000 gives 400.
        return new int[]{(position / onePageSize) * pageWidth() - offsetX, 0};
    }

    /** The first visible item of the page nearest to the current scroll. */
    View findSnapView() {
        // If the nearest page's first item is not attached, the first child is returned instead.
        int first = currentPage() * onePageSize;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) == first) {
                return child;
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** First position of the page a fling with this velocity should stop on. */
    int findTargetPagePosition(int velocityX) {
        int pageWidth = pageWidth();
        if (pageWidth <= 0) {
            return RecyclerView.NO_POSITION;
        }
        // Floor division picks the page starting at or before offsetX, and a rightward fling moves
        // one page on. For example, offset 1600 gives page 1; it stays 1 for zero or negative
        // velocity and becomes 2 for positive.
        int page = offsetX / pageWidth;
        if (velocityX > 0) {
            page++;
        }
        // With no items totalPages is 0, and the clamp still yields page 0.
        page = Math.max(0, Math.min(page, totalPages() - 1));
        return page * onePageSize;
    }

    private void setPageCount(int count) {
        // Listeners hear about a count only when it differs from the cached one.
        if (count != pageCount) {
            pageCount = count;
            PagerConfig.Logi("pageCount = " + count);
            if (pageListener != null) {
                pageListener.onPageSizeChanged(count);
            }
        }
    }

    private void setPageIndex(int index) {
        if (index != pageIndex) {
            pageIndex = index;
            PagerConfig.Logi("pageIndex = " + index);
            if (pageListener != null) {
                pageListener.onPageSelect(index);
            }
        }
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
