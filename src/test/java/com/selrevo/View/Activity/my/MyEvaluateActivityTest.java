/*
 * Checks both sides of the review lists. MyEvaluateActivity asks for the user's own reviews with
 * type=0 and userid. MyEvaluate_Expert_Activity asks for the reviews an expert received, with
 * type=1 and hangjiaUserid. Both keep loading pages up to totalPageSize, and an empty reply and a
 * failure message are covered too.
 */
package com.selrevo.View.Activity.my;

import android.view.View;

import com.selrevo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My reviews: the comments the user wrote on experts' answers and talks, and the expert's side. */
public class MyEvaluateActivityTest extends Screens {
    /**
     * Two reviews, one of type 0 with a title and one of type 1 without, so both kinds of row
     * render.
     */
    static final String COMMENTS = "{\"success\":true,\"entity\":{\"hjcommentLists\":[{\"type\":0,\"title\":\"个税怎么报\","
            + "\"name\":\"赵行家\",\"comment\":\"讲得清楚\",\"addtime\":\"2024-05-01\"},{\"type\":1,\"name\":\"钱行家\","
            + "\"comment\":\"很专业\",\"addtime\":\"2024-05-02\"}]}}";

    @Test
    public void theUsersReviewsAreListed() {
        signIn("7", "13800000000");
        answer("webapp/getHjcomment", COMMENTS);
        MyEvaluateActivity activity = Robolectric.buildActivity(MyEvaluateActivity.class).setup().get();

        shown(activity, "很专业");
        assertTrue(waitForRequest("webapp/getHjcomment").contains("type=0&userid=7"));
        assertTrue(findText(activity.getWindow().getDecorView(), "个税怎么报").isShown());
    }

    /** Load-more goes on to the last of the pages the answer counts, for the user and for the expert. */
    @Test
    public void loadMoreFetchesEveryPage() {
        signIn("7", "13800000000");
        // Registers three one-row pages, each claiming totalPageSize 3. Pages 2 and 3 are keyed by
        // "currentPage=N&"; the trailing & keeps, for example, currentPage=3 from also matching
        // currentPage=30.
        for (int page = 3; page >= 1; page--) {
            answer(page == 1 ? "webapp/getHjcomment" : "currentPage=" + page + "&", "{\"success\":true,\"entity\":{\"totalPageSize\":3,"
                    + "\"hjcommentLists\":[{\"type\":1,\"name\":\"行家" + page + "\",\"comment\":\"第" + page + "页\"}]}}");
        }
        // Seeing 第3页 shows that load-more went on past page 2. The same replies then serve the
        // expert screen on the next line.
        shown(Robolectric.buildActivity(MyEvaluateActivity.class).setup().get(), "第3页");
        shown(Robolectric.buildActivity(MyEvaluate_Expert_Activity.class).setup().get(), "第3页");
    }

    @Test
    public void noReviewsShowTheEmptyPageAndAFailureItsMessage() {
        // Runs without signing in; only the empty list reply matters here.
        answer("webapp/getHjcomment", "{\"success\":true,\"entity\":{\"hjcommentLists\":[]}}");
        MyEvaluateActivity activity = Robolectric.buildActivity(MyEvaluateActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);

        // A success:false reply must surface its message as a toast on a freshly built screen.
        answer("webapp/getHjcomment", "{\"success\":false,\"message\":\"请先登录\"}");
        Robolectric.buildActivity(MyEvaluateActivity.class).setup();
        waitUntil(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anExpertReadsTheReviewsReceived() {
        signIn("7", "13800000000");
        answer("webapp/getHjcomment", COMMENTS);
        MyEvaluate_Expert_Activity activity = Robolectric.buildActivity(MyEvaluate_Expert_Activity.class).setup().get();

        shown(activity, "钱行家");
        assertTrue(waitForRequest("webapp/getHjcomment").contains("type=1&hangjiaUserid=7"));
        // shownCount matches whole texts, so 2 means each of the two rows shows a view whose text
        // is exactly 用户“ .
        assertEquals(2, shownCount(activity.getWindow().getDecorView(), "用户“ "));
    }
}
