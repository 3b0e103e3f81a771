/*
 * Loads one page of the stored user's evaluations. The parsed entity goes to the presenter as
 * (true, entity), or as (false, null) when the request fails or Gson cannot read the body as
 * MyEvaluateEntity. The user id is read from shared preferences on each call and defaults to
 * Constant.USER_DEFULT.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Entity.MyEvaluateEntity;
import com.selrevo.Presenter.MyEvaluatePresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyEvaluateModel {
    MyEvaluatePresenter presenter;
    Context context;
    private final SharedPreferences sharedPreferences;

    public MyEvaluateModel(MyEvaluatePresenter myEvaluatePresenter, Context context) {
        this.presenter = myEvaluatePresenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }


    public void getMyEvaluateList(int currentPage) {
        final String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // Parameters are joined into the query by plain concatenation with no encoding, so page 3
        // and user 15 give currentPage=3&type=0&userid=15; type is always 0.
        String url = "https://service.example/webapp/getHjcomment?currentPage=" + currentPage + "&type=0" + "&userid=" + userid;
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.getMyEvaluateListResult(false,null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        MyEvaluateEntity evaluateEntity;
                        try {
                            // Gson returns null for an empty body, so that case reaches the
                            // presenter as (true, null).
                            evaluateEntity = gson.fromJson(response, MyEvaluateEntity.class);
                        } catch (JsonParseException e) {
                            presenter.getMyEvaluateListResult(false,null);
                            return;
                        }
                        presenter.getMyEvaluateListResult(true,evaluateEntity);
                    }
                });

    }
}
