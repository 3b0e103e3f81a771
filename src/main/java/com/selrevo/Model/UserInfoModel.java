/*
 * Carries out the network work of the personal info screens and reports every result to one
 * UserInfoPresenter. It reads the stored user id from LocalStore's SharedPreferences for the info,
 * points and SMS requests. After an avatar change it writes the new head image URL back to the
 * same store under RuserHead. skipUserInfo, getSMSVerify and sendUserInfo forward raw responses.
 * getUserInfo and presenterIntegral parse JSON first, and the avatar change chains an upload into
 * a second update request.
 */
package com.selrevo.Model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.selrevo.Entity.UserInfoEntity;
import com.selrevo.Presenter.UserInfoPresenter;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.FilePathManager;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */

public class UserInfoModel {

    private UserInfoPresenter userInfoPresenter;
    /**
     * Preferences from LocalStore. When the userid key is missing, reads fall back to
     * Constant.USER_DEFULT.
     */
    private SharedPreferences sharedPreferences;
    Context context;
    /**
     * Editor from the same LocalStore, created once in the constructor. changeHideImg uses it to
     * store the head image URL.
     */
    private final SharedPreferences.Editor editor;

    public UserInfoModel(Context context, UserInfoPresenter userInfoPresenter) {
        this.userInfoPresenter = userInfoPresenter;
        this.context=context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
    }

    /*
        * 获取用户信息
        * */
    public void getUserInfo() {
        // Without a stored id the default constant is used, so the request is still sent.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        String url = URLConstant.getUserInfo(userid);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Logs and reports to the presenter that the server did not answer.
                        Log.e("YSXM-[UserInfoModel]连接服务器", "失败");
                        userInfoPresenter.getUserInfoResult(false,false,null,"获取个人信息失败");
                    }
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response, int id) {
                        // A malformed body or a missing key throws JSONException. That is printed,
                        // and the presenter is told the request did not succeed.
                        try {
                            JSONObject user = new JSONObject(response);
                            // getBoolean throws when success is missing or not a boolean, which
                            // sends control to the catch below.
                            boolean success = user.getBoolean("success");
                            if (success) {
                                // The entity value is read as a string and parsed again, and the
                                // same is done for user. This works whether the server nests them
                                // as objects or sends them as JSON text. Gson then maps the user
                                // JSON onto UserBean.
                                String userString = user.getString("entity");
                                JSONObject userjson = new JSONObject(userString);
                                String json = userjson.getString("user");
                                Gson gson = new Gson();
                                UserInfoEntity.EntityBean.UserBean userInfoBean = gson.fromJson(json, UserInfoEntity.EntityBean.UserBean.class);
                                // The first flag says the server answered and the second says the
                                // lookup succeeded. The result is true, true with the bean here,
                                // and true, false with the server message in the else branch.
                                userInfoPresenter.getUserInfoResult(true,true,userInfoBean,null);
                                Log.e("YSXM-[UserInfoModel]获取用户信息", "成功");
                            } else {
                                Log.e("YSXM-[UserInfoModel]获取用户信息", "失败");
                                // getString throws when message is absent, and that case ends in
                                // the catch with the generic failure text.
                                String message = user.getString("message");
                                userInfoPresenter.getUserInfoResult(true,false,null,message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            userInfoPresenter.getUserInfoResult(true,false,null,"获取个人信息失败");
                        }
                    }
                });
    }


    /**
     * Posts only the user id, with no token or time, and forwards the raw reply.
     */
    public void skipUserInfo(String userId) {
        OkHttpUtils.post()
                .url("https://app.market.example/webapp/skipUserInfo?")
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        userInfoPresenter.skipUserInfoResult(false,null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        userInfoPresenter.skipUserInfoResult(true, response);
                    }
                });
    }

    public void presenterIntegral() {
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // URLConstant builds the GET address from the stored id, as in getUserInfo.
        String url = URLConstant.PRESENTER_INTEGRAL(userid);
        // Network errors are reported as a failure. "message" and "entity" must both be present
        // even when success is false. Otherwise a failure is reported.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                userInfoPresenter.presenterIntegralResult(false, null, null);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean success = object.getBoolean("success");
                    String message = object.getString("message");
                    String entity = object.getString("entity");
                    // success is passed on as the server reported it, so a false here still
                    // carries the server's message and entity to the presenter.
                    userInfoPresenter.presenterIntegralResult(success, message, entity);
                } catch (JSONException e) {
                    e.printStackTrace();
                    userInfoPresenter.presenterIntegralResult(false, null, null);
                }

            }
        });

    }

    public void getSMSVerify(String mobile) {
        AppUtils appUtils = new AppUtils(context);
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // Unlike registration, this request passes the stored user id and the value 3 to AppUtils,
        // along with the mobile.
        appUtils.SendSMSVerification(userid, 3, mobile, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                userInfoPresenter.getSMSVerifyResult(false, null);
            }

            @Override
            public void onResponse(String response, int id) {
                userInfoPresenter.getSMSVerifyResult(true, response);
            }
        });
    }

    /**
     * A null or empty position or positionName is sent as an empty string. The other arguments are
     * added as given, and com1 goes out under the key com.
     */
    public void sendUserInfo(String userId, String mobile, String verify, String linkman, String com1, String refcode, String position, String positionName){
        OkHttpUtils.post()
                .url("https://app.market.example/webapp/updateUser?")
                .addParams("userId", userId)
                .addParams("mobile", mobile)
                .addParams("verify", verify)
                .addParams("linkman", linkman)
                .addParams("com", com1)
                .addParams("refcode", refcode)
                .addParams("position", TextUtils.isEmpty(position) ? "" : position)
                .addParams("positionName", TextUtils.isEmpty(positionName) ? "" : positionName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        userInfoPresenter.sendUserInfoResult(false,null);
                        Log.e("TagFan", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        userInfoPresenter.sendUserInfoResult(true,response);
                        Log.e("TagFan", "onSuccess: " + response);
                    }
                });
    }

    /**
     * Avatar change happens in two steps. First the file is uploaded. Only when the reply has
     * error == 0 is the returned url passed on to changeHideImg. An upload failure or a nonzero
     * error is reported to the presenter as a failure.
     */
    public void sendPicImg(File file, final String userid){
        // The file goes as a multipart part named imgFile under its own file name, next to the
        // URLConstant token and time.
        OkHttpUtils.post()
                .url("https://app.market.example//image/appupload")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addFile("imgFile",file.getName(),file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        userInfoPresenter.sendPicImgResult(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws when error is missing or not a number, and that case
                            // goes to the catch below.
                            int error = jsonObject.getInt("error");
                            if (error == 0) {
                                String img = jsonObject.getString("url");
                                // The second request runs inside this callback, so the upload has
                                // always finished first. userid is captured here, which is why the
                                // parameter is final.
                                changeHideImg(img,userid);
                            } else {
                                userInfoPresenter.sendPicImgResult(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 更换头像
     */
    private void changeHideImg(final String url, String userid) {
        // Posts the url from the upload reply as picImg, with the user id and the URLConstant
        // token and time.
        OkHttpUtils.post()
                .url("https://app.market.example//webapp/user/updateImg?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("userId", userid)
                .addParams("picImg", url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        userInfoPresenter.sendPicImgResult(false);
                        Log.e("TAG", "自己修改头像联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // "entity", "picImg" and "userName" must all be present. A missing one
                            // throws JSONException before the head URL is stored, and the
                            // presenter is then told the change failed.
                            JSONObject entity = new JSONObject(jsonObject.getString("entity"));
                            String pic = entity.getString("picImg");
                            entity.getString("userName");
                            if (pic != null) {
                                // The stored head URL is the returned picImg with the site root in
                                // front. commit writes before the presenter is notified, so code
                                // run from sendPicImgResult reads the new RuserHead value.
                                String url = "https://app.market.example/" + pic;
                                editor.putString("RuserHead", url).commit();

                            }
                            // success is reported as the server sent it, after RuserHead has
                            // already been written. A reply with success false but a valid entity
                            // still updates the stored URL.
                            userInfoPresenter.sendPicImgResult(success);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            userInfoPresenter.sendPicImgResult(false);
                        }
                    }
                });
    }

    /**
     * 得到头像存放的路径
     *
     * @param headimg  头像地址
     * @param username 用户名
     * @return 返回存放路径
     */
    private String getHeadimgSavePath(String headimg, String username) {
        // Stays null when headimg is null, and that null is returned.
        String userHeadImgFilePath = null;
        FilePathManager manager = new FilePathManager(context);
        if(headimg!=null){
            String url = "https://app.market.example/" + headimg;
            // The file name is the tail of the full URL from the last slash, slash included. For
            // example, a headimg of a/b/c.jpg yields /c.jpg, which FilePathManager joins with the
            // username.
            String fileName = url.substring(url.lastIndexOf("/"));
            userHeadImgFilePath = manager.getUserHeadImgFilePath(username, fileName);
        }
        return userHeadImgFilePath;
    }
}
