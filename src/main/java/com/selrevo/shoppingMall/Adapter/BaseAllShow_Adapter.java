/*
 * Binds list rows through the quick-adapter base and stores one height in a shared field that
 * getItemHeight reads. When a bound row is about to draw, the stored value is its measured height
 * plus its top margin. Each bind overwrites the field, so it holds the latest measured row, and it
 * is 0 until any row has been drawn.
 */
package com.selrevo.shoppingMall.Adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * RecyclerView适配器基类，记录Item的高度
 */
public class BaseAllShow_Adapter<T> extends BaseQuickAdapter<Object, BaseViewHolder> {

    private int itemHeight;

    public BaseAllShow_Adapter(int layoutResId, @Nullable List<T> data) {
        // The cast only relabels the same list reference for the Object-typed superclass; its
        // elements are not checked.
        super(layoutResId, (List<Object>)data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {

        helper.itemView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {

                        //获取Item的高度（含上外边距）
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
                        int topMargin = lp.topMargin;
                        helper.itemView.getLayoutParams();
                        itemHeight = helper.itemView.getMeasuredHeight()  + topMargin;
                        // Detaching after one reading keeps the listener from re-measuring on
                        // every later frame; returning true lets the draw go ahead.
                        helper.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });

    }

    public int getItemHeight(){
        return itemHeight;
    }
}
