/*
 * Shows an expert's consultation conversations, read from the local LitePal store, in a
 * pull-to-refresh list, and opens a chat screen for a tapped row. onCreate registers with
 * EventBus, binds the views, and then calls init before event. init reads the user id and role
 * from shared preferences and builds the adapter, and event then attaches listeners to that
 * adapter. The list is reloaded on create, on every resume, on pull-to-refresh and on each
 * MessageEvent. Each reload queries the current user's rows and re-sorts them by latest message
 * time. onDestroy undoes the EventBus registration and the view binding.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Adapter.KefuAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Entity.ExpertMyCourseEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 专家端咨询列表界面
 */
public class ExpertZiXunListActivity extends BaseActivity {

    @BindView(R.id.crv_ser)
    RecyclerView crvSer;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private Unbinder unbinder;
    private String currentUserName;
    private String currentUserid;
    private SharedPreferences sharedPreferences;
    private KefuAdapter kefuAdapter;
    /**
     * Read from preferences in init; RemoveZixunCon uses it to choose which user name in a
     * question entry is compared with a conversation's target id.
     */
    private boolean isHangJia;

    @Override
    protected String getPageName() {
        return "行家咨询";
    }

    @Override
    public int getLayoutId() {
        return R.layout.expert_zixun_list_consult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        init();
        event();
    }

    /**
     * Must run after init, because it attaches the item click listener to kefuAdapter, which init
     * creates.
     */
    private void event() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is a synchronous local query, so the spinner is stopped right
                // afterwards; the null check covers the case where unbind has already cleared the
                // bound view.
                getConversationingList();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        kefuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's stored conversation supplies the order id, target id, sender name and
                // the over/refund states, which are passed to ExpertChatNewActivity as extras.
                DBConversationBean15 dbConversationBean = (DBConversationBean15) adapter.getData().get(position);

                Intent intent = new Intent(ExpertZiXunListActivity.this.context, ExpertChatNewActivity.class);
                intent.putExtra("orderId", dbConversationBean.getOrderId());
                intent.putExtra("targetId", dbConversationBean.getTargetId());
                intent.putExtra("name", dbConversationBean.getSenderUserName());
                intent.putExtra("isconsultover", dbConversationBean.getIsOverState());
                intent.putExtra("istuikuang", dbConversationBean.getTuikuanState());
                startActivity(intent);
            }
        });

    }

    private void init() {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // If a preference is missing, the defaults are false for the role and the string "0" for
        // the id and name.
        isHangJia = sharedPreferences.getBoolean("isHangJia", false);
        currentUserid = sharedPreferences.getString("userid", "0");
        currentUserName = sharedPreferences.getString("UserName", "0");
        //初始化RecyclerView
        crvSer.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, so the inflated empty view shows until a query returns
        // rows.
        kefuAdapter = new KefuAdapter(this, null);
        crvSer.setAdapter(kefuAdapter);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_zixun_layout, null);
        kefuAdapter.setEmptyView(emptyView);
        //获取历史会话列表
        getConversationingList();
    }

    public void getConversationingList() {
        SaveConversation_to_DB();
    }

    //从数据库读取会话并按时间排序显示
    private void SaveConversation_to_DB() {
        // Loads only rows for the current user whose orderId equals "100".
        // getExpertConversation_form_DB instead loads every row whose orderId is greater than "0".
        List<DBConversationBean15> allBean_n = LitePal.where("currentUserId =? and orderId =?", String.valueOf(currentUserid), "100").find(DBConversationBean15.class); //查找

        // Passes desc as false, so the second branch of Sort_for_Time reorders allBean_n in place
        // before it becomes the adapter's data.
        kefuAdapter.setNewData(Sort_for_Time(allBean_n, false));
    }

    /**
     * Deletes from the store every conversation of this user with orderId above "0" whose target
     * id matches no user name in HJZXList. If nothing is stored, it returns early. A null or empty
     * HJZXList deletes them all.
     */
    private void RemoveZixunCon(List<ExpertMyCourseEntity.EntityBean.HjquestionListBean> HJZXList) {

        List<DBConversationBean15> allBean = LitePal.where("currentUserId =? and orderId >?", String.valueOf(currentUserid), "0").find(DBConversationBean15.class); //查找
        List<DBConversationBean15> allZixun = new ArrayList<>();
        if (allBean != null && allBean.size() > 0) {
            for (int i = 0; i < allBean.size(); i++) {
                allZixun.add(allBean.get(i));
            }
        } else {
            return;
        }

        // A conversation is kept if any entry matches; the inner loop keeps checking the remaining
        // entries even after a match.
        if (HJZXList != null && HJZXList.size() > 0) {
            for (int i = 0; i < allZixun.size(); i++) {

                boolean isExist = false;
                for (ExpertMyCourseEntity.EntityBean.HjquestionListBean hjzx : HJZXList) {
                    // Experts compare the first sender's user name, and other users compare the
                    // expert's user name. The first comparison throws if getEdusenduserlist is
                    // empty.
                    if (isHangJia) {
                        String userName = hjzx.getEdusenduserlist().get(0).getUserName();
                        if (userName.equals(allZixun.get(i).getTargetId())) {
                            isExist = true;
                        }
                    } else {
                        String userName = hjzx.getHjuserinfo().getUsername();
                        if (userName.equals(allZixun.get(i).getTargetId())) {
                            isExist = true;
                        }
                    }
                }
                // delete() removes the row from the LitePal database; allZixun itself is not
                // shrunk, so the index i stays valid.
                if (!isExist) {
                    allZixun.get(i).delete();
                }
            }
        } else {
            // With no questions from the server, no conversation can match, so every stored one is
            // removed.
            for (int i = 0; i < allZixun.size(); i++) {
                allZixun.get(i).delete();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity returns to the foreground, so rows written while another
        // screen was in front are picked up.
        getConversationingList();
    }

    /**
     * Shows conversations with any positive orderId, sorted the same way as the main reload.
     */
    public void getExpertConversation_form_DB() {
        //获取有订单id的会话
        List<DBConversationBean15> allBean_n = LitePal.where("currentUserId =? and orderId >?", String.valueOf(currentUserid), "0").find(DBConversationBean15.class); //查找
        //重新排序
        kefuAdapter.setNewData(Sort_for_Time(allBean_n, false));
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Delivered on the main thread; the event's contents are not read, and any MessageEvent
     * triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        sharedPreferences.getString("userid", Constant.USER_DEFULT);
        SaveConversation_to_DB();
    }

    /**
     * Sorts the given list in place and returns the same list; a null list is returned as null.
     */
    public List<DBConversationBean15> Sort_for_Time(List<DBConversationBean15> list, boolean desc) {
        if (list != null) {
            // With desc true this is an ascending bubble sort on latest message time, so times
            // 3,1,2 become 1,2,3.
            if (desc) {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.size() - i - 1; j++) {
                        if (list.get(j).getLatestMessageTime() > list.get(j + 1).getLatestMessageTime()) {
                            DBConversationBean15 temp = list.get(j);
                            list.set(j, list.get(j + 1));
                            list.set(j + 1, temp);
                        }
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    // With desc false, a later row with a larger time is swapped ahead of an
                    // earlier one. For times 1,2,3: i=1 swaps with j=0 giving 2,1,3, then i=2
                    // swaps with j=0 and j=1 giving 3,2,1.
                    for (int j = 0; j < list.size() - 1; j++) {
                        if (list.get(i).getLatestMessageTime() > list.get(j).getLatestMessageTime()) {
                            DBConversationBean15 temp = list.get(i);
                            list.set(i, list.get(j));
                            list.set(j, temp);
                        }
                    }
                }

            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so the destroyed activity stops
        // receiving MessageEvents.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
