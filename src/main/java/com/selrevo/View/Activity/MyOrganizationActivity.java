/*
 * Shows the current user's organizations in a paged list. onResume loads page 1 and replaces the
 * list, and the adapter's load-more callback requests the next page and appends it. Both paths
 * share currentPage and requestType, which the network callback reads to choose between replacing
 * and appending. On a failed load-more, the callback also undoes the page step. Each row shows a
 * logo, name and member count, and its button opens OrganizationHomeActivity for that
 * organization.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.selrevo.Entity.MyOrganizationEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.CircleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 类的作用：组织列表
 */

public class MyOrganizationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.rv_organization_list)
    RecyclerView rv_organization_list;
    /**
     * Read from local shared preferences in onCreate, defaulting to "0" when no user id is stored,
     * and sent as userId on every request.
     */
    private String currentuserid;
    private SharedPreferences sharedPreferences;
    private RvOrganizationAdapter rvOrganizationAdapter;
    /**
     * Values for requestType: normal replaces the list with the response, and more appends the
     * response to it.
     */
    private final int normal = 101;
    private final int more = 102;
    int requestType = normal;
    /**
     * The page last requested. It is incremented before a load-more request and decremented if
     * that request fails, so a retry asks for the same page again.
     */
    private int currentPage = 1;

    @Override
    protected String getPageName() {
        return "组织列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_organization;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields. They are null until this runs, so it must come before
        // the listener and adapter setup below.
        ButterKnife.bind(this);


        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modularTitle.setText("我的益商号");

        rv_organization_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. Rows arrive through setNewData or addData once a
        // response comes back.
        rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_list, null);

        rv_organization_list.setAdapter(rvOrganizationAdapter);

        // Registered with the RecyclerView so the adapter calls this when the user scrolls to the
        // end of the list.
        rvOrganizationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // requestType stays more until onResume reloads from page 1.
                requestType = more;
                // onResume always loads page 1, so the first load-more asks for page 2.
                currentPage = currentPage + 1;
                getMyOrganization(currentPage);

            }
        }, rv_organization_list);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, so this is the first load. It always reloads from page 1 and
        // replaces the list.
        requestType = normal;
        currentPage = 1;
        getMyOrganization(currentPage);
    }

    /**
     * Posts userId and a fixed page size of 10 to the URL built for the given page. The callback
     * runs later and reads requestType at response time. The parameter shadows the field, which is
     * why onError writes MyOrganizationActivity.this.currentPage.
     */
    private void getMyOrganization(int currentPage) {
        OkHttpUtils.post().url(URLConstant.getMyOrganization(currentPage))
                .addParams("userId", currentuserid)
                .addParams("pageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a failed load-more rolls back the page and shows the adapter's retry state.
                // A failed page-1 load leaves the list unchanged.
                if (requestType == more) {
                    MyOrganizationActivity.this.currentPage--;
                    rvOrganizationAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                MyOrganizationEntity myOrganizationEntity = gson.fromJson(response, MyOrganizationEntity.class);
                // A non-empty page is shown and paging continues. A null parse result or an empty
                // page calls loadMoreEnd, so no further load-more is triggered.
                if (myOrganizationEntity != null && myOrganizationEntity.getEntity().getData().size() > 0) {
                    fillData(myOrganizationEntity);
                    rvOrganizationAdapter.loadMoreComplete();
                } else {
                    rvOrganizationAdapter.loadMoreEnd();
                }

            }
        });
    }

    private void fillData(MyOrganizationEntity myOrganizationEntity) {

        List<MyOrganizationEntity.EntityBean.DataBean> dataBeanList = myOrganizationEntity.getEntity().getData();

        // requestType decides between replacing and appending, so a page-1 reload from onResume
        // discards any rows loaded earlier.
        if (requestType == normal) {
            rvOrganizationAdapter.setNewData(dataBeanList);
        } else if (requestType == more) {
            rvOrganizationAdapter.addData(dataBeanList);
        }

    }


    /**
     * Binds one organization per row of item_organization_list.
     */
    class RvOrganizationAdapter extends BaseQuickAdapter<MyOrganizationEntity.EntityBean.DataBean, BaseViewHolder> {

        public RvOrganizationAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyOrganizationEntity.EntityBean.DataBean item) {

            CircleImageView iv_icon_logo = helper.getView(R.id.iv_icon_logo);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_number = helper.getView(R.id.tv_number);
            Button btn_enter = helper.getView(R.id.btn_enter);

            // Glide loads the profile image in the background, with the request tied to this
            // activity.
            Glide.with(MyOrganizationActivity.this).load(item.getProfile()).into(iv_icon_logo);
            tv_name.setText(item.getName());

            tv_number.setText("成员数" + item.getCountMember() + "人");

            // A new listener is set on each bind because rows are reused. The final item captured
            // here is the data the row currently shows.
            btn_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(MyOrganizationActivity.this, OrganizationHomeActivity.class);
                    intent.putExtra("title", item.getName());
                    // OrganizationHomeActivity receives the organization's name as title and its
                    // id as organizationId.
                    intent.putExtra("organizationId", item.getId());
                    startActivity(intent);
                }
            });
        }
    }

}
