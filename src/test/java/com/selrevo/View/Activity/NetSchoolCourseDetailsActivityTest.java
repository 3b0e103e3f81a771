/*
 * Exercises the course page under Robolectric: the open helper stubs the course, lesson, comment
 * and video-info answers, starts the page for course 42 and waits until the first lesson's video
 * info has been requested and the quality label is drawn. The tests then check a bought course
 * (details, lessons, comments, playing the first lesson), streaming standard quality through a
 * local media server, the trial limit for an unbought course, the service chat's progress dialog,
 * and buying with points through MyCourseBuyActivity, whose result is fed back to the page. The
 * screen field keeps the activity controller so a test can drive the page through its later
 * lifecycle steps.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course's page: its details, lessons and comments, the first lesson's video, and the ways to buy. */
public class NetSchoolCourseDetailsActivityTest extends AppTest {
    /**
     * %s is the isok flag: true for a bought course, false for one not yet bought. The course
     * sells for 99.0 yuan or 990 points.
     */
    private static final String COURSE = "{\"success\":true,\"entity\":{\"isok\":%s,\"isFavorites\":false,\"course\":{"
            + "\"courseId\":42,\"courseName\":\"直通车进阶\",\"logo\":\"l.png\",\"context\":\"<p>讲透直通车</p>\","
            + "\"currentPrice\":99.0,\"sourcePrice\":199.0,\"pageBuycount\":320,\"loseTime\":\"365\",\"integral\":\"990\"},"
            + "\"teacherList\":[{\"id\":5,\"name\":\"王老师\",\"education\":\"十年运营\"}],\"courseRelevant\":[]}}";
    /**
     * Holds the controller of the last page opened so a test can pause, stop and destroy it.
     */
    private ActivityController<NetSchoolCourseDetailsActivity> screen;

    /**
     * Lesson 1.1 is 600 seconds long and the first lesson, so its videoUrl v11 is what the
     * video-info request names; videoInfo is the answer that request receives.
     */
    private NetSchoolCourseDetailsActivity open(boolean bought, String videoInfo) {
        signIn("7", "tester");
        answer("webapp/front/couinfo", String.format(COURSE, bought));
        answer("webapp/front/kpoint", "{\"entity\":{\"parentKpointList\":[{\"name\":\"第一章 入门\",\"kpointList\":["
                + "{\"name\":\"1.1 开户\",\"videoUrl\":\"v11\",\"duration\":600,\"free\":1,\"fileType\":\"VIDEO\"},"
                + "{\"name\":\"1.2 出价\",\"videoUrl\":\"v12\",\"duration\":300,\"free\":2,\"fileType\":\"VIDEO\"}]}]}}");
        answer("webapp/ajax/queryCommon", "{\"success\":true,\"entity\":{\"page\":{\"currentPage\":1,\"last\":true},"
                + "\"commentList\":[{\"userName\":\"小李\",\"content\":\"讲得清楚\",\"addTime\":\"2020-01-02 10:00:00\"}]}}");
        answer("common/getVideoInfoByIndex", videoInfo);
        Intent intent = new Intent(context(), NetSchoolCourseDetailsActivity.class).putExtra("linkAddress", "42");
        screen = Robolectric.buildActivity(NetSchoolCourseDetailsActivity.class, intent).setup();
        NetSchoolCourseDetailsActivity activity = screen.get();
        waitForRequest("common/getVideoInfoByIndex?videoId=v11");
        // The 高清 label appearing marks the video info as applied.
        waitUntil(() -> findText(activity.getWindow().getDecorView(), "高清") != null);
        return activity;
    }

    /**
     * Depth-first search of the view tree; it returns the first VideoView met, or null when none
     * is below the given view.
     */
    private static VideoView video(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = video(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheCourseItsLessonsAndCommentsAndPlaysTheFirstLesson() {
        NetSchoolCourseDetailsActivity activity = open(true, "{\"96ke_low_url\":\"https://cdn.example/v11/sd.mp4\","
                + "\"video_high_url\":\"https://cdn.example/v11/hd.mp4\",\"96ke_audio_url\":\"https://cdn.example/v11/a.mp3\"}");
        View screen = activity.getWindow().getDecorView();
        TextView bought = activity.findViewById(R.id.tv_purchase);
        // Both lessons must be laid out and the 320 buyers drawn before anything is asserted.
        waitUntil(() -> texts(Screens.layout(screen)).contains("1.2 出价") && "320人".contentEquals(bought.getText()));

        // The course request carries both the course id and the signed-in user.
        assertTrue(waitForRequest("webapp/front/couinfo").contains("courseId=42&userId=7"));
        assertEquals("立即观看", ((TextView) activity.findViewById(R.id.bt_course_buy)).getText().toString());
        assertEquals("99.0", ((TextView) activity.findViewById(R.id.tv_course_current_price)).getText().toString());
        assertTrue(texts(screen).contains("第一章 入门"));
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpage_fragment)).setCurrentItem(2);
        waitUntil(() -> texts(Screens.layout(screen)).contains("讲得清楚"));

        Screens.tap(activity.findViewById(R.id.bt_course_buy));
        VideoView player = video(activity.findViewById(R.id.detail_player));
        // With the page opened this way, playing starts on the high-quality URL, and the start
        // button is hidden.
        assertEquals("https://cdn.example/v11/hd.mp4", shadowOf(player).getVideoURIString());
        assertEquals(View.GONE, activity.findViewById(R.id.playVideostart).getVisibility());
    }

    @Test
    public void theStandardQualityIsStreamedThroughTheLoopbackMediaServer() throws Exception {
        // The answer is the first line, then a one-segment AES-128 playlist whose key lies on a
        // remote host.
        answer("v11/sd.96ke", "a2V5LW9mLXRoZS1zdHJlYW0=\n#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"https://cdn.example/k\"\n"
                + "#EXTINF:10,\nseg0.ts\n#EXT-X-ENDLIST\n");
        NetSchoolCourseDetailsActivity activity = open(true, "{\"96ke_low_url\":\"" + server.url("/v11/sd.96ke")
                + "\",\"video_high_url\":\"https://cdn.example/v11/hd.mp4\",\"96ke_audio_url\":\"https://cdn.example/a.mp3\"}");
        View screen = activity.getWindow().getDecorView();
        Screens.tap(activity.findViewById(R.id.bt_course_buy));
        VideoView player = video(activity.findViewById(R.id.detail_player));
        // The shadow only prepares when told, so the prepared listener is called by hand before
        // switching quality.
        shadowOf(player).getOnPreparedListener().onPrepared(null);

        Screens.tap(findText(screen, "高清"));

        // After the quality tap the player is expected on a localhost sd.m3u8 instead of the
        // remote file.
        String stream = shadowOf(player).getVideoURIString();
        assertTrue(stream, stream.matches("http://localhost:\\d+/sd\\.m3u8"));
        try (okhttp3.Response playlist = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(stream).build()).execute()) {
            String body = playlist.body().string();
            // The served playlist must point its key at the local file.key and keep segment
            // seg0.ts.
            assertTrue(body, body.contains("URI=\"" + stream.replace("sd.m3u8", "file.key") + "\"") && body.contains("seg0.ts"));
        }
    }

    @Test
    public void aBuyerWhoIsNoMemberWatchesATenthOfTheLessonThenIsAskedToPay() {
        NetSchoolCourseDetailsActivity activity = open(false, "{\"96ke_low_url\":\"https://cdn.example/sd.mp4\","
                + "\"video_high_url\":\"https://cdn.example/hd.mp4\",\"96ke_audio_url\":\"https://cdn.example/a.mp3\"}");
        TextView tryWatch = activity.findViewById(R.id.tv_try_watch);
        waitUntil(() -> tryWatch.getText().length() > 0);
        // A tenth of the 600-second lesson is 60 seconds, which is the one-minute trial shown
        // here.
        assertEquals("可试看1分钟，会员可免费观看", tryWatch.getText().toString());
        assertEquals("立即购买", ((TextView) activity.findViewById(R.id.bt_course_buy)).getText().toString());

        Screens.tap(activity.findViewById(R.id.playVideostart));
        VideoView player = video(activity.findViewById(R.id.detail_player));
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        // At 59000 ms the trial has not yet run out, so the pay layout stays gone.
        player.seekTo(59000);
        waitUntil(() -> true);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_pay).getVisibility());
        player.seekTo(61000);
        // Past the 60000 ms limit, idling the main looper 300 ms lets the position check run,
        // which shows the pay layout and stops playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_pay).getVisibility());
        assertTrue(!player.isPlaying());
    }

    /** A bought course with its videos. */
    private NetSchoolCourseDetailsActivity openBought() {
        return open(true, "{\"96ke_low_url\":\"https://cdn.example/sd.mp4\","
                + "\"video_high_url\":\"https://cdn.example/hd.mp4\",\"96ke_audio_url\":\"https://cdn.example/a.mp3\"}");
    }

    /** Taps the service chat of the introduction, then the page's own message button; each closes its progress dialog. */
    private void bothServiceChatsCloseTheirProgressDialog(NetSchoolCourseDetailsActivity activity) {
        // The introduction's service icon and the page's message button are tapped in turn, each
        // after the previous call has been answered.
        Screens.tap(activity.findViewById(R.id.iv_kefu));
        waitUntilAnswered();
        assertFalse(dialog().isShowing());

        Screens.tap(activity.findViewById(R.id.ib_information));
        waitUntilAnswered();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void aServiceChatWithNoAgentBoundClosesItsProgressDialog() {
        NetSchoolCourseDetailsActivity activity = openBought();
        bothServiceChatsCloseTheirProgressDialog(activity);
        // The request carries the user id; no bind_waiter is answered, so no agent is bound.
        waitForRequest("webapp/addUserKFidXSid?userId=7");
    }

    @Test
    public void withoutANetworkTheServiceChatClosesItsProgressDialog() {
        NetSchoolCourseDetailsActivity activity = openBought();
        // The server is redirected after the page has loaded, so only the chat calls fail.
        System.setProperty("app.server", "http://127.0.0.1:1/");
        bothServiceChatsCloseTheirProgressDialog(activity);
    }

    @Test
    public void leavingBeforeTheServiceChatAnswersOpensNoChat() {
        NetSchoolCourseDetailsActivity activity = openBought();
        answer("webapp/addUserKFidXSid", "{\"success\":true,\"entity\":{\"bind_waiter\":\"kf9\"}}");
        // asked drops to zero once the request arrives; the returned latch holds its answer until
        // it is counted down.
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answers = holdAnswers("webapp/addUserKFidXSid", asked);
        Screens.tap(activity.findViewById(R.id.iv_kefu));
        waitUntil(() -> asked.getCount() == 0);

        // Cancelling the dialog, finishing and destroying the page all happen while the answer is
        // still held.
        dialog().cancel(); // back closes the progress dialog, a second back the screen
        activity.finish();
        screen.pause().stop().destroy();
        // The answer, which names agent kf9, is released only after the page is gone, so no chat
        // screen may start from it.
        answers.countDown();
        waitUntilAnswered();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void buyingWithPointsOnTheOrderScreenUnlocksTheCourse() {
        NetSchoolCourseDetailsActivity details = open(false, "{\"96ke_low_url\":\"https://cdn.example/sd.mp4\","
                + "\"video_high_url\":\"https://cdn.example/hd.mp4\",\"96ke_audio_url\":\"https://cdn.example/a.mp3\"}");
        // flag false lets the buy button go on to the order screen.
        answer("webapp/checkOrder", "{\"success\":true,\"entity\":{\"flag\":false}}");
        answer("webapp/integral", "{\"success\":true,\"entity\":{\"exchangeRateLimit\":\"10\"}}");
        answer("webapp/newVacancyPay", "{\"success\":true,\"entity\":{\"orderId\":808}}");

        Screens.tap(details.findViewById(R.id.bt_course_buy));
        assertTrue(waitForRequest("webapp/checkOrder").contains("userId=7&otherId=42&isshangcheng=0"));
        // The page starts the order screen in pay mode 1 with the course's 990 points.
        Intent order = nextStarted(details);
        assertEquals(MyCourseBuyActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("pay", 0));
        assertEquals("990", order.getStringExtra("integral"));

        MyCourseBuyActivity buy = Robolectric.buildActivity(MyCourseBuyActivity.class, order).setup().get();
        View screen = buy.getWindow().getDecorView();
        waitUntil(() -> texts(screen).contains("990.00积分"));
        assertTrue(texts(screen).contains("直通车进阶") && texts(screen).contains("王老师"));
        Screens.tap(buy.findViewById(R.id.btn_pay_yes));
        // A points order for a new course is sent with orderId 0, bargainPublishId 0, payType
        // JIFEN and otherId 42.
        waitUntil(() -> bodies.stream().anyMatch(body -> body.contains("orderId=0&bargainPublishId=0&payType=JIFEN&orderType=COURSE&otherId=42")));
        // Each poll idles the main looper 500 ms so that delayed work on the order screen can run
        // until it finishes.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return buy.isFinishing();
        });
        // The order screen ends with result code 3.
        assertEquals(3, shadowOf(buy).getResultCode());

        // Handing that result back to the details page unlocks the course: the button reads 立即观看
        // and the trial notice is gone.
        shadowOf(details).receiveResult(order, 3, shadowOf(buy).getResultIntent());
        assertEquals("立即观看", ((TextView) details.findViewById(R.id.bt_course_buy)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.tv_try_watch).getVisibility());
    }
}
