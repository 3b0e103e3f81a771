/*
 * Handles sign-up. First an SMS code is requested for a mobile number. Then the registration is
 * sent with the password, number, code and chosen position. Each step goes through RegeisterModel,
 * and its result returns to RegisterActivity as a connection flag plus the raw response.
 */
package com.selrevo.Presenter;

import android.content.Context;

import com.selrevo.Model.RegeisterModel;
import com.selrevo.View.Activity.RegisterActivity;

public class RegeisterPresenter {

    RegisterActivity registerActivity;
    RegeisterModel regeisterModel;

    /**
     * The model is built from the context argument, not from the activity.
     */
    public RegeisterPresenter(Context context, RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
        regeisterModel = new RegeisterModel(context, this);
    }

    //获取验证码
    public void getSMSVerify(String mobile) {
        regeisterModel.getSMSVerify(mobile);
    }

    public void getSMSVerifyResult(boolean isConnent, String response) {
        registerActivity.getSMSVerifyResult(isConnent, response);
    }

    //发送注册信息
    public void sendRegeister(String userpw, String mobiel_v, String verify, String position, String positionName) {
        regeisterModel.sendRegeister(userpw, mobiel_v, verify, position, positionName);
    }

    public void sendRegeisterResult(boolean IsConnent, String response) {
        registerActivity.sendRegeisterResult(IsConnent, response);
    }


}
