/*
 * Callback for a long press on a RecyclerView item, reporting its holder, start position and view.
 */
package com.selrevo.local.activity.addimages.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int startPosition, View view);
}
