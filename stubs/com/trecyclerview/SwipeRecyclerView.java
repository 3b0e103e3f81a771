// Stand-in for TRecyclerView (com.trecyclerview): a RecyclerView showing a DelegateAdapter's rows.
// refreshComplete puts a copy of the given rows in the adapter, loadMoreComplete appends a page;
// while a load-more listener is set a FootVo row follows the rows, and scrolling to it asks the
// listener for the next page until a call says there is no more. In a grid the footer takes a
// whole line whatever the screen's SpanSizeLookup says.
package com.trecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trecyclerview.adapter.DelegateAdapter;
import com.trecyclerview.listener.OnLoadMoreListener;
import com.trecyclerview.pojo.FootVo;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class SwipeRecyclerView extends RecyclerView {

    private OnLoadMoreListener onLoadMoreListener;
    private final FootVo footVo = new FootVo(FootVo.STATE_COMPLETE);

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isFooterShown()) {
                    loadMore();
                }
            }
        });
    }

    public void addOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** Shows the given rows in place of the old ones; noMore true means no page follows. */
    public void refreshComplete(List<?> items, boolean noMore) {
        DelegateAdapter adapter = (DelegateAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        List<Object> rows = adapter.getItems();
        rows.clear();
        if (items != null) {
            for (Object item : items) {
                if (item != footVo) {
                    rows.add(item);
                }
            }
        }
        putFooter(rows, noMore);
        adapter.notifyDataSetChanged();
    }

    /** Appends a loaded page (null: none) after the rows; noMore true means no page follows. */
    public void loadMoreComplete(List<?> items, boolean noMore) {
        DelegateAdapter adapter = (DelegateAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        List<Object> rows = adapter.getItems();
        rows.remove(footVo);
        if (items != null) {
            // A screen may hand its own list (rows already shown included): add only the new ones.
            Map<Object, Boolean> shown = new IdentityHashMap<>();
            for (Object row : rows) {
                shown.put(row, Boolean.TRUE);
            }
            for (Object item : items) {
                if (item != footVo && !shown.containsKey(item)) {
                    rows.add(item);
                }
            }
        }
        putFooter(rows, noMore);
        adapter.notifyDataSetChanged();
    }

    private void putFooter(List<Object> rows, boolean noMore) {
        footVo.setState(noMore ? FootVo.STATE_NO_MORE : FootVo.STATE_COMPLETE);
        if (onLoadMoreListener != null && !rows.isEmpty()) {
            rows.add(footVo);
        }
    }

    private boolean isFooterShown() {
        DelegateAdapter adapter = (DelegateAdapter) getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || getChildCount() == 0) {
            return false;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        return last == adapter.getItemCount() - 1 && adapter.getItems().get(last) == footVo;
    }

    private void loadMore() {
        if (onLoadMoreListener == null || footVo.getState() != FootVo.STATE_COMPLETE) {
            return;
        }
        footVo.setState(FootVo.STATE_LOADING);
        final DelegateAdapter adapter = (DelegateAdapter) getAdapter();
        final int position = adapter.getItemCount() - 1;
        post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
                onLoadMoreListener.onLoadMore();
            }
        });
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup screenLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    DelegateAdapter adapter = (DelegateAdapter) getAdapter();
                    if (adapter != null && position < adapter.getItemCount()
                            && adapter.getItems().get(position) == footVo) {
                        return grid.getSpanCount();
                    }
                    return screenLookup.getSpanSize(position);
                }
            });
        }
        super.setLayoutManager(layout);
    }
}
