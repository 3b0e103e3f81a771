package com.selrevo.View.Activity;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;

import com.selrevo.AppTest;
import com.selrevo.service.HomeBindService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** What the sign-in, home and operations tests share. */
public abstract class ScreenTest extends AppTest {

    /**
     * Clicks as a user taps: ButterKnife lets one click through per main-looper turn and re-enables
     * clicks from a posted runnable, which a test that ended before its looper idled dropped.
     */
    protected static void click(View view) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The body of the first request whose line contains part (waiting for it). */
    protected String bodyOf(String part) {
        int index = requests.indexOf(waitForRequest(part));
        waitUntil(() -> bodies.size() > index);
        return bodies.get(index);
    }

    /** Binding HomeBindService hands HomeActivity the service's own binder, as the system does. */
    protected static void serveHomeBinding() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), HomeBindService.class),
                Robolectric.buildService(HomeBindService.class).create().get().onBind(null));
    }
}
