/*
 * Shows one group-buy offer. onCreate binds the views, colours the status bar and wires the back
 * button, then loads the group data over HTTP and starts a countdown that writes the remaining
 * time into groupInformationTime. A successful response is parsed into BakeGroupMsgBean, and
 * fillData puts the remaining amount into groupInformation and the member list into a grid. The
 * activity subscribes to EventBus so that a "WXPaySuccess" message runs the same load again.
 * onDestroy stops the timer, removes the subscription and clears the view binding, in that order.
 */
package com.selrevo.specialEvents.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.TimerUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.customView.GroupBuyPayPopupWindow;
import com.selrevo.specialEvents.adapter.GroupBuyJoinUserRvAdapter;
import com.selrevo.specialEvents.beans.BakeGroupMsgBean;
import com.selrevo.specialEvents.dialog.GroupWxTokenDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class GroupBuyDetailActivity extends BaseActivity {
    /**
     * Recreated on every successful load, so a reload after payment replaces the whole list
     * instead of updating it.
     */
    private GroupBuyJoinUserRvAdapter groupBuyJoinUserRvAdapter;
    /**
     * Handle returned by ButterKnife.bind; onDestroy calls unbind on it, which sets every bound
     * view field to null.
     */
    private Unbinder bind;
    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    @BindView(R.id.headPic)
    ImageView headPic;
    @BindView(R.id.groupTitle)
    TextView groupTitle;
    @BindView(R.id.textDeposit)
    TextView textDeposit;
    @BindView(R.id.depositNum)
    TextView depositNum;
    @BindView(R.id.unitPrice)
    TextView unitPrice;
    @BindView(R.id.joinRv)
    RecyclerView joinRv;
    @BindView(R.id.groupInformation)
    TextView groupInformation;
    @BindView(R.id.groupInformationTime)
    TextView groupInformationTime;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.inviteFriendJoin)
    TextView inviteFriendJoin;
    @BindView(R.id.joinGroup)
    TextView joinGroup;
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    /**
     * Kept as a field so both the countdown's own finish branch and onDestroy can stop it.
     */
    private TimerUtil timerUtilMakeGroupCountDown;
    @Override
    public int getLayoutId() {
        return R.layout.group_buy_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so the lookups run against the window content; every
        // @BindView field is null before this line.
        bind = ButterKnife.bind(this);
        //更改状态栏颜色
        Window window = getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.rou_orange));
        initView();
        initData();
        event();
        // The end time is a fixed string that is handed to Utils.compareDayHourMinSecond on every
        // tick.
        MakeGroupCountDown("2020-08-31 23:59:59");
        //注册订阅者
        EventBus.getDefault().register(this);
    }
    /**
     * 更新拼团信息
     */
    private void initData() {

        // The request is asynchronous, so nothing is filled until onResponse runs; a network
        // failure is only logged, and the screen keeps its layout defaults.
        OkHttpUtils.get().url(URLConstant.makeUpGroupMsg()).build().execute(new StringCallback() {
            private BakeGroupMsgBean bakeGroupMsgBean;

            @Override
            public void onError(Call call, Exception e, int id) {
                //我的账户联网失败
                Log.e("FanJava", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                //我的账户联网成功
                Log.e("FanJava", "我的账户联网成功==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws if the key is missing or not a boolean, which lands in the
                    // catch below; a false flag skips filling without any message.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        bakeGroupMsgBean = gson.fromJson(response, BakeGroupMsgBean.class);
                        // fillData runs inside the try, so any exception it raises while reading
                        // the bean is also caught and only logged.
                        fillData(bakeGroupMsgBean);
                    }
                } catch (Exception e) {
                    Log.e("FanJava", "拼团信息解析失败==" + e);
                }
            }
        });
    }

    private void fillData(BakeGroupMsgBean bakeGroupMsgBean) {
        groupInformation.setText("还剩"+bakeGroupMsgBean.getEntity().getOrthernum()+"吨成团，快呼唤小伙伴参加吧！");
        List<BakeGroupMsgBean.EntityBean.SpellGroupListBean> spellGroupList = bakeGroupMsgBean.getEntity().getSpellGroupList();
        // The column count is the member count capped at six: 4 members give 4 columns in one row,
        // and 9 members give 6 columns over two rows.
        int i = spellGroupList.size() < 6 ? spellGroupList.size() : 6;
        joinRv.setLayoutManager(new GridLayoutManager(context, i, GridLayoutManager.VERTICAL, false));
        groupBuyJoinUserRvAdapter = new GroupBuyJoinUserRvAdapter(spellGroupList);
        joinRv.setAdapter(groupBuyJoinUserRvAdapter);
    }

    private void event() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
    }


    /**
     * The generated binding routes clicks on both views here through a debouncing listener.
     */
    @OnClick({R.id.inviteFriendJoin, R.id.joinGroup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inviteFriendJoin:
                boolean b = Utils.copyDataToClip("益商小马有原料团购啦！超低价格，快来看看", context);
                // The dialog opens only when the clipboard copy reports success, and it is given
                // the same text so it shows what was copied.
                if (b) {
                    GroupWxTokenDialog groupWxTokenDialog = new GroupWxTokenDialog(context).builder();
                    groupWxTokenDialog.setGroupBuyTokenStr("益商小马有原料团购啦！超低价格，快来看看");
                    groupWxTokenDialog.show();
                }
                break;
            case R.id.joinGroup:
                //加入团队
                GroupBuyPayPopupWindow popupWindow = new GroupBuyPayPopupWindow(context);
                popupWindow.setAnimationStyle(R.style.popup_slide);
                // The popup is anchored to the view with id Rl and shown at the window's bottom
                // edge with no offset, using the slide style set above.
                popupWindow.showAtLocation((View) findViewById(R.id.Rl),Gravity.BOTTOM,0,0);
                break;
        }
    }

    /**
     * 拼团倒计时
     */
    private void MakeGroupCountDown(final String groupOverTime) {

        // Each TimerOver callback works out the remaining time again from the end string; it does
        // not count down a stored value.
        timerUtilMakeGroupCountDown = new TimerUtil.Builder().setSecond(1).build();

        timerUtilMakeGroupCountDown.setTimerLisenter(new TimerUtil.TimerLisenter() {

            @Override
            public void TimerOver(boolean isSingle) {

                // The text update is posted to the main thread, since views must only be touched
                // there, whatever thread the timer calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //调取判断方法
                        String strTime = Utils.compareDayHourMinSecond(groupOverTime);
                        // This code treats "0" as the end: the label is set to an all-zero time
                        // and the timer is cleared so no later tick rewrites it.
                        if (strTime.equals("0")) {

                            groupInformationTime .setText("—— 剩余 00天00:00:00 结束 ——");
                            //清除定时器
                            timerUtilMakeGroupCountDown.clearTimer();
                        } else {

                            groupInformationTime .setText("—— 剩余 " + strTime + " 结束 ——");
                        }
                    }
                });
            }

        });
    }



    /**
     * 事件回调
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        // Only "WXPaySuccess" is handled; it reloads the group data so the remaining amount and
        // the member grid show the new state.
        if (messageEvent.getMessage().equals("WXPaySuccess")) {
            //微信支付成功回调
            initData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerUtilMakeGroupCountDown != null) {
            //清除定时器
            timerUtilMakeGroupCountDown.clearTimer();
        }
        //解绑
        EventBus.getDefault().unregister(this);
        // Unbinding comes last and sets the view fields to null; code that touches them after this
        // point sees null.
        bind.unbind();
    }
}
