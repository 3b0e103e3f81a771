/*
 * Saves a new display name for the stored user by posting the user id and showName. It then
 * reports to the presenter: false with null on a network error, true with the raw reply otherwise.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Presenter.AlterUserNamePresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AlterUserNameModel {

    Context context;
    AlterUserNamePresenter presenter;
    private final SharedPreferences sharedPreferences ;


    public AlterUserNameModel(Context context, AlterUserNamePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }

    public void saveUserName(String name){
        // This request carries no token or tokenTime, only the user id from preferences
        // (Constant.USER_DEFULT when unset) and the new name.
        String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        String url = "https://app.learning-portal.example/webapp/user/updateShowName";
        OkHttpUtils.post().url(url)
                .addParams("userId",userId)
                .addParams("showName",name)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
               presenter.saveUserNameResult(false,null);
            }

            @Override
            public void onResponse(String response, int id) {
                presenter.saveUserNameResult(true,response);
            }
        });
    }

}
