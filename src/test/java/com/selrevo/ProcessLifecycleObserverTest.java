/*
 * Checks that when the app comes to the front with a bargain token on the clipboard, it sends the
 * token to the server and opens the screen the reply chooses. comeToTheFront() signs in, sets the
 * clipboard, marks the agreement accepted, creates the ProcessLifecycleOwnerInitializer provider
 * and the application, then starts CheckAgreementActivity and waits for the next activity. Every
 * screen a test builds goes into opened, and leave() takes them down after each test. The HELPED
 * reply's errorPrompt picks the outcome: 0 leads to the helper details, 2 to the bargain list with
 * a toast.
 */
package com.selrevo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selrevo.View.Activity.CheckAgreementActivity;
import com.selrevo.View.Activity.my.Screens;
import com.selrevo.specialEvents.activity.BargainHelperDetailstActivity;
import com.selrevo.specialEvents.activity.BargainPomotionListActivity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A friend's bargain token copied to the clipboard is read when the app comes to the front. */
public class ProcessLifecycleObserverTest extends Screens {
    /**
     * %d takes the errorPrompt; allBargain and bargainList supply the names and the 88.5 amount
     * that the details screen and its dialog show.
     */
    static final String HELPED = "{\"success\":true,\"message\":\"ok\",\"entity\":{\"errorPrompt\":%d,\"allBargain\":[{\"userName\":\"李四\","
            + "\"bargainMoney\":88.5}],\"bargainList\":[{\"showName\":\"王五\",\"bargainMoney\":88.5}],\"initiatorList\":[{\"currentPrice\":2380,"
            + "\"goodConsumptionMoney\":1516.5,\"productSurplusMoney\":863.5,\"goodName\":\"店铺装修\",\"percentage\":36.0,\"productBargainStatus\":1}]}}";

    /** The screens a test opened: the process leaves the front once they are closed. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void leave() {
        // Each screen goes through pause, stop and destroy in lifecycle order, so the process has
        // no started activity left.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // ProcessLifecycleOwner reports the process stopped only after a delay following the last
        // activity stop; idling a second lets that delay pass before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The app as started after the agreement, coming to the front with this text on the clipboard. */
    private Intent comeToTheFront(String clipboard) {
        signIn("7", "13800000000");
        ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", clipboard));
        // commit() writes synchronously, so the flag is in place before the application is created
        // and reads it.
        context().getSharedPreferences("app_base", Context.MODE_PRIVATE).edit().putBoolean("agreement", true).commit();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class); // the manifest's provider, as a device creates it
        // On a device, providers are created before the application's onCreate, and the same order
        // is kept here.
        RuntimeEnvironment.getApplication().onCreate();
        opened.add(Robolectric.buildActivity(CheckAgreementActivity.class).setup());
        // Advances the main looper's clock by 1.2 s, running everything posted in that time,
        // including delayed start-up work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // The token request finishes off the main thread, so the test polls until some activity
        // has been started and then takes it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aCopiedTokenOpensTheFriendsBargainThatWasHelped() {
        answer("shop/bargainingPassword", String.format(HELPED, 0));
        Intent next = comeToTheFront("复制口令 ￥K7Q2￥ 打开App帮我砍一刀");

        // The request is URL-decoded before matching, since the Chinese text and ￥ marks go out
        // percent-encoded.
        assertTrue(android.net.Uri.decode(waitForRequest("shop/bargainingPassword")).contains("initiatorPassword=复制口令 ￥K7Q2￥"));
        assertEquals(BargainHelperDetailstActivity.class.getName(), next.getComponent().getClassName());
        // After the token is read, the clipboard is left empty, so getPasteString returns "".
        assertEquals("", com.selrevo.Utils.Utils.getPasteString(context()));
        ActivityController<BargainHelperDetailstActivity> screen = Robolectric.buildActivity(BargainHelperDetailstActivity.class, next).setup();
        opened.add(screen);
        BargainHelperDetailstActivity helped = screen.get();
        // The dialog text combines the allBargain entry's userName 李四 and bargainMoney 88.5.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("你帮助 李四 成功砍掉了 88.5元感谢你的帮助！"));
        assertEquals("帮砍成功", ((TextView) helped.findViewById(R.id.CutOneKnife)).getText().toString());
        assertTrue(shown(helped, "王五").isShown());
        // The dialog's goBargain button leads to the bargain list.
        dialog().findViewById(R.id.goBargain).performClick();
        assertEquals(BargainPomotionListActivity.class.getName(), nextStarted(helped).getComponent().getClassName());
    }

    @Test
    public void theServerReadsTheWholeTokenWhateverItsCharacters() {
        answer("shop/bargainingPassword", String.format(HELPED, 2));
        comeToTheFront("复制口令 ￥aK7+Q/2=￥");

        // The second space-separated part of the request line is its path and query.
        String sent = waitForRequest("shop/bargainingPassword").split(" ")[1];
        // HttpUrl's queryParameter decodes percent escapes and reads + as a space, so the token
        // matches only if +, / and = were sent encoded.
        assertEquals("复制口令 ￥aK7+Q/2=￥", okhttp3.HttpUrl.get("http://app.example" + sent).queryParameter("initiatorPassword"));
    }

    @Test
    public void tooManyHelpsTodayLeadToTheBargainList() {
        // errorPrompt 2 is the case of too many helps today.
        answer("shop/bargainingPassword", String.format(HELPED, 2));
        Intent next = comeToTheFront("复制口令 ￥K7Q2￥");

        assertEquals(BargainPomotionListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("今日砍价次数已超过三次，明天再来吧", ShadowToast.getTextOfLatestToast());
    }
}
