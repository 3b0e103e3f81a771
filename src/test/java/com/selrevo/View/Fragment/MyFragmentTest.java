/*
 * Robolectric tests of the My tab inside HomeActivity. Each test signs in user 7 and answers the
 * tab's endpoints, then opens the tab with openMyTab. openMyTab is static and package-visible, so
 * other tests in this package can call it. Tests then check the texts and visibilities filled in
 * from those answers, and the activity each entry starts, sometimes with its extras.
 */
package com.selrevo.View.Fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.View.Activity.ClientServiceActivity;
import com.selrevo.View.Activity.EnterpriseCardGuideActivity;
import com.selrevo.View.Activity.HomeActivity;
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

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab, Home's fourth tab: what it loads for the signed-in user and where its entries lead. */
public class MyFragmentTest extends AppTest {
    /**
     * Balance 12.5 is shown formatted as "12.50", and days 3 appears as the sign-in count.
     */
    private static final String BALANCE = "{\"success\":true,\"entity\":{\"balance\":12.5,\"days\":3,"
            + "\"today\":true,\"integralCount\":[1,2,3,4,5,6,7]}}";

    /** HomeActivity with the My tab shown, its bound service answered as the system would. */
    static HomeActivity openMyTab() {
        serveHomeBinding();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tapping the My nav button switches HomeActivity to the tab; the looper idle afterwards
        // runs the work posted by that tap.
        activity.findViewById(R.id.home_nav_my_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheUsersBalanceSignInDaysAndVip() {
        signIn("7", "13800000000");
        answer("webapp/getBalance", BALANCE);
        answer("webapp/vip/home", "{\"success\":true,\"entity\":{\"vip\":true,\"vipEndTimeDisplay\":\"2027-01-01\"}}");
        HomeActivity activity = openMyTab();

        // Texts are only read after every answered request has come back, as the tab fills in
        // asynchronously.
        waitUntilAnswered();
        // vipEndTimeDisplay is shown inside the sentence "会员至 … 到期", not on its own.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("会员至 2027-01-01 到期"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("12.50"));
        assertEquals("3", text(activity, R.id.signInNum));
        // horse_id shows the mobile given to signIn, prefixed with "马号：".
        assertEquals("马号：13800000000", text(activity, R.id.horse_id));
        assertTrue(waitForRequest("webapp/getBalance").contains("userId=7"));
        // A VIP answer hides the non-VIP banner.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_vipbg_no).getVisibility());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        signIn("7", "13800000000");
        HomeActivity activity = openMyTab();
        // Each pair is a view id and the activity its click must start; to cover a new entry, add
        // a pair. No endpoints are answered, so the clicks run with nothing loaded.
        Object[][] entries = {{R.id.editUserInfo, UserInfoActivity.class}, {R.id.rl_my_course, MyCourseActivity.class},
                {R.id.rel_my_btn_order, MyIndentActivity.class}, {R.id.rel_my_btn_collect, MyCollectActivity.class},
                {R.id.lly_evaluate, MyEvaluateActivity.class}, {R.id.rel_my_btn_system_set, SYSSettingActivity.class},
                {R.id.lly_my_attention_expert, MyAttentionExpert.class}, {R.id.releaseLl, MyReleaseActivity.class},
                {R.id.fabulousLl, MyPostFabulousActivityKT.class}, {R.id.commentLl, MyPostCommentActivityKT.class},
                {R.id.myIntegralLL, IntegralDetailsActivity.class}, {R.id.rl_xiaoxi, ClientServiceActivity.class},
                {R.id.ll_my_organization, MyOrganizationActivity.class}, {R.id.rl_draw_bill, DrawBillFirstActivity.class},
                {R.id.ll_my_customer_service, ChatActivity.class}, {R.id.ll_my_company_pages, EnterpriseCardGuideActivity.class},
                {R.id.ll_my_business_card, MyBusinessCardActivity.class}, {R.id.iv_kaitong_vip, MyVipActivity.class}};
        for (Object[] entry : entries) {
            activity.findViewById((Integer) entry[0]).performClick();
            // Entries are cast back to Integer and Class, so every pair must keep that order.
            assertEquals(((Class<?>) entry[1]).getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    @Test
    public void aCompanyPageShowsItsNewVisitorsAndOpensIt() {
        signIn("7", "13800000000");
        answer("webapp/company/my/7", "{\"success\":true,\"entity\":{\"companyId\":31}}");
        answer("webapp/company/visit/uv/31", "{\"success\":true,\"entity\":120}");
        HomeActivity activity = openMyTab();

        // 120 visitors are shown capped as "99+".
        waitUntil(() -> "99+".equals(text(activity, R.id.tv_visitor_num)));
        activity.findViewById(R.id.ll_my_company_pages).performClick();
        Intent next = nextStarted(activity);
        assertEquals(ShopInfoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The company id from webapp/company/my is passed on as the "shopInfoId" extra: 31 here.
        assertEquals(31, next.getIntExtra("shopInfoId", 0));
    }

    @Test
    public void anExpertReadsTheEvaluationsReceivedAndANonVipIsOfferedVip() {
        signIn("7", "13800000000");
        // With isHangJia set, the evaluations entry opens the expert screen; without it, the entry
        // opens MyEvaluateActivity.
        new LocalStore(context()).LocalEditor().putBoolean("isHangJia", true).commit();
        answer("webapp/vip/home", "{\"success\":true,\"entity\":{\"vip\":false}}");
        HomeActivity activity = openMyTab();

        // A non-VIP answer must both show the offer banner and hide the VIP one.
        waitUntil(() -> activity.findViewById(R.id.ll_vipbg_no).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.ll_vipbg_yes).getVisibility() == View.GONE);
        activity.findViewById(R.id.lly_evaluate).performClick();
        assertEquals(MyEvaluate_Expert_Activity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /**
     * The id must name a TextView or a subclass, or the cast fails.
     */
    private static String text(HomeActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
