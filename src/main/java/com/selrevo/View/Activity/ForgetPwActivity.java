/*
 * Handles the first steps of password recovery. The user enters a mobile number, requests an SMS
 * code, enters the code and submits it, and on success is sent to ResetPassWordActivity with a
 * token. Requests go through ForgetPWPresenter, which reports back through getSMSVerifyResult and
 * sendVerifyResult. Submitting is allowed only when the field still holds the number the code was
 * requested for.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Presenter.ForgetPWPresenter;
import com.selrevo.R;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.TimerButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码界面
 */
public class ForgetPwActivity extends BaseActivity {

    @BindView(R.id.ed_findback_input_mobile)
    EditText edFindbackInputPwMobile;
    @BindView(R.id.btn_findback_verify)
    TimerButton btnFindbackVerify;
    @BindView(R.id.ed_findback_input_verify)
    EditText edFindbackInputVerify;
    @BindView(R.id.tv_findback_find)
    TextView tvFindbackFind;
    /**
     * Created on each code request, or on submit if it does not exist yet.
     */
    private ForgetPWPresenter forgetPWPresenter;
    /**
     * Holds the trimmed field text from the last tap on the code button, stored before validation;
     * submit compares the current field with it.
     */
    private String mobiel;
    private AppUtils appUtils;


    @Override
    public int getLayoutId() {
        return R.layout.activity_frogetpw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        appUtils = new AppUtils(getBaseContext());
        // Only the digits 0 to 9 are accepted, so typing "+86 138" keeps "86138".
        edFindbackInputPwMobile.setKeyListener(new NumberKeyListener() {
            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
                        '8', '9'};
            }

            @Override
            public int getInputType() {
                return Configuration.KEYBOARD_12KEY;
            }
        });
    }

    @OnClick({R.id.ibtn_findback_back, R.id.btn_findback_verify, R.id.btn_findback_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_findback_back:
                finish();
                break;
            case R.id.btn_findback_verify:
                // An empty field gets one prompt, and a number that AppUtils.isMobile rejects gets
                // another; only a valid number reaches the presenter.
                mobiel = edFindbackInputPwMobile.getText().toString().trim();

                if (mobiel != null && !TextUtils.isEmpty(mobiel)) {
                    if (AppUtils.isMobile(mobiel)) {
                        forgetPWPresenter = new ForgetPWPresenter(this);
                        forgetPWPresenter.getSMSVerify(this, mobiel);
                    } else {
                        ToastUtil.show(this, "请输入正确的手机号");
                    }
                } else {
                    ToastUtil.show(this, "请输入手机号");
                }
                break;
            case R.id.btn_findback_sumbit:
                String mobiel_v = edFindbackInputPwMobile.getText().toString().trim();
                String verify = edFindbackInputVerify.getText().toString().trim();
                // Checks run in this order: valid number, code already requested, number unchanged
                // since the request, and code non-empty. Each failure shows its own toast and
                // sends nothing.
                if (mobiel_v != null && !TextUtils.isEmpty(mobiel_v)) {
                    if (AppUtils.isMobile(mobiel_v)) {
                        if (mobiel != null && !TextUtils.isEmpty(mobiel)) {
                            if (mobiel_v.equals(mobiel)) {
                                if (verify != null && !TextUtils.isEmpty(verify)) {
                                    if (forgetPWPresenter == null) forgetPWPresenter = new ForgetPWPresenter(this);
                                    forgetPWPresenter.sendVerify(mobiel, verify);
                                } else {
                                    ToastUtil.show(this, "输入验证码后再提交");
                                }
                            } else {
                                ToastUtil.show(this, "手机号改变，请重新获取验证码");
                            }
                        } else {
                            ToastUtil.show(this, "请获取验证码后再提交");

                        }
                    } else {
                        ToastUtil.show(this, "请输入正确的手机号");
                    }
                } else {
                    ToastUtil.show(this, "请输入正确的手机号");
                }
                break;
        }
    }

    public void getSMSVerifyResult(String response) {
        try {
            JSONObject result = new JSONObject(response);
            boolean success = result.getBoolean("success");
            String message = result.getString("message");
            if (success) {
                // The countdown on the button starts only when the server reports success; the
                // server's message is shown either way, and unparsable replies are only logged.
                btnFindbackVerify.timerStart();
                ToastUtil.show(this, message);
            } else {
                ToastUtil.show(this, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isConnent false means no usable reply arrived, so only the network-failure toast is shown.
     */
    public void sendVerifyResult(boolean isConnent, String response) {
        if (isConnent) {
            try {
                JSONObject result = new JSONObject(response);
                boolean success = result.getBoolean("success");
                if (success) {
                    // entity is read as a string and parsed again, so the token is taken from the
                    // object it encodes and handed to ResetPassWordActivity.
                    String entity = result.getString("entity");
                    JSONObject jsonObject = new JSONObject(entity);
                    String token = jsonObject.getString("token");
                    if (token == null) token = "";
                    Intent intent = new Intent(this, ResetPassWordActivity.class);
                    intent.putExtra("token", token);
                    startActivity(intent);
                } else {
                    ToastUtil.show(this, result.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            ToastUtil.show(this, "网络连接失败请稍后再试");
        }

    }
}
