/*
 * Reads maxHeight once in the constructor. When that value is positive, onMeasure replaces the
 * parent's height spec with an AT_MOST bound of that size before RecyclerView measures.
 */
package com.selrevo.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;

/**
 * 限制最大高度的RecyclerView：内容不超过maxHeight时按内容测量，超过时固定为maxHeight并在内部滚动。
 * maxHeight为0（未设置）时不限制。
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private final int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // This replaces the parent's spec whatever its mode, so even an exact height becomes
            // an upper bound; with maxHeight 600px, content 900px tall measures 600.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
