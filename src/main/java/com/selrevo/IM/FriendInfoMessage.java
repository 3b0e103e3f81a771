/*
 * Shows another user's profile and lets the signed-in user open a chat, edit a remark, or send or
 * accept a friend request. onCreate binds the views and registers with EventBus. It then reads the
 * account from shared preferences and the target user from Intent extras, and starts two server
 * lookups of the target: one by user name and one by id. onResume redraws the page from the local
 * LitePal address book. Each lookup that succeeds rewrites the address-book row, the header views
 * and the target name, id and mobile, so later clicks use the server values.
 */
package com.selrevo.IM;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Data.DBdata.DBFriendRequestTable01;
import com.selrevo.Entity.UserInfoEntity;
import com.selrevo.Entity.UserInfoEntity_IM;
import com.selrevo.IM.Bean.AddFriendBean;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.ChatActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;
import org.litepal.LitePal;

/*
 * 如果是好友关系弹窗,就显示好友关系的消息
 * 如果不是好友关系,就显示一般的关系的消息
 * */
public class FriendInfoMessage extends BaseActivity {

    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    private SharedPreferences sharedPreferences;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.showName)
    TextView showNameTextViev;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.horse_id)
    TextView horseId;
    @BindView(R.id.Remark)
    RelativeLayout Remark;
    @BindView(R.id.sendMessage)
    TextView sendMessage;
    @BindView(R.id.add_address)
    TextView addAddress;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.appleText)
    TextView appleText;
    @BindView(R.id.appleLL)
    LinearLayout appleLL;

    private String currentUserid;
    private String targetUserid;
    private String userName;
    private String targetUserName;
    private String headPic;
    private String nickNameStr;
    private String hisNote;
    /**
     * Row found by VerifyIsFriend for the target; it is read only while isFriend is true.
     */
    private DBAddressBook01 targetdbAddressBook;
    /**
     * Recomputed on every resume; UpdataDBAddressBook checks it so that a friend's remark shown as
     * the name is not overwritten by the server show name.
     */
    private boolean isFriend=false;
    private Unbinder bind;
    /**
     * Stays null until one of the two lookups succeeds; until then the add button does nothing
     * when isApple is false.
     */
    private UserInfoEntity.EntityBean.UserBean userInfo;
    private String fridendusername;
    private String currentUserMobile;
    private String ruserId;
    private String showname;
    private String ruserHead;
    private String appleTextStr;
    /**
     * True when the appleText extra is non-empty; this switches the add button from opening the
     * apply screen to inviting directly.
     */
    private boolean isApple;
    private String searchText;
    private String mobile;

    @Override
    protected String getPageName() {
        return "好友信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.friend_info_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);
        EventBus.getDefault().register(this);

            // init must run first because it fills targetUserName and targetUserid from the
            // Intent, and the lookups need them; it also needs the views that ButterKnife.bind
            // just set.
            init();
            getUserInfo_userName(targetUserName);
            getUserInfo_userId(targetUserid);

    }

    /*
     * 初始化数据
     *
     * */
    private void init() {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        currentUserMobile = sharedPreferences.getString("Mobile", "0");
        // Each missing key falls back to a literal default rather than null, so the Rong user info
        // built in FriendRelationRequest always has non-null fields.
        ruserId = sharedPreferences.getString("RuserId", "RuserId");
        showname = sharedPreferences.getString("RuserName", "RuserName");
        ruserHead = sharedPreferences.getString("RuserHead", "RuserHead");
        userName = sharedPreferences.getString("UserName", "0");
        Intent intent = getIntent();
        headPic = intent.getStringExtra("headPic");
        nickNameStr = intent.getStringExtra("nickName");
        hisNote = intent.getStringExtra("hisNote");
        targetUserName = intent.getStringExtra("userName");
        targetUserid = intent.getStringExtra("userid");
        searchText = intent.getStringExtra("searchText");
        appleTextStr = intent.getStringExtra("appleText");

        // The apply panel is shown only when the appleText extra is non-empty; that same case sets
        // isApple.
        if (!TextUtils.isEmpty(appleTextStr)) {
            appleLL.setVisibility(View.VISIBLE);
            appleText.setText(appleTextStr);
            isApple = true;
        } else {
            appleLL.setVisibility(View.GONE);
        }
        modularTitle.setText("好友信息");
    }

    private void initLoaclDBData() {
        nickName.setText("昵称：" + nickNameStr);
        horseId.setText("小马号：" + targetUserName);
        // Rechecked on each resume so that a remark saved in SetRemarkActivity, or a friendship
        // added elsewhere, shows when the user returns.
        isFriend = VerifyIsFriend();
        if (isFriend) {
            String friendUserRemarks = targetdbAddressBook.getFriendUserRemarks();
            // An empty or null remark falls back to the nickname from the Intent.
            if (TextUtils.isEmpty(friendUserRemarks)){
                showNameTextViev.setText(nickNameStr);
            }else {
                showNameTextViev.setText(friendUserRemarks);
            }
            sendMessage.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.GONE);
            nickName.setVisibility(View.VISIBLE);
        } else {
            nickName.setVisibility(View.INVISIBLE);
            addAddress.setVisibility(View.VISIBLE);
            sendMessage.setVisibility(View.GONE);
            showNameTextViev.setText(nickNameStr);
        }
        // Viewing one's own profile hides the add, chat and remark actions; userName defaults to
        // "0" when no account name is stored.
        if (userName.equals(targetUserName)) {
            addAddress.setVisibility(View.GONE);
            sendMessage.setVisibility(View.GONE);
            Remark.setVisibility(View.GONE);
        }

        // No picture shows the bundled round logo, a value containing "http" is loaded as is, and
        // any other value is treated as a path relative to the server base. For example "a/b.png"
        // becomes the base URL plus "a/b.png".
        if (TextUtils.isEmpty(headPic)) {
            MyGlideImageLoader.getInstance().displayImage(( R.mipmap.icon_logo_round), headImg);
        } else if (headPic.contains("http")) {
            MyGlideImageLoader.getInstance().displayImage(headPic, headImg);
        } else {
            MyGlideImageLoader.getInstance().displayImage(  "https://app.example/" +headPic, headImg);
        }
    }

    /*
     * 判断该好友是不是我的好友
     * */

    private boolean VerifyIsFriend() {
        // Loads every address-book row of the current account and compares friendUserName in Java.
        // Rows with an empty name are skipped, and the first match wins and is kept in
        // targetdbAddressBook.
        List<DBAddressBook01> dbAddressBookList = LitePal.where("currentUserid =?", currentUserid).find(DBAddressBook01.class);
        for (DBAddressBook01 db : dbAddressBookList) {
            if (!TextUtils.isEmpty(db.getFriendUserName()) && db.getFriendUserName().equals(targetUserName)) {
                targetdbAddressBook = db;
                return true;
            }
        }
        return false;
    }

    /*
     * 每次回到界面都根据本地数据库刷新页面
     * */
    @Override
    protected void onResume() {
        super.onResume();
        initLoaclDBData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        bind.unbind();
    }

    @OnClick({R.id.ivBack, R.id.sendMessage, R.id.add_address, R.id.Remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.Remark:
                //修改备注
                Intent intent = new Intent(context, SetRemarkActivity.class);
                intent.putExtra("TargetUserName", targetUserName);
                intent.putExtra("TargetUserID", targetUserid);
                startActivity(intent);
                break;
            case R.id.sendMessage:
                //发送消息
                JumpChatAct();
                break;
            case R.id.add_address:
                // In the apply case, where another user asked first, tapping add sends the
                // invitation straight to the server; otherwise the user goes to
                // FriendApplyActivity, which receives the loaded profile.
                if (isApple){
                    AddAddress(currentUserid,targetUserid);
                }else {
                    if (userInfo != null) {
                        Intent intentFA = new Intent(context, FriendApplyActivity.class);
                        intentFA.putExtra("TargetUserName", targetUserName);
                        intentFA.putExtra("TargetUserID", targetUserid);
                        intentFA.putExtra("UserInfo", userInfo);
                        startActivity(intentFA);
                    }
                }

                break;
        }
    }

    private void JumpChatAct() {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("type", Conversation.ConversationType.PRIVATE.ordinal());
        intent.putExtra("state", nickNameStr);
        // The chat title is whatever name is currently displayed: the remark, the nickname or the
        // server show name.
        intent.putExtra("targetName", showNameTextViev.getText().toString());
        intent.putExtra("state", showNameTextViev.getText().toString());
        // The conversation target is the user name, not the numeric id, which matches the Rong
        // target used in FriendRelationRequest.
        intent.putExtra("targetId", targetUserName);
        intent.putExtra("targetUserID", targetUserid);
        context.startActivity(intent);
    }

    /*
     * 根据用户名查询好友信息
     * */
    private void getUserInfo_userName(String userName) {
        String url = URLConstant.getUserInfo_fromUserName(userName);
        OkHttpUtils.get().
                url(url)
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("YSXM-[UserInfoModel]连接服务器", "失败");
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The entity is parsed only when "success" is true; a missing key or
                            // malformed body throws and is only printed.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                UserInfoEntity_IM userInfoEntity_im = gson.fromJson(response, UserInfoEntity_IM.class);
                                userInfo = userInfoEntity_im.getEntity();
                                UpdataDBAddressBook(userInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /*
     * 根据用户ID查询好友信息
     * */
    private void getUserInfo_userId(String userId) {
        String url = URLConstant.getUserInfo(userId);
        OkHttpUtils.get().
                url(url)
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("YSXM-[UserInfoModel]连接服务器", "失败");
                        Log.e("WelComeActivity", "888888");
                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // In this response the user object sits under entity.user, so it
                                // is pulled out as a string before Gson maps it.
                                String entity = jsonObject.getString("entity");
                                String user = new JSONObject(entity).getString("user");
                                Gson gson = new Gson();
                                userInfo = gson.fromJson(user, UserInfoEntity.EntityBean.UserBean.class);
                                UpdataDBAddressBook(userInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 更新本地通讯录
     * */
    private void UpdataDBAddressBook(UserInfoEntity.EntityBean.UserBean user) {
        ContentValues values = new ContentValues();
        values.put("friendUserNickName", user.getShowName());
        // Unlike initLoaclDBData, the server base is always prepended here, because the server
        // picture is a relative path.
        values.put("friendUserPic", "https://app.example/" +  user.getPicImg());

        // The update matches rows by friendUserName across all accounts on the device, not only
        // the current one.
        LitePal.updateAll(DBAddressBook01.class, values, "friendUserName =?", user.getUserName());
        MyGlideImageLoader.getInstance().displayImage(  "https://app.example/" + user.getPicImg(), headImg);
        if (!isFriend){
            showNameTextViev.setText(user.getShowName());
        }
        phoneNum.setText(user.getMobile());

        nickName.setText("昵称：" + user.getShowName());
        horseId.setText("小马号：" + user.getUserName());
        // These overwrite the Intent values, so later invitations, remarks and chats use the
        // server's name and id.
        targetUserName=user.getUserName();
        // Concatenating with an empty string turns the returned id into text.
        targetUserid= ""+user.getUserId();
        mobile=user.getMobile();
    }



    /*
     *搜索结果关系验证，
     *关系验证成功发送文本信息
     * */
    private void AddAddress(String sendquestionid, String invitedid) {
        // If either id is empty, the user gets a toast and no request is sent.
        if (TextUtils.isEmpty(sendquestionid) || TextUtils.isEmpty(invitedid)) {
            ToastUtil.show(context, "参数异常");
            return;
        }
        OkHttpUtils.post()
                .url("https://app.example//webapp/friendinvit?")
                .addParams("sendquestionid", sendquestionid)
                .addParams("invitedid", invitedid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "这个是搜索的数据=" + response);
                        // Exceptions from parsing the reply, including a reply without an entity,
                        // are caught here and only printed.
                        try {
                            parsingData(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The branches are tested in order and the first match wins. askstate 0 only shows a toast.
     * askstate 1 sends an addstate "1" message. askstate 2 sends the same message again and warns
     * about a repeat request. askstate 3 or friendshipstate 1 makes the two users friends.
     */
    private void parsingData(String json) {
        Gson gson = new Gson();
        AddFriendBean addFriendBean = gson.fromJson(json, AddFriendBean.class);
        int askstate = addFriendBean.getEntity().getAskstate();
        // This reads the nested entity before any branch runs, so a reply without it throws and is
        // handled by the caller's catch.
        int friendshipstate = addFriendBean.getEntity().getDBentity().getFriendshipstate();
        fridendusername = addFriendBean.getEntity().getDBentity().getUusername();
        if (askstate == 0) {
            ToastUtil.show(context, "添加请求,已发送");
        } else if (askstate == 1) {
            //                    申请成为好友
            FriendRelationRequest(gson, "1",  "申请成为好友");
            ToastUtil.show(context,  "添加请求,已发送");
        } else if (askstate == 2) {
            FriendRelationRequest(gson, "1",  "申请成为好友");
            ToastUtil.show(context, "您已经申请过该好友,请不要重复发送");

        } else if (askstate == 3 || friendshipstate == 1) {
            //                    直接成为好友
            FriendRelationRequest(gson, "2",  "已添加好友,可以开始聊天了");
            addLoaclAddRessBook();
            //对方的状态需要更新
            ContentValues values = new ContentValues();
            // Marks the request this target sent to the current account as accepted, so the
            // request list stops offering it.
            values.put("accept", Integer.valueOf(1));
            LitePal.updateAll(DBFriendRequestTable01.class, values, "RequestUserName =? and currentUserid =?", targetUserName, currentUserid);
            // The buttons are switched here because isFriend is not recomputed until the next
            // resume.
            addAddress.setVisibility(View.GONE);
            sendMessage.setVisibility(View.VISIBLE);

        }
    }

    /*
     * 发送文本消息以声明关系
     * */
    private void FriendRelationRequest(Gson gson, String addstate, String textContent) {
        TextMessage textMessage = TextMessage.obtain(textContent);
        // The sender info attached to the message comes from the cached Rong profile fields read
        // in init.
        textMessage.setUserInfo(new UserInfo(currentUserid, showname, Uri.parse(ruserHead)));
        HashMap<String, String> params = new HashMap<String, String>();
        // orderid is always "0"; addstate is "1" for a request and "2" for a confirmed friendship.
        params.put("orderid", 0 + "");
        params.put("addstate", addstate);
        params.put("sendusername", userName);//申请人用户名 userName
        //接口1 申请人
        params.put("sendusernickname", showname);//接口1好友网络昵称 showname
        //接口2 需要我同意别人添加为好友的接收方
        params.put("receiveusernickname", nickNameStr);//接口2好友网络昵称 nickNameStr
        params.put("sendusermobile", currentUserMobile);//申请方电话号
        params.put("senduserid", currentUserid);
        // Gson turns the map into a JSON object stored as the message extra; onEvent reads
        // addstate back from such an extra.
        String extrajson = gson.toJson(params);
        textMessage.setExtra(extrajson);

        // The message is sent to the target's user name as a private conversation; the callbacks
        // only log the outcome.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetUserName, textMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.i("Message", "onAttached: " + message);
            }

            @Override
            public void onSuccess(Message message) {
                Log.i("Message", "onAttached: " + message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.i("Message", "onAttached: " + errorCode);
            }
        });
    }

    private void addLoaclAddRessBook() {
        DBAddressBook01 dbAddressBook01 = new DBAddressBook01();
        dbAddressBook01.setCurrentUserid(currentUserid);
        dbAddressBook01.setFriendUserid(targetUserid);
        dbAddressBook01.setFriendUserName(targetUserName);
        dbAddressBook01.setFriendUserNickName(nickNameStr);
        dbAddressBook01.setFriendUserRemarks("");
        dbAddressBook01.setMobile(mobile);
        dbAddressBook01.setFriendshipstate(1);
        dbAddressBook01.setFriendUserPic(headPic);
        // Updates this account's row with this friendUserName or inserts one if none exists. The
        // empty remark makes initLoaclDBData fall back to the nickname.
        dbAddressBook01.saveOrUpdate("friendUserName =? and currentUserid =?", targetUserName, currentUserid);

    }


    /*
     * 监听消息 用来处理关系变更的消息
     * */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message message) {
        // Only plain text messages are inspected; an extra that is missing, is not JSON or lacks
        // addstate throws and is printed.
        if (message.getObjectName().equals("RC:TxtMsg")) {
            TextMessage textMessage = (TextMessage) message.getContent();
            try {
                String extra = textMessage.getExtra();
                JSONObject jsonObject = new JSONObject(extra);
                String addstate = jsonObject.getString("addstate");
                // A confirmed friendship from the other side triggers a redraw, which now finds
                // the address-book row.
                if (addstate.equals("2")) {
                    initLoaclDBData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
