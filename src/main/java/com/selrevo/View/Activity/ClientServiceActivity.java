package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.hutool.core.date.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Adapter.KefuAdapterNew;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Base.MyConfig;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Data.DBdata.DBEpxertBean12;
import com.selrevo.Data.DBdata.DBFriendRequestTable01;
import com.selrevo.Data.DBdata.KeFu;
import com.selrevo.Entity.HuiHuaEntity;
import com.selrevo.Entity.Xitongxiaoxi;
import com.selrevo.IM.Address_Book_Activity;
import com.selrevo.IM.Custom.PositonPopupWindowList;
import com.selrevo.IM.FriendSearchActivity;
import com.selrevo.MyApplication;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class ClientServiceActivity extends BaseActivity {

    int currentPage = 1;//消息页码
    @BindView(R.id.rlTopBar)
    RelativeLayout rlTopBar;
    private KefuAdapterNew kefuAdapterNew;
    private SharedPreferences sharedPreferences;//存储
    private ArrayList<KeFu> keFuList;
    private PositonPopupWindowList mPopupWindowList;

    @BindView(R.id.iv_back)
    LinearLayout iv_back;

    //系统消息布局
    private LinearLayout sysMsgll;
    //系统消息内容
    private TextView sysContent;
    //系统消息时间
    private TextView sysMsgTime;
    //系统消息数量
    private TextView sysMsgNum;

    //资讯消息布局
    private LinearLayout expertMsgll;
    //资讯消息数量
    private TextView expertMsgNum;  //资讯消息内容
    private TextView expertContent;  //资讯消息时间
    private TextView expertMsgTime;

    //客服消息
    private LinearLayout kefuMsgll;
    //客服消息数量
    private TextView kefuMsgNum;
    //客服消息内容
    private TextView kefuContent;
    //客服消息时间
    private TextView kefuMsgTime;


    //同城消息消息布局
    private LinearLayout mlocalMsgll;
    //同城消息消息内容
    private TextView mlocalMsgContent;
    //同城消息消息时间
    private TextView mlocalMsgTime;
    //同城消息消息数量
    private TextView mlocalMsgNum;


    //财务消息布局消息
    private LinearLayout caiwuMsgll;
    //财务消息内容
    private TextView caiwuMsgContent;
    //财务消息时间
    private TextView caiwuMsgTime;
    //财务消息数量
    private TextView caiwuMsgNum;


    private KeFu keFu;
    private KeFu keFu1;
    private String currentUserid;
    private String currentUserName;
    private int userType;



    //是否请求过数据
    private boolean isRequest = false;
    Map<String, String> stringMap = new HashMap<>();



    @BindView(R.id.crv_ser)
    RecyclerView crvSer;

    @Override
    protected String getPageName() {
        return "消息中心";
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_clientserve;
    }

    Unbinder unbinder;
    private Handler delayedHandler;
    @BindView(R.id.add_tit_count)
    TextView addTitCount;
    @BindView(R.id.add_friend)
    ImageView addFriend;
    @BindView(R.id.address_book)
    RelativeLayout addressBook;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentUserid = sharedPreferences.getString("userid", "0");
        currentUserName = sharedPreferences.getString("UserName", "0");
        userType = sharedPreferences.getInt("UserType", 0);
        init();//初始化
        event();
        valution();
        getKefu_groups();


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    static void setStatusBarColor(Activity activity, int statusColor) {
        if (activity.getWindow() != null) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
            window.getDecorView().setSystemUiVisibility(0);

            ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }

        }
    }

    private void init() {


        setStatusBarColor(this, R.color.windows_state_bg);
        crvSer.setLayoutManager(new LinearLayoutManager(this));

        kefuAdapterNew = new KefuAdapterNew(this, null, stringMap);

        crvSer.setAdapter(kefuAdapterNew);

        View headView = LayoutInflater.from(ClientServiceActivity.this).inflate(R.layout.im_msg_center_head_view, null);

        //系统消息布局相关
        sysMsgll = headView.findViewById(R.id.sys_msg_ll);
        //系统消息内容
        sysContent = headView.findViewById(R.id.sys_content);
        //系统消息时间
        sysMsgTime = headView.findViewById(R.id.sys_msg_time);
        //系统消息消息数量
        sysMsgNum = headView.findViewById(R.id.sys_msg_num);


        //资讯消息布局
        expertMsgll = headView.findViewById(R.id.expert_msg_ll);
        //资讯消息数量
        expertMsgNum = headView.findViewById(R.id.expert_msg_num);
        //资讯消息内容
        expertContent = headView.findViewById(R.id.expert_content);
        //资讯消息时间
        expertMsgTime = headView.findViewById(R.id.expert_msg_time);


        //客服消息
        kefuMsgll = headView.findViewById(R.id.kefu_msg_ll);
        //客服消息数量
        kefuMsgNum = headView.findViewById(R.id.kefu_msg_num);
        //客服消息内容
        kefuContent = headView.findViewById(R.id.kefu_content);
        //客服消息时间
        kefuMsgTime = headView.findViewById(R.id.kefu_msg_time);

        //同城消息消息布局
        mlocalMsgll = headView.findViewById(R.id.m_local_msg_ll);
        //同城消息内容
        mlocalMsgContent = headView.findViewById(R.id.m_local_content);
        //同城消息数量
        mlocalMsgNum = headView.findViewById(R.id.m_local_msg_num);
        //同城消息时间
        mlocalMsgTime = headView.findViewById(R.id.im_local_msg_time);

        //财务消息布局
        caiwuMsgll = headView.findViewById(R.id.caiwu_msg_ll);
        //财务消息内容
        caiwuMsgContent = headView.findViewById(R.id.caiwu_content);
        //财务消息数量
        caiwuMsgNum = headView.findViewById(R.id.caiwu_msg_num);
        //财务消息时间
        caiwuMsgTime = headView.findViewById(R.id.caiwu_msg_time);
        if (userType > 0) {
            kefuMsgll.setVisibility(View.GONE);
        }

        kefuAdapterNew.setHeaderView(headView);

    }


    private void valution() {

        OkHttpUtils.post().url(URLConstant.processing())
                .addParams("userId", currentUserid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {

                stringMap.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("entity");

                    Iterator<String> it = jsonObject2.keys();
                    // 遍历jsonObject数据，添加到Map对象

                    while (it.hasNext()) {
                        String k = it.next();

                        stringMap.put(k, jsonObject2.getJSONObject(k).getString("status"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    private void event() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getKefu_groups();
            }
        });

        //讯息和客服的item点击;
        kefuAdapterNew.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DBConversationBean15 dbBean = (DBConversationBean15) adapter.getData().get(position);

                if (dbBean.getConversationType() == Conversation.ConversationType.PRIVATE.ordinal()) {
                    Intent intent = new Intent(ClientServiceActivity.this, ChatActivity.class);
                    intent.putExtra("type", dbBean.getConversationType());
                    intent.putExtra("state", dbBean.getSenderUserName());
                    intent.putExtra("targetName", dbBean.getSenderUserName());
                    intent.putExtra("targetId", dbBean.getTargetId());
                    intent.putExtra("latestMessageTime", dbBean.getLatestMessageTime());
                    startActivity(intent);
                } else if (dbBean.getConversationType() == Conversation.ConversationType.GROUP.ordinal()) {
                    Intent intent = new Intent(ClientServiceActivity.this, ChatGroupActivity.class);
                    intent.putExtra("type", dbBean.getConversationType());
                    intent.putExtra("targetName", dbBean.getSenderUserName());
                    intent.putExtra("targetId", dbBean.getTargetId());
                    intent.putExtra("latestMessageTime", dbBean.getLatestMessageTime());
                    intent.putExtra("flag", dbBean.getFlag());
                    String atSingle = dbBean.getAtSingle();
                    String atAll = dbBean.getAtAll();
                    if (atSingle.equals("1") || (atAll.equals("1"))) {
                        intent.putExtra("AtUnreadCount", 1);
                    } else {
                        intent.putExtra("AtUnreadCount", dbBean.getAtUnreadCount());
                    }
                    startActivity(intent);
                }

            }
        });

        kefuAdapterNew.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showPopWindows(view, adapter, position);
                return true;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (delayedHandler == null) {
            delayedHandler = new Handler();
        }
        delayedHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initChatMsg();
            }
        }, 100);

    }

    //聊天信息列表
    private void initChatMsg() {

        getNetWorkSystemMessage();//系统消息
        onRefreshLoaclBD_To_AddRequestUI();//好友列表
        onRefreshLoaclBD_Data();//同城 资讯 财务 客服

    }


    //系统消息
    private void getNetWorkSystemMessage() {
        String xitong = "https://app.msgcenter.example/" +
                "webapp/getSystemmsglist?currentPage=" + currentPage + "&userid=" + currentUserid;//系统消息

        OkHttpUtils.get().url(xitong).addParams("currentPage", "1").build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(ClientServiceActivity.this, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        Xitongxiaoxi xitongxx = gson.fromJson(response, Xitongxiaoxi.class);
                        if (xitongxx == null || xitongxx.getEntity().getMgSystemList() == null || xitongxx.getEntity().getMgSystemList().size() <= 0) {
                            sysContent.setText("暂无系统消息");
                            //点击条目事件
                            sysMsgll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(ClientServiceActivity.this, SystemMessageActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            if (xitongxx.isSuccess()) {
                                getSystemMessageUnReadNumAndlastMessage(xitongxx);
                            }
                        }
                    }
                }
        );
    }


    private void getKeFuUnReadNumAndlastMessage() {
        List<DBConversationBean15> kefuConlist = LitePal.where("currentUserId =? and targetId =?", currentUserid, MyConfig.IM_KEFU_USERNAME).find(DBConversationBean15.class);
        if (kefuConlist == null || kefuConlist.size() <= 0) {
        } else {
            final DBConversationBean15 kefuCon = kefuConlist.get(0);
            if (kefuCon.getUnreadMessageCount() > 0) {
                kefuMsgNum.setVisibility(View.VISIBLE);
                if (kefuCon.getUnreadMessageCount() > 99) {
                    kefuMsgNum.setText("99+");
                } else {
                    kefuMsgNum.setText(kefuCon.getUnreadMessageCount() + "");
                }
            } else {
                kefuMsgNum.setVisibility(View.GONE);
            }
            kefuContent.setText(kefuCon.getLatestMessage() );
            kefuMsgTime.setText(Utils.DataTpTadDayText(kefuCon.getLatestMessageTime()));
            //点击条目事件
            kefuMsgll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ClientServiceActivity.this, ChatActivity.class);
                    intent.putExtra("targetId", kefuCon.getTargetId());
                    intent.putExtra("state", kefuCon.getSenderUserName());
                    startActivity(intent);
                }
            });
        }
    }

    private void getSystemMessageUnReadNumAndlastMessage(Xitongxiaoxi xitongxx) {

        Xitongxiaoxi.EntityBean.MgSystemListBean mgSystemListBean = xitongxx.getEntity().getMgSystemList().get
                (0);
        sysContent.setText(mgSystemListBean.getTitle());
        String dateStr = mgSystemListBean.getUpdateTime();
        Date date = DateUtil.parse(dateStr);

        sysMsgTime.setText(Utils.DataTpTadDayText(date.getTime()));
        //点击条目事件
        sysMsgll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClientServiceActivity.this, SystemMessageActivity.class);
                startActivity(intent);
            }
        });

    }

    private void getZiXunUnReadNumAndlastMessage() {
        int unReadCount = 0;
        DBConversationBean15 lastCon = null;
        List<DBConversationBean15> localallBean = LitePal.where("currentUserId =? and orderId =?", String.valueOf(currentUserid),
                "100").find(DBConversationBean15.class);
        for (DBConversationBean15 DBbean : localallBean) {
            if (DBbean.getVisibleState().equals("1")) {

            } else {
                unReadCount = unReadCount + DBbean.getUnreadMessageCount();
                if (lastCon != null) {
                    if (lastCon.getLatestMessageTime() < DBbean.getLatestMessageTime())
                        lastCon = DBbean;
                } else {
                    lastCon = DBbean;
                }
            }
        }
        if (lastCon != null) {
            expertContent.setText( lastCon.getLatestMessage());
            expertMsgTime.setText(Utils.DataTpTadDayText(lastCon.getLatestMessageTime()));
        }
        if (unReadCount > 0) {
            expertMsgNum.setVisibility(View.VISIBLE);
            if (unReadCount > 99) {
                expertMsgNum.setText("99+");
            } else {
                expertMsgNum.setText(unReadCount + "");
            }
        } else {//未读数量为0
            expertMsgNum.setVisibility(View.GONE);
        }
        //点击条目事件
        expertMsgll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ClientServiceActivity.this, ExpertZiXunListActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getSameCityReadNumAndlastMessage() {
        int unReadCount = 0;
        DBConversationBean15 lastCon = null;
        List<DBConversationBean15> localallBean = LitePal.where(
                "currentUserId =? and orderId =?", String.valueOf(currentUserid), "200").find(DBConversationBean15.class);
        for (DBConversationBean15 DBbean : localallBean) {
            if (DBbean.getVisibleState().equals("1")) {

            } else {
                unReadCount = unReadCount + DBbean.getUnreadMessageCount();

                if (lastCon != null) {
                    if (lastCon.getLatestMessageTime() < DBbean.getLatestMessageTime())
                        lastCon = DBbean;
                } else {
                    lastCon = DBbean;
                }
            }
        }
        if (lastCon != null) {
            mlocalMsgContent.setText(lastCon.getLatestMessage());
            mlocalMsgTime.setText(Utils.DataTpTadDayText(lastCon.getLatestMessageTime()));
        } else {
            mlocalMsgContent.setText("暂无最新消息");
        }
        if (unReadCount > 0) {
            mlocalMsgNum.setVisibility(View.VISIBLE);
            if (unReadCount > 99) {
                mlocalMsgNum.setText("99+");
            } else {
                mlocalMsgNum.setText(unReadCount + "");
            }

        } else {//未读数量为0
            mlocalMsgNum.setVisibility(View.GONE);
        }
        //点击条目事件
        mlocalMsgll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClientServiceActivity.this, SameCityChatListActivity.class);
                startActivity(intent);
            }
        });
    }


    private void getCaiwuUnReadNumAndlastMessage() {
        // 财务消息布局点击条目事件
                caiwuMsgll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClientServiceActivity.this, RefundApplyListActivity.class);
                        startActivity(intent);
                    }
                });
    }


    //客服组
    private void getKefu_groups() {
        String huihua = URLConstant.getclient_new1(currentUserid);//会话群组  用户

        OkHttpUtils.get().url(huihua).addParams("currentPage", String.valueOf(currentPage)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Log.e("onError", "onError: " + e.toString());
                ToastUtil.show(ClientServiceActivity.this, "网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {

                Log.e("onResponse", response + toString());

                isRequest = true;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                Gson gson = new Gson();
                HuiHuaEntity huiHuaEntity = gson.fromJson(response, HuiHuaEntity.class);
                if (huiHuaEntity.isSuccess()) {
                    if (keFuList == null) {
                        keFuList = new ArrayList<>();
                    } else {
                        keFuList.clear();
                    }
                    if (keFu == null) {
                        keFu = new KeFu(huiHuaEntity.getEntity().getXSuserid() == -1 ? "1" : String.valueOf(huiHuaEntity.getEntity().getXSuserid()), Conversation.ConversationType.PRIVATE.getValue(), huiHuaEntity.getEntity().getBind_salesman(), "专属经理", huiHuaEntity.getEntity().getBind_salesman_image(), "专属经理", 0);
                    }
                    if (!(currentUserName.equals(keFu.getTargetid()))) {
                        keFuList.add(keFu);

                    }

                    if (keFu1 == null) {
                        keFu1 = new KeFu(huiHuaEntity.getEntity().getKFuserid() == -1 ? "2" : String.valueOf(huiHuaEntity.getEntity().getKFuserid()), Conversation.ConversationType.PRIVATE.getValue(), huiHuaEntity.getEntity().getBind_waiter(), "客服咨询", huiHuaEntity.getEntity().getBind_waiter_image(), "客服咨询", 0);
                    }
                    if (!(currentUserName.equals(keFu1.getTargetid()))) {
                        keFuList.add(keFu1);
                    }

                    for (int i = 0; i < huiHuaEntity.getEntity().getImGroupList().size(); i++) {
                        HuiHuaEntity.EntityBean.ImGroupListBean imGroupListBean = huiHuaEntity.getEntity().getImGroupList().get(i);
                        if (imGroupListBean != null) {
                            KeFu o = new KeFu(imGroupListBean.getGroupid(), Conversation.ConversationType.GROUP.getValue(), imGroupListBean.getGroupid(), imGroupListBean.getGroupname(), "", "", imGroupListBean.getFlag());
                            keFuList.add(o);
                        }
                    }
                    SaveConversation_to_DB(keFuList);
                }


            }
        });

    }

    private void SaveConversation_to_DB(List<KeFu> keFuList) {
        synchronized (MyApplication.class) {

            if (keFuList != null && keFuList.size() > 0) {
                List<DBConversationBean15> allBean_n = LitePal.where("currentUserId =?", String.valueOf(currentUserid)).find(DBConversationBean15.class);

                Gson gson31 = new Gson();
                String json31 = gson31.toJson(allBean_n);

                if (allBean_n != null && allBean_n.size() > 0) {
                    for (KeFu ke : keFuList) {
                        boolean isexist = false;
                        for (DBConversationBean15 dbCon : allBean_n) {
                            try {

                                if (dbCon.getTargetId().equals(ke.getTargetid())) {

                                    dbCon.setConversationType(ke.getType());
                                    dbCon.setCurrentUserId(currentUserid);
                                    dbCon.setTargetId(ke.getTargetid());
                                    dbCon.setSenderUserId(ke.getUserid());
                                    dbCon.setPortraitUrl("https://app.msgcenter.example/" + ke.getHeadimg());

                                    dbCon.setSenderUserName(ke.getGroupname());
                                    dbCon.setFlag(ke.getFlag());
                                    dbCon.update(dbCon.getId());
                                    isexist = true;

                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (isexist) {

                        } else {
                            //入库的
                            DBConversationBean15 dbConversationBean = new DBConversationBean15();
                            dbConversationBean.setConversationType(ke.getType());
                            dbConversationBean.setCurrentUserId(currentUserid);
                            dbConversationBean.setSenderUserId(ke.getUserid());
                            dbConversationBean.setSenderUserName(ke.getGroupname());
                            dbConversationBean.setPortraitUrl("https://app.msgcenter.example/" + ke.getHeadimg());

                            dbConversationBean.setTargetId(ke.getTargetid());
                            dbConversationBean.setFlag(ke.getFlag());
                            dbConversationBean.save();
                        }
                    }
                } else {
                    for (KeFu ke : keFuList) {
                        DBConversationBean15 bean = new DBConversationBean15();
                        bean.setConversationType(ke.getType());
                        bean.setCurrentUserId(currentUserid);
                        bean.setTargetId(ke.getTargetid());
                        bean.setSenderUserId(ke.getUserid());
                        bean.setPortraitUrl("https://app.msgcenter.example/" + ke.getHeadimg());

                        bean.setSenderUserName(ke.getGroupname());
                        bean.setFlag(ke.getFlag());
                        bean.save();
                    }
                }
            }
            List<DBConversationBean15> commonDBcons = LitePal.where(
                    "currentUserId =? and orderId =?", String.valueOf(currentUserid), "0").find(DBConversationBean15.class);
            List<DBConversationBean15> clearList = new ArrayList<DBConversationBean15>();
            for (int i = 0; i < commonDBcons.size(); i++) {
                if (currentUserName.equals(commonDBcons.get(i).getTargetId())) {
                    clearList.add(commonDBcons.get(i));
                }
            }
            if (clearList.size() > 0) {
                commonDBcons.removeAll(clearList);
            }
            String json = new Gson().toJson(commonDBcons);
            Log.d("ghtgtrgh", json + "-----------");

            commonDBcons = Sort_for_Time(commonDBcons, false);

            kefuAdapterNew.setNewData(commonDBcons);
            EventBus.getDefault().post(new Message());

        }
    }

    //遍历appendStringBuffers.append 输入分割符为‘SEP1’=#
    public static String ListToString(List<?> list) {
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null || list.get(i) == "") {
                    continue;
                }
                // 如果值是list类型则调用自己
                if (list.get(i) instanceof List) {
                    sb.append(ListToString((List<?>) list.get(i)));
                    sb.append(SEP1);
                } else if (list.get(i) instanceof Map) {
                    sb.append(MapToString((Map<?, ?>) list.get(i)));
                    sb.append(SEP1);
                } else {
                    sb.append(list.get(i));
                    sb.append(SEP1);
                }
            }
        }
        return sb.toString();
    }


    /**
     * @param：mapToString 可以传入任意对象 判断list与map 并返回格式化字符串提取转换
     */
    private static final String SEP1 = "#";
    private static final String SEP2 = "|";
    private static final String SEP3 = "=";

    public static String MapToString(Map<?, ?> map) {
        StringBuffer sb = new StringBuffer();
        // 遍历map
        for (Object obj : map.keySet()) {
            if (obj == null) {
                continue;
            }
            Object key = obj;
            Object value = map.get(key);
            if (value instanceof List<?>) {
                sb.append(key.toString() + SEP1 + ListToString((List<?>) value));
                sb.append(SEP2);
            } else if (value instanceof Map<?, ?>) {
                sb.append(key.toString() + SEP1 + MapToString((Map<?, ?>) value));
                sb.append(SEP2);
            } else {
                sb.append(key.toString() + SEP3 + value.toString());
                sb.append(SEP2);
            }
        }
        return sb.toString();
    }

    private void RemoveScrapGroup(List<DBConversationBean15> allBean, List<KeFu> keFuList) {
        List<DBConversationBean15> allGroup = new ArrayList<DBConversationBean15>();
        if (allBean != null && allBean.size() > 0) {
            for (int i = 0; i < allBean.size(); i++) {
                if (allBean.get(i).getConversationType() == Conversation.ConversationType.GROUP.ordinal()) {
                    allGroup.add(allBean.get(i));
                }
            }
            if (allGroup.size() <= 0) {
                return;
            }
            if (keFuList != null && keFuList.size() > 0) {
                for (int j = 0; j < allGroup.size(); j++) {
                    boolean isExist = false;
                    for (KeFu ke : keFuList) {
                        if (ke.getTargetid().equals(allGroup.get(j).getTargetId())) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        allGroup.get(j).delete();
                    }
                }
            } else {
                for (int k = 0; k < allGroup.size(); k++) {
                    allGroup.get(k).delete();
                }
            }
        }

    }

    public List<DBConversationBean15> Sort_for_Time(List<DBConversationBean15> list, boolean desc) {

        if (list != null) {
            if (desc) {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.size() - i - 1; j++) {

                        if (list.get(j).getLatestMessageTime() > list.get(j + 1).getLatestMessageTime()) {
                            DBConversationBean15 r = list.get(j);
                            list.set(j, list.get(j + 1));
                            list.set(j + 1, r);

                        }
                    }
                }

            } else {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.size() - 1; j++) {
                        if (list.get(i).getLatestMessageTime() > list.get(j).getLatestMessageTime()) {
                            DBConversationBean15 r = list.get(i);
                            list.set(i, list.get(j));
                            list.set(j, r);
                        }
                    }
                }

            }
        }
        list = precludeVisibleStateConver(list);
        return list;
    }

    //排除 【不可见】会话
    public List<DBConversationBean15> precludeVisibleStateConver(
            List<DBConversationBean15> lists) {
        ArrayList<DBConversationBean15> resultLists = new ArrayList<DBConversationBean15>();
        String visibleState = "state";

        for (int i = 0; i < lists.size(); i++) {
            visibleState = lists.get(i).getVisibleState();
            String targetId = lists.get(i).getTargetId();
            if (!TextUtils.isEmpty(targetId)) {
                if (visibleState.equals("1")) {

                } else {
                    if (targetId.equals(MyConfig.IM_KEFU_USERNAME)) {

                    } else {
                        resultLists.add(lists.get(i));
                    }
                }
            }
        }
        return resultLists;
    }


    private List<DBConversationBean15> RemoveExpertConversation(List<DBConversationBean15> allDBcons) {

        List<DBConversationBean15> tempCon = new ArrayList<DBConversationBean15>();
        if (allDBcons != null && allDBcons.size() > 0) {

            List<DBEpxertBean12> allDBExpert = LitePal.findAll(DBEpxertBean12.class);
            for (int i = 0; i < allDBcons.size(); i++) {
                for (DBEpxertBean12 expertDB : allDBExpert) {
                    try {
                        if (allDBcons.get(i).getTargetId().equals(expertDB.getUsername()) || allDBcons.get(i).getSenderUserId().equals(String.valueOf(expertDB.getUserid())) || allDBcons.get(i).getCurrentUserId().equals(String.valueOf(expertDB.getUserid()))) {
                            tempCon.add(allDBcons.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            allDBcons.removeAll(tempCon);
        }
        return allDBcons;
    }


    private void showPopWindows(View view, final BaseQuickAdapter adapter, final int positon) {
        final Drawable background = view.getBackground();
        view.setBackgroundResource(R.color.border_gray);
        final DBConversationBean15 dbBean = (DBConversationBean15) adapter.getData().get(positon);
        final List<String> dataList = new ArrayList<>();
        dataList.add("删除该聊天");
        if (mPopupWindowList == null) {
            mPopupWindowList = new PositonPopupWindowList(view.getContext());
        }
        mPopupWindowList.setAnchorView(view);
        mPopupWindowList.setItemData(dataList);
        mPopupWindowList.setModal(true);
        mPopupWindowList.show();
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                ContentValues values = new ContentValues();
                values.put("visibleState", "1");//不可见
                LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?", dbBean.getTargetId(), dbBean.getCurrentUserId());
                deleteConversation(dbBean.getConversationType(), dbBean.getTargetId());
                adapter.remove(positon);
                EventBus.getDefault().post(new Message());
                mPopupWindowList.hide();
            }
        });
        mPopupWindowList.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackground(background);
            }
        });
    }


    public void deleteConversation(int conversationType, String targetId) {
        Conversation.ConversationType conType = Conversation.ConversationType.PRIVATE;
        if (conversationType == Conversation.ConversationType.PRIVATE.ordinal()) {
            conType = Conversation.ConversationType.PRIVATE;

        } else if (conversationType == Conversation.ConversationType.GROUP.ordinal()) {
            conType = Conversation.ConversationType.GROUP;

        }
        RongIMClient.getInstance().removeConversation(conType, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.i("Tag", "onSuccess:" + aBoolean);
                Log.i("Tag", "onSuccess:" + aBoolean);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i("Tag", "ErrorCode:" + errorCode);
                Log.i("Tag", "ErrorCode:" + errorCode);


            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (messageEvent.getType().equals("RefreshLocal")) {
            if (userId != null) {
                onRefreshLoaclBD_Data();
            }
        } else if (messageEvent.getType().equals("RefreshNetWork")) {
            if (userId != null) {
                getKefu_groups();
            }

        } else if (messageEvent.getType().equals("UpdataGroupName")) {
            String type = messageEvent.getType();

            HashMap<String, String> hashMap = (HashMap<String, String>) messageEvent.getMap();
            String groupName = hashMap.get("GroupName");
            String targetId = hashMap.get("TargetId");

            if (keFuList != null && keFuList.size() > 0) {
                for (int i = 0; i < keFuList.size(); i++) {
                    if (targetId.equals(keFuList.get(i).getTargetid())) {
                        keFuList.get(i).setGroupname(groupName);
                        onRefreshLoaclBD_Data();
                    }
                }
            }
        }

    }

    /**
     * 退出事件
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(final Message event) {
        onRefreshLoaclBD_To_AddRequestUI();
    }


    private void onRefreshLoaclBD_To_AddRequestUI() {
        int count = 0;
        List<DBFriendRequestTable01> dbFriendRequestTables = LitePal.where("currentUserid =?", String.valueOf(currentUserid)).find(DBFriendRequestTable01.class);
        for (DBFriendRequestTable01 dbrt : dbFriendRequestTables) {
            if (dbrt.getIsRead() == 0) {
                count++;
            }
        }

        if (count <= 0) {
            addTitCount.setVisibility(View.GONE);
        } else {
            addTitCount.setText(count + "");
            addTitCount.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.add_friend, R.id.address_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_friend:
                //添加好友
                Intent intent = new Intent(this, FriendSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.address_book:
                //通讯录
                Intent intent0 = new Intent(this, Address_Book_Activity.class);
                startActivity(intent0);
                break;
            default:
                break;
        }
    }

    private void onRefreshLoaclBD_Data() {
        if (isRequest) {
            SaveConversation_to_DB(keFuList);
        }
        //资讯消息、同城消息
        getZiXunUnReadNumAndlastMessage();
        getSameCityReadNumAndlastMessage();
        //客服消息
        getKeFuUnReadNumAndlastMessage();
        //财务消息
        getCaiwuUnReadNumAndlastMessage();

    }






}
