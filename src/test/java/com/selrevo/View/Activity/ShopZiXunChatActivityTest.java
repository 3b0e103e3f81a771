/*
 * Tests the company consult chat and the screens around it, through the IM client, LitePal-stored
 * conversations and canned HTTP replies. Most tests begin with consult, which signs in, records
 * the user locally and opens the chat with owner u7 for company 5 once the owner's name has
 * loaded. Incoming messages are delivered through the client as if from u7 or a visitor. Each flow
 * is driven by taps and by building the screen from the intent the previous screen started:
 * sending, picture upload, the company's membership-gated consult list, and the records and
 * complaint pages.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.IM.FileOpenAndDownLoadActivity;
import com.selrevo.IM.Record.BrowseFileRecordActivity;
import com.selrevo.IM.Record.BrowseImageRecordActivity;
import com.selrevo.IM.Record.ChatRecordPrivatePageActivity;
import com.selrevo.IM.Record.ChatRecordSearchActivity;
import com.selrevo.IM.Record.ImageAndVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.DBManager;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consulting a company: the consult chat, the company's list of consults, the chat's records and a complaint. */
public class ShopZiXunChatActivityTest extends AppTest {

    /**
     * The owner lookup reply. u7 is the chat target, and the chat title waits for showName Wang.
     */
    private static final String OWNER = "{\"success\":true,\"entity\":{\"userId\":7,\"userName\":\"u7\","
            + "\"showName\":\"Wang\",\"picImg\":\"w.png\"}}";

    @Test
    public void aVisitorsQuestionIsSentAsACompanyConsult() {
        ShopZiXunChatActivity chat = consult("3", "zhang");
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("do you ship?");

        chat.findViewById(R.id.btn_send).performClick();

        // The message is sent to u7 as a private conversation.
        Message sent = imHistory(Conversation.ConversationType.PRIVATE, "u7").get(0);
        assertEquals("do you ship?", ((TextMessage) sent.getContent()).getContent());
        // Its extra carries orderid 200, the same order id the stored conversation row is keyed
        // on.
        assertTrue(sent.getContent().getExtra().contains("\"orderid\":200"));
        ListView list = chat.findViewById(R.id.lv_chatfragment_chatlist);
        waitUntil(() -> findText(list, "do you ship?") != null);
        // Exactly one local conversation row exists for this target, user and order.
        waitUntil(() -> LitePal.where("targetId = ? and currentUserId = ? and orderId = 200", "u7", "3")
                .count(DBConversationBean15.class) == 1);
        // The send is also reported to the server, as a POST.
        assertTrue(waitForRequest("im/message/observer").startsWith("POST"));
    }

    @Test
    public void aPickedPictureIsUploadedOverHttps() throws Exception {
        // Storage permission is granted before the picture is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answer("upload/uploadfile", "{\"success\":true,\"entity\":{\"fileUrl\":\"https://files.example/stand.jpg\"}}");
        ShopZiXunChatActivity chat = consult("3", "zhang");
        File picture = new File(context().getCacheDir(), "stand.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a valid 40 by 30 JPEG for the picker to return.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        List<String> made = urlsMade();
        // Opens the extra panel and runs posted work so the picture button can be tapped.
        chat.findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        chat.findViewById(R.id.lly_chat_btn_img).performClick();
        // The picker answers with the file path in select_result, as a one-item list.
        shadowOf(chat).receiveResult(nextStarted(chat), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(List.of(picture.getPath()))));

        // The test server still receives the upload request.
        waitForRequest("POST //upload/uploadfile");
        // The URL the app builds for the upload uses https.
        assertTrue(made.contains("https://203.0.113.10//upload/uploadfile"));
    }

    @Test
    public void theCompanyListsItsConsultsOnceItIsAMember() {
        // Here the company owner u7 is the signed-in user.
        signIn("7", "u7");
        DBManager.getInstance(context()).addUser(7, "u7", "u7", "", "", "");
        TextMessage question = TextMessage.obtain("do you ship?");
        question.setUserInfo(new UserInfo("zhang", "Zhang", Uri.parse("https://app.example/z.png")));
        // The extra sets the consult's order to 200 with endState 0.
        question.setExtra("{\"orderid\":200,\"endState\":0}");
        // Delivered from visitor zhang, the message becomes a stored consult row for order 200.
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "zhang", "zhang", question);
        waitUntil(() -> LitePal.where("orderId = 200").count(DBConversationBean15.class) == 1);

        // As a non-member the owner sees the membership offer, and its button opens the membership
        // screen.
        answer("vip/home", "{\"success\":true,\"entity\":{\"vip\":false}}");
        ActivityController<SameCityChatListActivity> screen = Robolectric.buildActivity(SameCityChatListActivity.class,
                new Intent().putExtra("userId", "7")).setup();
        SameCityChatListActivity consults = screen.get();
        View offer = consults.findViewById(R.id.rl1);
        waitUntil(() -> offer.getVisibility() == View.VISIBLE);
        consults.findViewById(R.id.iv_kaitong_vip).performClick();
        assertEquals(MyVipActivity.class.getName(), nextStarted(consults).getComponent().getClassName());

        // After the reply turns to member, a pause and resume reload the list: the offer hides and
        // the consult shows.
        answer("vip/home", "{\"success\":true,\"entity\":{\"vip\":true}}");
        screen.pause().resume();
        RecyclerView rows = consults.findViewById(R.id.crv_ser);
        waitUntil(() -> offer.getVisibility() == View.GONE && findText(laidOut(rows), "do you ship?") != null);
        // Tapping the consult opens the chat aimed back at visitor zhang.
        rowOf(rows, "do you ship?").performClick();
        Intent reply = nextStarted(consults);
        assertEquals(ShopZiXunChatActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("zhang", reply.getStringExtra("targetId"));
    }

    @Test
    public void theChatsPageFindsItsFilesAndPicturesAndTakesAComplaint() throws Exception {
        ShopZiXunChatActivity chat = consult("3", "zhang");
        // A text, an image and a file arrive from u7, so each records page has something to list.
        TextMessage note = TextMessage.obtain("our catalogue and stand");
        note.setUserInfo(new UserInfo("u7", "Wang", Uri.parse("https://app.example/w.png")));
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "u7", "u7", note);
        File thumb = new File(context().getCacheDir(), "t.jpg");
        thumb.createNewFile();
        // The image has a local thumbnail and a media URL on the test server.
        ImageMessage image = ImageMessage.obtain(Uri.fromFile(thumb), null);
        image.setMediaUrl(Uri.parse(server.url("/files/stand.jpg").toString()));
        image.setExtra("{\"base64\":\"\",\"bigPicLength\":\"4\",\"fileType\":\"Image\",\"duration\":\"0\"}");
        image.setUserInfo(new UserInfo("u7", "Wang", Uri.parse("https://app.example/w.png")));
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "u7", "u7", image);
        File local = new File(context().getCacheDir(), "pricelist.pdf");
        local.createNewFile();
        // The file message's name comes from the local file pricelist.pdf, which the file list
        // shows.
        FileMessage file = FileMessage.obtain(Uri.fromFile(local));
        file.setMediaUrl(Uri.parse(server.url("/files/pricelist.pdf").toString()));
        file.setUserInfo(new UserInfo("u7", "Wang", Uri.parse("https://app.example/w.png")));
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "u7", "u7", file);
        // Runs posted work so the messages are handled before the records pages are opened.
        shadowOf(Looper.getMainLooper()).idle();

        chat.findViewById(R.id.chat_record).performClick();
        ChatRecordPrivatePageActivity page = Robolectric.buildActivity(ChatRecordPrivatePageActivity.class, nextStarted(chat)).setup().get();
        // The records page names the partner by the showName from the owner lookup.
        assertEquals("Wang", ((TextView) page.findViewById(R.id.showName)).getText().toString());
        page.findViewById(R.id.ChatRecord).performClick();
        Intent searchIntent = nextStarted(page);
        // The search is scoped to partner u7.
        assertEquals("u7", searchIntent.getStringExtra("targetId"));
        ChatRecordSearchActivity search = Robolectric.buildActivity(ChatRecordSearchActivity.class, searchIntent).setup().get();

        search.findViewById(R.id.FindFile).performClick();
        BrowseFileRecordActivity files = Robolectric.buildActivity(BrowseFileRecordActivity.class, nextStarted(search)).setup().get();
        RecyclerView fileRows = laidOut(files.findViewById(R.id.recordFileRv));
        assertNotNull(findText(fileRows, "pricelist.pdf"));
        rowOf(fileRows, "pricelist.pdf").performClick();
        Intent open = nextStarted(files);
        assertEquals(FileOpenAndDownLoadActivity.class.getName(), open.getComponent().getClassName());
        // Opening the file passes its remote URL, not the local copy.
        assertEquals(server.url("/files/pricelist.pdf").toString(), open.getStringExtra("netWorkUrl"));

        // Runs posted work left from the file screens before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.FindPicAndVideo).performClick();
        BrowseImageRecordActivity pictures = Robolectric.buildActivity(BrowseImageRecordActivity.class, nextStarted(search)).setup().get();
        RecyclerView pictureRows = laidOut(pictures.findViewById(R.id.ImageRv));
        // The grid shows a time heading above the delivered image.
        assertNotNull(findText(pictureRows, "本周"));
        pictureRows.findViewById(R.id.Im_Record_img).performClick();
        Intent viewer = nextStarted(pictures);
        assertEquals(ImageAndVideoActivity.class.getName(), viewer.getComponent().getClassName());
        // Building the viewer only checks that it starts from this intent.
        Robolectric.buildActivity(ImageAndVideoActivity.class, viewer).setup();

        page.findViewById(R.id.complaints).performClick();
        ComplaintsActivity complaint = Robolectric.buildActivity(ComplaintsActivity.class, nextStarted(page)).setup().get();
        // Submitting the complaint finishes the page and shows a thank-you toast.
        complaint.findViewById(R.id.tv2).performClick();
        assertTrue(complaint.isFinishing());
        assertEquals("星河团队会尽快核实，感谢你的支持。", ShadowToast.getTextOfLatestToast());
    }

    /** The user opens the consult with company 5's owner u7, as the company page opens it. */
    private ShopZiXunChatActivity consult(String userId, String userName) {
        signIn(userId, userName);
        // The signed-in user is also added to the local user table.
        DBManager.getInstance(context()).addUser(Integer.parseInt(userId), userName, userName, "", "", "");
        answer("queryUserByUserName", OWNER);
        // The chat opens as the company page opens it: owner u7 as target, company 5, and an empty
        // product.
        ShopZiXunChatActivity chat = Robolectric.buildActivity(ShopZiXunChatActivity.class, new Intent()
                .putExtra("targetId", "u7").putExtra("name", "星河贸易").putExtra("shopInfoId", "5")
                .putExtra("productId", "")).setup().get();
        TextView title = chat.findViewById(R.id.title);
        // Returns only once the owner lookup has put Wang in the title, so later steps see a
        // loaded chat.
        waitUntil(() -> "Wang".contentEquals(title.getText()));
        return chat;
    }

    /** The row of the list that shows text. */
    private static View rowOf(RecyclerView list, String text) {
        // Climbs from the view showing the text to the list's direct child, which is the row that
        // takes clicks. The text must be on screen.
        View view = findText(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Lays the view out on a phone-sized screen, as a frame would. */
    private static <V extends View> V laidOut(V view) {
        // Measures at exactly 480 by 800, so the list binds the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }
}
