package com.selrevo.expert;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.AppTest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Base of the expert tests: laying a screen out, its delayed posts, its toasts and list rows. */
public abstract class ExpertTest extends AppTest {

    /** Lays the view tree out on a phone-sized screen, so lists bind their rows. */
    public static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Runs what the main thread has posted for the next millis. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the screen's two loads (on creation and on resume) have handled their answers. */
    public static void waitForBothLoads() {
        waitUntil(() -> ShadowLog.getLogsForTag(GSYVideoManager.TAG).stream()
                .filter(log -> log.msg.startsWith("accept: 成功")).count() == 2);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row view of the list at this adapter position (laid out first). */
    public static View row(RecyclerView list, int position) {
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
