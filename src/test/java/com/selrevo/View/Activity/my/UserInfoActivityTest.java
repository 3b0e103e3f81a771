/*
 * Robolectric tests that drive UserInfoActivity and the screens it starts, using JSON answers set
 * per endpoint through the inherited ScreenTest helpers. The @Before step signs in user 42 and
 * answers queryUserById. Each test then opens the screen with open(), which waits until the
 * profile has filled in. Sub-screens (name, password, place selection, map) are built from the
 * intents the screen starts, and their results are delivered back with receiveResult. Checks cover
 * the recorded request bodies, toasts, stored values and the next started activity.
 */
package com.selrevo.View.Activity.my;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.View.Activity.LoginActivity;
import com.selrevo.View.Activity.NewSelectIndustryActivity;
import com.selrevo.View.Activity.ScreenTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing and editing the profile: name, password and the shop's place picked on the map. */
public class UserInfoActivityTest extends ScreenTest {
    /**
     * Tests build other profiles from this string with String.replace, so the substrings they
     * replace must stay exactly as written here, or the replace matches nothing and the test runs
     * with this profile unchanged.
     */
    private static final String USER = "{\"success\":true,\"entity\":{\"user\":{\"userId\":42,\"userName\":\"u42\","
            + "\"showName\":\"李四\",\"mobile\":\"13812345678\",\"registerFrom\":\"app\"}}}";

    /**
     * Tests that need a different profile answer queryUserById again before calling open.
     */
    @Before
    public void signedIn() {
        signIn("42", "u42");
        answer("queryUserById", USER);
    }

    @Test
    public void aPlacePickedOnTheMapIsSavedWithTheProfileThenTheCityChoiceOpens() {
        answer("updateUser", "{\"success\":true,\"entity\":{\"updUser\":{\"activeType\":\"\"}}}");
        answer("Bonuspoints", "{\"success\":true,\"message\":\"\",\"entity\":\"\"}");
        // With isFirst set, a successful save leads on to NewSelectIndustryActivity, as asserted
        // below; the iswanshanshouji extra is passed as given.
        UserInfoActivity activity = open(new Intent().putExtra("isFirst", true).putExtra("iswanshanshouji", -1));
        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_userInfo_nickname)).getText().toString());

        click(activity.findViewById(R.id.location_rl1));
        // The location picker's intent is kept because it is both the input to pickPlace and the
        // request the picked result is delivered against.
        Intent selectIntent = shadowOf(activity).getNextStartedActivity();
        Intent picked = pickPlace(selectIntent, "东城区王府井", "3号楼");
        // The place arrives with RESULT_CANCELED, and the position checks below pass, so the
        // screen reads the place from the data intent with this code.
        shadowOf(activity).receiveResult(selectIntent, Activity.RESULT_CANCELED, picked);
        ((EditText) activity.findViewById(R.id.ed_userInfo_company)).setText("小马公司");
        ((EditText) activity.findViewById(R.id.ed_userInfo_linkman)).setText("李四");
        click(activity.findViewById(R.id.btn_userinfo_alter));

        assertEquals(NewSelectIndustryActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        String body = bodyOf("updateUser");
        // Longitude comes first: the fix at lat 39.9, lon 116.4 is sent as "(116.4,39.9)",
        // URL-encoded to %28116.4%2C39.9%29.
        assertTrue(body, body.contains("position=%28116.4%2C39.9%29"));
        // The name is the located address followed directly by the typed detail, with no
        // separator: "东城区王府井" + "3号楼".
        assertTrue(body, body.contains("positionName=" + encode("东城区王府井3号楼")));
        assertTrue(waitForRequest("Bonuspoints").contains("userId=42"));
    }

    @Test
    public void aNewNameShowsOnTheProfileAndAPasswordChangeIsSent() {
        answer("updateShowName", "{\"success\":true}");
        answer("updatePwd", "{\"success\":true,\"message\":\"修改成功\"}");
        UserInfoActivity activity = open(new Intent());

        click(activity.findViewById(R.id.rel_userInfo_btn_nickname));
        // The same intent builds AlterUserNameActivity and is later the request its result is
        // delivered against.
        Intent nameIntent = shadowOf(activity).getNextStartedActivity();
        AlterUserNameActivity nameScreen = Robolectric.buildActivity(AlterUserNameActivity.class, nameIntent).setup().get();
        ((EditText) nameScreen.findViewById(R.id.ed_username)).setText("王五");
        click(nameScreen.findViewById(R.id.tv_btn_save));
        // Waiting for the name screen to finish ensures its result code and intent are set before
        // they are relayed.
        waitUntil(nameScreen::isFinishing);
        shadowOf(activity).receiveResult(nameIntent, shadowOf(nameScreen).getResultCode(), shadowOf(nameScreen).getResultIntent());
        assertEquals("王五", ((TextView) activity.findViewById(R.id.tv_userInfo_nickname)).getText().toString());
        // The new name is also saved in LocalStore under "RuserName", not only shown on screen.
        assertEquals("王五", new LocalStore(context()).LocalShared().getString("RuserName", null));

        click(activity.findViewById(R.id.rel_userInfo_btn_pw));
        AlterPassWordActivity pwScreen = Robolectric.buildActivity(AlterPassWordActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) pwScreen.findViewById(R.id.ed_resetpw_input_pw_old)).setText("old1");
        ((EditText) pwScreen.findViewById(R.id.ed_resetpw_input_pw)).setText("new1");
        ((EditText) pwScreen.findViewById(R.id.ed_resetpw_input_pw_again)).setText("new1");
        click(pwScreen.findViewById(R.id.btn_resetpw_sumbit));
        waitUntil(pwScreen::isFinishing);
        // The old and new passwords are sent in that order; the repeated new password is not part
        // of the checked substring.
        assertTrue(bodyOf("updatePwd").contains("nowPassword=old1&newPassword=new1"));
    }

    @Test
    public void aWeChatAccountMustVerifyItsNumberAndLeavingDropsTheSignIn() {
        // A wx-registered profile with no mobile in the answer.
        answer("queryUserById", USER.replace("\"mobile\":\"13812345678\",\"registerFrom\":\"app\"", "\"registerFrom\":\"wx\""));
        UserInfoActivity activity = open(new Intent().putExtra("iswanshanshouji", -1));
        // Saving with the company name empty is refused with a toast.
        click(activity.findViewById(R.id.btn_userinfo_alter));
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ed_userInfo_company)).setText("小马公司");
        ((EditText) activity.findViewById(R.id.ed_userInfo_linkman)).setText("李四");
        ((EditText) activity.findViewById(R.id.ed_userInfo_phone)).setText("13812345678");
        click(activity.findViewById(R.id.btn_userinfo_alter));
        // Once a phone number is typed, a wx account still cannot save until a verification code
        // has been fetched.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        // requests is the inherited log of sent requests; no updateUser may appear in it.
        assertTrue(requests.stream().noneMatch(line -> line.contains("updateUser")));

        click(activity.findViewById(R.id.ibtn_userinfo_back));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Going back from this profile also removes the stored userid.
        assertNull(new LocalStore(context()).LocalShared().getString("userid", null));
    }

    @Test
    public void aProfileWithoutItsSourceIsSavedAfterTheNumberCheck() {
        // Dropping registerFrom keeps the mobile in the profile, so saving sends 13812345678 in
        // updateUser without asking for a code.
        answer("queryUserById", USER.replace(",\"registerFrom\":\"app\"", ""));
        answer("updateUser", "{\"success\":true,\"entity\":{\"updUser\":{\"activeType\":\"\"}}}");
        UserInfoActivity activity = open(new Intent());
        ((EditText) activity.findViewById(R.id.ed_userInfo_company)).setText("小马公司");
        ((EditText) activity.findViewById(R.id.ed_userInfo_linkman)).setText("李四");
        click(activity.findViewById(R.id.btn_userinfo_alter));

        assertTrue(bodyOf("updateUser").contains("mobile=13812345678"));
    }

    private UserInfoActivity open(Intent intent) {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // A non-empty horse_id text is the point at which the screen counts as loaded; tests must
        // not read profile fields before it.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.horse_id)).getText().length() > 0);
        return activity;
    }

    /** SelectLocationActivity → MapActivity's located address → detail typed → confirmed. */
    private Intent pickPlace(Intent selectIntent, String address, String detail) {
        // Permission and an enabled GPS provider come before the fake fix, so MapActivity can read
        // a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix and the geocoder entry use the same 39.9/116.4 pair, which later comes back in
        // the save body as (116.4,39.9).
        AMapLocationClient.setTestLocation(AMapLocation.parse("39.9,116.4,北京市,北京市,东城区,110101," + address));
        GeocodeSearch.putAddress(address, 39.9, 116.4, "110101");
        SelectLocationActivity select = Robolectric.buildActivity(SelectLocationActivity.class, selectIntent).setup().get();
        click(select.findViewById(R.id.rl_select_location));
        Intent mapIntent = shadowOf(select).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, mapIntent).setup().get();
        ListView list = map.findViewById(R.id.listview1);
        // The map's list fills from the fake fix asynchronously; its first row is chosen, which
        // sets MapActivity's result.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        shadowOf(select).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        waitUntil(() -> true);
        ((EditText) select.findViewById(R.id.et_particular_location)).setText(detail);
        click(select.findViewById(R.id.btn_confirm));
        // The select screen's result intent, carrying the place and detail, is handed back for the
        // caller to deliver to UserInfoActivity.
        return shadowOf(select).getResultIntent();
    }

    /**
     * Encodes text the way it appears in the form body, so Chinese names can be matched against
     * it.
     */
    private static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this cannot happen; it is rethrown unchecked so callers
            // need no throws clause.
            throw new AssertionError(e);
        }
    }
}
