/*
 * A single Robolectric test of a company page: after the page has loaded, granting the location
 * permission must make it fetch the company again, ending with three tabs.
 */
package com.selrevo.local.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.material.tabs.TabLayout;
import com.selrevo.AppTest;
import com.selrevo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A company's page as the Local tab opens it. */
public class NewShopInfoDetilsActivityTest extends AppTest {

    @Test
    public void grantingLocationAfterThePageShowedLoadsItAgain() {
        signIn("3", "张三");
        answer("shoppingArea", "{\"success\":true,\"entity\":{\"postList\":[]}}");
        answer("/webapp/company/5", "{\"success\":true,\"entity\":{\"lng\":\"120.1\",\"lat\":\"30.2\",\"evaluateTotalNum\":0,"
                + "\"shopInfo\":{\"userId\":7,\"shopInfoName\":\"星河贸易\",\"companyThumbnail\":\"a.png\",\"isShowBusinessInfo\":0,"
                + "\"productNum\":0,\"otherProductNum\":0,\"positionName\":\"西湖路1号\",\"context\":\"做茶叶\"},"
                + "\"mainProductList\":[],\"phoneList\":[],\"imgList\":[],\"evaluateList\":[],\"hasPost\":false,\"hasJob\":false}}");
        NewShopInfoDetilsActivity activity = Robolectric.buildActivity(NewShopInfoDetilsActivity.class,
                new Intent().putExtra("shopInfoId", 5)).setup().get();
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("做茶叶"));
        waitUntilAnswered();

        // The permission is granted in the shadow app first, then the result callback is called
        // directly with request code 200, standing in for the system dialog's answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Counts the recorded requests naming company 5: one from the first load plus one from the
        // reload.
        waitUntil(() -> requests.stream().filter(line -> line.contains("/webapp/company/5")).count() == 2);
        waitUntilAnswered();
        // After the reload is answered the tab layout holds three tabs.
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
    }
}
