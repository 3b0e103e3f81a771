package com.selrevo.local;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.selrevo.Utils.DBManager;
import com.selrevo.View.Activity.HomeActivity;

import org.robolectric.Robolectric;


/** Helpers of the Local tab's tests: the home screen with its Local tab, a laid-out screen, a request's body. */
public abstract class LocalTest extends AppTest {
    protected static final String EMPTY_LIST = "{\"success\":true,\"entity\":[]}";

    /** Signs user 7 in with the city and industry the Local tab shows (none when industryName is null). */
    protected static void signInWithIndustry(int cityId, String cityName, int industryId, String industryName) {
        signIn("7", "tester");
        if (industryName != null) {
            context().getSharedPreferences("CityAndIndustry", Context.MODE_PRIVATE).edit().putString("7", "{\"cityId\":" + cityId
                    + ",\"cityName\":\"" + cityName + "\",\"industryId\":" + industryId + ",\"industryName\":\""
                    + industryName + "\"}").commit();
        }
    }

    /**
     * Starts the home screen on its Local tab, the server answering the home screen's own calls and
     * the business school and live pages with empty lists; a test answers the industry belt first.
     */
    protected HomeActivity startHome() {
        answer("webapp/friendList", EMPTY_LIST);
        answer("webapp/websiteImages", "{\"success\":true,\"entity\":{\"websiteImagesList\":[],\"subjectRecommendList\":[]}}");
        for (String list : new String[]{"front/specialCourse", "teacher/all", "front/coursesNew", "front/topCourse"}) {
            answer(list, EMPTY_LIST);
        }
        answer("threeminuesfreeCourse", "{\"success\":true,\"entity\":{}}");
        answer("newjiangyaoList", "{\"success\":true,\"entity\":{\"data\":{\"lists\":[]}}}");
        // Sign-in also keeps the user's row (with the IM token) that the home screen reads.
        DBManager.getInstance(context()).addUser(7, "im-7", "tester", "", "", "");
        // The home screen binds its polling service, as the system would hand it over.
        serveHomeBinding();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        layout(home);
        return home;
    }

    /** Lays the screen out (AppTest.layout) and runs what that posted. */
    protected static View layout(Activity activity) {
        View root = AppTest.layout(activity);
        waitUntil(() -> true);
        return root;
    }

    /** Waits until the screen shows this text. */
    protected static void waitForText(Activity activity, String text) {
        waitUntil(() -> {
            layout(activity);
            return findText(activity.getWindow().getDecorView(), text) != null;
        });
    }

    /** The list row that shows this text. */
    protected static View rowOf(Activity activity, String text) {
        View row = findText(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the list row that shows this text. */
    protected static void clickRow(Activity activity, String text) {
        rowOf(activity, text).performClick();
    }
}
