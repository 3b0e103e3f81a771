/*
 * Lets the signed-in user set a remark for one friend, taking the friend from the intent extras
 * and the user from local preferences. Tapping complete posts the remark to the server, and only
 * when the reply parses with success true is the remark written into this user's matching
 * address-book row, after which the screen closes. An error or a false reply only logs or toasts,
 * so the screen stays open with the text still in it.
 */
package com.selrevo.IM;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.IM.Bean.RemarkBean;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.LimitEditText;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.litepal.LitePal;

/**
 * 设置备注
 */
public class SetRemarkActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.input_remark)
    LimitEditText inputRemark;
    private Unbinder bind;
    @BindView(R.id.clear_text)//清除输入文字
            ImageView clear;
    private SharedPreferences sharedPreferences;
    /**
     * Read once in init from preferences; falls back to Constant.USER_DEFULT, and the user name to
     * "0", when nothing is stored.
     */
    private String currentUserid;//用户id
    private String currentUserName;//用户名
    /**
     * TargetUserName picks the local row to update while TargetUserID is what gets sent to the
     * server; both stay null if the extras are missing.
     */
    private String TargetUserName;
    private String TargetUserID;

    @Override
    protected String getPageName() {
        return "设置备注";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);


        init();
        event();
    }

    private void event() {
        inputRemark.setActivity(this);
    }

    private void init() {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);//获取用户信息id
        currentUserName = sharedPreferences.getString("UserName", "0");//获取用户名
        Intent intent = getIntent();
        TargetUserName = intent.getStringExtra("TargetUserName");
        TargetUserID = intent.getStringExtra("TargetUserID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }


    @OnClick({R.id.clear_text, R.id.cancel, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel://取消
                finish();
                break;
            case R.id.clear_text://清除文字
                inputRemark.setText("");
                break;
            case R.id.complete://完成
                String remark = inputRemark.getText().toString();
                // Empty input is not rejected: it is sent as an empty remark, so completing with
                // the field blank clears the friend's remark on the server and in the local row.
                if (TextUtils.isEmpty(remark)) {
                    remark = "";
                }
                UpdataRemarks(currentUserid, currentUserName, TargetUserID, remark);

                break;
        }
    }


    /**
     * 更新备注信息
     */
    private void UpdataRemarks(String userId, String uname, String fuserId, String fnuname) {

        // Each argument is prefixed with an empty string, which turns it into text, so a null
        // value is posted as the four characters null.
        OkHttpUtils.post().url("https://app.im-service.example//imweb/updUnameNotes")
                .addParams("userId", "" + userId)
                .addParams("uname", "" + uname)
                .addParams("fuserId", "" + fuserId)
                .addParams("fnuname", "" + fnuname)
                .build().execute(new StringCallback() {
            // Failures such as no network are only logged; the user gets no toast and the local
            // row is left unchanged.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", "Exception: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("onResponse", "onResponse: " + response);

                Gson gson = new Gson();
                RemarkBean remarkBean = gson.fromJson(response, RemarkBean.class);
                // The local database is touched only after the server confirms, so the stored
                // remark never runs ahead of the server's.
                if (remarkBean.isSuccess()) {
                    ToastUtil.show(context, "修改成功");
                    remarkSaveLocalDB(fnuname);
                } else {
                    ToastUtil.show(context, "修改失败");
                }
            }
        });
    }

    /**
     * 备注本地保存
     *
     * @param fRemark 所存备注
     */
    private void remarkSaveLocalDB(String fRemark) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("friendUserRemarks", fRemark);
        // Rows are matched on friendUserName, taken from the TargetUserName extra, not on the
        // friend's id. This account's row with that name gets the remark, and count is 0 when none
        // matches.
        int count = LitePal.updateAll(DBAddressBook01.class, contentValues, "friendUserName =? and currentUserid =?", TargetUserName, currentUserid);
        Log.e("count", "count: " + count);//返回更新了几行

        // The only place the screen closes after completing, so leaving the screen this way
        // depends on a successful save reply.
        finish();

    }

}
