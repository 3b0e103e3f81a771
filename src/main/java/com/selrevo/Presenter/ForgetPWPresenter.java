/*
 * Drives the two steps of password recovery for ForgetPwActivity: getSMSVerify asks ForgetPWModel
 * for an SMS code for a phone number, then sendVerify submits that number with the received code.
 * Each step's reply comes back through its own result method to the activity.
 */
package com.selrevo.Presenter;

import android.content.Context;

import com.selrevo.Model.ForgetPWModel;
import com.selrevo.View.Activity.ForgetPwActivity;

public class ForgetPWPresenter {

    private ForgetPwActivity forgetPwActivity;
    /**
     * Created once in the constructor and kept for both steps.
     */
    private final ForgetPWModel forgetPWModel;

    public ForgetPWPresenter(ForgetPwActivity forgetPwActivity) {
        this.forgetPwActivity = forgetPwActivity;

        forgetPWModel = new ForgetPWModel(this);
    }


    public void getSMSVerify(Context context, String phoneNum) {
        forgetPWModel.getSMSVerify(context, phoneNum);
    }

    public void getSMSVerifyResult(String result) {
        forgetPwActivity.getSMSVerifyResult(result);
    }

    public void sendVerify(String phoneNum, final String verify) {
        forgetPWModel.sendVerify(phoneNum, verify);
    }

    /**
     * isSuccess is passed on as given with the raw result string.
     */
    public void sendVerifyResult(boolean isSuccess, String result) {
        forgetPwActivity.sendVerifyResult(isSuccess, result);
    }


}
