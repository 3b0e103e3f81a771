// Stand-in for TRecyclerView (com.trecyclerview): a RecyclerView adapter whose rows are objects of
// several classes, each class drawn by the AbsItemHolder bound to it with Builder.bind. Its rows
// are set by SwipeRecyclerView.refreshComplete / loadMoreComplete.
package com.trecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<AbsHolder> {

    private final List<Class<?>> classes;
    private final List<AbsItemHolder<?, ?>> holders;
    private final List<Object> items = new ArrayList<>();

    private DelegateAdapter(List<Class<?>> classes, List<AbsItemHolder<?, ?>> holders) {
        this.classes = classes;
        this.holders = holders;
    }

    /** The rows shown, in order; changes are followed by a notify call. */
    public List<Object> getItems() {
        return items;
    }

    private int typeOf(Object item) {
        int index = classes.indexOf(item.getClass());
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("no AbsItemHolder bound for " + item.getClass().getName());
    }

    @Override
    public int getItemViewType(int position) {
        return typeOf(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AbsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(AbsHolder holder, int position) {
        holders.get(holder.getItemViewType()).bind(holder, items.get(position));
    }

    public static class Builder<T> {
        private final List<Class<?>> classes = new ArrayList<>();
        private final List<AbsItemHolder<?, ?>> holders = new ArrayList<>();

        public Builder<T> bind(Class<? extends T> clazz, AbsItemHolder<?, ?> holder) {
            classes.add(clazz);
            holders.add(holder);
            return this;
        }

        public DelegateAdapter build() {
            return new DelegateAdapter(classes, holders);
        }
    }
}
