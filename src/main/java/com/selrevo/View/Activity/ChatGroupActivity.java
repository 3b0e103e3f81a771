/*
 * Runs one group chat screen on top of the RongIM client. It pages the conversation's history from
 * RongIM 15 messages at a time into the mymessages list, which it shares with a ChatListAdapter.
 * Text, @-mention, image, video-frame, file and voice messages go out through ChatPresenter. For
 * media, the file is first uploaded with OkHttp, the returned fileUrl is handed to RongIM's
 * uploader callback, and the message is written to LitePal tables. Group info fetched from the
 * server sets the title, the member list, the user's group nickname and the userselfNote text that
 * decides whether sending is allowed. Incoming messages arrive over EventBus, and every send
 * callback funnels through addMessageFun, which skips ids already in the list, before the list and
 * the local conversation row are refreshed.
 */
package com.selrevo.View.Activity;

import android.Manifest;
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Adapter.ChatListAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Data.DBdata.DBSaveFilePicMessageToLocal;
import com.selrevo.Dialog.ChatVoiceDialog;
import com.selrevo.IM.AtGroupMemberActivity;
import com.selrevo.IM.Bean.IMGroupInfoBean;
import com.selrevo.IM.Bean.ImgVideoBean;
import com.selrevo.IM.Record.ChatRecordGroupPageActivity;
import com.selrevo.Presenter.ChatPresenter;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.DBManager;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.GetUrlPath;
import com.selrevo.Utils.HiddenAnimHorizontalUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MediaPlayerManger;
import com.selrevo.Utils.MediaRecorderManger;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.donkingliang.imageselector.entry.MessageBean.ActivityResultBean;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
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
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

//群聊页面
public class ChatGroupActivity extends BaseActivity {
    /**
     * Extra keys read only from the result of request code 22, the member picker opened when "@"
     * is typed; they carry the chosen member's id, the group nickname shown in the input box and
     * whether the pick means everyone.
     */
    public static final String AT_TARGET_ID = "At_targetID";
    public static final String AT_GROUP_NICKNAME = "At_GroupNickName";
    public static final String AT_IS_ALL = "IS_All";
    /**
     * Request code for ChatRecordGroupPageActivity; its result may carry a new "GroupName" that
     * replaces the title.
     */
    public static final int UPDATA_GROUP_NAME = 1001;

    @BindView(R.id.send_url)
    TextView sendUrl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.chat_record)
    ImageView chatRecord;
    @BindView(R.id.lv_chatfragment_chatlist)
    ListView lvChatfragmentChatlist;
    @BindView(R.id.tv_chat_ready_text)
    TextView tvChatReadyText;
    @BindView(R.id.btn_set_mode_voice)
    Button btnSetModeVoice;
    @BindView(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_face)
    Button btnFace;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;
    @BindView(R.id.haveAtTv)
    TextView haveAtTv;
    @BindView(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.ly_chatfragment_input_d)
    LinearLayout lyChatfragmentInputD;
    @BindView(R.id.lly_chat_btn_dcim)
    LinearLayout llyChatBtnDcim;
    @BindView(R.id.lly_chat_btn_file)
    LinearLayout llyChatBtnFile;
    @BindView(R.id.lly_chat_btn_img)
    LinearLayout llyChatBtnImg;
    @BindView(R.id.rly_chat_file)
    LinearLayout rlyChatFile;


    /**
     * Picks which send_url variant runs: 1 and 2 send the link with different type strings in the
     * second JSON, and any other value, including the initial -1, sends nothing.
     */
    int isShangchengOrwangxiao = -1;
    /**
     * Must be non-zero for a send_url tap to send anything.
     */
    int typeId = 0;
    /**
     * Text that a send_url tap sends as a text message.
     */
    private String link;
    /**
     * Set to 1 only by the btn_more toggle; switching to voice mode, tapping the input box or
     * toggling again sets it back to 0.
     */
    private int fileLayState = 0;// 0:隐藏，1:显示
    //@提及的成员列表
    private ArrayList<MentionedBean> movementList = new ArrayList<MentionedBean>();
    /**
     * Request code for the ImageSelector multi-picker; its result holds a "select_result" list of
     * paths.
     */
    private static final int SELECTOR_REQUEST_CODE = 0x11;

    /**
     * Voice recording state. A long press sets it to STATE_RECORDING, finger moves switch between
     * RECORDING and WANT_TO_CANCEL, and lifting the finger acts on it and resets it to
     * STATE_NORMAL.
     */
    private int CurState = STATE_NORMAL;
    /**
     * Time of the last accepted history request; getHistoryMessage ignores calls made within 200
     * ms of it, since onScroll can fire many times while row 0 stays visible.
     */
    private long lastgetHistoryTime;//记录上一次 获取对于聊天记录的时间
    private ChatVoiceDialog voiceDialog;
    /**
     * Count of unread @-mentions passed in by the caller; when above 0, the haveAtTv banner slides
     * in after group info loads and slides back out 4000 ms later.
     */
    private int atUnreadCount;
    /**
     * Backing list shared with ChatListAdapter, oldest message first: history pages are inserted
     * at index 0 and new messages are appended. Every addition must go through this same list
     * object, because the adapter was built on it.
     */
    private List<Message> mymessages = new ArrayList<>();
    private ChatListAdapter chatListAdapter;
    /**
     * Output of the recorder's startRecord, sent on release when the recording is long enough;
     * reset to null on every finger up.
     */
    private Uri voiceUri = null;
    private ChatPresenter chatPresenter;
    private CheckPermissionManager manager;
    private MediaRecorderManger mediaRecorderManger;
    private String nickName;
    private SharedPreferences sharedPreferences;
    private String currentUserid;
    private String TargetPortraitUrl;
    private String targetID;
    /**
     * Order id from the intent, embedded in every JSON extra this screen sends.
     */
    private int orderId = 0;
    private DBAddressBook01 targetdbAddressBook;
    private boolean isFriend = false;
    private boolean isFirstChat = false;
    private String currentuserName;
    /**
     * Stays true when targetId came from the intent's data URI, and is overwritten from the
     * "isPushCome" extra (default false) otherwise. finish() uses it to choose between opening
     * WelcomeActivity and posting a group-name update.
     */
    private boolean isPushCome = true;
    /**
     * Group title shown in the header; replaced when a new group name comes back, and posted in
     * the finish() event.
     */
    String tit = null;
    /**
     * Camera output file created by useCamera and read back when request code 11 returns.
     */
    private File file;
    private int GroupFlag;// 0:正常 1:为不在群里
    private String userselfNote;// 用于判断当前用户是否被踢出群组
    /**
     * Latest message id of this conversation's local row, or -1 when no row exists.
     */
    private int lastImgMessageID;
    private long latestMessageTime;
    private String cursorBeforeStr;
    private String last_at_afterStr;
    private String cursorAfterStr;
    private boolean isDeleteMentioneContent;
    private int deleteMentioneAfterCursorPosition;
    private String beforeResult;
    private int cursorPosition;
    /**
     * Main-thread handler for delayed scrolls, staggered photo uploads, cursor moves and the
     * short-voice dialog dismissal; onDestroy drops everything still pending on it.
     */
    private Handler handlerDataSetChanged;
    /**
     * Set to GROUP in init before any RongIM call in this class uses it.
     */
    Conversation.ConversationType conversationType;
    /**
     * Parsed server response for this group; it stays null until getTargetGroupInfo succeeds, and
     * while null the chat-record screen and the @ member picker do not open.
     */
    private IMGroupInfoBean imGroupInfoBean;

    /**
     * Members of the group from the same response, used to look up group nicknames and count
     * members for the title.
     */
    private List<IMGroupInfoBean.EntityBean.GroupChatMennberListBean> groupChatMennberList;
    /**
     * Group nickname of the current user, found in SaveTargetGroupInfo and passed with text
     * messages.
     */
    private String currentUserGroupNickName;


    /**
     * Supplies the layout resource id to BaseActivity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Reads the caller's extras first, then registers for EventBus and binds views. Binding has to
     * happen before init(), because init() writes to the title and the list view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();


        //初始化一些基本数据
        handlerDataSetChanged = new Handler();
        //订单id
        orderId = intent.getIntExtra("orderId", 0);
        //群组中@我的消息
        atUnreadCount = intent.getIntExtra("AtUnreadCount", 0);
        //群组标记，1为不在群里
        GroupFlag = intent.getIntExtra("flag", 0);
        // Timestamp passed by the caller; it is stored here and nothing else in this class reads
        // it.
        latestMessageTime = intent.getLongExtra("latestMessageTime", 0);

        // Subscribes PhotoPath and onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);


        // ----------如果之前拒绝过权限，Toast提示用户开通权限----------
        manager = new CheckPermissionManager(this);
        // Android returns true here only when the user has already denied the permission once, so
        // the hint toast appears only on repeat visits after a denial.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
        }

        // ----------申请读写存储卡权限----------
        manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_WRITE);


        //初始化视图
        init();

        //一些基本事件的监听
        event();


    }

    @Override
    protected String getPageName() {
        return "小马客服消息页";
    }

    /**
     * Only acts when there are unread @-mentions. The first toggle slides the banner in (duration
     * 125); a message posted to a HaveAtHandle 4000 ms later calls hidehaveAtTv, which toggles it
     * back out.
     */
    private void showHaveAtView() {
        if (atUnreadCount > 0) {
            HiddenAnimHorizontalUtils.newInstance(context, haveAtTv, null, 125).toggle();
            HaveAtHandle haveAtHandle = new HaveAtHandle(this);
            haveAtHandle.sendMessageDelayed(new android.os.Message(), 4000);
        }
    }

    //页面数据请求和数据处理
    private void init() {
        // Reads the logged-in user's id, account name and display nickname from local preferences,
        // with the given fallbacks when a key is absent.
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        currentuserName = sharedPreferences.getString("UserName", "0");
        nickName = sharedPreferences.getString("RuserName", "RuserName");
        // Reconnects RongIM only when a non-blank user id is stored.
        if (currentUserid != null && !currentUserid.trim().isEmpty()) {
            newALogin(currentUserid);
        }


        Intent intent = getIntent();
        // intent.getData() is null when the screen was started with extras only; the resulting
        // exception is caught and the extras are tried next.
        try {
            // 通过url的方式获得 TargetId，title
            Uri data = intent.getData();
            targetID = data.getQueryParameter("targetId");
            tit = data.getQueryParameter("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 尝试从intent中获得 TargetId，title
        if (TextUtils.isEmpty(targetID)) {
            targetID = intent.getStringExtra("targetId");
            tit = intent.getStringExtra("targetName");
            isPushCome = intent.getBooleanExtra("isPushCome", false);
        }
        //设置为群组会话
        conversationType = Conversation.ConversationType.GROUP;


        title.setText(tit);
        //初始化聊天室数据
        mymessages = new ArrayList<>();
        // On a fresh start chatListAdapter is still null at this point; getHistoryMessage creates
        // the adapter and sets it on the list.
        lvChatfragmentChatlist.setAdapter(chatListAdapter);

        //设置ListView的滚动事件监听
        setListViewLisenter();

        //获取本地数据库中该会话最新消息的id
        lastImgMessageID = getLastImgMessageID(targetID);


        // First page: up to 15 messages sent before now. This call also creates the adapter.
        getHistoryMessage(System.currentTimeMillis());

        //获取，并保存，群组的信息
        getTargetGroupInfo(targetID);

        //本地主动清除，未读数量
        clearMyDBUnReadMessageCount();
        //融云主动清除，未读数量
        clearRongIMmessageCount();

        //初始化消息发送器
        chatPresenter = new ChatPresenter(this, targetID, conversationType, getApplicationContext());


    }

    //项目所有事件的监听
    private void event() {
        etSendmessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // peekDecorView can return null before the window is created, so the keyboard
                    // is hidden only when a decor view exists.
                    final View view = getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    }
                }
            }
        });
        etSendmessage.addTextChangedListener(new MyaddTextChangedListener());

        btnPressToSpeak.setOnLongClickListener(recordOnLongClickListener);


    }

    /**
     * Single click handler for every bound button. Each send-type branch first runs the same
     * membership check: it blocks when GroupFlag is 1, or when userselfNote is loaded and does not
     * contain currentuserName. For example, a note of "u1 u2" with currentuserName "u3" blocks,
     * while a note that is still null lets the action through.
     */
    @OnClick({R.id.back_btn, R.id.btn_set_mode_voice, R.id.ibtn_clientserve_back, R.id.et_sendmessage, R.id.btn_more, R.id.btn_set_mode_keyboard, R.id.btn_send, R.id.chat_record, R.id.edittext_layout, R.id.lly_chat_btn_img, R.id.lly_chat_btn_dcim, R.id.lly_chat_btn_file, R.id.send_url})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
            case R.id.ibtn_clientserve_back:
                finish();
                break;
            case R.id.chat_record:

                // Opens the group record screen only after group info has loaded; the result comes
                // back under UPDATA_GROUP_NAME.
                if (imGroupInfoBean != null) {
                    Intent intent = new Intent(context, ChatRecordGroupPageActivity.class);
                    intent.putExtra("IMGroupInfoBean", imGroupInfoBean);
                    startActivityForResult(intent, UPDATA_GROUP_NAME);
                }


                break;
            //切换成键盘输入
            case R.id.btn_set_mode_keyboard:

                // 如果已不在群里
                if (GroupFlag == 1 || (userselfNote != null && !userselfNote.contains(currentuserName))) {
                    ToastUtil.show(context, "您已被移除群聊");
                    break;
                } else {

                    btnSetModeVoice.setVisibility(View.VISIBLE);
                    btnSetModeKeyboard.setVisibility(View.GONE);
                    btnPressToSpeak.setVisibility(View.GONE);
                    edittextLayout.setVisibility(View.VISIBLE);

                    break;
                }
            //切换成按住说话
            case R.id.btn_set_mode_voice:
                // 如果已不在群里
                if (GroupFlag == 1 || (userselfNote != null && !userselfNote.contains(currentuserName))) {
                    ToastUtil.show(context, "您已被移除群聊");
                    break;
                } else {

                    // 其他情况允许说话
                    btnSetModeVoice.setVisibility(View.GONE);
                    btnSetModeKeyboard.setVisibility(View.VISIBLE);
                    btnPressToSpeak.setVisibility(View.VISIBLE);
                    edittextLayout.setVisibility(View.GONE);
                    rlyChatFile.setVisibility(View.GONE);
                    fileLayState = 0;


                    break;
                }


            case R.id.et_sendmessage:
            case R.id.edittext_layout:
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;

                etSendmessage.requestFocus();

                break;
            //弹出表情和文件选择
            case R.id.btn_more:
                //判断表情和文件布局的显示和隐藏
                if (fileLayState == 0) {//状态为隐藏
                    etSendmessage.clearFocus();
                    rlyChatFile.setVisibility(View.VISIBLE);
                    fileLayState = 1;
                } else if (fileLayState == 1) {
                    rlyChatFile.setVisibility(View.GONE);
                    fileLayState = 0;
                }
                break;
            case R.id.btn_send:
                // 如果已不在群里
                if (GroupFlag == 1 || (userselfNote != null && !userselfNote.contains(currentuserName))) {
                    ToastUtil.show(context, "您已被移除群聊");
                    break;
                } else {
                    // Both JSON strings carry orderId, and only the first carries type "app". The
                    // presenter also gets the typed text, the sender nickname, the current
                    // mentions and the user's group nickname. onAttached shows the message right
                    // away; onSuccess and onError copy the final sent status onto the list entry
                    // with the same message id.
                    chatPresenter.sendTextMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", "{\"orderId\":" + orderId + "}", etSendmessage.getText().toString(), nickName, movementList, currentUserGroupNickName, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(final Message message) {
                            if (mymessages != null && chatListAdapter != null) {
                                addMessageFun(message);
                                DataListChange();
                            }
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
                                chatListAdapter.notifyDataSetChanged();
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
                                chatListAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    // 清空输入框
                    etSendmessage.setText("");
                }


                break;
            case R.id.lly_chat_btn_img:
                // 如果已不在群里
                if (GroupFlag == 1 || (userselfNote != null && !userselfNote.contains(currentuserName))) {
                    ToastUtil.show(context, "您已被移除群聊");
                    break;
                } else {
                    // The ImageSelector runs only when Check returns true. If permission must be
                    // requested first, onRequestPermissionsResult opens the system single-image
                    // picker (request 9) instead. The ImageSelector allows camera use, preview and
                    // up to 9 images, returning under SELECTOR_REQUEST_CODE.
                    if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                        // ----------启动相册----------
                        ImageSelector.builder()
                                .useCamera(true)
                                .onlyImage(true)
                                .setMaxSelectCount(9)
                                .setViewImage(true)
                                .start(this, SELECTOR_REQUEST_CODE);
                    }
                    break;

                }
            case R.id.lly_chat_btn_dcim:
                // 如果已不在群里
                if (GroupFlag == 1 || (userselfNote != null && !userselfNote.contains(currentuserName))) {
                    ToastUtil.show(context, "您已被移除群聊");
                    break;
                } else {
                    // When permission is granted later, onRequestPermissionsResult calls useCamera
                    // itself.
                    if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA)) {

                        useCamera();
                    }
                    break;

                }
            case R.id.lly_chat_btn_file:
                // 如果已不在群里
                if (GroupFlag == 1 || (userselfNote != null && !userselfNote.contains(currentuserName))) {
                    ToastUtil.show(context, "您已被移除群聊");
                    break;
                } else {
                    // Any MIME type may be picked; the chosen URI returns under request code 10.
                    if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_FILE)) {
                        //调用文件系统存储管理
                        Intent intent = new Intent();
                        intent.setType("*/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);

                        startActivityForResult(intent, 10);
                    }
                    break;

                }


            case R.id.send_url:


                // Variant 1 marks the second JSON with type "app" and variant 2 with type "scapp".
                // Both send `link` without mentions and with an empty group nickname, and both
                // require a non-zero typeId.
                if (isShangchengOrwangxiao != -1 && isShangchengOrwangxiao == 1) {

                    if (typeId != 0) {
                        chatPresenter.sendTextMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", "{\"orderId\":" + orderId + ",\"type\":\"app\"}", link, nickName, null, "", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                                if (mymessages != null && chatListAdapter != null) {
                                    addMessageFun(message);
                                    DataListChange();
                                }


                            }

                            @Override
                            public void onSuccess(Message message) {

                                upDataLoaclConversation(message);

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                Log.e("RongIMClient", "onError: " + errorCode.toString());
                            }
                        });

                    }
                } else {

                    if (isShangchengOrwangxiao != -1 && isShangchengOrwangxiao == 2) {


                        if (typeId != 0) {

                            chatPresenter.sendTextMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", "{\"orderId\":" + orderId + ",\"type\":\"scapp\"}", link, nickName, null, "", new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                    if (mymessages != null && chatListAdapter != null) {
                                        addMessageFun(message);
                                        DataListChange();
                                    }


                                }

                                @Override
                                public void onSuccess(Message message) {

                                    upDataLoaclConversation(message);

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }
                            });

                        }




                    }
                }
                break;
        }


    }

    /**
     * Refreshes the adapter, selects the last row at once, and selects it again 200 ms later on
     * handlerDataSetChanged. With an empty list both calls select -1.
     */
    private void DataListChange() {
        if (chatListAdapter != null)
            chatListAdapter.notifyDataSetChanged();
        //延迟后再次滚动到最后一条
        handlerDataSetChanged.postDelayed(new Runnable() {
            @Override
            public void run() {

                lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
            }
        }, 200);
        lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
    }

    //更新本地数据库的对话列表
    private void upDataLoaclConversation(final Message message) {

        // Inserts a row only for PRIVATE conversations that have no row yet.
        sendMessageCallBackSaveConversation(message);

        DBConversationBean15 dbCon = new DBConversationBean15();
        dbCon.setConversationType(Conversation.ConversationType.GROUP.ordinal());
        dbCon.setCurrentUserId(currentUserid);
        MessageContent latestMessage = message.getContent();
        // Both the extra and the summary are derived from the message's object name, so a type
        // outside the four RongIM types handled gets an empty extra and an empty summary.
        dbCon.setExtra(DecideType_Extra_to_DB(latestMessage, message.getObjectName()));
        dbCon.setLatestMessageId(message.getMessageId());
        dbCon.setFileType(getLastImgMessage_fileType(latestMessage, message.getObjectName()));
        dbCon.setSenderUserId(message.getSenderUserId());
        dbCon.setUnreadMessageCount(0);
        dbCon.setSenderUserName(tit);
        dbCon.setTargetId(message.getTargetId());
        dbCon.setPortraitUrl(TargetPortraitUrl);
        dbCon.setLatestMessageTime(System.currentTimeMillis());
        dbCon.setLatestMessage(DecideType_Content_to_DB(message.getContent(), message.getObjectName()));
        dbCon.setObjectName(message.getObjectName());
        dbCon.setVisibleState("0");

        dbCon.saveOrUpdate("targetId =? and currentUserId =?", message.getTargetId(), currentUserid);
    }

    //权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//判断是否授权
                    useCamera();
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_RECORD:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {//判断是否授权

                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//判断是否授权
                    //调用文件系统存储管理
                    Intent intent = new Intent();
                    // Picture access granted through this path opens the system picker, which
                    // returns one image under request code 9.
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 9);
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;

            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_FILE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//判断是否授权
                    //调用文件系统存储管理
                    Intent intent = new Intent();
                    intent.setType("*/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 10);
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Creates an empty target path like cache/cameraCache/12345.jpg, makes its folder, and shares
     * it with the camera app through a FileProvider URI. The authority must be the package name
     * plus ".fileprovider". The read-grant flag lets the camera app open the URI. The photo is
     * read back under request code 11.
     */
    private void useCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        file = new File(context.getCacheDir().getAbsolutePath() + "/cameraCache/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 11);
    }

    /**
     * Returns the latestMessageId of the first local conversation row for this target and user, or
     * -1 when there is none.
     */
    private int getLastImgMessageID(String targetID) {
        List<DBConversationBean15> allDBcons = LitePal.where("targetId =? and currentUserId =?", targetID, currentUserid).find(DBConversationBean15.class);
        if (allDBcons != null && allDBcons.size() > 0) {
            return allDBcons.get(0).getLatestMessageId();
        }
        return -1;
    }

    //接收传来的图片路径并发送
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void PhotoPath(ActivityResultBean activityResultBean) {
        if (activityResultBean != null) {
            Log.e("activityResultBean", activityResultBean.getPhotoPath() + "???");
            String photoPath = activityResultBean.getPhotoPath();
            //调取发送图片方法
            ArrayList<String> pathArr = new ArrayList<>();
            pathArr.add(photoPath);

            DealWithPhoto(pathArr, true);
        }
    }

    /**
     * Routes each returned request code to its send path. Every branch tolerates a cancelled
     * picker in its own way: a missing file or null data skips the send, and the two try blocks
     * swallow a null intent.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //拍照返回
            case 11:
                // The camera writes to `file` only when a photo was taken, so a cancelled capture
                // fails exists() and sends nothing.
                if (file != null && file.exists()) {

                    ArrayList<String> pathArr = new ArrayList<>();
                    pathArr.add(file.getPath());

                    DealWithPhoto(pathArr, true);
                }
                break;
            case 10://调用文件系统返回
                if (data != null) {
                    // The file message is created locally first; in onAttached the URI is resolved
                    // to a path and uploaded, and uploadFile later reports the remote URL or a
                    // failure back through mediaMessageUploader.
                    final Uri file_uri = data.getData();

                    //发送文件消息，orderId
                    chatPresenter.sendFileMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", orderId, file_uri, nickName, new IRongCallback.ISendMediaMessageCallbackWithUploader() {
                        @Override
                        public void onProgress(Message message, int i) {

                        }

                        @Override
                        public void onCanceled(Message message) {

                        }

                        @Override
                        public void onAttached(final Message message, IRongCallback.MediaMessageUploader mediaMessageUploader) {


                            // GetUrlPath turns the content URI into a filesystem path, which the
                            // multipart upload needs to read the file.
                            String filePath = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                filePath = GetUrlPath.getPath(ChatGroupActivity.this, file_uri);
                            }
                            File file = new File(filePath);
                            uploadFile(message, message.getSenderUserId(), file, mediaMessageUploader);


                            if (mymessages != null && chatListAdapter != null) {
                                addMessageFun(message);
                                DataListChange();
                            }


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
                                chatListAdapter.notifyDataSetChanged();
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
                                chatListAdapter.notifyDataSetChanged();
                            }


                        }


                    });
                }
                break;
            case 9://选择图片返回
                // GetUrlPath can return null for URIs it cannot resolve, in which case nothing is
                // sent.
                if (data != null && data.getData() != null) {
                    String imgPath = GetUrlPath.getPath(ChatGroupActivity.this, data.getData());
                    if (imgPath != null) {
                        ArrayList<String> pathArr = new ArrayList<>();
                        pathArr.add(imgPath);
                        DealWithPhoto(pathArr, true);
                    }
                }
                break;
            case SELECTOR_REQUEST_CODE:
                // ----------返回图片数组----------
                if (data != null) {
                    // Paths picked in ImageSelector, plus whether the user asked for originals. An
                    // empty or missing list shows a toast, and DealWithPhoto then does nothing.
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    data.getBooleanExtra("is_camera_image", false);
                    // ----------返回是否使用原图----------
                    boolean isFull = data.getBooleanExtra("is_full", false);
                    if (images == null || images.size() <= 0) {
                        Toast.makeText(this, "取消设置", Toast.LENGTH_SHORT).show();
                    }


                    DealWithPhoto(images, isFull);


                }
                break;

            // A returned group name replaces the title as "name(count)". For example, "Team" with
            // 8 members shows "Team(8)". A cancelled screen leaves data null, and the resulting
            // exception is caught without changing anything.
            case UPDATA_GROUP_NAME:
                try {
                    String tempGroupName = data.getStringExtra("GroupName");
                    if (!TextUtils.isEmpty(tempGroupName)) {
                        tit = tempGroupName;
                        title.setText(tempGroupName);
                        title.append("(" + groupChatMennberList.size() + ")");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            //返回艾特的成员，和显示在编辑框上的名称
            case 22:
                try {
                    String At_targetID = data.getStringExtra(AT_TARGET_ID);
                    String At_GroupNickName = data.getStringExtra(AT_GROUP_NICKNAME);
                    final boolean isFull = data.getBooleanExtra(AT_IS_ALL, false);

                    for (int i = 0; (movementList != null && i < movementList.size()); i++) {
                        if (At_GroupNickName.equals(movementList.get(i).TargetNickName)) {
                            return;
                        }
                    }
                    movementList.add(new MentionedBean(At_targetID, At_GroupNickName, isFull));

                    SpannableString spannableString = SuoDingTiXingBuFen(At_GroupNickName + " ");

                    etSendmessage.append(spannableString);
                    etSendmessage.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }




                break;
        }
    }

    /**
     * Sends the first path at once and posts each later one i*600 ms later on
     * handlerDataSetChanged. Three photos go out at 0, 600 and 1200 ms. Sends still waiting when
     * the activity is destroyed are dropped with the handler's callbacks.
     */
    private void DealWithPhoto(final ArrayList<String> photopathArr, final boolean isFull) {

        if (photopathArr != null && photopathArr.size() > 0) {


            //进行遍历
            for (int i = 0; i < photopathArr.size(); i++) {
                if (i == 0) {
                    uploadVideoOrPic(photopathArr, isFull, i);
                } else {
                    final int finalI = i;
                    handlerDataSetChanged.postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            //执行 上传图片的操作
                            uploadVideoOrPic(photopathArr, isFull, finalI);
                        }
                    }, i * 600);
                }
            }
        }

    }

    /**
     * Chooses the send path from the lowercased text after the last dot. "/x/IMG.JPG" gives ".jpg"
     * and goes to uploadImage; "clip.MP4" gives ".mp4" and goes to uploadVideo; a name without a
     * dot gives "" and only shows a toast. A path that no longer exists is skipped silently.
     */
    private void uploadVideoOrPic(ArrayList<String> photopathArr, boolean isFull, int position) {
        final String photopath = photopathArr.get(position);
        File imgfile = new File(photopath);
        if (!imgfile.exists()) {
            return;
        }
        Uri.fromFile(imgfile);
        int dot = photopath.lastIndexOf(".");
        String end = "";
        if ((dot > -1)) {
            end = photopath.substring(dot, photopath.length()).toLowerCase();
        }
        if (end.equals(".png")
                || end.equals(".jpeg")
                || end.equals(".jpg")
                || end.equals(".bmp")) {
            //调取发送图片方法
            uploadImage(currentUserid, photopath, isFull);

        } else if (end.equals(".avi")
                || end.equals(".mov")
                || end.equals(".flv")
                || end.equals(".3gp")
                || end.equals(".mp4")
                || end.equals(".rmvb")
                || end.equals(".rm")) {

            uploadVideo(currentUserid, photopath);

        } else {
            ToastUtil.show(this, "请选择正确的图片或视频");
        }

    }

    /**
     * Wraps the whole string in one MyClickableSpan. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at
     * either edge outside the span, so later typing is not part of the mention.
     */
    private SpannableString SuoDingTiXingBuFen(String content) {

        SpannableString spannableString = new SpannableString(content);


        ClickableSpan clickableSpan = new MyClickableSpan(content);
        new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    //发送图片
    private void chatSendPicMessage(final boolean isFull, final File originalFile, final long originalFileLength, String base64) {
        chatPresenter.sendPicMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", orderId, originalFile, originalFileLength, isFull, base64, nickName, new RongIMClient.SendImageMessageWithUploadListenerCallback() {

            @Override
            public void onAttached(Message message, RongIMClient.UploadImageStatusListener uploadImageStatusListener) {


                //执行上传方法
                upload(message, currentUserid, originalFile, uploadImageStatusListener);
                addMessageFun(message);

                DataListChange();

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
                    chatListAdapter.notifyDataSetChanged();
                }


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
                    chatListAdapter.notifyDataSetChanged();
                }


            }
        });

    }

    //发送文件上传
    private void upload(final Message message, final String userid, File file, final RongIMClient.UploadImageStatusListener uploadImageStatusListener) {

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
                            if (jsonObject.getBoolean("success")) {
                                JSONObject entity = new JSONObject(jsonObject.getString("entity"));

                                uploadImageStatusListener.success(Uri.parse(entity.getString("fileUrl")));

                                // 发送信息插入数据库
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

    //视频
    @SneakyThrows
    private void uploadVideo(String userid, String videoFilepath) {


        File origimgfile = new File(videoFilepath); //文件对象
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();//实例化MediaMetadataRetriever对象
        File file = new File(videoFilepath); //资源文件对象
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap firr = null;
        try { //获得第一帧图片
            mmr.setDataSource(videoFilepath);    //设置文件源
            // getFrameAtTime takes microseconds, so 50 picks a frame at the very start. Any
            // failure here leaves firr null, and the exception is only printed.
            firr = mmr.getFrameAtTime(50);
            firr.getWidth();
            firr.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The retriever is released as soon as the frame is taken; the thumbnail fallback below
        // reads the file on its own.
        mmr.release(); //释放

        Bitmap newImageBitmap = mBitmapUtils.compressImage(firr, 9.5f);


        // 把bitmap转成base64字符
        String sendvideobase64 = mBitmapUtils.bitmapToBase64(newImageBitmap);


        // base64过长时改用系统生成的缩略图
        if (sendvideobase64.length() > 60000) {
            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoFilepath, MediaStore.Images.Thumbnails.MICRO_KIND);

            sendvideobase64 = mBitmapUtils.bitmapToBase64(ThumbBitmap);

        }

        //发送视频的第一帧作为图片消息
        chatSendPicMessage(false, origimgfile, origimgfile.length(), sendvideobase64);

    }

    //发送图片
    private void uploadImage(String userid, String originalFilepath, boolean isFull) {
        File originalFile = new File(originalFilepath);

        File uploadFile;
        long uploadFileLenght;
        if (isFull) {// 发大图
            uploadFile = originalFile;
            uploadFileLenght = originalFile.length();
        } else {// 发缩略图
            Bitmap thumbImage = mBitmapUtils.getLocalimage(originalFile.getPath(), 150f);
            String name = "chiye_" + System.currentTimeMillis() + ".jpg";
            File thumbnailFile = mBitmapUtils.saveBitmap_to_Local(context, thumbImage, name);
            if (thumbnailFile != null) {
                uploadFile = thumbnailFile;
                uploadFileLenght = thumbnailFile.length();
            } else {
                uploadFile = originalFile;
                uploadFileLenght = originalFile.length();
            }


        }

        //压缩图片数据
        Bitmap newImageBitmap = mBitmapUtils.getLocalimage(uploadFile.getPath(), 9.5f);

        // 把bitmap转成base64字符
        String sendPicbase64 = mBitmapUtils.bitmapToBase64(newImageBitmap);


        // 如果图片转的base64字符串 大于存储格式的要求，把base64 置空
        if (sendPicbase64.length() > 60000) {

            sendPicbase64 = "";

        }

        chatSendPicMessage(isFull, uploadFile, uploadFileLenght, sendPicbase64);

    }

    //发送文件上传
    private void uploadFile(final Message message, final String userid, File file, final IRongCallback.MediaMessageUploader mediaMessageUploader) {

        String fileName = file.getName();
        OkHttpUtils.post()
                .url("https://203.0.113.10//upload/uploadfile")
                .addParams("account", userid)
                .addFile("file", fileName, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mediaMessageUploader.error();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONObject entity = new JSONObject(jsonObject.getString("entity"));

                                mediaMessageUploader.success(Uri.parse(entity.getString("fileUrl")));

                                // 发送信息插入数据库
                                SendPic_or_FileSaveDB(message, Uri.parse(entity.getString("fileUrl")).toString());

                            } else {
                                mediaMessageUploader.error();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mediaMessageUploader.error();
                        }


                    }
                });
    }

    //发送图片文件，成功之后，存储到本地数据库
    private void SendPic_or_FileSaveDB(final Message message, String RemoteFileUrl) {


        if (message.getObjectName().equals("RC:ImgMsg")) {


            ImageMessage imageMessage = (ImageMessage) message.getContent();

            String base64 = "";
            String bigPicLength = "";
            String sendLocalPicPath = "";
            String fileType = "Image";
            String duration = "0";

            // Keys are read in order, and a missing key throws and stops the reads. If "fileType"
            // is absent, for example, base64, bigPicLength and sendLocalPicPath keep their values
            // while fileType stays "Image" and duration stays "0".
            try {
                JSONObject jsonObject = new JSONObject(imageMessage.getExtra());
                base64 = jsonObject.getString("base64");
                bigPicLength = jsonObject.getString("bigPicLength");
                sendLocalPicPath = jsonObject.getString("sendLocalPicPath");
                fileType = jsonObject.getString("fileType");
                duration = jsonObject.getString("duration");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            String netWorkUrl = imageMessage.getMediaUrl().toString();
            // The stored file name is the text after the last "/". ".../a/b/pic.jpg" gives
            // "pic.jpg", and a URL without "/" gives the whole string, because index is -1.
            int index = netWorkUrl.lastIndexOf("/");


            String fileName = netWorkUrl.substring(index + 1, netWorkUrl.length());


            DBSaveFilePicMessageToLocal dbSaveFilePicMessageToLocal = new DBSaveFilePicMessageToLocal();

            dbSaveFilePicMessageToLocal.setMessageid(message.getMessageId());

            dbSaveFilePicMessageToLocal.setTargerid(message.getTargetId());

            dbSaveFilePicMessageToLocal.setMessageType("RC:ImgMsg");

            dbSaveFilePicMessageToLocal.setBase64(base64);

            // The network URL column takes the upload response's URL rather than the one on the
            // message.
            dbSaveFilePicMessageToLocal.setNetWorkUrl(RemoteFileUrl);

            dbSaveFilePicMessageToLocal.setLocalUrl(sendLocalPicPath);

            dbSaveFilePicMessageToLocal.setThumUri(imageMessage.getThumUri().toString());

            dbSaveFilePicMessageToLocal.setSendUserName(imageMessage.getUserInfo().getName());

            dbSaveFilePicMessageToLocal.setSendUserHeadPic(imageMessage.getUserInfo().getPortraitUri().toString());

            dbSaveFilePicMessageToLocal.setReceiveUserName(currentuserName);

            dbSaveFilePicMessageToLocal.setCurrentUserID(currentUserid);

            dbSaveFilePicMessageToLocal.setSendTime(message.getSentTime());

            dbSaveFilePicMessageToLocal.setFileName(fileName);

            dbSaveFilePicMessageToLocal.setFileType(fileType);

            dbSaveFilePicMessageToLocal.setFileDuration(duration);

            // The size is stored only when the extra supplied bigPicLength, and it must then be a
            // plain decimal number for parseLong.
            if (!TextUtils.isEmpty(bigPicLength)) {

                dbSaveFilePicMessageToLocal.setFileSize(Long.parseLong(bigPicLength));
            }


            Utils.timestampToDate(message.getSentTime(), "yyyy-MM-dd");


            dbSaveFilePicMessageToLocal.save();


        } else if (message.getObjectName().equals("RC:FileMsg")) {


            // File rows store no preview and no thumbnail, and take their size from the
            // FileMessage.
            FileMessage fileMessage = (FileMessage) message.getContent();
            String netWorkUrl = fileMessage.getFileUrl().toString();
            int index = netWorkUrl.lastIndexOf("/");


            String fileName = netWorkUrl.substring(index + 1, netWorkUrl.length());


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
            dbSaveFilePicMessageToLocal.setCurrentUserID(currentUserid);
            dbSaveFilePicMessageToLocal.setFileSize(fileMessage.getSize());
            dbSaveFilePicMessageToLocal.setSendTime(message.getSentTime());
            dbSaveFilePicMessageToLocal.setFileName(fileName);
            Utils.timestampToDate(message.getSentTime(), "yyyy-MM-dd");
            dbSaveFilePicMessageToLocal.save();

        }
    }

    /**
     * Releases the shared media player and unregisters from EventBus. It also drops everything
     * queued on both handlers, which stops the 100 ms volume polling and any delayed uploads,
     * scrolls and dialog dismissals.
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

        if (handlerDataSetChanged != null) {
            handlerDataSetChanged.removeCallbacksAndMessages(null);
        }

        if (voiceHandler != null) {
            voiceHandler.removeCallbacksAndMessages(null);
        }

    }

    //语音
    View.OnLongClickListener recordOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            //判断播放器正在播放，是则释放
            if (MediaPlayerManger.isPlayerState()) {
                MediaPlayerManger.ReleasePlayer();
            }


            boolean isPermission = manager.Check(ChatGroupActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_RECORD);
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
    /**
     * DISTANCE_Y_CANCEL is the margin in pixels beyond the button's top and bottom edges at which
     * a drag turns into "release to cancel".
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private static final int DISTANCE_Y_CANCEL = 50;
    /**
     * event.getY() is relative to the button's top. With a button 120 px high, y = -60 or y = 175
     * means cancel, while y = 100 keeps recording.
     */
    View.OnTouchListener recordOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            final int y = (int) event.getY();


            switch (action) {
                case MotionEvent.ACTION_MOVE://移动    //当前是上划取消录音
                    // 手指移出按钮上下50像素范围时表示要取消录音
                    if (y < -DISTANCE_Y_CANCEL || y > (btnPressToSpeak.getHeight() + DISTANCE_Y_CANCEL)) {//取消
                        voiceDialog.showCancel();
                        CurState = STATE_WANT_TO_CANCEL;
                    } else {
                        voiceDialog.showRecord();
                        CurState = STATE_RECORDING;
                    }
                    break;
                // On release or cancel, the state decides the outcome. In RECORDING, stopRecord's
                // value is passed on as the voice duration and must exceed 1 for the clip to be
                // sent; otherwise a too-short notice shows, the file is deleted and the dialog
                // closes after 400 ms. In WANT_TO_CANCEL the recording is discarded. Either way
                // the touch listener is removed, so the next recording needs a new long press.
                case MotionEvent.ACTION_UP://抬起
                case MotionEvent.ACTION_CANCEL://取消
                    switch (CurState) {
                        case STATE_RECORDING:
                            int vocieShort = mediaRecorderManger.stopRecord();
                            if (vocieShort > 1) {
                                voiceDialog.dismiss();

                                //发送voiceUri,方法
                                chatPresenter.sendVoiceMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", orderId, voiceUri, vocieShort, nickName, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {


                                        if (mymessages != null && chatListAdapter != null) {

                                            addMessageFun(message);
                                            DataListChange();
                                        }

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
                                            chatListAdapter.notifyDataSetChanged();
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
                                            chatListAdapter.notifyDataSetChanged();
                                        }


                                    }
                                });


                            } else {
                                voiceDialog.showVoiceShort();
                                //删除录取文件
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
                    voiceUri = null;
                    CurState = STATE_NORMAL;
                    btnPressToSpeak.setOnTouchListener(null);
                    break;
            }
            return false;
        }
    };


    /**
     * Not cancelable, so the back key cannot dismiss the dialog mid-recording.
     */
    private void showDialog() {
        voiceDialog = new ChatVoiceDialog(this);
        voiceDialog.setCancelable(false);
        voiceDialog.show();

    }

    /**
     * Re-runs the volume poll, which schedules this runnable again, forming a 100 ms loop on
     * voiceHandler.
     */
    Runnable voiceRunnable = new Runnable() {
        @Override
        public void run() {
            voiceDBLisenter();
        }
    };

    /**
     * Reads the recorder's level and sends it as a message whose what is db / 5; handleMessage
     * caps it at 6 for the dialog image. A level of 17 gives 3, and 42 gives 8, shown as 6.
     */
    private void voiceDBLisenter() {

        if (mediaRecorderManger != null) {
            int db = mediaRecorderManger.getVoiceDB();

            //每0.1秒获取一次音量
            voiceHandler.postDelayed(voiceRunnable, 100);
            voiceHandler.sendEmptyMessage(db / 5);

        }
    }

    /**
     * Created with the default constructor during field initialisation on the main thread, so it
     * runs on the main looper and may touch the dialog.
     */
    Handler voiceHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            what = what > 6 ? 6 : what;
            voiceDialog.setVocieImgResource(what);
        }
    };

    /**
     * Builds the one-line summary stored as the conversation's latest message. An empty object
     * name gives the "no latest message" placeholder; images, voice and files get bracketed
     * placeholders; unknown types give "". A text message whose extra JSON has a "type" key
     * becomes the link placeholder. When that key is missing or the extra isn't JSON, the
     * exception leaves typeq null and the text itself is used.
     */
    public String DecideType_Content_to_DB(MessageContent messageContent, String objectName) {
        String content = "";
        if (TextUtils.isEmpty(objectName)) {
            return "无最新消息";
        }

        switch (objectName) {
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) messageContent;

                String typeq = null;
                try {
                    typeq = new JSONObject(textMessage.getExtra()).getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (typeq != null) {
                    content = "[链接消息]";
                } else {
                    content = textMessage.getContent();
                }

                break;
            case "RC:ImgMsg":
                content = "[图片消息]";
                break;
            case "RC:VcMsg":
                content = "[语音消息]";
                break;
            case "RC:FileMsg":

                content = "[文件消息]";
                break;
        }

        return content;
    }

    //本地没有该会话且为单聊时，保存到本地对话列表
    private void sendMessageCallBackSaveConversation(final Message message) {
        List<DBConversationBean15> localallBean = LitePal.where("targetId =? and currentUserId =?", String.valueOf(targetID), currentUserid).find(DBConversationBean15.class);

        if (localallBean == null || localallBean.size() <= 0) {
            if (conversationType == Conversation.ConversationType.PRIVATE) {
                DBConversationBean15 dbConversationBean = new DBConversationBean15();

                dbConversationBean.setConversationType(Conversation.ConversationType.PRIVATE.ordinal());
                dbConversationBean.setCurrentUserId(currentUserid);

                MessageContent latestMessage = message.getContent();
                dbConversationBean.setLatestMessage(DecideType_Content_to_DB(latestMessage, message.getObjectName()));
                dbConversationBean.setExtra(DecideType_Extra_to_DB(latestMessage, message.getObjectName()));

                dbConversationBean.setLatestMessageTime(0);
                dbConversationBean.setLatestMessageId(message.getMessageId());
                dbConversationBean.setSenderUserId(message.getSenderUserId());
                dbConversationBean.setObjectName(message.getObjectName());
                dbConversationBean.setUnreadMessageCount(0);
                dbConversationBean.setTargetId(message.getTargetId());
                dbConversationBean.setPortraitUrl(TargetPortraitUrl);
                dbConversationBean.save();

            }
        }
    }

    /**
     * Image messages are appended to the big-picture browse list and pushed to the adapter before
     * the duplicate check. The message itself is appended to mymessages only when no entry has the
     * same message id.
     */
    private void addMessageFun(Message message) {
        //图片消息加入浏览大图用的数据
        if (message.getObjectName().equals("RC:ImgMsg")) {


            ImgVideoBean imgVideoBean = makeImgVideoBean(message);
            browseDataList.add(imgVideoBean);//添加到浏览大图用的数据中去
            if (chatListAdapter != null)
                chatListAdapter.setBrowseDataList(browseDataList);


        }

        int messagessize = mymessages.size();
        //检测该条数据是否在集合中已存在 保证唯一性
        for (int n = 0; n < messagessize; n++) {
            if (mymessages.get(n).getMessageId() == message.getMessageId()) {
                return;
            }
        }

        mymessages.add(message);
    }

    /**
     * Builds the browse entry for an image message. The big-picture path is the media URL once the
     * upload has set one, and the local path from the extra before that. Extra keys are read in
     * order, so a missing key leaves that key and the ones after it as "".
     */
    private ImgVideoBean makeImgVideoBean(final Message message) {

        String bigPicPath;
        String base64 = "";
        String bigPicLength = "";
        String sendLocalPicPath = "";
        ImageMessage imageMessage = (ImageMessage) message.getContent();
        //还没有网络地址时使用本地图片路径
        if (imageMessage.getMediaUrl() == null) {
            try {
                JSONObject jsonObject = new JSONObject(imageMessage.getExtra());
                base64 = jsonObject.getString("base64");
                bigPicLength = jsonObject.getString("bigPicLength");
                sendLocalPicPath = jsonObject.getString("sendLocalPicPath");

            } catch (Exception e) {
                e.printStackTrace();
            }
            bigPicPath = sendLocalPicPath;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(imageMessage.getExtra());
                base64 = jsonObject.getString("base64");
                bigPicLength = jsonObject.getString("bigPicLength");
                sendLocalPicPath = jsonObject.getString("sendLocalPicPath");

            } catch (Exception e) {
                e.printStackTrace();
            }
            bigPicPath = imageMessage.getMediaUrl().toString();
        }


        return new ImgVideoBean(message.getMessageId(), bigPicPath, base64, bigPicLength, sendLocalPicPath);
    }

    /**
     * Looks up address-book rows whose friendUserName equals targetID for the current user; the
     * first match is cached in targetdbAddressBook and true is returned.
     */
    private boolean VerifyIsFriend() {
        List<DBAddressBook01> dbAddressBookList = LitePal.where("currentUserid =? and friendUserName =?", currentUserid, targetID).find(DBAddressBook01.class);

        for (DBAddressBook01 db : dbAddressBookList) {
            if (db.getFriendUserName().equals(targetID)) {
                targetdbAddressBook = db;
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the raw extra string of the four handled RongIM message types, or "" for any other
     * object name.
     */
    public String DecideType_Extra_to_DB(MessageContent latestMessage, String objectName) {
        String extra = "";
        switch (objectName) {
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) latestMessage;

                extra = textMessage.getExtra();

                break;
            case "RC:ImgMsg":
                ImageMessage imageMessage = (ImageMessage) latestMessage;

                extra = imageMessage.getExtra();
                break;
            case "RC:VcMsg":
                VoiceMessage voiceMessage = (VoiceMessage) latestMessage;

                extra = voiceMessage.getExtra();
                break;
            case "RC:FileMsg":
                FileMessage fileMessage = (FileMessage) latestMessage;

                extra = fileMessage.getExtra();
                break;
        }

        return extra;
    }

    /**
     * Scrolling drives both paging and read state. When row 0 is visible in a non-empty list and
     * isFirstChat is still false, the next older page is requested before HistoryStartTime. The
     * throttle in getHistoryMessage absorbs repeated onScroll calls.
     */
    private void setListViewLisenter() {
        lvChatfragmentChatlist.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int total) {

                Log.e("AbsListView", "onScroll: " + firstVisibleItem + "---" + visibleItemCount + "----" + total);
                if (total > 0) {
                    if (firstVisibleItem == 0) {
                        if (!isFirstChat) {
                            getHistoryMessage(HistoryStartTime);
                        }
                    }
                }


                // -1 means no rows are visible. The index is used on mymessages directly, which
                // relies on adapter rows matching list positions.
                int lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
                if (lastVisiblePosition == -1) {
                    return;
                }

                Message message = mymessages.get(lastVisiblePosition);
                // A message already marked read is skipped, so the status update, unread clear and
                // read receipt are sent once per message. Each covers everything up to that
                // message's sent time.
                if (message.getReceivedStatus().isRead()) {
                    return;
                }
                message.getReceivedStatus().setRead();
                RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(),
                        message.getReceivedStatus(), null);
                //清除未读数
                RongIMClient.getInstance().clearMessagesUnreadStatus(
                        conversationType,
                        targetID, message.getSentTime(), new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });

                //发送已读回执
                RongIMClient.getInstance().sendReadReceiptMessage(conversationType, targetID, message.getSentTime());
            }
        });

    }

    /**
     * Sent time of the last message in the most recent history page; the next page asks for
     * messages before it.
     */
    private long HistoryStartTime;

    //从服务器获取，历史记录
    private void getHistoryMessage(long activityCreatedTime) {


        if (chatListAdapter == null) {
            chatListAdapter = new ChatListAdapter(ChatGroupActivity.this, mymessages, conversationType, targetID, new ChatListAdapter.headViewLongClickListener() {
                @Override
                public void longClick(View view, Message message, int position) {

                    SendmessageViewChange(message, position);
                }
            });

            lvChatfragmentChatlist.setAdapter(chatListAdapter);

        }
        if (System.currentTimeMillis() - lastgetHistoryTime < 200) {
            return;
        }
        lastgetHistoryTime = System.currentTimeMillis();


        ArrayList<String> objects = new ArrayList<>();
        objects.add("RC:TxtMsg");
        objects.add("RC:VcMsg");
        objects.add("RC:ImgMsg");
        objects.add("RC:FileMsg");

        // 从 activityCreatedTime 向前获取15条记录
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetID, objects, activityCreatedTime, 15, RongCommonDefine.GetMessageDirection.FRONT, new RongIMClient.ResultCallback<List<Message>>() {

            @Override
            public void onSuccess(List<Message> messages) {


                if (messages != null && messages.size() > 0) {
                    // The loop inserts each message at index 0. With a page ordered newest first,
                    // the list therefore stays oldest first, and the last element's time is the
                    // cursor for the next page.
                    int size = messages.size();
                    HistoryStartTime = messages.get(size - 1).getSentTime();// 最后一条的时间戳
                    int messagescount = messages.size();
                    historyLoop:
                    for (int i = 0; i < messagescount; i++) {
                        String objectName = messages.get(i).getObjectName();
                        if (objectName.equals("RC:TxtMsg")) {

                            TextMessage textMessage = (TextMessage) messages.get(i).getContent();

                            // Text messages whose extra has addstate "1" are left out. An extra
                            // without that key throws and is caught, so the message is kept:
                            // {"addstate":"1"} is skipped, while {"orderId":5} is shown.
                            String extra = textMessage.getExtra();
                            try {
                                JSONObject jsonObject = new JSONObject(extra);
                                String addstate = jsonObject.getString("addstate");
                                if (addstate == null || addstate.equals("1")) {
                                    continue;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }



                        if (objectName.equals("RC:ImgMsg")) {
                            Message message = messages.get(i);
                            browseDataList.add(0, makeImgVideoBean(message));
                        }

                        // A message already in the list, for instance one that arrived through
                        // EventBus, jumps to the next page entry via the labelled continue.
                        for (int n = 0; n < mymessages.size(); n++) {
                            if (mymessages.get(n).getMessageId() == messages.get(i).getMessageId()) {
                                continue historyLoop;
                            }
                        }

                        mymessages.add(0, messages.get(i));
                    }

                    // An empty list after a page, or an empty page, sets isFirstChat, which stops
                    // onScroll from requesting more history.
                    if (mymessages.size() <= 0) {
                        isFirstChat = true;
                    }

                    Log.e("YSXM-[获取聊天记录]", "成功");
                    chatListAdapter.setBrowseDataList(browseDataList);
                    // Setting the adapter again resets the scroll position, so the selection
                    // afterwards uses the number of messages fetched, skipped ones included: with
                    // 15 fetched, row 14 is selected.
                    lvChatfragmentChatlist.setAdapter(chatListAdapter);
                    lvChatfragmentChatlist.setSelection(messagescount - 1);
                } else {
                    isFirstChat = true;
                }


            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("YSXM-[获取聊天记录]", String.valueOf(errorCode));
            }


        });

    }

    private void SendmessageViewChange(Message message, int position) {
        String GroupNickName = FindTargetidNickName(message.getContent().getUserInfo().getUserId());

        for (int i = 0; (movementList != null && i < movementList.size()); i++) {
            if (GroupNickName.equals(movementList.get(i).TargetNickName)) {
                return;
            }
        }


        btnSetModeVoice.setVisibility(View.VISIBLE);
        btnSetModeKeyboard.setVisibility(View.GONE);
        btnPressToSpeak.setVisibility(View.GONE);
        edittextLayout.setVisibility(View.VISIBLE);
        rlyChatFile.setVisibility(View.GONE);// 隐藏加号图片布局
        //获取焦点
        etSendmessage.setFocusable(true);
        etSendmessage.setFocusableInTouchMode(true);
        etSendmessage.requestFocus();
        movementList.add(new MentionedBean(message.getContent().getUserInfo().getUserId(), GroupNickName, false));

        SpannableString spannableString = SuoDingTiXingBuFen(GroupNickName + " ");

        etSendmessage.append(" @");
        etSendmessage.append(spannableString);
        etSendmessage.setMovementMethod(LinkMovementMethod.getInstance());

        // The cursor moves to the end 50 ms later on handlerDataSetChanged rather than at once.
        if (!TextUtils.isEmpty(etSendmessage.getText().toString())) {
            //延迟后把光标移到末尾
            handlerDataSetChanged.postDelayed(new Runnable() {
                @Override
                public void run() {

                    etSendmessage.setSelection(etSendmessage.getText().toString().length());
                }
            }, 50);
        }

    }

    /**
     * Matches the given id against each member's username and returns that member's group
     * nickname; with no match, or before members load, the id itself is returned.
     */
    private String FindTargetidNickName(String TargetID) {
        if (groupChatMennberList != null && groupChatMennberList.size() > 0) {
            for (IMGroupInfoBean.EntityBean.GroupChatMennberListBean groupChatMennberListBean : groupChatMennberList) {
                if (groupChatMennberListBean.getUsername().equals(TargetID)) {
                    return groupChatMennberListBean.getUserselfnickname();
                }
            }
        }


        return TargetID;
    }

    //获取，并保存，群组的信息 从服务器
    private void getTargetGroupInfo(final String targetID) {
        if (TextUtils.isEmpty(targetID)) {
            return;
        }
        String url = URLConstant.getIMGroupInfo_fromGroupTargetID(targetID);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onError", "失败");

                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        Log.e("onResponse", "getTargetUserInfo()成功:" + response);

                        try {
                            JSONObject user = new JSONObject(response); // 分析json串
                            boolean success = user.getBoolean("success");

                            JSONObject entity = user.getJSONObject("entity");
                            JSONObject groupChatInfo = entity.getJSONObject("groupChatInfo");


                            userselfNote = groupChatInfo.getString("userselfNote");


                            // 请求成功
                            if (success) {

                                Gson gson = new Gson();
                                imGroupInfoBean = gson.fromJson(response, IMGroupInfoBean.class);
                                if (imGroupInfoBean.isSuccess()) {

                                    groupChatMennberList = imGroupInfoBean.getEntity().getGroupChatMennberList();
                                    SaveTargetGroupInfo(imGroupInfoBean);
                                    title.setText(imGroupInfoBean.getEntity().getGroupChatInfo().getGroupname() + "(" + groupChatMennberList.size() + ")");

                                    chatListAdapter.setGroupMemberList(imGroupInfoBean);
                                    chatListAdapter.notifyDataSetChanged();
                                }


                                showHaveAtView();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Updates only existing local conversation rows for this target, setting the group name and
     * GROUP type; no row is inserted here. It then finds the current user among the members by
     * comparing userid as a string. The user's group nickname is stored and also replaces
     * nickName, so messages sent afterwards carry the group nickname.
     */
    private void SaveTargetGroupInfo(IMGroupInfoBean imGroupInfoBean) {
        //更新会话表
        ContentValues values = new ContentValues();
        TargetPortraitUrl = "";
        values.put("senderUserName", imGroupInfoBean.getEntity().getGroupChatInfo().getGroupname());
        values.put("conversationType", Conversation.ConversationType.GROUP.ordinal());


        //更新本地数据库中的群名和会话类型
        int count = LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?", targetID, currentUserid);
        Log.i("count", "count: " + count);

        //在群成员中找到当前用户，取其群昵称
        for (int i = 0; i < imGroupInfoBean.getEntity().getGroupChatMennberList().size(); i++) {
            if (currentUserid.equals(String.valueOf(imGroupInfoBean.getEntity().getGroupChatMennberList().get(i).getUserid()))) {

                currentUserGroupNickName = imGroupInfoBean.getEntity().getGroupChatMennberList().get(i).getUserselfnickname();
                nickName = currentUserGroupNickName;

                break;
            }
        }


    }

    /**
     * Delayed message target that hides the @ banner. It holds the activity weakly, so if the
     * activity has been collected the message does nothing.
     */
    private static class HaveAtHandle extends Handler {
        WeakReference<ChatGroupActivity> chatGroupActivityWeakReference;

        public HaveAtHandle(ChatGroupActivity activity) {
            chatGroupActivityWeakReference = new WeakReference<ChatGroupActivity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ChatGroupActivity chatGroupActivity = chatGroupActivityWeakReference.get();
            if (chatGroupActivity != null) {
                chatGroupActivity.hidehaveAtTv();
            }
        }

    }

    /**
     * Asks RongIM to clear this conversation's unread state and, once that succeeds, zeroes the
     * local counters again; failures are only logged. Called from init and onStop.
     */
    private void clearRongIMmessageCount() {

        RongIMClient.getInstance().clearMessagesUnreadStatus(
                conversationType
                , targetID, new RongIMClient.ResultCallback<Boolean>() {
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
     * Resets unread and @ counters on this conversation's local rows; AtAll and AtSingle are
     * stored as the string "0", the counts as the number 0.
     */
    private void clearMyDBUnReadMessageCount() {
        ContentValues values = new ContentValues();
        values.put("unreadMessageCount", 0);
        values.put("AtAll", "0");
        values.put("AtSingle", "0");
        values.put("AtUnreadCount", 0);
        LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?", targetID, currentUserid);
    }

    /**
     * Only image messages are inspected; for them the extra's "fileType" is returned. Every other
     * type, and any image whose extra lacks the key, returns "Image", so a voice message also
     * reports "Image".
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
     * Second toggle of the @ banner, with duration 270, reversing the one in showHaveAtView.
     */
    public void hidehaveAtTv() {
        HiddenAnimHorizontalUtils.newInstance(context, haveAtTv, null, 270).toggle();
    }

    //用本地保存的token连接融云，取不到时跳转登录
    private void newALogin(String USER_ID) {
        String imToken = null;
        try {
            DBManager dbManager = DBManager.getInstance(this);
            imToken = dbManager.getLoginUserInfo(USER_ID).get("im_token");
        } catch (Exception e) {
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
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

    @Override
    public void finish() {
        // A screen opened from a push URI hands over to WelcomeActivity. Otherwise it posts an
        // "UpdataGroupName" event with the current title and target id for subscribers elsewhere.
        // super.finish() runs in both cases.
        if (isPushCome) {
            Intent intent = new Intent(context, WelcomeActivity.class);
            startActivity(intent);
        } else {
            //通知更新群名
            HashMap<String, String> map = new HashMap<>();
            map.put("GroupName", tit);
            map.put("TargetId", targetID);
            EventBus.getDefault().post(new MessageEvent(map, "UpdataGroupName"));
        }
        super.finish();
    }

    /**
     * Clears unread state again on leaving, so messages that arrived while the chat was open are
     * not counted as unread.
     */
    @Override
    protected void onStop() {
        super.onStop();
        clearRongIMmessageCount();
    }

    /**
     * One mention in the text being typed. TargetNickName is what duplicate checks and mention
     * deletion compare against, and TargetID identifies the member.
     */
    public static class MentionedBean {
        String TargetID;
        String TargetNickName;
        boolean isAtAll;

        public MentionedBean(String targetID, String targetNickName, boolean IsAll) {
            TargetID = targetID;
            TargetNickName = targetNickName;
            isAtAll = IsAll;
        }

        public boolean isAtAll() {
            return isAtAll;
        }

        public void setisAtAll(boolean IsAtAll) {

        }

        public String getTargetID() {
            return TargetID;
        }

        public void setTargetID(String targetID) {
            TargetID = targetID;
        }

        public String getTargetNickName() {
            return TargetNickName;
        }

        public void setTargetNickName(String targetNickName) {
            TargetNickName = targetNickName;
        }

    }

    private class MyaddTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", "CharSequence:" + s + "start:" + start + "before:" + count + "after:" + after);
        }


        /**
         * The fourth argument, named after, is the number of characters just inserted and before
         * is the number removed.
         */
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int after) {


            // Exactly one typed character: if the whole text now ends with "@", the member picker
            // opens (request 22), as long as group info has loaded. Typing "@" after "hi" gives
            // "hi@" and opens it.
            if (after == 1) {
                String charseq = charSequence.toString();

                String laststr = charseq.substring(charSequence.length() - 1, charSequence.length());
                //输入@时打开选择群成员页面
                if (laststr.equals("@")) {


                    if (imGroupInfoBean == null) {
                        return;
                    }
                    Intent intent = new Intent(context, AtGroupMemberActivity.class);
                    intent.putExtra("IMGroupInfoBean", imGroupInfoBean);
                    startActivityForResult(intent, 22);


                }

                return;
            } else {
                // A paste or multi-character insertion only records the cursor after the inserted
                // text.
                if (after > 0) {//粘贴和选字的时候
                    cursorPosition = start + after;
                    return;
                }


            }

            // From here on nothing was inserted, so this is a deletion and start is the cursor
            // after it. The text is split into the part before the cursor and the part after it.
            cursorPosition = start;
            cursorBeforeStr = "";
            cursorAfterStr = "";
            beforeResult = "";

            if (charSequence.length() <= 0) {
                return;
            }
            String string = charSequence.toString();
            if (string.length() == start) {//在末尾删除的时候
                cursorBeforeStr = charSequence.toString();
                cursorAfterStr = "";
            } else if (start == 0) {//在开头的时候
                cursorBeforeStr = charSequence.toString();
            } else if (string.length() > start) {//在中间删除的时候，分成光标前后两部分
                cursorBeforeStr = charSequence.toString().substring(0, start);
                cursorAfterStr = charSequence.toString().substring(start, string.length());
            }


            // Example: the box holds "hi @Tom " with Tom mentioned, and backspace removes the
            // trailing space. start is 7 and the text is "hi @Tom", so at_Index is 3 and
            // last_at_afterStr is "@Tom". That matches, so the cursor target becomes 3 and
            // beforeResult "hi ".
            int at_Index = cursorBeforeStr.lastIndexOf("@");
            if (at_Index == -1) {
                return;
            }

            if (start == 0) {
                return;
            }

            // 取光标前最后一个@符号之后的字符串
            last_at_afterStr = cursorBeforeStr.substring(at_Index, start);
            if (ComparedMentionedBean(last_at_afterStr)) {
                cursorPosition = start - last_at_afterStr.length();
                beforeResult = cursorBeforeStr.substring(0, at_Index);
                isDeleteMentioneContent = true;
            }

            Log.i("CharSequence" + charSequence, "start: " + start + "before: " + before + "after: " + after);
        }

        /**
         * Shows the send button only while the trimmed text is non-empty. When the box empties,
         * the more button returns and all recorded mentions are dropped.
         */
        @Override
        public void afterTextChanged(Editable editable) {

            String textStr = etSendmessage.getText().toString().trim();

            if (textStr.isEmpty()) {
                btnSend.setVisibility(View.GONE);
                btnMore.setVisibility(View.VISIBLE);
                movementList.clear();
            } else {
                btnSend.setVisibility(View.VISIBLE);
                btnMore.setVisibility(View.GONE);
            }

            // The flag is cleared before setText because setText fires this watcher again; the
            // nested callbacks then see false and do not repeat the deletion. In the example above
            // the box becomes "hi " with the cursor at 3.
            if (isDeleteMentioneContent) {
                isDeleteMentioneContent = false;
                deleteMentioneAfterCursorPosition = cursorPosition;
                etSendmessage.setText(beforeResult + cursorAfterStr);
                etSendmessage.setSelection(deleteMentioneAfterCursorPosition);

            }


            String asd = editable.toString();
            int len = editable.toString().length();

            Log.i("text" + asd, "len: " + len);
        }

    }

    // ----------判断删除的@内容是否为已提及的成员，是则移除----------
    private boolean ComparedMentionedBean(String lastAtafterStr) {

        for (MentionedBean mentionedBean : movementList) {


            if (lastAtafterStr.equals("@" + mentionedBean.getTargetNickName())) {
                movementList.remove(mentionedBean);
                return true;
            }
        }

        return false;
    }

    /**
     * EventBus hands incoming RongIM messages here on the main thread. Read receipts for a PRIVATE
     * conversation with this target mark every sent message up to the receipt's time as READ. Any
     * other message with this target id is added, without duplicate ids, and the list scrolls to
     * the end.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }

        //判断是否是空
        if (TextUtils.isEmpty(message.getObjectName())) {
            return;
        }

        if (message.getObjectName().equals("RC:ReadNtf")) {
            String mtargetId = message.getTargetId();
            Conversation.ConversationType type;
            type = message.getConversationType();

            if (mtargetId.equals(targetID) && type == Conversation.ConversationType.PRIVATE) {

                ReadReceiptMessage content = (ReadReceiptMessage) message.getContent();
                long lastMessageSendTime = content.getLastMessageSendTime();

                for (int i = 0; i < mymessages.size(); i++) {
                    Message mymessage = mymessages.get(i);
                    switch (mymessage.getMessageDirection()) {
                        case SEND:

                            if (mymessage.getSentTime() <= lastMessageSendTime)
                                mymessage.setSentStatus(Message.SentStatus.READ);
                            chatListAdapter.notifyDataSetChanged();

                            break;
                    }
                }

            }


        } else {
            String mtargetId = message.getTargetId();

            //只处理本会话的消息
            if (mtargetId.equals(targetID)) {


                addMessageFun(message);

                DataListChange();
            }
        }

        Log.e("mymessages", "mymessages" + message.getTargetId());


    }

    // @成员名称的点击处理

    class MyClickableSpan extends ClickableSpan {


        private String content;

        public MyClickableSpan(String content) {


            this.content = content;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            //延迟后把光标移到该@内容之后
            handlerDataSetChanged.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String currentContent = etSendmessage.getText().toString();
                    int index = currentContent.indexOf(content);

                    if (index == -1) {
                        etSendmessage.setSelection(currentContent.length());
                        return;
                    }
                    etSendmessage.setSelection(index + content.length());
                }
            }, 10);


        }
    }


}
