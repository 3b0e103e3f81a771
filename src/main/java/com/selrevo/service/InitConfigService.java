/*
 * One-shot startup work run on an IntentService worker thread: it registers the vendor push
 * channel settings with the push client, initializes the LitePal database, installs a default
 * OkHttpClient for OkHttpUtils and initializes OkGo with the application. The service stops itself
 * after onHandleIntent returns.
 */
package com.selrevo.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lzy.okgo.OkGo;
import com.zhy.http.okhttp.OkHttpUtils;

import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class InitConfigService  extends IntentService {

    public InitConfigService() {
        // The name given here is used for the worker thread that runs onHandleIntent.
        super("MyIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        initWork();
    }

    private void initWork() {
        //融云第三方推送服务配置
        PushConfig config = new PushConfig.Builder()
                .enableHWPush(true) //是否开启华为推送
                .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY") //是否开启小米推送，传入小米push appId和appKey
                .enableOppoPush("YOUR_OPPO_PUSH_APP_ID", "YOUR_OPPO_PUSH_APP_KEY") //是否开启oppo推送，传入oppoPush appId和appKey
                .enableVivoPush(true) //是否开启vivo推送
                .build();
        // The config must be set before the push client connects for the vendor channels to be
        // used.
        RongPushClient.setPushConfig(config);



        LitePal.initialize(this);
        // 使用系统默认的证书校验
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // The client is built with no custom timeouts or interceptors, so OkHttpUtils requests use
        // OkHttp defaults.
        OkHttpUtils.initClient(okHttpClient);
        //必须调用初始化
        OkGo.getInstance().init(getApplication());

    }

}
