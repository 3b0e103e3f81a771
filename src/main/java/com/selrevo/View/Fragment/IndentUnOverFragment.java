/*
 * Lists orders for adapter state 2 using the same layout and list id as IndentOverFragment and
 * MyIndentActivity's static RecycledViewPool. A refresh asks the presenter for page 1 and a
 * load-more for the stored response's current page plus one. getmyIndentOverResult stores each
 * response, replaces or appends the adapter rows, toggles the empty layout, and ends the loading
 * state. entity is shared between that handler and the load-more listener.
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
import com.selrevo.Presenter.IndentUnOverFragmentPresenter;
import com.selrevo.R;
import com.selrevo.View.Activity.my.MyIndentActivity;
import com.selrevo.customView.CustomRefreshView;

import java.util.List;

public class IndentUnOverFragment extends Fragment{
    @BindView(R.id.lv_indentover)
    CustomRefreshView lvIndentover;
    Unbinder unbinder;

    private MyIndentAdapter adapter;

    private LinearLayout emptyLayout;

    IndentUnOverFragmentPresenter presenter;

    MyIndentEntity entity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indentover, null);
        unbinder = ButterKnife.bind(this, view);

        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        presenter = new IndentUnOverFragmentPresenter(this);
        init();
        return view;
    }

    private void init() {
        adapter = new MyIndentAdapter(getContext(), 0);
        // Apart from the presenter, this state value is what separates this list from the other
        // order fragments.
        adapter.setState(2);
        lvIndentover.getRecyclerView().setRecycledViewPool(MyIndentActivity.recycledViewPool);
        lvIndentover.setAdapter(adapter);
        initCustomRefreshView();
    }

    /**
     * Both branches toggle the empty layout here, so a failed append also shows it and a
     * successful one hides it. In the other order lists only a refresh does this.
     */
    public void getmyIndentOverResult(boolean isAddMore, MyIndentEntity entity) {
        this.entity = entity;

        if (isAddMore) {
            if(entity.isSuccess()){
                List<MyIndentEntity.EntityBean.OrderListBean> orderLists = entity.getEntity().getOrderList();
                adapter.addArrayCollect(orderLists);
                emptyLayout.setVisibility(View.GONE);
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if(entity.isSuccess()){
                List<MyIndentEntity.EntityBean.OrderListBean> orderLists = entity.getEntity().getOrderList();
                adapter.setArrayCollect(orderLists);
                emptyLayout.setVisibility(View.GONE);
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        // Missing entity, inner entity or page data, or a last page, switches the list to no-more.
        // The checks run left to right so each one guards the next call.
        if (entity == null || entity.getEntity() == null || entity.getEntity().getPage() == null || this.entity.getEntity().getPage().isLast()) {
            lvIndentover.onNoMore();
        }

        // These run whatever the outcome, so the indicator stops and the adapter redraws after
        // every response.
        lvIndentover.complete();
        adapter.notifyDataSetChanged();
    }

    private void initCustomRefreshView() {
        lvIndentover.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                presenter.getmyIndenUpOver(false, 1);
            }

            @Override
            public void onLoadMore() {
                // This only requires a stored response with page info. isLast is not read here, so
                // the request is for currentPage + 1, e.g. page 3 after page 2.
                if (entity != null &&entity.getEntity() != null && entity.getEntity().getPage() != null) {
                    presenter.getmyIndenUpOver(true,entity.getEntity().getPage().getCurrentPage() + 1);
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
