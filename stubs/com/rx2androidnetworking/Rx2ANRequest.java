// Stand-in for Rx2AndroidNetworking's request: an Observable that, when subscribed, runs the request
// over okhttp 3 (through the server setting of {@link AppServer}) and parses the answer with Gson;
// a failed transfer or an answer outside 2xx is an error.
package com.rx2androidnetworking;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import standin.AppServer;

public class Rx2ANRequest {
    private final Request request;

    private Rx2ANRequest(Request request) {
        this.request = request;
    }

    public <T> Observable<T> getObjectObservable(final Class<T> objectClass) {
        return Observable.create(emitter -> {
            Call call = AppServer.client().newCall(request);
            emitter.setCancellable(call::cancel); // a disposed request is cancelled, not reported
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + request.url());
                }
                emitter.onNext(new Gson().fromJson(response.body().charStream(), objectClass));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }

    /** The request's method, URL and query parameters; a POST sends an empty form. */
    public static class Builder {
        private final String method;
        private final HttpUrl.Builder url;

        Builder(String method, String url) {
            this.method = method;
            this.url = HttpUrl.get(url).newBuilder();
        }

        public Builder addQueryParameter(String key, String value) {
            url.addQueryParameter(key, value);
            return this;
        }

        public Rx2ANRequest build() {
            return new Rx2ANRequest(new Request.Builder().url(url.build())
                    .method(method, "POST".equals(method) ? new FormBody.Builder().build() : null).build());
        }
    }
}
