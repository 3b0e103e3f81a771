// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls:
// an adapter whose rows take their view type from the item (MultiItemEntity.getItemType) and the
// layout that the subclass gave that type with addItemType.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layoutOfType = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layoutOfType.put(type, layoutResId);
    }

    @Override
    int rowType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    int layoutForType(int viewType) {
        int layout = layoutOfType.get(viewType);
        if (layout == 0) {
            throw new IllegalStateException("no layout was added for item type " + viewType);
        }
        return layout;
    }
}
