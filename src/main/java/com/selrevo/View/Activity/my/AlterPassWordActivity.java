/*
 * Lets the user change their password. The submit click checks that the old, new and repeated
 * passwords are filled in, then passes all three to AlterPassWordPresenter.ResetPW. ResetPWResult
 * takes a connectivity flag and the reply text. On success it closes the screen; otherwise it
 * shows the server's message or a network error.
 */
package com.selrevo.View.Activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Presenter.AlterPassWordPresenter;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterPassWordActivity extends BaseActivity {


    @BindView(R.id.ed_resetpw_input_pw_old)
    EditText edResetpwInputPwOld;
    @BindView(R.id.ed_resetpw_input_pw)
    EditText edResetpwInputPw;
    @BindView(R.id.ed_resetpw_input_pw_again)
    EditText edResetpwInputPwAgain;
    AlterPassWordPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alterpassword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The presenter is created here and receives this activity.
        presenter = new AlterPassWordPresenter(this);

    }


    @OnClick({R.id.ibtn_resetpw_back, R.id.btn_resetpw_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_resetpw_back:
                finish();
                break;
            case R.id.btn_resetpw_sumbit:
                // Each value is trimmed, so a field holding only spaces counts as empty.
                String oldpw = edResetpwInputPwOld.getText().toString().trim();
                String newpw = edResetpwInputPw.getText().toString().trim();
                String newpwagain = edResetpwInputPwAgain.getText().toString().trim();
                // The checks run old, then new, then repeat, so only the first empty field is
                // reported: with all three blank, the user sees the old-password prompt. This
                // handler does not compare the new and repeated values; both go to the presenter.
                if (oldpw != null && !oldpw.isEmpty()) {
                    if (newpw != null && !newpw.isEmpty()) {
                        if (newpwagain != null && !newpwagain.isEmpty()) {
                            presenter.ResetPW(oldpw, newpw, newpwagain);
                        } else {
                            ToastUtil.show(AlterPassWordActivity.this, "请再次输入新密码");
                        }
                    } else {
                        ToastUtil.show(AlterPassWordActivity.this, "请输入新密码");
                    }

                } else {
                    ToastUtil.show(AlterPassWordActivity.this, "请输入旧密码");

                }
                break;
        }
    }


    /**
     * 更新密码回调结果
     *
     * @param isConnent    判断是否联网成功
     * @param response     返回数据
     */
    public void ResetPWResult(boolean isConnent, String response) {

        // When isConnent is false the response is not read at all.
        if (isConnent) {
            //修改密码执行

            try {
                // A reply that is not JSON, or that lacks "success" or "message", is caught and
                // logged, and the user sees nothing.
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    //修改密码成功
                    finish();
                    // finish() only schedules the close, so the toast placed after it still shows
                    // the server's message.
                    ToastUtil.show(AlterPassWordActivity.this, jsonObject.getString("message"));
                } else {
                    //修改密码失败
                    ToastUtil.show(AlterPassWordActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //网络连接失败
            ToastUtil.show(AlterPassWordActivity.this, "网络连接失败，请稍后再试");
        }
    }
}
