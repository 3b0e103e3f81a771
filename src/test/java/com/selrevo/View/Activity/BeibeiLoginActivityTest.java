/*
 * Checks adding Beibei sites to the signed-in user. BeibeiLoginActivity takes an account and
 * password, or hands off to BeibeiWeixinLoginActivity, then lists the sites the server returns and
 * binds the chosen ones. Each test opens the screen with getParamIntent(context(), true), enters
 * its input, and polls until rows appear before clicking rows found by their text. SITES holds one
 * usable site, one expired and one with allow false, so the tests see the hidden site left out,
 * the expired one refused with a toast, and only b1 sent to site/bind.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selrevo.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Adding Beibei sites: signed in with the site account or with WeChat, the chosen sites are bound. */
public class BeibeiLoginActivityTest extends ScreenTest {
    private static final String SITES = "{\"success\":true,\"entity\":[{\"siteId\":\"b1\",\"domain\":\"tea.example\",\"allow\":true},"
            + "{\"siteId\":\"b2\",\"domain\":\"old.example\",\"allow\":true,\"expired\":true},"
            + "{\"siteId\":\"b3\",\"domain\":\"hidden.example\",\"allow\":false}]}";

    @Before
    public void signedIn() {
        // Every test is signed in as user 42, whose id goes into the list request, and site/bind
        // answers success.
        signIn("42", "u42");
        answer("site/bind", "{\"success\":true}");
    }

    @Test
    public void theChosenSitesOfTheAccountAreBound() {
        answer("site/list/userName", SITES);
        BeibeiLoginActivity activity = Robolectric.buildActivity(BeibeiLoginActivity.class,
                BeibeiLoginActivity.getParamIntent(context(), true)).setup().get();
        View screen = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.et_geren)).setText("teashop");
        ((EditText) activity.findViewById(R.id.et_mima)).setText("secret1");
        click(activity.findViewById(R.id.iv_querendenglu));

        // The rows arrive only after the request finishes, so the test polls until the tea.example
        // row is shown.
        waitUntil(() -> ShopDataActivityTest.layoutTall(activity) && findText(screen, "站点名称：tea.example") != null);
        assertTrue(findText(screen, "站点名称：hidden.example") == null);
        // The form body carries userId, userName and password in that order.
        assertTrue(bodyOf("site/list/userName").contains("userId=42&userName=teashop&password=secret1"));
        // The row is the parent of its name text; an expired site gives a toast instead of being
        // chosen.
        click((View) findText(screen, "站点名称：old.example").getParent());
        assertEquals("站点已过期", ShadowToast.getTextOfLatestToast());
        click((View) findText(screen, "站点名称：tea.example").getParent());
        // Confirming binds the chosen sites and closes the screen.
        click(activity.findViewById(R.id.tv_beibei_queren));

        waitUntil(activity::isFinishing);
        assertEquals("添加站点成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bodyOf("site/bind").contains("siteIds=b1"));
    }

    @Test
    public void aShortAccountAndARefusedOneAreReported() {
        answer("site/list/userName", "{\"success\":false}");
        BeibeiLoginActivity activity = Robolectric.buildActivity(BeibeiLoginActivity.class,
                BeibeiLoginActivity.getParamIntent(context(), true)).setup().get();
        ((EditText) activity.findViewById(R.id.et_geren)).setText("tea");
        ((EditText) activity.findViewById(R.id.et_mima)).setText("secret1");
        click(activity.findViewById(R.id.iv_querendenglu));
        // "tea" has 3 characters, below the 5 to 12 range, so only a toast appears and no
        // site/list request is made.
        assertEquals("账号需要5-12位", ShadowToast.getTextOfLatestToast());
        assertTrue(requests.stream().noneMatch(line -> line.contains("site/list")));

        ((EditText) activity.findViewById(R.id.et_geren)).setText("teashop");
        click(activity.findViewById(R.id.iv_querendenglu));
        // A reply with success false gives this toast, and rl1 stays visible.
        waitUntil(() -> "没有站点信息,请检查账户和密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl1).getVisibility());
    }

    /** WeChat's answer (from=100) lists the sites of its unionid; without the app and a unionid the screen asks for it. */
    @Test
    public void weChatSignInListsTheSitesOfTheWeChatUser() {
        answer("site/list/wx", SITES);
        BeibeiLoginActivity login = Robolectric.buildActivity(BeibeiLoginActivity.class,
                BeibeiLoginActivity.getParamIntent(context(), true)).setup().get();
        click(login.findViewById(R.id.tv_weixinshouquan));
        // The WeChat authorisation button opens BeibeiWeixinLoginActivity; without WeChat
        // installed, its button only shows a toast.
        BeibeiWeixinLoginActivity activity = Robolectric.buildActivity(BeibeiWeixinLoginActivity.class, nextStarted(login)).setup().get();
        click(activity.findViewById(R.id.btn_1688));
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        // The default passed is true, so this passes only if isLogin was stored as false.
        assertFalse(context().getSharedPreferences("IS_LOGIN", Context.MODE_PRIVATE).getBoolean("isLogin", true));

        // from=100 with wxuser_info stands for WeChat's answer; its unionid u-7 is sent to
        // site/list/wx as unionId.
        BeibeiWeixinLoginActivity answered = Robolectric.buildActivity(BeibeiWeixinLoginActivity.class,
                new Intent(context(), BeibeiWeixinLoginActivity.class).putExtra("from", 100)
                        .putExtra("wxuser_info", "{\"unionid\":\"u-7\"}")).setup().get();
        View screen = answered.getWindow().getDecorView();
        waitUntil(() -> ShopDataActivityTest.layoutTall(answered) && findText(screen, "站点名称：tea.example") != null);
        assertTrue(bodyOf("site/list/wx").contains("unionId=u-7"));
    }
}
