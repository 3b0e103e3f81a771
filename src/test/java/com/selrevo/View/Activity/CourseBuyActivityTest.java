/*
 * Tests the order screen for one good or one course. It covers the count controls and their total,
 * the ten-million ceiling, and the WeChat Pay path, where the order is posted to webapp/addOrder
 * and the screen waits for the pay result. open() signs in and builds the screen for good 79 at
 * price 80, while the course test builds its own intent. WeChat is made to look installed through
 * the shadow package manager, and the pay result is fed in by calling onResp on a
 * WXPayEntryActivity.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrevo.AppTest;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.R;
import com.selrevo.Screens;
import com.selrevo.shoppingMall.Bean.GoodsDetailsBean;
import com.selrevo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order screen for goods and courses: the count and its total, the order sent for WeChat Pay, and its answer. */
public class CourseBuyActivityTest extends AppTest {

    /**
     * courseOrgoods 2 with goods_entity orders a good; the course test uses 1 with course_entity.
     */
    private CourseBuyActivity open() {
        signIn("7", "tester");
        GoodsDetailsBean.EntityBean.GoodBean good = new Gson().fromJson("{\"goodId\":79,\"goodName\":\"有机化肥\","
                + "\"currentPrice\":80,\"rate\":1}", GoodsDetailsBean.EntityBean.GoodBean.class);
        Intent intent = new Intent(context(), CourseBuyActivity.class).putExtra("courseOrgoods", 2).putExtra("pay", 1)
                .putExtra("goods_entity", good);
        return Robolectric.buildActivity(CourseBuyActivity.class, intent).setup().get();
    }

    @Test
    public void theCountSetsTheTotalWithinItsLimits() {
        CourseBuyActivity buy = open();
        TextView total = buy.findViewById(R.id.virtualMoney);
        EditText count = buy.findViewById(R.id.etAmount);
        Screens.tap(buy.findViewById(R.id.btnIncrease));
        // One increase from 1 gives 2 × 80 = 160, shown with two decimals.
        assertEquals("¥ 160.00", total.getText().toString());
        Screens.tap(buy.findViewById(R.id.btnDecrease));
        // From 2, the first decrease gives 1 and the second is refused with a toast; typing 0 is
        // reset to 1 straight away.
        Screens.tap(buy.findViewById(R.id.btnDecrease));
        assertEquals("1", count.getText().toString());
        assertEquals("购买数量不能低于1", ShadowToast.getTextOfLatestToast());
        count.setText("0");
        assertEquals("1", count.getText().toString());

        // 200000 × 80 = 16,000,000, which is above the ten-million limit the toast names, so
        // paying is refused and no addOrder request is made.
        count.setText("200000");
        assertEquals("¥ 16000000.00", total.getText().toString());
        Screens.tap(buy.findViewById(R.id.btn_pay_yes));
        assertEquals("单笔订单不能高于1000万元", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.stream().noneMatch(line -> line.contains("webapp/addOrder")));
    }

    @Test
    public void aCountOfTenDigitsIsRefusedByTheButtons() {
        CourseBuyActivity buy = open();
        EditText count = buy.findViewById(R.id.etAmount);
        // 9999999999 is past the int range (2,147,483,647), and neither button may change the
        // typed text.
        count.setText("9999999999");
        Screens.tap(buy.findViewById(R.id.btnIncrease));
        Screens.tap(buy.findViewById(R.id.btnDecrease));
        assertEquals("9999999999", count.getText().toString());
    }

    @Test
    public void withWeChatTheOrderIsSentAndAFailedPaymentClosesTheScreenUnpaid() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package named com.tencent.mm with a signature is installed so the screen treats WeChat
        // as present.
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(context().getPackageManager()).installPackage(weChat);
        answer("webapp/addOrder", "{\"success\":true,\"entity\":{\"orderId\":88,\"appid\":\"wx1\",\"partnerid\":\"p\","
                + "\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        CourseBuyActivity buy = open();
        ((EditText) buy.findViewById(R.id.etAmount)).setText("3");
        ((EditText) buy.findViewById(R.id.order_note)).setText("周末送货");
        Screens.tap(buy.findViewById(R.id.btn_pay_yes));

        waitForRequest("webapp/addOrder");
        waitUntilAnswered();
        // The body is matched as one substring, so these fields must appear in exactly this order;
        // until a pay result arrives, the screen stays open.
        assertTrue(bodies.stream().anyMatch(body -> body.contains("userId=7&bargainPublishId=0&payType=WEIXIN&orderType=GOOD"
                + "&otherId=79&type=3&isshangcheng=1&quantity=3&remark=%E5%91%A8%E6%9C%AB%E9%80%81%E8%B4%A7")));
        assertFalse(buy.isFinishing());

        // An ERR_COMM result from the pay entry screen, followed by 200 ms of looper time, must
        // finish the order screen with RESULT_CANCELED.
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(failed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(buy.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(buy).getResultCode());
    }

    @Test
    public void withWeChatAnOrderThatLosesItsConnectionIsReported() {
        Screens.installWeChat();
        Dispatcher answers = server.getDispatcher();
        // Only addOrder is dropped after the request; every other path goes to the saved
        // dispatcher.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return request.getPath().contains("webapp/addOrder")
                        ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST) : answers.dispatch(request);
            }
        });
        CourseBuyActivity buy = open();
        Screens.tap(buy.findViewById(R.id.btn_pay_yes));
        waitUntilAnswered();
        assertEquals("网络连接错误，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withWeChatACourseIsOrderedAsACourseForItsPrice() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(context().getPackageManager()).installPackage(weChat);
        signIn("7", "tester");
        NetSchoolCourseDetailsEntity.EntityBean course = new Gson().fromJson("{\"course\":{\"courseId\":42,"
                + "\"courseName\":\"直通车进阶\",\"currentPrice\":99},\"teacherList\":[]}", NetSchoolCourseDetailsEntity.EntityBean.class);
        Intent intent = new Intent(context(), CourseBuyActivity.class).putExtra("courseOrgoods", 1).putExtra("pay", 1)
                .putExtra("course_entity", course);
        CourseBuyActivity buy = Robolectric.buildActivity(CourseBuyActivity.class, intent).setup().get();
        // The course price 99 is shown as 99.0.
        assertEquals("99.0", ((TextView) buy.findViewById(R.id.tv_balance_renminbi)).getText().toString());

        Screens.tap(buy.findViewById(R.id.btn_pay_yes));

        String sent = bodies.get(requests.indexOf(waitForRequest("webapp/addOrder")));
        // A course order uses orderType COURSE, the course's id 42 as otherId, type 1 and
        // isshangcheng 0.
        assertTrue(sent, sent.contains("userId=7&bargainPublishId=0&payType=WEIXIN&orderType=COURSE&otherId=42&type=1&isshangcheng=0"));
    }
}
