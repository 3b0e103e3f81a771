// Stand-in for TRecyclerView (com.trecyclerview): called by SwipeRecyclerView when the list is
// scrolled to its footer and more rows may follow.
package com.trecyclerview.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
