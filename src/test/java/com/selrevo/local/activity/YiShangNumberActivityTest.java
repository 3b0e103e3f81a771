/*
 * Tests the organization page with OrgsTest's open and home helpers. A visitor who is not yet a
 * member joins with the phone given at sign-in, sees the notice the home reply lists, then quits,
 * which finishes the page. A VIP owner opens an organization for company 5 and follows the member
 * count to the members list.
 */
package com.selrevo.local.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.View.Activity.NewOrganizationMembersListActivity;
import com.selrevo.View.Activity.OrgsTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A company's organization page: a visitor joins and leaves it, its owner opens one. */
public class YiShangNumberActivityTest extends OrgsTest {

    @Test
    public void aVisitorJoinsWithTheirPhoneSeesTheNoticesAndLeaves() throws Exception {
        signIn("7", "Li", "13800000007");
        // The membership check answers false, so the join block ll5 is shown.
        answer("org/member/check", "{\"success\":true,\"entity\":false}");
        answer("company/org/member/join", "{\"success\":true}");
        answer("webapp/org/home/30", home(true, false, false).replace("\"noticeList\":[]",
                "\"noticeList\":[{\"id\":1,\"name\":\"年会通知\",\"createTime\":\"2024-01-02 10:00:00\"}]"));
        answer("webapp/org/member/quit", "{\"success\":true}");
        Activity page = open(new Intent(context(), YiShangNumberActivity.class).putExtra("isMy", false)
                .putExtra("YSH_id", 30).putExtra("shopInfoName", "恒通钢铁"));
        waitUntil(() -> page.findViewById(R.id.ll5).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.iv_jiaru).performClick();
        clickInDialog("确定");
        // The join body must carry the organization id from the intent, 30, and the phone given to
        // signIn.
        String join = bodies.get(requests.indexOf(waitForRequest("company/org/member/join")));
        assertTrue(join, join.contains("orgId=30") && join.contains("mobile=13800000007"));
        waitUntil(() -> texts(page.getWindow().getDecorView()).contains("年会通知"));
        // Once joined, the join block is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll5).getVisibility());

        page.findViewById(R.id.iv_YSH_quit).performClick();
        clickInDialog("确定");
        // Confirming the quit finishes the page and shows the success toast.
        waitUntil(page::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVipOwnerOpensTheOrganizationAndSeesItsMembers() throws Exception {
        signIn("7", "Li");
        answer("vip/home", "{\"success\":true,\"entity\":{\"vip\":true}}");
        // Opening answers code 0 with the new id 31, which the page then loads through
        // webapp/org/home/31.
        answer("company/org/open", "{\"code\":0,\"entity\":{\"id\":31}}");
        answer("webapp/org/home/31", home(true, true, false));
        Activity page = open(new Intent(context(), YiShangNumberActivity.class).putExtra("shopInfoId", 5));
        waitUntil(() -> page.findViewById(R.id.ll2).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.iv_kaitong).performClick();
        assertTrue(bodies.get(requests.indexOf(waitForRequest("company/org/open"))).contains("companyId=5"));
        waitForRequest("webapp/org/home/31");
        // The member count 12 in the button text and in the intent extras comes from the home
        // reply for organization 31.
        waitUntil(() -> "查看全部成员（12）".contentEquals(((TextView) page.findViewById(R.id.btn_enter)).getText()));
        page.findViewById(R.id.btn_enter).performClick();
        Intent members = nextStarted(page);
        assertEquals(NewOrganizationMembersListActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(31, members.getIntExtra("Id", 0));
        assertEquals(12, members.getIntExtra("countMember", 0));
    }
}
