/*
 * Shows a paged list of evaluations the current user has received, with pull-to-refresh and
 * load-more. onCreate starts the first request and then builds the adapter. initdata fetches the
 * page in currentPage and passes the parsed reply to getMyEvaluateListResult. That method stores
 * the page count and either replaces or extends the list, depending on isMore. The refresh and
 * load-more listeners set currentPage and isMore before each request, so those fields decide which
 * page is fetched and how its result is applied.
 */
package com.selrevo.View.Activity.my;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的评价
 */

public class MyEvaluate_Expert_Activity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.evaluate_pullLoadMoreRecyclerView)
    RecyclerView evaluatePullLoadMoreRecyclerView;

    /**
     * Created with no data; every list it shows comes from getMyEvaluateListResult, which replaces
     * or appends items.
     */
    private MyEvaluateAdapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Page sent by the next initdata call; starts at 1 and is reset to 1 on pull-to-refresh.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response; it stays 1 until one arrives, so load-more
     * ends at once unless the server reports more pages.
     */
    int totalPageSize = 1;
    /**
     * Chooses how the next result is applied: false replaces the list, while true appends to it
     * and closes the load-more footer.
     */
    boolean isMore = false;

    private String currentUserId;
    private SharedPreferences sharedPreferences;
    private boolean isHangJia;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myevaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // The spinner is turned on by hand for the first load because no swipe started it; both
        // callbacks in initdata turn it off.
        swipeRefreshLayout.setRefreshing(true);
        // Starts the page-1 request before the adapter below is built; its result is applied
        // later, in a network callback.
        initdata();
        modularTitle.setText("我收到的评价");
        isHangJia = sharedPreferences.getBoolean("isHangJia", false);
        currentUserId = sharedPreferences.getString("userid", "0");
        adapter = new MyEvaluateAdapter(null);
        evaluatePullLoadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        evaluatePullLoadMoreRecyclerView.setAdapter(adapter);
        // Example: with totalPageSize 3 and currentPage 2, reaching the end requests page 3 in
        // append mode; at page 3 the footer shows its end state and no request is sent.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (currentPage >= totalPageSize) {
                    adapter.loadMoreEnd();
                } else {
                    isMore = true;
                    currentPage = currentPage + 1;
                    initdata();
                }
            }
        }, evaluatePullLoadMoreRecyclerView);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both fields makes the next result replace the whole list, starting
                // again from page 1.
                currentPage = 1;
                isMore = false;
                initdata();
            }
        });


    }


    /**
     * Fetches one page of comments for the stored user id, using currentPage as it is at call
     * time, and feeds the parsed result or a failure into getMyEvaluateListResult.
     */
    private void initdata() {

        final String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // type=1 is fixed; only currentPage and the user id change between requests.
        String url="https://app.example/webapp/getHjcomment?currentPage="+currentPage+"&type=1&hangjiaUserid="+userid;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", "onError: "+e.toString() );
                swipeRefreshLayout.setRefreshing(false);
                getMyEvaluateListResult(false, null);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("onResponse", response );
                swipeRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                // Gson maps the JSON body straight to MyEvaluateEntity; a body that does not parse
                // throws here, before the list is touched.
                MyEvaluateEntity evaluateEntity = gson.fromJson(response, MyEvaluateEntity.class);
                // This passes true here. The network-error toast is reached through onError and
                // other callers.
                getMyEvaluateListResult(true, evaluateEntity);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    /**
     * When isConnect is false it shows the network-error toast and ignores entity; when it is
     * true, entity must be non-null. A server failure shows the server's message and leaves the
     * list and paging state unchanged.
     */
    public void getMyEvaluateListResult(boolean isConnect, MyEvaluateEntity entity) {
        if (isConnect) {
            if (entity.isSuccess()) {
                // Updated on every successful page so the load-more listener checks against the
                // latest count.
                totalPageSize = entity.getEntity().getTotalPageSize();
                List<MyEvaluateEntity.EntityBean.HjcommentListsBean> hjcommentLists = entity.getEntity().getHjcommentLists();
                // Each item gets a view type first, and the adapter uses that type to choose the
                // row layout.
                hjcommentLists = datasWorks(hjcommentLists);
                if (!isMore) {
                    adapter.setNewData(hjcommentLists);
                } else {
                    adapter.addData(hjcommentLists);
                    adapter.loadMoreComplete();
                }
            } else {
                ToastUtil.show(this, entity.getMessage());
            }
        } else {
            ToastUtil.show(this, "网络连接错误");
        }
    }


    /**
     * 处理数据：按类型设置条目布局
     */
    private List<MyEvaluateEntity.EntityBean.HjcommentListsBean> datasWorks(List<MyEvaluateEntity.EntityBean.HjcommentListsBean> datas) {
        // Sets the view type on each bean in place and copies the beans, in order, into a new
        // list: type 0 becomes view type 1 and any other type becomes 2. Example: types [0, 2, 0]
        // give view types [1, 2, 1].
        List<MyEvaluateEntity.EntityBean.HjcommentListsBean> newDatas = new ArrayList<>();
        for (MyEvaluateEntity.EntityBean.HjcommentListsBean data : datas) {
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
     * Two row layouts keyed by the view type set in datasWorks: 1 uses item_expert_evaluate_q and
     * 2 uses item_expert_evaluate_z.
     */
    public class MyEvaluateAdapter extends BaseMultiItemQuickAdapter<MyEvaluateEntity.EntityBean.HjcommentListsBean, BaseViewHolder> {
        public MyEvaluateAdapter(@Nullable List<MyEvaluateEntity.EntityBean.HjcommentListsBean> data) {
            super(data);
            addItemType(1, R.layout.item_expert_evaluate_q);
            addItemType(2, R.layout.item_expert_evaluate_z);

        }

        @Override
        protected void convert(BaseViewHolder helper, MyEvaluateEntity.EntityBean.HjcommentListsBean item) {

            // Both layouts get the name, comment, time and avatar; only view type 1 also fills in
            // a title. Each avatar path is appended to the fixed host prefix, with blue_logo as
            // the placeholder.
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setText(R.id.beforeText,"用户“ ");
                    helper.setText(R.id.title,item.getTitle());
                    helper.setText(R.id.name,item.getName());
                    helper.setText(R.id.content,item.getComment());
                    helper.setText(R.id.time,item.getAddtime());
                    ImageView headView = helper.getView(R.id.teacher_img);
                    MyGlideImageLoader.getInstance().displayImage("https://app.example/"+item.getImg(), R.mipmap.blue_logo, headView);
                    break;
                case 2:
                    helper.setText(R.id.beforeText,"用户“ ");
                    helper.setText(R.id.name,item.getName());
                    helper.setText(R.id.content,item.getComment());
                    helper.setText(R.id.time,item.getAddtime());
                    final ImageView headView2 = helper.getView(R.id.teacher_img);
                    MyGlideImageLoader.getInstance().displayImage("https://app.example/"  + item.getImg(), R.mipmap.blue_logo, headView2);
                    break;
                default:
                    break;
            }

        }
    }

}
