/*
 * Fetches the user's balance with one GET to URLConstant.getBalance and hands the raw body to the
 * presenter as (true, body), or as (false, null) on a network failure; nothing is parsed here.
 */
package com.selrevo.Model;

import com.selrevo.Presenter.MyFragmentPresenter;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyFragmentModel {
    MyFragmentPresenter presenter;

    public MyFragmentModel(MyFragmentPresenter myFragmentPresenter) {
        this.presenter = myFragmentPresenter;
    }
    public void getbalance(String userId) {
        OkHttpUtils.get()
                .url(URLConstant.getBalance(userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No retry is made; the failure goes straight to the presenter.
                        presenter.getBalanceResult(false,null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        presenter.getBalanceResult(true,response);
                    }
                });
    }
}
