/*
 * Tests of the operations tab in HomeActivity. The @Before step signs in user 42, adds a matching
 * user to DBManager, serves the home binding, stores "true_42" under "yunying" in the
 * "yunyingyindao" preferences and answers an empty Beibei site list. operationsTab opens the tab,
 * and rows are found by their text in the window's root view, which layout measures so the list's
 * rows exist. The first test runs the whole add path: ShopAuthActivity lists the answered channels
 * and opens the platform's URL. A link into RouteActivity then comes back to it as a new intent,
 * and its result is delivered to HomeActivity, which reloads the list.
 */
package com.selrevo.View.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selrevo.R;
import com.selrevo.Utils.DBManager;
import com.selrevo.View.Activity.HomeActivity;
import com.selrevo.View.Activity.RouteActivity;
import com.selrevo.View.Activity.ScreenTest;
import com.selrevo.View.Activity.ShopAuthActivity;
import com.selrevo.View.Activity.ShopDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The operations tab: the user's shops and Beibei sites, adding a shop through its platform's authorization. */
public class ShopManageFragmentTest extends ScreenTest {
    /**
     * s1 is authorized with hitCount 3, and s2 has expired; the second test depends on both
     * states.
     */
    private static final String SHOPS = "{\"success\":true,\"entity\":[{\"id\":\"s1\",\"name\":\"小马天猫店\",\"channelType\":\"TIAN_MAO\","
            + "\"status\":\"AUTHED\",\"hitCount\":3,\"orderCount\":0},{\"id\":\"s2\",\"name\":\"小马京东店\",\"channelType\":\"JING_DONG\","
            + "\"status\":\"EXPIRED\"}]}";

    @Before
    public void signedIn() {
        signIn("42", "u42");
        // The user id matches the one given to signIn.
        DBManager.getInstance(context()).addUser(42, "im42", "Li", "", null, "");
        serveHomeBinding();
        context().getSharedPreferences("yunyingyindao", Context.MODE_PRIVATE).edit().putString("yunying", "true_42").commit();
        answer("op/beibei/site/list", "{\"success\":true,\"entity\":[]}");
    }

    @Test
    public void aShopIsAddedThroughItsPlatformsAuthorizationAndListed() {
        answer("operation/mine", "{\"success\":true,\"entity\":[]}");
        answer("operation/channel/list", "{\"success\":true,\"entity\":[\"TAO_BAO\",\"JING_DONG\"]}");
        answer("operation/auth/url/TAO_BAO", "{\"success\":true,\"entity\":\"https://auth.example/tb?u=42\"}");
        HomeActivity home = operationsTab();
        // The root view is searched, so findText sees the whole window rather than the list alone.
        View tab = home.findViewById(R.id.rv_shop).getRootView();
        // An empty shop list shows tv_no_data2.
        waitUntil(() -> home.findViewById(R.id.tv_no_data2).getVisibility() == View.VISIBLE);

        click(home.findViewById(R.id.ll_add1));
        Intent add = nextStarted(home);
        // The request code is kept so the auth result can later reach HomeActivity's
        // onActivityResult with the code it asked with.
        int request = shadowOf(home).getNextStartedActivityForResult().requestCode;
        // The controller is kept because the return from the browser arrives later as newIntent on
        // this same activity.
        ActivityController<ShopAuthActivity> authController = Robolectric.buildActivity(ShopAuthActivity.class, add).setup();
        ShopAuthActivity auth = authController.get();
        waitUntil(() -> auth.findViewById(R.id.fl_tao).getVisibility() == View.VISIBLE);
        // Both answered channels get a visible entry.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.fl_jd).getVisibility());
        click(auth.findViewById(R.id.btn_tao));
        Intent browser = nextStarted(auth);
        assertEquals(Uri.parse("https://auth.example/tb?u=42"), browser.getData());
        assertTrue(bodyOf("auth/url/TAO_BAO").contains("userId=42"));

        // The link back carries myscene=auth and tagId=s9; RouteActivity turns it into an intent
        // that is delivered to the open auth screen.
        RouteActivity back = Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://app.tradehub.example/app/newfenxiang?myscene=auth&tagId=s9"))).setup().get();
        authController.newIntent(nextStarted(back));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // The list is answered again with s9 before the result is delivered, so the reload that
        // follows it shows the new shop.
        answer("operation/mine", "{\"success\":true,\"entity\":[{\"id\":\"s9\",\"name\":\"小马淘宝店\",\"channelType\":\"TAO_BAO\","
                + "\"status\":\"AUTHED\"}]}");
        shadowOf(home).callOnActivityResult(request, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());

        // Layout runs on each poll because RecyclerView creates its row views only during layout;
        // layout returns true so it can sit inside the condition.
        waitUntil(() -> layout(tab) && findText(tab, "小马淘宝店") != null);
    }

    @Test
    public void anAuthorizedShopOpensItsDataAnExpiredOneItsReauthorizationAndDeletingAsksFirst() {
        answer("operation/mine", SHOPS);
        answer("operation/shop/delete", "{\"success\":true}");
        HomeActivity home = operationsTab();
        View tab = home.findViewById(R.id.rv_shop).getRootView();
        waitUntil(() -> layout(tab) && findText(tab, "小马京东店") != null);
        // hitCount 3 is shown through the shop_data_new_word_num string.
        assertNotNull(findText(tab, context().getString(R.string.shop_data_new_word_num, 3)));

        click(row(findText(tab, "小马天猫店")));
        Intent data = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopDataActivity.class.getName(), data.getComponent().getClassName());
        click(row(findText(tab, "小马京东店")));
        Intent reauth = shadowOf(home).getNextStartedActivity();
        // An expired shop opens reauthorization with its channel in EXTRA_SHOP_CHANNEL.
        assertEquals("JING_DONG", reauth.getStringExtra(ShopManageFragment.EXTRA_SHOP_CHANNEL));

        click(((View) findText(tab, "小马京东店").getParent()).findViewById(R.id.btn_delete));
        // Cancelling the confirmation must send no delete request.
        clickInDialog("取消");
        assertNull(requests.stream().filter(line -> line.contains("shop/delete")).findFirst().orElse(null));
        click(((View) findText(tab, "小马京东店").getParent()).findViewById(R.id.btn_delete));
        clickInDialog("确定");
        // Confirming sends the row's shop id, s2.
        assertTrue(bodyOf("shop/delete").contains("shopId=s2"));
        waitUntil(() -> "店铺已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    private HomeActivity operationsTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.home_nav_shop_btn));
        return home;
    }

    /** The list row (a direct child of the RecyclerView) that holds view. */
    private static View row(View view) {
        // The view must sit inside a RecyclerView, and the climb stops at the first ancestor whose
        // parent is one.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean layout(View screen) {
        // The height of 10000 exactly is large enough for every row in these tests to be laid out.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 10000);
        return true;
    }
}
