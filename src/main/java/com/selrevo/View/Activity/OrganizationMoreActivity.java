/*
 * Shows a paged list of organizations found for a search keyword taken from the launching intent,
 * and opens OrganizationHomeActivity for the row whose button is tapped. onCreate binds the views,
 * starts the page-1 request and attaches an adapter whose load-more listener requests the next
 * page. Each response is parsed with Gson and handed to fillData, which replaces the list while
 * requestType is normal and appends once it is more. requestType, currentPage and search are
 * shared by onCreate, the load-more listener and the network callbacks.
 */
package com.selrevo.View.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.customView.CircleImageView;
import com.selrevo.local.bean.SearchResultBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 更多组织
 */
public class OrganizationMoreActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;

    @BindView(R.id.rv_organization_list)
    RecyclerView rv_organization_list;

    private RvOrganizationAdapter rvOrganizationAdapter;
    /**
     * The two request-type values are only compared with each other through requestType, so they
     * just need to differ.
     */
    private final int normal = 0x065;
    private final int more = 0x066;
    /**
     * Set to more on the first load-more and never set back, so every later response is appended.
     */
    int requestType = normal;
    private int currentPage = 1;
    private ProgressDialog progressDialog;
    private String search;

    @Override
    protected String getPageName() {
        return "更多组织列表";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_organization;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binding. It must run before ivBack and
        // the other fields are used below, or they are null.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modularTitle.setText("更多益商号");

        // Null when the intent carries no search extra; it is passed unchanged into every page
        // request.
        search = getIntent().getStringExtra("search");

        Utils.showProgressDialog(progressDialog);

        // Issues page 1 before the adapter exists. The callbacks use rvOrganizationAdapter, so it
        // has to be assigned before any response is handled.
        netWorkingLabel_text_Service(search, 3, currentPage);

        rv_organization_list.setLayoutManager(new LinearLayoutManager(this));

        rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_list, null);

        rv_organization_list.setAdapter(rvOrganizationAdapter);

        // Fires when the list scrolls to its end. For example, after page 1 the page becomes 2,
        // and fillData appends that result.
        rvOrganizationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                currentPage++;
                // 获取更多数据
                netWorkingLabel_text_Service(search, 3, currentPage);
            }
        }, rv_organization_list);

    }

    /**
     * Posts the keyword, search type and page to the URL built by URLConstant.homeSearchPostMore;
     * the result comes back only through the callbacks below.
     */
    private void netWorkingLabel_text_Service(String text, int searchType, int page) {
        //根据关键字搜索信息
        OkHttpUtils
                .post()
                .url(URLConstant.homeSearchPostMore(text, searchType, page))
                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.exitProgressDialog(progressDialog);
                        // A failed request ends load-more, so the list stops asking for further
                        // pages.
                        rvOrganizationAdapter.loadMoreEnd();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Utils.exitProgressDialog(progressDialog);
                        Gson gson = new Gson();
                        SearchResultBean searchResultBean = gson.fromJson(response, SearchResultBean.class);
                        // An empty organization list ends loading instead of marking it complete.
                        // A non-empty list lets the adapter ask for the next page.
                        if (searchResultBean != null && searchResultBean.getEntity() != null && searchResultBean.getEntity().getOrgList().size() > 0) {

                            fillData(searchResultBean);
                            rvOrganizationAdapter.loadMoreComplete();
                        } else {
                            rvOrganizationAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void fillData(SearchResultBean searchResultBean) {
        List<SearchResultBean.EntityBean.OrgListBean> orgListBeanList = searchResultBean.getEntity().getOrgList();

        // Example: page 1 with 10 organizations replaces the list, and page 2 with 10 more is
        // appended, giving 20 rows.
        if (requestType == normal) {
            rvOrganizationAdapter.setNewData(orgListBeanList);
        } else if (requestType == more) {
            rvOrganizationAdapter.addData(orgListBeanList);
        }

    }


    class RvOrganizationAdapter extends BaseQuickAdapter<SearchResultBean.EntityBean.OrgListBean, BaseViewHolder> {
        public RvOrganizationAdapter(int layoutResId, @Nullable List<SearchResultBean.EntityBean.OrgListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResultBean.EntityBean.OrgListBean item) {
            CircleImageView iv_icon_logo = helper.getView(R.id.iv_icon_logo);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_number = helper.getView(R.id.tv_number);
            Button btn_enter = helper.getView(R.id.btn_enter);

            // Each row loads the organization's profile image with Glide and shows its name and
            // member count.
            Glide.with(OrganizationMoreActivity.this).load(item.getProfile()).into(iv_icon_logo);
            tv_name.setText(item.getName());
            tv_number.setText("成员数" + item.getCountMember() + "人");

            btn_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The home screen receives the organization's name as title and its id as
                    // organizationId.
                    Intent intent = new Intent(OrganizationMoreActivity.this, OrganizationHomeActivity.class);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("organizationId", item.getId());
                    startActivity(intent);
                }
            });
        }
    }
}
