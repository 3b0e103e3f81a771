/*
 * Drives the course search screen: a signed-in user searches a word, and the test checks the query
 * sent to the server, the listed result and the details screen that a tapped course opens. A
 * second test checks the empty-input toast and the no-result toast. It then checks that the
 * searched word shows again on a freshly built screen and that tapping it runs the search once
 * more.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Course search: a word is searched, kept in the history, and a found course opens. */
public class CourseSearchActivityTest extends AppTest {

    @Test
    public void findsCoursesByNameAndOpensOne() {
        signIn("7", "tester");
        // The reply holds a single course, id 42, and its name and price are the texts the screen
        // must show.
        answer("webapp/cou/courseByName", "{\"success\":true,\"entity\":{\"queryCourseList\":[{\"courseId\":42,"
                + "\"courseName\":\"直通车进阶\",\"logo\":\"l.png\",\"currentPrice\":9.9,\"pageViewcount\":120}]}}");
        CourseSearchActivity activity = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();

        search(activity, "直通车");

        // The word must reach the server as the courseByName parameter, percent-encoded in UTF-8,
        // so the request line ends with its encoded bytes.
        assertTrue(waitForRequest("webapp/cou/courseByName").endsWith("courseByName=%E7%9B%B4%E9%80%9A%E8%BD%A6"));
        View screen = activity.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(screen)).contains("直通车进阶"));
        assertTrue(texts(screen).contains("9.9"));
        Screens.click(screen, "直通车进阶");
        Intent details = nextStarted(activity);
        assertEquals(NetSchoolCourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The course id 42 from the reply travels as a string extra named linkAddress, not as an
        // int.
        assertEquals("42", details.getStringExtra("linkAddress"));
    }

    @Test
    public void aWordSearchedBeforeIsOfferedAgainAndNothingFoundIsSaid() {
        signIn("7", "tester");
        CourseSearchActivity first = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        // An empty search sends nothing and only shows the toast asking for input.
        search(first, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(first, "选品");
        waitForRequest("courseByName=");
        waitUntil(() -> "没有搜索到结果".equals(ShadowToast.getTextOfLatestToast()));

        CourseSearchActivity again = Robolectric.buildActivity(CourseSearchActivity.class).setup().get();
        View screen = again.getWindow().getDecorView();
        assertEquals(View.GONE, again.findViewById(R.id.rl_shoppingcart_no_data).getVisibility());
        Screens.click(screen, "选品");
        assertEquals("选品", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
        // Tapping the remembered word searches again, so two courseByName requests have been made
        // in all: the first screen's and this one.
        waitUntil(() -> requests.stream().filter(line -> line.contains("courseByName=")).count() == 2);
    }
}
