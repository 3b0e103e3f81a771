/*
 * Watches the lifecycle of the app process and, when the app returns to the foreground, checks the
 * clipboard for a bargain share token. Each resume reloads the user id, name and first-run flag
 * from LocalStore's SharedPreferences through getUseBaseMsg. If the stored user id is not the
 * default "0" and FirstRegisterIntegral is not positive, a delayed task reads the clipboard and,
 * when it holds the marker phrase, verifyBargainToken sends it with the user id to the server and
 * opens a bargain screen chosen by the returned errorPrompt. The other lifecycle callbacks only
 * log whether the process is at least STARTED.
 */
package com.selrevo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.specialEvents.activity.BargainHelperDetailstActivity;
import com.selrevo.specialEvents.activity.BargainPomotionListActivity;
import com.selrevo.specialEvents.beans.BargainHelpBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

class ProcessLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Used to read preferences and the clipboard and to start activities; since it need not be an
     * Activity, every intent started from here gets FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;
    /**
     * Cached preference values refreshed by getUseBaseMsg; "0" is the default when a key is
     * missing.
     */
    private String currentuserid;
    private String currentuserName;
    private String isFirst;
    private SharedPreferences sharedPreferences;

    public ProcessLifecycleObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        getUseBaseMsg();

        Log.d("FanJava", "onCreate: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Log.d("FanJava", "onStart: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Log.d("FanJava", "onResume: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        //到了前台
        getUseBaseMsg();
        if (currentuserid.equals("0")) {
            return;
        }
        // Defaults to 0 when missing; a positive value returns early, so the clipboard is checked
        // only when this value is 0 or below.
        int integtal = sharedPreferences.getInt("FirstRegisterIntegral", 0);

        if (integtal <= 0){
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                getUseBaseMsg();
            }
        }else {
            return;
        }


        Log.d("FanJava2020", "回到前台了" + ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        // new Handler() binds to the looper of the calling thread; the clipboard is read 1200 ms
        // after the resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取剪贴板内容
                String pasteString = Utils.getPasteString(context);
                Log.i("ClipboardManager", pasteString);
                // Only text containing the marker phrase triggers a server check;
                // verifyBargainToken reads the clipboard again itself.
                if (pasteString.contains("复制口令")) {
                    verifyBargainToken();
                }
            }
        }, 1200);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Log.d("FanJava", "onPause: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Log.d("FanJava", "onStop: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d("FanJava", "onDestroy: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    /**
     * Keeps the SharedPreferences object in a field, so this must run before onResume reads
     * FirstRegisterIntegral from it.
     */
    private void getUseBaseMsg() {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");
        currentuserName = sharedPreferences.getString("UserName", "0");
        isFirst = sharedPreferences.getString("isfirst", "0");
    }

    //验证砍价口令
    private void verifyBargainToken() {
        //获取剪贴板内容
        String pasteString = Utils.getPasteString(context);
        Log.i("ClipboardManager", pasteString);
        // Sends the clipboard text and current user id to the URL built by
        // URLConstant.identifyPassword; the reply is first read with org.json to check success,
        // then parsed by Gson into BargainHelpBean.
        OkHttpUtils
                .get()
                .url(URLConstant.identifyPassword(pasteString, currentuserid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "验证口令了11111" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "验证口令了22222" + response);

                        try {
                            // When success is false nothing happens; a non-JSON reply or a missing
                            // key throws and ends in the empty catch below.
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            if (jsonObject.getBoolean("success")) {
                                BargainHelpBean bargainBean = new Gson().fromJson(response, BargainHelpBean.class);
                                // errorPrompt picks the outcome: 0 and 4 open the helper detail
                                // screen with the bean as an extra; 1 and 2 open the promotion
                                // list, 2 with a toast first; 3 only clears the clipboard; any
                                // other value does nothing and leaves the clipboard as it is.
                                switch (bargainBean.getEntity().getErrorPrompt()) {
                                    case 0:
                                    case 4:
                                        //success
                                        Intent intent = new Intent(context, BargainHelperDetailstActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("BargainHelpBean", bargainBean);
                                        context.startActivity(intent);
                                        // Clearing the clipboard keeps the same token from
                                        // triggering again on the next resume.
                                        Utils.clearClipboard(context);
                                        break;
                                    case 1:
                                        //已经助力过 跳之前砍价的页面
                                        Intent intent1 = new Intent(context, BargainPomotionListActivity.class);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent1);
                                        Utils.clearClipboard(context);
                                        break;
                                    case 2:
                                        //今日砍价次数已超三次，多了没劵哦，明天再来帮忙吧
                                        ToastUtil.show(context, "今日砍价次数已超过三次，明天再来吧");
                                        Intent intent2 = new Intent(context, BargainPomotionListActivity.class);
                                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent2);
                                        Utils.clearClipboard(context);
                                        break;
                                    case 3:
                                        //自己给自己助力
                                        Utils.clearClipboard(context);
                                        break;
                                    default:
                                        break;
                                }
                            }

                        } catch (Exception e) {

                        }
                    }
                });

    }


}
