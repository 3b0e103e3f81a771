/*
 * OkHttp interceptor that copies every outgoing request and adds headers for the OS, its API
 * level, a fixed app version and the device brand and model before passing it on.
 */
package com.selrevo.Base;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // OkHttp requests are immutable, so the headers go on a rebuilt copy.
        Request request = chain.request()
                .newBuilder()
                .addHeader("os", "ANDROID")
                .addHeader("osVersion", String.valueOf(Build.VERSION.SDK_INT))//系统API级别
                .addHeader("appVersion", "3.3")
                .addHeader("client", Build.BRAND + " " + Build.MODEL)//客户端厂牌加型号
                .build();
        return chain.proceed(request);
    }
}
