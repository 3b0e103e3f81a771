/*
 * Tests IntegralDetailsActivity, which loads the user's points from webapp/label/myIntegral. It
 * must show the total, the exclusive points and a signed history. A successful reply without an
 * entity must leave the screen open, and a reply released after the screen is destroyed must not
 * fail the test. The last test covers the help cards, which work without signing in or any canned
 * reply.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.TextView;

import com.selrevo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 积分详情: the user's points, their history, and the cards that explain each kind. */
public class IntegralDetailsActivityTest extends Screens {

    @Test
    public void pointsAndTheirHistoryAreShown() {
        signIn("7", "13800000000");
        // integralTotal 150 is expected as the total and vipIntegral 30 as the exclusive points;
        // integral 120 is not checked.
        answer("webapp/label/myIntegral", "{\"success\":true,\"entity\":{\"integral\":120,\"vipIntegral\":30,\"integralTotal\":150,"
                + "\"integralsList\":[{\"source\":\"sign\",\"integral\":5,\"createTime\":\"2024-05-01\"},"
                + "{\"source\":\"consumption\",\"integral\":10,\"createTime\":\"2024-05-02\"}]}}");
        IntegralDetailsActivity activity = Robolectric.buildActivity(IntegralDetailsActivity.class).setup().get();

        // Waiting for this text ensures the reply has been applied before any values are read.
        shown(activity, "购买课程");
        assertTrue(waitForRequest("webapp/label/myIntegral").contains("userId=7"));
        assertEquals("150", ((TextView) activity.findViewById(R.id.total_jifen)).getText().toString());
        assertEquals("30", ((TextView) activity.findViewById(R.id.vip_jifen)).getText().toString());
        // The sign entry must show as +5 and the consumption entry as -10, though both integral
        // values are positive in the reply, so the sign comes from the source.
        assertTrue(findText(activity.getWindow().getDecorView(), "+5").isShown());
        assertTrue(findText(activity.getWindow().getDecorView(), "-10").isShown());
    }

    @Test
    public void aSuccessWithoutPointsLeavesTheScreenOpen() {
        signIn("7", "13800000000");
        // success true with no entity at all; the screen must stay open and keep its title.
        answer("webapp/label/myIntegral", "{\"success\":true}");
        IntegralDetailsActivity activity = Robolectric.buildActivity(IntegralDetailsActivity.class).setup().get();

        waitForRequest("webapp/label/myIntegral");
        waitUntilAnswered();
        assertTrue(shown(activity, "积分详情").isShown());
    }

    @Test
    public void leavingBeforeThePointsArriveIsQuiet() throws Exception {
        signIn("7", "13800000000");
        answer("webapp/label/myIntegral", "{\"success\":true,\"entity\":{\"integral\":120,\"vipIntegral\":30,\"integralTotal\":150,"
                + "\"integralsList\":[]}}");
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch left = holdAnswers("", asked);
        ActivityController<IntegralDetailsActivity> screen = Robolectric.buildActivity(IntegralDetailsActivity.class).setup();
        assertTrue(asked.await(10, TimeUnit.SECONDS));

        screen.pause().stop().destroy();
        left.countDown();
        waitUntilAnswered();
    }

    @Test
    public void eachKindOfPointsIsExplainedOnACardThatASecondTapCloses() {
        // There is no sign-in and no canned reply here: the cards must work on their own.
        IntegralDetailsActivity activity = Robolectric.buildActivity(IntegralDetailsActivity.class).setup().get();
        View card = activity.findViewById(R.id.contentCardLL);

        // Tapping the exclusive-points help shows the card with its explanation.
        activity.findViewById(R.id.vip_jifen_ps).performClick();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("专享积分仅用于购买课程，其他情况不可使用。", ((TextView) activity.findViewById(R.id.contentCard)).getText().toString());
        // Lets the first tap's queued work finish before the second tap.
        waitUntil(() -> true);
        // A tap on the other help icon while the card is open closes the card rather than
        // switching its text, and the vip help icon stays visible.
        activity.findViewById(R.id.normal_jifen_ps).performClick();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_jifen_ps).getVisibility());
    }
}
