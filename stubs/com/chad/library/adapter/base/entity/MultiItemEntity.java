// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a row that names its own view
// type, read by BaseMultiItemQuickAdapter to choose the row's layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
