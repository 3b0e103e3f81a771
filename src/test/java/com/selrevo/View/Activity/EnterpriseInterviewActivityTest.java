/*
 * Exercises the expert-column screens: the column list loads video and text columns, and a tapped
 * column opens the video or the text detail activity according to its contentType. From a column,
 * the expert's page opens with the expert id looked up by user id. Other tests cover retrying a
 * failed page, collecting and uncollecting a text column, keyword search over columns, paging the
 * experts until an empty page, and searching experts by name. Each screen is built from the Intent
 * the previous one started, and Screens.layout runs before texts so that list rows exist.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The expert columns: the video and text lists, a column, its expert's page, and the searches. */
public class EnterpriseInterviewActivityTest extends AppTest {
    /**
     * Two columns by the same expert, a VIDEO one with postId 31 and a RICH_TEXT one with postId
     * 32; contentType decides which detail activity opens.
     */
    private static final String COLUMNS = "{\"success\":true,\"entity\":[{\"postId\":31,\"contentType\":\"VIDEO\","
            + "\"username\":\"李专家\",\"postTime\":\"2021-03-04\",\"postTitle\":\"选品的门道\"},{\"postId\":32,"
            + "\"contentType\":\"RICH_TEXT\",\"username\":\"李专家\",\"postTime\":\"2021-03-05\",\"postTitle\":\"店铺装修\"}]}";

    /**
     * Registers the detail of post 31 with the given articleType, and the lookup from user 77 to
     * expert 9 that the column needs to link to its expert.
     */
    private void answerColumn(String type) {
        answer("shop/findPostDetail", "{\"success\":true,\"entity\":{\"collected\":0,\"postDetailList\":[{\"postId\":31,"
                + "\"postTitle\":\"选品的门道\",\"showName\":\"李专家\",\"postTime\":\"2021-03-04\",\"userId\":77,"
                + "\"postStatus\":0,\"postText\":\"<p>正文</p>\",\"postImgList\":\"https://cdn.example/c.mp4\",\"articleType\":\"" + type + "\"}]}}");
        answer("expert/detail/by/user/77", "{\"success\":true,\"entity\":{\"id\":9}}");
    }

    @Test
    public void listsTheColumnsAndLeadsFromAVideoColumnToItsExpert() {
        signIn("7", "tester");
        answer("expert/article/list/1", COLUMNS);
        answerColumn("VIDEO");
        answer("expert/detail/9", "{\"success\":true,\"entity\":{\"userId\":77,\"profile\":\"p.png\",\"name\":\"李专家\","
                + "\"description\":\"二十年电商\"}}");
        EnterpriseInterviewActivity list = Robolectric.buildActivity(EnterpriseInterviewActivity.class).setup().get();
        View screen = list.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(screen)).contains("选品的门道"));
        // The list asks for each content type separately, both with userId=0.
        waitUntil(() -> bodies.contains("contentType=VIDEO&userId=0") && bodies.contains("contentType=RICH_TEXT&userId=0"));

        Screens.click(screen, "选品的门道");
        Intent column = nextStarted(list);
        assertEquals(EveryEnterpriseInterviewVideoActivity.class.getName(), column.getComponent().getClassName());
        EveryEnterpriseInterviewVideoActivity video = Robolectric.buildActivity(EveryEnterpriseInterviewVideoActivity.class, column).setup().get();
        // The detail request carries post 31 and the signed-in user 7.
        assertTrue(waitForRequest("shop/findPostDetail").contains("postId=31&userId=7"));
        waitForRequest("expert/detail/by/user/77");
        waitUntil(() -> ((TextView) video.findViewById(R.id.interview_title)).getText().toString().equals("选品的门道"));
        // Gives the media player shadow a 60000 ms duration for the column's video URL so that it
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://cdn.example/c.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Screens.tap(video.findViewById(R.id.playVideostart1));
        assertEquals(View.GONE, video.findViewById(R.id.courseImage1).getVisibility());
        waitUntil(() -> ((xyz.doikki.videoplayer.player.VideoView) video.findViewById(R.id.player)).isPlaying());
        // Waits until the expert name has a click listener before tapping it.
        waitUntil(() -> video.findViewById(R.id.interview_name).hasOnClickListeners());
        Screens.tap(video.findViewById(R.id.interview_name));
        Intent expert = nextStarted(video);
        // 9 is the expert id from the expert/detail/by/user/77 reply.
        assertEquals(9, expert.getIntExtra("Id", 0));

        ExpertsDetailActivity detail = Robolectric.buildActivity(ExpertsDetailActivity.class, expert).setup().get();
        waitUntil(() -> "专家名称：李专家".contentEquals(((TextView) detail.findViewById(R.id.experts_name)).getText()));
        // The expert page asks for that expert's columns with userId=77.
        waitUntil(() -> bodies.contains("contentType=VIDEO&userId=77"));
        waitUntil(() -> texts(Screens.layout(detail.getWindow().getDecorView())).contains("店铺装修"));
    }

    @Test
    public void aPageOfColumnsThatFailedIsAskedForAgainOnATap() {
        // Only page 1 has a reply here, and the list ends up showing the retry footer.
        answer("expert/article/list/1", COLUMNS);
        EnterpriseInterviewActivity list = Robolectric.buildActivity(EnterpriseInterviewActivity.class).setup().get();
        View screen = list.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(screen)).contains("加载失败，点击重试"));

        answer("expert/article/list/2", "{\"success\":true,\"entity\":[]}");
        Screens.click(screen, "加载失败，点击重试");
        // Page 2 answers with an empty list, so the footer turns to no more data.
        waitUntil(() -> texts(Screens.layout(screen)).contains("没有更多数据了"));
    }

    @Test
    public void aTextColumnIsCollectedAndUncollected() {
        signIn("7", "tester");
        answer("expert/article/list/1", COLUMNS);
        answerColumn("RICH_TEXT");
        answer("shop/postCollected", "{\"success\":true,\"message\":\"\",\"entity\":{\"postCollected\":0}}");
        EnterpriseInterviewActivity list = Robolectric.buildActivity(EnterpriseInterviewActivity.class).setup().get();
        View screen = list.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(screen)).contains("店铺装修"));
        Screens.click(screen, "店铺装修");
        Intent column = nextStarted(list);
        assertEquals(EveryEnterpriseInterviewTextActivity.class.getName(), column.getComponent().getClassName());
        // 32 is the RICH_TEXT column's postId.
        assertEquals(32, column.getIntExtra("postId", 0));

        EveryEnterpriseInterviewTextActivity text = Robolectric.buildActivity(EveryEnterpriseInterviewTextActivity.class, column).setup().get();
        waitUntil(() -> ((TextView) text.findViewById(R.id.interview_title)).getText().toString().equals("选品的门道"));
        Screens.tap(text.findViewById(R.id.zixun_round));
        // A reply with postCollected 0 leads to the collected toast; the reply is switched to 1
        // below to get the uncollected toast.
        assertTrue(waitForRequest("shop/postCollected").contains("userId=7&postId=32"));
        waitUntil(() -> "收藏专栏成功".equals(ShadowToast.getTextOfLatestToast()));
        answer("shop/postCollected", "{\"success\":true,\"message\":\"\",\"entity\":{\"postCollected\":1}}");
        Screens.tap(text.findViewById(R.id.zixun_round));
        waitUntil(() -> "取消收藏专栏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aColumnFoundByItsWordOpensByItsKind() {
        answer("expert/article/list/1", COLUMNS);
        EnterpriseInterviewActivity columns = Robolectric.buildActivity(EnterpriseInterviewActivity.class).setup().get();
        Screens.tap(columns.findViewById(R.id.et_search));
        SearchEnterpriseInterviewActivity search = Robolectric.buildActivity(SearchEnterpriseInterviewActivity.class, nextStarted(columns)).setup().get();
        search(search, "店铺");

        // The keyword reaches the server percent-encoded in UTF-8.
        waitUntil(() -> bodies.contains("keyword=%E5%BA%97%E9%93%BA"));
        View screen = search.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(screen)).contains("店铺装修"));
        // Each search result opens by its own kind: the video activity for 31 and the text
        // activity for 32.
        Screens.click(screen, "选品的门道");
        assertEquals(EveryEnterpriseInterviewVideoActivity.class.getName(), nextStarted(search).getComponent().getClassName());
        Screens.click(screen, "店铺装修");
        assertEquals(EveryEnterpriseInterviewTextActivity.class.getName(), nextStarted(search).getComponent().getClassName());
    }

    @Test
    public void theExpertsArePagedUntilAnEmptyPageAndFoundByName() {
        answer("expert/list/1", "{\"success\":true,\"entity\":{\"data\":[{\"id\":9,\"name\":\"李专家\"}]}}");
        answer("expert/list/2", "{\"success\":true,\"entity\":{\"data\":[]}}");
        EnterpriseInterviewActivity columns = Robolectric.buildActivity(EnterpriseInterviewActivity.class).setup().get();
        Screens.tap(columns.findViewById(R.id.all_column));
        AllExpertsActivity all = Robolectric.buildActivity(AllExpertsActivity.class, nextStarted(columns)).setup().get();
        View screen = all.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(screen)).contains("李专家已入驻"));
        // Page 2 comes back empty, so laying the list out again and letting replies settle must
        // never ask for page 3.
        waitForRequest("expert/list/2");
        waitUntilAnswered();
        Screens.layout(screen);
        waitUntilAnswered();
        assertFalse(requests.stream().anyMatch(line -> line.contains("expert/list/3")));

        Screens.tap(all.findViewById(R.id.et_search));
        SearchExpertsActivity search = Robolectric.buildActivity(SearchExpertsActivity.class, nextStarted(all)).setup().get();
        search(search, "李");
        // The name reaches the server percent-encoded in UTF-8.
        waitUntil(() -> bodies.contains("name=%E6%9D%8E"));
        waitUntil(() -> texts(Screens.layout(search.getWindow().getDecorView())).contains("专家已入驻"));
        Screens.click(search.getWindow().getDecorView(), "李专家");
        assertEquals(9, nextStarted(search).getIntExtra("Id", 0));
    }
}
