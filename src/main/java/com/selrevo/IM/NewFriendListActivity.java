/*
 * Shows the current user's stored friend requests in a list, deletes any request whose requester
 * is the user themself, marks every request as read, and lets the user accept a request. An accept
 * tap takes one of two paths: a short all-digit requester id goes straight to the accept request,
 * and any other id is first resolved to a user id by a lookup request. On a successful accept
 * reply the activity writes the friend into the local address book, sends a text message through
 * RongIMClient, and saves a conversation row once the message is attached. If the server then
 * reports friendship state 1, the request is stored as accepted and the friend's info page
 * replaces this screen. The click handler and the network callbacks share the in-memory accept
 * flag of the tapped row to block repeat taps.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Data.DBdata.DBFriendRequestTable01;
import com.selrevo.IM.Bean.AccpetFriendBean;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class NewFriendListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.new_friendRv)
    RecyclerView newFriendRv;
    private Rvadapter rvadapter;
    private Unbinder bind;
    /**
     * The user fields are read from shared preferences in onCreate and default to "0" when absent;
     * currentUserid also scopes every database query and save in this class.
     */
    private String currentUserid;
    private String currentUserName;
    private String currentUserMobile;
    /**
     * showname and ruserHead become the sender name and avatar attached to the outgoing friend
     * message.
     */
    private String showname;
    private SharedPreferences sharedPreferences;
    private String ruserHead;

    @Override
    protected String getPageName() {
        return "新朋友";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newfriendlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentUserid = sharedPreferences.getString("userid", "0");
        currentUserName = sharedPreferences.getString("UserName", "0");
        currentUserMobile = sharedPreferences.getString("Mobile", "0");
        showname = sharedPreferences.getString("RuserName", "RuserName");
        ruserHead = sharedPreferences.getString("RuserHead", "RuserHead");
        // initView must run first because it creates the adapter that initdata fills and event
        // attaches its click listener to.
        initView();
        initdata();
        finishIsRead();
        event();
    }

    private void initView() {
        modularTitle.setText("新的朋友");
        // The adapter starts with no data; initdata supplies the list through setNewData.
        rvadapter = new Rvadapter(R.layout.item_new_friend_list, null);


        newFriendRv.setLayoutManager(new LinearLayoutManager(this));
        newFriendRv.setAdapter(rvadapter);
    }

    private void initdata() {
        // Loads every stored request whose owner is the current user.
        List<DBFriendRequestTable01> dbFriendRequestTables = LitePal.where("currentUserid =?", String.valueOf(currentUserid)).find(DBFriendRequestTable01.class);

        // Rows whose requester is the current user are deleted from the database and from the
        // list, and i is stepped back so the next row is not skipped; for [A, self, B], removing
        // self at i = 1 leaves [A, B], and i goes back to 0 so that the loop checks B at 1.
        for (int i = 0; i < dbFriendRequestTables.size(); i++) {

            if (dbFriendRequestTables.size() == 0) {
                break;
            }

            DBFriendRequestTable01 loadData = dbFriendRequestTables.get(i);
            if (dbFriendRequestTables.get(i).getRequestUserid().equals(currentUserid)){
                dbFriendRequestTables.get(i).delete();
                dbFriendRequestTables.remove(dbFriendRequestTables.get(i));
                i--;
            }

        }
        Log.d("fghrgrtgrt",new Gson().toJson(dbFriendRequestTables));
        // The filtered list becomes the adapter's data, so removed self-requests never appear.
        rvadapter.setNewData(dbFriendRequestTables);
    }

    private void finishIsRead() {
        ContentValues values = new ContentValues();
        values.put("isRead",1);
        // Sets isRead to 1 on all of this user's requests each time the page opens.
        LitePal.updateAll(DBFriendRequestTable01.class,values,"currentUserid =?",currentUserid);
    }
    private void event() {
        rvadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<DBFriendRequestTable01> data = (ArrayList<DBFriendRequestTable01>) adapter.getData();
                DBFriendRequestTable01 dbFriendRequestTable = data.get(position);
                switch (view.getId()) {
                    case R.id.btn_accpet:
                        // Only rows with accept 0 react; rows already accepted ignore taps.
                        if (dbFriendRequestTable.getAccept()==0){
                            Log.d("fgregrg",dbFriendRequestTable.getRequestUserid());
                            String userName = dbFriendRequestTable.getRequestUserid();
                            // temp keeps only the digits of the requester id, so temp is as long
                            // as the id only when the id is all digits.
                            String temp = userName.replaceAll("\\D", "");
                            // Example: "1234567" is all digits and shorter than 9, so accpetRquest
                            // sends the stored id directly; "12345678901" or "ab12" first goes
                            // through getTargetUserInfo to fetch the user id.
                            if (temp.length() >= userName.length()&&userName.length()<9){
                                accpetRquest(dbFriendRequestTable);
                            }else {
                                getTargetUserInfo(dbFriendRequestTable,userName);
                            }
                            // The row is marked in memory right after the request is fired, so a
                            // second tap sends nothing while it is pending; a failed request
                            // clears the mark again. It is persisted
                            // only in parsingData, and the button redraws only after a successful
                            // reply.
                            dbFriendRequestTable.setAccept(1);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Looks up the requester by user name and then accepts with the userId returned by the server;
     * an empty id returns before any request is made.
     */
    private void getTargetUserInfo(DBFriendRequestTable01 dbFriendRequestTable,String targetID) {
        if (TextUtils.isEmpty(targetID)) return;

        String url = URLConstant.getUserInfo_fromUserName(targetID);

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("onError", "失败");
                        // Clearing the accept flag lets the user tap the button again.
                        dbFriendRequestTable.setAccept(0);
                        Toast.makeText(NewFriendListActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "getTargetUserInfo()成功:" + response);
                        try {
                            JSONObject user = new JSONObject(response);
                            // getJSONObject throws when entity is missing, and the catch below
                            // then clears the accept flag.
                            boolean success = user.getBoolean("success");
                            JSONObject entity = user.getJSONObject("entity");
                            if (success) {
                                // The server's userId replaces the requester name as askinvitid in
                                // accpetRquest1.
                                String userId_duifang = entity.getString("userId");
                                accpetRquest1(dbFriendRequestTable,userId_duifang);
                            }
                        } catch (Exception e) {
                            dbFriendRequestTable.setAccept(0);
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Sends the accept request with the row's requester id as askinvitid and the row's owner as
     * answerOKid.
     */
    private void accpetRquest(DBFriendRequestTable01 dbFriendRequestTable) {
        OkHttpUtils
                .get()
                .url("https://app.shop-app.example//webapp/friendAdoptInvit?")
                .addParams("askinvitid", dbFriendRequestTable.getRequestUserid())
                .addParams("answerOKid", dbFriendRequestTable.getCurrentUserid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        dbFriendRequestTable.setAccept(0);
                        Toast.makeText(NewFriendListActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "这个是搜索的数据=" + response);
                        try {
                            JSONObject user = new JSONObject(response);
                            boolean success = user.getBoolean("success");
                            if (success) {
                                // The message and address-book entry are written before
                                // parsingData, because parsingData can start the info page and
                                // finish this activity; notifyDataSetChanged then redraws the
                                // button from the in-memory accept flag.
                                FriendRelationRequest(dbFriendRequestTable,"2", "已添加好友，可以开始聊天了" );
                                parsingData(response,dbFriendRequestTable);
                                rvadapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Same as accpetRquest, except askinvitid is the user id resolved by getTargetUserInfo, not
     * the stored requester id.
     */
    private void accpetRquest1(DBFriendRequestTable01 dbFriendRequestTable,String getRequestUserid) {
        OkHttpUtils
                .get()
                .url("https://app.shop-app.example//webapp/friendAdoptInvit?")
                .addParams("askinvitid", getRequestUserid)
                .addParams("answerOKid", dbFriendRequestTable.getCurrentUserid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        dbFriendRequestTable.setAccept(0);
                        Toast.makeText(NewFriendListActivity.this, "网络错误，请重试", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "这个是搜索的数据=" + response);
                        try {
                            JSONObject user = new JSONObject(response);
                            boolean success = user.getBoolean("success");
                            if (success) {
                                FriendRelationRequest(dbFriendRequestTable,"2", "已添加好友，可以开始聊天了" );
                                parsingData(response,dbFriendRequestTable);
                                rvadapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Parses the full accept reply with Gson; only a friendship state of 1 persists the acceptance
     * and moves on to the friend's info page.
     */
    private void parsingData(String response, DBFriendRequestTable01 dbFriendRequestTable) {
        Gson gson = new Gson();
        AccpetFriendBean addFriendBean = gson.fromJson(response, AccpetFriendBean.class);
        if (addFriendBean.getEntity().getFriendshipstate() == 1) {

            ContentValues values = new ContentValues();
            values.put("accept",1);
            // Matches on requester id and currentUserid, so only this user's stored requests from
            // that requester are marked accepted.
            LitePal.updateAll(DBFriendRequestTable01.class,values,"RequestUserid =? and currentUserid =?",dbFriendRequestTable.getRequestUserid(),currentUserid);

            // Opens the friend info page with the requester's stored details, using the nickname
            // both as the name and as the note, then closes this list.
            Intent intent1 = new Intent(context, FriendInfoMessage.class);
            intent1.putExtra("headPic", dbFriendRequestTable.getRequestUserPic());
            intent1.putExtra("nickName", dbFriendRequestTable.getRequestUserNickName());
            intent1.putExtra("mobile", dbFriendRequestTable.getRequestUserMobile());
            intent1.putExtra("hisNote", dbFriendRequestTable.getRequestUserNickName());
            intent1.putExtra("userid", dbFriendRequestTable.getRequestUserid() + "");
            intent1.putExtra("userName", dbFriendRequestTable.getRequestUserName());
            startActivity(intent1);
            finish();
        }
    }
    /**
     * Builds a text message whose extra field is a JSON map of sender details plus the receiver's
     * nickname, with orderid fixed to "0".
     */
    private void FriendRelationRequest(DBFriendRequestTable01 dbFriendRequestTable, String addstate, String textContent) {
        Gson gson = new Gson();
        TextMessage textMessage = TextMessage.obtain(textContent);
        textMessage.setUserInfo(new UserInfo(currentUserid, showname, Uri.parse(ruserHead)));
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("orderid", "0");
        extraMap.put("addstate", addstate);//1表示已发送添加好友申请2表示已接受好友申请
        extraMap.put("sendusername", currentUserName);
        extraMap.put("sendusernickname", showname);
        extraMap.put("receiveusernickname", dbFriendRequestTable.getRequestUserNickName());
        extraMap.put("sendusermobile", currentUserMobile);
        extraMap.put("senduserid", currentUserid);
        String extrajson = gson.toJson(extraMap);
        textMessage.setExtra(extrajson);
        // The address-book entry is saved before sending, so it exists whatever the send result
        // is.
        insertLocalAddressFriend(dbFriendRequestTable);
        // The private conversation's target is the requester's user name, not the id; only
        // onAttached writes local data, while success and error are just logged.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, dbFriendRequestTable.getRequestUserName(), textMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.i("Message", "onAttached: " + message);
                insertConversationBean(message,dbFriendRequestTable);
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
    // 加入到本地通讯录
    private void insertLocalAddressFriend(DBFriendRequestTable01 dbFriendRequestTable) {
        DBAddressBook01 dbAddressBook01 = new DBAddressBook01();
        dbAddressBook01.setCurrentUserid(currentUserid);
        dbAddressBook01.setFriendUserid(dbFriendRequestTable.getRequestUserid());
        dbAddressBook01.setFriendUserName(dbFriendRequestTable.getRequestUserName());
        dbAddressBook01.setFriendUserNickName(dbFriendRequestTable.getRequestUserNickName());
        dbAddressBook01.setFriendUserRemarks(dbFriendRequestTable.getRequestUserNickName());
        dbAddressBook01.setMobile(dbFriendRequestTable.getRequestUserMobile());
        dbAddressBook01.setFriendshipstate(1);
        dbAddressBook01.setFriendUserPic(dbFriendRequestTable.getRequestUserPic());
        // Keyed on friend user name and current user, so accepting the same person again updates
        // the existing row instead of adding a second one.
        dbAddressBook01.saveOrUpdate("friendUserName =? and currentUserid =?", dbFriendRequestTable.getRequestUserName(), currentUserid);
    }
    /**
     * Records the sent message as this user's latest conversation entry; the cast to TextMessage
     * holds because FriendRelationRequest only sends a TextMessage.
     */
    public void insertConversationBean(Message message, DBFriendRequestTable01 dbFriendRequestTable) {
        TextMessage messageContent = (TextMessage) message.getContent();
        DBConversationBean15 dbConversationBean = new DBConversationBean15();
        // Stores the enum ordinal of PRIVATE as the conversation type.
        dbConversationBean.setConversationType(Conversation.ConversationType.PRIVATE.ordinal());
        dbConversationBean.setCurrentUserId(currentUserid);
        dbConversationBean.setLatestMessage(messageContent.getContent());
        dbConversationBean.setExtra(messageContent.getExtra());
        // The message time is the device clock when the message is attached, and the message id is
        // fixed at 0.
        dbConversationBean.setLatestMessageTime(new Date().getTime());
        dbConversationBean.setLatestMessageId(0);
        dbConversationBean.setSenderUserId(dbFriendRequestTable.getRequestUserid());
        dbConversationBean.setObjectName(message.getObjectName());
        dbConversationBean.setUnreadMessageCount(1);
        dbConversationBean.setTargetId(message.getTargetId());
        dbConversationBean.setSenderUserName(dbFriendRequestTable.getRequestUserNickName());
        // Keyed on target and current user, so each conversation keeps one row that is overwritten
        // with the newest message.
        dbConversationBean.saveOrUpdate("targetId =? and currentUserId =?", message.getTargetId(), currentUserid);
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings created in onCreate.
        bind.unbind();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Renders each request row: the nickname, the apply text or a default prompt when empty, the
     * avatar, and a blue or gray button chosen by the accept flag.
     */
    class Rvadapter extends BaseQuickAdapter<DBFriendRequestTable01, BaseViewHolder> {

        public Rvadapter(int layoutResId, @Nullable List<DBFriendRequestTable01> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DBFriendRequestTable01 item) {
            String requestUserApplyText = item.getRequestUserApplyText();
            helper.setText(R.id.user_nickname,item.getRequestUserNickName());
            if (TextUtils.isEmpty(requestUserApplyText)){
                helper.setText(R.id.content,"请求添加你为好友");
            }else {
                helper.setText(R.id.content,requestUserApplyText);
            }
            ImageView customRoundAngleImageView = helper.getView(R.id.head);
            MyGlideImageLoader.getInstance().displayImage(item.getRequestUserPic(), customRoundAngleImageView);
            if (item.getAccept()==0){
                helper.setBackgroundRes(R.id.btn_accpet,R.drawable.solid_blue_3dp);
                helper.setText(R.id.btn_accpet,"接受");
            }else{
                helper.setBackgroundRes(R.id.btn_accpet,R.drawable.solid_gray_3dp);
                helper.setText(R.id.btn_accpet,"已同意");
            }
            // Both the row container and the button report child clicks, but the listener in event
            // handles only the button.
            helper.addOnClickListener(R.id.conll);
            helper.addOnClickListener(R.id.btn_accpet);
        }
    }

}
