/*
 * Robolectric tests drive the group chat screen for group g1, opened by user 7, with GROUP as the
 * group-info reply. They follow data from the chat to the member picker and back, and from the
 * group page and rename page back to the chat title. They check what the IM client stored for the
 * group, the recorded requests and the toasts. openGroup waits for the group-info request and
 * idles the main looper, so the title and members are in place before a test acts.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.selrevo.IM.AtGroupMemberActivity;
import com.selrevo.IM.Record.ChatRecordGroupPageActivity;
import com.selrevo.IM.UpdataGroupNameActivity;
import com.selrevo.R;
import com.selrevo.Utils.DBManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group chat: mentioning a member, the members' messages, the group page and its renaming. */
public class ChatGroupActivityTest extends AppTest {

    /**
     * Group-info fixture: owner 7, name "Steel buyers" and two members. Each member's group
     * nickname differs from their show name, so tests can tell which name the chat displays.
     */
    private static final String GROUP = "{\"success\":true,\"entity\":{\"groupChatInfo\":{\"groupownerid\":7,"
            + "\"groupname\":\"Steel buyers\",\"groupid\":\"g1\",\"userselfNote\":\"alice,bob\"},\"groupChatMennberList\":["
            + "{\"username\":\"alice\",\"userselfnickname\":\"Alice A\",\"userid\":7,\"picImg\":\"a.png\",\"showname\":\"Alice\"},"
            + "{\"username\":\"bob\",\"userselfnickname\":\"Bobby\",\"userid\":9,\"picImg\":\"b.png\",\"showname\":\"Bob\"}]}}";

    @Test
    public void aMemberIsMentionedInASentTextAndAMembersReplyShowsWithTheirGroupName() {
        ChatGroupActivity chat = openGroup(0);
        TextView title = chat.findViewById(R.id.title);
        // The title is the group name followed by the member count in brackets, 2 for the
        // fixture's two members.
        waitUntil(() -> "Steel buyers(2)".contentEquals(title.getText()));
        EditText input = chat.findViewById(R.id.et_sendmessage);

        // Typing @ starts the member picker. Its intent is built into a real page, and the page's
        // result intent is handed back to the chat with code 22.
        input.append("@");
        Intent pick = nextStarted(chat);
        AtGroupMemberActivity members = Robolectric.buildActivity(AtGroupMemberActivity.class, pick).setup().get();
        RecyclerView rows = laidOut(members.findViewById(R.id.memberRv));
        // The all-members entry shows 1, which equals the fixture's two members less user 7.
        assertTrue(findText(rows, "所有人(1)") != null);
        ((View) findText(rows, "Bobby").getParent()).performClick();
        shadowOf(chat).receiveResult(pick, 22, shadowOf(members).getResultIntent());
        input.append("the price?");
        chat.findViewById(R.id.btn_send).performClick();

        waitUntil(() -> !imHistory(Conversation.ConversationType.GROUP, "g1").isEmpty());
        Message sent = imHistory(Conversation.ConversationType.GROUP, "g1").get(0);
        // The sent text is "@Bobby the price?", so the pick inserted the group nickname with a
        // trailing space before the appended words. The mention list holds the IM id "bob", not
        // the nickname.
        assertEquals("@Bobby the price?", ((TextMessage) sent.getContent()).getContent());
        MentionedInfo mentioned = sent.getContent().getMentionedInfo();
        assertEquals(MentionedInfo.MentionedType.PART, mentioned.getType());
        assertEquals(List.of("bob"), mentioned.getMentionedUserIdList());
        ListView list = chat.findViewById(R.id.lv_chatfragment_chatlist);
        waitUntil(() -> findText(list, "@Bobby the price?") != null);

        TextMessage reply = TextMessage.obtain("120 a ton");
        reply.setUserInfo(new UserInfo("bob", "Bob", Uri.parse("https://app.example/b.png")));
        RongIMClient.getInstance().deliverIncomingMessage(Conversation.ConversationType.GROUP, "g1", "bob", reply);
        // The reply's user info names Bob, yet the list must show the group nickname Bobby.
        waitUntil(() -> findText(list, "120 a ton") != null && findText(list, "Bobby") != null);
    }

    @Test
    public void theOwnerRenamesTheGroupFromItsPage() {
        answer("updateGroupchatsNameByRongGroupid", "{\"success\":true}");
        ChatGroupActivity chat = openGroup(0);
        TextView title = chat.findViewById(R.id.title);
        waitUntil(() -> "Steel buyers(2)".contentEquals(title.getText()));

        chat.findViewById(R.id.chat_record).performClick();
        Intent pageIntent = nextStarted(chat);
        ChatRecordGroupPageActivity page = Robolectric.buildActivity(ChatRecordGroupPageActivity.class, pageIntent).setup().get();
        assertEquals("Steel buyers", ((TextView) page.findViewById(R.id.groupname)).getText().toString());
        page.findViewById(R.id.GroupNameRl).performClick();
        Intent renameIntent = nextStarted(page);
        UpdataGroupNameActivity rename = Robolectric.buildActivity(UpdataGroupNameActivity.class, renameIntent).setup().get();
        EditText name = rename.findViewById(R.id.input_remark);
        name.setText("");
        // An empty name is refused with a toast. Exactly one rename request is counted below, so
        // only the second attempt reached the server.
        rename.findViewById(R.id.complete).performClick();
        assertEquals("请输入群昵称", ShadowToast.getTextOfLatestToast());
        name.setText("Steel and pipes");
        shadowOf(Looper.getMainLooper()).idle();
        rename.findViewById(R.id.complete).performClick();

        waitUntil(rename::isFinishing);
        assertEquals(1, requests.stream().filter(line -> line.contains("updateGroupchatsNameByRongGroupid")).count());
        // Results are passed back by hand, first from the rename page to the group page and then
        // from the group page to the chat. The chat title then shows the new name with the same
        // count.
        shadowOf(page).receiveResult(renameIntent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertEquals("Steel and pipes", ((TextView) page.findViewById(R.id.groupname)).getText().toString());
        page.finish();
        shadowOf(chat).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals("Steel and pipes(2)", title.getText().toString());
    }

    @Test
    public void aRemovedMemberCannotSend() {
        ChatGroupActivity chat = openGroup(1);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("anyone?");

        // Flag 1 marks the user as removed, so sending shows a toast and nothing reaches the IM
        // history.
        chat.findViewById(R.id.btn_send).performClick();

        assertEquals("您已被移除群聊", ShadowToast.getTextOfLatestToast());
        assertTrue(imHistory(Conversation.ConversationType.GROUP, "g1").isEmpty());
    }

    @Test
    public void aTextSentWhileTheGroupInfoIsLoadingGoesOut() {
        // No group-info reply is set and nothing waits for one, so the send happens while the
        // group info is still loading, and the text must still go out.
        signIn("7", "alice");
        DBManager.getInstance(context()).addUser(7, "alice", "alice", "", "", "");
        ChatGroupActivity chat = Robolectric.buildActivity(ChatGroupActivity.class, new Intent(context(), ChatGroupActivity.class)
                .putExtra("targetId", "g1").putExtra("targetName", "Steel buyers")).setup().get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("anyone?");

        chat.findViewById(R.id.btn_send).performClick();

        waitUntil(() -> !imHistory(Conversation.ConversationType.GROUP, "g1").isEmpty());
    }

    @Test
    public void severalCharactersAfterAnAtSignAreDeletedAtOnce() {
        EditText input = openGroup(0).findViewById(R.id.et_sendmessage);
        input.setText("hello @xyzabcdefg");

        // The text has 17 characters. Deleting indices 10 to 17 removes "abcdefg" and must leave
        // "hello @xyz" intact, not cut the @xyz part as well.
        input.getText().delete(10, 17);

        assertEquals("hello @xyz", input.getText().toString());
    }

    /** Alice (user 7, IM id alice, the group's owner) opens the group g1; flag 1: she was removed from it. */
    private ChatGroupActivity openGroup(int flag) {
        signIn("7", "alice");
        DBManager.getInstance(context()).addUser(7, "alice", "alice", "", "", "");
        answer("imGroupInfoAndGroupMennbersByRongYungroupId", GROUP);
        ChatGroupActivity chat = Robolectric.buildActivity(ChatGroupActivity.class, new Intent(context(), ChatGroupActivity.class)
                .putExtra("targetId", "g1").putExtra("targetName", "Steel buyers").putExtra("flag", flag)).setup().get();
        waitForRequest("imGroupInfoAndGroupMennbersByRongYungroupId");
        // Idling runs the posted UI work, so the fixture's name and members are applied before the
        // chat is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** Lays the view out on a phone-sized screen, as a frame would. */
    private static <V extends View> V laidOut(V view) {
        // Unlike the one-to-one chat test's helper, the height is exactly 800 px, so the member
        // list has a full screen in which to create its rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }
}
