/*
 * Lets the signed-in user ask the server to befriend another user and acts on the server's reply.
 * The current user's identity comes from shared preferences and the target comes from the
 * launching intent, both read in init before any click. Tapping send posts both ids to the server,
 * and parsingData reads the JSON reply's state codes. Depending on them it sends an IM private
 * message with a JSON extra, also stores the contact locally and marks requests accepted, or only
 * warns of a repeat. A successful send closes the page.
 */
package com.selrevo.IM;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Data.DBdata.DBFriendRequestTable01;
import com.selrevo.Entity.UserInfoEntity;
import com.selrevo.IM.Bean.AddFriendBean;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashMap;

import okhttp3.Call;

import org.litepal.LitePal;

public class FriendApplyActivity extends BaseActivity {
    private Unbinder bind;
    private SharedPreferences sharedPreferences;
    private String currentUserid;
    private String currentUserMobile;
    private String targetUserID;
    private String targetUserName;
    private String ruserId;
    private String ruserHead;
    private String showname;
    private String fridendusername;
    private boolean isFriend = false;
    /**
     * Target profile from the serializable "UserInfo" extra; FriendRelationRequest and
     * addLoaclAddRessBook call its getters directly, so the launching intent must supply it.
     */
    private UserInfoEntity.EntityBean.UserBean userInfo;
    private String userName;

    @Override
    protected String getPageName() {
        return "申请添加好友";
    }

    @Override
    public int getLayoutId() {
        return R.layout.friend_apply_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate; init reads only preferences and intent extras and
        // touches no bound view.
        bind = ButterKnife.bind(this);
        init();
    }

    private void init() {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        currentUserMobile = sharedPreferences.getString("Mobile", "0");
        // Missing keys fall back to fixed defaults ("0", or the key name itself), so later steps
        // get a non-null string rather than null.
        ruserId = sharedPreferences.getString("RuserId", "RuserId");
        showname = sharedPreferences.getString("RuserName", "RuserName");
        ruserHead = sharedPreferences.getString("RuserHead", "RuserHead");
        userName = sharedPreferences.getString("UserName","0");
        Intent intent = getIntent();
        targetUserName = intent.getStringExtra("TargetUserName");
        targetUserID = intent.getStringExtra("TargetUserID");
        userInfo = (UserInfoEntity.EntityBean.UserBean) intent.getSerializableExtra("UserInfo");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate so they are not used after the activity
        // is gone.
        bind.unbind();
    }

    @OnClick({R.id.iv_back, R.id.sendApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendApply:
                AddAddress(currentUserid, targetUserID);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.sendApply)
    Button sendApply;

    /**
     * 添加好友,验证入口
     */
    private void AddAddress(String sendquestionid, final String invitedid) {


        // A null or empty id on either side skips the request and only shows a toast.
        if (!TextUtils.isEmpty(sendquestionid) && !TextUtils.isEmpty(invitedid)) {


            //上传到后台去验证

            OkHttpUtils.post()
                    .url("https://app.example//webapp/friendinvit?")
                    .addParams("sendquestionid", sendquestionid)
                    .addParams("invitedid", invitedid)
                    .build()
                    .execute(new StringCallback() {


                        @Override
                        public void onError(Call call, Exception e, int id) {


                            // A network failure is only logged, so the user gets no message and
                            // the page stays open.
                            Log.e("TAG", "搜索页面联网失败==" + e);

                        }

                        @Override
                        public void onResponse(String response, int id) {

                            //返回的数据,需要解析

                            Log.e("TAG", "这个是搜索的数据=" + response);

                            parsingData(response);
                        }
                    });

        } else {

            ToastUtil.show(context, "参数异常");
        }
    }


    /**
     * 解析数据
     */
    private void parsingData(String response) {
        Gson gson = new Gson();

        // getEntity and getDBentity are read without checks, so the reply is expected to contain
        // both objects.
        AddFriendBean addFriendBean = gson.fromJson(response, AddFriendBean.class);

        //获取申请状态
        int askstate = addFriendBean.getEntity().getAskstate();
        //获取friendshipstate状态,1是好友
        int friendshipstate = addFriendBean.getEntity().getDBentity().getFriendshipstate();
        //获取申请好友的username

        fridendusername = addFriendBean.getEntity().getDBentity().getUusername();

        // Branch order matters: askstate 0 sends a request even if friendshipstate is 1. A reply
        // with askstate 1 and friendshipstate 0 matches no branch, so nothing happens.
        if (askstate == 0) {
            //0状态需要发送消息给对方

            FriendRelationRequest(gson, "1", "申请成为好友");

            // Shown as soon as the send is started, before its success or failure is known.
            ToastUtil.show(context, "添加请求,已发送");

        } else if (askstate == 3 || friendshipstate == 1) {
            //已成为好友:通知对方,保存到本地通讯录,并标记好友请求为已接受

            FriendRelationRequest(gson, "2", "已添加好友,可以开始聊天了");

            // The contact is stored right after the notice send starts, whether or not that
            // message is later delivered.
            addLoaclAddRessBook();

            ContentValues values = new ContentValues();

            values.put("accept", 1);

            // Marks this account's stored request rows from this user name as accepted, so the
            // request list no longer shows them as pending.
            LitePal.updateAll(DBFriendRequestTable01.class, values, "RequestUserName =? and currentUserid =?", targetUserName, currentUserid);

        } else if (askstate == 2) {
            ToastUtil.show(context, "您已经申请过该好友,请不要重复发送");
        }


    }


    /**
     * 发送添加好友请求
     */

    private void FriendRelationRequest(Gson gson, String addstate, String textContent) {
        //创建文本消息,内容为textContent

        TextMessage contentmsg = TextMessage.obtain(textContent);

        //消息附带当前用户的id,昵称和头像

        contentmsg.setUserInfo(new UserInfo(currentUserid, showname, Uri.parse(ruserHead)));

        //将发出请求信息,一起发出去

        HashMap<String, String> maps = new HashMap<>();

        //orderid固定为0,addstate,发送者与接收者的相关信息

        maps.put("orderid", "0");
        // "1" marks a new friend request and "2" tells the other side the friendship is in place;
        // the receiver tells the two apart by this field.
        maps.put("addstate", addstate);
        maps.put("sendusername", userName);
        maps.put("sendusernickname", showname);
        maps.put("receiveusernickname", userInfo.getShowName());
        maps.put("sendusermobile", currentUserMobile);
        maps.put("senduserid", currentUserid);

        //申请附言
        String ss = editText == null || TextUtils.isEmpty(editText.getText().toString()) ? "" : editText.getText().toString();
        maps.put("applyText", ss);

        // The map becomes the message extra as a flat JSON object of string fields.
        String extrajson = gson.toJson(maps);

        contentmsg.setExtra(extrajson);

        // The conversation is addressed by targetUserName, not targetUserID; both push fields are
        // null.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetUserName, contentmsg, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

                //消息保存到数据库

                Log.i("Message", "onAttached: " + message);

            }

            @Override
            public void onSuccess(Message message) {

                //发送成功,关闭页面

                Log.i("Message", "onAttached: " + message);

                // The page closes only on success; on error it stays open and the failure is only
                // logged.
                finish();

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                //发送失败

                Log.i("Message", "onAttached: " + errorCode);
            }
        });
    }

    /**
     * 到此处,说明两人已经是好朋友了,添加到本地的通讯录
     */
    private void addLoaclAddRessBook() {

        DBAddressBook01 af = new DBAddressBook01();

        af.setCurrentUserid(currentUserid);
        af.setFriendUserid(targetUserID);
        af.setFriendUserName(targetUserName);
        af.setFriendUserNickName(userInfo.getShowName());
        // Remarks start empty so the contact has no note until one is set elsewhere.
        af.setFriendUserRemarks("");
        af.setMobile(userInfo.getMobile());
        af.setFriendshipstate(1);
        // Nickname, mobile and picture come from the passed userInfo, not from the server reply.
        af.setFriendUserPic(userInfo.getPicImg());

        // Keyed on friendUserName and currentUserid: an existing contact with this name for this
        // account is updated in place instead of being added twice.
        af.saveOrUpdate("friendUserName =? and currentUserid =?", targetUserName, currentUserid);

    }

}
