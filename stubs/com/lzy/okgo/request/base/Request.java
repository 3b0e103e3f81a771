// Stand-in for OkGo's request base: url, tag and parameters (text, or a file with its name); execute
// runs it on OkGo's client and tells the callback on the main looper: onStart, uploadProgress,
// then onSuccess, or onError for a failed transfer, an answer outside 2xx or a failed conversion.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, Object[]> files = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file, String fileName) {
        files.put(key, new Object[]{file, fileName});
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** The okhttp request; {@code upload} (may be null) hears how much of the body is written. */
    public okhttp3.Request generateRequest(ProgressUIListener upload) {
        return method(new okhttp3.Request.Builder().tag(tag), upload).build();
    }

    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder, ProgressUIListener upload);

    /**
     * Unlike OkGo, whose callback also gets onFinish after onSuccess or onError, this stub calls
     * nothing once onSuccess or onError has run.
     */
    public void execute(final AbsCallback<T> callback) {
        HttpUtils.runOnUiThread(() -> callback.onStart(this));
        okhttp3.Request request;
        try {
            request = generateRequest(new ProgressUIListener() {
                @Override
                public void onUIProgressStart(long totalBytes) {
                }

                @Override
                public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                    Progress progress = new Progress();
                    progress.tag = url;
                    progress.url = url;
                    progress.currentSize = numBytes;
                    progress.totalSize = totalBytes;
                    progress.fraction = percent;
                    progress.status = Progress.LOADING;
                    callback.uploadProgress(progress);
                }

                @Override
                public void onUIProgressFinish() {
                }
            });
        } catch (RuntimeException e) {
            HttpUtils.runOnUiThread(() -> callback.onError(new Response<T>(null)));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpUtils.runOnUiThread(() -> callback.onError(new Response<T>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code());
                    }
                    T body = callback.convertResponse(answer);
                    HttpUtils.runOnUiThread(() -> callback.onSuccess(new Response<>(body)));
                } catch (Throwable e) {
                    HttpUtils.runOnUiThread(() -> callback.onError(new Response<T>(null)));
                }
            }
        });
    }
}
