/*
 * Tests MyConsultActivity, the user's consultations. The tag extra selects the list, and each row
 * is paired with its latest chat message from webim/getmsgBymapNotype. Rows open either
 * ExpertChatActivity or DownOrderActivity depending on the consultation. Cancelling an order must
 * wait for the server's success before the row leaves. Coming back to the screen must reload page
 * one in place and still allow paging on. consult and consults build canned rows and pages, and
 * clickRow finds a row by its text.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.View.Activity.ExpertChatActivity;
import com.selrevo.customView.CustomRefreshView;
import com.selrevo.expert.Activity.DownOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的咨询: the user's consultations by state, with each one's latest chat message. */
public class MyConsultActivityTest extends Screens {
    /**
     * One consultation whose order id is 800 plus id and order number is C plus id, so consult(1,
     * 1) is order 801, numbered C1; the expert is user 55 with username hj55.
     */
    static String consult(int id, int isover) {
        return "{\"id\":" + id + ",\"orderid\":" + (800 + id) + ",\"isover\":" + isover + ",\"qprice\":30.0,"
                + "\"creattime\":\"2024-05-01\",\"saveuserid\":55,\"senduserid\":7,\"hjuserinfo\":{\"id\":5,"
                + "\"name\":\"赵行家\",\"username\":\"hj55\"},\"order\":{\"orderNo\":\"C" + id + "\"}}";
    }

    /**
     * Wraps the given rows as a single page; tests that need more pages rewrite totalPageSize
     * afterwards.
     */
    static String consults(String... rows) {
        return "{\"success\":true,\"entity\":{\"totalPageSize\":1,\"hjquestionList\":[" + String.join(",", rows) + "]}}";
    }

    /**
     * The tag extra picks the list; the answered URLs pair jinxingzhong with type=2 and daifukuan
     * with type=1.
     */
    private MyConsultActivity open(String tag) {
        signIn("7", "13800000000");
        Intent intent = new Intent(context(), MyConsultActivity.class).putExtra("tag", tag);
        return Robolectric.buildActivity(MyConsultActivity.class, intent).setup().get();
    }

    @Test
    public void consultationsShowTheirLatestMessageAndOpenTheChatOrTheOrder() {
        answer("myanserQuestionsNew?currentPage=1&userid=7&type=2", consults(consult(1, 1), consult(2, 0)));
        // The message's content field is itself a JSON string, and the row must show the inner
        // text.
        answer("webim/getmsgBymapNotype", "{\"success\":true,\"entity\":[{\"orderid\":801,\"objectName\":\"RC:TxtMsg\","
                + "\"content\":\"{\\\"content\\\":\\\"好的，明天回复\\\"}\",\"msgTimestamp\":\"1714500000000\"}]}");
        MyConsultActivity activity = open("jinxingzhong");

        shown(activity, "好的，明天回复");
        String ask = waitForRequest("webim/getmsgBymapNotype");
        // The chat lookup is sent URL-encoded and names user 7, expert 55 and order 801.
        assertTrue(ask, android.net.Uri.decode(ask).contains("{\"fromUserId\":\"7\",\"toUserId\":\"55\",\"orderid\":801}"));
        assertTrue(shown(activity, "C2").isShown());
        // C1 has isover 1 and opens the chat with the expert's username as targetId; C2 has isover
        // 0 and opens DownOrderActivity for its order.
        clickRow(activity, "C1");
        Intent next = nextStarted(activity);
        assertEquals(ExpertChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(801, next.getIntExtra("orderId", 0));
        assertEquals("hj55", next.getStringExtra("targetId"));
        clickRow(activity, "C2");
        next = nextStarted(activity);
        assertEquals(DownOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(802, next.getIntExtra("orderId", 0));
    }

    @Test
    public void cancellingAConsultationIsConfirmedAndRemovesItOnceTheServerAgrees() {
        answer("myanserQuestionsNew?currentPage=1&userid=7&type=1", consults(consult(3, 0)));
        // The first cancel is refused by the server, so the row must stay and a failure toast must
        // show.
        answer("webapp/cancleoder?orderId=803", "{\"success\":false}");
        MyConsultActivity activity = open("daifukuan");
        shown(activity, "C3");
        waitUntilAnswered(); // the loads of creation and resume both land before the cancel
        // The row view is captured now so the final check can see that very view leave the screen.
        View row = shown(activity, "C3");

        activity.findViewById(R.id.quxiaodingdan).performClick();
        clickInDialog("确定");
        waitUntil(() -> "订单取消失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A new reply for the same path makes the second attempt succeed.
        answer("webapp/cancleoder?orderId=803", "{\"success\":true}");
        activity.findViewById(R.id.quxiaodingdan).performClick();
        clickInDialog("确定");
        waitUntil(() -> !row.isShown());
    }

    @Test
    public void comingBackToTheConsultationsShowsEachOnceAndPagesOnAgain() {
        // Twenty rows on page one, with totalPageSize raised to 2, plus one row on page two make
        // 21 consultations in all.
        String[] rows = new String[20];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = consult(i + 1, 0);
        }
        answer("myanserQuestionsNew?currentPage=1&userid=7&type=1", consults(rows).replace("\"totalPageSize\":1", "\"totalPageSize\":2"));
        answer("myanserQuestionsNew?currentPage=2&userid=7&type=1", consults(consult(21, 0)).replace("\"totalPageSize\":1", "\"totalPageSize\":2"));
        signIn("7", "13800000000");
        ActivityController<MyConsultActivity> consults = Robolectric.buildActivity(MyConsultActivity.class,
                new Intent(context(), MyConsultActivity.class).putExtra("tag", "daifukuan")).setup();
        RecyclerView list = ((CustomRefreshView) consults.get().findViewById(R.id.cv_consult)).getRecyclerView();
        shown(consults.get(), "C1");
        waitUntilAnswered();
        // Scrolling far down asks for page two; the adapter then holds 22 items, the 21
        // consultations plus one more item of its own.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 22);

        // Pause and resume reload page one: a count of 21, meaning 20 rows plus the extra item,
        // shows the old rows were replaced, not appended to.
        consults.pause().resume();
        waitUntilAnswered();
        assertEquals(21, list.getAdapter().getItemCount());
        // Back at the top and laid out again, so the next scroll can reach the end and request
        // page two once more.
        list.scrollToPosition(0);
        layout(consults.get());
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
    }

    /** Taps the consultation row that shows this text. */
    static void clickRow(android.app.Activity activity, String text) {
        View view = shown(activity, text);
        // Rows end either at lly_my_consult or at ll_layout, so the walk stops at whichever of the
        // two it meets first.
        while (view.getId() != R.id.lly_my_consult && view.getId() != R.id.ll_layout) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitUntil(() -> true);
    }
}
