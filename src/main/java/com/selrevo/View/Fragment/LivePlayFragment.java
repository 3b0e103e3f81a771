/*
 * Shows live entries in a two-column list with pull-to-refresh and load-more paging. A pull, or
 * scrolling to the end, asks the presenter for a page that starts at 0 or at the number of items
 * already loaded, and isMore records which of the two was asked for. getLivingListResult takes the
 * outcome and either replaces or appends the adapter's data. It then compares the loaded count
 * with the server's total to decide whether loading more stays on. When a refresh comes back with
 * code 10019, the list is swapped for an empty layout whose retry button refreshes again.
 */
package com.selrevo.View.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Adapter.LivePlayAdapter;
import com.selrevo.Entity.LivePlayEntity;
import com.selrevo.Presenter.LivePlayFragmentPresenter;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class LivePlayFragment extends Fragment {


    Unbinder unbinder;
    @BindView(R.id.liveplay_crv)
    PullLoadMoreRecyclerView liveplayCrv;
    @BindView(R.id.ly_eypty)
    LinearLayout lyEypty;


    private LivePlayAdapter adapter;
    LivePlayFragmentPresenter presenter;
    /**
     * currentCount is the number of items now in the adapter and also the start offset of the next
     * page; count is the total reported by the last refresh.
     */
    int currentCount = 0;
    int count = 0;
    /**
     * Set before every request and read only when its result arrives, so it tells
     * getLivingListResult whether to replace or append.
     */
    boolean isMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, null);
        unbinder = ButterKnife.bind(this, view);
        liveplayCrv.setGridLayout(2);
        liveplayCrv.setFooterViewText("正在加载更多直播...");
        liveplayCrv.setFocusableInTouchMode(false);
        liveplayCrv.setFooterViewTextColor(R.color.home_nav_text);
        init();

        return view;
    }

    private void init() {
        adapter = new LivePlayAdapter(getContext(), 1);
        liveplayCrv.setAdapter(adapter);
        presenter = new LivePlayFragmentPresenter(this);
        liveplayCrv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                isMore = false;
                presenter.getLivingList(0);
            }

            @Override
            public void onLoadMore() {
                isMore = true;
                presenter.getLivingList(currentCount);
            }
        });
        // refresh() runs the listener's onRefresh, so the listener must be set first; the first
        // page therefore loads through the same path as a manual pull.
        liveplayCrv.setRefreshing(true);
        liveplayCrv.refresh();


    }

    public void getLivingListResult(boolean result, LivePlayEntity livePlayEntity) {
        // Stops the refresh or footer spinner on every outcome, failures included.
        liveplayCrv.setPullLoadMoreCompleted();
        if (result) {
            if (!isMore) {
                // Only the refresh branch checks this code; the empty layout stays up until the
                // retry button is pressed.
                if (livePlayEntity.getCode() == 10019) {
                    liveplayCrv.setVisibility(View.GONE);
                    lyEypty.setVisibility(View.VISIBLE);
                } else {
                    List<LivePlayEntity.DataBean.ListsBean> lists = livePlayEntity.getData().getLists();
                    adapter.setLiveEntities(lists);
                    count = livePlayEntity.getData().getTotal();
                    // Example: a total of 25 and a first page of 10 give currentCount 10, which
                    // differs from count, so loading more stays on.
                    currentCount = lists.size();
                    if (count == currentCount) {
                        liveplayCrv.setHasMore(false);
                    } else {
                        liveplayCrv.setHasMore(true);
                    }
                }

            } else {

                List<LivePlayEntity.DataBean.ListsBean> lists = livePlayEntity.getData().getLists();
                adapter.addLiveEntities(lists);
                // Continuing the example, pages of 10 and then 5 bring currentCount to 20 and then
                // 25; at 25 it equals count, and loading more is turned off.
                currentCount = currentCount + lists.size();
                if (count == currentCount) {

                    liveplayCrv.setHasMore(false);
                } else {

                    liveplayCrv.setHasMore(true);
                }
            }
            adapter.notifyDataSetChanged();


        } else {
            ToastUtil.show(getContext(), "网络连接失败，请稍后再试");
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.btn_reshre)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reshre:
                // Shows the list again before refreshing, because a result of code 10019 had
                // hidden it.
                liveplayCrv.setVisibility(View.VISIBLE);
                lyEypty.setVisibility(View.GONE);
                liveplayCrv.refresh();
                break;
        }
    }
}
