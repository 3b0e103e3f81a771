/*
 * Logs a user in by one of three routes: account and password, mobile number and SMS code, or a
 * WeChat profile. On an accepted reply it connects to RongIM before storing anything. Each route
 * posts to the server, reads the success flag and message, parses the reply into UserInfoEntity
 * and calls RongIMClient.connect with the returned IM token. Only in the connect success callback
 * does it write session keys through the shared editor, add a user row through DBManager and start
 * the head image download. Every outcome ends in one presenter callback, with "-1" as the
 * first-login value on failure, while getSMSVerify and skipUserInfo pass raw replies straight
 * through.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selrevo.Entity.Info;
import com.selrevo.Entity.UserInfoEntity;
import com.selrevo.Presenter.LoginPresenter;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.DBManager;
import com.selrevo.Utils.EncryptUtil;
import com.selrevo.Utils.FilePathManager;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel {
    /**
     * Editor from LocalStore shared by every callback of this instance; puts stay pending until
     * some commit call flushes them all at once.
     */
    private final SharedPreferences.Editor editor;
    /**
     * Kept for DBManager, AppUtils and FilePathManager, which all need a context.
     */
    Context context;
    LoginPresenter loginPresenter;
    /**
     * Password that saveUserInfoToDB encrypts into the user row. Only login overwrites it, so the
     * SMS and WeChat routes store whatever value it holds at that moment, which is "WeChat" on a
     * fresh instance.
     */
    private String pw = "WeChat";

    public LoginModel(Context context, LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        editor = localStore.LocalEditor();
    }

    /**
     * Password login, answered through loginResult(success, message, isFirst, mobile). When the
     * server accepts the credentials, the answer comes only after the asynchronous IM connection
     * attempt has finished.
     */
    public void login(String user, String pw, String deviceToken) {
        // Stored before the request so that saveUserInfoToDB can encrypt it later, inside the IM
        // success callback.
        this.pw = pw;
        OkHttpUtils.post()
                .url("https://app.mall-service.example/webapp/login?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("account", user)
                .addParams("password", pw)
                .addParams("deviceToken", deviceToken)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int arg1) {
                        Log.e("YSXM-[LoginModel]连接服务器", e.getMessage());
                        // A transport failure reaches the presenter as a generic busy message,
                        // with "-1" for isFirst and a null mobile.
                        loginPresenter.loginResult(false, "网络繁忙，请稍后再试", "-1", null);
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The response needs both message and success. If either key is
                            // missing, a JSONException is thrown, which is caught below and
                            // reported as a failure.
                            String message = jsonObject.getString("message");
                            final Boolean success = jsonObject.getBoolean("success");
                            // A false flag passes the server's own message to the presenter. A
                            // true flag still needs a non-null entity and a successful IM
                            // connection before it counts as a login.
                            if (success) {
                                Log.e("YSXM-LoginModel>>登录", "成功");
                                Gson gson = new Gson();
                                // Gson parses the same response string a second time, this time
                                // into the full user model.
                                final UserInfoEntity userInfoEntity = gson.fromJson(response, UserInfoEntity.class);
                                userInfoEntity.getEntity();
                                if (userInfoEntity.getEntity() != null) {
                                    final UserInfoEntity.EntityBean entity = userInfoEntity.getEntity();
                                    String token = entity.getUser().getImToken();
                                    // A login the server accepted is reported as a success only if
                                    // RongIM also accepts the token; onTokenIncorrect and onError
                                    // both turn it into the generic failure.
                                    RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
                                        @Override
                                        public void onTokenIncorrect() {
                                            Log.i(GSYVideoManager.TAG, "onTokenIncorrect: ");
                                            loginPresenter.loginResult(false, "网络繁忙，请稍后再试", "-1", null);
                                        }

                                        @Override
                                        public void onSuccess(String s) {
                                            //连接融云成功
                                            String url = "https://app.mall-service.example/" + entity.getUser().getPicImg();
                                            String nickName = entity.getUser().getShowName();
                                            String userName = entity.getUser().getUserName();
                                            boolean is_hangjia = entity.isIsHangjiatype();
                                            String Mobile = entity.getUser().getMobile();
                                            // Here RuserId is the account's userName, while the
                                            // other two routes store the id string that RongIM
                                            // passes to onSuccess.
                                            editor.putString("RuserId", entity.getUser().getUserName() + "");
                                            editor.putString("RuserHead", url);
                                            editor.putString("RuserName", nickName);
                                            editor.putString("UserName", userName);
                                            editor.putString("Mobile", Mobile);
                                            // Per-session counters start at zero; this route uses
                                            // the key MyIntegralChange for the third one.
                                            editor.putInt("MyPraiseNum", 0);
                                            editor.putInt("MyCommentNum", 0);
                                            editor.putInt("MyIntegralChange", 0);

                                            String isFirst = entity.getIsfirst();
                                            Log.e("YSXM-[LoginModel]连接IM", "成功");
                                            // Writes the user row, including the encrypted pw
                                            // field and the local head image path, before the
                                            // download to that path starts.
                                            saveUserInfoToDB(userInfoEntity);
                                            String USER_ID = String.valueOf(entity.getUser().getUserId());
                                            // Each commit flushes every pending put on the shared
                                            // editor, so all keys set above are on disk before the
                                            // presenter hears of the login.
                                            editor.putString("userid", USER_ID).commit();
                                            editor.putBoolean("isHangJia", is_hangjia).commit();
                                            // The download runs asynchronously, so the presenter
                                            // is told of the success without waiting for the
                                            // image.
                                            saveHeadimg(userInfoEntity);
                                            // The mobile value is taken from the parsed reply and
                                            // passed to the presenter as the fourth argument.
                                            loginPresenter.loginResult(true, null, isFirst, userInfoEntity.getEntity().getUser().getMobile());
                                            editor.commit();
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            loginPresenter.loginResult(false, "网络繁忙，请稍后再试", "-1", null);
                                            Log.e("YSXM-[LoginModel]连接IM", String.valueOf(errorCode));
                                        }
                                    });
                                } else {
                                    // A success flag with no entity is handled as a failure and
                                    // shows the generic busy message.
                                    loginPresenter.loginResult(false, "网络繁忙，请稍后再试", "-1", null);
                                }
                            } else {
                                Log.e("YSXM-LoginModel>>登录", "失败");
                                loginPresenter.loginResult(false, message, "-1", null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loginPresenter.loginResult(false, "网络繁忙，请稍后再试", "-1", null);
                        }
                    }
                });
    }

    public void getSMSVerify(String mobile) {
        // Requests an SMS code through AppUtils with the mobile number and the argument 4. The
        // reply is not parsed: the presenter gets the raw string, or false and null on a network
        // error.
        AppUtils appUtils = new AppUtils(context);
        appUtils.SendSMSVerification(null, 4, mobile, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginPresenter.getSMSVerifyResult(false, null);
            }

            @Override
            public void onResponse(String response, int id) {
                loginPresenter.getSMSVerifyResult(true, response);
            }
        });

    }

    /**
     * Login by mobile number and SMS code. It follows the same steps as login but reports through
     * sendVerifyLoginResult, which takes no mobile, and it leaves the pw field unchanged.
     */
    public void sendVerifyLogin(String mobiel_v, String verify, String deviceToken) {

        OkHttpUtils.post()
                .url("https://app.mall-service.example/webapp/loginByMobile?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("account", mobiel_v)
                .addParams("mobilecode", verify)
                .addParams("deviceToken", deviceToken)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int arg1) {
                        Log.e("YSXM-[LoginModel]连接服务器", e.getMessage());
                        loginPresenter.sendVerifyLoginResult(false, "网络繁忙，请稍后再试", "-1");
                    }

                    @Override
                    public void onResponse(String response, int arg1) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            final Boolean success = jsonObject.getBoolean("success");

                            if (success) {
                                Log.e("YSXM-LoginModel>>登录", "成功");
                                Gson gson = new Gson();
                                final UserInfoEntity userInfoEntity = gson.fromJson(response, UserInfoEntity.class);
                                // A null entity despite a success flag is reported with the
                                // generic busy message.
                                if (userInfoEntity.getEntity() != null) {
                                    final UserInfoEntity.EntityBean entity = userInfoEntity.getEntity();
                                    String token = entity.getUser().getImToken();
                                    RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
                                        @Override
                                        public void onTokenIncorrect() {
                                            Log.e("ngfdsjgrftgjrtfgrt", "过期了吧！！！");
                                            loginPresenter.sendVerifyLoginResult(false, "网络繁忙，请稍后再试", "-1");
                                        }

                                        @Override
                                        public void onSuccess(String s) {
                                            //连接融云成功
                                            String url = "https://app.mall-service.example/" + userInfoEntity.getEntity().getUser().getPicImg();
                                            String username = entity.getUser().getShowName();
                                            boolean is_hangjia = entity.isIsHangjiatype();
                                            boolean isExpert = entity.isExpert();
                                            // RuserId is the string RongIM hands to onSuccess, not
                                            // the account's userName.
                                            editor.putString("RuserId", s);
                                            editor.putString("RuserHead", url);
                                            editor.putString("RuserName", username);
                                            editor.putString("UserName", entity.getUser().getUserName());
                                            // Only this route stores isExpert, and it writes the
                                            // mobile under the key "MOBILE" rather than "Mobile".
                                            editor.putBoolean("isExpert", isExpert);
                                            editor.putString("MOBILE", entity.getUser().getMobile());

                                            String isFirst = entity.getIsfirst();
                                            Log.e("YSXM-[LoginModel]连接IM", "成功");
                                            saveUserInfoToDB(userInfoEntity);
                                            String USER_ID = String.valueOf(entity.getUser().getUserId());
                                            // This commit flushes the keys put above. The three
                                            // counters below are put after the presenter call, so
                                            // only the final commit saves them.
                                            editor.putString("userid", USER_ID).commit();
                                            editor.putBoolean("isHangJia", is_hangjia).commit();
                                            saveHeadimg(userInfoEntity);
                                            // The presenter is notified before the counters are
                                            // reset, so anything it reads from preferences right
                                            // away still shows the earlier counter values.
                                            loginPresenter.sendVerifyLoginResult(true, null, isFirst);
                                            editor.putInt("MyPraiseNum", 0);
                                            editor.putInt("MyCommentNum", 0);
                                            editor.putInt("MY_INTEGRAL_CHANGE", 0);
                                            editor.commit();
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            loginPresenter.sendVerifyLoginResult(false, "网络繁忙，请稍后再试", "-1");
                                            Log.e("YSXM-[LoginModel]连接IM", String.valueOf(errorCode));
                                        }
                                    });
                                } else {
                                    loginPresenter.sendVerifyLoginResult(false, "网络繁忙，请稍后再试", "-1");
                                }
                            } else {
                                Log.e("YSXM-LoginModel>>登录", "失败");
                                loginPresenter.sendVerifyLoginResult(false, message, "-1");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loginPresenter.sendVerifyLoginResult(false, "网络繁忙，请稍后再试", "-1");
                        }

                    }
                });
    }

    /**
     * Posts only the userId, without the token fields the login routes add. The raw response, or
     * false and null on a network error, goes to skipUserInfoResult.
     */
    public void skipUserInfo(String userId) {
        OkHttpUtils.post()
                .url("https://app.mall-service.example/webapp/skipUserInfo?")
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loginPresenter.skipUserInfoResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loginPresenter.skipUserInfoResult(true, response);
                    }
                });
    }

    //微信登录
    public void wxlogin(String wxuser_info, final String deviceToken) {
        // wxuser_info must be JSON with openid, headimgurl, nickname and unionid. Any missing key
        // throws before the request is built, so nothing is sent and the presenter gets a failure.
        try {
            JSONObject jsonObject = new JSONObject(wxuser_info);
            final String USER_ID = jsonObject.getString("openid");
            // Fixed profileType that tells the server this third-party login comes from WeChat.
            final String name = "Wechat";
            final String userIcon = jsonObject.getString("headimgurl");
            final String userName = jsonObject.getString("nickname");
            final String unionid = jsonObject.getString("unionid");
            // The request uses the openid as loginValue and sends the profile's avatar, nickname
            // and unionid with it.
            OkHttpUtils.post()
                    .url("https://app.mall-service.example/webapp/thirdLogin/return?")
                    .addParams("token", URLConstant.getToken())
                    .addParams("tokenTime", URLConstant.getTime())
                    .addParams("loginValue", USER_ID)
                    .addParams("profileType", name)
                    .addParams("avator", userIcon)
                    .addParams("name", userName)
                    .addParams("unionid", jsonObject.getString("unionid"))
                    .addParams("deviceToken", deviceToken)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            loginPresenter.loginResult(false, "网络繁忙，请稍后再试", "-1", null);
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                final JSONObject data = new JSONObject(response);
                                String message = data.getString("message");
                                final Boolean success = data.getBoolean("success");

                                if (success) {
                                    Log.e("YSXM-LoginModel>>登录", "成功");
                                    Gson gson = new Gson();
                                    final UserInfoEntity userInfoEntity = gson.fromJson(response, UserInfoEntity.class);
                                    // This route also checks for a null parse result, which Gson
                                    // returns for an empty response body.
                                    if (userInfoEntity != null && userInfoEntity.getEntity() != null) {
                                        final UserInfoEntity.EntityBean entity = userInfoEntity.getEntity();
                                        String token = entity.getUser().getImToken();
                                        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
                                            @Override
                                            public void onTokenIncorrect() {
                                                Log.i(GSYVideoManager.TAG, "onTokenIncorrect: ");
                                                loginPresenter.loginResult(false, "网络繁忙，请稍后再试", "-1", null);
                                            }

                                            @Override
                                            public void onSuccess(String s) {
                                                //连接融云成功
                                                String url = "https://app.mall-service.example/" + entity.getUser().getPicImg();
                                                String username = entity.getUser().getShowName();
                                                boolean is_hangjia = entity.isIsHangjiatype();
                                                // RuserId is again the id string from RongIM's
                                                // onSuccess.
                                                editor.putString("RuserId", s);
                                                editor.putString("RuserHead", url);
                                                editor.putString("RuserName", username);
                                                editor.putString("UserName", entity.getUser().getUserName());
                                                editor.putString("Mobile", entity.getUser().getMobile());
                                                // Only the WeChat route stores unionid; it uses the
                                                // value captured from wxuser_info, not one from the
                                                // server reply.
                                                editor.putString("unionid", unionid);


                                                String isFirst = entity.getIsfirst();
                                                Log.e("YSXM-[LoginModel]连接IM", "成功");
                                                // saveUserInfoToDB encrypts the pw field, which this
                                                // route never sets itself.
                                                saveUserInfoToDB(userInfoEntity);
                                                String USER_ID = String.valueOf(entity.getUser().getUserId());
                                                editor.putString("userid", USER_ID).commit();
                                                editor.putBoolean("isHangJia", is_hangjia).commit();
                                                saveHeadimg(userInfoEntity);
                                                // The presenter gets the mobile from the server
                                                // reply, and the counters are reset afterwards, as
                                                // in the SMS route.
                                                loginPresenter.loginResult(true, null, isFirst, userInfoEntity.getEntity().getUser().getMobile());
                                                editor.putInt("MyPraiseNum", 0);
                                                editor.putInt("MyCommentNum", 0);
                                                editor.putInt("MY_INTEGRAL_CHANGE", 0);
                                                editor.commit();
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {
                                                loginPresenter.loginResult(false, "网络繁忙，请稍后再试", "-1", null);
                                                Log.e("YSXM-[LoginModel]连接IM", String.valueOf(errorCode));
                                            }
                                        });
                                    } else {
                                        loginPresenter.loginResult(false, "网络繁忙，请稍后再试", "-1", null);
                                    }
                                } else {
                                    Log.e("YSXM-LoginModel>>登录", "失败");
                                    loginPresenter.loginResult(false, message, "-1", null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loginPresenter.loginResult(false, "网络繁忙，请稍后再试", "-1", null);
                            }
                        }
                    });


        } catch (JSONException e) {
            // Reached when wxuser_info is not valid JSON or lacks a key. The network callback has
            // its own catch because it runs later, outside this try.
            e.printStackTrace();
            loginPresenter.loginResult(false, "网络繁忙，请稍后再试", "-1", null);
        }
    }


    /**
     * Adds one user row with the user id, IM token, name, encrypted pw, local head image path and
     * lastSystemTime. The path is null when the reply has no picImg.
     */
    private void saveUserInfoToDB(UserInfoEntity userInfoEntity) {
        final String userHeadImgFilePath = getHeadimgSavePath(userInfoEntity);
        DBManager dbManager = DBManager.getInstance(context);
        String username = userInfoEntity.getEntity().getUser().getShowName();
        // showName is used as the stored name when present; otherwise displayName is stored, which
        // may itself be null.
        if (username != null) {
            dbManager.addUser(userInfoEntity.getEntity().getUser().getUserId(), userInfoEntity.getEntity().getUser().getImToken(),
                    username, EncryptUtil.Encrypt(pw), userHeadImgFilePath, userInfoEntity.getEntity().getUser().getLastSystemTime());
        } else {
            dbManager.addUser(userInfoEntity.getEntity().getUser().getUserId(), userInfoEntity.getEntity().getUser().getImToken(),
                    userInfoEntity.getEntity().getUser().getDisplayName(), EncryptUtil.Encrypt(pw), userHeadImgFilePath, userInfoEntity.getEntity().getUser().getLastSystemTime());
        }

    }

    /**
     * Downloads the head image to the path from getHeadimgSavePath and, on success, posts an Info
     * titled "head" with that local path on the default EventBus. A download error is only logged.
     */
    private void saveHeadimg(UserInfoEntity userInfoEntity){
        final String userHeadImgFilePath = getHeadimgSavePath(userInfoEntity);
        // A null path means the reply had no picImg, so there is nothing to download.
        if(userHeadImgFilePath==null){
            return;
        }
        final String url = "https://app.mall-service.example/"+userInfoEntity.getEntity().getUser().getPicImg();
        File file = new File(userHeadImgFilePath);
        // FilePathManager's folder may not exist yet, and the download callback writes into it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(file.getParentFile().getAbsolutePath(), file.getName()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("YSXM-[LoginModel]下载图片", "失败");
                    }

                    @Override
                    public void onResponse(File file, int i) {
                        // Subscribers receive the local file path, not the remote URL.
                        Info info = new Info();
                        info.setTitle("head");
                        info.setUrl(userHeadImgFilePath);
                        EventBus.getDefault().post(info);
                        Log.e("YSXM-[LoginModel]下载图片", "成功");

                    }
                });
    }

    /**
     * Builds the local head image path from FilePathManager, using the userName and the last URL
     * segment. Returns null when picImg is null. saveUserInfoToDB and saveHeadimg both call it, so
     * the database row and the downloaded file always agree.
     */
    private String getHeadimgSavePath(UserInfoEntity userInfoEntity){
        String userHeadImgFilePath = null;
        FilePathManager mFilePathManager = new FilePathManager(context);
        String headimg = userInfoEntity.getEntity().getUser().getPicImg();
        if (headimg != null) {
            final String url = "https://app.mall-service.example/" + headimg;
            // The substring keeps its leading slash: picImg "upload/u/p.jpg" gives name "/p.jpg".
            // A picImg with no slash matches the base URL's trailing slash, so "p.jpg" gives
            // "/p.jpg" too.
            String name = url.substring(url.lastIndexOf("/"));
            userHeadImgFilePath = mFilePathManager.getUserHeadImgFilePath(userInfoEntity.getEntity().getUser().getUserName(), name);

        }
        return userHeadImgFilePath;
    }
}
