/*
 * Tests for answered questions. The question centre has an open tab and a solved tab, with paging,
 * search and screen rotation. ExpertOverQDetailsActivity lets a reader pay to see the answers, and
 * lets the asker rate them. questions() and question() build the answers that are stubbed by the
 * parts of the request line. answered() opens the detail page as a given user, with a given paid
 * flag and expert id. Payment is confirmed only by a pay-success MessageEvent, and the rating
 * dialog must be laid out before its stars are touched.
 */
package com.selrevo.expert.Activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.expert.ExpertTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading answered questions: the question centre's two lists, then an answered question, paid for or rated. */
public class ExpertMoreQuestionsActivityTest extends ExpertTest {

    /**
     * One question, id 7, asked by user 9 and answered by expert 5. The pages value sets
     * totalPageSize, so 2 makes the list request page 2 as well.
     */
    private static String questions(int pages, String title, int isover) {
        return "{\"success\":true,\"entity\":{\"totalPageSize\":" + pages + ",\"hjquestionList\":[{\"id\":7,\"isover\":" + isover
                + ",\"senduserid\":9,\"qtitile\":\"" + title + "\",\"creattime\":\"2024-01-01\",\"hjuserinfo\":{\"id\":5,\"name\":\"王老师\"},"
                + "\"anserList\":[{\"content\":\"先开票\"}]}]}}";
    }

    /**
     * A question worth 5 by asker 9. saveuserid 50 becomes hangjiaUserid in the rating. The
     * comma-separated image list gives two photos, and the two answer entries carry flag 0 and
     * flag 1.
     */
    private static String question(int hangjiaId) {
        return "{\"success\":true,\"entity\":{\"hangjiaId\":" + hangjiaId + ",\"questioninfo\":{\"id\":7,\"qtitile\":\"如何报税\","
                + "\"qcontent\":\"个税怎么报\",\"qimgurls\":\"a.jpg,b.jpg\",\"qprice\":5,\"senduserid\":9,\"saveuserid\":50,"
                + "\"tagsmallidslist\":[{\"tagname\":\"个税\"}],\"anserList\":[{\"id\":1,\"type\":0,\"flag\":0,\"content\":\"请问怎么报\"},"
                + "{\"id\":2,\"type\":0,\"flag\":1,\"content\":\"先开票\",\"username\":\"王老师\"}]}}}";
    }

    /**
     * The question 7, isOver "3" and sendUserID "9" extras match what the list passes on when a
     * row is tapped.
     */
    private ExpertOverQDetailsActivity answered(String userId, boolean paid, int hangjiaId) {
        signIn(userId, "user");
        answer("webapp/checkBuyOrNot", "{\"success\":true,\"entity\":{\"check\":" + paid + "}}");
        answer("webapp/getQuestionsListByqustionId", question(hangjiaId));
        Intent intent = new Intent().putExtra("Qid", "7").putExtra("isOver", "3").putExtra("sendUserID", "9");
        ExpertOverQDetailsActivity activity = Robolectric.buildActivity(ExpertOverQDetailsActivity.class, intent).setup().get();
        // The question text appears only after the details answer is handled.
        waitUntil(() -> texts(layout(activity)).contains("个税怎么报"));
        return activity;
    }

    @Test
    public void listsBothTabsAndOpensAnAnsweredQuestion() {
        // The two tabs differ only by status: 0 is the open list and 1 the solved list.
        answer("status=0", questions(1, "怎么开票", 0));
        answer("status=1", questions(1, "如何报税", 3));
        ExpertMoreQuestionsActivity activity = Robolectric.buildActivity(ExpertMoreQuestionsActivity.class).setup().get();
        assertTrue(waitForRequest("getIsovreOrNotquestionByPage").contains("currentPage=1&status=0"));
        waitUntil(() -> texts(layout(activity)).contains("怎么开票"));

        View tab = findText(activity.getWindow().getDecorView(), "已解决");
        // The tab label itself has no listener. Climbing the parents reaches the first view that
        // handles the click.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        waitUntil(() -> texts(layout(activity)).contains("如何报税"));
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.contains("王老师") && shown.contains("先开票"));
        View row = findText(activity.getWindow().getDecorView(), "如何报税");
        // Climbing until the parent is the RecyclerView gives the whole row, which is the view
        // that takes the row click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = nextStarted(activity);
        assertEquals(ExpertOverQDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("Qid"));
        assertEquals("3", next.getStringExtra("isOver"));
        assertEquals("9", next.getStringExtra("sendUserID"));

        // The consult button in a row opens the detail page of that row's expert, id 5.
        row.findViewById(R.id.IWentConsultation).performClick();
        assertEquals("5", nextStarted(activity).getStringExtra("Eid"));
    }

    @Test
    public void turningTheScreenKeepsTheChosenTabsListOnly() {
        answer("status=0", questions(1, "怎么开票", 0));
        answer("status=1", questions(1, "如何报税", 3));
        ActivityController<ExpertMoreQuestionsActivity> screen = Robolectric.buildActivity(ExpertMoreQuestionsActivity.class).setup();
        waitUntil(() -> texts(layout(screen.get())).contains("怎么开票"));
        View tab = findText(screen.get().getWindow().getDecorView(), "已解决");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        waitUntil(() -> texts(layout(screen.get())).contains("如何报税"));

        // After recreate, the solved tab must stay selected, and only its list may be shown.
        screen.recreate();
        waitUntil(() -> texts(layout(screen.get())).contains("如何报税"));
        waitUntilAnswered();
        String shown = texts(layout(screen.get()));
        // No open-tab row may come back into the list after the rebuild.
        assertTrue(shown, !shown.contains("怎么开票"));
        assertEquals(1, ((com.flyco.tablayout.CommonTabLayout) screen.get().findViewById(R.id.tablayout)).getCurrentTab());
    }

    @Test
    public void morePagesOfAListAreAppended() {
        // Both stubs report two pages, so loading page 1 goes on to page 2, and page 2's row is
        // appended.
        answer("currentPage=2", questions(2, "第二页问题", 0));
        answer("currentPage=1", questions(2, "第一页问题", 0));
        ExpertMoreQuestionsActivity activity = Robolectric.buildActivity(ExpertMoreQuestionsActivity.class).setup().get();
        waitUntil(() -> texts(layout(activity)).contains("第二页问题"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("第一页问题"));
    }

    @Test
    public void comingBackAfterMorePagesShowsEachQuestionOnce() {
        answer("currentPage=2", questions(2, "第二页问题", 0));
        answer("currentPage=1", questions(2, "第一页问题", 0));
        ActivityController<ExpertMoreQuestionsActivity> screen = Robolectric.buildActivity(ExpertMoreQuestionsActivity.class).setup();
        waitUntil(() -> texts(layout(screen.get())).contains("第二页问题"));
        waitUntilAnswered(); // both first loads (creation and resume) and their rows settle first
        layout(screen.get());
        waitUntilAnswered();

        // Resuming reloads the list. After that, it must still hold exactly the two rows, with no
        // page added twice.
        screen.pause().resume();
        waitUntilAnswered();
        layout(screen.get());
        waitUntilAnswered();
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.get().findViewById(R.id.singleRv)).getAdapter()).getData();
        assertEquals(2, rows.size());
    }

    @Test
    public void aReaderWhoHasNotPaidGetsThePayEntryThatStaysUnpaid() {
        answer("webapp/addOrder", "{\"success\":true,\"entity\":{\"orderId\":43,\"appid\":\"wx\",\"partnerid\":\"p\","
                + "\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        // User 77 is not the asker, 9, and has not paid, so the pay entry is shown.
        ExpertOverQDetailsActivity activity = answered("77", false, 5);
        assertTrue(waitForRequest("checkBuyOrNot").contains("questionid=7&userid=77"));
        View pay = activity.findViewById(R.id.pay_view);
        waitUntil(() -> pay.getVisibility() == View.VISIBLE);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("个税"));
        // The two image names give two photo items. The answers and the rating button stay hidden
        // until payment.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.photo_rv)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.chat_rv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.now_evaluate).getVisibility());

        pay.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // The popup shows qprice 5 as "¥ 5.0".
        assertTrue(texts(popup.getContentView()).contains("¥ 5.0"));
        popup.getContentView().findViewById(R.id.submit_pay).performClick();
        String body = bodyOf("webapp/addOrder");
        // Paying for a question creates an order with the question id 7 as otherId and
        // orderType=FUFEI.
        assertTrue(body, body.contains("otherId=7") && body.contains("orderType=FUFEI"));
        idle(500);
        assertEquals(View.GONE, activity.findViewById(R.id.chat_rv).getVisibility());

        // WeChat's pay callback is what reports a payment; the test plays it.
        EventBus.getDefault().post(new MessageEvent("WXPaySuccess", "WXPay"));
        // The event shows the answers and hides the pay entry right away, without waiting for idle
        // tasks.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chat_rv).getVisibility());
        assertEquals(View.GONE, pay.getVisibility());

        idle(0);
        activity.findViewById(R.id.go_zixun).performClick();
        Intent expert = nextStarted(activity);
        assertEquals(ExpertDetailActivity.class.getName(), expert.getComponent().getClassName());
        // Consulting opens the detail page of hangjiaId 5, passed as a String.
        assertEquals("5", expert.getStringExtra("Eid"));
    }

    @Test
    public void theAskerReadsTheAnswersAndRatesThem() {
        answer("webapp/addHjcomment", "{\"success\":true}");
        // Asker 9 has paid, and hangjiaId 0 makes the consult button show the not-online toast
        // instead of opening an expert.
        ExpertOverQDetailsActivity activity = answered("9", true, 0);
        waitUntil(() -> texts(layout(activity)).contains("先开票"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("请问怎么报"));
        activity.findViewById(R.id.go_zixun).performClick();
        assertEquals("该行家不在线", toast());

        idle(0);
        activity.findViewById(R.id.now_evaluate).performClick();
        View rating = dialog().getWindow().getDecorView();
        // The dialog has to be laid out first, or getWidth() is 0 and the touch lands at x 0.
        layout(rating);
        rating.findViewById(R.id.btn_submit).performClick();
        // Submitting with no text asks for a review.
        assertEquals("请您对行家的回复做个评价吧", toast());
        ((android.widget.EditText) rating.findViewById(R.id.evaluate_content)).setText("很好");
        rating.findViewById(R.id.btn_submit).performClick();
        // With text but no stars, submitting asks for a star rating.
        assertTrue(toast().contains("请为我们的服务做星级评判"));
        View stars = rating.findViewById(R.id.mratingbar);
        // A touch released at 70% of the bar's width yields the 4.0 stars seen in the request.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        rating.findViewById(R.id.btn_submit).performClick();
        String sent = waitForRequest("webapp/addHjcomment");
        // The comment text is sent percent-encoded in UTF-8, after the question, asker and expert
        // ids.
        assertTrue(sent, sent.contains("questionid=7&userid=9&hangjiaUserid=50&comment=%E5%BE%88%E5%A5%BD&stars=4.0"));
        // A successful rating closes the page.
        waitUntil(activity::isFinishing);
    }

    @Test
    public void goingBackRightAfterASearchOpensNoSheet() {
        ActivityController<ExpertMoreQuestionsActivity> screen = Robolectric.buildActivity(ExpertMoreQuestionsActivity.class).setup();
        android.widget.EditText search = screen.get().findViewById(R.id.et_search);
        shadowOf(screen.get()).setCurrentFocus(search);
        search.setText("个税");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        screen.get().findViewById(R.id.iv_back).performClick();
        screen.pause().stop().destroy();
        idle(500);
        // A search followed at once by back and destroy must leave no dialog behind.
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void searchingBeforeTouchingTheBoxAsksForText() {
        ExpertMoreQuestionsActivity activity = Robolectric.buildActivity(ExpertMoreQuestionsActivity.class).setup().get();
        activity.findViewById(R.id.searchAction).performClick();
        idle(500);
        // Tapping search before typing anything gives the enter-search-text toast.
        assertEquals("请填写搜索内容", toast());
    }
}
