/*
 * Exercises the Local tab of HomeActivity through LocalTest helpers. signInWithIndustry sets the
 * chosen city and industry, answerBelt stubs the belt and news requests, and startHome opens the
 * screen. The tests check the request bodies built from that choice and the tab colours and tab
 * count. They also cover switching to a hot industry and the once-a-day course recommendation
 * shown after the school tab's banner answer. The last two cover the nearby companies found from a
 * test location fix and opening a show from the live tab.
 */
package com.selrevo.local.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.flyco.tablayout.CommonTabLayout;
import com.pelvador.uilibs.Param;
import com.selrevo.LiveShow.Activity.LiveDetailsActivity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.View.Activity.CourseListActivity;
import com.selrevo.View.Activity.HomeActivity;
import com.selrevo.local.LocalTest;
import com.selrevo.local.activity.PostListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Local tab: the chosen city and industry, the industry belt, the business school, live and nearby pages. */
public class SameCityFragment_redesignTest extends LocalTest {

    /**
     * The belt answer holds one circle with id 12 and one hot industry (id 5, city 2) whose name
     * puts city and industry in one comma-separated string. The news answer holds one post.
     */
    private void answerBelt() {
        answer("webapp/home/v3.0", "{\"success\":true,\"entity\":{\"circleList\":[{\"circleId\":12,\"circleName\":\"纺织圈\","
                + "\"color\":\"#336699\"}],\"industryList\":[{\"id\":5,\"cityId\":2,\"name\":\"宁波,服装\"}],"
                + "\"shopBannerList\":[],\"expertList\":[]}}");
        answer("v2.4/post/list", "{\"success\":true,\"entity\":{\"postList\":[{\"postId\":31,\"postTitle\":\"棉价上涨\","
                + "\"createTime\":\"2024-05-01\"}]}}");
    }

    @Test
    public void theBeltShowsTheChosenIndustrysCirclesAndNewsAndACircleOpensItsPosts() {
        signInWithIndustry(1, "杭州", 3, "纺织");
        answerBelt();
        HomeActivity home = startHome();

        // The belt request is a form body with the chosen industry 3 and city 1.
        assertEquals("industryId=3&cityId=1", bodyOf("webapp/home/v3.0"));
        // The news list asks for page 1 of type 1 posts for user 7 in industry 3.
        waitForRequest("v2.4/post/list?type=1&userId=7&industryId=3&currentPage=1");
        waitForText(home, "棉价上涨");
        String shown = texts(home.getWindow().getDecorView());
        // The city and industry labels appear one after the other.
        assertTrue(shown, shown.contains("杭州\n纺织\n"));
        assertTrue(shown, shown.contains("纺织圈"));
        // The tab titles are drawn in the selected and unselected colours, not white on the white bar.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(0);
        assertEquals(context().getColor(R.color.logo), ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_tab_title)).getCurrentTextColor());
        assertEquals(context().getColor(R.color.text_color_normal), ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_tab_title)).getCurrentTextColor());

        RecyclerView circles = home.findViewById(R.id.rv_business_circle);
        circles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted(home);
        assertEquals(PostListActivity.class.getName(), next.getComponent().getClassName());
        // The circle's id 12 from the belt answer is passed as the CircleId extra.
        assertEquals(12, next.getIntExtra("CircleId", 0));
    }

    @Test
    public void withoutAChosenIndustryTheTabHasNoPages() {
        // With no city or industry chosen, the tab toasts and builds no tabs.
        signInWithIndustry(0, null, 0, null);
        HomeActivity home = startHome();

        assertEquals("尚未选择行业", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((CommonTabLayout) home.findViewById(R.id.commonTabLayout)).getTabCount());
    }

    @Test
    public void aHotIndustryBecomesTheChoiceAndReloadsTheBelt() {
        signInWithIndustry(1, "杭州", 3, "纺织");
        answerBelt();
        HomeActivity home = startHome();
        // The hot industry's two comma-separated parts are drawn together without the comma.
        waitForText(home, "宁波服装");

        ((ViewGroup) home.findViewById(R.id.gv_service_industry)).getChildAt(0).performClick();

        // Choosing the hot industry reloads the news with industry 5 and the belt with industry 5
        // and city 2.
        waitForRequest("v2.4/post/list?type=1&userId=7&industryId=5&currentPage=1");
        waitUntil(() -> bodies.contains("industryId=5&cityId=2"));
        String shown = texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("宁波\n服装\n"));
        // The new choice is saved as JSON in the CityAndIndustry preferences under the user id key
        // "7".
        assertTrue(context().getSharedPreferences("CityAndIndustry", Context.MODE_PRIVATE).getString("7", "").contains("\"industryId\":5"));
    }

    @Test
    public void theBusinessSchoolTabRecommendsACourseOnceADay() {
        signInWithIndustry(1, "杭州", 3, "纺织");
        answerBelt();
        HomeActivity home = startHome();
        // Stubbed after the home screen opens and before the school tab is clicked. Its one banner
        // has subtype 2 and linkAddress 88.
        answer("webapp/websiteImages", "{\"success\":true,\"entity\":{\"websiteImagesList\":[{\"title\":\"织造入门\","
                + "\"subtype\":2,\"linkAddress\":\"88\"}],\"subjectRecommendList\":[]}}");

        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // The recommendation shows two seconds after the banner's answer (beside the home screen's permission notice).
        Dialog[] recommendation = new Dialog[1];
        // Each poll moves the main looper on by half a second, so the two-second delay passes
        // within a few polls. Every shown dialog is searched, because another dialog may also be
        // on screen.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && findText(shown.getWindow().getDecorView(), "今日推荐") != null) {
                    recommendation[0] = shown;
                }
            }
            return recommendation[0] != null;
        });

        assertTrue(texts(recommendation[0].getWindow().getDecorView()).contains("今日推荐\n织造入门"));
        // Once the dialog is shown, today's day of the month is stored under indexDay.
        assertEquals(Calendar.getInstance().get(Calendar.DATE), new LocalStore(context()).LocalShared().getInt("indexDay", 0));
        findText(recommendation[0].getWindow().getDecorView(), "立即观看").performClick();
        Intent next = nextStarted(home);
        assertEquals(CourseListActivity.class.getName(), next.getComponent().getClassName());
        // The banner's linkAddress 88 is passed as subjectId to the course list.
        assertEquals("88", next.getStringExtra("subjectId"));
    }

    @Test
    public void theBusinessSchoolTabWithoutBannersRecommendsNothing() {
        signInWithIndustry(1, "杭州", 3, "纺织");
        answerBelt();
        HomeActivity home = startHome();
        answer("webapp/websiteImages", "{\"success\":true,\"entity\":{\"websiteImagesList\":[],\"subjectRecommendList\":[]}}");

        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        waitForRequest("webapp/websiteImages");
        waitUntilAnswered();
        // Three seconds of main-looper time outlast the two-second delay, so a missing dialog is
        // not merely a late one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(findText(shown.getWindow().getDecorView(), "今日推荐") == null);
        }
        // indexDay stays at its default of 0 when nothing was recommended.
        assertEquals(0, new LocalStore(context()).LocalShared().getInt("indexDay", 0));
    }

    @Test
    public void theNearbyPageListsTheCompaniesAroundTheFix() {
        signInWithIndustry(1, "杭州", 3, "纺织");
        answerBelt();
        // The location permission is granted and GPS is enabled, so the nearby page asks for a
        // fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is parsed as latitude 30.25 and longitude 120.16 followed by the place parts. It
        // is cleared in finally so later tests do not get it.
        AMapLocationClient.setTestLocation(AMapLocation.parse("30.25,120.16,浙江省,杭州市,西湖区"));
        answer("discovery/company", "{\"success\":true,\"entity\":[{\"id\":4,\"industry\":{\"name\":\"纺织企业\"},"
                + "\"companyList\":[{\"distanceDisplay\":\"1.2km\",\"shop\":{\"shopInfoId\":66,\"shopInfoName\":\"恒丰纺织\","
                + "\"productNum\":3},\"phoneList\":[]}]}]}");
        try {
            HomeActivity home = startHome();

            // The company request sends the fix's longitude first and latitude second.
            assertEquals("longitude=120.16&latitude=30.25", bodyOf("discovery/company"));
            waitForText(home, "恒丰纺织");
            String shown = texts(home.getWindow().getDecorView());
            // Province, city and district are shown joined without separators.
            assertTrue(shown, shown.contains("浙江省杭州市西湖区"));
            // The row shows the distance, two spaces, and the shop's productNum of 3.
            assertTrue(shown, shown.contains("1.2km  共3个产品服务"));
        } finally {
            AMapLocationClient.setTestLocation(null);
        }
    }

    @Test
    public void theLiveTabListsTheShowsAndOpensOne() {
        signInWithIndustry(1, "杭州", 3, "纺织");
        answerBelt();
        answer("imweb/usualAgent", "{\"entity\":{\"code\":200,\"data\":{\"is_interact\":\"0\"}}}");
        HomeActivity home = startHome();
        // Stubbed before the live tab is clicked, because the live page loads its list only once
        // it is shown.
        answer("newjiangyaoList", "{\"success\":true,\"entity\":{\"data\":{\"lists\":[{\"prowebinarId\":555,\"prostatus\":1,"
                + "\"watchingPeak\":12,\"prosubject\":\"纺织直播\",\"prothumb\":\"\",\"prostartTime\":{\"time\":1714550400000}}]}}}");

        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(0);
        // The third tab is the live page.
        tabs.getChildAt(2).performClick();
        // The pager scrolls to the page over a few frames; the page loads its list once it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForText(home, "纺织直播");
        // A show with prostatus 1 is labelled as live in its row.
        assertTrue(texts(rowOf(home, "纺织直播")).contains("直播中"));
        clickRow(home, "纺织直播");

        Intent next = nextStarted(home);
        assertEquals(LiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("555", ((Param) next.getSerializableExtra("param")).watchId);
        // Type 1 follows the show's prostatus 1.
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
