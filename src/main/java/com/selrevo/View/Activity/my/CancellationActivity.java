/*
 * Deletes the user's account in three panels: ll1 is the intro, ll2 the phone and code form, and
 * ll3 the done state. Requesting a code posts the mobile number, the user id, a millisecond
 * timestamp and an MD5 signature. Confirming posts the mobile number, the user id and the code. A
 * successful deletion shows ll3, logs out of the IM client, clears push notifications, wipes the
 * local store except currentuserid and the share flag, and stops StatisticUtil. From then on, the
 * back view and the back key open LoginActivity in a fresh task instead of just finishing. The
 * handlers share mobiel, isClickVerification, isCancellation and currentuserid.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.StatisticUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.LoginActivity;
import com.selrevo.customView.TimerButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CancellationActivity extends BaseActivity {
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.ll_back)
    LinearLayout ivBack;
    //账户注销
    @BindView(R.id.btn_login_v)
    Button btn_login_v;
    @BindView(R.id.tb_register_btn_getverify)
    TimerButton tbRegisterBtnGetverify;
    @BindView(R.id.ed_login_input_verify)
    EditText edLoginInputVerify;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    RelativeLayout ll3;
    @BindView(R.id.btn_login_v1)
    Button btn_login_v1;
    @BindView(R.id.et_verifyuser)
    EditText etVerifyuser;
    @BindView(R.id.qingchushoujihao)
    ImageView qingchushoujihao;
    /**
     * Set on every tap of the code button, before any check, so it holds the number typed at the
     * last tap even when no request was sent. Confirm requires it to be non-empty and equal to the
     * current field.
     */
    private String mobiel;
    /**
     * The number read when confirm is tapped; it is compared with mobiel.
     */
    private String mobiel_v;
    private AppUtils appUtils;
    /**
     * Set to false on the first code request and reset only if that request fails, so only one
     * code can be requested per screen.
     */
    private boolean isClickVerification = true;
    /**
     * Read once at creation, defaulting to "0", and sent as userId with both requests.
     */
    private String currentuserid;
    private SharedPreferences.Editor editor;
    /**
     * Becomes true only after a successful deletion reply; it switches both back paths to the
     * logout-and-login route.
     */
    private boolean isCancellation = false;
    /**
     * Read before any clear() so the flag can be written back after the store is wiped.
     */
    private boolean share;

    @Override
    protected String getPageName() {
        return "注销账户";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        appUtils = new AppUtils(getBaseContext());
        LocalStore localStore = new LocalStore(CancellationActivity.this);
        editor = localStore.LocalEditor();
        SharedPreferences sharedPreferences = localStore.LocalShared();
        // Kept in a field because the store is cleared later, and this value is then written back
        // as "currentuserid".
        currentuserid = sharedPreferences.getString("userid", "0");
        share = sharedPreferences.getBoolean("share", false);

        // Every screen starts on the intro panel.
        ll1.setVisibility(View.VISIBLE);//页面一
        ll2.setVisibility(View.GONE);//页面二
        ll3.setVisibility(View.GONE);//页面三

        btn_login_v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intro button moves to the form panel; nothing in this file moves back to
                // ll1.
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
            }
        });


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After deletion the cleanup is repeated here before leaving, even though the
                // success callback has already run it.
                if (isCancellation) {
                    RongIMClient.getInstance().logout();
                    RongPushClient.clearAllPushNotifications(CancellationActivity.this.context);
                    //退出登录后，改写前一个用户的userid值
                    editor.clear().putString("currentuserid", currentuserid).commit();
                    //保留第三方分享标记
                    editor.putBoolean("share", share).commit();
                    StatisticUtil.getInstance().stop();
                    Intent intent = new Intent(CancellationActivity.this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK drops the whole back stack, so pressing back on the
                    // login screen does not return to earlier screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        modularTitle.setText("注销账户");

        etVerifyuser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly 11 characters focus jumps to the code field and the clear icon keeps
                // the visibility it had at 10 characters. The icon hides only when the field is
                // empty.
                if (s.length() == 11) {
                    edLoginInputVerify.setFocusable(true);
                    edLoginInputVerify.setFocusableInTouchMode(true);
                    edLoginInputVerify.requestFocus();
                } else if (s.length() > 0) {
                    qingchushoujihao.setVisibility(View.VISIBLE);
                } else {
                    qingchushoujihao.setVisibility(View.GONE);
                }
            }
        });
        // Both fields use a numeric keyboard.
        etVerifyuser.setInputType(InputType.TYPE_CLASS_NUMBER);
        edLoginInputVerify.setInputType(InputType.TYPE_CLASS_NUMBER);
        //获取验证码
        tbRegisterBtnGetverify.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                mobiel = etVerifyuser.getText().toString().trim();
                //判断手机号
                if (mobiel != null && !mobiel.isEmpty()) {
                    //判断输入的内容是否是手机号
                    if (AppUtils.isMobile(mobiel)) {
                        //只允许请求一次验证码
                        if (isClickVerification) {
                            // Cleared before the request is sent, so further taps are blocked
                            // while it is in flight.
                            isClickVerification = false;
                            //获取当前时间戳(毫秒)
                            Calendar instance = Calendar.getInstance();
                            // The timestamp in milliseconds is sent as t and is also part of the
                            // signed text, so both values must come from this one reading.
                            long t = instance.getTimeInMillis();

                            //拼接签名原文
                            String md = Utils.getCurrentTime_Today() + "SIGN_SALT_PLACEHOLDER" + t + mobiel;
                            //获取验证码
                            getVerificationCode(mobiel, t + "", md5(md));
                        }
                    } else {
                        //输入的非手机号
                        ToastUtil.show(CancellationActivity.this, "请输入正确的手机号");
                    }

                } else {
                    //输入手机号为空
                    ToastUtil.show(CancellationActivity.this, "请输入手机号");
                }
            }
        });

        //确认注销
        btn_login_v.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                mobiel_v = etVerifyuser.getText().toString().trim();
                String verify = edLoginInputVerify.getText().toString().trim();
                //判断手机号
                if (mobiel_v != null && !mobiel_v.isEmpty()) {
                    //判断输入的内容是否是手机号
                    if (AppUtils.isMobile(mobiel_v)) {
                        //判断是否已获取验证码
                        if (mobiel != null && !mobiel.isEmpty()) {
                            //判断手机号是否改变
                            if (!mobiel_v.equals(mobiel)) {
                                ToastUtil.show(CancellationActivity.this, "手机号改变，请重新获取验证码");
                                return;
                            }

                            //判断验证码
                            if (verify != null && !verify.isEmpty()) {
                                getCancellation(mobiel_v, verify);
                            } else {
                                ToastUtil.show(CancellationActivity.this, "请输入验证码");
                            }
                        } else {
                            ToastUtil.show(CancellationActivity.this, "请获取验证码");
                        }
                    } else {
                        //输入的非手机号
                        ToastUtil.show(CancellationActivity.this, "请输入正确的手机号");
                    }

                } else {
                    //输入手机号为空
                    ToastUtil.show(CancellationActivity.this, "请输入手机号");
                }


            }
        });

    }


    /**
     * MD5
     *
     * @param string
     * @return
     */
    @NonNull
    public static String md5(String string) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = md5.digest(string.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff maps the signed byte to 0..255: -1 becomes 255, which gives "ff". A
                // value such as 10 gives "a" and is padded to "0a", so the 16-byte digest always
                // yields 32 hex characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if MessageDigest has no MD5 provider.
        return "";
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String mobile, String t, String s) {

        OkHttpUtils.post().url(URLConstant.getVerificationCode())
                .addParams("mobile", mobile)
                .addParams("scence", "LOGOUT")
                .addParams("userId", currentuserid)
                .addParams("t", t)
                .addParams("s", s)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the countdown does not start, and isClickVerification is reset.
                Log.e("TAG", "搜索页面联网失败==" + e);
                // Only a transport failure re-enables the code button here.
                isClickVerification = true;
                ToastUtil.show(CancellationActivity.this, "获取验证码失败，请重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // A reply with success false, or one that cannot be parsed, neither starts the
                    // countdown nor resets isClickVerification, so no further code can be
                    // requested from this screen.
                    if (success) {
                        edLoginInputVerify.requestFocus();
                        // Starts the TimerButton countdown and moves focus to the code field for
                        // entry.
                        tbRegisterBtnGetverify.timerStart();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        });


    }

    /**
     * 注销账户
     */
    private void getCancellation(String mobile, String tcode) {

        OkHttpUtils.post().url(URLConstant.getCancellation())
                .addParams("mobile", mobile)
                .addParams("userId", currentuserid)
                .addParams("code", tcode)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure is only logged; the user stays on the form with no message.
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // When success is false nothing is shown and the form stays as it was.
                    if (success) {

                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.GONE);
                        ll3.setVisibility(View.VISIBLE);
                        // The close icon marks that leaving now goes to the login screen.
                        back_btn.setImageResource(R.mipmap.icon_close);
                        // Set before the local cleanup, so both back paths take the login route
                        // from now on.
                        isCancellation = true;

                        // Logout and the local wipe happen at once on success; leaving the screen
                        // later runs them again and then navigates.
                        RongIMClient.getInstance().logout();
                        RongPushClient.clearAllPushNotifications(CancellationActivity.this.context);
                        //退出登录后，改写前一个用户的userid值
                        editor.clear().putString("currentuserid", currentuserid).commit();
                        //保留第三方分享标记
                        editor.putBoolean("share", share).commit();
                        StatisticUtil.getInstance().stop();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        });


    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {


        // The back key is handled on key up and consumed by returning true, so it follows the same
        // two routes as the back view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCancellation) {
                RongIMClient.getInstance().logout();
                RongPushClient.clearAllPushNotifications(CancellationActivity.this.context);
                //退出登录后，改写前一个用户的userid值
                editor.clear().putString("currentuserid", currentuserid).commit();
                //保留第三方分享标记
                editor.putBoolean("share", share).commit();
                StatisticUtil.getInstance().stop();
                Intent intent = new Intent(CancellationActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                finish();
            }

            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

}
