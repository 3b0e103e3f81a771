/*
 * Base RecyclerView holder that inflates its own row layout. Subclasses override one of the two
 * refreshData hooks to bind an item at a position.
 */
package com.selrevo.Base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder<T> extends RecyclerView.ViewHolder {


    public BaseHolder(int layoutId, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself, and parent
        // only supplies the layout params.
        super(((LayoutInflater) (parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(layoutId, parent, false));
    }


    public void refreshData(T data, int pos) {


    }
    public  void refreshData(T data, int pos, String route, int article_id, int type){



    }

}
