/*
 * Robolectric tests of a circle's post screen and of the local home page's area lists, all built
 * on stubbed server answers. Circle tests start from circle, which stubs circle 12's areas and
 * returns the controller so tests can recreate or pause and resume it. They check the header, tab
 * switching, posting into the current area, paging without duplicates, video play marks, opening
 * and searching posts. Nearby-purchase tests use nearby, which wraps the server's dispatcher to
 * page and fail one request on demand. The late-like tests hold a like answer until the list has
 * been reloaded with another post, then check the answer updates only the liked post's data.
 */
package com.selrevo.local.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.R;
import com.selrevo.Screens;
import com.selrevo.View.Activity.NearBuyActivity;
import com.selrevo.View.Activity.PostSearchActivity;
import com.selrevo.local.LocalTest;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.selrevo.local.fragment.Fragment11;
import com.selrevo.local.fragment.Fragment2;
import com.selrevo.local.fragment.Fragment22;
import com.selrevo.local.fragment.Fragment3;
import com.selrevo.local.fragment.Fragment4;
import com.selrevo.local.fragment.Fragment44;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A circle's posts: its header, the four areas as tabs, reading and posting into an area; and the
 * local home page's area lists of an industry, each on a bare activity.
 */
public class PostListActivityTest extends LocalTest {

    /**
     * A page answer with a circle header (name and postNum "36") and one post of the given area
     * type, text wrapped in a paragraph tag and no likes.
     */
    private static String posts(int type, int id, String text) {
        return posts(type, id, text, 0);
    }

    /**
     * Same page with praiseNum set to likes; the late-like tests use 5 so the reloaded post is
     * told apart by its count.
     */
    private static String posts(int type, int id, String text, int likes) {
        return "{\"success\":true,\"entity\":{\"circleList\":[{\"circleName\":\"纺织圈\",\"postNum\":\"36\"}],\"postList\":[{"
                + "\"postId\":" + id + ",\"type\":" + type + ",\"showName\":\"老王\",\"createTime\":\"2024-05-01\",\"postText\":\"<p>"
                + text + "</p>\",\"imgList\":[],\"commentNum\":0,\"praiseNum\":" + likes + "}]}}";
    }

    private PostListActivity openCircle(int tab) {
        return circle(tab).get();
    }

    /**
     * Signs in as user 7, stubs page 1 of types 2, 4 and 1 for circle 12 plus a general
     * shoppingArea answer, and builds the screen with ShowTabPosition as the starting tab. It
     * returns the controller rather than the activity for recreate and pause/resume tests.
     */
    private ActivityController<PostListActivity> circle(int tab) {
        signIn("7", "tester");
        answer("shoppingArea?currentPage=1&type=2&circleId=12", posts(2, 41, "出售精梳棉纱"));
        answer("shoppingArea?currentPage=1&type=4&circleId=12", posts(4, 43, "诚交纺织同行"));
        answer("shoppingArea?currentPage=1&type=1&circleId=12", posts(1, 44, "行业新闻"));
        answer("shoppingArea", EMPTY_LIST);
        return Robolectric.buildActivity(PostListActivity.class,
                new Intent().putExtra("CircleId", 12).putExtra("ShowTabPosition", tab)).setup();
    }

    @Test
    public void theSupplyAreaShowsItsPostsAndTheButtonPostsIntoIt() {
        PostListActivity activity = openCircle(2);

        waitForText(activity, "出售精梳棉纱");
        String shown = texts(activity.getWindow().getDecorView());
        // The header shows the circle name, then postNum followed by the posts label.
        assertTrue(shown, shown.contains("纺织圈\n36 帖子\n"));
        assertTrue(shown, shown.contains("老王\n2024-05-01\n出售精梳棉纱"));

        // The post button passes the circle id and the area name of the current tab to the posting
        // screen.
        activity.findViewById(R.id.fab_post).performClick();
        Intent next = nextStarted(activity);
        assertEquals(ReleasePostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("circleId", 0));
        assertEquals("SUPPLY_AREA", next.getStringExtra("type"));
    }

    @Test
    public void anotherTabReloadsItsAreaAndPostsIntoIt() {
        PostListActivity activity = openCircle(2);
        waitForText(activity, "出售精梳棉纱");
        int before = requests.size();

        // The strip's first child holds the tab views; child 3 is the area of type 4.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tablayout_holder)).getChildAt(0);
        tabs.getChildAt(3).performClick();

        // Only requests after before count, so the first load cannot satisfy the wait.
        waitUntil(() -> requests.subList(before, requests.size()).toString().contains("type=4&circleId=12"));
        activity.findViewById(R.id.fab_post).performClick();
        // After the switch, posting goes into the area of the new tab.
        assertEquals("INDUSTRY_DATING", nextStarted(activity).getStringExtra("type"));
    }

    @Test
    public void aTabStillReloadsItsAreaAfterTheScreenIsRecreated() {
        ActivityController<PostListActivity> circle = circle(2);
        waitForText(circle.get(), "出售精梳棉纱");
        // recreate builds a new activity instance; the tab click must still reach the area lists
        // that belong to it.
        PostListActivity activity = circle.recreate().get();
        int before = requests.size();

        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tablayout_holder)).getChildAt(0);
        tabs.getChildAt(3).performClick();

        waitUntil(() -> requests.subList(before, requests.size()).toString().contains("type=4&circleId=12"));
        waitForText(activity, "诚交纺织同行");
    }

    @Test
    public void comingBackAfterALaterPageShowsEachPostOnce() {
        // Page 1 and page 2 of the purchase area each hold one post; the shorter type-3 answer
        // covers any later page with an empty list.
        answer("shoppingArea?currentPage=1&type=3&circleId=12", posts(3, 51, "求购精梳棉纱"));
        answer("shoppingArea?currentPage=2&type=3&circleId=12", posts(3, 52, "求购涤纶长丝"));
        answer("type=3&circleId=12", "{\"success\":true,\"entity\":{\"postList\":[]}}");
        ActivityController<PostListActivity> controller = circle(1);
        PostListActivity activity = controller.get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tablayout_holder)).getChildAt(0);
        // Strip child 2 is the type-3 area; seeing the page-2 post means both pages were loaded.
        tabs.getChildAt(2).performClick();
        waitForText(activity, "求购涤纶长丝");
        waitUntilAnswered();
        // Counts page-1 requests so far, so the wait below sees the reload that resume starts.
        long firstPages = requests.stream().filter(r -> r.contains("currentPage=1&type=3")).count();

        controller.pause().resume();

        waitUntil(() -> requests.stream().filter(r -> r.contains("currentPage=1&type=3")).count() > firstPages);
        waitUntilAnswered();
        Fragment3 purchases = (Fragment3) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment3).findFirst().get();
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) purchases.getView()
                .findViewById(R.id.allPostListRv)).getAdapter()).getData();
        // After reloading page 1 the list must hold post 51 once, not appended to the rows already
        // shown.
        assertEquals(1, rows.stream().filter(r -> ((PostListBeans.EntityBean.PostListBean) r).getPostId() == 51).count());
    }

    @Test
    public void aVideoWithoutAPosterShowsItsPlayMarkInTheSupplyPurchaseAndDatingAreas() {
        for (int type = 2; type <= 4; type++) {
            // Each of types 2 to 4 gets one post whose media list is the poster-less video.
            answer("type=" + type + "&circleId=12", posts(type, 60 + type, "视频帖" + type).replace("\"imgList\":[]", VIDEO));
        }
        PostListActivity activity = openCircle(3);
        for (int type = 2; type <= 4; type++) {
            waitForText(activity, "视频帖" + type);
            // Each post's own media list; its first cell must show the play mark.
            RecyclerView media = rowOf(activity, "视频帖" + type).findViewById(R.id.item_recyclerview);
            assertEquals(View.VISIBLE, media.getChildAt(0).findViewById(R.id.iv_video_start).getVisibility());
        }
    }

    @Test
    public void aPostOpensItsPage() {
        PostListActivity activity = openCircle(4);
        waitForText(activity, "诚交纺织同行");

        clickRow(activity, "诚交纺织同行");

        Intent next = nextStarted(activity);
        assertEquals(NewBrowsePostActivity.class.getName(), next.getComponent().getClassName());
        // A row opens the post screen with that row's postId, 43.
        assertEquals(43, next.getIntExtra("postId", 0));
    }

    @Test
    public void theSearchLooksWithinTheCircle() {
        // The search request carries circleId=12, so only the circle-scoped answer returns a
        // result; other searches get the empty list.
        answer("shop/postSearch?searchName=yarn&currentPage=1&circleId=12", "{\"success\":true,\"entity\":{\"postList\":[{"
                + "\"postId\":45,\"type\":1,\"postTitle\":\"yarn prices\",\"createTime\":\"2024-05-03\"}]}}");
        answer("shop/postSearch", "{\"success\":true,\"entity\":{\"postList\":[]}}");
        PostListActivity circle = openCircle(1);
        circle.findViewById(R.id.searchLy).performClick();
        Intent search = nextStarted(circle);
        // The search screen receives the circle id through the CircleId extra.
        assertEquals(12, search.getIntExtra("CircleId", 0));
        PostSearchActivity activity = Robolectric.buildActivity(PostSearchActivity.class, search).setup().get();

        search(activity, "yarn");

        waitForText(activity, "yarn prices");
        clickRow(activity, "yarn prices");
        Intent next = nextStarted(activity);
        // A search result opens BrowsePostActivity, not the screen opened from the area lists.
        assertEquals(BrowsePostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(45, next.getIntExtra("postId", 0));
    }

    @Test
    public void nearbyPurchasesAreListedAroundThePlaceAndPaged() {
        signIn("7", "tester");
        answer("discovery/article", "{\"success\":true,\"entity\":[{\"distanceDisplay\":\"800m\",\"post\":{\"postId\":50,"
                + "\"type\":3,\"showName\":\"小张\",\"createTime\":\"2024-05-04\",\"postText\":\"求购涤纶\",\"imgList\":[]}}]}");
        // Longitude and latitude come from extras, so no location lookup is needed.
        NearBuyActivity activity = Robolectric.buildActivity(NearBuyActivity.class, new Intent().putExtra("type", "3")
                .putExtra("longitude", 120.16).putExtra("latitude", 30.25)).setup().get();

        // The request body is form-encoded in this field order, starting from page 1.
        assertEquals("longitude=120.16&latitude=30.25&userId=7&type=3&currentPage=1", bodyOf("discovery/article"));
        waitForText(activity, "求购涤纶");
        // The title for type 3 is the nearby-purchase heading.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("附近求购"));
        // The list is shorter than the screen, so the next page is asked for at once.
        waitUntil(() -> bodies.contains("longitude=120.16&latitude=30.25&userId=7&type=3&currentPage=2"));
    }

    @Test
    public void aPlaceThatCannotBeFoundClosesTheLoadingDialog() {
        signIn("7", "tester");
        // Location is allowed and GPS enabled, but the intent carries no coordinates, so the
        // screen must look up a place that is never found.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildActivity(NearBuyActivity.class, new Intent().putExtra("type", "3")).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Once the looper is idle, the loading dialog shown for the lookup must have been
        // dismissed.
        assertFalse(dialog().isShowing());
    }

    /** A nearby purchase post with two likes. */
    private static String nearbyPost(int id, String text) {
        // A one-entry nearby page: a purchase post of the given id and text with praiseNum 2.
        return "{\"success\":true,\"entity\":[{\"distanceDisplay\":\"800m\",\"post\":{\"postId\":" + id
                + ",\"type\":3,\"showName\":\"小张\",\"postText\":\"" + text + "\",\"imgList\":[],\"praiseNum\":2}}]}";
    }

    /**
     * Opens the nearby purchases around a place; the server answers page n with pages[n - 1] and an
     * empty list past them, and fails the first ask for page failOnce.
     */
    private NearBuyActivity nearby(int failOnce, String... pages) {
        signIn("7", "tester");
        // Keeps the current dispatcher so every request still goes through it before this wrapper
        // chooses the answer.
        Dispatcher answers = server.getDispatcher();
        AtomicBoolean failed = new AtomicBoolean();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Reads a clone of the body so the inner dispatcher still finds the body unread.
                String body = request.getBody().clone().readUtf8();
                MockResponse answer = answers.dispatch(request);
                if (!request.getPath().contains("discovery/article")) {
                    return answer;
                }
                // Takes the page number from the form body; for example a body ending
                // currentPage=2 gives 2.
                int page = Integer.parseInt(body.replaceAll(".*currentPage=(\\d+).*", "$1"));
                // compareAndSet lets only the first request for failOnce fail; a retry of the same
                // page gets its page. failOnce 0 never matches, since pages start at 1.
                if (page == failOnce && failed.compareAndSet(false, true)) {
                    return new MockResponse().setResponseCode(500);
                }
                // Page n gets pages[n - 1]; with two pages, page 3 and later get EMPTY_LIST so
                // paging stops.
                return new MockResponse().setBody(page <= pages.length ? pages[page - 1] : EMPTY_LIST);
            }
        });
        return Robolectric.buildActivity(NearBuyActivity.class, new Intent().putExtra("type", "3")
                .putExtra("longitude", 120.16).putExtra("latitude", 30.25)).setup().get();
    }

    @Test
    public void aFailedNearbyPageIsAskedForAgainOnATap() {
        // Page 1 loads, the first ask for page 2 fails and leaves the retry footer.
        NearBuyActivity activity = nearby(2, nearbyPost(50, "求购涤纶"), nearbyPost(51, "求购锦纶"));
        View screen = activity.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(screen)).contains("加载失败，点击重试"));

        // Tapping the footer asks for page 2 again, which now answers with the second post.
        Screens.click(screen, "加载失败，点击重试");
        waitForText(activity, "求购锦纶");
    }

    /** A post's media list of one video without a poster. */
    private static final String VIDEO = "\"imgList\":[{\"mediaType\":\"VIDEO\",\"url\":\"v.mp4\"}]";

    @Test
    public void aNearbyVideoWithoutAPosterIsListedAndSharedWithTheAppsLogo() {
        // With the chat app installed, the share reaches the point of sending a picture.
        Screens.installWeChat();
        NearBuyActivity activity = nearby(0, nearbyPost(50, "求购涤纶").replace("\"imgList\":[]", VIDEO));
        waitForText(activity, "求购涤纶");

        rowOf(activity, "求购涤纶").findViewById(R.id.ll_forwarding).performClick();
        Screens.waitForSharePictures();
        Screens.share(R.id.lly_share_friend);
        // A video without a poster still sends a picture, the app's logo.
        assertNotNull(Screens.sentToWeChat(activity));
    }

    @Test
    public void aLikedNearbyPostKeepsItsLikeWhenShownAgain() {
        answer("/webapp/shop/postPriase", "{\"success\":true,\"entity\":{\"isPostPraise\":0}}");
        NearBuyActivity activity = nearby(0, nearbyPost(50, "求购涤纶"));
        waitForText(activity, "求购涤纶");
        rowOf(activity, "求购涤纶").findViewById(R.id.ll_give_likes).performClick();
        // The like takes praiseNum 2 to 3 on the row.
        waitUntil(() -> "3".contentEquals(((TextView) rowOf(activity, "求购涤纶").findViewById(R.id.fabulousTotalNum)).getText()));

        ((RecyclerView) rowOf(activity, "求购涤纶").getParent()).getAdapter().notifyDataSetChanged();
        layout(activity);
        assertEquals("3", ((TextView) rowOf(activity, "求购涤纶").findViewById(R.id.fabulousTotalNum)).getText().toString());
    }

    /** Two posts of the area: 甲帖 without pictures, 乙帖 whose video poster is on this picture host. */
    private String twoPosts(int type, ServerSocket pictures) {
        // The second post's poster points at the local socket, so its picture load never completes
        // while the test runs.
        return "{\"success\":true,\"entity\":{\"postList\":[{\"postId\":61,\"type\":" + type + ",\"showName\":\"老王\","
                + "\"postText\":\"<p>甲帖</p>\",\"imgList\":[]},{\"postId\":62,\"type\":" + type + ",\"showName\":\"老李\","
                + "\"postText\":\"<p>乙帖</p>\",\"imgList\":[{\"mediaType\":\"VIDEO\",\"url\":\"v.mp4\",\"poster\":"
                + "\"http://127.0.0.1:" + pictures.getLocalPort() + "/https/p.jpg\"}]}]}}";
    }

    /** Shares 甲帖, 乙帖 while its picture loads, then 甲帖 again, in the tab listing the type. */
    private void sharesCarryTheirPostsPictureOnly(int type, int tab) throws Exception {
        // Port 0 picks a free port; the socket accepts connections but never writes, so the
        // picture load stays pending.
        try (ServerSocket slowPictures = new ServerSocket(0)) { // takes connections, never answers
            Screens.installWeChat();
            answer("type=" + type + "&circleId=12", twoPosts(type, slowPictures));
            PostListActivity activity = openCircle(tab);
            waitForText(activity, "乙帖");
            rowOf(activity, "甲帖").findViewById(R.id.ll_forwarding).performClick();
            Screens.waitForSharePictures();
            Screens.share(R.id.lly_share_friend);
            // Keeps the picture sent for the first post to compare with its later share.
            byte[] icon = Screens.sentToWeChat(activity);

            // 乙帖's picture is still loading: its share goes without a picture, not with 甲帖's.
            rowOf(activity, "乙帖").findViewById(R.id.ll_forwarding).performClick();
            Screens.share(R.id.lly_share_friend);
            assertNull(Screens.sentToWeChat(activity));
            // 乙帖's load, failing after 甲帖's new one has ended, leaves 甲帖's picture in place.
            rowOf(activity, "甲帖").findViewById(R.id.ll_forwarding).performClick();
            Screens.waitForSharePictures();
            Screens.share(R.id.lly_share_friend);
            assertArrayEquals(icon, Screens.sentToWeChat(activity));
        }
    }

    @Test
    public void aWeChatShareOfADatingPostCarriesThatPostsPictureOnly() throws Exception {
        sharesCarryTheirPostsPictureOnly(4, 4);
    }

    @Test
    public void aWeChatShareOfAPurchasePostCarriesThatPostsPictureOnly() throws Exception {
        sharesCarryTheirPostsPictureOnly(3, 2);
    }

    /**
     * Likes the page's only post (the one showing the text liked, no likes yet); before the like is
     * answered, reload shows 乙帖 (5 likes) in that row. The answer gives the liked post its like and
     * leaves the row to 乙帖.
     */
    private void aLateLikeGoesToItsOwnPost(Fragment page, String liked, Runnable reload) throws Exception {
        // The like answer marks the post as liked.
        answer("postPriase", "{\"success\":true,\"entity\":{\"isPostPraise\":0}}");
        Activity activity = page.requireActivity();
        waitForText(activity, liked);
        waitUntilAnswered();
        // The post item is taken from the adapter before the reload, to check later that the late
        // answer updated it.
        PostListBeans.EntityBean.PostListBean post = (PostListBeans.EntityBean.PostListBean) ((BaseQuickAdapter<?, ?>)
                ((RecyclerView) page.requireView().findViewById(R.id.allPostListRv)).getAdapter()).getData().get(0);
        View row = rowOf(activity, liked);
        TextView count = row.findViewById(R.id.fabulousTotalNum);
        // asked is counted down when the like request reaches the server; release lets its answer
        // go.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch release = holdAnswers("postPriase", asked);
        row.findViewById(R.id.ll_give_likes).performClick();
        // The reload must start after the like has been sent and before it is answered.
        assertTrue(asked.await(10, TimeUnit.SECONDS));

        reload.run();
        waitForText(activity, "乙帖");
        // The same count view now shows the other post, so an answer that wrote into the view
        // would hit the wrong row.
        assertSame(count, rowOf(activity, "乙帖").findViewById(R.id.fabulousTotalNum));
        release.countDown();
        waitUntilAnswered();
        // The row keeps the reloaded post's 5 likes after the late answer.
        assertEquals("5", count.getText().toString());
        // The liked post's own data becomes praised with praiseNum 0 to 1.
        assertTrue(post.isPraised());
        assertEquals(1, post.getPraiseNum());
    }

    /** The local home page's list of this type for industry 8 (甲帖), on a bare activity; industry 9 lists 乙帖; one page each. */
    private <T extends Fragment> T industryPage(T page, int type) {
        // Industry 8 answers the post 甲帖 and industry 9 the post 乙帖 with 5 likes; any page 2 is
        // empty, so each list holds one page.
        signIn("7", "tester");
        answer("type=" + type + "&userId=7&industryId=8&currentPage=1", posts(type, 61, "甲帖"));
        answer("type=" + type + "&userId=7&industryId=9&currentPage=1", posts(type, 62, "乙帖", 5));
        answer("&currentPage=2", "{\"success\":true,\"entity\":{\"postList\":[]}}");
        // The fragment reads its industry id from select_industry_ID in its arguments.
        Bundle industry = new Bundle();
        industry.putString("select_industry_ID", "8");
        page.setArguments(industry);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view before this returns, so tests can
        // read it at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void aLikeOnTheLocalSupplyListAnsweredAfterAnIndustrySwitchGoesToItsOwnPost() throws Exception {
        Fragment11 page = industryPage(new Fragment11(), 2);
        // Switching the page to industry 9 is the reload that brings 乙帖 into the row.
        aLateLikeGoesToItsOwnPost(page, "甲帖", () -> page.initRequestData("9"));
    }

    @Test
    public void aLikeOnTheLocalPurchaseListAnsweredAfterAnIndustrySwitchGoesToItsOwnPost() throws Exception {
        Fragment22 page = industryPage(new Fragment22(), 3);
        aLateLikeGoesToItsOwnPost(page, "甲帖", () -> page.initRequestData("9"));
    }

    @Test
    public void aLikeOnTheLocalRecruitmentListAnsweredAfterAnIndustrySwitchGoesToItsOwnPost() throws Exception {
        Fragment44 page = industryPage(new Fragment44(), 5);
        aLateLikeGoesToItsOwnPost(page, "甲帖", () -> page.initRequestData("9"));
    }

    @Test
    public void anIndustryAnsweredWithoutPostsEmptiesTheLocalSupplyAndPurchaseLists() {
        // Industry 10 answers with success false and no entity.
        answer("industryId=10", "{\"success\":false,\"message\":\"no data\"}");
        Fragment11 supply = industryPage(new Fragment11(), 2);
        Fragment22 purchases = industryPage(new Fragment22(), 3);
        waitForText(supply.requireActivity(), "甲帖");
        waitForText(purchases.requireActivity(), "甲帖");

        // Both lists switch to industry 10 and must then show the empty-state text, dropping the
        // earlier post.
        supply.initRequestData("10");
        purchases.initRequestData("10");
        waitUntilAnswered();
        for (Fragment page : new Fragment[]{supply, purchases}) {
            String shown = texts(layout(page.requireActivity()));
            assertTrue(shown, shown.contains("暂无数据") && !shown.contains("甲帖"));
        }
    }

    /** Likes the only post of the circle's area of this type, whose list coming back to the screen reloads with 乙帖. */
    private void aLateLikeInTheCirclesArea(int type, String liked, Class<? extends Fragment> kind) throws Exception {
        // circle stubs no type-3 page, so the purchase area gets its own post here.
        answer("shoppingArea?currentPage=1&type=3&circleId=12", posts(3, 51, "求购精梳棉纱"));
        ActivityController<PostListActivity> circle = circle(type);
        // Finds the circle's area fragment of the given class among the activity's fragments.
        Fragment area = circle.get().getSupportFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get();
        aLateLikeGoesToItsOwnPost(area, liked, () -> {
            // The area's page 1 now answers with 乙帖, and pause/resume makes the area reload it.
            answer("shoppingArea?currentPage=1&type=" + type + "&circleId=12", posts(type, 62, "乙帖", 5));
            circle.pause().resume();
        });
    }

    @Test
    public void aLikeInACirclesSupplyAreaAnsweredAfterItReloadsGoesToItsOwnPost() throws Exception {
        aLateLikeInTheCirclesArea(2, "出售精梳棉纱", Fragment2.class);
    }

    @Test
    public void aLikeInACirclesPurchaseAreaAnsweredAfterItReloadsGoesToItsOwnPost() throws Exception {
        aLateLikeInTheCirclesArea(3, "求购精梳棉纱", Fragment3.class);
    }

    @Test
    public void aLikeInACirclesDatingAreaAnsweredAfterItReloadsGoesToItsOwnPost() throws Exception {
        aLateLikeInTheCirclesArea(4, "诚交纺织同行", Fragment4.class);
    }
}
