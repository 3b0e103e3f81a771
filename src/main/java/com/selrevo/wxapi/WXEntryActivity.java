/*
 * Handles the callbacks WeChat delivers to this app. A successful sign-in response is exchanged
 * for an access token and openid, which are then used to fetch the user's profile; no other
 * response starts anything. The two HTTP calls are chained in callbacks, so the profile is only
 * requested once the token answer parses. The raw profile JSON then goes to one of two sign-in
 * screens, chosen by a flag in the IS_LOGIN preferences. Any request, other response, HTTP error
 * or unparsable answer just closes the activity.
 */
package com.selrevo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.selrevo.View.Activity.BeibeiWeixinLoginActivity;
import com.selrevo.View.Activity.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 微信回调页：授权登录成功时用 code 换取 access_token，再取用户信息，交给 LoginActivity（from=4，wxuser_info 为用户信息 JSON），
 * 贝贝站点的微信授权则交给 BeibeiWeixinLoginActivity（from=100）；
 * 分享等其他回调直接关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The same value is passed to createWXAPI and sent as appid in the token exchange.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the intent WeChat launched this activity with and calls onReq or
        // onResp below on this handler.
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not acted on; the screen closes at once.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a sign-in response with ERR_OK carries a usable code. Cancelled or denied sign-ins
        // and every other response type fall through to finish.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /**
     * Trades the one-time code for a token. The activity stays open until one of the two callbacks
     * below finishes it or hands over to getUserInfo.
     */
    private void getAccessToken(String code) {
        OkHttpUtils.get().url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParams("appid", APP_ID)
                .addParams("secret", APP_SECRET)
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("WXEntryActivity", "access_token 获取失败", e);
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // getString throws when either key is missing, so an answer without
                            // access_token or openid ends in the catch below rather than in a
                            // profile request.
                            getUserInfo(json.getString("access_token"), json.getString("openid"));
                        } catch (Exception e) {
                            Log.e("WXEntryActivity", "access_token 解析失败: " + response);
                            finish();
                        }
                    }
                });
    }

    private void getUserInfo(String accessToken, String openId) {
        OkHttpUtils.get().url("https://api.weixin.qq.com/sns/userinfo")
                .addParams("access_token", accessToken)
                .addParams("openid", openId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("WXEntryActivity", "用户信息获取失败", e);
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // BeibeiWeixinLoginActivity marks its own request with IS_LOGIN isLogin=false:
                        // that answer goes back to it (from=100), the mark is spent.
                        SharedPreferences sp = getSharedPreferences("IS_LOGIN", MODE_PRIVATE);
                        // The Beibei path is taken only when the key exists and is false. A
                        // missing key or a stored true both lead to LoginActivity.
                        boolean beibei = sp.contains("isLogin") && !sp.getBoolean("isLogin", true);
                        Intent intent;
                        if (beibei) {
                            // The flag is reset synchronously before the screen starts, so the
                            // next sign-in goes to LoginActivity unless the Beibei screen sets it
                            // to false again.
                            sp.edit().putBoolean("isLogin", true).commit();
                            intent = new Intent(WXEntryActivity.this, BeibeiWeixinLoginActivity.class);
                            intent.putExtra("from", 100);
                        } else {
                            intent = new Intent(WXEntryActivity.this, LoginActivity.class);
                            // If a LoginActivity is already in the task, the activities above it
                            // are cleared and that instance receives this intent in onNewIntent
                            // instead of a new one being created.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("from", 4);
                        }
                        // The profile is passed on unparsed, so either receiver must parse the
                        // JSON itself.
                        intent.putExtra("wxuser_info", response);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
