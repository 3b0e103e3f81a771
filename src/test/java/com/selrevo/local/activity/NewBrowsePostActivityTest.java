/*
 * Robolectric tests of the post-reading screen, most of them opened through openPost with a
 * stubbed post detail and first comment page. They check how the detail and nested comments are
 * laid out. They check the request bodies for a new comment and for a reply to a tapped comment,
 * and where those land in the list. Other cases cover scrolling to a located comment, post and
 * comment likes, collecting, sharing through a popup, emoticon insertion, and the media list with
 * its viewer. send and shown are the shared steps for typing a comment and reading the laid-out
 * text.
 */
package com.selrevo.local.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.PototVideo.PhotoVideoActivity;
import com.selrevo.R;
import com.selrevo.local.LocalTest;
import com.selrevo.local.adapter.PostCommentLv2RvAdapter;
import com.selrevo.local.bean.postBean.PostCommentBean;
import com.selrevo.local.custom.CustomImageSpan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a post: its detail and comments, commenting and replying, likes, collecting, sharing, its pictures. */
public class NewBrowsePostActivityTest extends LocalTest {

    /** Post 31 by user 9 with a picture and a video, a comment of user 8 and the author's reply to it. */
    private NewBrowsePostActivity openPost() {
        // User 7 is the reader; the post is by user 9 and the comment by user 8, so the ids in the
        // expected bodies tell the three apart.
        signIn("7", "tester");
        // The imgList holds an image at index 0 and a video with a poster at index 1; the video
        // tests rely on that order.
        answer("findPostDetail?postId=31", "{\"success\":true,\"entity\":{\"collected\":0,\"imglist\":[],\"postDetailList\":[{"
                + "\"postId\":31,\"type\":2,\"postText\":\"<p>收购棉花</p>\",\"commentNum\":1,\"praiseNum\":4,\"showName\":\"老王\","
                + "\"createTime\":\"2024-05-01\",\"circleName\":\"纺织圈\",\"userId\":9,\"username\":\"wang\",\"positionName\":\"杭州\","
                + "\"praiseList\":\"\",\"imgList\":[{\"mediaType\":\"IMAGE\",\"url\":\"postAppImage/a.jpg\"},"
                + "{\"mediaType\":\"VIDEO\",\"url\":\"postAppVideo/b.mp4\",\"poster\":\"postAppImage/b.jpg\"}]}]}}");
        // Page 1 of comments: comment 70 with one second-level reply 71 nested in
        // secondCommentList.
        answer("findCommentDetail?postId=31&currentPage=1", "{\"success\":true,\"entity\":{\"currentPage\":1,\"commentList\":[{"
                + "\"commentId\":70,\"commentText\":\"价格多少\",\"commentUserName\":\"小李\",\"commentUserId\":8,\"praiseNum\":2,"
                + "\"praiseList\":\"\",\"commentCreateTime\":\"2024-05-02\",\"secondCommentList\":[{\"commentId\":71,\"firstId\":70,"
                + "\"commentText\":\"私聊\",\"commentUserName\":\"老王\",\"toUserName\":\"小李\",\"commentUserId\":9}]}]}}");
        // Registered after the page-1 answer; any further findCommentDetail request, such as a
        // later page, gets an empty list.
        answer("findCommentDetail", "{\"success\":true,\"entity\":{\"commentList\":[]}}");
        NewBrowsePostActivity activity = Robolectric.buildActivity(NewBrowsePostActivity.class,
                new Intent().putExtra("postId", 31)).setup().get();
        // Comments arrive after the detail, so waiting for the commenter's name means both
        // requests have been applied.
        waitForText(activity, "小李");
        return activity;
    }

    /**
     * The addNewComment answer; firstId 0 marks a top-level comment, otherwise the first-level
     * comment it belongs under. Its list key is commentlist, unlike commentList in
     * findCommentDetail.
     */
    private static String newComment(int id, int firstId, String text) {
        return "{\"success\":true,\"entity\":{\"commentlist\":[{\"commentId\":" + id + ",\"firstId\":" + firstId
                + ",\"commentText\":\"" + text + "\",\"commentUserName\":\"tester\",\"commentUserId\":7}]}}";
    }

    private static void send(NewBrowsePostActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
    }

    /**
     * Lays the views out first so RecyclerView rows exist and their texts are collected.
     */
    private static String shown(NewBrowsePostActivity activity) {
        layout(activity);
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void aPostShowsItsDetailAndCommentsAndTakesANewComment() {
        answer("addNewComment", newComment(80, 0, "how many tons"));
        NewBrowsePostActivity activity = openPost();

        String shown = shown(activity);
        // texts joins the view texts with newlines in screen order: circle name, author, date.
        assertTrue(shown, shown.contains("纺织圈\n老王\n2024-05-01\n"));
        // The comment row reads commenter, text, date and its like count 2.
        assertTrue(shown, shown.contains("小李\n价格多少\n2024-05-02\n2\n"));
        assertTrue(shown, shown.contains("私聊"));
        RecyclerView comments = activity.findViewById(R.id.commentRv);
        // A nonzero width means both the first-level and the reply name views were measured and
        // laid out.
        assertTrue(comments.findViewById(R.id.sendPostName).getWidth() > 0 && comments.findViewById(R.id.sendPostNameLv2).getWidth() > 0);
        assertEquals("1", ((TextView) activity.findViewById(R.id.commentCount)).getText().toString());

        send(activity, "how many tons");

        // For a top-level comment parentId, toUserId and firstId are 0; spaces are sent as %20 and
        // commentUserId is the signed-in user 7.
        assertEquals("parentId=0&commentText=how%20many%20tons&commentUserId=7&toUserId=0&postId=31&firstId=0",
                bodyOf("addNewComment"));
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The count rises from 1 to 2 and the new comment becomes the first row.
        assertEquals("2", ((TextView) activity.findViewById(R.id.commentCount)).getText().toString());
        layout(activity);
        assertEquals("how many tons", ((TextView) comments.getChildAt(0).findViewById(R.id.commentContent)).getText().toString());
    }

    @Test
    public void aReplyGoesToTheTappedCommentAndShowsUnderIt() {
        answer("addNewComment", newComment(81, 70, "five tons"));
        NewBrowsePostActivity activity = openPost();
        RecyclerView comments = activity.findViewById(R.id.commentRv);

        // Tapping comment 70's text makes it the reply target and shows its author in the reply
        // bar.
        comments.getChildAt(0).findViewById(R.id.commentContent).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.replyTargetLl).getVisibility());
        assertEquals("小李", ((TextView) activity.findViewById(R.id.commentTargetUserName)).getText().toString());
        send(activity, "five tons");

        // The reply carries comment 70 as parentId and firstId and its author, user 8, as
        // toUserId.
        assertEquals("parentId=70&commentText=five%20tons&commentUserId=7&toUserId=8&postId=31&firstId=70", bodyOf("addNewComment"));
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        List<PostCommentBean.EntityBean.CommentListBean> rows = ((PostCommentLv2RvAdapter) comments.getAdapter()).getData();
        // The adapter keeps first- and second-level comments in one list: comment 70, the new
        // reply 81 placed directly after it, then the older reply 71, so 3 rows.
        assertEquals(3, rows.size());
        assertEquals("five tons", rows.get(1).getCommentText());
    }

    /** Post 31 opened at comment 80, which follows comment 70 and its two replies on the located page. */
    @Test
    public void aLocatedCommentAfterACommentWithRepliesIsScrolledTo() {
        // Post 31 opened with commentId 80, so the comments come from comment/position instead of
        // findCommentDetail.
        signIn("7", "tester");
        answer("findPostDetail?postId=31", "{\"success\":true,\"entity\":{\"collected\":0,\"imglist\":[],\"postDetailList\":[{"
                + "\"postId\":31,\"type\":2,\"postText\":\"<p>收购棉花</p>\",\"commentNum\":41,\"userId\":9,\"praiseList\":\"\",\"imgList\":[]}]}}");
        StringBuilder page = new StringBuilder("{\"commentId\":70,\"commentText\":\"价格多少\",\"praiseList\":\"\",\"secondCommentList\":["
                + "{\"commentId\":71,\"commentText\":\"私聊\"},{\"commentId\":72,\"commentText\":\"好的\"}]}");
        // Adds comments 80 to 119 after comment 70, 41 top-level comments in all, making the list
        // long enough that scrolling to c80 moves the page.
        for (int id = 80; id < 120; id++) {
            page.append(",{\"commentId\":").append(id).append(",\"commentText\":\"c").append(id).append("\",\"praiseList\":\"\"}");
        }
        answer("comment/position", "{\"success\":true,\"entity\":{\"currentPage\":1,\"commentList\":[" + page + "]}}");
        NewBrowsePostActivity activity = Robolectric.buildActivity(NewBrowsePostActivity.class,
                new Intent().putExtra("postId", 31).putExtra("commentId", 80)).setup().get();
        waitForText(activity, "c80");

        // Lets delayed work on the main looper run for a second so the scroll has happened before
        // it is measured.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        View row = rowOf(activity, "c80");
        // The expected scroll is the height of the block above the list plus the top of c80's row,
        // which sits below comment 70 and its two replies.
        assertEquals(activity.findViewById(R.id.ll_text).getHeight() + row.getTop(), activity.findViewById(R.id.scrollView).getScrollY());
    }

    @Test
    public void likingThePostAndACommentCountsThem() {
        answer("postPriase", "{\"success\":true}");
        answer("commentPriase", "{\"success\":true}");
        NewBrowsePostActivity activity = openPost();

        activity.findViewById(R.id.fabulousLl).performClick();
        // The post like is sent with the user and post ids in the query; the count then goes from
        // praiseNum 4 to 5.
        waitForRequest("postPriase?userId=7&postId=31");
        waitUntil(() -> "5".contentEquals(((TextView) activity.findViewById(R.id.fabulousCount)).getText()));

        RecyclerView comments = activity.findViewById(R.id.commentRv);
        // The first comment's like takes its count from 2 to 3; layout runs inside the wait
        // because the row is rebound.
        comments.getChildAt(0).findViewById(R.id.fabulous).performClick();
        waitUntil(() -> {
            layout(activity);
            return "3".contentEquals(((TextView) comments.getChildAt(0).findViewById(R.id.fabulousCount)).getText());
        });
    }

    @Test
    public void collectingReportsTheServersAnswer() {
        // The toast repeats the answer's message.
        answer("postCollected", "{\"success\":true,\"message\":\"收藏成功\",\"entity\":{\"postCollected\":0}}");
        NewBrowsePostActivity activity = openPost();

        activity.findViewById(R.id.collectionLL).performClick();

        waitForRequest("postCollected?userId=7&postId=31");
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the share popup and taps the chosen target inside the latest popup window.
     */
    private static void share(NewBrowsePostActivity activity, int target) {
        activity.findViewById(R.id.iv_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(target).performClick();
    }

    @Test
    public void sharingWithoutQqOrWeChatSaysSoAndTheLinkIsCopied() {
        NewBrowsePostActivity activity = openPost();

        // QQ and the chat app are not installed here, so both targets only report that by toast.
        share(activity, R.id.lly_share_qq);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("QQ is not installed"));
        share(activity, R.id.lly_share_friend);
        assertEquals("请安装微信客户端后再试", ShadowToast.getTextOfLatestToast());
        share(activity, R.id.lly_share_link);
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link names the post through tagId=31 and the sharer through shareId=7.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("myscene=post&tagId=31&shareId=7"));
        // Each share is counted for post 31 by user 7.
        String counted = bodyOf("user/share/add");
        assertTrue(counted, counted.contains("\"userId\":7,\"targetId\":31") && counted.contains("\"shareType\":\"POST\""));
    }

    @Test
    public void sharingBeforeThePostHasLoadedDoesNothing() {
        // No post detail is stubbed, so the share tap happens before any post is loaded and must
        // leave the screen open.
        signIn("7", "tester");
        NewBrowsePostActivity activity = Robolectric.buildActivity(NewBrowsePostActivity.class,
                new Intent().putExtra("postId", 31)).setup().get();
        activity.findViewById(R.id.iv_share).performClick();
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void anEmoticonGoesIntoTheCommentAsAPicture() {
        NewBrowsePostActivity activity = openPost();

        activity.findViewById(R.id.emoticonBt).performClick();
        RecyclerView emoticons = activity.findViewById(R.id.emoticonRv);
        layout(activity);
        // The second emoticon's code goes into the text with one CustomImageSpan over its four
        // characters, and typing it shows the send button.
        emoticons.getChildAt(1).performClick();

        EditText edit = activity.findViewById(R.id.et_sendmessage);
        assertEquals("[开心]", edit.getText().toString());
        assertEquals(1, edit.getText().getSpans(0, 4, CustomImageSpan.class).length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_send).getVisibility());
    }

    @Test
    public void aVideoWithoutAPosterShowsOnlyItsPlayMark() {
        signIn("7", "tester");
        // The only media entry is a video without a poster field.
        answer("findPostDetail?postId=31", "{\"success\":true,\"entity\":{\"collected\":0,\"imglist\":[],\"postDetailList\":[{"
                + "\"postId\":31,\"type\":2,\"postText\":\"<p>收购棉花</p>\",\"showName\":\"老王\",\"userId\":9,\"praiseList\":\"\","
                + "\"imgList\":[{\"mediaType\":\"VIDEO\",\"url\":\"postAppVideo/b.mp4\"}]}]}}");
        NewBrowsePostActivity activity = Robolectric.buildActivity(NewBrowsePostActivity.class,
                new Intent().putExtra("postId", 31)).setup().get();
        waitForText(activity, "老王");

        RecyclerView media = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, media.getChildAt(0).findViewById(R.id.iv_video_start).getVisibility());
    }

    @Test
    public void theVideoOpensTheViewerAtIt() {
        NewBrowsePostActivity activity = openPost();
        RecyclerView media = activity.findViewById(R.id.recyclerView);

        // The cell at index 1 is the video, so the viewer opens at position 1 and counts it as 2
        // of 2.
        media.getChildAt(1).performClick();

        Intent viewer = nextStarted(activity);
        assertEquals(PhotoVideoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("currentPosition", -1));
        // Builds the viewer from the captured intent to check its page counter and buttons.
        PhotoVideoActivity shown = Robolectric.buildActivity(PhotoVideoActivity.class, viewer).setup().get();
        layout(shown);
        assertEquals("2/2", ((TextView) shown.findViewById(R.id.photovideo_num)).getText().toString());
        // A video page has no download button.
        assertEquals(View.GONE, shown.findViewById(R.id.imageview).getVisibility());
    }
}
