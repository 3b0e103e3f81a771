/*
 * Robolectric tests drive the one-to-one chat screen with target id "bob". Most tests sign in user
 * 7 and set canned server replies through openChatWithBob, then act on views or feed peer messages
 * through the IM client's deliverIncomingMessage. Assertions read the conversation's IM history,
 * the recorded HTTP request lines and bodies, and the texts in the chat list. Those checks are
 * polled with waitUntil rather than made once. Pickers and follow-up pages are exercised by taking
 * the next started intent, then either handing a result back to the chat or building that page
 * from the intent.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.selrevo.AppTest;
import com.selrevo.IM.FileOpenAndDownLoadActivity;
import com.selrevo.IM.Record.ImageAndVideoActivity;
import com.selrevo.expert.Activity.ExpertAppointmentTimeActivity;
import com.selrevo.local.bean.CustomMessage;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Data.DBdata.DBSaveFilePicMessageToLocal;
import com.selrevo.R;
import com.selrevo.Utils.DBManager;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-to-one chat over the IM stand-in: sending, receiving and what the list shows. */
public class ChatActivityTest extends AppTest {

    @Test
    public void aSentTextIsStoredAndShownAndAReplyArrivesInTheOpenChat() {
        ChatActivity activity = openChatWithBob();
        ListView list = activity.findViewById(R.id.lv_chatfragment_chatlist);

        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("hello bob");
        activity.findViewById(R.id.btn_send).performClick();

        // Exactly one history entry is expected, so the click must send the text once, and its
        // content must be the typed text unchanged.
        List<Message> sent = imHistory(Conversation.ConversationType.PRIVATE, "bob");
        assertEquals(1, sent.size());
        assertEquals("hello bob", ((TextMessage) sent.get(0).getContent()).getContent());
        waitUntil(() -> findText(list, "hello bob") != null);
        // The send is also reported to the server, and only the method at the start of the
        // recorded request line is checked.
        assertTrue(waitForRequest("im/message/observer").startsWith("POST"));

        TextMessage reply = TextMessage.obtain("hi alice");
        reply.setUserInfo(new UserInfo("bob", "Bob", Uri.parse("https://app.example/b.png")));
        // The sender id and the conversation id both match the open chat, so the reply belongs in
        // this list and not in another conversation.
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "bob", "bob", reply);

        waitUntil(() -> findText(list, "hi alice") != null);
        // The stored conversation row, keyed by target "bob" and current user "7", is updated in
        // place. There must be one row, whose latest message is the reply rather than the text
        // sent before it.
        List<DBConversationBean15> rows = LitePal.where("targetId =? and currentUserId =?", "bob", "7")
                .find(DBConversationBean15.class);
        assertEquals(1, rows.size());
        assertEquals("hi alice", rows.get(0).getLatestMessage());
    }

    @Test
    public void thePeersReadReceiptMarksTheSentTextRead() {
        ChatActivity activity = openChatWithBob();
        ListView list = activity.findViewById(R.id.lv_chatfragment_chatlist);
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("are you there");
        activity.findViewById(R.id.btn_send).performClick();
        // The unread label must show before any receipt arrives. The receipt then carries the sent
        // message's own sent time, read back from IM history, so it refers to that message.
        waitUntil(() -> findText(list, "未读") != null);

        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "bob", "bob",
                new ReadReceiptMessage(imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getSentTime()));

        waitUntil(() -> findText(list, "已读") != null);
    }

    @Test
    public void aPickedPictureIsUploadedThenSentWithItsServerAddress() throws Exception {
        // Storage permission is granted and the upload reply is set before the chat opens, so the
        // picker path and the upload can both go through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answer("upload/uploadfile", "{\"success\":true,\"entity\":{\"fileUrl\":\"https://files.example/p1.jpg\"}}");
        ChatActivity activity = openChatWithBob();
        File picture = new File(context().getCacheDir(), "p1.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40x30 JPEG is written, so the picked path points at image data that can be
            // decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.findViewById(R.id.btn_more).performClick();
        // Idling the main looper lets the panel opened by the more button finish showing before
        // its image button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.lly_chat_btn_img).performClick();
        // The picker's result is faked. The chat receives RESULT_OK with the picture's path in the
        // select_result list, as if it had been chosen.
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(List.of(picture.getPath()))));

        waitForRequest("POST //upload/uploadfile");
        // A message counts only once its status is SENT. Its media URL must be the fileUrl from
        // the upload reply, not the local path, and exactly one local record must be keyed by that
        // URL.
        waitUntil(() -> !imHistory(Conversation.ConversationType.PRIVATE, "bob").isEmpty() && imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getSentStatus() == Message.SentStatus.SENT);
        assertEquals("https://files.example/p1.jpg", ((ImageMessage) imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getContent()).getMediaUrl().toString());
        assertEquals(1, LitePal.where("netWorkUrl = ?", "https://files.example/p1.jpg").count(DBSaveFilePicMessageToLocal.class));
        waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_chatfragment_chatlist)).findViewById(R.id.tv_chat_send_pic) != null);
    }

    @Test
    public void aPickedVideoIsSentAsAVideoWithItsLength() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answer("upload/uploadfile", "{\"success\":true,\"entity\":{\"fileUrl\":\"https://files.example/clip.mp4\"}}");
        ChatActivity activity = openChatWithBob();
        File clip = new File(context().getCacheDir(), "clip.mp4");
        // The clip holds 64 zero bytes. Only the two shadows below give it a thumbnail frame, at
        // time 50, and a playback length.
        Files.write(clip.toPath(), new byte[64]);
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 50, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        // MediaInfo declares 65,000 ms of playback and no preparation delay. The extra must carry
        // this as "65000", and the list must show 01:05, since 65 s is 1 minute 5 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        activity.findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.lly_chat_btn_img).performClick();
        // The image button serves videos too. The chosen file's type, not the button, decides that
        // the message goes out as a video.
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(List.of(clip.getPath()))));

        waitUntil(() -> !imHistory(Conversation.ConversationType.PRIVATE, "bob").isEmpty() && imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getSentStatus() == Message.SentStatus.SENT);
        String extra = imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getContent().getExtra();
        assertTrue(extra, extra.contains("\"fileType\":\"Video\"") && extra.contains("\"duration\":\"65000\""));
        ListView list = activity.findViewById(R.id.lv_chatfragment_chatlist);
        waitUntil(() -> findText(list, "01:05") != null);
    }

    @Test
    public void aPickedFileIsUploadedThenSentWithItsServerAddress() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answer("upload/uploadfile", "{\"success\":true,\"entity\":{\"fileUrl\":\"https://files.example/specs.pdf\"}}");
        ChatActivity activity = openChatWithBob();
        File specs = new File(context().getCacheDir(), "specs.pdf");
        // The content is a short marker, so the upload body can later be searched for it.
        Files.write(specs.toPath(), "%PDF-1.4".getBytes());
        activity.findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.lly_chat_btn_file).performClick();
        Intent pick = nextStarted(activity);
        // The file button must ask the system for content with ACTION_GET_CONTENT. The chosen file
        // comes back as the result's data URI, not in select_result.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(specs)));

        assertTrue(bodyOf("upload/uploadfile").contains("%PDF-1.4"));
        waitUntil(() -> !imHistory(Conversation.ConversationType.PRIVATE, "bob").isEmpty() && imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getSentStatus() == Message.SentStatus.SENT);
        // As with pictures, the sent FileMessage carries the server URL from the upload reply, and
        // the list shows the file's name.
        assertEquals("https://files.example/specs.pdf", ((FileMessage) imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getContent()).getFileUrl().toString());
        ListView list = activity.findViewById(R.id.lv_chatfragment_chatlist);
        waitUntil(() -> findText(list, "specs.pdf") != null);
    }

    @Test
    public void aPurchaseRequestIsAcceptedThenOpensItsEvaluationAndTheAcceptanceNoticeStaysOutOfTheChat() {
        // Request 31 starts with isAccept and sellerIsEvaluate both "0". The test then waits for
        // the accept/reject row to become visible before it accepts.
        answer("wantbuy/31", "{\"success\":true,\"entity\":{\"isAccept\":\"0\",\"sellerIsEvaluate\":\"0\"}}");
        answer("wantbuy/isaccept", "{\"success\":true}");
        ChatActivity activity = openChatWithBob();
        ListView list = activity.findViewById(R.id.lv_chatfragment_chatlist);
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "bob", "bob", purchase("buy"));
        waitUntil(() -> findText(list, "Steel pipe") != null && findText(list, "by Friday") != null
                && list.findViewById(R.id.ll_pos_neg).getVisibility() == View.VISIBLE);

        // Accepting posts isAccept=2 with wantBuyId=31. Afterwards the accepted text and an
        // evaluation entry appear, and that entry opens the evaluation page for the same request
        // id.
        list.findViewById(R.id.btn_pos).performClick();

        String accepted = bodyOf("wantbuy/isaccept");
        assertTrue(accepted, accepted.contains("isAccept=2") && accepted.contains("wantBuyId=31"));
        assertNotNull(findText(list, "已接受求购申请"));
        list.findViewById(R.id.evaluation).performClick();
        Intent evaluate = nextStarted(activity);
        assertEquals(WriteEvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("31", evaluate.getStringExtra("wantBuyId"));

        // An "accept" notice for the same request is delivered next. A fresh chat instance then
        // lists one item only, the earlier "buy" request, so the notice gets no row of its own.
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "bob", "bob", purchase("accept"));
        ChatActivity reopened = Robolectric.buildActivity(ChatActivity.class,
                new Intent(context(), ChatActivity.class).putExtra("targetId", "bob")).setup().get();
        assertEquals(1, ((ListView) reopened.findViewById(R.id.lv_chatfragment_chatlist)).getAdapter().getCount());
    }

    /**
     * Builds a purchase custom message whose JSON extra has the fixed fields of request 31. The
     * sence value selects between the request ("buy") and the acceptance notice ("accept") used
     * above.
     */
    private static CustomMessage purchase(String sence) {
        CustomMessage request = new CustomMessage();
        request.setExtra("{\"sence\":\"" + sence + "\",\"wantBuyId\":\"31\",\"buyerImgPath\":\"b.png\",\"buyerNickName\":\"Bob\","
                + "\"shopProductName\":\"Steel pipe\",\"wantBuyNum\":\"20\",\"remark\":\"by Friday\"}");
        return request;
    }

    @Test
    public void aReceivedImageOpensTheViewerWhichSavesItFromTheServer() {
        ChatActivity activity = openChatWithBob();
        ListView list = activity.findViewById(R.id.lv_chatfragment_chatlist);
        // The image has no local or thumbnail URI. Its media URL points at the mock server, so the
        // viewer's later download shows up there as a GET.
        ImageMessage image = ImageMessage.obtain(null, null);
        image.setMediaUrl(Uri.parse(server.url("/files/photo.jpg").toString()));
        image.setExtra("{\"sence\":\"chat\",\"companyId\":0,\"orgName\":\"\",\"orgId\":0,\"comeType\":\"App\","
                + "\"base64\":\"\",\"fileType\":\"Image\",\"duration\":\"0\",\"bigPicLength\":\"4\",\"sendLocalPicPath\":\"\"}");
        image.setUserInfo(new UserInfo("bob", "Bob", Uri.parse("https://app.example/b.png")));
        answer("files/photo.jpg", "jpeg");
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "bob", "bob", image);
        // The receive-picture view appears only after the incoming image has been added to the
        // list.
        waitUntil(() -> list.findViewById(R.id.tv_chat_receive_pic) != null);

        list.findViewById(R.id.tv_chat_receive_pic).performClick();

        Intent viewer = nextStarted(activity);
        assertEquals(ImageAndVideoActivity.class.getName(), viewer.getComponent().getClassName());
        ImageAndVideoActivity page = Robolectric.buildActivity(ImageAndVideoActivity.class, viewer).setup().get();
        // Saving from the viewer must fetch the image from its media URL, and the test ends once
        // that GET is recorded.
        page.findViewById(R.id.DownloadImage).performClick();
        waitForRequest("GET /files/photo.jpg");
    }

    @Test
    public void aReceivedFileIsDownloadedThenOpened() throws Exception {
        ChatActivity activity = openChatWithBob();
        ListView list = activity.findViewById(R.id.lv_chatfragment_chatlist);
        File local = new File(context().getCacheDir(), "report.pdf");
        // Four bytes are written ("%PDF"), which matches the fileSize of 4 that the chat must pass
        // to the download page.
        Files.write(local.toPath(), "%PDF".getBytes());
        FileMessage file = FileMessage.obtain(Uri.fromFile(local));
        file.setMediaUrl(Uri.parse(server.url("/files/report.pdf").toString()));
        file.setUserInfo(new UserInfo("bob", "Bob", Uri.parse("https://app.example/b.png")));
        answer("files/report.pdf", "%PDF");
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "bob", "bob", file);
        waitUntil(() -> findText(list, "report.pdf") != null);

        list.findViewById(R.id.rl_chat_receive).performClick();

        Intent next = nextStarted(activity);
        assertEquals(FileOpenAndDownLoadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4L, next.getLongExtra("fileSize", 0));
        FileOpenAndDownLoadActivity page = Robolectric.buildActivity(FileOpenAndDownLoadActivity.class, next).setup().get();
        // Tapping the progress ring starts the download. Once the server has answered, the open
        // button is visible, and opening starts an ACTION_VIEW intent.
        page.findViewById(R.id.RoundProgressbar).performClick();
        waitUntilAnswered();
        assertEquals(View.VISIBLE, page.findViewById(R.id.openFile).getVisibility());
        page.findViewById(R.id.openFile).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(page).getAction());
    }

    @Test
    public void aPendingEvaluationShowsAboveTheChatAndOpensTheEvaluation() {
        // The evaluation query returns one pending deal (request 12, product "Steel", quantity 3),
        // and the banner above the chat must show it.
        ChatActivity activity = openChatWithBob("[{\"shopProductName\":\"Steel\",\"wantBuyNum\":3,"
                + "\"wantBuyId\":12,\"productImgPath\":\"p.png\"}]");
        View banner = activity.findViewById(R.id.shopServiceBanner);
        // The banner is laid out by hand before its product line is searched.
        waitUntil(() -> banner.getVisibility() == View.VISIBLE && findText(laidOut(banner), "产品名称：Steel") != null);

        banner.findViewById(R.id.button).performClick();

        Intent next = nextStarted(activity);
        assertEquals(WriteEvaluationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("wantBuyId"));
        assertEquals("Steel", next.getStringExtra("name"));
        WriteEvaluationActivity evaluation = Robolectric.buildActivity(WriteEvaluationActivity.class, next).setup().get();
        // Submitting before any rating is chosen must send nothing, checked as no recorded request
        // line naming company/evaluate.
        evaluation.findViewById(R.id.button).performClick();
        assertTrue(requests.stream().noneMatch(line -> line.contains("company/evaluate")));

        answer("webapp/company/evaluate", "{\"success\":true}");
        // With the fourth rating icon and the second radio button chosen, the form carries
        // evaluateLevel=4 and isRecommend=1. The finished page returns wantBuyId 12 to its caller.
        evaluation.findViewById(R.id.iv4).performClick();
        ((RadioButton) evaluation.findViewById(R.id.radioButton2)).setChecked(true);
        evaluation.findViewById(R.id.button).performClick();
        waitUntil(evaluation::isFinishing);
        String body = bodyOf("company/evaluate");
        assertTrue(body, body.contains("isRecommend=1") && body.contains("wantBuyId=12") && body.contains("evaluateLevel=4"));
        assertEquals("12", shadowOf(evaluation).getResultIntent().getStringExtra("wantBuyId"));
    }

    @Test
    public void bookingAnExpertOpensTheTimePageOrSaysItIsBooked() {
        ChatActivity activity = openChatWithBob();
        ListView list = activity.findViewById(R.id.lv_chatfragment_chatlist);
        TextMessage offer = TextMessage.obtain("book a time");
        // ZiXunState "3" with prepayId "55" makes this text show a book-time button. The prepayId
        // is passed on to the appointment page.
        offer.setExtra("{\"ZiXunState\":\"3\",\"prepayId\":\"55\"}");
        offer.setUserInfo(new UserInfo("bob", "Bob", Uri.parse("https://app.example/b.png")));
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "bob", "bob", offer);
        waitUntil(() -> list.findViewById(R.id.bookTime) != null);

        answer("front/addSubscribe", "{\"success\":true,\"entity\":{\"order\":1}}");
        list.findViewById(R.id.bookTime).performClick();
        Intent next = nextStarted(activity);
        assertEquals(ExpertAppointmentTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("55", next.getStringExtra("prepayId"));
        ExpertAppointmentTimeActivity appointment = Robolectric.buildActivity(ExpertAppointmentTimeActivity.class, next).setup().get();
        ((EditText) appointment.findViewById(R.id.subscribePeople)).setText("Alice");
        appointment.findViewById(R.id.submit).performClick();
        // Submitting with only the name filled is rejected, and the toast asks for name, phone and
        // time.
        assertEquals("请填写预约人、联系电话和预约时间", ShadowToast.getTextOfLatestToast());
        ((EditText) appointment.findViewById(R.id.subscribePhone)).setText("13900000007");
        // The date dialog opens first. After its positive button and an idle of the main looper,
        // the time dialog takes its place, which is why dialog() is read again for each one.
        appointment.findViewById(R.id.subscribeTime).performClick();
        ((DatePickerDialog) dialog()).updateDate(2030, 0, 15);
        ((DatePickerDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) dialog()).updateTime(9, 30);
        ((TimePickerDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        appointment.findViewById(R.id.submit).performClick();
        waitUntil(() -> bodies.stream().anyMatch(body -> body.contains("subscribePeople=Alice")));
        String form = bodies.stream().filter(body -> body.contains("subscribePeople=Alice")).findFirst().get();
        // The form sends the prepayId as orderId, and the chosen date and time are form-encoded,
        // with %20 for the space and %3A for the colon.
        assertTrue(form, form.contains("orderId=55") && form.contains("subscribe_time=2030-01-15%2009%3A30"));
        waitUntil(() -> findText(dialog().getWindow().getDecorView(), "此订单已经完成预约") != null);
        // The shown dialog is kept so the next check can tell a newly shown dialog from this one.
        Dialog formBooked = dialog();

        // With a failing reply, a second tap must open a different dialog with different text.
        answer("front/addSubscribe", "{\"success\":false}");
        list.findViewById(R.id.bookTime).performClick();
        waitUntil(() -> dialog() != formBooked && findText(dialog().getWindow().getDecorView(), "您已预约成功") != null);
    }

    @Test
    public void anExpertOfferWithoutSenderInfoIsShown() {
        ChatActivity activity = openChatWithBob();
        ListView list = activity.findViewById(R.id.lv_chatfragment_chatlist);
        TextMessage offer = TextMessage.obtain("book a time");
        offer.setExtra("{\"ZiXunState\":\"3\",\"prepayId\":\"55\"}");
        // Unlike the test above, the offer carries no user info, yet the book-time button must
        // still appear.
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "bob", "bob", offer);
        waitUntil(() -> list.findViewById(R.id.bookTime) != null);
    }

    @Test
    public void aGoodsLinkIsSentAsACardThatOpensTheGoods() {
        signIn("7", "alice");
        // This test opens the chat itself because it needs extra intent fields: inType 2 with
        // typeId 5, plus a course name and image that describe the goods to link.
        DBManager.getInstance(context()).addUser(7, "alice", "alice", "", "", "");
        answer("need/evaluate", "{\"success\":true,\"entity\":[]}");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, new Intent(context(), ChatActivity.class)
                .putExtra("targetId", "bob").putExtra("inType", 2).putExtra("typeId", 5)
                .putExtra("courseName", "Welding kit").putExtra("img", "k.png")).setup().get();
        ListView list = activity.findViewById(R.id.lv_chatfragment_chatlist);
        // In this goods mode the chat-record button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.chat_record).getVisibility());

        activity.findViewById(R.id.send_url).performClick();

        waitUntil(() -> findText(list, "Welding kit") != null);
        // The card is sent with a fixed extra. Tapping it opens the goods page, with typeId 5
        // passed on as goodId "5".
        assertEquals("{\"orderid\":0,\"type\":\"scapp\"}", imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getContent().getExtra());
        list.findViewById(R.id.ll_course).performClick();
        Intent next = nextStarted(activity);
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("goodId"));
    }

    @Test
    public void aShortRecordingIsDroppedAndOneHeldForTwoSecondsIsSentAsVoice() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity activity = openChatWithBob();
        ListView list = activity.findViewById(R.id.lv_chatfragment_chatlist);
        activity.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = activity.findViewById(R.id.btn_press_to_speak);

        // A long click starts recording. Releasing at once shows the too-short text in the dialog,
        // and nothing is sent.
        speak.performLongClick();
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertNotNull(findText(dialog().getWindow().getDecorView(), "说话时间太短"));

        speak.performLongClick();
        assertTrue(dialog().isShowing());
        // The button is held for 2100 ms of real time, just over two seconds, before release.
        Thread.sleep(2100);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));

        waitUntil(() -> !imHistory(Conversation.ConversationType.PRIVATE, "bob").isEmpty());
        assertEquals(1, imHistory(Conversation.ConversationType.PRIVATE, "bob").size());
        // Only one message exists, so the short attempt was dropped. The voice's duration in
        // seconds is at least 2, and the list shows it followed by a double quote, for example 2".
        int seconds = ((VoiceMessage) imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getContent()).getDuration();
        assertTrue(seconds >= 2);
        waitUntil(() -> findText(list, seconds + "\"") != null);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void aUserWithoutAnImRecordIsSentToSignIn() {
        // User 8 is signed in but never added through DBManager, unlike user 7 elsewhere. The chat
        // finishes at once and starts the sign-in page.
        signIn("8", "carol");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent(context(), ChatActivity.class).putExtra("targetId", "bob")).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** Alice (user 7, IM id alice) opens the chat with bob, whom the server knows as Bob. */
    private ChatActivity openChatWithBob() {
        return openChatWithBob("[]");
    }

    /** The same, with these deals waiting for alice's evaluation. */
    private ChatActivity openChatWithBob(String evaluations) {
        // The signed-in user must also exist in DBManager; otherwise the chat sends the user to
        // sign in, as the user 8 test shows.
        signIn("7", "alice");
        DBManager.getInstance(context()).addUser(7, "alice", "alice", "", "", "");
        // The peer lookup and the evaluation query are answered before the activity starts.
        // Waiting for need/evaluate means the chat's startup loading has reached the server before
        // any test acts.
        answer("webapp/queryUserByUserName", "{\"success\":true,\"entity\":{\"userId\":9,\"showName\":\"Bob\",\"picImg\":\"b.png\"}}");
        answer("need/evaluate", "{\"success\":true,\"entity\":" + evaluations + "}");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent(context(), ChatActivity.class).putExtra("targetId", "bob")).setup().get();
        waitForRequest("need/evaluate");
        return activity;
    }

    /** Lays the view out on a phone-sized screen, as a frame would (a pager makes its pages then). */
    private static View laidOut(View view) {
        // The width is exactly 480 px and the height at most 800 px. The layout then uses the
        // measured height, so the view is only as tall as its content needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        return view;
    }

    @Test
    public void aReceivedVoiceMessageArrivesInTheOpenChat() {
        ChatActivity activity = openChatWithBob();
        // The duration is 3 seconds, and the list renders it as 3 followed by a double quote.
        VoiceMessage voice = VoiceMessage.obtain(Uri.parse("https://files.example/v.amr"), 3);
        voice.setUserInfo(new UserInfo("bob", "Bob", Uri.parse("https://app.example/b.png")));
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "bob", "bob", voice);
        waitUntil(() -> findText(activity.findViewById(R.id.lv_chatfragment_chatlist), "3\"") != null);
    }
}
