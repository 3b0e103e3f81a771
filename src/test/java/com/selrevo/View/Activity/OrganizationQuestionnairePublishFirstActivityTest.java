/*
 * Drives the survey-creation screens under Robolectric: the list screen opens the title screen,
 * which opens the question-list screen, which opens one question editor per question for a result.
 * Each editor's result is handed back by hand, and publishing is then checked against the body the
 * mock server recorded. The helpers opened and returned share the field asked, so each returned
 * call must follow the opened call for the same editor. The other tests open the question list or
 * the choice editor directly to check its refusals: no questions, a repeated question, an empty or
 * repeated option, and an option past a hundred characters.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a survey: its name, then its questions one by one, then publishing it. */
public class OrganizationQuestionnairePublishFirstActivityTest extends OrgsTest {

    @Test
    public void aManagerCreatesASurveyWithAChoiceAndAQuestionToAnswerInWords() throws Exception {
        signIn("2", "Zhang");
        // The list request gets an empty list, so the screen shows no rows. Only the create answer
        // matters to publishing.
        answer("webapp/org/qa/list/", "{\"success\":true,\"entity\":{\"data\":[]}}");
        answer("webapp/org/qa/create", "{\"success\":true,\"entity\":{\"orgId\":21}}");
        // The organization id 21 given here comes back as "id" in the sent body and as the "Id"
        // extra of the screen opened after publishing.
        Activity list = open(new Intent(context(), OrganizationQuestionnaireListActivity.class).putExtra("Id", 21));
        list.findViewById(R.id.all_column).performClick();
        Activity first = open(nextStarted(list));
        first.findViewById(R.id.tv_questionnaire_build).performClick();
        // The build click with an empty title is refused by a toast and starts nothing, so the
        // nextStarted at 38 gets the screen from the second click.
        assertEquals("请输入问卷名称", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.ed_questionnaire_title)).setText("会员满意度调查");
        ((EditText) first.findViewById(R.id.ed_questionnaire_instructions)).setText("请如实填写");
        first.findViewById(R.id.tv_questionnaire_build).performClick();
        Activity second = open(nextStarted(first));

        second.findViewById(R.id.tv_questionnaire_add).performClick();
        // The dialog entry picks the question kind, and the single-choice entry opens the choice
        // editor.
        clickInDialog("单选题");
        Activity choice = opened(second);
        ((EditText) choice.findViewById(R.id.id_editor_detail)).setText("服务满意吗");
        // The option container starts with two rows, children 0 and 1.
        ViewGroup options = choice.findViewById(R.id.ll_add);
        ((EditText) options.getChildAt(0).findViewById(R.id.ed_optains)).setText("满意");
        ((EditText) options.getChildAt(1).findViewById(R.id.ed_optains)).setText("其他");
        options.getChildAt(1).findViewById(R.id.function).performClick();
        clickInDialog("可填写（必填）");
        // This switch makes the question required, so it sends must true. The blank question, left
        // alone, sends must false.
        choice.findViewById(R.id.slidebutton2).performClick();
        choice.findViewById(R.id.tv_vote).performClick();
        returned(second, choice);

        second.findViewById(R.id.tv_questionnaire_add).performClick();
        clickInDialog("填空题");
        Activity blank = opened(second);
        ((EditText) blank.findViewById(R.id.id_editor_detail)).setText("建议");
        blank.findViewById(R.id.tv_vote).performClick();
        returned(second, blank);
        RecyclerView questions = second.findViewById(R.id.recycleview);
        // Rows are numbered in the order the questions were added. The message lists the rows'
        // texts so that a failure shows them.
        assertTrue(texts(laidOut(questions)), texts(questions).contains("1.服务满意吗") && texts(questions).contains("2.建议"));

        second.findViewById(R.id.ll_fabu).performClick();
        // The answer dispatcher adds the request line and the body together, so the request's
        // index in requests picks its body.
        String sent = bodies.get(requests.indexOf(waitForRequest("webapp/org/qa/create")));
        assertTrue(sent, sent.startsWith("{\"id\":21,\"userId\":2,\"type\":\"QA\",\"endTime\":\"") && sent.contains("\"name\":\"会员满意度调查\""));
        assertTrue(sent, sent.contains("{\"must\":true,\"questionType\":\"SINGLE\",\"content\":\"服务满意吗\",\"optionList\":"
                + "[{\"content\":\"满意\",\"customized\":false,\"must\":false},{\"content\":\"其他\",\"customized\":true,\"must\":true}]}"));
        assertTrue(sent, sent.contains("{\"must\":false,\"questionType\":\"QA\",\"content\":\"建议\"}"));
        // Each question editor was removed from the plain start queue by opened, so this returns
        // the screen started by publishing.
        assertEquals(21, nextStarted(second).getIntExtra("Id", 0));
    }

    @Test
    public void questionsAreEditedMovedAndMayNotRepeat() throws Exception {
        signIn("2", "Zhang");
        // Opens the question list directly, with the extras the title screen would pass.
        Activity second = open(new Intent(context(), OrganizationQuestionnairePublishSecondActivity.class)
                .putExtra("title", "调查").putExtra("instructions", "说明").putExtra("Id", 21));
        second.findViewById(R.id.ll_fabu).performClick();
        // Publishing with no questions is refused before any request.
        assertEquals("请添加题目", ShadowToast.getTextOfLatestToast());
        for (String question : new String[]{"建议", "意见"}) {
            second.findViewById(R.id.tv_questionnaire_add).performClick();
            clickInDialog("填空题");
            Activity blank = opened(second);
            ((EditText) blank.findViewById(R.id.id_editor_detail)).setText(question);
            blank.findViewById(R.id.tv_vote).performClick();
            returned(second, blank);
        }
        RecyclerView questions = second.findViewById(R.id.recycleview);
        // The move-down button on the first row swaps it with the second, and the rows are
        // renumbered, so the second question becomes 1.
        laidOut(questions).getChildAt(0).findViewById(R.id.ll_xiayi).performClick();
        assertTrue(texts(laidOut(questions)), texts(questions).indexOf("1.意见") < texts(questions).indexOf("2.建议"));

        questions.getChildAt(0).findViewById(R.id.ll_bianji).performClick();
        Activity edit = opened(second);
        assertEquals("意见", ((EditText) edit.findViewById(R.id.id_editor_detail)).getText().toString());
        ((EditText) edit.findViewById(R.id.id_editor_detail)).setText("建议");
        edit.findViewById(R.id.tv_vote).performClick();
        returned(second, edit);
        second.findViewById(R.id.ll_fabu).performClick();
        // After the edit both questions have the same text, so publishing is refused and no create
        // call is recorded.
        assertEquals("问卷题目不能重复", ShadowToast.getTextOfLatestToast());
        assertFalse(requests.toString().contains("qa/create"));
    }

    @Test
    public void aChoiceNeedsDistinctOptionsAndCanSwitchToMultiple() throws Exception {
        // With isMultiple false the editor starts as single choice.
        Activity choice = open(new Intent(context(), OrganizationQuestionnaireSelectPublishActivity.class).putExtra("isMultiple", false));
        ((EditText) choice.findViewById(R.id.id_editor_detail)).setText("想要的活动");
        ViewGroup options = choice.findViewById(R.id.ll_add);
        ((EditText) options.getChildAt(0).findViewById(R.id.ed_optains)).setText("讲座");
        choice.findViewById(R.id.tv_vote).performClick();
        // One option is filled and the second row is empty, so the editor refuses.
        assertEquals("请完善问卷选项", ShadowToast.getTextOfLatestToast());
        ((EditText) options.getChildAt(1).findViewById(R.id.ed_optains)).setText("讲座");
        choice.findViewById(R.id.tv_vote).performClick();
        // Two equal options are refused, even though both are filled.
        assertEquals("选项内容不能重复", ShadowToast.getTextOfLatestToast());

        // The add row appends a third option at index 2.
        choice.findViewById(R.id.rl_add_optains).performClick();
        ((EditText) options.getChildAt(1).findViewById(R.id.ed_optains)).setText("参观");
        ((EditText) options.getChildAt(2).findViewById(R.id.ed_optains)).setText("聚餐");
        // This switch turns the question to multiple choice, so the result carries questionType
        // MULTIPLE.
        choice.findViewById(R.id.slidebutton1).performClick();
        choice.findViewById(R.id.tv_vote).performClick();
        // On success the editor finishes with result code 1000 and returns the question as JSON in
        // the questionListEntityList extra.
        assertEquals(1000, shadowOf(choice).getResultCode());
        String question = shadowOf(choice).getResultIntent().getStringExtra("questionListEntityList");
        assertTrue(question, question.contains("\"questionType\":\"MULTIPLE\"") && question.contains("{\"content\":\"聚餐\""));
    }

    @Test
    public void anOptionPastAHundredCharactersIsCutBackAtTheCursor() throws Exception {
        Activity choice = open(new Intent(context(), OrganizationQuestionnaireSelectPublishActivity.class).putExtra("isMultiple", false));
        EditText option = ((ViewGroup) choice.findViewById(R.id.ll_add)).getChildAt(0).findViewById(R.id.ed_optains);
        option.setText("字".repeat(99));
        option.setSelection(99);
        option.getText().insert(99, "讲座活动");
        // Inserting 4 characters after 99 would give 103. The text past 100 is cut back at the
        // cursor, so only the first inserted character stays: 99 + 1 = 100.
        assertEquals("字".repeat(99) + "讲", option.getText().toString());
    }

    /** The question screen the survey screen has just opened for its result. */
    private ShadowActivity.IntentForResult asked;

    private Activity opened(Activity caller) throws Exception {
        // The editor is started for a result. Its request is kept in asked so that returned can
        // answer the same intent.
        asked = shadowOf(caller).getNextStartedActivityForResult();
        // The same start is also queued as a plain start. Draining it here keeps later nextStarted
        // calls from returning the editor.
        shadowOf(caller).getNextStartedActivity();
        return open(asked.intent);
    }

    /** Hands the finished question screen's result back to the survey screen. */
    private void returned(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        // The caller receives the editor's own result code and intent, as the system would deliver
        // them.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }
}
