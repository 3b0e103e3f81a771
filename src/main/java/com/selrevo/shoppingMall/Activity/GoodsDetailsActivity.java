/*
 * Shows the detail page for one shop item and lets the user buy it, favorite it, share it, comment
 * on it or ask for help about it. onCreate reads the item id and the shared-link flag from the
 * intent, finds the views, builds three fragment pages, and then posts the details request.
 * parseData and FillData fill the header, price and discount from the reply, and keep the loaded
 * bean for the share, consult and buy actions. Two tab bars drive one pager: one scrolls with the
 * content and one stays pinned, and the scroll position decides which is visible. Pager changes
 * move both bars back into step.
 */
package com.selrevo.shoppingMall.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.ConversationListEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.View.Activity.CourseBuyActivity;
import com.selrevo.View.Activity.HomeActivity;
import com.selrevo.View.Activity.LoginActivity;
import com.selrevo.View.Activity.ServiceAgreementPage;
import com.selrevo.View.Activity.WelcomeActivity;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.MyViewPage;
import com.selrevo.customView.PopupShare;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.GoodsDetailsBean;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.selrevo.shoppingMall.SamllFragment.GouMaiJiluFragment;
import com.selrevo.shoppingMall.SamllFragment.PingJiaFragment;
import com.selrevo.shoppingMall.SamllFragment.XiangQingFragment;
import com.selrevo.shoppingMall.custom.CustomScrollView;
import com.selrevo.shoppingMall.custom.TitleBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品信息详情页
 */

public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The three pages in tab order: details, reviews, purchase records. Both pager adapters read
     * this list, so index i here must match tab i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Filled once in onCreate from the title and icon arrays. Both tab layouts use this same list
     * as their data.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Written by the download thread in returnBitMap and read on the main thread when a WeChat
     * share item is tapped. It stays null until the first download finishes, so a share tapped
     * earlier passes null.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Holds the newest download thread. handleMessage compares against it to drop stale results,
     * and onDestroy quits it.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * The tab titles. The tab-building loop in onCreate runs over this length, so both icon arrays
     * need at least three entries.
     */
    private String[] mTitles = {
            " 详情",
            " 评价",
            " 购买记录"
    };
    /**
     * The icons for tabs that are not selected, matched to mTitles by index.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2,
            R.mipmap.icon_gouwuche2};
    /**
     * The icons for the selected tab, matched to mTitles by index.
     */
    private int[] mIconSelectIds = {
            R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1,
            R.mipmap.icon_gouwuche1};

    private MyViewPage vp_fragment;
    private WXShare wxShare;
    private TitleBar titleBar;
    /**
     * Static, so it is shared by every instance. The most recently loaded page overwrites it.
     * buyFunction reads this page's own loaded details instead.
     */
    public static GoodsDetailsBean.EntityBean.GoodBean goodsBean;
    /**
     * tablayoutHolder sits in the scrolling content. tablayoutReal replaces it on screen once the
     * scroll passes the holder's top, as decided in onScrollChanged.
     */
    private CommonTabLayout tablayoutHolder, tablayoutReal;
    private RelativeLayout rlGoodsComment;
    private RelativeLayout rlBottomGoods;
    private CustomScrollView scrollView;
    private TextView price, saleCount, GoodsName, shopType;
    public static String contextCotent;
    private LinearLayout ibInformation, DiscountLL;
    private Tencent mTencent;
    private ImageView topImage, ivCollection, ivShare;
    private View view3;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Recomputed on every scroll event. Only MovePosition reads it, and only to log it.
     */
    private int translation;
    private TextView tvTitle, originalPrice, discountNum;

    private SharedPreferences sharedPreferences;

    /**
     * Reloaded from preferences before most network calls. finish also reads it, so a null or "0"
     * value changes where a shared-link page goes on close.
     */
    private String USER_ID;
    private Button btCourseBuy, btComments;
    private LinearLayout ivBack;

    private EditText etComments;

    /**
     * Read from the "goodId" extra. The value "/" makes onCreate show a toast and close the page.
     * The id goes to every fragment and every request.
     */
    private String goodid;

    /**
     * The server's buy-online value as a string. Only "true" and "false" change the button text
     * and the buy click. Any other value, including null before loading, makes the buy button do
     * nothing.
     */
    private String buyOnline;
    private KProgressHUD hud_dialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PingJiaFragment pingJiaFragment;
    /**
     * True when the item is not in the user's favorites (the server flag is false). A tap then
     * sends the create request. False means a tap sends the delete request.
     */
    private boolean isCollection;
    /**
     * The request code for ServiceAgreementPage. onActivityResult matches it to continue the
     * purchase.
     */
    private final int RequestCodeGoodsDetails = 1001;

    private PopupShare share;
    /**
     * Null until the first successful parse. Share, the agreement check and the consult reply
     * check it for null first. buyFunction dereferences it directly.
     */
    private GoodsDetailsBean goodsDetailsBean;
    /**
     * The item's context text with <p> and </p> tags removed. It is used as the share description.
     */
    private String introductionStr;
    /**
     * Comes from the "isFenXiang" extra, false by default. finish reads it to decide whether to
     * open another screen first.
     */
    private boolean isFenXiang;

    /**
     * Parallel arrays: the id at index i pairs with the name at index i. Each holds nine entries,
     * so a change to one needs the same change to the other.
     */
    private String[] agreementGoodsListId = new String[]{"117", "10", "8", "31", "2", "116", "115", "86", "75"};
    private String[] agreementGoodsListName = new String[]{"淘宝店铺首页装修", "网站代操作", "阿里店铺首页装修", "微信小程序（企业B版）", "微信小程序（企业A版）", "产品详情页设计（工业版）", "产品详情页设计", "产品详情页设计（工业版）", "产品详情页设计"};

    @Override
    protected String getPageName() {
        return "商品详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_details_layout3;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate comes first so that BaseActivity has set up context and the layout before
        // any findViewById call.
        super.onCreate(savedInstanceState);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(context);
        // Registers with WeChat here, once per page, so that later share taps in ShareFunction can
        // send at once.
        wxShare.regToWx();
        Intent intent = getIntent();
        goodid = intent.getStringExtra("goodId");
        isFenXiang = intent.getBooleanExtra("isFenXiang", false);

        // An item id of "/" closes the page before any view is set up. Nothing below runs in that
        // case, and finish still applies the shared-link redirect.
        if (goodid.equals("/")) {
            ToastUtil.show(context, "该商品已下架");
            finish();
            return;
        }

        // The order matters: initFrag uses vp_fragment and initdata uses swipeRefreshLayout, and
        // both are found only in initView.
        initView();
        initFrag();
        initdata();


        // Each entry pairs title i with selected icon i and unselected icon i. For example, tab 0
        // gets " 详情" with icon_xiangqing1 and icon_xiangqing2.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tablayoutReal.setTabData(mTabEntities);
        // This replaces the FragmentViewPageAdapder set in initFrag. Both adapters wrap the same
        // mFragments list, and this one stays in effect.
        vp_fragment.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        tl_2_vp();
    }


    /**
     * Starts the refresh spinner and posts the item id and user id to the details endpoint. Each
     * callback stops the spinner, and only a reply is parsed.
     */
    private void initdata() {
        swipeRefreshLayout.setRefreshing(true);
        USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // A null stored id is sent as "0". The goodid + "" concatenation would turn a null id into
        // the text "null".
        if (USER_ID == null) {
            USER_ID = "0";
        }
        String url = "https://app.mall.example//goods/getAssessNewAndHasDiscount";
        OkHttpUtils.post().url(url)
                .addParams("goodid", goodid + "")
                .addParams("userId", USER_ID + "")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the page keeps whatever it showed before. Only the spinner stops and
                // the error is logged.
                swipeRefreshLayout.setRefreshing(false);
                Log.e("DevLog", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                swipeRefreshLayout.setRefreshing(false);
                Log.e("DevLogXiangqing", "我的账户联网成功==" + response);
                parseData(response);


            }
        });

        // Runs after every load, including each pull-to-refresh. Each run sets the listeners again
        // and replaces the global layout listener.
        initEvent();

    }


    /**
     * All three fragments get the same Bundle, which holds only the item id under "goodid".
     */
    private void initFrag() {
        XiangQingFragment xiangQingFragment = new XiangQingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodid", goodid);
        xiangQingFragment.setArguments(bundle);

        mFragments.add(xiangQingFragment);

        pingJiaFragment = new PingJiaFragment();
        pingJiaFragment.setArguments(bundle);
        mFragments.add(pingJiaFragment);

        GouMaiJiluFragment gouMaiJiluFragment = new GouMaiJiluFragment();
        gouMaiJiluFragment.setArguments(bundle);
        mFragments.add(gouMaiJiluFragment);

        // The limit equals the page count (3), so every page stays alive while the user moves
        // between tabs.
        vp_fragment.setOffscreenPageLimit(mFragments.size());
        vp_fragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>() {
        }));

    }


    /**
     * Parses the reply in two steps: a light check with JSONObject, then the full Gson mapping.
     * Any exception, including one thrown inside FillData, is caught and printed, and the page
     * keeps its earlier content.
     */
    private void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The value is read and thrown away. getString still throws when "message" is missing,
            // so such a reply never fills the page.
            jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                Gson gson = new Gson();
                // The bean is stored before FillData runs, so share and consult can use it even
                // when FillData returns early.
                goodsDetailsBean = gson.fromJson(response, GoodsDetailsBean.class);
                FillData(goodsDetailsBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the loaded item into the header views, the buy button text, the favorite icon and the
     * discount row.
     */
    private void FillData(GoodsDetailsBean goodsDetailsBean) {

        // Sets the static field shared by all instances. A null item stops here, before any view
        // changes.
        goodsBean = goodsDetailsBean.getEntity().getGood();
        if (goodsBean == null) {
            return;
        }
        buyOnline = goodsBean.getBuyOnline();
        if ("true".equals(buyOnline)) {
            btCourseBuy.setText("立即购买");
        } else if ("false".equals(buyOnline)) {
            btCourseBuy.setText("暂不支持线上购买，点击咨询");
        }

        // The flag is true when the item is already a favorite. isCollection then becomes false,
        // so the next tap removes it.
        if (goodsDetailsBean.getEntity().isFlag()) {
            isCollection = false;
            ivCollection.setImageResource(R.drawable.collect_click);
        } else {
            isCollection = true;
            if (ivCollection != null) {
                ivCollection.setImageResource(R.drawable.collect);
            }
        }


        // The logo field is a relative path joined to the image host.
        MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + goodsBean.getLogo(), topImage);
        GoodsName.setText(goodsBean.getGoodName());
        String price1 = "¥" + goodsBean.getCurrentPrice();
        price.setText(price1);
        saleCount.setText(goodsBean.getPageBuycount() + "");
        String tempStr = goodsBean.getContext();
        // The pattern matches "<p>" and "</p>", because the slash is optional. For example,
        // "<p>Hi</p>" becomes "Hi".
        introductionStr = tempStr == null ? "" : tempStr.replaceAll("</??p>", "");

        // A rate below 1 counts as a discount. For example, rate 0.75 shows the source price
        // struck through and "7.5折". A rate of 1 or more hides the row.
        if (goodsBean.getRate() < 1) {
            DiscountLL.setVisibility(View.VISIBLE);
            originalPrice.setText("¥" + goodsBean.getSourcePrice());
            originalPrice.getPaint().setAntiAlias(true);
            // setFlags replaces every paint flag, so the anti-alias bit is set again next to
            // strike-through.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Formats with the default locale, so some locales use a comma as the decimal mark.
            String disCount = String.format("%.1f", goodsBean.getRate() * 10);
            discountNum.setText(disCount + "折");
        } else {
            DiscountLL.setVisibility(View.GONE);
        }
    }

    /**
     * Wires pull-to-refresh, the global layout listener and the scroll callback that picks which
     * tab bar is shown.
     */
    private void initEvent() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Other subscribers on the default EventBus get the "initdata" event before this
                // page reloads its own header.
                EventBus.getDefault().post(new MessageEvent("initdata", "init"));
                initdata();
            }
        });
        // Removes the listener added by the previous initEvent run, so repeated loads keep only
        // one attached.
        if (layoutListener != null) {
            vp_fragment.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int statusBarH;

            @Override
            public void onGlobalLayout() {
                getScreenHeight();
                //状态栏的高度
                statusBarH = getStatusBarHeight(GoodsDetailsActivity.this.context);
                tablayoutHolder.getHeight();

            }
        };

        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Example: with a title bar of 100 and a holder top of 600, y=300 gives max(200,
                // 500) = 500 and y=800 gives 700.
                translation = Math.max(y - titleBar.getMeasuredHeight(), tablayoutHolder.getTop() - titleBar.getMeasuredHeight());

                Log.i("position", "x:" + x + "===y:" + y + "holder-y" + tablayoutHolder.getTop() + "translation" + translation);
                // Taking the title height from both sides reduces this to y > holder top. With a
                // top of 600, y=601 shows the pinned bar and y=600 keeps the holder.
                if (y - titleBar.getMeasuredHeight() > (tablayoutHolder.getTop() - titleBar.getMeasuredHeight())) {
                    tablayoutReal.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the holder's space, so its top and the
                    // comparison above stay stable.
                    tablayoutHolder.setVisibility(View.INVISIBLE);
                } else {
                    tablayoutReal.setVisibility(View.INVISIBLE);
                    tablayoutHolder.setVisibility(View.VISIBLE);
                }
                Log.i("position", "realTabLayout:" + tablayoutReal.getTop());
            }
        });

        vp_fragment.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    /**
     * Gives both tab layouts the same data and listeners, links pager changes back to both, and
     * starts on the first page.
     */
    private void tl_2_vp() {
        tablayoutHolder.setTabData(mTabEntities);
        tablayoutHolder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 1 is the review page. It shows the comment input bar and hides the bottom
                // buy bar, and the other tabs do the reverse.
                if (position == 1) {
                    rlGoodsComment.setVisibility(View.VISIBLE);
                    rlBottomGoods.setVisibility(View.GONE);
                } else {
                    //影藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Leaving the review tab here hides the soft keyboard that the comment box may
                    // have opened.
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                    rlGoodsComment.setVisibility(View.GONE);
                    rlBottomGoods.setVisibility(View.VISIBLE);


                }
                vp_fragment.setCurrentItem(position);
                MovePosition();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tablayoutReal.setTabData(mTabEntities);
        tablayoutReal.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    rlGoodsComment.setVisibility(View.VISIBLE);
                    rlBottomGoods.setVisibility(View.GONE);
                } else {
                    // This handler switches the bars the same way as the holder's handler but does
                    // not hide the keyboard.
                    rlGoodsComment.setVisibility(View.GONE);
                    rlBottomGoods.setVisibility(View.VISIBLE);
                }
                vp_fragment.setCurrentItem(position);
                MovePosition();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        vp_fragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                MovePosition();
                Log.i("DevLog", "position:" + position + "====onPageScrolled:" + positionOffset + "=====positionOffsetPixels" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Setting both layouts keeps them in step when the user swipes the pager instead
                // of tapping a tab.
                tablayoutReal.setCurrentTab(position);
                tablayoutHolder.setCurrentTab(position);
                vp_fragment.reMeasureCurrentPage(position);
                MovePosition();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The values 0, 1 and 2 are ViewPager's idle, dragging and settling states. Each
                // one only calls MovePosition and logs.
                switch (state) {
                    case 0:
                        MovePosition();
                        // No operation
                        Log.i("DevLog", "---->onPageScrollStateChanged无动作");
                        break;
                    case 1:
                        MovePosition();
                        Log.i("DevLog", "---->onPageScrollStateChanged点击、滑屏");
                        break;
                    case 2:
                        MovePosition();
                        Log.i("DevLog", "---->onPageScrollStateChanged释放");
                        break;
                    default:
                        break;
                }
            }
        });

        vp_fragment.setCurrentItem(0);
    }

    /**
     * Serves the same three fragments. getPageTitle reads mTitles, so position must stay below 3.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Asks the server to remove the item from the user's favorites. On success isCollection
     * becomes true and the icon changes to the unclicked drawable. On failure the server message
     * is shown and the state stays as it was.
     */
    public void sendNoCollection(final Context context, String goodid, final ImageView ivCollection) {

        // The id is re-read from preferences, and a null id is sent as "0".
        USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        OkHttpUtils.post().url("https://app.mall.example/webapp/user/deleteFaveorite?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("userId", USER_ID == null ? "0" : USER_ID)
                .addParams("courseId", goodid + "")
                .addParams("isshangcheng", "1")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "收藏联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        isCollection = true;
                        ivCollection.setImageResource(R.drawable.collect);
                        ToastUtil.show(context, message);
                    } else {
                        ToastUtil.show(context, message);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks "message" or "success", ends here with no
                    // toast and no state change.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Asks the server to add the item to favorites and mirrors the reply like sendNoCollection, in
     * the opposite direction. It sends the USER_ID field as it stands, which onClick reloads just
     * before calling.
     */
    public void sendCollention(final Context context, String goodid, final ImageView ivCollection) {
        Log.e("DevLogtest", "tokenTime：" + URLConstant.getTime());
        Log.e("DevLogtest", "userId：" + String.valueOf("userid"));

        OkHttpUtils.post().url("https://app.mall.example/webapp/user/createfavorites?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("userId", USER_ID == null ? "0" : USER_ID)
                .addParams("courseId", goodid + "")
                .addParams("isshangcheng", "1")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "收藏联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        isCollection = false;
                        ivCollection.setImageResource(R.drawable.collect_click);
                        ToastUtil.show(context, message);
                    } else {
                        ToastUtil.show(context, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Posts the comment text with the item id as "otherId", type "12" and the mall flag. Empty
     * text shows a toast, and a default user id opens the login page instead.
     */
    private void PublishComment() {
        Log.e("DevLogtest", "tokenTime：" + URLConstant.getTime());
        Log.e("DevLogtest", "userId：" + String.valueOf("userid"));

        if (etComments.getText().toString().length() > 0) {
            USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
            if (USER_ID != Constant.USER_DEFULT) {
                OkHttpUtils.post().url("https://app.mall.example/webapp/ajax/addcomment?")
                        .addParams("token", URLConstant.getToken())
                        .addParams("tokenTime", URLConstant.getTime())
                        .addParams("otherId", goodid + "")
                        .addParams("userId", USER_ID)
                        .addParams("content", etComments.getText().toString())
                        .addParams("isshangcheng", "1")
                        .addParams("type", "12")
                        .build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "评论发布联网错误==" + e);
                        ToastUtil.show(context, "评论发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            Log.e("TAG", "message==评论==" + message);
                            if (success) {
                                // After success the box is cleared and the keyboard hidden. The
                                // "Refresh"/"comments" event lets EventBus subscribers reload the
                                // review list.
                                etComments.setText("");
                                InputMethodManager imm = (InputMethodManager) etComments.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(etComments.getWindowToken(), 0);

                                EventBus.getDefault().post(new MessageEvent("Refresh", "comments"));
                                ToastUtil.show(context, message);
                            } else {
                                ToastUtil.show(context, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }

        } else {
            ToastUtil.show(context, "评论内容不能为空");
        }
    }


    /**
     * Only logs the holder top, translation and title height. All tab and pager callbacks call it.
     */
    private void MovePosition() {

        Log.i("position22", "holder_top" + tablayoutHolder.getTop() + "translation" + translation + "titleBar:" + titleBar.getMeasuredHeight());
    }

    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0
     * when that resource id is not found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Seven views route here, as registered in initView.
        switch (v.getId()) {
            case R.id.shopType:
                intent.setClass(context, EntityShopListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_information:
                // Consulting needs a stored id that is not null, "0" or empty. Otherwise the login
                // page opens.
                USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                if (USER_ID == null || USER_ID.equals("0") || USER_ID.equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    getClient(USER_ID);
                }

                break;
            case R.id.iv_collection:
                // Preferences are reloaded before the id is read, so a login that happened on
                // another screen counts here.
                LocalStore localStore = new LocalStore(this);
                sharedPreferences = localStore.LocalShared();
                USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                if (USER_ID != Constant.USER_DEFULT) {
                    // The flag flips only when the server reports success, together with the
                    // icon.
                    if (isCollection) {
                        sendCollention(context, goodid, (ImageView) v);

                    } else {
                        sendNoCollection(context, goodid, (ImageView) v);
                    }
                } else {
                    ToastUtil.show(context, "请先登录");
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.iv_share:
                // Taps before the details have loaded do nothing. The share uses the loaded id,
                // logo, name and stripped introduction.
                if (goodsDetailsBean != null) {
                    String goodId = goodsDetailsBean.getEntity().getGood().getGoodId() + "";
                    String logoUrl = "https://app.mall.example/" + goodsDetailsBean.getEntity().getGood().getLogo();
                    String title = introductionStr;
                    String goodName = goodsDetailsBean.getEntity().getGood().getGoodName();
                    ShareFunction(goodId, logoUrl, goodName, title);
                }

                break;
            case R.id.bt_course_buy:
                if ("true".equals(buyOnline)) {
                    // Items marked for agreement open ServiceAgreementPage for a result first.
                    // onActivityResult then runs CheckOrderExist when that page returns 200.
                    if (isReadAgreement()) {
                        Intent goodsIntent = new Intent(context, ServiceAgreementPage.class);
                        startActivityForResult(goodsIntent, RequestCodeGoodsDetails);
                    } else {
                        // 获取网络数据
                        CheckOrderExist();
                    }
                } else if ("false".equals(buyOnline)) {
                    // Items not sold online go to the customer-service chat instead, under the
                    // same login check as the information button.
                    USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                    if (USER_ID != null && !USER_ID.equals("0") && !USER_ID.equals("")) {
                        getClient(USER_ID);
                    } else {
                        Intent intentLogin = new Intent(this, LoginActivity.class);
                        startActivity(intentLogin);
                    }
                }


                break;
            case R.id.bt_comments:
                PublishComment();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when details have loaded and the item's agreement flag is set. An item
     * that has not loaded counts as needing no agreement.
     */
    private boolean isReadAgreement() {
        if (goodsDetailsBean == null) {
            return false;
        }

        if (goodsDetailsBean.getEntity().getGood().isAgreement()) {
            return true;
        }

        return false;
    }

    /**
     * Shows a spinner, asks the server about an existing order for this user and item, and then
     * opens the purchase screen.
     */
    private void CheckOrderExist() {
        hud_dialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
        Log.e("sdfsd", URLConstant.checkGoodsOrder(USER_ID, goodid));
        // The url comes from URLConstant with the current USER_ID field and goodid.
        OkHttpUtils.get().url(URLConstant.checkGoodsOrder(USER_ID, goodid)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("Exception", "onError: " + e.toString());
                // A network failure closes the spinner without opening the purchase screen.
                hud_dialog.dismiss();
            }

            // Kept on the callback object and overwritten on each reply.
            private boolean flag;

            @Override
            public void onResponse(String response, int id) {

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    flag = entity.getBoolean("flag");
                    // Both values of flag lead to the same buyFunction call. A reply without a
                    // boolean entity.flag throws instead and goes to the catch below.
                    if (flag) {
                        buyFunction(0, 0.0, "CourseBuy");
                    } else {
                        buyFunction(0, 0.0, "CourseBuy");
                    }
                    // The HUD closes 300 ms after a parsed response. It closes at once when
                    // parsing fails.
                    scheduleDismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hud_dialog.dismiss();
                }
            }
        });

    }


    /**
     * Builds the share link, starts the logo download, and shows the share popup at the bottom.
     * Every item except unknown ids dismisses the popup after acting.
     */
    private void ShareFunction(final String tagId, String logoUrl, final String goodName, final String description) {
        // The share link carries the sharer's id, or "0" when the stored id is null.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (userid == null) {
            userid = "0";
        }
        final String shareUrl = URLConstant.getShareUrl(String.valueOf(tagId), userid, "goods");
        returnBitMap(logoUrl);
        share = new PopupShare(this);
        share.showAtLocation(ivShare, Gravity.BOTTOM, 0, 0);
        share.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_share_btn_cancel:
                        share.dismiss();
                        break;
                    case R.id.lly_share_wx:
                        // The last argument picks the target: 0 for a WeChat chat, 1 for Moments
                        // (lly_share_friend). Both send the downloaded bitmap, while QQ and Qzone
                        // send the logo url.
                        wxShare.wx_share(shareUrl, goodName, shareBitmap, description, 0);
                        share.dismiss();
                        break;
                    case R.id.lly_share_friend:
                        wxShare.wx_share(shareUrl, goodName, shareBitmap, description, 1);
                        share.dismiss();
                        break;
                    case R.id.lly_share_qq:
                        mTencent.shareToQQ(GoodsDetailsActivity.this, TencentUtil.getShareQQParam(shareUrl, goodName, description, logoUrl), new TencentUtil.DefaultUiListener(context));
                        share.dismiss();
                        break;
                    case R.id.lly_share_qzone:
                        mTencent.shareToQzone(GoodsDetailsActivity.this, TencentUtil.getShareQZoneParam(shareUrl, goodName, description, logoUrl), new TencentUtil.DefaultUiListener(context));
                        share.dismiss();
                        break;
                    case R.id.lly_share_link:
                        // Copies only the share link, as plain text under the label "Label".
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(context, "链接复制成功");
                        share.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each call starts a new HandlerThread, and the field keeps the latest one. The download runs
     * off the main thread and stores its result in shareBitmap only if its thread is still the
     * latest.
     */
    public void returnBitMap(final String url) {
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();

        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the worker thread, so the network fetch does not block the main thread.
                Bitmap bitmap = mBitmapUtils.getUrlImage(context, url, 20);
                // If returnBitMap ran again before this download finished, the field points to a
                // newer thread and this bitmap is dropped.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting after one message makes each worker thread end once its single download
                // is done.
                getLooper().quit();
            }
        };
        workHandler.sendEmptyMessage(0);
    }

    private PressDialog dialog;

    /**
     * 获取在线文字客服
     */
    private void getClient(String userid) {
        // Shows a progress dialog while fetching the user's bound service account.
        dialog = new PressDialog(this);
        dialog.setDialogText("小马正在获取会话数据");
        dialog.show();
        String getlientUrl = URLConstant.getclient(userid);
        OkHttpUtils.get().url(getlientUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
            }

            // The dialog closes before parsing. Success with a non-blank bind_waiter and loaded
            // details opens the private chat, carrying the item's logo, name and id. A blank
            // waiter or a failed reply shows a toast.
            @Override
            public void onResponse(String response, int id) {
                dialog.dismiss();
                Gson gson = new Gson();
                ConversationListEntity entity = gson.fromJson(response, ConversationListEntity.class);
                if (entity != null && entity.isSuccess()) {
                    if (entity != null) {
                        String client = entity.getEntity().getBind_waiter();
                        if (client == null || client.trim().isEmpty()) {
                            Toast.makeText(GoodsDetailsActivity.this.context, "请完善信息", Toast.LENGTH_SHORT).show();
                        } else if (goodsDetailsBean != null) {
                            Intent intent = new Intent(GoodsDetailsActivity.this.context, ChatActivity.class);
                            intent.putExtra("type", "private");
                            intent.putExtra("state", "客服咨询");
                            intent.putExtra("targetId", client);
                            intent.putExtra("inType", 2);
                            intent.putExtra("img", goodsDetailsBean.getEntity().getGood().getLogo());
                            intent.putExtra("courseName", goodsDetailsBean.getEntity().getGood().getGoodName());
                            int courseId = goodsDetailsBean.getEntity().getGood().getGoodId();
                            intent.putExtra("typeId", courseId);
                            GoodsDetailsActivity.this.startActivity(intent);
                            GoodsDetailsActivity.this.dialog.dismiss();
                        }
                    }
                } else {
                    Toast.makeText(GoodsDetailsActivity.this.context, "请完善信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The arguments are not read. The intent carries only the fixed flags and this page's loaded
     * goods.
     */
    public void buyFunction(int id, double bargainSumMoney, String CourseType) {

        // Needs goodsDetailsBean to be loaded. The only caller in this file is the order check,
        // which the buy button reaches after details are in.
        Intent intent = new Intent();
        intent.setClass(context, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        // courseOrgoods 2 and pay 1 are fixed flags read by CourseBuyActivity. The serialized item
        // carries the details.
        bundle.putInt("courseOrgoods", 2);
        bundle.putInt("pay", 1);
        bundle.putSerializable("goods_entity", goodsDetailsBean.getEntity().getGood());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Dims the window to 30% opacity. lightOn sets it back to full.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

    }

    private void lightOn() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);

    }


    /**
     * Binds every view used later, caps comment input at 300 through MaxTextLengthFilter, shows
     * the title-bar buttons and routes seven views' clicks to onClick.
     */
    private void initView() {
        titleBar = findViewById(R.id.title);
        ivBack = findViewById(R.id.iv_back);
        ivCollection = findViewById(R.id.iv_collection);
        ivShare = findViewById(R.id.iv_share);
        shopType = findViewById(R.id.shopType);
        view3 = findViewById(R.id.view3);
        vp_fragment = findViewById(R.id.vp_fragment);
        tvTitle = findViewById(R.id.tv_title);
        price = findViewById(R.id.price);
        saleCount = findViewById(R.id.sale_count);
        topImage = findViewById(R.id.topImage);
        GoodsName = findViewById(R.id.GoodsName);
        ibInformation = findViewById(R.id.ib_information);
        tvTitle = findViewById(R.id.tv_title);
        DiscountLL = findViewById(R.id.DiscountLL);
        originalPrice = findViewById(R.id.originalPrice);
        discountNum = findViewById(R.id.discountNum);


        scrollView = findViewById(R.id.scrollView);

        tablayoutHolder = findViewById(R.id.tablayout_holder);
        tablayoutReal = findViewById(R.id.tablayout_real);
        rlGoodsComment = findViewById(R.id.rl_goods_comment);
        rlBottomGoods = findViewById(R.id.rl_bottom_goods);
        btCourseBuy = findViewById(R.id.bt_course_buy);
        btComments = findViewById(R.id.bt_comments);
        etComments = findViewById(R.id.et_comments);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        InputFilter[] filters = {new MaxTextLengthFilter(this, 300)};
        etComments.setFilters(filters);
        tvTitle.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);//收藏
        ivShare.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        shopType.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        btCourseBuy.setOnClickListener(this);
        btComments.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
        ibInformation.setOnClickListener(this);
        tvTitle.setText("商品详情");
    }

    /**
     * Closes the HUD 300 ms later, through a Handler tied to the looper of the thread that called
     * this method.
     */
    private void scheduleDismiss() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hud_dialog.dismiss();
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this page tells EventBus subscribers to reload. The page's own header is
        // not reloaded here.
        EventBus.getDefault().post(new MessageEvent("initdata", "init"));
    }

    @Override
    protected void onDestroy() {
        // Only the newest download thread is quit here. Earlier ones quit on their own after their
        // single message.
        super.onDestroy();
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }


    @Override
    public void finish() {
        // Pages opened from a shared link open HomeActivity before closing, or WelcomeActivity
        // when USER_ID is null or "0". The early return in onCreate and the back key both pass
        // through here.
        if (isFenXiang) {
            // This reads the field, so an early close from onCreate, before any id is loaded,
            // leaves USER_ID null and goes to WelcomeActivity.
            if (USER_ID != null && !USER_ID.equals("0")) {
                Intent intent = new Intent(context, HomeActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, WelcomeActivity.class);
                startActivity(intent);
            }
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 with result 3 reads the "isBuySuccess" extra without using it. The
        // agreement request continues to the order check only when the result is 200.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case 3:
                        data.getBooleanExtra("isBuySuccess", false);
                        break;
                    default:
                }
                break;

            case RequestCodeGoodsDetails:
                if (resultCode == 200) {
                    CheckOrderExist();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handling back on key-up sends it through the overridden finish, so the shared-link
        // redirect applies, and returning true consumes the event.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
