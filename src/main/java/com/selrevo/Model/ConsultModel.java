/*
 * Loads one page of questions for the stored user into the consult list. It issues a GET built
 * from page, user id and type, parses the reply with Gson into MyConsultEntity, and passes a
 * success flag with the entity to the presenter's getAllConsultListResult.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selrevo.Entity.MyConsultEntity;
import com.selrevo.Presenter.ConsultPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ConsultModel {
    ConsultPresenter presenter;
    Context context;
    private SharedPreferences sharedPreferences;

    public ConsultModel(ConsultPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }

    public void getAllMatterList(int currentPage,int type){
        // The user id comes from preferences, with Constant.USER_DEFULT when none is stored. Page
        // and type are concatenated into the query as decimal text.
        String userId= sharedPreferences.getString("userid", Constant.USER_DEFULT);
        String url = "https://app.learning-portal.example/webapp/myanserQuestionsNew?" +
                "currentPage=" + currentPage +
                "&userid=" + userId +
                "&type=" + type;
        // Logs the full request URL at error level under the video player library's tag; the raw
        // response is logged the same way on arrival.
        Log.e(GSYVideoManager.TAG, "onResponse: "+url );
        OkHttpUtils.get().url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.getAllConsultListResult(false,null);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(GSYVideoManager.TAG, "onResponse: "+response );
                Gson gson = new Gson();
                MyConsultEntity myConsultEntity;
                // A reply that fails to parse as MyConsultEntity reports false with null, exactly
                // as a network failure does, so the presenter cannot tell the two apart. Otherwise
                // it gets true with the entity.
                try {
                    myConsultEntity = gson.fromJson(response,MyConsultEntity.class);
                } catch (JsonParseException e) {
                    presenter.getAllConsultListResult(false,null);
                    return;
                }
                presenter.getAllConsultListResult(true,myConsultEntity);
            }
        });

    }

}
