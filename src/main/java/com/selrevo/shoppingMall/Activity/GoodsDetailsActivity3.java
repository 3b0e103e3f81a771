/*
 * Shows one shop item's detail screen. The item id comes from the launching intent, and three tab
 * fragments are built over a pager. A details request is posted, and the parsed response fills the
 * header views: image, name, price, discount and favourite icon. Two copies of the same tab bar
 * are kept in step: one sits inside the scroll content, and a floating copy takes over once the
 * scroll passes the first one's top. Each tab bar drives the pager, and the pager drives both bars
 * back. All clicks go through onClick, which leads to favourite add or remove requests, a share
 * popup backed by a bitmap downloaded on a worker HandlerThread, comment posting, the buy flow
 * (agreement page, then order check, then buy screen) or a customer-service chat.
 * goodsDetailsBean, the static goodsBean, buyOnline and introductionStr are only set once the
 * details response arrives, so click paths read them before that point at their own risk.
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
import com.selrevo.MyApplication;
import com.selrevo.R;
import com.selrevo.Utils.BuriedPointUtils;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.View.Activity.CourseBuyActivity;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick, switching on view id, handles all seven
 * controls that initView registers with this as their listener.
 */
public class GoodsDetailsActivity3 extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the raw buyOnline string from the details response. Only "true" and "false" change
     * anything: the buy button text in FillData and the branch taken in onClick. Null, before the
     * response arrives, or any other value leaves the button text as laid out and makes a buy tap
     * do nothing.
     */
    private String buyOnline;
    /**
     * Index i of mTitles pairs with mIconSelectIds[i], mIconUnselectIds[i] and the fragment added
     * at position i in initFrag. The onCreate loop and MyPagerAdapter index these arrays by the
     * same position, so their order and length must stay aligned.
     */
    private String[] mTitles = {" 详情", " 评价", " 购买记录"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2,
            R.mipmap.icon_gouwuche2
    };
    private int[] mIconSelectIds = {
            R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1,
            R.mipmap.icon_gouwuche1
    };
    /**
     * Filled by initFrag in tab order: details, reviews, purchase records. Position 1 is the
     * review tab, the one for which both tab listeners show the comment input bar.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<LinearLayout> anchorList = new ArrayList<>();//锚点集合
    private TitleBar titleBar;
    private LinearLayout ivBack;
    private LinearLayout ibInformation;
    private TextView tvTitle;
    private ImageView ivCollection;
    private ImageView ivShare;
    private TextView shopType;
    private View view3;
    private ImageView topImage;
    private TextView GoodsName;
    private TextView price;
    private TextView discountNum;
    private LinearLayout discountLL;
    private TextView originalPrice;
    private TextView saleCount;
    private CommonTabLayout tablayoutHolder;
    private CustomScrollView scrollView;
    private CommonTabLayout tablayoutReal;
    private RelativeLayout rlGoodsComment;
    private RelativeLayout rlBottomGoods;
    private Button btCourseBuy;
    private Button btComments;
    private EditText etComments;
    private MyViewPage viewpagerFrag;
    private Context context;
    /**
     * Stored inverted from the server flag: true means the item is not yet a favourite, so the
     * next tap sends an add. FillData sets it, and onClick flips it before the request is sent.
     * Its value therefore reflects the last tap, not the server's answer.
     */
    private boolean isCollection;
    private boolean agreement;
    /**
     * Written by the worker thread in returnBitMap and read on the main thread when a WeChat share
     * item is tapped, hence volatile. It stays null, or keeps an earlier image, until the download
     * finishes.
     */
    private volatile Bitmap shareBitmap;

    private PressDialog dialog;

    /**
     * 刷新控件
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private GoodsDetailsBean goodsDetailsBean;
    /**
     * Set by FillData and sent as the Serializable "goods_entity" extra in buyFunction. Because it
     * is static, any other instance of this activity that loads details overwrites it.
     */
    public static GoodsDetailsBean.EntityBean.GoodBean goodsBean;
    private KProgressHUD hud_dialog;
    private String goodid;
    private PopupShare share;
    private WXShare wxShare;
    private boolean isFenXiang;
    private SharedPreferences sharedPreferences;
    private String USER_ID;
    private String introductionStr;

    /**
     * Kept in a field so that initEvent can remove the previous listener before adding a new one.
     * initEvent runs on every initdata call, including each pull-to-refresh, so listeners would
     * pile up without this.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private PingJiaFragment pingJiaFragment;
    private LinearLayout ll;
    /**
     * 滑动距离
     */
    private int translation;
    /**
     * Replaced by each returnBitMap call. Each worker Handler compares its own looper thread
     * against this field to decide whether its download is still the newest one.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    private RelativeLayout r6;
    public static String contextCotent;

    /**
     * Setup order matters. goodid is read and checked before any view work. initView must run
     * before initFrag, which uses viewpagerFrag, and before initdata, which uses
     * swipeRefreshLayout. The tab entities are built before tl_2_vp hands them to both tab bars.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        context = this;
        wxShare = new WXShare(context);
        wxShare.regToWx();
        Intent intent = getIntent();
        goodid = intent.getStringExtra("goodId");
        isFenXiang = intent.getBooleanExtra("isFenXiang", false);
        // A goodId of "/" marks an item that is off sale. finish() goes through the override
        // below, so when the activity came in with isFenXiang set, the welcome screen is opened on
        // the way out.
        if (goodid.equals("/")) {
            ToastUtil.show(context, "该商品已下架");
            finish();
            return;
        }
        initView();
        initFrag();
        initdata();

        // Builds one TabEntity per title with its selected and unselected icons. Both tab bars
        // share this one mTabEntities list.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tablayoutReal.setTabData(mTabEntities);
        // Replaces the FragmentViewPageAdapder that initFrag set. MyPagerAdapter serves the same
        // mFragments list, with titles taken from mTitles.
        viewpagerFrag.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tl_2_vp();
        BuriedPointUtils.accessPage(this, Utils.getCurrentTime_Today_new(), "商品详情");
    }

    //初始化商品详情数据
    private void initdata() {
        // Shows the refresh spinner; both request callbacks turn it off again. This method reruns
        // on pull-to-refresh, so each refresh re-posts the request and then calls initEvent again.
        swipeRefreshLayout.setRefreshing(true);
        // getString returns Constant.USER_DEFULT when no user id is stored. Only a stored null is
        // replaced with "0", which keeps the literal text "null" out of the request parameter.
        USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (USER_ID == null) {
            USER_ID = "0";
        }
        // Sends goodid and userId. The entity flag in the response is read in FillData as whether
        // this user has the item in favourites.
        OkHttpUtils
                .post()
                .url("https://app.mall.example//goods/getAssessNewAndHasDiscount")
                .addParams("goodid", "" + goodid)
                .addParams("userId", "" + USER_ID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        Log.e("FanJava", "我的账户联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        Log.e("FanJavaXiangqing", "我的账户联网成功==" + response);
                        parseData(response);
                    }
                });
        initEvent();
    }

    /**
     * All three fragments receive the same Bundle, so each gets the "goodid" argument. The
     * offscreen limit equals the fragment count (3), which keeps every page alive while switching
     * tabs.
     */
    private void initFrag() {
        XiangQingFragment xiangQingFragment = new XiangQingFragment();
        Bundle svBundle = new Bundle();
        svBundle.putString("goodid", goodid);
        xiangQingFragment.setArguments(svBundle);
        mFragments.add(xiangQingFragment);
        pingJiaFragment = new PingJiaFragment();
        pingJiaFragment.setArguments(svBundle);
        mFragments.add(pingJiaFragment);
        GouMaiJiluFragment gouMaiJiluFragment = new GouMaiJiluFragment();
        gouMaiJiluFragment.setArguments(svBundle);
        mFragments.add(gouMaiJiluFragment);

        viewpagerFrag.setOffscreenPageLimit(mFragments.size());
        FragmentViewPageAdapder adapder = new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>() {
        });
        viewpagerFrag.setAdapter(adapder);
    }

    /**
     * Nothing changes on screen unless "success" is true. A missing "message" or "success" key,
     * malformed JSON, a Gson failure or any exception thrown inside FillData is caught here and
     * only printed.
     */
    private void parseData(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String message = object.getString("message");
            boolean success = object.getBoolean("success");
            if (success) {
                goodsDetailsBean = new Gson().fromJson(response, GoodsDetailsBean.class);
                FillData(goodsDetailsBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //填充商品详情数据
    private void FillData(GoodsDetailsBean goodsDetailsBean) {
        // goodsBean is assigned before the null check, so a response without a good sets the
        // static to null and returns early, leaving the views, buyOnline and introductionStr as
        // they were.
        goodsBean = goodsDetailsBean.getEntity().getGood();
        if (goodsBean == null)
            return;
        buyOnline = goodsBean.getBuyOnline();
        if ("true".equals(buyOnline)) {
            btCourseBuy.setText("立即购买");
        } else if ("false".equals(buyOnline)) {
            btCourseBuy.setText("暂不支持线上购买，点击咨询");
        }
        //商品是否被收藏
        if (goodsDetailsBean.getEntity().isFlag()) {//被收藏
            isCollection = false;
            ivCollection.setImageResource(R.mipmap.collect_click);
        } else {//没被收藏
            isCollection = true;
            if (ivCollection != null) {
                ivCollection.setImageResource(R.mipmap.collect);
            }
        }

        // The logo field is a relative path, and the host prefix turns it into a full image URL.
        // onClick builds the share image URL the same way.
        MyGlideImageLoader.getInstance().displayImage(this.context, "http://app.mall.example/" + goodsBean.getLogo(), topImage);
        GoodsName.setText(goodsBean.getGoodName());
        price.setText("¥" + goodsBean.getCurrentPrice());
        saleCount.setText("" + goodsBean.getPageBuycount());
        // Derives the plain-text intro for sharing. "<p>" tags are stripped, then the text is cut
        // at the first remaining "<". For example, "<p>Soft cotton tee</p><img>" becomes "Soft
        // cotton tee</p><img>", the first "<" is at index 15, and the result is "Soft cotton tee".
        // Text with no tags is kept whole, and null or empty text gives "".
        String context1 = goodsBean.getContext();
        if (context1 == null || context1.isEmpty()) {
            this.introductionStr = "";
        } else {
            context1 = context1.replace("<p>", "");
            int tagIndex = context1.indexOf("<");
            introductionStr = tagIndex >= 0 ? context1.substring(0, tagIndex) : context1;
        }

        // A rate below 1 counts as a discount. The rate times 10, with one decimal, is shown with
        // 折. For example, a rate of 0.85 gives 8.5 and the text "8.5折". The source price is shown
        // struck through. A rate of 1 or more hides the whole discount row.
        if (goodsBean.getRate() < 1) {
            discountLL.setVisibility(View.VISIBLE);
            originalPrice.setText("¥" + goodsBean.getSourcePrice());
            originalPrice.getPaint().setAntiAlias(true);
            // setFlags replaces the paint's flag set with exactly strike-through and anti-alias.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            String discount = String.format("%.1f", goodsBean.getRate() * 10);
            discountNum.setText(discount + "折");
        } else {
            discountLL.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        // A pull-to-refresh first posts the same "initdata"/"init" MessageEvent that onResume
        // posts, then reloads the details through initdata.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new MessageEvent("initdata", "init"));
                initdata();
            }
        });

        // Removes the listener from the previous initEvent call before a new one is created and
        // added at the end of this method.
        if (layoutListener != null) {
            viewpagerFrag.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int statusBarH;

            @Override
            public void onGlobalLayout() {
                getScreenHeight();
                statusBarH = getStatusBarHeight(context);
                tablayoutHolder.getHeight();
            }
        };
        scrollView.setCallbacks(new CustomScrollView.Callbacks() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {//t是变化的y
                // translation is the larger of the scroll offset past the title bar and the
                // holder's top past the title bar. With a title height of 120 and a holder top of
                // 800: t=500 gives max(380, 680) = 680, and t=1000 gives max(880, 680) = 880.
                translation = Math.max(t - (titleBar.getMeasuredHeight()), tablayoutHolder.getTop() - (titleBar.getMeasuredHeight()));
                Log.i("position", "x:" + l + "===y:" + t + "holder-y" + tablayoutHolder.getTop() + "translation" + translation);
                // Both sides subtract the same title height, so the test is simply t > holder top.
                // For example, with the holder top at 800, t=801 shows the floating bar. The
                // holder uses INVISIBLE rather than GONE, so it keeps its space and the content
                // below does not jump.
                if (t - (titleBar.getMeasuredHeight()) > tablayoutHolder.getTop() - (titleBar.getMeasuredHeight())) {
                    tablayoutReal.setVisibility(View.VISIBLE);
                    tablayoutHolder.setVisibility(View.INVISIBLE);
                } else {
                    tablayoutReal.setVisibility(View.INVISIBLE);
                    tablayoutHolder.setVisibility(View.VISIBLE);
                }
                Log.i("position", "realTabLayout:" + tablayoutReal.getTop());
            }
        });

        viewpagerFrag.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    /**
     * Both tab bars get identical listeners. Tab 1 shows the comment input bar and hides the
     * bottom buy bar, and every other tab does the reverse. Both then move the pager, and the
     * pager's onPageSelected sets the current tab on both bars, which keeps the two bars in step
     * whichever one was tapped.
     */
    private void tl_2_vp() {
        tablayoutHolder.setTabData(mTabEntities);
        tablayoutHolder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1) {
                    rlGoodsComment.setVisibility(View.VISIBLE);
                    rlBottomGoods.setVisibility(View.GONE);
                } else {
                    rlGoodsComment.setVisibility(View.GONE);
                    rlBottomGoods.setVisibility(View.VISIBLE);
                }
                viewpagerFrag.setCurrentItem(position);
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
                    rlGoodsComment.setVisibility(View.GONE);
                    rlBottomGoods.setVisibility(View.VISIBLE);
                }
                viewpagerFrag.setCurrentItem(position);
                MovePosition();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The pager listener is what syncs the two tab bars. onPageSelected sets the same tab on
        // both, so a swipe or a tap on either bar leaves both highlighting the same page.
        viewpagerFrag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                MovePosition();
                Log.i("FanJava", "position:" + position + "====onPageScrolled:" + positionOffset + "=====positionOffsetPixels" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tablayoutReal.setCurrentTab(position);
                tablayoutHolder.setCurrentTab(position);
                viewpagerFrag.reMeasureCurrentPage(position);
                MovePosition();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The values 0, 1 and 2 are ViewPager's idle, dragging and settling states. Every
                // branch calls MovePosition, and only the log text differs.
                switch (state) {
                    case 0: {
                        MovePosition();
                        Log.i("FanJava", "---->onPageScrollStateChanged无动作");
                        break;
                    }
                    case 1: {
                        MovePosition();
                        Log.i("FanJava", "---->onPageScrollStateChanged点击、滑屏");
                        break;
                    }
                    case 2: {
                        MovePosition();
                        Log.i("FanJava", "---->onPageScrollStateChanged释放");
                        break;
                    }
                    default:
                        break;
                }
            }

        });
        // Starts on tab 0, the details page.
        viewpagerFrag.setCurrentItem(0);
    }

    /**
     * 从收藏中删除课程
     */
    public void sendNoCollection(final Context context, final String courseId, final ImageView ivCollection) {
        // Removal request for this item. The user id is re-read from prefs and null is sent as
        // "0", the item id goes as courseId, and isshangcheng is "1". The icon is reset only on
        // success, a toast shows the server message either way, and a network error is only
        // logged. isCollection was already flipped in onClick before this call.
        USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        OkHttpUtils
                .post()
                .url("https://app.mall.example/webapp/user/deleteFaveorite?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("userId", USER_ID == null ? "0" : USER_ID)
                .addParams("courseId", "" + courseId)
                .addParams("isshangcheng", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "收藏联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            String message = json.getString("message");
                            boolean success = json.getBoolean("success");
                            if (success) {
                                ivCollection.setImageResource(R.mipmap.collect);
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
     * 添加商品收藏
     */
    public void sendCollention(final Context context, final String courseId, final ImageView ivCollection) {
        // Add request for this item, built like the removal request in sendNoCollection. It uses
        // USER_ID as onClick last read it, with null sent as "0". The icon changes to the
        // collected image only when the server reports success.
        Log.e("Fanjavatest", "token" + URLConstant.getToken());
        Log.e("Fanjavatest", "tokenTime：" + URLConstant.getTime());
        Log.e("Fanjavatest", "userId：" + String.valueOf("userid"));
        OkHttpUtils
                .post()
                .url("https://app.mall.example/webapp/user/createfavorites?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("userId", USER_ID == null ? "0" : USER_ID)
                .addParams("courseId", "" + courseId)
                .addParams("isshangcheng", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "收藏联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            String message = json.getString("message");
                            boolean success = json.getBoolean("success");
                            if (success) {
                                ivCollection.setImageResource(R.mipmap.collect_click);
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
     * 发布一个评论
     */
    private void PublishComment() {
        // Empty input only shows a toast. The != on the next line compares references, so it is
        // false when getString handed back the default object because no user id is stored; the
        // user is then sent to login. On success the input is cleared, the keyboard hidden and a
        // "Refresh"/"comments" MessageEvent posted. Input length is capped by the filter set in
        // initView.
        Log.e("Fanjavatest", "token" + URLConstant.getToken());
        Log.e("Fanjavatest", "tokenTime：" + URLConstant.getTime());
        Log.e("Fanjavatest", "userId：" + String.valueOf("userid"));
        if (etComments.getText().toString().length() > 0) {
            USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
            if (USER_ID != Constant.USER_DEFULT) {
                //如果登录了
                OkHttpUtils
                        .post()
                        .url("https://app.mall.example/webapp/ajax/addcomment?")
                        .addParams("token", URLConstant.getToken())
                        .addParams("tokenTime", URLConstant.getTime())
                        .addParams("otherId", goodid + "")
                        .addParams("userId", USER_ID)
                        .addParams("content", etComments.getText().toString())
                        .addParams("isshangcheng", "1")
                        .addParams("type", "12")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TAG", "评论发布联网错误==" + e);
                                ToastUtil.show(context, "评论发布失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                JSONObject json = null;
                                try {
                                    json = new JSONObject(response);
                                    boolean success = json.getBoolean("success");
                                    String message = json.getString("message");
                                    Log.e("TAG", "message==评论==" + message);
                                    if (success) {
                                        etComments.setText("");//清空数据
                                        //强制隐藏输入法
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
                startActivity(new Intent(MyApplication.mContext, LoginActivity.class));
            }

        } else {//评论的内容是空
            ToastUtil.show(context, "评论内容不能为空");
        }
    }

    /**
     * Only logs the holder's top, translation and the title bar height. Every tab and pager
     * callback calls it.
     */
    private void MovePosition() {
        Log.i("position22", "holder_top" + tablayoutHolder.getTop() + "translation" + translation + "titleBar:" + titleBar.getMeasuredHeight());
    }

    /**
     * Returns the display height in pixels from the current resources' display metrics.
     */
    private int getScreenHeight() {
        return this.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up the framework dimension named "status_bar_height". getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * A single Intent is created up front and used only by the branches that set a target class.
     * The favourite branch reloads prefs and uses the same reference check as PublishComment.
     * Share is ignored until details have loaded. The buy and chat branches treat a null, "0" or
     * empty user id as logged out.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.shopType:
                intent.setClass(context, EntityShopListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_collection:
                sharedPreferences = new LocalStore(this).LocalShared();
                USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                if (USER_ID != Constant.USER_DEFULT) {
                    //如果用户不是空，是登陆状态
                    if (isCollection) {
                        isCollection = false;
                        sendCollention(context, goodid, (ImageView) v);
                    } else {
                        isCollection = true;
                        sendNoCollection(context, goodid, (ImageView) v);
                    }
                } else {
                    //登录
                    ToastUtil.show(context, "请先登录");
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_share:
                if (goodsDetailsBean != null) {
                    String wxshareUrl = goodsDetailsBean.getEntity().getGood().getGoodId() + "";
                    String bitMapUrl = "http://app.mall.example/" + goodsDetailsBean.getEntity().getGood().getLogo();
                    String introduction = this.introductionStr;
                    String wxTitle = goodsDetailsBean.getEntity().getGood().getGoodName();
                    ShareFunction(wxshareUrl, bitMapUrl, wxTitle, introduction);
                }
                break;
            case R.id.bt_comments://发表评论
                PublishComment();
                break;
            case R.id.bt_course_buy://立即购买
                // When online buying is allowed, an item that requires an agreement opens the
                // agreement page first, and onActivityResult continues to the order check. Other
                // items go straight to the order check. When online buying is off, the tap opens a
                // customer-service chat instead.
                if ("true".equals(buyOnline)) {
                    if (isReadAgreement()) {
                        startActivityForResult(new Intent(context, ServiceAgreementPage.class), RequestCodeGoodsDetails);
                    } else {
                        CheckOrderExist();
                    }
                } else if ("false".equals(buyOnline)) {
                    USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                    if (USER_ID == null || USER_ID.equals("0") || USER_ID.equals("")) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        getClient(USER_ID);
                    }
                }
                break;
            case R.id.ib_information:
                USER_ID = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                if (USER_ID == null || USER_ID.equals("0") || USER_ID.equals("")) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    getClient(USER_ID);
                }
                break;
        }
    }

    /**
     * Request code for the agreement page. onActivityResult matches it to resume the purchase.
     */
    private final int RequestCodeGoodsDetails = 1001;
    private String[] agreementGoodsListId = {"117", "10", "8", "31", "2", "116", "115", "86", "75"};
    private String[] agreementGoodsListName = {
            "淘宝店铺首页装修", "网站代操作", "阿里店铺首页装修",
            "微信小程序（企业B版）", "微信小程序（企业A版）",
            "产品详情页设计（工业版）", "产品详情页设计",
            "产品详情页设计（工业版）", "产品详情页设计"
    };

    /**
     * Returns the item's agreement flag from the loaded details, or false while goodsDetailsBean
     * is still null.
     */
    private boolean isReadAgreement() {
        if (goodsDetailsBean == null) {
            return false;
        }
        if (goodsDetailsBean.getEntity().getGood().isAgreement()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a spinner and requests the order-check URL for this user and item, then reads
     * entity.flag. Either flag value calls buyFunction with the same arguments. On success the
     * spinner closes 300 ms later through scheduleDismiss. A network error or a missing "entity"
     * or "flag" closes it at once without navigating.
     */
    private void CheckOrderExist() {
        //hud
        hud_dialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
        Log.e("sdfsd", URLConstant.checkGoodsOrder(USER_ID, goodid));
        OkHttpUtils.get()
                .url(URLConstant.checkGoodsOrder(USER_ID, goodid))
                .build()
                .execute(new StringCallback() {
                    private boolean flag;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("Exception", "onError: " + e.toString());
                        hud_dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            flag = new JSONObject(response).getJSONObject("entity").getBoolean("flag");
                            if (flag) {
                                buyFunction(0, 0.0d, "CourseBuy");
                            } else {
                                buyFunction(0, 0.0d, "CourseBuy");
                            }
                            scheduleDismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hud_dialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Builds the share URL from the item id and the stored user id (null becomes "0"), then starts
     * the bitmap download and shows the popup at the bottom of the window anchored to ivShare.
     * Scene 0 and 1 go to wx_share for the two WeChat items. The QQ and Qzone items only close the
     * popup.
     */
    private void ShareFunction(final String wxshareUrl1, String bitMapUrl, final String wxTitle, final String introduction) {
        String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (userId == null)
            userId = "0";
        String shareUrl = URLConstant.getShareUrl(String.valueOf(wxshareUrl1), userId, "goods");
        final String wxshareUrl = shareUrl;//商品
        // The download runs asynchronously, so a WeChat share tapped before it completes passes
        // whatever shareBitmap currently holds, possibly null.
        returnBitMap(bitMapUrl);//获取图片
        share = new PopupShare(this);
        share.setAnimationStyle(R.style.popup_slide);
        share.showAtLocation(ivShare, Gravity.BOTTOM, 0, 0);
        share.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_share_btn_cancel://取消
                        share.dismiss();
                        break;
                    case R.id.lly_share_link://复制连接
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", wxshareUrl);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(context, "链接复制成功");
                        share.dismiss();
                        break;
                    case R.id.lly_share_wx://微信
                        wxShare.wx_share(wxshareUrl, wxTitle, shareBitmap, introduction, 0);
                        share.dismiss();
                        break;
                    case R.id.lly_share_friend://朋友圈
                        wxShare.wx_share(wxshareUrl, wxTitle, shareBitmap, introduction, 1);
                        share.dismiss();
                        break;
                    case R.id.lly_share_qq://QQ
                        share.dismiss();
                        break;
                    case R.id.lly_share_qzone:
                        share.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * The download runs on a new HandlerThread, not the main thread. shareBitmap is written from
     * that thread only if it is still the latest one.
     */
    public void returnBitMap(final String url) {
        // Each call starts a fresh worker thread and replaces both mHandlerThread and workHandler.
        // An earlier thread is not stopped here; it ends itself by quitting its looper after its
        // single message.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = mBitmapUtils.getUrlImage(GoodsDetailsActivity3.this.context, url, 20);
                // A download that finishes after a newer call has replaced mHandlerThread is
                // dropped, so shareBitmap always comes from the most recent request.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                getLooper().quit();
            }
        };
        workHandler.sendEmptyMessage(0);
    }

    /**
     * Opens a customer-service chat with the waiter bound to this user. It reads logo, name and id
     * from goodsDetailsBean when details are already loaded.
     */
    private void getClient(String userid) {
        // Shows a PressDialog, then fetches the conversation entity for this user. Only a success
        // response with a non-blank bind_waiter opens ChatActivity, with type "private", targetId
        // set to the waiter and inType 2. Every other outcome, including a network error, closes
        // the dialog, and the non-error ones also show a toast.
        dialog = new PressDialog(GoodsDetailsActivity3.this);
        dialog.setDialogText("小马正在获取会话数据");
        dialog.show();
        final String clientUrl = URLConstant.getclient(userid);
        OkHttpUtils.get().url(clientUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                ConversationListEntity conversationListEntity = new Gson().fromJson(response, ConversationListEntity.class);
                if (conversationListEntity.isSuccess()) {
                    if (conversationListEntity != null) {//跳转聊天页面
                        String bind_waiter = conversationListEntity.getEntity().getBind_waiter();
                        if (bind_waiter != null && !bind_waiter.trim().isEmpty()) {
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("type", "private");
                            intent.putExtra("state", "客服咨询");
                            intent.putExtra("targetId", bind_waiter);
                            intent.putExtra("inType", 2);
                            if (goodsDetailsBean != null) {
                                intent.putExtra("img", goodsDetailsBean.getEntity().getGood().getLogo());
                                intent.putExtra("courseName", goodsDetailsBean.getEntity().getGood().getGoodName());
                                intent.putExtra("typeId", goodsDetailsBean.getEntity().getGood().getGoodId());
                            }
                            startActivity(intent);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            Toast.makeText(context, "请完善信息", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    dialog.dismiss();
                    Toast.makeText(context, "请完善信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens CourseBuyActivity with courseOrgoods 2, pay 1 and the static goodsBean under
     * "goods_entity". The three parameters are not read, so the buy screen gets its data only from
     * goodsBean.
     */
    public void buyFunction(int payId, double price, String BuyCurrent) {
        Intent intent = new Intent();
        //设置意图跳转
        intent.setClass(context, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("courseOrgoods", 2);
        bundle.putInt("pay", 1);
        bundle.putSerializable("goods_entity", goodsBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //调暗窗口
    private void lightoff() {
        // Sets the whole activity window's alpha to 0.3, dimming everything behind a popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

    }

    //恢复窗口亮度
    private void lightOn() {
        // Restores the window alpha to 1.0, undoing lightoff.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);

    }

    /**
     * Binds every view this activity uses; it must run before any other init method. The comment
     * box gets a MaxTextLengthFilter with 300 as its limit. Seven controls register this as their
     * listener, matching the seven cases in onClick.
     */
    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.title);
        ivBack = (LinearLayout) findViewById(R.id.ll_back);
        ivCollection = (ImageView) findViewById(R.id.iv_collection);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        shopType = (TextView) findViewById(R.id.shopType);
        view3 = findViewById(R.id.view3);
        viewpagerFrag = (MyViewPage) findViewById(R.id.vp_fragment);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        price = (TextView) findViewById(R.id.price);
        saleCount = (TextView) findViewById(R.id.sale_count);
        topImage = (ImageView) findViewById(R.id.topImage);
        GoodsName = (TextView) findViewById(R.id.GoodsName);
        ibInformation = (LinearLayout) findViewById(R.id.ib_information);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        discountLL = (LinearLayout) findViewById(R.id.DiscountLL);
        originalPrice = (TextView) findViewById(R.id.originalPrice);
        discountNum = (TextView) findViewById(R.id.discountNum);
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        tablayoutHolder = (CommonTabLayout) findViewById(R.id.tablayout_holder);//容器
        tablayoutReal = (CommonTabLayout) findViewById(R.id.tablayout_real);//悬浮层置顶
        rlGoodsComment = (RelativeLayout) findViewById(R.id.rl_goods_comment);
        rlBottomGoods = (RelativeLayout) findViewById(R.id.rl_bottom_goods);
        btCourseBuy = (Button) findViewById(R.id.bt_course_buy);
        btComments = (Button) findViewById(R.id.bt_comments);
        etComments = (EditText) findViewById(R.id.et_comments);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        etComments.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 300)});
        tvTitle.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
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

    //延迟关闭对话框
    private void scheduleDismiss() {
        // new Handler() binds to the calling thread's looper. It is called from the order-check
        // response callback, and 300 ms later it closes the spinner.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hud_dialog.dismiss();
            }
        }, 300);
    }

    /**
     * Each resume posts the same "initdata"/"init" MessageEvent as a pull-to-refresh, but it does
     * not reload this screen's own details.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new MessageEvent("initdata", "init"));

    }

    /**
     * Quits only the latest download thread, so it takes no further messages. Earlier threads have
     * already quit their own loopers after their single message.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandlerThread != null)
            mHandlerThread.quit();

    }

    /**
     * Supplies the layout resource to BaseActivity, so views must exist in goods_details_layout3
     * for the lookups in initView to succeed.
     */
    @Override
    public int getLayoutId() {
        return R.layout.goods_details_layout3;
    }

    /**
     * When the launching intent set isFenXiang, the welcome screen is opened before this activity
     * closes. This applies to the back button and the off-sale path in onCreate as well.
     */
    @Override
    public void finish() {
        if (isFenXiang) {
            Intent intent = new Intent(context, WelcomeActivity.class);
            startActivity(intent);
        }
        super.finish();
    }

    /**
     * A result code of 200 from the agreement page continues to the order check; any other result
     * leaves the user on this screen. The request-code-0 branch reads isBuySuccess without keeping
     * it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == 3) {
                data.getBooleanExtra("isBuySuccess", false);
            }
        } else if (requestCode == this.RequestCodeGoodsDetails) {
            if (resultCode == 200) {
                CheckOrderExist();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * viewPager适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages and their count come from mFragments, and titles from mTitles at the same
         * position, so both must have the same length for getPageTitle to stay in range.
         */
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
}
