/*
 * Sends usage statistics for one app session to a stats server. A singleton moves between idle,
 * running and paused through start, pause, resume and stop. It posts LAUNCH, HIDE and RESUME
 * events, an ONLINE event every 90 s while running, and page-access records on request. While
 * running, a heartbeat stores the current time in shared preferences every 5 s under the user id.
 * When a session stops, or on the next start if the previous session left one behind, that last
 * heartbeat is sent as an ONLINE event with its time and then removed. All scheduled work shares
 * one Timer thread.
 */
package com.selrevo.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class StatisticUtil {
    private final static int PERIOD_SAVE = 5 * 1000;
    private final static int PERIOD_ONLINE = 30 * 3 * 1000;

    private final static String TAG = "StatisticUtil";
    /**
     * Never cancelled, so it is reused for every session; only its tasks get cancelled.
     */
    private final Timer mTimer = new Timer();
    private SharedPreferences mPreferences;
    private String mUserId, mActionId;
    private EventTask onlineTask;
    private SaveTask saveTask;

    private final static int STATE_INIT = 0;
    private final static int STATE_RUNNING = 1;
    private final static int STATE_PAUSED = 2;

    /**
     * INIT also means stopped: stop returns the state here, so start can run again.
     */
    private int mState = STATE_INIT;

    public static StatisticUtil getInstance() {
        return InstanceHolder.instance;
    }

    private StatisticUtil() {
    }

    @SuppressWarnings("ConstantConditions")
    private void eventStatistic(final String userId, final String actionId,
                                final String eventType, final String createTime) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://stats.example//webapp/statistics/event")
                .addParams("userId", userId)
                .addParams("actionId", actionId)
                .addParams("eventType", eventType);

        // Only summarised ONLINE events carry a createTime; live events omit it.
        if (createTime != null) {
            builder.addParams("createTime", createTime);
        }

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "---event---: " + userId + ", " + actionId + ", "
                                + eventType + ", " + createTime + ": " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "---event---: " + userId + ", " + actionId + ", "
                                + eventType + ", " + createTime + ": " + response);
                    }
                });
    }

    private void ensureTimerIdle() {
        // A cancelled TimerTask cannot be scheduled again, so callers create new task objects
        // after this.
        if (onlineTask != null) {
            onlineTask.cancel();
            onlineTask = null;
        }

        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
    }

    private void summarise(String userId, String actionId) {
        // The stored value is the last heartbeat time in ms; 0 means no heartbeat since the last
        // summary.
        long durationLast = mPreferences.getLong(userId, 0);

        if (durationLast > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String createTime = format.format(new Date(durationLast));

            mTimer.schedule(new EventTask(userId, actionId, "ONLINE", createTime), 0);
            // Removing the key keeps the same heartbeat from being reported again on a later
            // start.
            mPreferences.edit().remove(userId).apply();
        }
    }

    public void accessPage(final String content, final int duration) {
        // Ignored before start succeeds and after stop; allowed while paused.
        if (mState == STATE_INIT) return;

        OkHttpUtils.post()
                .url("https://stats.example//webapp/statistics/page/access")
                .addParams("content", content)
                .addParams("userId", mUserId)
                .addParams("actionId", mActionId)
                .addParams("duration", String.valueOf(duration))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "---page---: " + mUserId + ", " + mActionId + ", "
                                + content + ", " + duration + ": " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "---page---: " + mUserId + ", " + mActionId + ", "
                                + content + ", " + duration + ": " + response);
                    }
                });
    }

    public void start(Context context) {
        String userId = new LocalStore(context).LocalShared().getString("userid", null);
        // Without a stored user id nothing starts and the state stays INIT, so every other public
        // method does nothing.
        if (userId == null) {
            return;
        }

        if (mState != STATE_INIT) {
            return;
        }

        mState = STATE_RUNNING;

        ensureTimerIdle();

        mUserId = userId;
        // Math.random() is in [0,1), so the rounded part runs from 100000 to 900000.
        mActionId = Utils.getCurrentTime_Today_new() +
                (int) Math.round(100000 + Math.random() * 800000);
        mPreferences = context.getSharedPreferences("statistics", Context.MODE_PRIVATE);

        // Read before being overwritten below, to find the previous session.
        String userIdLast = mPreferences.getString("lastUserId", null);
        String actionIdLast = mPreferences.getString("lastActionId", null);

        mPreferences.edit()
                .putString("lastUserId", mUserId)
                .putString("lastActionId", mActionId)
                .apply();

        if (userIdLast != null && actionIdLast != null) {
            // Runs before the heartbeat task is scheduled, so the previous heartbeat is read and
            // removed before a new one for the same user id could replace it.
            summarise(userIdLast, actionIdLast);
        }

        mTimer.schedule(new EventTask(mUserId, mActionId, "LAUNCH", null), 0);

        // The first ONLINE event comes after 90 s and then every 90 s; the first heartbeat comes
        // after 5 s.
        mTimer.schedule(onlineTask = new EventTask(mUserId, mActionId, "ONLINE", null),
                PERIOD_ONLINE, PERIOD_ONLINE);
        mTimer.schedule(saveTask = new SaveTask(), PERIOD_SAVE, PERIOD_SAVE);
    }

    public void pause() {
        if (mState != STATE_RUNNING) {
            return;
        }

        mState = STATE_PAUSED;

        // No heartbeats are written while paused, so a later summary reports the last heartbeat
        // before the pause.
        ensureTimerIdle();

        mTimer.schedule(new EventTask(mUserId, mActionId, "HIDE", null), 0);
    }

    public void resume() {
        if (mState != STATE_PAUSED) {
            return;
        }

        mState = STATE_RUNNING;

        ensureTimerIdle();

        mTimer.schedule(new EventTask(mUserId, mActionId, "RESUME", null), 0);
        mTimer.schedule(onlineTask = new EventTask(mUserId, mActionId, "ONLINE", null),
                PERIOD_ONLINE, PERIOD_ONLINE);
        mTimer.schedule(saveTask = new SaveTask(), PERIOD_SAVE, PERIOD_SAVE);
    }

    public void stop() {
        if (mState != STATE_RUNNING && mState != STATE_PAUSED) {
            return;
        }

        mState = STATE_INIT;

        // Tasks are cancelled before the summary, so no later heartbeat rewrites the key it
        // removes.
        ensureTimerIdle();
        summarise(mUserId, mActionId);
    }

    /**
     * The holder class loads on the first getInstance call, and class initialisation creates
     * exactly one instance, thread-safely.
     */
    private static class InstanceHolder {
        private static final StatisticUtil instance = new StatisticUtil();
    }

    private class EventTask extends TimerTask {
        private final String userId;
        private final String actionId;
        private final String eventType;
        private final String createTime;

        private EventTask(String userId,
                          String actionId,
                          String eventType,
                          String createTime) {
            this.userId = userId;
            this.actionId = actionId;
            this.eventType = eventType;
            this.createTime = createTime;
        }

        @Override
        public void run() {
            // Runs on the Timer thread; the request result is only logged.
            eventStatistic(userId, actionId, eventType, createTime);
        }
    }

    private class SaveTask extends TimerTask {
        @Override
        public void run() {
            long timestamp = System.currentTimeMillis();

            // Keyed by user id, not action id, so each user keeps one heartbeat across sessions.
            mPreferences.edit().putLong(mUserId, timestamp).apply();
            Log.d(TAG, "---save---: " + mUserId + ", " + timestamp);
        }
    }
}
