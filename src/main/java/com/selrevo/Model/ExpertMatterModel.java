/*
 * Fetches one page of questions received by the stored user, filtered by a caller-chosen type. The
 * JSON is parsed into ExpertMyMatterEntity and reported to the presenter with a success flag. The
 * request runs asynchronously, so results arrive only through the callback.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Entity.ExpertMyMatterEntity;
import com.selrevo.Presenter.ExpertMatterPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ExpertMatterModel {
    ExpertMatterPresenter presenter;
    Context context;
    private SharedPreferences sharedPreferences;

    public ExpertMatterModel(ExpertMatterPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }

    public void getExpertMatterList(int currentPage, int type) {
        // A missing stored user id falls back to Constant.USER_DEFULT.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // Both currentPage and type are inserted as given; currentPage=1, type=0 yields
        // ...currentPage=1&userid=<id>&type=0.
        String url = "https://app.market-site.example/webapp/myReceiveQuestions?currentPage=" + currentPage + "&userid=" + userid + "&type=" + type;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport or HTTP error reports false and null.
                presenter.getExpertMatterListResult(false,null);
            }

            @Override
            public void onResponse(String response, int id) {
                // Unlike the consultation lists, the body is not checked for null before parsing.
                Gson gson = new Gson();
                ExpertMyMatterEntity fromJson;
                try {
                    // A null or empty body makes Gson return null, which is then reported as true
                    // with a null entity.
                    fromJson = gson.fromJson(response, ExpertMyMatterEntity.class);
                } catch (JsonParseException e) {
                    // A parse failure reports false and stops before the success report.
                    presenter.getExpertMatterListResult(false,null);
                    return;
                }
                presenter.getExpertMatterListResult(true,fromJson);
            }
        });
    }
}
