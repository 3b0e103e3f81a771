// Stand-in for TRecyclerView (com.trecyclerview): the view holder of one AbsItemHolder row,
// with a typed lookup of the row's views.
package com.trecyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AbsHolder extends RecyclerView.ViewHolder {

    public AbsHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getViewById(int id) {
        return (V) itemView.findViewById(id);
    }
}
