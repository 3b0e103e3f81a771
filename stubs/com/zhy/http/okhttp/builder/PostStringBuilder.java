// Stand-in for okhttputils' PostStringBuilder: a POST whose body is the given text (text/plain; charset=utf-8).
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private final MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.url(url).post(RequestBody.create(mediaType, content));
    }
}
