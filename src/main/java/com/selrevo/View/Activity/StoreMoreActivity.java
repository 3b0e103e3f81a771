/*
 * Shows a paged list of shops matching a search term passed in the launching intent, under a fixed
 * title with a back button that finishes the activity. onCreate builds the list and fetches page
 * 1. Scrolling to the end asks netWorkingLabel_text_Service for the next page, and its callback
 * hands the parsed shop list to fillData, which replaces or appends rows and tells the adapter
 * whether more pages remain. The field currentPage is shared by the load-more listener and
 * fillData, so it must already hold the requested page when a response arrives. Tapping a row's
 * button opens that shop's details screen.
 */
package com.selrevo.View.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.ShopInfoDetailsActivity;
import com.selrevo.local.bean.SearchResultBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreMoreActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RvAdapter2 rvAdapter2;
    private LinearLayout iv_back;
    private TextView modular_title;
    /**
     * Page last requested. It stays 1 until load-more advances it, and fillData reads it to choose
     * between replacing and appending rows.
     */
    private int currentPage = 1;
    private String search;
    private ProgressDialog progressDialog;

    @Override
    protected String getPageName() {
        return "本地顶部搜索更多信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(StoreMoreActivity.this);
        iv_back = ((LinearLayout) findViewById(R.id.iv_back));
        modular_title = ((TextView) findViewById(R.id.modular_title));
        modular_title.setText("更多企业信息");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list starts with no data; rows arrive only through fillData.
        rvAdapter2 = new RvAdapter2(R.layout.item_merchants_shop, null);
        recyclerView.setAdapter(rvAdapter2);
        // This may be null if the intent carries no "search" extra; it is handed to
        // URLConstant.homeSearchPostMore as is.
        search = getIntent().getStringExtra("search");
        // The dialog is dismissed in both the error and the response callback, so either outcome
        // closes it.
        Utils.showProgressDialog(progressDialog);
        // The second argument is the search type, fixed at 1 here and on every later page.
        netWorkingLabel_text_Service(search, 1, currentPage);
        //给RecycleView中的每一项的指定子控件添加点击事件
        rvAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchResultBean.EntityBean.ShopListBean> shopListBeans = rvAdapter2.getData();
                switch (view.getId()) {
                    case R.id.zuxun_bt:
                        Intent intent = new Intent(context, ShopInfoDetailsActivity.class);
                        // position indexes the adapter's current data, so the shop id is read from
                        // the same list the tapped row was bound from.
                        intent.putExtra("shopInfoId", shopListBeans.get(position).getShopInfoId());
                        startActivity(intent);
                        break;

                }
            }
        });

        //上拉加载
        rvAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The pre-increment stores the new page before the request goes out, so fillData
                // sees a value above 1 and appends. For example, after page 1 the first load-more
                // sends page 2.
                netWorkingLabel_text_Service(search, 1, ++currentPage);
            }
        }, recyclerView);
    }

    //首页模糊查询接口
    private void netWorkingLabel_text_Service(String search, int searchType, int currentPage) {
        OkHttpUtils.post()
                .url(URLConstant.homeSearchPostMore(search, searchType, currentPage))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.exitProgressDialog(progressDialog);
                        // A network failure ends paging so the load-more footer does not keep
                        // spinning; currentPage keeps the failed page number.
                        rvAdapter2.loadMoreEnd();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Utils.exitProgressDialog(progressDialog);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean. That is caught below, where paging is ended.
                            boolean success = jsonObject.getBoolean("success");
                            // A false "success" also ends paging and leaves the rows already shown
                            // untouched.
                            if (success) {
                                Gson gson = new Gson();
                                SearchResultBean searchResultBean = gson.fromJson(response, SearchResultBean.class);
                                //刷新数据
                                fillData(searchResultBean.getEntity().getShopList());
                            } else {
                                rvAdapter2.loadMoreEnd();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            rvAdapter2.loadMoreEnd();
                        }

                    }
                });
    }

    //刷新列表
    private void fillData(List<SearchResultBean.EntityBean.ShopListBean> shopListBeans) {
        // Page 1 replaces the whole list, even when the list is null; later pages append only a
        // non-null list.
        if (currentPage == 1) {
            rvAdapter2.setNewData(shopListBeans);
        } else if (shopListBeans != null) {
            rvAdapter2.addData(shopListBeans);
        }
        // An empty or null page stops paging. For example, page 3 returning [] adds nothing and
        // calls loadMoreEnd.
        if (shopListBeans != null && shopListBeans.size() > 0) {
            rvAdapter2.loadMoreComplete();
        } else {
            rvAdapter2.loadMoreEnd();
        }
    }

    /**
     * Binds one shop per row: a thumbnail, the name in either a WebView (VIP) or a plain TextView,
     * and the service count. The row button is registered for the activity's child-click listener.
     */
    class RvAdapter2 extends BaseQuickAdapter<SearchResultBean.EntityBean.ShopListBean, BaseViewHolder> {
        public RvAdapter2(int resId, @Nullable List data) {
            super(resId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResultBean.EntityBean.ShopListBean item) {

            CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.service_pic);

            // A thumbnail containing "https" is used as is. Any other value, including an empty
            // one, is treated as a path and prefixed with the site's base address, so "img/a.png"
            // becomes base + "img/a.png".
            if (!TextUtils.isEmpty(item.getCompanyThumbnail())) {
                if (item.getCompanyThumbnail().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(item.getCompanyThumbnail(), R.drawable.placeholder, customRoundAngleImageView);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.shopsite.example/" + item.getCompanyThumbnail(), R.drawable.placeholder, customRoundAngleImageView);
                }
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://app.shopsite.example/" + item.getCompanyThumbnail(), R.drawable.placeholder, customRoundAngleImageView);
            }

            WebView viewWebVeiw = (WebView) helper.getView(R.id.webview);

            TextView textView = (TextView) helper.getView(R.id.content1);

            // Both views are set on every bind because row holders are recycled; a holder last
            // used for a VIP shop would otherwise keep its WebView showing.
            if (item.isVip()) {
                viewWebVeiw.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);

                // htmlEncode makes characters such as < and & in the name display as text instead
                // of being parsed as markup; a null name is shown as the word null.
                String shopInfoName = item.getShopInfoName() == null ? "null" : TextUtils.htmlEncode(item.getShopInfoName());
                String html = "<div style=\"line-height: 14px; font-size: 14px; box-sizing: border-box;\"> " + shopInfoName +
                        "<image style=\"width: 25px; height: 12px;margin-left:4px;\" src=\"https://cdn.shopsite.example/images/static/icons/vip/logo.png\"></image></div>";

                String data = "<html><body style='margin:0;padding:0'>" + html + "</body></html>";

                viewWebVeiw.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }else {
                viewWebVeiw.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                helper.setText(R.id.content1, item.getShopInfoName());
            }
            helper.setText(R.id.content2, "共" + item.getProductNum() + "个服务");
            // Without this registration, taps on the row button would not reach the activity's
            // OnItemChildClickListener.
            helper.addOnClickListener(R.id.zuxun_bt);
        }
    }
}
