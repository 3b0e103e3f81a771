/*
 * Relays login-screen requests to a LoginModel and returns each result to the LoginActivity
 * unchanged. It covers password login, WeChat login, SMS-code login, fetching an SMS code and
 * skipping profile entry. Each request method calls the single model built in the constructor, and
 * the model answers through the matching ...Result method.
 */
package com.selrevo.Presenter;

import com.selrevo.Model.LoginModel;
import com.selrevo.View.Activity.LoginActivity;

public class LoginPresenter {

    LoginActivity loginActivity;

    private final LoginModel loginModel;

    public LoginPresenter(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        // The activity is stored first, so the view field is already set before the model exists.
        // The model then gets the activity as its context together with this presenter, which it
        // holds to send results back.
        loginModel = new LoginModel(loginActivity, this);
    }

    //密码登录
    public void login(String user, String pw, String deviceToken) {
        loginModel.login(user, pw, deviceToken);
    }

    public void loginResult(boolean state, String msg, String isFirst, String mobile) {
        loginActivity.loginResult(state, msg, isFirst, mobile);
    }

    //微信登录
    public void wxlogin(String wxuser_info, String deviceToken) {
        loginModel.wxlogin(wxuser_info, deviceToken);
    }

    //获取验证码
    public void getSMSVerify(String mobile) {
        loginModel.getSMSVerify(mobile);
    }

    public void getSMSVerifyResult(boolean isConnent, String response) {
        loginActivity.getSMSVerifyResult(isConnent, response);
    }


    //验证码登录
    public void sendVerifyLogin(String mobiel_v, String verify, String deviceToken) {
        loginModel.sendVerifyLogin(mobiel_v, verify, deviceToken);

    }

    public void sendVerifyLoginResult(boolean state, String msg, String isFirst) {
        loginActivity.sendVerifyLoginResult(state, msg, isFirst);
    }

    //假如跳过
    public void skipUserInfo(String userId) {
        loginModel.skipUserInfo(userId);
    }

    public void skipUserInfoResult(boolean isSuccess, String response) {
        loginActivity.skipUserInfoResult(isSuccess, response);
    }
}
