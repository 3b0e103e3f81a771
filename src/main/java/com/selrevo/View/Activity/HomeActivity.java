package com.selrevo.View.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Base.MyConfig;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Data.DBdata.DBFriendRequestTable01;
import com.selrevo.Dialog.LoginGiveIntegralDiglog;
import com.selrevo.Dialog.MessageRecall1000Dialog;
import com.selrevo.Dialog.MessageRecall500Dialog;
import com.selrevo.Dialog.NewUserIntegralDiglog;
import com.selrevo.Dialog.YunyingYindaoDialog;
import com.selrevo.Entity.HomeDataNewEntity;
import com.selrevo.IM.Bean.AddressBookBean;
import com.selrevo.R;
import com.selrevo.Utils.CheckNetReceiver;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.DBHelper;
import com.selrevo.Utils.DBManager;
import com.selrevo.Utils.DoubleClickHelper;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Fragment.MyFragment;
import com.selrevo.View.Fragment.ShopManageFragment;
import com.selrevo.local.activity.MyVisitors1Activity;
import com.selrevo.local.fragment.SameCityFragment_redesign;
import com.selrevo.mListener.LifecyclerChecker;
import com.selrevo.service.HomeBindService;
import com.selrevo.shoppingMall.ServeFragment;
import com.selrevo.specialEvents.beans.BargainHelpBean;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import zhy.com.highlight.HighLight;

public class HomeActivity extends BaseActivity {
    private FragmentManager manager;
    private FragmentTransaction ft;
    private SameCityFragment_redesign sameCityFragment;
    private ShopManageFragment ShopManageFragment;
    private ServeFragment serveFragment;

    private MyFragment myFragment;

    @BindView(R.id.home_nav_my_btn)
    RelativeLayout homeNavMyBtn;
    @BindView(R.id.tv_home_nav_friend)
    TextView tvHomeNavFriend;

    @BindView(R.id.tv_home_nav_client)
    TextView tvHomeNavClient;
    private int apply_for_num=0;
    @BindView(R.id.myPostMsgCount)
    ImageView myPostMsgCount;
    private TextView myZanMsgCount;
    @BindView(R.id.home_viewpager)
    FrameLayout homeViewpager;
    @BindView(R.id.rl111)
    RelativeLayout rl111;

    private MotionLayout homeNavLocalMotion;
    private MotionLayout homeNavShopMotion;
    private MotionLayout homeNavServeMotion;
    private MotionLayout homeNavMyMotion;
    private CheckPermissionManager cmanager;
    private  int message_num;

    private HighLight mHightLight;
    private Runnable update_thread;
    CheckNetReceiver netWorkStateReceiver;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Handler handler;
    private String userId;
    private int tabIndex;

    private static long lastClickTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        init();
        event();

        homeNavLocalMotion=(MotionLayout) findViewById(R.id.home_nav_local_btn);
        homeNavShopMotion=(MotionLayout) findViewById(R.id.home_nav_shop_btn);
        homeNavServeMotion=(MotionLayout) findViewById(R.id.home_nav_serve_btn);
        homeNavMyMotion=(MotionLayout) findViewById(R.id.myMotion);
        //申请权限
        cmanager = new CheckPermissionManager(this);
        myZanMsgCount=(TextView) findViewById(R.id.myZanMsgCount);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cmanager.Check(HomeActivity.this,CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_WRITE,CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_LOCATION);
            }
        }, 1500L);

        selectbtn(0);
        initAddressData();
        todayLogin();
    Intent intent11 = new Intent(this, HomeBindService.class);
    bindService(intent11, mConnection, Context.BIND_AUTO_CREATE);
        getMyCPNum();
        get_isLiving();
    }

    private void initMotionState(){

        homeNavLocalMotion.setProgress(0.01f);
        homeNavShopMotion.setProgress(0.01f);
        homeNavServeMotion.setProgress(0.01f);
        homeNavMyMotion.setProgress(0.01f);
        tvHomeNavClient.setSelected(false);
    }

    private void todayLogin() {
        OkHttpUtils
                .get()
                .url(URLConstant.todayLoginIntegral(userId))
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
                            JSONObject jsonObject=new JSONObject(response);
                            jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject entity = jsonObject.getJSONObject ("entity");
                            if(success){
                                int repeatLanding = entity.getInt("repeatLanding");
                                if(repeatLanding==0){
                                    new LoginGiveIntegralDiglog(context).builder()
                                            .setCancelable(false)
                                            .show();
                                    editor.putInt("MyIntegralChange",1);
                                    editor.commit();
                                }else{
                                    System.out.println("今日登录过了");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void onRefreshLoaclBD_To_AddRequestUI() {
        int count = 0;
        List<DBFriendRequestTable01> dbFriendRequestTables = LitePal.where("currentUserid =?",
                String.valueOf(userId)).find(DBFriendRequestTable01.class);
        for (DBFriendRequestTable01 dbrt : dbFriendRequestTables) {
            //如果没有点过，显示小红点
            if (dbrt.getIsRead() == 0) {
                count = count + 1;
            }
        }
        if (count <= 0) {
            apply_for_num = 0;
        } else {
            apply_for_num = count;
        }
        getTotalUnreadCount();
    }

    private void getMyCPNum() {
        OkHttpUtils
                .get()
                .url(URLConstant.getMyCPNum(userId))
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
                            JSONObject jsonObject=new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if(success){
                                JSONObject entity = jsonObject.getJSONObject ("entity");
                                int praiseNum = entity.getInt("praiseNum");
                                int commentNum = entity.getInt("commentNum");
                                if(praiseNum>0||commentNum>0){
                                    editor.putInt("MyPraiseNum",praiseNum);
                                    editor.putInt("MyCommentNum",commentNum);
                                    editor.commit();
                                    EventBus.getDefault().post(new MessageEvent("HomeMy_CP_Change", "1"));
                                }

                                //统计可见会话的未读消息数
                                int  unReadCount = 0;
                                List<DBConversationBean15> localallBean = LitePal
                                        .where("currentUserId =?",String.valueOf(userId))
                                        .find(DBConversationBean15.class);

                                    for (DBConversationBean15 bean07 : localallBean) {
                                        if (bean07.getVisibleState().equals("1")) {//判断会话窗口是否可见
                                            continue;//不显示接着遍历
                                        } else {//如果可见就加入计数
                                            unReadCount = unReadCount + bean07.getUnreadMessageCount();
                                        }
                                    }
                                if(unReadCount>0){
                                    message_num = unReadCount;
                                }else{
                                    message_num = 0;
                                }

                                int count = 0;
                                List<DBFriendRequestTable01> dbFriendRequestTables = LitePal.where("currentUserid =?",
                                        String.valueOf(userId)).find(DBFriendRequestTable01.class);
                                for (DBFriendRequestTable01 dbrt : dbFriendRequestTables) {
                                    //如果没有点过，显示小红点
                                    if (dbrt.getIsRead() == 0) {
                                        count = count + 1;
                                    }
                                }
                                if (count <= 0) {
                                    apply_for_num = 0;
                                } else {
                                    apply_for_num = count;
                                }
                                int integralNum = entity.getInt("integralNum");
                                int praiseNum_commentNum = praiseNum+commentNum+message_num+apply_for_num;
                                if(praiseNum_commentNum==0){
                                    if(integralNum!=0){
                                        myZanMsgCount.setVisibility(View.VISIBLE);
                                        myPostMsgCount.setVisibility(View.GONE);
                                        myZanMsgCount.setText("1");
                                    }else{
                                        myZanMsgCount.setVisibility(View.GONE);
                                    }
                                }else{
                                    myPostMsgCount.setVisibility(View.GONE);
                                    myZanMsgCount.setVisibility(View.VISIBLE);
                                    if(praiseNum_commentNum>99){
                                        myZanMsgCount.setText("99+");
                                    }else{
                                        myZanMsgCount.setText(String.valueOf(praiseNum_commentNum));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        int[] myLayoutLoc = new int[2];
        homeNavMyBtn.getLocationInWindow(myLayoutLoc);

        editor.putInt(MyConfig.HOME_MY_LAYOUT_X, myLayoutLoc[0]);
        editor.putInt(MyConfig.HOME_MY_LAYOUT_Y, myLayoutLoc[1]);
        editor.commit();
    }

    private void event() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecyclerChecker());
    }

    @Override
    protected void onResume(){
        super.onResume();

        if (netWorkStateReceiver == null){
            netWorkStateReceiver = new CheckNetReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkStateReceiver,filter);

        getTotalUnreadCount();
        getMyCPNum();
        get_isLiving();
        onRefreshLoaclBD_To_AddRequestUI();
        getIsPublic(userId);
    }

    private void getQuery_enterprise(String currentuserid) {
        OkHttpUtils
                .post()
                .url(URLConstant.query_enterprise(currentuserid))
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
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");

                            JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                            if(success){
                                int companyId = jsonObject1.getInt("companyId");
                                getVisitorsNew(companyId);

                            }

                        } catch (Exception e) {
                        }

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageEvent messageEvent) {
        if (!messageEvent.getMessage().equals("HomeMy_CP_Change")) {
            String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
            if (userId != null) {
                getTotalUnreadCount();
                getMyCPNum();
            }
        }
        onRefreshLoaclBD_To_AddRequestUI();
    }

    private void init() {

        LocalStore localStore=new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);


       /*
         切换了用户时清除帖子搜索记录
         */
        SharedPreferences sp= context.getSharedPreferences("yishanghorse", Context.MODE_PRIVATE);
        String currentuserid = sp.getString("currentuserid", Constant.USER_DEFULT);
        if (!TextUtils.isEmpty(currentuserid)){
            if (!currentuserid.equals(userId)){
                /*帖子搜索*/
                DBHelper dbHelper = new DBHelper(context);
                SQLiteDatabase sd = dbHelper.getReadableDatabase();
                sd.delete("tab_post_search", null, null);

            }

        }

       /*
       首页发布引导层
        */
        SharedPreferences sp1= getSharedPreferences("shouyefabuyindao", Context.MODE_PRIVATE);
        final String shouyefabu = sp1.getString("shouyefabu","");
        if(shouyefabu.equals("true_"+userId)){
            rl111.setVisibility(View.GONE);
            Handler handlerRefreshNetWork = new Handler();
            handlerRefreshNetWork.postDelayed(new Runnable() {
                //                                      延迟执行代码
                public void run() {
                    Intent intent = new Intent("android.intent.action.shouyeyindao");
                    LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(intent);
                }

            }, 3000);
        }else{
            rl111.setVisibility(View.VISIBLE);
        }
        rl111.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    SharedPreferences sharedPreferences = getSharedPreferences("shouyefabuyindao", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("shouyefabu","true_"+userId);
                    editor.commit();
                    Intent intent = new Intent("android.intent.action.shouyeyindao");
                    LocalBroadcastManager.getInstance (HomeActivity.this).sendBroadcast(intent);
                    rl111.setVisibility(View.GONE);
                }

            }
        });

        editor = localStore.LocalEditor();
        //判断用户是否是登录的状态
        if (userId!=null&&(!userId.trim().isEmpty())) {
            newALogin(userId);

        }
        Handler handlerRefreshNetWork = new Handler();
        handlerRefreshNetWork.postDelayed(new Runnable() {
            //                                      延迟执行代码
            public void run() {
                newUserGift();
            }

        }, 2000);
        boolean share = sharedPreferences.getBoolean("share", false);
if(share){
    Intent intent = new Intent(this, RouteActivity.class);
    startActivity(intent);
    finish();
}

        String content =
                "已开通微信通道，关注微信公众号，<br>接收实时重要消息，<u><font color=#0080cb><b>去关注>></b></font></u>";
        tv_weixin.setText(Html.fromHtml(content));
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("weixingongzhonghao", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("weixin","111_"+userId);
                editor.commit();
                String    APP_ID = "YOUR_WX_APP_ID"; // 填写自己的appid
               IWXAPI api = WXAPIFactory.createWXAPI(HomeActivity.this,APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINIPROGRAM_ID";  // 填写小程序的原始id
                req.path = "/pages/business/message/guide/guide";                  //填写小程序内路径
                req.miniprogramType = 0;// 0:正式版  1：开发版  2：体验版
                if (!api.sendReq(req)) {
                    ToastUtil.show(HomeActivity.this,"唤起微信异常，请先安装微信");
                }
getQuery_enterprise (userId);
            }
        });

    }
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= 1000) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    private void newALogin(final String USER_ID) {

        /*
                获取token
                 */
        String imToken = null;
        try {
            DBManager dbManager = DBManager.getInstance(this);
            imToken = dbManager.getLoginUserInfo(USER_ID).get("im_token");

        }catch (Exception e1){
            // 返回
            finish();
            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        if (imToken!=null){
            RongIMClient.connect(imToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String s) {
                    Log.e("YSXM-[Welcome]连接IM", "成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("YSXM-[Welcome]连接IM", String.valueOf(errorCode));
                }
            });
        }

    }

    @OnClick({R.id.home_nav_local_btn, R.id.home_nav_shop_btn,
            R.id.home_nav_serve_btn, R.id.dfd,R.id.home_nav_clientserve_btn,R.id.home_nav_my_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_nav_local_btn:
                selectbtn(0);
                break;

            case R.id.home_nav_shop_btn://运营引导
                selectbtn(1);
                SharedPreferences yunyinYindao = getSharedPreferences("yunyingyindao", Context.MODE_PRIVATE);
                String yunying = yunyinYindao.getString("yunying", "");
                if(!yunying.equals("true_"+userId)){
                    List<HomeDataNewEntity.EntityBean.ShopBannerListBean> photolist=new ArrayList<>();
                    photolist.add(new HomeDataNewEntity.EntityBean.ShopBannerListBean("https://cdn.shop.example/images/static/app/guide/operation/operation_1.jpg",0));
                    photolist.add(new HomeDataNewEntity.EntityBean.ShopBannerListBean("https://cdn.shop.example/images/static/app/guide/operation/operation_2.jpg",1));

                    YunyingYindaoDialog procurementPushDialog = new YunyingYindaoDialog(this).builder();
                    procurementPushDialog.setCancelable(false);
                    procurementPushDialog.setCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences sharedPreferences = getSharedPreferences("yunyingyindao", Context.MODE_PRIVATE);

                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("yunying","true_"+userId);
                            editor.commit();

                        }
                    });

                    procurementPushDialog.initTopBanner_new(photolist);

                    procurementPushDialog.show();


                }
                break;
            case R.id.home_nav_serve_btn:
                selectbtn(3);
                break;
            case R.id.home_nav_my_btn:
                selectbtn(4);
                break;
            case R.id.home_nav_clientserve_btn:
            case R.id.dfd://发布
                Intent intent = new Intent(this, PublishInformationFirstActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getTotalUnreadCount() {
        //统计可见会话的未读消息数
        int unReadCount=0;
        List<DBConversationBean15> localallBean = LitePal
                .where("currentUserId =?",String.valueOf(userId))
                .find(DBConversationBean15.class);

            for (DBConversationBean15 bean07 : localallBean) {
                if (bean07.getVisibleState().equals("1")) {//判断会话窗口是否可见
                    continue;//不显示接着遍历
                } else {//如果可见就加入计数
                    unReadCount = unReadCount + bean07.getUnreadMessageCount();
                }
            }
        if(unReadCount>0){
            message_num = unReadCount;
        }else{
            message_num = 0;
        }
    }
private  long lastTime = 0;
    private int code;
    public void get_isLiving(){
        long fristTime = System.currentTimeMillis();
        if (fristTime - lastTime < 2000) {
            return;
        }
        lastTime = fristTime;

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("status", "1");

        //把参数转成json传给后台
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);


        OkHttpUtils
                .post()
                .url("http://im.shop.example:8001/imweb/usualAgent")
                .addParams("uriParam", "/webinar/list")
                .addParams("jsonStr",jsonStr)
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
                            JSONObject jsonObject=new JSONObject(response);
                            JSONObject entity = jsonObject.getJSONObject ("entity");
                            code = entity.getInt("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    private void selectbtn(int sign) {
        manager = getSupportFragmentManager();
        ft = manager.beginTransaction();
        initMotionState();
        switch (sign) {
            case 0:
                homeNavLocalMotion.transitionToEnd();
                if (sameCityFragment == null) {
                    sameCityFragment = new SameCityFragment_redesign();
                    ft.add(R.id.home_viewpager, sameCityFragment);
                }
                break;
            case 1:
                homeNavShopMotion.transitionToEnd();

                if (ShopManageFragment == null) {
                    ShopManageFragment = new ShopManageFragment();
                    ft.add(R.id.home_viewpager, ShopManageFragment);
                }

                break;

            case 3:
                homeNavServeMotion.transitionToEnd();
                if (serveFragment == null) {
                    serveFragment = new ServeFragment();
                    ft.add(R.id.home_viewpager, serveFragment);
                }

                break;

            case 4:
                isShow = 0;
                ll_xindefangke.setVisibility(View.GONE);
                homeNavMyMotion.transitionToEnd();
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    ft.add(R.id.home_viewpager, myFragment);
                }
                break;
        }

        ft.commitAllowingStateLoss();
        selectCurrentFragment(sign);
    }

    private void selectCurrentFragment(int i) {
        hideAllFragment();
        switch (i) {
            case 0:
                ft.show(sameCityFragment);
                break;

            case 1:
                ft.show(ShopManageFragment);
                break;
            case 3:
                ft.show(serveFragment);
                break;
            case 4:
                ft.show(myFragment);
                break;
        }
    }

    private void hideAllFragment() {
        if (sameCityFragment != null) {
            ft.hide(sameCityFragment);
        }
        if (ShopManageFragment != null) {
            ft.hide(ShopManageFragment);
        }
        if (serveFragment != null) {
            ft.hide(serveFragment);
        }
        if (myFragment != null) {
            ft.hide(myFragment);
        }
    }

@Override
protected void onDestroy() {
    EventBus.getDefault().unregister(this);

    if (netWorkStateReceiver != null) {
        unregisterReceiver(netWorkStateReceiver);
    }
    RongIMClient.getInstance().disconnect();
    if (handler != null) {
        handler.removeCallbacks(update_thread);
    }
    if (mBound) {
        unbindService(mConnection);
        mBound = false;
    }
    super.onDestroy();
}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 重写onKeyDown监听返回按钮点击
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                getSupportFragmentManager().popBackStack();
                return true;
            } else {
                if (tabIndex != 0) {
                    tabIndex = 0;
                    selectbtn(0);
                    return true;
                } else {
                    if (!DoubleClickHelper.isOnDoubleClick()) {
                        ToastUtil.show(this, "再次点击退出程序");
                        return true;
                    }
                    this.finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void jump(View view) {
        mHightLight.remove();
    }

    private void initAddressData() {
        //判断是否需要更新
        boolean isUpdateTime = VerifyUpdataTime();
        if (isUpdateTime) {
            NetWorkAddressdata();
        }
    }


    /**
     * 获取联系人数据
     */
    private void NetWorkAddressdata() {
        OkHttpUtils
                .get()
                .url("https://app.shop.example//webapp/friendList?" )
                .addParams("uid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "这个是搜索的数据=" + response);
                        try {
                            JSONObject user = new JSONObject(response);
                            boolean success = user.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                AddressBookBean addressBookBean = gson.fromJson(response, AddressBookBean.class);
                                SaveDataToLoacl(addressBookBean);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }
    private void newUserGift() {
        SharedPreferences sharedPreferences = getSharedPreferences("new_user_register", MODE_PRIVATE);
        int integral = sharedPreferences.getInt("FirstRegisterIntegral"+userId, 0);
        if (integral>0){
            myZanMsgCount.setVisibility(View.VISIBLE);
            myPostMsgCount.setVisibility(View.GONE);
            myZanMsgCount.setText("1");
            NewUserKeFuMessage();
        }


    }

    private void verifyBargainToken() {
        String pasteString = Utils.getPasteString(getApplicationContext());
        if(pasteString.contains("复制口令")) {
            OkHttpUtils
                    .get()
                    .url(URLConstant.identifyPassword(pasteString,userId))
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
                                JSONObject jsonObject=new JSONObject(response);
                                jsonObject.getString("message");
                                boolean success = jsonObject.getBoolean("success");
                                if(success){
                                    Gson gson = new Gson();
                                    BargainHelpBean bargainHelpBean = gson.fromJson(response, BargainHelpBean.class);
                                    switch (bargainHelpBean.getEntity().getErrorPrompt()){
                                        case 0://口令可用
                                            Utils.clearClipboard(getApplicationContext());
                                            break;
                                        case 1://口令活动有误
                                            Utils.clearClipboard(getApplicationContext());

                                            break;
                                        case 2://口令已失效
                                            Utils.clearClipboard(getApplicationContext());
                                            break;
                                        case 3://口令不存在或已过期
                                            Utils.clearClipboard(getApplicationContext());
                                            break;
                                        case 4://商品已结束
                                            Utils.clearClipboard(getApplicationContext());

                                            break;
                                    }


                                }
                            } catch (Exception e) {
                            }

                        }
                    });
        }
    }
    private void NewUserKeFuMessage() {
        Gson gson = new Gson();
        TextMessage content = TextMessage.obtain("添加小马客服微信：shophelper，免费充值课程专属积分，获取更多福利");
        content.setUserInfo(new UserInfo(userId, "小马客服", Uri.parse("https://app.shop.example//static/app/imlogo.png")));
        HashMap<String, String> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("orderid", "0");
        objectObjectHashMap.put("ZiXunState", "30");
        String extrajson = gson.toJson(objectObjectHashMap);
        content.setExtra(extrajson);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, MyConfig.IM_KEFU_USERNAME, content, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.i("Message", "onAttached: " + message);
            }

            @Override
            public void onSuccess(Message message) {
                Log.i("Message", "onAttached: " + message);
                upDataLoaclConversation(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.i("Message", "onAttached: " + errorCode);
            }
        });
    }
    private void NewUserDialog(int fri) {
        NewUserIntegralDiglog builder = new NewUserIntegralDiglog(context).builder();
        builder.setCancelable(true)
                .setMsg("小马送您", fri+"", "专享积分")
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myZanMsgCount.setVisibility(View.VISIBLE);
                        myPostMsgCount.setVisibility(View.GONE);
                        myZanMsgCount.setText("1");

                        Handler handlerRefreshNetWork;
                        handlerRefreshNetWork = new Handler();
                        handlerRefreshNetWork.postDelayed(new Runnable() {
                            //延迟执行代码
                            public void run() {
                                verifyBargainToken();
                            }

                        }, 1600);



                    }
                }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myZanMsgCount.setVisibility(View.VISIBLE);
                myPostMsgCount.setVisibility(View.GONE);
                myZanMsgCount.setText("1");

                Handler handlerRefreshNetWork;
                handlerRefreshNetWork = new Handler();
                handlerRefreshNetWork.postDelayed(new Runnable() {
                    //延迟执行代码
                    public void run() {
                        verifyBargainToken();
                    }

                }, 1600);

            }
        });
        builder.show();
    }

    /*
    保存数据到数据库
     */
    private void SaveDataToLoacl(AddressBookBean addressBookBean) {
        LitePal.deleteAll(DBAddressBook01.class);
        List<AddressBookBean.EntityBean> entitylist = addressBookBean.getEntity();
        /*
        保存到本地数据库
         */
        for (AddressBookBean.EntityBean entityBean : entitylist) {
            DBAddressBook01 dbAddressBook = new DBAddressBook01();
            dbAddressBook.setCurrentUserid(userId);
            dbAddressBook.setFriendUserid("" + entityBean.getFid());
            dbAddressBook.setFriendUserName(entityBean.getUserName());
            dbAddressBook.setFriendUserNickName(entityBean.getShowName());
            dbAddressBook.setFriendUserRemarks(entityBean.getFnotename());
            dbAddressBook.setMobile(entityBean.getMobile());
            dbAddressBook.setFriendshipstate(entityBean.getFriendshipstate());
            dbAddressBook.setFriendUserPic(entityBean.getPicImg());
            dbAddressBook.save();
        }
    }

    /**
     * 通过时间差来判断是否需要更新通讯录
     *
     * @return
     */
    private boolean VerifyUpdataTime() {
        // 获取更新时间
        long lastUpdataTime = sharedPreferences.getLong("lastUpdataTime", 0);
        long nowTime = System.currentTimeMillis();
        long spaceTime = nowTime - lastUpdataTime;
        if (spaceTime > 1000 * 60 * 60 * 8) {//8小时
            return true;
        } else {
            return false;
        }

    }

    /**
     * 判断本地数据库是否有通讯录数据
     *
     * @return
     */
    private boolean Verifylocaldata() {
        boolean isData = false;
        List<DBAddressBook01> dbAddressBookList = LitePal
                .where("currentUserid =?", userId)
                .find(DBAddressBook01.class);
        for (int i = 0; i < dbAddressBookList.size(); i++) {
            if (dbAddressBookList.get(i) == null) {
                return false;
            }
        }
        if (dbAddressBookList.size() > 0) {
            isData = true;
        }
        return isData;
    }

    private void upDataLoaclConversation(Message message) {

        sendMessageCallBackSaveConversation(message);
        DBConversationBean15 dbCon = new DBConversationBean15();
        //设置会话类型
        dbCon.setConversationType(Conversation.ConversationType.PRIVATE.ordinal());
        //设置当前用户id
        dbCon.setCurrentUserId(userId);
        MessageContent latestMessage = message.getContent();
        dbCon.setExtra(this.DecideType_Extra_to_DB(latestMessage, message.getObjectName()));
        dbCon.setLatestMessageId(message.getMessageId());
        dbCon.setFileType(this.getLastImgMessage_fileType(latestMessage, message.getObjectName()));


        //设置发起人id
        dbCon.setSenderUserId(message.getSenderUserId());
        dbCon.setUnreadMessageCount(1);
        dbCon.setSenderUserName("专属客服");
        //设置会话对象 userid
        dbCon.setTargetId(message.getTargetId());
        dbCon.setLatestMessageTime(System.currentTimeMillis());
        //会话内容
        dbCon.setLatestMessage(DecideType_Content_to_DB(message.getContent(), message.getObjectName()));
        dbCon.setObjectName(message.getObjectName());
        dbCon.setVisibleState("0");
        dbCon.saveOrUpdate("targetId =? and currentUserId =?", message.getTargetId(), userId);
    }

    /**
     * @param latestMessage 图片需要设置消息的种类
     * @param objectName
     * @return
     */
    public String DecideType_Extra_to_DB(MessageContent latestMessage, String objectName) {
        String extra = "";
        switch (objectName) {
            //文本
            case "RC:TxtMsg": {
                TextMessage textMessage = (TextMessage) latestMessage;
                extra = textMessage.getExtra();
                break;
            }
            //图片
            case "RC:ImgMsg": {
                ImageMessage imageMessage = (ImageMessage) latestMessage;
                extra = imageMessage.getExtra();
                break;
            }
            case "RC:FileMsg": {
                //文件
                FileMessage fileMessage = (FileMessage) latestMessage;
                extra = fileMessage.getExtra();
                break;
            }
            case "RC:VcMsg": {
                //语音
                VoiceMessage voiceMessage = (VoiceMessage) latestMessage;
                extra = voiceMessage.getExtra();
                break;
            }
        }
        return extra;
    }

    /**
     * @param latestMessage
     * @param objectName
     * @return
     */
    public String getLastImgMessage_fileType(MessageContent latestMessage, String objectName) {
        String fileType = "Image";
        if (objectName.equals("RC:ImgMsg")) {
            ImageMessage imgMg = (ImageMessage) latestMessage;
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(imgMg.getExtra());
                fileType = jsonObject.getString("fileType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileType;
    }

    public String DecideType_Content_to_DB(MessageContent messageContent, String objectName) {
        String content = "";
        if (TextUtils.isEmpty(objectName)) {
            return "无最新消息";
        }

        switch (objectName) {
            case "RC:ImgMsg"://图片消息
                content = "[图片消息]";
                break;
            //文本消息 new
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) messageContent;
                String typeq = null;
                try {
                    JSONObject jsonObject = new JSONObject(textMessage.getExtra());
                    typeq = jsonObject.getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (typeq != null) {
                    content = "[链接消息]";
                } else {
                    content = textMessage.getContent();
                }
                break;
            //文件消息
            case "RC:FileMsg":
                content = "[文件消息]";
                break;

            //语音消息
            case "RC:VcMsg":
                content = "[语音消息]";
                break;
        }
        return content;
    }

    //发送消息成功后存储客服会话
    private void sendMessageCallBackSaveConversation(Message message) {
        //查询该表中是否存在该数据
        List<DBConversationBean15> localallBean = LitePal
                .where("targetId =? and currentUserId =?", MyConfig.IM_KEFU_USERNAME, userId)
                .find(DBConversationBean15.class);
        if (localallBean != null && localallBean.size() > 0) {

        } else {
            //是单聊的话 存储 数据库

            if (message.getConversationType().ordinal() == Conversation.ConversationType.PRIVATE.ordinal()) {
                //找不到的情况下新建一个bean
                DBConversationBean15 dbConversationBean = new DBConversationBean15();
                dbConversationBean.setConversationType(Conversation.ConversationType.PRIVATE.ordinal());
                dbConversationBean.setCurrentUserId(userId);
                MessageContent latestMessage = message.getContent();
                //最新消息内容
                dbConversationBean.setLatestMessage(DecideType_Content_to_DB(latestMessage, message.getObjectName()));
                dbConversationBean.setExtra(DecideType_Extra_to_DB(latestMessage, message.getObjectName()));
                dbConversationBean.setLatestMessageTime(0);
                dbConversationBean.setLatestMessageId(message.getMessageId());
                //设置发起人id
                dbConversationBean.setSenderUserId(message.getSenderUserId());
                dbConversationBean.setObjectName(message.getObjectName());
                dbConversationBean.setUnreadMessageCount(1);
                //设置会话对象 userid
                dbConversationBean.setTargetId(message.getTargetId());
                dbConversationBean.save();
            }

        }
    }

    private void getReCall(String UserId) {
        OkHttpUtils
                .post()
                .url(URLConstant.getReCall(UserId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "这个是搜索的数据=" + response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            boolean success =jsonObject.getBoolean("success");
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if(success){
                                String activeType = entity.getString("activeType");
                                if(activeType.equals("RECALL_SEVEN")){
                                    MessageRecall500Dialog messageRecall500Dialog = new MessageRecall500Dialog(HomeActivity.this).builder();
                                    messageRecall500Dialog.setCancelable(false)
                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    receive(userId);
                                                }
                                            })
                                            .show();

                                }else if(activeType.equals("RECALL_THIRTY")){
                                    MessageRecall1000Dialog messageRecall1000Dialog = new MessageRecall1000Dialog(HomeActivity.this).builder();
                                    messageRecall1000Dialog.setCancelable(false)
                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    receive(userId);
                                                }
                                            })
                                            .show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private void receive(String UserId) {
        OkHttpUtils
                .post()
                .url(URLConstant.Receive(UserId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "这个是搜索的数据=" + response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            boolean success =jsonObject.getBoolean("success");
                            if(success){
                                ToastUtil.show(HomeActivity.this,"积分收下了");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void finish() {
        editor.putBoolean("share", false);
        editor.commit();
        super.finish();
    }
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;

    @BindView(R.id.ll_xindefangke)
    LinearLayout ll_xindefangke;

    private void getIsPublic(String userId) {
        OkHttpUtils
                .post()
                .url(URLConstant.getIsPublic(userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                           String object= jsonObject.getString("entity");
                            //微信公众号状态

                            if(!object.equals("null")){
                                ll_weixin.setVisibility(View.GONE);
                                getQuery_enterprise (userId);
                            }else {
                                String weixin = getSharedPreferences("weixingongzhonghao", Context.MODE_PRIVATE).getString("weixin", "");
                                if(weixin.equals("111_"+userId)){
                                    ll_weixin.setVisibility(View.GONE);
                                    getQuery_enterprise (userId);
                                }else {
                                    ll_weixin.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    private int isShow=0;

    public void getVisitorsNew(int shopId) {
        OkHttpUtils
                .post()
                .url(URLConstant.getVisitorsNew(shopId))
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
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");

                            if(success){
                                int entity= jsonObject.getInt("entity");
                                 if(entity>0){
                                     isShow=1;
                                     ll_xindefangke.setVisibility(View.VISIBLE);
                                    ll_xindefangke.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            isShow=0;
                                            Intent intent
                                                    = new Intent(
                                                    HomeActivity.this,
                                                    MyVisitors1Activity.class);
                                            intent.putExtra("shopInfoId",shopId);
                                            startActivity(intent);
                                        }
                                    });

                                }else if(isShow>0){
                                     ll_xindefangke.setVisibility(View.VISIBLE);
                                     ll_xindefangke.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             isShow=0;
                                             Intent intent
                                                     = new Intent(
                                                     HomeActivity.this,
                                                     MyVisitors1Activity.class);
                                             intent.putExtra("shopInfoId",shopId);
                                             startActivity(intent);
                                         }
                                     });
                                }else{
                                     ll_xindefangke.setVisibility(View.GONE);
                                 }

                            }

                        } catch (Exception e) {
                        }

                    }
                });
    }

    HomeBindService mService;
    boolean           mBound = false;


    /**
     * 绑定
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // We've bound to LocalService, cast the IBinder and get LocalService instance
            HomeBindService.HomeBinder localBinder = (HomeBindService.HomeBinder) service;
            mService = localBinder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }
    };

}
