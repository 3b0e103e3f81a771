/*
 * Resets a password with a token. ResetPW sends the token and the new password through
 * ResetPasswordModel, and ResetPWResult passes the answer back to ResetPassWordActivity.
 */
package com.selrevo.Presenter;

import com.selrevo.Model.ResetPasswordModel;
import com.selrevo.View.Activity.ResetPassWordActivity;

public class ResetPassWordPresenter {

    ResetPassWordActivity resetPassWordActivity;
    private ResetPasswordModel resetPasswordModel;

    public ResetPassWordPresenter(ResetPassWordActivity resetPassWordActivity) {
        this.resetPassWordActivity = resetPassWordActivity;
    }

    public void ResetPW(String token, String passWord) {
        // A new model is built on every ResetPW call, and it receives only this presenter, with no
        // context.
        resetPasswordModel = new ResetPasswordModel(this);
        resetPasswordModel.ResetPW(token, passWord);
    }

    public void ResetPWResult(boolean isConnent, String response) {

        resetPassWordActivity.ResetPWResult(isConnent, response);

    }
}
