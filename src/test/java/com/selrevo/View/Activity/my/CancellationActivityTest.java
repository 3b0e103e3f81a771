/*
 * Checks CancellationActivity, where a signed-in user deletes their account with a phone code. The
 * first test requests a code with scene LOGOUT and submits it to the logout endpoint. That
 * submission must clear the stored userid and, on leaving, start LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TASK. The second test walks the input checks in order and counts the code
 * requests. open signs in as user 7, builds the screen and presses btn_login_v1 to reach the code
 * form; tap clicks and then gives queued work a turn before the next assertion.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.View.Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 注销账户: a code sent to the user's phone confirms deleting the account, which signs the user out. */
public class CancellationActivityTest extends Screens {

    /**
     * Every test starts signed in as user 7; after the btn_login_v1 click the ll2 form is expected
     * to be visible, as the first test checks.
     */
    private CancellationActivity open() {
        signIn("7", "13800000000");
        CancellationActivity activity = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        activity.findViewById(R.id.btn_login_v1).performClick();
        return activity;
    }

    private static void type(CancellationActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(CancellationActivity activity, int id) {
        activity.findViewById(id).performClick();
        // An always-true wait lets work queued by the click run before the test reads toasts or
        // views.
        waitUntil(() -> true);
    }

    @Test
    public void aCodeConfirmsDeletingTheAccountAndLeavingSignsOut() {
        answer("webapp/user/settings/mobile/code", "{\"success\":true}");
        answer("webapp/user/settings/account/logout", "{\"success\":true}");
        CancellationActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll2).getVisibility());

        type(activity, R.id.et_verifyuser, "13800000000");
        tap(activity, R.id.tb_register_btn_getverify);
        // Requests and bodies are read as parallel lists: the body is found at the index of its
        // request line.
        String body = bodies.get(requests.indexOf(waitForRequest("settings/mobile/code")));
        // The body must carry the typed phone, the scene key exactly as spelled, scence=LOGOUT,
        // and the signed-in user id 7.
        assertTrue(body, body.contains("mobile=13800000000") && body.contains("scence=LOGOUT") && body.contains("userId=7"));
        TextView timer = activity.findViewById(R.id.tb_register_btn_getverify);
        // Once a code is sent, the button is disabled and shows a countdown whose text ends in
        // 秒后重新获取.
        waitUntil(() -> !timer.isEnabled() && timer.getText().toString().endsWith("秒后重新获取"));
        type(activity, R.id.ed_login_input_verify, "1234");
        tap(activity, R.id.btn_login_v);

        body = bodies.get(requests.indexOf(waitForRequest("settings/account/logout")));
        assertTrue(body, body.contains("userId=7") && body.contains("code=1234"));
        waitUntil(() -> activity.findViewById(R.id.ll3).getVisibility() == View.VISIBLE);
        // After deletion the local store may no longer hold userid, so the user is already signed
        // out before leaving the screen.
        assertFalse(new LocalStore(context()).LocalShared().contains("userid"));
        tap(activity, R.id.iv_back);
        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TASK is set while ignoring any other flags on
        // the intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void thePhoneAndTheCodeAreCheckedAndOnlyOneCodeIsSent() {
        answer("webapp/user/settings/mobile/code", "{\"success\":true}");
        CancellationActivity activity = open();

        tap(activity, R.id.tb_register_btn_getverify);
        // An empty phone is refused with a toast before any request is made.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_verifyuser, "13800000000");
        tap(activity, R.id.btn_login_v);
        // A valid phone but no code requested yet: submitting asks the user to get a code first.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_verifyuser, "12812345678");
        tap(activity, R.id.tb_register_btn_getverify);
        // 12812345678 has eleven digits yet is refused, so the phone check is more than a length
        // check.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_verifyuser, "13800000000");
        tap(activity, R.id.tb_register_btn_getverify);
        waitForRequest("settings/mobile/code");
        TextView timer = activity.findViewById(R.id.tb_register_btn_getverify);
        waitUntil(() -> !timer.isEnabled());
        tap(activity, R.id.btn_login_v);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Changing the phone after a code was sent and then submitting is refused: the code stays
        // tied to the number it was sent to.
        type(activity, R.id.et_verifyuser, "13900000000");
        type(activity, R.id.ed_login_input_verify, "1234");
        tap(activity, R.id.btn_login_v);
        assertEquals("手机号改变，请重新获取验证码", ShadowToast.getTextOfLatestToast());
        // Enabling the button by hand bypasses the countdown, so the count below tests that the
        // extra tap still sends no second code.
        activity.findViewById(R.id.tb_register_btn_getverify).setEnabled(true);
        tap(activity, R.id.tb_register_btn_getverify);
        // Only the code requests count: a late call from an earlier test may reach this server.
        assertEquals(1, requests.stream().filter(line -> line.contains("settings/mobile/code")).count());
    }
}
