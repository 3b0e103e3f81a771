/*
 * Shows a paged list of a shop's visitors. The shop id arrives as an intent extra, page 1 is
 * posted to the server on create, and the adapter's load-more hook requests each later page. Each
 * response is parsed with Gson into MyVisitorsEntity, and fillData then replaces or appends rows
 * depending on requestType. The adapter is told whether loading succeeded, failed or reached the
 * end. currentPage and requestType are shared by the load-more listener and the network callbacks.
 * A failed page rolls currentPage back, so the next load-more asks for the same page again.
 * Tapping a row opens either a chat or a shop detail screen.
 */
package com.selrevo.local.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.MyVisitorsEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.customView.CircleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 我的访客记录
 */
public class MyVisitorsActivity extends BaseActivity {

    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    /**
     * Looked up by hand with findViewById rather than bound, so it is only set once onCreate has
     * run.
     */
    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    /**
     * Read from the intent extra of the same name, 0 when that extra is missing, and sent
     * unchanged in every page request.
     */
    private int shopInfoId;
    @Override
    protected String getPageName() {
        return "我的访客";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_visitors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, which are used right below, so it has to come before any of
        // them.
        ButterKnife.bind(this);
        shopInfoId = getIntent().getIntExtra("shopInfoId", 0);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modularTitle.setText("我的访客");


        allPostListRv = (RecyclerView) findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data. The constructor ignores its layout argument and always inflates
        // item_visitors.
        rvAdapter = new RvAdapter(R.layout.item_visitors, null);
        allPostListRv.setAdapter(rvAdapter);
        // First load: currentPage is 1 and requestType is normal, so the result replaces the list
        // and decides whether the empty view shows.
        getMyVisitors(shopInfoId, currentPage);
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Switching to more makes fillData append. Nothing shown sets it back to normal.
                // The page number moves forward before the request, and the error paths undo that.
                requestType = more;
                currentPage++;
                getMyVisitors(shopInfoId, currentPage);
            }
        }, allPostListRv);


        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row's bean straight from the adapter's data, so position must index
                // the same list the adapter shows.
                MyVisitorsEntity.EntityBean.DataBean dataBean = (MyVisitorsEntity.EntityBean.DataBean) adapter.getData().get(position);
                // A company id of 0 opens a chat with the visitor's IM user id. Any other value
                // opens the shop details for that company id.
                if (dataBean.getUserCompanyId() == 0){
                    Intent intent = new Intent(MyVisitorsActivity.this, ShopZiXunChatActivity.class);
                    intent.putExtra("targetId", dataBean.getImUserId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(context, ShopInfoDetailsActivity.class);
                    intent.putExtra("shopInfoId", dataBean.getUserCompanyId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds one visitor bean to one item_visitors row. convert runs each time a row is shown,
     * recycled rows included, so every branch sets each view it touches.
     */
    class RvAdapter extends BaseQuickAdapter<MyVisitorsEntity.EntityBean.DataBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<MyVisitorsEntity.EntityBean.DataBean> data) {
            super(R.layout.item_visitors, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyVisitorsEntity.EntityBean.DataBean item) {
            CircleImageView iv_my_headimg = helper.getView(R.id.iv_my_headimg);
            // The avatar path from the bean is appended to a fixed base URL, with the my_user
            // drawable as the placeholder.
            MyGlideImageLoader.getInstance().displayImage("https://app.shop.example/" + item.getUserProfile(), R.mipmap.my_user, iv_my_headimg);
            // An empty or null name writes an empty string, so a recycled row does not keep the
            // previous visitor's name.
            if (!TextUtils.isEmpty(item.getUserName())) {
                helper.setText(R.id.visitors_name, item.getUserName());
            } else {
                helper.setText(R.id.visitors_name, "");
            }
            // Keeps only the text before the first space of createTime, so a value such as "A B"
            // shows as "A".
            helper.setText(R.id.visitors_time, item.getCreateTime().substring(0, item.getCreateTime().indexOf(" ")));

            // Rows without a company hide the fl frame. Other rows show it, with the company name
            // prefixed by six spaces.
            if (item.getUserCompanyId() == 0) {
                helper.setVisible(R.id.fl, false);

            } else {
                helper.setVisible(R.id.fl, true);
                helper.setText(R.id.visitors_company_name, "      " + item.getUserCompanyName());
            }

        }
    }

    /**
     * Request kinds read by fillData: normal replaces the list and more appends to it.
     */
    private final int normal = 101;
    private final int more = 102;
    int requestType = normal;
    /**
     * Number of the last requested page, starting at 1. Load-more advances it and failures roll it
     * back.
     */
    private int currentPage = 1;

    /**
     * Posts a request for one page. The parameter currentPage shadows the field, so the callbacks
     * test the page this call asked for and write the field through MyVisitorsActivity.this.
     */
    public void getMyVisitors(int shopInfoId, final int currentPage) {
        OkHttpUtils
                .post()
                .url(URLConstant.getMyVisitors(shopInfoId, currentPage))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // Rolls the field back so the next load-more retries the same page. For
                        // example, a failed page 3 sets it to 2, and the next load-more asks for 3
                        // again. Page 1 is left as it is.
                        if (currentPage > 1) {
                            MyVisitorsActivity.this.currentPage = currentPage - 1;
                        }
                        rvAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            MyVisitorsEntity myVisitorsEntity = gson.fromJson(response, MyVisitorsEntity.class);
                            // Only the first page decides the empty view: it is shown when parsing
                            // gave null or an empty data list, and hidden otherwise.
                            if (currentPage == 1) {
                                if (myVisitorsEntity != null && myVisitorsEntity.getEntity().getData().size() > 0) {
                                    ll_nodata.setVisibility(View.GONE);
                                } else {
                                    ll_nodata.setVisibility(View.VISIBLE);
                                }
                            }
                            // A non-empty page is shown and load-more stays active. An empty or
                            // null result calls loadMoreEnd, which stops further load-more
                            // requests.
                            if (myVisitorsEntity != null && myVisitorsEntity.getEntity().getData().size() > 0) {
                                fillData(myVisitorsEntity);
                                rvAdapter.loadMoreComplete();
                            } else {
                                rvAdapter.loadMoreEnd();
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or reading the result shows the empty
                            // view on page 1. On later pages it rolls the page back so a retry
                            // asks for that page again.
                            if (currentPage == 1) {
                                ll_nodata.setVisibility(View.VISIBLE);
                            } else {
                                MyVisitorsActivity.this.currentPage = currentPage - 1;
                            }
                            rvAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Chooses between replacing and appending by requestType, not by page number.
     */
    private void fillData(MyVisitorsEntity myVisitorsEntity) {
        List<MyVisitorsEntity.EntityBean.DataBean> dataBeanList = myVisitorsEntity.getEntity().getData();
        if (requestType == normal) {
            rvAdapter.setNewData(dataBeanList);
        } else if (requestType == more) {
            rvAdapter.addData(dataBeanList);
        }
    }
}
