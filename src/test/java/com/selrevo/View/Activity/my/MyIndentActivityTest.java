/*
 * Covers the orders screen, whose ViewPager tabs each load newMyOrderListhasRate with their own
 * state: tab 0 INIT, tab 2 SUCCESS and tab 3 ALL in these tests. It also covers the payment,
 * refund application and refund details screens the list leads to. order and page build the JSON
 * replies, and open builds the screen and switches tab. The flows traced are paying an unpaid
 * order, recovery after a failed load, choosing between a refund application and its details,
 * cancelling, refund reasons, hurrying or withdrawing a refund, and a goods order's amounts.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.R;
import com.selrevo.View.Activity.CheckAgreementActivity;
import com.selrevo.View.Activity.MyCourseBuyActivity;

import com.google.gson.Gson;
import com.selrevo.Base.MyConfig;
import com.selrevo.Data.DBdata.DBConversationBean15;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the four tabs of the user's orders, reopening an unpaid one's payment, cancelling, refunds. */
public class MyIndentActivityTest extends Screens {

    /**
     * Builds one order whose single detail line has courseId 500+id and the name 课程 plus id. For
     * example, order(1, ...) yields orderNo NO1 and courseId 501, the value checked in the couinfo
     * request. sumMoney and the line price are fixed at 99.00.
     */
    static String order(int id, String states, String payType, String createTime, int tuikuanStatus) {
        return "{\"orderId\":" + id + ",\"orderNo\":\"NO" + id + "\",\"states\":\"" + states + "\",\"payType\":\""
                + payType + "\",\"createTime\":\"" + createTime + "\",\"tuikuanStatus\":" + tuikuanStatus
                + ",\"isshangcheng\":0,\"is_avaliable\":1,\"sumMoney\":\"99.00\",\"trxorderDetailList\":[{\"courseId\":"
                + (500 + id) + ",\"trxorderType\":\"COURSE\",\"courseName\":\"课程" + id + "\",\"currentPirce\":\"99.00\",\"courseImgUrl\":\"c.png\"}],"
                + "\"teacherList\":[{\"name\":\"王老师\"}]}";
    }

    /**
     * Wraps orders in one success page with last set, so no further page is requested. Called with
     * no arguments, it gives an empty orderList.
     */
    static String page(String... orders) {
        return "{\"success\":true,\"entity\":{\"page\":{\"currentPage\":1,\"last\":true},\"orderList\":["
                + String.join(",", orders) + "]}}";
    }

    /**
     * The current time in the createTime format, so an order counts as recent. The refund test
     * contrasts it with a long-past createTime.
     */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Opens the orders on this tab; the tabs the test doesn't answer get an empty page. */
    private MyIndentActivity open(int tab) {
        answer("newMyOrderListhasRate", page());
        MyIndentActivity activity = Robolectric.buildActivity(MyIndentActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_indent)).setCurrentItem(tab);
        return activity;
    }

    @Test
    public void anUnpaidOrderIsShownAndReopensItsPayment() {
        signIn("7", "13800000000");
        // An unpaid WeChat order for tab 0. couinfo only has to succeed for the payment screen to
        // open.
        answer("state=INIT", page(order(1, "INIT", "WEIXIN", now(), 0)));
        answer("front/couinfo", "{\"success\":true}");
        MyIndentActivity activity = open(0);

        shown(activity, "课程1");
        assertTrue(waitForRequest("state=INIT").contains("userId=7"));
        assertTrue(findText(activity.getWindow().getDecorView(), "NO1").isShown());
        shown(activity, "去支付").performClick();

        // Tapping 去支付 first checks the course by its courseId 501. It then starts the payment
        // screen with pay=2 and the order itself as a Serializable extra.
        assertTrue(waitForRequest("front/couinfo").contains("courseId=501"));
        Intent next = nextStarted(activity);
        assertEquals(MyCourseBuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("pay", 0));
        assertEquals("NO1", ((MyIndentEntity.EntityBean.OrderListBean) next.getSerializableExtra("order_entity")).getOrderNo());

        // 确认订单 shows the order; without the WeChat app, WeChat Pay leaves it unpaid.
        MyCourseBuyActivity pay = Robolectric.buildActivity(MyCourseBuyActivity.class, next).setup().get();
        assertTrue(findText(pay.getWindow().getDecorView(), "课程1").isShown());
        pay.findViewById(R.id.rl_weixin_select).performClick();
        waitUntil(() -> true); // ButterKnife takes the next click once the looper has run
        pay.findViewById(R.id.btn_pay_yes).performClick();
        assertEquals("请安装微信客户端后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadShowsNoOrdersUntilALaterLoadBringsThem() {
        signIn("7", "13800000000");
        // No reply is registered, so the first tab's load fails. Its empty_layout is taken from
        // the first fragment the manager holds.
        ActivityController<MyIndentActivity> controller = Robolectric.buildActivity(MyIndentActivity.class).setup();
        View empty = controller.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.empty_layout);
        waitUntilAnswered();
        assertEquals(View.VISIBLE, empty.getVisibility());

        answer("state=INIT", page(order(1, "INIT", "WEIXIN", now(), 0)));
        // Pausing and resuming reloads the list. The reload now gets the unpaid order, which hides
        // the empty layout.
        controller.pause().resume();
        shown(controller.get(), "课程1");
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void aRecentWeChatOrderOffersARefundThatOpensTheApplicationOrItsDetails() {
        signIn("7", "13800000000");
        // Two paid WeChat orders: one created now, one with a long-past createTime. Only one 申请退款
        // button is expected, and it belongs to the recent order 2.
        answer("state=SUCCESS", page(order(2, "SUCCESS", "WEIXIN", now(), 0),
                order(3, "SUCCESS", "WEIXIN", "2020-01-01 10:00:00", 0)));
        // pressMoney reports no refund yet (tuikuanStatus 0), so the button opens the application
        // and passes the order along.
        answer("pressMoney?orderId=2", "{\"success\":true,\"entity\":{\"tuikuanStatus\":0,\"pressMoney\":0}}");
        MyIndentActivity activity = open(2);

        shown(activity, "课程3");
        assertEquals(1, shownCount(activity.getWindow().getDecorView(), "申请退款"));
        shown(activity, "申请退款").performClick();
        Intent next = nextStarted(activity);
        assertEquals(ApplyRefundActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((MyIndentEntity.EntityBean.OrderListBean) next.getSerializableExtra("orderListBean")).getOrderId());

        // Answering the same key again changes the reply. With tuikuanStatus 2 and pressMoney 1,
        // the same button opens the refund details with those two values and the order id as int
        // extras.
        answer("pressMoney?orderId=2", "{\"success\":true,\"entity\":{\"tuikuanStatus\":2,\"pressMoney\":1}}");
        shown(activity, "申请退款").performClick();
        next = nextStarted(activity);
        assertEquals(RefundDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("tuikuanStatus", 0));
        assertEquals(1, next.getIntExtra("pressMoney", 0));
        assertEquals(2, next.getIntExtra("orderId", 0));
    }

    @Test
    public void aCancelledOrderLeavesTheUnpaidList() {
        signIn("7", "13800000000");
        answer("state=INIT", page(order(1, "INIT", "WEIXIN", now(), 0)));
        // The cancel reply's message is what the toast later shows.
        answer("webapp/cancleoder", "{\"success\":true,\"message\":\"订单已取消\"}");
        MyIndentActivity activity = open(0);

        View cancel = shown(activity, "取消订单");
        // Answered before the click, so the reload after cancelling gets an empty unpaid list and
        // the 去支付 button disappears.
        answer("state=INIT", page());
        cancel.performClick();

        waitUntil(() -> "订单已取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(bodies.get(requests.indexOf(waitForRequest("webapp/cancleoder"))).contains("orderId=1"));
        waitUntil(() -> shownCount(activity.getWindow().getDecorView(), "去支付") == 0);
    }

    @Test
    public void aRefundNeedsAReasonAndIsReportedToCustomerService() {
        signIn("7", "13800000000");
        // An IM session is needed because the submitted refund ends up in the customer-service
        // conversation stored through LitePal, which the test checks at the end.
        connectIm("7");
        answer("webapp/refundReason", "{\"success\":true}");
        // Parses the same JSON the list uses, so the extra is the OrderListBean type that
        // ApplyRefundActivity reads.
        MyIndentEntity entity = new Gson().fromJson(page(order(2, "SUCCESS", "WEIXIN", now(), 0)), MyIndentEntity.class);
        Intent intent = new Intent(context(), ApplyRefundActivity.class)
                .putExtra("orderListBean", entity.getEntity().getOrderList().get(0));
        ApplyRefundActivity activity = Robolectric.buildActivity(ApplyRefundActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // Submitting before a reason is chosen only shows a toast. Opening the reason picker and
        // pressing 完成 picks one, so the second submit is sent.
        findText(root, "提交申请").performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.reason).performClick();
        findText(root, "完成").performClick();
        findText(root, "提交申请").performClick();

        String request = waitForRequest("webapp/refundReason");
        // The request must carry order id 2 and the 99.00 amount taken from the order.
        assertTrue(request, request.contains("orderId=2") && request.contains("refundAmount=99.00"));
        waitUntil(activity::isFinishing);
        // The conversation row keyed by the customer-service IM account must start with the refund
        // notice.
        DBConversationBean15 row = LitePal.where("targetId = ?", MyConfig.IM_KEFU_USERNAME).find(DBConversationBean15.class).get(0);
        assertTrue(row.getLatestMessage().startsWith("您的退款申请已提交"));
    }

    @Test
    public void refundDetailsHurryTheRefundAndCancelTheApplication() {
        // Only the withdraw reply is set up front. The screen is opened with status 2, pressMoney
        // 1 and order 2 as extras.
        answer("webapp/cancelApplication?orderId=2", "{\"success\":true,\"message\":\"已撤销\"}");
        Intent intent = new Intent(context(), RefundDetailsActivity.class)
                .putExtra("tuikuanStatus", 2).putExtra("pressMoney", 1).putExtra("orderId", 2);
        RefundDetailsActivity activity = Robolectric.buildActivity(RefundDetailsActivity.class, intent).setup().get();

        // collectionMoney 0 leads to a dialog with an image and the text 已催促, which closes by
        // itself.
        answer("webapp/collectionMoney?orderId=2", "{\"success\":true,\"entity\":{\"collectionMoney\":0}}");
        activity.findViewById(R.id.hurryUp).performClick();
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && dialog().isShowing());
        assertTrue(((android.widget.ImageView) dialog().findViewById(R.id.imageChange)).getDrawable() != null
                && texts(dialog().getWindow().getDecorView()).contains("已催促"));
        // Advancing the main looper by two seconds lets the dialog's delayed dismissal run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(dialog().isShowing());
        // collectionMoney 1 instead gives the 催单成功 toast.
        answer("webapp/collectionMoney?orderId=2", "{\"success\":true,\"entity\":{\"collectionMoney\":1}}");
        activity.findViewById(R.id.hurryUp).performClick();
        waitUntil(() -> "催单成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Withdrawing the application finishes the screen.
        activity.findViewById(R.id.cancelApply).performClick();
        waitUntil(activity::isFinishing);
        // Opened with no extras at all, the screen keeps hurryUp invisible.
        assertEquals(View.INVISIBLE, Robolectric.buildActivity(RefundDetailsActivity.class,
                new Intent(context(), RefundDetailsActivity.class)).setup().get().findViewById(R.id.hurryUp).getVisibility());
    }

    @Test
    public void aGoodsOrderShowsItsAmountsAndItsAgreement() {
        signIn("7", "13800000000");
        // Turns order 4 into a goods order. COURSE becomes GOOD only in trxorderType, since the
        // other keys are lower case. agreement and quantity 2 are inserted just before sumMoney.
        answer("state=ALL", page(order(4, "SUCCESS", "JIFEN", now(), 0).replace("COURSE", "GOOD")
                .replace("\"sumMoney\"", "\"agreement\":true,\"quantity\":\"2\",\"sumMoney\"")));
        MyIndentActivity activity = open(3);

        // The total shows the 99.00 sumMoney, and the agreement flag adds the 查看服务协议 link.
        shown(activity, "总金额：99.00元");
        assertTrue(findText(activity.getWindow().getDecorView(), "数量：2").isShown());
        shown(activity, "查看服务协议").performClick();
        assertEquals(CheckAgreementActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
