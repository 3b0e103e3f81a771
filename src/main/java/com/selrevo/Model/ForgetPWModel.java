/*
 * Drives the forgotten-password flow against the web API: it requests an SMS code for a phone
 * number, then posts that number with the entered code for checking. Both requests are
 * asynchronous, and their raw response strings go to ForgetPWPresenter. A failed SMS request only
 * shows a toast and does not reach the presenter.
 */
package com.selrevo.Model;

import android.content.Context;

import com.selrevo.Presenter.ForgetPWPresenter;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPWModel {
    ForgetPWPresenter forgetPWPresenter;

    public ForgetPWModel(ForgetPWPresenter forgetPWPresenter) {
        this.forgetPWPresenter = forgetPWPresenter;
    }

    public void getSMSVerify(final Context context, String phoneNumber) {
        AppUtils appUtils = new AppUtils(context);
        // The null and 2 arguments are passed straight to AppUtils.SendSMSVerification along with
        // the number.
        appUtils.SendSMSVerification(null, 2, phoneNumber, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the user sees a toast asking them to retry later, and the presenter
                // is not notified.
                ToastUtil.show(context, "请稍后再发送");
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw body is handed over unparsed; the presenter decides whether sending
                // succeeded.
                forgetPWPresenter.getSMSVerifyResult(response);
            }
        });
    }

    /**
     * The presenter is called with true from onResponse and with false from onError. Whether the
     * code matched must be read from the response body.
     */
    public void sendVerify(String phoneNumber, final String verify) {
        // Sends the number and code as form fields emailOrMobile and randomCode.
        OkHttpUtils.post().url("https://app.market-site.example/webapp/user/findPassCheck?").
                addParams("emailOrMobile", phoneNumber).addParams("randomCode", verify).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception's message is passed as the detail and may be null.
                forgetPWPresenter.sendVerifyResult(false, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {

                forgetPWPresenter.sendVerifyResult(true, response);

            }
        });
    }
}
