package com.selrevo.IM;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Data.DBdata.DBFriendRequestTable01;
import com.selrevo.R;
import com.selrevo.Utils.DBManager;
import com.selrevo.View.Activity.ChatActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends: searching a user and asking to be friends, accepting a request, the address book and remarks. */
public class FriendInfoMessageTest extends AppTest {

    /**
     * Profile answer for user 9, bob, used wherever a screen looks a user up by name.
     */
    private static final String BOB = "{\"success\":true,\"entity\":{\"userId\":9,\"userName\":\"bob\",\"showName\":\"Bob\","
            + "\"mobile\":\"13900000009\",\"picImg\":\"b.png\"}}";

    @Test
    public void aFoundUserIsAskedToBeAFriendWithANote() throws Exception {
        signInAsAlice();
        answer("queryUserByUserNameOrMobile", "{\"success\":true,\"entity\":{\"hisNote\":\"\",\"user\":{\"userId\":9,"
                + "\"userName\":\"bob\",\"showName\":\"Bob\",\"mobile\":\"13900000009\",\"picImg\":\"b.png\"}}}");
        // The trailing "?" keeps this key from matching the queryUserByUserNameOrMobile path,
        // which continues with "OrMobile" after "Name". Each lookup therefore gets its own answer.
        answer("queryUserByUserName?", BOB);
        // askstate 0 is the case where the invite goes through. The other tests use 2 (already
        // asked, so a toast) and 3 (already friends).
        answer("friendinvit", "{\"success\":true,\"entity\":{\"askstate\":0,\"DBentity\":{\"friendshipstate\":0,\"uusername\":\"bob\"}}}");
        FriendSearchActivity search = Robolectric.buildActivity(FriendSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("13900000009");
        search.findViewById(R.id.rl_search_click).performClick();
        // Waits on the looper until the search answer has arrived and the search screen has
        // started the profile screen.
        Intent found = nextStarted(search);
        assertEquals("bob", found.getStringExtra("userName"));

        FriendInfoMessage info = Robolectric.buildActivity(FriendInfoMessage.class, found).setup().get();
        // The phone number appears only once the profile answer is handled, so the test waits for
        // it before checking buttons.
        waitUntil(() -> "13900000009".contentEquals(((TextView) info.findViewById(R.id.phoneNum)).getText()));
        // For someone who is not yet a friend, only the add button is offered.
        assertEquals(View.GONE, info.findViewById(R.id.sendMessage).getVisibility());
        info.findViewById(R.id.add_address).performClick();
        Intent apply = nextStarted(info);
        assertEquals(FriendApplyActivity.class.getName(), apply.getComponent().getClassName());

        FriendApplyActivity applying = Robolectric.buildActivity(FriendApplyActivity.class, apply).setup().get();
        ((EditText) applying.findViewById(R.id.editText)).setText("from the fair");
        applying.findViewById(R.id.sendApply).performClick();

        // The apply screen closes only after the invite answer, so waiting for it orders the
        // checks below after the request.
        waitUntil(applying::isFinishing);
        String invite = bodyOf("friendinvit");
        // 7 is Alice's id from signInAsAlice, and 9 is bob's userId from the lookup answer.
        assertTrue(invite, invite.contains("sendquestionid=7") && invite.contains("invitedid=9"));
        // imHistory lists newest first, so get(0) is the last message sent to bob.
        TextMessage request = (TextMessage) imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getContent();
        // In these tests addstate "1" marks a friend request and "2" an acceptance.
        assertTrue(request.getExtra(), request.getExtra().contains("\"addstate\":\"1\"") && request.getExtra().contains("from the fair"));
    }

    @Test
    public void anIncomingRequestIsCountedListedAndAcceptedIntoTheAddressBook() {
        signInAsAlice();
        // An empty friend list keeps the list down to the new-friend entry this test uses.
        answer("friendList", "{\"success\":true,\"entity\":[]}");
        answer("friendAdoptInvit", "{\"success\":true,\"entity\":{\"friendshipstate\":1}}");
        answer("queryUserByUserName?", BOB);
        Address_Book_Activity book = Robolectric.buildActivity(Address_Book_Activity.class).setup().get();
        // Laid out before the message arrives, so the badge and the new-friend entry, which are
        // found through the list, exist as views.
        ListView contacts = laidOut(book.findViewById(R.id.listView));

        TextMessage request = TextMessage.obtain("申请成为好友");
        request.setUserInfo(new UserInfo("9", "Bob", Uri.parse("https://app.example/b.png")));
        request.setExtra("{\"orderid\":\"0\",\"addstate\":\"1\",\"sendusername\":\"bob\",\"sendusernickname\":\"Bob\","
                + "\"sendusermobile\":\"13900000009\",\"senduserid\":\"7\",\"applyText\":\"from the fair\"}");
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "bob", "bob", request);

        TextView badge = contacts.findViewById(R.id.newFriendRequestCount);
        // One incoming request should raise the badge to "1".
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
        contacts.findViewById(R.id.new_friend).performClick();
        NewFriendListActivity requests = Robolectric.buildActivity(NewFriendListActivity.class, nextStarted(book)).setup().get();
        RecyclerView rows = laidOut(requests.findViewById(R.id.new_friendRv));
        assertNotNull(findText(rows, "from the fair"));
        // "接受" is the accept button on the request row.
        findText(rows, "接受").performClick();

        Intent friend = nextStarted(requests);
        assertEquals("bob", friend.getStringExtra("userName"));
        // The regex reduces the request line to that one parameter. For example, "GET
        // /a?x=1&askinvitid=9&y=2" becomes "askinvitid=9".
        assertEquals("askinvitid=9", waitForRequest("friendAdoptInvit").replaceAll(".*(askinvitid=[^&]*).*", "$1"));
        assertTrue(((TextMessage) imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getContent()).getExtra().contains("\"addstate\":\"2\""));
        // Accepting stores bob in Alice's address book, keyed by his user name and her id "7".
        assertEquals(1, LitePal.where("friendUserName = ? and currentUserid = ?", "bob", "7").count(DBAddressBook01.class));
        // The stored request is marked as accepted.
        assertEquals(1, LitePal.where("accept = 1").count(DBFriendRequestTable01.class));

        FriendInfoMessage info = Robolectric.buildActivity(FriendInfoMessage.class, friend).setup().get();
        // Once bob is a friend, the profile offers chat instead of add.
        assertEquals(View.GONE, info.findViewById(R.id.add_address).getVisibility());
        info.findViewById(R.id.sendMessage).performClick();
        Intent chat = nextStarted(info);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Chats are addressed by user name, so the target is "bob", not id 9.
        assertEquals("bob", chat.getStringExtra("targetId"));
    }

    @Test
    public void theAddressBookListsAndFindsFriendsAndARemarkRenamesOne() {
        signInAsAlice();
        // Two friends, where amy carries the remark "Aunt Amy" in fnotename.
        answer("friendList", "{\"success\":true,\"entity\":[{\"fid\":9,\"userName\":\"bob\",\"showName\":\"Bob\","
                + "\"fnotename\":\"\",\"mobile\":\"13900000009\",\"friendshipstate\":1,\"picImg\":\"b.png\"},"
                + "{\"fid\":10,\"userName\":\"amy\",\"showName\":\"Amy\",\"fnotename\":\"Aunt Amy\","
                + "\"mobile\":\"13900000010\",\"friendshipstate\":1,\"picImg\":\"a.png\"}]}");
        answer("queryUserByUserName?", BOB);
        answer("updUnameNotes", "{\"success\":true}");
        Address_Book_Activity book = Robolectric.buildActivity(Address_Book_Activity.class).setup().get();
        ListView contacts = book.findViewById(R.id.listView);
        // The adapter reports three rows for the two friends, so the list holds one row beyond
        // them.
        waitUntil(() -> contacts.getAdapter().getCount() == 3);
        String shown = texts(laidOut(contacts));
        // The remark replaces Amy's name, and "Aunt Amy" sorts before Bob. "B" on its own line is
        // the letter heading shown above Bob.
        assertTrue(shown, shown.indexOf("Aunt Amy") < shown.indexOf("Bob") && shown.contains("B\n"));

        ((EditText) book.findViewById(R.id.et_search)).setText("0009");
        RecyclerView found = laidOut(book.findViewById(R.id.search_rv));
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, ((RecyclerView.Adapter<?>) found.getAdapter()).getItemCount());

        // Position 2 is Bob's row, after the leading row and Aunt Amy.
        contacts.performItemClick(contacts.getChildAt(2), 2, 2);
        Intent friend = nextStarted(book);
        assertEquals("bob", friend.getStringExtra("userName"));
        FriendInfoMessage info = Robolectric.buildActivity(FriendInfoMessage.class, friend).setup().get();
        info.findViewById(R.id.Remark).performClick();
        SetRemarkActivity remark = Robolectric.buildActivity(SetRemarkActivity.class, nextStarted(info)).setup().get();
        ((EditText) remark.findViewById(R.id.input_remark)).setText("Bobby");
        remark.findViewById(R.id.complete).performClick();

        waitUntil(remark::isFinishing);
        // The new remark is sent as the fnuname form field.
        assertTrue(bodyOf("updUnameNotes").contains("fnuname=Bobby"));
        // Runs whatever the remark answer posted to the main looper before the profile is rebuilt.
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh profile built from the old intent shows "Bobby", so the remark must come from
        // stored data, not from the intent.
        info = Robolectric.buildActivity(FriendInfoMessage.class, friend).setup().get();
        assertEquals("Bobby", ((TextView) info.findViewById(R.id.showName)).getText().toString());
    }

    @Test
    public void anUnknownUserIsReportedAndARepeatedRequestIsNotSentAgain() {
        signInAsAlice();
        // A failed lookup makes the search screen show its not-found text.
        answer("queryUserByUserNameOrMobile", "{\"success\":false}");
        // askstate 2 means the request was already sent: the screen shows a toast and sends no IM
        // message.
        answer("friendinvit", "{\"success\":true,\"entity\":{\"askstate\":2,\"DBentity\":{\"friendshipstate\":0,\"uusername\":\"bob\"}}}");
        FriendSearchActivity search = Robolectric.buildActivity(FriendSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("nobody");
        search.findViewById(R.id.rl_search_click).performClick();
        TextView nobody = search.findViewById(R.id.nobody);
        waitUntil(() -> "该用户不存在".contentEquals(nobody.getText()));

        FriendApplyActivity applying = Robolectric.buildActivity(FriendApplyActivity.class, new Intent()
                .putExtra("TargetUserName", "bob").putExtra("TargetUserID", "9")).setup().get();
        applying.findViewById(R.id.sendApply).performClick();
        waitUntil(() -> "您已经申请过该好友,请不要重复发送".equals(ShadowToast.getTextOfLatestToast()));
        // An empty history shows that no request message reached bob.
        assertTrue(imHistory(Conversation.ConversationType.PRIVATE, "bob").isEmpty());
    }

    @Test
    public void anInviteTheServerAnswersAsFriendsAlreadyAddsTheFriend() {
        signInAsAlice();
        // askstate 3 together with friendshipstate 1 means already friends: the screen switches to
        // the friend view and adds bob to the address book.
        answer("friendinvit", "{\"success\":true,\"entity\":{\"askstate\":3,\"DBentity\":{\"friendshipstate\":1,\"uusername\":\"bob\"}}}");
        FriendInfoMessage info = Robolectric.buildActivity(FriendInfoMessage.class, new Intent().putExtra("userName", "bob")
                .putExtra("userid", "9").putExtra("nickName", "Bob").putExtra("appleText", "from the fair")).setup().get();
        info.findViewById(R.id.add_address).performClick();

        waitUntil(() -> info.findViewById(R.id.sendMessage).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.add_address).getVisibility());
        assertEquals(1, LitePal.where("friendUserName = ? and currentUserid = ?", "bob", "7").count(DBAddressBook01.class));
        assertTrue(((TextMessage) imHistory(Conversation.ConversationType.PRIVATE, "bob").get(0).getContent()).getExtra().contains("\"addstate\":\"2\""));
    }

    /** Lays the view out on a phone-sized screen, as a frame would. */
    private static <V extends View> V laidOut(V view) {
        // Without a measure and layout pass, a list or RecyclerView creates no child rows to find,
        // read or click.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /** Alice (user 7, IM id alice) is signed in and connected to the IM. */
    private static void signInAsAlice() {
        signIn("7", "alice");
        DBManager.getInstance(context()).addUser(7, "alice", "alice", "", "", "");
        RongIMClient.connect("alice", new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
