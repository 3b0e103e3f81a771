/*
 * Robolectric tests host ExpertNewFragment inside a plain FragmentActivity. start() adds it with
 * commitNow and returns the window's decor view for text checks. The tests cover: questions shown
 * in a banner next to recommended experts, with each opening its own screen; the failure view and
 * its retry; the banner limit; the question search sheet; and leaving before the sheet shows.
 * questions(n) builds n solved questions titled 问题1 to 问题n.
 */
package com.selrevo.expert;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.selrevo.R;
import com.selrevo.expert.Activity.ExpertDetailActivity;
import com.selrevo.expert.Activity.ExpertOverQDetailsActivity;
import com.selrevo.expert.Activity.ExpertUnOverQDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The expert home: answered questions in a banner, recommended experts, search and retry. */
public class ExpertNewFragmentTest extends ExpertTest {
    /**
     * One expert with id 5, the Eid expected when its row opens.
     */
    private static final String EXPERTS = "{\"success\":true,\"entity\":{\"hjuserList\":[{\"id\":5,\"name\":\"王老师\",\"career\":\"税务师\"}]}}";

    private FragmentActivity host;

    private View start() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist when start() returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ExpertNewFragment()).commitNow();
        return host.getWindow().getDecorView();
    }

    private static String questions(int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // Ids run from 1 to count, and every question has isover 3.
            list.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"isover\":3,\"qtitile\":\"问题").append(i).append("\"}");
        }
        return "{\"success\":true,\"entity\":[" + list + "]}";
    }

    @Test
    public void showsQuestionsAndExpertsAndOpensThem() {
        // Question 7 has isover 3 and an asker, 9. Question 8 has isover 0. They show as the
        // solved and the unsolved label.
        answer("webapp/getquestionfirstpagehot", "{\"success\":true,\"entity\":[{\"id\":7,\"isover\":3,\"qtitile\":\"如何报税\",\"senduserid\":9},"
                + "{\"id\":8,\"isover\":0,\"qtitile\":\"如何开票\"}]}");
        answer("webapp/getHJuserList", EXPERTS);
        View root = start();
        waitUntil(() -> texts(layout(root)).contains("王老师"));
        assertTrue(texts(root).contains("税务师"));
        assertTrue(texts(root).contains("已解决"));
        assertTrue(texts(root).contains("未解决"));

        row(host.findViewById(R.id.rv_expert), 0).performClick();
        Intent expert = nextStarted(host);
        assertEquals(ExpertDetailActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals("5", expert.getStringExtra("Eid"));

        ((View) findText(root, "如何报税").getParent()).performClick();
        Intent solved = nextStarted(host);
        assertEquals(ExpertOverQDetailsActivity.class.getName(), solved.getComponent().getClassName());
        assertEquals("7", solved.getStringExtra("Qid"));
        // A solved question opens its detail screen with isOver and sendUserID passed as strings.
        assertEquals("3", solved.getStringExtra("isOver"));
        assertEquals("9", solved.getStringExtra("sendUserID"));

        ((View) findText(root, "如何开票").getParent()).performClick();
        // An unsolved question (isover 0) opens the open-question screen.
        assertEquals(ExpertUnOverQDetailsActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void aFailedAnswerShowsTheRetryWhichLoadsAgain() {
        // Only the expert list is answered, so the question load fails and shows the failure view.
        answer("webapp/getHJuserList", EXPERTS);
        View root = start();
        View failed = host.findViewById(R.id.failed);
        waitForBothLoads(); // a late failure of the second would follow the retry's answer
        assertEquals(View.VISIBLE, failed.getVisibility());

        // The questions are answered only after both loads have failed. The retry then loads both
        // again and hides the failure view.
        answer("webapp/getquestionfirstpagehot", questions(1));
        host.findViewById(R.id.btn_failed).performClick();
        waitUntil(() -> texts(layout(root)).contains("王老师"));
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void theBannerShowsAtMostThreePagesOfThree() {
        answer("webapp/getquestionfirstpagehot", questions(10));
        answer("webapp/getHJuserList", EXPERTS);
        View root = start();
        waitUntil(() -> texts(layout(root)).contains("王老师"));
        int shown = 0;
        for (int i = 1; i <= 10; i++) {
            shown += findText(root, "问题" + i) != null ? 1 : 0;
        }
        // Ten questions are answered, but only nine titles appear.
        assertEquals(9, shown);
    }

    @Test
    public void searchNeedsTextThenOpensTheQuestionSheetAndAQuestion() {
        // isover comes as the string "0" here, and the sheet marks the row as unanswered.
        answer("webapp/getQuestionsListByqtitile", "{\"success\":true,\"entity\":{\"totalPageSize\":1,\"hjquestionList\":[{\"id\":3,\"qtitile\":\"增值税问题\",\"isover\":\"0\"}]}}");
        start();
        EditText search = host.findViewById(R.id.et_search);
        shadowOf(host).setCurrentFocus(search);
        // An empty field only toasts. Once text is typed, the clear button appears.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());

        search.setText("增值税");
        assertEquals(View.VISIBLE, host.findViewById(R.id.clear_content).getVisibility());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is sent after a delay, so the test idles 500 ms before looking for the
        // request.
        idle(500);
        assertTrue(waitForRequest("getQuestionsListByqtitile").contains("qtitile=%E5%A2%9E%E5%80%BC%E7%A8%8E"));
        View sheet = dialog().getWindow().getDecorView();
        waitUntil(() -> texts(layout(sheet)).contains("增值税问题"));
        assertTrue(texts(sheet).contains("未解答"));
        row(sheet.findViewById(R.id.foot_question_rv), 0).performClick();
        Intent next = nextStarted(host);
        assertEquals(ExpertUnOverQDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("Qid"));
        // idle(0) runs the posts after opening a question, after which the sheet is no longer
        // showing.
        idle(0);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void leavingRightAfterASearchOpensNoSheet() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ExpertNewFragment()).commitNow();
        EditText search = screen.get().findViewById(R.id.et_search);
        shadowOf(screen.get()).setCurrentFocus(search);
        search.setText("增值税");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The screen is paused and stopped within the search's delay. The 500 ms idle then shows
        // that no sheet dialog opens on the stopped screen.
        screen.pause().stop();
        idle(500);
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
