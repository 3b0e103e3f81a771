/*
 * Tests a subject's course list. open() registers the list and label replies, starts the screen
 * with subjectId "57" and waits until the course name is laid out. The tests then check the query
 * sent to webapp/cou/listlabel, the row and header texts, and the intent that opens a course. They
 * also check that a chosen label and sort are carried into later list requests.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.view.View;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A subject's course list: the courses, the label and sort filters, and the way on to a course. */
public class CourseListActivityTest extends AppTest {
    /**
     * One course, 42 with 120 views, and two subjects; the header must show the name of subject
     * 57.
     */
    private static final String LIST = "{\"success\":true,\"entity\":{\"page\":{\"currentPage\":1,\"last\":true},"
            + "\"courseList\":[{\"courseId\":42,\"courseName\":\"直通车进阶\",\"currentPrice\":0,\"pageViewcount\":120}],"
            + "\"parentSubjectList\":[{\"subjectId\":56,\"subjectName\":\"设计\"},{\"subjectId\":57,\"subjectName\":\"电商运营\"}],"
            + "\"teacherList\":[{\"name\":\"王老师\"}]}}";

    private CourseListActivity open() {
        answer("webapp/cou/listlabel", LIST);
        // Label 1 is the parent of 11 and 12; picking 女装 must send labelId=11, in the next list
        // request.
        answer("webapp/cou/labelByName", "{\"entity\":{\"queryLabelList\":[{\"lableId\":1,\"parentId\":0,\"lableName\":\"行业\"},"
                + "{\"lableId\":11,\"parentId\":1,\"lableName\":\"女装\"},{\"lableId\":12,\"parentId\":1,\"lableName\":\"数码\"}]}}");
        Intent intent = new Intent(context(), CourseListActivity.class).putExtra("subjectId", "57");
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        waitUntil(() -> texts(Screens.layout(activity.getWindow().getDecorView())).contains("直通车进阶"));
        return activity;
    }

    @Test
    public void showsTheSubjectsCoursesAndOpensOne() {
        CourseListActivity activity = open();

        assertTrue(waitForRequest("webapp/cou/listlabel").contains("currentPage=1&isSequence=1&subjectId=57&"));
        View screen = activity.getWindow().getDecorView();
        assertTrue(texts(screen).contains("120人浏览"));
        assertEquals("电商运营", ((android.widget.TextView) activity.findViewById(R.id.tv_course_major)).getText().toString());
        Screens.click(screen, "直通车进阶");
        Intent details = nextStarted(activity);
        assertEquals(NetSchoolCourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The course id is passed on as the string extra linkAddress "42".
        assertEquals("42", details.getStringExtra("linkAddress"));
    }

    @Test
    public void withoutASubjectAllCoursesAreListed() {
        answer("webapp/cou/listlabel", LIST);
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class,
                new Intent(context(), CourseListActivity.class)).setup().get();
        waitUntil(() -> texts(Screens.layout(activity.getWindow().getDecorView())).contains("直通车进阶"));
        // Without a subjectId extra, the request carries subjectId=0.
        assertTrue(waitForRequest("webapp/cou/listlabel").contains("&subjectId=0&"));
    }

    @Test
    public void aChosenLabelAndSortGoWithTheNextRequests() {
        CourseListActivity activity = open();
        View screen = activity.getWindow().getDecorView();
        Screens.tap(activity.findViewById(R.id.ll_select_condition));
        waitUntil(() -> texts(Screens.layout(screen)).contains("女装"));
        Screens.click(screen, "女装");
        Screens.tap(activity.findViewById(R.id.bt_course_comment_sumbit));
        // The label goes out with a trailing comma. After the sort is chosen, the next request
        // carries sort=NEW and order=NEW and still keeps subjectId=57 and labelId=11,.
        waitForRequest("labelId=11,");
        Screens.tap(activity.findViewById(R.id.ll_sort));
        Screens.click(screen, "最新课程");
        assertTrue(waitForRequest("sort=NEW").contains("isSequence=0&subjectId=57&teacherId=0&sort=NEW&isFree=false&order=NEW&cvideotype=0&labelId=11,"));
    }
}
