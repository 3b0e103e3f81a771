/*
 * Robolectric tests of the organization screens: my organization list, the organization home with
 * joining, quitting, the invitation code and sharing, the member list, and the "more
 * organizations" search list. Each test stubs replies by path, and two replies for the same member
 * path are told apart by a "master" parameter. The tests follow intents from one screen to the
 * next by opening the next started activity. They assert on request bodies, toasts, dialogs, the
 * clipboard and view visibility.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Joining an organization from my list, seeing its members, and leaving it. */
public class OrganizationHomeActivityTest extends OrgsTest {

    @Test
    public void joiningWithTheInvitationCodeLeadsToTheMembersAndAChat() throws Exception {
        signIn("7", "Li");
        // The second page is empty so the list stops after one organization.
        answer("webapp/org/my/1", "{\"success\":true,\"entity\":{\"data\":[{\"id\":21,\"name\":\"青年商会\",\"countMember\":12}]}}");
        answer("webapp/org/my/2", "{\"success\":true,\"entity\":{\"data\":[]}}");
        answer("webapp/org/home/21", home(false, false, true));
        answer("webapp/org/member/join", "{\"success\":true,\"message\":\"\"}");
        // Managers and ordinary members come from separate requests on the same path, matched by
        // "master=true" or "master=false" in the request.
        answer("webapp/org/member/21", "master=true", "{\"success\":true,\"entity\":[" + member(2, "张会长", true) + "]}");
        answer("webapp/org/member/21", "master=false", "{\"success\":true,\"entity\":[" + member(4, "王五", false) + ","
                + member(3, "李四", false) + "]}");

        Activity mine = Robolectric.buildActivity(MyOrganizationActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_organization_list);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(texts(laidOut(list)).contains("成员数12人"));
        list.getChildAt(0).findViewById(R.id.btn_enter).performClick();
        Intent opened = nextStarted(mine);
        // Entering from the list passes the organization id under "organizationId".
        assertEquals(21, opened.getIntExtra("organizationId", 0));

        Activity home = open(opened);
        TextView join = home.findViewById(R.id.all_column);
        waitUntil(() -> "青年商会".contentEquals(((TextView) home.findViewById(R.id.modular_title)).getText()));
        join.performClick();
        ((EditText) dialog().findViewById(R.id.ed_code)).setText("8866");
        clickInDialog("确定");
        String apply = bodies.get(requests.indexOf(waitForRequest("webapp/org/member/join")));
        assertTrue(apply, apply.contains("orgId=21") && apply.contains("code=8866") && apply.contains("userId=7"));

        // The home reply is replaced before the success dialog is closed, so the fetch that
        // follows the join sees the new reply.
        answer("webapp/org/home/21", home(true, false, true));
        waitUntil(() -> findText(dialog().getWindow().getDecorView(), "加入成功！") != null);
        clickInDialog("确定");
        TextView members = home.findViewById(R.id.btn_enter);
        waitUntil(() -> join.getVisibility() == android.view.View.GONE);
        // The button text takes the member count 12 from the home reply, not the three rows listed
        // later.
        assertEquals("查看全部成员（12）", members.getText().toString());
        members.performClick();
        Activity memberList = open(nextStarted(home));
        RecyclerView rows = memberList.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        String shown = texts(laidOut(rows));
        // The manager comes first and 李四 precedes 王五 even though the reply lists 王五 first, so the
        // list reorders the ordinary members.
        assertTrue(shown, shown.indexOf("张会长") < shown.indexOf("李四") && shown.indexOf("李四") < shown.indexOf("王五"));

        rows.getChildAt(1).findViewById(R.id.tv_chat).performClick();
        Intent chat = nextStarted(memberList);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The second row, 李四 with id 3, opens a chat whose target is "im3".
        assertEquals("im3", chat.getStringExtra("targetId"));
    }

    @Test
    public void aWrongCodeIsToldAndACompanyWithoutACardIsSentToTheEnterprises() throws Exception {
        signIn("7", "Li");
        answer("webapp/org/home/21", home(false, false, true));
        // A failed join with a generic message shows the wrong-code toast and leaves the dialog
        // open for another try.
        answer("webapp/org/member/join", "{\"success\":false,\"message\":\"参数错误\"}");
        answer("webapp/company/my/7", "{\"success\":true,\"entity\":{\"companyList\":[{\"shopInfoId\":5,\"userId\":9,"
                + "\"shopInfoName\":\"恒通钢铁\",\"productNum\":3}]}}");
        Activity home = open(new Intent(context(), OrganizationHomeActivity.class).putExtra("organizationId", 21));
        waitUntil(() -> "青年商会".contentEquals(((TextView) home.findViewById(R.id.modular_title)).getText()));
        home.findViewById(R.id.all_column).performClick();
        ((EditText) dialog().findViewById(R.id.ed_code)).setText("1111");
        clickInDialog("确定");
        waitUntil(() -> "输入的邀请码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog().isShowing());

        // This failure message instead leads to a dialog asking the user to complete the company
        // card; confirming it finishes the home and opens the enterprise list.
        answer("webapp/org/member/join", "{\"success\":false,\"message\":\"您还没有完成企业入驻，不能加入益商号\"}");
        clickInDialog("确定");
        waitUntil(() -> findText(dialog().getWindow().getDecorView(), "请先完善企业名片~") != null);
        clickInDialog("确定");
        assertTrue(home.isFinishing());
        Activity enterprises = open(nextStarted(home));
        RecyclerView companies = enterprises.findViewById(R.id.recycleview);
        waitUntil(() -> companies.getAdapter().getItemCount() == 1);
        // productNum 3 from the company reply shows as the service count, and the row button
        // passes shopInfoId 5.
        assertTrue(texts(laidOut(companies)).contains("共3个服务"));
        companies.getChildAt(0).findViewById(R.id.zuxun_bt).performClick();
        assertEquals(5, nextStarted(enterprises).getIntExtra("shopInfoId", 0));
    }

    @Test
    public void aMemberLeavesAndAManagerCopiesTheInvitationCode() throws Exception {
        // This sign-in also gives a phone number.
        signIn("7", "Li", "13800000007");
        answer("webapp/org/home/21", home(true, false, true));
        answer("webapp/org/member/quit", "{\"success\":true}");
        Activity home = open(new Intent(context(), OrganizationHomeActivity.class).putExtra("organizationId", 21));
        waitUntil(() -> home.findViewById(R.id.iv_YSH_quit).getVisibility() == android.view.View.VISIBLE);
        // A member sees the quit icon but not the invitation code block.
        assertEquals(android.view.View.GONE, home.findViewById(R.id.ll_invitation_code).getVisibility());
        home.findViewById(R.id.iv_YSH_quit).performClick();
        clickInDialog("确定");
        // Confirming the quit posts the organization id, then the home closes with a toast.
        assertTrue(bodies.get(requests.indexOf(waitForRequest("webapp/org/member/quit"))).contains("orgId=21"));
        waitUntil(home::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());

        // With this home reply the same page shows the code line and no quit icon; the copy button
        // puts the bare code, without the label, on the clipboard.
        answer("webapp/org/home/21", home(true, true, true));
        Activity managed = open(new Intent(context(), OrganizationHomeActivity.class).putExtra("organizationId", 21));
        TextView code = managed.findViewById(R.id.tv_code);
        waitUntil(() -> "益商号邀请码：8866".contentEquals(code.getText()));
        assertEquals(android.view.View.GONE, managed.findViewById(R.id.iv_YSH_quit).getVisibility());
        managed.findViewById(R.id.ll_copy_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("8866", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The share title is the organization's name on a page opened from the app, as on one opened from H5. */
    @Test
    public void theShareTitleIsTheOrganizationsName() throws Exception {
        signIn("7", "Li");
        answer("webapp/org/home/21", home(true, false, true));
        OrganizationHomeActivity home = (OrganizationHomeActivity) open(new Intent(context(), OrganizationHomeActivity.class).putExtra("organizationId", 21));
        waitUntil(() -> "青年商会".contentEquals(((TextView) home.findViewById(R.id.modular_title)).getText()));
        // The name field used for sharing is read straight from the activity once the title shows.
        assertEquals("青年商会", home.name);
    }

    /** A page whose home failed to load is still shared, by its id, with the bundled image. */
    @Test
    public void aPageThatFailedToLoadIsStillShared() throws Exception {
        signIn("7", "Li");
        // No home reply is stubbed, so the page fails to load; the share link still ends with the
        // organization id from the intent.
        Activity home = open(new Intent(context(), OrganizationHomeActivity.class).putExtra("organizationId", 21));
        waitUntilAnswered();
        home.findViewById(R.id.iv_share).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lly_share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("tagId=21"));
    }

    @Test
    public void aManagerRemovesAMemberAndTheSearchFiltersTheList() throws Exception {
        signIn("2", "Zhang");
        answer("webapp/org/member/21", "master=true", "{\"success\":true,\"entity\":[" + member(2, "张会长", true) + "]}");
        answer("webapp/org/member/21", "master=false", "{\"success\":true,\"entity\":[" + member(4, "王五", false) + ","
                + member(3, "李四", false) + "]}");
        answer("member/delete/batch", "{\"success\":true}");
        Activity list = open(new Intent(context(), NewOrganizationMembersListActivity.class)
                .putExtra("Id", 21).putExtra("countMember", 3).putExtra("manager", true));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        ((EditText) list.findViewById(R.id.et_search)).setText("王");
        // Typing "王" narrows three rows to one.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        laidOut(rows).getChildAt(0).findViewById(R.id.btn_delect).performClick();
        clickInDialog("确认");
        String removed = bodies.get(requests.indexOf(waitForRequest("member/delete/batch")));
        // Removal posts the member id 4 and the organization id.
        assertTrue(removed, removed.contains("memberIds=4") && removed.contains("orgId=21"));
        // The title drops from the passed count 3 to "2人" after one removal.
        assertEquals("2人", ((TextView) list.findViewById(R.id.modular_title1)).getText().toString());
    }

    @Test
    public void moreOrganizationsPageOnAndOpenTheChosenOne() throws Exception {
        signIn("7", "Li");
        // Replies are keyed only by page number; page 3 is empty and ends the loading.
        answer("currentPage=1", "{\"success\":true,\"entity\":{\"orgList\":[" + org(21) + "]}}");
        answer("currentPage=2", "{\"success\":true,\"entity\":{\"orgList\":[" + org(22) + "]}}");
        answer("currentPage=3", "{\"success\":true,\"entity\":{\"orgList\":[]}}");
        Activity more = open(new Intent(context(), OrganizationMoreActivity.class).putExtra("search", "商会"));
        RecyclerView list = more.findViewById(R.id.rv_organization_list);
        waitUntil(() -> list.getAdapter().getItemCount() >= 2 && laidOut(list).getChildCount() > 1 && requests.toString().contains("currentPage=3"));
        // The search word from the intent is sent URL-encoded together with type=3.
        assertTrue(waitForRequest("currentPage=1"), waitForRequest("currentPage=1").contains("searchProductName=%E5%95%86%E4%BC%9A&type=3"));
        laidOut(list).getChildAt(1).findViewById(R.id.btn_enter).performClick();
        // The second row is organization 22 from page 2, so both pages were merged into one list.
        assertEquals(22, nextStarted(more).getIntExtra("organizationId", 0));
    }

    /**
     * Builds an organization entry whose member count is a JSON string, not a number.
     */
    static String org(int id) {
        return "{\"id\":" + id + ",\"name\":\"商会" + id + "\",\"countMember\":\"5\"}";
    }
}
