/*
 * Tests for the "my invoices" part of the invoice flow. It lists invoices by state, shows one
 * invoice's progress steps, opens progress straight from a notice intent, and sends an interest
 * form. Most tests enter through DrawBillBuyCompanyListFragmentTest.openMenu, after stubbing the
 * access code. The notice tests instead store the code themselves and build the activity with
 * notice extras. The checks watch the requests sent, the toasts, and the state of the
 * VerticalStepView and ViewPager.
 */
package com.selrevo.drawBill.fragment;

import android.content.Intent;

import androidx.navigation.Navigation;

import com.selrevo.Base.MyConfig;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.View.Activity.my.Screens;
import com.selrevo.drawBill.activity.DrawBillFirstActivity;
import com.selrevo.drawBill.beans.ProcessItemBean;
import com.selrevo.drawBill.custom.VerticalStepView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.selrevo.drawBill.activity.DrawBillFirstActivityTest.CODE_OK;
import static com.selrevo.drawBill.activity.DrawBillFirstActivityTest.tap;
import static com.selrevo.drawBill.activity.DrawBillFirstActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的发票: the user's invoices by state, each one's progress, and registering interest. */
public class DrawBillMyBillListFragmentTest extends Screens {
    /**
     * A progress answer with audit status 4 and commit, examine and invoice times. With this
     * answer, the step view is expected to settle on step 2.
     */
    static final String PROCESS = "{\"success\":true,\"message\":\"ok\",\"entity\":{\"auditStatus\":4,"
            + "\"commitTime\":\"2024-05-01 10:00:00\",\"examineTime\":\"2024-05-02 10:00:00\",\"invoiceTime\":\"2024-05-03 10:00:00\"}}";

    @Test
    public void myInvoicesAreListedAndOneShowsItsProgress() {
        answer("generation/accessCode", CODE_OK);
        // The exact query for the INIT state, page 1, returns one invoice, id 55. The general
        // myInvoice stub below returns empty lists for the other requests of that path.
        answer("generation/myInvoice?userId=7&states=INIT&currentPage=1", "{\"success\":true,\"entity\":{\"invoiceAllUnitList\":"
                + "[{\"auditStatus\":1,\"buyerTaxpayer\":\"华为公司\",\"invoiceAmount\":\"100\",\"invoiceId\":55,\"invoiceType\":2}]}}");
        answer("generation/myInvoice", "{\"success\":true,\"entity\":{\"invoiceAllUnitList\":[]}}");
        answer("generation/findSpeed?userId=7&invoiceId=55", PROCESS);
        DrawBillFirstActivity activity = DrawBillBuyCompanyListFragmentTest.openMenu();
        tap(activity, R.id.myBillLinear_new);

        // The invoice amount "100" is shown with the total-amount caption and the yuan sign.
        shown(activity, "开票总金额：￥100");
        assertTrue(shown(activity, "华为公司").isShown());
        tap(activity, "查看进度");
        // Progress for the tapped row is fetched with user 7 and that row's invoiceId, 55.
        waitForRequest("generation/findSpeed?userId=7&invoiceId=55");
        VerticalStepView steps = activity.findViewById(R.id.myVerticalStepView);
        waitUntil(() -> steps.getCurrentStep() == 2);
    }

    @Test
    public void aNoticeOpensItsInvoicesProgressAndBackLeadsToTheInvoices() {
        signIn("7", "13800000000");
        new LocalStore(context()).LocalEditor().putString(MyConfig.BILL_INTO_CODE, "8888").commit();
        answer("generation/findSpeed?userId=7&invoiceId=56", PROCESS);
        answer("generation/myInvoice", "{\"success\":true,\"entity\":{\"invoiceAllUnitList\":[]}}");
        // The "tongzhiguolaide" extra set to "1", together with a String invoiceId, makes the
        // activity open on the progress page for invoice 56 and skip the menu.
        Intent notice = new Intent(context(), DrawBillFirstActivity.class).putExtra("tongzhiguolaide", "1").putExtra("invoiceId", "56");
        DrawBillFirstActivity activity = Robolectric.buildActivity(DrawBillFirstActivity.class, notice).setup().get();

        shown(activity, "开票进度");
        waitForRequest("generation/findSpeed?userId=7&invoiceId=56");
        tap(activity, R.id.ivBack);
        shown(activity, "我的发票");
        // Back from a notice-opened progress page lands on the invoice list, which is ViewPager
        // page 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_fragment)).getCurrentItem());
    }

    @Test
    public void stepsGivenAfterTheProgressWasLaidOutGetTheirHeight() {
        signIn("7", "13800000000");
        new LocalStore(context()).LocalEditor().putString(MyConfig.BILL_INTO_CODE, "8888").commit();
        Intent notice = new Intent(context(), DrawBillFirstActivity.class).putExtra("tongzhiguolaide", "1").putExtra("invoiceId", "56");
        DrawBillFirstActivity activity = Robolectric.buildActivity(DrawBillFirstActivity.class, notice).setup().get();
        shown(activity, "开票进度");
        waitForRequest("generation/findSpeed?userId=7&invoiceId=56");
        // Wait until the progress answer (unstubbed here) has been handled, so it cannot replace
        // the steps set next.
        waitUntilAnswered();

        VerticalStepView steps = activity.findViewById(R.id.myVerticalStepView);
        steps.setTitles(new ArrayList<>(Arrays.asList(new ProcessItemBean("05-01", "10:00", "提交开票信息", ""),
                new ProcessItemBean("", "", "审核完成", ""))));
        // Each step is laid out 300 pixels tall, so two steps give 600 after a new layout pass.
        assertEquals(2 * 300, layout(activity).findViewById(R.id.myVerticalStepView).getHeight());
    }

    @Test
    public void interestIsRegisteredWithANameAndAPhone() {
        answer("generation/accessCode", CODE_OK);
        answer("generation/collectionIntention", "{\"success\":true,\"message\":\"ok\"}");
        DrawBillFirstActivity activity = DrawBillBuyCompanyListFragmentTest.openMenu();
        // The interest form is reached by navigating the nav controller directly, not by tapping a
        // menu entry.
        Navigation.findNavController(activity, R.id.fragmentDrawBill).navigate(R.id.drawBillIntentionFragment);

        tap(activity, R.id.submitBt);
        // An empty form is refused with the fill-in-everything toast before any request is sent.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.nameEdit, "王五");
        type(activity, R.id.phoneEdit, "13800000000");
        tap(activity, R.id.submitBt);

        String request = android.net.Uri.decode(waitForRequest("generation/collectionIntention"));
        // The name travels as intentionName, and the phone number appears in the request.
        assertTrue(request, request.contains("intentionName=王五") && request.contains("13800000000"));
        waitUntil(() -> "保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the save toast, the screen goes back to the menu.
        shown(activity, "已开发票 3 张");
    }
}
