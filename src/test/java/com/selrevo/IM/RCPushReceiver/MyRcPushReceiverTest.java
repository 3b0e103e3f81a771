/*
 * Checks which screen a tapped chat push opens, by two routes. click() sends the RongCloud click
 * broadcast to the app's package, idles the main looper so the registered receiver handles it, and
 * takes the activity the application started. route() builds the Huawei view intent with an
 * options JSON, runs RouteHMSActivitiy, requires it to finish, and returns what it started.
 * screenOf() resolves an intent against the manifest, so a test can check the target even when the
 * intent names no component. The tests vary conversation type, orderId, isconsultover and
 * istuikuang to reach the plain chat, group chat, expert consult and company consult.
 */
package com.selrevo.IM.RCPushReceiver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.selrevo.AppTest;
import com.selrevo.IM.RouteHMSActivitiy;
import com.selrevo.R;
import com.selrevo.Utils.DBManager;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.View.Activity.ChatGroupActivity;
import com.selrevo.View.Activity.ExpertChatActivity;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.View.Activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a chat from a push notification: RongCloud's push click and Huawei's push route. */
public class MyRcPushReceiverTest extends AppTest {

    @Test
    public void aClickedPrivatePushOpensThatChatAndLeavingItStartsTheApp() {
        // alice is signed in and stored as local user 7 before the click; the chat still takes its
        // title from the push's sender name, Bob.
        signIn("7", "alice");
        DBManager.getInstance(context()).addUser(7, "alice", "alice", "", "", "");

        // orderId 0 with both flags 0 is the case that opens a plain private chat.
        Intent opened = click(RongPushClient.ConversationType.PRIVATE, "{\"orderId\":0,\"isconsultover\":0,\"istuikuang\":0}");

        assertEquals(ChatActivity.class.getName(), screenOf(opened));
        // The opened intent drives a real ChatActivity, so the test can check what the chat shows
        // and where its back button leads.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        // Opening the chat asks the server for the push's sender id, bob.
        waitForRequest("queryUserByUserName?UserName=bob");
        chat.findViewById(R.id.back_btn).performClick();
        // Going back from a chat opened by a push starts WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), nextStarted(chat).getComponent().getClassName());
    }

    @Test
    public void aPushOpensTheGroupTheExpertConsultOrTheCompanyConsultItNames() {
        // GROUP type opens the group chat even with empty push data.
        assertEquals(ChatGroupActivity.class.getName(), screenOf(click(RongPushClient.ConversationType.GROUP, "{}")));
        // orderId 100 opens the expert consult, and istuikuang travels as a query parameter of the
        // intent's data URI.
        Intent consult = click(RongPushClient.ConversationType.PRIVATE, "{\"orderId\":100,\"isconsultover\":0,\"istuikuang\":1}");
        assertEquals(ExpertChatActivity.class.getName(), screenOf(consult));
        assertEquals("1", consult.getData().getQueryParameter("istuikuang"));
        // orderId 200, with the same flags as the plain chat, opens the company consult screen
        // instead.
        assertEquals(ShopZiXunChatActivity.class.getName(),
                screenOf(click(RongPushClient.ConversationType.PRIVATE, "{\"orderId\":200,\"isconsultover\":0,\"istuikuang\":0}")));
    }

    @Test
    public void huaweisRouteOpensTheChatTheGroupOrTheExpertConsultItsOptionsName() {
        // The Huawei receive action, limited to the app's package, must resolve to MyRcHMSReceiver
        // as the first receiver found.
        assertEquals(MyRcHMSReceiver.class.getName(), context().getPackageManager().queryBroadcastReceivers(
                new Intent("com.huawei.android.push.intent.RECEIVE").setPackage("com.selrevo"), 0).get(0).activityInfo.name);
        // Type "1" with orderId 0 gives a ChatActivity intent whose targetId and state extras come
        // from the rc part's targetId "bob" and tId "Bob", with isPushCome set.
        Intent chat = route("1", "{\"orderId\":0,\"isconsultover\":0,\"istuikuang\":0}");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("bob", chat.getStringExtra("targetId"));
        assertEquals("Bob", chat.getStringExtra("state"));
        assertTrue(chat.getBooleanExtra("isPushCome", false));
        assertEquals(ChatGroupActivity.class.getName(), route("3", "{}").getComponent().getClassName());
        // isconsultover 1 in appData arrives as an int extra on the expert consult intent.
        Intent consult = route("1", "{\"orderId\":100,\"isconsultover\":1,\"istuikuang\":0}");
        assertEquals(ExpertChatActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals(1, consult.getIntExtra("isconsultover", 0));

        // Without the options extra the route activity finishes and starts nothing.
        RouteHMSActivitiy withoutOptions = Robolectric.buildActivity(RouteHMSActivitiy.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.selrevo/conversationlist?isFromPush=true"))).setup().get();
        assertTrue(withoutOptions.isFinishing());
        assertNull(shadowOf(withoutOptions).getNextStartedActivity());
    }

    /** Bob's push of this conversation type and push data is clicked, through the app's registered receiver;
     *  returns what that opens. */
    private static Intent click(RongPushClient.ConversationType type, String pushData) {
        // pushType RONG marks the RongCloud channel; the message carries the conversation type,
        // sender id bob, sender name Bob and the push data.
        context().sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage("com.selrevo")
                .putExtra("pushType", PushType.RONG.name())
                .putExtra("message", new PushNotificationMessage(type, "bob", "Bob", pushData)));
        // The broadcast is only delivered when the main looper runs, so the started activity can
        // be read only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each click yields only the
        // intent it caused.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The activity of the manifest that the intent opens. */
    private static String screenOf(Intent intent) {
        // resolveActivity matches the intent against the manifest's filters, so it works for
        // intents that carry only an action and data.
        return context().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /** Huawei's push route with Bob's push of this conversation type and app data; returns what it opens. */
    private static Intent route(String conversationType, String appData) {
        // appData and rc are JSON held as string values, so each is quoted with JSONObject.quote;
        // for type "3" rc is {"tId":"Bob","conversationType":"3","targetId":"bob","id":"p1"}.
        String options = "{\"appData\":" + org.json.JSONObject.quote(appData) + ",\"rc\":" + org.json.JSONObject.quote(
                "{\"tId\":\"Bob\",\"conversationType\":\"" + conversationType + "\",\"targetId\":\"bob\",\"id\":\"p1\"}") + "}";
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.selrevo/conversationlist?isFromPush=true"))
                .putExtra("options", options);
        assertEquals(RouteHMSActivitiy.class.getName(), screenOf(push));
        Activity route = Robolectric.buildActivity(RouteHMSActivitiy.class, push).setup().get();
        assertTrue(route.isFinishing());
        return shadowOf(route).getNextStartedActivity();
    }
}
