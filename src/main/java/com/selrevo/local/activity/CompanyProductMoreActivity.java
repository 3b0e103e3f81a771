/*
 * Loads one company's main and other products with a single POST request and shows them in two
 * lists, hiding each section when its list is empty. onCreate reads the extras and the stored user
 * id, and sets up both adapters with no data. It attaches item clicks unless the screen is a
 * preview, then starts the request. The response fills both adapters when it succeeds, and any
 * failure is only logged. Both adapters share bindProduct for the image, name, spec and price.
 * finish is overridden so that a screen opened from a shared link also starts the welcome or home
 * screen when it is left.
 */
package com.selrevo.local.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.HomeActivity;
import com.selrevo.View.Activity.WelcomeActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 企业的产品服务：一个企业的主营产品和其他产品。
 * Extras: "shopInfoId" (the company), "isPreview" (opened while making the enterprise card) and
 * "isFenXiang" (opened from a shared link: leaving goes to the start screens, as the service page
 * does). Tapping a product opens its page.
 */
public class CompanyProductMoreActivity extends BaseActivity {
    private LinearLayout iv_back;
    private TextView modular_title;
    private LinearLayout ll_main_product;
    private LinearLayout ll_other_product;
    private RecyclerView rv_main_product;
    private RecyclerView rv_other_product;
    private MainAdapter mainAdapter;
    private OtherAdapter otherAdapter;

    /**
     * Defaults to 0 when the extra is missing, and is sent as the request's id parameter.
     */
    private int shopInfoId;
    private boolean isPreview;
    private boolean isFenXiang;
    /**
     * Holds "0" when no userid is stored; finish uses it to choose between the welcome screen and
     * the home screen.
     */
    private String currentUserid;

    @Override
    protected String getPageName() {
        return "企业产品服务";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_product_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        shopInfoId = intent.getIntExtra("shopInfoId", 0);
        isPreview = intent.getBooleanExtra("isPreview", false);
        isFenXiang = intent.getBooleanExtra("isFenXiang", false);
        currentUserid = new LocalStore(this).LocalShared().getString("userid", "0");

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finish goes through the override below, so the shared-link routing applies
                // to the back button too.
                finish();
            }
        });
        modular_title = findViewById(R.id.modular_title);
        modular_title.setText(isPreview ? "产品服务预览" : "产品服务");
        ll_main_product = findViewById(R.id.ll_main_product);
        ll_other_product = findViewById(R.id.ll_other_product);
        rv_main_product = findViewById(R.id.rv_main_product);
        rv_other_product = findViewById(R.id.rv_other_product);

        rv_main_product.setLayoutManager(new LinearLayoutManager(this));
        // The adapters start with null data and are filled later by the response; both use the
        // same item layout.
        mainAdapter = new MainAdapter(R.layout.item_company_product, null);
        rv_main_product.setAdapter(mainAdapter);
        rv_other_product.setLayoutManager(new LinearLayoutManager(this));
        otherAdapter = new OtherAdapter(R.layout.item_company_product, null);
        rv_other_product.setAdapter(otherAdapter);

        // 预览时只看，不进入产品页
        if (!isPreview) {
            mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the adapter's current data, so a click acts on the list
                    // set by the last response.
                    openProduct(mainAdapter.getData().get(position).getShopProductId());
                }
            });
            otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openProduct(otherAdapter.getData().get(position).getShopProductId());
                }
            });
        }
        getProducts();
    }

    private void openProduct(int shopProductId) {
        // isFenXiang is passed as false no matter what this screen's own flag is.
        Intent intent = new Intent(this, ShopServiceDetilsActivity.class);
        intent.putExtra("shopProductId", shopProductId);
        intent.putExtra("isFenXiang", false);
        startActivity(intent);
    }

    /**
     * 获取企业的主产品和辅产品
     */
    private void getProducts() {
        // Sends shopInfoId as a string in the id parameter to the URL taken from URLConstant.
        OkHttpUtils.post().url(URLConstant.getAllproducts())
                .addParams("id", String.valueOf(shopInfoId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is only logged, and both sections keep their initial
                        // state.
                        Log.e("TAG", "企业产品联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A parse failure or a missing entity throws before any view changes, and
                        // the exception is only logged.
                        try {
                            CompanyEntity companyEntity = new Gson().fromJson(response, CompanyEntity.class);
                            List<CompanyEntity.EntityBean.MainProductListBean> mainList = companyEntity.getEntity().getMainProductList();
                            List<CompanyEntity.EntityBean.OtherProductListBean> otherList = companyEntity.getEntity().getOtherProductList();
                            // A null or empty list hides its whole container.
                            ll_main_product.setVisibility(mainList == null || mainList.isEmpty() ? View.GONE : View.VISIBLE);
                            ll_other_product.setVisibility(otherList == null || otherList.isEmpty() ? View.GONE : View.VISIBLE);
                            mainAdapter.setNewData(mainList);
                            otherAdapter.setNewData(otherList);
                        } catch (Exception e) {
                            Log.e("TAG", "企业产品解析失败==" + e);
                        }
                    }
                });
    }

    private static void bindProduct(BaseViewHolder helper, String name, Double price, String spec, String imgPath) {
        ImageView pic = helper.getView(R.id.service_pic);
        // 相对路径加上图片服务器的地址
        if (!TextUtils.isEmpty(imgPath) && !imgPath.contains("https")) {
            imgPath = "https://app.cardmaker.example/" + imgPath;
        }
        MyGlideImageLoader.getInstance().displayImage(imgPath, R.drawable.placeholder, pic);
        helper.setText(R.id.product_name, name);
        // A null spec shows as empty text.
        helper.setText(R.id.product_spec, spec == null ? "" : spec);
        // A null price shows the negotiable label; otherwise the price gets the yuan sign, so 12.5
        // shows as ¥12.5.
        helper.setText(R.id.product_price, price == null ? "面议" : "¥" + price);
    }

    class MainAdapter extends BaseQuickAdapter<CompanyEntity.EntityBean.MainProductListBean, BaseViewHolder> {
        MainAdapter(int layoutResId, @Nullable List<CompanyEntity.EntityBean.MainProductListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyEntity.EntityBean.MainProductListBean item) {
            // 规格只在 isShowSpec 为 2 时显示，和企业主页一样
            bindProduct(helper, item.getShopProductName(), item.getShopProductPrice(),
                    item.getIsShowSpec() == 2 ? item.getProductSpec() : null, item.getProductImgPath());
        }
    }

    class OtherAdapter extends BaseQuickAdapter<CompanyEntity.EntityBean.OtherProductListBean, BaseViewHolder> {
        OtherAdapter(int layoutResId, @Nullable List<CompanyEntity.EntityBean.OtherProductListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyEntity.EntityBean.OtherProductListBean item) {
            // Other products always pass their spec, without the isShowSpec check that the main
            // list applies.
            bindProduct(helper, item.getShopProductName(), item.getShopProductPrice(), item.getProductSpec(), item.getProductImgPath());
        }
    }

    @Override
    public void finish() {
        // This applies only when the screen was opened from a shared link: a stored user id of "0"
        // starts the welcome screen, and any other id starts the home screen, before this screen
        // closes.
        if (isFenXiang) {
            startActivity(new Intent(this, "0".equals(currentUserid) ? WelcomeActivity.class : HomeActivity.class));
        }
        // super.finish runs in every case, so the screen always closes.
        super.finish();
    }
}
