/*
 * Shows a paged list of products matching a search text passed in by the launching Intent, and
 * lets the user open a product or start a consultation chat with its shop. onCreate wires the
 * views and adapter, then requests page 1. Each load-more event increments the shared currentPage
 * field before requesting the next page. Each page response goes through
 * netWorkingLabel_text_Service, which toggles the list and no-data panels and hands the list to
 * fillData for replacing or appending. Tapping the consult button fetches the shop's details
 * through getNetWorkShopInfo before opening the chat screen.
 */
package com.selrevo.View.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.CompanyProductMoreActivity;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.selrevo.local.bean.SearchResultBean;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductMoreActivity extends BaseActivity {
    private LinearLayout iv_back;
    private TextView modular_title;
    private RelativeLayout rl_no_data;
    private RelativeLayout rl;
    private SharedPreferences sharedPreferences;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private RvAdapter1 rvAdapter1;
    /**
     * Query text read from the "search" Intent extra; it is sent unchanged with every page
     * request.
     */
    private String search;
    /**
     * Current user's id; each row compares it with the product owner's id to decide whether the
     * consult button is shown.
     */
    private String userid;
    /**
     * Spinner shown while shop details load; each consult tap replaces it, so at most one is
     * referenced at a time.
     */
    private KProgressHUD hud_dialog;

    @Override
    protected String getPageName() {
        return "本地顶部搜索更多信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored, so the owner comparison in
        // convert never sees a null here.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("更多产品信息");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductMoreActivity.this.finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data; the first successful page fills it through setNewData
        // in fillData.
        rvAdapter1 = new RvAdapter1(R.layout.item_service_list, null);
        recyclerView.setAdapter(rvAdapter1);
        rl = (RelativeLayout) findViewById(R.id.rl);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        search = getIntent().getStringExtra("search");


        // The dialog opened here is closed by both the error and the response callbacks of the
        // page request.
        Utils.showProgressDialog(progressDialog);
        netWorkingLabel_text_Service(search, 0, currentPage);
        //条目点击
        rvAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data list is indexed in the same order as the rows, so position
                // selects the tapped product directly.
                List<SearchResultBean.EntityBean.ProductListBean> productListBeans = rvAdapter1.getData();
                Intent intent = new Intent(context, CompanyProductMoreActivity.class);
                intent.putExtra("shopProductId", productListBeans.get(position).getShopProductId());
                intent.putExtra("shopInfoId", productListBeans.get(position).getShopInfoId());
                intent.putExtra("isFenXiang", false);
                startActivity(intent);
            }
        });
        //咨询按钮点击
        rvAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchResultBean.EntityBean.ProductListBean> productListBeans = rvAdapter1.getData();
                // Only the consult button is registered as a child view in convert, and only for
                // products the current user does not own.
                if (view.getId() == R.id.zuxun_bt) {
                    // Dismissing the previous spinner first keeps repeated taps from leaving an
                    // earlier spinner on screen.
                    if (hud_dialog != null) {
                        hud_dialog.dismiss();
                    }
                    hud_dialog = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();

                    // Both ids are turned into strings by concatenating them with an empty string;
                    // the product id is carried through to the chat Intent.
                    getNetWorkShopInfo("" + productListBeans.get(position).getShopInfoId(),"" + productListBeans.get(position).getShopProductId());

                }

            }
        });

        //设置加载更多监听事件
        rvAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The pre-increment updates the field before the call, so successive loads request
                // pages 2, 3 and so on, and fillData sees the same value.
                netWorkingLabel_text_Service(search, 0, ++currentPage);
            }
        }, recyclerView);

    }

    /*
    咨询获取详细信息
     */
    public void getNetWorkShopInfo(String shopId, final String productId) {
        // Fetches the shop by id and, on success, opens ShopZiXunChatActivity for the first shop
        // in the returned list, passing the product id along.
        OkHttpUtils.get().url(URLConstant.getLocalShopInfoFromShopId(shopId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("FanJava", "我的账户联网失败==" + e);
                // The spinner is closed on failure too, otherwise it would stay up with no chat
                // opened.
                if (hud_dialog != null){
                    hud_dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (hud_dialog != null){
                    hud_dialog.dismiss();
                }
                Log.e("FanJava", "我的账户联网成功==" + response);
                // Any exception raised while parsing, including an empty shop list, leaves the
                // handler without opening the chat.
                try {
                    Log.e("FanJava", "我的账户联网成功==" + response);
                    JSONObject responseObj = new JSONObject(response);
                    boolean success = responseObj.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        LocalShopInfoBeanFormId localShopInfoBeanFormId = gson.fromJson(response, LocalShopInfoBeanFormId.class);
                        LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = localShopInfoBeanFormId.getEntity().getShopInfoList().get(0);
                        Intent intent = new Intent(context, ShopZiXunChatActivity.class);
                        // The chat's target is the shop's person name, not the shop id.
                        intent.putExtra("targetId", shopInfoListBean.getShopPeoName());
                        intent.putExtra("name", shopInfoListBean.getShopInfoName());
                        intent.putExtra("shopInfoId", shopInfoListBean.getShopInfoId()+"");
                        intent.putExtra("productId", productId);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Binds one product per row: name, optional spec and price, a VIP-styled title, an image, a
     * position label and a consult button that depends on ownership.
     */
    class RvAdapter1 extends BaseQuickAdapter<SearchResultBean.EntityBean.ProductListBean, BaseViewHolder> {

        public RvAdapter1(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResultBean.EntityBean.ProductListBean item) {
            CustomRoundAngleImageView customRoundAngleImageView = (CustomRoundAngleImageView) helper.getView(R.id.service_pic);
            helper.setText(R.id.service_content, item.getShopName());
            // The spec row is shown only when isShowSpec equals 2; any other value hides it.
            if (item.getIsShowSpec() == 2) {
                helper.setGone(R.id.specifications, true);
                helper.setText(R.id.specifications, "规格：" + item.getProductSpec());
            } else {
                helper.setGone(R.id.specifications, false);
            }
            TextView price = helper.getView(R.id.price);
            // Always two decimals: 12.5 becomes "12.50" and 3 becomes "3.00"; a null price hides
            // the view instead.
            DecimalFormat df = new DecimalFormat("######0.00");
            if (item.getShopProductPrice() != null) {
                price.setVisibility(View.VISIBLE);
                price.setText("价格：" + df.format(item.getShopProductPrice()));
            } else {
                price.setVisibility(View.GONE);
            }
            WebView viewWebVeiw = helper.getView(R.id.webview);
            TextView textView = helper.getView(R.id.service_name);
            // VIP products render their name in a WebView so a badge image can sit inline after
            // the text; other products use the plain TextView.
            if (item.isVip()) {
                viewWebVeiw.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                viewWebVeiw.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                // 会员商品名后附带VIP标识图片
                String html = "<div style=\"line-height: 14px; font-size: 14px; box-sizing: border-box;\"> "
                        + TextUtils.htmlEncode(String.valueOf(item.getShopProductName()))
                        + "<image style=\"width: 25px; height: 12px;margin-left:4px;\" src=\"https://cdn.example/images/static/icons/vip/logo.png\"></image></div>";
                String data = "<html><body style='margin:0;padding:0'>" + html + "</body></html>";
                // The markup is loaded as an inline UTF-8 document with no base URL.
                viewWebVeiw.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            } else {
                viewWebVeiw.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                helper.setText(R.id.service_name, item.getShopProductName());
            }
            //加载图像 有占位
            if (!TextUtils.isEmpty(item.getProductImgPath())) {
                MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getProductImgPath(), R.drawable.placeholder, customRoundAngleImageView);
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getProductImgPath(), R.drawable.placeholder, customRoundAngleImageView);
            }
            // An empty or null position name shows "其他" instead.
            helper.setText(R.id.position_msg, TextUtils.isEmpty(item.getPositionName()) ? "其他" : item.getPositionName());

            // Owners do not see the consult button on their own products; for others,
            // addOnClickListener routes taps to onItemChildClick.
            if (userid.equals(item.getUserId())) {
                helper.setVisible(R.id.zuxun_bt, false);
            } else {
                helper.setVisible(R.id.zuxun_bt, true);
                helper.addOnClickListener(R.id.zuxun_bt);
            }
        }
    }

    /**
     * Page number shared by the initial request, the load-more listener and fillData; it starts at
     * 1.
     */
    private int currentPage=1;
    /**
     * 服务联网
     */
    private void netWorkingLabel_text_Service(String context, int type, final int currentPage) {
        // Type is always 0 in this screen; the parameter named context carries the search text,
        // not an Android Context.
        OkHttpUtils.post().url(URLConstant.homeSearchPostMore(context, type, currentPage)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.exitProgressDialog(progressDialog);
                // Ending load-more on a network error stops the adapter from requesting further
                // pages.
                rvAdapter1.loadMoreEnd();
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.exitProgressDialog(progressDialog);
                try {
                    JSONObject responseObj = new JSONObject(response);
                    boolean success = responseObj.getBoolean("success");
                    Gson gson = new Gson();
                    SearchResultBean searchResultBean = gson.fromJson(response, SearchResultBean.class);
                    if (success) {
                        // This check uses the page number captured for this request, while
                        // fillData reads the shared field.
                        if (currentPage == 1) {
                            if (searchResultBean.getEntity() == null || searchResultBean.getEntity().getProductList() == null || searchResultBean.getEntity().getProductList().size() == 0) {
                                rl.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                                // Returning here skips fillData, so an empty first page only shows
                                // the no-data panel.
                                return;
                            } else {
                                rl.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                            }
                        }
                        fillData(searchResultBean.getEntity().getProductList());
                    } else {
                        // An unsuccessful response ends paging; on page 1 it still shows the list
                        // panel when the body happened to carry products.
                        rvAdapter1.loadMoreEnd();
                        if (currentPage == 1) {
                            if (searchResultBean.getEntity() != null && searchResultBean.getEntity().getProductList() != null && searchResultBean.getEntity().getProductList().size() != 0) {
                                rl.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                return;
                            }
                            rl.setVisibility(View.GONE);
                            rl_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON also ends paging, so the footer does not keep
                    // loading.
                    rvAdapter1.loadMoreEnd();
                }
            }
        });
    }

    /**
     * 设置填充数据
     */
    private void fillData(List<SearchResultBean.EntityBean.ProductListBean> dataList) {
        // Page 1 replaces the adapter data, even when the list is null; later pages append only a
        // non-null list.
        if (currentPage == 1) {
            rvAdapter1.setNewData(dataList);
        } else if (dataList != null) {
            rvAdapter1.addData(dataList);
        }

        // A non-empty page keeps load-more enabled, while a null or empty page, for example page 4
        // after three full pages, marks the end.
        if (dataList != null && dataList.size() > 0) {
            rvAdapter1.loadMoreComplete();//本次加载本页面数据 没有到底
        } else {
            rvAdapter1.loadMoreEnd();
        }

    }


}
