/*
 * Loads one page of the stored user's questions. The constructor reads the shared preferences
 * once. Each getAllMatterList call then builds a GET query from page, user id and type, parses the
 * JSON reply into MymatterEntity with Gson, and reports a success flag with the entity to the
 * presenter.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Entity.MymatterEntity;
import com.selrevo.Presenter.AllMatterPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AllMatterModel {

    AllMatterPresenter presenter;
    Context context;
    /**
     * Obtained from LocalStore in the constructor; it supplies the userid key on every request.
     */
    private SharedPreferences sharedPreferences;

    public AllMatterModel(AllMatterPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }

    public void getAllMatterList(int currentPage,int type){
        // Falls back to Constant.USER_DEFULT when no userid is stored, so the request is still
        // sent with that value.
        String userId= sharedPreferences.getString("userid", Constant.USER_DEFULT);
        String url = "https://app.learning-portal.example/webapp/myQuestions?" +
                "currentPage=" + currentPage +
                "&userid=" + userId +
                "&type=" + type;
        OkHttpUtils.get().url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.getAllMatterListResult(false,null);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                MymatterEntity mymatterEntity;
                // A reply that is not valid JSON for MymatterEntity reports false with null, the
                // same as a network error. On success the presenter gets true with the parsed
                // entity.
                try {
                    mymatterEntity = gson.fromJson(response,MymatterEntity.class);
                } catch (JsonParseException e) {
                    presenter.getAllMatterListResult(false,null);
                    return;
                }
                presenter.getAllMatterListResult(true,mymatterEntity);
            }
        });

    }

}
