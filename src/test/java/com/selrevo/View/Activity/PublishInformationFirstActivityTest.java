/*
 * Walks post publishing from the home screen's centre button, through the post-kind screen and the
 * circle list, to the release screen. It checks the form body the release screen sends, the
 * refusals that send nothing, and the location a nearby job needs. supplyPost signs in and stores
 * a place name and coordinates before opening the release screen for circle 12 as a supply post.
 * send types the text and taps publish.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.selrevo.Base.MyConfig;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.local.LocalTest;
import com.selrevo.local.activity.ReleasePostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing a post: the home screen's centre button, the kind of post, the circle, the text and place. */
public class PublishInformationFirstActivityTest extends LocalTest {

    /**
     * Builds the release screen directly from an intent, skipping the screens before it.
     */
    private ReleasePostActivity releaseScreen(Intent intent) {
        return Robolectric.buildActivity(ReleasePostActivity.class, intent).setup().get();
    }

    private ReleasePostActivity supplyPost() {
        signIn("7", "tester");
        new LocalStore(context()).LocalEditor().putString(MyConfig.SHOP_LOCATION_NAME, "杭州市西湖区")
                .putString(MyConfig.LATITUDE_AND_LONGITUDE, "(120.16,30.25)").commit();
        return releaseScreen(new Intent().putExtra("circleId", 12).putExtra("type", "SUPPLY_AREA"));
    }

    private static void send(ReleasePostActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.richEditText)).setText(text);
        activity.findViewById(R.id.sendApply).performClick();
    }

    @Test
    public void aSupplyPostIsPublishedIntoTheChosenCircle() {
        // This sign-in stores no place, so the body at 578 has an empty position and positionName.
        signInWithIndustry(0, null, 0, null);
        HomeActivity home = startHome();
        home.findViewById(R.id.dfd).performClick();
        Intent first = nextStarted(home);
        assertEquals(PublishInformationFirstActivity.class.getName(), first.getComponent().getClassName());

        PublishInformationFirstActivity kind = Robolectric.buildActivity(PublishInformationFirstActivity.class, first).setup().get();
        kind.findViewById(R.id.rl_supply).performClick();
        Intent second = nextStarted(kind);
        // The supply entry passes type "2" to the circle screen, which passes SUPPLY_AREA on to
        // the release screen.
        assertEquals("2", second.getStringExtra("type"));

        answer("shop/findCircleList", "{\"success\":true,\"entity\":{\"circleList\":[{\"circleId\":12,\"circleName\":\"纺织圈\"},"
                + "{\"circleId\":13,\"circleName\":\"服装圈\"}]}}");
        PublishInformationSecondActivity circles = Robolectric.buildActivity(PublishInformationSecondActivity.class, second).setup().get();
        waitForText(circles, "纺织圈");
        // Tapping the row named at 567 carries its circleId 12 into the release screen's intent.
        clickRow(circles, "纺织圈");
        Intent third = nextStarted(circles);
        assertEquals(ReleasePostActivity.class.getName(), third.getComponent().getClassName());
        assertEquals("SUPPLY_AREA", third.getStringExtra("type"));

        answer("webapp/post/create", "{\"success\":true,\"message\":\"ok\"}");
        ReleasePostActivity release = releaseScreen(third);
        // The release screen's heading shows the label for the SUPPLY_AREA kind.
        assertEquals("供货专区", ((TextView) release.findViewById(R.id.bus_name)).getText().toString());
        send(release, "cotton yarn, 20 tons");

        // The body is form-encoded: spaces become %20 and the comma becomes %2C.
        assertEquals("userId=7&circleId=12&content=cotton%20yarn%2C%2020%20tons&position=&positionName=&type=SUPPLY_AREA",
                bodyOf("webapp/post/create"));
        waitUntil(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPostIsRefusedWithoutARequest() {
        ReleasePostActivity activity = supplyPost();

        // Text made only of spaces counts as empty and is refused before any request.
        send(activity, "   ");

        assertEquals("请输入发布的内容", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        assertFalse(requests.toString().contains("post/create"));
    }

    @Test
    public void aRefusedPostStaysOpenWithTheServersReason() {
        // A reply with success false and a message makes the screen show that message, stay open
        // and enable the publish button again.
        answer("webapp/post/create", "{\"success\":false,\"message\":\"内容含有敏感词\"}");
        ReleasePostActivity activity = supplyPost();

        send(activity, "cotton");

        // The stored "(120.16,30.25)" and the place name are sent percent-encoded.
        assertEquals("userId=7&circleId=12&content=cotton&position=%28120.16%2C30.25%29&positionName=%E6%9D%AD%E5%B7%9E%E5%B8%82%E8%A5%BF%E6%B9%96%E5%8C%BA&type=SUPPLY_AREA",
                bodyOf("webapp/post/create"));
        waitUntil(() -> "内容含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.sendApply).isEnabled());
    }

    @Test
    public void aJobNearbyNeedsAPlaceWhichTheLocationGives() {
        signIn("7", "tester");
        answer("webapp/post/create", "{\"success\":true}");
        // A nearby job needs a place, and no location has been fetched yet, so the first send is
        // refused with a toast.
        ReleasePostActivity activity = releaseScreen(new Intent().putExtra("circleId", "0").putExtra("type", "JOB")
                .putExtra("isNearRecruitment", true));
        send(activity, "hiring weavers");
        assertEquals("请先获取当前位置", ShadowToast.getTextOfLatestToast());

        // The test location is cleared in the finally block, so later tests never receive it.
        AMapLocationClient.setTestLocation(AMapLocation.parse("30.25,120.16,浙江省,杭州市,西湖区,330106,文三路1号"));
        try {
            activity.findViewById(R.id.rl_reposition).performClick();
            waitForText(activity, "文三路1号");
        } finally {
            AMapLocationClient.setTestLocation(null);
        }
        activity.findViewById(R.id.sendApply).performClick();
        // The location was given as latitude 30.25 then longitude 120.16, but position is sent as
        // "(120.16,30.25)", longitude first, matching the stored form used at 541.
        assertTrue(bodyOf("webapp/post/create").startsWith("userId=7&circleId=0&content=hiring%20weavers&position=%28120.16%2C30.25%29"));
    }
}
