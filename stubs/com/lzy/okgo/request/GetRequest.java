// Stand-in for OkGo's GetRequest: the string parameters go in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder method(okhttp3.Request.Builder builder, ProgressUIListener upload) {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            httpUrl.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.url(httpUrl.build()).get();
    }
}
