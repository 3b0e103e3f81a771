package com.selrevo.View.Activity.my;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrevo.AppTest;

import org.junit.After;

import io.rong.imlib.RongIMClient;

import static org.robolectric.Shadows.shadowOf;

/** What the My tab's tests share: laying a screen out to find its rows, and an IM session. */
public abstract class Screens extends AppTest {

    /** Runs what the screens left queued: ButterKnife takes no click in the next test until its post has run. */
    @After
    public void runQueued() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out and returns the first shown view with this text, waiting for it. */
    public static View shown(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        View[] found = new View[1];
        waitUntil(() -> {
            layout(activity);
            return (found[0] = findText(root, text)) != null && found[0].isShown();
        });
        return found[0];
    }

    /** How many shown views under view have this text. */
    public static int shownCount(View view, String text) {
        int count = view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shownCount(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return count;
    }

    /** Connects the IM client as this user, as sign-in does. */
    public static void connectIm(String userId) {
        RongIMClient.init(context(), "key", false);
        RongIMClient.connect(userId, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
