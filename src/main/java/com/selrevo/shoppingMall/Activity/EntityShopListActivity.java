/*
 * Lists shops fetched from the shop endpoint in a vertical list with pull-to-refresh and a
 * load-more footer. Each row shows a shop name and address. Tapping a row opens a details dialog.
 * Tapping its call button checks the CALL_PHONE permission and then dials the shop's number. As in
 * the other list screens, the state field decides in FillData whether a reply replaces the rows or
 * is appended to them.
 */
package com.selrevo.shoppingMall.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.DetailsDialog;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.shoppingMall.Bean.EntityShopBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityShopListActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView entityShopRv;
    private Entity_Shop_Adapter entity_shop_adapter;
    private TextView tvTitle;
    private LinearLayout ivBack;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the list last used to replace the adapter's data.
     */
    List<EntityShopBean.EntityBean.ShopListBean> shopListBeans;
    private final int STATE_NORMAL = 11;
    private final int STATE_REFRESH = 22;
    private final int STATE_MORE = 33;
    private int state = STATE_NORMAL;
    private int page_num = 1;
    /**
     * No value is set in this class, so it stays at 0, which governs the load-more check below.
     */
    private int totalPageSize;
    private CheckPermissionManager manager;

    @Override
    protected String getPageName() {
        return "实体店";
    }

    @Override
    public int getLayoutId() {
        return R.layout.entity_shop_activity_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any row click so the call handler can use it.
        manager = new CheckPermissionManager(this);
        // initView creates the adapter that event attaches listeners to, so it must run first; the
        // spinner is turned on before the first request.
        initView();
        swipeRefreshLayout.setRefreshing(true);
        event();
        initData();
    }

    private void initData() {
        // Sends no page or filter parameters, so every call asks for the same list whatever
        // page_num holds.
        OkHttpUtils.post()
                .url("https://app.mall.example//goods/getShop?")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A failure only stops the spinner; the adapter and its load-more footer
                        // are left unchanged.
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        Log.e("FanJava", "我的账户联网成功==" + response);

                        //解析数据
                        parseData(response);

                    }
                });
    }

    /**
     * Only JSONException is caught, which covers a body that is not JSON or lacks message or
     * success. A false success leaves the list as it was.
     */
    private void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                EntityShopBean entityShopBean = new Gson().fromJson(response, EntityShopBean.class);
                FillData(entityShopBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty shop list ends load-more and returns, even on a refresh, so rows already shown
     * stay. Otherwise it replaces the rows (first load or refresh) or appends them (load-more),
     * then closes the loading footer.
     */
    private void FillData(EntityShopBean entityShopBean) {
        if (entityShopBean.getEntity().getShopList().size() <= 0) {
            entity_shop_adapter.loadMoreEnd();
            return;
        }
        if (state == STATE_REFRESH || state == STATE_NORMAL) {
            shopListBeans = entityShopBean.getEntity().getShopList();
            entity_shop_adapter.setNewData(shopListBeans);
        } else if (state == STATE_MORE) {
            if (entity_shop_adapter != null) {
                entity_shop_adapter.addData(entityShopBean.getEntity().getShopList());
            }
        }
        // Runs after both branches so the footer never stays in its loading state after a
        // non-empty reply.
        entity_shop_adapter.loadMoreComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        entityShopRv = findViewById(R.id.entity_shop_rv);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("实体店");
        entityShopRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        entity_shop_adapter = new Entity_Shop_Adapter(context, R.layout.item_entity_shop);
        // Inflated without a parent so its text can be set before it is handed to the adapter as
        // the empty view.
        View empty_view = LayoutInflater.from(context).inflate(R.layout.empty_view,null);
        TextView mTvEmtpy = empty_view.findViewById(R.id.module_base_empty_text);
        mTvEmtpy.setText("暂时未关联实体店");
        entity_shop_adapter.setEmptyView(empty_view);
        entityShopRv.setAdapter(entity_shop_adapter);
    }

    /**
     * Binds each shop's name and address. It registers child clicks on the row container and the
     * call button, and these reach the OnItemChildClickListener set in event.
     */
    public class Entity_Shop_Adapter extends BaseQuickAdapter<EntityShopBean.EntityBean.ShopListBean, BaseViewHolder> {
        Context context;

        public Entity_Shop_Adapter(Context context, int layoutResId) {
            super(layoutResId);
            this.context = context;
        }


        @Override
        protected void convert(BaseViewHolder helper, EntityShopBean.EntityBean.ShopListBean item) {

            helper.addOnClickListener(R.id.ll);
            helper.setText(R.id.shop_name, item.getShopName());
            helper.setText(R.id.shop_address, "地址:" + item.getShopAddress());
            helper.addOnClickListener(R.id.call_phone);
        }
    }

    /**
     * Builds a cancelable dialog with the given title and message; the positive-button listener
     * has an empty body.
     */
    private void showTipsDialog(String title, String content) {
        DetailsDialog myDialog = new DetailsDialog(this).builder()
                .setCancelable(true)
                .setTitle(title)
                .setMsg(content)
                .setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        myDialog.show();
    }

    private void event() {
        //下拉加载
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The layout shows its own spinner on a swipe, so only the state and page are
                // reset here before reloading.
                state = STATE_REFRESH;
                page_num = 1;
                initData();
            }
        });
        //上拉加载
        entity_shop_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                state = STATE_MORE;
                // With totalPageSize at 0 and page_num at 1, 1 < 0 is false, so each load-more
                // request ends with loadMoreEnd.
                if (page_num < totalPageSize) {
                    page_num++;
                    initData();
                } else {
                    entity_shop_adapter.loadMoreEnd();
                }
            }
        }, entityShopRv);

        entity_shop_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll: {
                        // getItem returns the raw item type, so it is cast back to the shop bean.
                        EntityShopBean.EntityBean.ShopListBean shopListBean1 = (EntityShopBean.EntityBean.ShopListBean) adapter.getItem(position);
                        showTipsDialog(shopListBean1.getShopName(), "地址：" + shopListBean1.getShopAddress());
                        break;
                    }
                    case R.id.call_phone: {
                        EntityShopBean.EntityBean.ShopListBean shopListBean = (EntityShopBean.EntityBean.ShopListBean) adapter.getItem(position);
                        // Trimmed so that spaces around the stored number do not end up in the
                        // tel: URI.
                        String phoneNum = shopListBean.getPhone().trim();
                        //动态申请权限
                        if (manager.Check((EntityShopListActivity.this), CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE)) {
                            int checkPermission = ContextCompat.checkSelfPermission(EntityShopListActivity.this, Manifest.permission.CALL_PHONE);
                            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                manager.Check(EntityShopListActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
                                return;
                            }
                            // ACTION_CALL places the call directly rather than opening the dialer,
                            // which is why CALL_PHONE must be granted first.
                            Intent phone = new Intent(Intent.ACTION_CALL);
                            Uri intentUri = Uri.parse("tel:" + phoneNum);
                            phone.setData(intentUri);
                            startActivity(phone);
                        }
                        break;
                    }
                }
            }
        });

    }
}
