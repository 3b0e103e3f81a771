// Stand-in for okhttputils' GetBuilder: a GET with the parameters added to the query.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    public GetBuilder addParams(String key, String val) {
        params.put(key, String.valueOf(val));
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (!params.isEmpty() && "".equals(HttpUrl.get(url).encodedQuery())) {
            httpUrl.encodedQuery(null); // "a?" with parameters gives "a?k=v"
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            httpUrl.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.url(httpUrl.build()).get();
    }
}
