/*
 * Robolectric tests of the screen listing visitors to a company's page, each stubbing the server
 * answers and launching it through open with the company id extra. A signed-in VIP sees today's
 * and total counts and the visitor rows. From a row the test opens the contact dialog, copies the
 * chat id and opens the visitor's own company page. A non-VIP sees the membership prompt instead
 * of the tabs. The potential-customer tab shows its count in the title and sends an invitation for
 * a row. Each test registers its own visit/list answer before calling open, since open does not
 * stub that endpoint.
 */
package com.selrevo.local.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.View.Activity.MyVipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Who visited my company page, and the potential customers among them. */
public class MyVisitors1ActivityTest extends AppTest {

    /**
     * The mobile and wechat fields arrive Base64-encoded, and the dialog is expected to show the
     * decoded text; NO_WRAP keeps line breaks out of the value placed inside the JSON string.
     */
    static String base64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /**
     * An empty potential-customer page with totalResultSize 0, for tests that do not look at that
     * tab.
     */
    static final String NO_POTENTIAL = "{\"success\":true,\"entity\":{\"page\":{\"totalResultSize\":0},\"data\":[]}}";

    /**
     * Signs in as user 3 and stubs the potential list, VIP status, statistics and company detail
     * before building the activity. The flag vip decides between the visitor tabs and the
     * membership prompt. The shopInfoId 5 reappears in the statis/5 path and as companyId=5 in
     * request bodies.
     */
    MyVisitors1Activity open(boolean vip, int yshId, String potential) {
        signIn("3", "张三");
        answer("webapp/company/visit/potential/list", potential);
        answer("webapp/vip/home", "{\"success\":true,\"entity\":{\"vip\":" + vip + "}}");
        answer("webapp/company/visit/statis/5", "{\"success\":true,\"entity\":{\"pvToday\":6,\"pvTotal\":120,\"uvToday\":4}}");
        answer("webapp/company/5", ShopInfoDetailsActivityTest.COMPANY);
        return Robolectric.buildActivity(MyVisitors1Activity.class, new Intent().putExtra("shopInfoId", 5)
                .putExtra("shopInfoName", "星河贸易").putExtra("YSH_id", yshId)).setup().get();
    }

    @Test
    public void showsTodaysCountsAndVisitorsAndOpensAVisitorsCompany() {
        // One day group holding one visitor; userCompanyId 9 is later expected as the shopInfoId
        // of the company page opened from the row, and pageName PRODUCT is rendered as the
        // product-service phrase checked below.
        answer("webapp/company/visit/list", "{\"success\":true,\"entity\":[{\"date\":\"2020-05-01 00:00\",\"visitorList\":["
                + "{\"userName\":\"李四\",\"userCompanyId\":9,\"mobile\":\"" + base64("13700000000") + "\",\"wechat\":\"" + base64("lisi88")
                + "\",\"pageName\":\"PRODUCT\",\"createTime\":\"2020-05-01 09:30:00\"}]}]}");
        MyVisitors1Activity activity = open(true, 8, NO_POTENTIAL);

        // The visitor rows and the totals come from separate requests that can answer in either
        // order, so the test waits for each before reading the screen.
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("李四"));
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("120"));
        String shown = texts(activity.getWindow().getDecorView());
        // Checks the createTime reformatted into a day heading plus time-and-page text, and that
        // pvToday 6 is shown.
        assertTrue(shown, shown.contains("2020年5月1日") && shown.contains(" 09:30查看了企业产品服务") && shown.contains("6"));
        assertTrue(waitForRequest("webapp/company/visit/list") != null);
        // requests and bodies are indexed alike, so the request line's index finds the body sent
        // with it.
        assertTrue(bodies.get(requests.indexOf(waitForRequest("webapp/company/visit/list"))).contains("companyId=5"));

        // Layout gives the nested lists their children; the outer list's first row is the day
        // group, and the same id inside it finds the inner visitor list.
        layout(activity);
        View visit = ((RecyclerView) ((RecyclerView) activity.findViewById(R.id.allPostListRv)).getChildAt(0)
                .findViewById(R.id.allPostListRv)).getChildAt(0);
        visit.findViewById(R.id.visitors_time).performClick();
        String contact = texts(dialog().getWindow().getDecorView());
        assertTrue(contact, contact.contains("13700000000") && contact.contains("lisi88"));
        clickInDialog("复制微信号");
        assertEquals("lisi88", ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        visit.findViewById(R.id.rl).performClick();
        // Intents the screen starts for permissions come first, so the helper skips to the app's
        // own screen.
        Intent company = nextStartedSkipping(activity);
        assertEquals(ShopInfoDetailsActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(9, company.getIntExtra("shopInfoId", 0));
    }

    /** The next screen opened, past the permission requests. */
    static Intent nextStartedSkipping(Activity activity) {
        Intent next;
        do {
            // Keeps drawing started intents, dropping any with no component or with a component
            // outside the app package.
            next = nextStarted(activity);
        } while (next.getComponent() == null || !next.getComponent().getPackageName().equals("com.selrevo"));
        return next;
    }

    @Test
    public void withoutVipThePageLeadsToMembershipInsteadOfTheVisitors() {
        answer("webapp/company/visit/list", "{\"success\":true,\"entity\":[]}");
        MyVisitors1Activity activity = open(false, 8, NO_POTENTIAL);
        // The prompt-or-tabs choice depends on the VIP answer, so visibility is checked only after
        // it and all other answers have arrived.
        waitForRequest("webapp/vip/home");
        waitUntilAnswered();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tablayout_holder).getVisibility());
        activity.findViewById(R.id.iv_kaitong_vip).performClick();
        assertEquals(MyVipActivity.class.getName(), nextStartedSkipping(activity).getComponent().getClassName());
    }

    @Test
    public void potentialCustomersAreCountedAndInvitedToTheOrganization() {
        answer("webapp/company/visit/list", "{\"success\":true,\"entity\":[]}");
        // Two potential visitors; only the first, visitorId 21, is invited, and the second has
        // companyOrgFlag true.
        String potential = "{\"success\":true,\"entity\":{\"page\":{\"totalResultSize\":2},\"data\":["
                + "{\"visitorId\":21,\"userName\":\"赵六\",\"userCompanyName\":\"赵记\",\"companyOrgFlag\":false},"
                + "{\"visitorId\":22,\"userName\":\"钱七\",\"userCompanyName\":\"钱庄\",\"companyOrgFlag\":true}]}}";
        answer("webapp/company/org/member/invite", "{\"success\":true}");
        MyVisitors1Activity activity = open(true, 8, potential);
        // The tab strip is filled after the answers arrive, so the test waits for both tabs before
        // reading the second title.
        waitUntil(() -> ((CommonTabLayout) activity.findViewById(R.id.tablayout_holder)).getTabCount() == 2);
        CommonTabLayout tabs = activity.findViewById(R.id.tablayout_holder);
        // The count in the second tab's title is the page's totalResultSize, 2.
        assertEquals("潜在客户（2）", tabs.getTitleView(1).getText().toString());

        tabs.getTitleView(1).performClick();
        layout(activity);
        RecyclerView rows = activity.findViewById(R.id.rv_qianzaikehu);
        assertTrue(texts(rows).contains("益商号成员"));
        // The member button of the first row sends the invitation for visitorId 21 of company 5.
        rows.getChildAt(0).findViewById(R.id.tv_member).performClick();
        String invite = bodies.get(requests.indexOf(waitForRequest("org/member/invite")));
        assertTrue(invite, invite.contains("companyId=5") && invite.contains("targetId=21"));
        waitUntil(() -> "发送邀请成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
