/*
 * Shows the list of unpaid orders page by page through IndentUnpaidFragmentPresenter:
 * pull-to-refresh asks for page 1, and load-more asks for the page after the last one received.
 * onCreateView creates the presenter and then calls init, which installs a fresh adapter and
 * starts refreshing. init also runs on every onResume and whenever the local broadcast
 * "android.intent.action.CART_BROADCAST_NEW" arrives. The presenter reports back through
 * getmyIndentUnpaidResult, which replaces or appends rows, shows or hides the empty layout and
 * stops the loading indicator. The last response is kept in entity so load-more can work out the
 * next page number.
 */
package com.selrevo.View.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Adapter.MyIndentAdapter;
import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Presenter.IndentUnpaidFragmentPresenter;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.customView.CustomRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 未付款订单
 */
public class IndentUnpaidFragment extends Fragment {

    Unbinder unbinder;


    CustomRefreshView lvIndentunpaid;
    IndentUnpaidFragmentPresenter presenter;
    /**
     * Last response passed in by the presenter. It stays null until the first one arrives, and
     * onLoadMore sends no request while it or its page data is missing.
     */
    MyIndentEntity entity;
    /**
     * Holds only the order list of the most recent response; the accumulated rows live in the
     * adapter.
     */
    List<MyIndentEntity.EntityBean.OrderListBean> orderLists = new ArrayList<>();
    private MyIndentAdapter adapter;
    private LinearLayout emptyLayout;
    private SharedPreferences sharedPreferences;
    /**
     * Kept so onDestroyView can unregister this exact receiver; it is then set to null so a
     * repeated call skips unregistering.
     */
    private BroadcastReceiver mItemViewListClickReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indentunpaid, null);

        unbinder = ButterKnife.bind(this, view);

        emptyLayout = view.findViewById(R.id.empty_layout);

        lvIndentunpaid = view.findViewById(R.id.lv_indentunpaid);
        // The presenter must exist before init, because init installs the load listener that calls
        // it.
        presenter = new IndentUnpaidFragmentPresenter(this);
        //初始化界面
        init();

        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();

        //注册一个局部广播，收到后重新初始化列表
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST_NEW");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                init();
            }
        };

        // Registered with the activity's LocalBroadcastManager; onDestroyView unregisters it from
        // the same instance.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

        return view;
    }

    /**
     * Every call replaces the adapter with a new, empty one, so earlier rows disappear until the
     * next response refills it. It then re-installs the load listener and sets the view to
     * refreshing.
     */
    private void init() {
        adapter = new MyIndentAdapter(getContext(), 0);
        //状态为  1我的订单--待付款
        adapter.setState(1);
        lvIndentunpaid.setAdapter(adapter);

        initCustomRefreshView();
    }

    /**
     * isAddMore true is a load-more page: on success the rows are appended, on failure nothing
     * changes. false is a refresh: on success the rows replace the list and the empty layout is
     * hidden, on failure the empty layout is shown.
     */
    public void getmyIndentUnpaidResult(boolean isAddMore, MyIndentEntity entity) {
        this.entity = entity;
        if (isAddMore) {
            if (entity.isSuccess()) {
                orderLists = entity.getEntity().getOrderList();
                adapter.addArrayCollect(orderLists);
            }
        } else {

            if (entity.isSuccess()) {
                orderLists = entity.getEntity().getOrderList();
                adapter.setArrayCollect(orderLists);
                emptyLayout.setVisibility(View.GONE);
            } else {

                emptyLayout.setVisibility(View.VISIBLE);
            }

        }
        // No more pages is signalled when page info is absent or reports the last page. complete()
        // and notifyDataSetChanged run on every response, so the indicator stops even after a
        // failure.
        if (entity==null||entity.getEntity()==null||entity.getEntity().getPage()==null||entity.getEntity().getPage().isLast()) {
            lvIndentunpaid.onNoMore();
        }
        lvIndentunpaid.complete();
        adapter.notifyDataSetChanged();
    }

    private void initCustomRefreshView() {
        lvIndentunpaid.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1 with isAddMore false, so its result replaces
                // the list.
                presenter.getmyIndentUnpaid(false, 1);
            }

            @Override
            public void onLoadMore() {
                // Next page is current page plus one, e.g. currentPage 2 requests page 3.
                if (null != entity && null != entity.getEntity()&&entity.getEntity().getPage()!=null) {
                    presenter.getmyIndentUnpaid(true, entity.getEntity().getPage().getCurrentPage() + 1);
                }

            }
        });
        lvIndentunpaid.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on each resume, so returning to this screen rebuilds the adapter and reloads.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mItemViewListClickReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
            mItemViewListClickReceiver = null;
        }
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
