/*
 * Robolectric tests of the invoice screen DrawBillFirstActivity and its navigation fragments. Each
 * test signs in user 7 and answers the access-code check. It either types the code or stores it
 * under MyConfig.BILL_INTO_CODE, which opens the menu without typing. From there tests walk
 * customers, invoice type, form and submit, using the public and package-visible helpers tap, type
 * and invoice; shown, from the Screens superclass, finds a shown view by its text. Sent bodies are
 * read from the parallel requests and bodies logs. holdAnswers keeps an endpoint's answer back, so
 * a test can leave a form while its request is still pending.
 */
package com.selrevo.drawBill.activity;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.selrevo.R;
import com.selrevo.View.Activity.my.Screens;

import com.selrevo.Base.MyConfig;
import com.selrevo.Utils.LocalStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 代开发票: the access code, the customers, and requesting an invoice for one of them. */
public class DrawBillFirstActivityTest extends Screens {
    /**
     * The counts 3 and 2 appear on the menu as "已开发票 3 张" and "待开发票 2 张", which tests wait for to
     * know the code was accepted.
     */
    public static final String CODE_OK = "{\"success\":true,\"message\":\"ok\",\"entity\":{\"invoicedCount\":3,\"notInvoicedCount\":2}}";

    public static void tap(DrawBillFirstActivity activity, String text) {
        // The view is looked up by its shown text, so tap only works on text that is already on
        // screen or that shown waits for.
        shown(activity, text).performClick();
        waitUntil(() -> true);
    }

    public static void tap(DrawBillFirstActivity activity, int id) {
        // Fragments appear after navigation, so the view is awaited until it exists and is shown
        // before it is clicked.
        waitUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    /** Taps a customer's 开票, which needs the seller's details from their own answer: again until it opens. */
    static void invoice(DrawBillFirstActivity activity) {
        View button = shown(activity, "开票");
        waitUntil(() -> {
            // Clicking stops as soon as goNext exists, so no click lands on the next screen.
            if (activity.findViewById(R.id.goNext) != null) {
                return true;
            }
            button.performClick();
            return false;
        });
    }

    public static void type(DrawBillFirstActivity activity, int id, String text) {
        waitUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The customers list 华为公司 (21) with its details, the seller is set up, and an invoice is accepted. */
    private void answerTheCustomer() {
        // Customer 21 is used below in the detail path invoice/customer/detail/7/21.
        answer("invoice/customers/7/1", "{\"success\":true,\"entity\":[{\"id\":21,\"companyName\":\"华为公司\"}]}");
        // A non-empty saleUnitList is the seller's details that 开票 needs; with an empty list, 开票
        // only shows "请填写我的信息".
        answer("generation/findSalesUnit", "{\"success\":true,\"entity\":{\"saleUnitList\":[{\"id\":1}]}}");
        answer("invoice/customer/detail/7/21", "{\"success\":true,\"entity\":{\"address\":\"深圳\",\"bank\":\"招行\","
                + "\"bankCardNumber\":\"6225\",\"companyName\":\"华为公司\",\"phone\":\"0755\",\"taxRegistrationNumber\":\"9144\"}}");
        answer("invoice/edit", "{\"success\":true}");
    }

    /** Once the buyer's details have loaded, fills one row (技术服务, 100) at 3% tax and chooses 含税. */
    private static void fillATaxedRow(DrawBillFirstActivity activity) {
        // Typing starts only after the buyer's name has filled in from the customer detail answer,
        // or the loaded values could overwrite what is typed.
        waitUntil(() -> "华为公司".equals(((EditText) activity.findViewById(R.id.TaxpayerUserName_new)).getText().toString()));
        type(activity, R.id.et_tax, "3");
        type(activity, R.id.ed11, "技术服务");
        type(activity, R.id.ed66, "100");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the choices come 50 ms later
        activity.findViewById(R.id.myspinnerview).performClick();
        // The spinner's choices open as a popup window; its content view is the ListView of
        // choices.
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.performItemClick(null, 1, 1);
    }

    @Test
    public void anInvoiceIsRequestedForACustomer() {
        signIn("7", "13800000000");
        answer("generation/accessCode", CODE_OK);
        answerTheCustomer();
        DrawBillFirstActivity activity = Robolectric.buildActivity(DrawBillFirstActivity.class).setup().get();

        // The code is typed here because none is stored yet, so the menu appears only after
        // submit.
        type(activity, R.id.inputPwd, "8888");
        activity.findViewById(R.id.submit).performClick();
        shown(activity, "已开发票 3 张");
        // The typed code and the user id are sent together: accessCode=8888&userId=7.
        assertTrue(waitForRequest("generation/accessCode").contains("accessCode=8888&userId=7"));
        tap(activity, R.id.buyLinear_new);
        invoice(activity);
        // selectCommonLL chooses the form whose back button is iv_back; selectSpecialLL chooses
        // the one with ivBack.
        tap(activity, R.id.selectCommonLL);
        tap(activity, "下一步");
        fillATaxedRow(activity);
        activity.findViewById(R.id.submit).performClick();
        clickInDialog("确定");

        // requests and bodies are parallel lists, so the index of the invoice/edit request picks
        // its body; decoding lets Chinese text and itemList[0] be compared as plain text.
        String body = android.net.Uri.decode(bodies.get(requests.indexOf(waitForRequest("invoice/edit"))));
        // One row of 100 at rate 3 with tax included gives invoiceAmount=100, tax=true and rate=3.
        assertTrue(body, body.contains("invoiceAmount=100") && body.contains("buyerTaxpayer=华为公司")
                && body.contains("itemList[0].content=技术服务") && body.contains("tax=true") && body.contains("rate=3"));
        // A second confirmation after the save returns to the customer list.
        clickInDialog("确定");
        shown(activity, "我的客户");
    }

    @Test
    public void aWrongCodeIsRefusedAndAStoredCodeOpensTheMenuWhereBackCloses() {
        signIn("7", "13800000000");
        // The answers are keyed by the code in the query, so 1111 is refused and 8888 accepted.
        answer("generation/accessCode?accessCode=1111", "{\"success\":false,\"message\":\"no\",\"entity\":{}}");
        answer("generation/accessCode?accessCode=8888", CODE_OK);
        DrawBillFirstActivity activity = Robolectric.buildActivity(DrawBillFirstActivity.class).setup().get();
        type(activity, R.id.inputPwd, "1111");
        activity.findViewById(R.id.submit).performClick();
        // String.valueOf keeps the comparison working while no toast has been shown yet.
        waitUntil(() -> "请输入正确的进入码".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // A stored code makes the next screen open straight to the menu, checked by its "待开发票 2 张"
        // line.
        new LocalStore(context()).LocalEditor().putString(MyConfig.BILL_INTO_CODE, "8888").commit();
        DrawBillFirstActivity again = Robolectric.buildActivity(DrawBillFirstActivity.class).setup().get();
        shown(again, "待开发票 2 张");
        again.onBackPressed();
        // Back on the menu closes the activity rather than returning to the code entry.
        assertTrue(again.isFinishing());
    }

    @Test
    public void invoicingNeedsTheSellersDetailsAndAFilledForm() {
        signIn("7", "13800000000");
        new LocalStore(context()).LocalEditor().putString(MyConfig.BILL_INTO_CODE, "8888").commit();
        answer("generation/accessCode", CODE_OK);
        answer("invoice/customers/7/1", "{\"success\":true,\"entity\":[{\"id\":21,\"companyName\":\"华为公司\"}]}");
        // With no seller details answered, 开票 is refused with the toast below.
        answer("generation/findSalesUnit", "{\"success\":true,\"entity\":{\"saleUnitList\":[]}}");
        DrawBillFirstActivity activity = Robolectric.buildActivity(DrawBillFirstActivity.class).setup().get();
        tap(activity, R.id.buyLinear_new);
        tap(activity, "开票");
        assertEquals("请填写我的信息", ShadowToast.getTextOfLatestToast());

        // With the seller now answered, the test backs out and opens the customers again before
        // invoicing.
        answer("generation/findSalesUnit", "{\"success\":true,\"entity\":{\"saleUnitList\":[{\"id\":1}]}}");
        activity.onBackPressed();
        tap(activity, R.id.buyLinear_new);
        invoice(activity);
        tap(activity, "下一步");
        tap(activity, R.id.submit);
        // An empty form is refused first for its missing item content.
        assertEquals("请输入发票明细中的需要开票内容", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed11, "技术服务");
        type(activity, R.id.ed66, "100");
        tap(activity, R.id.submit);
        // With content and amount filled but no tax choice, submit is refused, while the total
        // already follows the row amount: 100.
        assertEquals("请选择是否含税", ShadowToast.getTextOfLatestToast());
        assertEquals("100", ((EditText) activity.findViewById(R.id.ed7)).getText().toString());
    }

    @Test
    public void theInvoiceTotalFollowsTheRowAmounts() {
        signIn("7", "13800000000");
        new LocalStore(context()).LocalEditor().putString(MyConfig.BILL_INTO_CODE, "8888").commit();
        answer("generation/accessCode", CODE_OK);
        answer("invoice/customers/7/1", "{\"success\":true,\"entity\":[{\"id\":21,\"companyName\":\"华为公司\"}]}");
        answer("generation/findSalesUnit", "{\"success\":true,\"entity\":{\"saleUnitList\":[{\"id\":1}]}}");
        DrawBillFirstActivity activity = Robolectric.buildActivity(DrawBillFirstActivity.class).setup().get();
        tap(activity, R.id.buyLinear_new);
        invoice(activity);
        tap(activity, "下一步");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the choices come 50 ms later
        activity.findViewById(R.id.myspinnerview).performClick();
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choice 2 is 否; with no amount yet, ed13 reads 0.
        choices.performItemClick(null, 2, 2); // 否, before any amount
        assertEquals("0", ((EditText) activity.findViewById(R.id.ed13)).getText().toString());

        type(activity, R.id.ed66, "100");
        tap(activity, R.id.iv_add_detail);
        // The added row is the second child of linearlayout, and its amount field shares the ed66
        // id with the first row's.
        View second = ((ViewGroup) activity.findViewById(R.id.linearlayout)).getChildAt(1);
        ((EditText) second.findViewById(R.id.ed66)).setText("50");
        // The total sums the rows: 100 + 50 = 150.
        assertEquals("150", ((EditText) activity.findViewById(R.id.ed7)).getText().toString());
        // Clearing the first row leaves 50 as the total; with 否 chosen, ed13 follows it to 50 as
        // well.
        type(activity, R.id.ed66, "");
        assertEquals("50", ((EditText) activity.findViewById(R.id.ed7)).getText().toString());
        assertEquals("50", ((EditText) activity.findViewById(R.id.ed13)).getText().toString());
    }

    @Test
    public void leavingAnInvoiceBeforeItsSubmitOrLoadIsAnsweredKeepsTheScreenBehind() {
        signIn("7", "13800000000");
        new LocalStore(context()).LocalEditor().putString(MyConfig.BILL_INTO_CODE, "8888").commit();
        answer("generation/accessCode", CODE_OK);
        answerTheCustomer();
        answer("invoice/detail/7/5", "{\"success\":true,\"entity\":{\"buyerTaxpayer\":\"华为公司\",\"taxRegistrationNumber\":\"9144\","
                + "\"buyersTelephoneNumber\":\"0755\",\"buyersAddress\":\"深圳\",\"buyersBank\":\"招行\",\"buyersBankNumber\":\"6225\","
                + "\"tax\":true,\"rate\":\"3\",\"invoiceAmount\":\"100\",\"issuer\":\"\",\"payee\":\"\",\"reviewer\":\"\",\"remark\":\"\","
                + "\"itemList\":[{\"content\":\"技术服务\",\"amount\":\"100\",\"taxAmount\":\"3.00\"}]}}");
        DrawBillFirstActivity activity = Robolectric.buildActivity(DrawBillFirstActivity.class).setup().get();
        tap(activity, R.id.buyLinear_new);
        invoice(activity);

        // A filled form of each type is sent, and the user goes back before the answer. Each form
        // has its own back button.
        for (int[] type : new int[][]{{R.id.selectSpecialLL, R.id.ivBack}, {R.id.selectCommonLL, R.id.iv_back}}) {
            tap(activity, type[0]);
            tap(activity, "下一步");
            fillATaxedRow(activity);
            CountDownLatch asked = new CountDownLatch(1);
            // asked counts down when the request is sent, and the answer is held until answered is
            // counted down.
            CountDownLatch answered = holdAnswers("invoice/edit", asked);
            activity.findViewById(R.id.submit).performClick();
            clickInDialog("确定");
            waitUntil(() -> asked.getCount() == 0);

            // Back is pressed while the save is still unanswered; the type choice with "下一步" must
            // reappear.
            tap(activity, type[1]);
            shown(activity, "下一步");
            // Only then is the held answer released, and the screen must stay on the type choice
            // once it arrives.
            answered.countDown();
            waitUntilAnswered();
            shown(activity, "下一步");
        }

        // A saved invoice of each type is opened for a change, and the user goes back before it has loaded.
        for (int[] form : new int[][]{{R.id.drawBillSpecialtyBillFragment, R.id.ivBack}, {R.id.drawBillCommonBillFragment, R.id.iv_back}}) {
            CountDownLatch asked = new CountDownLatch(1);
            CountDownLatch answered = holdAnswers("invoice/detail", asked);
            // invoiceId 5 makes the form load invoice/detail/7/5, and key "1" is passed as the
            // form expects.
            Bundle saved = new Bundle();
            saved.putInt("invoiceId", 5);
            saved.putString("key", "1");
            // The form is opened through the nav host fragmentDrawBill rather than by taps.
            androidx.navigation.Navigation.findNavController(activity, R.id.fragmentDrawBill).navigate(form[0], saved);
            // Back is pressed only once the detail request has been sent and held.
            waitUntil(() -> asked.getCount() == 0);

            tap(activity, form[1]);
            shown(activity, "下一步");
            answered.countDown();
            waitUntilAnswered();
            shown(activity, "下一步");
        }
    }

    @Test
    public void leavingTheIntentionFormBeforeItIsAnsweredKeepsTheMenu() {
        signIn("7", "13800000000");
        new LocalStore(context()).LocalEditor().putString(MyConfig.BILL_INTO_CODE, "8888").commit();
        answer("generation/accessCode", CODE_OK);
        answer("generation/collectionIntention", "{\"success\":true,\"message\":\"ok\"}");
        DrawBillFirstActivity activity = Robolectric.buildActivity(DrawBillFirstActivity.class).setup().get();
        shown(activity, "已开发票 3 张");
        // The intention form is opened directly through the nav host.
        androidx.navigation.Navigation.findNavController(activity, R.id.fragmentDrawBill).navigate(R.id.drawBillIntentionFragment);
        type(activity, R.id.nameEdit, "张三");
        type(activity, R.id.phoneEdit, "13800000000");

        // Back is pressed right after submit, before the request is sent or answered.
        activity.findViewById(R.id.submitBt).performClick();
        activity.findViewById(R.id.iv_back).performClick();
        waitForRequest("generation/collectionIntention");
        waitUntilAnswered();
        // After the late answer, the menu is still shown.
        shown(activity, "已开发票 3 张");
    }
}
