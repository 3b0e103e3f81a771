/*
 * Covers registration started from the sign-in screen. A granted location and canned replies let a
 * new account register, hand its name and password hash back to sign-in, and log in. A second test
 * shows that a number changed after a refusal is caught on the device without another request.
 * fillAndRegister requests a code, then fills and submits the form for both tests.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.selrevo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering from the sign-in screen, then signing in with the new account. */
public class RegisterActivityTest extends ScreenTest {

    @Test
    public void registeringSendsTheLocationThenSignsInWithTheNewAccount() {
        // Permission and a fixed location are set before the screen starts, so the registration
        // body can carry a position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.setTestLocation(AMapLocation.parse("39.9,116.4,北京市,北京市,东城区,110101,东城区王府井"));
        answer("createuser", "{\"success\":true,\"entity\":{\"integral\":20,\"user\":{\"userId\":42,"
                + "\"userName\":\"u42\",\"password\":\"pw-hash\"}}}");
        answer("webapp/login", LoginActivityTest.USER);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_registered));
        // The register screen is built from the intent the sign-in link started.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, nextStarted(login)).setup().get();

        fillAndRegister(activity, "13812345678");
        waitUntil(() -> dialogShows("注册成功，正在为您登录"));
        // Runs two seconds of main-looper time so the delayed hand-back to sign-in happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent back = nextStarted(activity);
        // The hand-back carries from set to 2 and the new user name from the reply.
        assertEquals(2, back.getIntExtra("from", 0));
        assertEquals("u42", back.getStringExtra("username"));
        String body = bodyOf("createuser");
        // The position is sent as longitude then latitude in parentheses, URL-encoded: the fix
        // 39.9, 116.4 becomes (116.4,39.9).
        assertTrue(body, body.contains("position=%28116.4%2C39.9%29") && body.contains("mobileCode=123456"));
        assertTrue(waitForRequest("uploadPosition").contains("username=u42"));
        // The 20 points from the reply are stored under a key ending in the new user id 42.
        assertEquals(20, context().getSharedPreferences("new_user_register", Context.MODE_PRIVATE)
                .getInt("FirstRegisterIntegral42", 0));

        // A fresh sign-in screen given that intent logs in with the password hash from the
        // registration reply.
        Robolectric.buildActivity(LoginActivity.class).setup().newIntent(back);
        assertTrue(bodyOf("webapp/login").contains("password=pw-hash"));
        assertEquals(WelcomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aChangedNumberAndARefusalKeepTheUserHere() {
        // The server refuses the code, and its message appears as a toast.
        answer("createuser", "{\"success\":false,\"message\":\"验证码错误\"}");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fillAndRegister(activity, "13812345678");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.ed_register_input_phone)).setText("13912345678");
        // Changing the number after a code was sent makes the next submit stop on the device.
        click(activity.findViewById(R.id.btn_register_yes));

        assertEquals("手机号改变，请重新获取验证码", ShadowToast.getTextOfLatestToast());
        // Only the first attempt reached createuser.
        assertEquals(1, requests.stream().filter(line -> line.contains("createuser")).count());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds later still nothing has started, so the user stays on the form.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void fillAndRegister(RegisterActivity activity, String mobile) {
        // Every code request is answered as sent, so both tests can reach the submit step.
        answer("sendPhoneRegister", "{\"success\":true,\"message\":\"sent\"}");
        ((EditText) activity.findViewById(R.id.ed_register_input_phone)).setText(mobile);
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        click(activity.findViewById(R.id.tb_register_btn_getverify));
        // The code request must be marked as a registration.
        assertTrue(bodyOf("sendPhoneRegister").contains("sendType=register"));
        ((EditText) activity.findViewById(R.id.ed_register_input_verify)).setText("123456");
        ((EditText) activity.findViewById(R.id.ed_register_input_pw)).setText("secret");
        click(activity.findViewById(R.id.btn_register_yes));
    }
}
