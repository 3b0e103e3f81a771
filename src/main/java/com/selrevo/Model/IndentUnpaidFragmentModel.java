/*
 * Fetches one page of the user's unpaid orders (state INIT) with the same POST-and-token pattern
 * as the other order lists, reporting parsed pages and the isAddMore flag to the presenter. It
 * also holds a recursive summing helper whose running total lives in the result field and persists
 * across calls.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Presenter.IndentUnpaidFragmentPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class IndentUnpaidFragmentModel {
    IndentUnpaidFragmentPresenter presenter;
    Context context;
    /**
     * Running total for addplus; it starts at 0 and is never reset, so repeated calls keep adding
     * to it.
     */
    int result = 0;
    private SharedPreferences sharedPreferences;
    public IndentUnpaidFragmentModel(IndentUnpaidFragmentPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }

    public void getmyIndentUnpaid(final boolean isAddMore, int currentPage) {
        // Constant.USER_DEFULT stands in when no user id is stored.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // state=INIT with ten orders per page; currentPage=1 gives the first ten matching orders.
        String url = "https://app.market-site.example/webapp/newMyOrderListhasRate?userId=" + userid + "&state=INIT&pageSize=10&currentPage=" + currentPage;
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
                    myIndentInfo = gson.fromJson(response, MyIndentEntity.class);
                } catch (JsonParseException e) {
                    // A parse error is swallowed without informing the presenter.
                    return;
                }
                // Hands back the caller's isAddMore along with the parsed page.
                presenter.getmyIndentUnpaidResult(isAddMore, myIndentInfo);
            }
        });
    }
    // 递归累加 num 到 80，超过 80 时打印累计结果
    public void addplus(int num){
        // Stops once num passes 80; a start of 81 or more prints the current total without adding
        // anything.
        if (num>80) {
            System.out.println(result);
            return;
        }
        // From a fresh instance, addplus(1) adds 1 through 80, giving 80*81/2 = 3240, which is
        // then printed.
        result += num;
        // Each step recurses once, so the call depth is 81 minus the starting num; a very negative
        // start recurses correspondingly deep.
        addplus(num+1);
    }
}
