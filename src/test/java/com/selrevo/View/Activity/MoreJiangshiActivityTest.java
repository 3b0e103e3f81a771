/*
 * Covers the teacher screens: the list of teachers, one teacher's page with its courses, and the
 * college search with its full lists. Each flow builds the next activity from the intent the
 * previous one started, so extras such as teacherId and linkAddress are checked where they are
 * produced. Waits poll the laid-out screen text, since replies arrive asynchronously.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.view.View;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The teachers: the list of those who teach, one teacher's page with courses, and the search. */
public class MoreJiangshiActivityTest extends AppTest {

    @Test
    public void listsTheTeachersWhoTeachAndOpensOnesPage() {
        // Only a teacher with courses is listed; the second teacher has courseCount 0 and is
        // expected to be absent.
        answer("webapp/teacher/all", "{\"success\":true,\"entity\":[{\"id\":5,\"name\":\"王老师\",\"courseCount\":3,"
                + "\"shanchang\":\"店铺运营\"},{\"id\":6,\"name\":\"赵老师\",\"courseCount\":0}]}");
        answer("goods/getTopTeacher", "{\"success\":true,\"entity\":{\"teacher\":{\"name\":\"王老师\",\"education\":\"十年运营\","
                + "\"shanchang\":\"店铺运营\",\"career\":\"<p>履历</p>\",\"courselist\":[{\"courseId\":42,"
                + "\"courseName\":\"直通车进阶\",\"currentPrice\":99.0},{\"courseId\":43,\"courseName\":\"开店入门\",\"currentPrice\":0}]}}}");
        MoreJiangshiActivity list = Robolectric.buildActivity(MoreJiangshiActivity.class).setup().get();
        View screen = list.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(screen)).contains("王老师"));
        assertTrue(texts(screen).contains("负责课程数：3"));
        assertFalse(texts(screen).contains("赵老师"));

        Screens.click(screen, "王老师");
        Intent teacher = nextStarted(list);
        assertEquals(JiangshiActivity.class.getName(), teacher.getComponent().getClassName());
        // The tapped teacher's id, 5, is passed as teacherId.
        assertEquals(5, teacher.getIntExtra("teacherId", 0));

        JiangshiActivity page = Robolectric.buildActivity(JiangshiActivity.class, teacher).setup().get();
        View pageScreen = page.getWindow().getDecorView();
        // The teacher page requests its data with the teacherId it was given.
        assertTrue(waitForRequest("goods/getTopTeacher").endsWith("teacherId=5"));
        waitUntil(() -> texts(Screens.layout(pageScreen)).contains("开店入门"));
        // A price of 99.0 shows as ¥99.0, and the course priced 0 shows the free label.
        assertTrue(texts(pageScreen).contains("十年运营") && texts(pageScreen).contains("¥99.0") && texts(pageScreen).contains("免费"));
        Screens.click(pageScreen, "直通车进阶");
        // The course id goes on as the string linkAddress.
        assertEquals("42", nextStarted(page).getStringExtra("linkAddress"));
    }

    @Test
    public void theSearchShowsTwoOfEachKindAndTheRestOnTheirOwnLists() {
        // Three teachers and three courses are sent, and only two of each are shown. The third of
        // each appears only on the full lists opened below.
        answer("webapp/college/search", "{\"success\":true,\"entity\":{\"teacherList\":[{\"id\":5,\"name\":\"王老师\"},"
                + "{\"id\":7,\"name\":\"王二\"},{\"id\":8,\"name\":\"王三\"}],\"courseList\":[{\"courseId\":42,"
                + "\"courseName\":\"王牌直通车\",\"thumbnailimg\":\"t.png\",\"currentPrice\":9.9},{\"courseId\":43,"
                + "\"courseName\":\"王牌选品\",\"thumbnailimg\":\"t.png\"},{\"courseId\":44,\"courseName\":\"王牌客服\",\"thumbnailimg\":\"t.png\"}]}}");
        MoreJiangshiActivity list = Robolectric.buildActivity(MoreJiangshiActivity.class).setup().get();
        Screens.tap(list.findViewById(R.id.zixun_round));
        NewPostSearchActivity1 search = Robolectric.buildActivity(NewPostSearchActivity1.class, nextStarted(list)).setup().get();
        View screen = search.getWindow().getDecorView();
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("王");
        Screens.tap(search.findViewById(R.id.tv_search));

        waitUntil(() -> texts(Screens.layout(screen)).contains("王牌直通车"));
        assertTrue(texts(screen).contains("王二") && !texts(screen).contains("王三"));
        assertTrue(texts(screen).contains("王牌选品") && !texts(screen).contains("王牌客服"));
        // tv_more1 opens the full teacher list, and tv_more2 below opens the full course list.
        Screens.tap(search.findViewById(R.id.tv_more1));
        Intent more = nextStarted(search);
        assertEquals(MoreJiangshiActivity1.class.getName(), more.getComponent().getClassName());
        MoreJiangshiActivity1 all = Robolectric.buildActivity(MoreJiangshiActivity1.class, more).setup().get();
        waitUntil(() -> texts(Screens.layout(all.getWindow().getDecorView())).contains("王三"));
        Screens.click(all.getWindow().getDecorView(), "王三");
        // The third teacher, hidden on the search page, opens with its own id, 8.
        assertEquals(8, nextStarted(all).getIntExtra("teacherId", 0));

        Screens.tap(search.findViewById(R.id.tv_more2));
        CourseMoreActivity courses = Robolectric.buildActivity(CourseMoreActivity.class, nextStarted(search)).setup().get();
        waitUntil(() -> texts(Screens.layout(courses.getWindow().getDecorView())).contains("王牌客服"));
        Screens.click(courses.getWindow().getDecorView(), "王牌客服");
        assertEquals("44", nextStarted(courses).getStringExtra("linkAddress"));
    }

    @Test
    public void anEmptyAnswerForATeacherShowsAnError() {
        // An empty reply body leads to the connection error toast.
        answer("goods/getTopTeacher", "");
        Robolectric.buildActivity(JiangshiActivity.class, new Intent().putExtra("teacherId", 5)).setup();
        waitUntil(() -> "网络连接错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
