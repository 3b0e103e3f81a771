/*
 * Lists orders in a pull-to-refresh list backed by a MyIndentAdapter in state 0, using
 * MyIndentActivity's static RecycledViewPool. The presenter is asked for page 1 on refresh and for
 * the stored response's current page plus one on load-more. getmyIndentAllResult keeps each
 * response in entity and replaces or appends rows. It shows the empty layout when a refresh fails
 * and switches the list to no-more once the page is last or page data is missing. The stored
 * entity drives the next load-more.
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
import com.selrevo.Presenter.IndentAllFragmentPresenter;
import com.selrevo.R;
import com.selrevo.View.Activity.my.MyIndentActivity;
import com.selrevo.customView.CustomRefreshView;

import java.util.List;

/**
 * 全部订单界面
 */
public class IndentAllFragment extends Fragment {
    @BindView(R.id.lv_indentall)
    CustomRefreshView lvIndentall;
    Unbinder unbinder;

    /**
     * Shown after a failed refresh and hidden after a successful one; appends leave it as it is.
     */
    private LinearLayout emptyLayout;

    private MyIndentAdapter adapter;

    /**
     * Last response received; onLoadMore reads its page info to pick the next page number.
     */
    MyIndentEntity entity;

    IndentAllFragmentPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indentall, null);
        unbinder = ButterKnife.bind(this, view);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        presenter = new IndentAllFragmentPresenter(this);
        init();
        return view;
    }

    private void init() {
        adapter = new MyIndentAdapter(getContext(), 0);
        adapter.setState(0);
        // The same static pool is used by the other order fragments here, so row views can be
        // recycled across these lists.
        lvIndentall.getRecyclerView().setRecycledViewPool(MyIndentActivity.recycledViewPool);
        lvIndentall.setAdapter(adapter);
        initCustomRefreshView();
    }

    /**
     * isAddMore true appends the orders and false replaces them. A failed append changes no rows.
     */
    public void getmyIndentAllResult(boolean isAddMore, MyIndentEntity entity) {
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

        // A missing entity, inner entity or page info counts as the end of the list, so load-more
        // stops; otherwise isLast decides.
        if (entity != null && entity.getEntity() != null && entity.getEntity().getPage() != null) {
            if (this.entity.getEntity().getPage().isLast()) {
                if(lvIndentall != null){
                    lvIndentall.onNoMore();
                }
            }
        } else {
            if(lvIndentall != null){
                lvIndentall.onNoMore();
            }
        }

        // complete() runs on every path to end the indicator. The null check covers a result that
        // arrives after onDestroyView has cleared the view.
        if(lvIndentall != null){
            lvIndentall.complete();
        }
        adapter.notifyDataSetChanged();
    }

    private void initCustomRefreshView() {
        lvIndentall.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                presenter.getmyIndentAll(false, 1);
            }

            @Override
            public void onLoadMore() {
                // With no response yet, or no inner entity, there is no page number to continue
                // from, so the gesture is ignored.
                if (entity == null || entity.getEntity() == null) {
                    return;
                }
                if (!entity.getEntity().getPage().isLast()) {
                    // Example: the last response was page 2 and not last, so page 3 is requested
                    // as an append.
                    presenter.getmyIndentAll(true, entity.getEntity().getPage().getCurrentPage() + 1);
                }
            }
        });
        lvIndentall.setRefreshing(true);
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
