/*
 * Drives a phone-number login: the user types a number, requests an SMS code, then submits the
 * number and code through LoginPresenter. WeChat login and username/password login are two other
 * routes. The number captured when the code is requested is kept in mobiel and must equal the
 * number in the field at submit time, so the code request has to come first. deviceToken is read
 * from preferences in onCreate and passed with each presenter login request. The public result
 * methods turn an outcome into a toast or a move to WelcomeActivity or UserInfoActivity, finishing
 * this screen.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Dialog.StatementDialog;
import com.selrevo.Presenter.LoginPresenter;
import com.selrevo.R;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.StatisticUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.View.Activity.my.UserInfoActivity;
import com.selrevo.WX.WXLogin;
import com.selrevo.customView.TimerButton;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Agreement checkbox; the SMS code request, the code login and the WeChat login each stop with
     * a toast until it is checked.
     */
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.ed_login_input_verify)
    EditText edLoginInputVerify;
    @BindView(R.id.tb_register_btn_getverify)
    TimerButton tbRegisterBtnGetverify;
    @BindView(R.id.qingchushoujihao)
    ImageView qingchushoujihao;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.tv_statement)
    TextView tv_statement;
    /**
     * Number captured when an SMS code was last requested; code login refuses to proceed unless
     * the number in the field at submit time equals it.
     */
    private String mobiel;
    /**
     * Number read from the field at submit time and compared against mobiel.
     */
    private String mobiel_v;
    /**
     * Read once in onCreate; it is an empty string when the preference is absent.
     */
    private String deviceToken;
    private LoginPresenter presenter;
    private PressDialog pressDialog;

    @BindView(R.id.et_verifyuser)
    EditText etVerifyuser;
    /**
     * Lets only one SMS code request be pending: cleared when a request is sent and set back at
     * the start of getSMSVerifyResult, whatever the outcome.
     */
    private boolean isClickVerification = true;
    private AppUtils appUtils;
    private StatementDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Copied from the launching intent's "share" extra (false when absent) and forwarded to
     * WelcomeActivity.
     */
    private boolean share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // At exactly 11 characters focus jumps to the code field; otherwise the qingchushoujihao
        // icon is shown for non-empty text and hidden for empty text. At length 11 the icon is
        // left as it was, so typing from 10 to 11 digits keeps it visible.
        etVerifyuser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
        share = getIntent().getBooleanExtra("share", false);
        // Both fields get a numeric keyboard.
        etVerifyuser.setInputType(InputType.TYPE_CLASS_NUMBER);
        edLoginInputVerify.setInputType(InputType.TYPE_CLASS_NUMBER);
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力奔跑");
        setStatusBarFullTransparent();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        appUtils = new AppUtils(getBaseContext());
        presenter = new LoginPresenter(this);
        // 获取device_token
        String cookie_id = "app_base";
        // The "app_base" preferences file holds the token under "device_token"; it is read only
        // here, so a token stored later is not seen by this instance.
        SharedPreferences sharedPreferences = getSharedPreferences(cookie_id,
                MODE_PRIVATE);
        deviceToken = sharedPreferences.getString("device_token", "");
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_registered, R.id.btn_login_v, R.id.ll_weixin, R.id.tb_register_btn_getverify, R.id.qingchushoujihao, R.id.tv_protocol, R.id.tv_statement, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_registered:
                Intent intent1 = new Intent(LoginActivity.this, RegisterActivity.class);
                // Register screen is started with request code 2; onActivityResult only dismisses
                // the progress dialog, whatever the result.
                startActivityForResult(intent1, 2);
                break;
            case R.id.tv_statement:
                dialog = new StatementDialog(LoginActivity.this);
                dialog.show();
                break;
            case R.id.tv_protocol:
                startActivity(WebViewActivity.getParamIntent(this, "服务协议", "https://app.portal.example//static/protocol.html"));

                break;
            case R.id.tv_privacy:
                startActivity(WebViewActivity.getParamIntent(this, "隐私政策", "https://app.portal.example//static/privacy.html"));

                break;
            case R.id.btn_login_v://新的登录接口
                // Checks run in a fixed order and the first failure shows a toast and returns:
                // empty number, invalid number, no code requested, number changed since the
                // request, empty code, agreement unchecked. For example, requesting a code for one
                // number and then editing the field to another gives the number-changed toast even
                // when a code is entered.
                mobiel_v = etVerifyuser.getText().toString().trim();
                String verify = edLoginInputVerify.getText().toString().trim();
                if (mobiel_v == null || mobiel_v.isEmpty()) {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                }

                if (!AppUtils.isMobile(mobiel_v)) {
                    ToastUtil.show(this, "请输入正确的手机号");
                    return;
                }
                if (mobiel == null || mobiel.isEmpty()) {
                    ToastUtil.show(this, "请获取验证码");
                    return;
                }

                if (!mobiel_v.equals(mobiel)) {
                    ToastUtil.show(this, "手机号改变，请重新获取验证码");
                    return;
                }
                if (verify == null || verify.isEmpty()) {
                    ToastUtil.show(this, "请输入验证码");
                    return;
                }
                if (!cbProtocol.isChecked()) {
                    ToastUtil.show(this, "请阅读并同意服务协议、隐私政策和免责声明");
                    return;
                }
                presenter.sendVerifyLogin(mobiel_v, verify, deviceToken);
                break;
            case R.id.tb_register_btn_getverify://获取验证码
                // Stored before validation, so even a rejected number replaces the previous one,
                // and a later code login is compared against it.
                mobiel = etVerifyuser.getText().toString().trim();
                if (mobiel == null || mobiel.isEmpty()) {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                } else if (!AppUtils.isMobile(mobiel)) {
                    ToastUtil.show(this, "请输入正确的手机号");
                    return;
                } else if (!cbProtocol.isChecked()) {
                    ToastUtil.show(this, "请阅读并同意服务协议、隐私政策和免责声明");
                    return;
                }
                // Repeated taps while a request is pending are ignored without a message.
                if (isClickVerification) {
                    presenter.getSMSVerify(mobiel);
                    isClickVerification = false;
                }
                break;
            case R.id.qingchushoujihao:
                // Clearing both numbers forces a fresh code request before code login can pass the
                // mobiel check; emptying the field also makes the text watcher hide the icon.
                mobiel_v = mobiel = "";
                etVerifyuser.setText("");
                break;
            case R.id.ll_weixin:
                if (!cbProtocol.isChecked()) {
                    ToastUtil.show(this, "请阅读并同意服务协议、隐私政策和免责声明");
                    return;
                }
                //注册到微信
                WXLogin wxLogin = new WXLogin(this);
                IWXAPI iwxapi = wxLogin.regToWx();
                //拉取用户登录信息
                wxLogin.wx_impower(iwxapi);
                break;
        }
    }

    /**
     * 新的登陆接口
     *
     * @param isSuccess
     * @param msg
     * @param result
     */
    public void sendVerifyLoginResult(boolean isSuccess, String msg, String result) {
        // Result "1" opens WelcomeActivity and "0", missing or empty opens UserInfoActivity to
        // complete the profile. Any other value keeps this screen open but still starts
        // statistics. The progress dialog is dismissed only on failure.
        if (isSuccess) {
            if ("1".equals(result)) {
                Intent intent = new Intent(LoginActivity.this, WelcomeActivity.class);
                intent.putExtra("isFirst", false);
                intent.putExtra("share", share);
                startActivity(intent);
                finish();
            } else if (result == null || result.isEmpty() || result.equals("0")) {
                Intent intent = new Intent(LoginActivity.this, UserInfoActivity.class);
                intent.putExtra("isFirst", true);
                intent.putExtra("iswanshanshouji", -1);
                startActivity(intent);
                finish();
            }
            StatisticUtil.getInstance().start(this);
        } else {
            if (pressDialog != null) {
                pressDialog.dismiss();
            }
            ToastUtil.show(this, msg);
        }
    }

    /**
     * 跳过完善信息
     *
     * @param result
     * @param msg
     */
    public void skipUserInfoResult(boolean result, String msg) {
        // When result is false the request itself failed; otherwise msg is parsed as JSON whose
        // boolean "success" either finishes the screen or has its "message" toasted. A malformed
        // body or a missing key only prints the stack trace, so the user sees nothing.
        if (result) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.getBoolean("success")) {//跳过成功
                    finish();
                } else {//跳过失败
                    ToastUtil.show(this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {//网络访问失败
            ToastUtil.show(this, "网络连接失败，请稍后再试");
        }
    }

    /**
     * 获取验证码的回调
     *
     * @param result
     * @param msg
     */
    public void getSMSVerifyResult(boolean result, String msg) {
        // Reset first so the button accepts a new request even if parsing below throws.
        isClickVerification = true;
        if (result) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                boolean success = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                // Only on success does the countdown start and focus move to the code field; the
                // server's message is toasted in both cases.
                if (success) {
                    edLoginInputVerify.requestFocus();
                    tbRegisterBtnGetverify.timerStart();
                }
                ToastUtil.show(this, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this, getResources().getString(R.string.try_later));
        }
    }

    /**
     * 登录
     */
    private void Login(String username, String userpw) {
        // Reached only from the username/password route in onNewIntent; the progress dialog is
        // shown before the presenter call, and loginResult dismisses it.
        if (username != null && !username.isEmpty()) {
            if (userpw != null && !userpw.isEmpty()) {
                pressDialog.show();
                presenter.login(username, userpw, deviceToken);
            } else {
                ToastUtil.show(this, getString(R.string.input_user_pw));
            }
        } else {
            ToastUtil.show(this, getString(R.string.input_user_name));
        }
    }

    /**
     * A missing or empty isFirst and a missing mobile number are treated the same as isFirst "0":
     * the user is sent to complete the profile first.
     */
    public void loginResult(boolean isLogin, String msg, String isFirst, String mobile) {
        Intent intent2 = new Intent();
        if (isLogin) {
            // For example, isFirst "1" with a mobile of "  " still goes to UserInfoActivity,
            // because the trimmed mobile is empty.
            if (isFirst == null || isFirst.isEmpty() || isFirst.equals("0") || mobile == null || mobile.trim().equals("")) {
                intent2.setClass(LoginActivity.this, UserInfoActivity.class);
                intent2.putExtra("isFirst", true);
                intent2.putExtra("iswanshanshouji", -1);
            } else {
                intent2.putExtra("isFirst", false);
                intent2.putExtra("share", share);
                intent2.setClass(LoginActivity.this, WelcomeActivity.class);
            }

            startActivity(intent2);
            finish();
            StatisticUtil.getInstance().start(this);
        } else {
            ToastUtil.show(this, msg);
        }
        // Dismissed on both the success and the failure path.
        if (pressDialog != null) {
            pressDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // from selects the route: 2 carries "username" and "pw" for password login, 4 carries
        // "wxuser_info" for WeChat login; -1 (absent) and any other value do nothing.
        int from = intent.getIntExtra("from", -1);
        if (from != -1) {
            switch (from) {
                case 2:

                    String username = intent.getStringExtra("username");
                    String userpw = intent.getStringExtra("pw");
                    if (username != null && !username.isEmpty() && userpw != null && !userpw.isEmpty()) {
                        Login(username, userpw);
                    } else {
                        ToastUtil.show(this, "登录失败，请重新输入账号");
                    }

                    break;
                case 4:
                    String wxuser_info = intent.getStringExtra("wxuser_info");
                    Log.d("fnrfgfjrgrtg", "" + wxuser_info);
                    if (wxuser_info != null && !wxuser_info.isEmpty()) {
                        // A new local presenter shadows the field for the WeChat call; nothing is
                        // sent when the extra is null or empty.
                        LoginPresenter presenter = new LoginPresenter(this);
                        presenter.wxlogin(wxuser_info, deviceToken);

                    }
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity ends the progress indicator, whatever the request or result code.
        if (pressDialog != null) {
            pressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so no dialog outlives the activity's window.
        if (pressDialog != null) {
            pressDialog.dismiss();
        }
    }

}
