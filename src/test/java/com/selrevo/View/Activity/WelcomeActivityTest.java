/*
 * Drives WelcomeActivity from its first-start agreement dialog. Refusing must finish the activity,
 * store no agreement and send no request. Agreeing must set the agreement flag in the app_base
 * preferences, and the version check that follows must end in LoginActivity. That must happen both
 * when the profile request is answered and when the server cannot be reached. Each test builds a
 * fresh activity with Robolectric and taps a dialog button by its label.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;

import com.selrevo.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first start: the agreement dialog, then the version check and the way on to sign-in. */
public class WelcomeActivityTest extends AppTest {

    @Test
    public void disagreeingClosesTheAppWithoutAnyRequest() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // 不同意 is the refuse button; since requests must stay empty afterwards, refusing may not
        // trigger any network call.
        clickInDialog("不同意");

        assertTrue(activity.isFinishing());
        assertFalse(agreed());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void agreeingIsStoredThenTheVersionCheckLeadsAGuestToSignIn() {
        // The canned profile reply; with these values the test expects no update step, only the
        // move on to LoginActivity.
        answer("webapp/websiteProfile/info", "{\"success\":true,\"entity\":{\"android_version\":\"1\","
                + "\"android_remarks\":\"\",\"android_isForceUpd\":\"0\",\"android_upInfo\":\"\","
                + "\"android_pkSize\":\"0\",\"android_downUrl\":\"\",\"android_forceVers\":\"1\"}}");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        clickInDialog("同意");

        assertTrue(agreed());
        waitForRequest("webapp/websiteProfile/info");
        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutANetworkTheVersionCheckLeadsToSignIn() {
        // The server address points at port 1 on the loopback address, where no server is expected
        // to answer, so the version request fails and the flow must still reach sign-in.
        System.setProperty("app.server", "http://127.0.0.1:1/");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        clickInDialog("同意");

        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Reads the flag the activity is expected to write on agreeing; it is false when the key was
     * never stored.
     */
    private static boolean agreed() {
        return context().getSharedPreferences("app_base", Context.MODE_PRIVATE).getBoolean("agreement", false);
    }
}
