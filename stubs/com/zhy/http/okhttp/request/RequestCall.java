// Stand-in for okhttputils' RequestCall: runs the built request on OkHttpUtils' client, at once
// (execute()) or in the background with the callback told on the main looper. A failed transfer,
// an answer outside 2xx or a parse failure reaches onError; the callback id is always 0.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class RequestCall {
    private final OkHttpRequestBuilder<?> builder;
    private long connTimeOut;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    private Call newCall() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0) {
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        return client.newCall(builder.request());
    }

    public Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Unlike okhttputils, which calls the callback's onBefore before the request and onAfter after
     * onResponse or onError, this stub calls neither.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call call;
        try {
            call = newCall();
        } catch (RuntimeException e) {
            utils.runOnMain(() -> callback.onError(null, e, 0));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            private void fail(Call call, Exception e) {
                utils.runOnMain(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (call.isCanceled()) {
                        fail(call, new IOException("Canceled"));
                    } else if (!answer.isSuccessful()) {
                        fail(call, new IOException("HTTP " + answer.code()));
                    } else {
                        T result = callback.parseNetworkResponse(answer, 0);
                        utils.runOnMain(() -> callback.onResponse(result, 0));
                    }
                } catch (Exception e) {
                    fail(call, e);
                }
            }
        });
    }
}
