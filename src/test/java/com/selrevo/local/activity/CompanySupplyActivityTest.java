/*
 * Tests a company's post lists: supply posts (type=2 in CompanySupplyActivity), ask-to-buy posts
 * (type=3 in CompanyAskToBuyActivity), and MoreSupplyDemandActivity, which holds both on pager
 * tabs. post and page build the canned JSON, and row lays the screen out before reading a shown
 * row. The like tests check that a count change sticks to its own post even after rows are
 * recycled or an answer arrives late. holdAnswers is used to keep one answer back while the test
 * scrolls. Other tests cover refreshing a post after it was opened, retrying a failed page, and
 * which picture a WeChat share carries while pictures load through a socket that never answers.
 */
package com.selrevo.local.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A company's supply and ask-to-buy posts. */
public class CompanySupplyActivityTest extends AppTest {

    /**
     * praiseNum is 2, so one like should show 3 and an unlike 2 again. The text is wrapped in a
     * <p> tag, as the post body is HTML.
     */
    static String post(int id, int type, String text) {
        return "{\"postId\":" + id + ",\"type\":" + type + ",\"postTitle\":\"t\",\"createTime\":\"2020-05-01 10:15\","
                + "\"username\":\"王五\",\"postText\":\"<p>" + text + "</p>\",\"imgList\":[],\"positionName\":\"杭州\","
                + "\"commentNum\":0,\"praiseNum\":2,\"praised\":false,\"viewNum\":3}";
    }

    /**
     * With no posts, this gives an empty postList, which the tests use for the shoppingArea call.
     */
    static String page(String... posts) {
        return "{\"success\":true,\"entity\":{\"postList\":[" + String.join(",", posts) + "]}}";
    }

    /**
     * The index counts the RecyclerView's currently attached children, not adapter positions.
     * Laying out first makes the children reflect the latest binds and scrolls.
     */
    static View row(Activity activity, int index) {
        layout(activity);
        return ((RecyclerView) activity.findViewById(R.id.allPostListRv)).getChildAt(index);
    }

    @Test
    public void showsTheSupplyPostsAndRefreshesAPostOpenedFromThem() {
        signIn("3", "张三");
        // "currentPage=1" matches any first-page request, whatever its type.
        answer("currentPage=1", page(post(11, 2, "出售钢材")));
        answer("shoppingArea", page());
        // backPost returns fresh counts for a post, so commentNum 4 replaces the post's 0 after it
        // is reopened.
        answer("/webapp/shop/backPost", "{\"success\":true,\"entity\":{\"commentNum\":4,\"viewNum\":9,\"praiseNum\":2,\"praised\":false}}");
        CompanySupplyActivity activity = Robolectric.buildActivity(CompanySupplyActivity.class,
                new Intent().putExtra("storeUserId", 7)).setup().get();

        String request = waitForRequest("currentPage=1");
        assertTrue(request, request.contains("type=2") && request.contains("targetUserId=7") && request.contains("userId=3"));
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("出售钢材"));
        row(activity, 0).performClick();
        // The post is opened for a result, which is what lets it report back.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewBrowsePostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(11, open.getIntExtra("postId", 0));

        // Result code 303 with postId "11" as a String makes the list ask backPost for post 11's
        // counts.
        shadowOf(activity).receiveResult(open, 303, new Intent().putExtra("postId", "11"));
        assertTrue(waitForRequest("/webapp/shop/backPost").contains("postId=11&userId=3"));
        // Row 0's comment count must show backPost's 4.
        waitUntil(() -> "4".contentEquals(((TextView) row(activity, 0).findViewById(R.id.tv_comments)).getText()));
    }

    @Test
    public void aRefusedListLeavesOnlyTheEmptyView() {
        signIn("3", "张三");
        // No list answer is set up, so the first page is refused.
        CompanySupplyActivity activity = Robolectric.buildActivity(CompanySupplyActivity.class,
                new Intent().putExtra("storeUserId", 7)).setup().get();
        waitForRequest("currentPage=1");
        waitUntilAnswered();
        // After the refusal, the adapter's single item is its empty view.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.allPostListRv)).getAdapter().getItemCount());
    }

    @Test
    public void likingAPostRaisesItsCountAndUnlikingLowersIt() {
        signIn("3", "张三");
        answer("currentPage=1", page(post(11, 3, "求购木材")));
        answer("shoppingArea", page());
        // With this answer the count rises from 2 to 3; the answer with isPostPraise 1 below makes
        // it fall back to 2.
        answer("/webapp/shop/postPriase", "{\"success\":true,\"entity\":{\"isPostPraise\":0}}");
        CompanyAskToBuyActivity activity = Robolectric.buildActivity(CompanyAskToBuyActivity.class,
                new Intent().putExtra("storeUserId", 7)).setup().get();
        assertTrue(waitForRequest("currentPage=1").contains("type=3"));
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("求购木材"));
        // The count view is read once and kept, since row 0 is not scrolled in this test.
        TextView count = row(activity, 0).findViewById(R.id.fabulousTotalNum);

        row(activity, 0).findViewById(R.id.ll_give_likes).performClick();
        waitUntil(() -> "3".contentEquals(count.getText()));
        assertTrue(waitForRequest("postPriase").contains("userId=3&postId=11"));
        answer("/webapp/shop/postPriase", "{\"success\":true,\"entity\":{\"isPostPraise\":1}}");
        row(activity, 0).findViewById(R.id.ll_give_likes).performClick();
        waitUntil(() -> "2".contentEquals(count.getText()));
    }

    @Test
    public void aLikedPostKeepsItsLikeWhenScrolledAwayAndBack() {
        signIn("3", "张三");
        // Ten posts give the list enough rows that scrolling to the last one moves row 0 out of
        // view.
        String[] posts = new String[10];
        for (int i = 0; i < posts.length; i++) {
            posts[i] = post(11 + i, 3, "求购" + i);
        }
        answer("currentPage=1", page(posts));
        answer("shoppingArea", page());
        answer("/webapp/shop/postPriase", "{\"success\":true,\"entity\":{\"isPostPraise\":0}}");
        CompanyAskToBuyActivity activity = Robolectric.buildActivity(CompanyAskToBuyActivity.class,
                new Intent().putExtra("storeUserId", 7)).setup().get();
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("求购0"));
        row(activity, 0).findViewById(R.id.ll_give_likes).performClick();
        waitUntil(() -> "3".contentEquals(((TextView) row(activity, 0).findViewById(R.id.fabulousTotalNum)).getText()));

        RecyclerView list = activity.findViewById(R.id.allPostListRv);
        // Scrolling to the end and back forces row 0 to be rebound, and the rebind must still show
        // the like's 3.
        list.scrollToPosition(9);
        layout(activity);
        list.scrollToPosition(0);
        assertEquals("3", ((TextView) row(activity, 0).findViewById(R.id.fabulousTotalNum)).getText().toString());
    }

    @Test
    public void aLikeAnsweredAfterItsRowWasScrolledOntoAnotherPostGoesToItsOwnPost() throws Exception {
        signIn("3", "张三");
        // Twenty posts, so scrolling down reuses the liked row's view for a later post.
        String[] posts = new String[20];
        for (int i = 0; i < posts.length; i++) {
            posts[i] = post(11 + i, 2, "出售" + i);
        }
        answer("currentPage=1", page(posts));
        answer("shoppingArea", page());
        answer("/webapp/shop/postPriase", "{\"success\":true,\"entity\":{\"isPostPraise\":0}}");
        CompanySupplyActivity activity = Robolectric.buildActivity(CompanySupplyActivity.class,
                new Intent().putExtra("storeUserId", 7)).setup().get();
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("出售0"));
        View liked = row(activity, 0);
        CountDownLatch asked = new CountDownLatch(1);
        // holdAnswers keeps postPriase's answer back until release counts down. asked counts down
        // once the request has arrived.
        CountDownLatch release = holdAnswers("postPriase", asked);
        liked.findViewById(R.id.ll_give_likes).performClick();
        // Waits up to 10 s for the like request to reach the server, so it is in flight before
        // scrolling starts.
        assertTrue(asked.await(10, TimeUnit.SECONDS));

        // The list is scrolled on until the liked post's row shows another post.
        RecyclerView list = activity.findViewById(R.id.allPostListRv);
        // Scrolls in steps of 100 px, at most 50 times, until the liked view is attached to the
        // list again showing a post other than "出售0", i.e. it has been recycled.
        for (int i = 0; i < 50 && (liked.getParent() != list || texts(liked).contains("出售0")); i++) {
            list.scrollBy(0, 100);
            layout(activity);
        }
        // If the loop ran out instead, the view would not be the list's child and this fails.
        assertSame(list, liked.getParent());
        release.countDown();
        waitUntilAnswered();
        // The late answer must not touch the recycled view, whose new post keeps its count of 2.
        assertEquals("2", ((TextView) liked.findViewById(R.id.fabulousTotalNum)).getText().toString());
        list.scrollToPosition(0);
        // Post 0's own row gets the like instead, showing 3.
        assertEquals("3", ((TextView) row(activity, 0).findViewById(R.id.fabulousTotalNum)).getText().toString());
    }

    @Test
    public void moreSupplyAndDemandOpensOnTheAskedTabWithBothLists() {
        signIn("3", "张三");
        // Separate answers per type let each tab's list be told apart.
        answer("currentPage=1&type=2", page(post(11, 2, "出售钢材")));
        answer("currentPage=1&type=3", page(post(12, 3, "求购木材")));
        answer("shoppingArea", page());
        MoreSupplyDemandActivity activity = Robolectric.buildActivity(MoreSupplyDemandActivity.class,
                new Intent().putExtra("storeUserId", 7).putExtra("userId", "3").putExtra("show_position", 1)).setup().get();

        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("求购木材"));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_fragment)).getCurrentItem());
        // The supply list is still asked for, with the store's user id.
        assertTrue(waitForRequest("type=2").contains("targetUserId=7"));
    }

    @Test
    public void aFailedAskToBuyPageIsAskedForAgainOnATap() {
        signIn("3", "张三");
        answer("currentPage=1&type=3", page(post(12, 3, "求购木材")));
        answer("currentPage=2&type=3", page(post(13, 3, "求购钢管")));
        answer("shoppingArea", page());
        // The existing dispatcher keeps answering; the wrapper only overrides one case.
        Dispatcher answers = server.getDispatcher();
        AtomicBoolean failed = new AtomicBoolean();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse answer = answers.dispatch(request);
                // compareAndSet lets only the first page-2 ask-to-buy request fail with 500; a
                // retry gets the canned answer.
                boolean fail = request.getPath().contains("currentPage=2&type=3") && failed.compareAndSet(false, true);
                return fail ? new MockResponse().setResponseCode(500) : answer;
            }
        });
        MoreSupplyDemandActivity activity = Robolectric.buildActivity(MoreSupplyDemandActivity.class,
                new Intent().putExtra("storeUserId", 7).putExtra("userId", "3").putExtra("show_position", 1)).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Waits until the failed page shows its retry notice.
        waitUntil(() -> texts(Screens.layout(screen)).contains("加载失败，点击重试"));

        // Tapping the notice asks for page 2 again, which now succeeds and shows its post.
        Screens.click(screen, "加载失败，点击重试");
        waitUntil(() -> texts(Screens.layout(screen)).contains("求购钢管"));
    }

    /** Taps the share button of the list row that shows this text. */
    static void forward(Activity activity, String text) {
        // Walks up from the text view to the RecyclerView's direct child, which is the row.
        View row = findText(layout(activity), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // ll_forwarding opens the share panel for that row's post.
        row.findViewById(R.id.ll_forwarding).performClick();
    }

    @Test
    public void aWeChatShareOfAnAskToBuyPostCarriesThatPostsPictureOnly() throws Exception {
        // Port 0 picks a free port. The socket accepts connections but never answers, so loads
        // through it hang until they fail.
        try (ServerSocket slowPictures = new ServerSocket(0)) { // takes connections, never answers
            // The picture host is reached through it.
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(slowPictures.getLocalPort()));
            signIn("3", "张三");
            Screens.installWeChat();
            // Only "乙帖" has a picture entry, p.jpg, which can never load through the stalled
            // proxy.
            answer("currentPage=1&type=3", page(post(11, 3, "甲帖"), post(12, 3, "乙帖")
                    .replace("\"imgList\":[]", "\"imgList\":[{\"mediaType\":\"IMAGE\",\"url\":\"p.jpg\"}]")));
            answer("shoppingArea", page());
            MoreSupplyDemandActivity activity = Robolectric.buildActivity(MoreSupplyDemandActivity.class,
                    new Intent().putExtra("storeUserId", 7).putExtra("userId", "3").putExtra("show_position", 1)).setup().get();
            waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("乙帖"));
            forward(activity, "甲帖");
            Screens.waitForSharePictures();
            Screens.share(R.id.lly_share_friend);
            // The bytes sent for "甲帖" are kept to compare with its later share.
            byte[] icon = Screens.sentToWeChat(activity);

            // 乙帖's picture is still loading: its share goes without a picture, not with 甲帖's.
            forward(activity, "乙帖");
            Screens.share(R.id.lly_share_friend);
            assertNull(Screens.sentToWeChat(activity));
            // 乙帖's load, failing after 甲帖's new one has ended, leaves 甲帖's picture in place.
            forward(activity, "甲帖");
            Screens.waitForSharePictures();
            Screens.share(R.id.lly_share_friend);
            assertArrayEquals(icon, Screens.sentToWeChat(activity));
        } finally {
            // The proxy properties are cleared in finally, so later tests connect directly even if
            // an assertion failed.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}
