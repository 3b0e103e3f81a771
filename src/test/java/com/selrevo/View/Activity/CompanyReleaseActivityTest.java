/*
 * Exercises company news publishing. The company menu opens the release screen, where pictures or
 * a video are chosen through the system picker and uploaded before the post form is sent. The
 * detail page built from the returned post is then checked for its text, share link and delete
 * action. Each test signs in, sets canned replies or wraps the server dispatcher, opens a screen,
 * and waits on recorded requests or the latest toast. Failing and refused uploads, the back arrow
 * and draft saving are each covered by their own test.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing company news from the company page, and reading and sharing it. */
public class CompanyReleaseActivityTest extends OrgsTest {

    /**
     * Post JSON as the server returns it after creation: post 88 of company 5 with one IMAGE
     * entry; the detail-page test also builds its intent straight from this string.
     */
    static final String DYNAMIC = "{\"companyId\":5,\"postId\":88,\"userId\":7,\"postTitle\":\"新品上市\","
            + "\"postText\":\"<p>螺纹钢到货</p>\",\"createTime\":\"2024-03-01 09:30:00\","
            + "\"imgList\":[{\"mediaType\":\"IMAGE\",\"url\":\"postAppImage/a.jpg\",\"poster\":\"\"}]}";

    @Test
    public void companyNewsWithAPictureIsPublishedAndOpensItsPage() throws Exception {
        signIn("7", "Li");
        allowPictures();
        answer("webapp/company/5", "{\"success\":true,\"entity\":{\"org\":null}}");
        answer("vip/home", "{\"success\":true,\"entity\":{\"vip\":false}}");
        answer("image/appPostImgs", "{\"success\":true,\"entity\":[{\"url\":\"postAppImage/a.jpg\"}]}");
        answer("webapp/post/create", "{\"success\":true,\"message\":\"\",\"entity\":" + DYNAMIC + "}");

        // shopInfoId 5 from this intent reappears as companyId=5 in the sent form.
        Activity menu = open(new Intent(context(), CompanyReleaseActivity.class)
                .putExtra("shopInfoId", 5).putExtra("companyName", "恒通钢铁").putExtra("YSH_id", 3));
        menu.findViewById(R.id.rl_enterprise_dynamic).performClick();
        Activity release = open(nextStarted(menu));
        ((EditText) release.findViewById(R.id.et_title)).setText("新品上市");
        ((EditText) release.findViewById(R.id.richEditText)).setText("螺纹钢到货");
        RecyclerView grid = release.findViewById(R.id.recycler);
        // The first grid cell is the one clicked to add a picture; after the upload succeeds, the
        // private list holds one entry and the grid shows two cells.
        laidOut(grid).getChildAt(0).findViewById(R.id.fiv).performClick();
        answerSystemPicker(release, picture("news.png"));
        waitForRequest("image/appPostImgs");
        waitUntil(() -> privateList(release, "list").size() == 1 && grid.getAdapter().getItemCount() == 2);

        clickBound(release.findViewById(R.id.sendApply));
        // The body is taken from the same index as the matching request line. The title is the
        // UTF-8 percent-encoding of the typed title, and the media URL is the upload reply's url,
        // with its brackets and slash encoded.
        String form = bodies.get(requests.indexOf(waitForRequest("webapp/post/create")));
        assertTrue(form, form.contains("companyId=5") && form.contains("title=%E6%96%B0%E5%93%81%E4%B8%8A%E5%B8%82"));
        assertTrue(form, form.contains("mediaList%5B0%5D.url=postAppImage%2Fa.jpg") && form.contains("type=COMPANY"));
        // The page started after posting must carry back_judge "1".
        Intent page = nextStarted(release);
        assertEquals("1", page.getStringExtra("back_judge"));

        Activity detail = open(page);
        String shown = texts(detail.getWindow().getDecorView());
        // The detail shows the title and the creation time cut to minutes.
        assertTrue(shown, shown.contains("新品上市") && shown.contains("2024-03-01 09:30"));
    }

    @Test
    public void aPictureUploadThatCannotReachTheServerIsReportedOnce() throws Exception {
        signIn("7", "Li");
        allowPictures();
        // The existing dispatcher is kept so that every other path still gets its canned reply;
        // only picture uploads are recorded and dropped after the request.
        Dispatcher others = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains("image/appPostImgs")) {
                    requests.add(request.getPath());
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                }
                return others.dispatch(request);
            }
        });
        Activity release = open(new Intent(context(), CompanyDynamicReleaseActivity.class));
        RecyclerView grid = release.findViewById(R.id.recycler);
        laidOut(grid).getChildAt(0).findViewById(R.id.fiv).performClick();
        answerSystemPicker(release, picture("news.png"));
        waitUntil(() -> "图片上传失败，请重新选择图片".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the request count must not grow over half a second of both real
        // time and looper time, so the failed upload is not retried.
        int tries = requests.size();
        Thread.sleep(500);
        later(500);
        assertEquals(tries, requests.size());
    }

    @Test
    public void aVideoTheServerRefusesShowsItsMessage() throws Exception {
        signIn("7", "Li");
        allowPictures();
        answer("image/upload/video", "{\"success\":false,\"message\":\"视频过大\"}");
        File clip = new File(context().getCacheDir(), "clip.mp4");
        // The clip is only four bytes long; its width and height come from metadata registered
        // with the shadow retriever under its path.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        Field shown = ToastUtil.class.getDeclaredField("toast"); // no toast yet in this run of the app
        // The static field outlives a single test in the same JVM, so it is cleared before the
        // screen opens.
        shown.setAccessible(true);
        shown.set(null, null);
        Activity release = open(new Intent(context(), CompanyDynamicReleaseActivity.class));
        RecyclerView grid = release.findViewById(R.id.recycler);
        laidOut(grid).getChildAt(0).findViewById(R.id.fiv).performClick();
        answerSystemPicker(release, clip);
        waitForRequest("image/upload/video");
        // The toast must show the server's own message text.
        waitUntil(() -> "视频过大".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBackArrowOverTypedNewsKeepsTheScreenOpen() throws Exception {
        signIn("7", "Li");
        Activity release = open(new Intent(context(), CompanyDynamicReleaseActivity.class));
        ((EditText) release.findViewById(R.id.et_title)).setText("新品上市");
        // With a title typed, the back arrow must leave the screen unfinished.
        release.findViewById(R.id.left_back).performClick();
        assertFalse(release.isFinishing());
    }

    @Test
    public void theNewsPageCopiesItsShareLinkAndLetsTheAuthorDeleteIt() throws Exception {
        signIn("7", "Li");
        answer("deletePost", "{\"success\":true,\"message\":\"\"}");
        Activity detail = open(CompanyDynamicDetailActivity.getParamIntent(context(), DYNAMIC));
        // The dot menu is a popup. Its share item copies a link containing post id 88, and its
        // delete item needs a dialog confirm, then a request containing 88, after which the page
        // finishes with a toast.
        clickBound(detail.findViewById(R.id.iv_dot));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lly_share_link).performClick();
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("88"));

        clickBound(detail.findViewById(R.id.iv_dot));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lly_delete).performClick();
        clickInDialog("确定");
        waitForRequest("88");
        waitUntil(detail::isFinishing);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWithTextKeepsADraftThatTheNextVisitRestores() throws Exception {
        signIn("7", "Li");
        answer("webapp/company/5", "{\"success\":true,\"entity\":{\"org\":null}}");
        Intent intent = CompanyReleaseActivity.getParamIntent(context(), 5, 0);
        Activity release = open(intent);
        // Send first checks the title and then that there is body text or a picture; each empty
        // case shows its own toast.
        clickBound(release.findViewById(R.id.sendApply));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.et_title)).setText("草稿标题");
        clickBound(release.findViewById(R.id.sendApply));
        assertEquals("请输入正文或添加图片", ShadowToast.getTextOfLatestToast());

        // Pressing back with text typed offers a dialog, and saving finishes the screen; opening
        // the same intent again restores the typed title.
        release.onBackPressed();
        clickInDialog("保存编辑");
        assertTrue(release.isFinishing());
        Activity again = open(intent);
        assertEquals("草稿标题", ((EditText) again.findViewById(R.id.et_title)).getText().toString());
    }
}
