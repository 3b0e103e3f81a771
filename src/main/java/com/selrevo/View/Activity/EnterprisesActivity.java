/*
 * Shows a list of enterprises for the signed-in user. onCreate reads the stored user id, recolors
 * the status bar, sets up a RecyclerView with an empty adapter and posts one request built from
 * that id. When the reply has success true, Gson parses it into RecommendedEnterpriseEntity and
 * fillData hands the company list to the adapter. Each row shows a thumbnail, the shop name and a
 * service count. Its button opens ShopInfoDetailsActivity with that company's shop info id and
 * user id. Network errors and parse errors are only logged, so the list simply stays as it was.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.RecommendedEnterpriseEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.ShopInfoDetailsActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class EnterprisesActivity extends BaseActivity {

    private LinearLayout ll_back;
    private String currentuserid;
    private SharedPreferences sharedPreferences;
    private RecyclerView recyclerView;
    private RvAdapter2 rvAdapter2;


    @Override
    protected String getPageName() {
        return "企业介绍页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprises;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to "0" when no user id is stored, and that value is passed unchanged to the
        // request URL.
        currentuserid = sharedPreferences.getString("userid", "0");

        setStatusBarColor(this, R.color.teshu);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows, and rows arrive only when fillData runs after a
        // successful response.
        rvAdapter2 = new RvAdapter2(R.layout.item_merchants_shop, null);
        recyclerView.setAdapter(rvAdapter2);
        recyclerView.setNestedScrollingEnabled(false);
        // The request is sent once per onCreate, and nothing retries it on failure.
        getRecommended_enterprise(currentuserid);


    }

    /**
     * Makes the status bar opaque with the given color resource and stops the first content child
     * from fitting system windows. If the content view has no child yet, that last step is
     * skipped.
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        // Setting the system UI visibility to 0 clears every flag set there earlier, such as
        // fullscreen or light status bar.
        window.getDecorView().setSystemUiVisibility(0);
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View . 预留出系统 View 的空间.
            ViewCompat.setFitsSystemWindows(mChildView, false);
            // Asks for insets to be applied again, so the changed fits-system-windows setting
            // takes effect without waiting for the next layout.
            ViewCompat.requestApplyInsets(mChildView);
        }
    }
    private void getRecommended_enterprise(String currentuserid) {

        OkHttpUtils
                .post()
                .url(URLConstant.query_enterprise(currentuserid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only logged: the user sees no message and the list stays empty.
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // A reply with success false is ignored, leaving the current rows in
                            // place.
                            if (success) {
                                Gson gson = new Gson();
                                RecommendedEnterpriseEntity recommendedEnterpriseEntity = gson.fromJson(response, RecommendedEnterpriseEntity.class);
                                fillData(recommendedEnterpriseEntity);
                            }

                        } catch (Exception e) {
                            // Catches invalid JSON, a missing "success" key, and anything thrown
                            // inside fillData, such as a missing entity.
                            Log.e("TAG", "企业列表解析失败==" + e);
                        }
                    }
                });

    }

    private void fillData(RecommendedEnterpriseEntity recommendedEnterpriseEntity) {
        // The listener below captures this list. It is also the list given to the adapter, so a
        // click position indexes the same company that the row shows.
        List<RecommendedEnterpriseEntity.EntityBean.CompanyListBean> companyListBeanList = recommendedEnterpriseEntity.getEntity().getCompanyList();
        rvAdapter2.setNewData(companyListBeanList);
        // The listener is set again on each fillData call and replaces the previous one, so it
        // always reads the latest list.
        rvAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the zuxun_bt button is handled. convert registers it for child clicks
                    // on every row.
                    case R.id.zuxun_bt:
                        Intent intent = new Intent(EnterprisesActivity.this, ShopInfoDetailsActivity.class);
                        intent.putExtra("shopInfoId", companyListBeanList.get(position).getShopInfoId());
                        intent.putExtra("storeUserId", companyListBeanList.get(position).getUserId());
                        startActivity(intent);
                        break;
                }
            }
        });


    }



    class RvAdapter2 extends BaseQuickAdapter<RecommendedEnterpriseEntity.EntityBean.CompanyListBean, BaseViewHolder> {


        public RvAdapter2(int layoutResId, @Nullable List<RecommendedEnterpriseEntity.EntityBean.CompanyListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendedEnterpriseEntity.EntityBean.CompanyListBean item) {
            CustomRoundAngleImageView headimage = helper.getView(R.id.service_pic);
            // An empty thumbnail loads nothing and shows the placeholder, which also cancels a
            // recycled row's pending load.
            if (!TextUtils.isEmpty(item.getCompanyThumbnail())) {
                // Any thumbnail containing "https" anywhere is used as a full URL. Anything else
                // is treated as a path and appended to the fixed host, so "img/a.png" becomes that
                // host followed by "img/a.png".
                if (item.getCompanyThumbnail().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(item.getCompanyThumbnail(), R.drawable.placeholder, headimage);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.storefront.example/" + item.getCompanyThumbnail(), R.drawable.placeholder, headimage);
                }
            } else {
                MyGlideImageLoader.getInstance().displayImage(null, R.drawable.placeholder, headimage);
            }
            helper.setText(R.id.content1, item.getShopInfoName());
            // For example, a productNum of 3 shows "共3个服务".
            helper.setText(R.id.content2, "共" + item.getProductNum() + "个服务");
            // Registers the button so that a tap on it reaches the onItemChildClick listener set
            // in fillData.
            helper.addOnClickListener(R.id.zuxun_bt);
        }
    }
}
