/*
 * Loads one page of consultations received by the stored user, with type=1, from the web API. The
 * JSON is parsed with Gson into ExpertMyCourseEntity and passed to the presenter with a success
 * flag. The request runs asynchronously through OkHttpUtils, so the result arrives later in the
 * callback, not as a return value.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selrevo.Entity.ExpertMyCourseEntity;
import com.selrevo.Presenter.ExpertConsultPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ExpertConsultModel {
    ExpertConsultPresenter presenter;
    Context context;
    private SharedPreferences sharedPreferences;

    public ExpertConsultModel(ExpertConsultPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }

    public void getAllMatterList(int currentPage) {
        // Falls back to Constant.USER_DEFULT when no user id has been stored.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // For example, page 2 gives ...?currentPage=2&userid=<id>&type=1; the values are
        // concatenated without URL encoding.
        String url = "https://app.market-site.example/webapp/myRecieveConsulationNew?currentPage=" + currentPage + "&userid=" + userid + "&type=1";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network or HTTP failure reports false with no entity.
                presenter.getAllConsultListResult(false,null);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(GSYVideoManager.TAG, "onResponse: " + response);
                // A null body calls the presenter neither way, so the caller gets no result for
                // that request.
                if (response != null) {
                    Gson gson = new Gson();
                    ExpertMyCourseEntity fromJson;
                    try {
                        // Gson returns null for an empty body, so that case reaches the presenter
                        // as true with a null entity.
                        fromJson = gson.fromJson(response, ExpertMyCourseEntity.class);
                    } catch (JsonParseException e) {
                        // Malformed JSON reports false and returns, so success is not reported
                        // afterwards.
                        presenter.getAllConsultListResult(false,null);
                        return;
                    }
                    presenter.getAllConsultListResult(true,fromJson);
                }
            }
        });
    }
}
