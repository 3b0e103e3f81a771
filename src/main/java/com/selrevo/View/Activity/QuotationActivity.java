/*
 * Lists one company's quotations or purchase orders, chosen by the "contentType" extra, with paged
 * loading from the server. onCreate reads the extras and the stored user id, fires the first page
 * request and wires list and button events. Each response goes through fillData, where requestType
 * decides whether rows replace or extend the list, and the load-more listener advances currentPage
 * before asking for the next page. The publish button is shown only when the signed-in user is the
 * list's owner, and it opens the matching publish screen.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.OfferProcurementListEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

//报价，采购
public class QuotationActivity extends BaseActivity {
    String name;
    private SharedPreferences sharedPreferences;
    /**
     * Id of the signed-in user from shared preferences, sent as the request header and compared
     * with userId.
     */
    String currentUserId;
    private ImageView fab_post;
    private LinearLayout iv_back;
    private RvAdapter rvAdapter;
    private RecyclerView allPostListRv;
    private String contentType;
    private TextView modular_title;
    private String companyName;
    private int shopInfoId;
    private int YSH_id;
    /**
     * Owner of the listed items, passed in by the caller.
     */
    private String userId;
    //列表请求
    private final int normal = 101;
    private final int more = 102;
    //当前请求类型
    int requestType = normal;
    /**
     * One-based page number; it is incremented before each load-more and decremented again if that
     * request fails.
     */
    private int currentPage = 1;

    /**
     * Returns the page title for QUOTATION or PURCHASE; for any other contentType it returns name
     * unchanged.
     */
    @Override
    protected String getPageName() {
        if (contentType.equals("QUOTATION")) {
            name = "报价单列表页";

        } else if (contentType.equals("PURCHASE")) {
            name = "采购单列表页";

        }

        return name;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_quotation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalStore localStore = new LocalStore(QuotationActivity.this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored.
        currentUserId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        Intent intent = getIntent();
        shopInfoId = intent.getIntExtra("shopInfoId", 0);
        contentType = intent.getStringExtra("contentType");
        companyName = intent.getStringExtra("companyName");
        userId = intent.getStringExtra("userId");
        YSH_id = intent.getIntExtra("YSH_id", 0);

        modular_title = (TextView) findViewById(R.id.modular_title);
        if (contentType.equals("QUOTATION")) {
            modular_title.setText("报价单");

        } else if (contentType.equals("PURCHASE")) {
            modular_title.setText("采购单");

        }
        iv_back = (LinearLayout) findViewById(R.id.ll_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        allPostListRv = (RecyclerView) findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(this));
        rvAdapter = new RvAdapter(R.layout.item_offerprocurement_list, null);
        allPostListRv.setAdapter(rvAdapter);
        // The first page is requested while requestType is still normal, so its rows replace the
        // empty list.
        getOfferProcurementList(currentPage);
        //设置监听事件
        event();

        fab_post = (ImageView) findViewById(R.id.fab_post);
        // Compares the stored user id with the owner id from the intent; only the owner sees the
        // publish button.
        if (!currentUserId.equals(userId)) {
            fab_post.setVisibility(View.GONE);
        } else {
            fab_post.setVisibility(View.VISIBLE);

        }
        // Both branches open the same publish screen with a title and contentType for the chosen
        // mode, then finish this list.
        fab_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contentType.equals("QUOTATION")) {
                    Intent intent = new Intent(QuotationActivity.this, EnterpriseDynamicQuotationActivity.class);
                    intent.putExtra("title", "报价单发布");
                    intent.putExtra("companyName", companyName);
                    intent.putExtra("shopInfoId", shopInfoId);
                    intent.putExtra("contentType", "QUOTATION");
                    intent.putExtra("YSH_id", YSH_id);

                    startActivity(intent);
                    finish();
                } else if (contentType.equals("PURCHASE")) {
                    Intent intent = new Intent(QuotationActivity.this, EnterpriseDynamicQuotationActivity.class);
                    intent.putExtra("title", "采购单发布");
                    intent.putExtra("companyName", companyName);
                    intent.putExtra("shopInfoId", shopInfoId);
                    intent.putExtra("contentType", "PURCHASE");
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    private void event() {

        // Opens the detail screen for the tapped item, passing its own content type and id
        // together with the owner and YSH_id.
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OfferProcurementListEntity.EntityBean.DataBean dataBean = (OfferProcurementListEntity.EntityBean.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(QuotationActivity.this, QuotationDetailActivity.class);
                intent.putExtra("contentType", dataBean.getContentType());
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("userId", userId);
                intent.putExtra("back_judge", "0");
                intent.putExtra("YSH_id", YSH_id);
                startActivity(intent);
            }

        });
        // The RecyclerView is passed so the adapter can trigger this when the user scrolls to the
        // end.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Mode and page are changed before the call so the callback appends rows and can
                // roll the page back on failure.
                requestType = more;
                currentPage += 1;
                getOfferProcurementList(currentPage);

            }
        }, allPostListRv);

    }


    /**
     * Fetches one page filtered by company and content type. Non-empty results are shown and the
     * load-more footer reset; an empty page ends loading and, on page 1, shows the empty layout.
     * The parameter shadows the field, so the callback sees the page that was requested.
     */
    public void getOfferProcurementList(final int currentPage) {

        OkHttpUtils
                .get()
                .addHeader("userId", currentUserId)
                .url(URLConstant.getOfferProcurementList(currentPage))
                .addParams("companyId", String.valueOf(shopInfoId))
                .addParams("contentType", contentType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // Only a failed load-more rolls back the page field, so the next scroll
                        // retries the same page; e.g. page 3 fails, the field goes from 3 back to
                        // 2, and the next request is 3 again.
                        if (requestType == more) {
                            QuotationActivity.this.currentPage -= 1;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        OfferProcurementListEntity offerProcurementListEntity = gson.fromJson(response, OfferProcurementListEntity.class);
                        // The empty check needs both the entity and its data list to be non-null.
                        if (offerProcurementListEntity != null && offerProcurementListEntity.getEntity().getData().size() > 0) {
                            fillData(offerProcurementListEntity);
                            rvAdapter.loadMoreComplete();

                        } else {
                            // Later empty pages only end loading, so rows already shown stay on
                            // screen.
                            if (currentPage == 1) {
                                View emptyView = LayoutInflater.from(QuotationActivity.this).inflate(R.layout.empty_data_layout_new, null);
                                rvAdapter.setEmptyView(emptyView);
                            }
                            rvAdapter.loadMoreEnd();

                        }


                    }
                });

    }

    /**
     * Replaces the rows in normal mode and appends them in more mode.
     */
    private void fillData(OfferProcurementListEntity offerProcurementListEntity) {
        List<OfferProcurementListEntity.EntityBean.DataBean> dataBeanList = offerProcurementListEntity.getEntity().getData();
        if (requestType == normal) {
            rvAdapter.setNewData(dataBeanList);
        } else if (requestType == more) {
            rvAdapter.addData(dataBeanList);
        }
    }

    /**
     * Row binder whose labels and figure depend on each item's own content type.
     */
    class RvAdapter extends BaseQuickAdapter<OfferProcurementListEntity.EntityBean.DataBean, BaseViewHolder> {
        public RvAdapter(int layoutResId, @Nullable List<OfferProcurementListEntity.EntityBean.DataBean> data) {
            // The fixed item layout is passed to the base class whatever layoutResId is.
            super(R.layout.item_offerprocurement_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfferProcurementListEntity.EntityBean.DataBean item) {

            TextView tv_company_name = helper.getView(R.id.tv_company_name);
            TextView tv1 = helper.getView(R.id.tv1);
            TextView tv3 = helper.getView(R.id.tv3);

            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_model = helper.getView(R.id.tv_model);
            TextView tv_number = helper.getView(R.id.tv_number);
            TextView tv_telephone = helper.getView(R.id.tv_telephone);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_adress = helper.getView(R.id.tv_adress);
            CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.customRoundAngleImageView);

            if (item.getContentType().equals("QUOTATION")) {

                tv_company_name.setText("报价单");
                tv1.setText("货品名称");
                tv3.setText("采购单价");
                // Prices longer than eight characters are cut to the first eight; e.g.
                // "123456.789" shows as "123456.7".
                if (item.getPrice().length() <= 8) {
                    tv_number.setText(item.getPrice());
                } else {
                    tv_number.setText((item.getPrice()).substring(0, 8));
                }

            } else if (item.getContentType().equals("PURCHASE")) {
                tv_company_name.setText("采购单");
                tv1.setText("采购货品");
                tv3.setText("采购数量");
                // Purchase rows show the quantity where quotation rows show the price.
                tv_number.setText(item.getQuantity());

            }
            tv_name.setText(item.getName());
            tv_model.setText(item.getSpecification());
            tv_telephone.setText(item.getMobile());
            // Drops the last three characters of the creation time; e.g. a 19-character timestamp
            // is shown as its first 16.
            tv_time.setText(item.getCreateTime().substring(0, item.getCreateTime().length() - 3));
            tv_adress.setText(item.getCity());
            // Hidden first because rows are recycled; it becomes visible again only when the item
            // has at least one image.
            customRoundAngleImageView.setVisibility(View.GONE);
            // Only the first image's URL is loaded as the row thumbnail.
            if (CollectionUtil.isNotEmpty(item.getImgList())) {
                if (item.getImgList().size() == 0) {
                    customRoundAngleImageView.setVisibility(View.GONE);

                } else if (item.getImgList().size() > 0) {
                    customRoundAngleImageView.setVisibility(View.VISIBLE);
                    MyGlideImageLoader.getInstance().displayImage(item.getImgList().get(0).getUrl(), customRoundAngleImageView);
                }
            } else {
                customRoundAngleImageView.setVisibility(View.GONE);
            }

        }
    }
}
