/*
 * Lets the user set a new password. Once both fields are filled and match, a
 * ResetPassWordPresenter sends the password with the token from the launching intent and reports
 * back through ResetPWResult. A successful reply opens the login screen; otherwise the server's
 * message, or a generic toast, is shown.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Presenter.ResetPassWordPresenter;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassWordActivity extends BaseActivity {
    @BindView(R.id.tv_reset_pw)
    TextView tvResetPw;
    @BindView(R.id.ed_resetpw_input_pw)
    EditText edResetpwInputPw;
    @BindView(R.id.ed_resetpw_input_pw_again)
    EditText edResetpwInputPwAgain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resetpassword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.ibtn_resetpw_back, R.id.btn_resetpw_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_resetpw_back:
                finish();
                break;
            case R.id.btn_resetpw_sumbit:
                // Both entries are trimmed before comparison, so surrounding spaces are ignored.
                // For example, " abc" and "abc" count as the same password.
                String pw = edResetpwInputPw.getText().toString().trim();
                String pwagain = edResetpwInputPwAgain.getText().toString().trim();
                if (pw == null || pw.isEmpty()) {
                    ToastUtil.show(this, "请输入密码");
                } else if (pwagain == null || pwagain.isEmpty()) {
                    ToastUtil.show(this, "请再次输入密码");
                } else {
                    if (!pw.equals(pwagain)) {
                        ToastUtil.show(this, "两次输入的密码不相同");
                    } else {
                        // A new presenter is built for each submit. getStringExtra returns null if
                        // the launching intent carried no token extra.
                        ResetPassWordPresenter presenter = new ResetPassWordPresenter(this);
                        presenter.ResetPW(getIntent().getStringExtra("token"), pwagain);
                    }
                }
                break;
        }
    }

    /**
     * 重置密码回调
     *
     * @param isConnent 是否联网成功
     * @param responce  网络请求返回的json
     */
    public void ResetPWResult(boolean isConnent, String responce) {
        // A false isConnent means the request itself failed, so only the network toast is shown.
        if (isConnent) {
            try {
                JSONObject jsonObject = new JSONObject(responce);
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    // Success starts LoginActivity without finishing this screen.
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    String message = jsonObject.getString("message");
                    ToastUtil.show(this, message);
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing "success" or "message" key is printed, and the user
                // sees a generic failure toast.
                e.printStackTrace();
                ToastUtil.show(this, "重置密码失败，请稍后再试");
            }

        } else {
            ToastUtil.show(this, "网络连接失败，请稍后再试");
        }
    }
}
