/*
 * Shows a two-column grid of goods for the catalog id passed in the starting intent, loaded page
 * by page with a POST request. Pull-to-refresh resets the page to 1, and scrolling to the end asks
 * for the next page. The state field, set by each listener before initData runs, tells FillData
 * whether to replace the list (refresh or first load) or append to it (load-more). When a
 * load-more request fails, the page number is rolled back so the same page is asked for again.
 * Tapping a cell opens the goods details screen with that item's goodId.
 */
package com.selrevo.shoppingMall.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.GoodsSearchActivity;
import com.selrevo.View.Activity.LoginActivity;
import com.selrevo.shoppingMall.Adapter.Big_8_Class_Adapter;
import com.selrevo.shoppingMall.Bean.GoodsCategoryList;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class Big8ClassListActivity extends BaseActivity implements View.OnClickListener{

    private String USER_ID;
    /**
     * One-based page sent as currentPage; the load-more listener raises it before the request and
     * loadMoreFailed lowers it again on failure.
     */
    private int page_num = 1;
    /**
     * Taken from the last successful response; starting at 1 means a load-more before any reply
     * goes straight to loadMoreEnd.
     */
    private int totalPageSize = 1;
    private RecyclerView big8ClassRv;
    private Big_8_Class_Adapter big_8_class_adapter;
    private SharedPreferences sharedPreferences;
    private TextView titleName;
    private ImageView AD_Bg;
    private TextView tvTitle;
    private LinearLayout ivBack;
    private String goods_type;
    private String bigTitleStr;
    private SwipeRefreshLayout swipeRefreshLayout;
    List<GoodsCategoryList.EntityBean.GoodslistBean> goodslistBeanList;
    private final int STATE_NORMAL = 11;
    private final int STATE_REFRESH = 22;
    private final int STATE_MORE = 33;
    /**
     * Only the refresh and load-more listeners change state, so after the first load it stays at
     * STATE_REFRESH or STATE_MORE.
     */
    private int state = STATE_NORMAL;

    @Override
    protected String getPageName() {
        return "商品分类列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.big_8_class_activity_layout;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Sent as catalogid; if the extra is absent, null + "" sends the text "null".
        goods_type = intent.getStringExtra("LinkAddress");
        bigTitleStr = intent.getStringExtra("BigTitle");
        // initView must run before event, because event attaches listeners to the adapter that
        // initView creates.
        initView();
        swipeRefreshLayout.setRefreshing(true);
        initData();
        event();
    }

    private void initData() {
        // Both callbacks stop the refresh spinner, and a successful body is passed on to
        // parseData.
        OkHttpUtils.post()
                .url("https://app.mall.example//goods/getGoodsByCatalogidNewAndHasDiscount")
                .addParams("catalogid", goods_type + "")
                .addParams("currentPage", page_num + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // Has an effect only during a load-more; a failed first load or refresh
                        // leaves the grid as it was.
                        loadMoreFailed();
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
     * Reads success from the raw JSON before mapping it with Gson. A missing message or success
     * key, a false success, or any exception thrown while mapping or filling all end in
     * loadMoreFailed.
     */
    private void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                Gson gson = new Gson();
                GoodsCategoryList categoryList = gson.fromJson(response, GoodsCategoryList.class);
                FillData(categoryList);
            } else {
                loadMoreFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadMoreFailed();
        }
    }

    /**
     * Undoes the page increment of a failed load-more so the next scroll asks for the same page,
     * e.g. page 2 fails, page_num goes back to 1, and the next request is page 2 again.
     */
    private void loadMoreFailed() {
        if (state == STATE_MORE) {
            page_num--;
            big_8_class_adapter.loadMoreFail();
        }
    }



    /**
     * Refreshes totalPageSize on every successful reply. On a first load or refresh it shows the
     * catalog banner and replaces the data; on load-more it appends the page and ends the loading
     * footer.
     */
    private void FillData(GoodsCategoryList categoryList) {
        totalPageSize = categoryList.getEntity().getTotalPageSize();
        if (state == STATE_REFRESH || state == STATE_NORMAL){
            if (categoryList.getEntity().getCatalog() != null){
                // pictureUrl is treated as a path and joined to the image host.
                MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + categoryList.getEntity().getCatalog().getPictureUrl(), AD_Bg);
            }
            // An empty page leaves the current items in place rather than clearing them.
            if (categoryList.getEntity().getGoodslist().size() <= 0) return;
            big_8_class_adapter.setNewData(categoryList.getEntity().getGoodslist());
        }else if (state == STATE_MORE){
            if (big_8_class_adapter == null) return;
            big_8_class_adapter.addData(categoryList.getEntity().getGoodslist());
            big_8_class_adapter.loadMoreComplete();
        }
    }
    private void event() {
        //下拉加载
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns the spinner on itself, since this listener starts a new request.
                swipeRefreshLayout.setRefreshing(true);
                state = STATE_REFRESH;
                page_num = 1;
                initData();
            }
        });
        //上拉加载
        big_8_class_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                state = STATE_MORE;
                // With totalPageSize 3: pages 2 and 3 are fetched, and at page 3 the check 3 < 3
                // fails, so the footer shows that there is no more data.
                if (page_num < totalPageSize) {
                    page_num++;
                    initData();
                } else {
                    big_8_class_adapter.loadMoreEnd();
                }
            }
        }, big8ClassRv);

        big_8_class_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which holds both replaced and appended
                // items.
                GoodsCategoryList.EntityBean.GoodslistBean goodslistBean = big_8_class_adapter.getData().get(position);
                Intent intent = new Intent(Big8ClassListActivity.this, GoodsDetailsActivity.class);
                // goodId is sent as a string extra.
                intent.putExtra("goodId", goodslistBean.getGoodId() + "");
                startActivity(intent);
            }
        });

    }

    private void initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        titleName = (TextView) findViewById(R.id.tv_title);
        AD_Bg = findViewById(R.id.AD_Bg);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        big8ClassRv = findViewById(R.id.big_8_class_rv);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(bigTitleStr);
        ivBack.setOnClickListener(this);
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        big8ClassRv.setLayoutManager(linearLayoutManager);
        big_8_class_adapter = new  Big_8_Class_Adapter(context,R.layout.item_serve_price_img_02);
        big8ClassRv.setAdapter(big_8_class_adapter);
        // The empty layout appears whenever the adapter holds no items.
        big_8_class_adapter.setEmptyView(R.layout.empty_zixun_layout,big8ClassRv);
    }

    @Override
    public void onClick(View v) {
        // A blank intent that the search and message cases fill in before starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_main_srarch://搜索
                intent.setClass(this, GoodsSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_news://信息
                LocalStore localStore = new LocalStore(this);
                // 获取保存用户id
                sharedPreferences = localStore.LocalShared();
                // Reads the stored user id, falling back to Constant.USER_DEFULT; the login screen
                // opens only when the stored value is null.
                USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                if (USER_ID == null) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(intent);
                    // Posts a MessageEvent tagged "HomeTitleNum" on the default EventBus for its
                    // subscribers.
                    EventBus.getDefault().post(new MessageEvent("去除显示消息的个数", "HomeTitleNum"));

                }

                break;
            default:
                break;
        }
    }
}
