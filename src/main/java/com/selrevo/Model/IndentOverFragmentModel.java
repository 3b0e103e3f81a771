/*
 * Loads one page of the user's orders in state SUCCESS, up to ten per page. The user id, state and
 * paging go in the URL, and the token fields go in the POST body. The parsed MyIndentEntity is
 * returned to the presenter with the caller's isAddMore flag. Request errors and parse failures
 * produce no presenter call.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Presenter.IndentOverFragmentPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class IndentOverFragmentModel {
    IndentOverFragmentPresenter presenter;
    Context context;
    private SharedPreferences sharedPreferences;

    public IndentOverFragmentModel(IndentOverFragmentPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }
    public void getmyIndentOver( final boolean isAddMore,int currentPage) {
        // An unset user id becomes Constant.USER_DEFULT.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // With pageSize=10, currentPage=3 asks for the 21st to 30th successful orders.
        String url = "https://app.market-site.example/webapp/newMyOrderListhasRate?userId=" + userid + "&state=SUCCESS&pageSize=10&currentPage=" + currentPage;
        OkHttpUtils.post().url(url)
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                MyIndentEntity myIndentInfo;
                try {
                    // Gson yields null for an empty body, and that null is passed on as the
                    // entity.
                    myIndentInfo = gson.fromJson(response, MyIndentEntity.class);
                } catch (JsonParseException e) {
                    // Malformed JSON ends the callback silently.
                    return;
                }
                presenter.getmyIndentOverResult(isAddMore,myIndentInfo);
            }
        });
    }
}
