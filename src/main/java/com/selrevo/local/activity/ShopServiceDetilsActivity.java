/*
 * Shows the details of one shop service product, picked by the shopProductId intent extra, and
 * lets the user call, chat with, visit or share it. onCreate binds the layout to a
 * ShopServiceInfoViewModle. init then reads the extras, registers click handlers and requests the
 * product, event observes the result and ties the two tab bars to the scroll position, and initTab
 * fills both bars with the same two tabs. Each delivered result is rendered by filldata, which
 * also starts a background download of the share image into shareBitmap for the share menu. Every
 * click action except back depends on showProductListBean, which stays null until the first result
 * arrives.
 */
package com.selrevo.local.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrevo.Dialog.PhotoRemindDiglog;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.MyWebViewClient;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.HomeActivity;
import com.selrevo.View.Activity.SameCityChatListActivity;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.View.Activity.WelcomeActivity;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.PopupShare;
import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.customView.mz_Banner.holder.MZViewHolder;
import com.selrevo.databinding.ShopServiceDetailsBinding;
import com.selrevo.local.bean.LocalServiceInfoBean;
import com.selrevo.local.viewModel.ShopServiceInfoViewModle;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ShopServiceDetilsActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private SharedPreferences sharedPreferences;
    private CheckPermissionManager manager;

    private ShopServiceInfoViewModle shopServiceInfoViewModle;
    private ShopServiceDetailsBinding shopServiceDetailsBinding;
    private LocalServiceInfoBean.EntityBean.ShowProductListBean showProductListBean;

    private ImageView ivShareView;
    private Tencent mTencent;

    private WXShare wxShare;
    /**
     * Written by the download thread and read on the main thread by the share menu, hence
     * volatile; it stays null until a download finishes.
     */
    private volatile Bitmap shareBitmap;
    private Handler workHandler;
    /**
     * Always refers to the most recently started download thread; each thread compares itself with
     * this field to decide whether its result is still wanted.
     */
    private volatile HandlerThread mHandlerThread;

    private String imageUrl;
    private String currentUserid;

    /**
     * Read from the intent with a default of true; when set, finish opens another activity before
     * closing this one.
     */
    private boolean isFenXiang;
    private int shopProductId;
    /**
     * Vertical offsets of the text section and the detail web view inside the scroll view,
     * measured after each render; both are 0 until the first measurement runs.
     */
    private int productMsgTopHeight;
    private int wbServiceDetailTopHeight;
    private PopupShare shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = ShopServiceDetilsActivity.this;

        LocalStore localStore = new LocalStore(this);

        sharedPreferences = localStore.LocalShared();

        // Cached once here and used by the call-count request and by finish, while ShareFunction
        // reads the preference again.
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        shopServiceDetailsBinding = DataBindingUtil.setContentView(this,R.layout.shop_service_details);

        shopServiceInfoViewModle = new ViewModelProvider(this).get(ShopServiceInfoViewModle.class);

        shopServiceDetailsBinding.setData(shopServiceInfoViewModle);

        shopServiceDetailsBinding.setLifecycleOwner(this);

        mTencent = TencentUtil.newInstance(ShopServiceDetilsActivity.this);

        // wxShare is created and registered once per activity and reused by every share menu
        // opened later.
        wxShare = new WXShare(context);

        wxShare.regToWx();

        // init must run after the binding and view model exist, because it sets listeners on bound
        // views and issues the first request through the view model.
        init();

        // event registers the observer after init has already requested data; observing a LiveData
        // delivers its latest value once the activity is started, so a fast response is not lost.
        event();

        initTab();
    }

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Remembers which tab the scroll listener last chose: 0 before any scroll, 1 for the second
     * tab and 2 for the first tab, so repeated scroll events don't keep resetting the bars.
     */
    int isSelect = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index i pairs a title with mIconSelectIds[i] and mIconUnselectIds[i]; the three arrays must
     * stay the same length because initTab loops over mTitles.
     */
    private String[] mTitles = {"服务信息", "服务详情"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2};
    private int[] mIconSelectIds = {
            R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1};

    private void initTab() {


        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // Both bars get the same entries, so a position means the same section in either bar.
        shopServiceDetailsBinding.tabLayoutCll.setTabData(mTabEntities);
        shopServiceDetailsBinding.tabLayoutRel.setTabData(mTabEntities);
    }

    private void init() {
        Intent intent = getIntent();
        TextView modularTitle = findViewById(R.id.tv_modular_title);
        ImageView ivZiXunView = findViewById(R.id.zixun_round);
        LinearLayout ivBackLL = findViewById(R.id.iv_back_id);
        ivShareView = findViewById(R.id.iv_share);
        modularTitle.setText("产品详情");
        ivZiXunView.setVisibility(View.VISIBLE);
        ivShareView.setVisibility(View.VISIBLE);
        // A missing extra yields 0, which is still sent to the view model as the string "0".
        shopProductId = intent.getIntExtra("shopProductId",0);
        isFenXiang = intent.getBooleanExtra("isFenXiang",true);

        // Back, chat, share and the bound buttons all go to onClick, which switches on the view
        // id.
        ivBackLL.setOnClickListener(this);

        ivZiXunView.setOnClickListener(this);

        ivShareView.setOnClickListener(this);

        shopServiceDetailsBinding.inShopBt .setOnClickListener(this);

        shopServiceDetailsBinding.comeZixunLl.setOnClickListener(this);

        shopServiceDetailsBinding.comeShopLl.setOnClickListener(this);

        shopServiceDetailsBinding.callPhoneLl.setOnClickListener(this);

        shopServiceDetailsBinding.callPhoneBt.setOnClickListener(this);


        initData(String.valueOf(shopProductId));
    }

    private void initData(String productId) {

        // The same path serves the first load and pull-to-refresh; results come back through the
        // observer registered in event.
        shopServiceInfoViewModle.getNetWorkServiceInfo(productId);
    }

    private void event() {

        shopServiceInfoViewModle.getShopInfo().observe(this, new Observer<LocalServiceInfoBean>() {
            @Override
            public void onChanged(LocalServiceInfoBean localServiceInfoBean) {

                // Stops the refresh spinner on every delivery, including a null result, which
                // leaves the screen as it was.
                shopServiceDetailsBinding.swipeRefreshLayout.setRefreshing(false);

                if (localServiceInfoBean == null) {
                    return;
                }

                filldata(localServiceInfoBean);

                // Waits 200 ms so the views filled by filldata are laid out before their tops are
                // read; the tab taps and the scroll listener use these cached values and see 0
                // until then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        productMsgTopHeight = shopServiceDetailsBinding.productMsg.getTop();

                        wbServiceDetailTopHeight = shopServiceDetailsBinding.wbServiceDetail.getTop();

                        Log.i("productMsgTopHeight", "productMsgTopHeight:" + productMsgTopHeight + "wbServiceDetailTopHeight:" + wbServiceDetailTopHeight);
                    }
                }, 200);
            }
        });

        shopServiceDetailsBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                initData(String.valueOf(shopProductId));
            }
        });

        // Scroll-linked tab switching needs View.OnScrollChangeListener, which exists only from
        // API 23; on older versions the tabs change only when tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shopServiceDetailsBinding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.i("OnScrollChange", "scrollX：" + scrollX + "scrollY：" + scrollY + "oldScrollX：" + oldScrollX + "oldScrollY：" + oldScrollY + "====tabLayoutCll:" + shopServiceDetailsBinding.tabLayoutCll.getTop());

                    // Once the scroll passes the top of tabLayoutRel, that bar is hidden and
                    // tabLayoutCll is shown, and the reverse on scrolling back; INVISIBLE keeps
                    // both in the layout so positions don't shift.
                    if (scrollY > shopServiceDetailsBinding.tabLayoutRel.getTop()) {

                        shopServiceDetailsBinding.tabLayoutRel.setVisibility(View.INVISIBLE);

                        shopServiceDetailsBinding.tabLayoutCll.setVisibility(View.VISIBLE);
                    } else {

                        shopServiceDetailsBinding.tabLayoutRel.setVisibility(View.VISIBLE);

                        shopServiceDetailsBinding.tabLayoutCll.setVisibility(View.INVISIBLE);
                    }

                    // The second tab becomes current once the detail web view is within the bar
                    // height plus 20 px of the top. For example, wbServiceDetailTopHeight 1500
                    // with a 100 px bar gives a threshold of 1380, so scrollY 1381 selects tab 1
                    // and scrollY 1380 selects tab 0.
                    if (scrollY > (wbServiceDetailTopHeight - shopServiceDetailsBinding.tabLayoutCll.getHeight() - 20)) {

                        // The isSelect guard makes each switch happen once per crossing instead of
                        // on every scroll event.
                        if (isSelect == 1) return;

                        isSelect = 1;
                        //切换为服务详情
                        shopServiceDetailsBinding.tabLayoutRel.setCurrentTab(1);

                        shopServiceDetailsBinding.tabLayoutCll.setCurrentTab(1);

                    } else {

                        if (isSelect == 2) return;

                        isSelect = 2;
                        //切换为服务信息
                        shopServiceDetailsBinding.tabLayoutRel.setCurrentTab(0);

                        shopServiceDetailsBinding.tabLayoutCll.setCurrentTab(0);

                    }
                }
            });
        }

        // A tap mirrors the choice to the other bar and scrolls so the chosen section starts just
        // below the bar; productMsgTopHeight 600 with a 100 px bar scrolls to 500.
        shopServiceDetailsBinding.tabLayoutCll.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                shopServiceDetailsBinding.tabLayoutRel.setCurrentTab(position);

                if (position == 0) {

                    shopServiceDetailsBinding.scrollView.scrollTo(0, productMsgTopHeight - shopServiceDetailsBinding.tabLayoutCll.getHeight());

                } else if (position == 1) {

                    shopServiceDetailsBinding.scrollView.scrollTo(0, wbServiceDetailTopHeight - shopServiceDetailsBinding.tabLayoutCll.getHeight());

                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Same behavior as the other bar's listener with the roles swapped; both subtract the
        // height of tabLayoutCll.
        shopServiceDetailsBinding.tabLayoutRel.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                shopServiceDetailsBinding.tabLayoutCll.setCurrentTab(position);

                if (position == 0) {

                    shopServiceDetailsBinding.scrollView.scrollTo(0, productMsgTopHeight - shopServiceDetailsBinding.tabLayoutCll.getHeight());

                } else if (position == 1) {
                    shopServiceDetailsBinding.scrollView.scrollTo(0, wbServiceDetailTopHeight - shopServiceDetailsBinding.tabLayoutCll.getHeight());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    //绑定数据
    private void filldata(LocalServiceInfoBean localServiceInfoBean) {

        // Only the first product in the list is shown, so the list must hold at least one entry.
        showProductListBean = localServiceInfoBean.getEntity().getShowProductList().get(0);
        //给TextView填充数据
        shopServiceDetailsBinding.serviceName.setText(showProductListBean.getShopProductName());

        shopServiceDetailsBinding.shopName.setText(showProductListBean.getShopName());

        // An empty position name shows a fixed fallback label instead.
        shopServiceDetailsBinding.locationName.setText(TextUtils.isEmpty(showProductListBean.getPositionName()) ? "其他" : showProductListBean.getPositionName());

        // The grade string must parse as an integer for the star rating.
        shopServiceDetailsBinding.mratingbar.setStar(Integer.parseInt(showProductListBean.getShopGrade()));

        shopServiceDetailsBinding.serviceCount.setText("共" + showProductListBean.getProductNum() + "个服务");

        // An empty description hides productMsg rather than showing blank text.
        if (!TextUtils.isEmpty(showProductListBean.getShopServiceDetails())) {

            shopServiceDetailsBinding.productMsg.setText(showProductListBean.getShopServiceDetails());
        } else {

            shopServiceDetailsBinding.productMsg.setVisibility(View.GONE);
        }

        // The alternate price text, when present, takes precedence over the plain price.
        if (TextUtils.isEmpty(showProductListBean.getShopProductPriceAnd())) {

            shopServiceDetailsBinding.priceText.setText("¥ " + showProductListBean.getShopProductPrice());
        } else {
            shopServiceDetailsBinding.priceText.setText("¥ " + showProductListBean.getShopProductPriceAnd());
        }

        shopServiceDetailsBinding.introduction.setText(Html.fromHtml(showProductListBean.getContext()));

        //顶部的轮播图
        List<String> bannerlistdata = localServiceInfoBean.getEntity().getRotationList();
        initTopBanner(bannerlistdata);

        //填充头像
        MyGlideImageLoader.getInstance().displayImage("https://app.shop-service.example/" + showProductListBean.getEnterpriselogo(), shopServiceDetailsBinding.shopHead);

        String shopProductDetailImg = showProductListBean.getShopProductDetail();

        // The web view is set up only when a detail image path exists. The image goes into a
        // single img tag with its URL HTML-escaped, and an inline style is added so it fills the
        // width with no border or spacing.
        if (!TextUtils.isEmpty(shopProductDetailImg)) {

            shopServiceDetailsBinding.wbServiceDetail.setVisibility(View.VISIBLE);

            String htmlContent = "<img src=\"" + TextUtils.htmlEncode("https://app.shop-service.example/" + shopProductDetailImg) + "\">";
            htmlContent = htmlContent.replace("<img", "<img style=\"width:100%;height:auto;border-style: none;margin:0px;padding:0px\"");

            WebSettings settings = shopServiceDetailsBinding.wbServiceDetail.getSettings();

            settings.setJavaScriptEnabled(true);//打开js
            // Wide viewport together with overview mode makes the page fit the view width.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);


            shopServiceDetailsBinding.wbServiceDetail.setWebViewClient(new MyWebViewClient(shopServiceDetailsBinding.wbServiceDetail));

            shopServiceDetailsBinding.wbServiceDetail.loadDataWithBaseURL("http://wx4.sinaimg.cn/", htmlContent, "text/html", "utf-8", null);

        }

        // The share image URL is built even when the detail path is empty, and a download starts
        // on every delivered result, refreshes included.
        imageUrl = "https://app.shop-service.example/" + shopProductDetailImg;

        makeShareBitMap(imageUrl);
    }

    /**
     * Shows the page indicator and hands the rotation image paths to the banner, whose creator
     * returns a fresh BannerViewHolder on each call.
     */
    private void initTopBanner(List<String> bannerlistdata) {

        shopServiceDetailsBinding.localBanner.setIndicatorVisible(true);
        shopServiceDetailsBinding.localBanner.setIndicatorPadding(10, 115, 10, 0);

        shopServiceDetailsBinding.localBanner.setPages(bannerlistdata, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        shopServiceDetailsBinding.localBanner.start();
    }

    /**
     * Static, so it holds no reference to the activity; each holder keeps the one ImageView from
     * the view it inflated, and onBind fills that view.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {

        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局

            View view = LayoutInflater.from(context).inflate(R.layout.service_banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);

            return view;
        }

        /**
         * Each path is prefixed with the server base address and shows a placeholder while it
         * loads.
         */
        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            MyGlideImageLoader.getInstance().displayImage("https://app.shop-service.example/" + data, R.drawable.placeholder, mImageView);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {

        Intent intent = null;

        // Every action except back returns early while showProductListBean is still null, that is,
        // before the first result has been rendered.
        switch (v.getId()) {
            // finish is overridden below, so going back may also open another screen.
            case R.id.iv_back_id:
                finish();
                break;

            /**
             * 立即拨打咨询
             *
             * */
            case R.id.call_phone_bt:
            case R.id.call_phone_ll:
                if (showProductListBean == null) return;

                // The ids are passed as strings so the same values can go into the call-count
                // request.
                RemindDiglog_For_Call(String.valueOf(showProductListBean.getShopInfoId()), String.valueOf(showProductListBean.getShopProductId()), currentUserid);

                break;

            /**
             * 来店咨询进入的聊天界面
             *
             * */
            case R.id.come_zixun_ll:
                if (showProductListBean == null) return;
                // The chat screen gets the shop contact name as targetId, the shop name, both ids
                // as strings and the fixed flag isShopZiXun 1.
                intent = new Intent(context, ShopZiXunChatActivity.class);
                intent.putExtra("targetId", showProductListBean.getShopPeoName());
                intent.putExtra("name", showProductListBean.getShopName());
                intent.putExtra("productId", String.valueOf(showProductListBean.getShopProductId()));
                intent.putExtra("shopInfoId", String.valueOf(showProductListBean.getShopInfoId()));
                intent.putExtra("isShopZiXun", 1);
                startActivity(intent);
                break;

            //店铺信息详情
            case R.id.come_shop_ll:
            case R.id.in_shop_bt:
                if (showProductListBean == null) return;
                intent = new Intent(context, ShopInfoDetilsActivity.class);
                int shopInfoId = showProductListBean.getShopInfoId();
                intent.putExtra("shopInfoId", "" + shopInfoId);
                startActivity(intent);
                break;

            case R.id.zixun_round:
                if (showProductListBean == null) return;
                intent = new Intent(context, SameCityChatListActivity.class);
                startActivity(intent);
                break;

            //产品的分享
            case R.id.iv_share:
                if (showProductListBean != null) {
                    // The share description is the introduction text as currently displayed, after
                    // its HTML has been rendered to plain text.
                    ShareFunction("" + showProductListBean.getShopProductId(), showProductListBean.getShopProductName(), shopServiceDetailsBinding.introduction.getText().toString());
                }
                break;

        }
    }

    /**
     * 立即拨打提示框
     */
    private void RemindDiglog_For_Call(final String shopInfoId, final String shopProductId, final String currentUserid) {
        if (showProductListBean == null) return;
        final PhotoRemindDiglog builder = new PhotoRemindDiglog(context);

        builder.builder();
        builder.setCancelable(true);
        builder.setMsg("此号码暂不支持短信收发功能");
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                builder.disMiss();
            }
        });
        builder.setPositiveButton("立即拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                builder.disMiss();
                manager = new CheckPermissionManager(context);
                // A call is placed only when manager.Check returns true and CALL_PHONE is actually
                // granted. If Check returns true but the permission is missing, Check is invoked
                // again and nothing is dialed, so the user has to tap again.
                boolean result = manager.Check(ShopServiceDetilsActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);//权限检测
                if (result == true) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(ShopServiceDetilsActivity.this, android.Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        manager.Check(ShopServiceDetilsActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
                        return;
                    } else {
                        // The call-count request is sent before dialing and runs asynchronously,
                        // so dialing never waits for it.
                        postCallPhoneNum(shopInfoId, shopProductId, currentUserid);
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + showProductListBean.getShopPeoPhone());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            }
        });
        builder.show();
    }

    //统计拨打电话次数;
    private void postCallPhoneNum(String shopInfoId, String shopProductId, String currentUserid) {

        // The outcome of this request is only logged; neither a failure nor the response changes
        // what the user sees.
        OkHttpUtils
                .get()
                .url(URLConstant.callPhoneStatistics(shopProductId, currentUserid, shopInfoId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("FanJava", "我的账户联网成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                        } catch (Exception e) {

                        }
                    }
                });
    }

    //开启子线程制作分享图标;
    public void makeShareBitMap(final String url) {

        // A new HandlerThread is started on each call, and it quits once its download is done.
        mHandlerThread = new HandlerThread("handlerThread");

        // The thread must be started before getLooper is called, because its looper exists only
        // once the thread runs.
        mHandlerThread.start();

        workHandler = new Handler(mHandlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {

                Bitmap bitmap = mBitmapUtils.getUrlImage(context, url, 20);
                // A result is kept only if this thread is still the latest one. If a refresh
                // started a second thread while the first was still downloading, the first
                // thread's bitmap is dropped when it finishes later.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting after the single message ends the thread, so each call's thread lives
                // for just one download.
                getLooper().quit();
            }
        };

        // Any message starts the work; its content is ignored.
        workHandler.sendEmptyMessage(0);
    }

    private void ShareFunction(String tagId, final String shareName, final String description) {
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // Falls back to "0" when the stored id is null, so the share URL always carries a user id.
        if (userid == null) {
            userid = "0";
        }

        final String shareUrl = URLConstant.getShareUrl(tagId + "", userid, "product");

        // A new popup is created on each tap and shown at the bottom of the window through the
        // share icon.
        shareDialog = new PopupShare(ShopServiceDetilsActivity.this);

        shareDialog.showAtLocation(ivShareView,
                Gravity.BOTTOM, 0, 0);

        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View v) {
                switch (v.getId()) {
                    case R.id.lly_share_wx:
                        // Both wxShare calls pass shareBitmap as it is at the moment of the tap,
                        // which can still be null if the download hasn't finished; they differ
                        // only in the last argument.
                        wxShare.wx_share(shareUrl, shareName, shareBitmap, description, 0);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_friend:
                        wxShare.wx_share(shareUrl, shareName, shareBitmap, description, 1);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qq:
                        // The mTencent share calls get imageUrl rather than the downloaded bitmap,
                        // so they don't depend on the background thread.
                        mTencent.shareToQQ(ShopServiceDetilsActivity.this, TencentUtil.getShareQQParam(shareUrl, shareName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qzone:
                        mTencent.shareToQzone(ShopServiceDetilsActivity.this, TencentUtil.getShareQZoneParam(shareUrl, shareName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    // Copies only the share URL to the clipboard, then confirms with a toast.
                    case R.id.lly_share_link:
                        // 获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) ShopServiceDetilsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(context, "链接复制成功");
                        shareDialog.dismiss();
                        break;
                    case R.id.tv_share_btn_cancel:
                        shareDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Only the latest download thread is stopped here; earlier ones end by themselves after
        // their download.
        if (mHandlerThread != null) {

            mHandlerThread.quit();
        }
    }

    @Override
    public void finish() {
        // Runs for the back control and for any other finish call. When isFenXiang is true, it
        // first opens HomeActivity if the cached user id isn't "0", or WelcomeActivity if it is,
        // and then closes this screen.
        if (isFenXiang) {
            if (!"0".equals(currentUserid)) {
                Intent intent = new Intent(context, HomeActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, WelcomeActivity.class);
                startActivity(intent);
            }
        }
        super.finish();
    }
}
