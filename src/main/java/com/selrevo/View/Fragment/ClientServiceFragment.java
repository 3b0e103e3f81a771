package com.selrevo.View.Fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.View.Activity.ChatGroupActivity;
import com.selrevo.View.Activity.ExpertZiXunListActivity;
import com.selrevo.View.Activity.RefundApplyListActivity;
import com.selrevo.View.Activity.SameCityChatListActivity;
import com.selrevo.View.Activity.SystemMessageActivity;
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

public class ClientServiceFragment extends Fragment {


    @BindView(R.id.add_friend)
    ImageView addFriend;
    @BindView(R.id.address_book)
    RelativeLayout addressBook;
    @BindView(R.id.add_tit_count)
    TextView addTitCount;
    @BindView(R.id.crv_ser)
    RecyclerView crvSer;
    @BindView(R.id.rlTopBar)
    RelativeLayout rlTopBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    //系统消息
    private TextView sysContent, sysMsgTime, sysMsgNum;
    private LinearLayout sysMsgll;
    //专家列表消息
    private TextView expertContent, expertMsgTime, expertMsgNum;
    private LinearLayout expertMsgll;
    //客服列表消息
    private TextView kefuContent, kefuMsgTime, kefuMsgNum;
    private LinearLayout kefuMsgll;
    //同城列表消息
    private TextView mlocalMsgContent, mlocalMsgTime, mlocalMsgNum;
    private LinearLayout mlocalMsgll;
    //财务列表消息
    private TextView caiwuMsgContent, caiwuMsgTime, caiwuMsgNum;
    private LinearLayout caiwuMsgll;
    Unbinder unbinder;
    private Handler delayedHandler;
    private SharedPreferences sharedPreferences;
    private String currentUserid;
    private String currentUserName;
    private KefuAdapterNew kefuAdapterNew;
    int currentPage = 1;
    private KeFu keFu;
    private KeFu keFu1;
    private ArrayList<KeFu> keFuList;
    private boolean isRequest = false;
    private boolean isMore = false;
    private PositonPopupWindowList mPopupWindowList;
    private int userType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_clientserve, null);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        sharedPreferences = new LocalStore(getContext()).LocalShared();
        currentUserid = sharedPreferences.getString("userid", "0");
        currentUserName = sharedPreferences.getString("UserName", "0");
        userType = sharedPreferences.getInt("UserType",0);

        valution();
        init();
        event();

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BROADCAST");
        broadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                valution();
                init();
                event();
            }
        }, intentFilter);


        return view;
    }

    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        if (null != window) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
            window.getDecorView().setSystemUiVisibility(0);
            ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            View mTabHost = mContentView.getChildAt(0);
            if (null != mTabHost) {
                ViewCompat.setFitsSystemWindows(mTabHost, false);
                ViewCompat.requestApplyInsets(mTabHost);

            }
        }
    }

    private void init() {
        setStatusBarColor(getActivity(), R.color.windows_state_bg);
        crvSer.setLayoutManager(new LinearLayoutManager(getContext()));
        kefuAdapterNew = new KefuAdapterNew(getContext(), null, stringMap);
        crvSer.setAdapter(kefuAdapterNew);
        headView = LayoutInflater.from(getContext()).inflate(R.layout.im_msg_center_head_view, null);
        sysMsgll = headView.findViewById(R.id.sys_msg_ll);
        sysContent = headView.findViewById(R.id.sys_content);
        sysMsgTime = headView.findViewById(R.id.sys_msg_time);
        sysMsgNum = headView.findViewById(R.id.sys_msg_num);

        expertMsgll = headView.findViewById(R.id.expert_msg_ll);
        expertMsgNum = headView.findViewById(R.id.expert_msg_num);
        expertContent = headView.findViewById(R.id.expert_content);
        expertMsgTime = headView.findViewById(R.id.expert_msg_time);

        kefuMsgll = headView.findViewById(R.id.kefu_msg_ll);
        kefuMsgNum = headView.findViewById(R.id.kefu_msg_num);
        kefuContent = headView.findViewById(R.id.kefu_content);
        kefuMsgTime = headView.findViewById(R.id.kefu_msg_time);

        mlocalMsgll = headView.findViewById(R.id.m_local_msg_ll);
        mlocalMsgContent = headView.findViewById(R.id.m_local_content);
        mlocalMsgNum = headView.findViewById(R.id.m_local_msg_num);
        mlocalMsgTime = headView.findViewById(R.id.im_local_msg_time);

        caiwuMsgll = headView.findViewById(R.id.caiwu_msg_ll);
        caiwuMsgContent = headView.findViewById(R.id.caiwu_content);
        caiwuMsgNum = headView.findViewById(R.id.caiwu_msg_num);
        caiwuMsgTime = headView.findViewById(R.id.caiwu_msg_time);
        if (userType>0){
            kefuMsgll.setVisibility(View.GONE);
        }
        kefuAdapterNew.setHeaderView(headView);
        getKefu_groups();


    }

    Map<String, String> stringMap = new HashMap<>();

    private View headView;

    private void valution() {
        OkHttpUtils
                .post()
                .url(URLConstant.processing())
                .addParams("userId", currentUserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        stringMap.clear();
                        try {
                            JSONObject object = new JSONObject(response).getJSONObject("entity");
                            Iterator<String> iterator = object.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                JSONObject jsonObject = object.getJSONObject(key);
                                stringMap.put(key, jsonObject.getString("status"));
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
        kefuAdapterNew.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DBConversationBean15 conversationBean = (DBConversationBean15) adapter.getData().get(position);
                switch (conversationBean.getConversationType()) {
                    case 1:
                        Intent i = new Intent(getContext(), ChatActivity.class);
                        i.putExtra("type", conversationBean.getConversationType());
                        i.putExtra("state", conversationBean.getSenderUserName());
                        i.putExtra("targetName", conversationBean.getSenderUserName());
                        i.putExtra("targetId", conversationBean.getTargetId());
                        i.putExtra("latestMessageTime", conversationBean.getLatestMessageTime());
                        //单聊跳转
                        getContext().startActivity(i);
                        break;
                    case 3:
                        Intent intent = new Intent(getContext(), ChatGroupActivity.class);
                        intent.putExtra("type", conversationBean.getConversationType());
                        intent.putExtra("targetName", conversationBean.getSenderUserName());
                        intent.putExtra("targetId", conversationBean.getTargetId());
                        intent.putExtra("latestMessageTime", conversationBean.getLatestMessageTime());
                        intent.putExtra("flag", conversationBean.getFlag());
                        String AtSingle = conversationBean.getAtSingle();
                        String AtAll = conversationBean.getAtAll();
                        //群@了自己或@所有人
                        if (AtSingle.equals("1") || AtAll.equals("1")) {
                            //如果是true,则显示@我
                            intent.putExtra("AtUnreadCount", 1);
                        } else {
                            //不显示@我
                            intent.putExtra("AtUnreadCount", conversationBean.getAtUnreadCount());
                        }
                        getContext().startActivity(intent);
                        break;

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
        if (delayedHandler == null) {
            delayedHandler = new Handler();
        }
        delayedHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initChatMsg();
            }
        }, 100);


        //用于刷新界面显示设置
        valution();
        init();
        event();

        //刷新客服及群组会话
        getKefu_groups();

        super.onResume();
    }

    private void initChatMsg() {
        //获取服务器系统消息数据,以及更新本地数据库数据
        getNetWorkSystemMessage();
        onRefreshLoaclBD_To_AddRequestUI();
        onRefreshLoaclBD_Data();

    }

    private void getNetWorkSystemMessage() {
        String url = "http://app.example/webapp/getSystemmsglist?currentPage=" + currentPage
                + "&userid=" + currentUserid;
        OkHttpUtils
                .get()
                .url(url)
                .addParams("currentPage", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getContext(), "网络连接失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Gson gson = new Gson();
                        Xitongxiaoxi entity = gson.fromJson(s, Xitongxiaoxi.class);
                        if (entity != null && entity.getEntity().getMgSystemList() != null && entity.getEntity().getMgSystemList().size() > 0) {
                            if (entity.isSuccess()) {
                                getSystemMessageUnReadNumAndlastMessage(entity);
                            }
                        } else {
                            sysContent.setText("暂无系统消息");
                            sysMsgll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), SystemMessageActivity.class);
                                    getContext().startActivity(intent);
                                }
                            });
                        }
                    }
                });
    }

    private void getKeFuUnReadNumAndlastMessage() {
        List<DBConversationBean15> conversationList = LitePal.where("currentUserId =? and targetId =?", currentUserid, MyConfig.IM_KEFU_USERNAME).find(DBConversationBean15.class);
        if (conversationList != null && conversationList.size() > 0) {
            final DBConversationBean15 bean = conversationList.get(0);

            //有未读消息
            if (bean.getUnreadMessageCount() > 0) {
                kefuMsgNum.setVisibility(View.VISIBLE);
                if (bean.getUnreadMessageCount() > 99) {
                    kefuMsgNum.setText("99+");
                } else {
                    kefuMsgNum.setText("" + bean.getUnreadMessageCount());
                }
            } else {
                kefuMsgNum.setVisibility(View.GONE);
            }
            kefuContent.setText(bean.getLatestMessage());
            kefuMsgTime.setText(Utils.DataTpTadDayText(bean.getLatestMessageTime()));
            kefuMsgll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ChatActivity.class);
                    intent.putExtra("targetId", bean.getTargetId());
                    intent.putExtra("state", bean.getSenderUserName());
                    getContext().startActivity(intent);
                }
            });
        }

    }


    private void getSystemMessageUnReadNumAndlastMessage(Xitongxiaoxi entity) {
        final Xitongxiaoxi.EntityBean.MgSystemListBean mgSystemListBean = entity.getEntity().getMgSystemList().get(0);
        sysContent.setText(mgSystemListBean.getTitle());
        Date tiemDate = DateUtil.parse(mgSystemListBean.getUpdateTime());
        sysMsgTime.setText(Utils.DataTpTadDayText(tiemDate.getTime()));

        sysMsgll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SystemMessageActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    private void getZiXunUnReadNumAndlastMessage() {
        //订单ID:（Orderid）    100：专家咨询
        int i = 0;
        DBConversationBean15 bean = null;
        List<DBConversationBean15> ziXunlist = LitePal.where("currentUserId =? and orderId =?", String.valueOf(currentUserid), "100").find(DBConversationBean15.class);
        for (DBConversationBean15 b : ziXunlist) {
            if (b.getVisibleState().equals("1")) {
                continue;
            } else {
                i = i + b.getUnreadMessageCount();
                if (bean != null) {
                    if (b.getLatestMessageTime() <= bean.getLatestMessageTime()){
                        continue;
                    }
                }
                bean = b;
            }
        }

        if (bean!= null){
            expertContent.setText(bean.getLatestMessage());
            expertMsgTime.setText(Utils.DataTpTadDayText(bean.getLatestMessageTime()));
        }

        if (i > 0) {
            expertMsgNum.setVisibility(View.VISIBLE);
            if (i > 99) {
                expertMsgNum.setText("99+");
            } else {
                expertMsgNum.setText("" + i);
            }
        } else {
            expertMsgNum.setVisibility(View.GONE);
        }
        expertMsgll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ExpertZiXunListActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    private void getSameCityReadNumAndlastMessage() {
        //订单ID:（Orderid）    200：同城
        int i = 0;
        DBConversationBean15 bean = null;
        List<DBConversationBean15> ziXunlist = LitePal.where("currentUserId =? and orderId =?", String.valueOf(currentUserid), "200").find(DBConversationBean15.class);
        for (DBConversationBean15 b : ziXunlist) {
            if (b.getVisibleState().equals("1")) {
                continue;
            } else {
                i = i + b.getUnreadMessageCount();
                if (bean != null) {
                    if (b.getLatestMessageTime() <= bean.getLatestMessageTime()){
                        continue;
                    }
                }
                bean = b;
            }
        }

        if (bean!= null){
            mlocalMsgContent.setText(bean.getLatestMessage());
            mlocalMsgTime.setText(Utils.DataTpTadDayText(bean.getLatestMessageTime()));
        }else{
            mlocalMsgContent.setText("暂无最新消息");
        }
        if (i > 0) {
            mlocalMsgNum.setVisibility(View.VISIBLE);
            if (i > 99) {
                mlocalMsgNum.setText("99+");
            } else {
                mlocalMsgNum.setText("" + i);
            }
        } else {
            mlocalMsgNum.setVisibility(View.GONE);
        }
        mlocalMsgll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SameCityChatListActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    private void getCaiwuUnReadNumAndlastMessage() {
        caiwuMsgll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RefundApplyListActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    private void getKefu_groups() {
        String url = URLConstant.getclient_new1(currentUserid);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("currentPage",String.valueOf(currentPage))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Log.e("onError", "onError: " + e.toString());
                        ToastUtil.show(getContext(), "网络连接失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.e("onResponse", s + toString());
                        isRequest = true;
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        HuiHuaEntity huiHuaEntity = new Gson().fromJson(s, HuiHuaEntity.class);
                        if (huiHuaEntity.isSuccess() && !isMore) {
                            if (keFuList == null) {
                                keFuList = new ArrayList<>();
                            } else {
                                keFuList.clear();
                            }
                            if (ClientServiceFragment.this.keFu == null) {
                                ClientServiceFragment.this.keFu = new KeFu(huiHuaEntity.getEntity().getXSuserid() == -1 ? "1" : String.valueOf(huiHuaEntity.getEntity().getXSuserid()),
                                        Conversation.ConversationType.PRIVATE.getValue(),
                                        huiHuaEntity.getEntity().getBind_salesman(), "专属经理",
                                        huiHuaEntity.getEntity().getBind_salesman_image(), "专属经理",0);
                            }
                            if (!currentUserName.equals(ClientServiceFragment.this.keFu.getTargetid())) {
                                keFuList.add(ClientServiceFragment.this.keFu);
                            }
                            if (ClientServiceFragment.this.keFu1 == null) {
                                ClientServiceFragment.this.keFu1 = new KeFu(huiHuaEntity.getEntity().getKFuserid() == -1 ? "2" : String.valueOf(huiHuaEntity.getEntity().getKFuserid()),
                                        Conversation.ConversationType.PRIVATE.getValue(),
                                        huiHuaEntity.getEntity().getBind_waiter(), "客服咨询",
                                        huiHuaEntity.getEntity().getBind_waiter_image(), "客服咨询",0);
                            }
                            if (!currentUserName.equals(ClientServiceFragment.this.keFu1.getTargetid())) {
                                keFuList.add(ClientServiceFragment.this.keFu1);
                            }
                            for (int j = 0; j < huiHuaEntity.getEntity().getImGroupList().size(); j++) {
                                HuiHuaEntity.EntityBean.ImGroupListBean group = huiHuaEntity.getEntity().getImGroupList().get(j);
                                if (group == null) {
                                    continue;
                                }
                                KeFu keFu = new KeFu(group.getGroupid(), Conversation.ConversationType.GROUP.getValue(),
                                        group.getGroupid(), group.getGroupname(),
                                        "", "",  group.getFlag());
                                keFuList.add(keFu);
                            }
                            //更新数据到本地
                            SaveConversation_to_DB(keFuList);
                        }
                    }
                });

    }

    /**
     * 将获取的列表保存至本地数据库
     */
    private void SaveConversation_to_DB(List<KeFu> KefuList) {
        synchronized (MyApplication.class) {
            if (KefuList != null && KefuList.size() > 0) {
                //查询本地数据库的会话列表
                List<DBConversationBean15> conversationBean15s = LitePal.where("currentUserId =?", String.valueOf(currentUserid)).find(DBConversationBean15.class);
                Gson gson = new Gson();
                String ConversationBean = gson.toJson(conversationBean15s);
                if (conversationBean15s != null && conversationBean15s.size() > 0) {
                    for (KeFu kefu : KefuList) {
                        boolean isDataContains = false;
                        for (DBConversationBean15 bean15 : conversationBean15s) {
                            try {
                                if (bean15.getTargetId().equals(kefu.getTargetid())) {
                                    bean15.setConversationType(kefu.getType());
                                    bean15.setCurrentUserId(currentUserid);
                                    bean15.setTargetId(kefu.getTargetid());
                                    bean15.setSenderUserId(kefu.getUserid());
                                    bean15.setPortraitUrl("http://app.example/" + kefu.getHeadimg());
                                    bean15.setSenderUserName(kefu.getGroupname());
                                    bean15.setFlag(kefu.getFlag());
                                    bean15.update(bean15.getId());
                                    isDataContains = true;
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!isDataContains) {
                            DBConversationBean15 bean = new DBConversationBean15();
                            bean.setConversationType(kefu.getType());
                            bean.setCurrentUserId(currentUserid);
                            bean.setSenderUserId(kefu.getUserid());
                            bean.setSenderUserName(kefu.getGroupname());
                            bean.setPortraitUrl("http://app.example/" + kefu.getHeadimg());
                            bean.setTargetId(kefu.getTargetid());
                            bean.setFlag(kefu.getFlag());
                            bean.save();
                        }
                    }
                } else {
                    //表示数据库还没有数据
                    for (KeFu kefu : KefuList) {
                        DBConversationBean15 bean = new DBConversationBean15();
                        bean.setConversationType(kefu.getType());
                        bean.setCurrentUserId(currentUserid);
                        bean.setTargetId(kefu.getTargetid());
                        bean.setSenderUserId(kefu.getUserid());
                        bean.setPortraitUrl("http://app.example/" + kefu.getHeadimg());
                        bean.setSenderUserName(kefu.getGroupname());
                        bean.setFlag(kefu.getFlag());
                        bean.save();
                    }
                }
            }
            List<DBConversationBean15> conversationBean15s = LitePal.where("currentUserId =? and orderId =?", String.valueOf(currentUserid), "0").find(DBConversationBean15.class);
            //去除与自己的会话
            List<DBConversationBean15> message = new ArrayList<>();
            for (int i = 0 ;i<conversationBean15s.size();i++){
                if (currentUserName.equals(conversationBean15s.get(i).getTargetId())){
                    message.add(conversationBean15s.get(i));
                }
            }
            if (message.size()>0){
                conversationBean15s.removeAll(message);
            }
            kefuAdapterNew.setNewData(Sort_for_Time(conversationBean15s, false));
            Log.d("fuygregyftrgh", ListToString(conversationBean15s));
            EventBus.getDefault().post(new Message());
        }
    }

   private static final String SEP1 = "#";

    // Map的各项之间使用SEP2分割
   private static final String SEP2 = "|";
    private static final String SEP3 = "=";

    // 将列表转换为字符串
   public static String ListToString(List<?> list) {
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null || list.get(i) == "") {
                    continue;
                }
                // 如果值是List类型则调用自己
                if (list.get(i) instanceof List) {
                    sb.append(ListToString((List) list.get(i)));
                    sb.append(SEP1);
                } else if (list.get(i) instanceof Map) {
                    sb.append(MapToString((Map) list.get(i)));
                    sb.append(SEP1);
                } else {
                    sb.append(list.get(i));
                    sb.append(SEP1);
                }
            }
        }
        return sb.toString();
    }

    // 将Map转化为字符串
    public static String MapToString(Map<?, ?> map) {
        StringBuffer sb = new StringBuffer();
        // 遍历map中所有item，将其中的key和value转换为字符串
        for (Object obj : map.keySet()) {
            if (obj == null) {
                continue;
            }
            Object value = map.get(obj);
            if (value instanceof List<?>) {
                sb.append(obj.toString()
                        + SEP1
                        + ListToString((List<?>) value));
                sb.append(SEP2);
            } else if (value instanceof Map<?, ?>) {
                sb.append(obj.toString() + SEP1
                        + MapToString((Map<?, ?>) value));
                sb.append(SEP2);
            } else {
                sb.append(obj.toString() + SEP3 + value.toString());
                sb.append(SEP2);
            }
        }
        return sb.toString();
    }

    /**
     * 判断会话列表中是否有本地好友已被删除的会话
     */
    private void RemoveScrapGroup(List<DBConversationBean15> conversationBean15s, List<KeFu> face) {
        List<DBConversationBean15> deleteGroup = new ArrayList<>();
        boolean isContains;
        if (conversationBean15s != null && conversationBean15s.size() > 0) {
            for (int i = 0; i < conversationBean15s.size(); i++) {
                if (conversationBean15s.get(i).getConversationType() == Conversation.ConversationType.GROUP.ordinal()) {
                    deleteGroup.add(conversationBean15s.get(i));
                }
            }
            if (deleteGroup.size() <= 0) {
                return;
            }
            if (face != null && face.size() > 0) {
                for (int i = 0; i < deleteGroup.size(); i++) {
                    isContains = false;
                    for (KeFu group : face) {
                        if (group.getTargetid().equals(deleteGroup.get(i).getTargetId())) {
                            isContains = true;
                        }
                    }
                    if (!isContains) {
                        deleteGroup.get(i).delete();
                    }
                }
            } else {
                //好友数据为空，把原来所有群会话删除数据库
                for (int i = 0; i < deleteGroup.size(); i++) {
                    deleteGroup.get(i).delete();
                }
            }
        }
    }

    public List<DBConversationBean15> Sort_for_Time(List<DBConversationBean15> conversationBean15List, boolean isReverse) {
        if (conversationBean15List != null) {
            if (isReverse) {
                // 冒泡排序
                for (int i = 0; i < conversationBean15List.size(); i++) {
                    for (int j = 0; j < conversationBean15List.size() - i - 1; j++) {
                        if (conversationBean15List.get(j).getLatestMessageTime() > conversationBean15List.get(j + 1).getLatestMessageTime()) {
                            DBConversationBean15 bean = conversationBean15List.get(j);
                            conversationBean15List.set(j, conversationBean15List.get(j + 1));
                            conversationBean15List.set(j + 1, bean);
                        }
                    }
                }

            } else {
                // 按最新消息时间交换排序
                for (int i = 0; i < conversationBean15List.size(); i++) {
                    for (int j = 0; j < conversationBean15List.size() - 1; j++) {
                        if (conversationBean15List.get(i).getLatestMessageTime() > conversationBean15List.get(j).getLatestMessageTime()) {
                            DBConversationBean15 bean = conversationBean15List.get(i);
                            conversationBean15List.set(i, conversationBean15List.get(j));
                            conversationBean15List.set(j, bean);
                        }
                    }
                }

            }
        }

        return precludeVisibleStateConver(conversationBean15List);//返回前，清除已隐藏的会话
    }

    /**
     * 清除VisibleState为1（已隐藏）的会话以及客服会话
     *
     * @return 返回清除后的List
     */
    public List<DBConversationBean15> precludeVisibleStateConver(List<DBConversationBean15> conversationBean15List) {
        List<DBConversationBean15> DeleteList = new ArrayList<DBConversationBean15>();
        for (int i = 0; i < conversationBean15List.size(); i++) {
            String visibleState = conversationBean15List.get(i).getVisibleState();
            String targetId = conversationBean15List.get(i).getTargetId();
            if (!TextUtils.isEmpty(targetId)) {
                //去除已隐藏会话和客服咨询会话
                if (!visibleState.equals("1") && !targetId.equals(MyConfig.IM_KEFU_USERNAME)) {
                    DeleteList.add(conversationBean15List.get(i));
                }
            }
        }
        return DeleteList;
    }

    private List<DBConversationBean15> RemoveExpertConversation(List<DBConversationBean15> conversationBean15List) {
        List<DBConversationBean15> NoExpertList = new ArrayList<DBConversationBean15>();
        if (conversationBean15List != null && conversationBean15List.size() > 0) {
            List<DBEpxertBean12> epxertLits = LitePal.findAll(DBEpxertBean12.class);
            for (int i = 0; i < conversationBean15List.size(); i++) {
                for (DBEpxertBean12 expertBean : epxertLits) {
                    try {
                        if (conversationBean15List.get(i).getTargetId().equals(expertBean.getUsername()) ||
                                conversationBean15List.get(i).getSenderUserId().equals(String.valueOf(expertBean.getUserid())) ||
                                conversationBean15List.get(i).getCurrentUserId().equals(String.valueOf(expertBean.getUserid()))) {
                            NoExpertList.add(conversationBean15List.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            conversationBean15List.removeAll(NoExpertList);
        }
        return conversationBean15List;
    }


    private void showPopWindows(View v, BaseQuickAdapter adapter, final int positon) {
        final Drawable background = v.getBackground();
        v.setBackgroundResource(R.color.border_gray);
        final DBConversationBean15 dbBean = (DBConversationBean15) adapter.getData().get(positon);
        List<String> mData = new ArrayList<>();
        mData.add("删除该聊天");

        if (mPopupWindowList == null) {
            mPopupWindowList = new PositonPopupWindowList(v.getContext());
        }
        mPopupWindowList.setAnchorView(v);
        mPopupWindowList.setItemData(mData);
        mPopupWindowList.setModal(true);
        mPopupWindowList.show();
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //先更新数据库
                ContentValues values = new ContentValues();
                values.put("visibleState", "1");
                LitePal.updateAll(DBConversationBean15.class, values,
                        "targetId =? and currentUserId =?", dbBean.getTargetId(), dbBean.getCurrentUserId());
                deleteConversation(dbBean.getConversationType(), dbBean.getTargetId());
                adapter.remove(positon);
                EventBus.getDefault().post(new Message());
                mPopupWindowList.hide();
            }
        });
        mPopupWindowList.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setBackground(background);
            }
        });
    }

    public void deleteConversation(int type, String id) {
        Conversation.ConversationType type1 = Conversation.ConversationType.PRIVATE;
        if (type == Conversation.ConversationType.PRIVATE.ordinal()) {
            type1 = Conversation.ConversationType.PRIVATE;
        } else if (type == Conversation.ConversationType.GROUP.ordinal()) {
            type1 = Conversation.ConversationType.GROUP;
        }
        RongIMClient.getInstance().removeConversation(type1, id, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                Log.i("Tag", "onSuccess:" + success);
                Log.i("Tag", "onSuccess:" + success);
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
        String id = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if ((messageEvent.getType()).equals("RefreshLocal")) {//本地刷新
            if (id != null) {
                onRefreshLoaclBD_Data();
            }
        } else if ((messageEvent.getType()).equals("RefreshNetWork")) {//网络刷新
            if (id != null) {
                getKefu_groups();
            }
        } else if ((messageEvent.getType()).equals("UpdataGroupName")) {
            messageEvent.getType();
            HashMap<String, String> map = (HashMap<String, String>) messageEvent.getMap();
            String groupName = map.get("GroupName");
            String targetId = map.get("TargetId");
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

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message msg) {
        onRefreshLoaclBD_To_AddRequestUI();
    }

    private void onRefreshLoaclBD_To_AddRequestUI() {
        List<DBFriendRequestTable01> requestTableList = LitePal.where("currentUserid =?", String.valueOf(currentUserid)).find(DBFriendRequestTable01.class);
        int num = 0;
        for (DBFriendRequestTable01 requestTable :
                requestTableList) {
            if (requestTable.getIsRead() == 0)
                num++;
        }


        if (num <= 0) {
            addTitCount.setVisibility(View.GONE);
        } else {
            addTitCount.setText(""+num);
            addTitCount.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.add_friend, R.id.address_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_friend: //添加朋友
                Intent addFriend = new Intent(getContext(), FriendSearchActivity.class);
                startActivity(addFriend);
                break;
            case R.id.address_book: //通讯录
                Intent sqlTestAct = new Intent(getContext(), Address_Book_Activity.class);
                startActivity(sqlTestAct);
                break;
            default:
                break;
        }
    }

    private void onRefreshLoaclBD_Data() {
        if (isRequest) {
            SaveConversation_to_DB(keFuList);
        }
        //获取专家咨询未读消息个数，以及最新消息等数据
        getZiXunUnReadNumAndlastMessage();
        //获取同城最新消息未读消息个数，以及最新消息等数据
        getSameCityReadNumAndlastMessage();
        //获取客服消息未读消息个数，以及最新消息等数据
        getKeFuUnReadNumAndlastMessage();
        //设置财务消息入口点击事件
        getCaiwuUnReadNumAndlastMessage();
    }
}
