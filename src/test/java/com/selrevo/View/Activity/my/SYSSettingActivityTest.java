/*
 * Tests the system settings screen and the about, service agreement and version notes screens.
 * Logging out must clear the stored user id but keep the share flag, start sign-in over a cleared
 * task and disconnect IM. The settings screen shows the account from queryUserById, a
 * newer-version mark and the WeChat notice switch, whose tap posts push=0. Clearing the cache
 * deletes its files. The about and notes screens fill from websiteProfile/info and stay open when
 * that call fails.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.View.Activity.BanbenXinxiActivity;
import com.selrevo.View.Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 系统设置: the account, WeChat notices, the cache, about, the version notes, and logging out. */
public class SYSSettingActivityTest extends Screens {
    /**
     * Profile reply shared by the about and version screens. It holds the v2.0 remarks and update
     * notes for the version screen, and the description and filing text for about.
     */
    static final String PROFILE = "{\"success\":true,\"entity\":{\"android_version\":\"5\",\"android_remarks\":\"v2.0\","
            + "\"android_upInfo\":\"修复了若干问题\",\"android_isForceUpd\":\"0\",\"description\":\"本地商务服务平台\","
            + "\"IcpFiling\":\"备案号123\",\"copyright\":\"版权所有\"}}";

    @Test
    public void loggingOutEndsTheSessionAndReturnsToSignIn() {
        signIn("7", "13800000000");
        // Set so the test can see that logging out keeps this flag while removing userid.
        new LocalStore(context()).LocalEditor().putBoolean("share", true).commit();
        connectIm("7");
        List<RongIMClient.ConnectionStatusListener.ConnectionStatus> statuses = new ArrayList<>();
        // Collects every connection status, so the test can wait for DISCONNECTED after logging
        // out.
        RongIMClient.setConnectionStatusListener(statuses::add);
        SYSSettingActivity activity = Robolectric.buildActivity(SYSSettingActivity.class).setup().get();

        activity.findViewById(R.id.bt_login_out).performClick();

        Intent next = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masks the flags so that only FLAG_ACTIVITY_CLEAR_TASK is compared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(activity.isFinishing());
        assertFalse(new LocalStore(context()).LocalShared().contains("userid"));
        assertTrue(new LocalStore(context()).LocalShared().getBoolean("share", false));
        waitUntil(() -> statuses.contains(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED));
    }

    @Test
    public void theAccountANewerVersionAndWeChatNoticesAreShownAndNoticesTurnOff() {
        signIn("7", "13800000000");
        // The nickname is sent Base64-encoded and must appear on screen decoded as 小王.
        String nick = Base64.encodeToString("小王".getBytes(), Base64.NO_WRAP);
        answer("webapp/queryUserById", "{\"success\":true,\"entity\":{\"user\":{\"mobile\":\"13800000000\",\"wxNickName\":\"" + nick + "\"}}}");
        // The GET for user 7 reports notices as on. The shorter path answers the POST that turns
        // them off.
        answer("webapp/settings/user/push/wx/7", "{\"success\":true,\"entity\":true}");
        answer("webapp/settings/user/push/wx", "{\"success\":true}");
        answer("webapp/websiteProfile/info", PROFILE);
        SYSSettingActivity activity = Robolectric.buildActivity(SYSSettingActivity.class).setup().get();

        waitUntil(() -> "小王".equals(text(activity, R.id.tv_weixinhao)));
        assertEquals("13800000000", text(activity, R.id.tv_phone));
        waitUntil(() -> activity.findViewById(R.id.isNewest).getVisibility() == View.VISIBLE);
        waitUntilAnswered();
        activity.findViewById(R.id.slidebutton).performClick();

        waitUntil(() -> "你成功关闭了微信通知".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // requests holds entries as method plus path, so indexOf needs this exact POST line. Its
        // body must carry userId=7 and push=0.
        String body = bodies.get(requests.indexOf("POST /webapp/settings/user/push/wx"));
        assertTrue(body, body.contains("userId=7") && body.contains("push=0"));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        SYSSettingActivity activity = Robolectric.buildActivity(SYSSettingActivity.class).setup().get();
        File cached = new File(activity.getCacheDir(), "img.tmp");
        // A 4096-byte file in the cache dir gives the clean something to delete.
        Files.write(cached.toPath(), new byte[4096]);

        activity.findViewById(R.id.clean_cache).performClick();
        // One second of looper time lets the clearing finish. Afterwards the file is gone and the
        // size reads 0.00KB.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(cached.exists());
        assertEquals("0.00KB", text(activity, R.id.cache_size));
    }

    @Test
    public void aboutShowsTheCompanyAndOpensTheServiceAgreement() {
        answer("webapp/websiteProfile/info", PROFILE);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        waitUntil(() -> findText(activity.getWindow().getDecorView(), "本地商务服务平台") != null);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("备案号123"));
        activity.findViewById(R.id.fuwuxieyi).performClick();
        Intent next = nextStarted(activity);
        assertEquals(FuWuXieYiActivity.class.getName(), next.getComponent().getClassName());
        FuWuXieYiActivity agreement = Robolectric.buildActivity(FuWuXieYiActivity.class, next).setup().get();
        // The agreement screen loads the protocol page into its WebView and titles itself 服务协议.
        assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/static/protocol.html"));
        assertEquals("服务协议", text(agreement, R.id.modular_title));

        // The version notes screen shows android_upInfo as its content and android_remarks as the
        // version number.
        BanbenXinxiActivity notes = Robolectric.buildActivity(BanbenXinxiActivity.class).setup().get();
        waitUntil(() -> "修复了若干问题".equals(text(notes, R.id.content)));
        assertEquals("v2.0", text(notes, R.id.banbenhao));
    }

    @Test
    public void aboutAndTheVersionNotesStayOpenWhenTheServerFails() {
        // No replies are registered, so both screens show the no data toast and must not finish.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        BanbenXinxiActivity notes = Robolectric.buildActivity(BanbenXinxiActivity.class).setup().get();

        waitUntil(() -> "no data".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitUntilAnswered();
        assertFalse(about.isFinishing() || notes.isFinishing());
    }

    /**
     * Reads the text of the TextView with this id, for the assertions above.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
