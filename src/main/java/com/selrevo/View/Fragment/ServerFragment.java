/*
 * Shows the current user's service contacts and group chats from the server, stores them in the
 * local LitePal conversation table, and lists the stored rows in a RecyclerView. On creation and
 * on pull-to-refresh, getKefu_groups requests the contacts and turns them into KeFu entries.
 * SaveConversation_to_DB upserts those entries by target id, then re-reads the table, drops self,
 * expert and hidden rows, sorts by latest message time and hands the result to the adapter.
 * Resuming the fragment and EventBus MessageEvents replay the cached keFuList or trigger a new
 * request. A tap opens a private or group chat, and a long press hides the row locally and removes
 * the conversation from RongIMClient.
 */
package com.selrevo.View.Fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Adapter.KefuAdapter;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Data.DBdata.DBEpxertBean12;
import com.selrevo.Data.DBdata.KeFu;
import com.selrevo.Entity.HuiHuaEntity;
import com.selrevo.IM.Custom.PositonPopupWindowList;
import com.selrevo.MyApplication;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.View.Activity.ChatGroupActivity;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.litepal.LitePal;

/**
 * Content 消息下的客服
 */
public class ServerFragment extends Fragment {

    @BindView(R.id.crv_ser)          RecyclerView         crvSer;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    /**
     * Sent as the currentPage query parameter of each request; nothing here changes it from 1.
     */
    int currentPage = 1;
    private KefuAdapter         kefuAdapter;
    private SharedPreferences   sharedPreferences;
    private String              currentUserid;
    /**
     * Entries built from the latest successful response; reused by local refreshes and
     * group-rename events without a new request.
     */
    private ArrayList<KeFu>     keFuList;
    private boolean             isMore  = false;
    private String              com_2;
    /**
     * Manager and service entries are created on the first successful response only and reused
     * afterwards, so later responses do not change their ids, names or images.
     */
    private KeFu                keFu;
    private KeFu                keFu1;
    private List<DBConversationBean15> allDBcon;
    private PositonPopupWindowList     mPopupWindowList;
    private String                     currentUserName;

    int totalPageSize = 1;
    /**
     * Becomes true on the first response of any kind and gates onRefreshLoaclBD_Data, so resuming
     * before any response arrives does nothing.
     */
    private boolean isRequest =false;

    public ServerFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_se, null);
        // Binding must come before init(), which uses crvSer and swipeRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        sharedPreferences = new LocalStore(getContext()).LocalShared();
        // init() re-reads userid with Constant.USER_DEFULT as the default, so the value used by
        // requests and queries is the one set there.
        currentUserid = sharedPreferences.getString("userid", "0");
        //当前用户的UserName,为了过滤
        currentUserName = sharedPreferences.getString("UserName", "0");
        // init() creates kefuAdapter, and event() registers listeners on it, so this order is
        // required; swapping it would dereference a null adapter.
        init();
        event();

        return view;
    }

    private void event() {

        /*
         * 下拉刷新
         * */
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getKefu_groups();
            }
        });

        //item点击进行单聊或者群组聊天
        kefuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DBConversationBean15> data = adapter.getData();

                DBConversationBean15 bean = data.get(position);
                int conversationType = bean.getConversationType();
                //判断当前是单聊,还是群组聊天
                switch (conversationType) {
                    // The stored type is the Rong ConversationType getValue() written by
                    // SaveConversation_to_DB; 1 opens the private chat screen, 3 the group screen,
                    // any other value does nothing.
                    case 1:
                        Intent intent = new Intent(getContext(), ChatActivity.class);//私聊界面
                        intent.putExtra("type", bean.getConversationType());
                        intent.putExtra("state", bean.getSenderUserName());
                        intent.putExtra("targetName", bean.getSenderUserName());
                        intent.putExtra("targetId", bean.getTargetId());
                        intent.putExtra("latestMessageTime", bean.getLatestMessageTime());
                        getContext().startActivity(intent);

                        break;
                    case 3:
                        Intent intent1 = new Intent(getContext(), ChatGroupActivity.class); //群组聊天界面
                        intent1.putExtra("type", bean.getConversationType());
                        intent1.putExtra("targetName", bean.getSenderUserName());
                        intent1.putExtra("targetId", bean.getTargetId());
                        intent1.putExtra("latestMessageTime", bean.getLatestMessageTime());

                        intent1.putExtra("flag", bean.getFlag());

                        //有@我,1.@所有人 2.@某个人
                        String atSingle = bean.getAtSingle();
                        String atAll = bean.getAtAll();
                        // Calls equals on both flags, so each must be non-null; if either is "1"
                        // the group screen receives an @ count of 1 instead of the stored count.
                        if (atSingle.equals("1") || atAll.equals("1")) {
                            intent1.putExtra("AtUnreadCount", 1);
                        } else {
                            intent1.putExtra("AtUnreadCount", bean.getAtUnreadCount());
                        }


                        getContext().startActivity(intent1);
                        break;
                    default:
                        break;

                }
            }
        });

        //item长按进行弹框删除数据
        kefuAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            //关于删除选择的对象
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press so it does not also count as a click.
                showPopWindows(view, adapter, position);
                return true;
            }
        });
    }

    /**回到页面时刷新本地数据*/
    @Override
    public void onResume() {
        super.onResume();
        onRefreshLoaclBD_Data();
    }

    /*
     * 刷新本地数据库
     *
     * */
    private void onRefreshLoaclBD_Data() {

        if (isRequest){
            // Rewrites the cached keFuList into the table and redraws; if the first response
            // failed, keFuList is still null, the upsert is skipped, and only the stored rows are
            // redisplayed.
            SaveConversation_to_DB(keFuList);
        }

    }

    private void init() {
        // getArguments() must not be null here or this throws; a bundle without "com" just yields
        // null.
        com_2 = getArguments().getString("com");
        sharedPreferences = new LocalStore(getContext()).LocalShared();
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        crvSer.setLayoutManager(new LinearLayoutManager(getContext()));
        kefuAdapter = new KefuAdapter(getContext(), null);
        crvSer.setAdapter(kefuAdapter);

        getKefu_groups();


    }

    /**
     * 获取客服和群 网络请求
     */
    private void getKefu_groups() {
        // The request carries only the user id in the URL and the page number, so a refresh always
        // asks for the same page.
        String url = URLConstant.getclient_new1(currentUserid);

        OkHttpUtils.get().url(url).addParams("currentPage", String.valueOf(currentPage)).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //停止刷新动画
                        if (swipeRefreshLayout != null) {
                            // The null check matters after onDestroyView, because ButterKnife's
                            // unbind clears the bound fields while the request can still complete.
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Log.e("onError", "onError: " + e.toString());
                        ToastUtil.show(getContext(), "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", response + toString());

                        // Set before the success check, so even a response with success false lets
                        // later local refreshes run.
                        isRequest = true;

                        //停止刷新动画
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        HuiHuaEntity HuiHuaEntity =
                                new Gson().fromJson(response, HuiHuaEntity.class);
                        if (HuiHuaEntity.isSuccess()) {

                            // The list is rebuilt from scratch on each successful response:
                            // manager, then service contact, then each non-null group.
                            if (!isMore) {
                                if (keFuList == null) {
                                    keFuList = new ArrayList<>();
                                } else {
                                    keFuList.clear();
                                }
                                if (keFu == null) {
                                    //Bind_salesman
                                    keFu =
                                            new KeFu(HuiHuaEntity.getEntity().getXSuserid() == -1
                                                             ? "1"
                                                             : String.valueOf(HuiHuaEntity.getEntity()
                                                                                      .getXSuserid()),
                                                     Conversation.ConversationType.PRIVATE.getValue(),
                                                     HuiHuaEntity.getEntity().getBind_salesman(),
                                                     "专属经理",
                                                     HuiHuaEntity.getEntity()
                                                             .getBind_salesman_image(),
                                                     "专属经理", 0);
                                }
                                // An entry whose target id equals the current user's UserName is
                                // left out, so the user is never listed as their own contact.
                                if (!currentUserName.equals(keFu.getTargetid())) {
                                    keFuList.add(keFu);
                                }

                                if (keFu1 == null) {
                                    //Bind_waiter
                                    keFu1 =
                                            new KeFu(HuiHuaEntity.getEntity().getKFuserid() == -1
                                                             ? "2"
                                                             : String.valueOf(HuiHuaEntity.getEntity()
                                                                                      .getKFuserid()),
                                                     Conversation.ConversationType.PRIVATE.getValue(),
                                                     HuiHuaEntity.getEntity().getBind_waiter(),
                                                     "客服咨询",
                                                     HuiHuaEntity.getEntity()
                                                             .getBind_waiter_image(),
                                                     "客服咨询", 0);
                                }
                                if (!currentUserName.equals(keFu1.getTargetid())) {
                                    keFuList.add(keFu1);
                                }
                                for (int i = 0; i < HuiHuaEntity.getEntity()
                                        .getImGroupList()
                                        .size(); i++) {
                                    HuiHuaEntity.EntityBean.ImGroupListBean imGroupListBean =
                                            HuiHuaEntity.getEntity().getImGroupList().get(i);
                                    if (imGroupListBean != null) {
                                        // Group entries carry the group id as target, the group
                                        // name, empty strings for the image fields, and the
                                        // group's flag.
                                        KeFu kefu = new KeFu(imGroupListBean.getGroupid(),
                                                             Conversation.ConversationType.GROUP.getValue(),
                                                             imGroupListBean.getGroupid(),
                                                             imGroupListBean.getGroupname(),
                                                             "", "",
                                                             imGroupListBean.getFlag());
                                        keFuList.add(kefu);
                                    }
                                }
                                //服务器返回的对象存入本地数据库
                                SaveConversation_to_DB(keFuList);
                            }


                        }
                    }
                });
    }


    /**
     * 服务器返回的数据保存到本地数据库
     */
    private void SaveConversation_to_DB(List<KeFu> keFuList) {

        // Locks on MyApplication.class, so this read-modify-write of the table cannot overlap
        // other code holding the same lock.
        synchronized (MyApplication.class) {

            // Rows are keyed by targetId within the current user's rows; a null or empty list
            // skips writing but still redraws from the table.
            if (keFuList != null && keFuList.size() > 0) {

                // This local list shadows the field of the same name and is read once before the
                // loop, so a targetId inserted during the loop is not seen again and a second
                // entry with that id inserts another row.
                List<DBConversationBean15> allDBcon = LitePal.where("currentUserId =?",
                                                                    String.valueOf(currentUserid))
                        .find(DBConversationBean15.class);
                if (allDBcon != null && allDBcon.size() > 0) {
                    for (KeFu keFu : keFuList) {
                        boolean conversation = false;
                        for (DBConversationBean15 dbBean : allDBcon) {
                            // On a match, all server-provided fields are overwritten and the row
                            // is saved by id; visibleState is never written, so a hidden row stays
                            // hidden after refreshes.
                            if (dbBean.getTargetId().equals(keFu.getTargetid())) {
                                conversation = true;
                                //更新已有会话
                                dbBean.setConversationType(keFu.getType());
                                dbBean.setCurrentUserId(currentUserid);
                                dbBean.setTargetId(keFu.getTargetid()); //targetId
                                dbBean.setSenderUserId(keFu.getUserid());
                                dbBean.setPortraitUrl(
                                        "http://app.portal.example/" + keFu.getHeadimg());
                                dbBean.setSenderUserName(keFu.getGroupname());
                                dbBean.setFlag(keFu.getFlag());

                                // The break stops at the first row with this targetId, so only
                                // that one is updated.
                                dbBean.update(dbBean.getId());
                                break;
                            } else {
                                conversation = false;
                            }
                        }
                        if (!conversation) {
                            DBConversationBean15 dbBean = new DBConversationBean15();
                            dbBean.setConversationType(keFu.getType());
                            dbBean.setCurrentUserId(currentUserid);
                            dbBean.setSenderUserId(keFu.getUserid());
                            dbBean.setSenderUserName(keFu.getGroupname());
                            dbBean.setPortraitUrl("http://app.portal.example/" + keFu.getHeadimg());
                            dbBean.setTargetId(keFu.getTargetid());
                            dbBean.setFlag(keFu.getFlag());
                            dbBean.save();
                        }

                    }

                } else {
                    //当前数据库中没有
                    for (KeFu keFu : keFuList) {
                        DBConversationBean15 dbBean = new DBConversationBean15();
                        dbBean.setConversationType(keFu.getType());
                        dbBean.setCurrentUserId(currentUserid);

                        dbBean.setTargetId(keFu.getTargetid()); //targetId

                        dbBean.setSenderUserId(keFu.getUserid());
                        dbBean.setPortraitUrl("http://app.portal.example/" + keFu.getHeadimg());
                        dbBean.setSenderUserName(keFu.getGroupname());
                        dbBean.setFlag(keFu.getFlag());
                        dbBean.save();
                    }
                }
            }

            //刷新本地数据

            List<DBConversationBean15> allDBcon = LitePal.where("currentUserId =?",
                                                                String.valueOf(currentUserid))
                    .find(DBConversationBean15.class);

            List<DBConversationBean15> currentBean = new ArrayList<>();

            for (int i = 0; i < allDBcon.size(); i++) {
                // Rows targeting the user's own UserName are collected and removed, matching the
                // filter applied when the list was built.
                boolean equals = currentUserName.equals(allDBcon.get(i).getTargetId());
                if (equals) {
                    currentBean.add(allDBcon.get(i));
                }
            }
            if (currentBean.size() > 0) {
                allDBcon.removeAll(currentBean);
            }

            //剔除专家聊天对象
            allDBcon = RemoveExpertConversation(allDBcon);

            // Sort_for_Time also drops rows with visibleState "1", so the adapter never receives
            // hidden conversations.
            allDBcon = Sort_for_Time(allDBcon, false);

            kefuAdapter.setNewData(allDBcon);

            // Posts an empty Message so any subscriber to that event type is told the list
            // changed.
            EventBus.getDefault().post(new Message()); // 最外层通知消息
        }
    }

    /**
     * 清理掉服务器已经删除的会话,本地数据库还留有的数据
     *
     * @param allDBcon
     * @param keFuList
     */
    private void RemoveScrapGroup(List<DBConversationBean15> allDBcon, List<KeFu> keFuList) {

        List<DBConversationBean15> bean_group = new ArrayList<>();

        if (allDBcon != null && allDBcon.size() > 0) {
            for (int a = 0; a < allDBcon.size(); a++) {
                // Group rows are recognised by the GROUP enum ordinal, not by getValue() as
                // written in SaveConversation_to_DB.
                if (allDBcon.get(a).getConversationType() == Conversation.ConversationType.GROUP.ordinal()) {
                    bean_group.add(allDBcon.get(a));
                }
            }

        } else {
            return;
        }

        if (bean_group.size() <= 0) {
            return;
        }

        if (keFuList != null && keFuList.size() > 0) {
            for (int a = 0; a < bean_group.size(); a++) {
                boolean is_Permission = false;
                for (KeFu kefu : keFuList) {
                    // There is no break, so scanning continues after a match; the outcome is the
                    // same.
                    if (kefu.getTargetid().equals(bean_group.get(a).getTargetId())) {
                        is_Permission = true;
                    }
                }
                if (!is_Permission) {
                    //当前群组没有权限,清理数据库中
                    bean_group.get(a).delete();
                }
            }
        } else {
            for (int a = 0; a < bean_group.size(); a++) {
                bean_group.get(a).delete();
            }
            return;
        }

    }

    /*
     * 根据最近对话的时间的顺序进行排序
     * */
    public List<DBConversationBean15> Sort_for_Time(List<DBConversationBean15> allConversation,
                                                    boolean comparison) {
        if (allConversation != null) {
            if (comparison) {
                //升序
                for (int j = 0; j < allConversation.size(); j++) {
                    // Each ascending pass bubbles the largest remaining time to the end, so the
                    // scanned range shrinks by one per pass.
                    for (int i = 0; i < allConversation.size() - j - 1; i++) {
                        if (allConversation.get(i).getLatestMessageTime() > allConversation.get(i + 1)
                                .getLatestMessageTime()) {
                            //前一个引用保存
                            DBConversationBean15 tempConversation = allConversation.get(i);
                            allConversation.set(i, allConversation.get(i + 1));
                            allConversation.set(i + 1, tempConversation);
                        }
                    }
                }
            } else {
                //降序
                for (int j = 0; j < allConversation.size(); j++) {
                    // Element j is swapped with every position i whose time is smaller; for times
                    // [1,3,2], j=1 swaps with i=0 giving [3,1,2], and j=2 swaps with i=1 giving
                    // [3,2,1].
                    for (int i = 0; i < allConversation.size() - 1; i++) {
                        if (allConversation.get(j).getLatestMessageTime() > allConversation.get(i)
                                .getLatestMessageTime()) {
                            //前一个引用保存
                            DBConversationBean15 tempConversation = allConversation.get(j);
                            allConversation.set(j, allConversation.get(i));
                            allConversation.set(i, tempConversation);
                        }
                    }
                }
            }
        }
        return precludeVisibleStateConver(allConversation);
    }

    /*剔除VisibleState == 1的对话*/
    public List<DBConversationBean15> precludeVisibleStateConver(List<DBConversationBean15> allConversation) {
        List<DBConversationBean15> cons = new ArrayList<>();
        for (int i = 0; i < allConversation.size(); i++) {
            // Calls equals on getVisibleState(), so a row with a null state would throw here.
            if (!allConversation.get(i).getVisibleState().equals("1")) {
                cons.add(allConversation.get(i));
            }
        }
        return cons;
    }

    /*剔除专家聊天对象*/
    private List<DBConversationBean15> RemoveExpertConversation(List<DBConversationBean15> allConversation) {
        List<DBConversationBean15> newCons = new ArrayList<>();

        if (allConversation != null && allConversation.size() > 0) {

            List<DBEpxertBean12> all = LitePal.findAll(DBEpxertBean12.class);
            for (int i = 0; i < allConversation.size(); i++) {
                for (DBEpxertBean12 bean12 : all) {
                    try {
                        // Because every row's currentUserId is the current user, if that user's id
                        // matches any expert, all rows are removed.
                        if (allConversation.get(i).getTargetId().equals(bean12.getUsername())
                                || allConversation.get(i)
                                .getSenderUserId()
                                .equals(String.valueOf(bean12.getUserid()))
                                || allConversation.get(i)
                                .getCurrentUserId()
                                .equals(String.valueOf(bean12.getUserid()))) {
                            // A row matching several experts is added more than once; removeAll
                            // still removes it once from the list.
                            newCons.add(allConversation.get(i));
                        }
                    } catch (Exception r) {
                        r.printStackTrace();
                    }
                }
            }
            allConversation.removeAll(newCons);

        }
        return allConversation;
    }

    private void showPopWindows(View view, BaseQuickAdapter adapter, final int positon) {


        // Saved before the highlight so the dismiss listener can restore the row's original look.
        final Drawable background = view.getBackground();
        view.setBackgroundResource(R.color.border_gray);
        List<DBConversationBean15> data = adapter.getData();
        final DBConversationBean15 dbBean = data.get(positon);

        final List<String> mRightList = new ArrayList<>();
        mRightList.add("删除该聊天");

        if (mPopupWindowList == null) {
            // The popup is created once and reused; anchor, items and listeners are reset on each
            // long press.
            mPopupWindowList = new PositonPopupWindowList(view.getContext());
        }
        mPopupWindowList.setAnchorView(view);
        mPopupWindowList.setItemData(mRightList);
        mPopupWindowList.setModal(true);
        mPopupWindowList.show();

        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //在自己的数据库中隐藏这条会话
                ContentValues values = new ContentValues();

                // Hides rather than deletes: the row stays in the table with visibleState "1",
                // which precludeVisibleStateConver filters out.
                values.put("visibleState", "1");
                //根据唯一键来进行实现
                LitePal.updateAll(DBConversationBean15.class, values,
                                  "targetId =? and currentUserId =?", dbBean.getTargetId(),
                                  dbBean.getCurrentUserId());
                //删除服务器中当前会话筛选条件为真的消息
                deleteConversation(dbBean.getConversationType(), dbBean.getTargetId());
                // Removes the item at the position captured when the menu opened, so the list
                // updates without re-reading the table.
                adapter.remove(positon);

                EventBus.getDefault().post(new Message()); // 最外层通知消息

                mPopupWindowList.hide();

            }
        });
        mPopupWindowList.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Uses the view from the long press, not the menu item view that shadows it in
                // onItemClick.
                view.setBackground(background);
            }
        });

    }


    /**
     * Maps the stored type by enum ordinal, falling back to PRIVATE for any other value, then asks
     * RongIMClient to remove the conversation; success and failure are only logged, and the caller
     * does not wait for either.
     */
    public void deleteConversation(int type, String targetId) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

        if (type == (Conversation.ConversationType.PRIVATE.ordinal())) {
            conversationType = Conversation.ConversationType.PRIVATE;

        } else if (type == Conversation.ConversationType.GROUP.ordinal()) {
            conversationType = Conversation.ConversationType.GROUP;
        }
        RongIMClient.getInstance()
                .removeConversation(conversationType, targetId,
                                    new RongIMClient.ResultCallback<Boolean>() {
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

    /*接收事件*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent event) {
        // The id is read fresh each time; the null checks below only skip work if the stored or
        // default value is null.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (event.getType().equals("RefreshLocal")) { //刷新数据库
            if (userid != null) {
                // "RefreshLocal" replays the cached entries, "RefreshNetWork" requests them again,
                // "UpdataGroupName" renames a cached group entry.
                onRefreshLoaclBD_Data();
            }

        } else if (event.getType().equals("RefreshNetWork")) {  //刷新网络
            if (userid != null) {
                getKefu_groups();
            }

        } else if (event.getType().equals("UpdataGroupName")) {

            String type = event.getType();
            // The event map must hold "GroupName" and "TargetId" strings; a missing TargetId makes
            // the equals call below throw.
            HashMap<String, Object> messageEvent = (HashMap<String, Object>) event.getMap();
            String groupName = (String) messageEvent.get("GroupName");
            String TargetId = (String) messageEvent.get("TargetId");

            if (keFuList != null && keFuList.size()>0){
                for (int i = 0; i <keFuList.size() ; i++) {
                    if (TargetId.equals(keFuList.get(i).getTargetid())){
                        keFuList.get(i).setGroupname(groupName);
                        // Each matching entry triggers a full save and redraw, which writes the
                        // new name into senderUserName.
                        onRefreshLoaclBD_Data();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, so a recreated view does
        // not register twice.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

}
