/*
 * Vertical layout manager that turns off its own scrolling and auto-measure and sets the list
 * height to the item count times a fixed item height, converted from dp to pixels, plus vertical
 * padding.
 */
package com.selrevo.shoppingMall.Activity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播页里的竖向列表布局：列表自己不滚动，高度固定为条目数乘以条目高度（dp），使整页列表在轮播图内完整显示。
 */
public class MyLinerLayoutManage extends LinearLayoutManager {

    private final RecyclerView.Adapter adapter;
    private final int itemHeight;

    /**
     * @param itemHeightDp 每个条目的高度，dp
     */
    public MyLinerLayoutManage(Context context, RecyclerView.Adapter adapter, RecyclerView recyclerView, int itemHeightDp) {
        super(context, VERTICAL, false);
        this.adapter = adapter;
        // Rounds dp to the nearest pixel, for example 50 dp at density 2.75 gives 137.5 + 0.5 =
        // 138.
        this.itemHeight = (int) (itemHeightDp * context.getResources().getDisplayMetrics().density + 0.5f);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // heightSpec is ignored and actual child heights are never measured, for example 4 items
        // of 138 px with 10 px top and bottom padding give 572.
        int height = adapter.getItemCount() * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
    }
}
