/*
 * Tests the My tab's lists of own posts, comments, likes and column articles against canned
 * replies. Each test signs in as user 7, gives the first page its rows and most give later pages
 * an empty list, then checks the shown rows and the intents or delete requests their buttons make.
 * Deleting runs through the row's function button, the popup's delete item and a confirm dialog,
 * after which the adapter's data shrinks. myPost builds one post entry for the list replies.
 */
package com.selrevo.local.activity.myAbout;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.R;
import com.selrevo.local.LocalTest;
import com.selrevo.local.activity.EditReleaseExpertsColumnTextActivity;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.local.bean.postBean.PostCommentBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's own posts, comments and likes. */
public class MyReleaseActivityTest extends LocalTest {

    private static String myPost(int id, String text) {
        // The date is "2024-05-0" plus id % 10, so post 41 shows 2024-05-01 and post 42 shows
        // 2024-05-02.
        return "{\"postId\":" + id + ",\"type\":2,\"showName\":\"tester\",\"createTime\":\"2024-05-0" + id % 10
                + "\",\"postText\":\"" + text + "\",\"imgList\":[]}";
    }

    @Test
    public void myPostsAreListedAndOneIsDeleted() {
        signIn("7", "tester");
        // Page 1 for user 7 gets two posts; the broader shop/myList reply below answers other
        // pages with an empty list.
        answer("shop/myList?userId=7&currentPage=1", "{\"success\":true,\"entity\":{\"postList\":[" + myPost(41, "出售精梳棉纱")
                + "," + myPost(42, "求购涤纶") + "]}}");
        answer("shop/myList", "{\"success\":true,\"entity\":{\"postList\":[]}}");
        answer("label/deletePost?postId=41", "{\"success\":true}");
        MyReleaseActivity activity = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();

        waitForText(activity, "求购涤纶");
        // A row reads poster name, date and text on separate lines.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("tester\n2024-05-01\n出售精梳棉纱"));
        RecyclerView posts = activity.findViewById(R.id.allPostListRv);
        // The first row is post 41, whose delete item asks for confirmation before the request.
        posts.getChildAt(0).findViewById(R.id.function).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.post_delect).performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定要删除帖子吗"));
        clickInDialog("删除");

        waitForRequest("label/deletePost?postId=41");
        // The adapter's data must drop from two posts to one.
        List<?> left = ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData();
        waitUntil(() -> left.size() == 1);
        waitForText(activity, "求购涤纶");
        // findText returning null means the deleted post's text is no longer on the page.
        assertEquals(null, findText(activity.getWindow().getDecorView(), "出售精梳棉纱"));
    }

    @Test
    public void twoPostsDeletedOneRightAfterTheOtherBothLeaveTheList() {
        signIn("7", "tester");
        answer("shop/myList?userId=7&currentPage=1", "{\"success\":true,\"entity\":{\"postList\":[" + myPost(41, "出售精梳棉纱")
                + "," + myPost(42, "求购涤纶") + "," + myPost(43, "收购棉花") + "]}}");
        answer("shop/myList", "{\"success\":true,\"entity\":{\"postList\":[]}}");
        // This delete reply matches any postId, so both deletions below get an answer.
        answer("label/deletePost", "{\"success\":true}");
        MyReleaseActivity activity = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();

        waitForText(activity, "收购棉花");
        RecyclerView posts = activity.findViewById(R.id.allPostListRv);
        for (int row = 0; row < 2; row++) { // the second is confirmed before the first is answered
            posts.getChildAt(row).findViewById(R.id.function).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.post_delect).performClick();
            findText(dialog().getWindow().getDecorView(), "删除").performClick();
        }

        // The second pass clicked row 1 while row 0's delete was still pending, so it hit post 42;
        // with 41 and 42 gone only 43 remains.
        waitForRequest("label/deletePost?postId=42");
        List<?> left = ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData();
        waitUntil(() -> left.size() == 1);
        waitForText(activity, "收购棉花");
        assertEquals(null, findText(activity.getWindow().getDecorView(), "求购涤纶"));
    }

    @Test
    public void myCommentOpensItsPostWithTheCommentFirst() {
        signIn("7", "tester");
        // One comment, 70, on post 31, whose author the row shows after "@".
        answer("shop/myComment?userId=7&currentPage=1", "{\"success\":true,\"message\":\"\",\"entity\":{\"commentList\":[{"
                + "\"commentId\":70,\"commentText\":\"价格多少\",\"commentUserName\":\"tester\",\"commentUserId\":7,\"postId\":31,"
                + "\"commentCreateTime\":\"2024-05-02\",\"shopPostList\":[{\"showName\":\"老王\",\"postText\":\"收购棉花\",\"postImgList\":\"\",\"type\":\"2\"}]}]}}");
        MyPostCommentActivityKT activity = Robolectric.buildActivity(MyPostCommentActivityKT.class).setup().get();
        waitForText(activity, "@老王");

        ((RecyclerView) activity.findViewById(R.id.relPostRv)).getChildAt(0).findViewById(R.id.rl_commentContent).performClick();
        Intent post = nextStarted(activity);
        assertEquals(NewBrowsePostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(31, post.getIntExtra("postId", 0));
        // The post intent carries both the post id and the comment id.
        assertEquals(70, post.getIntExtra("commentId", 0));

        // The server answers the page that holds the comment; the post shows that comment first.
        answer("comment/position?postId=31&commentId=70", "{\"success\":true,\"entity\":{\"currentPage\":1,\"commentList\":["
                + "{\"commentId\":69,\"commentText\":\"有货吗\",\"commentUserName\":\"小李\",\"commentUserId\":8},"
                + "{\"commentId\":70,\"commentText\":\"价格多少\",\"commentUserName\":\"tester\",\"commentUserId\":7}]}}");
        // Replies for comment details are empty so they add no rows.
        answer("findCommentDetail", "{\"success\":true,\"entity\":{\"commentList\":[]}}");
        NewBrowsePostActivity read = Robolectric.buildActivity(NewBrowsePostActivity.class, post).setup().get();
        waitForText(read, "有货吗");
        RecyclerView comments = read.findViewById(R.id.commentRv);
        List<PostCommentBean.EntityBean.CommentListBean> rows =
                ((BaseQuickAdapter<PostCommentBean.EntityBean.CommentListBean, ?>) comments.getAdapter()).getData();
        // Page 1 lists comment 69 before 70, yet the adapter puts the opened comment 70 first and
        // 69 after it.
        assertEquals(70, rows.get(0).getItemBean().getCommentId());
        assertEquals(69, rows.get(1).getItemBean().getCommentId());
    }

    @Test
    public void myLikesOpenTheLikedPost() {
        signIn("7", "tester");
        // A single like on post 41; the broader reply below gives later pages an empty list.
        answer("shop/myPraise?userId=7&currentPage=1", "{\"success\":true,\"message\":\"\",\"entity\":{\"shopPraiseList\":[{"
                + "\"showName\":\"小李\",\"createTime\":\"2024-05-05\",\"postList\":[{\"postId\":41,\"type\":\"2\"}]}]}}");
        answer("shop/myPraise", "{\"success\":true,\"message\":\"\",\"entity\":{\"shopPraiseList\":[]}}");
        MyPostFabulousActivityKT activity = Robolectric.buildActivity(MyPostFabulousActivityKT.class).setup().get();

        waitForText(activity, "赞了你的帖子");
        assertTrue(texts(activity.getWindow().getDecorView()).contains("小李"));
        // Tapping the like row must open the liked post 41.
        clickRow(activity, "赞了你的帖子");
        Intent post = nextStarted(activity);
        assertEquals(NewBrowsePostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(41, post.getIntExtra("postId", 0));
    }

    @Test
    public void theColumnTabShowsARefusedArticleAndEditsIt() {
        signIn("7", "tester");
        // An empty post list leaves the column article as the only row to match.
        answer("shop/myList", "{\"success\":true,\"entity\":{\"postList\":[]}}");
        // postStatus 3 with a refuseMessage marks a refused article.
        answer("expert/article/list/1", "{\"success\":true,\"entity\":[{\"postId\":90,\"userId\":7,\"username\":\"tester\","
                + "\"postTitle\":\"纺纱工艺\",\"postText\":\"正文\",\"contentType\":\"RICH_TEXT\",\"postStatus\":3,"
                + "\"refuseMessage\":\"图片不清晰\",\"createTime\":\"2024-05-06\"}]}");
        answer("expert/article/list", "{\"success\":true,\"entity\":[]}");
        MyReleaseActivity activity = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();

        waitForText(activity, "标题：纺纱工艺");
        String shown = texts(activity.getWindow().getDecorView());
        // The row shows a status label and a reason line built from refuseMessage.
        assertTrue(shown, shown.contains("状态：未通过\n原因：图片不清晰"));
        clickRow(activity, "标题：纺纱工艺");
        // Tapping the row opens article 90.
        assertEquals(90, nextStarted(activity).getIntExtra("postId", 0));

        // The function popup's edit item must pass the article's id and title to the column
        // editor.
        rowOf(activity, "标题：纺纱工艺").findViewById(R.id.function).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.column_edit).performClick();
        Intent edit = nextStarted(activity);
        assertEquals(EditReleaseExpertsColumnTextActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(90, edit.getIntExtra("edit_Id", 0));
        assertEquals("纺纱工艺", edit.getStringExtra("edit_title"));
    }
}
