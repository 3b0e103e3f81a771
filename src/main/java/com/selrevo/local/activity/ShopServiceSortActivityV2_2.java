/*
 * Shows search results for a service label as two swipeable tabs, products on the left page and
 * shops on the right, each page a fragment in a ViewPager kept in step with a CommonTabLayout.
 * onCreate binds views, builds the tabs and fragments, then reads labelId and labelName from the
 * Intent and a city id from per-user preferences before requesting page 1. netSearchShopProduct
 * fetches a page and showSearchResult routes the lists to the fragments. The fragments ask for
 * later pages through onLoadMoreData. Other methods send GET requests through OkHttpUtils and
 * start other activities with values read from the JSON reply, sharing one progress dialog field
 * that every callback dismisses when it is set.
 */
package com.selrevo.local.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.CityAndIndustry;
import com.selrevo.R;
import com.selrevo.Utils.BuriedPointUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.PostSearchActivity;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.customView.MySpinnerView;
import com.selrevo.local.bean.LabelLevelBean;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.selrevo.local.bean.SearchServiceLabelBean;
import com.selrevo.local.bean.ServiceSortBean;
import com.selrevo.local.fragment.LeftFragmentV2_2;
import com.selrevo.local.fragment.RightFragmentV2_2;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class ShopServiceSortActivityV2_2 extends BaseActivity implements LeftFragmentV2_2.MoreDataListener, RightFragmentV2_2.MoreDataListener {
    /**
     * Type codes for getSortTypeServiceList: 1001 selects the high-to-low price URL, 1002 the
     * low-to-high one, and any other value leaves the URL empty.
     */
    private static final int HeightToBottom = 1001;
    private static final int BottomToHeight = 1002;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.SearchRl)
    RelativeLayout SearchRl;
    @BindView(R.id.go_sort)
    ImageView goSort;
    @BindView(R.id.sortType)
    MySpinnerView sortType;
    @BindView(R.id.search_content)
    TextView searchContent;
    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy calls unbind on it.
     */
    private Unbinder bind;
    private Context context;
    private CommonTabLayout commonTabLayout;
    private ViewPager viewpagerFrag;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * mTitles and the two icon arrays are parallel, so index i gives tab i its title and icons,
     * and they must stay the same length. The order matches mFragments: index 0 is products (left
     * fragment) and index 1 is shops (right fragment).
     */
    private String[] mTitles = {" 产品服务", "商家店铺"};
    private int[] mIconUnselectIds = {R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2};
    private int[] mIconSelectIds = {R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Created only in getLabelLevel, but every request callback dismisses whatever instance is
     * current, so it can be null until the first label lookup.
     */
    private KProgressHUD hud_dialog;
    private LeftFragmentV2_2 leftFragment;
    private RightFragmentV2_2 rightFragment;
    /**
     * Search parameters sent by netSearchShopProduct. cityId stays 0 when no city is saved for the
     * user.
     */
    private int labelId;
    private String labelName;
    private int cityId;

    @Override
    public int getLayoutId() {
        return R.layout.service_sort_search_layout_v2_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initView uses searchContent, the fragments
        // must exist before the page-1 request in initData can fill them, and event needs the tab
        // layout found in initView.
        super.onCreate(savedInstanceState);
        context = this;
        bind = ButterKnife.bind(this);
        initView();
        initFrag();
        initData();
        event();
        //增加页面存储统计
        BuriedPointUtils.accessPage(this, Utils.getCurrentTime_Today_new(), "产品/店铺搜索");
    }

    private void initView() {
        commonTabLayout = (CommonTabLayout) findViewById(R.id.tablayout_holder);
        viewpagerFrag = (ViewPager) findViewById(R.id.vp_fragment);
        // Builds one TabEntity per title, pairing selected and unselected icons by index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        // Tapping the search text opens the search screen rather than editing the text here.
        searchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PostSearchActivity.class);
                intent.putExtra("hahaha", "1");
                startActivity(intent);
            }
        });

    }

    private void initFrag() {
        leftFragment = new LeftFragmentV2_2();
        mFragments.add(leftFragment);
        rightFragment = new RightFragmentV2_2();
        mFragments.add(rightFragment);
        // The limit equals the page count (2), so the page not on screen stays retained and can
        // still receive fillData.
        viewpagerFrag.setOffscreenPageLimit(mFragments.size());
        // The title list is empty because tab labels come from commonTabLayout, not from the
        // adapter.
        viewpagerFrag.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>() {

        }));
    }

    private void initData() {
        final Intent intent = getIntent();
        // labelId falls back to 0 when the extra is absent.
        labelId = intent.getIntExtra("labelId", 0);
        labelName = intent.getStringExtra("labelName");
        searchContent.setText(labelName);
        // Saved CityAndIndustry JSON is keyed by user id, with "0" when no user id is stored. When
        // nothing is saved, json is null, Gson returns null, and cityId keeps its default of 0.
        String userid = new LocalStore(this).LocalShared().getString("userid", "0");
        SharedPreferences preferences = getSharedPreferences("CityAndIndustry", MODE_PRIVATE);
        String json = preferences.getString(userid, null);
        CityAndIndustry industry = new Gson().fromJson(json, CityAndIndustry.class);
        if (industry != null) {
            cityId = industry.cityId;
        }
        //初始化数据
        netSearchShopProduct(1, false);
    }


    private void event() {
        // The tab data is set a second time here. The two listeners sync both ways: selecting a
        // tab moves the pager, and swiping the pager highlights the tab.
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpagerFrag.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpagerFrag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    /**
     * Shows a spinner, looks up the level of the given label name, and opens
     * ServiceSortLevelLableShowActivity. It passes the returned shopLabelId as subjectId when
     * success is true, or 0 otherwise. If parsing fails, the exception is swallowed and no screen
     * opens.
     */
    public void getLabelLevel(String labelName) {
        hud_dialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .show();
        OkHttpUtils.get()
                .url(URLConstant.getLabeltoLevel(labelName))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // The dialog is dismissed on both paths so the spinner never stays up
                        // after the request ends.
                        if(hud_dialog!=null) {
                            hud_dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(hud_dialog!=null) {
                            hud_dialog.dismiss();
                        }
                        Log.e("FanJava", "我的账户联网成功==" + response);

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            Log.e("FanJava", "我的账户联网成功==" + response);

                            // getBoolean throws when "success" is missing; the catch below
                            // swallows that and nothing opens.
                            boolean success = jsonObject.getBoolean("success");

                            if (success) {
                                Gson gson = new Gson();
                                LabelLevelBean labelLevelBean = gson.fromJson(response, LabelLevelBean.class);
                                Intent intent = new Intent(context, ServiceSortLevelLableShowActivity.class);
                                intent.putExtra("subjectId", labelLevelBean.getEntity().getShopLabel().getShopLabelId());
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(context, ServiceSortLevelLableShowActivity.class);
                                intent.putExtra("subjectId", 0);
                                startActivity(intent);
                            }

                        } catch (Exception e) {

                        }

                    }
                });


    }

    /**
     * Looks up a shop by id and opens the consult chat for the first shop in the reply, passing
     * produce as productId. It shows no spinner of its own and only dismisses one left by
     * getLabelLevel.
     */
    public void getNetWorkShopInfo(String shopId, String produce) {

        OkHttpUtils.get()
                .url(URLConstant.getLocalShopInfoFromShopId(shopId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        if(hud_dialog!=null){

                            hud_dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(hud_dialog!=null){

                            hud_dialog.dismiss();
                        }
                        Log.e("FanJava", "我的账户联网成功==" + response);

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            Log.e("FanJava", "我的账户联网成功==" + response);

                            boolean success = jsonObject.getBoolean("success");

                            if (success) {
                                Gson gson = new Gson();
                                LocalShopInfoBeanFormId localShopInfoBeanFormId = gson.fromJson(response, LocalShopInfoBeanFormId.class);
                                // Guards against a missing entity or an empty list before get(0).
                                // The user sees a toast instead of a chat screen.
                                if (localShopInfoBeanFormId.getEntity() == null || localShopInfoBeanFormId.getEntity().getShopInfoList() == null || localShopInfoBeanFormId.getEntity().getShopInfoList().isEmpty()) {
                                    ToastUtil.show(context, "没有查找到店铺信息");
                                    return;
                                }
                                LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = localShopInfoBeanFormId.getEntity().getShopInfoList().get(0);
                                Intent intent = new Intent(context, ShopZiXunChatActivity.class);
                                intent.putExtra("targetId",shopInfoListBean.getShopPeoName());
                                intent.putExtra("name", shopInfoListBean.getShopInfoName());
                                // The id is concatenated with "" so the chat screen receives it as
                                // a String extra.
                                intent.putExtra("shopInfoId",  "" + shopInfoListBean.getShopInfoId());
                                intent.putExtra("productId", produce);
                                startActivity(intent);
                            }

                        } catch (Exception e) {

                        }

                    }
                });


    }

    /**
     * Picks the price-order URL from the type code and the given label id, then fetches the sorted
     * list.
     */
    public void getSortTypeServiceList(int type, String labelId) {
        String url = "";
        if (type == HeightToBottom) {
            // 从高到低
            url = URLConstant.getPriceFromHighToBottom(labelId);

        } else if (type == BottomToHeight) {
            // 从低到高
            url = URLConstant.getPriceFromBottomToHight(labelId);
        }
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("FanJava", "我的账户联网失败==" + e);
                        if(hud_dialog!=null) {
                            hud_dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(hud_dialog!=null) {
                            hud_dialog.dismiss();
                        }
                        Log.e("FanJava", "我的账户联网成功==" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            Log.e("FanJava", "我的账户联网成功==" + response);

                            boolean success = jsonObject.getBoolean("success");

                            if (success) {
                                Gson gson = new Gson();
                                ServiceSortBean serviceSortBean = gson.fromJson(response, ServiceSortBean.class);
                            }


                        } catch (Exception e) {

                        }

                    }
                });

    }

    /**
     * Hides the soft keyboard for the focused window, then requests the low-to-high price list
     * using the search text as the label id.
     */
    private void EditorAction() {
        InputMethodManager imm = (InputMethodManager) searchContent.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        getSortTypeServiceList(BottomToHeight, searchContent.getText().toString());
    }

    /**
     * ButterKnife routes clicks on these three views here; sortType has no case, so its clicks end
     * without action in this method.
     */
    @OnClick({R.id.ivBack, R.id.go_sort, R.id.sortType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.go_sort:

                // Empty search text is sent as an empty label name to the level lookup.
                String labelName = TextUtils.isEmpty(searchContent.getText().toString()) ? "" : searchContent.getText().toString();
                getLabelLevel(labelName);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; bind was set in onCreate before
        // anything else could fail.
        bind.unbind();
    }


    /**
     * Called by either fragment through MoreDataListener with the page it wants and whether it is
     * the product list.
     */
    @Override
    public void onLoadMoreData(int currentPage, boolean onlyProduct) {
        //初始化数据
        netSearchShopProduct(currentPage, onlyProduct);
    }

    /**
     * Sends labelId, keyword, page, onlyProduct ("true"/"false") and cityId as query parameters. A
     * network error and an unreadable reply both show the same connection-failure toast.
     */
    private void netSearchShopProduct(int currentPage, boolean onlyProduct) {
        OkHttpUtils
                .get()
                .url("http://app.mall.example/webapp/shop/search/product")
                .addParams("labelId", String.valueOf(labelId))
                .addParams("keyword", labelName)
                .addParams("currentPage", String.valueOf(currentPage))
                .addParams("onlyProduct", String.valueOf(onlyProduct))
                .addParams("cityId", String.valueOf(cityId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(context, "网络连接失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // bean stays null when parsing throws JsonParseException, and Gson also
                        // returns null for an empty body, so both cases reach the toast below.
                        SearchServiceLabelBean bean = null;
                        try {
                            bean = new Gson().fromJson(response, SearchServiceLabelBean.class);
                        } catch (JsonParseException e) {
                            Log.e("FanJava", "搜索结果解析失败==" + e);
                        }
                        if (bean == null) {
                            ToastUtil.show(context, "网络连接失败，请稍后再试");
                            return;
                        }
                        // When success is false, the server's own message is shown instead of
                        // results.
                        if (bean.success) {
                            showSearchResult(currentPage, onlyProduct, bean);
                        } else {
                            ToastUtil.show(context, bean.message);
                        }
                    }
                });
    }

    /**
     * Page 1 fills both fragments and picks the starting tab. Later pages go only to the fragment
     * that asked, chosen by onlyProduct.
     */
    private void showSearchResult(int currentPage, boolean onlyProduct, SearchServiceLabelBean bean) {
        if (currentPage == 1) {

            // When both lists are null or empty, a toast is shown and neither fragment is touched.
            if ((bean.entity.productList == null || bean.entity.productList.isEmpty()) && (bean.entity.shopList == null || bean.entity.shopList.isEmpty())) {

                ToastUtil.show(context, "没有查找到符合内容");

            } else {

                leftFragment.fillData(bean.entity.productList);
                rightFragment.fillData(bean.entity.shopList);

                // Products win when present, and also when shops are empty. For example, products
                // 2 and shops 0 gives tab 0, while products 0 and shops 3 gives tab 1.
                if ((bean.entity.productList != null && !bean.entity.productList.isEmpty()) || (bean.entity.shopList == null || bean.entity.shopList.isEmpty())) {
                    // Tab and pager are both set so the highlight and the page agree at once.
                    commonTabLayout.setCurrentTab(0);
                    viewpagerFrag.setCurrentItem(0);
                } else {
                    commonTabLayout.setCurrentTab(1);
                    viewpagerFrag.setCurrentItem(1);
                }
            }

        } else {

            // true means the product fragment requested the page, so only the product list is
            // passed on.
            if (onlyProduct) {
                leftFragment.fillData(bean.entity.productList);
            } else {
                rightFragment.fillData(bean.entity.shopList);
            }
        }
    }

}
