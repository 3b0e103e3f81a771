// Stand-in for ansen-http's HTTPCaller: downloads a URL into a file over okhttp 3 (through the
// server setting of {@link AppServer}), telling a {@link ProgressUIListener} on the main looper.
// A failed download is only logged, and the listener hears no end.
package com.ansen.http.net;

import android.util.Log;

import com.ansen.http.entity.HttpConfig;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import standin.AppServer;

public class HTTPCaller {
    private static HTTPCaller instance;

    private HttpConfig httpConfig = new HttpConfig();
    private OkHttpClient client = AppServer.client();

    public static synchronized HTTPCaller getInstance() {
        if (instance == null) {
            instance = new HTTPCaller();
        }
        return instance;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
        client = httpConfig.isAgent() ? AppServer.client()
                : AppServer.build(AppServer.client().newBuilder().proxy(Proxy.NO_PROXY));
    }

    public void downloadFile(final String url, final String saveFilePath, Headers headers, final ProgressUIListener listener) {
        final String tag = httpConfig.getTagName();
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (headers != null) {
                builder.headers(headers);
            }
            request = builder.build();
        } catch (RuntimeException e) {
            Log.e(tag, "downloadFile " + url, e);
            return;
        }
        if (httpConfig.isDebug()) {
            Log.d(tag, "downloadFile " + url + " -> " + saveFilePath);
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(tag, "downloadFile " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(saveFilePath);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        Log.e(tag, "downloadFile " + url + ": HTTP " + answer.code());
                        return;
                    }
                    try (okhttp3.ResponseBody body = ProgressHelper.withProgress(answer.body(), listener);
                         BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(body.source());
                    }
                } catch (IOException e) {
                    Log.e(tag, "downloadFile " + url, e);
                }
            }
        });
    }
}
