/*
 * Renames a group chat by reusing the remark layout: it retitles it, pre-fills the current name
 * from the extras and shows the slogan line. Complete rejects an empty name with a toast,
 * otherwise posts the group id and new name; on a success reply it rewrites the name in every
 * local conversation row for that group, returns the name to the caller and closes. Errors and
 * false replies leave the screen open.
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
import com.selrevo.Data.DBdata.DBConversationBean15;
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
 * 修改群昵称
 */
public class UpdataGroupNameActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.input_remark)
    LimitEditText inputRemark;
    @BindView(R.id.clear_text)//清除输入文字
    ImageView clear;
    @BindView(R.id.slogan)
    TextView slogan;
    private Unbinder bind;

    private SharedPreferences sharedPreferences;
    private String currentUserid;//用户id
    private String currentUserName;//用户名
    private String TargetUserName;
    private String TargetUserID;

    /**
     * Taken from the targetId extra; it is both the gid sent to the server and the key for the
     * local update.
     */
    private String targetId;//组id
    private String groupName;//组名称

    private String type;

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
        targetId = intent.getStringExtra("targetId");
        groupName = intent.getStringExtra("groupName");

        // The layout is shared with the remark screen, so title, hint, starting text and slogan
        // visibility are all set in code here rather than in the layout.
        title.setText("修改群昵称");
        inputRemark.setHint("群昵称(15个字以内)");
        inputRemark.setText(groupName);
        slogan.setVisibility(View.VISIBLE);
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
                String newgroupName = inputRemark.getText().toString();
                // Unlike the remark screen, a blank name is refused before any request is made.
                if (TextUtils.isEmpty(newgroupName)) {
                    ToastUtil.show(context, "请输入群昵称");
                } else {
                    UpdataGroupName(targetId, newgroupName);
                }
                break;
        }
    }


    /**
     * 修改群名称
     */
    private void UpdataGroupName(String GroupID, String newGroupname) {

        // The "" + prefix turns a null id into the text null, so a missing targetId extra is still
        // posted.
        OkHttpUtils.post().url("https://app.im-service.example//imweb/updateGroupchatsNameByRongGroupid")
                .addParams("gid", "" + GroupID)
                .addParams("groupname", "" + newGroupname)
                .build().execute(new StringCallback() {
            // Network failures are only logged, with no toast to the user and no change to local
            // data.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", "Exception: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("onResponse", "onResponse: " + response);

                Gson gson = new Gson();
                RemarkBean remarkBean = gson.fromJson(response, RemarkBean.class);
                // Only a success reply leads on to the local write, the returned result and
                // finish.
                if (remarkBean.isSuccess()) {
                    ToastUtil.show(context, "修改成功");
                    GroupNameSaveLocalDB(newGroupname);
                } else {
                    ToastUtil.show(context, "修改失败");
                }
            }
        });
    }

    /**
     * 群名称本地保存
     *
     * @param newGroupname 群名称
     */
    private void GroupNameSaveLocalDB(String newGroupname) {
        ContentValues contentValues = new ContentValues();
        // The new name goes into senderUserName of the conversation rows; rows are matched on
        // targetId alone, with no user filter like the remark screen's, so every row with that
        // targetId changes and count is 0 when none match.
        contentValues.put("senderUserName", newGroupname);
        int count = LitePal.updateAll(DBConversationBean15.class, contentValues, "targetId =?", targetId);
        Log.e("count", "count: " + count);//返回更新了几行
        //参数1  是要更新数据表对应的模型  参数2 是更新的值
        //参数三和四 是约束条件，比如只更新那一行数据

        Intent intent = new Intent();
        // A caller that started this screen for a result can read the new name under the key
        // GroupName; setResult comes before finish so the result reaches it.
        intent.putExtra("GroupName", newGroupname);
        setResult(RESULT_OK, intent);
        finish();
    }
}
