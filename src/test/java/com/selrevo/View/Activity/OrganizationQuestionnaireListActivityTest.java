/*
 * Robolectric tests of an organization's surveys from both sides. A member opens a survey from the
 * organization home, answers it, and must fill the required items before anything is posted. A
 * manager lists surveys, searches and deletes them, and opens results down to each option's voters
 * and each written answer. One survey reply is shared by most tests: a required single choice, an
 * optional multiple choice with a write-in option, and a required text question. Replies are
 * stubbed per path and the posted bodies are checked.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Answering an organization's survey, and reading its results down to each answer. */
public class OrganizationQuestionnaireListActivityTest extends OrgsTest {

    /**
     * Builds an option of the given question; voteCount is always 4, and customized and must take
     * the same flag, so a customized option is a write-in that needs its own text.
     */
    static String option(int id, int question, String key, String content, boolean customized) {
        return "{\"id\":" + id + ",\"questionId\":" + question + ",\"optionKey\":\"" + key + "\",\"content\":\"" + content
                + "\",\"voteCount\":4,\"customized\":" + customized + ",\"must\":" + customized + "}";
    }

    /** A survey: a required single choice, an optional multiple choice, a required question to answer in words. */
    static final String SURVEY = "{\"success\":true,\"entity\":{\"name\":\"会员满意度调查\",\"orgId\":21,\"status\":\"NORMAL\","
            + "\"endTime\":\"2024-12-31 18:00:00\",\"content\":\"请如实填写\",\"questionList\":["
            + "{\"id\":1,\"questionType\":\"SINGLE\",\"optionKey\":\"1\",\"content\":\"服务满意吗\",\"must\":true,\"optionList\":["
            + option(61, 1, "A", "满意", false) + "," + option(62, 1, "B", "一般", false) + "]},"
            + "{\"id\":2,\"questionType\":\"MULTIPLE\",\"optionKey\":\"2\",\"content\":\"想要的活动\",\"must\":false,\"optionList\":["
            + option(71, 2, "A", "讲座", false) + "," + option(72, 2, "B", "其他", true) + "]},"
            + "{\"id\":3,\"questionType\":\"QA\",\"optionKey\":\"3\",\"content\":\"建议\",\"must\":true,\"optionList\":[]}]}}";

    @Test
    public void aMemberAnswersASurveyFromTheOrganizationPage() throws Exception {
        signIn("7", "Li");
        // The in-progress survey list is spliced into the home reply just before the "noticeList"
        // key.
        answer("webapp/org/home/21", home(true, false, false).replace("\"noticeList\"",
                "\"paperListInProgress\":[{\"id\":51,\"name\":\"会员满意度调查\",\"endTime\":\"2024-12-31 18:00:00\"}],\"noticeList\""));
        answer("webapp/org/qa/detail/51", SURVEY);
        answer("webapp/org/qa/answer/51/7", "{\"success\":true}");
        Activity home = open(new Intent(context(), OrganizationHomeActivity.class).putExtra("organizationId", 21));
        RecyclerView papers = home.findViewById(R.id.rv_organization_questionnaire_ongoing);
        waitUntil(() -> texts(laidOut(papers)).contains("去完成  >>"));
        papers.getChildAt(0).performClick();
        Activity survey = open(nextStarted(home));
        RecyclerView questions = survey.findViewById(R.id.rv_topic);
        waitUntil(() -> texts(laidOut(questions)).contains("2.想要的活动  【多选题】"));

        // Submitting before any answer is refused with the required-items toast.
        survey.findViewById(R.id.tv_submit).performClick();
        assertEquals("请完善必填项", ShadowToast.getTextOfLatestToast());
        RecyclerView single = questions.getChildAt(0).findViewById(R.id.recycleview);
        single.getChildAt(1).findViewById(R.id.ll_options).performClick();
        // Laying out again rebinds the option rows after the pick, before the text answer is
        // typed.
        laidOut(single);
        ((EditText) questions.getChildAt(2).findViewById(R.id.ed_fill_in_the_blank)).setText("多办讲座");
        survey.findViewById(R.id.tv_submit).performClick();

        String sent = bodies.get(requests.indexOf(waitForRequest("webapp/org/qa/answer/51/7")));
        // Each answered question is sent as its own entry: the single choice carries option 62
        // with an empty answer, while the text question carries its words with optionId 0.
        assertTrue(sent, sent.contains("{\"answer\":\"\",\"optionId\":62,\"questionId\":1,\"isMust\":true,\"isMust1\":false}"));
        assertTrue(sent, sent.contains("{\"answer\":\"多办讲座\",\"optionId\":0,\"questionId\":3,\"isMust\":true,\"isMust1\":true}"));
        // The first option was never picked, so it must be absent.
        assertFalse(sent, sent.contains("\"optionId\":61"));
        waitUntil(survey::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneTickOfAMultipleChoiceAndAnEmptyOwnAnswerAreRefused() throws Exception {
        signIn("7", "Li");
        answer("webapp/org/qa/detail/51", SURVEY);
        Activity survey = open(new Intent(context(), OrganizationQuestionnaireDetailActivity.class).putExtra("Id", 51));
        RecyclerView questions = survey.findViewById(R.id.rv_topic);
        waitUntil(() -> laidOut(questions).getChildCount() == 3);
        RecyclerView single = questions.getChildAt(0).findViewById(R.id.recycleview);
        single.getChildAt(0).findViewById(R.id.ll_options).performClick();
        laidOut(single);
        ((EditText) questions.getChildAt(2).findViewById(R.id.ed_fill_in_the_blank)).setText("无");
        RecyclerView multiple = questions.getChildAt(1).findViewById(R.id.recycleview);
        // A single tick on the multiple choice, with nothing else missing, is still refused.
        multiple.getChildAt(0).findViewById(R.id.ll_options).performClick();
        survey.findViewById(R.id.tv_submit).performClick();
        assertEquals("请完善必填项", ShadowToast.getTextOfLatestToast());

        multiple.getChildAt(1).findViewById(R.id.ll_options).performClick();
        // Ticking the write-in option reveals its input field; left empty, it keeps the submit
        // refused.
        assertEquals(android.view.View.VISIBLE, multiple.getChildAt(1).findViewById(R.id.ll_add).getVisibility());
        survey.findViewById(R.id.tv_submit).performClick();
        assertEquals("请完善必填项", ShadowToast.getTextOfLatestToast());
        // Neither refused submit posts anything.
        assertFalse(requests.toString().contains("qa/answer"));
    }

    @Test
    public void aSecondPickOfASingleChoiceReplacesTheFirst() throws Exception {
        signIn("7", "Li");
        answer("webapp/org/qa/detail/51", SURVEY);
        answer("webapp/org/qa/answer/51/7", "{\"success\":true}");
        Activity survey = open(new Intent(context(), OrganizationQuestionnaireDetailActivity.class).putExtra("Id", 51));
        RecyclerView questions = survey.findViewById(R.id.rv_topic);
        waitUntil(() -> laidOut(questions).getChildCount() == 3);
        RecyclerView single = questions.getChildAt(0).findViewById(R.id.recycleview);
        single.getChildAt(0).findViewById(R.id.ll_options).performClick();
        // The second pick replaces the first, so only option 62 is posted.
        laidOut(single).getChildAt(1).findViewById(R.id.ll_options).performClick();
        laidOut(single);
        ((EditText) questions.getChildAt(2).findViewById(R.id.ed_fill_in_the_blank)).setText("无");
        survey.findViewById(R.id.tv_submit).performClick();
        String sent = bodyOf("webapp/org/qa/answer/51/7");
        assertTrue(sent, sent.contains("\"optionId\":62") && !sent.contains("\"optionId\":61"));
    }

    @Test
    public void aSurveyThatFailedToLoadSendsNothingOnSubmit() throws Exception {
        signIn("7", "Li");
        Activity survey = open(new Intent(context(), OrganizationQuestionnaireDetailActivity.class).putExtra("Id", 51));
        // No detail reply is stubbed, so the survey never loads, and submitting then posts
        // nothing.
        waitForRequest("webapp/org/qa/detail/51");
        waitUntilAnswered();
        survey.findViewById(R.id.tv_submit).performClick();
        assertFalse(requests.toString().contains("qa/answer"));
    }

    @Test
    public void theManagerReadsTheResultsDownToEachAnswer() throws Exception {
        signIn("2", "Zhang");
        // The list has one survey and an empty second page; the two detail replies feed the voters
        // screen and the written-answers screen.
        answer("webapp/org/qa/list/1", "{\"success\":true,\"entity\":{\"data\":[{\"id\":51,\"name\":\"会员满意度调查\","
                + "\"status\":\"NORMAL\",\"endTime\":\"2024-12-31 18:00:00\",\"joinCount\":9}]}}");
        answer("webapp/org/qa/list/2", "{\"success\":true,\"entity\":{\"data\":[]}}");
        answer("webapp/org/qa/detail/51", SURVEY);
        answer("qa/answer/detail/1", "{\"success\":true,\"entity\":{\"option\":{\"optionKey\":\"B\",\"content\":\"一般\",\"voteCount\":4},"
                + "\"userList\":[{\"userName\":\"王五\",\"profile\":\"\",\"createTime\":\"2024-01-03 09:00:00\"}]}}");
        answer("qa/answer/detail/3", "{\"success\":true,\"entity\":{\"option\":null,\"userList\":[{\"userName\":\"王五\",\"answer\":\"多办讲座\"}]}}");
        Activity list = open(new Intent(context(), OrganizationQuestionnaireListActivity.class).putExtra("Id", 21));
        RecyclerView papers = list.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(laidOut(papers)).contains("·正在进行"));
        // The NORMAL status shows as ongoing, and the end time is shown only to the minute.
        assertTrue(texts(papers).contains("截止日期：2024-12-31 18:00"));
        papers.getChildAt(0).findViewById(R.id.ll).performClick();

        Activity results = open(nextStarted(list));
        RecyclerView questions = results.findViewById(R.id.recyclerView);
        waitUntil(() -> texts(laidOut(questions)).contains("1.服务满意吗  【单选题】"));
        assertEquals("进行中", ((TextView) results.findViewById(R.id.tv_state)).getText().toString());
        // The write-in option of the multiple choice gets a details link.
        assertTrue(texts(questions).contains("B.其他【详情】"));
        RecyclerView single = questions.getChildAt(0).findViewById(R.id.recycleview);
        single.getChildAt(1).findViewById(R.id.tv_statistical).performClick();
        Intent chosen = nextStarted(results);
        // The statistics link on the second option opens the voters screen with that option's id,
        // 62.
        assertEquals(62, chosen.getIntExtra("optionId", 0));
        Activity voters = open(chosen);
        // The vote count 4 comes from the option in the detail reply.
        waitUntil(() -> "共有4人选此项".contentEquals(((TextView) voters.findViewById(R.id.tv_options1)).getText()));
        assertTrue(texts(laidOut(voters.findViewById(R.id.rv_organization_list))).contains("王五"));

        questions.getChildAt(2).findViewById(R.id.tv_check_detail).performClick();
        Activity answers = open(nextStarted(results));
        waitUntil(() -> texts(laidOut(answers.findViewById(R.id.recyclerView))).contains("多办讲座"));
        // For a text question the answers screen hides this field.
        assertEquals(android.view.View.GONE, answers.findViewById(R.id.tv_name).getVisibility());
    }

    @Test
    public void theListSearchesByKeywordAndDeletesASurvey() throws Exception {
        signIn("2", "Zhang");
        // Only a first-page request carrying the URL-encoded keyword gets the survey; any other
        // list request gets an empty page.
        answer("webapp/org/qa/list/1", "keyword=%E4%BC%9A%E5%91%98", "{\"success\":true,\"entity\":{\"data\":[{\"id\":51,"
                + "\"name\":\"会员满意度调查\",\"status\":\"CLOSED\",\"endTime\":\"2024-12-31 18:00:00\",\"joinCount\":9}]}}");
        answer("webapp/org/qa/list/", "{\"success\":true,\"entity\":{\"data\":[]}}");
        answer("webapp/org/qa/delete/51", "{\"success\":true}");
        Activity list = open(new Intent(context(), OrganizationQuestionnaireListActivity.class).putExtra("Id", 21));
        ((EditText) list.findViewById(R.id.et_search)).setText("会员");
        // The CLOSED status shows as ended.
        waitUntil(() -> texts(laidOut(list.findViewById(R.id.recyclerView))).contains("·已结束"));
        RecyclerView papers = list.findViewById(R.id.recyclerView);
        papers.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        clickInDialog("确认");
        // Deleting posts the signed-in user id 2, and the survey then leaves the list.
        assertTrue(bodies.get(requests.indexOf(waitForRequest("webapp/org/qa/delete/51"))).contains("userId=2"));
        waitUntil(() -> !texts(laidOut((RecyclerView) list.findViewById(R.id.recyclerView))).contains("会员满意度调查"));
    }
}
