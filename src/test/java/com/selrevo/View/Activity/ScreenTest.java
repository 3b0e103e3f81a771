package com.selrevo.View.Activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.selrevo.AppTest;

import org.junit.After;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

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

    /** Whether a dialog showing this text is up. */
    protected static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The AMap stand-in's test fix and places are process-wide: each test starts without them. */
    @After
    public void forgetLocation() throws ReflectiveOperationException {
        AMapLocationClient.setTestLocation(null);
        Field places = GeocodeSearch.class.getDeclaredField("testAddresses");
        places.setAccessible(true);
        ((Map<?, ?>) places.get(null)).clear();
    }

}
