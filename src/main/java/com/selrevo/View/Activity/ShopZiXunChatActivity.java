/*
 * Runs a one-to-one chat screen on RongIMClient that shows and sends only messages whose extra
 * JSON carries an orderid equal to orderId. onCreate reads the peer id and title, loads the stored
 * user fields, may post a statistics request, then calls init() to fetch the peer profile, check
 * the local address book, load the first history page, wire listeners and connect the IM client.
 * The list view reads mymessages through ChatListAdapter; history paging, EventBus events and
 * every send callback add to that list through addMessageFun, which drops duplicates and other
 * orders. Text, voice, picture, video and file sends go through ChatPresenter, and their success
 * callbacks write the local DBConversationBean15 row. Pictures and files are uploaded here, then
 * mapped to local DBSaveFilePicMessageToLocal rows.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Adapter.ChatListAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Data.DBdata.DBSaveFilePicMessageToLocal;
import com.selrevo.Dialog.ChatVoiceDialog;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.ChatPushEntity;
import com.selrevo.Entity.UserInfoEntity_IM;
import com.selrevo.IM.Bean.ImgVideoBean;
import com.selrevo.IM.Record.ChatRecordPrivatePageActivity;
import com.selrevo.Presenter.ChatPresenter;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.DBManager;
import com.selrevo.Utils.GetUrlPath;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MediaPlayerManger;
import com.selrevo.Utils.MediaRecorderManger;
import com.selrevo.Utils.MyMD5Util;
import com.selrevo.Utils.OKGO.JsonCallback;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.donkingliang.imageselector.entry.MessageBean.ActivityResultBean;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import lombok.SneakyThrows;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class ShopZiXunChatActivity extends BaseActivity {

    /**
     * End-state codes for a text message's extra, sent as endState; the send button passes
     * SEND_NORMAL, so a normal text carries endState 0.
     */
    private final static int EXPERT_AGREE_END = 4;//专家同意结单
    private final static int USER_AGREE_END = 3;//行家同意结单
    private final static int EXPERT_SEND_END = 2;//专家申请结单
    private final static int USER_SEND_END = 1;//行家申请结单
    private final static int SEND_NORMAL = 0;//正常会话
    /**
     * Request code for the ImageSelector picker; kept apart from 9 (system image picker), 10 (file
     * picker) and 11 (camera) so onActivityResult can tell the results apart.
     */
    private static final int SELECTOR_REQUEST_CODE = 17;

    /**
     * Sent time taken from the last element of the latest history page; the scroll listener passes
     * it back to getHistoryMessage to fetch the next older page.
     */
    private long HistoryStartTime;
    /**
     * Wall-clock time of the last history request, used to drop a second request made less than
     * 500 ms later.
     */
    private long lastgetHistoryTime;

    /**
     * Portrait URL built in SaveTargetUserHeadimg and written into conversation rows; it stays
     * null until the profile response has arrived.
     */
    private String TargetPortraitUrl;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.chat_record)
    ImageView chatRecord;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.rly_chat_file)
    LinearLayout rlyChatFile;
    @BindView(R.id.tv_chat_ready_text)
    TextView tvChatReadyText;
    @BindView(R.id.pointText)
    TextView pointText;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.lv_chatfragment_chatlist)
    ListView lvChatfragmentChatlist;
    @BindView(R.id.btn_face)
    Button btnFace;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_set_mode_voice)
    Button btnSetModeVoice;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;
    @BindView(R.id.ly_chatfragment_input_d)
    LinearLayout lyChatfragmentInputD;
    @BindView(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;
    @BindView(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    @BindView(R.id.lly_chat_btn_dcim)
    LinearLayout llyChatBtnDcim;
    @BindView(R.id.lly_chat_btn_file)
    LinearLayout llyChatBtnFile;
    @BindView(R.id.lly_chat_btn_img)
    LinearLayout llyChatBtnImg;
    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy releases it as its last step.
     */
    private Unbinder bind;

    private ChatListAdapter chatListAdapter;
    private ChatPresenter chatPresenter;

    /**
     * Peer user id, from the intent data URI or the "targetId" extra; it scopes history, read
     * receipts, incoming events and DB rows.
     */
    private String targetId;
    /**
     * Read from preferences key "userid" in init with Constant.USER_DEFULT as default;
     * clearMyDBUnReadMessageCount and sendMessageCallBackSaveLoaclConversation query by this
     * value, other DB code uses currentuserid.
     */
    private String userid;
    /**
     * Same "userid" preference but defaulting to "0", set in onCreate before init; getChatPush
     * parses it with Integer.valueOf, so a non-numeric value throws there.
     */
    private String currentuserid;
    private String nickName;
    private String saveUserName;
    private String sendUserName;
    int typeId = 0;

    private boolean isHangJia;


    /**
     * Looks up the stored login row for USER_ID and reads its im_token; any exception in the
     * lookup finishes this screen and opens LoginActivity instead.
     */
    private void newALogin(String USER_ID) {
        // 根据 Token 连接融云服务器
        String imToken = null;
        try {
            DBManager dbManager = DBManager.getInstance(this);
            imToken = dbManager.getLoginUserInfo(USER_ID).get("im_token");

        } catch (Exception e) {
            finish();
            Intent intent = new Intent(ShopZiXunChatActivity.this, LoginActivity.class);
            startActivity(intent);

        }
        // Connects only when a token was found; every callback below just logs, so a failed
        // connection leaves the screen open without notice.
        if (imToken != null) {
            RongIMClient.connect(imToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String s) {
                    Log.e("YSXM-[Welcome]连接IM", "成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("YSXM-[Welcome]连接IM", String.valueOf(errorCode));
                }
            });
        }
    }

    private UserInfoEntity_IM targetUserInfo;

    private CommonlyDialog commonlyDialog;

    /**
     * Main-thread handler created in onCreate; it schedules staggered uploads, delayed list
     * scrolling and the short-voice dialog dismissal, and onDestroy removes all its pending
     * callbacks.
     */
    private Handler handlerDataSetChanged;
    @Override
    public String getPageName() {
        return "企业咨询";
    }


    //根据UserID从服务端获取聊天对象信息

    String tit = null;
    /**
     * Fetches the peer profile asynchronously; only a JSON body with success true fills
     * targetUserInfo, so on network failure it stays null and callPhoneToExpert,
     * ShortMessageToExpert and addBookExpertMessage then do nothing or show a toast.
     */
    private void getTargetUserInfo(String targetID) {
        if (TextUtils.isEmpty(targetID)) {
            return;
        }
        String url = URLConstant.getUserInfo_fromUserName(targetID);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onError", "失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("onResponse", "getTargetUserInfo()成功:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        //查询成功
                        Gson gson = new Gson();
                        // The whole response is parsed into UserInfoEntity_IM; the profile fields
                        // come from its entity object.
                        targetUserInfo = gson.fromJson(response, UserInfoEntity_IM.class);
                        String showName = targetUserInfo.getEntity().getShowName();
                        tit = showName;
                        title.setText(tit);
                        SaveTargetUserHeadimg(targetUserInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //更新头像名称

    private void SaveTargetUserHeadimg(UserInfoEntity_IM userInfoEntity_im) {
        // Builds the portrait URL by prefixing the server base to picImg and updates every
        // conversation row of this peer and current user with it and the title.
        ContentValues values = new ContentValues();
        TargetPortraitUrl = "https://app.shopchat.example/" + userInfoEntity_im.getEntity().getPicImg();
        values.put("portraitUrl", "https://app.shopchat.example/" + userInfoEntity_im.getEntity().getPicImg());
        values.put("senderUserName", tit);
        LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?", targetId, currentuserid);

        // isFriend and targetdbAddressBook come from VerifyIsFriend in init; a friend's non-empty
        // remark wins over the profile name as title, and the address-book row is refreshed with
        // the new picture and nickname.
        if (isFriend) {
            if (TextUtils.isEmpty(targetdbAddressBook.getFriendUserRemarks())) {
                title.setText(tit);
            } else {
                title.setText(targetdbAddressBook.getFriendUserRemarks());
            }
            targetdbAddressBook.setFriendUserPic("https://app.shopchat.example/" + userInfoEntity_im.getEntity().getPicImg());
            targetdbAddressBook.setFriendUserNickName(userInfoEntity_im.getEntity().getShowName());
            targetdbAddressBook.save();
        }

    }
    private DBAddressBook01 targetdbAddressBook;

    /**
     * Finds the address-book row whose friendUserName equals targetId for the current user, keeps
     * the first match in targetdbAddressBook and reports whether one exists; with no rows it
     * returns false and leaves the field unchanged.
     */
    private boolean VerifyIsFriend() {
        List<DBAddressBook01> dbAddressBookList = LitePal.where("currentUserid =? and friendUserName =?", currentuserid, targetId).find(DBAddressBook01.class);
        for (DBAddressBook01 db : dbAddressBookList) {
            if (db.getFriendUserName().equals(targetId)) {
                targetdbAddressBook = db;
                return true;
            }
        }
        return false;
    }

    /**
     * Set to PRIVATE in onCreate before init, so the presenter, history and unread calls all use
     * the private conversation type.
     */
    Conversation.ConversationType conversationType;

    /**
     * Clears the IM client's unread flag for this peer; only on success is the local
     * unreadMessageCount also zeroed, so a failure leaves both counts in place.
     */
    private void clearRongIMmessageCount() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.e("onSuccess", "onSuccess: " + aBoolean);
                clearMyDBUnReadMessageCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("onError", "ErrorCode: " + errorCode.getMessage());
            }
        });
    }

    /**
     * Needs targetId, conversationType, sharedPreferences and currentuserid already set by
     * onCreate; history and profile loads are asynchronous, so chatPresenter is ready before their
     * callbacks can use it.
     */
    private void init() {
        title.setText(tit);
        getTargetUserInfo(targetId);
        isFriend = VerifyIsFriend();
        getHistoryMessage(System.currentTimeMillis());

        setInputChangeLisenter();
        setListViewLisenter();

        btnPressToSpeak.setOnLongClickListener(recordOnLongClickListener);

        chatPresenter = new ChatPresenter(this, targetId, conversationType, getApplicationContext());
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (userid != null && !userid.trim().isEmpty()) {
            // userid已经存在，不用到登录页面
            newALogin(userid);
        }
        pointText.setVisibility(View.GONE);
    }


    /**
     * Becomes true when a history page is empty or no message survives the order filter; the
     * scroll listener then stops asking for older pages.
     */
    private boolean isFirstChat = false;

    /**
     * Requests up to 10 older messages of the four listed types before historyStartTime, inserts
     * those of this order at the head of mymessages, then creates or refreshes the adapter.
     * Example: a call at 1000 ms and another at 1300 ms gives a gap of 300, below 500, so the
     * second returns at once.
     */
    private void getHistoryMessage(long historyStartTime) {

        if (System.currentTimeMillis() - lastgetHistoryTime < 500) {
            return;
        }
        lastgetHistoryTime = System.currentTimeMillis();
        ArrayList<String> objects = new ArrayList<>();
        objects.add("RC:TxtMsg");
        objects.add("RC:VcMsg");
        objects.add("RC:ImgMsg");
        objects.add("RC:FileMsg");


        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, objects, historyStartTime, 10, RongCommonDefine.GetMessageDirection.FRONT, new RongIMClient.ResultCallback<List<Message>>() {

            @Override
            public void onSuccess(List<Message> messages) {

                if (messages != null && messages.size() > 0) {
                    if (messages != null && messages.size() > 0) {

                        int messagescount = messages.size();
                        // Every accepted message is inserted at index 0, so the page order is
                        // reversed in mymessages; the element read here ends up first, and its
                        // sent time starts the next page.
                        HistoryStartTime = messages.get(messagescount - 1).getSentTime();

                        historyLoop:
                        for (int i = 0; i < messagescount; i++) {
                            String extra = DecideType_Extra(messages.get(i).getContent(), messages.get(i).getObjectName());
                            String objectName = messages.get(i).getObjectName();
                            // A text whose extra has addstate "1" is left out; if the extra has no
                            // addstate or is not JSON, the exception is caught and the message
                            // still goes on to the order check.
                            if (objectName.equals("RC:TxtMsg")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(extra);
                                    String addstate = jsonObject.getString("addstate");
                                    if (addstate == null) {
                                        continue;
                                    }
                                    if (addstate.equals("1")) {
                                        continue;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Image entries enter browseDataList at its head before the order
                            // filter, so this list gets images of every order in the page.
                            if (objectName.equals("RC:ImgMsg")) {
                                Message message = messages.get(i);
                                browseDataList.add(0, makeImgVideoBean(message));
                            }



                            // Keeps a message only when its extra's orderid equals orderId and its
                            // messageId is not already listed; the labelled continue moves to the
                            // next history message. An extra without orderid throws and the
                            // message is skipped.
                            try {
                                JSONObject orderIDObject = new JSONObject(extra);
                                int tempOrderID = orderIDObject.getInt("orderid");
                                if (orderId == tempOrderID) {
                                    for (int n = 0; n < mymessages.size(); n++) {
                                        if (mymessages.get(n).getMessageId() == messages.get(i).getMessageId()) {
                                            continue historyLoop;
                                        }
                                    }
                                    mymessages.add(0, messages.get(i));
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    }

                } else {
                    // An empty page marks the history as exhausted so scrolling to the top no
                    // longer pages.
                    isFirstChat = true;
                }


                if (mymessages.size() <= 0) {
                    isFirstChat = true;
                }
                // The adapter is built on the first page only; later pages hand it the same list
                // again and refresh. Its long-click handler does nothing, while the two expert
                // buttons call or notify the peer using targetUserInfo.
                if (chatListAdapter == null) {
                    chatListAdapter = new ChatListAdapter(ShopZiXunChatActivity.this, mymessages, conversationType, targetId, new ChatListAdapter.headViewLongClickListener() {
                        @Override
                        public void longClick(View view, Message message, int position) {
                        }
                    });

                    chatListAdapter.setBookExpertClickListener(new ChatListAdapter.BookExpertClickListener() {
                        @Override
                        public void callPhone() {
                            callPhoneToExpert(targetUserInfo);

                        }

                        @Override
                        public void goonWait() {
                            ShortMessageToExpert(targetUserInfo);
                        }
                    });
                    lvChatfragmentChatlist.setAdapter(chatListAdapter);
                } else {
                    chatListAdapter.setListMessage(mymessages);
                    chatListAdapter.notifyDataSetChanged();
                }
                // The adapter gets the shared browse list after every page, so new image entries
                // reach it.
                chatListAdapter.setBrowseDataList(BaseActivity.browseDataList);

                Log.e("YSXM-[获取聊天记录]", "成功");
                // After each page the list jumps to its last row, the newest message of this
                // order.
                if (mymessages.size() > 0) {
                    lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("YSXM-[获取聊天记录]", String.valueOf(errorCode));

            }
        });
    }



    /**
     * Sends the peer's mobile, user id and its MD5 as query parameters; with a null profile
     * nothing is sent, and only a success:true reply adds the local notice message with ZiXunState
     * "2".
     */
    private void ShortMessageToExpert(UserInfoEntity_IM targetUserInfo) {
        if (targetUserInfo == null) {
            return;
        }

        String md5Mobile = MyMD5Util.encrypt(targetUserInfo.getEntity().getMobile());

        String url = "https://app.shopchat.example/webapp/sendMessage?";
        OkHttpUtils.get().url(url)
                .addParams("subscribePhone", targetUserInfo.getEntity().getMobile())
                .addParams("userId", targetUserInfo.getEntity().getUserId() + "")
                .addParams("md5Mobile", md5Mobile)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("onResponse", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        addBookExpertMessage("已通知行家尽快上线", "2");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * With no profile it only shows a toast; otherwise CheckPermissionManager is asked first, and
     * the call starts only when CALL_PHONE is already granted, dialing the profile's mobile number
     * through a tel: URI.
     */
    private void callPhoneToExpert(UserInfoEntity_IM targetUserInfo) {
        if (targetUserInfo == null) {
            ToastUtil.show(context, "行家信息不全");
            return;
        }
        boolean flag = manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
        if (flag) {
            //2.检查是否已获取权限
            int readPhoneState = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (readPhoneState == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + targetUserInfo.getEntity().getMobile());
                intent.setData(data);
                startActivity(intent);
            } else {
                //3.申请权限
                boolean granted = manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
            }
        }
    }


    /**
     * Appends a message to mymessages when its messageId is new and its extra's orderid equals
     * orderId; image messages go into browseDataList first, even when later rejected. Example:
     * extra {"orderid":200,"endState":0} with orderId 200 is added at the end.
     */
    private void addMessageFun(Message message) {
        if (message.getObjectName().equals("RC:ImgMsg")) {
            ImgVideoBean imgVideoBean = makeImgVideoBean(message);
            browseDataList.add(imgVideoBean);
            if (chatListAdapter != null)
                chatListAdapter.setBrowseDataList(browseDataList);
        }

        for (int i = 0; i < mymessages.size(); i++) {
            if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                return;
            }
        }
        // Types other than the four handled by DecideType_Extra give an empty extra, which fails
        // to parse, so such messages are never added.
        String extra = DecideType_Extra(message.getContent(), message.getObjectName());
        try {
            JSONObject jsonObject = new JSONObject(extra);
            int orderid = jsonObject.getInt("orderid");
            if (orderId == orderid) {
                for (int n = 0; n < mymessages.size(); n++) {
                    if (mymessages.get(n).getMessageId() == message.getMessageId()) {
                        return;
                    }
                }
                mymessages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the image browser entry: base64, bigPicLength and sendLocalPicPath come from the
     * extra, and the displayed path is the local file while the message has no media URL yet,
     * otherwise the media URL.
     */
    private ImgVideoBean makeImgVideoBean(Message message) {
        String base64 = "";
        String bigPicLength = "";
        String sendLocalPicPath = "";
        String ablePath;
        ImageMessage imageMessage = (ImageMessage) message.getContent();
        if (imageMessage.getMediaUrl() == null) {
            try {
                // Keys are read in order and the first missing one throws, so later fields stay
                // empty; an extra with base64 but no bigPicLength leaves bigPicLength and
                // sendLocalPicPath as "".
                JSONObject jsonObject = new JSONObject(imageMessage.getExtra());
                base64 = jsonObject.getString("base64");
                bigPicLength = jsonObject.getString("bigPicLength");
                sendLocalPicPath = jsonObject.getString("sendLocalPicPath");

            } catch (Exception e) {
                e.printStackTrace();
            }
            ablePath = sendLocalPicPath;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(imageMessage.getExtra());
                base64 = jsonObject.getString("base64");
                bigPicLength = jsonObject.getString("bigPicLength");
                sendLocalPicPath = jsonObject.getString("sendLocalPicPath");
            } catch (Exception e) {
                e.printStackTrace();
            }
            ablePath = imageMessage.getMediaUrl().toString();
        }

        return new ImgVideoBean(message.getMessageId(), ablePath, base64, bigPicLength, sendLocalPicPath);
    }

    /**
     * On each scroll callback the list loads an older page when the top row is visible and history
     * is not exhausted, and sends a read receipt for the last visible message if it was unread.
     */
    private void setListViewLisenter() {

        lvChatfragmentChatlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("AbsListView", "onScroll: " + firstVisibleItem + "---" + visibleItemCount + "----" + totalItemCount);
                if (totalItemCount > 0) {
                    if (firstVisibleItem == 0 && isFirstChat == false) {
                        getHistoryMessage(HistoryStartTime);
                    }
                }
                // Index of the last visible row; first row 3 with 5 visible gives 7. With no
                // visible rows it is -1 and the read check is skipped.
                int lastItem = firstVisibleItem + visibleItemCount - 1;
                if (lastItem >= 0) {
                    Message message = mymessages.get(lastItem);
                    boolean read = message.getReceivedStatus().isRead();
                    if (!read) {
                        // The message is marked read locally before the receipt goes out, so later
                        // scroll callbacks do not send it again.
                        message.getReceivedStatus().setRead();
                        RongIMClient.getInstance().sendReadReceiptMessage(conversationType, targetId, message.getSentTime());
                    }
                }
            }
        });
    }
    /**
     * EventBus delivers a single photo path on the main thread; it is sent as a full-size image
     * through the same path as picker results.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void PhotoPath(ActivityResultBean activityResultBean) {

        if (activityResultBean != null) {
            Log.e("activityResultBean", activityResultBean.getPhotoPath() + "???");
            String photoPath = activityResultBean.getPhotoPath();
            ArrayList<String> pathArr = new ArrayList<>();
            pathArr.add(photoPath);
            DealWithPhoto(pathArr, true);
        }
    }

    /**
     * Zeroes unreadMessageCount on local conversation rows of this peer and userid; the number of
     * updated rows is only logged.
     */
    private void clearMyDBUnReadMessageCount() {
        ContentValues values = new ContentValues();
        values.put("unreadMessageCount", 0);
        int count = LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?",targetId , userid);
        Log.e("count", "" + count);
    }

    /**
     * Shows the send button only when the trimmed input is not empty, otherwise the more button;
     * input of only spaces keeps the more button.
     */
    private void setInputChangeLisenter() {
        etSendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputText = etSendmessage.getText().toString().trim();
                if (inputText.isEmpty()) {
                    btnSend.setVisibility(View.GONE);
                    btnMore.setVisibility(View.VISIBLE);
                } else {
                    btnSend.setVisibility(View.VISIBLE);
                    btnMore.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles IM messages posted through EventBus on the main thread: read receipts from this peer
     * update sent status, any other message from this peer goes through addMessageFun and
     * refreshes the list; messages for other peers are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }
        if (message.getObjectName().equals("RC:ReadNtf")) {
            //对方已读回执
            String messagetargetId = message.getTargetId();
            Conversation.ConversationType conversationType = message.getConversationType();
            // Only receipts in a private conversation with this peer count. Every sent message
            // with sentTime not after the receipt time becomes READ: with a receipt time of 5000,
            // messages sent at 4000 and 5000 change, one at 6000 does not.
            if (messagetargetId.equals(targetId) && conversationType == Conversation.ConversationType.PRIVATE) {
                ReadReceiptMessage content = (ReadReceiptMessage) message.getContent();
                long lastMessageSendTime = content.getLastMessageSendTime();

                for (int i = 0; i < mymessages.size(); i++) {
                    Message mymessage = mymessages.get(i);
                    Message.MessageDirection messageDirection = mymessage.getMessageDirection();
                    switch (messageDirection) {
                        case SEND:
                            Message.SentStatus targetSentTime = Message.SentStatus.READ;
                            if (mymessage.getSentTime() <= lastMessageSendTime)
                                mymessage.setSentStatus(targetSentTime);
                            chatListAdapter.notifyDataSetChanged();
                            break;

                        case RECEIVE:

                            break;

                    }
                }

            }
        } else {
            String messagetargetId = message.getTargetId();
            if (messagetargetId.equals(targetId)) {
                addMessageFun(message);
                DataListChange();
            }
        }
        Log.e("mymessages", "mymessages" + message.getTargetId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_expert_chat;
    }

    /**
     * Backing list of the adapter, in display order; addMessageFun and the history loop keep it to
     * messages of orderId with distinct messageIds.
     */
    private List<Message> mymessages = new ArrayList<Message>();


    /**
     * Uploads the first path at once and each later one i*600 ms after it, so index 1 starts at
     * 600 ms and index 8 at 4800 ms; null or empty input does nothing.
     */
    private void DealWithPhoto(ArrayList<String> photopathArr, boolean isFull) {
        if (photopathArr != null && photopathArr.size() > 0) {
            for (int i = 0; i < photopathArr.size(); i++) {
                if (i == 0) {
                    uploadVideoOrPic(photopathArr, isFull, i);
                } else {
                    int finalI = i;
                    handlerDataSetChanged.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uploadVideoOrPic(photopathArr, isFull, finalI);
                        }
                    }, i * 600);
                }
            }
        }
    }

    /**
     * Picks the upload type from the extension after the last dot, lowercased: "/a/IMG.JPG" gives
     * ".jpg" and an image upload. A missing file returns silently; no dot, or a dot only in a
     * folder name, ends in the toast.
     */
    private void uploadVideoOrPic(ArrayList<String> photopathArr, boolean isFull, int position) {
        String photopath = photopathArr.get(position);
        File imgfile = new File(photopath);
        if (!imgfile.exists()) {
            return;
        }
        Uri uri = Uri.fromFile(imgfile);
        int endPointpos = photopath.lastIndexOf(".");
        String end = "";
        if (endPointpos != -1) {
            end = photopath.substring(endPointpos, photopath.length()).toLowerCase();
        }
        if (end.equals(".png") || end.equals(".jpeg") || end.equals(".jpg") || end.equals(".bmp")) {
            uploadImage(currentuserid, photopath, isFull);
        } else if (end.equals(".avi") || end.equals(".mov") || end.equals(".flv") || end.equals(".3gp") || end.equals(".mp4") || end.equals(".rmvb") || end.equals(".rm")) {
            uploadVideo(currentuserid, photopath);
        } else {
            ToastUtil.show(this, "请选择正确的图片或视频");
            return;
        }
    }


    /**
     * Full mode sends the original file; otherwise a version scaled with 150f is saved as
     * chiye_<millis>.jpg and sent, falling back to the original if saving returns null.
     */
    private void uploadImage(String userid, String originalFilepath, boolean isFull) {
        File originalFile = new File(originalFilepath);
        File uploadFile;
        long uploadFileLenght;
        if (isFull) {
            uploadFile = originalFile;
            uploadFileLenght = originalFile.length();
        } else {
            Bitmap localimage = mBitmapUtils.getLocalimage(originalFile.getPath(), 150f);
            File thumbnailFile = mBitmapUtils.saveBitmap_to_Local(context, localimage, "chiye_" + System.currentTimeMillis() + ".jpg");
            if (thumbnailFile != null) {
                uploadFile = thumbnailFile;
                uploadFileLenght = thumbnailFile.length();
            } else {
                uploadFile = originalFile;
                uploadFileLenght = originalFile.length();
            }
        }
        // A small preview made with 9.5f travels as base64 in the message; a string over 60000
        // characters is replaced by "" so no preview is sent.
        Bitmap afterImage = mBitmapUtils.getLocalimage(uploadFile.getPath(), 9.5f);
        String base64 = mBitmapUtils.bitmapToBase64(afterImage);
        if (base64.length() > 60000) {
            base64 = "";
        }
        chatSendPicMessage(isFull, uploadFile, uploadFileLenght, base64);

    }

    @SneakyThrows
    private void uploadVideo(final String userid, String videoFilepath) {
        File originalFile = new File(videoFilepath);
        String base64;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap firstFramebitmap = null;
        File file = new File(videoFilepath);
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            mmr.setDataSource(videoFilepath);
            // getFrameAtTime takes microseconds, so this grabs a frame at 50 µs, the start of the
            // video; a failure is only logged and leaves the bitmap null.
            firstFramebitmap = mmr.getFrameAtTime(50);
            int originalBitmapWidth = firstFramebitmap.getWidth();
            int originalBitmapHeight = firstFramebitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mmr.release();
        Bitmap newBitmap = mBitmapUtils.compressImage(firstFramebitmap, 9.5f);
        base64 = mBitmapUtils.bitmapToBase64(newBitmap);
        // When the compressed first-frame preview exceeds 60000 characters, the system's
        // micro-size video thumbnail is encoded instead; the video then goes out as a picture
        // message with isFull false and its original length.
        if (base64.length() > 60000) {
            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoFilepath, MediaStore.Images.Thumbnails.MICRO_KIND);
            base64 = mBitmapUtils.bitmapToBase64(ThumbBitmap);
        }
        chatSendPicMessage(false, originalFile, originalFile.length(), base64);
    }

    /**
     * Posts the file as multipart with the account field; a success reply hands the returned
     * fileUrl to the IM client and stores the local file mapping, while a network error, success
     * false or unparsable JSON all report error().
     */
    private void upload(Message message, String userid, File file, RongIMClient.UploadImageStatusListener uploadImageStatusListener) {
        OkHttpUtils.post()
                .url("https://203.0.113.10//upload/uploadfile")
                .addParams("account", userid)
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        uploadImageStatusListener.error();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = new JSONObject(jsonObject.getString("entity"));
                                uploadImageStatusListener.success(Uri.parse(entity.getString("fileUrl")));
                                //把相应数据保存在本地，做一张映射表
                                SendPic_or_FileSaveDB(message, Uri.parse(entity.getString("fileUrl")).toString());
                            } else {
                                uploadImageStatusListener.error();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            uploadImageStatusListener.error();
                        }
                    }
                });
    }

    /**
     * Stores a local row linking a sent picture or file message to its uploaded URL; other message
     * types are ignored. The file name is the text after the last slash, so ".../img/abc.jpg"
     * gives "abc.jpg".
     */
    private void SendPic_or_FileSaveDB(Message message, String RemoteFileUrl) {
        if (message.getObjectName().equals("RC:ImgMsg")) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            String base64 = "";
            String bigPicLength = "";
            String fileType = "Image";
            String sendLocalPicPath = "";
            String duration = 0 + "";
            try {
                // Keys are read in order, so if one is missing the later ones keep their defaults:
                // fileType stays "Image" and duration "0".
                JSONObject jsonObject = new JSONObject(imageMessage.getExtra());
                base64 = jsonObject.getString("base64");
                bigPicLength = jsonObject.getString("bigPicLength");
                fileType = jsonObject.getString("fileType");
                duration = jsonObject.getString("duration");
                sendLocalPicPath = jsonObject.getString("sendLocalPicPath");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String netWorkUrl = imageMessage.getMediaUrl().toString();
            String fileName = netWorkUrl.substring(netWorkUrl.lastIndexOf("/") + 1, netWorkUrl.length());

            DBSaveFilePicMessageToLocal dbSaveFilePicMessageToLocal = new DBSaveFilePicMessageToLocal();
            dbSaveFilePicMessageToLocal.setMessageid(message.getMessageId());
            dbSaveFilePicMessageToLocal.setTargerid(message.getTargetId());
            dbSaveFilePicMessageToLocal.setMessageType("RC:ImgMsg");
            dbSaveFilePicMessageToLocal.setBase64(base64);
            dbSaveFilePicMessageToLocal.setNetWorkUrl(RemoteFileUrl);
            dbSaveFilePicMessageToLocal.setLocalUrl(sendLocalPicPath);
            dbSaveFilePicMessageToLocal.setThumUri(imageMessage.getThumUri().toString());
            dbSaveFilePicMessageToLocal.setSendUserName(imageMessage.getUserInfo().getName());
            dbSaveFilePicMessageToLocal.setSendUserHeadPic(imageMessage.getUserInfo().getPortraitUri().toString());
            dbSaveFilePicMessageToLocal.setReceiveUserName(currentuserName);
            dbSaveFilePicMessageToLocal.setCurrentUserID(currentuserid);
            dbSaveFilePicMessageToLocal.setSendTime(message.getSentTime());
            dbSaveFilePicMessageToLocal.setFileName(fileName);
            dbSaveFilePicMessageToLocal.setFileType(fileType);
            dbSaveFilePicMessageToLocal.setFileDuration(duration);
            // Size is stored only when the extra had bigPicLength; it must be decimal digits, or
            // Long.parseLong throws.
            if (!TextUtils.isEmpty(bigPicLength)) {
                dbSaveFilePicMessageToLocal.setFileSize(Long.parseLong(bigPicLength));
            }
            Utils.timestampToDate(message.getSentTime(), "yyyy-MM-dd");
            dbSaveFilePicMessageToLocal.save();
        } else if (message.getObjectName().equals("RC:FileMsg")) {
            FileMessage fileMessage = (FileMessage) message.getContent();
            String netWorkUrl = fileMessage.getFileUrl().toString();
            String fileName = netWorkUrl.substring(netWorkUrl.lastIndexOf("/") + 1, netWorkUrl.length());
            DBSaveFilePicMessageToLocal dbSaveFilePicMessageToLocal = new DBSaveFilePicMessageToLocal();
            dbSaveFilePicMessageToLocal.setMessageid(message.getMessageId());
            dbSaveFilePicMessageToLocal.setTargerid(message.getTargetId());
            dbSaveFilePicMessageToLocal.setMessageType("RC:FileMsg");
            dbSaveFilePicMessageToLocal.setBase64("");
            dbSaveFilePicMessageToLocal.setNetWorkUrl(RemoteFileUrl);
            dbSaveFilePicMessageToLocal.setThumUri("");
            dbSaveFilePicMessageToLocal.setSendUserName(fileMessage.getUserInfo().getName());
            dbSaveFilePicMessageToLocal.setSendUserHeadPic(fileMessage.getUserInfo().getPortraitUri().toString());
            dbSaveFilePicMessageToLocal.setReceiveUserName(currentuserName);
            dbSaveFilePicMessageToLocal.setCurrentUserID(currentuserid);
            dbSaveFilePicMessageToLocal.setFileSize(fileMessage.getSize());
            dbSaveFilePicMessageToLocal.setSendTime(message.getSentTime());
            dbSaveFilePicMessageToLocal.setFileName(fileName);
            Utils.timestampToDate(message.getSentTime(), "yyyy-MM-dd");
            dbSaveFilePicMessageToLocal.save();
        }
    }

    /**
     * Sends a picture or video-preview message through the presenter with push data
     * {"orderId":200} from Gson. onAttached starts this class's own upload and shows the message;
     * success updates the conversation row and status.
     */
    private void chatSendPicMessage(boolean isFull, File originalFile, long originalFileLength, String base64) {
        HashMap<String, Integer> pushDataMap = new HashMap<>();
        pushDataMap.put("orderId", orderId);
        Gson gson = new Gson();
        String pushJson = gson.toJson(pushDataMap);
        chatPresenter.sendPicMessage(pushJson, orderId, originalFile, originalFileLength, isFull, base64, nickName, new RongIMClient.SendImageMessageWithUploadListenerCallback() {
            @Override
            public void onAttached(Message message, RongIMClient.UploadImageStatusListener uploadImageStatusListener) {
                // The upload starts before the message is added to the list, and both happen in
                // the attach callback, so the bubble appears while the file is still uploading.
                upload(message, currentuserid, originalFile, uploadImageStatusListener);
                addMessageFun(message);
            }

            @Override
            public void onProgress(Message message, int i) {
            }

            @Override
            public void onSuccess(Message message) {
                upDataLoaclConversation(message);
                if (mymessages != null && chatListAdapter != null) {
                    if (mymessages.size() > 0) {
                        for (int i = 0; i < mymessages.size(); i++) {
                            if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                                mymessages.get(i).setSentStatus(message.getSentStatus());
                            }
                        }
                    }
                    DataListChange();
                } else {
                    return;
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (mymessages != null && chatListAdapter != null) {
                    if (mymessages.size() > 0) {
                        for (int i = 0; i < mymessages.size(); i++) {
                            if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                                mymessages.get(i).setSentStatus(message.getSentStatus());
                            }
                        }
                    }
                    DataListChange();
                } else {
                    return;
                }
            }
        });
    }

    /**
     * Refreshes the adapter and scrolls to the last row now and again 200 ms later through the
     * handler.
     */
    private void DataListChange() {
        if (chatListAdapter != null)
            chatListAdapter.notifyDataSetChanged();
        handlerDataSetChanged.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
            }
        }, 200);
        lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
    }

    private long countdownTime;

    /**
     * First makes sure a conversation row exists for this peer, user and orderId, then overwrites
     * its latest-message fields, setting unread to 0, time to now and visibleState to "0".
     */
    private void upDataLoaclConversation(Message message) {
        sendMessageCallBackSaveConversation(message);
        ContentValues values = new ContentValues();
        values.put("orderId", orderId);
        values.put("conversationType", Conversation.ConversationType.PRIVATE.ordinal());
        values.put("targetId", message.getTargetId());
        values.put("portraitUrl", TargetPortraitUrl);
        values.put("unreadMessageCount", 0);
        values.put("objectName", message.getObjectName());
        values.put("senderUserName", tit);
        values.put("fileType", message.getObjectName());
        values.put("latestMessageId", message.getMessageId());
        values.put("latestMessage", DecideType_Content_to_DB(message.getContent(), message.getObjectName()));
        values.put("currentUserId", currentuserid);
        values.put("extra", DecideType_Extra(message.getContent(), message.getObjectName()));
        values.put("latestMessageTime", System.currentTimeMillis());
        values.put("visibleState", "0");
        LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =? and orderId =?", message.getTargetId(), currentuserid, String.valueOf(orderId));
    }

    private void sendMessageCallBackSaveConversation(Message message) {
        // Rows are matched on peer, current user and orderId together, so each order has its own
        // conversation row.
        List<DBConversationBean15> localallBean = LitePal.where("targetId =? and currentUserId =? and orderId =?", message.getTargetId(), currentuserid, String.valueOf(orderId)).find(DBConversationBean15.class);
        if (localallBean != null && localallBean.size() > 0) {

        } else {
            //保存行家专家咨询会话呢
            //首先验证有没有
            if (conversationType == Conversation.ConversationType.PRIVATE) {
                DBConversationBean15 dbConversationBean = new DBConversationBean15();
                dbConversationBean.setConversationType(Conversation.ConversationType.PRIVATE.ordinal());
                dbConversationBean.setCurrentUserId(currentuserid);
                MessageContent latestMessage = message.getContent();
                dbConversationBean.setLatestMessage(DecideType_Content_to_DB(latestMessage, message.getObjectName()));
                dbConversationBean.setExtra(DecideType_Extra(latestMessage, message.getObjectName()));
                dbConversationBean.setLatestMessageTime(0);
                dbConversationBean.setLatestMessageId(message.getMessageId());
                dbConversationBean.setSenderUserId(message.getSenderUserId());
                dbConversationBean.setObjectName(message.getObjectName());
                dbConversationBean.setUnreadMessageCount(0);
                dbConversationBean.setTargetId(message.getTargetId());
                dbConversationBean.setPortraitUrl(TargetPortraitUrl);
                dbConversationBean.setOrderId(orderId);
                dbConversationBean.save();
            }

        }

    }

    /**
     * Returns the list-preview text: an empty objectName gives a "no latest message" text, a text
     * message whose extra has a "type" key shows as a link label, plain text shows its content,
     * the other three types show fixed labels, and any other type gives "".
     */
    public String DecideType_Content_to_DB(MessageContent messageContent, String objectName) {
        String content = "";
        if (TextUtils.isEmpty(objectName)) {
            return "无最新消息";
        }
        switch (objectName) {
            case "RC:TxtMsg":

                String typeq = null;
                TextMessage textMessage = (TextMessage) messageContent;
                // An extra that is not JSON or lacks "type" throws here, leaving typeq null, so
                // the message counts as plain text.
                try {
                    JSONObject jsonObject = new JSONObject(textMessage.getExtra());
                    typeq = jsonObject.getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (typeq != null) {
                    content = "[链接消息]";
                } else {
                    content = textMessage.getContent();
                }
                break;
            case "RC:VcMsg":
                content = "[语音消息]";
                break;
            case "RC:ImgMsg":
                content = "[图片消息]";
                break;
            case "RC:FileMsg":
                content = "[文件消息]";
                break;
        }
        return content;
    }

    /**
     * Returns the extra's fileType for image messages; other types, or an image extra without that
     * key, give "Image".
     */
    public String getLastImgMessage_fileType(MessageContent latestMessage, String objectName) {
        String fileType = "Image";
        if (objectName.equals("RC:ImgMsg")) {
            ImageMessage imgMg = (ImageMessage) latestMessage;
            try {
                JSONObject jsonObject = new JSONObject(imgMg.getExtra());
                fileType = jsonObject.getString("fileType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileType;
    }

    /**
     * Returns the extra of the four handled message types and "" for any other; objectName must
     * not be null, since a Java switch on a null String throws NullPointerException.
     */
    public String DecideType_Extra(MessageContent latestMessage, String objectName) {
        String extra = "";
        switch (objectName) {
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) latestMessage;
                extra = textMessage.getExtra();
                break;
            case "RC:VcMsg":
                VoiceMessage voiceMessage = (VoiceMessage) latestMessage;
                extra = voiceMessage.getExtra();
                break;
            case "RC:ImgMsg":
                ImageMessage imageMessage = (ImageMessage) latestMessage;
                extra = imageMessage.getExtra();
                break;
            case "RC:FileMsg":
                FileMessage fileMessage = (FileMessage) latestMessage;
                extra = fileMessage.getExtra();
                break;
        }
        return extra;
    }


    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Order matters: the handler must exist before anything posts to it, EventBus registers early,
     * and views must be bound before the focus listener and init touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerDataSetChanged = new Handler();
        EventBus.getDefault().register(this);
        bind = ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no data URI the call on null throws and is caught, and the extras below supply the
        // peer id instead.
        try {
            Uri uri = intent.getData();
            targetId = uri.getQueryParameter("targetId");
            tit = uri.getQueryParameter("name");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(targetId)) {
            targetId = intent.getStringExtra("targetId");
            tit = intent.getStringExtra("name");
            // isPushCome is set only on this extras path; via the data URI it keeps its default
            // true.
            isPushCome = intent.getBooleanExtra("isPushCome", false);
            Log.e("FFFFaaaaa", "orderId:" + orderId + "targetId:" + targetId + "tit:" + tit + "orderId" + orderId + "istuikuangisconsultover");
        }

        conversationType = Conversation.ConversationType.PRIVATE;
        come = intent.getIntExtra("come", 0);
        qid = intent.getIntExtra("qid", 0);
        saveuid = intent.getIntExtra("saveuid", 0);
        senduid = intent.getIntExtra("senduid", 0);

        String productId = intent.getStringExtra("productId");
        String shopInfoId = intent.getStringExtra("shopInfoId");
        int isShopZiXun = intent.getIntExtra("isShopZiXun", 0);

        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
        isHangJia = sharedPreferences.getBoolean("isHangJia", false);
        nickName = sharedPreferences.getString("RuserName", "RuserName");
        currentuserid = sharedPreferences.getString("userid", "0");
        currentuserName = sharedPreferences.getString("UserName", "0");


        // Statistics are posted only when both ids are present: isShopZiXun 0 posts the product
        // request, 1 the shop request, any other value neither.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(shopInfoId)) {
            if (isShopZiXun == 0) {
                //产品咨询
                postProductZiXunNum(shopInfoId, productId, currentuserid);
            } else if (isShopZiXun == 1) {
                //店铺咨询
                postShopZiXunNum(shopInfoId, currentuserid);
            }
        }


        manager = new CheckPermissionManager(this);
        if (ActivityCompat.shouldShowRequestPermissionRationale(ShopZiXunChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(ShopZiXunChatActivity.this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
        }

        // Hides the soft keyboard whenever the input loses focus, such as when the more button
        // clears it.
        etSendmessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    View view1 = getWindow().peekDecorView();
                    if (view1 != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }
                }
            }
        });

        // Asks the permission manager for write access at start; the result is not used to gate
        // anything in onCreate.
        boolean flag = manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_WRITE);

        init();
        clearRongIMmessageCount();
    }



    /**
     * Fire-and-forget statistics request; the reply is only logged and parsed, and nothing in the
     * screen changes either way.
     */
    private void postProductZiXunNum(String shopInfoId, String productId, String currentUserid) {
        String url = URLConstant.productZiXunStatistics(productId, currentUserid, shopInfoId);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("FanJava", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("FanJava", "我的账户联网成功==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void postShopZiXunNum(String shopInfoId, String currentUserid) {
        String url = URLConstant.shopZiXunStatistics(shopInfoId, currentUserid);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("FanJava", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("FanJava", "我的账户联网成功==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Switches input modes, toggles the attachment panel through fileLayState (0 hidden, 1 shown),
     * sends text, and starts the camera, file picker, chat record screen or multi-image picker
     * after the matching permission check.
     */
    @OnClick({R.id.back_btn, R.id.btn_more, R.id.btn_send, R.id.btn_set_mode_keyboard, R.id.et_sendmessage, R.id.btn_set_mode_voice, R.id.ibtn_clientserve_back, R.id.edittext_layout, R.id.chat_record, R.id.lly_chat_btn_file, R.id.lly_chat_btn_dcim, R.id.lly_chat_btn_img})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Voice mode hides the text input and the attachment panel and resets fileLayState, so
            // the next more click opens the panel again.
            case R.id.btn_set_mode_voice:
                btnSetModeVoice.setVisibility(View.GONE);
                btnSetModeKeyboard.setVisibility(View.VISIBLE);
                btnPressToSpeak.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.GONE);
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;
                break;
            case R.id.btn_set_mode_keyboard:
                btnSetModeVoice.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                edittextLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_more:
                if (fileLayState == 0) {
                    etSendmessage.clearFocus();
                    rlyChatFile.setVisibility(View.VISIBLE);
                    fileLayState = 1;
                } else if (fileLayState == 1) {
                    rlyChatFile.setVisibility(View.GONE);
                    fileLayState = 0;
                }
                break;
            case R.id.et_sendmessage:
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;
                etSendmessage.requestFocus();
                break;
            case R.id.edittext_layout:
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;
                etSendmessage.requestFocus();
                break;
            // The send button is visible only for non-empty trimmed input; the push request reads
            // the text before sendTextMessage clears the field.
            case R.id.btn_send:
                getChatPush(targetId, etSendmessage.getText().toString());
                sendTextMessage(SEND_NORMAL, etSendmessage.getText().toString());
                break;
            case R.id.back_btn:
            case R.id.ibtn_clientserve_back:
                finish();
                break;
            case R.id.lly_chat_btn_dcim://拍照

                boolean dciFlag = manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
                if (dciFlag) {
                    useCamera();
                }

                break;
            case R.id.lly_chat_btn_file://文件

                boolean fileflag = manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_FILE);
                if (fileflag) {
                    Intent intent = new Intent();
                    intent.setType("*/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.chat_record:
                Intent recordIntent = new Intent(this, ChatRecordPrivatePageActivity.class);
                // targetUserInfo may still be null here if the profile request has not succeeded.
                recordIntent.putExtra("targetUserInfo", targetUserInfo);
                startActivity(recordIntent);
                break;
            case R.id.lly_chat_btn_img:
                boolean flag = manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC);
                if (flag) {
                    // The selector returns up to 9 paths under SELECTOR_REQUEST_CODE;
                    // onActivityResult reads its full-size flag.
                    ImageSelector.builder()
                            .useCamera(true)
                            .onlyImage(true)
                            .setMaxSelectCount(9)
                            .setViewImage(true)
                            .start(this, SELECTOR_REQUEST_CODE);
                    break;
                }
        }
    }


    /**
     * Builds the extra by concatenation, e.g. {"orderid":200,"endState":0}, so addMessageFun
     * accepts the message on attach; push data is {"orderId":200}. Attach shows it, success
     * updates the conversation row and status, error only updates status.
     */
    private void sendTextMessage(int state, String text) {
        String jsonmsg = "{\"orderid\":" + orderId + ",\"endState\":" + state + "}";
        HashMap<String, Integer> pushDataMap = new HashMap<>();
        pushDataMap.put("orderId", orderId);
        Gson gson = new Gson();
        String pushJson = gson.toJson(pushDataMap);
        chatPresenter.sendTextMessage(pushJson, jsonmsg, text, nickName, null, "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

                if (mymessages != null && chatListAdapter != null) {
                    addMessageFun(message);
                    chatListAdapter.notifyDataSetChanged();
                    lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
                } else {
                    return;
                }
            }

            @Override
            public void onSuccess(Message message) {
                if (mymessages != null && chatListAdapter != null) {
                    upDataLoaclConversation(message);
                    for (int i = 0; i < mymessages.size(); i++) {
                        if (mymessages.get(i).getMessageId() == message.getMessageId())
                            mymessages.get(i).setSentStatus(message.getSentStatus());
                    }
                    chatListAdapter.notifyDataSetChanged();
                } else {
                    return;
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (mymessages != null && chatListAdapter != null) {
                    for (int i = 0; i < mymessages.size(); i++) {
                        if (mymessages.get(i).getMessageId() == message.getMessageId())
                            mymessages.get(i).setSentStatus(message.getSentStatus());
                    }
                    chatListAdapter.notifyDataSetChanged();
                } else {
                    return;
                }
            }
        });
        // Clears the input right after handing the text over; the text watcher then shows the more
        // button again.
        etSendmessage.setText("");
    }


    /**
     * Created in onCreate; its Check result gates the camera, file, image, call and recording
     * actions, whose system answers come back in onRequestPermissionsResult.
     */
    private CheckPermissionManager manager;

    /**
     * Routes permission answers by request code: a camera grant opens the camera, an image grant
     * opens the system image picker (code 9, not the multi-select picker), a file grant opens the
     * file picker, and a refused recording permission only shows a toast, so the user must
     * long-press again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    useCamera();
                } else {
                    ToastUtil.show(ShopZiXunChatActivity.this, "获取权限失败");
                }
                break;

            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_RECORD:

                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(ShopZiXunChatActivity.this, "获取权限失败");

                }
                break;

            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 9);
                } else {
                    ToastUtil.show(ShopZiXunChatActivity.this, "获取权限失败");
                }
                break;

            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_FILE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("*/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 10);
                } else {
                    ToastUtil.show(ShopZiXunChatActivity.this, "获取权限失败");
                }

                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Creates cache/cameraCache/<millis>.jpg, shares it through the FileProvider authority
     * packageName + ".fileprovider", and keeps it in file so result 11 can find the photo.
     */
    private void useCamera() {
        Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File fileParent = new File(context.getCacheDir().getAbsolutePath() + "/cameraCache/");
        file = new File(fileParent, System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();

        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        photo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        photo.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(photo, 11);
    }

    private File file;

    /**
     * resultCode is not read; each branch relies on its own null or existence check to detect a
     * cancelled pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECTOR_REQUEST_CODE:
                if (data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    boolean select_result = data.getBooleanExtra("is_camera_image", false);
                    boolean isFull = data.getBooleanExtra("is_full", false);
                    // An empty selection shows a toast, and DealWithPhoto then does nothing for a
                    // null or empty list.
                    if (images != null && images.size() > 0) {

                    } else {
                        Toast.makeText(this, "取消设置", Toast.LENGTH_SHORT).show();
                    }
                    DealWithPhoto(images, isFull);
                }
                break;
            case 11:
                // The camera writes the file only when a photo is taken, so the existence check
                // also covers a cancelled capture; it is sent scaled, not full size.
                if (file != null && file.exists()) {
                    ArrayList<String> pathArr = new ArrayList<>();
                    pathArr.add(file.getPath());
                    DealWithPhoto(pathArr, false);
                }
                break;
            case 9://选择图片返回
                if (data != null && data.getData() != null) {
                    String imgPath = GetUrlPath.getPath(ShopZiXunChatActivity.this, data.getData());
                    if (imgPath != null) {
                        ArrayList<String> pathArr = new ArrayList<>();
                        pathArr.add(imgPath);
                        DealWithPhoto(pathArr, false);
                    }
                }
                break;
            // File messages are sent through the presenter with {"orderId":200} push data; the
            // upload starts in onAttached, and the message joins the list only in onSuccess,
            // unlike text and voice, which appear on attach.
            case 10://file
                if (data != null) {
                    Uri file_uri = data.getData();
                    HashMap<String, Integer> pushDataMap = new HashMap<>();
                    pushDataMap.put("orderId", orderId);
                    Gson gson = new Gson();
                    String pushJson = gson.toJson(pushDataMap);
                    chatPresenter.sendFileMessage(pushJson, orderId, file_uri, nickName, new IRongCallback.ISendMediaMessageCallbackWithUploader() {
                        @Override
                        public void onAttached(Message message, IRongCallback.MediaMessageUploader mediaMessageUploader) {
                            File file = null;
                            // The content URI is turned into a filesystem path only on KITKAT and
                            // later; uploadFile needs a non-null file because it reads its name
                            // first.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                String pathStr = GetUrlPath.getPath(context, file_uri);
                                file = new File(pathStr);
                            }
                            uploadFile(message, message.getSenderUserId(), file, mediaMessageUploader);
                        }

                        @Override
                        public void onSuccess(Message message) {
                            upDataLoaclConversation(message);
                            if (mymessages != null && chatListAdapter != null) {
                                if (mymessages.size() > 0) {
                                    for (int i = 0; i < mymessages.size(); i++) {
                                        if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                                            mymessages.get(i).setSentStatus(message.getSentStatus());
                                        }
                                    }
                                }
                                addMessageFun(message);
                                DataListChange();
                            } else {
                                return;
                            }
                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            if (mymessages != null && chatListAdapter != null) {
                                if (mymessages.size() > 0) {
                                    for (int i = 0; i < mymessages.size(); i++) {
                                        if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                                            mymessages.get(i).setSentStatus(message.getSentStatus());
                                        }
                                    }
                                }
                                DataListChange();
                            } else {
                                return;
                            }
                        }

                        @Override
                        public void onCanceled(Message message) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Same upload as the message-taking overload, but without storing the local file mapping.
     */
    private void upload(String userid, File file, RongIMClient.UploadImageStatusListener uploadImageStatusListener) {
        OkHttpUtils.post()
                .url("https://203.0.113.10//upload/uploadfile")
                .addParams("account", userid)
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        uploadImageStatusListener.error();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = new JSONObject(jsonObject.getString("entity"));
                                uploadImageStatusListener.success(Uri.parse(entity.getString("fileUrl")));
                            } else {
                                uploadImageStatusListener.error();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            uploadImageStatusListener.error();
                        }
                    }
                });
    }

    /**
     * Multipart upload through OkGo, tagged with this activity; a success reply passes fileUrl to
     * the IM uploader and stores the file mapping, while an error, success false or bad JSON
     * reports failure.
     */
    private void uploadFile(final Message message, String userid, File file, IRongCallback.MediaMessageUploader mediaMessageUploader) {
        String fileName = file.getName();
        PostRequest<String> postRequest = OkGo.<String>post("https://203.0.113.10//upload/uploadfile")
                .tag(this)
                .params("account", userid)
                .params("file", file, fileName);
        postRequest.execute(new JsonCallback<String>() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                System.out.println("uploadProgress: " + request.toString());
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.i("LzyResponse", "onSuccess: ");
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject entity = new JSONObject(jsonObject.getString("entity"));
                        mediaMessageUploader.success(Uri.parse(entity.getString("fileUrl")));
                        SendPic_or_FileSaveDB(message, Uri.parse(entity.getString("fileUrl")).toString());
                    } else {
                        mediaMessageUploader.error();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mediaMessageUploader.error();
                }
            }

            @Override
            public void onError(Response<String> response) {
                mediaMessageUploader.error();
            }

            @Override
            public void uploadProgress(Progress progress) {
                System.out.println("uploadProgress: " + progress);
            }
        });
    }

    /**
     * Clears the browse list shared through BaseActivity, stops playback, unregisters from
     * EventBus and drops pending handler callbacks so none run after the views are unbound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        browseDataList.clear();
        MediaPlayerManger.ReleasePlayer();
        EventBus.getDefault().removeStickyEvent(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacks(update_thread);
        }
        if (handlerDataSetChanged != null) {
            handlerDataSetChanged.removeCallbacksAndMessages(null);
        }
        if (voiceHandler!= null) {
            voiceHandler.removeCallbacksAndMessages(null);
        }
        bind.unbind();
    }


    /**
     * Created anew on each long press; the touch listener and level polling use it until release.
     */
    private MediaRecorderManger mediaRecorderManger;

    /**
     * Recording states: the long press sets RECORDING, moves switch between RECORDING and
     * WANT_TO_CANCEL, and release returns to NORMAL.
     */
    private static final int STATE_NORMAL = 1;      //normal
    private static final int STATE_RECORDING = 2;   //recording
    private static final int STATE_WANT_TO_CANCEL = 3;  //will cancel
    private int CurState = STATE_NORMAL;

    /**
     * Pixel margin around the speak button; a finger more than 50 px above or below it means
     * cancel.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    private ChatVoiceDialog voiceDialog;


    private void showDialog() {
        voiceDialog = new ChatVoiceDialog(this);
        voiceDialog.show();
    }

    private Uri voiceUri = null;
    /**
     * A long press stops any playback and, if recording is allowed, opens the dialog, starts
     * recording, begins level polling and installs the touch listener that tracks moves and
     * release. Returning false lets other click handling go on.
     */
    View.OnLongClickListener recordOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (MediaPlayerManger.isPlayerState()) {
                MediaPlayerManger.ReleasePlayer();
            }
            boolean flag = manager.Check(ShopZiXunChatActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_RECORD);
            if (flag) {
                showDialog();
                mediaRecorderManger = new MediaRecorderManger(getBaseContext());
                voiceUri = mediaRecorderManger.startRecord();
                CurState = STATE_RECORDING;
                voiceDBLisenter();
                btnPressToSpeak.setOnTouchListener(recordOnTouchListener);
            }
            return false;
        }
    };
    View.OnTouchListener recordOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            int y = (int) motionEvent.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    break;
                case MotionEvent.ACTION_MOVE:
                    // y is relative to the button; with a height of 120 the range is -50 to 170,
                    // so y 160 keeps recording and y 171 or -60 switches to cancel.
                    if (y >= -DISTANCE_Y_CANCEL && y <= btnPressToSpeak.getHeight() + DISTANCE_Y_CANCEL) {
                        voiceDialog.showRecord();
                        CurState = STATE_RECORDING;
                    } else {
                        voiceDialog.showCancel();
                        CurState = STATE_WANT_TO_CANCEL;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    switch (CurState) {
                        case STATE_RECORDING:
                            // Only a stopRecord value above 1 sends a voice message; smaller
                            // values show the too-short dialog, delete the file and dismiss after
                            // 400 ms.
                            int vocieShort = mediaRecorderManger.stopRecord();
                            if (vocieShort > 1) {
                                voiceDialog.dismiss();
                                HashMap<String, Integer> pushDataMap = new HashMap<>();
                                pushDataMap.put("orderId", orderId);
                                Gson gson = new Gson();
                                String pushJson = gson.toJson(pushDataMap);
                                chatPresenter.sendVoiceMessage(pushJson, orderId, voiceUri, vocieShort, nickName, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {
                                        if (mymessages != null && chatListAdapter != null) {
                                            addMessageFun(message);
                                            chatListAdapter.notifyDataSetChanged();
                                            lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
                                        } else {
                                            return;
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        if (mymessages != null && chatListAdapter != null) {
                                            upDataLoaclConversation(message);
                                            for (int i = 0; i < mymessages.size(); i++) {
                                                if (mymessages.get(i).getMessageId() == message.getMessageId())
                                                    mymessages.get(i).setSentStatus(message.getSentStatus());
                                            }
                                            chatListAdapter.notifyDataSetChanged();
                                        } else {
                                            return;
                                        }
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        if (mymessages != null && chatListAdapter != null) {
                                            for (int i = 0; i < mymessages.size(); i++) {
                                                if (mymessages.get(i).getMessageId() == message.getMessageId())
                                                    mymessages.get(i).setSentStatus(message.getSentStatus());
                                            }
                                            chatListAdapter.notifyDataSetChanged();
                                        } else {
                                            return;
                                        }
                                    }
                                });
                            } else {
                                voiceDialog.showVoiceShort();
                                mediaRecorderManger.delectRecordFile();
                                handlerDataSetChanged.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        voiceDialog.dismiss();
                                    }
                                }, 400);
                            }
                            break;
                        case STATE_WANT_TO_CANCEL:
                            mediaRecorderManger.cancelRecord();
                            voiceDialog.dismiss();
                            break;
                    }
                    // After any release the state resets, the touch listener is removed so plain
                    // touches no longer drive recording, and level polling stops.
                    voiceUri = null;
                    CurState = STATE_NORMAL;
                    btnPressToSpeak.setOnTouchListener(null);
                    voiceHandler.removeCallbacks(voiceRunnable);
                    break;
            }
            return false;
        }
    };

    /**
     * Receives the level index in msg.what and caps it at 6 before updating the dialog image.
     */
    Handler voiceHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            int value = msg.what;
            if (value > 6) {
                value = 6;
            }
            voiceDialog.setVocieImgResource(value);
        }
    };
    Runnable voiceRunnable = new Runnable() {
        @Override
        public void run() {
            voiceDBLisenter();
        }
    };

    /**
     * Reads the current level, schedules itself again in 100 ms and sends level / 5 to the
     * handler; a level of 17 gives 3, and 42 gives 8, shown as 6.
     */
    private void voiceDBLisenter() {
        if (mediaRecorderManger != null) {
            int db = mediaRecorderManger.getVoiceDB();
            voiceHandler.postDelayed(voiceRunnable, 100);
            voiceHandler.sendEmptyMessage(db / 5);
        }
    }

    private Runnable update_thread;
    private Handler handler;

    private String Paytime;

    private int qid;


    private int fileLayState = 0;//点击行家更多按钮下拉选项按钮状态，0为隐藏，1为显示
    private int come;
    private boolean isStartWaitExpert;

    private boolean isFriend = false;

    /**
     * Adds a local-only received text from the peer with extra orderid and ZiXunState; org.json's
     * getInt reads the string "200" as 200, so the order filter accepts it. Its random id in
     * 0–9999 makes addMessageFun drop it if that id is already listed.
     */
    private void addBookExpertMessage(String msgContent, String ZiXunState) {
        if (targetUserInfo != null) {
            Message msg = new Message();
            String objName = "RC:TxtMsg";
            msg.setObjectName(objName);
            msg.setSentTime(System.currentTimeMillis());
            TextMessage textMessage = TextMessage.obtain(msgContent);
            UserInfo userInfo = new UserInfo(targetUserInfo.getEntity().getUserName(), tit, Uri.parse("https://app.shopchat.example/" + targetUserInfo.getEntity().getPicImg()));
            textMessage.setUserInfo(userInfo);
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("orderid", orderId + "");
            extraMap.put("ZiXunState",ZiXunState);
            Gson gson = new Gson();
            String extrajson = gson.toJson(extraMap);
            textMessage.setExtra(extrajson);
            msg.setContent(textMessage);
            msg.setMessageId(new Random().nextInt(10000));
            msg.setMessageDirection(Message.MessageDirection.RECEIVE);
            Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
            msg.setReceivedStatus(receivedStatus);
            addMessageFun(msg);
            DataListChange();
        }


    }


    private String currentuserName;
    /**
     * Order number used in every extra, push data and conversation query, and by both filters on
     * history and incoming messages; it is assigned only here.
     */
    private int orderId = 200;


    public void sendMessageCallBackSaveLoaclConversation() {

        List<DBConversationBean15> allDBcons = LitePal.where("targetId =? and currentUserId =?", targetId, userid).find(DBConversationBean15.class);
        if (allDBcons != null) {
            int size = allDBcons.size();

        }
    }

    /**
     * Animates the view's layout height from startHeight, converted by ScreenUtil.dip2px, to
     * endHeight used as given, after a 4 s delay over 1 s; the caller must start the returned
     * animator.
     */
    private ValueAnimator dismissAnimator(final View view, int startHeight, int endHeight) {
        int height = ScreenUtil.dip2px(context, startHeight);
        ValueAnimator va = ValueAnimator.ofInt(height, endHeight);
        va.setStartDelay(4000);
        va.setDuration(1000);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = h;
                view.setLayoutParams(params);
            }
        });

        return va;
    }

    private int saveuid;

    private int senduid;

    private boolean isPushCome = true;
    /**
     * Posts a JSON push request with the current user id as Integer, the target id and the text;
     * the reply is only parsed, and errors are logged.
     */
    private void getChatPush(String toUserId, String text){
        ChatPushEntity chatPushEntity = new ChatPushEntity(Integer.valueOf(currentuserid),toUserId,text);
        Gson gson = new Gson();
        String data = gson.toJson(chatPushEntity);
        OkHttpUtils.postString().url(URLConstant.getChatPush())
                .content(data)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG","搜索页面联网失败=="+e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getBoolean("success");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }
}
