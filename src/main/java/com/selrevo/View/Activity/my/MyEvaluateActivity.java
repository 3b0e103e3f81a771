/*
 * Lists the user's comments in a RecyclerView with pull-to-refresh and load-more, fetching pages
 * by number through MyEvaluatePresenter. currentPage, isMore and totalPageSize are shared by the
 * two listeners and getMyEvaluateListResult. Refresh resets to page 1 in replace mode. Load-more
 * advances the page and switches to append mode. Each successful result updates totalPageSize.
 * Before display, each item gets a view type from its type field, and the nested adapter uses that
 * to pick one of two layouts.
 */
package com.selrevo.View.Activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.MyEvaluateEntity;
import com.selrevo.Presenter.MyEvaluatePresenter;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluateActivity extends BaseActivity {

    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.evaluate_pullLoadMoreRecyclerView)
    RecyclerView evaluatePullLoadMoreRecyclerView;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    private MyEvaluateAdapter adapter;
    /**
     * The 1-based number of the last page requested.
     */
    private int currentPage = 1;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    MyEvaluatePresenter presenter;
    /**
     * Load-more stops once currentPage reaches this. Each successful response sets it.
     */
    int totalPageSize = 1;
    /**
     * When true the next result is appended; when false it replaces all rows.
     */
    boolean isMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myevaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        modularTitle.setText("我的评论");

        presenter = new MyEvaluatePresenter(this);

        adapter = new MyEvaluateAdapter(null);
        evaluatePullLoadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        evaluatePullLoadMoreRecyclerView.setAdapter(adapter);

        // The indicator is turned on by hand because the first load is started directly below, not
        // through the refresh listener.
        swipeRefreshLayout.setRefreshing(true);

        presenter.getMyEvaluateList(currentPage);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with totalPageSize 3, currentPage 3 ends load-more, while currentPage 2
                // requests page 3.
                if (currentPage >= totalPageSize) {
                    adapter.loadMoreEnd();
                } else {
                    // isMore is set before the request so the result is appended, not swapped in.
                    isMore = true;
                    currentPage += 1;
                    presenter.getMyEvaluateList(currentPage);
                }
            }
        }, evaluatePullLoadMoreRecyclerView);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both makes the response replace every row from page 1.
                currentPage = 1;
                isMore = false;
                presenter.getMyEvaluateList(currentPage);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void getMyEvaluateListResult(boolean isConnect, MyEvaluateEntity entity) {
        // The indicator is cleared in every outcome, including network and server errors.
        swipeRefreshLayout.setRefreshing(false);
        if (isConnect) {
            if (entity.isSuccess()) {
                // totalPageSize is updated from each successful response before its rows are
                // applied.
                totalPageSize = entity.getEntity().getTotalPageSize();
                List<MyEvaluateEntity.EntityBean.HjcommentListsBean> hjcommentLists = entity.getEntity().getHjcommentLists();
                hjcommentLists = datasWorks(hjcommentLists);
                // Any successful page with no rows hides the list container, whether it replaces
                // or appends.
                if (hjcommentLists.size() == 0) {
                    swipeRefreshLayout.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                } else {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    ll_nodata.setVisibility(View.GONE);
                }
                if (!isMore) {
                    adapter.setNewData(hjcommentLists);
                } else {
                    adapter.addData(hjcommentLists);
                    // loadMoreComplete lets the adapter request the next page again.
                    adapter.loadMoreComplete();
                }
            } else {
                ToastUtil.show(MyEvaluateActivity.this, entity.getMessage());
            }
        } else {
            ToastUtil.show(MyEvaluateActivity.this, "网络连接错误");
        }
    }

    /**
     * Returns a new list holding the same item objects, each given an item type from its type
     * field. Example: type 0 becomes item type 1; type 3 becomes item type 2.
     */
    private List<MyEvaluateEntity.EntityBean.HjcommentListsBean> datasWorks(List<MyEvaluateEntity.EntityBean.HjcommentListsBean> datas) {
        List<MyEvaluateEntity.EntityBean.HjcommentListsBean> newDatas = new ArrayList<>();
        for (MyEvaluateEntity.EntityBean.HjcommentListsBean data : datas) {
            // type 0 uses item layout 1, every other type uses item layout 2
            if (data.getType() == 0) {
                data.setItemType(1);
            } else {
                data.setItemType(2);
            }
            newDatas.add(data);
        }
        return newDatas;
    }


    /**
     * Two layouts: item type 1 also shows a title, and item type 2 leaves it out.
     */
    public class MyEvaluateAdapter extends BaseMultiItemQuickAdapter<MyEvaluateEntity.EntityBean.HjcommentListsBean, BaseViewHolder> {

        public MyEvaluateAdapter(@Nullable List<MyEvaluateEntity.EntityBean.HjcommentListsBean> data) {
            super(data);
            //添加多個布局類型
            addItemType(1, R.layout.item_expert_evaluate_q);
            addItemType(2, R.layout.item_expert_evaluate_z);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyEvaluateEntity.EntityBean.HjcommentListsBean item) {
            // The default branch is never reached through datasWorks, which only assigns 1 or 2.
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.title, item.getTitle());
                    helper.setText(R.id.name, item.getName());
                    helper.setText(R.id.content, item.getComment());
                    helper.setText(R.id.time, item.getAddtime());
                    ImageView headView = helper.getView(R.id.teacher_img);
                    // The image path is appended to a fixed base address, and R.mipmap.blue_logo
                    // is passed to the loader as the fallback image.
                    MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getImg(), R.mipmap.blue_logo, headView);
                    break;
                case 2:
                    helper.setText(R.id.name, item.getName());
                    helper.setText(R.id.content, item.getComment());
                    helper.setText(R.id.time, item.getAddtime());
                    ImageView headView1 = helper.getView(R.id.teacher_img);
                    MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getImg(), R.mipmap.blue_logo, headView1);
                    break;
                default:
                    break;
            }
        }
    }
}
