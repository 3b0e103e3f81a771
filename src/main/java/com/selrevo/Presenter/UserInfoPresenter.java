/*
 * Backs the user profile screen: loading the profile, skipping it, getting an SMS code, the
 * presenterIntegral request, submitting profile details and uploading an avatar file. Each action
 * calls the one UserInfoModel built in the constructor. Its paired ...Result method passes the
 * outcome to UserInfoActivity unchanged.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.UserInfoEntity;
import com.selrevo.Model.UserInfoModel;
import com.selrevo.View.Activity.my.UserInfoActivity;

import java.io.File;

public class UserInfoPresenter {
    private final UserInfoModel userInfoModel;
    private UserInfoActivity userInfoActivity;

    public UserInfoPresenter(UserInfoActivity userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
        userInfoModel = new UserInfoModel(userInfoActivity, this);
    }

    public void getUserInfo() {
        userInfoModel.getUserInfo();
    }

    /**
     * The result carries two flags, isserve and issuccess, plus a message. It hands over the
     * nested UserBean rather than the whole entity.
     */
    public void getUserInfoResult(boolean isserve, boolean issuccess, UserInfoEntity.EntityBean.UserBean userInfoEntity, String message) {
        userInfoActivity.getUserInfoResult(isserve, issuccess, userInfoEntity, message);
    }

    public void skipUserInfo(String userId) {
        // LoginPresenter has a skipUserInfo as well; this one reports to UserInfoActivity instead.
        userInfoModel.skipUserInfo(userId);
    }

    public void skipUserInfoResult(boolean isSuccess, String response) {
        userInfoActivity.skipUserInfoResult(isSuccess, response);
    }

    /**
     * 获取短信验证码P层
     */
    public void getSMSVerify(String mobile) {
        userInfoModel.getSMSVerify(mobile);
    }

    /**
     * 获取短信验证码回调P层
     */
    public void getSMSVerifyResult(boolean isConnent, String response) {
        userInfoActivity.getSMSVerifyResult(isConnent, response);
    }

    public void presenterIntegral() {
        userInfoModel.presenterIntegral();
    }

    public void presenterIntegralResult(boolean isSuccess, String message, String entity) {
        // The entity arrives here as a String, not as a parsed object.
        userInfoActivity.presenterIntegralResult(isSuccess, message, entity);
    }

    //提交用户信息
    public void sendUserInfo(String userId, String mobile, String verify, String linkman, String com, String refcode, String position, String positionName) {
        // Eight strings are forwarded by position, so two swapped arguments would still compile.
        userInfoModel.sendUserInfo(userId, mobile, verify, linkman, com, refcode, position, positionName);
    }

    public void sendUserInfoResult(boolean isConnent, String response) {
        userInfoActivity.sendUserInfoResult(isConnent, response);
    }

    //上传头像
    public void sendPicImg(File file, String useid) {
        userInfoModel.sendPicImg(file, useid);
    }

    public void sendPicImgResult(boolean isSuccess) {
        // Only a success flag comes back; no response text reaches the activity.
        userInfoActivity.sendPicImgResult(isSuccess);
    }
}
