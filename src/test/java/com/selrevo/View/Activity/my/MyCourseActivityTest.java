/*
 * Drives the purchased-courses screen under Robolectric against canned server replies. The list
 * loads for the signed-in user, and a row opens the course details. A failed first load recovers
 * on a pull to refresh, and a load with no reachable server stops the spinner. Deleting a course
 * asks for confirmation, posts the order id, and reloads into the empty state, whose button leads
 * to the course list.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrevo.R;
import com.selrevo.View.Activity.CourseListActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.customView.CustomRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My courses: the courses the user bought, opening and deleting one. */
public class MyCourseActivityTest extends Screens {
    /**
     * One course row on a single page marked last. Its courseId 41 and orderid 900 are the values
     * the opening and deleting tests expect to see sent.
     */
    private static final String COURSES = "{\"success\":true,\"entity\":{\"page\":{\"currentPage\":1,\"last\":true},"
            + "\"courseList\":[{\"courseId\":41,\"orderid\":900,\"courseName\":\"财税入门\",\"currentPrice\":9.9,"
            + "\"pageViewcount\":12,\"isavaliable\":1,\"teacherList\":[{\"name\":\"李老师\"}]}]}}";

    @Test
    public void myCoursesAreListedAndOpen() {
        signIn("7", "13800000000");
        answer("webapp/newMyCourse", COURSES);
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();

        shown(activity, "财税入门");
        // The body is read at the same index as the matched request in the parallel requests and
        // bodies lists. The form must carry the signed-in user's id.
        assertTrue(bodies.get(requests.indexOf(waitForRequest("webapp/newMyCourse"))).contains("userId=7"));
        assertTrue(findText(activity.getWindow().getDecorView(), "12人浏览").isShown());
        activity.findViewById(R.id.ll_course).performClick();

        Intent next = nextStarted(activity);
        assertEquals(NetSchoolCourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The course id 41 from COURSES reaches the details screen as the string extra
        // linkAddress.
        assertEquals("41", next.getStringExtra("linkAddress"));
    }

    @Test
    public void aFailedLoadLeavesTheCoursesToTheNextRefresh() {
        signIn("7", "13800000000");
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        // No reply is registered yet, so the first load gets nothing. The course reply is set only
        // afterwards, so a manual onRefresh has to fetch it.
        waitUntilAnswered();

        answer("webapp/newMyCourse", COURSES);
        ((CustomRefreshView) activity.findViewById(R.id.lv_mycourse)).onRefresh();
        shown(activity, "财税入门");
    }

    @Test
    public void withoutANetworkTheListStopsLoading() {
        signIn("7", "13800000000");
        System.setProperty("app.server", "http://127.0.0.1:1/");
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        // The spinner is taken as the CustomRefreshView's first child, so this cast depends on
        // that child order.
        SwipeRefreshLayout circle = (SwipeRefreshLayout) ((CustomRefreshView) activity.findViewById(R.id.lv_mycourse)).getChildAt(0);
        waitUntilAnswered();

        assertFalse(circle.isRefreshing());
    }

    @Test
    public void deletingACourseIsConfirmedThenTheListReloadsEmpty() {
        signIn("7", "13800000000");
        answer("webapp/newMyCourse", COURSES);
        answer("webapp/deleteOrder", "{\"success\":true,\"message\":\"ok\"}");
        MyCourseActivity activity = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        shown(activity, "财税入门");
        // The greedy regex matches from [{"courseId up to the last ]}], which leaves
        // "courseList":[]}}. The reload after deleting therefore returns an empty list while the
        // page object stays intact.
        answer("webapp/newMyCourse", COURSES.replaceAll("\\[\\{\"courseId.*\\]\\}\\]", "[]"));

        activity.findViewById(R.id.deleteCourse).performClick();
        assertTrue(findText(dialog().getWindow().getDecorView(), "您是要删除该课程吗？") != null);
        clickInDialog("确定");

        // The delete posts the order id 900, not the course id 41.
        assertTrue(bodies.get(requests.indexOf(waitForRequest("webapp/deleteOrder"))).contains("orderid=900"));
        shown(activity, "您还没有购买课程");
        activity.findViewById(R.id.btn_buy).performClick();
        assertEquals(CourseListActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
