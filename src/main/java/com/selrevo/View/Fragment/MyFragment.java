/*
 * Drives the 我的 tab. refresh shows the stored profile and unread counters from SharedPreferences
 * and the local conversation table at once. It then requests the balance with sign-in days, the
 * VIP state, and the user's company id followed by its new-visitor count. It runs whenever the
 * fragment becomes visible, while an EventBus message re-reads only the local part. The unbinder
 * field doubles as the view-alive flag: it is set in onCreateView and nulled in onDestroyView, and
 * every callback that touches views returns early when it is null. onViewClicked sends the user to
 * other screens, first zeroing a stored counter where the entry has one.
 */
package com.selrevo.View.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseFragment;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Base.MyConfig;
import com.selrevo.Entity.MyVipEntity;
import com.selrevo.Entity.SignInBean;
import com.selrevo.Presenter.MyFragmentPresenter;
import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.NumUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.View.Activity.ClientServiceActivity;
import com.selrevo.View.Activity.EnterpriseCardGuideActivity;
import com.selrevo.View.Activity.MyOrganizationActivity;
import com.selrevo.View.Activity.MyVipActivity;
import com.selrevo.View.Activity.my.IntegralDetailsActivity;
import com.selrevo.View.Activity.my.MyAttentionExpert;
import com.selrevo.View.Activity.my.MyCollectActivity;
import com.selrevo.View.Activity.my.MyCourseActivity;
import com.selrevo.View.Activity.my.MyEvaluateActivity;
import com.selrevo.View.Activity.my.MyEvaluate_Expert_Activity;
import com.selrevo.View.Activity.my.MyIndentActivity;
import com.selrevo.View.Activity.my.SYSSettingActivity;
import com.selrevo.View.Activity.my.UserInfoActivity;
import com.selrevo.drawBill.activity.DrawBillFirstActivity;
import com.selrevo.local.activity.MyBusinessCardActivity;
import com.selrevo.local.activity.ShopInfoDetailsActivity;
import com.selrevo.local.activity.myAbout.MyPostCommentActivityKT;
import com.selrevo.local.activity.myAbout.MyPostFabulousActivityKT;
import com.selrevo.local.activity.myAbout.MyReleaseActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Fragment--我的: the stored user (name, avatar, 马号, organization), balance and sign-in days from
 * getBalance, the VIP state, the red points for praise, comments and points, the unread chats and
 * the new visitors of the user's company page, and the entries to the user's screens.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.signInNum)
    TextView signInNum;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.iv_my_headimg)
    ImageView ivMyHeadimg;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.editUserInfo)
    LinearLayout editUserInfo;
    @BindView(R.id.rl_my_course)
    LinearLayout rlMyCourse;
    @BindView(R.id.rel_my_btn_order)
    LinearLayout relMyBtnOrder;
    @BindView(R.id.rel_my_btn_collect)
    LinearLayout relMyBtnCollect;
    @BindView(R.id.lly_evaluate)
    LinearLayout llyEvaluate;
    @BindView(R.id.rel_my_btn_system_set)
    LinearLayout relMyBtnSystemSet;
    @BindView(R.id.lly_my_attention_expert)
    LinearLayout llyMyAttentionExpert;
    @BindView(R.id.horse_id)
    TextView horseId;
    @BindView(R.id.releaseLl)
    RelativeLayout releaseLl;
    @BindView(R.id.fabulousLl)
    RelativeLayout fabulousLl;
    @BindView(R.id.commentLl)
    RelativeLayout commentLl;
    @BindView(R.id.rlTopBar)
    RelativeLayout rlTopBar;
    @BindView(R.id.myCommentMsgCount)
    TextView myCommentMsgCount;
    @BindView(R.id.myIntegralLL)
    RelativeLayout myIntegralLL;
    @BindView(R.id.myZanMsgCount)
    TextView myZanMsgCount;
    @BindView(R.id.myIntegralPoint)
    ImageView myIntegralPoint;
    @BindView(R.id.signRv)
    RecyclerView signRvView;
    @BindView(R.id.home_nav_chat_count)
    TextView homeNavChatCount;
    @BindView(R.id.rl_xiaoxi)
    RelativeLayout rl_xiaoxi;
    @BindView(R.id.tv_ChatMsgCount)
    TextView tv_ChatMsgCount;
    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_orgLogo)
    TextView tv_orgLogo;
    @BindView(R.id.ll_my_organization)
    LinearLayout ll_my_organization;
    @BindView(R.id.view_organization)
    View view_organization;
    @BindView(R.id.tv_visitor_num)
    TextView tv_visitor_num;
    @BindView(R.id.ll_vipbg_no)
    LinearLayout ll_vipbg_no;
    @BindView(R.id.ll_vipbg_yes)
    LinearLayout ll_vipbg_yes;
    @BindView(R.id.iv_vip_logo1)
    ImageView iv_vip_logo1;
    @BindView(R.id.iv_vip_logo2)
    ImageView iv_vip_logo2;
    @BindView(R.id.iv_kaitong_vip)
    ImageView iv_kaitong_vip;
    @BindView(R.id.iv_xufei_vip)
    ImageView iv_xufei_vip;
    @BindView(R.id.tv_vip_time)
    TextView tv_vip_time;

    /**
     * Non-null exactly while the view exists; onHiddenChanged, onEvent, getBalanceResult and the
     * getVip and getVisitors callbacks check it before touching bound views.
     */
    Unbinder unbinder;
    private MyFragmentPresenter presenter;
    private SharedPreferences sharedPreferences;
    /**
     * Read once per view creation, with "0" when no user is stored. Every request and the
     * conversation query use it, so a change of user shows only after the view is rebuilt.
     */
    private String userId;
    /**
     * Created with no data; getBalanceResult fills it through setNewData.
     */
    private SignAdapter signAdapter;
    /**
     * The user's company page, 0 until /webapp/company/my answers with one.
     */
    private int companyId;

    @Override
    protected String getPageName() {
        return "我的";
    }

    @Override
    protected boolean willShowHide() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, root);
        // The same preferences object is read by showLocalState and written by clearCount.
        sharedPreferences = new LocalStore(getContext()).LocalShared();
        userId = sharedPreferences.getString("userid", "0");
        presenter = new MyFragmentPresenter(this);

        // Horizontal list with one cell per day of the sign-in cycle.
        signRvView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        signAdapter = new SignAdapter(null);
        signRvView.setAdapter(signAdapter);

        // One listener serves both iv_kaitong_vip and iv_xufei_vip; either one opens the VIP
        // screen.
        View.OnClickListener vipClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MyVipActivity.class));
            }
        };
        iv_kaitong_vip.setOnClickListener(vipClick);
        iv_xufei_vip.setOnClickListener(vipClick);

        // Registered once per view and unregistered in onDestroyView, so the subscription lives
        // exactly as long as the bound views.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment kept hidden with hide() still gets onResume. Skipping refresh then avoids
        // requests for a tab nobody sees, and onHiddenChanged catches up when the tab is shown.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged can arrive while no view exists; the bound fields would then be null and
        // refresh would fail.
        if (!hidden && unbinder != null) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops events from reaching showLocalState once the views are about
        // to be cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Null now tells pending network callbacks that their views are gone.
        unbinder = null;
        super.onDestroyView();
    }

    /**
     * HomeActivity and HomeBindService post "HomeMy_CP_Change" when new praise or comments arrive.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageEvent messageEvent) {
        // Only the profile and counters are re-read here; no request is sent.
        if ("HomeMy_CP_Change".equals(messageEvent.getMessage()) && unbinder != null) {
            showLocalState();
        }
    }

    private void refresh() {
        // Local values come first, so the screen fills at once. The three requests are
        // asynchronous and may answer in any order, each updating only its own views.
        showLocalState();
        presenter.getbalance(userId);
        getVip();
        getMyCompany();
    }

    /**
     * What the login stored: name, avatar, 马号 and organization, and the red-point counters.
     */
    private void showLocalState() {
        userNickname.setText(sharedPreferences.getString("RuserName", ""));
        horseId.setText("马号：" + sharedPreferences.getString("UserName", ""));
        MyGlideImageLoader.getInstance().displayImage(sharedPreferences.getString("RuserHead", ""), R.mipmap.blue_logo, ivMyHeadimg);
        String orgName = sharedPreferences.getString("orgName", "");
        // The literal text "null" is treated like an empty name and hides the label.
        if (!TextUtils.isEmpty(orgName) && !"null".equals(orgName)) {
            tv_orgLogo.setVisibility(View.VISIBLE);
            tv_orgLogo.setText(orgName);
        } else {
            tv_orgLogo.setVisibility(View.GONE);
        }
        showCount(myZanMsgCount, sharedPreferences.getInt(MyConfig.MY_PRAISE_NUM, 0));
        showCount(myCommentMsgCount, sharedPreferences.getInt(MyConfig.MY_COMMENT_NUM, 0));
        // The points change is shown as a dot, not a number: any non-zero stored value shows it.
        myIntegralPoint.setVisibility(sharedPreferences.getInt(MyConfig.MY_INTEGRAL_CHANGE, 0) != 0 ? View.VISIBLE : View.GONE);

        // 统计可见会话的未读消息数, as HomeActivity counts them
        int unReadCount = 0;
        // Only this user's rows are loaded. For example, unread counts of 3 with visibleState "0",
        // 5 with "1" and 120 with a null visibleState sum to 123, because the "1" row is skipped;
        // showCount displays that as "99+".
        List<DBConversationBean15> conversations = LitePal.where("currentUserId =?", userId).find(DBConversationBean15.class);
        for (DBConversationBean15 bean : conversations) {
            if (!"1".equals(bean.getVisibleState())) {
                unReadCount = unReadCount + bean.getUnreadMessageCount();
            }
        }
        showCount(tv_ChatMsgCount, unReadCount);
    }

    private void showCount(TextView textView, int count) {
        // Zero or a negative count hides the badge; above 99 the text is capped, so 100 shows
        // "99+" and 42 shows "42".
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * getBalance answers with the balance and the sign-in state (SignInBean).
     */
    public void getBalanceResult(boolean isConnent, String response) {
        // An unreachable server or a destroyed view leaves the current text in place.
        if (!isConnent || unbinder == null) {
            return;
        }
        try {
            SignInBean signInBean = new Gson().fromJson(response, SignInBean.class);
            // A failed answer or a missing entity changes nothing.
            if (signInBean == null || !signInBean.success || signInBean.entity == null) {
                return;
            }
            SignInBean.Entity entity = signInBean.entity;
            tvBalance.setText(NumUtils.format2(entity.balance));
            signInNum.setText(String.valueOf(entity.days));
            // setNewData replaces the whole list with the cells that signItems builds.
            signAdapter.setNewData(signItems(entity));
        } catch (Exception e) {
            Log.e("MyFragment", "getBalance: " + e);
        }
    }

    /**
     * One item a day of the sign-in cycle (integralCount holds each day's points): the days before
     * today are signed, today is signed once entity.today says so.
     */
    static List<SignInBean.Item> signItems(SignInBean.Entity entity) {
        List<SignInBean.Item> items = new ArrayList<>();
        // With no points array there are no days to draw, and n below would be zero in the modulo.
        if (entity.integralCount == null || entity.integralCount.length == 0) {
            return items;
        }
        int n = entity.integralCount.length;
        // With seven days in the cycle, days 3 and already signed today gives index 2: cells 0 to
        // 2 are signed and cell 2 is today. Days 3 and not yet signed gives index 3: cells 0 to 2
        // are signed and cell 3 is today, unsigned. Days 7 and not yet signed wraps to index 0, a
        // fresh cycle with nothing signed. Max keeps days 0 with today set at index 0.
        int todayIndex = entity.today ? Math.max(entity.days - 1, 0) % n : entity.days % n;
        for (int i = 0; i < n; i++) {
            boolean signed = i < todayIndex || (i == todayIndex && entity.today);
            // Each item carries the signed flag, that day's points and whether it is today, which
            // SignAdapter.convert reads.
            items.add(new SignInBean.Item(signed, entity.integralCount[i], i == todayIndex));
        }
        return items;
    }

    private void getVip() {
        OkHttpUtils.post()
                .url(URLConstant.getVip())
                .addParams("benefit", "false")
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("MyFragment", "getVip: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The answer can arrive after onDestroyView has nulled the bound views.
                        if (unbinder == null) {
                            return;
                        }
                        try {
                            MyVipEntity myVipEntity = new Gson().fromJson(response, MyVipEntity.class);
                            // A null parse result or a missing entity throws here and lands in the
                            // catch, leaving the VIP views as they were.
                            boolean vip = myVipEntity.getEntity().isVip();
                            ll_vipbg_yes.setVisibility(vip ? View.VISIBLE : View.GONE);
                            ll_vipbg_no.setVisibility(vip ? View.GONE : View.VISIBLE);
                            iv_vip_logo1.setVisibility(vip ? View.VISIBLE : View.GONE);
                            iv_vip_logo2.setVisibility(vip ? View.VISIBLE : View.GONE);
                            // The expiry text is set only for members; for others it keeps its
                            // previous value.
                            if (vip) {
                                tv_vip_time.setText("会员至 " + myVipEntity.getEntity().getVipEndTimeDisplay() + " 到期");
                            }
                        } catch (Exception e) {
                            Log.e("MyFragment", "getVip: " + e);
                        }
                    }
                });
    }

    /**
     * The user's company page and how many new visitors it had, as HomeActivity asks for them.
     */
    private void getMyCompany() {
        // The query is keyed by userId in the URL. On success, the company id is kept for the
        // company-page click and used at once to fetch the visitor count.
        OkHttpUtils.post()
                .url(URLConstant.query_enterprise(userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("MyFragment", "query_enterprise: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When success is false, companyId keeps whatever a previous refresh
                            // stored.
                            if (jsonObject.getBoolean("success")) {
                                companyId = jsonObject.getJSONObject("entity").getInt("companyId");
                                getVisitors(companyId);
                            }
                        } catch (Exception e) {
                            // Any parse error, such as an entity without companyId, resets it to
                            // 0, so the click opens the guide instead of a stale page.
                            companyId = 0;
                        }
                    }
                });
    }

    /**
     * Called only after a successful company lookup, with that companyId placed in the URL as the
     * shop id.
     */
    private void getVisitors(int shopId) {
        OkHttpUtils.post()
                .url(URLConstant.getVisitorsNew(shopId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged; the badge keeps its last state.
                        Log.e("MyFragment", "getVisitorsNew: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (unbinder == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                // entity is the count itself, and a count of 0 hides the badge.
                                showCount(tv_visitor_num, jsonObject.getInt("entity"));
                            }
                        } catch (Exception e) {
                            Log.e("MyFragment", "getVisitorsNew: " + e);
                        }
                    }
                });
    }

    private void clearCount(String key) {
        // commit writes synchronously, so the 0 is stored before the next screen opens;
        // showLocalState then reads it on return through onResume.
        sharedPreferences.edit().putInt(key, 0).commit();
    }

    @OnClick({R.id.editUserInfo, R.id.rl_my_course, R.id.rel_my_btn_order, R.id.rel_my_btn_collect, R.id.lly_evaluate,
            R.id.rel_my_btn_system_set, R.id.lly_my_attention_expert, R.id.releaseLl, R.id.fabulousLl, R.id.commentLl,
            R.id.myIntegralLL, R.id.rl_xiaoxi, R.id.ll_weixin, R.id.ll_my_organization, R.id.rl_draw_bill,
            R.id.ll_my_customer_service, R.id.ll_my_company_pages, R.id.ll_my_business_card})
    public void onViewClicked(View v) {
        // Stays null for the mini-program entry, which starts no activity, and for any id without
        // a case.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.editUserInfo:
                intent = new Intent(getContext(), UserInfoActivity.class);
                break;
            case R.id.rl_my_course:
                intent = new Intent(getContext(), MyCourseActivity.class);
                break;
            case R.id.rel_my_btn_order:
                intent = new Intent(getContext(), MyIndentActivity.class);
                break;
            case R.id.rel_my_btn_collect:
                intent = new Intent(getContext(), MyCollectActivity.class);
                break;
            case R.id.lly_evaluate:
                // 行家 read the evaluations they received, the others the ones they wrote.
                if (sharedPreferences.getBoolean("isHangJia", false)) {
                    intent = new Intent(getContext(), MyEvaluate_Expert_Activity.class);
                } else {
                    intent = new Intent(getContext(), MyEvaluateActivity.class);
                }
                break;
            case R.id.rel_my_btn_system_set:
                intent = new Intent(getContext(), SYSSettingActivity.class);
                break;
            case R.id.lly_my_attention_expert:
                intent = new Intent(getContext(), MyAttentionExpert.class);
                break;
            case R.id.releaseLl:
                intent = new Intent(getContext(), MyReleaseActivity.class);
                break;
            case R.id.fabulousLl:
                clearCount(MyConfig.MY_PRAISE_NUM);
                intent = new Intent(getContext(), MyPostFabulousActivityKT.class);
                break;
            case R.id.commentLl:
                clearCount(MyConfig.MY_COMMENT_NUM);
                intent = new Intent(getContext(), MyPostCommentActivityKT.class);
                break;
            case R.id.myIntegralLL:
                clearCount(MyConfig.MY_INTEGRAL_CHANGE);
                intent = new Intent(getContext(), IntegralDetailsActivity.class);
                break;
            case R.id.rl_xiaoxi:
                intent = new Intent(getContext(), ClientServiceActivity.class);
                break;
            case R.id.ll_weixin:
                // 关注微信公众号: the guide page of the mini program, as the settings screen opens it
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "/pages/business/message/guide/guide";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                // A false result from sendReq shows a toast instead of opening anything.
                if (!api.sendReq(req)) {
                    ToastUtil.show(getContext(), "唤起微信异常，请先安装微信");
                }
                break;
            case R.id.ll_my_organization:
                intent = new Intent(getContext(), MyOrganizationActivity.class);
                break;
            case R.id.rl_draw_bill:
                intent = new Intent(getContext(), DrawBillFirstActivity.class);
                break;
            case R.id.ll_my_customer_service:
                intent = new Intent(getContext(), ChatActivity.class);
                // The chat opens with a fixed target taken from MyConfig.
                intent.putExtra("targetId", MyConfig.IM_KEFU_USERNAME);
                intent.putExtra("state", "小马客服");
                break;
            case R.id.ll_my_company_pages:
                // companyId stays 0 until getMyCompany answers, so a click before that, or by a
                // user with no company, opens the guide page.
                if (companyId > 0) {
                    intent = new Intent(getContext(), ShopInfoDetailsActivity.class);
                    intent.putExtra("shopInfoId", companyId);
                } else {
                    intent = new Intent(getContext(), EnterpriseCardGuideActivity.class);
                }
                break;
            case R.id.ll_my_business_card:
                intent = new Intent(getContext(), MyBusinessCardActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The days of the sign-in cycle with their points; signed days and today stand out.
     */
    class SignAdapter extends BaseQuickAdapter<SignInBean.Item, BaseViewHolder> {

        SignAdapter(@Nullable List<SignInBean.Item> data) {
            super(R.layout.item_sign_in, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignInBean.Item item) {
            helper.setText(R.id.tv_sign_integral, "+" + item.integral);
            // Cells are labelled by position counting from 1, so the third cell reads "3天", except
            // today's cell, which reads "今天".
            helper.setText(R.id.tv_sign_day, item.isToday ? "今天" : (helper.getAdapterPosition() + 1) + "天");
            // Signed days get the signed colour behind their points, and all others get the
            // unsigned one.
            helper.setBackgroundRes(R.id.tv_sign_integral, item.signed ? R.color.mytab_sign_signed : R.color.mytab_sign_unsigned);
        }
    }
}
