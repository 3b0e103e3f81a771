/*
 * Fetches one page of the experts the current user follows and hands the parsed result to
 * MyAttentionPresenter. The user id comes from the preferences key "userid" that the login code
 * writes, with Constant.USER_DEFULT used when it is absent.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Entity.MyAttentionExpertEntity;
import com.selrevo.Presenter.MyAttentionPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.mm.opensdk.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyAttentionModel {

    MyAttentionPresenter presenter;
    private final SharedPreferences sharedPreferences;

    public MyAttentionModel(MyAttentionPresenter presenter, Context context) {
        this.presenter = presenter;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }

    /**
     * Sends a GET with the page number, user id and orderby=1 in the query. For page 2 and user id
     * 57, the query is currentPage=2&userid=57&orderby=1.
     */
    public void getAttentionList(int currentPage) {
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        String url = "https://app.mall-service.example/webapp/getAttentionHjLists" + "?" + "currentPage=" + currentPage + "&userid=" + userid + "&orderby=1";
        Log.e("url:", url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error reaches the presenter as false with a null entity.
                        presenter.getAttentionListResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        MyAttentionExpertEntity expertEntity;
                        try {
                            // A reply Gson can't parse is reported as a failure. An empty body
                            // makes fromJson return null, which is passed on as a success with a
                            // null entity.
                            expertEntity = gson.fromJson(response, MyAttentionExpertEntity.class);
                        } catch (JsonParseException e) {
                            presenter.getAttentionListResult(false, null);
                            return;
                        }
                        presenter.getAttentionListResult(true, expertEntity);
                    }
                });
    }
}
