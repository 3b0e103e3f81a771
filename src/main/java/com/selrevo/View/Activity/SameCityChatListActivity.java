/*
 * Lists the current user's locally stored conversations that have orderId 200, ordered by latest
 * message time, and opens a chat screen for the one tapped. The list is reread from the LitePal
 * database on every resume, on pull-to-refresh and whenever an EventBus MessageEvent arrives. When
 * the activity was started with a userId extra, a VIP check on each resume decides whether the
 * list or the rl1 panel is shown. Without that extra, the list is always shown.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.selrevo.Entity.MyVipEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import okhttp3.Call;

import org.litepal.LitePal;

public class SameCityChatListActivity extends BaseActivity {
    /**
     * 会话列表
     */
    private KefuAdapter kefuAdapter;
    /**
     * Filters the database query. init reads it with the default "0", while the event handler
     * rereads it with Constant.USER_DEFULT as the default.
     */
    private String currentUserid;
    private String currentUserName;
    private SharedPreferences sharedPreferences;
    private boolean isHangJia;
    private ExpertMyCourseEntity expertMyCourseEntity;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    private Unbinder unbinder;
    @BindView(R.id.crv_ser)
    RecyclerView crvSer;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.iv_kaitong_vip)
    ImageView iv_kaitong_vip;
    /**
     * Comes from the launching intent. It only decides whether getVip runs and is the id sent to
     * it, separate from currentUserid.
     */
    private String userId;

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

    private void init() {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        currentUserid = sharedPreferences.getString("userid", "0");
        currentUserName = sharedPreferences.getString("UserName", "0");
        userId = getIntent().getStringExtra("userId");
        crvSer.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data. Rows arrive from SaveConversation_to_DB on the first onResume, and
        // the empty view shows while there are none.
        kefuAdapter = new KefuAdapter(this, null);
        crvSer.setAdapter(kefuAdapter);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_zixun_layout, null);
        kefuAdapter.setEmptyView(emptyView);
        title.setText("企业咨询");
        // Opens MyVipActivity. On return, onResume runs the VIP check again.
        iv_kaitong_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SameCityChatListActivity.this, MyVipActivity.class);
                startActivity(intent);
            }
        });
    }

    private void event() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The database read is synchronous, so the spinner can be stopped right after it
                // returns.
                getConversationingList();
                if (swipeRefreshLayout != null) {
                    /* 去除加载图标*/
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        kefuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only DBConversationBean15 rows are loaded into this adapter, so the cast
                // matches. The sender's name is passed on under "name".
                DBConversationBean15 dbConversationBean = (DBConversationBean15) adapter.getData().get(position);
                Intent intent = new Intent(context, ShopZiXunChatActivity.class);
                intent.putExtra("targetId", dbConversationBean.getTargetId());
                intent.putExtra("name", dbConversationBean.getSenderUserName());
                startActivity(intent);
            }
        });
    }

    public void getConversationingList() {
        //显示数据库中的历史会话
        SaveConversation_to_DB();
    }

    private void SaveConversation_to_DB() {
        // Matches rows for the current user that have orderId "200". The id is passed as a string
        // for the ? placeholder.
        List<DBConversationBean15> allBean_n = LitePal.where("currentUserId =? and orderId =?", String.valueOf(currentUserid), "200").find(DBConversationBean15.class);
        // Sort_for_Time reorders this same list object in place before it replaces the adapter
        // data.
        kefuAdapter.setNewData(Sort_for_Time(allBean_n, false));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, so conversations stored while it was hidden
        // appear without a pull-to-refresh.
        getConversationingList();
        if (userId != null) {
            getVip();
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            rl1.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
        }
    }

    /**
     * Runs on the main thread, so the adapter can be updated directly. Any MessageEvent triggers a
     * full reload for the reread user id.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        SaveConversation_to_DB();
    }


    /**
     * Sorts by latestMessageTime in place and returns the same list; null is returned unchanged.
     * With desc true, adjacent swaps push larger times to the end, giving oldest first. With desc
     * false, the only value used here, the item at i trades places with any j holding a smaller
     * time, so larger times move forward; for example, times 1,3,2 become 3,2,1.
     */
    public List<DBConversationBean15> Sort_for_Time(List<DBConversationBean15> list, boolean desc) {
        if (list != null) {
            if (desc) {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.size() - i - 1; j++) {
                        if (list.get(j).getLatestMessageTime() > list.get(j + 1).getLatestMessageTime()) {
                            DBConversationBean15 data = list.get(j);
                            list.set(j, list.get(j + 1));
                            list.set(j + 1, data);
                        }
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    // j stops one short of the end, but the last element is still compared when i
                    // reaches it.
                    for (int j = 0; j < list.size() - 1; j++) {
                        if (list.get(i).getLatestMessageTime() > list.get(j).getLatestMessageTime()) {
                            DBConversationBean15 data = list.get(i);
                            list.set(i, list.get(j));
                            list.set(j, data);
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
        // Unregistering matches the register in onCreate so the bus stops delivering to this
        // destroyed activity. unbind sets the bound view fields to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public void getVip() {
        OkHttpUtils.post()
                .url(URLConstant.getVip())
                .addParams("benefit", "true")
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        Gson gson = new Gson();
                        MyVipEntity myVipEntity = gson.fromJson(response, MyVipEntity.class);
                        // After unbind in onDestroy the bound views are null, so a reply that
                        // arrives late is dropped here.
                        if (swipeRefreshLayout == null) {
                            return;
                        }
                        // A VIP sees the conversation list with rl1 hidden. A non-VIP sees rl1 in
                        // place of the list.
                        if (myVipEntity.getEntity().isVip()) {
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                            rl1.setVisibility(View.GONE);
                        } else {
                            swipeRefreshLayout.setVisibility(View.GONE);
                            rl1.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
