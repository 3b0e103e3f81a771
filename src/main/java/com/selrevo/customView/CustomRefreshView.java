/*
 * Builds in code a SwipeRefreshLayout holding a vertical RecyclerView, with an empty-state
 * FrameLayout stacked above it. It wraps the caller's adapter in FooterAdapter so that a status
 * row follows the items. Pull-down, onRefresh() and setRefreshing(true) all go through
 * startRefresh, which resets the load-more flags and calls the listener; scrolling down to the
 * bottom goes through loadMore. The flags loadingMore, noMore and error are shared by these paths
 * and by footerText. The caller must end each request with complete(), onNoMore() or onError(), or
 * loadMore stays blocked.
 */
package com.selrevo.customView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

/**
 * 下拉刷新、上拉加载更多的列表（SwipeRefreshLayout + RecyclerView）。
 * <ul>
 * <li>下拉或调用onRefresh()时回调OnLoadListener.onRefresh；滑到最后一条时回调onLoadMore。</li>
 * <li>请求结束后调用complete()收起刷新圈并结束加载；没有更多数据时调用onNoMore()，加载失败调用onError()（点击底部重试）。</li>
 * <li>setEmptyView显示空数据提示（布局或文字），removeEmptyView移除。</li>
 * </ul>
 */
public class CustomRefreshView extends FrameLayout {

    /**
     * A view type near the bottom of the int range, so it is unlikely to equal a type from the
     * inner adapter; an equal type would send that inner row through the footer code.
     */
    private static final int FOOTER_TYPE = Integer.MIN_VALUE + 1;

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyContainer;
    private OnLoadListener onLoadListener;
    private FooterAdapter footerAdapter;
    /**
     * loadingMore blocks repeat loadMore calls until complete(); noMore blocks loading until the
     * next refresh; error switches the footer to the retry text and makes a tap on it load again.
     */
    private boolean loadingMore;
    private boolean noMore;
    private boolean error;

    public CustomRefreshView(Context context) {
        this(context, null);
    }

    public CustomRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyContainer = new FrameLayout(context);
        emptyContainer.setVisibility(GONE);
        // Added after the refresh layout, so when visible it is drawn over the list.
        addView(emptyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to scrolling downward, and canScrollVertically(1) false means
                // the last row is fully in view. This fires on every such scroll step, so
                // loadMore's guards stop the repeats.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * 设置列表适配器，列表末尾自动加上加载状态的底部栏
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Stops the old wrapper listening to its inner adapter before it is dropped.
        if (footerAdapter != null) {
            footerAdapter.setObserving(false);
        }
        // The new wrapper registers its observer in its constructor, so it starts out observing
        // even if this view is not attached yet.
        footerAdapter = new FooterAdapter(adapter);
        recyclerView.setAdapter(footerAdapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering again also calls notifyDataSetChanged, since inner changes made while
        // detached were not passed on.
        if (footerAdapter != null) {
            footerAdapter.setObserving(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (footerAdapter != null) {
            footerAdapter.setObserving(false);
        }
        super.onDetachedFromWindow();
    }

    /**
     * 显示刷新圈并回调onRefresh（从第一页重新加载）
     */
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        startRefresh();
    }

    private void startRefresh() {
        // Clearing the flags first means a refresh always starts with load-more enabled and the
        // plain footer text, even after noMore or error.
        noMore = false;
        error = false;
        loadingMore = false;
        updateFooter();
        if (onLoadListener != null) {
            onLoadListener.onRefresh();
        }
    }

    private void loadMore() {
        // Skipped while a load is running, after noMore, while the refresh circle shows, with no
        // listener or adapter, or with an empty list, so an empty list never asks for a next page.
        if (loadingMore || noMore || swipeRefreshLayout.isRefreshing() || onLoadListener == null
                || footerAdapter == null || footerAdapter.inner.getItemCount() == 0) {
            return;
        }
        loadingMore = true;
        // Clearing error here makes a retry tap on the footer show the loading text right away.
        error = false;
        updateFooter();
        onLoadListener.onLoadMore();
    }

    /**
     * true shows the circle and loads from the first page, as the order, course and favourite lists
     * start their first page through it
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
        // false only hides the circle; it neither changes the flags nor calls the listener.
        if (refreshing) {
            startRefresh();
        }
    }

    /**
     * 刷新或加载更多结束
     */
    public void complete() {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
        updateFooter();
    }

    /**
     * 已加载全部数据，不再触发加载更多
     */
    public void onNoMore() {
        noMore = true;
        // noMore is set before complete() so that the footer redraw inside complete shows the
        // no-more text.
        complete();
    }

    /**
     * 加载更多失败，底部显示点击重试
     */
    public void onError() {
        error = true;
        complete();
    }

    /**
     * 用布局显示空数据提示
     */
    public void setEmptyView(int layoutRes) {
        emptyContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, emptyContainer, true);
        emptyContainer.setVisibility(VISIBLE);
    }

    /**
     * 显示空数据提示文字：写进当前空布局里的文字控件，没有空布局时显示一行居中的文字
     */
    public void setEmptyView(String text) {
        // Reuses the first TextView found depth-first in the current empty layout, so text set
        // after setEmptyView(int) lands in that layout's label. A second text call reuses the
        // TextView made by the first.
        TextView textView = findTextView(emptyContainer);
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setGravity(Gravity.CENTER);
            emptyContainer.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        textView.setText(text);
        emptyContainer.setVisibility(VISIBLE);
    }

    public void removeEmptyView() {
        // Removing the children means a later setEmptyView(String) builds a fresh default
        // TextView.
        emptyContainer.removeAllViews();
        emptyContainer.setVisibility(GONE);
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void updateFooter() {
        if (footerAdapter != null && footerAdapter.inner.getItemCount() > 0) {
            // The footer sits at the inner item count; for example, 10 items put it at position
            // 10. With 0 items there is no footer and nothing is notified.
            footerAdapter.notifyItemChanged(footerAdapter.inner.getItemCount());
        }
    }

    private String footerText() {
        // error takes priority over noMore, and noMore over the loading state, when more than one
        // is set.
        if (error) {
            return "加载失败，点击重试";
        }
        if (noMore) {
            return "没有更多了";
        }
        return loadingMore ? "正在加载..." : "上拉加载更多";
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The caller's adapter with one footer row after its items (only while it has items).
     */
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final RecyclerView.Adapter inner;
        private final RecyclerView.AdapterDataObserver observer;
        /**
         * Tracks whether observer is registered on inner, so it is registered at most once at a
         * time.
         */
        private boolean observing;

        FooterAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // The footer appears with the first items and goes with the last, so a change
                    // between empty and not empty is a full change.
                    if (inner.getItemCount() == itemCount) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRangeInserted(positionStart, itemCount);
                    }
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // For example, removing the last 3 of 3 rows takes the wrapper from 4 rows to
                    // 0, footer included.
                    if (inner.getItemCount() == 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRangeRemoved(positionStart, itemCount);
                    }
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // One notifyItemMoved covers a single row, so a move of several rows is sent
                    // as a full rebind.
                    notifyDataSetChanged();
                }
            };
            inner.registerAdapterDataObserver(observer);
            observing = true;
        }

        private void setObserving(boolean observe) {
            // Prevents registering the same observer twice, or unregistering one that is not
            // registered; RecyclerView throws in both cases.
            if (observe == observing) {
                return;
            }
            observing = observe;
            if (observe) {
                inner.registerAdapterDataObserver(observer);
                notifyDataSetChanged();
            } else {
                inner.unregisterAdapterDataObserver(observer);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The footer is the position just past the inner items; every other position keeps the
            // inner adapter's type.
            return position == inner.getItemCount() ? FOOTER_TYPE : inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != FOOTER_TYPE) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            TextView footer = new TextView(parent.getContext());
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            footer.setPadding(0, padding, 0, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            footer.setTextColor(Color.parseColor("#999999"));
            footer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps act only after onError(), and they still go through loadMore's other
                    // guards.
                    if (error) {
                        loadMore();
                    }
                }
            });
            return new RecyclerView.ViewHolder(footer) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The footer text is read from the flags on each bind, which is why updateFooter needs
            // only notifyItemChanged.
            if (getItemViewType(position) == FOOTER_TYPE) {
                ((TextView) holder.itemView).setText(footerText());
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (getItemViewType(position) == FOOTER_TYPE) {
                // Payloads are ignored for the footer; it is always fully rebound.
                onBindViewHolder(holder, position);
            } else {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // The footer holder is never passed to the inner adapter, which did not create it.
            if (holder.getItemViewType() != FOOTER_TYPE) {
                inner.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (holder.getItemViewType() != FOOTER_TYPE) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
            inner.onAttachedToRecyclerView(rv);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView rv) {
            inner.onDetachedFromRecyclerView(rv);
        }

        @Override
        public int getItemCount() {
            int count = inner.getItemCount();
            // No footer when inner is empty; for example, 0 items give 0 rows and 5 items give 6.
            return count == 0 ? 0 : count + 1;
        }
    }
}
