/*
 * Drives the forgotten-password flow across its two screens. requestCode types a mobile number and
 * asks for an SMS code, then each test submits a code. On success, the token from the check reply
 * reaches ResetPassWordActivity through the intent the first screen starts. Server replies are set
 * per request name before a screen acts, and the assertions read the request bodies sent and the
 * latest toast.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.widget.EditText;

import com.selrevo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Resetting a forgotten password: the SMS code is checked, then the new password is set. */
public class ForgetPwActivityTest extends ScreenTest {

    @Test
    public void aCheckedCodeLeadsToANewPasswordAndBackToSignIn() {
        // The token in this check reply is what the reset screen must later send back as
        // token=reset-tok.
        answer("findPassCheck", "{\"success\":true,\"entity\":{\"token\":\"reset-tok\"}}");
        answer("changePwd", "{\"success\":true,\"message\":\"ok\"}");
        ForgetPwActivity activity = requestCode();
        ((EditText) activity.findViewById(R.id.ed_findback_input_verify)).setText("123456");
        click(activity.findViewById(R.id.btn_findback_sumbit));

        Intent reset = nextStarted(activity);
        assertEquals("reset-tok", reset.getStringExtra("token"));
        // The typed code reaches the check request as randomCode.
        assertTrue(bodyOf("findPassCheck").contains("randomCode=123456"));
        // The reset screen is built from the intent the first screen started, so the token extra
        // travels with it.
        ResetPassWordActivity resetScreen = Robolectric.buildActivity(ResetPassWordActivity.class, reset).setup().get();
        ((EditText) resetScreen.findViewById(R.id.ed_resetpw_input_pw)).setText("newpw1");
        ((EditText) resetScreen.findViewById(R.id.ed_resetpw_input_pw_again)).setText("newpw1");
        click(resetScreen.findViewById(R.id.btn_resetpw_sumbit));

        assertEquals(LoginActivity.class.getName(), nextStarted(resetScreen).getComponent().getClassName());
        String body = bodyOf("changePwd");
        assertTrue(body, body.contains("token=reset-tok") && body.contains("password=newpw1"));
    }

    @Test
    public void aWrongCodeAndUnequalPasswordsAreRefused() {
        answer("findPassCheck", "{\"success\":false,\"message\":\"验证码错误\"}");
        ForgetPwActivity activity = requestCode();
        ((EditText) activity.findViewById(R.id.ed_findback_input_verify)).setText("000000");
        click(activity.findViewById(R.id.btn_findback_sumbit));
        // A refused check shows the server's message as a toast, and the test goes on without a
        // reset intent.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Built without an intent and so without a token; the mismatch check has to fire before
        // any request.
        ResetPassWordActivity resetScreen = Robolectric.buildActivity(ResetPassWordActivity.class).setup().get();
        ((EditText) resetScreen.findViewById(R.id.ed_resetpw_input_pw)).setText("newpw1");
        ((EditText) resetScreen.findViewById(R.id.ed_resetpw_input_pw_again)).setText("newpw2");
        click(resetScreen.findViewById(R.id.btn_resetpw_sumbit));

        assertEquals("两次输入的密码不相同", ShadowToast.getTextOfLatestToast());
        // Unequal passwords stop the flow before changePwd is ever requested.
        assertTrue(requests.stream().noneMatch(line -> line.contains("changePwd")));
    }

    private ForgetPwActivity requestCode() {
        answer("sendPhoneRegister", "{\"success\":true,\"message\":\"sent\"}");
        ForgetPwActivity activity = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_findback_input_mobile)).setText("13812345678");
        click(activity.findViewById(R.id.btn_findback_verify));
        // The code request for this flow is tagged sendType=findpass.
        assertTrue(bodyOf("sendPhoneRegister").contains("sendType=findpass"));
        waitUntil(() -> "sent".equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }
}
