/*
 * Sends a password change for the stored user. ResetPW posts the token, token time, user id and
 * the three password fields, then forwards the server's raw reply to the presenter's
 * ResetPWResult.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Presenter.AlterPassWordPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AlterPassWordModel {

    Context context;
    private SharedPreferences sharedPreferences;
    AlterPassWordPresenter presenter;


    public AlterPassWordModel(Context context, AlterPassWordPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }


    /**
     * 重置密码
     **/
    public void ResetPW(String OldPassWord, String NewPassWord, String rePassWord) {

        // The user id comes from preferences and defaults to Constant.USER_DEFULT when none is
        // saved.
        String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        String url = "https://app.learning-portal.example/webapp/updatePwd?";
        // All three passwords are sent as given, and the new and confirmation values are not
        // compared here, so the server's reply decides the outcome. A network error reaches the
        // presenter with a null response instead of a reply string.
        OkHttpUtils.post().url(url)
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("userId", userId)
                .addParams("nowPassword", OldPassWord)
                .addParams("newPassword", NewPassWord)
                .addParams("confirmPwd", rePassWord)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.ResetPWResult(true,null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        presenter.ResetPWResult(true,response);
                    }
                });
    }

}
