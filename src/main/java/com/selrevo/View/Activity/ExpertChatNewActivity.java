/*
 * Runs a one-to-one consultation chat with a single target user through RongIMClient, combining
 * SDK calls, app HTTP endpoints and local LitePal tables. onCreate resolves the target from the
 * launch Uri or the intent extras and reads the signed-in user from shared preferences. init()
 * then requests the peer profile, loads the first history page into mymessages and wires the
 * input, scroll and voice listeners. Text, image/video, file and voice sends all go through
 * ChatPresenter; their success callbacks update sent statuses, refresh ChatListAdapter, write the
 * local conversation row and, for non-experts, start a one-shot 120-second wait timer. Incoming
 * messages and read receipts arrive as EventBus events on the main thread, and messages enter
 * mymessages only when the "orderid" in their extra JSON equals orderId and their messageId is not
 * already listed.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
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
import com.selrevo.Utils.TimerUtil;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Chat state lives in instance fields shared by all callbacks; mymessages is the one list the
 * adapter renders, and every path that adds to it goes through addMessageFun or the history
 * loader, which both apply the orderid and messageId checks.
 */
public class ExpertChatNewActivity extends BaseActivity {

    /**
     * Request code for the ImageSelector gallery; onActivityResult also handles 9 (system image
     * picker), 10 (file picker) and 11 (camera), so these numbers must stay distinct.
     */
    private static final int SELECTOR_REQUEST_CODE = 17;

    /**
     * sendTextMessage writes one of these values into the endState field of the text extra; the
     * send button uses SEND_NORMAL.
     */
    private static final int EXPERT_SEND_END = 2;

    private static final int EXPERT_AGREE_END = 4;

    private static final int USER_SEND_END = 1;

    private static final int SEND_NORMAL = 0;

    private static final int USER_AGREE_END = 3;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv_chatfragment_chatlist)
    ListView lvChatfragmentChatlist;
    @BindView(R.id.pointText)
    TextView pointText;
    @BindView(R.id.btn_set_mode_voice)
    Button btnSetModeVoice;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rly_chat_file)
    LinearLayout rlyChatFile;
    @BindView(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;
    @BindView(R.id.tv_chat_ready_text)
    TextView tvChatReadyText;
    private String nickName;
    /**
     * Peer id taken from the launch Uri or the "targetId" extra; it is the SDK conversation target
     * and a filter column in the local conversation and address book queries.
     */
    private String targetId;
    private int come;
    private int qid;
    private int saveuid;
    private int senduid;
    private ChatListAdapter chatListAdapter;
    private UserInfoEntity_IM targetUserInfo;
    Conversation.ConversationType conversationType;
    private ChatPresenter chatPresenter;
    private Unbinder bind;
    /**
     * Sent time of the oldest message from the latest non-empty history page; the scroll listener
     * passes it back to getHistoryMessage to fetch the next older page. It stays 0 until such a
     * page arrives.
     */
    private long HistoryStartTime;
    /**
     * Time of the last history request, used to drop requests that come less than 500 ms after it.
     */
    private long lastgetHistoryTime;
    private String Paytime;
    private String TargetPortraitUrl;
    private DBAddressBook01 targetdbAddressBook;
    private String currentuserName;
    private String currentuserid;
    private String userid;
    /**
     * Attachment panel state: 0 hidden, 1 shown. btn_more toggles it, while the input area and
     * voice mode reset it to 0.
     */
    private int fileLayState = 0;
    /**
     * Voice state machine: STATE_NORMAL when idle, STATE_RECORDING while the finger stays near the
     * button, STATE_WANT_TO_CANCEL once it moves beyond DISTANCE_Y_CANCEL; the release branch
     * reads it to decide between sending and discarding.
     */
    private int CurState = STATE_NORMAL;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * Messages shown by the adapter, oldest first: history pages are inserted at index 0 and new
     * messages are appended.
     */
    private List<Message> mymessages = new ArrayList<>();
    /**
     * Recording Uri returned by startRecord; it is sent as the voice content and cleared on every
     * release.
     */
    private Uri voiceUri = null;
    private MediaRecorderManger mediaRecorderManger;
    private ChatVoiceDialog voiceDialog;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    private CheckPermissionManager manager;
    String tit = null;
    /**
     * Camera output file set by useCamera and checked in the request-11 result; it stays set until
     * the next capture overwrites it.
     */
    private File file;
    /**
     * Order id passed with every send and used to filter which messages are shown; it starts at
     * 100 and is not reassigned in this class.
     */
    private int orderId = 100;
    private final Handler handler = new Handler();
    /**
     * Set when history returns nothing or mymessages is still empty; while true, scrolling to the
     * top does not request older pages.
     */
    private boolean isFirstChat = false;
    private boolean isFriend = false;
    /**
     * Guards startWaitExpert so the timer is built at most once per activity instance.
     */
    private boolean isStartWaitExpert;
    private boolean isPushCome = true;
    /**
     * Posts delayed uploads and delayed scrolls; onDestroy removes its pending callbacks so none
     * run after the screen is gone.
     */
    private Handler handlerDataSetChanged;
    private TimerUtil timerUtil;
    /**
     * Read from preferences; when true the wait timer is never built and the shorter entry notice
     * is shown.
     */
    private boolean isHangJia;


    @Override
    protected String getPageName() {
        return "行家咨询";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_expert_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent and PhotoPath receive posts; onDestroy unregisters, so each
        // instance pairs the two calls.
        EventBus.getDefault().register(this);
        bind = ButterKnife.bind(this);
        handlerDataSetChanged = new Handler();
        Intent intent = getIntent();
        // A launch Uri is optional: when getData is null the dereference throws, the exception is
        // caught, targetId stays empty and the extras below supply it.
        try {
            Uri data = intent.getData();
            targetId = data.getQueryParameter("targetId");
            tit = data.getQueryParameter("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isPushCome is only read from extras on this fallback path; launches through a Uri keep
        // its default of true.
        if (TextUtils.isEmpty(targetId)) {
            targetId = intent.getStringExtra("targetId");
            tit = intent.getStringExtra("name");
            isPushCome = intent.getBooleanExtra("isPushCome", false);
            Log.e("FFFFaaaaa", "orderId:" + orderId + "targetId:" + targetId + "tit:" + tit + "orderId" + orderId + "istuikuangisconsultover");
        }
        // Every conversation opened here is treated as private, which later PRIVATE checks depend
        // on.
        conversationType = Conversation.ConversationType.PRIVATE;
        come = intent.getIntExtra("come", 0);
        qid = intent.getIntExtra("qid", 0);
        saveuid = intent.getIntExtra("saveuid", 0);
        senduid = intent.getIntExtra("senduid", 0);

        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();

        // When the keys are absent, isHangJia defaults to false, nickName to the literal
        // "RuserName" and currentuserid to "0".
        isHangJia = sharedPreferences.getBoolean("isHangJia", false);
        nickName = sharedPreferences.getString("RuserName", "RuserName");
        currentuserid = sharedPreferences.getString("userid", "0");
        currentuserName = sharedPreferences.getString("UserName", "0");
        manager = new CheckPermissionManager(this);
        // Only shows a toast; the write permission request itself is made by manager.Check further
        // down.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
        }
        // Hides the soft keyboard whenever the input loses focus; btn_more relies on this by
        // calling clearFocus before showing the attachment panel.
        etSendmessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {// 失去焦点时隐藏键盘
                    View view2 = getWindow().peekDecorView();
                    if (view2 != null) {
                        // 强制隐藏键盘
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                    }
                }
            }
        });
        manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_WRITE);
        // init must follow the intent and preference reads, since it uses targetId, tit and
        // sharedPreferences.
        init();
        //清除消息状态
        clearRongIMmessageCount();
    }

    /**
     * 连接融云服务器
     */
    private void newALogin(final String USER_ID) {
        // 从本地数据库获取用户Token
        String token = null;
        // The token comes from the local login table; any exception while reading it ends this
        // screen and opens LoginActivity, and token then stays null so no connection is attempted.
        try {
            DBManager dbManager = DBManager.getInstance(this);
            token = dbManager.getLoginUserInfo(USER_ID).get("im_token");
        } catch (Exception e1) {
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        // Connect is only attempted with a token, and its callbacks only log, so a failed
        // connection leaves the screen open without telling the user.
        if (token != null) {
            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String userid) {
                    Log.e("YSXM-[Welcome]连接IM", "成功");
                }

                @Override
                public void onError(final RongIMClient.ErrorCode errorCode) {
                    Log.e("YSXM-[Welcome]连接IM", String.valueOf(errorCode));
                }
            });
        }
    }

    /**
     * 获取对方用户信息
     *
     * @param targetID
     */
    private void getTargetUserInfo(String targetID) {
        // A blank id makes no request, leaving targetUserInfo null, so the later actions that need
        // the profile receive null.
        if (TextUtils.isEmpty(targetID)) {
            return;
        }
        String url = URLConstant.getUserInfo_fromUserName(targetID);
        // On a response whose "success" is true the body is parsed into targetUserInfo, tit
        // becomes the server's show name and the portrait is stored; any failure, including a
        // parse error, is only logged.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "getTargetUserInfo()成功:" + response);
                        try {
                            boolean success = new JSONObject(response).getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                targetUserInfo = gson.fromJson(response, UserInfoEntity_IM.class);
                                tit = targetUserInfo.getEntity().getShowName();
                                title.setText(tit);
                                SaveTargetUserHeadimg(targetUserInfo);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 保存对方头像和昵称到本地会话和通讯录
     *
     * @param userInfoEntity_im
     */
    private void SaveTargetUserHeadimg(UserInfoEntity_IM userInfoEntity_im) {
        // TargetPortraitUrl is built by prefixing a fixed base to picImg and is later written into
        // conversation rows by upDataLoaclConversation and sendMessageCallBackSaveConversation; it
        // is null until this runs.
        ContentValues values = new ContentValues();
        TargetPortraitUrl = "https://portal.example/" + userInfoEntity_im.getEntity().getPicImg();
        values.put("portraitUrl", "https://portal.example/" + userInfoEntity_im.getEntity().getPicImg());
        values.put("senderUserName", tit);
        // Updates every conversation row for the target and current user, whatever their orderId.
        LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?", targetId, currentuserid);
        // isFriend and targetdbAddressBook are set together by VerifyIsFriend, so the row is
        // non-null here. A saved remark takes priority over the server name for the title, and the
        // friend row is refreshed with the new portrait and nickname and saved.
        if (isFriend) {
            if (TextUtils.isEmpty(targetdbAddressBook.getFriendUserRemarks())) {
                title.setText(tit);
            } else {
                title.setText(targetdbAddressBook.getFriendUserRemarks());
            }
            targetdbAddressBook.setFriendUserPic("https://portal.example/" + userInfoEntity_im.getEntity().getPicImg());
            targetdbAddressBook.setFriendUserNickName(userInfoEntity_im.getEntity().getShowName());
            targetdbAddressBook.save();
        }
    }

    /**
     * 判断对方是否在本地通讯录中
     *
     * @return
     */
    private boolean VerifyIsFriend() {
        // The query already filters on friendUserName and the loop re-checks it; the first
        // matching row is kept in targetdbAddressBook. An empty result returns false and leaves
        // targetdbAddressBook as it was.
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
     * 清除融云未读消息状态
     */
    private void clearRongIMmessageCount() {
        // Clears the SDK unread state for this conversation, and only when that succeeds zeroes
        // the local unread count too; on error the local count is left unchanged.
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
     * 画面初始化
     */
    private void init() {
        // Shows the name from the launch data first; getTargetUserInfo replaces it when the
        // profile arrives.
        title.setText(tit);
        getTargetUserInfo(targetId);

        isFriend = VerifyIsFriend();
        // Loads the first page of ten messages sent before the current time.
        getHistoryMessage(System.currentTimeMillis());
        setInputChangeLisenter();
        setListViewLisenter();
        btnPressToSpeak.setOnLongClickListener(recordOnLongClickListener);
        // chatPresenter is created only here, so every send path depends on init having run.
        chatPresenter = new ChatPresenter(this, targetId, conversationType, getApplicationContext());

        // userid reads the same preference key as currentuserid but with a different default; it
        // is the id used for login and clearMyDBUnReadMessageCount.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        if (userid != null && !userid.trim().isEmpty()) {
            newALogin(userid);
        }
        // Experts and other users see different entry notices in pointText.
        if (isHangJia) {
            TextView headText = (TextView) LayoutInflater.from(context).inflate(R.layout.item_notice_expert, null).findViewById(R.id.notice_expert_content);
            pointText.setText("已进入咨询页面");
            headText.setText("已进入咨询页面");
            headText.setTextColor(Color.parseColor("#999999"));
        } else {
            TextView headText = (TextView) LayoutInflater.from(context).inflate(R.layout.item_notice_expert, null).findViewById(R.id.notice_expert_content);
            headText.setTextColor(Color.parseColor("#999999"));
            pointText.setText("已进入咨询页面，您可以先进行简短的咨询");
            headText.setText("已进入咨询页面，您可以先进行简短的咨询");
        }

        // Collapses pointText from 36 to 0 height after a 4-second delay, over one second.
        dismissAnimator(pointText, 36, 0).start();
    }

    @OnClick({R.id.back_btn, R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard, R.id.edittext_layout,
            R.id.et_sendmessage, R.id.btn_more, R.id.btn_send, R.id.chat_record, R.id.lly_chat_btn_file,
            R.id.lly_chat_btn_img, R.id.lly_chat_btn_dcim, R.id.ibtn_clientserve_back})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // targetUserInfo is passed as is, so it is null if the profile request has not
            // returned.
            case R.id.chat_record:
                Intent intent2 = new Intent(this, ChatRecordPrivatePageActivity.class);
                intent2.putExtra("targetUserInfo", targetUserInfo);
                startActivity(intent2);
                break;
            case R.id.back_btn:
            case R.id.ibtn_clientserve_back:
                finish();
                break;
            case R.id.lly_chat_btn_file:
                // When Check returns true the file picker opens at once; otherwise
                // onRequestPermissionsResult opens the same picker with the same request code 10
                // after the permission is granted.
                if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_FILE)) {
                    Intent intent = new Intent();
                    intent.setType("*/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.lly_chat_btn_img:
                // Opens the multi-select gallery for up to nine images with camera and preview
                // enabled; its result returns under SELECTOR_REQUEST_CODE. When permission must be
                // requested first, the grant handler opens the system image picker with code 9
                // instead.
                if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    // 打开图片选择器
                    ImageSelector.builder().useCamera(true) // 设置是否使用拍照
                            .setMaxSelectCount(9) // 图片的最大选择数量
                            .setViewImage(true) // 是否点击放大图片查看
                            .start(this, SELECTOR_REQUEST_CODE); // 打开相册
                }
                break;
            case R.id.lly_chat_btn_dcim:
                if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA)) {
                    useCamera();
                }
                break;
            // Sends the input text untrimmed; the send button is only visible while the trimmed
            // text is non-empty.
            case R.id.btn_send:// 发送普通消息
                sendTextMessage(SEND_NORMAL, etSendmessage.getText().toString());
                break;
            case R.id.btn_more:
                // Toggles the attachment panel; clearing focus first triggers the focus listener
                // that hides the keyboard.
                if (fileLayState == 0) {
                    etSendmessage.clearFocus();
                    rlyChatFile.setVisibility(View.VISIBLE);
                    fileLayState = 1;
                } else if (fileLayState == 1) {
                    rlyChatFile.setVisibility(View.GONE);
                    fileLayState = 0;
                }
                break;
            case R.id.edittext_layout:
            // Touching the input area hides the panel and returns focus to the text field.
            case R.id.et_sendmessage:
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;
                etSendmessage.requestFocus();
                break;
            // The keyboard and voice buttons swap the visible input: one shows the text field, the
            // other shows the press-to-speak area and also hides the attachment panel.
            case R.id.btn_set_mode_keyboard:
                btnSetModeVoice.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                edittextLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_set_mode_voice:
                btnSetModeVoice.setVisibility(View.GONE);
                btnSetModeKeyboard.setVisibility(View.VISIBLE);
                btnPressToSpeak.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.GONE);
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;
                break;
        }
    }

    /**
     * 启动定时器等待专家
     */
    private void startWaitExpert() {
        //非行家才有计时
        if (!isHangJia &&!isStartWaitExpert) {
            //新建一个定时器，120秒，单次执行
            timerUtil = new TimerUtil.Builder().setSecond(120).setSingle(true).build();
            //设置时间到了的回调
            timerUtil.setTimerLisenter(new TimerUtil.TimerLisenter() {
                // The timer fires once after 120 seconds; its callback switches to the UI thread
                // before adding the notice, because addBookExpertMessage changes the list and
                // refreshes the adapter.
                @Override
                public void TimerOver(boolean isSingle) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addBookExpertMessage("【行家暂时不在线】","1");
                        }
                    });
                }
            });
            // Set only for non-experts on the first call, so later successful sends do not build
            // another timer; onDestroy clears the one built here.
            isStartWaitExpert = true;
        }
    }

    /**
     * 在列表中添加一条通知专家的消息
     * @param msgContent
     */
    private void addBookExpertMessage(String msgContent, String ZiXunState) {

        // Nothing is added until the peer profile has loaded, since the sender name and portrait
        // come from targetUserInfo.
        if (targetUserInfo != null) {

            // Builds a message locally without sending it: it is shown as received from the peer,
            // and its extra carries orderid and ZiXunState, for example orderid "100" and
            // ZiXunState "1" from the timer. JSONObject.getInt accepts the string "100", so
            // addMessageFun's orderid filter still matches.
            Message message = new Message();
            message.setObjectName("RC:TxtMsg");
            message.setSentTime(System.currentTimeMillis());
            TextMessage textMessage = TextMessage.obtain(msgContent);
            UserInfo userInfo = new UserInfo(targetUserInfo.getEntity().getUserName(), tit, Uri.parse("https://portal.example/" + targetUserInfo.getEntity().getPicImg()));
            textMessage.setUserInfo(userInfo);
            HashMap<String, String> extraMap = new HashMap<>();
            extraMap.put("orderid", "" + orderId);
            extraMap.put("ZiXunState", ZiXunState);

            Gson gson = new Gson();
            String extrajson = gson.toJson(extraMap);
            textMessage.setExtra(extrajson);
            message.setContent(textMessage);
            // The id is a random number below 10000 that exists only in this list; it is what the
            // duplicate checks compare.
            message.setMessageId(new Random().nextInt(10000));
            //作为接收的消息放进聊天记录
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);

            message.setReceivedStatus(receivedStatus);
            addMessageFun(message);
            //更新前端列表
            DataListChange();
        }
    }

    /**
     * 发送普通消息
     */
    private void sendTextMessage(int endState, final String content) {
        // With orderId 100 and SEND_NORMAL the extra is {"orderid":100,"endState":0} and the push
        // payload is {"orderId":100}.
        String extra = "{\"orderid\":" + orderId + ",\"endState\":" + endState + "}";
        HashMap<String, Integer> pushDataMap = new HashMap<>();
        pushDataMap.put("orderId", orderId);
        Gson gson1 = new Gson();
        String pushJson = gson1.toJson(pushDataMap);
        // The SDK calls onAttached, then onSuccess or onError. onAttached appends the message and
        // scrolls to it; onSuccess writes the local conversation, copies the sent status into the
        // listed entry with the same messageId and starts the wait timer; onError only copies the
        // failed status.
        chatPresenter.sendTextMessage(pushJson, extra, content, nickName, null, "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
                if (mymessages != null && chatListAdapter != null) {
                    addMessageFun(message);
                    chatListAdapter.notifyDataSetChanged();
                    lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
                } else {
                    return;
                }
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                if (mymessages != null && chatListAdapter != null) {
                    upDataLoaclConversation(message);
                    for (int i = 0; i < mymessages.size(); i++) {
                        if (mymessages.get(i).getMessageId() == message.getMessageId())
                            mymessages.get(i).setSentStatus(message.getSentStatus());
                    }
                    chatListAdapter.notifyDataSetChanged();
                    //普通消息发送成功，启动等待定时器
                    startWaitExpert();
                } else {
                    return;
                }
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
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
        // Cleared as soon as the send is queued, which also swaps the send button back to the more
        // button through the text watcher.
        etSendmessage.setText("");
    }

    /**
     * 把long类型的时间转为xx小时xx分xx秒
     *
     * @return
     */
    public String formatLongToTimeStr(Long l) {
        // The input is narrowed to int milliseconds before dividing, so values past
        // Integer.MAX_VALUE wrap. For 3,725,000 ms: 3725 seconds becomes 62 minutes 5 seconds,
        // then 1 hour 2 minutes, and the three parts are joined with their unit labels.
        int hour = 0;
        int minute = 0;
        int second = l.intValue() / 1000;

        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String strtime = hour + "小时" + minute + "分" + second + "秒";
        return strtime;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each branch handles the result of a request made through manager.Check, and only the
        // first entry of grantResults is examined.
        switch (requestCode) {
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    useCamera();
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            // A granted record permission starts nothing; the user has to long-press again to
            // record.
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_RECORD:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            // Opens the system image picker with code 9, whose result is sent as a compressed
            // image, unlike the gallery used when permission was already held.
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 9);
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_FILE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent1 = new Intent();
                    intent1.setType("*/*");
                    intent1.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent1, 10);
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            // Codes not listed here, such as write and call-phone, go to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Only the parent directory is created; the camera app writes the file itself, so its
     * existence in the request-11 result shows that a capture completed. The name is the current
     * time in milliseconds under the cache directory's cameraCache folder.
     */
    private void useCamera() {
        //权限获取成功
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建图片存储路径
        file = new File(context.getCacheDir().getAbsolutePath() + "/cameraCache/" + System.currentTimeMillis() + ".jpg");
        //创建文件夹
        file.getParentFile().mkdirs();
        // The authority must match a FileProvider declared for packageName + ".fileprovider",
        // otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        // Grants the camera app access to the content Uri passed as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //启动
        startActivityForResult(intent, 11);
    }


    //***********************************历史消息*****************************************************
    private void getHistoryMessage(final long historyStartTime) {
        // The adapter is created on the first call so the list is bound before the async result
        // arrives; it shares the same mymessages list object.
        if (chatListAdapter == null) {
            chatListAdapter = new ChatListAdapter(ExpertChatNewActivity.this, mymessages, conversationType, targetId, new ChatListAdapter.headViewLongClickListener() {
                @Override
                public void longClick(View v, io.rong.imlib.model.Message message, int Potion) {
                }
            });
            lvChatfragmentChatlist.setAdapter(chatListAdapter);
        }
        // Drops calls arriving within 500 ms of the previous one, which the scroll listener can
        // fire many times per gesture; calls at 1000 ms and 1300 ms produce one request. The first
        // call passes because lastgetHistoryTime starts at 0.
        if (System.currentTimeMillis() - lastgetHistoryTime < 500) {
            return;
        }
        lastgetHistoryTime = System.currentTimeMillis();

        // Only text, voice, image and file messages are requested.
        ArrayList<String> objects = new ArrayList<String>();
        objects.add("RC:TxtMsg");
        objects.add("RC:VcMsg");
        objects.add("RC:ImgMsg");
        objects.add("RC:FileMsg");
        // Asks for ten messages sent before historyStartTime. The page is handled as newest first:
        // the last element's time becomes the next cursor and each kept message is inserted at
        // index 0, so mymessages stays oldest first.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, objects, historyStartTime, 10, RongCommonDefine.GetMessageDirection.FRONT, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null && messages.size() > 0) {
                    if (messages != null && messages.size() > 0) {
                        int messagescount = messages.size();
                        HistoryStartTime = messages.get(messagescount - 1).getSentTime();
                        historyLoop:
                        for (int i = 0; i < messagescount; i++) {
                            // Unknown object names give an empty extra, which fails JSON parsing
                            // below and keeps the message out of the list.
                            String extra = DecideType_Extra(messages.get(i).getContent(), messages.get(i).getObjectName());

                            String objectName = messages.get(i).getObjectName();

                            // Text messages whose extra has addstate "1" are skipped. A text extra
                            // without addstate throws inside the try, the exception is caught, and
                            // the message goes on to the orderid check.
                            if (objectName.equals("RC:TxtMsg")) {
                                String addstate = null;
                                try {
                                    addstate = new JSONObject(extra).getString("addstate");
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
                            // Every image message in the page is placed at the front of
                            // browseDataList for the image viewer, before and regardless of the
                            // orderid check.
                            if (objectName.equals("RC:ImgMsg")) {
                                Message message = messages.get(i);
                                browseDataList.add(0, makeImgVideoBean(message));
                            }
                            try {
                                // A message is kept only when its orderid equals orderId; a
                                // missing or non-numeric orderid throws and the message is
                                // skipped. The inner loop jumps to the next history message when
                                // the same messageId is already listed.
                                int tempOrderID = new JSONObject(extra).getInt("orderid");
                                if (orderId == tempOrderID) {
                                    for (int n = 0; n < mymessages.size(); n++) {
                                        if (mymessages.get(n).getMessageId() == messages.get(i).getMessageId()) {
                                            continue historyLoop;
                                        }
                                    }
                                    mymessages.add(0, messages.get(i));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // An empty page, or an empty list after filtering, marks the chat as first
                    // chat, and the scroll listener stops asking for older pages.
                    isFirstChat = true;
                }
                if (mymessages.size() <= 0) {
                    isFirstChat = true;
                }
                if (chatListAdapter == null) {
                    chatListAdapter = new ChatListAdapter(ExpertChatNewActivity.this, mymessages, conversationType, targetId, new ChatListAdapter.headViewLongClickListener() {
                        @Override
                        public void longClick(View v, io.rong.imlib.model.Message message, int Potion) {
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
                    // Hands the same list back to the adapter and refreshes it; the browse list is
                    // then passed over as well.
                    chatListAdapter.setListMessage(mymessages);
                    chatListAdapter.notifyDataSetChanged();
                }
                chatListAdapter.setBrowseDataList(browseDataList);
                Log.e("YSXM-[获取聊天记录]", "成功");
                // Each page, including an older one loaded by scrolling up, leaves the list
                // positioned on the newest message.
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
     * 短信通知行家尽快上线
     *
     * @param targetUserInfo
     */
    private void ShortMessageToExpert(UserInfoEntity_IM targetUserInfo) {
        // Does nothing without the peer profile.
        if (targetUserInfo == null) {
            return;
        }
        String md5Mobile = MyMD5Util.encrypt(targetUserInfo.getEntity().getMobile());
        // Sends the peer's mobile number, user id and the MD5 of the mobile number as query
        // parameters; request errors are ignored.
        OkHttpUtils.get()
                .url("https://portal.example/webapp/sendMessage?")
                .addParams("subscribePhone", targetUserInfo.getEntity().getMobile())
                .addParams("userId", targetUserInfo.getEntity().getUserId() + "")
                .addParams("md5Mobile", md5Mobile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "onResponse: " + response);
                        boolean success = false;
                        try {
                            // Only a response whose success field is true adds the local notice
                            // with ZiXunState "2"; a missing or unparsable field leaves success
                            // false.
                            success = new JSONObject(response).getBoolean("success");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //判断返回是否成功
                        if (success) {
                            addBookExpertMessage("已通知行家尽快上线", "2");
                        }
                    }
                });
    }

    /**
     * 打电话咨询专家
     *
     * @param targetUserInfo
     */
    private void callPhoneToExpert(UserInfoEntity_IM targetUserInfo) {
        // A missing profile shows a toast and returns.
        if (targetUserInfo == null) {
            ToastUtil.show(context, "行家信息不全");
            return;
        }
        // Check gates the call; the direct checkSelfPermission after it requests again and returns
        // when CALL_PHONE is not yet granted. ACTION_CALL with the tel: Uri then dials the peer's
        // mobile number directly.
        if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE)) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + targetUserInfo.getEntity().getMobile());
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 在接收消息的时候判断
     *
     * @param message
     */
    private void addMessageFun(Message message) {
        // Image messages are added to browseDataList before any duplicate or orderid check, so
        // every image passed here reaches the viewer list.
        if (message.getObjectName().equals("RC:ImgMsg")) {
            ImgVideoBean imgVideoBean = makeImgVideoBean(message);
            browseDataList.add(imgVideoBean);
            chatListAdapter.setBrowseDataList(browseDataList);
        }
        // A message whose messageId is already listed is ignored, so repeated deliveries do not
        // create duplicate rows.
        for (int i = 0; i < mymessages.size(); i++) {
            if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                return;
            }
        }
        String extra = DecideType_Extra(message.getContent(), message.getObjectName());

        // Only messages whose extra orderid equals orderId are appended; an empty or malformed
        // extra throws, is caught, and the message is dropped. This method never refreshes the
        // adapter, so callers follow it with notifyDataSetChanged or DataListChange.
        try {
            JSONObject jsonObject = new JSONObject(extra);
            if (orderId == jsonObject.getInt("orderid")) {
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
     * 根据message对象构建图片显示对象
     *
     * @param message
     * @return
     */
    private ImgVideoBean makeImgVideoBean(Message message) {
        // The cast assumes an RC:ImgMsg message. Without a media URL the display path is
        // sendLocalPicPath from the extra; otherwise it is the remote URL. Extra keys are read in
        // order base64, bigPicLength, sendLocalPicPath, and the first missing key stops parsing,
        // leaving the later fields empty.
        String ablePath = "";
        String sendLocalPicPath = "";
        String base64 = "";
        String bigPicLength = "";
        ImageMessage imageMessage = (ImageMessage) message.getContent();
        if (imageMessage.getMediaUrl() == null) {
            try {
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
        ImgVideoBean imgVideoBean = new ImgVideoBean(message.getMessageId(), ablePath, base64, bigPicLength, sendLocalPicPath);
        return imgVideoBean;
    }

    /**
     * 视图滑动监听
     */
    private void setListViewLisenter() {
        lvChatfragmentChatlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int visibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("AbsListView", "onScroll: " + visibleItem + "---" + visibleItemCount + "----" + totalItemCount);
                // Reaching the first row asks for the next older page from HistoryStartTime unless
                // the chat is marked first chat; the 500 ms throttle in getHistoryMessage absorbs
                // repeated callbacks.
                if (totalItemCount > 0) {
                    //当滑动到头部时实现刷新
                    if (visibleItem == 0 && !isFirstChat) {
                        //获取更早的十条消息
                        getHistoryMessage(HistoryStartTime);
                    }
                }
                // Index of the last visible row: first visible 5 with 8 rows visible gives 12.
                // This assumes each adapter row is one entry of mymessages. That message is marked
                // read once, and a read receipt carrying its sent time is sent.
                int tempposition = visibleItem + visibleItemCount - 1;

                if (tempposition >= 0) {
                    Message message = mymessages.get(tempposition);
                    if (!message.getReceivedStatus().isRead()) {
                        message.getReceivedStatus().setRead();
                        RongIMClient.getInstance().sendReadReceiptMessage(conversationType, targetId, message.getSentTime());
                    }
                }
            }
        });
    }

    /**
     * Receives a photo path posted as an ActivityResultBean and sends it as a full-size image.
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
     * 将本地未读消息数置零
     */

    private void clearMyDBUnReadMessageCount() {
        // Zeroes unreadMessageCount on every conversation row for the target and userid, across
        // all orderIds; it is called only after the SDK clear succeeds.
        ContentValues values = new ContentValues();
        values.put("unreadMessageCount", 0);
        int count = LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?", targetId, userid);
        Log.e("count", "" + count);
    }


    /**
     * 设置输入框内容改变监听
     */
    private void setInputChangeLisenter() {
        etSendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Whitespace-only input counts as empty, so the more button shows instead of send.
                String etmessage = etSendmessage.getText().toString().trim();
                if (etmessage.isEmpty()) {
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
     * 接收融云消息
     *
     * @param message 收到的消息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(io.rong.imlib.model.Message message) {
        // Receives every message posted on the bus, not only those for this chat, so each branch
        // checks the target first.
        if (message == null) {
            return;
        }
        //已读回执
        if (message.getObjectName().equals("RC:ReadNtf")) {
            // A read receipt from this target marks each sent message with a sent time at or
            // before the receipt time as READ: with a receipt time of 1000, messages sent at 900
            // and 1000 become READ and one sent at 1100 does not.
            String mtargetId = message.getTargetId();
            Conversation.ConversationType type = message.getConversationType();
            if (mtargetId.equals(targetId) && type == Conversation.ConversationType.PRIVATE) {
                ReadReceiptMessage content = (ReadReceiptMessage) message.getContent();
                long lastMessageSendTime = content.getLastMessageSendTime();
                for (int i = 0; i < mymessages.size(); i++) {
                    io.rong.imlib.model.Message mymessage = mymessages.get(i);
                    switch (mymessage.getMessageDirection()) {
                        case SEND:
                            if (mymessage.getSentTime() <= lastMessageSendTime)
                                mymessage.setSentStatus(io.rong.imlib.model.Message.SentStatus.READ);
                            chatListAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        } else {
            // Any other message for this target goes through addMessageFun, so the orderid filter
            // applies, and the list then refreshes and scrolls to the end.
            String mtargetId = message.getTargetId();
            if (mtargetId.equals(targetId)) {
                addMessageFun(message);
                DataListChange();
            }
        }

        Log.e("mymessages", "mymessages" + message.getTargetId());
    }


    /**
     * 根据传入的图片路径，判断数据类型，并发送消息
     *
     * @param photopathArr
     * @param isFull       是否为原图
     */
    private void DealWithPhoto(final ArrayList<String> photopathArr, final boolean isFull) {
        // The first path is handled at once and each later one after i * 600 ms, so three paths
        // run at 0, 600 and 1200 ms. A null or empty list does nothing, and onDestroy cancels
        // uploads still pending.
        if (photopathArr != null && photopathArr.size() > 0) {
            for (int i = 0; i < photopathArr.size(); i++) {
                if (i == 0) {
                    uploadVideoOrPic(photopathArr, isFull, i);
                } else {
                    final int finalI = i;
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
     * 根据类型上传视频或者图片
     *
     * @param photopathArr
     * @param isFull
     * @param i
     */
    private void uploadVideoOrPic(ArrayList<String> photopathArr, boolean isFull, int i) {
        // A path that no longer exists is skipped silently. The extension is taken from the last
        // dot and lowercased, so "IMG_1.JPG" gives ".jpg"; a path without a dot yields an empty
        // extension and the warning toast.
        String photopath = photopathArr.get(i);
        File imgfile = new File(photopath);
        if (!imgfile.exists()) {
            return;
        }
        Uri imgfileUri = Uri.fromFile(imgfile);
        String end = "";
        int index = -1;
        index = photopath.lastIndexOf(".");
        if (index != -1) {
            end = photopath.substring(index, photopath.length()).toLowerCase();
        }
        // Image extensions go to uploadImage with the caller's full-size flag; the listed video
        // extensions go to uploadVideo.
        if (end.equals(".png") || end.equals(".jpeg") || end.equals(".jpg") || end.equals(".bmp")) {
            uploadImage(currentuserid, photopath, isFull);
        } else if (end.equals(".avi") || end.equals(".mov") || end.equals(".FLV") || end.equals(".3GP") || end.equals(".mp4") || end.equals(".rmvb") || end.equals(".rm")) {
            uploadVideo(currentuserid, photopath);

        } else {
            ToastUtil.show(this, "请选择正确的图片或视频");
        }
    }

    /**
     * 根据地址处理本地图片，并发送图片消息
     *
     * @param userid            用户id
     * @param originalFilepath  图片原始地址
     * @param isFull            是否是原图
     */
    private void uploadImage(String userid, String originalFilepath, boolean isFull) {
        final File originalFile = new File(originalFilepath);
        final File uploadFile;
        final long uploadFileLenght;
        // A full-size pick sends the original file. Otherwise the small image from
        // mBitmapUtils.getLocalimage with 150 is saved locally and sent, falling back to the
        // original when saving returns null; uploadFileLenght is always the size of the file
        // actually sent.
        if (isFull) {//如果是原图则不用压缩传递
            uploadFile = originalFile;
            uploadFileLenght = originalFile.length();
        } else {
            //本地生成一张小（150）图片备用
            Bitmap thumbImage = mBitmapUtils.getLocalimage(originalFile.getPath(), 150);
            File thumbnailFile = mBitmapUtils.saveBitmap_to_Local(context, thumbImage, "chiye_" + System.currentTimeMillis() + ".jpg");
            if (thumbnailFile != null) {
                uploadFile = thumbnailFile;
                uploadFileLenght = thumbnailFile.length();
            } else {
                uploadFile = originalFile;
                uploadFileLenght = originalFile.length();
            }
        }
        //生成一张压缩图
        Bitmap afterImage = mBitmapUtils.getLocalimage(uploadFile.getPath(), 9.5f);
        //转换为base64
        String base64 = mBitmapUtils.bitmapToBase64(afterImage);
        // A further compressed bitmap of the chosen file becomes the inline base64 preview,
        // dropped when longer than 60,000 characters: an 80,000-character string becomes "", so
        // the message carries no preview, while a 50,000-character one is kept.
        if (base64.length() > 60 * 1000) {
            base64 = "";
        }
        //发送图片消息
        chatSendPicMessage(isFull, uploadFile, uploadFileLenght, base64);
    }

    /**
     * 上传视频
     *
     * @param userid
     * @param videoFilepath
     */
    private void uploadVideo(String userid, final String videoFilepath) {
        final File originalFile = new File(videoFilepath);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        File file = new File(videoFilepath);
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        } else {

            Bitmap firstFramebitmap = null;
            try {
                // getFrameAtTime takes microseconds, so this takes a frame 50 µs in; a failure
                // leaves the bitmap null. release runs in its own try so a release failure cannot
                // discard the frame.
                mmr.setDataSource(videoFilepath);
                firstFramebitmap = mmr.getFrameAtTime(50);
                if (firstFramebitmap != null) {
                    int w = firstFramebitmap.getWidth();
                    int h = firstFramebitmap.getHeight();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //生成一张压缩图
            Bitmap newBitmap = mBitmapUtils.compressImage(firstFramebitmap, 9.5f);
            //转换为base64
            String base64 = mBitmapUtils.bitmapToBase64(newBitmap);

            // If the compressed frame's base64 still exceeds 60,000 characters, the platform
            // MICRO_KIND video thumbnail is used instead, without a further length check.
            if (base64.length() > 60 * 1000) {

                Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoFilepath, MediaStore.Images.Thumbnails.MICRO_KIND);
                base64 = mBitmapUtils.bitmapToBase64(ThumbBitmap);
            }
            // Videos go out through the image path with isFull false, the video file as the upload
            // and its full length.
            chatSendPicMessage(false, originalFile, originalFile.length(), base64);

        }
    }

    /**
     * 将视频图片上传到服务器
     *
     * @param userid
     * @param file
     */
    private void upload(final Message message, String userid, File file, final RongIMClient.UploadImageStatusListener uploadImageStatusListener) {
        // Posts the file as multipart with an account field. On "success": true the nested entity
        // string is parsed, its fileUrl is handed to the SDK listener and then recorded locally
        // through SendPic_or_FileSaveDB; a false flag, a parse failure or a network error reports
        // error to the listener.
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
     * 图片和文件上传成功后，保存到本地数据库，为聊天记录整理到位
     * @param message
     * @param RemoteFileUrl
     */
    private void SendPic_or_FileSaveDB(Message message, String RemoteFileUrl) {
        // Writes one DBSaveFilePicMessageToLocal row per uploaded image or file message; other
        // object names write nothing.
        if (message.getObjectName().equals("RC:ImgMsg")) {
            //图片消息
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            String base64 = "";
            String bigPicLength = "";
            String fileType = "Image";
            String duration = "0";
            String sendLocalPicPath = "";
            // Extra keys are read in order and the first missing one stops parsing, so fileType
            // stays "Image" and duration "0" when they are absent.
            try {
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
            // The file name is the text after the last slash of the media URL, so "dir/photo.jpg"
            // gives "photo.jpg".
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
            // The size is stored only when bigPicLength is non-empty, and it must then parse as a
            // long.
            if (!TextUtils.isEmpty(bigPicLength)) {
                dbSaveFilePicMessageToLocal.setFileSize(Long.parseLong(bigPicLength));
            }
            String sendDate = Utils.timestampToDate(message.getSentTime(), "yyyy-MM-dd");
            dbSaveFilePicMessageToLocal.save();
        } else if (message.getObjectName().equals("RC:FileMsg")) {    //文件消息
            // File rows take their size from FileMessage and store empty base64 and thumbnail
            // values.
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
            String sendDate = Utils.timestampToDate(message.getSentTime(), "yyyy-MM-dd");
            dbSaveFilePicMessageToLocal.save();
        }
    }

    /**
     * 发送图片消息
     *
     * @param isFull             是否是原图
     * @param originalFile       文件对象
     * @param originalFileLength 源文件大小
     * @param base64             文件base64字符串
     */
    private void chatSendPicMessage(final boolean isFull, final File originalFile, long originalFileLength, String base64) {
        // Builds the same push payload as text sends, {"orderId":100} with the current orderId.
        HashMap<String, Integer> pushDataMap = new HashMap<>();
        pushDataMap.put("orderId", orderId);
        Gson gson1 = new Gson();
        String pushJson = gson1.toJson(pushDataMap);

        // In onAttached the file is uploaded to the app server with the SDK's status listener,
        // which the upload result is reported to, and the message is appended to the list at the
        // same point. onSuccess writes the local conversation before touching the list, so the row
        // is written even when the list is not ready.
        chatPresenter.sendPicMessage(pushJson, orderId, originalFile, originalFileLength, isFull, base64, nickName, new RongIMClient.SendImageMessageWithUploadListenerCallback() {
            @Override
            public void onAttached(Message message, RongIMClient.UploadImageStatusListener uploadImageStatusListener) {
                upload(message, currentuserid, originalFile, uploadImageStatusListener);
                addMessageFun(message);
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
                    //普通消息发送成功，启动等待定时器
                    startWaitExpert();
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

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    /**
     * 列表数据更新
     */
    private void DataListChange() {
        // Refreshes the adapter if present and scrolls to the last row twice, now and again after
        // 200 ms, so the list still ends at the bottom once the new rows are laid out.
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

    private void upDataLoaclConversation(Message message) {
        // Order matters: the insert makes sure a row exists for this target, user and orderId, so
        // the updateAll below has a row to rewrite. The update then sets the latest text, extra,
        // id and object name, zero unread and the current time.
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

        int count = LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =? and orderId =?", message.getTargetId(), currentuserid, String.valueOf(orderId));
    }

    /**
     * 发送成功之后将消息保存到本地
     */
    private void sendMessageCallBackSaveConversation(io.rong.imlib.model.Message message) {
        // Inserts a row only when none exists for this target, user and orderId; its latest time
        // is 0 until upDataLoaclConversation overwrites it. The PRIVATE check always passes,
        // because onCreate sets conversationType to PRIVATE.
        List<DBConversationBean15> localallBean = LitePal.where("targetId =? and currentUserId =? and orderId =?", message.getTargetId(), currentuserid, String.valueOf(orderId)).find(DBConversationBean15.class);

        if (localallBean == null || localallBean.size() <= 0) {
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
     * 根据消息类型解析生成最新消息内容
     *
     * @return
     */
    public String DecideType_Content_to_DB(MessageContent latestMessage, String objectName) {
        // Builds the one-line preview stored in conversation rows. An empty object name gives a
        // fixed placeholder. A text whose extra has a "type" key becomes the link placeholder,
        // otherwise its body, and a text with no parsable extra also shows its body. Voice, image
        // and file get their placeholders, and unknown types an empty string.
        String content = "";
        if (TextUtils.isEmpty(objectName)) {
            return "无最新消息";
        } else {
            switch (objectName) {
                case "RC:TxtMsg":
                    TextMessage textMessage = (TextMessage) latestMessage;
                    String typeq = null;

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
        }
        return content;
    }

    /**
     * Returns "Image" unless an image message's extra holds a fileType value, which then wins; a
     * null objectName throws.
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
     * 对从融云获取到的不同类型的消息进行解析，生成附加信息
     *
     * @param latestMessage
     * @param objectName
     * @return
     */
    public String DecideType_Extra(MessageContent latestMessage, String objectName) {
        // Returns the extra for the four handled types and "" for any other; switching on a null
        // objectName throws NullPointerException. Callers parse the result as JSON, so the "" case
        // always fails parsing.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The selector returns paths under "select_result" and its full-size flag under
            // "is_full"; an empty selection shows a toast, and DealWithPhoto then does nothing
            // with it.
            case SELECTOR_REQUEST_CODE:
                if (data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
                    boolean isFull = data.getBooleanExtra("is_full", false);
                    if (images == null || images.size() <= 0) {
                        Toast.makeText(this, "取消设置", Toast.LENGTH_SHORT).show();
                    }
                    DealWithPhoto(images, isFull);
                }
                break;
            // 发送文件
            case 10:
                // The picked Uri is sent as a file message. The SDK first calls onAttached, where
                // the Uri is resolved to a path and uploaded through uploadFile, and the
                // uploader's result decides onSuccess or onError. Unlike text, files are added to
                // the list in onSuccess.
                if (data != null) {
                    final Uri file_uri = data.getData();
                    HashMap<String, Integer> pushDataMap = new HashMap<>();
                    pushDataMap.put("orderId", orderId);
                    Gson gson1 = new Gson();
                    String pushJson = gson1.toJson(pushDataMap);
                    chatPresenter.sendFileMessage(pushJson, orderId, file_uri, nickName, new IRongCallback.ISendMediaMessageCallbackWithUploader() {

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
                                startWaitExpert();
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

                        @Override
                        public void onAttached(Message message, IRongCallback.MediaMessageUploader mediaMessageUploader) {
                            String filePath = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                filePath = GetUrlPath.getPath(context, file_uri);
                            }
                            File file = new File(filePath);
                            uploadFile(message, message.getSenderUserId(), file, mediaMessageUploader);
                        }

                        @Override
                        public void onProgress(Message message, int i) {
                        }

                        @Override
                        public void onCanceled(Message message) {

                        }
                    });
                }
                break;
            // System picker result: resolved to a path and sent as a compressed image; an
            // unresolvable Uri is ignored.
            case 9:
                if (data != null && data.getData() != null) {
                    String pickedPath = GetUrlPath.getPath(context, data.getData());
                    if (pickedPath != null) {
                        ArrayList<String> pickedArr = new ArrayList<>();
                        pickedArr.add(pickedPath);
                        DealWithPhoto(pickedArr, false);
                    }
                }
                break;
            // Camera result: sends the captured file compressed, only when the camera created it.
            case 11:
                if (file != null && file.exists()) {
                    ArrayList<String> pathArr = new ArrayList<>();
                    pathArr.add(file.getPath());
                    //判断类型并发消息
                    DealWithPhoto(pathArr, false);
                }
                break;
        }
    }


    /**
     * 将文件上传到服务器
     *
     * @param userid
     * @param file
     * @param uploadImageStatusListener
     */
    private void upload(String userid, File file, final RongIMClient.UploadImageStatusListener uploadImageStatusListener) {
        // Same request as the other upload but without a message: success passes fileUrl to the
        // listener and nothing is recorded locally.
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
                        }
                    }
                });
    }

    /**
     * 将文件上传到服务器
     *
     * @param userid
     * @param file
     * @param mediaMessageUploader
     */
    private void uploadFile(final Message message, final String userid, final File file, final IRongCallback.MediaMessageUploader mediaMessageUploader) {

        // Multipart upload through OkGo, tagged with this activity. A success flag of true passes
        // entity.fileUrl to the SDK uploader and records the file row; a false flag, a parse
        // failure or a network error calls error. Progress is only printed.
        final String fileName = file.getName();
        OkGo.<String>post("https://203.0.113.10//upload/uploadfile").tag(this).params("account", userid).params("file", file, fileName).execute(new JsonCallback<String>() {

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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops what the screen started: the timer, the media player, the EventBus registration
        // and pending voice-level and list callbacks, and only then unbinds the views, so no
        // queued runnable is left to touch them.
        browseDataList.clear();
        if (timerUtil != null) {
            timerUtil.clearTimer();
        }
        MediaPlayerManger.ReleasePlayer();
        EventBus.getDefault().removeStickyEvent(this);//移除粘性事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
        if (voiceHandler != null) {
            voiceHandler.removeCallbacksAndMessages(null);
        }
        if (handlerDataSetChanged != null) {
            handlerDataSetChanged.removeCallbacksAndMessages(null);
        }
        bind.unbind();
    }

    // 长按说话
    View.OnLongClickListener recordOnLongClickListener = new View.OnLongClickListener() {

        // A long press stops any playing audio and, with record permission, opens the level
        // dialog, starts recording, begins level polling and only then attaches the touch listener
        // that handles the release. Without permission nothing starts, and the permission result
        // only shows a toast on denial.
        @Override
        public boolean onLongClick(View v) {

            if (MediaPlayerManger.isPlayerState()) {
                MediaPlayerManger.ReleasePlayer();
            }

            boolean isPermission = manager.Check(ExpertChatNewActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_RECORD);
            //开始录音
            if (isPermission) {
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

    private void showDialog() {
        voiceDialog = new ChatVoiceDialog(this);
        voiceDialog.show();
    }

    private void voiceDBLisenter() {
        if (mediaRecorderManger != null) {
            // Reads the current level, schedules itself again in 100 ms and posts level / 5 as the
            // image index, so a level of 23 gives 4. Polling continues until the release removes
            // voiceRunnable.
            int db = mediaRecorderManger.getVoiceDB();
            voiceHandler.postDelayed(voiceRunnable, 100);
            voiceHandler.sendEmptyMessage(db / 5);
        }
    }

    Runnable voiceRunnable = new Runnable() {
        @Override
        public void run() {
            voiceDBLisenter();
        }
    };

    Handler voiceHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Indexes above 6 are clamped, so a level of 40, index 8, shows image 6.
            int what = msg.what;
            if (what > 6) {
                what = 6;
            }
            voiceDialog.setVocieImgResource(what);
        }
    };
    /**
     * Distance beyond the top or bottom edge of the press-to-speak area at which a move switches
     * to the cancel state.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    View.OnTouchListener recordOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // getY is relative to the button. With a 120-pixel button, a move to y below -50 or
            // above 170 enters STATE_WANT_TO_CANCEL, and moving back inside returns to
            // STATE_RECORDING.
            int action = event.getAction();
            int cury = (int) event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (cury < -DISTANCE_Y_CANCEL || cury > btnPressToSpeak.getHeight() + DISTANCE_Y_CANCEL) {
                        voiceDialog.showCancel();
                        CurState = STATE_WANT_TO_CANCEL;
                    } else {
                        voiceDialog.showRecord();
                        CurState = STATE_RECORDING;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    switch (CurState) {
                        case STATE_RECORDING:
                            // stopRecord's result is the length passed to sendVoiceMessage; a
                            // value of 1 or less shows the too-short dialog, deletes the file and
                            // dismisses after 400 ms.
                            int vocieShort = mediaRecorderManger.stopRecord();
                            if (vocieShort > 1) {
                                voiceDialog.dismiss();
                                //发送音频
                                HashMap<String, Integer> pushDataMap = new HashMap<>();
                                pushDataMap.put("orderId", orderId);
                                Gson gson1 = new Gson();
                                String pushJson = gson1.toJson(pushDataMap);
                                // Voice callbacks mirror sendTextMessage: append on attach; on
                                // success write the conversation, update the status and start the
                                // timer; on error update the status.
                                chatPresenter.sendVoiceMessage(pushJson, orderId, voiceUri, vocieShort, nickName, new IRongCallback.ISendMessageCallback() {


                                    /**
                                     * 在消息传递之前
                                     *
                                     * @param message
                                     */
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

                                    /**
                                     * 发送成功的回调
                                     *
                                     * @param message:封装了消息ID、消息实体、发送状态、消息方向等
                                     */
                                    @Override
                                    public void onSuccess(Message message) {
                                        if (mymessages != null && chatListAdapter != null) {
                                            upDataLoaclConversation(message);
                                            for (int i = 0; i < mymessages.size(); i++) {
                                                if (mymessages.get(i).getMessageId() == message.getMessageId())
                                                    mymessages.get(i).setSentStatus(message.getSentStatus());
                                            }
                                            chatListAdapter.notifyDataSetChanged();
                                            startWaitExpert();
                                        } else {
                                            return;
                                        }
                                    }


                                    /**
                                     * 发送消息失败的回调
                                     *
                                     * @param message
                                     * @param errorCode: 状态码
                                     */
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
                                handler.postDelayed(new Runnable() {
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
                    // Whatever the outcome, the state resets, the touch listener is removed until
                    // the next long press, and level polling stops.
                    voiceUri = null;
                    CurState = STATE_NORMAL;
                    btnPressToSpeak.setOnTouchListener(null);
                    voiceHandler.removeCallbacks(voiceRunnable);
                    break;
            }
            return false;
        }
    };

    public void sendMessageCallBackSaveLoaclConversation() {

        List<DBConversationBean15> allDBcons = LitePal.where("targetId =? and currentUserId =?", targetId, userid).find(DBConversationBean15.class);
        if (allDBcons != null) {
            int dbcount = allDBcons.size();
        }
    }

    /**
     * view高度收起动画
     *
     * @param view
     * @param startHeight
     * @param targetHeight
     * @return
     */
    private ValueAnimator dismissAnimator(final View view, int startHeight, int targetHeight) {
        // Only startHeight passes through ScreenUtil.dip2px; targetHeight is used as given, which
        // makes no difference for 0. After a 4000 ms delay the height steps over 1000 ms, each
        // frame written into the view's layout params, and the caller must start the returned
        // animator.
        int viewHeightPx = ScreenUtil.dip2px(context, startHeight);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(viewHeightPx, targetHeight);
        valueAnimator.setStartDelay(4000);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新view的高度
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return valueAnimator;
    }
}
