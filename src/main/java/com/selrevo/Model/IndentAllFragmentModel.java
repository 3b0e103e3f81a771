/*
 * Loads one page of all the user's orders, with up to ten orders per page, for both first loads
 * and "load more" requests. The user id, state and paging go in the URL query, and the token and
 * token time go in the POST form body. The parsed MyIndentEntity goes to the presenter together
 * with the caller's isAddMore flag. Network errors and unparseable bodies are dropped, so the
 * presenter is called only on a successful parse.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Presenter.IndentAllFragmentPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class IndentAllFragmentModel {
    IndentAllFragmentPresenter presenter;
    Context context;
    private SharedPreferences sharedPreferences;

    public IndentAllFragmentModel(IndentAllFragmentPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }

    public void getmyIndentAll(final boolean isAddMore, int currentPage) {
        // Uses Constant.USER_DEFULT when no user id is stored.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // state=ALL selects every order; page 2 requests orders 11 to 20 because pageSize is fixed
        // at 10.
        String url = "https://app.market-site.example/webapp/newMyOrderListhasRate?userId=" + userid + "&state=ALL&pageSize=10&currentPage=" + currentPage;
        RequestCall requestCall = OkHttpUtils.post().url(url)
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                MyIndentEntity myIndentInfo;
                try {
                    myIndentInfo = gson.fromJson(response, MyIndentEntity.class);
                } catch (JsonParseException e) {
                    // A parse failure is ignored and the presenter is not called.
                    return;
                }
                // isAddMore is returned unchanged so the presenter can match the result to its
                // request.
                presenter.getmyIndentAllResult(isAddMore, myIndentInfo);
            }
        });
    }
}
