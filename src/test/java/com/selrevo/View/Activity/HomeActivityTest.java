/*
 * Exercises HomeActivity for a signed-in user: tab switching and the badge total, a double back
 * press to exit, a first-registration gift that becomes a customer-service conversation, the
 * new-visitor banner, and a forced update. The update starts from WelcomeActivity, downloads an
 * APK and opens the installer. The @Before step signs in user 42 and stores a matching local user
 * row before any activity is built. The shown helper picks the visible tab fragment out of those
 * placed in the home view pager.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selrevo.Base.MyConfig;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.R;
import com.selrevo.Utils.DBManager;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Fragment.MyFragment;
import com.selrevo.View.Fragment.ShopManageFragment;
import com.selrevo.local.activity.MyVisitors1Activity;
import com.selrevo.shoppingMall.ServeFragment;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkManagerInitializer;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shell: tabs, badge, daily points, the operations guide, back twice to leave. */
public class HomeActivityTest extends ScreenTest {

    @Before
    public void signedIn() {
        // Runs before each test, so every HomeActivity starts with user 42 signed in and a local
        // user row for the same id.
        signIn("42", "u42");
        DBManager.getInstance(context()).addUser(42, "im42", "Li", "", null, "");
        serveHomeBinding();
    }

    @Test
    public void homeShowsTheDailyPointsAndTheBadgeAndSwitchesTabs() {
        // A repeatLanding of 0 is the case in which the daily points dialog is expected below.
        answer("sendIntegral", "{\"success\":true,\"message\":\"\",\"entity\":{\"repeatLanding\":0}}");
        answer("label/myNum", "{\"success\":true,\"entity\":{\"praiseNum\":2,\"commentNum\":1,\"integralNum\":0}}");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView badge = activity.findViewById(R.id.myZanMsgCount);

        // The badge shows the sum of the myNum counts: praiseNum 2 plus commentNum 1 plus
        // integralNum 0 gives 3.
        waitUntil(() -> "3".contentEquals(badge.getText()));
        waitUntil(() -> dialogShows(activity.getString(R.string.signin_daily_points)));
        click(activity.findViewById(R.id.home_nav_shop_btn));
        assertTrue(shown(activity) instanceof ShopManageFragment);
        // Dismissing the guide dialog records it per user; the stored value joins true with the
        // user id, giving true_42.
        clickInDialog(activity.getString(R.string.base_known));
        assertEquals("true_42", context().getSharedPreferences("yunyingyindao", Context.MODE_PRIVATE).getString("yunying", ""));
        click(activity.findViewById(R.id.home_nav_serve_btn));
        assertTrue(shown(activity) instanceof ServeFragment);
        click(activity.findViewById(R.id.home_nav_my_btn));
        assertTrue(shown(activity) instanceof MyFragment);

        click(activity.findViewById(R.id.dfd));
        assertEquals(PublishInformationFirstActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void backAsksOnceMoreBeforeLeaving() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The same down event is sent twice, and only the second press finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewUsersGiftIsAMessageFromServiceOverTheConnectedIm() {
        // A gift stored under a key that includes the user id, FirstRegisterIntegral42, is what
        // leads to the service message.
        context().getSharedPreferences("new_user_register", Context.MODE_PRIVATE).edit()
                .putInt("FirstRegisterIntegral42", 20).commit();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // Advances the main looper two seconds so that delayed work posted during startup runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The conversation row appears asynchronously, so the test polls the database until a row
        // for the service account exists.
        waitUntil(() -> !LitePal.where("targetId = ?", MyConfig.IM_KEFU_USERNAME).find(DBConversationBean15.class).isEmpty());
        DBConversationBean15 service = LitePal.where("targetId = ?", MyConfig.IM_KEFU_USERNAME)
                .find(DBConversationBean15.class).get(0);
        assertEquals("42", service.getCurrentUserId());
        assertTrue(service.getLatestMessage().startsWith("添加小马客服微信"));
        // The one new service message shows as a badge of 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.myZanMsgCount)).getText().toString());
    }

    @Test
    public void aCompanyWithNewVisitorsShowsTheBannerThatOpensThem() {
        // With a WeChat openid bound, the WeChat prompt stays hidden, as asserted below.
        answer("settings/wxService/42", "{\"success\":true,\"entity\":{\"openid\":\"o1\"}}");
        answer("company/my/42", "{\"success\":true,\"entity\":{\"companyId\":9}}");
        // A visit count of 2 for company 9 is what makes the new-visitor banner visible.
        answer("visit/uv/9", "{\"success\":true,\"entity\":2}");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View banner = activity.findViewById(R.id.ll_xindefangke);

        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_weixin).getVisibility());
        click(banner);

        Intent visitors = nextStarted(activity);
        assertEquals(MyVisitors1Activity.class.getName(), visitors.getComponent().getClassName());
        // The company id from the company/my reply is passed on as shopInfoId.
        assertEquals(9, visitors.getIntExtra("shopInfoId", 0));
    }

    /** A forced update found at the start downloads in the background and then opens the installer. */
    @Test
    public void aForcedUpdateIsDownloadedInTheBackgroundAndOpensTheInstaller() {
        // Marks the agreement as accepted, so that WelcomeActivity goes on to the version check.
        context().getSharedPreferences("app_base", Context.MODE_PRIVATE).edit().putBoolean("agreement", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Version 2 with forced version 2 and isForceUpd 1 makes this a forced update. The downUrl
        // is relative and is joined to the download host, as the log check below shows.
        answer("websiteProfile/info", "{\"success\":true,\"entity\":{\"android_version\":\"2\",\"android_remarks\":\"\","
                + "\"android_isForceUpd\":\"1\",\"android_upInfo\":\"\",\"android_pkSize\":\"1\","
                + "\"android_downUrl\":\"apk/selrevo-2.apk\",\"android_forceVers\":\"2\"}}");
        answer("selrevo-2.apk", "APK-BYTES");
        // Installs the WorkManager initializer as a content provider, which lets background work
        // be scheduled in the test.
        Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.selrevo.workmanager-init");
        ConnectivityManager network = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is given a validated capability, so network-constrained work can run.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        Robolectric.buildActivity(WelcomeActivity.class).setup();

        waitForRequest("/apk/selrevo-2.apk");
        // The HTTPCaller log line shows the relative path joined to the download host.
        assertTrue(ShadowLog.getLogsForTag("HTTPCaller").stream().anyMatch(log -> log.msg.startsWith("downloadFile https://download.shop.example/apk/selrevo-2.apk ")));
        // The download's completion is marked by the isUpdate flag in the ISUPDATE preferences.
        waitUntil(() -> context().getSharedPreferences("ISUPDATE", Context.MODE_PRIVATE).getBoolean("isUpdate", false));
        // Gives delayed main-thread work three seconds in which to start the installer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().toString().endsWith("selrevo-2.apk"));
        // The saved file holds exactly the bytes served for the APK, at the path Utils derives
        // from the relative URL.
        assertEquals("APK-BYTES", read(new File(Utils.getSaveApkPath(context(), "apk/selrevo-2.apk"))));
    }

    /**
     * Reads a whole file as UTF-8. An IOException becomes an AssertionError, so the test fails
     * instead of needing a throws clause.
     */
    private static String read(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first fragment in the home view pager container that is not hidden, or null when
     * none is. A null makes the instanceof checks fail.
     */
    private static Fragment shown(HomeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.home_viewpager && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
