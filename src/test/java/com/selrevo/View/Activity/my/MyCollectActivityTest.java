/*
 * Tests MyCollectActivity, the user's favourites, loaded from webapp/user/myFavorites with
 * type=course. A course row opens NetSchoolCourseDetailsActivity and a post row opens
 * NewBrowsePostActivity. In edit mode, checking a row and cancelling sends the checked items in
 * one deleteFaveoriteBatch body. A failed first load must show the empty view, and a later refresh
 * must restore the list along with its edit button. clickRow climbs from a text to its ll_course
 * row before clicking.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.view.View;

import com.selrevo.R;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.customView.CustomRefreshView;
import com.selrevo.local.activity.NewBrowsePostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My favourites: courses and posts the user kept, opening them and removing several at once. */
public class MyCollectActivityTest extends Screens {
    /**
     * Two favourites: course 41 with sellType COURSE and isshangcheng 0, and post 77 with sellType
     * POST and isshangcheng 2; last true makes this the only page.
     */
    private static final String FAVOURITES = "{\"success\":true,\"entity\":{\"page\":{\"currentPage\":1,\"last\":true},"
            + "\"favoriteList\":[{\"courseId\":41,\"isshangcheng\":0,\"sellType\":\"COURSE\",\"courseName\":\"财税入门\","
            + "\"currentPrice\":9.9,\"is_avaliable\":1,\"teacherList\":[]},{\"courseId\":77,\"isshangcheng\":2,"
            + "\"sellType\":\"POST\",\"dataType\":\"1\",\"courseName\":\"招聘会计\",\"name\":\"张三\",\"is_avaliable\":0}]}}";

    @Test
    public void favouritesAreListedAndOpen() {
        signIn("7", "13800000000");
        answer("webapp/user/myFavorites", FAVOURITES);
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();

        shown(activity, "招聘会计");
        assertTrue(waitForRequest("webapp/user/myFavorites").contains("userId=7&type=course"));
        clickRow(activity, "财税入门");
        Intent next = nextStarted(activity);
        assertEquals(NetSchoolCourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // A course passes its id as the string extra linkAddress, while the post below passes
        // postId as an int.
        assertEquals("41", next.getStringExtra("linkAddress"));
        clickRow(activity, "招聘会计");
        next = nextStarted(activity);
        assertEquals(NewBrowsePostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("postId", 0));
    }

    @Test
    public void checkedFavouritesAreRemovedTogether() {
        signIn("7", "13800000000");
        answer("webapp/user/myFavorites", FAVOURITES);
        answer("webapp/user/deleteFaveoriteBatch", "{\"success\":true,\"message\":\"已取消收藏\"}");
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        shown(activity, "招聘会计");

        // Switches the list into edit mode, where a row tap checks the row instead of opening it.
        activity.findViewById(R.id.ibtn_clientserve_check).performClick();
        clickRow(activity, "招聘会计");
        // Only the post was checked, so the batch must hold that item alone.
        activity.findViewById(R.id.rl_check).findViewById(R.id.cancel_collect).performClick(); // rows have their own

        String body = bodies.get(requests.indexOf(waitForRequest("deleteFaveoriteBatch")));
        // The body is URL-encoded, so it is decoded before matching; every field in the object,
        // even the ids, is sent as a string.
        assertTrue(body, android.net.Uri.decode(body).contains("{\"objects\":[{\"courseId\":\"77\",\"userId\":\"7\",\"isshangcheng\":\"2\"}]}"));
        waitUntil(() -> "已取消收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aFailedLoadShowsNoFavouritesAndTheNextLoadCanBeEdited() {
        signIn("7", "13800000000");
        // No reply is set for the list, so the first load fails and the empty view rl_nodata
        // shows.
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        waitUntilAnswered();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_nodata).getVisibility());

        answer("webapp/user/myFavorites", FAVOURITES);
        ((CustomRefreshView) activity.findViewById(R.id.lv_mycollect)).onRefresh();
        shown(activity, "招聘会计");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_check_text).getVisibility());
    }

    /** Taps the row (its ll_course) that shows this text. */
    private static void clickRow(MyCollectActivity activity, String text) {
        android.view.View view = shown(activity, text);
        // Climbs from the text view to the ll_course row that the tap is performed on.
        while (view.getId() != R.id.ll_course) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
        // Gives the click's queued work a turn before the caller checks the started activity.
        waitUntil(() -> true);
    }
}
