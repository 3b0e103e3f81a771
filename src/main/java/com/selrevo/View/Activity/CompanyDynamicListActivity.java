/*
 * Shows a paged list of one company's posts. onCreate reads the ids from the intent, sets up the
 * list and requests page 1, and the adapter's load-more hook requests the page after currentPage.
 * Each response is parsed with Gson, and fillData replaces the list on page 1 or appends on later
 * pages, then tells the adapter whether more pages remain. Network, parse and server errors show a
 * toast and only end the current load, so scrolling can trigger it again. Tapping a post passes it
 * as JSON to the detail screen and closes this screen.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.CompanyDynamicBean;
import com.selrevo.R;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 企业动态列表：按页加载一家公司的全部动态（companyDynamics），滑到底加载下一页；
 * 点一条进入动态详情（back_judge "1"：详情页关闭时再回到这个列表）。
 */
public class CompanyDynamicListActivity extends BaseActivity {

    /**
     * Company whose posts are requested; it is 0 when the intent carries no such extra.
     */
    private int shopInfoId;
    /**
     * Not used for loading; it is only forwarded to the detail screen.
     */
    private int YSH_id;
    /**
     * Last page actually shown. Only fillData changes it, so a failed load-more asks for the same
     * next page again.
     */
    private int currentPage = 1;
    private DynamicAdapter dynamicAdapter;

    /**
     * Builds the intent this screen reads in onCreate; the extra keys here must match the
     * getIntExtra calls there.
     */
    public static Intent getParamIntent(Context context, int shopInfoId, int YSH_id) {
        Intent intent = new Intent(context, CompanyDynamicListActivity.class);
        intent.putExtra("shopInfoId", shopInfoId);
        intent.putExtra("YSH_id", YSH_id);
        return intent;
    }

    @Override
    protected String getPageName() {
        return "企业动态列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_dynamic_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopInfoId = getIntent().getIntExtra("shopInfoId", 0);
        YSH_id = getIntent().getIntExtra("YSH_id", 0);
        ((TextView) findViewById(R.id.modular_title)).setText("企业动态");
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        RecyclerView dynamicRV = findViewById(R.id.rv_dynamic);
        dynamicRV.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter = new DynamicAdapter(null);
        dynamicRV.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            CompanyDynamicBean.Entity.Dynamic dynamic = dynamicAdapter.getData().get(position);
            // The post is sent as a JSON string, because the intent carries it as text.
            Intent intent = new Intent(context, CompanyDynamicDetailActivity.class);
            intent.putExtra(CompanyDynamicDetailActivity.EXTRA_COMPANY_DYNAMIC, new Gson().toJson(dynamic));
            intent.putExtra("back_judge", "1");
            intent.putExtra("YSH_id", YSH_id);
            startActivity(intent);
            // This screen finishes as the detail opens, so it is no longer on the back stack.
            finish();
        });
        // Asks for currentPage + 1; for example, after pages 1 and 2 are shown, the next scroll to
        // the bottom requests page 3.
        dynamicAdapter.setOnLoadMoreListener(() -> getCompanyDynamics(currentPage + 1), dynamicRV);
        getCompanyDynamics(1);
    }

    private void getCompanyDynamics(int page) {
        OkHttpUtils.get()
                .url(URLConstant.companyDynamics(shopInfoId, page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(context, "网络异常");
                        // loadMoreComplete rather than loadMoreEnd keeps load-more enabled, so the
                        // failed page can be requested again.
                        dynamicAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        CompanyDynamicBean bean;
                        try {
                            bean = new Gson().fromJson(s, CompanyDynamicBean.class);
                        } catch (Exception e) {
                            ToastUtil.show(context, "解析错误");
                            dynamicAdapter.loadMoreComplete();
                            return;
                        }
                        // A parsed body with success false shows the server's own message instead
                        // of filling the list.
                        if (!bean.success) {
                            ToastUtil.show(context, bean.message);
                            dynamicAdapter.loadMoreComplete();
                            return;
                        }
                        fillData(page, bean.entity);
                    }
                });
    }

    /**
     * entity may be null, and then newsList is null and loading ends. Example: with totalPageSize
     * 3, pages 1 and 2 call loadMoreComplete and page 3 calls loadMoreEnd.
     */
    private void fillData(int page, CompanyDynamicBean.Entity entity) {
        List<CompanyDynamicBean.Entity.Dynamic> newsList = entity == null ? null : entity.newsList;
        currentPage = page;
        if (page == 1) {
            dynamicAdapter.setNewData(newsList);
            if (newsList == null || newsList.isEmpty()) {
                // The empty view is only set for the first page; an empty later page just ends
                // loading and keeps the rows already shown.
                dynamicAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_data_layout_new, null));
            }
        } else if (newsList != null) {
            dynamicAdapter.addData(newsList);
        }
        // 最后一页（或这一页是空的）之后不再加载
        if (newsList == null || newsList.isEmpty() || entity.page == null || page >= entity.page.totalPageSize) {
            dynamicAdapter.loadMoreEnd();
        } else {
            dynamicAdapter.loadMoreComplete();
        }
    }

    class DynamicAdapter extends BaseQuickAdapter<CompanyDynamicBean.Entity.Dynamic, BaseViewHolder> {

        DynamicAdapter(@Nullable List<CompanyDynamicBean.Entity.Dynamic> data) {
            super(R.layout.item_lv_company_dynamic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyDynamicBean.Entity.Dynamic item) {
            helper.setText(R.id.tv_title, item.postTitle);
            // Shows only the first ten characters of createTime, so a yyyy-MM-dd HH:mm:ss value
            // keeps its yyyy-MM-dd part. Null or shorter values are passed through unchanged.
            helper.setText(R.id.tv_date, item.createTime == null || item.createTime.length() < 10
                    ? item.createTime : item.createTime.substring(0, 10));
        }
    }
}
