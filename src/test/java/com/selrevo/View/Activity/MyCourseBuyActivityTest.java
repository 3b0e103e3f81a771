/*
 * Drives MyCourseBuyActivity under Robolectric against canned server answers to check how the
 * course order screen pays and how it fails. The open helper signs in, stubs the points-rate
 * answer and starts the screen in pay mode 1 with a course entity, then waits until the points
 * price is drawn. The tests then tap the select rows and the pay button, and check the latest
 * toast, whether the screen is finishing, and the shared requests and bodies logs. The repayment
 * test instead starts the screen in pay mode 2 with an existing order entity.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrevo.AppTest;
import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.R;
import com.selrevo.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The course order screen: how it pays, and what it does when paying can't go on. */
public class MyCourseBuyActivityTest extends AppTest {

    /**
     * Starts the order screen for course 42 (99.0 yuan, teacher list empty) at the given points
     * price and returns it only once the user's points-rate request has been seen and 990.00积分 is
     * on screen, so the tests never act before the first draw.
     */
    private MyCourseBuyActivity open(String integral) {
        signIn("7", "tester");
        // The answered rate limit is 10, which is the figure that 990 points and the 99.0 yuan
        // price relate by (990 / 10 = 99).
        answer("webapp/integral", "{\"success\":true,\"entity\":{\"exchangeRateLimit\":\"10\"}}");
        // The course is parsed from JSON so that its integral field always matches the integral
        // extra passed alongside it.
        NetSchoolCourseDetailsEntity.EntityBean course = new Gson().fromJson("{\"course\":{\"courseId\":42,"
                + "\"courseName\":\"直通车进阶\",\"currentPrice\":99.0,\"integral\":\"" + integral + "\"},\"teacherList\":[]}",
                NetSchoolCourseDetailsEntity.EntityBean.class);
        Intent intent = new Intent(context(), MyCourseBuyActivity.class).putExtra("courseOrgoods", 1).putExtra("pay", 1)
                .putExtra("integral", integral).putExtra("course_entity", course);
        MyCourseBuyActivity activity = Robolectric.buildActivity(MyCourseBuyActivity.class, intent).setup().get();
        // Waiting for the exact request line pins the user id, 7, that the screen sends.
        waitForRequest("webapp/integral?userId=7");
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("990.00积分"));
        return activity;
    }

    @Test
    public void withoutTheWeChatAppWeChatPayAsksForItAndOrdersNothing() {
        MyCourseBuyActivity activity = open("990");
        Screens.tap(activity.findViewById(R.id.rl_weixin_select));
        // Choosing WeChat switches the amount shown to the cash price, 99.0, instead of the points
        // figure.
        assertEquals("99.0", ((TextView) activity.findViewById(R.id.virtualMoney)).getText().toString());

        Screens.tap(activity.findViewById(R.id.btn_pay_yes));

        // Without the WeChat app the screen only warns; it stays open and no addOrder request is
        // ever logged.
        assertEquals("请安装微信客户端后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(requests.stream().noneMatch(line -> line.contains("webapp/addOrder")));
    }

    @Test
    public void refusedPointsAreReportedAndTheOrderStaysOpen() {
        // The refusal is registered before the screen opens, so the first pay tap already meets
        // it.
        answer("webapp/newVacancyPay", "{\"success\":false,\"message\":\"积分不足\"}");
        MyCourseBuyActivity activity = open("990");
        // An empty teacherList falls back to the default teacher label.
        assertEquals("默认讲师", ((TextView) activity.findViewById(R.id.tv_course_teacher)).getText().toString());

        Screens.tap(activity.findViewById(R.id.btn_pay_yes));

        // The toast text is the screen's own, not the server's message, and the order screen stays
        // open for another try.
        waitUntil(() -> "积分余额不足！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCourseThatPointsCannotBuyOffersWeChatAtItsPrice() {
        // The string "false" in place of a points figure marks a course that points cannot buy.
        MyCourseBuyActivity activity = open("false");
        assertEquals("（该课程暂不支持积分购买）", ((TextView) activity.findViewById(R.id.jifenzhifu)).getText().toString());
        // The balance row is expected to be unclickable with its tick hidden, while the price
        // falls back to 99.0 in 元.
        assertFalse(activity.findViewById(R.id.rl_balance_select).isClickable());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_balance_select).getVisibility());
        assertEquals("99.0", ((TextView) activity.findViewById(R.id.virtualMoney)).getText().toString());
        assertEquals("元", ((TextView) activity.findViewById(R.id.virtualMoney_fangshi)).getText().toString());
    }

    @Test
    public void aRepaymentThatCannotReachTheServerIsReportedAndTheOrderStaysOpen() {
        // WeChat is installed here so the pay tap gets as far as the server instead of stopping at
        // the missing-app toast.
        Screens.installWeChat();
        signIn("7", "tester");
        // In pay mode 2 the screen works from this unpaid order 77 rather than from a course
        // entity.
        MyIndentEntity.EntityBean.OrderListBean order = new Gson().fromJson("{\"orderId\":77,\"integral\":false,"
                + "\"trxorderDetailList\":[{\"courseId\":42,\"courseName\":\"直通车进阶\",\"currentPirce\":\"99.0\"}]}",
                MyIndentEntity.EntityBean.OrderListBean.class);
        Intent intent = new Intent(context(), MyCourseBuyActivity.class).putExtra("courseOrgoods", 1).putExtra("pay", 2)
                .putExtra("integral", "false").putExtra("order_entity", order);
        MyCourseBuyActivity activity = Robolectric.buildActivity(MyCourseBuyActivity.class, intent).setup().get();
        waitUntilAnswered();
        // The server is redirected only after the screen has loaded, so only the pay request
        // fails.
        System.setProperty("app.server", "http://127.0.0.1:1/");

        Screens.tap(activity.findViewById(R.id.btn_pay_yes));
        waitUntilAnswered();

        assertEquals("网络连接错误，请稍后再试", ShadowToast.getTextOfLatestToast());
        // A failed call must also close the progress dialog; otherwise it would cover the
        // still-open screen.
        assertFalse(dialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payingAgainAfterPointsPaidRepaysTheCreatedOrder() {
        // The first points payment is answered with order 77, which the second tap must reuse
        // instead of creating another order.
        answer("webapp/newVacancyPay", "{\"success\":true,\"entity\":{\"orderId\":77}}");
        MyCourseBuyActivity activity = open("990");
        Screens.tap(activity.findViewById(R.id.btn_pay_yes));
        waitUntilAnswered();

        Screens.tap(activity.findViewById(R.id.btn_pay_yes));

        // Two newVacancyPay lines prove that the second tap sent a request of its own.
        waitUntil(() -> requests.stream().filter(line -> line.contains("webapp/newVacancyPay")).count() == 2);
        // requests and bodies are parallel lists; lastIndexOf picks the second of two identical
        // request lines, so the body checked is the repayment's, carrying orderId=77 and
        // otherId=42.
        String repay = bodies.get(requests.lastIndexOf(waitForRequest("webapp/newVacancyPay")));
        assertTrue(repay.contains("orderId=77") && repay.contains("otherId=42"));
    }
}
