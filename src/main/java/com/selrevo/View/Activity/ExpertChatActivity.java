/*
 * Runs a one-to-one consultation chat between a user and an expert over RongIMClient, scoped to
 * one order id. onCreate reads target, order and state flags from the launching URI or extras,
 * connects with a stored token, pages in history and starts a 48-hour countdown from the order's
 * pay time. Text, voice, image, video and file sends go through ChatPresenter; media is first
 * posted to an upload endpoint, whose returned URL completes the send and is recorded in LitePal
 * tables. History and EventBus messages enter mymessages only when their extra carries this
 * orderid, and end requests travel as text messages with endState codes.
 */
package com.selrevo.View.Activity;

import android.Manifest;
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
import butterknife.Unbinder;

import com.selrevo.Adapter.ChatListAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Data.DBdata.DBSaveFilePicMessageToLocal;
import com.selrevo.Dialog.ChatVoiceDialog;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Dialog.UserEvaluateDialog;
import com.selrevo.Entity.UserInfoEntity_IM;
import com.selrevo.IM.Bean.ImgVideoBean;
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
import com.selrevo.Utils.OKGO.JsonCallback;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.expert.Bean.ExpertZiXunBean;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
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
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Fields hold three kinds of state. The order context (orderId, qid, isconsultover, istuikuang,
 * senduid, saveuid) feeds every outgoing push payload and server call. mymessages backs the
 * ListView adapter. Transient UI state includes the record-button state machine and the attachment
 * panel flag. isHangJia, read from preferences, decides which side of the end-consultation
 * handshake this device plays.
 */
public class ExpertChatActivity extends BaseActivity {


    /**
     * ImageSelector returns the selected paths and the is_full flag under this code in
     * onActivityResult. Codes 9, 10 and 11 are plain literals elsewhere in this class: 9 for the
     * system image picker, 10 for the file picker and 11 for the camera.
     */
    private final static int SELECTOR_REQUEST_CODE = 17;  //打开相册标记

    /**
     * Record button state machine. A long press moves NORMAL to RECORDING. Dragging outside the
     * button band switches between RECORDING and WANT_TO_CANCEL. Lifting the finger acts on the
     * current state and resets to NORMAL.
     */
    private final static int STATE_NORMAL = 1;  //录音键的初始状态
    private final static int STATE_RECORDING = 2;  //正在录音
    private final static int STATE_WANT_TO_CANCEL = 3;   //取消发送
    /**
     * Pixels the finger may travel above the top or below the bottom of the record button before
     * the drag counts as a cancel. With a 120 px tall button, y = 165 still records and y = 171
     * cancels, since 171 exceeds 120 + 50.
     */
    private final static int DISTANCE_Y_CANCEL = 50;  //手指滑动距离
    @BindView(R.id.btn_set_mode_voice)
    Button btnSetModeVoice;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_face)
    Button btnFace;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    @BindView(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;

    int typeId = 0;
    private ChatListAdapter chatListAdapter;
    private String targetId;
    Conversation.ConversationType conversationType;
    private String targetUserID;
    private int come;
    private UserInfoEntity_IM targetUserInfo;
    /**
     * 0 while the attachment panel rlyChatFile is hidden and 1 while it is shown. btn_more toggles
     * it, and switching to voice mode or tapping the input resets it to 0.
     */
    private int fileLayState = 0;
    /**
     * The touch listener reads this on ACTION_UP and ACTION_CANCEL to choose between sending,
     * cancelling or doing nothing.
     */
    private int CurState = STATE_NORMAL;  //默认状态
    private ChatVoiceDialog voiceDialog;
    private KProgressHUD hud_dialog;
    private ChatPresenter chatPresenter;
    /**
     * Messages shown by ChatListAdapter. History pages are inserted at the front and new messages
     * appended at the end. Each message id is listed at most once, and only when the message's
     * extra matches orderId.
     */
    private List<Message> mymessages = new ArrayList<Message>();
    @BindView(R.id.lv_chatfragment_chatlist)
    ListView lvChatfragmentChatlist;
    @BindView(R.id.lly_chat_btn_dcim)
    LinearLayout llyChatBtnDcim;
    @BindView(R.id.lly_chat_btn_file)
    LinearLayout llyChatBtnFile;
    @BindView(R.id.lly_chat_btn_img)
    LinearLayout llyChatBtnImg;
    @BindView(R.id.lly_chat_btn_manyou)
    LinearLayout llyChatBtnManyou;
    @BindView(R.id.rly_chat_file)
    LinearLayout rlyChatFile;
    @BindView(R.id.ly_chatfragment_input_d)
    LinearLayout lyChatfragmentInputD;
    @BindView(R.id.tv_chat_ready_text)
    TextView tvChatReadyText;
    private String nickName;
    /**
     * Target file of the latest camera capture. useCamera creates it and request code 11 checks
     * it; each capture replaces it.
     */
    private File file;


    /**
     * Time of the last history request. getHistoryMessage ignores calls that arrive within 500 ms
     * of it, so a burst of onScroll events at the top of the list triggers one page load.
     */
    private long lastgetHistoryTime;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.comment_now)
    TextView comment_now;
    @BindView(R.id.ManYouXiaoXi)
    TextView manYouXiaoxi;
    @BindView(R.id.lly_consult_over)
    LinearLayout llyConsultOver;

    private MediaRecorderManger mediaRecorderManger;
    /**
     * Uri that startRecord returned for the current recording. It is cleared whenever the finger
     * lifts, whatever the outcome.
     */
    private Uri voiceUri = null;


    private Unbinder bind;

    private String userid, currentuserid, currentuserName;

    private CheckPermissionManager manager;

    private DBAddressBook01 targetdbAddressBook;


    /**
     * Remaining consultation time in milliseconds. The countdown runnable subtracts 1000 on each
     * tick and closes the screen once the value is no longer positive.
     */
    private long countdownTime;
    String tit = null;
    private int orderId = 0;
    /**
     * Consultation state passed in at launch. A value of 3 or more suppresses the countdown and
     * the end dialogs, and 3 or 4 also hides the input bar in UIVisible. The extras default is -1.
     */
    private int isconsultover;
    /**
     * A value of 1 hides the input bar and shows the history and comment entries, the same as
     * isconsultover 3.
     */
    private int istuikuang;
    private boolean isFriend = false;
    /**
     * Only the extras path overwrites this, so it stays true when the launch parameters came from
     * the data URI.
     */
    private boolean isPushCome = true;
    /**
     * Sent time of the last message in the most recent history page. It is the anchor when
     * scrolling to the top requests the next page.
     */
    private long HistoryStartTime;

    private String saveUserName;
    private String sendUserName;
    private int saveuid;
    private int senduid;
    private int qid;
    private String Paytime;
    @BindView(R.id.hiddenView)
    LinearLayout hiddenView;
    @BindView(R.id.clock)
    ImageView clock;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.timeCountdown)
    TextView timeCountdown;
    @BindView(R.id.clockRl)
    RelativeLayout clockRl;
    /**
     * Countdown handler and its self-reposting runnable, both created once by startCountDown.
     * onDestroy removes the runnable so it cannot tick after the screen is gone.
     */
    private Handler handler;
    private Runnable update_thread;
    /**
     * Portrait URL built from the target's profile. It is null until getTargetUserInfo succeeds,
     * and successful sends copy it into the conversation rows.
     */
    private String TargetPortraitUrl;
    /**
     * Holds only the dialog opened by receiveTipsDialog. RequestEndDialog checks its visibility so
     * a second incoming end request does not stack another dialog. sendTipsDialog keeps its own
     * dialog in a local variable, so that one is not tracked here.
     */
    private CommonlyDialog commonlyDialog;
    /**
     * endState codes carried in the extra of text messages: 0 for ordinary text, 1 or 2 when the
     * user or the expert asks to end, 3 or 4 when the user or the expert agrees. Receivers branch
     * on them in RequestEndDialog, and SendOverRequest maps each to a bracketed label.
     */
    private static final int USER_SEND_END = 1;
    private static final int SEND_NORMAL = 0;
    private static final int EXPERT_SEND_END = 2;
    private static final int USER_AGREE_END = 3;
    private static final int EXPERT_AGREE_END = 4;
    /**
     * True when the signed-in account is the expert side. It decides which end request this device
     * reacts to, and it hides the comment entry.
     */
    private boolean isHangJia;
    /**
     * Whether the server has already been told this question has an answer. It is cached in
     * preferences with the orderId string as key and written by UpdataHasAnswer on success.
     */
    private boolean hasAnswer;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Set when a history load leaves mymessages empty or a page comes back empty. It stops the
     * scroll-to-top listener from requesting more pages.
     */
    private boolean isFirstChat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_serverchat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        bind = ButterKnife.bind(this);

        // Launch parameters are read first from the query of the intent's data URI. A missing URI,
        // or an integer parameter that fails to parse, throws. The exception is caught and every
        // field after the failing one keeps its default.
        Intent intent = getIntent();

        try {
            final Uri data = intent.getData();
            targetId = data.getQueryParameter("targetId");
            tit = data.getQueryParameter("name");
            orderId = Integer.parseInt(data.getQueryParameter("orderId"));
            istuikuang = Integer.parseInt(data.getQueryParameter("istuikuang"));
            isconsultover = Integer.parseInt(data.getQueryParameter("isconsultover"));
            Log.e("FFFFaaaaa", "targetId:" + targetId + "tit:" + tit + "orderId" + orderId + "istuikuang" + istuikuang + "isconsultover" + isconsultover);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Extras are used only when the URI gave no targetId. If the URI supplied a targetId but a
        // later integer failed to parse, the extras are never consulted.
        if (TextUtils.isEmpty(targetId)) {
            orderId = intent.getIntExtra("orderId", 0);
            isconsultover = intent.getIntExtra("isconsultover", -1);
            istuikuang = intent.getIntExtra("istuikuang", 0);
            targetId = intent.getStringExtra("targetId");
            tit = intent.getStringExtra("name");
            isPushCome = intent.getBooleanExtra("isPushCome", false);
            Log.e("FFFFaaaaa", "orderId:" + orderId + "targetId:" + targetId + "tit:" + tit + "orderId" + orderId + "istuikuang" + istuikuang + "isconsultover" + isconsultover);
        }

        // Every conversation on this screen is private. This value feeds history loading, unread
        // clearing, read receipts and ChatPresenter.
        conversationType = Conversation.ConversationType.PRIVATE;


        targetUserID = intent.getStringExtra("targetUserID");
        come = intent.getIntExtra("come", 0);
        qid = intent.getIntExtra("qid", 0);
        saveuid = intent.getIntExtra("saveuid", 0);
        senduid = intent.getIntExtra("senduid", 0);

        LocalStore localStore = new LocalStore(this);

        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();

        // Preferences supply the role, the cached answer flag for this order, and the nickname
        // attached to outgoing messages. They also supply the current user's id and name, which
        // key the local tables.
        isHangJia = sharedPreferences.getBoolean("isHangJia", false);
        hasAnswer = sharedPreferences.getBoolean(orderId + "", false);
        nickName = sharedPreferences.getString("RuserName", "RuserName");
        currentuserid = sharedPreferences.getString("userid", "0");
        currentuserName = sharedPreferences.getString("UserName", "0");

        manager = new CheckPermissionManager(this);

        //判断是否需要向用户主动请求权限
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // shouldShowRequestPermissionRationale is true only when the storage permission was
            // denied before without the user choosing not to be asked again, so the toast appears
            // only in that case.
            Toast.makeText(this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
        }

        // Hides the soft keyboard whenever the input loses focus, using the decor view's window
        // token. btn_more relies on this: it clears focus before opening the attachment panel.
        etSendmessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    //获取窗口的根View
                    View view1 = getWindow().peekDecorView();
                    if (view1 != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }
                }
            }
        });

        manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_WRITE);

        // Order matters. init shows the title, starts the profile and history loads and creates
        // chatPresenter before UIVisible adjusts visibility. getZiXunBean then fetches the qid and
        // pay time that the countdown and later server calls need.
        init();

        UIVisible();

        clearRongIMmessageCount();

        getZiXunBean();

        // Exactly one place sends the answer flag for an unanswered order. A qid supplied at
        // launch is sent here. With qid 0, getZiXunBean sends it once it learns the real qid.
        if (!hasAnswer && qid != 0)
            UpdataHasAnswer();

    }

    /**
     * Looks up the IM token stored for USER_ID in the local login table and connects RongIMClient
     * with it. Any exception during the lookup closes this screen and opens LoginActivity instead.
     * A null token skips the connection, and the connect callbacks only log.
     */
    private void newALogin(String USER_ID) {
        String token = null;
        try {
            DBManager dbManager = DBManager.getInstance(this);
            Map<String, String> mp = dbManager.getLoginUserInfo(USER_ID);
            token = mp.get("im_token");
        } catch (Exception e) {
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

        //连接融云服务器
        if (token != null) {
            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String userId) {
                    Log.e("YSXM-[Welcome]连接IM", "成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("YSXM-[Welcome]连接IM", String.valueOf(errorCode));
                }

            });

        }
    }

    /**
     * Tells the server that question qid has an answer. On a success flag it caches true under the
     * orderId key, so later launches of this order skip the call. Network errors and unparsable
     * replies only log, so the cache stays unset.
     */
    private void UpdataHasAnswer() {
        OkHttpUtils.get().url("https://app.consultapp.example/webapp/updateHasanswer").addParams("questionid", qid + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onResponse", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("onResponse", "onResponse: " + response);
                final Gson gson = new Gson();
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    boolean success = jsonobject.getBoolean("success");

                    if (success) {
                        editor.putBoolean(orderId + "", true).apply();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches the target's profile by user name. On success the title switches to the profile's
     * display name and the profile goes to SaveTargetUserHeadimg. On failure the title passed in
     * at launch stays.
     */
    private void getTargetUserInfo(String targetID) {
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
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "getTargetUserInfo()成功:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                targetUserInfo = gson.fromJson(response, UserInfoEntity_IM.class);
                                tit = targetUserInfo.getEntity().getShowName();

                                title.setText(tit);

                                //更新头像
                                SaveTargetUserHeadimg(targetUserInfo);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the portrait URL from the profile's picture path. It writes that URL and the display
     * name into every local conversation row for this target and the current user.
     */
    private void SaveTargetUserHeadimg(UserInfoEntity_IM userInfoEntity_im) {
        ContentValues values = new ContentValues();
        TargetPortraitUrl = "https://app.consultapp.example/" + userInfoEntity_im.getEntity().getPicImg();
        values.put("portraitUrl", "https://app.consultapp.example/" + userInfoEntity_im.getEntity().getPicImg());
        values.put("senderUserName", tit);
        LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?", targetId, currentuserid);

        // targetdbAddressBook is set whenever isFriend is true, because VerifyIsFriend assigns it
        // before returning true. The title prefers the saved remark, and the contact row gets the
        // new picture and nickname.
        if (isFriend == true) {
            if (TextUtils.isEmpty(targetdbAddressBook.getFriendUserRemarks()))
                title.setText(tit);
            else
                title.setText(targetdbAddressBook.getFriendUserRemarks());

            targetdbAddressBook.setFriendUserPic("https://app.consultapp.example/" + userInfoEntity_im.getEntity().getPicImg());
            targetdbAddressBook.setFriendUserNickName(userInfoEntity_im.getEntity().getShowName());
            targetdbAddressBook.save();

        }
    }

    /**
     * Searches the current user's address book for an entry whose friendUserName equals targetId
     * and keeps the first match in targetdbAddressBook. With no match it returns false and leaves
     * the field unchanged.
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
     * Clears the unread status in the IM client first. Only on success does it zero the unread
     * count in the local conversation table; on error the local count stays as it was.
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
     * Reacts to an incoming endState only while isconsultover is below 3 and no receive dialog is
     * showing. The expert answers USER_SEND_END and the user answers EXPERT_SEND_END, each with a
     * confirm dialog. The user answers EXPERT_AGREE_END with the rating dialog and the comment
     * entry. Every other pairing, USER_AGREE_END included, does nothing. History replay also calls
     * this, so an end request on a loaded page can open the dialog again while the state is below
     * 3.
     */
    private synchronized void RequestEndDialog(int endState) {
        if (isconsultover >= 3)
            return;

        if (commonlyDialog == null || !commonlyDialog.getVisiblity()) {

            if (endState == USER_SEND_END && isHangJia) {
                receiveTipsDialog("用户发起 [结束咨询] 请求", USER_SEND_END);
            } else if (endState == EXPERT_SEND_END && !isHangJia) {
                receiveTipsDialog("行家发起 [结束咨询] 请求", EXPERT_SEND_END);
            } else if (endState == EXPERT_AGREE_END && !isHangJia) {
                showEvaluateDialog();
                comment_now.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Switches to read-only mode. istuikuang 1 or isconsultover 3 hides the input bar and clock
     * and shows the history and comment entries; isconsultover 4 shows history only. The final
     * check runs last, so the expert never sees the comment entry in any case.
     */
    private void UIVisible() {
        if (istuikuang == 1 || isconsultover == 3) {
            manYouXiaoxi.setVisibility(View.VISIBLE);
            comment_now.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
            clockRl.setVisibility(View.GONE);
        } else if (isconsultover == 4) {
            manYouXiaoxi.setVisibility(View.VISIBLE);
            comment_now.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            clockRl.setVisibility(View.GONE);
        }
        if (isHangJia)
            comment_now.setVisibility(View.GONE);
    }


    /**
     * Shows the launch title, starts the profile request, checks the address book and loads the
     * first history page ending now. Input and scroll listeners come before ChatPresenter. The IM
     * connection is attempted only for a non-blank stored user id.
     */
    private void init() {
        title.setText(tit);
        getTargetUserInfo(targetId);

        isFriend = VerifyIsFriend();

        // The anchor is the current time, so the first page holds up to 10 messages of the four
        // listed types sent before now. The order filter can leave fewer on screen.
        getHistoryMessage(System.currentTimeMillis());


        setInputChangeLisenter();
        setListViewLisenter();
        btnPressToSpeak.setOnLongClickListener(recordOnLongClickListener);

        //创建ChatPresenter
        chatPresenter = new ChatPresenter(this, targetId, conversationType, getApplicationContext());

        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (userid != null && !userid.trim().isEmpty())
            newALogin(userid);

    }


    //录音监听
    View.OnLongClickListener recordOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            if (MediaPlayerManger.isPlayerState())
                MediaPlayerManger.ReleasePlayer();

            boolean isPermission = manager.Check(ExpertChatActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_RECORD);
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


    //触摸监听
    View.OnTouchListener recordOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int y = (int) event.getY();
            switch (action) {
                //正在录音
                case MotionEvent.ACTION_MOVE:
                    if (y < -DISTANCE_Y_CANCEL || y > btnPressToSpeak.getHeight() + DISTANCE_Y_CANCEL) {
                        voiceDialog.showCancel();
                        CurState = STATE_WANT_TO_CANCEL;
                    } else {
                        voiceDialog.showRecord();
                        CurState = STATE_RECORDING;
                    }
                    break;
                //手指离开屏幕
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    switch (CurState) {
                        case STATE_RECORDING:  //正在录音
                            // The value stopRecord returns is also passed to sendVoiceMessage.
                            // Above 1 the clip is sent. At 1 or below the too-short hint shows,
                            // the file is deleted and the dialog closes 400 ms later.
                            int vocieShort = mediaRecorderManger.stopRecord();
                            if (vocieShort > 1) {
                                voiceDialog.dismiss();

                                // Push payload attached to each outgoing message: orderId,
                                // isconsultover and istuikuang serialized by Gson, for example
                                // {"orderId":12,"isconsultover":0,"istuikuang":0}. HashMap does
                                // not fix the key order.
                                HashMap<String, Integer> pushDataMap = new HashMap<>();
                                pushDataMap.put("orderId", orderId);
                                pushDataMap.put("isconsultover", isconsultover);
                                pushDataMap.put("istuikuang", istuikuang);
                                String pushJson = new Gson().toJson(pushDataMap);

                                chatPresenter.sendVoiceMessage(pushJson, orderId, voiceUri, vocieShort, nickName, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {
                                        if (mymessages != null && chatListAdapter != null) {
                                            addMessageFun(message);
                                            chatListAdapter.notifyDataSetChanged();
                                            lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        if (mymessages != null && chatListAdapter != null) {
                                            //消息发送成功保存到本地会话表
                                            upDataLoaclConversation(message);


                                            for (int i = 0; i < mymessages.size(); i++) {
                                                if (mymessages.get(i).getMessageId() == message.getMessageId())
                                                    mymessages.get(i).setSentStatus(message.getSentStatus());
                                            }
                                            chatListAdapter.notifyDataSetChanged();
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
                        case STATE_WANT_TO_CANCEL:  //取消发送
                            mediaRecorderManger.cancelRecord();
                            voiceDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                    // This reset runs on every release, including the default branch where no
                    // recording state applies.
                    voiceUri = null;
                    CurState = STATE_NORMAL;
                    btnPressToSpeak.setOnTouchListener(null);
                    voiceHandler.removeCallbacks(voiceRunnable);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Click dispatcher for the input bar, attachment panel, history entries, clock and end button.
     * Each attachment entry launches its picker only if CheckPermissionManager reports the
     * permission as granted. Otherwise onRequestPermissionsResult continues the flow once the user
     * answers the prompt.
     */
    @OnClick({R.id.ibtn_clientserve_back, R.id.btn_set_mode_voice,
            R.id.btn_set_mode_keyboard,
            R.id.et_sendmessage, R.id.btn_more, R.id.btn_send, R.id.lly_chat_btn_img,
            R.id.lly_chat_btn_dcim, R.id.lly_chat_btn_file, R.id.lly_consult_over,
            R.id.ManYouXiaoXi, R.id.lly_chat_btn_manyou,
            R.id.clock, R.id.comment_now, R.id.edittext_layout, R.id.back_btn})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_set_mode_keyboard:
                btnSetModeVoice.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                edittextLayout.setVisibility(View.VISIBLE);
                break;

            // Voice mode hides the text input and closes the attachment panel, so only the
            // hold-to-talk button remains.
            case R.id.btn_set_mode_voice:
                btnSetModeVoice.setVisibility(View.GONE);
                btnSetModeKeyboard.setVisibility(View.VISIBLE);
                btnPressToSpeak.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.GONE);
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;
                break;

            // Tapping the input closes the attachment panel and returns focus to the text field.
            case R.id.edittext_layout:
            case R.id.et_sendmessage:
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;
                etSendmessage.requestFocus();
                break;
            case R.id.back_btn:
            case R.id.ibtn_clientserve_back:
                finish();
                break;
            case R.id.btn_more:   //更多
                if (fileLayState == 0) {
                    etSendmessage.clearFocus();
                    rlyChatFile.setVisibility(View.VISIBLE);
                    fileLayState = 1;
                } else if (fileLayState == 1) {
                    rlyChatFile.setVisibility(View.GONE);
                    fileLayState = 0;
                }
                break;
            case R.id.btn_send:
                //发送文本信息
                sendTextMessage(SEND_NORMAL, etSendmessage.getText().toString());
                break;
            case R.id.clock:

                HiddenAnimHorizontalUtils.newInstance(context, hiddenView, clock, 270).toggle();
                break;
            case R.id.comment_now:
                showEvaluateDialog();
                break;
            case R.id.lly_chat_btn_img:  //图片
                // If permission is already granted, ImageSelector opens and returns under
                // SELECTOR_REQUEST_CODE. If permission is granted later,
                // onRequestPermissionsResult opens the system picker under code 9 instead.
                if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .setMaxSelectCount(9) // 图片的最大选择数量，小于等于0时，不限数量。
                            .setViewImage(true) // 是否点击放大图片查看,，默认为true
                            .start(this, SELECTOR_REQUEST_CODE); // 打开相册
                }

                break;
            case R.id.lly_chat_btn_dcim: //拍摄
                if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA))
                    useCamera();
                break;
            case R.id.lly_chat_btn_file:  //文件
                if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_FILE)) {
                    Intent intent11 = new Intent();
                    intent11.setType("*/*");
                    intent11.setAction(Intent.ACTION_GET_CONTENT);
                    // Any MIME type is accepted. The result arrives under request code 10 and is
                    // sent as a file message.
                    startActivityForResult(intent11, 10);
                }
                break;
            case R.id.lly_chat_btn_manyou: //漫游消息
                // Both history entries open the same history screen with this order's id and the
                // target's name.
                Intent intent = new Intent(this, ExpertManYouActivity.class);
                intent.putExtra("channelType", "PERSON");
                intent.putExtra("orderId", orderId);
                intent.putExtra("targetName", tit);
                startActivity(intent);
                break;
            case R.id.ManYouXiaoXi: //漫游消息
                Intent intent2 = new Intent(this, ExpertManYouActivity.class);
                intent2.putExtra("channelType", "PERSON");
                intent2.putExtra("orderId", orderId);
                intent2.putExtra("targetName", tit);
                startActivity(intent2);
                break;
            case R.id.lly_consult_over: //结束咨询
                // The role picks which request code is sent. The other side's RequestEndDialog
                // reacts only to the code of the opposite role.
                if (isHangJia)
                    sendTipsDialog("您确定要结束本次咨询么？", EXPERT_SEND_END);
                else
                    sendTipsDialog("您确定要结束本次咨询么？", USER_SEND_END);
                break;
            default:
                break;
        }
    }

    /**
     * Sends text with two JSON strings. endJson has the orderid and endState shape that history
     * and addMessageFun read from a message's extra; note the lowercase key orderid. pushJson
     * carries the order state. For orderId 12 and SEND_NORMAL, endJson is
     * {"orderid":12,"endState":0}. The callbacks add, update and mark the bubble the same way as
     * for voice.
     */
    private void sendTextMessage(int endState, String endText) {
        String endJson = "{\"orderid\":" + orderId + ",\"endState\":" + endState + "}";

        HashMap<String, Integer> pushDataMap = new HashMap<>();
        pushDataMap.put("orderId", orderId);
        pushDataMap.put("isconsultover", isconsultover);
        pushDataMap.put("istuikuang", istuikuang);
        String pushJson = new Gson().toJson(pushDataMap);


        chatPresenter.sendTextMessage(pushJson, endJson, endText, nickName,null,"",new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (mymessages != null && chatListAdapter != null) {
                    addMessageFun(message);
                    chatListAdapter.notifyDataSetChanged();
                    lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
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
                }
            }
        });
        // Clearing the field triggers afterTextChanged, which swaps the send button back to the
        // more button.
        etSendmessage.setText("");
    }

    /**
     * Finds the question behind this order: qid, pay time, the senduid and saveuid ids, and the
     * first user name in each user list. answerPending is captured before qid is overwritten.
     * Launched with qid 0 and no cached answer, a reply with id 57 triggers UpdataHasAnswer for
     * 57. Launched with a nonzero qid, onCreate already made that call. The pay time then starts
     * the countdown, and errors only log.
     */
    private void getZiXunBean() {
        OkHttpUtils.get().url("https://app.consultapp.example/webapp/getQuestionidByOrderid").addParams("orderid", orderId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("onResponse", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("onResponse", "onResponse: " + response);
                final Gson gson = new Gson();
                ExpertZiXunBean entity = gson.fromJson(response, ExpertZiXunBean.class);
                if (entity.isSuccess()) {
                    boolean answerPending = !hasAnswer && qid == 0;
                    qid = entity.getEntity().getId();
                    if (answerPending)
                        UpdataHasAnswer();
                    Paytime = entity.getEntity().getPaytime();
                    saveuid = entity.getEntity().getSaveuserid();
                    senduid = entity.getEntity().getSenduserid();
                    saveUserName = entity.getEntity().getEdusaveuserlist().get(0).getUserName();
                    sendUserName = entity.getEntity().getEdusenduserlist().get(0).getUserName();
                    startCountDown(Paytime);
                }
            }
        });
    }


    /**
     * The deadline is the pay time plus 172800000 ms, which is 48 hours; the remaining time is the
     * deadline minus now. Paid at 10:00 yesterday and opened at 10:00 today leaves 86400000 ms,
     * shown as 23 h 59 min 59 s after the first tick. The handler is created once, so a second
     * call only recomputes countdownTime for the loop already running.
     */
    private void startCountDown(String startTimeStr) {
        if (isconsultover >= 3)
            return;

        long startTimeMillisecond = Utils.DateToMillisecond("yyyy-MM-dd HH:mm:ss", startTimeStr);
        long countdown = 172800000;
        startTimeMillisecond += countdown;
        long lli = System.currentTimeMillis();
        countdownTime = startTimeMillisecond - lli;

        if (handler == null) {
            handler = new Handler();
            update_thread = new Runnable() {
                public void run() {
                    countdownTime = countdownTime - 1000;

                    if (countdownTime > 0) {
                        String countdowntimeMessage = formatLongToTimeStr(countdownTime);
                        timeCountdown.setText(countdowntimeMessage);
                        handler.postDelayed(this, 1000);
                    } else {
                        ToastUtil.show(context, "已超过咨询时间");
                        finish();
                    }
                }
            };
            handler.postDelayed(update_thread, 1000);  //1秒后开始执行
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds by integer division. For example,
     * 3725000 ms is 3725 s, then 62 min 5 s, then 1 h 2 min 5 s. Hours are not capped, so anything
     * over a day shows as more than 24 hours.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = (l.intValue() / 1000);

        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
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


    /*
    * 结束咨询
    * */
    private void Over_ZiXun() {


        // Sets question qid to state 3 on the server for this user and expert pair. On a success
        // flag the expert's screen closes and the user gets the rating dialog. A false flag or an
        // unparsable reply shows a failure toast, and network errors do nothing.
        OkHttpUtils.get().url("https://app.consultapp.example/webapp/ChangeQuestionState?qid=" + qid + "&senduid=" + senduid + "&saveuid="
                + saveuid + "&isover=3")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("onResponse", "onResponse: " + response);
                boolean success = false;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    success = jsonObject.getBoolean("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (success)
                    if (isHangJia)
                        finish();
                    else
                        showEvaluateDialog();
                else
                    ToastUtil.show(getBaseContext(), "结束失败");
            }
        });
    }

    /**
     * Resumes actions that waited on a permission prompt, checking only the first grant result.
     * Images go to the system picker under code 9 rather than ImageSelector, and camera and file
     * resume directly. A record grant only allows the next long press to work. Denials show a
     * toast, and unknown codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC: //相册
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 9);
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA: //相机
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    useCamera();
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_FILE://文件
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent1 = new Intent();
                    intent1.setType("*/*");
                    intent1.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent1, 10);
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_RECORD: //录音
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    ToastUtil.show(this, "获取权限失败");
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Capture output goes to a timestamped jpg in cacheDir/cameraCache, whose folder is created on
     * demand. The file is shared through FileProvider with the authority packageName +
     * ".fileprovider", which must match a provider declared in the manifest. The result under code
     * 11 sends the file only if it exists.
     */
    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        file = new File(context.getCacheDir().getAbsolutePath() + "/" + "cameraCache" + "/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(intent, 11);

    }


    /**
     * Loads up to 10 text, voice, image or file messages sent before sentTime, throttled to one
     * request per 500 ms. A message is dropped if it is text with addstate 1, or if its extra
     * lacks this order's orderid. Its endState may open an end dialog. Kept messages are inserted
     * at the front unless their id is already listed, which reverses the returned order. The
     * adapter is rebuilt on every page.
     */
    private void getHistoryMessage(long sentTime) {


        /**
         * 两次刷新历史消息时间间隔有限制
         */
        if ((System.currentTimeMillis() - lastgetHistoryTime) < 500) return;

        lastgetHistoryTime = System.currentTimeMillis();


        List<String> strings = new ArrayList<>();
        strings.add("RC:TxtMsg");
        strings.add("RC:VcMsg");
        strings.add("RC:ImgMsg");
        strings.add("RC:FileMsg");
        RongIMClient.getInstance().
                getHistoryMessages(conversationType, targetId, strings
                        , sentTime, 10, RongCommonDefine.GetMessageDirection.FRONT, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages != null && messages.size() > 0) {
                            int messagescount = messages.size();

                            // The anchor for the next page is the sent time of the last element
                            // returned, taken before any filtering.
                            HistoryStartTime = messages.get(messagescount - 1).getSentTime();
                            for (int i = 0; i < messagescount; i++) {

                                String extra = DecideType_Extra(messages.get(i).getContent(), messages.get(i).getObjectName());

                                String MessageType = messages.get(i).getObjectName();
                                // A text extra without addstate throws, is caught and falls
                                // through to the order check. Only an explicit 1 skips the
                                // message.
                                if (MessageType.equals("RC:TxtMsg")) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(extra);
                                        String type = jsonObject.getString("addstate");
                                        if (type == null)
                                            continue;

                                        if (type.equals("1")) {
                                            continue;
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                //添加图片信息到browseDataList
                                if (MessageType.equals("RC:ImgMsg")) {
                                    Message message = messages.get(i);
                                    browseDataList.add(0, makeImgVideoBean(message));
                                }


                                // An extra that is not JSON or lacks orderid throws here, and the
                                // message is left out. Voice, image and file messages are likewise
                                // kept only when their extra carries the matching orderid.
                                try {
                                    JSONObject sendJSON = new JSONObject(extra);
                                    int tempOrderID = sendJSON.getInt("orderid");
                                    if (orderId == tempOrderID) {
                                        // A missing endState is caught on its own, so the message
                                        // is still considered for the list.
                                        try {
                                            int endState = sendJSON.getInt("endState");
                                            if (endState != 0)
                                                RequestEndDialog(endState);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        boolean isHasThisMessage = false;
                                        // The duplicate check by message id keeps a page that
                                        // overlaps the list from adding the same message twice.
                                        for (int n = 0; n < mymessages.size(); n++) {
                                            if (mymessages.get(n).getMessageId() == messages.get(i).getMessageId()) {
                                                isHasThisMessage = true;
                                                break;
                                            }
                                        }
                                        if (!isHasThisMessage)
                                            mymessages.add(0, messages.get(i));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Paging stops when nothing has been kept at all, or, in the else
                            // branch, when a page comes back empty.
                            if (mymessages.size() <= 0)
                                isFirstChat=true;

                            chatListAdapter = new ChatListAdapter(ExpertChatActivity.this, mymessages, conversationType, targetId, new ChatListAdapter.headViewLongClickListener() {
                                @Override
                                public void longClick(final View view, final Message message, final int type) {

                                }
                            });

                            chatListAdapter.setBrowseDataList(browseDataList);
                            Log.e("YSXM-[获取聊天记录]", "成功");
                            lvChatfragmentChatlist.setAdapter(chatListAdapter);

                            // The selection moves to index messagescount - 1, based on how many
                            // messages this page returned. With 10 returned, position 9 is
                            // selected.
                            lvChatfragmentChatlist.setSelection(messagescount - 1);
                        }else {
                            isFirstChat=true;
                            chatListAdapter = new ChatListAdapter(ExpertChatActivity.this, mymessages, conversationType, targetId, new ChatListAdapter.headViewLongClickListener() {
                                @Override
                                public void longClick(final View view, final Message message, final int type) {
                                }
                            });
                            chatListAdapter.setBrowseDataList(browseDataList);
                            lvChatfragmentChatlist.setAdapter(chatListAdapter);
                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("YSXM-[获取聊天记录]", String.valueOf(errorCode));
                    }
                });


    }

    /**
     * Appends a live or just-sent message. Images are first added to the end of the browse list
     * and pushed to the adapter, even if the message is already listed or belongs to another
     * order. A message whose id is already present returns early. Otherwise it is appended only
     * when its extra has this orderid, and a nonzero endState goes to RequestEndDialog first. This
     * method does not refresh the adapter; callers notify afterwards.
     */
    private void addMessageFun(Message message) {


        //添加图片信息到browseDataList
        if (message.getObjectName().equals("RC:ImgMsg")) {
            ImgVideoBean imgVideoBean = makeImgVideoBean(message);
            browseDataList.add(imgVideoBean);
            if (chatListAdapter != null)
                chatListAdapter.setBrowseDataList(browseDataList);

        }

        boolean isHasThisMessage = false;
        for (int n = 0; n < mymessages.size(); n++) {
            if (mymessages.get(n).getMessageId() == message.getMessageId()) {
                isHasThisMessage = true;
                return;
            }
        }

        String extra = DecideType_Extra(message.getContent(), message.getObjectName());

        try {
            JSONObject jsonObject = new JSONObject(extra);
            int tempOrderID = jsonObject.getInt("orderid");
            if (orderId == tempOrderID) {
                try {
                    int endState = jsonObject.getInt("endState");
                    if (endState != 0)
                        RequestEndDialog(endState);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!isHasThisMessage) {
                    for (int n = 0; n < mymessages.size(); n++) {
                        if (mymessages.get(n).getMessageId() == message.getMessageId()) {
                            isHasThisMessage = true;
                            return;
                        }
                    }

                    mymessages.add(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a browse entry for an image message from the base64 preview, original length and
     * local path stored in its extra. Before upload there is no media URL, so the local path is
     * both the display and the local URL. After upload the remote media URL is used for display.
     * If parsing stops early, the fields not yet read stay empty.
     */
    private ImgVideoBean makeImgVideoBean(Message message1) {
        ImgVideoBean imgVideoBean = null;
        String littleUrl = "";
        String base64 = "";
        String bigPicLength = "";
        ImageMessage imageMessage = (ImageMessage) message1.getContent();

        if (imageMessage.getMediaUrl() == null) {
            try {
                JSONObject jsonObjectimg = new JSONObject(imageMessage.getExtra());
                base64 = jsonObjectimg.getString("base64");
                bigPicLength = jsonObjectimg.getString("bigPicLength");
                littleUrl = jsonObjectimg.getString("sendLocalPicPath");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //当消息发送时 发送消息后记得改成nettUrl
            imgVideoBean = new ImgVideoBean(message1.getMessageId(), littleUrl, base64, bigPicLength, littleUrl);
        } else {
            try {
                JSONObject jsonObjectimg = new JSONObject(imageMessage.getExtra());
                base64 = jsonObjectimg.getString("base64");
                bigPicLength = jsonObjectimg.getString("bigPicLength");
                littleUrl = jsonObjectimg.getString("sendLocalPicPath");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //当消息发送后 发送消息后记得改成nettUrl
            imgVideoBean = new ImgVideoBean(message1.getMessageId(), imageMessage.getMediaUrl().toString(), base64, bigPicLength, littleUrl);
        }
        return imgVideoBean;
    }


    /**
     * The scroll listener does two jobs. Reaching the top of a non-empty list requests the page
     * before HistoryStartTime, unless paging has stopped. The last visible row drives read
     * receipts: with firstVisibleItem 5 and 4 visible rows, last is 8. If message 8 is not yet
     * read locally, it is marked read and a receipt with its sent time goes to the target.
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
                    if (firstVisibleItem == 0 )  {
                        if (!isFirstChat){
                            getHistoryMessage(HistoryStartTime);
                        }
                    }
                }

                //注意可见的第一条，和可见的条数有关
                int last = firstVisibleItem + visibleItemCount - 1;
                // last is -1 only when no rows are visible.
                if (last != -1) {

                    //当界面可见最后一条数据时，切message.getReceivedStatus().isRead()==false时候会发送已读请求
                    Message message = mymessages.get(last);
                    //接受者调用
                    if (!message.getReceivedStatus().isRead()) {
                        message.getReceivedStatus().setRead();
                        //发送已读
                        RongIMClient.getInstance().sendReadReceiptMessage(conversationType, targetId, message.getSentTime());
                    }
                }


            }
        });

    }

    /**
     * Zeroes unreadMessageCount on the local conversation rows for this target, matched by userid.
     * userid is assigned in init, which runs before the unread clearing starts.
     */
    private void clearMyDBUnReadMessageCount() {
        ContentValues values = new ContentValues();
        values.put("unreadMessageCount", 0);
        int count = LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?", targetId, userid);
        Log.e("count", "" + count);
    }

    /**
     * Shows the send button only while the trimmed input is non-empty and shows the more button
     * otherwise, so whitespace-only text cannot be sent from here.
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
                String s = etSendmessage.getText().toString().trim();
                if (s.isEmpty()) {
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
     * Receives IM messages posted on EventBus, delivered on the main thread. A read receipt for
     * this private target marks each sent message whose sent time is at or before the receipt's
     * time as READ. For a receipt time of 1000, messages sent at 900 and 1000 become READ and 1100
     * is unchanged. Any other message for this target goes through addMessageFun, then the list
     * refreshes and scrolls to the end.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }

        if (message.getObjectName().equals("RC:ReadNtf")) {
            String mtargetId = message.getTargetId();
            Conversation.ConversationType type = message.getConversationType();

            if (mtargetId.equals(targetId) && type == Conversation.ConversationType.PRIVATE) {
                ReadReceiptMessage content = (ReadReceiptMessage) message.getContent();
                final long l = content.getLastMessageSendTime();
                for (int i = 0; i < mymessages.size(); i++) {
                    Message mymessage = mymessages.get(i);

                    switch (mymessage.getMessageDirection()) {
                        case SEND://发送时
                            if (mymessage.getSentTime() <= l)
                                mymessage.setSentStatus(Message.SentStatus.READ);
                            chatListAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        } else {

            String mtargetId = message.getTargetId();
            if (mtargetId.equals(targetId)) {

                addMessageFun(message);
                DataListChange();
            }
        }
        Log.e("mymessages", "mymessages" + message.getTargetId());
    }


    /**
     * Sends each selected path through uploadVideoOrPic: the first at once, the rest staggered by
     * 600 ms each, so three paths run at 0, 600 and 1200 ms. Delayed runs are posted on
     * handlerDataSetChanged, so onDestroy cancels any not yet started. A null or empty list does
     * nothing.
     */
    private void DealWithPhoto(ArrayList<String> Select_photopathArr, boolean is_full) {
        if (Select_photopathArr != null && Select_photopathArr.size() > 0) {
            for (int i = 0; i < Select_photopathArr.size(); i++) {
                if (i == 0)
                    uploadVideoOrPic(Select_photopathArr, is_full, i);
                else {
                    final int finalI = i;
                    handlerDataSetChanged.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uploadVideoOrPic(Select_photopathArr, is_full, finalI);
                        }
                    }, i * 600);
                }
            }
        }
    }

    /**
     * Routes a path by its lowercased extension after the last dot. IMG_1.JPG gives .jpg and goes
     * to uploadImage, clip.MP4 goes to uploadVideo, and any other or missing extension shows a
     * toast. A path whose file does not exist is skipped silently.
     */
    private void uploadVideoOrPic(ArrayList<String> Select_photopathArr, boolean is_full, int i) {
        String photopath = Select_photopathArr.get(i);
        File imgfile = new File(photopath);

        if (!imgfile.exists()) {
            return;
        }

        Uri imgUri = Uri.fromFile(imgfile);
        int dotIndex = photopath.lastIndexOf(".");
        String postfix = "";
        if (dotIndex != -1) {
            postfix = photopath.substring(dotIndex, photopath.length()).toLowerCase();
        }
        if (postfix.equals(".png") || postfix.equals(".jpeg") || postfix.equals(".jpg") || postfix.equals(".bmp")) {
            //image
            uploadImage(currentuserid, photopath, is_full);
        } else if (postfix.equals(".avi") || postfix.equals(".mov") || postfix.equals(".flv") || postfix.equals(".3gp")
                || postfix.equals(".mp4") || postfix.equals(".rmvb") || postfix.equals(".rm")) {
            uploadVideo(currentuserid, photopath);
        } else {
            ToastUtil.show(ExpertChatActivity.this, "请选择正确的图片或视频");
        }
    }

    /**
     * Chooses the file to send. With is_full it is the original. Otherwise it is a scaled copy
     * written to local storage, or the original again if that copy cannot be saved.
     * originalFileLenght is the length of the file actually sent. A small base64 preview rides
     * along, and a preview over 60000 characters is replaced by an empty string.
     */
    private void uploadImage(String userid, String originalFilepath, boolean is_full) {
        Bitmap afterImage = null;

        File originalFile = new File(originalFilepath);
        File uploadFile = null;

        //是否发送原图
        long originalFileLenght = 0;
        if (is_full) {
            uploadFile = originalFile;
            originalFileLenght = uploadFile.length();
        } else {

            Bitmap temBitmap = mBitmapUtils.getLocalimage(originalFile.getPath(), 150);
            File tempFile = mBitmapUtils.saveBitmap_to_Local(context, temBitmap, "chiye_" + System.currentTimeMillis() + ".jpg");
            if (tempFile != null) {
                uploadFile = tempFile;
                originalFileLenght = uploadFile.length();
            } else {
                uploadFile = originalFile;
                originalFileLenght = originalFile.length();
            }
        }

        afterImage = mBitmapUtils.getLocalimage(uploadFile.getPath(), 9.5f);
        String base64 = mBitmapUtils.bitmapToBase64(afterImage);
        if (base64.length() > 60000)
            base64 = "";
        chatSendPicMessage(is_full, uploadFile, originalFileLenght, base64);
    }

    @SneakyThrows
    private void uploadVideo(String userid, String videoFilepath) {
        File originalFile = new File(videoFilepath);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        File file = new File(videoFilepath);

        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        Bitmap firstFramebitmap = null;

        try {
            mmr.setDataSource(videoFilepath);
            firstFramebitmap = mmr.getFrameAtTime(50);

            int width = firstFramebitmap.getWidth();
            int height = firstFramebitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mmr.release();
        Bitmap newBitmap = mBitmapUtils.compressImage(firstFramebitmap, 9.5f);
        String base64 = mBitmapUtils.bitmapToBase64(newBitmap);
        if (base64.length() > 60000) {
            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoFilepath, MediaStore.Video.Thumbnails.MICRO_KIND);
            base64 = mBitmapUtils.bitmapToBase64(ThumbBitmap);
        }

        chatSendPicMessage(false, originalFile, originalFile.length(), base64);


    }

    /**
     * Posts the attached picture file with the account id. On a success flag it passes the
     * returned fileUrl to the IM upload listener, which completes the image send, and records the
     * message in the local file table. Network errors, a false flag, or a reply without entity or
     * fileUrl each report error to the listener.
     */
    private void upload(final Message message, String userid, File file, final RongIMClient.UploadImageStatusListener uploadImageStatusListener) {


        OkHttpUtils.post().url("https://203.0.113.10//upload/uploadfile")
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

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = new JSONObject(jsonObject.getString("entity"));
                                uploadImageStatusListener.success(Uri.parse(entity.getString("fileUrl")));
                                //消息发送成功保存到本地会话表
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
     * Records a sent image or file message in the local file table with the uploaded URL, sender,
     * receiver, time and name. For images, the extra supplies base64, size, file type, duration
     * and local path; if parsing stops early, the rest keep their defaults (Image, 0, empty).
     * fileName is the text after the last slash of the media or file URL, so files/2041.jpg gives
     * 2041.jpg. Other message types are not stored.
     */
    private void SendPic_or_FileSaveDB(Message message, String RemoteFileUrl) {

        if (message.getObjectName().equals("RC:ImgMsg")) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            String littleUrl = "";
            String base64 = "";
            String fileType = "Image";
            String duration = "0";
            String bigPicLength = "";
            try {
                JSONObject jsonObjectimg = new JSONObject(imageMessage.getExtra());
                base64 = jsonObjectimg.getString("base64");
                bigPicLength = jsonObjectimg.getString("bigPicLength");
                fileType = jsonObjectimg.getString("fileType");
                duration = jsonObjectimg.getString("duration");
                littleUrl = jsonObjectimg.getString("sendLocalPicPath");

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
            dbSaveFilePicMessageToLocal.setLocalUrl(littleUrl);
            dbSaveFilePicMessageToLocal.setThumUri(imageMessage.getThumUri().toString());
            dbSaveFilePicMessageToLocal.setSendUserName(imageMessage.getUserInfo().getName());
            dbSaveFilePicMessageToLocal.setSendUserHeadPic(imageMessage.getUserInfo().getPortraitUri().toString());
            dbSaveFilePicMessageToLocal.setReceiveUserName(currentuserName);
            dbSaveFilePicMessageToLocal.setCurrentUserID(currentuserid);
            dbSaveFilePicMessageToLocal.setSendTime(message.getSentTime());
            dbSaveFilePicMessageToLocal.setFileName(fileName);
            dbSaveFilePicMessageToLocal.setFileType(fileType);//视频或图片
            dbSaveFilePicMessageToLocal.setFileDuration(duration);//视频时长
            // Size is set only when the extra provided a non-empty length.
            if (!TextUtils.isEmpty(bigPicLength))
                dbSaveFilePicMessageToLocal.setFileSize(Long.parseLong(bigPicLength));

            String curentTime = Utils.timestampToDate(message.getSentTime(), "yyyy-MM-dd");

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
            String curentTime = Utils.timestampToDate(message.getSentTime(), "yyyy-MM-dd");

            dbSaveFilePicMessageToLocal.save();
        }
    }


    /**
     * Sends an image or video through the upload-listener variant. At attach time the message has
     * no URL yet. The file is posted by upload, which reports back through the listener, and the
     * message is added to the list. Success also updates the conversation row. Both outcomes copy
     * the status and refresh through DataListChange.
     */
    private void chatSendPicMessage(boolean is_full, final File originalFile, long originalFileLength, String base64) {
        HashMap<String, Integer> pushDataMap = new HashMap<>();
        pushDataMap.put("orderId", orderId);
        pushDataMap.put("isconsultover", isconsultover);
        pushDataMap.put("istuikuang", istuikuang);
        String pushJson = new Gson().toJson(pushDataMap);


        chatPresenter.sendPicMessage(pushJson, orderId, originalFile, originalFileLength, is_full, base64, nickName, new RongIMClient.SendImageMessageWithUploadListenerCallback() {
            @Override
            public void onAttached(Message message, RongIMClient.UploadImageStatusListener uploadImageStatusListener) {
                //message 消息不包含图片Url
                upload(message, currentuserid, originalFile, uploadImageStatusListener);
                addMessageFun(message);
            }

            @Override
            public void onSuccess(Message message) {
                //消息发送成功后保存只会话表
                upDataLoaclConversation(message);
                if (mymessages != null && chatListAdapter != null) {
                    if (mymessages.size() > 0) {
                        for (int i = 0; i < mymessages.size(); i++) {
                            if (mymessages.get(i).getMessageId() == message.getMessageId())
                                mymessages.get(i).setSentStatus(message.getSentStatus());
                        }
                    }
                    DataListChange();
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (mymessages != null && chatListAdapter != null) {
                    if (mymessages.size() > 0) {
                        for (int i = 0; i < mymessages.size(); i++) {
                            if (mymessages.get(i).getMessageId() == message.getMessageId())
                                mymessages.get(i).setSentStatus(message.getSentStatus());
                        }
                    }
                    DataListChange();
                }
            }

            @Override
            public void onProgress(Message message, int i) {
            }
        });
    }

    /**
     * Shared by the staggered photo uploads, the short-voice dismiss and the delayed scroll.
     * onDestroy clears all of its pending work.
     */
    private Handler handlerDataSetChanged = new Handler();

    /**
     * Refreshes the adapter when there is one and scrolls to the last row twice: once immediately
     * and once 200 ms later.
     */
    private void DataListChange() {
        if (chatListAdapter != null)
            chatListAdapter.notifyDataSetChanged();

        if (handlerDataSetChanged == null)
            handlerDataSetChanged = new Handler();
        handlerDataSetChanged.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
            }
        }, 200);

        lvChatfragmentChatlist.setSelection(mymessages.size() - 1);

    }

    /**
     * 更新本地会话表
     *
     * @param message 服务器反馈回来的消息体
     */
    private void upDataLoaclConversation(Message message) {

        /*
        先判断本地数据库是否存在本地
         */
        sendMessageCallBackSaveConversation(message);

        // Overwrites the conversation rows for this user and order with the latest message:
        // preview text, extra, type, message id, the target's portrait and title, zero unread and
        // a visible state of 0. latestMessageTime is the local clock at save time, not the
        // message's sent time.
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
        values.put("visibleState", "0");  //0显示
        LitePal.updateAll(DBConversationBean15.class, values, "currentUserId =? and orderId =?", currentuserid, String.valueOf(orderId));  //只能更新指定的字段
    }

    /**
     * Inserts a conversation row when none exists for this user and order. The row is seeded with
     * the message preview, extra, sender and target, and latestMessageTime starts at 0.
     */
    private void sendMessageCallBackSaveConversation(Message message) {
        //判断conversationBean是否为null
        List<DBConversationBean15> localallBean = LitePal.where("currentUserId =? and orderId =?", currentuserid, String.valueOf(orderId)).find(DBConversationBean15.class);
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
                dbConversationBean.save();
            }
        }
    }

    /**
     * Produces the preview stored in the conversation table. Text whose extra has a type key
     * becomes the bracketed link label, and other text is kept verbatim. Voice, image and file
     * messages get fixed labels. An empty object name gives a fixed placeholder, and unlisted
     * types give an empty string.
     */
    public String DecideType_Content_to_DB(MessageContent messageContent, String objectName) {
        String last_content = "";
        if (TextUtils.isEmpty(objectName))
            return "无最新消息";

        switch (objectName) {
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) messageContent;

                String extras = textMessage.getExtra();
                String typeq = null;
                try {
                    JSONObject temjson = new JSONObject(extras);
                    typeq = temjson.getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (typeq != null) {
                    last_content = "[链接消息]";
                } else {
                    last_content = textMessage.getContent();
                }
                break;
            case "RC:VcMsg":
                last_content = "[语音消息]";
                break;
            case "RC:ImgMsg":
                last_content = "[图片消息]";
                break;
            case "RC:FileMsg":
                last_content = "[文件消息]";
                break;
        }

        return last_content;
    }

    /**
     * Reads fileType from an image message's extra. Other types, or an extra that cannot be read,
     * give Image.
     */
    public String getLastImgMessage_fileType(MessageContent messageContent, String objectName) {
        String last_messageType = "Image";

        if (objectName.equals("RC:ImgMsg")) {
            ImageMessage imgMg = (ImageMessage) messageContent;
            JSONObject jsonObject_last = null;
            try {
                jsonObject_last = new JSONObject(imgMg.getExtra());
                last_messageType = jsonObject_last.getString("fileType");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return last_messageType;
    }


    //不同的Content，获取extra也不一样
    public String DecideType_Extra(MessageContent messageContent, String objectName) {
        // Only the four message classes this screen handles have their extra read. Any other
        // object name returns an empty string, which the JSON-parsing callers then reject.
        String extra = "";
        switch (objectName) {
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) messageContent;
                extra = textMessage.getExtra();
                break;
            case "RC:VcMsg":
                VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                extra = voiceMessage.getExtra();
                break;
            case "RC:ImgMsg":
                ImageMessage imageMessage = (ImageMessage) messageContent;
                extra = imageMessage.getExtra();
                break;
            case "RC:FileMsg":
                FileMessage fileMessage = (FileMessage) messageContent;

                extra = fileMessage.getExtra();
                break;
        }
        return extra;
    }

    /**
     * Dispatches picker and camera results. SELECTOR_REQUEST_CODE passes ImageSelector's paths and
     * is_full on. Code 9 turns the system picker uri into a path and sends it compressed. Code 10
     * sends a file message, and code 11 sends the latest camera file if it was written. resultCode
     * is not checked; each branch relies on the data or file being present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECTOR_REQUEST_CODE: //相册
                if (data != null) {
                    final ArrayList<String> Select_photopathArr = data.getStringArrayListExtra("select_result");
                    boolean is_camera_image = data.getBooleanExtra("is_camera_image", false);
                    boolean is_full = data.getBooleanExtra("is_full", false);
                    // An empty selection only shows a toast; DealWithPhoto ignores the empty list.
                    if (Select_photopathArr == null || Select_photopathArr.size() <= 0) {
                        Toast.makeText(this, "取消设置", Toast.LENGTH_SHORT).show();
                    }
                    DealWithPhoto(Select_photopathArr, is_full);
                }
                break;
            case 9:
                if (data != null && data.getData() != null) {
                    String picPath = GetUrlPath.getPath(context, data.getData());
                    if (picPath != null) {
                        ArrayList<String> picPathArr = new ArrayList<>();
                        picPathArr.add(picPath);
                        DealWithPhoto(picPathArr, false);
                    }
                }
                break;
            case 10: {
                if (data != null) {
                    final Uri file_uri = data.getData();
                    HashMap<String, Integer> pushDataMap = new HashMap<>();
                    pushDataMap.put("orderId", orderId);
                    pushDataMap.put("isconsultover", isconsultover);
                    pushDataMap.put("istuikuang", istuikuang);
                    String pushJson = new Gson().toJson(pushDataMap);


                    // File sends use the uploader variant. onAttached resolves the uri to a path
                    // and posts it with uploadFile, and the message joins the list only in
                    // onSuccess.
                    chatPresenter.sendFileMessage(pushJson, orderId, file_uri, nickName, new IRongCallback.ISendMediaMessageCallbackWithUploader() {
                        @Override
                        public void onSuccess(Message message) {
                            //消息发送成功,保存只会话表
                            upDataLoaclConversation(message);

                            if (mymessages != null && chatListAdapter != null) {
                                if (mymessages.size() > 0) {
                                    for (int i = 0; i < mymessages.size(); i++) {
                                        if (mymessages.get(i).getMessageId() == message.getMessageId())
                                            mymessages.get(i).setSentStatus(message.getSentStatus());
                                    }
                                }
                                addMessageFun(message);
                                DataListChange();
                            }

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            if (mymessages != null && chatListAdapter != null) {
                                if (mymessages.size() > 0) {
                                    for (int i = 0; i < mymessages.size(); i++) {
                                        if (mymessages.get(i).getMessageId() == message.getMessageId())
                                            mymessages.get(i).setSentStatus(message.getSentStatus());
                                    }
                                }
                                DataListChange();
                            }
                        }

                        @Override
                        public void onAttached(Message message, IRongCallback.MediaMessageUploader mediaMessageUploader) {
                            String filePath = null;
                            // The path is resolved only on KITKAT and later; on earlier versions
                            // filePath stays null.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                //通过文件的uri获取文件的绝对路径
                                filePath = GetUrlPath.getPath(context, file_uri);
                            }
                            File File_key = new File(filePath);
                            uploadFile(message, message.getSenderUserId(), File_key, mediaMessageUploader);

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
            }
            case 11://拍照
                if (file != null && file.exists()) {
                    ArrayList<String> pathArr = new ArrayList<>();
                    pathArr.add(file.getPath());
                    DealWithPhoto(pathArr, false);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    private void upload(String userid, File file, final RongIMClient.UploadImageStatusListener uploadImageStatusListener) {


        OkHttpUtils.post().url("https://203.0.113.10//upload/uploadfile")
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

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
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
     * Posts the file with OkGo, tagged with this activity, under the sender's user id. A success
     * flag reports the returned fileUrl to the IM uploader and stores the message in the local
     * file table. A false flag, a malformed reply or a request error reports error. Start and
     * progress only print.
     */
    private void uploadFile(Message message, String userid, File file, final IRongCallback.MediaMessageUploader mediaMessageUploader) {

        String fileName = file.getName();
        PostRequest postRequest = OkGo.<String>post("https://203.0.113.10//upload/uploadfile").tag(this);
        postRequest.params("account", userid)
                .params("file", file, fileName)
                .execute(new JsonCallback<String>() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                        System.out.println("uploadProgress: " + request.toString());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("LzyResponse", "onSuccess: ");
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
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
        // Teardown clears the shared browse list and stops voice playback. It unregisters from
        // EventBus so no more onEvent calls reach this instance. It removes the countdown tick,
        // delayed uploads, delayed scrolls and volume polling, and unbinds the views last.
        super.onDestroy();
        browseDataList.clear();
        MediaPlayerManger.ReleasePlayer();
        EventBus.getDefault().removeStickyEvent(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null)
            handler.removeCallbacks(update_thread);
        if (handlerDataSetChanged != null)
            handlerDataSetChanged.removeCallbacksAndMessages(null);
        if (voiceHandler != null)
            voiceHandler.removeCallbacksAndMessages(null);

        bind.unbind();
    }

    //显示dialog
    private void showDialog() {
        // A new dialog is created for each recording. The touch listener and the volume handler
        // both use this field, so it must be set before recording starts.
        voiceDialog = new ChatVoiceDialog(this);
        voiceDialog.show();
    }

    /**
     * Confirmation before asking the other side to end. The positive button sends an end-request
     * text carrying endState, and the negative button just closes the dialog.
     */
    private void sendTipsDialog(String Tip, final int endState) {
        CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder()
                .setCancelable(true).setTitle("提示").setMsg(Tip)
                .setNegativeButton("等等看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("结束咨询", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SendOverRequest(endState);
                    }
                });
        commonlyDialog.show();
    }


    //消息监听弹窗
    private void receiveTipsDialog(String Tip, final int endState) {
        // On agreement the opposite agree code is sent: a user request is answered with
        // EXPERT_AGREE_END and an expert request with USER_AGREE_END. Over_ZiXun then closes the
        // question on the server. Storing the dialog in commonlyDialog lets RequestEndDialog avoid
        // opening a second one.
        commonlyDialog = new CommonlyDialog(context).builder()
                .setCancelable(true).setTitle("提示").setMsg(Tip)
                .setNegativeButton("等一下", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (endState == USER_SEND_END)
                            SendOverRequest(EXPERT_AGREE_END);
                        else if (endState == EXPERT_SEND_END)
                            SendOverRequest(USER_AGREE_END);
                        Over_ZiXun();

                    }
                });
        commonlyDialog.show();
    }

    /**
     * Maps the endState to the bracketed label used as the message text and sends it through
     * sendTextMessage, whose extra carries the code itself. An unknown code sends an empty text.
     */
    private void SendOverRequest(int endState) {
        String endText = "";

        if (endState == USER_SEND_END)
            endText = "[用户发起结束]";
        else if (endState == EXPERT_SEND_END)
            endText = "[行家发起结束]";
        else if (endState == USER_AGREE_END)
            endText = "[用户同意结束]";
        else if (endState == EXPERT_AGREE_END) {
            endText = "[行家同意结束]";
        }

        sendTextMessage(endState, endText);
    }

    private UserEvaluateDialog userEvaluateDialog;

    private void showEvaluateDialog() {
        // Rating dialog. Cancel closes the dialog and the screen. Confirm submits the text and
        // star count through uploadEvaluate, which closes both only on success.
        userEvaluateDialog = new UserEvaluateDialog(context).builder()
                .setCancelable(true).setTitle("请您对本次问题的解答评价")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userEvaluateDialog.dismiss();
                        finish();
                    }
                }).setPositiveButton("确定", new UserEvaluateDialog.FixClickListener() {
                    @Override
                    public void FixClick(UserEvaluateDialog.EvaluateBean evaluateBean) {
                        uploadEvaluate(evaluateBean.getContent(), evaluateBean.getStartCount());
                    }
                });
        userEvaluateDialog.show();
    }

    /**
     * Submits the rating for qid, with senduid as the user and saveuid as the expert; the star
     * count goes out as both stars and pingfen. A non-cancellable spinner covers the request and
     * is dismissed on every reply. On success the screen closes and a CommentSuccess event is
     * posted. A false flag only shows a toast, and a malformed reply leaves the dialog open.
     */
    private void uploadEvaluate(final String content, final float startCount) {
        hud_dialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false).show();

        OkHttpUtils.get().url("https://app.consultapp.example/webapp/addHjcomment").addParams("questionid", qid + "").
                addParams("userid", senduid + "").addParams("hangjiaUserid", saveuid + "")
                .addParams("comment", content + "").addParams("stars", startCount + "").
                        addParams("pingfen", startCount + "").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                hud_dialog.dismiss();
                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hud_dialog.dismiss();
                Log.e("onResponse", "onResponse: " + response);
                final Gson gson = new Gson();
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    boolean success = jsonobject.getBoolean("success");
                    if (success) {
                        ToastUtil.show(context, "评价成功");
                        userEvaluateDialog.dismiss();
                        finish();
                        EventBus.getDefault().post(new MessageEvent("CommentSuccess", "Pay"));
                    } else
                        Toast.makeText(context, "请求不正确", Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //录音音量显示
    private void voiceDBLisenter() {
        // Polls the recorder volume every 100 ms: voiceRunnable calls back into this method, and
        // db / 5 is sent as the message's what value for the dialog. The loop ends when the touch
        // listener removes voiceRunnable on release.
        if (mediaRecorderManger != null) {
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

    /**
     * Maps the posted level to one of the dialog's volume images, capped at 6. For example, db 23
     * sends 4 and shows level 4, while db 40 sends 8 and shows 6.
     */
    Handler voiceHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            int volume;

            if (msg.what > 6) {
                volume = 6;
            } else {
                volume = msg.what;
            }

            voiceDialog.setVocieImgResource(volume);
        }
    };


    public void sendMessageCallBackSaveLoaclConversation() {
        List<DBConversationBean15> allDBcons = LitePal.where("targetId =? and currentUserId =?", targetId, userid).find(DBConversationBean15.class);
        if (allDBcons != null) {
            int size;
            size = allDBcons.size();
        }
    }


}
