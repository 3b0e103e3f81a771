/*
 * Tests a paid consult chat with an expert, where messages are delivered to and read back from the
 * IM client within the test. openConsult signs the user in, answers the question lookup for order
 * 100 with a pay time, and waits for the two-day countdown to tick. Ending a consult runs through
 * text messages whose extra carries the order id and an endState; these lead to the rating dialog
 * that posts addHjcomment. Other tests cover a consult older than two days, the recorded-message
 * page of a finished consult, and picture sizing when a record row is rebound.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Utils.DBManager;
import com.selrevo.Utils.Utils;
import com.selrevo.expert.Adapter.ManYouChatAdapter;
import com.selrevo.expert.Bean.ExpertQuestionChatBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paid expert consult: asking, ending it by agreement, rating the expert, and its recorded messages. */
public class ExpertChatActivityTest extends AppTest {

    @Test
    public void theUserEndsTheConsultTheExpertAgreesAndTheUserRatesIt() {
        // The pay time is now, so the two days have not run out.
        ExpertChatActivity chat = openConsult(0, Utils.timestampToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("Is the valve rated for steam?");
        chat.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> history().size() == 1);
        // A sent message carries the order id and endState 0 in its extra.
        assertEquals("{\"orderid\":100,\"endState\":0}", history().get(0).getContent().getExtra());
        ListView list = chat.findViewById(R.id.lv_chatfragment_chatlist);
        waitUntil(() -> findText(list, "Is the valve rated for steam?") != null);

        // Runs pending main-looper work so the send has settled before the consult is ended.
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.lly_consult_over).performClick();
        clickInDialog("结束咨询");
        waitUntil(() -> history().size() == 2);
        // history is newest first, so index 0 is the end request just sent.
        assertEquals("[用户发起结束]", ((TextMessage) history().get(0).getContent()).getContent());

        // The expert's agreement arrives with endState 4 and brings up the rating dialog and the
        // comment_now button.
        expertSends("[行家同意结束]", 4);
        waitUntil(() -> findText(dialog().getWindow().getDecorView(), "请您对本次问题的解答评价") != null);
        assertNotNull(findText(list, "[行家同意结束]"));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.comment_now).getVisibility());
        View rating = dialog().findViewById(R.id.mratingbar);
        // The rating bar gets a 500-pixel width and a touch released at x 350, which it turns into
        // the stars=4.0 checked below.
        rating.layout(0, 0, 500, 100);
        rating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 350, 50, 0));
        ((EditText) dialog().findViewById(R.id.evaluate_content)).setText("clear answer");
        answer("addHjcomment", "{\"success\":true}");
        dialog().findViewById(R.id.btn_submit).performClick();

        String comment = waitForRequest("addHjcomment");
        // questionid 55 and expert 12 come from the getQuestionidByOrderid reply, and the space in
        // the comment is sent as %20.
        assertTrue(comment, comment.contains("questionid=55") && comment.contains("userid=7") && comment.contains("hangjiaUserid=12")
                && comment.contains("stars=4.0") && comment.contains("comment=clear%20answer"));
        waitUntil(chat::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRatingNeedsWordsAndStarsAndAnExpertsEndRequestIsAgreedTo() {
        ExpertChatActivity chat = openConsult(0, Utils.timestampToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        answer("ChangeQuestionState", "{\"success\":true}");

        // endState 2 marks the expert's own end request, which shows a dialog to agree.
        expertSends("[行家发起结束]", 2);
        waitUntil(() -> findText(dialog().getWindow().getDecorView(), "行家发起 [结束咨询] 请求") != null);
        clickInDialog("同意");
        // Agreeing sets the question state with isover=3 and sends the user's agreement as a
        // message.
        assertTrue(waitForRequest("ChangeQuestionState").contains("isover=3"));
        waitUntil(() -> history().size() == 1 && "[用户同意结束]".equals(((TextMessage) history().get(0).getContent()).getContent()));

        waitUntil(() -> findText(dialog().getWindow().getDecorView(), "请您对本次问题的解答评价") != null);
        // Submitting with no words, and then with words but no stars, gives two different toasts
        // and no comment request.
        dialog().findViewById(R.id.btn_submit).performClick();
        assertEquals("请您对行家的回复做个评价吧", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.evaluate_content)).setText("fine");
        dialog().findViewById(R.id.btn_submit).performClick();
        assertEquals("我们非常看重您对问题的满意度，请为我们的服务做星级评判", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.stream().noneMatch(line -> line.contains("addHjcomment")));
    }

    @Test
    public void aConsultPastItsTwoDaysCloses() {
        // 49 hours back is one hour past the 48-hour limit, so the screen closes as soon as it
        // opens.
        ExpertChatActivity chat = openConsult(0, Utils.timestampToDate(System.currentTimeMillis() - 49 * 3600_000L, "yyyy-MM-dd HH:mm:ss"));

        assertTrue(chat.isFinishing());
        assertEquals("已超过咨询时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFinishedConsultShowsItsRecordedMessages() {
        // isconsultover 4 is at least 3, so openConsult skips the countdown wait, and the input
        // bar is hidden.
        ExpertChatActivity chat = openConsult(4, "2024-05-01 10:00:00");
        assertEquals(View.GONE, chat.findViewById(R.id.rl_bottom).getVisibility());
        // One recorded text message whose content is itself a JSON string holding the text and the
        // sender.
        answer("getmsglistpageByOrderid", "{\"success\":true,\"entity\":[{\"id\":1,\"fromUserId\":\"dr_li\",\"objectName\":\"RC:TxtMsg\","
                + "\"content\":\"{\\\"content\\\":\\\"Yes, up to 180C\\\",\\\"user\\\":{\\\"portrait\\\":\\\"d.png\\\",\\\"name\\\":\\\"Dr Li\\\"}}\","
                + "\"msgTimestamp\":\"1714528800000\"}]}");

        chat.findViewById(R.id.ManYouXiaoXi).performClick();

        Intent record = nextStarted(chat);
        assertEquals(ExpertManYouActivity.class.getName(), record.getComponent().getClassName());
        ExpertManYouActivity page = Robolectric.buildActivity(ExpertManYouActivity.class, record).setup().get();
        // bodies can lag behind requests, so the test waits until a body exists at the request's
        // index.
        int index = requests.indexOf(waitForRequest("getmsglistpageByOrderid"));
        waitUntil(() -> bodies.size() > index);
        String query = bodies.get(index);
        assertTrue(query, query.contains("channelType=PERSON") && query.contains("orderid=100") && query.contains("page=1"));
        RecyclerView rows = page.findViewById(R.id.ManYouRv);
        // Measure and layout are redone on each poll because the rows arrive with the reply and
        // the RecyclerView only creates children during layout.
        waitUntil(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            return findText(rows, "Yes, up to 180C") != null;
        });
    }

    @Test
    public void aRecordedPictureBoundToARowThatShowedAVideoHasThePictureSize() throws Exception {
        // A 200 by 100 PNG, base64-encoded, becomes the video row's frame.
        java.awt.image.BufferedImage frame = new java.awt.image.BufferedImage(200, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(frame, "png", png);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ManYouChatAdapter adapter = new ManYouChatAdapter(activity, new ArrayList<>(Arrays.asList(
                receivedPicture("Video", android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP)),
                receivedPicture("Image", ""))));
        // One view-type-4 holder is bound first to the video row and then to the picture row, as a
        // recycled row would be.
        BaseViewHolder row = adapter.createViewHolder(new android.widget.FrameLayout(activity), 4);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);

        ViewGroup.LayoutParams size = row.getView(R.id.tv_chat_receive_pic).getLayoutParams();
        // The picture row with no base64 must end up 120 dp square, not keep a size taken from the
        // earlier video frame.
        int side = Math.round(120 * activity.getResources().getDisplayMetrics().density);
        assertEquals(side, size.width);
        assertEquals(side, size.height);
    }

    /**
     * Builds a received type-4 row that comes from the app, with the given file type and base64, a
     * duration of 5 and empty content and local path.
     */
    private static ExpertQuestionChatBean.EntityBean.AnserListBean receivedPicture(String fileType, String base64) {
        ExpertQuestionChatBean.EntityBean.AnserListBean row = new ExpertQuestionChatBean.EntityBean.AnserListBean(4);
        row.setFileType(fileType);
        row.setComeType("App");
        row.setBase64(base64);
        row.setDuration("5");
        row.setSendLocalPicPath("");
        row.setContent("");
        return row;
    }

    /** Alice (user 7) opens her consult, order 100, with the expert dr_li (user 12), paid at paytime. */
    private ExpertChatActivity openConsult(int isconsultover, String paytime) {
        signIn("7", "alice");
        // Adds user 7 to the local database.
        DBManager.getInstance(context()).addUser(7, "alice", "alice", "", "", "");
        // Question 55 for order 100, paid at paytime, with the expert as user 12 and the asker as
        // user 7.
        answer("getQuestionidByOrderid", "{\"success\":true,\"entity\":{\"id\":55,\"paytime\":\"" + paytime + "\","
                + "\"saveuserid\":12,\"senduserid\":7,\"edusaveuserlist\":[{\"userName\":\"dr_li\"}],"
                + "\"edusenduserlist\":[{\"userName\":\"alice\"}]}}");
        ExpertChatActivity chat = Robolectric.buildActivity(ExpertChatActivity.class, new Intent().putExtra("targetId", "dr_li")
                .putExtra("name", "Dr Li").putExtra("orderId", 100).putExtra("isconsultover", isconsultover)
                .putExtra("istuikuang", 0)).setup().get();
        // Consults whose isconsultover is 3 or more skip the countdown wait.
        if (isconsultover < 3) {
            // The consult's answer starts its two-day count-down, ticking each second.
            TextView countdown = chat.findViewById(R.id.timeCountdown);
            waitUntil(() -> {
                // Advances the main looper one second per poll until the countdown shows text or
                // an expired consult has finished the screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return countdown.length() > 0 || chat.isFinishing();
            });
        }
        return chat;
    }

    private static void expertSends(String text, int endState) {
        // Delivers an incoming message from dr_li whose extra carries order 100 and the given
        // endState, as the expert's side of the end handshake.
        TextMessage message = TextMessage.obtain(text);
        message.setUserInfo(new UserInfo("dr_li", "Dr Li", Uri.parse("https://app.example/d.png")));
        message.setExtra("{\"orderid\":100,\"endState\":" + endState + "}");
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "dr_li", "dr_li", message);
    }

    /** The consult's messages in the IM stand-in that alice sent, newest first. */
    private static List<Message> history() {
        // A one-slot array lets the callback hand its list out of the anonymous class.
        @SuppressWarnings("unchecked") List<Message>[] found = new List[1];
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "dr_li", null,
                Long.MAX_VALUE, 100, RongCommonDefine.GetMessageDirection.FRONT, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // Drops received messages so that only the ones the user sent remain.
                        messages.removeIf(message -> message.getMessageDirection() != Message.MessageDirection.SEND);
                        found[0] = messages;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // Idling the main looper runs the callback before returning; found[0] stays null if
        // onError is called instead.
        shadowOf(Looper.getMainLooper()).idle();
        return found[0];
    }
}
