/*
 * Posts a password change and reports the outcome to the ResetPassWordPresenter given at
 * construction. The reply body is forwarded without parsing, so true only means the server
 * answered and false with null means the call itself failed.
 */
package com.selrevo.Model;

import com.selrevo.Presenter.ResetPassWordPresenter;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ResetPasswordModel {

    ResetPassWordPresenter resetPassWordPresenter;
    public ResetPasswordModel(ResetPassWordPresenter resetPassWordPresenter) {
                this.resetPassWordPresenter=resetPassWordPresenter;
    }

    /**
     * Sends the shared token from URLConstant and the caller's token under the same key, token,
     * together with the tokenTime and the new password. The call is asynchronous and returns
     * before either callback runs.
     */
    public void ResetPW(String token,String passWord) {
        OkHttpUtils.post()
                .url("https://app.market.example/webapp/user/changePwd?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("token", token)
                .addParams("password", passWord)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        resetPassWordPresenter.ResetPWResult(false,null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resetPassWordPresenter.ResetPWResult(true,response);
                    }
                });
    }
}
