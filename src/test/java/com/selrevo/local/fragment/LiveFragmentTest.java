/*
 * Drives the live-show screens through Robolectric against stubbed server answers: the
 * LiveFragment list, a show's details page and its booking, the player for an interactive show,
 * and the replay lists. showLives signs in, stubs a list of two shows and waits until it is drawn.
 * Each test then clicks a row and builds the started activity from the captured Intent to carry
 * on. answerAgent stubs the one agent path that serves both details and replays, and its
 * is_interact value decides what a live show opens.
 */
package com.selrevo.local.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelvador.uilibs.Param;
import com.selrevo.AppTest;
import com.selrevo.LiveShow.Activity.LiveDetailsActivity;
import com.selrevo.LiveShow.Activity.LiveShowListActivity;
import com.selrevo.LiveShow.Activity.WatchActivity;
import com.selrevo.R;
import com.selrevo.Screens;
import com.selrevo.View.Activity.LivePlaybackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live shows: the list, a show's page with its booking, the live player, and the replays. */
public class LiveFragmentTest extends AppTest {
    /**
     * Fixed start time in milliseconds, put into the list answer and expected back unchanged as
     * the booking request's timestamp.
     */
    private static final long START = 4102444800000L;
    /**
     * Two shows: 501 with prostatus 2 and 12 bookings, and 502 with prostatus 1 and a watching
     * peak. The tests expect the first to be bookable and the second to be shown as live.
     */
    private static final String LIVES = "{\"success\":true,\"entity\":{\"data\":{\"lists\":[{\"prowebinarId\":501,"
            + "\"prosubject\":\"双十一备战\",\"prostatus\":2,\"reservationNumber\":12,\"hasyuyuecount\":0,"
            + "\"prostartTime\":{\"time\":" + START + "}},{\"prowebinarId\":502,\"prosubject\":\"今晚开播\","
            + "\"prostatus\":1,\"watchingPeak\":88,\"prostartTime\":{\"time\":" + START + "}}]}}}";

    /** One answer for both uses of the live service's agent: a show's details and the replay list. */
    private void answerAgent(String interact) {
        // The same JSON carries the details fields (host, subject, introduction, start) and a
        // one-item replay list for webinar 601, because both requests go to the same path.
        answer("imweb/usualAgent", "{\"entity\":{\"code\":200,\"data\":{\"is_interact\":\"" + interact + "\",\"type\":2,"
                + "\"host\":\"示例讲堂\",\"subject\":\"双十一备战\",\"introduction\":\"<p>备战攻略</p>\",\"img_url\":\"i.png\","
                + "\"t_start\":\"2100-01-01 08:00\",\"total\":1,\"lists\":[{\"webinar_id\":\"601\",\"subject\":\"上周回顾\","
                + "\"pv\":30,\"start_time\":\"2021-05-01\"}]}}}");
    }

    private FragmentActivity showLives() {
        signIn("7", "tester");
        answer("imweb/newjiangyaoList", LIVES);
        FragmentActivity host = Screens.show(new LiveFragment());
        // The list request must carry the signed-in user id 7 and the className parameter.
        assertTrue(waitForRequest("imweb/newjiangyaoList").contains("uid=7&className=111"));
        // The list counts as loaded once the second show's subject appears in the laid-out window.
        waitUntil(() -> texts(Screens.layout(host.getWindow().getDecorView())).contains("今晚开播"));
        return host;
    }

    @Test
    public void anUpcomingShowOpensItsPageWhereItIsBooked() {
        answerAgent("0");
        answer("imweb/insertYuYue", "{\"success\":true}");
        answer("chat/history", "{\"data\":{\"lists\":[{\"name\":\"小王\",\"content\":\"期待\"}]}}");
        FragmentActivity host = showLives();
        View list = host.getWindow().getDecorView();
        // Each row's texts are joined by a newline: the status label with the booking count for
        // 501, and the status label with the subject for 502.
        assertTrue(texts(list).contains("查看预告\n已预约：12") && texts(list).contains("直播中\n今晚开播"));

        Screens.click(list, "双十一备战");
        // Clicking the bookable show first posts a fetch through the agent, whose form body holds
        // the URL-encoded /webinar/fetch, before the details page is started.
        waitUntil(() -> bodies.stream().anyMatch(body -> body.contains("uriParam=%2Fwebinar%2Ffetch")));
        Intent page = nextStarted(host);
        assertEquals(LiveDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("501", ((Param) page.getSerializableExtra("param")).watchId);
        // The type extra matches the clicked show's prostatus: 2 here, and 1 for show 502 below.
        assertEquals(2, page.getIntExtra("type", 0));

        LiveDetailsActivity details = Robolectric.buildActivity(LiveDetailsActivity.class, page).setup().get();
        View screen = details.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(screen)).contains("示例讲堂"));
        assertTrue(texts(screen).contains("备战攻略") && texts(screen).contains("直播时间：2100-01-01 08:00"));
        // The booking count starts from the list's reservationNumber of 12.
        assertEquals("12", ((TextView) details.findViewById(R.id.numPerson)).getText().toString());
        List<String> made = urlsMade();
        Screens.tap(details.findViewById(R.id.promptlyReserve));
        // The count goes from 12 to 13 as soon as the tap is handled, before the booking request
        // has been waited for.
        assertEquals("13", ((TextView) details.findViewById(R.id.numPerson)).getText().toString());
        assertTrue(waitForRequest("imweb/insertYuYue").contains("houtaiuserid=7&"));
        // The booking goes to the live backend host on port 8001, not to the app server.
        assertTrue(made.stream().anyMatch(url -> url.startsWith("https://im.backend.example:8001/imweb/insertYuYue?")));
        // The booking carries webinar 501 and the START timestamp from the list answer.
        assertTrue(requests.stream().anyMatch(line -> line.contains("webinarId=501&timestamp=" + START)));
        waitUntil(() -> "~ 预约成功 ~".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap on a show already booked gives the already-booked toast instead of the
        // success one.
        Screens.tap(details.findViewById(R.id.promptlyReserve));
        assertEquals("~ 您已预约 ~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInteractiveShowOpensThePlayerWhichSaysTheLiveServiceIsAway() {
        // With is_interact "1" the live show opens WatchActivity.
        answerAgent("1");
        FragmentActivity host = showLives();
        Screens.click(host.getWindow().getDecorView(), "今晚开播");
        Intent watch = nextStarted(host);
        assertEquals(WatchActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(1, watch.getIntExtra("type", 0));

        WatchActivity player = Robolectric.buildActivity(WatchActivity.class, watch).setup().get();
        // The player shows the show id 502 together with the notice that the live service is not
        // available.
        assertTrue(texts(player.getWindow().getDecorView()).contains("直播 502\n直播服务不可用"));

        // With is_interact "2" the same click starts no player and toasts that this kind of show
        // cannot be watched yet.
        answerAgent("2");
        Screens.click(host.getWindow().getDecorView(), "今晚开播");
        waitUntil(() -> "暂不支持观看此类型直播，敬请期待！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theReplaysOpenTheirShowsPage() {
        answerAgent("0");
        FragmentActivity host = showLives();
        Screens.tap(host.findViewById(R.id.ll_live_playback_next));
        LivePlaybackActivity replays = Robolectric.buildActivity(LivePlaybackActivity.class, nextStarted(host)).setup().get();
        View screen = replays.getWindow().getDecorView();
        waitUntil(() -> texts(Screens.layout(screen)).contains("上周回顾"));
        // The replay list is fetched through the agent with the URL-encoded /webinar/list in the
        // form body.
        assertTrue(bodies.stream().anyMatch(body -> body.contains("uriParam=%2Fwebinar%2Flist")));
        assertTrue(texts(screen).contains("查看回放\n上周回顾\n2021-05-01"));

        Screens.click(screen, "上周回顾");
        Intent page = nextStarted(replays);
        assertEquals(LiveDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("601", ((Param) page.getSerializableExtra("param")).watchId);

        // LiveShowListActivity shows the upcoming shows and the replays on one screen. A replay
        // there opens the details page with its webinar id, 601.
        LiveShowListActivity both = Robolectric.buildActivity(LiveShowListActivity.class).setup().get();
        waitUntil(() -> texts(Screens.layout(both.getWindow().getDecorView())).contains("双十一备战")
                && texts(both.getWindow().getDecorView()).contains("上周回顾"));
        Screens.click(both.getWindow().getDecorView(), "上周回顾");
        assertEquals("601", ((Param) nextStarted(both).getSerializableExtra("param")).watchId);
    }

    @Test
    public void aFailedBookingShowsTheShowUnbookedAgain() {
        answerAgent("0");
        answer("imweb/insertYuYue", "{\"success\":false}");
        Param param = new Param();
        param.watchId = "501";
        // Started directly with the extras the list would pass: id 501, type 2, 12 bookings and
        // START.
        LiveDetailsActivity details = Robolectric.buildActivity(LiveDetailsActivity.class, new Intent(context(), LiveDetailsActivity.class)
                .putExtra("param", param).putExtra("type", 2).putExtra("reservationNumber", 12).putExtra("prostartTime", START)).setup().get();
        waitUntil(() -> texts(Screens.layout(details.getWindow().getDecorView())).contains("示例讲堂"));
        Screens.tap(details.findViewById(R.id.promptlyReserve));
        waitForRequest("imweb/insertYuYue");
        // After the answer with success false the count goes back from 13 to 12.
        waitUntil(() -> "12".equals(((TextView) details.findViewById(R.id.numPerson)).getText().toString()));
        assertEquals("立即预约", ((TextView) details.findViewById(R.id.promptlyReserve)).getText().toString());
    }

    @Test
    public void aReplayListAnswerWithoutDataShowsAnError() {
        // Started with no intent extras and no stubbed answer. The page is expected to toast that
        // the parameters could not be parsed.
        Robolectric.buildActivity(LivePlaybackActivity.class).setup();
        waitUntil(() -> "参数解析失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
