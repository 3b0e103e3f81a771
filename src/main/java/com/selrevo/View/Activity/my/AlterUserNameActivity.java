/*
 * Edits the user's nickname. Input is capped by MaxTextLengthFilter at 7, and a clear icon appears
 * while the field has text. Save accepts only non-empty names made entirely of characters in the
 * range U+4E00 to U+9FA5, then calls AlterUserNamePresenter.saveUserName. On a successful reply,
 * saveUserNameResult puts the name into the shared result Intent and posts an AlterUserNameEvent
 * on the default EventBus. It then writes the name to shared preferences and to the local database
 * through DBManager before finishing. The intent and showName fields carry state from the click to
 * that callback.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Event.AlterUserNameEvent;
import com.selrevo.Presenter.AlterUserNamePresenter;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.DBManager;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.LimitEditText;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterUserNameActivity extends BaseActivity {

    @BindView(R.id.ed_username)
    LimitEditText edUsername;
    @BindView(R.id.qingchunicheng)
    ImageView qingchunicheng;
    private AlterUserNamePresenter presenter;
    /**
     * This single Intent is reused for both the cancel result and the save result, so extras put
     * into it stay until the activity ends.
     */
    private Intent intent;
    /**
     * Set when save is clicked and read later in saveUserNameResult; it is not updated by typing
     * alone.
     */
    private String showName;

    @Override
    protected String getPageName() {
        return "修改名字";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alterusername;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        edUsername.setActivity(this);
        //限制输入长度
        edUsername.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 7)});


        edUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown whenever the field holds at least one character,
                // including text set by code.
                if (s.length()>0){
                    qingchunicheng.setVisibility(View.VISIBLE);
                }else {
                    qingchunicheng.setVisibility(View.GONE);
                }
            }
        });

        presenter = new AlterUserNamePresenter(this);
        // Created once here so that the back and save paths add extras to the same Intent.
        intent = new Intent();

    }


    @OnClick({R.id.tv_btn_save, R.id.ibtn_altername_back, R.id.ibtn_altername_back_1,R.id.qingchunicheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_save:
                //保存名字
                showName = edUsername.getText().toString().trim();

                if (showName != null && !showName.isEmpty()) {
                    // 截取汉字

                    String hanzi = showName;
                    // The pattern matches any character outside U+4E00 to U+9FA5. Removing those
                    // and comparing lengths finds any other character: "小明A" has length 3 but "小明"
                    // has length 2, so it is rejected. A space in the middle is rejected too.
                    String reg = "[^\u4e00-\u9fa5]";
                    hanzi = hanzi.replaceAll(reg, "");
                    // 含有非汉字字符时提示重新输入
                    if (showName.length() > hanzi.length()) {
                        ToastUtil.show(AlterUserNameActivity.this, "昵称只支持汉字,请重新输入");
                    } else {
                        // The trimmed showName is sent, so leading and trailing spaces never reach
                        // the server.
                        presenter.saveUserName(showName);
                    }
                } else {
                    ToastUtil.show(AlterUserNameActivity.this, "请输入名字");
                }
                break;
            case R.id.ibtn_altername_back:
            case R.id.ibtn_altername_back_1:
                // Both back buttons return tag false to mark that no change was saved.
                intent.putExtra("tag", false);
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.qingchunicheng:
                // Clearing the text triggers afterTextChanged, which hides this icon again.
                edUsername.setText("");
                break;
        }
    }


    /**
     * 保存修改昵称结果返回
     *
     * @param isConnent
     * @param response
     */
    public void saveUserNameResult(boolean isConnent, String response) {
        if (isConnent) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    //保存昵称成功
                    //更新本地
                    intent.putExtra("showName", showName);
                    intent.putExtra("tag", true);

                    AlterUserNameEvent messageEvent = new AlterUserNameEvent();
                    messageEvent.setUserName(showName);
                    // Posted on the default bus so that any subscribed screen can update the name
                    // it shows.
                    EventBus.getDefault().post(messageEvent);

                    LocalStore localStore = new LocalStore(AlterUserNameActivity.this);
                    SharedPreferences sharedPreferences = localStore.LocalShared();
                    SharedPreferences.Editor editor = localStore.LocalEditor();
                    // commit() writes synchronously before the user id is read from the same
                    // store.
                    editor.putString("RuserName", showName).commit();
                    // If no "userid" is stored, Constant.USER_DEFULT is used as the key for the
                    // database update.
                    String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                    DBManager dbManager = DBManager.getInstance(AlterUserNameActivity.this);
                    dbManager.alterShowName(userId, showName);

                    // The result code is RESULT_CANCELED on success as well, so callers tell the
                    // cases apart by the "tag" extra.
                    setResult(RESULT_CANCELED, intent);
                    finish();

                } else {
                    //保存昵称失败
                    ToastUtil.show(AlterUserNameActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //网络连接失败
            ToastUtil.show(AlterUserNameActivity.this, "网络连接失败，请稍后再试");
        }
    }
}
