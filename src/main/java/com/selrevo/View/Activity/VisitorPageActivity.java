/*
 * Shows a paged list of visit records for the domain and ip passed in through the Intent. onCreate
 * reads the extras, sets up the list and adapter, and requests page 1. The adapter's load-more
 * callback raises currentPage and requests the next page. Each response is parsed with Gson, and
 * requestType, which the listener and callbacks share, decides whether fillData replaces the list
 * or appends to it. An absent or empty response ends load-more, and a failed load-more rolls the
 * page counter back.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.selrevo.Entity.VisitorPageEntity;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class VisitorPageActivity extends BaseActivity {
    /**
     * normal and more are the only values requestType takes; fillData replaces the list for normal
     * and appends to it for more.
     */
    private final int normal = 101;
    private final int more = 102;
    int requestType = normal;
    /**
     * Page number last requested; it starts at 1 to match the first request in onCreate and is
     * stepped back when a load-more fails.
     */
    private int currentPage = 1;
    private String domain;
    private String ip;
    private RvAdapter rvAdapter;
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.modularTitleTV)
    TextView modularTitleTV;
    @BindView(R.id.allPostListRv)
    RecyclerView allPostListRv;

    @Override
    protected String getPageName() {
        return "访问页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before the bound views are used below, since those fields are null
        // until then.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        domain = intent.getStringExtra("domain");
        ip = intent.getStringExtra("ip");


        modularTitleTV.setText("访客页面");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        allPostListRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first response fills it through setNewData.
        rvAdapter = new RvAdapter(R.layout.item_visitor_page, null);
        allPostListRv.setAdapter(rvAdapter);


        // The first request asks for page 1 while requestType is still normal, so its result
        // replaces the list.
        getVisitors_list_detail(domain, ip, 1);


        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // requestType is switched before the request so that the response appends; for
                // example, after page 1 the first load-more asks for page 2.
                requestType = more;
                currentPage++;
                getVisitors_list_detail(domain, ip, currentPage);
            }
        }, allPostListRv);

    }


    /**
     * Posts domain, ip and page number as form parameters and reports the outcome to the adapter's
     * load-more state; the callbacks read the fields requestType and currentPage, not this
     * parameter.
     */
    private void getVisitors_list_detail(String domain, String ip, int currentPage) {
        OkHttpUtils
                .post()
                .url("https://app.visitor-service.example/webapp/op/beibei/site/visit/detail")
                .addParams("domain", domain)
                .addParams("ip", ip)
                .addParams("currentPage", currentPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络异常");
                        // Only a failed load-more undoes the page increment, for example from 3
                        // back to 2, so that the next load-more asks for page 3 again.
                        if (requestType == more) {
                            VisitorPageActivity.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        VisitorPageEntity visitorPageEntity = gson.fromJson(response, VisitorPageEntity.class);
                        // A null parse result or an empty entity list is taken as the end of the
                        // data, and this applies to the first page as well.
                        if (visitorPageEntity == null || visitorPageEntity.getEntity().size() <= 0) {
                            rvAdapter.loadMoreEnd();
                        } else {
                            fillData(visitorPageEntity);
                            rvAdapter.loadMoreComplete();
                        }

                    }
                });


    }

    /**
     * Chooses between replacing and appending by requestType, so it must run after the field has
     * been set for the current request.
     */
    private void fillData(VisitorPageEntity visitorPageEntity) {
        List<VisitorPageEntity.EntityBean> entityBeanList = visitorPageEntity.getEntity();
        if (requestType == normal) {
            rvAdapter.setNewData(entityBeanList);
        } else if (requestType == more) {
            rvAdapter.addData(entityBeanList);
        }
    }

    class RvAdapter extends BaseQuickAdapter<VisitorPageEntity.EntityBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<VisitorPageEntity.EntityBean> data) {
            super(R.layout.item_visitor_page, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, VisitorPageEntity.EntityBean item) {

            // Each row shows the url, time and duration of one visit, each after a fixed label.
            TextView tv_1 = helper.getView(R.id.tv_1);
            tv_1.setText("访问页面："+item.getUrl());

            TextView tv_2 = helper.getView(R.id.tv_2);
            tv_2.setText("访问时间："+item.getTime());

            TextView tv_3 = helper.getView(R.id.tv_3);
            tv_3.setText("停留时长："+item.getDuration());

        }
    }
}
