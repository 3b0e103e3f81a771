/*
 * Robolectric tests cover a question's two screens: the detail screen, where an expert takes an
 * open question, and the exchange screen, where the two sides send text and pictures until the
 * asker ends it. signInAs stores a user id and the isHangJia flag, which selects the expert or
 * asker view. QUESTION is the shared reply: question 7, asked by user 9, assigned to user 50, with
 * one first message of id 1. exchange() answers it, opens the exchange for Qid 7 and waits for
 * that message to render.
 */
package com.selrevo.expert.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.expert.ExpertTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answering an open question: the expert takes it, then the two sides talk until the asker ends it. */
public class ExpertUnOverQDetailsActivityTest extends ExpertTest {
    /**
     * The tests sign in as 9 (the asker) or as 50 (the expert) to get each side's view. One test
     * strips qimgurls to load a question without pictures.
     */
    private static final String QUESTION = "{\"success\":true,\"entity\":{\"questioninfo\":{\"id\":7,\"isover\":1,\"qtitile\":\"如何报税\","
            + "\"qcontent\":\"个税怎么报\",\"tagbigname\":\"财税\",\"qimgurls\":\"a.jpg\",\"senduserid\":9,\"saveuserid\":50,"
            + "\"tagsmallidslist\":[{\"tagname\":\"个税\"}],\"anserList\":[{\"id\":1,\"type\":0,\"flag\":0,\"content\":\"请问怎么报\"}]}}}";

    /**
     * The flag is committed right after sign-in, before any activity is built, so the screen reads
     * the intended role.
     */
    private static void signInAs(String userId, boolean expert) {
        signIn(userId, "user");
        new LocalStore(context()).LocalEditor().putBoolean("isHangJia", expert).commit();
    }

    private ExpertQusetionExchangeActivity exchange() {
        answer("webapp/getQuestionsListByqustionId", QUESTION);
        ExpertQusetionExchangeActivity activity = Robolectric.buildActivity(ExpertQusetionExchangeActivity.class,
                new Intent().putExtra("Qid", "7")).setup().get();
        waitUntil(() -> texts(layout(activity)).contains("请问怎么报"));
        return activity;
    }

    @Test
    public void anExpertTakesTheQuestionAndGoesToItsExchange() {
        signInAs("50", true);
        answer("webapp/getQuestionsListByqustionId", QUESTION);
        // The first take is answered with success false to reach the failure toast. The reply is
        // swapped for success further down.
        answer("webapp/QuestionJieDan", "{\"success\":false,\"message\":\"\"}");
        ExpertUnOverQDetailsActivity activity = Robolectric.buildActivity(ExpertUnOverQDetailsActivity.class,
                new Intent().putExtra("Qid", "7").putExtra("isOver", "1")).setup().get();
        // The detail request sends userid=0 here, even though user 50 is signed in.
        assertTrue(waitForRequest("getQuestionsListByqustionId").contains("id=7&userid=0"));
        View take = activity.findViewById(R.id.llfoot);
        // The take bar starts hidden and only shows once the reply has arrived for an expert user.
        waitUntil(() -> take.getVisibility() == View.VISIBLE);
        String shown = texts(layout(activity));
        assertTrue(shown.contains("如何报税") && shown.contains("个税怎么报") && shown.contains("财税") && shown.contains("个税"));

        take.performClick();
        // Taking asks for confirmation first, and nothing is sent before it.
        clickInDialog("解答");
        assertTrue(waitForRequest("QuestionJieDan").contains("qid=7&saveuserid=50"));
        waitUntil(() -> "接单失败".equals(toast()));

        answer("webapp/QuestionJieDan", "{\"success\":true,\"message\":\"\"}");
        // idle(0) runs what is still posted from the failed attempt before the second tap.
        idle(0);
        take.performClick();
        clickInDialog("解答");
        // A successful take opens the exchange for the same Qid, toasts, and finishes the detail
        // screen.
        Intent next = nextStarted(activity);
        assertEquals(ExpertQusetionExchangeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("Qid"));
        assertEquals("接单成功", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aQuestionWithoutPicturesOpensForTakingAndExchange() {
        signInAs("50", true);
        // The whole qimgurls field is removed, not emptied. Both screens must still reach their
        // loaded state.
        answer("webapp/getQuestionsListByqustionId", QUESTION.replace("\"qimgurls\":\"a.jpg\",", ""));
        ExpertUnOverQDetailsActivity details = Robolectric.buildActivity(ExpertUnOverQDetailsActivity.class,
                new Intent().putExtra("Qid", "7").putExtra("isOver", "1")).setup().get();
        waitUntil(() -> details.findViewById(R.id.llfoot).getVisibility() == View.VISIBLE);
        ExpertQusetionExchangeActivity exchange = Robolectric.buildActivity(ExpertQusetionExchangeActivity.class,
                new Intent().putExtra("Qid", "7")).setup().get();
        waitUntil(() -> texts(layout(exchange)).contains("请问怎么报"));
    }

    @Test
    public void anAskerCannotTakeAQuestion() {
        // User 9 is the asker and not an expert, so the take bar stays hidden after loading.
        signInAs("9", false);
        answer("webapp/getQuestionsListByqustionId", QUESTION);
        ExpertUnOverQDetailsActivity activity = Robolectric.buildActivity(ExpertUnOverQDetailsActivity.class,
                new Intent().putExtra("Qid", "7")).setup().get();
        waitUntil(() -> texts(layout(activity)).contains("个税怎么报"));
        assertEquals(View.GONE, activity.findViewById(R.id.llfoot).getVisibility());
    }

    @Test
    public void theExpertsTextIsSentThenFetchedAfterTheLastMessage() {
        signInAs("50", true);
        answer("webapp/addanserMessage", "{\"success\":true}");
        // The fetch returns message id 2, which becomes the id the next fetch starts after.
        answer("webapp/getanserMessageBeforeId", "{\"success\":true,\"entity\":{\"anserList\":[{\"id\":2,\"type\":0,\"flag\":1,\"content\":\"先开票\"}]}}");
        ExpertQusetionExchangeActivity activity = exchange();
        // The end button is hidden for the expert. The asker test below expects it visible.
        assertEquals(View.GONE, activity.findViewById(R.id.over_text).getVisibility());

        EditText input = activity.findViewById(R.id.et_sendmessage);
        input.setText("先开票");
        // The send button shows only once the input holds text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_send).getVisibility());
        activity.findViewById(R.id.btn_send).performClick();
        String body = bodyOf("webapp/addanserMessage");
        // The form body carries question 7, sender 50, the URL-encoded text and flag=1.
        assertTrue(body, body.contains("questionid=7&userid=50&type=0&content=%E5%85%88%E5%BC%80%E7%A5%A8&timelength=0&flag=1"));
        // After a send, the screen fetches messages after id 1, the last one in QUESTION.
        assertTrue(waitForRequest("id=1&sort=2").contains("getanserMessageBeforeId?questionid=7"));
        waitUntil(() -> texts(layout(activity)).contains("先开票") && input.getText().length() == 0);

        // Waiting for outstanding answers before clearing keeps earlier requests out of the check
        // below. The 20 s idle then lets a later fetch run, which now starts after id 2.
        waitUntilAnswered();
        requests.clear();
        idle(20000);
        assertTrue(waitForRequest("id=2&sort=2").contains("getanserMessageBeforeId"));
    }

    @Test
    public void aPictureIsSentAsAFileButAnEmptyOneIsRefused() throws Exception {
        signInAs("9", false);
        // Read permission is granted so the album picker can open without a permission prompt.
        shadowOf((android.app.Application) context()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        answer("webapp/addanserMessage", "{\"success\":true}");
        ExpertQusetionExchangeActivity activity = exchange();
        // A 0-byte file and a 4-byte file are picked in turn. 4 bytes is about 0.004 KB, which
        // shows as 0.0KB.
        File empty = new File(context().getCacheDir(), "empty.jpg");
        empty.createNewFile();
        File picture = new File(context().getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3, 4});
        }

        activity.findViewById(R.id.btn_more).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rly_chat_file).getVisibility());
        // idle(0) runs the posts from opening the panel before the image button is tapped.
        idle(0);
        activity.findViewById(R.id.lly_chat_btn_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Both results go back to the same pick request. The empty file only toasts and is not
        // sent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        assertEquals("选择请勿选择空文件", toast());

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String body = bodyOf("webapp/addanserMessage");
        // The body carries the file under its own name, with the album label and the size text.
        assertTrue(body, body.contains("filename=\"picture.jpg\"") && body.contains("相册图片") && body.contains("0.0KB"));
    }

    @Test
    public void theAskerEndsTheQuestionAndIsAskedToRateIt() {
        signInAs("9", false);
        answer("webapp/ChangeQuestionState", "{\"success\":true}");
        ExpertQusetionExchangeActivity activity = exchange();
        TextView end = activity.findViewById(R.id.over_text);
        // The end button is shown to the asker only.
        assertEquals(View.VISIBLE, end.getVisibility());
        end.performClick();
        clickInDialog("结束问题");
        // Ending sends isover=3 with both user ids from QUESTION. The rating dialog follows, and
        // cancelling it finishes the screen.
        assertTrue(waitForRequest("ChangeQuestionState").contains("qid=7&senduid=9&saveuid=50&isover=3"));
        waitUntil(() -> texts(dialog().getWindow().getDecorView()).contains("请您对本次问题的解答评价"));
        clickInDialog("取消");
        assertTrue(activity.isFinishing());
    }
}
