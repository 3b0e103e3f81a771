/*
 * Drives the message centre and the screens it leads to through Robolectric, using canned server
 * replies and the RongIM client. Each test signs in and registers replies, builds the activity,
 * then waits for rows to appear before it clicks and checks counts, stored state or the started
 * intent. Incoming chats are pushed in with deliver and land either as plain chats or in the
 * expert and company consult slots. The tests also cover system-message paging with read reporting
 * and the finance refund rows. The helpers later and laidOut exist because the screens post their
 * loads to the main looper, and a RecyclerView has no child rows until it has been measured and
 * laid out, so findText would find nothing.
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

import com.selrevo.Adapter.KefuAdapterNew;
import com.selrevo.AppTest;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.R;
import com.selrevo.System.Activity.SystemMessageDetailActivity;
import com.selrevo.Utils.DBManager;
import com.selrevo.customView.CustomRefreshView;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: its conversations, the expert and company consult counts, system messages. */
public class ClientServiceActivityTest extends AppTest {

    /**
     * Groups reply naming a salesman (IM id mgr), a service agent (svc) and one IM group (g1);
     * these three ids, plus any chat that receives a message, make up the expected chat list.
     */
    private static final String GROUPS = "{\"success\":true,\"entity\":{\"XSuserid\":31,\"bind_salesman\":\"mgr\","
            + "\"bind_salesman_image\":\"m.png\",\"KFuserid\":32,\"bind_waiter\":\"svc\",\"bind_waiter_image\":\"s.png\","
            + "\"imGroupList\":[{\"groupid\":\"g1\",\"groupname\":\"Steel buyers\",\"flag\":0}]}}";

    @Test
    public void incomingMessagesAreSortedIntoChatsAndConsultsAndOpenTheirChats() throws Exception {
        // Sign-in and both canned replies are set up before the activity is built, and the test
        // waits for both the group row and the system message title before any message is
        // delivered.
        signInAsAlice();
        answer("addUserKFid1", GROUPS);
        answer("getSystemmsglist", "{\"success\":true,\"entity\":{\"totalPageSize\":1,\"mgSystemList\":[{\"id\":4,"
                + "\"title\":\"Maintenance tonight\",\"updateTime\":\"2024-05-01 10:00:00\",\"msgstate\":0}]}}");
        ClientServiceActivity centre = Robolectric.buildActivity(ClientServiceActivity.class).setup().get();
        RecyclerView chats = centre.findViewById(R.id.crv_ser);
        // later advances the looper by 100 ms so the posted loads can run before the list is laid
        // out and searched.
        waitUntil(() -> findText(laidOut(later(chats)), "Steel buyers") != null && findText(chats, "Maintenance tonight") != null);

        // Bob's message has no extra, while dr_li's and shop_9's carry an orderid extra; the
        // assertions expect those two in the expert and company consult slots rather than as
        // chats.
        deliver("bob", "Bob", "hello alice", null);
        deliver("dr_li", "Dr Li", "about your valve", "{\"orderid\":\"100\"}");
        deliver("shop_9", "Shop 9", "price list sent", "{\"orderid\":\"200\"}");

        waitUntil(() -> findText(laidOut(chats), "hello alice") != null);
        TextView consults = chats.findViewById(R.id.expert_msg_num);
        // Only dr_li's message counts in the expert badge, so it must read 1 and the badge must
        // actually be visible, not merely set.
        waitUntil(() -> "1".contentEquals(consults.getText()) && consults.getVisibility() == View.VISIBLE);
        assertEquals("about your valve", ((TextView) chats.findViewById(R.id.expert_content)).getText().toString());
        assertEquals("price list sent", ((TextView) chats.findViewById(R.id.m_local_content)).getText().toString());
        List<String> listed = new ArrayList<>();
        // The adapter rows are DBConversationBean15 items; bob must be at index 0 as the one chat
        // with a message, and the set check accepts the group rows in any order while excluding
        // both consult senders.
        for (Object row : ((KefuAdapterNew) chats.getAdapter()).getData()) {
            listed.add(((DBConversationBean15) row).getTargetId());
        }
        assertEquals("bob", listed.get(0));
        assertEquals(Set.of("bob", "mgr", "svc", "g1"), new HashSet<>(listed));

        ((View) findText(chats, "hello alice").getParent()).performClick();
        // The click goes to the row, the text view's parent; the intent it starts must open
        // ChatActivity on bob.
        Intent chat = nextStarted(centre);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("bob", chat.getStringExtra("targetId"));

        // The expert slot opens the consult list, whose row must pass dr_li and the message's
        // orderid: the extra string "100" arrives as the int extra orderId 100.
        chats.findViewById(R.id.expert_msg_ll).performClick();
        ExpertZiXunListActivity expertChats = Robolectric.buildActivity(ExpertZiXunListActivity.class, nextStarted(centre)).setup().get();
        RecyclerView rows = laidOut(expertChats.findViewById(R.id.crv_ser));
        ((View) findText(rows, "about your valve").getParent()).performClick();
        Intent consult = nextStarted(expertChats);
        assertEquals(ExpertChatNewActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("dr_li", consult.getStringExtra("targetId"));
        assertEquals(100, consult.getIntExtra("orderId", 0));
        ExpertChatNewActivity expertChat = Robolectric.buildActivity(ExpertChatNewActivity.class, consult).setup().get();
        ListView messages = expertChat.findViewById(R.id.lv_chatfragment_chatlist);
        // The earlier message must be loaded into the chat before the reply is typed and sent, so
        // the sent text is seen joining it.
        waitUntil(() -> findText(messages, "about your valve") != null);
        ((EditText) expertChat.findViewById(R.id.et_sendmessage)).setText("It is the DN50 one");
        expertChat.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> findText(messages, "It is the DN50 one") != null);

        // Read permission is granted before the picture button is tapped, and a real 40 by 30 JPEG
        // is written to the cache dir so the app has a file to upload.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(context().getCacheDir(), "valve.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // urlsMade is captured before the tap; after the upload POST arrives, the full upload URL,
        // including its doubled slash, must be among the URLs made.
        List<String> made = urlsMade();
        expertChat.findViewById(R.id.lly_chat_btn_img).performClick();
        // The picker is answered by feeding its own started intent back as RESULT_OK, with the
        // file path under select_result.
        shadowOf(expertChat).receiveResult(nextStarted(expertChat), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(List.of(picture.getPath()))));
        waitForRequest("POST //upload/uploadfile");
        assertTrue(made.contains("https://203.0.113.10//upload/uploadfile"));
    }

    @Test
    public void aDeletedChatLeavesTheListAndTheImConversationList() {
        signInAsAlice();
        answer("addUserKFid1", GROUPS);
        answer("getSystemmsglist", "{\"success\":true,\"entity\":{\"totalPageSize\":0,\"mgSystemList\":[]}}");
        ClientServiceActivity centre = Robolectric.buildActivity(ClientServiceActivity.class).setup().get();
        RecyclerView chats = centre.findViewById(R.id.crv_ser);
        deliver("bob", "Bob", "hello alice", null);
        // One delivered message is enough to make bob's chat row appear.
        waitUntil(() -> findText(laidOut(later(chats)), "hello alice") != null);

        ((View) findText(chats, "hello alice").getParent()).performLongClick();
        // The long-click shows a popup whose content view is a ListView; its first item is the one
        // tapped here, and the assertions that follow check the chat was deleted.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(laidOut(menu).getChildAt(0), 0, 0);

        waitUntil(() -> findText(laidOut(chats), "hello alice") == null);
        // Deleting hides the stored row rather than removing it: bob's visibleState becomes "1".
        assertEquals("1", LitePal.where("targetId = ?", "bob").find(DBConversationBean15.class).get(0).getVisibleState());
        List<Conversation> conversations = new ArrayList<>();
        // The IM list is read through its callback, and idling the main looper lets a callback
        // posted there run before the emptiness check, so an empty list shows the conversation was
        // also removed from the IM side.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.addAll(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(conversations.isEmpty());
    }

    @Test
    public void systemMessagesPageAndAnUnreadOneIsReportedReadWhenOpened() {
        signInAsAlice();
        // Page 2 holds a read message (msgstate 1), while page 1 holds an unread one (msgstate 0),
        // whose v_unread dot must be visible.
        answer("currentPage=2&", "{\"success\":true,\"entity\":{\"totalPageSize\":2,\"mgSystemList\":[{\"id\":3,"
                + "\"title\":\"New price rules\",\"updateTime\":\"2024-04-01 10:00:00\",\"msgstate\":1}]}}");
        answer("currentPage=1", "{\"success\":true,\"entity\":{\"totalPageSize\":2,\"mgSystemList\":[{\"id\":4,"
                + "\"title\":\"Maintenance tonight\",\"updateTime\":\"2024-05-01 10:00:00\",\"msgstate\":0}]}}");
        answer("getSystemmsgById", "{\"success\":true,\"entity\":{\"msgSystem\":{\"content\":\"<p>Down 2-4am</p>\"}}}");
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        CustomRefreshView refreshView = list.findViewById(R.id.crv_ser);
        RecyclerView rows = refreshView.getRecyclerView();
        waitUntil(() -> findText(laidOut(rows), "Maintenance tonight") != null);
        assertEquals(View.VISIBLE, rows.findViewById(R.id.v_unread).getVisibility());

        // The refresh view is squeezed to 40 px high so that scrolling 1000 px reaches the end of
        // its list and page 2 is loaded.
        refreshView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        refreshView.layout(0, 0, 480, 40);
        rows.scrollBy(0, 1000);
        waitUntil(() -> findText(laidOut(rows), "New price rules") != null);

        ((View) findText(rows, "Maintenance tonight").getParent()).performClick();
        // Opening the unread message sends addMsgStatus with msgid=4 during detail setup. Opening
        // the read one still fetches its body, but the addMsgStatus count must stay at 1.
        Intent unread = nextStarted(list);
        Robolectric.buildActivity(SystemMessageDetailActivity.class, unread).setup();
        assertTrue(bodyOf("addMsgStatus").contains("msgid=4"));
        waitForRequest("getSystemmsgById");
        ((View) findText(rows, "New price rules").getParent()).performClick();
        Robolectric.buildActivity(SystemMessageDetailActivity.class, nextStarted(list)).setup();
        waitUntil(() -> requests.stream().filter(line -> line.contains("getSystemmsgById")).count() == 2);
        assertEquals(1, requests.stream().filter(line -> line.contains("addMsgStatus")).count());
    }

    @Test
    public void financeAgreesToARefundAfterConfirming() {
        // User 5 signs in with the finance account; order 77 has tuikuanStatus 2 and shows the
        // agree button.
        signIn("5", "caiwu_account");
        answer("webapp/finance", "{\"success\":true,\"entity\":{\"orderList\":[{\"orderId\":77,\"orderNo\":\"N77\","
                + "\"tuikuanStatus\":2,\"sumMoney\":\"120\",\"school\":\"Acme\",\"refundReason\":\"late\","
                + "\"trxorderDetailList\":[{\"courseId\":3,\"courseName\":\"Valve\",\"courseImgUrl\":\"v.png\"}]}]}}");
        answer("WXrefundGoodOrder", "{\"success\":true}");
        RefundApplyListActivity refunds = Robolectric.buildActivity(RefundApplyListActivity.class).setup().get();
        RecyclerView rows = refunds.findViewById(R.id.tuiKuanAppleRv);
        waitUntil(() -> findText(laidOut(rows), "订  单  号:N77") != null);

        // Agreeing needs the dialog's confirm button; only then is the refund request sent with
        // orderId=77, after which the row shows alreadyAgree and hides agree.
        rows.findViewById(R.id.agree).performClick();
        clickInDialog("确定");

        assertTrue(waitForRequest("WXrefundGoodOrder").contains("orderId=77"));
        waitUntil(() -> laidOut(rows).findViewById(R.id.alreadyAgree).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.findViewById(R.id.agree).getVisibility());
    }

    @Test
    public void aUsersOrderWithoutARefundLeavesTheirOtherRefundsListed() {
        signIn("7", "alice");
        // Order 76 has tuikuanStatus 0 and order 77 has status 3; only Valve is listed, and Pump
        // must be absent from the list altogether.
        answer("webapp/finance", "{\"success\":true,\"entity\":{\"orderList\":[{\"orderId\":76,\"tuikuanStatus\":0,\"sumMoney\":\"80\","
                + "\"trxorderDetailList\":[{\"courseId\":2,\"courseName\":\"Pump\"}]},{\"orderId\":77,\"tuikuanStatus\":3,\"sumMoney\":\"120\","
                + "\"trxorderDetailList\":[{\"courseId\":3,\"courseName\":\"Valve\"}]}]}}");
        RefundApplyListActivity refunds = Robolectric.buildActivity(RefundApplyListActivity.class).setup().get();
        RecyclerView rows = refunds.findViewById(R.id.tuiKuanAppleRv);
        waitUntil(() -> findText(laidOut(rows), "Valve") != null);
        assertEquals(null, findText(rows, "Pump"));
    }

    /**
     * Builds a text message with sender info and an optional extra, and hands it to the IM client
     * as received in a private conversation, with from as both the target and the sender.
     */
    private static void deliver(String from, String name, String text, String extra) {
        TextMessage message = TextMessage.obtain(text);
        message.setUserInfo(new UserInfo(from, name, Uri.parse("https://app.example/h.png")));
        message.setExtra(extra);
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, from, from, message);
    }

    /** Alice (user 7, IM id alice) is signed in. */
    private static void signInAsAlice() {
        signIn("7", "alice");
        DBManager.getInstance(context()).addUser(7, "alice", "alice", "", "", "");
    }

    /** The view, once the main looper's clock has moved on a tenth of a second (the screen posts its loads). */
    private static <V extends View> V later(V view) {
        // idleFor advances the main looper's clock and runs the tasks due within those 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return view;
    }

    /** Lays the view out on a phone-sized screen, as a frame would. */
    private static <V extends View> V laidOut(V view) {
        // EXACTLY specs force 480 by 1600 px whatever the view asks for, which gives a
        // RecyclerView room to create rows for these few items.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
        return view;
    }
}
