/*
 * Covers NetWorkSchoolFragment with stubbed answers for its banner, free-course, top-course,
 * teacher and new-course requests. The first test waits for the new-course request, checks that
 * every section's text is drawn, then opens a course. The second shows that a refresh whose banner
 * list is empty keeps the earlier banner and its link. The third points the server at an
 * unreachable address to reach the failed view.
 */
package com.selrevo.local.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;
import com.selrevo.View.Activity.CourseListActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The business school tab: its sections from the server, and the ways on to a course. */
public class NetWorkSchoolFragmentTest extends AppTest {

    @Test
    public void showsTheSchoolFromTheServerAndOpensACourse() {
        signIn("7", "tester");
        answer("webapp/websiteImages", "{\"entity\":{\"websiteImagesList\":[{\"title\":\"开学季\",\"subtype\":1,"
                + "\"linkAddress\":\"31\",\"thumbnailimg\":\"a.png\"}],\"subjectRecommendList\":["
                + "{\"subjectId\":57,\"subjectName\":\"电商运营\",\"imageUrl\":\"s.png\"}]}}");
        answer("threeminuesfreeCourse", "{\"success\":true,\"entity\":{\"arrayList\":[{\"courseId\":41,"
                + "\"courseName\":\"三分钟学开店\",\"context\":\"入门\"}]}}");
        answer("topCourse", "{\"success\":true,\"entity\":[{\"courseId\":42,\"courseName\":\"直通车进阶\",\"context\":\"进阶\"}]}");
        answer("teacher/all", "{\"success\":true,\"entity\":[{\"id\":5,\"name\":\"王老师\",\"courseCount\":3,"
                + "\"shanchang\":\"店铺运营\",\"hangjia\":1}]}");
        answer("coursesNew", "{\"success\":true,\"entity\":[{\"courseId\":43,\"courseName\":\"新课：选品\"}]}");
        FragmentActivity host = Screens.show(new NetWorkSchoolFragment());

        waitForRequest("webapp/front/coursesNew");
        // Each poll lays the window out and asserts all six texts, failing with the whole shown
        // text if one is missing. The teacher's line is built from courseCount 3.
        waitUntil(() -> {
            String shown = texts(Screens.layout(host.getWindow().getDecorView()));
            for (String text : new String[]{"新课：选品", "电商运营", "三分钟学开店", "直通车进阶", "王老师", "负责课程数：3"}) {
                assertTrue(text + " in " + shown, shown.contains(text));
            }
            return true;
        });
        Screens.click(host.getWindow().getDecorView(), "直通车进阶");
        Intent details = nextStarted(host);
        assertEquals(NetSchoolCourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The top course's courseId 42 is passed on as the linkAddress string.
        assertEquals("42", details.getExtras().getString("linkAddress"));
    }

    @Test
    public void aRefreshWithoutBannersLeavesTheShownBannerOpeningItsCourse() {
        signIn("7", "tester");
        answer("webapp/websiteImages", "{\"entity\":{\"websiteImagesList\":[{\"title\":\"开学季\",\"subtype\":1,"
                + "\"linkAddress\":\"31\",\"thumbnailimg\":\"a.png\"}],\"subjectRecommendList\":[]}}");
        NetWorkSchoolFragment school = new NetWorkSchoolFragment();
        FragmentActivity host = Screens.show(school);
        waitForRequest("webapp/websiteImages");
        waitUntilAnswered();

        // The refresh's answer has no banners at all.
        answer("webapp/websiteImages", "{\"entity\":{\"websiteImagesList\":[],\"subjectRecommendList\":[]}}");
        school.onRefresh();
        // A second websiteImages request proves the refresh reached the server before the banner
        // is tapped.
        waitUntil(() -> requests.stream().filter(line -> line.contains("webapp/websiteImages")).count() == 2);
        waitUntilAnswered();
        Screens.tap(Screens.layout(host.getWindow().getDecorView()).findViewById(R.id.banner_image));
        Intent course = nextStarted(host);
        assertEquals(NetSchoolCourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The banner still carries linkAddress 31 from the first answer.
        assertEquals("31", course.getExtras().getString("linkAddress"));
    }

    @Test
    public void offlineTheSchoolOffersToLoadAgain() {
        // Port 1 on localhost refuses connections, so the fragment's loads fail.
        System.setProperty("app.server", "http://127.0.0.1:1/");
        FragmentActivity host = Screens.show(new NetWorkSchoolFragment());

        waitUntil(() -> host.findViewById(R.id.failed).getVisibility() == View.VISIBLE);
    }
}
