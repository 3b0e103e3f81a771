/*
 * Fetches the about-us profile text with a token-signed POST and hands the raw response string to
 * the presenter. A network error produces no callback, so the presenter hears back only when a
 * reply arrives.
 */
package com.selrevo.Model;

import com.selrevo.Presenter.AboutPresenter;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AboutModel {

    AboutPresenter presenter;

    public AboutModel(AboutPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Posts the token and token time from URLConstant, with type fixed to appAboutUs, and passes
     * the reply unparsed to getAboutInfoResult.
     */
    public void getAboutInfo(){
        String url = "https://app.learning-portal.example/webapp/websiteProfile/info";
        OkHttpUtils.post().url(url)
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime",URLConstant.getTime())
                .addParams("type","appAboutUs")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                presenter.getAboutInfoResult(response);
            }
        });
    }

}
