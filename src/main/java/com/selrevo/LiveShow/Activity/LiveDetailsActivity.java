/*
 * Shows one webinar: fetches its details over HTTP, shows a state-dependent header with a booking
 * countdown, and hosts the watch page in an embedded WebView beside two tabbed fragments. onCreate
 * reads the user identity from shared preferences and the webinar id from the intent, then
 * initData, initWebView and, for shared-link entries, getLiveDetail run their requests in
 * parallel. The network callbacks fill detailsBean, isbook, prostartTime and reservationNumber,
 * which parseData, the countdown runnable and the booking and share clicks read later. Callbacks
 * check a bound view for null first, because onDestroy unbinds ButterKnife and clears those
 * fields.
 */
package com.selrevo.LiveShow.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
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
import com.selrevo.Dialog.PressDialog;
import com.selrevo.LiveShow.DataBean.LiveBookBean;
import com.selrevo.LiveShow.DataBean.LiveDetailsBean;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.TextCodeUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.HomeActivity;
import com.selrevo.View.Activity.WelcomeActivity;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.PopupShare;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.tauth.Tencent;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.util.SignInDialog;
import com.pelvador.uilibs.util.SurveyPopu;
import com.pelvador.uilibs.util.emoji.InputView;
import com.pelvador.uilibs.watch.WatchContract;
import com.selrevo.LiveShow.Fragment.LiveDetailsCommentListFragment;
import com.selrevo.LiveShow.Fragment.LiveDetailsIntroduceFragment;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.pelvador.uilibs.watch.WatchLiveFragment;
import com.pelvador.uilibs.watch.WatchPlaybackFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveDetailsActivity extends BaseActivity {


    @BindView(R.id.promptlyReserve)
    TextView promptlyReserve;
    @BindView(R.id.MaskImg)
    ImageView MaskImg;
    @BindView(R.id.CountdownText)
    TextView CountdownText;
    @BindView(R.id.reserveRl)
    RelativeLayout reserveRl;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.viewLine2)
    View viewLine2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.video_view)
    FrameLayout videoView;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.book)
    ImageView bookView;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.backPlayRl)
    RelativeLayout backPlayRl;
    @BindView(R.id.playBg)
    ImageView playBg;
    @BindView(R.id.liveStateImg)
    ImageView liveStateImg;
    @BindView(R.id.numPerson)
    TextView numPerson;
    @BindView(R.id.liveWindow)
    RelativeLayout liveWindow;
    @BindView(R.id.text)
    TextView text;
    private WebSettings webSettings;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String userid;
    private Unbinder bind;
    private WXShare wxShare;
    private Tencent mTencent;
    /**
     * Written on the HandlerThread by returnBitMap and read on the UI thread by the share panel,
     * hence volatile; it holds whatever the last finished load produced, or null before any load
     * finishes.
     */
    private volatile Bitmap shareBitmap;
    private PopupShare share;
    private LiveDetailsBean detailsBean;
    /**
     * Booking flag: any value above 0 means booked. Booking code stores 999 for booked and 0 for
     * not booked; the starting value comes from the intent's "book" extra.
     */
    private int isbook;
    /**
     * Start time in epoch milliseconds, -1 when the intent has no extra; getLiveDetail replaces it
     * with the server's start time.
     */
    private long prostartTime;
    private String nickname;
    private String mobile;
    private String userName;
    private boolean isFenXiang;
    private String watchId;
    /**
     * Status code 1, 2 or 5 as used by initView; getLiveDetail overwrites it with the server's
     * "status".
     */
    private int type;
    private Param param;
    private String thumb;
    Activity activity;
    /**
     * Milliseconds left until start, shared by parseData, startCountDown, getLiveDetail and the
     * one update_thread runnable that counts it down.
     */
    private long countdownTime;
    private SignInDialog signInDialog;
    private WatchLiveFragment livePlayFragment;
    private WatchPlaybackFragment playbackPlayFragment;
    private WatchContract.WatchPresenter mPresenter;
    private PressDialog pressDialog;
    private SharedPreferences sharedPreferences;
    private int verifyState;
    private HandlerThread mHandlerThread;
    /**
     * Rebuilt on every returnBitMap call, but always bound to the looper of the single
     * mHandlerThread.
     */
    private Handler workHandler; //子线程Handler
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    private String webinar_id = "";
    @BindView(R.id.tablayout_holder)
    CommonTabLayout tablayoutHolder;

    /**
     * Appended to by parseData only, which runs once per successful details fetch, so it holds the
     * two tab entries.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private InputView inputView;
    private boolean isHome;
    /**
     * Webinar type from the details response; stays 0 until parseData runs, which getLiveDetail
     * uses to tell whether the details have arrived.
     */
    private int liveState;
    /**
     * Count from the intent or server; an optimistic tap only changes the label, so
     * restoreBookState can show this unchanged number again.
     */
    private int reservationNumber;
    /**
     * Created lazily by whichever countdown path runs first; later paths only update countdownTime
     * or repost update_thread on it.
     */
    private Handler handler;
    private Runnable update_thread;
    private Thread myThread;
    private SurveyPopu popu;

    @Override
    protected String getPageName() {
        return "直播课程页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window, including the video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Keeps the display awake while the stream plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Keeps the keyboard hidden on entry and pans the window rather than resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.logo));
        }
        activity = this;
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Each preference has a fallback, so an empty store still gives a usable user id,
        // nickname, mobile and account name for the requests and web URL below.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        nickname = sharedPreferences.getString("RuserName", userid);
        mobile = sharedPreferences.getString("Mobile", "1100000000");
        userName = sharedPreferences.getString("UserName", "小马用户");
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(context);
        wxShare.regToWx();
        bind = ButterKnife.bind(this);
        Intent intent = getIntent();
        //是否从分享链接进入
        isFenXiang = intent.getBooleanExtra("isFenXiang", false);
        // Also overwritten later by getLiveDetail when the activity was opened from a share link.
        prostartTime = intent.getLongExtra("prostartTime", -1);//接收首页传递过来用户开播时间
        type = intent.getIntExtra("type", 1);//事务图标区分用户课程状态
        param = (Param) getIntent().getSerializableExtra("param");
        thumb = getIntent().getStringExtra("thumb");
        isbook = getIntent().getIntExtra("book", 0);
        reservationNumber = getIntent().getIntExtra("reservationNumber", 0);

        isHome = getIntent().getBooleanExtra("home", false);
        modularTitle.setText("示例公司大讲堂");
        ivShare.setVisibility(View.VISIBLE);

        // Shared-link entries carry only a bare watchId and fetch start time, booking and count
        // from the server; other entries get watchId from the serialized Param, so that extra must
        // be present.
        if (isFenXiang) {
            watchId = getIntent().getStringExtra("watchId");
            getLiveDetail(watchId);
        } else {
            watchId = param.watchId;
        }
        // watchId is set above before these calls, since initData and initWebView build their
        // requests from it; initPressDialog shows the loading dialog that onProgressChanged
        // dismisses.
        initView();
        initPressDialog();
        initData();
        initWebView();
    }

    /**
     * Sets the state badge from the intent's type before details arrive; values other than 1, 2
     * and 5 leave the badge unchanged. parseData later resets it from the server type.
     */
    private void initView() {
        switch (type) {
            case 1:
                liveStateImg.setBackgroundResource(R.mipmap.img_living_flag);
                break;
            case 2:
                liveStateImg.setBackgroundResource(R.mipmap.img_notice);
                break;
            case 5:
                liveStateImg.setBackgroundResource(R.mipmap.img_backplay);
                break;
        }
    }

    /**
     * Requests the webinar record through a backend proxy: the target path goes in uriParam and
     * the fields list in a Gson-serialized map, and the whole response is then mapped onto
     * LiveDetailsBean.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webinar_id", watchId);
        map.put("fields", "id,alias_name,user_id,subject,introduction,img_url,category,is_open,layout,verify,password,type,topics,is_iframe,auto_record,is_chat,buffer,t_start,end_time,host,live_start_time,is_new_version,is_interact");
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        /**
         * 详情接口
         */
        OkHttpUtils.post()
                .url("http://im.backend.example:8001/imweb/usualAgent")
                .addParams("uriParam", "/webinar/fetch")
                .addParams("jsonStr", jsonStr)
                .addParams("className", "111")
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
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject s = new JSONObject(response);
                            JSONObject entity = s.getJSONObject("entity");
                            int code = entity.getInt("code");
                            // Only code 200 fills detailsBean and builds the tabs; code 10010
                            // removes the cancelled webinar, and any other code is ignored, so no
                            // tabs appear.
                            if (code == 200) {
                                // After onDestroy, ButterKnife's unbind has set the view fields to
                                // null, so this returns instead of touching views of a destroyed
                                // activity.
                                if (CountdownText == null) {
                                    return;
                                }
                                Gson gson = new Gson();
                                detailsBean = gson.fromJson(response, LiveDetailsBean.class);
                                parseData(detailsBean);
                            } else if (code == 10010) {
                                ToastUtil.show(context, "~ 活动已取消 ~");
                                DeletedWebinarID();
                            }
                        } catch (JsonSyntaxException e1) {
                            e1.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a non-cancelable loading dialog at once; only the back key closes the page from it,
     * and onProgressChanged dismisses it 3 seconds after the page reaches 100%.
     */
    private void initPressDialog() {
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Matches only the first key-up of the back key, so a held or repeated press does
                // not call finish twice; returning false leaves the event to the dialog as well.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    LiveDetailsActivity.this.finish();
                }
                return false;
            }
        });
        pressDialog.show();
    }

    /**
     * Uses the server type to pick tab titles, badge and overlays: 1 is live, 5 is playback and 2
     * is upcoming, which alone shows the reserve bar, mask and countdown. It then builds the tabs
     * and the fragments.
     */
    private void parseData(LiveDetailsBean detailsBean) {
        liveState = detailsBean.getEntity().getData().getType();
        verifyState = detailsBean.getEntity().getData().getVerify();
        // Any other type keeps these two null titles, so two empty tabs are still created.
        String titles[] = new String[2];
        switch (liveState) {
            case 1: //直播中
                titles = new String[]{"简介", "聊天"};
                liveStateImg.setBackgroundResource(R.mipmap.img_living_flag);
                reserveRl.setVisibility(View.GONE);
                backPlayRl.setVisibility(View.GONE);
                playBg.setVisibility(View.GONE);
                MaskImg.setVisibility(View.GONE);
                break;

            case 5: //回放
                titles = new String[]{"直播列表", "直播回顾"};
                liveStateImg.setBackgroundResource(R.mipmap.img_backplay);
                reserveRl.setVisibility(View.GONE);
                playBg.setVisibility(View.GONE);
                MaskImg.setVisibility(View.GONE);
                backPlayRl.setVisibility(View.GONE);
                break;
            case 2: //预约
                titles = new String[]{"简介", "聊天"};
                liveStateImg.setBackgroundResource(R.mipmap.img_notice);
                bookView.setVisibility(View.GONE);
                showBookState();
                backPlayRl.setVisibility(View.GONE);
                playBg.setVisibility(View.GONE);
                MaskImg.setVisibility(View.VISIBLE);
                //得到系统当前时间
                long currentMillis = System.currentTimeMillis();
                // Example: a start time 90,500 ms away gives countdownTime 90500; the first tick a
                // second later makes it 89500 and shows "0天 0小时 1分 29秒 ".
                countdownTime = prostartTime - currentMillis;
                // If getLiveDetail's path or startCountDown already created the handler, the
                // runnable is reused with the countdownTime just set, so no second timer starts.
                if (handler == null) {
                    handler = new Handler();
                    update_thread = new Runnable() {
                        @Override
                        public void run() {
                            //每秒刷新倒计时
                            countdownTime = countdownTime - 1000;
                            // Once the time reaches zero or below, the runnable stops rescheduling
                            // itself and the last shown text stays; a start time of -1 stops it on
                            // the first tick.
                            if (countdownTime > 0) {
                                String strtime = CountdownMethod(countdownTime);
                                CountdownText.setText(strtime);
                                handler.postDelayed(this, 1000);
                            }
                        }
                    };
                    // 开启定时器
                    handler.postDelayed(update_thread, 1000);
                }
                // Shows the count known now; getLiveDetail may later replace it with the server's
                // appointmentCount.
                numPerson.setText("" + reservationNumber); //设置预约人数
                break;
            default:
                break;
        }

        if (verifyState != 1) {
        }

        // Both branches give two titles, matching the two fragments initFrag adds, so tab index
        // equals page index.
        for (String title : titles) {
            mTabEntities.add(new TabEntity(title, R.mipmap.icon_8class_08,
                    R.mipmap.icon_8class_08));
        }
        tablayoutHolder.setTabData(mTabEntities);
        // Replaces the fixed page title set in onCreate with the host name from the details.
        modularTitle.setText(detailsBean.getEntity().getData().getHost());

        MyGlideImageLoader.getInstance().displayImage(detailsBean.getEntity().getData().getImg_url(), R.mipmap.placeholder, playBg);

        // Must follow the detailsBean assignment in initData, because the fragments receive that
        // bean in their arguments.
        initFrag();

    }

    /**
     * 删除已取消的直播
     */
    private void DeletedWebinarID() {
        // Asks the backend to drop the cancelled webinar id; on failure or a false "success" the
        // page stays open showing the toast.
        OkHttpUtils
                .post()
                .url("http://im.backend.example:8001/imweb/deleteBackList?")
                .addParams("webinarId", watchId)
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
                            JSONObject s = new JSONObject(response);
                            boolean success = s.getBoolean("success");
                            // Goes through the overridden finish, so a shared-link entry still
                            // lands on the home or welcome screen.
                            if (success) {
                                LiveDetailsActivity.this.finish();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both fragments share one Bundle holding the webinar id and the loaded detailsBean, so this
     * must run after detailsBean is set.
     */
    private void initFrag() {
        //初始化fragment
        Bundle bundle = new Bundle();
        bundle.putString("webinar_id", watchId);
        bundle.putSerializable("detailsBean", detailsBean);
        LiveDetailsIntroduceFragment introduceFragment = new LiveDetailsIntroduceFragment();
        introduceFragment.setArguments(bundle);
        LiveDetailsCommentListFragment commentListFragment = new LiveDetailsCommentListFragment();
        commentListFragment.setArguments(bundle);
        mFragments.add(introduceFragment);
        mFragments.add(commentListFragment);
        // The adapter gets an empty title list; the visible titles come from the CommonTabLayout,
        // not from the pager.
        vpFragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>()));
        even_Tab2Vp();
    }

    /**
     * Links the tab strip and the pager both ways so that a tap changes the page and a swipe
     * changes the tab.
     */
    private void even_Tab2Vp() {
        tablayoutHolder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions map directly to pager positions because both hold two entries
                // built in the same order.
                vpFragment.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("FanJava", "position:" + position + "====onPageScrolled:" + positionOffset + "=====positionOffsetPixels" + positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes between pages.
                tablayoutHolder.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Values follow ViewPager's scroll states: 0 idle, 1 dragging, 2 settling.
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
        vpFragment.setCurrentItem(0);
    }

    /**
     * 根据支付时间开始倒计时
     * @param payTime 订单支付时间 yyyy-MM-dd HH:mm:ss
     */
    private void startCountDown(String payTime) {
        //将长时间格式时间转换为时间戳
        long longPayTime = Utils.DateToMillisecond("yyyy-MM-dd HH:mm:ss", payTime);
        //得到系统当前时间
        long currentMillis = System.currentTimeMillis();
        // Uses the same countdownTime field and runnable as parseData, so calling this while a
        // countdown runs only changes the value the next tick counts down from.
        countdownTime = longPayTime - currentMillis;
        // When the handler already exists, no new runnable is posted; the running one picks up the
        // new countdownTime on its next tick.
        if (handler == null) {
            handler = new Handler();
            update_thread = new Runnable() {
                @Override
                public void run() {
                    //每秒刷新倒计时
                    countdownTime = countdownTime - 1000;

                    if (countdownTime > 0) {
                        String strtime = CountdownMethod(countdownTime);
                        CountdownText.setText(strtime);
                        handler.postDelayed(this, 1000);
                    }
                }
            };
            // 开启定时器
            handler.postDelayed(update_thread, 1000);
        }
    }

    /**
     * 把毫秒转换为 "x天 x小时 x分 x秒 "
     * @param millis 毫秒
     */
    private String CountdownMethod(Long millis) {
        // Whole seconds only; carries go seconds to minutes to hours to days. Example: 90,061,000
        // ms gives s 90061, then 1501 minutes and 1 s, then 25 hours and 1 minute, then 1 day and
        // 1 hour, giving "1天 1小时 1分 1秒 ".
        int s = (int) (millis / 1000);
        int minute = 0;
        int hour = 0;
        int day = 0;
        // Each carry runs only when the unit overflows, so below 60 seconds minute, hour and day
        // stay 0.
        if (s >= 60) {
            minute = s / 60;
            s = s % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        return day + "天 " + hour + "小时 " + minute + "分 " + s + "秒 ";
    }


    /**
     * Defines a page function that waits 3 seconds and then removes the time box, the status
     * element and the slogan from the loaded page.
     */
    private void injectJsSample2(WebView webView) {
        //延时移除页面中的时间、状态和标语元素
        String injection = "javascript:function clean(){" +
                "function exe(){" +
                "document.querySelector('.time-box').remove();" +
                "document.querySelector('.video-status').remove();" +
                "document.querySelector('.slogan').remove();" +
                "}" +
                "window.setTimeout(exe,3000);" +
                "}";
        // The first load only defines clean() in the page; the second calls it, so the order of
        // the two calls matters.
        webView.loadUrl(injection);
        webView.loadUrl("javascript: clean();");
    }

    /**
     * Configures the WebView, loads the watch page for watchId with the user id and nickname as
     * query values, and installs clients that keep navigation inside the view, strip page
     * elements, switch to landscape for fullscreen video and dismiss the loading dialog.
     */
    public void initWebView() {
        webview.getSettings().setSupportZoom(true); //支持变焦
        webview.getSettings().setBuiltInZoomControls(true);  //support zoom
        webview.getSettings().setDisplayZoomControls(true); //显示缩放控件
        webview.getSettings().setBlockNetworkImage(false);// 不阻止网络图片
        webview.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        webview.getSettings().setDefaultTextEncodingName("utf-8"); //设置编码格式
        // 获得webview的settings
        webSettings = webview.getSettings();
        //设置网页支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置允许加载插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //加大窗口为当前手机设备大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //支持变焦
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // This call comes after the earlier setDisplayZoomControls(true), so on-screen zoom
        // buttons end up hidden while pinch zoom stays on.
        webSettings.setDisplayZoomControls(false);

        //有缓存时优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The cache mode set just above is replaced further down by LOAD_NO_CACHE; the later call
        // decides.
        webSettings.setAllowFileAccess(true);//允许使用webView访问本地文件
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可以从资源加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编辑格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //允许访问Content Provider的数据
        webSettings.setAllowContentAccess(true);
        //不允许file协议的url访问任意来源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //不允许file协议的url访问其他本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);

        //不使用缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // The user id is placed in front of a fixed mail domain to form the email value and the
        // nickname is used as the name, both appended to the URL as they are.
        String Url = "https://live.pelvador.com/webinar/inituser/" + watchId + "?email=" + userid + "@domain.com&name=" + nickname;
        webview.loadUrl(Url);
        Log.d("initWebView", "监控界面加载的url为: " + Url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this same view and returning true keeps navigation in the
                // app, which lets pressBackLogic walk back through its history.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView web, String url) {
                // Runs after every page load, so pages reached by navigation are cleaned as well.
                injectJsSample2(web);
            }
        });

        // Downloads are not started; the listener only shows a toast with the URL, user agent,
        // content disposition, MIME type and length.
        webview.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String s1, String s2,
                                        String s3, long l) {
                ToastUtil.show(context, url + s1 + s2 + s3 + "||" + l);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

            private View xprogressvideo;
            private WebChromeClient.CustomViewCallback xcustomViewCallback;
            private View xcustomView;
            private Bitmap xdefaltvideo;

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // The order matters here: orientation and WebView visibility change before the
                // duplicate check, so a second request with a view already shown is refused after
                // those steps have run.
                super.onShowCustomView(view, callback);
                if (activity != null) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 全屏时切换为横屏

                }
                if (webview != null)
                    webview.setVisibility(View.GONE);

                // if a view already exists then immediately terminate the new one
                if (xcustomView != null && callback != null) {
                    // Telling the new callback its view is hidden at once refuses the second
                    // fullscreen view while the first stays in videoView.
                    callback.onCustomViewHidden();
                    return;
                }
                // The fullscreen view goes into videoView, which replaces the hidden WebView on
                // screen until onHideCustomView removes it.
                if (videoView != null && view != null) {
                    videoView.addView(view);

                    xcustomView = view;
                }

                // Stored so onHideCustomView can report to the page that fullscreen has ended.
                xcustomViewCallback = callback;

                if (videoView != null) {
                    videoView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            @SuppressLint({"NewApi", "SourceLockedOrientationActivity"})
            public void onHideCustomView() {

                // Does nothing when no fullscreen view is shown or the layout is already unbound.
                if (xcustomView == null || videoView == null) {
                    return;
                }
                // Hide the custom view.
                xcustomView.setVisibility(View.GONE);

                // Remove the custom view from its container.
                videoView.removeView(xcustomView);
                // Clearing the reference lets the next onShowCustomView pass its duplicate check.
                xcustomView = null;

                if (activity != null) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 退出全屏时恢复竖屏

                }
                videoView.setVisibility(View.GONE);

                // Notifies the page that fullscreen has ended, after the view is removed and
                // portrait restored.
                if (xcustomViewCallback != null) {
                    xcustomViewCallback.onCustomViewHidden();
                }

                if (webview != null)
                    webview.setVisibility(View.VISIBLE);
                // Also switches the layout to NARROW_COLUMNS after the first exit from fullscreen.
                if (webSettings != null)

                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // Decoded once from the launcher icon and cached for later poster requests.
                if (xdefaltvideo == null) {
                    xdefaltvideo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                }
                return xdefaltvideo;
            }

            @Override
            @SuppressLint("InflateParams")
            public View getVideoLoadingProgressView() {
                return xprogressvideo;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

                // Runs on every progress update, hiding the first element with class
                // e-video-control each time the page reports progress.
                if (webview != null) {
                    //隐藏视频控制栏
                    webview.loadUrl("javascript:function getElementsClass(){ \ndocument.getElementsByClassName('e-video-control')[0].style.display=\"none\";"
                            +"} getElementsClass();");
                }
                String progress = i + "%";
                if (i < 100) {
                    Log.i("progress", "网页加载进度" + progress);
                } else if (pressDialog != null) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            pressDialog.dismiss();
                        }
                    }, 3000);

                }

            }

            //显示网页的title
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                Log.i("title", "显示网页的title" + s);
            }


        });

    }

    /**
     * 将字符串转为时间戳
     */
    public static long getStringToDate(String time, String pattern) {
        // Parses a date string with the given pattern in the device's default time zone and
        // returns its epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse error the date stays as the moment new Date() was created, so the caller gets
        // the current time and a countdown of about zero.
        return date.getTime();
    }

    /**
     * Called only for shared-link entries; runs alongside initData and replaces the start time,
     * booking flag, status and booking count with the server's values for this user.
     */
    private void getLiveDetail(String watchId) {
        OkHttpUtils.get()
                .url(URLConstant.getLiveDetail(watchId))
                .addParams("userId", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject s = new JSONObject(response);
                            JSONObject entity = s.getJSONObject("entity");
                            // Skips all updates once the views are unbound after onDestroy.
                            if (CountdownText == null) {
                                return;
                            }
                            // Example: "2030-01-01 10:00:00" is parsed in local time; its
                            // difference from now becomes the new countdownTime, which is shown at
                            // once.
                            prostartTime = getStringToDate(entity.getString("startTime"), "yyyy-MM-dd HH:mm:ss");
                            //得到系统当前时间
                            long currentMillis = System.currentTimeMillis();
                            countdownTime = prostartTime - currentMillis;
                            String strtime = CountdownMethod(countdownTime);
                            CountdownText.setText(strtime);
                            // If parseData already started the timer, its pending tick is removed
                            // and reposted so it counts from the server value; otherwise parseData
                            // will later compute countdownTime from the updated prostartTime.
                            if (handler != null) {
                                // Runs the countdown again with the server's start time.
                                handler.removeCallbacks(update_thread);
                                handler.postDelayed(update_thread, 1000);
                            }
                            // Only the field is updated; the badge set by initView is not redrawn
                            // here.
                            type = entity.getInt("status"); //开播状态
                            boolean booked = entity.getBoolean("booked");
                            if (booked) {
                                isbook = 999;
                            } else
                                isbook = 0;
                            // liveState is still 0 if the details have not arrived yet; in that
                            // case parseData calls showBookState itself with the updated isbook,
                            // so either arrival order ends with the same booking display.
                            if (liveState == 2) {
                                showBookState();
                            }
                            reservationNumber = entity.getInt("appointmentCount");
                            //预约人数
                            numPerson.setText("" + reservationNumber);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles taps on the bound views; playback, back, reserve and share are chosen by view id,
     * and a tap on img matches no case and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.promptlyReserve, R.id.iv_share, R.id.backPlayRl, R.id.img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backPlayRl:
                // Only hides the playback overlay, mask and background and shows a toast; no
                // playback starts here.
                backPlayRl.setVisibility(View.GONE);
                MaskImg.setVisibility(View.GONE);
                playBg.setVisibility(View.GONE);
                ToastUtil.show(context, "回放");
                break;
            case R.id.iv_back:
                pressBackLogic();
                break;
            case R.id.promptlyReserve: //立即预约
                // A booked state blocks another request; the first tap updates the screen at once,
                // and IWantBook puts the old count and label back if the request fails.
                if (isbook > 0) {
                    ToastUtil.show(context, "~ 您已预约 ~");
                } else {
                    // reservationNumber itself stays unchanged, so restoreBookState can show the
                    // count from before the tap.
                    int newReservationNumber = reservationNumber + 1;
                    numPerson.setText("" + newReservationNumber);
                    promptlyReserve.setText("已预约");
                    IWantBook();
                }
                break;
            case R.id.iv_share:
                //统计分享并弹出分享面板
                URLConstant.getShareAdd(Integer.valueOf(userid), 0, 0, 0, 0, "LIVES");
                // Sharing needs the details response, so before it arrives the tap only records
                // the share count call.
                if (detailsBean != null) {
                    ShareFunction(watchId, detailsBean.getEntity().getData().getImg_url(), detailsBean.getEntity().getData().getSubject(), TextCodeUtil.delHTMLTag(detailsBean.getEntity().getData().getIntroduction()));
                }
                break;
        }
    }

    /**
     * 手机返回键
     */
    @Override
    public void onBackPressed() {
        // Routes the system back key through the same logic as the on-screen back arrow.
        pressBackLogic();
    }

    private void pressBackLogic() {
        // Web history comes first, so back steps through pages opened in the view before it closes
        // the activity.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    /**
     * 预约
     */
    private void IWantBook() {
        // Sends the user's identity, the webinar id and the start time to the booking endpoint;
        // success sets isbook to 999 and the booked icon, while a network error, a false result or
        // an unparseable reply calls restoreBookState.
        OkHttpUtils
                .get()
                .url("https://im.backend.example:8001/imweb/insertYuYue?")
                .addParams("houtaiuserid", userid)
                .addParams("houtaiusernicheng", nickname)
                .addParams("houtaiuserzhanghao", userName)
                .addParams("mobile", mobile)
                .addParams("webinarId", watchId)
                .addParams("timestamp", prostartTime + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // restoreBookState checks numPerson for null itself, so this is harmless
                        // after the activity has been destroyed.
                        restoreBookState();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        try {
                            Gson gson = new Gson();
                            LiveBookBean liveBookBean = gson.fromJson(response, LiveBookBean.class);
                            // The label was already set to booked by the tap, so only the flag and
                            // icon change here.
                            if (liveBookBean.isSuccess()) {
                                ToastUtil.show(context, "~ 预约成功 ~");
                                isbook = 999;
                                bookView.setImageResource(R.mipmap.img_isbook01);
                            } else {
                                restoreBookState();
                            }
                        } catch (JsonSyntaxException e1) {
                            ToastUtil.show(context, "参数解析失败");
                            restoreBookState();
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 分享
     *
     * @param goodImg    图片
     * @param goodName   标题
     * @param goodDetail 描述
     */
    private void ShareFunction(String tagId, final String goodImg, final String goodName, final String goodDetail) {
        // Shares the webinar link through WeChat chat, WeChat moments, QQ, QQ zone or the
        // clipboard; the link is built from tagId and the user id, with "0" standing in when
        // userid is null.
        if (userid == null) {
            userid = "0";
        }
        final String tagetUrl = URLConstant.getShareUrl(String.valueOf(tagId), userid, "lives");
        // An empty image URL in the details falls back to a bundled icon resource; returnBitMap
        // takes either kind because its parameter is an Object.
        if (detailsBean.getEntity().getData().getImg_url().equals("")) {
            returnBitMap(R.mipmap.applet_log);
        } else {
            returnBitMap(goodImg);
        }

        // A new panel is made on every share tap and the image load runs in the background, so a
        // choice made before the load ends uses the current shareBitmap, which may be null.
        share = new PopupShare(this);
        share.showAtLocation(ivShare, Gravity.BOTTOM, 0, 0);
        share.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View v) {
                switch (v.getId()) {
                    case R.id.lly_share_wx:   //微信朋友
                        // The last argument picks the WeChat target: 0 for a chat and 1 for
                        // moments, as the two cases show.
                        wxShare.wx_share(tagetUrl, goodName, shareBitmap, goodDetail, 0);
                        share.dismiss();
                        break;
                    case R.id.lly_share_friend: //微信朋友圈
                        wxShare.wx_share(tagetUrl, goodName, shareBitmap, goodDetail, 1);
                        share.dismiss();
                        break;
                    case R.id.lly_share_qq: //QQ
                        mTencent.shareToQQ(LiveDetailsActivity.this, TencentUtil.getShareQQParam(tagetUrl, goodName, goodDetail, goodImg), new TencentUtil.DefaultUiListener(context));
                        share.dismiss();
                        break;
                    case R.id.lly_share_qzone: //QQ空间
                        mTencent.shareToQzone(LiveDetailsActivity.this, TencentUtil.getShareQZoneParam(tagetUrl, goodName, goodDetail, goodImg), new TencentUtil.DefaultUiListener(context));
                        share.dismiss();
                        break;
                    case R.id.lly_share_link:  //复制链接
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        ClipData mClipData = ClipData.newPlainText("Label", tagetUrl);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(context, "链接复制成功");
                        share.dismiss();
                        break;
                    case R.id.tv_share_btn_cancel:
                        share.dismiss();
                        break;
                }
            }

        });
    }

    /**
     * Draws the reserve button text and icon from isbook; called from parseData for upcoming
     * webinars and from getLiveDetail once the type is known.
     */
    private void showBookState() {
        if (isbook > 0) {
            promptlyReserve.setText("已预约");
            bookView.setImageResource(R.mipmap.img_isbook01);
        } else {
            promptlyReserve.setText("立即预约");
            bookView.setImageResource(R.mipmap.img_isbook02);
        }
    }

    private void restoreBookState() {
        // Returns when the views have been unbound after onDestroy, since booking callbacks can
        // arrive late.
        if (numPerson == null) {
            return;
        }
        numPerson.setText("" + reservationNumber);
        promptlyReserve.setText("立即预约");
    }

    /**
     * 在子线程中加载分享图片
     */
    public void returnBitMap(final Object url) {
        // The HandlerThread is started once and reused by later calls; onDestroy quits it.
        if (mHandlerThread == null) {
            // The thread is created and started once and reused by later calls; onDestroy quits
            // it.
            mHandlerThread = new HandlerThread("handlerThread");
            mHandlerThread.start();
        }
        // Each call makes a new Handler on the same looper whose handler captures this call's url,
        // so loads run one after another and the last to finish sets shareBitmap.
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                shareBitmap = mBitmapUtils.getUrlImage(context, url, 20);
            }
        };


        // An empty message is enough to trigger the load; its contents are ignored.
        workHandler.sendEmptyMessage(0);

    }


    @Override
    protected void onDestroy() {
        // Tears down in order: the WebView is destroyed while its field is still set, then unbind
        // clears the bound views that callbacks check, then pending countdown ticks are removed
        // and the image thread is stopped.
        super.onDestroy();
        // Destroyed before unbind, because unbind sets the webview field to null.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
        // After this every bound view field is null, which the network callbacks check before
        // updating the screen.
        bind.unbind();
        // removeCallbacksAndMessages(null) also clears any pending posts other than update_thread
        // on this handler.
        if (handler != null) {
            handler.removeCallbacks(update_thread);
            handler.removeCallbacksAndMessages(null);
        }
        // quit drops any load not yet started; a load already running still finishes on that
        // thread.
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    @Override
    public void finish() {
        // Every close path comes through here, including the back key, the dialog's back key and a
        // cancelled webinar; shared-link entries open HomeActivity for a known user and
        // WelcomeActivity when userid is "0".
        if (isFenXiang) {
            if (!"0".equals(userid)) {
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
