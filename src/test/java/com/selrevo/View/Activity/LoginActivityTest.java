/*
 * Tests sign-in by phone number and SMS code and by WeChat, then the signed-in start through
 * WelcomeActivity. Each test edits the shared USER reply by string replacement to reach one
 * branch: a first login, a new user, a frozen account or an empty IM token. The requestCode
 * helpers tick the protocol box, ask for a code and wait for its toast before the test types a
 * code. startSignedIn prepares the stored user and the server replies that a returning start
 * reads.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selrevo.Data.DBdata.DBEpxertBean12;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.View.Activity.my.UserInfoActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Signing in with a phone number and an SMS code or with WeChat, and the signed-in start. */
public class LoginActivityTest extends ScreenTest {
    /**
     * The base sign-in reply. Tests derive variants by replacing the isfirst, imToken and
     * isavalible fields.
     */
    static final String USER = "{\"success\":true,\"message\":\"ok\",\"entity\":{\"isfirst\":\"1\",\"isHangjiatype\":false,"
            + "\"user\":{\"userId\":42,\"userName\":\"u42\",\"showName\":\"Li\",\"mobile\":\"13812345678\",\"imToken\":\"im42\","
            + "\"isavalible\":1}}}";

    @Test
    public void smsCodeSignInStoresTheUserAndOpensTheWelcomeScreen() {
        answer("loginByMobile", USER);
        LoginActivity activity = requestCode("13812345678");
        ((EditText) activity.findViewById(R.id.ed_login_input_verify)).setText("123456");
        click(activity.findViewById(R.id.btn_login_v));

        Intent next = nextStarted(activity);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // With isfirst 1 in the reply, the welcome intent carries isFirst false, overriding the
        // default of true that this read would return.
        assertFalse(next.getBooleanExtra("isFirst", true));
        assertTrue(bodyOf("loginByMobile").contains("mobilecode=123456"));
        // The user id from the reply is kept in local shared storage under userid.
        assertEquals("42", new LocalStore(context()).LocalShared().getString("userid", null));
    }

    @Test
    public void codeSignInRefusesMissingStepsWithoutARequest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Missing steps are refused with a toast, in order: first the number, then the code
        // request.
        click(activity.findViewById(R.id.btn_login_v));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_verifyuser)).setText("13812345678");
        click(activity.findViewById(R.id.btn_login_v));
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());

        // Changing the number after the code was sent invalidates that code, so login is never
        // requested.
        requestCode(activity);
        ((EditText) activity.findViewById(R.id.et_verifyuser)).setText("13912345678");
        ((EditText) activity.findViewById(R.id.ed_login_input_verify)).setText("123456");
        click(activity.findViewById(R.id.btn_login_v));

        assertEquals("手机号改变，请重新获取验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.stream().noneMatch(line -> line.contains("loginByMobile")));
    }

    @Test
    public void aRefusedCodeStaysAndANewUserGoesToCompleteTheProfile() {
        answer("loginByMobile", "{\"success\":false,\"message\":\"验证码错误\"}");
        LoginActivity activity = requestCode("13812345678");
        ((EditText) activity.findViewById(R.id.ed_login_input_verify)).setText("000000");
        click(activity.findViewById(R.id.btn_login_v));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // The same screen and typed code are reused; only the reply changes, now with isfirst 0,
        // which counts as a new user.
        answer("loginByMobile", USER.replace("\"isfirst\":\"1\"", "\"isfirst\":\"0\""));
        click(activity.findViewById(R.id.btn_login_v));
        Intent next = nextStarted(activity);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen is told iswanshanshouji -1 on this path.
        assertEquals(-1, next.getIntExtra("iswanshanshouji", 0));
    }

    /** An answer without the first-login flag counts as a first login, by SMS code and by WeChat alike. */
    @Test
    public void aSignInWithoutTheFirstLoginFlagGoesToCompleteTheProfile() {
        // Removes the flag together with its trailing comma, so the JSON stays valid.
        String noFlag = USER.replace("\"isfirst\":\"1\",", "");
        answer("loginByMobile", noFlag);
        answer("thirdLogin/return", noFlag);
        LoginActivity activity = requestCode("13812345678");
        ((EditText) activity.findViewById(R.id.ed_login_input_verify)).setText("123456");
        click(activity.findViewById(R.id.btn_login_v));
        assertEquals(UserInfoActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // An intent with from 4 and the wxuser_info JSON is WeChat's answer. It is delivered
        // through newIntent to a screen that is already running.
        controller.newIntent(new Intent().putExtra("from", 4).putExtra("wxuser_info",
                "{\"openid\":\"wx-open\",\"headimgurl\":\"h.png\",\"nickname\":\"Li\",\"unionid\":\"u1\"}"));
        assertEquals(UserInfoActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
    }

    /** Without the WeChat app the screen says so; WeChat's answer (from=4) signs in through the server. */
    @Test
    public void weChatSignInAsksForTheAppAndSignsInWithWeChatsUserInfo() {
        answer("thirdLogin/return", USER);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        // With the protocol box checked, the click ends at the missing-app toast.
        click(activity.findViewById(R.id.ll_weixin));
        assertEquals("请安装微信客户端后再试", ShadowToast.getTextOfLatestToast());

        controller.newIntent(new Intent().putExtra("from", 4).putExtra("wxuser_info",
                "{\"openid\":\"wx-open\",\"headimgurl\":\"h.png\",\"nickname\":\"Li\",\"unionid\":\"u1\"}"));

        Intent next = nextStarted(activity);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The openid is sent as loginValue, and the reply's unionid is then stored locally.
        assertTrue(bodyOf("thirdLogin/return").contains("loginValue=wx-open"));
        assertEquals("u1", new LocalStore(context()).LocalShared().getString("unionid", null));
    }

    /** The way back in: a stored user is loaded, the expert list saved, and the city choice opens. */
    @Test
    public void theSignedInStartSavesTheExpertListAndOpensTheCityChoice() {
        startSignedIn();
        answer("getHjUserInfoList", "{\"success\":true,\"entity\":{\"lists\":[{\"id\":7,\"name\":\"Wang\","
                + "\"picpath\":\"w.png\",\"userid\":77,\"username\":\"wang77\"}]}}");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        Intent next = nextStarted(activity);
        assertEquals(NewSelectIndustryActivity.class.getName(), next.getComponent().getClassName());
        // The stored user id 42 drives the profile lookup.
        assertTrue(waitForRequest("queryUserById").contains("userId=42"));
        List<DBEpxertBean12> experts = LitePal.findAll(DBEpxertBean12.class);
        assertEquals(1, experts.size());
        assertEquals("wang77", experts.get(0).getUsername());
        assertEquals("Li", new LocalStore(context()).LocalShared().getString("RuserName", null));
    }

    @Test
    public void aStoredExpertIsUpdatedInItsOwnRow() {
        startSignedIn();
        // Two experts are stored beforehand, and the reply below touches only the row for userid
        // 77.
        for (String[] stored : new String[][]{{"77", "wang77"}, {"88", "zhao88"}}) {
            DBEpxertBean12 expert = new DBEpxertBean12();
            expert.setUserid(Integer.parseInt(stored[0]));
            expert.setUsername(stored[1]);
            expert.save();
        }
        answer("getHjUserInfoList", "{\"success\":true,\"entity\":{\"lists\":[{\"id\":2,\"name\":\"Wang\","
                + "\"picpath\":\"w.png\",\"userid\":77,\"username\":\"wang77\"}]}}");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        nextStarted(activity);
        List<DBEpxertBean12> experts = LitePal.findAll(DBEpxertBean12.class);
        // The count stays 2, because the reply's entry updates the row for userid 77 instead of
        // adding one. The first row takes the new name and the second is untouched.
        assertEquals(2, experts.size());
        assertEquals("Wang", experts.get(0).getName());
        assertEquals("zhao88", experts.get(1).getUsername());
    }

    @Test
    public void aFrozenAccountIsSentBackToSignIn() {
        startSignedIn();
        // An isavalible of 2 marks the account as frozen.
        answer("queryUserById", USER.replace("\"isavalible\":1", "\"isavalible\":2"));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("当前账户已经被冻结", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Prepares a returning start: the agreement is accepted and user 42 is signed in. The version
     * reply (version 1, isForceUpd 0) forces no update, and the default user reply is used.
     */
    private void startSignedIn() {
        context().getSharedPreferences("app_base", Context.MODE_PRIVATE).edit().putBoolean("agreement", true).commit();
        signIn("42", "u42");
        answer("websiteProfile/info", "{\"success\":true,\"entity\":{\"android_version\":\"1\",\"android_remarks\":\"\","
                + "\"android_isForceUpd\":\"0\",\"android_upInfo\":\"\",\"android_pkSize\":\"0\",\"android_downUrl\":\"\","
                + "\"android_forceVers\":\"1\"}}");
        answer("queryUserById", USER);
    }

    /**
     * Builds a fresh login screen, types the number and requests a code for it.
     */
    private LoginActivity requestCode(String mobile) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_verifyuser)).setText(mobile);
        requestCode(activity);
        return activity;
    }

    private void requestCode(LoginActivity activity) {
        answer("sendPhoneRegister", "{\"success\":true,\"message\":\"sent\"}");
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        click(activity.findViewById(R.id.tb_register_btn_getverify));
        // Waits for the request and then for its toast, so the code is known to be sent before the
        // test types one.
        waitForRequest("sendPhoneRegister");
        waitUntil(() -> "sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedImTokenEndsTheSignInWithAMessage() {
        // Blanking the IM token makes the sign-in end with a busy-network toast, and the screen
        // stays open.
        answer("loginByMobile", USER.replace("im42", ""));
        LoginActivity activity = requestCode("13812345678");
        ((EditText) activity.findViewById(R.id.ed_login_input_verify)).setText("123456");
        click(activity.findViewById(R.id.btn_login_v));
        waitUntil(() -> "网络繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
