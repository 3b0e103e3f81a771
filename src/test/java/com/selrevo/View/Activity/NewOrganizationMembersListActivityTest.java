/*
 * Covers contact flows under Robolectric with answers matched by path and, where given, by a body
 * fragment: calling an organization member through a number chooser, searching members by
 * nickname, a visitor sending contact details to a company, and a VIP card owner opening the
 * organization to notify all customers. Each test signs in, stubs the answers, opens the screen
 * and acts on rows or dialogs, checking started intents, toasts and logged bodies.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.local.activity.ShopInfoDetailsActivity;
import com.selrevo.local.activity.YiShangNumberActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts: calling a member, giving a company my contacts, notifying all customers. */
public class NewOrganizationMembersListActivityTest extends OrgsTest {

    @Test
    public void callingAMemberAsksWhichNumberThenDialsIt() throws Exception {
        signIn("7", "Li");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Members are fetched twice, separated by the master flag; the masters list is empty, so
        // the one member row comes from the master=false answer.
        answer("webapp/org/member/21", "master=true", "{\"success\":true,\"entity\":[]}");
        // The member's phone list gains a second number, so the chooser has two entries.
        answer("webapp/org/member/21", "master=false", "{\"success\":true,\"entity\":[" + member(3, "李四", false)
                .replace("[\"13800003\"]", "[\"13800003\",\"010-8888\"]") + "]}");
        Activity list = open(new Intent(context(), NewOrganizationMembersListActivity.class).putExtra("Id", 21).putExtra("countMember", 1));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // laidOut makes the rows exist before the phone icon of the first is clicked.
        laidOut(rows).getChildAt(0).findViewById(R.id.tv_telephone).performClick();

        ListView numbers = dialog().findViewById(R.id.main_listview);
        // A dialog's ListView has no children until it is measured and laid out, so it is sized
        // here by hand before counting.
        numbers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        numbers.layout(0, 0, 1080, 1920);
        assertEquals(2, numbers.getChildCount());
        // Picking a number leads to a confirmation naming it, and 拨打 starts an ACTION_CALL intent
        // for tel:010-8888; the granted CALL_PHONE permission lets the call go through.
        clickInDialog("010-8888");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("是否确认拨打：010-8888"));
        clickInDialog("拨打");
        Intent call = nextStarted(list);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-8888", call.getDataString());
    }

    @Test
    public void searchingFindsAMemberWhoHasOnlyANickname() throws Exception {
        signIn("7", "Li");
        answer("webapp/org/member/21", "master=true", "{\"success\":true,\"entity\":[]}");
        // The second member has a null name and only a nickname, which the search must still
        // match.
        answer("webapp/org/member/21", "master=false", "{\"success\":true,\"entity\":[" + member(3, "李四", false) + ","
                + member(4, "", false).replace("\"name\":\"\",\"nickname\":\"\"", "\"name\":null,\"nickname\":\"小王\"") + "]}");
        Activity list = open(new Intent(context(), NewOrganizationMembersListActivity.class).putExtra("Id", 21).putExtra("countMember", 2));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        ((EditText) list.findViewById(R.id.et_search)).setText("小王");
        // Filtering leaves one row and shows the nickname.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && texts(laidOut(rows)).contains("小王"));
    }

    @Test
    public void aVisitorAskedForContactsSendsTheirPhoneAndWechatOnlyWithAPhone() throws Exception {
        // The third signIn argument is the user's phone, which the consent dialog fills in.
        signIn("7", "Li", "13800000007");
        answer("/webapp/company/visit/uv/", "{\"success\":true,\"entity\":2}");
        answer("/webapp/evaluate/", "{\"success\":true,\"entity\":[]}");
        answer("/webapp/company/visit/page", "{\"success\":true}");
        // hasVisitorContactInformation false makes the company page ask for the visitor's
        // contacts.
        answer("/webapp/company/5", "{\"success\":true,\"entity\":{\"org\":null,\"hasVisitorContactInformation\":false,\"shopInfo\":{}}}");
        open(new Intent(context(), ShopInfoDetailsActivity.class).putExtra("shopInfoId", 5));
        waitUntil(() -> findText(dialog().getWindow().getDecorView(), "该企业想要您的联系方式\n您是否同意") != null);
        EditText phone = dialog().findViewById(R.id.ed_phone);
        assertEquals("13800000007", phone.getText().toString());

        phone.setText("");
        // An empty phone is refused with a toast and the dialog stays open; the WeChat id is
        // optional.
        clickInDialog("同意");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        phone.setText("13900000009");
        ((EditText) dialog().findViewById(R.id.ed_weixin)).setText("li_wx");
        clickInDialog("同意");
        String sent = bodies.get(requests.indexOf(waitForRequest("/webapp/company/visit/page")));
        // The body sent carries the edited phone, the WeChat id and HOME.
        assertTrue(sent, sent.contains("\"13900000009\"") && sent.contains("\"li_wx\"") && sent.contains("\"HOME\""));
        waitUntil(() -> "已将你的联系方式发送给该公司".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aVipCardOwnerNotifiesAllCustomersThroughTheOrganization() throws Exception {
        signIn("7", "Li");
        // The company's organization id, 31, is what the notify button passes on.
        answer("webapp/company/12", "{\"success\":true,\"entity\":{\"org\":{\"id\":31}}}");
        answer("vip/home", "{\"success\":true,\"entity\":{\"vip\":true}}");
        Activity product = open(new Intent(context(), EnterpriseCardFifthActivity.class).putExtra("enterpriseId", 12));
        View notifyAll = product.findViewById(R.id.iv_yijiantongzhi_huiyuan);
        // The notify-all icon only becomes visible once the vip answer marks the user a member.
        waitUntil(() -> notifyAll.getVisibility() == View.VISIBLE);
        assertEquals("益商号全部成员均会接收该内容", ((android.widget.TextView) product.findViewById(R.id.tv_kaitong_ysh)).getText().toString());
        notifyAll.performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("通知所有客户"));
        // The dialog's row opens YiShangNumberActivity for organization 31 with isMy set.
        dialog().findViewById(R.id.ll).performClick();
        Intent organization = nextStarted(product);
        assertEquals(YiShangNumberActivity.class.getName(), organization.getComponent().getClassName());
        assertEquals(31, organization.getIntExtra("YSH_id", 0));
        assertTrue(organization.getBooleanExtra("isMy", false));
    }
}
