// Stand-in for TRecyclerView (com.trecyclerview): draws the rows of one item class in a
// DelegateAdapter: inflates getLayoutResId(), wraps it with createViewHolder and binds an item.
package com.trecyclerview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsItemHolder<T, VH extends AbsHolder> {

    protected Context mContext;

    public AbsItemHolder(Context context) {
        this.mContext = context;
    }

    public abstract int getLayoutResId();

    public abstract VH createViewHolder(View view);

    protected abstract void onBindViewHolder(VH holder, T item);

    public VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater.inflate(getLayoutResId(), parent, false));
    }

    @SuppressWarnings("unchecked")
    public void bind(AbsHolder holder, Object item) {
        onBindViewHolder((VH) holder, (T) item);
    }
}
