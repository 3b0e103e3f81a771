/*
 * Shows one shop's detail screen. It reads the shop id from the launching Intent and uses it in
 * two ways. The view model fetches the shop record, and the observer in event() writes it into the
 * header views and the first-page fragment. In parallel, initdata fetches the shop's services over
 * HTTP into the small list. Two tabs and a two-page ViewPager are kept in step by listeners. A
 * search action filters the service fragment's list into a bottom sheet, and an item's consult
 * button re-fetches the shop record to open a chat screen.
 */
package com.selrevo.local.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.databinding.ShopInfoDetailsBinding;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.LocalServicListBean;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.selrevo.local.bean.SearchLabelAndServiceBean;
import com.selrevo.local.custom.Service_BottomSheetFragment;
import com.selrevo.local.fragment.ShopFirstPageFragment;
import com.selrevo.local.fragment.ShopServiceListFragment;
import com.selrevo.local.viewModel.ShopInfoViewModle;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ShopInfoDetilsActivity extends AppCompatActivity {

    /**
     * Holds this activity. It is set in onCreate before init() runs, because init passes it to the
     * LinearLayoutManager and later callbacks use it for images, toasts and Intents.
     */
    private Context context;
    private ShopInfoViewModle shopInfoViewModle;
    private ShopInfoDetailsBinding shopInfoDetailsBinding;
    /**
     * The value of the "shopInfoId" extra, or null when the extra is absent. It is used unchanged
     * for both start-up requests and the service fragment's arguments.
     */
    private String shopInfoId;
    /**
     * Progress indicator for the consult lookup only. It is replaced on each getNetWorkShopInfo
     * call.
     */
    private KProgressHUD hud_dialog;
    /**
     * Built in initFrag. The shop observer later hands it the enterprise detail, so initFrag must
     * run before any shop data arrives.
     */
    private ShopFirstPageFragment firstPageFragment;
    /**
     * Its getServiceListData() is the source that searchCurrentShopService filters, not the small
     * list below.
     */
    private ShopServiceListFragment serviceListFragment;
    /**
     * List order fixes the page indices: 0 is the first page and 1 is the service list. This must
     * match the tab order built in tl_2_vp.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Adapter behind service_rv. It shows no rows until filldata calls setNewData.
     */
    private LocalServiceSamllRvadapter localServiceSamllRvadapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before init(), which reads context while building the list.
        context = ShopInfoDetilsActivity.this;
        // init() creates the view model and the adapter, and event() attaches listeners to both,
        // so swapping these two calls would hit null fields.
        init();
        event();
    }


    private void init() {
        // Inflates the layout through data binding. The findViewById call below only works after
        // this.
        shopInfoDetailsBinding = DataBindingUtil.setContentView(this, R.layout.shop_info_details);

        // The view model is scoped to this activity. The binding then gets it as its data and this
        // activity as lifecycle owner, so bound LiveData updates the views.
        shopInfoViewModle = new ViewModelProvider(this).get(ShopInfoViewModle.class);
        shopInfoDetailsBinding.setData(shopInfoViewModle);
        shopInfoDetailsBinding.setLifecycleOwner(this);

        shopInfoDetailsBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditorAction();
                    return true;
                }
                return false;
            }
        });


        recyclerView = findViewById(R.id.service_rv);
        localServiceSamllRvadapter = new LocalServiceSamllRvadapter(R.layout.item_service_list, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(localServiceSamllRvadapter);
        // With nested scrolling off, the list moves with the surrounding scroll container instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);


        // Read before initFrag, which copies it into the service fragment's arguments.
        shopInfoId = getIntent().getStringExtra("shopInfoId");
        initFrag();
        tl_2_vp();
        // Two separate requests start here. initData goes through the view model, and its result
        // comes back via the observer in event(). initdata calls OkHttp directly and fills the
        // small service list.
        initData(shopInfoId);
        initdata(shopInfoId);
    }

    private void event() {
        // Runs on every change of the shop LiveData. A null value is ignored and leaves the views
        // as they are.
        shopInfoViewModle.getShopInfo().observe(this, localShopInfoBeanFormId -> {
            if (localShopInfoBeanFormId == null) {
                return;
            }
            try {
                // Only the first shop entry is shown. An empty list throws, the catch below
                // swallows it, and the header and first-page fragment are then left unchanged.
                LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = localShopInfoBeanFormId.getEntity().getShopInfoList().get(0);
                // The logo path from the record is appended to a fixed base address.
                MyGlideImageLoader.getInstance().displayImage(context, "http://app.shop-portal.example/" + shopInfoListBean.getEnterpriseLogo(), shopInfoDetailsBinding.shopHead);
                shopInfoDetailsBinding.shopName.setText(shopInfoListBean.getShopInfoName());
                shopInfoDetailsBinding.shopIntroduction.setText(Html.fromHtml(shopInfoListBean.getContext()));
                // The touch listener and the scrolling movement method together let the
                // introduction text scroll inside its scrolling parent.
                shopInfoDetailsBinding.shopIntroduction.setOnTouchListener(onTouchListener);//对简介滚动处理
                shopInfoDetailsBinding.shopIntroduction.setMovementMethod(ScrollingMovementMethod.getInstance());

                // Builds the count line. For example, a product count of 5 puts 5 between the two
                // fixed words.
                shopInfoDetailsBinding.serviceCount.setText("共 " + shopInfoListBean.getProductNum() + " 服务");
                // TextUtils.isEmpty covers both null and "", so either case shows the fixed
                // fallback label.
                shopInfoDetailsBinding.locationName.setText(TextUtils.isEmpty(shopInfoListBean.getPositionName()) ? "其他" : shopInfoListBean.getPositionName());

                firstPageFragment.setData(shopInfoListBean.getEnterpriseDetail());

            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        shopInfoDetailsBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fires for the consult button that convert registers with addOnClickListener, not for
        // taps on the row itself.
        localServiceSamllRvadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchLabelAndServiceBean.EntityBean.LabelListBean labelListBean1 = (SearchLabelAndServiceBean.EntityBean.LabelListBean) adapter.getData().get(position);
                // Uses the tapped item's own shop id, not the activity's shopInfoId, to look up
                // the shop. The product id is passed along to the chat screen.
                getNetWorkShopInfo(labelListBean1.getShopInfoId() + "", String.valueOf(labelListBean1.getShopProductId()));
            }
        });

        localServiceSamllRvadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The raw adapter's data is assigned unchecked. This relies on the adapter only
                // holding LabelListBean items.
                List<SearchLabelAndServiceBean.EntityBean.LabelListBean> shopProductList = adapter.getData();
                Intent intent = new Intent(context, ShopServiceDetilsActivity.class);
                // Opens the service detail screen for the tapped product, with the isFenXiang flag
                // set to false.
                intent.putExtra("shopProductId", shopProductList.get(position).getShopProductId());
                intent.putExtra("isFenXiang", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns at once. The result arrives asynchronously through getShopInfo(), which event()
     * observes.
     */
    private void initData(String shopInfoId) {
        shopInfoViewModle.getNetWorkShopInfo(shopInfoId);
    }


    //初始化fragment
    private void initFrag() {
        Bundle servicelistBundle = new Bundle();
        // The shop id travels to the service fragment under the key "ShopId".
        servicelistBundle.putString("ShopId", shopInfoId);


        firstPageFragment = new ShopFirstPageFragment();
        serviceListFragment = new ShopServiceListFragment();
        serviceListFragment.setArguments(servicelistBundle);

        mFragments.add(firstPageFragment);
        mFragments.add(serviceListFragment);

        // A limit equal to the page count (2) keeps both fragments alive when switching tabs.
        shopInfoDetailsBinding.vpFragment.setOffscreenPageLimit(mFragments.size());
        // The title list is empty. Tab labels come from the tab layout set up in tl_2_vp, not from
        // the adapter.
        shopInfoDetailsBinding.vpFragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>() {
        }));
    }

    //tabLayout关联
    private void tl_2_vp() {

        // Two entries use the same icon for the selected and unselected state. Their order must
        // match mFragments.
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("首页", R.mipmap.icon_xiangqing2, R.mipmap.icon_xiangqing2));
        mTabEntities.add(new TabEntity("服务", R.mipmap.icon_xiangqing2, R.mipmap.icon_xiangqing2));

        shopInfoDetailsBinding.tablayoutHolder.setTabData(mTabEntities);
        // A tab selection moves the pager, and onPageSelected below moves the tab back into step
        // when the user swipes.
        shopInfoDetailsBinding.tablayoutHolder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                shopInfoDetailsBinding.vpFragment.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        shopInfoDetailsBinding.vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("FanJava", "position:" + position + "====onPageScrolled:" + positionOffset + "=====positionOffsetPixels" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                shopInfoDetailsBinding.tablayoutHolder.setCurrentTab(position);
                // Called with each newly selected page index.
                shopInfoDetailsBinding.vpFragment.reMeasureCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The values 0, 1 and 2 are ViewPager's idle, dragging and settling states. Each
                // case only logs.
                switch (state) {
                    case 0:
                        Log.i("FanJava", "---->onPageScrollStateChanged无动作");
                        break;
                    case 1:
                        Log.i("FanJava", "---->onPageScrollStateChanged点击、滑屏");
                        break;
                    case 2:
                        Log.i("FanJava", "---->onPageScrollStateChanged释放");
                        break;
                }
            }
        });

        // Starts on page 0, the first-page fragment.
        shopInfoDetailsBinding.vpFragment.setCurrentItem(0);
    }


    //简介文本滑动时阻止父布局拦截触摸事件
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On press and on move, the parent is told not to steal the gesture, so the text can
            // scroll itself. On release the parent may intercept again. Returning false still
            // passes the event to the TextView's movement method.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                //上下滑动
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };


    /**
     * The soft keyboard is hidden first, then the current search text is used.
     */
    private void EditorAction() {
        //先隐藏键盘
        ((InputMethodManager) shopInfoDetailsBinding.etSearch.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

        String keyword = shopInfoDetailsBinding.etSearch.getText().toString();
        // Empty text is handled inside searchCurrentShopService, which then does nothing.
        searchCurrentShopService(keyword);
    }


    //搜索服务列表中的关键字
    private void searchCurrentShopService(String contactnt) {
        // An empty or null keyword returns without any toast or sheet.
        if (TextUtils.isEmpty(contactnt)) return;
        List<SearchLabelAndServiceBean.EntityBean.LabelListBean> mList = new ArrayList<>();
        // Searches the list held by the service fragment, so it only covers what that fragment has
        // loaded.
        List<SearchLabelAndServiceBean.EntityBean.LabelListBean> bottomSheentList = serviceListFragment.getServiceListData();
        if (!bottomSheentList.isEmpty()) {
            for (SearchLabelAndServiceBean.EntityBean.LabelListBean labelListBean : bottomSheentList) {
                // The match is a case-sensitive substring test. For example, "ab" matches "xabc"
                // but not "xABc".
                if (labelListBean.getShopProductName().contains(contactnt)) {
                    mList.add(labelListBean);
                }
            }
        }
        // With no matches the user gets a toast and no bottom sheet opens.
        if (mList.isEmpty()) {
            ToastUtil.show(context, "未查到符合结果");
            return;
        }
        // The sheet gets the matching items plus the shop LiveData itself.
        Service_BottomSheetFragment bottomSheetFragment = new Service_BottomSheetFragment(mList, shopInfoViewModle.getShopInfo());
        bottomSheetFragment.show(getSupportFragmentManager(), "dialog");

    }




    /**
     * Separate from initData above, which differs only in letter case. This one loads the service
     * list directly.
     */
    private void initdata(String shopInfoId) {
        OkHttpUtils
                .get()
                .url(URLConstant.getShopServiceList(shopInfoId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("FanJava", "我的账户联网成功==" + s);
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + s);
                            // A malformed body or a missing "entity" object throws here and is
                            // logged with a short message, so filldata is not reached.
                            final JSONObject object = new JSONObject(s);
                            JSONObject entityObject = object.getJSONObject("entity");
                            // The whole body is parsed again with Gson. The JSONObject calls above
                            // only check that the body and its "entity" object exist.
                            LocalServicListBean localServicListBean = new Gson().fromJson(s, LocalServicListBean.class);
                            filldata(localServicListBean);
                        } catch (Exception e) {
                            Log.e("FanJava", "服务列表解析失败==" + e);
                            ToastUtil.show(context, "服务列表加载失败");
                        }
                    }
                });
    }


    private void filldata(LocalServicListBean localServicListBean) {
        // If success is false, the list keeps its current rows.
        if (localServicListBean.isSuccess()) {
            localServiceSamllRvadapter.setNewData(localServicListBean.getEntity().getShopProductList());
        }
    }


    class LocalServiceSamllRvadapter extends BaseQuickAdapter<SearchLabelAndServiceBean.EntityBean.LabelListBean, BaseViewHolder> {


        public LocalServiceSamllRvadapter(int layoutResId, List<SearchLabelAndServiceBean.EntityBean.LabelListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchLabelAndServiceBean.EntityBean.LabelListBean bean) {

            Context context = helper.itemView.getContext();
            helper.setText(R.id.service_name, bean.getShopProductName());
            helper.setText(R.id.position_msg, TextUtils.isEmpty(bean.getPositionName()) ? "其他" : bean.getPositionName());
            helper.setText(R.id.service_content, Html.fromHtml(bean.getContext()));

            helper.setText(R.id.price, "¥ " + bean.getShopProductPrice());
            // Registers the consult button so that taps on it reach onItemChildClick in event().
            helper.addOnClickListener(R.id.zuxun_bt);

            CustomRoundAngleImageView view = helper.getView(R.id.service_pic);
            // Shows the placeholder until the thumbnail, appended to the fixed base address,
            // finishes loading.
            MyGlideImageLoader.getInstance().displayImage(helper.itemView.getContext(), "http://app.shop-portal.example/" + bean.getShopProductThumbnail(), R.drawable.placeholder, view);


            // The final price text prefers getShopProductPriceAnd when it is non-empty. For
            // example, an empty PriceAnd with a price of 99 shows "¥ 99".
            if (TextUtils.isEmpty(bean.getShopProductPriceAnd())) {
                helper.setText(R.id.price, "¥ " + bean.getShopProductPrice());
            } else {
                helper.setText(R.id.price, "¥ " + bean.getShopProductPriceAnd());
            }
        }
    }


    //获取Shop详情
    public void getNetWorkShopInfo(String shopInfoId, String productId) {
        // An earlier indicator is dismissed before a new one is created, so repeated taps show
        // only one.
        if (hud_dialog != null) {
            hud_dialog.dismiss();
        }
        hud_dialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
        OkHttpUtils
                .get()
                .url(URLConstant.getLocalShopInfoFromShopId(shopInfoId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The indicator is dismissed on both the error path and the response path.
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }
                        Log.e("FanJava", "我的账户联网成功==" + s);
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + s);
                            final JSONObject object = new JSONObject(s);
                            // When success is false no chat opens and the user gets no message.
                            // When parsing throws, no chat opens and a short message is shown.
                            if (object.getBoolean("success")) {
                                Gson gson = new Gson();
                                LocalShopInfoBeanFormId bean = gson.fromJson(s, LocalShopInfoBeanFormId.class);
                                // Only the first shop entry is used. An empty list throws into the
                                // catch below, which shows the failure toast.
                                final LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = bean.getEntity().getShopInfoList().get(0);
                                Intent intent = new Intent(context, ShopZiXunChatActivity.class);
                                // The chat target is the shop's person name from the response, and
                                // the shop id sent on is the one from the response as a string.
                                intent.putExtra("targetId", shopInfoListBean.getShopPeoName());
                                intent.putExtra("name", shopInfoListBean.getShopInfoName());
                                intent.putExtra("productId", productId);
                                intent.putExtra("shopInfoId", String.valueOf(shopInfoListBean.getShopInfoId()));
                                ShopInfoDetilsActivity.this.startActivity(intent);
                            }
                        } catch (Exception e) {
                            Log.e("FanJava", "店铺信息解析失败==" + e);
                            ToastUtil.show(context, "获取店铺信息失败");
                        }
                    }
                });
    }

}
