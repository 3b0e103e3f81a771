/*
 * Lists orders for adapter state 3 in a pull-to-refresh list that uses MyIndentActivity's static
 * RecycledViewPool. The listener asks the presenter for page 1 on refresh and for the stored
 * response's current page plus one on load-more. getmyIndentOverResult stores each response in
 * entity, updates the adapter and ends the loading state, and the stored response guides the next
 * load-more.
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
import butterknife.Unbinder;

import com.selrevo.Adapter.MyIndentAdapter;
import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Presenter.IndentOverFragmentPresenter;
import com.selrevo.R;
import com.selrevo.View.Activity.my.MyIndentActivity;
import com.selrevo.customView.CustomRefreshView;

import java.util.List;

public class IndentOverFragment extends Fragment{
    @BindView(R.id.lv_indentover)
    CustomRefreshView lvIndentover;
    Unbinder unbinder;

    private MyIndentAdapter adapter;

    private LinearLayout emptyLayout;

    IndentOverFragmentPresenter presenter;

    /**
     * Latest response; onLoadMore reads its page info to choose the next page.
     */
    MyIndentEntity entity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indentover, null);
        unbinder = ButterKnife.bind(this, view);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);

        presenter = new IndentOverFragmentPresenter(this);

        init();
        return view;
    }

    private void init() {
        adapter = new MyIndentAdapter(getContext(), 0);
        // This state value sets the list apart from the other order fragments, which use 0 and 2.
        adapter.setState(3);
        lvIndentover.getRecyclerView().setRecycledViewPool(MyIndentActivity.recycledViewPool);
        lvIndentover.setAdapter(adapter);
        initCustomRefreshView();
    }

    /**
     * isAddMore true appends, false replaces. Only a failed refresh reveals the empty layout;
     * a successful refresh hides it again.
     */
    public void getmyIndentOverResult(boolean isAddMore, MyIndentEntity entity) {
        this.entity = entity;
        if (isAddMore) {
            if(entity.isSuccess()){
                List<MyIndentEntity.EntityBean.OrderListBean> orderLists = entity.getEntity().getOrderList();
                adapter.addArrayCollect(orderLists);
            }
        } else {
            if(entity.isSuccess()){
                List<MyIndentEntity.EntityBean.OrderListBean> orderLists = entity.getEntity().getOrderList();
                adapter.setArrayCollect(orderLists);
                this.emptyLayout.setVisibility(View.GONE);
            }else {
                this.emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        // The checks run left to right, each guarding the next call, so a response without page
        // data ends paging instead of being read further. Example: page 4 of 4 reports isLast and
        // the list switches to no-more.
        if (entity == null ||entity.getEntity() == null ||  entity.getEntity().getPage() == null || this.entity.getEntity().getPage().isLast()) {
            lvIndentover.onNoMore();
        }

        // This runs after onNoMore on every path, including a failed append, so the loading
        // indicator always stops.
        lvIndentover.complete();
        adapter.notifyDataSetChanged();
    }

    private void initCustomRefreshView() {
        lvIndentover.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                presenter.getmyIndentOver(false, 1);
            }

            @Override
            public void onLoadMore() {
                // A response without page info gives no number to continue from, so the gesture
                // does nothing.
                if(entity.getEntity().getPage() != null){
                    if(!entity.getEntity().getPage().isLast()){
                        // Example: the stored response is page 1 and not last, so page 2 is
                        // requested and appended.
                        presenter.getmyIndentOver(true, entity.getEntity().getPage().getCurrentPage() + 1);
                    }
                }
            }
        });
        lvIndentover.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
