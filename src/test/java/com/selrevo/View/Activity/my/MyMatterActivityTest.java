/*
 * Exercises the my-questions screen opened with tag all, which asks myQuestions page by page for
 * the user with type 0. An answered question opens its exchange, and an unpaid one offers payment.
 * The list pages on by scrolling and reloads from page 1 after a WeChat payment event. A page that
 * failed is requested again, and a reply arriving after the screen is destroyed must do no harm.
 * twoPagesOfQuestions sets up the 30-plus-1 list the paging tests share.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.customView.CustomRefreshView;
import com.selrevo.expert.Activity.ExpertQusetionExchangeActivity;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;


import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的问题: the questions the user asked, opening an answered one and paying for an unpaid one. */
public class MyMatterActivityTest extends Screens {
    /**
     * Builds one question. isover 2 is used for an answered question and 0 for an unpaid one; both
     * are priced 20.0 and sent by user 7.
     */
    static String question(int id, int isover, String title) {
        return "{\"id\":" + id + ",\"isover\":" + isover + ",\"qprice\":20.0,\"qtitile\":\"" + title + "\",\"qcontent\":\"内容"
                + id + "\",\"tagbigname\":\"税务\",\"senduserid\":7,\"hjuserinfo\":{\"username\":\"hj55\"}}";
    }

    @Test
    public void questionsAreListedAndAnAnsweredOneOpensItsExchange() {
        signIn("7", "13800000000");
        // The full query path pins page 1, user 7 and type 0.
        answer("webapp/myQuestions?currentPage=1&userid=7&type=0", "{\"success\":true,\"entity\":{\"totalPageSize\":1,"
                + "\"hjquestionList\":[" + question(61, 2, "个税怎么报") + "," + question(62, 0, "社保断缴") + "]}}");
        MyMatterActivity activity = Robolectric.buildActivity(MyMatterActivity.class,
                new Intent(context(), MyMatterActivity.class).putExtra("tag", "all")).setup().get();

        shown(activity, "社保断缴");
        assertTrue(shown(activity, "内容61").isShown());
        MyConsultActivityTest.clickRow(activity, "个税怎么报");
        Intent next = nextStarted(activity);
        assertEquals(ExpertQusetionExchangeActivity.class.getName(), next.getComponent().getClassName());
        // The question id reaches the exchange screen as the string extra Qid.
        assertEquals("61", next.getStringExtra("Qid"));

        // Tapping the unpaid row shows a dialog, and 继续支付 then opens a popup window, checked as
        // the latest one shown.
        MyConsultActivityTest.clickRow(activity, "社保断缴");
        clickInDialog("继续支付");
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Opens all of the signed-in user's questions, 30 on page 1 and 问题31 on page 2, and returns the list once page 1 shows. */
    private RecyclerView twoPagesOfQuestions() {
        StringBuilder rows = new StringBuilder();
        // Thirty questions fill page 1, and totalPageSize 2 lets load-more ask for page 2, which
        // holds only 问题31.
        for (int i = 1; i <= 30; i++) {
            rows.append(i > 1 ? "," : "").append(question(i, 0, "问题" + i));
        }
        answer("webapp/myQuestions?currentPage=1&userid=7&type=0", "{\"success\":true,\"entity\":{\"totalPageSize\":2,"
                + "\"hjquestionList\":[" + rows + "]}}");
        answer("webapp/myQuestions?currentPage=2&userid=7&type=0", "{\"success\":true,\"entity\":{\"totalPageSize\":2,"
                + "\"hjquestionList\":[" + question(31, 0, "问题31") + "]}}");
        signIn("7", "13800000000");
        MyMatterActivity activity = Robolectric.buildActivity(MyMatterActivity.class,
                new Intent(context(), MyMatterActivity.class).putExtra("tag", "all")).setup().get();
        RecyclerView list = ((CustomRefreshView) activity.findViewById(R.id.cv_matter)).getRecyclerView();
        shown(activity, "问题1");
        // Waits for every pending reply, so the paging tests start with page 1 fully loaded.
        waitUntilAnswered();
        return list;
    }

    @Test
    public void aPaymentAfterPagingOnReloadsTheQuestionsFromTheFirstPage() {
        RecyclerView list = twoPagesOfQuestions();
        // Scrolling far past the end triggers load-more. 32 items means the 31 questions plus one
        // further adapter item.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 32);

        // A WXPaySuccess event makes the screen reload page 1 only. Its 30 questions plus the
        // extra item give 31, so 问题31 is gone.
        EventBus.getDefault().post(new MessageEvent("WXPaySuccess", "WXPay"));
        waitUntilAnswered();
        assertEquals(31, list.getAdapter().getItemCount());
    }

    @Test
    public void aPageOfQuestionsThatCouldNotBeReachedIsAskedForAgainOnTheNextLoadMore() {
        Dispatcher answers = server.getDispatcher();
        AtomicBoolean offline = new AtomicBoolean(true);
        // Wraps the existing dispatcher so that, while offline is set, page 2 requests are cut off
        // after being read. Every other request still gets its usual reply.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                boolean fail = request.getPath().contains("currentPage=2&userid=7&type=0") && offline.get();
                return fail ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST) : answers.dispatch(request);
            }
        });
        RecyclerView list = twoPagesOfQuestions();
        list.scrollBy(0, 100000);
        // The failure shows 网络连接错误, and the count stays at 31: page 1 plus the extra item.
        waitUntil(() -> "网络连接错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(31, list.getAdapter().getItemCount());

        offline.set(false);
        // Scrolling back up and then down fires a new load-more. It must ask for page 2 again, and
        // this time it succeeds.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 32);
    }

    @Test
    public void leavingBeforeTheQuestionsArriveIsQuiet() throws Exception {
        signIn("7", "13800000000");
        answer("webapp/myQuestions", "{\"success\":true,\"entity\":{\"totalPageSize\":1,\"hjquestionList\":[]}}");
        CountDownLatch asked = new CountDownLatch(1);
        // asked signals that the request reached the server. The reply is held until left is
        // counted down after the screen is destroyed, so it lands on a dead screen.
        CountDownLatch left = holdAnswers("", asked);
        ActivityController<MyMatterActivity> screen = Robolectric.buildActivity(MyMatterActivity.class,
                new Intent(context(), MyMatterActivity.class).putExtra("tag", "all")).setup();
        assertTrue(asked.await(10, TimeUnit.SECONDS));

        screen.pause().stop().destroy();
        left.countDown();
        // The test passes as long as delivering the late reply throws nothing.
        waitUntilAnswered();
    }
}
