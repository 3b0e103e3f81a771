package com.selrevo.local.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click and long-press callbacks for a list item; T is the item bound at position.
 */
public interface OnItemClickListener<T> {

    /**
     * RecyclerView 的Item点击事件
     */
    public void onItemClick(ViewGroup parent, View view, T t, int position);

    /**
     * RecyclerView 的Item长按事件
     *
     * @param parent
     * @param view
     * @param t
     * @param position
     */
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
