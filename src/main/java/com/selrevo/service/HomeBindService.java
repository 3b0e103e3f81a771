/*
 * Bound service that, once created, sets up a TimerUtil with 60 seconds whose callback fetches the
 * logged-in user's praise and comment counts. A non-zero count is saved to shared preferences, and
 * a HomeMy_CP_Change event is posted on the default EventBus for screens to reload. The user id is
 * re-read from preferences before each request, so login changes after creation are picked up.
 * Clients reach the instance through HomeBinder.
 */
package com.selrevo.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.TimerUtil;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.lzy.okgo.utils.HttpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBindService extends Service{
    /**
     * Returned from onBind; a client in the same process casts it to HomeBinder and calls
     * getService to get this instance directly.
     */
    private final IBinder mBinder = new HomeBinder();

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * A value of "0" is the default when no user is stored, and is treated as logged out.
     */
    private String currentuserid;
    private TimerUtil timerUtil;
    private TimerUtil timerUtil1;
    private TimerUtil timerUtil2;
    private TimerUtil timerUtilUserLoginState;

    // 自定义binder类，继承Binder对象
    public class HomeBinder extends Binder {
        public HomeBindService getService() {
            return HomeBindService.this;
        }
    }
    @Override
    public void onCreate() {
        Log.i("DemoLog", "TestService -> onCreate, Thread: " + Thread.currentThread().getName());
        // Preferences and editor must be assigned before the timer is started, since its callback
        // reads and writes through them.
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
        currentuserid = sharedPreferences.getString("userid", "0");
        startLoopCommentPraiseNum();
        super.onCreate();
    }

    private void startLoopCommentPraiseNum() {
        int second = 60;
        timerUtil = new TimerUtil.Builder()
                .setSecond(second).build();
        timerUtil.setTimerLisenter(new TimerUtil.TimerLisenter() {
            @Override
            public void TimerOver(boolean isSingle) {
                //主线程刷新数据
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMyCPNum();
                        Log.d("timerUtil", "1111111111111111");
                    }
                });
            }
        });
    }

    /**
     * 我的互动数量
     */
    private void getMyCPNum() {
        // An empty id or the default "0" skips the request entirely, so no network call is made
        // while logged out.
        currentuserid = sharedPreferences.getString("userid", "0");
        if (TextUtils.isEmpty(currentuserid) || currentuserid.equals("0")) {
            return;
        }
        OkHttpUtils.get()
                .url(URLConstant.getMyCPNum(currentuserid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        boolean success = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-boolean "success" key throws JSONException, which
                            // is caught below with success left false and nothing stored.
                            success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                int MyPraiseNum = entity.getInt("praiseNum");
                                int MyPcommentNum = entity.getInt("commentNum");

                                // Stored values change only when at least one count is positive.
                                // For example, praiseNum 0 and commentNum 3 stores both and posts
                                // the event, while 0 and 0 leaves the previous values and posts
                                // nothing.
                                if (MyPraiseNum > 0 || MyPcommentNum > 0) {
                                    editor.putInt("MyPraiseNum", MyPraiseNum);
                                    editor.putInt("MyCommentNum", MyPcommentNum);
                                    // commit writes synchronously, so subscribers reacting to the
                                    // event read the new counts from preferences.
                                    editor.commit();
                                    EventBus.getDefault().post(new MessageEvent("HomeMy_CP_Change", "1"));
                                }
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        if (success) {
                            Gson gson = new Gson();
                        }
                    }
                });
    }

    private void startRecordUserLoginState() {

        // A 540-second interval, which is nine minutes.
        int second = 540;
        timerUtilUserLoginState = new TimerUtil.Builder()
                .setSecond(second).build();
        timerUtilUserLoginState.setTimerLisenter(new TimerUtil.TimerLisenter() {
            @Override
            public void TimerOver(boolean isSingle) {
                //主线程刷新数据
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getUserOnLineTime();
                        Log.d("timerUtil", "22222222222222");
                    }
                });
            }
        });
    }
    /**
     * 用户在线时长记录
     */
    private void getUserOnLineTime() {
        // The same logged-out guard as getMyCPNum applies, re-reading the id on each call.
        currentuserid = sharedPreferences.getString("userid", "0");
        if (TextUtils.isEmpty(currentuserid) || currentuserid.equals("0")) {
            return;
        }
        OkHttpUtils.get()
                .url(URLConstant.getUSERONLINETIME(currentuserid))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("MyApplication", "Exception: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The server reply is only logged; nothing is parsed or stored.
                        Log.e("MyApplication", "onResponse: " + response);
                    }
                });
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("DemoLog", "TestService -> onStartCommand, startId: " + startId + ", Thread: " + Thread.currentThread().getName());
        // If the system kills the service, it is not recreated unless new start intents are
        // pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("DemoLog", "TestService -> onBind, Thread: " + Thread.currentThread().getName());
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The "from" extra logs as null when the binding intent does not carry it.
        Log.i("DemoLog", "TestService -> onUnbind, from:" + intent.getStringExtra("from"));
        // Returning false means onRebind is never called; later clients bind through onBind again.
        return false;
    }

    @Override
    public void onDestroy() {
        Log.i("DemoLog", "TestService -> onDestroy, Thread: " + Thread.currentThread().getName());
        // The minute poll ends with the service; a bind later starts a new one in onCreate.
        timerUtil.clearTimer();
        super.onDestroy();
    }
}
