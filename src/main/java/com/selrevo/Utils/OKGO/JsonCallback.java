package com.selrevo.Utils.OKGO;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * OkGo callback that converts the answer into the type its subclass names: the body text for
 * String, otherwise the JSON body parsed with Gson (e.g. into a LzyResponse).
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) response.body().string();
        }
        return new Gson().fromJson(response.body().charStream(), type);
    }
}
