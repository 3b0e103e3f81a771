/*
 * Shows the results of a label search in two tabs: products in LeftFragment and shops in
 * RightFragment, held in a ViewPager that stays in step with a CommonTabLayout. onCreate binds the
 * views, builds the tabs and fragments, then reads the label from the Intent and the user's city
 * from stored JSON. After that it requests page 1. Each fragment asks for further pages through
 * onLoadMoreData, which leads to netSearchShopProduct and then showSearchResult; that method fills
 * the fragments directly and picks the visible tab. Other methods fetch a label's level or a
 * shop's info and open other screens, and their network callbacks share the hud_dialog field.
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
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.ShopServiceSearchActivity;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.customView.MySpinnerView;
import com.selrevo.local.bean.LabelLevelBean;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.selrevo.local.bean.SearchServiceLabelBean;
import com.selrevo.local.bean.ServiceSortBean;
import com.selrevo.local.fragment.LeftFragment;
import com.selrevo.local.fragment.RightFragment;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Description：产品/店铺列表界面<br>
 */
public class ShopServiceSortActivity extends BaseActivity implements LeftFragment.MoreDataListener,
        RightFragment.MoreDataListener {

    /**
     * Sort-mode codes that getSortTypeServiceList compares against to choose between the
     * descending and ascending price URLs.
     */
    private static final int HeightToBottom = 1001;
    private static final int BottomToHeight = 1002;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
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
    private CommonTabLayout commonTabLayout;
    private ViewPager viewpagerFrag;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * mTitles and both icon arrays are read at the same index, so they must stay the same length
     * and in the same order as mFragments. A tab position is passed unchanged to setCurrentItem,
     * so index 0 is products and index 1 is shops.
     */
    private String[] mTitles = {"产品服务", "企业主页"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_xiangqing2,
            R.mipmap.icon_pingjia2};
    private int[] mIconSelectIds = {
            R.mipmap.icon_xiangqing1,
            R.mipmap.icon_pingjia1};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Only getLabelLevel creates the spinner, but every network callback here dismisses it when it
     * is non-null, so a spinner left over from an earlier request can be closed by a later one.
     */
    private KProgressHUD hud_dialog;
    private Unbinder bind;
    /**
     * Both labelId and cityId stay 0 when the Intent extra or the stored city data is missing, and
     * 0 is sent to the server as is.
     */
    private int labelId;
    private String labelName;
    private int cityId;
    /**
     * The fragments are kept as fields so showSearchResult can call fillData on them directly
     * instead of going through the pager adapter.
     */
    private RightFragment rightFragment;
    private LeftFragment leftFragment;

    @Override
    protected String getPageName() {
        return "产品/店铺";
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_sort_search_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initView, which uses searchContent. After that the order
        // matters: initView sets viewpagerFrag for initFrag, and initFrag must create the
        // fragments before initData starts the request whose reply calls fillData on them.
        bind = ButterKnife.bind(this);
        //初始化控件
        initView();
        //初始化碎片
        initFrag();
        //初始化数据
        initData();
        //点击事件
        event();
    }

    private void initView() {
        commonTabLayout = (CommonTabLayout) findViewById(R.id.tablayout_holder);
        viewpagerFrag = (ViewPager) findViewById(R.id.vp_fragment);
        //构建tab按钮数据
        for (int i = 0; i < mTitles.length; i++) {
            // Each TabEntity takes the title, the selected icon and the unselected icon from the
            // same index.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        searchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a separate search screen with startActivity, so nothing is returned to
                // this activity.
                Intent intent = new Intent(context, ShopServiceSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initFrag() {
        leftFragment = new LeftFragment();
        mFragments.add(leftFragment);
        rightFragment = new RightFragment();
        mFragments.add(rightFragment);
        //给ViewPager添加适配器
        viewpagerFrag.setOffscreenPageLimit(mFragments.size());
        // The tab labels are drawn by commonTabLayout, and the adapter gets an empty title list.
        viewpagerFrag.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>()));
    }

    private void initData() {
        Intent intent = getIntent();
        labelId = intent.getIntExtra("labelId", 0);
        // labelName is null when the extra is absent, and it is used both as the shown text and as
        // the keyword parameter.
        labelName = intent.getStringExtra("labelName");
        searchContent.setText(labelName);
        // The user id (default "0") is the key into the "CityAndIndustry" preferences, whose value
        // is JSON. When there is no entry, getString returns null and Gson maps a null string to
        // null, so cityId keeps 0.
        String currentuserId = new LocalStore(this).LocalShared().getString("userid", "0");
        SharedPreferences CityAndIndustry = getSharedPreferences("CityAndIndustry", Context.MODE_PRIVATE);
        String CurrentUsercyi = CityAndIndustry.getString(currentuserId, null);
        Gson gson = new Gson();
        CityAndIndustry cityAndIndustry = gson.fromJson(CurrentUsercyi, CityAndIndustry.class);
        if (cityAndIndustry != null) {
            cityId = cityAndIndustry.cityId;
        }
        // The first load asks for page 1 of both lists (onlyProduct false), which lets
        // showSearchResult choose a tab.
        netSearchShopProduct(1, false);
    }

    private void event() {
        // The two listeners keep the tabs and pager in step both ways: a tab tap moves the pager,
        // and a swipe moves the tab highlight.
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
     * Shows a spinner, then asks the server for the level of the given label text and opens the
     * level screen. A success reply passes the label's shopLabelId as subjectId, and success false
     * passes 0. A bad body, a missing "success" key or a null entity throws inside the try, which
     * shows a toast.
     */
    public void getLabelLevel(String labelName) {
        hud_dialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .show();
        OkHttpUtils.get().url(URLConstant.getLabeltoLevel(labelName)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e("FanJava", "我的账户联网失败==" + e);
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
                Log.e("FanJava", "我的账户联网成功==" + response);
                try {
                    Log.e("FanJava", "我的账户联网成功==" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        LabelLevelBean labelLevelBean = gson.fromJson(response, LabelLevelBean.class);
                        //跳转类别层级展示页
                        Intent intent = new Intent(context, ServiceSortLevelLableShowActivity.class);
                        intent.putExtra("subjectId", labelLevelBean.getEntity().getShopLabel().getShopLabelId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ServiceSortLevelLableShowActivity.class);
                        intent.putExtra("subjectId", 0);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    Log.e("FanJava", "我的账户联网失败==" + e);
                    ToastUtil.show(context, "网络连接失败，请稍后再试");
                }

            }
        });
    }

    /**
     * 功    能：获取店铺信息并打开咨询聊天页
     */
    public void getNetWorkShopInfo(String shopId, final String productId) {
        // Creates no spinner of its own. On success it takes the first entry of shopInfoList and
        // opens the chat screen with that shop's person name as targetId, its name, its id as a
        // string and the given productId. An empty list throws and ends in the catch's toast, and
        // success false opens nothing.
        OkHttpUtils.get().url(URLConstant.getLocalShopInfoFromShopId(shopId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e("FanJava", "我的账户联网失败==" + e);
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
                Log.e("FanJava", "我的账户联网成功==" + response);
                try {
                    Log.e("FanJava", "我的账户联网成功==" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        LocalShopInfoBeanFormId localShopInfoBeanFormId = gson.fromJson(response, LocalShopInfoBeanFormId.class);
                        final LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = localShopInfoBeanFormId.getEntity().getShopInfoList().get(0);
                        Intent intent = new Intent(context, ShopZiXunChatActivity.class);
                        intent.putExtra("targetId", shopInfoListBean.getShopPeoName());
                        intent.putExtra("name", shopInfoListBean.getShopInfoName());
                        intent.putExtra("shopInfoId", "" + shopInfoListBean.getShopInfoId());
                        intent.putExtra("productId", productId);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    Log.e("FanJava", "我的账户联网失败==" + e);
                    ToastUtil.show(context, "网络连接失败，请稍后再试");
                }

            }
        });
    }


    /**
     * 功    能：获取服务分类信息
     */
    public void getSortTypeServiceList(int sortType, String searchText) {
        // The sortType parameter hides the MySpinnerView field of the same name inside this
        // method.
        String Url = "";
        if (sortType == HeightToBottom) {
            Url = URLConstant.getPriceFromHighToBottom(searchText);
        } else if (sortType == BottomToHeight) {
            Url = URLConstant.getPriceFromBottomToHight(searchText);
        }
        OkHttpUtils.get().url(Url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e("FanJava", "我的账户联网失败==" + e);
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
                Log.e("FanJava", "我的账户联网成功==" + response);
                try {
                    Log.e("FanJava", "我的账户联网成功==" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        ServiceSortBean bean = gson.fromJson(response, ServiceSortBean.class);

                    }

                } catch (Exception e) {

                }

            }
        });
    }


    /**
     * 搜索框的响应事件
     */
    private void EditorAction() {

        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) searchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String search = searchContent.getText().toString();
        //按价格从低到高获取服务列表
        getSortTypeServiceList(BottomToHeight, search);

    }

    @OnClick({R.id.iv_back, R.id.go_sort, R.id.sortType})
    public void onViewClicked(View view) {
        // Maps the bound click ids to actions: back closes the screen, and go_sort sends the
        // search text, or "" when it is empty, to getLabelLevel.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.go_sort:
                //获取所属类别
                String searchText = TextUtils.isEmpty(searchContent.getText().toString()) ? "" : searchContent.getText().toString();
                getLabelLevel(searchText);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; super.onDestroy runs first.
        bind.unbind();
    }

    @Override
    public void onLoadMoreData(int currentPage, boolean onlyProduct) {
        netSearchShopProduct(currentPage, onlyProduct);
    }

    /**
     * Every page request sends the labelId and labelName taken from the Intent, not the current
     * text of searchContent. cityId is 0 when no city was stored. The captured currentPage and
     * onlyProduct are passed to showSearchResult so the reply goes to the fragment that asked for
     * it.
     */
    private void netSearchShopProduct(final int currentPage, final boolean onlyProduct) {
        OkHttpUtils.get().url("https://app.market-service.example/webapp/shop/search/product")
                .addParams("labelId", String.valueOf(labelId))
                .addParams("keyword", labelName)
                .addParams("currentPage", String.valueOf(currentPage))
                .addParams("onlyProduct", String.valueOf(onlyProduct))
                .addParams("cityId", String.valueOf(cityId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络连接失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A malformed body (JsonSyntaxException) and a body that Gson maps to null
                        // both end in the generic network toast.
                        SearchServiceLabelBean searchServiceLabelBean;
                        try {
                            searchServiceLabelBean = new Gson().fromJson(response, SearchServiceLabelBean.class);
                        } catch (JsonSyntaxException e) {
                            searchServiceLabelBean = null;
                        }
                        if (searchServiceLabelBean == null) {
                            ToastUtil.show(context, "网络连接失败，请稍后再试");
                            return;
                        }
                        // When success is false, the server's message is shown as a toast and no
                        // fragment changes.
                        if (searchServiceLabelBean.success) {
                            showSearchResult(currentPage, onlyProduct, searchServiceLabelBean);
                        } else {
                            ToastUtil.show(context, searchServiceLabelBean.message);
                        }
                    }
                });
    }

    /**
     * On page 1, both fragments are filled if either list has items, and a null list is passed on
     * to fillData as it is. If both lists are null or empty, a "nothing found" toast appears and
     * the fragments stay as they were. Pages after 1 go to only one fragment, chosen by
     * onlyProduct.
     */
    private void showSearchResult(int currentPage, boolean onlyProduct, SearchServiceLabelBean searchServiceLabelBean) {
        if (currentPage == 1) {
            if ((searchServiceLabelBean.entity.productList != null && !searchServiceLabelBean.entity.productList.isEmpty()) || (searchServiceLabelBean.entity.shopList != null && !searchServiceLabelBean.entity.shopList.isEmpty())) {
                leftFragment.fillData(searchServiceLabelBean.entity.productList);
                rightFragment.fillData(searchServiceLabelBean.entity.shopList);
                // The outer check guarantees at least one list has items, so shops are shown only
                // when products are empty and shops are not. For example, products [a] with shops
                // [s] selects tab 0, while products [] with shops [s] selects tab 1.
                if ((searchServiceLabelBean.entity.productList != null && !searchServiceLabelBean.entity.productList.isEmpty()) || (searchServiceLabelBean.entity.shopList == null || searchServiceLabelBean.entity.shopList.isEmpty())) {
                    commonTabLayout.setCurrentTab(0);
                    viewpagerFrag.setCurrentItem(0);
                } else {
                    commonTabLayout.setCurrentTab(1);
                    viewpagerFrag.setCurrentItem(1);
                }
            } else {
                ToastUtil.show(context, "没有查找到符合内容");
            }
        } else {
            // For example, page 2 with onlyProduct true appends to the product list only, and with
            // false it appends to the shop list only.
            if (onlyProduct) {
                leftFragment.fillData(searchServiceLabelBean.entity.productList);
            } else {
                rightFragment.fillData(searchServiceLabelBean.entity.shopList);
            }
        }
    }
}
