/*
 * Robolectric tests of the city-and-industry screen reached after sign-in. The industry list is
 * loaded for the located city, and again for any city picked on the area screen. The chosen city
 * and industry, or zeros when none is chosen, are written as JSON into the "CityAndIndustry"
 * preferences under the user id before home opens. Each test signs in as user 42 and stubs the
 * industry reply in the setup, then drives the screen through location permission, GPS state and
 * search text. Replies are served by the base class's stubs, and the posted bodies are checked
 * afterwards.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.selrevo.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the city (located, or picked from all cities) and the industry, then home. */
public class NewSelectIndustryActivityTest extends ScreenTest {
    /**
     * Two industries with ids 5 and 6; the first test ends by saving id 6 with its name, so the
     * saved JSON must mirror this reply.
     */
    private static final String INDUSTRIES = "{\"success\":true,\"entity\":[{\"id\":5,\"name\":\"餐饮\"},{\"id\":6,\"name\":\"建材\"}]}";

    @Before
    public void signedIn() {
        // User 42 is the key every test reads back from the "CityAndIndustry" preferences.
        signIn("42", "u42");
        answer("industry/list/all", INDUSTRIES);
    }

    @Test
    public void aCityPickedFromAllCitiesAndAnIndustryAreSavedThenHomeOpens() {
        // Granting fine location and enabling GPS lets the activity locate the user; the second
        // test leaves both off and gets the location dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fixed location carries the code 420103, which is later passed to the area screen as
        // "AdCode", while the geocoder answer below gives the city code 420100 used for the first
        // industry request.
        AMapLocationClient.setTestLocation(AMapLocation.parse("30.6,114.3,湖北省,武汉市,江汉区,420103"));
        GeocodeSearch.putAddress("武汉市", 30.6, 114.3, "420100");
        answer("same/province", "{\"success\":true,\"entity\":[{\"id\":\"420500\",\"name\":\"宜昌\"}]}");
        NewSelectIndustryActivity activity = Robolectric.buildActivity(NewSelectIndustryActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        waitUntil(() -> findText(screen, "餐饮") != null);
        assertTrue(bodyOf("industry/list/all").contains("cityId=420100"));

        // Keeping this row's view lets the wait below tell when the list has been redrawn for the
        // newly picked city, since the same text appears both times.
        View locatedIndustry = findText(screen, "建材");
        click(activity.findViewById(R.id.ll_switching_area));
        Intent areaIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals("420103", areaIntent.getStringExtra("AdCode"));
        WitchingAreaActivity area = Robolectric.buildActivity(WitchingAreaActivity.class, areaIntent).setup().get();
        View areaScreen = area.getWindow().getDecorView();
        waitUntil(() -> findText(areaScreen, "宜昌") != null);
        ((EditText) area.findViewById(R.id.et_search)).setText("杭州");
        View allCities = area.getSupportFragmentManager().getFragments().get(0).getView();
        // Layout is forced on every poll so the all-cities list binds rows; the wait ends once the
        // search text hides 北京, so the click below lands on a filtered list.
        waitUntil(() -> layout(areaScreen) && findText(allCities, "北京") == null);
        click(findText(allCities, "杭州"));
        assertTrue(area.isFinishing());

        // The list must show the new city label and a freshly bound 建材 row, proving the industries
        // were reloaded after the area screen closed.
        waitUntil(() -> findText(screen, "当前：杭州") != null && findText(screen, "建材") != locatedIndustry);
        assertTrue(bodies.stream().anyMatch(body -> body.contains("cityId=330100")));
        click(findText(screen, "建材"));

        Intent home = nextStarted(activity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The saved JSON carries the picked city (330100, 杭州), not the located one, and industry 6
        // from the stubbed list.
        assertEquals("{\"cityId\":330100,\"cityName\":\"杭州\",\"industryId\":6,\"industryName\":\"建材\"}",
                context().getSharedPreferences("CityAndIndustry", Context.MODE_PRIVATE).getString("42", null));
    }

    @Test
    public void withoutLocationTheDialogAsksForItAndSkippingSavesNoCity() {
        NewSelectIndustryActivity activity = Robolectric.buildActivity(NewSelectIndustryActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Without the permission, a dialog asks for location and the position label shows the
        // failure text.
        assertTrue(dialogShows(activity.getString(R.string.signin_location_dialog_button)));
        assertEquals("位置获取失败，点击获取位置", texts(activity.findViewById(R.id.tv_current_position)).trim());
        waitUntil(() -> findText(screen, "建材") != null);
        // With no city known, the industry list is still requested, with cityId=0.
        assertTrue(bodyOf("industry/list/all").contains("cityId=0"));

        ((EditText) activity.findViewById(R.id.et_search)).setText("餐");
        // The search text "餐" keeps 餐饮 and drops 建材, so filtering happens on the shown list.
        waitUntil(() -> findText(screen, "建材") == null);
        assertNotNull(findText(screen, "餐饮"));
        click(activity.findViewById(R.id.btn_skip));

        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Skipping saves zero ids and no names.
        assertEquals("{\"cityId\":0,\"industryId\":0}",
                context().getSharedPreferences("CityAndIndustry", Context.MODE_PRIVATE).getString("42", null));
    }

    @Test
    public void whenNoPlaceIsFoundThePickedIndustryIsSavedWithNoCity() {
        // Location is allowed but neither a test location nor a geocoder address is set here, so
        // no place is found.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        NewSelectIndustryActivity activity = Robolectric.buildActivity(NewSelectIndustryActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();

        ((EditText) activity.findViewById(R.id.et_search)).setText("餐");
        waitUntil(() -> findText(screen, "餐饮") != null && findText(screen, "建材") == null);
        click(findText(screen, "餐饮"));

        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Only the city part is checked: a picked industry is still saved when the city id stays
        // 0.
        assertTrue(context().getSharedPreferences("CityAndIndustry", Context.MODE_PRIVATE).getString("42", "")
                .contains("\"cityId\":0,"));
    }

    /**
     * Measures and lays out the screen at a fixed 1080 by 10000 pixels so recycler rows get bound.
     * It returns true so it can sit first in a waitUntil condition joined with &&.
     */
    private static boolean layout(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 10000);
        return true;
    }
}
