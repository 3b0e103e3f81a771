/*
 * Shows playback entries in a two-column paged list, built on the same adapter class as the live
 * list. A pull asks the presenter for the list from offset 0, and scrolling to the end asks from
 * the number of items already loaded. isMore tells getLivebackListResult whether to replace the
 * adapter's data or append to it. That method then turns pull-up loading off once the loaded count
 * reaches the total reported by the server. A refresh that returns code 10019 hides the list
 * behind an empty layout, and its retry button refreshes again.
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
import com.selrevo.Entity.PlayBackEntity;
import com.selrevo.Presenter.PlayBackFragmentPresenter;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class PlayBackFragment extends Fragment {


    Unbinder unbinder;
    @BindView(R.id.liveback_crv)
    PullLoadMoreRecyclerView livebackCrv;
    @BindView(R.id.ly_eypty)
    LinearLayout lyEypty;


    private LivePlayAdapter adapter;
    PlayBackFragmentPresenter presenter;
    /**
     * currentCount counts the items now in the adapter and is the offset of the next page; count
     * is the total from the last refresh.
     */
    int currentCount = 0;
    int count = 0;
    boolean isMore = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playback, null);
        unbinder = ButterKnife.bind(this, view);
        livebackCrv.setGridLayout(2);
        livebackCrv.setFooterViewText("正在加载更多回放视频...");
        livebackCrv.setFooterViewTextColor(R.color.home_nav_text);
        init();
        return view;
    }

    private void init() {
        // The same adapter class is built with 2 here and with 1 in LivePlayFragment, and its
        // setPlayBackEntities and addPlayBackEntities methods are used instead of the live ones.
        adapter = new LivePlayAdapter(getContext(), 2);
        livebackCrv.setAdapter(adapter);
        presenter = new PlayBackFragmentPresenter(this);
        livebackCrv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                isMore = false;
                presenter.getLivebackList(0);
            }

            @Override
            public void onLoadMore() {
                isMore = true;
                // The offset is the number of items loaded so far, so a first page of 10 makes the
                // next request start at 10.
                presenter.getLivebackList(PlayBackFragment.this.currentCount);
            }
        });
        // refresh() calls the listener's onRefresh, so the listener must be registered before this
        // line for the first load to start.
        livebackCrv.setRefreshing(true);
        livebackCrv.refresh();


    }

    public void getLivebackListResult(boolean result, PlayBackEntity livePlayEntity) {
        // Ends the refresh or load-more animation whether or not the request succeeded.
        livebackCrv.setPullLoadMoreCompleted();
        if (result) {
            if (!isMore) {
                if (livePlayEntity.getCode() == 10019) {
                    livebackCrv.setVisibility(View.GONE);
                    lyEypty.setVisibility(View.VISIBLE);
                } else {
                    List<PlayBackEntity.DataBean.ListsBean> lists = livePlayEntity.getData().getLists();
                    adapter.setPlayBackEntities(lists);
                    count = livePlayEntity.getData().getTotal();
                    currentCount = lists.size();
                    // Pull-up loading is switched off only when the loaded count equals the total
                    // exactly; for example, a total of 12 with 12 loaded turns it off.
                    if (count == currentCount) {
                        livebackCrv.setPushRefreshEnable(false);
                    } else {
                        livebackCrv.setPushRefreshEnable(true);
                    }
                }

            } else {

                List<PlayBackEntity.DataBean.ListsBean> lists = livePlayEntity.getData().getLists();
                adapter.addPlayBackEntities(lists);
                // Pages of 10 and then 2 against a total of 12 take currentCount to 10 and then
                // 12, where it matches count and loading stops.
                currentCount = currentCount + lists.size();
                if (count == currentCount) {

                    livebackCrv.setPushRefreshEnable(false);
                } else {

                    livebackCrv.setPushRefreshEnable(true);
                }
            }
            adapter.notifyDataSetChanged();


        } else {
            // On failure the list keeps its current contents and paging state, and only a message
            // is shown.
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
                // Makes the list visible again before refreshing, because code 10019 had hidden
                // it.
                livebackCrv.setVisibility(View.VISIBLE);
                lyEypty.setVisibility(View.GONE);
                livebackCrv.refresh();
                break;
        }
    }
}
