/*
 * Tests for consultation booking. They cover the expert detail page and DownOrderActivity, which
 * creates or loads an order, shows the payment popup and opens the consult chat. Stubbed answers
 * and signIn set the data, and open() builds the detail page and waits until both of its loads
 * have landed. The checks read the texts shown, the requests and bodies sent, the intents started
 * and the activity result. A payment is only counted once a pay-success MessageEvent is posted on
 * EventBus; until then, the order stays unpaid.
 */
package com.selrevo.expert.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.View.Activity.ExpertChatActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.expert.ExpertTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a consultation: the expert's page, then the order, its payment and the consult chat. */
public class ExpertDetailActivityTest extends ExpertTest {
    /**
     * Order 42, priced 100. It is reused by the paying test and by the create-then-load test.
     */
    private static final String ORDER = "{\"success\":true,\"entity\":{\"name\":\"王老师\",\"pic\":\"a.png\",\"price\":100,"
            + "\"order\":{\"orderId\":42,\"orderNo\":\"N20240101\",\"createTime\":\"2099-01-01 10:00:00\"}}}";

    /**
     * The float price is joined into the JSON as text. 100 becomes "qibuprice":100.0 and is shown
     * as "¥100.0", while 0 becomes 0.0 and is shown as free. Info id 5 is the expert id, and
     * userid 50 is the id that follow requests use.
     */
    private static String expert(float price) {
        return "{\"entity\":{\"orderid\":0,\"isfavourite\":false,\"info\":{\"id\":5,\"userid\":50,\"name\":\"王老师\","
                + "\"username\":\"wang\",\"education\":\"硕士\",\"career\":\"税务师\",\"qibuprice\":" + price + ",\"isonline\":true,"
                + "\"guanzhucount\":\"4\",\"jiedacishu\":\"3\",\"hjtags\":[{\"tagname\":\"税务\"},{\"tagname\":\"审计\"}]}}}";
    }

    private ActivityController<ExpertDetailActivity> open(float price) {
        // User 77 appears as senduserid in the detail and follow requests.
        signIn("77", "user");
        answer("webapp/gethjuserinfoAndtagsByIDNew", expert(price));
        answer("webapp/getCourse", "{\"success\":true,\"entity\":{\"courseList\":[{\"courseId\":31,\"courseName\":\"税务课\",\"currentPrice\":0,\"bogusBuycount\":9}]}}");
        ActivityController<ExpertDetailActivity> controller = Robolectric.buildActivity(ExpertDetailActivity.class,
                new Intent().putExtra("Eid", "5")).setup();
        waitForBothLoads(); // the second would undo a follow made before it
        // The course list loads separately. Its row text marks the page as fully filled.
        waitUntil(() -> texts(layout(controller.get())).contains("税务课"));
        return controller;
    }

    @Test
    public void showsTheExpertAndOnlyTellsThatConsultingIsNotSupported() {
        ExpertDetailActivity activity = open(100).get();
        assertTrue(waitForRequest("gethjuserinfoAndtagsByIDNew").contains("id=5&senduserid=77"));
        String shown = texts(activity.getWindow().getDecorView());
        // The two tags are joined with three spaces. The follow and answer counts carry their
        // captions.
        for (String text : new String[]{"王老师", "硕士", "税务师", "¥100.0", "税务   审计", "关注量：4", "解答量：3", "关注我", "免费", "月销：9"}) {
            assertTrue(text, shown.contains(text));
        }
        int before = requests.size();
        activity.findViewById(R.id.zixun_ll).performClick();
        assertTrue(toast().contains("目前不支持咨询服务"));
        // The request count stays the same, so the consult button sends nothing. It only shows the
        // not-supported toast and starts no activity.
        assertEquals(before, requests.size());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        row(activity.findViewById(R.id.course_expert_rv), 0).performClick();
        Intent course = nextStarted(activity);
        assertEquals(NetSchoolCourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The course id 31 is passed on as the String extra linkAddress.
        assertEquals("31", course.getStringExtra("linkAddress"));
    }

    @Test
    public void aFreeExpertShowsFreeWithoutThePriceCaption() {
        ExpertDetailActivity activity = open(0).get();
        assertEquals("免费", ((TextView) activity.findViewById(R.id.price_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.price).getVisibility());
    }

    @Test
    public void aFollowIsShownAndReportedBackOnLeaving() {
        answer("webapp/setguanzhuOrNot", "{\"success\":true,\"entity\":{\"guanzhucount\":5,\"zixuncount\":3}}");
        ExpertDetailActivity activity = open(100).get();
        activity.findViewById(R.id.guanzhu).performClick();
        // Following sends the expert's userid 50 as saveuseridOrQid, with type=0 and addOrdel=1.
        assertTrue(waitForRequest("setguanzhuOrNot").contains("senduserid=77&saveuseridOrQid=50&type=0&addOrdel=1"));
        TextView label = activity.findViewById(R.id.guanzhuText);
        waitUntil(() -> "已关注".contentEquals(label.getText()));
        // The new count, 5, comes from the follow answer, not from adding one to the loaded 4.
        assertEquals("关注量：5", ((TextView) activity.findViewById(R.id.guanzhuCount)).getText().toString());

        activity.finish();
        // Leaving returns result code 3. The intent carries the follow flag, the expert id 5 and
        // the new follow count.
        assertEquals(3, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("isFollow", false));
        assertEquals(5, result.getIntExtra("eid", 0));
        assertEquals(5, result.getIntExtra("followNum", 0));
    }

    @Test
    public void anOpenOrderIsShownAndItsPaymentStaysUnpaidWithoutWeChat() {
        signIn("77", "user");
        answer("webapp/selectOrderById", ORDER);
        answer("webapp/order/repay", "{\"success\":true,\"entity\":{\"orderId\":42,\"appid\":\"wx\",\"partnerid\":\"p\","
                + "\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        Intent intent = new Intent().putExtra("orderId", 42).putExtra("expertId", 5).putExtra("targetId", "wang").putExtra("name", "王老师");
        DownOrderActivity order = Robolectric.buildActivity(DownOrderActivity.class, intent).setup().get();
        assertTrue(waitForRequest("selectOrderById").contains("orderid=42"));
        waitUntil(() -> texts(layout(order)).contains("N20240101"));
        // The page shows the price without a space after the yuan sign, while the popup below uses
        // "¥ 100.0".
        assertTrue(texts(order.getWindow().getDecorView()).contains("¥100.0"));

        order.findViewById(R.id.submitOrder).performClick();
        PopupWindow pay = shadowOf(order.getApplication()).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        View popup = pay.getContentView();
        assertTrue(texts(popup).contains("¥ 100.0"));
        // The deadline text is checked only after a second has passed.
        idle(1000);
        assertTrue(texts(popup).contains("内完成支付，超时订单自动取消"));
        popup.findViewById(R.id.submit_pay).performClick();
        String body = bodyOf("order/repay");
        // Paying an existing order goes through order/repay with orderType=ZIXUN.
        assertTrue(body, body.contains("orderId=42") && body.contains("orderType=ZIXUN"));
        idle(1000);
        assertEquals(View.VISIBLE, order.findViewById(R.id.submitOrder).getVisibility());
        // A repay answer alone does not mark the order paid. The submit button stays and the
        // consult button stays hidden.
        assertEquals(View.GONE, order.findViewById(R.id.startZiXun).getVisibility());

        // WeChat's pay callback (WXPayEntryActivity) is what reports a payment; the test plays it.
        EventBus.getDefault().post(new MessageEvent("WXPaySuccess", "WXPay"));
        idle(500);
        // The pay-success event closes the popup and shows the consult button.
        assertFalse(pay.isShowing());
        order.findViewById(R.id.startZiXun).performClick();
        Intent chat = nextStarted(order);
        assertEquals(ExpertChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("wang", chat.getStringExtra("targetId"));
        assertEquals(42, chat.getIntExtra("orderId", 0));
        // The chat gets targetId, orderId and name exactly as they came in through the order
        // intent.
        assertEquals("王老师", chat.getStringExtra("name"));
    }

    @Test
    public void anOrderWhoseDetailsDoNotLoadOffersNoPayment() {
        signIn("77", "user");
        answer("webapp/selectOrderById", "{\"success\":false}");
        DownOrderActivity order = Robolectric.buildActivity(DownOrderActivity.class, new Intent().putExtra("orderId", 42)).setup().get();
        assertTrue(waitForRequest("selectOrderById").contains("orderid=42"));
        waitUntilAnswered();
        order.findViewById(R.id.submitOrder).performClick();
        // When the order details fail to load, submitting opens no payment popup.
        assertTrue(shadowOf(order.getApplication()).getLatestPopupWindow() == null);
    }

    @Test
    public void aNewOrderIsCreatedFirstAndAFailureSaysSo() {
        signIn("77", "user");
        answer("webapp/addOrder", "{\"success\":false,\"entity\":{}}");
        DownOrderActivity order = Robolectric.buildActivity(DownOrderActivity.class, new Intent().putExtra("expertId", 5)).setup().get();
        TextView submit = order.findViewById(R.id.submitOrder);
        submit.performClick();
        // With no orderId extra, the first submit creates an order for user 77 and expert 5.
        String body = bodyOf("webapp/addOrder");
        assertTrue(body, body.contains("userId=77") && body.contains("otherId=5") && body.contains("orderType=ZIXUN"));
        waitUntil(() -> "订单创建失败，请稍后重试".equals(toast()));

        answer("webapp/addOrder", "{\"success\":true,\"entity\":{\"orderId\":42}}");
        answer("webapp/selectOrderById", ORDER);
        submit.performClick();
        // After a successful create, the same button switches to "确认支付" (confirm payment), and the
        // new order 42 is loaded.
        waitUntil(() -> "确认支付".contentEquals(submit.getText()));
        assertTrue(waitForRequest("selectOrderById").contains("orderid=42"));
        assertEquals("订单创建成功", toast());
    }
}
