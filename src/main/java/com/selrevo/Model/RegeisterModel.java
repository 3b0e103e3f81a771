/*
 * Sends the two network requests of registration, an SMS code request for a mobile number and the
 * account creation itself, and hands each outcome to the RegeisterPresenter given at construction.
 * Both calls are asynchronous: they return at once, and the presenter later gets a boolean saying
 * whether the server answered, plus the raw response text. This class never parses that text.
 */
package com.selrevo.Model;

import android.content.Context;

import com.selrevo.Presenter.RegeisterPresenter;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 注册
 */

public class RegeisterModel {

    /**
     * Used only to build the AppUtils that sends the SMS request.
     */
    Context context;
    RegeisterPresenter regeisterPresenter;

    public RegeisterModel(Context context, RegeisterPresenter regeisterPresenter) {
        this.context=context;
        this.regeisterPresenter=regeisterPresenter;
    }

    /**
     * Delegates to AppUtils with null, the value 1 and the mobile. A true result carries the
     * unread response body, so it means only that the server replied, not that an SMS was sent.
     */
    public void getSMSVerify(String mobile){
        AppUtils appUtils = new AppUtils(context);
        appUtils.SendSMSVerification(null, 1, mobile, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                regeisterPresenter.getSMSVerifyResult(false, null);
            }

            @Override
            public void onResponse(String response, int id) {
                regeisterPresenter.getSMSVerifyResult(true, response);
            }
        });
    }

    /**
     * Posts the password, mobile, code and position fields along with the token and time from
     * URLConstant. onError covers only failed calls. A reply in which the server rejects the
     * registration still arrives through onResponse as true.
     */
    public void sendRegeister(String userpw, String mobile_v, String verify, String position, String positionName) {
        OkHttpUtils.post()
                .url("https://app.market.example/webapp/createuser?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("password", userpw)
                .addParams("mobile", mobile_v)
                .addParams("mobileCode",verify)
                .addParams("position",position)
                .addParams("positionName",positionName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        regeisterPresenter.sendRegeisterResult(false,null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        regeisterPresenter.sendRegeisterResult(true,response);
                    }
                });
    }
}
