/*
 * Exercises the Local tab's search under Robolectric. One home/search answer fills six sections of
 * at most two rows; a row opens its detail page and each section's more link opens a paged list
 * that ends on an empty or missing list. An empty word is refused with no request, and a search
 * word is kept in the history, where tapping it searches it again.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.local.LocalTest;
import com.selrevo.local.activity.BrowsePostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Local tab's search: one answer fills six sections of two rows, each with its "more" page. */
public class NewPostSearchActivityTest extends LocalTest {
    /**
     * All six lists empty; the tests replace single lists to build each answer.
     */
    private static final String NOTHING = "\"productList\":[],\"shopList\":[],\"postList\":[],\"teacherList\":[],"
            + "\"courseList\":[],\"orgList\":[]";

    private static String post(int id, String title) {
        // id % 10 gives the date's last digit, so posts 31, 32 and 33 fall on days 1, 2 and 3.
        return "{\"postId\":" + id + ",\"type\":1,\"postTitle\":\"" + title + "\",\"createTime\":\"2024-05-0" + id % 10 + "\"}";
    }

    /**
     * Opens a fresh search screen, enters the word and taps search.
     */
    private NewPostSearchActivity search(String word) {
        NewPostSearchActivity activity = Robolectric.buildActivity(NewPostSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText(word);
        activity.findViewById(R.id.tv_search).performClick();
        return activity;
    }

    @Test
    public void theResultsShowTwoRowsPerSectionAndMoreOpensTheFullList() {
        signIn("7", "tester");
        // Three posts and one shop are answered; the other four lists stay empty.
        answer("home/search/product?searchProductName=cotton", "{\"success\":true,\"entity\":{"
                + NOTHING.replace("\"postList\":[]", "\"postList\":[" + post(31, "cotton price") + "," + post(32, "cotton yarn")
                + "," + post(33, "cotton seed") + "]").replace("\"shopList\":[]", "\"shopList\":[{\"shopInfoId\":\"66\","
                + "\"shopInfoName\":\"cotton mill\",\"productNum\":\"3\"}]") + "}}");
        NewPostSearchActivity activity = search("cotton");

        waitForText(activity, "cotton yarn");
        String shown = texts(activity.getWindow().getDecorView());
        // Each post row shows its title and its date; a shop row shows its name and its service
        // count, 共3个服务.
        assertTrue(shown, shown.contains("cotton price\n2024-05-01\n"));
        assertTrue(shown, shown.contains("cotton mill\n共3个服务"));
        // Only two rows are shown per section, so the third post is left out.
        assertFalse(shown, shown.contains("cotton seed"));
        // With no products and only one shop answered, these two views are expected gone.
        assertEquals(View.GONE, activity.findViewById(R.id.type1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_more2).getVisibility());

        RecyclerView posts = activity.findViewById(R.id.rv_search3);
        // Position 1 is the second post, so post 32 is opened.
        posts.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent read = nextStarted(activity);
        assertEquals(BrowsePostActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(32, read.getIntExtra("postId", 0));
        answer("findPostDetail?postId=32", "{\"success\":true,\"entity\":{\"collected\":0,\"imglist\":[],\"postDetailList\":[{"
                + "\"postId\":32,\"type\":1,\"postTitle\":\"cotton yarn\",\"showName\":\"老王\",\"circleName\":\"纺织圈\","
                + "\"userId\":9,\"imgList\":[]}]}}");
        waitForText(Robolectric.buildActivity(BrowsePostActivity.class, read).setup().get(), "纺织圈");

        activity.findViewById(R.id.tv_more3).performClick();
        Intent more = nextStarted(activity);
        assertEquals(PostMoreActivity.class.getName(), more.getComponent().getClassName());
        // The post section's more page asks for type 2, page 1.
        answer("home/search/more/product?searchProductName=cotton&type=2&currentPage=1", "{\"success\":true,\"entity\":{"
                + NOTHING.replace("\"postList\":[]", "\"postList\":[" + post(31, "cotton price") + "," + post(33, "cotton seed") + "]") + "}}");
        // The general answer gives the other more/product requests empty lists.
        answer("home/search/more/product", "{\"success\":true,\"entity\":{" + NOTHING + "}}");
        PostMoreActivity morePage = Robolectric.buildActivity(PostMoreActivity.class, more).setup().get();
        waitForText(morePage, "cotton seed");
    }

    @Test
    public void aMorePageAnsweredWithoutItsListEndsTheList() {
        // Page 2 answers with no postList at all, which must still end the list.
        answer("type=2&currentPage=1", "{\"success\":true,\"entity\":{\"postList\":[" + post(31, "cotton price") + "]}}");
        answer("type=2&currentPage=2", "{\"success\":true,\"entity\":{}}");
        PostMoreActivity posts = Robolectric.buildActivity(PostMoreActivity.class, new Intent().putExtra("search", "cotton")).setup().get();
        waitForText(posts, "没有更多数据了");

        // The product more page asks with type 0; an answer without an entity leaves it on its
        // no-data view.
        answer("type=0", "{\"success\":true}");
        ProductMoreActivity products = Robolectric.buildActivity(ProductMoreActivity.class, new Intent().putExtra("search", "cotton")).setup().get();
        waitUntil(() -> products.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyWordIsRefusedWithoutARequest() {
        signIn("7", "tester");
        search("");

        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Waiting drains pending work, so a late request would still be caught by the loop below.
        waitUntil(() -> true);
        for (String line : requests) {
            assertFalse(line, line.contains("home/search"));
        }
    }

    @Test
    public void aSearchWithNoResultsSaysSoAndKeepsTheHistory() {
        signIn("7", "tester");
        answer("home/search/product?searchProductName=wool", "{\"success\":true,\"entity\":{"
                + NOTHING.replace("\"postList\":[]", "\"postList\":[" + post(40, "wool price") + "]") + "}}");
        // linen matches only the general answer, whose six lists are all empty, so it gets the
        // no-results toast.
        answer("home/search/product", "{\"success\":true,\"entity\":{" + NOTHING + "}}");
        // Finishing the screen does not remove linen from the history.
        search("linen").finish();
        waitUntil(() -> "没有搜索到结果".equals(ShadowToast.getTextOfLatestToast()));

        // The word stays in the history; tapping it on the next visit searches it again.
        NewPostSearchActivity again = search("wool");
        waitForText(again, "wool price");
        // linen is found in the history on the new screen; tapping it requests linen and puts it
        // back in the search box.
        View linen = findText(again.getWindow().getDecorView(), "linen");
        assertNotNull(linen);
        linen.performClick();
        waitForRequest("home/search/product?searchProductName=linen");
        assertEquals("linen", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
    }
}
