/*
 * Runs a one-to-one chat screen on the RongIM client. It resolves the other user from the
 * launching Intent, pages history into a ListView backed by mymessages, and sends text, link,
 * image, video, file and voice messages through ChatPresenter. Image, video and file sends pass
 * the IM client's upload callback to an HTTP multipart upload, and the returned fileUrl completes
 * the send and is recorded in a LitePal table. After each successful send, a LitePal conversation
 * row keyed by targetId, currentUserId and orderId "0" is created or refreshed. Incoming messages
 * and read receipts arrive as EventBus events on the main thread and change the same list, while
 * the static browseDataList on BaseActivity holds image preview beans shared with the adapter.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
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
import android.view.ViewTreeObserver;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.selrevo.Entity.ChatPushEntity;
import com.selrevo.Entity.UserInfoEntity_IM;
import com.selrevo.Entity.ValuationEntity;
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
import com.selrevo.Utils.OKGO.JsonCallback;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.customView.mz_Banner.holder.MZViewHolder;
import com.selrevo.local.bean.CustomMessage;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Besides the chat logic, the class implements OnGlobalLayoutListener, and onGlobalLayout compares
 * the root view height with the visible window frame to track whether the soft keyboard is open.
 */
public class ChatActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    @BindView(R.id.chat_record)
    ImageView chatRecord;
    @BindView(R.id.send_url)
    TextView sendUrl;
    /**
     * Read from the "inType" extra with default -1. The values 1 and 2 each show the send_url
     * button, hide the record icon and choose the link tag "app" or "scapp"; any other value
     * leaves both views as they are and the tag null.
     */
    int isShangchengOrwangxiao = -1;    //区分从哪里进入聊天  1 尚城  2往校
    /**
     * Read from the "typeId" extra and written into the link JSON as "id"; the send_url button
     * sends nothing while it is 0.
     */
    int typeId = 0;         //商品id
    private Unbinder bind;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv_chatfragment_chatlist)
    ListView lvChatfragmentChatlist;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.ly_chatfragment_input_d)
    LinearLayout lyChatfragmentInputD;
    @BindView(R.id.btn_set_mode_voice)
    Button btnSetModeVoice;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;
    @BindView(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;
    @BindView(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.btn_face)
    Button btnFace;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.lly_chat_btn_img)
    LinearLayout llyChatBtnImg;
    @BindView(R.id.lly_chat_btn_dcim)
    LinearLayout llyChatBtnDcim;
    @BindView(R.id.lly_chat_btn_file)
    LinearLayout llyChatBtnFile;
    @BindView(R.id.rly_chat_file)
    LinearLayout rlyChatFile;
    @BindView(R.id.shopServiceBanner)
    MZBannerView shopServiceBanner;
    @BindView(R.id.tv_chat_ready_text)
    TextView tvChatReadyText;

    //    ConversationType.GROUP 	定义群组会话类型，表示该会话为群组会话。
    //    ConversationType.CHATROOM  定义聊天室会话类型，表示该会话为聊天室会话。
    //    ConversationType.PRIVATE  定义单聊会话类型，表示该会话为单聊会话。
    //    ConversationType.PUBLIC_SERVICE 定义公共服务号会话类型，表示该会话为公共服务号会话。
    //    ConversationType.CUSTOMER_SERVICE 定义客服会话类型，表示该会话为客服会话。
    Conversation.ConversationType conversationType;

    private String targetID;    //对方名字

    /**
     * Backing list handed to ChatListAdapter and kept oldest first: history pages are inserted at
     * index 0, and live or sent messages are appended by addMessageFun, which refuses a second
     * entry with the same messageId.
     */
    private List<Message> mymessages;    //所有大的消息
    private ChatListAdapter chatListAdapter;
    private ChatPresenter chatPresenter;

    /**
     * Toggled only by onGlobalLayout, so opening the keyboard triggers one scroll to the bottom
     * rather than one per layout pass.
     */
    private boolean isSoftKeyboardOpened;
    /**
     * Set in init to the latestMessageId of the first stored conversation row for this target, or
     * -1 when there is none.
     */
    private int lastImgMessageID;
    private long latestMessageTime;        //消息内最后一条更新的时间
    private String currentUserid;          //当前登录的用户id
    private String currentuserName;          //当前登录的用户name
    private String nickName;          //当前登录的last username


    /**
     * 0 means the attachment panel rlyChatFile is hidden and 1 means it is shown. btn_more flips
     * it, and voice mode and taps on the input reset it to 0 so the next btn_more press opens the
     * panel.
     */
    private int fileLayState = 0;                //文件输入栏的显示状态
    private MediaRecorderManger mediaRecorderManger;
    private ChatVoiceDialog voiceDialog;

    /**
     * Voice gesture state: STATE_RECORDING after a granted long press, STATE_WANT_TO_CANCEL while
     * the finger is dragged out of range, and back to STATE_NORMAL on every finger release or
     * cancel.
     */
    private int CurState = STATE_NORMAL;
    /**
     * Uri returned by startRecord for the file being recorded; cleared after every release.
     */
    private Uri voiceUri = null;
    /**
     * Main-thread handler for every delayed step here: the second scroll in DataListChange,
     * staggered photo uploads, the welcome message and the short-voice dialog dismissal. onDestroy
     * removes all its pending callbacks.
     */
    private Handler handlerDataSetChanged;
    private CheckPermissionManager manager;
    private SharedPreferences sharedPreferences;
    /**
     * Title text, taken first from the Uri "title" parameter or the "state" extra and then
     * replaced by the server's showName; also stored as senderUserName in conversation rows.
     */
    String tit = null;
    /**
     * Never assigned in this class, so every extra JSON built here carries orderId 0, matching the
     * "0" used as the orderId key of conversation rows.
     */
    private int orderId = 0;
    /**
     * Filled by SaveTargetUserHeadimg and null until the user info request succeeds, so a
     * conversation row written before then gets a null portrait.
     */
    private String TargetPortraitUrl; //对方头像url
    /**
     * Parsed from the whole user info response and passed to the chat record page; null until that
     * response arrives.
     */
    private UserInfoEntity_IM targetUserInfo; //对方用户信息
    private File cameraFile;
    private boolean isFriend = false;
    /**
     * Set by VerifyIsFriend to the matching address-book row; SaveTargetUserHeadimg reads it only
     * when isFriend is true.
     */
    private DBAddressBook01 targetdbAddressBook;
    /**
     * Holds picked mention entries; cleared whenever the trimmed input becomes empty, and searched
     * by ComparedMentionedBean.
     */
    private ArrayList<MentionedBean> mentionedList = new ArrayList<>();
    /**
     * Becomes true when the first history request returns no messages at all, which stops the
     * top-of-list scroll from paging again.
     */
    private boolean isFirstChat = false;
    /**
     * getHistoryMessage ignores calls made within 200 ms of the previous one, because onScroll can
     * fire repeatedly while the first item stays visible.
     */
    private long lastgetHistoryTime = 0;    //最近一次拉取历史消息的时间
    /**
     * Sent time of the oldest message loaded so far, used as the start time for the next older
     * page. It is set to the current time when a page is filtered down to nothing.
     */
    private long HistoryStartTime;            //当前聊天记录的起始时间
    /**
     * Starts true and stays true when the target comes from the launch Uri. The extra fallback
     * reads "isPushCome" with default false, and finish starts WelcomeActivity while it is true.
     */
    private boolean isPushCome = true;
    private String wantBuyId;
    private String link;
    /**
     * Pixels a finger may move beyond the record button, above or below, before a release cancels
     * the recording.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * Separators for ListToString and MapToString. SEP1 follows every list element and joins a key
     * to a nested list or map, SEP2 follows every map entry, and SEP3 joins a key to a plain
     * value.
     */
    private static final String SEP1 = "#";
    private static final String SEP2 = "|";
    private static final String SEP3 = "=";
    /**
     * 0x11 is 17 and 0x10 is 16, so neither collides with the plain request codes 9 (image
     * picker), 10 (file picker) and 11 (camera) handled in onActivityResult.
     */
    private static final int SELECTOR_REQUEST_CODE = 0x11;//选择图片凭证
    public static final int EVALUATE_REQUEST_CODE = 0x10;//  评价
    private String img;//图片
    private String courseName;//商品名
    private String productImgPath;//商品图片
    private String shopProductName;//商品名称
    private String wantBuyNum;
    private int buyerIsEvaluate;
    private int sellerIsEvaluate;
    private int sellerUserId;
    private int wantBuyUserId;
    @Override
    protected String getPageName() {
        return "晨星客服消息页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Views are bound before init touches them, and EventBus is registered before history loads,
     * so incoming messages reach onEvent as soon as the screen exists. The local broadcast
     * receiver registered last is removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);
        handlerDataSetChanged = new Handler();
        latestMessageTime = getIntent().getLongExtra("latestMessageTime", 0);  //获取最新消息时间
        EventBus.getDefault().register(this);
        manager = new CheckPermissionManager(this);
        // Android returns true here only after the user has denied the permission once without
        // choosing not to be asked again, so the toast appears only in that case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(ChatActivity.this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
        }
        manager.Check(ChatActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_WRITE);
        init();
        event();
        //监听消息变化广播

        IntentFilter intentFilter = new IntentFilter();
        // Any broadcast with this action makes mItemViewListClickReceiver fetch the target's user
        // info again.
        intentFilter.addAction("android.intent.action.BROADCAST_gengxinxuanfukuang");
        LocalBroadcastManager.getInstance(ChatActivity.this).registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    /**
     * 获取本月的第一天
     *
     * @return
     */
    public static Date getFirstdayofThisMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /**
     * Hides the soft keyboard whenever the input loses focus, which btn_more relies on when it
     * clears focus. peekDecorView can return null before the window is set up, hence the check.
     */
    private void event() {
        etSendmessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //隐藏虚拟键盘
                    View v2 = getWindow().peekDecorView();
                    if (v2 != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(v2.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    /**
     * Order matters. The user ids must be read before the IM reconnect and the database queries,
     * and targetID must be resolved before the history, unread and user info calls. chatPresenter
     * is created last, so the click and result handlers that use it depend on init having run.
     */
    private void init() {

        // 获取本地储存用户id，name
        LocalStore localStore = new LocalStore(this);
        this.sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no id is stored; getChatPush later parses this
        // value as an integer.
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);    //获取当前用户名
        currentuserName = sharedPreferences.getString("UserName", "0");    //获取当前用户昵称
        nickName = sharedPreferences.getString("RuserName", "RuserName");

        //已有当前用户时重新登录IM
        if (currentUserid != null && !currentUserid.trim().isEmpty()) {
            newALogin(currentUserid);
        }

        //获取对方userid、name
        Intent intent = getIntent();
        // A missing launch Uri makes getData return null, and the resulting exception is caught,
        // which leaves targetID empty so the extras below are used instead.
        try {	//先从Intent的Uri中获取参数
            Uri data = intent.getData();
            targetID = data.getQueryParameter("targetId");
            tit = data.getQueryParameter("title");
            wantBuyId = intent.getStringExtra("wantBuyId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no target in the Uri, the title comes from the "state" extra and isPushCome from
        // its own extra, defaulting to false.
        if (TextUtils.isEmpty(targetID)) { //Uri中没有时从Intent的extra中获取
            targetID = intent.getStringExtra("targetId");
            tit = intent.getStringExtra("state");
            wantBuyId = intent.getStringExtra("wantBuyId");
            isPushCome = intent.getBooleanExtra("isPushCome", false);
        }

        isShangchengOrwangxiao = intent.getIntExtra("inType", -1);
        typeId = intent.getIntExtra("typeId", 0);
        img = intent.getStringExtra("img");
        courseName = intent.getStringExtra("courseName");
        conversationType = Conversation.ConversationType.PRIVATE;    //默认私聊

        String tag = null;
        // The "!= -1" tests are implied by the equality tests; only the values 1 and 2 change
        // anything.
        if (isShangchengOrwangxiao != -1 && isShangchengOrwangxiao == 1) {
            sendUrl.setVisibility(View.VISIBLE);
            chatRecord.setVisibility(View.GONE);
            tag = "app";
        } else if (isShangchengOrwangxiao != -1 && isShangchengOrwangxiao == 2) {  //往校  往校id
            sendUrl.setVisibility(View.VISIBLE);
            chatRecord.setVisibility(View.GONE);
            tag = "scapp";
        }
        // For inType 1, typeId 5, img "a.png" and courseName "Math", this reads
        // {"type":"app","img":"a.png","id":"5","name":"Math"} apart from whitespace. A null tag,
        // img or courseName appears as the word null.
        link = "{\n"
                + "\"type\":\"" + tag + "\",\n"
                + "  \"img\":\"" + img + "\",\n"
                + "\t\"id\":\"" + typeId + "\",\n"
                + "\t  \"name\":\"" + courseName + "\"\n"
                + "}";

        //服务器联网  获取对方用户信息
        getTargetUserInfo(targetID);

        //验证是否是好友, 是好友的话显示好友备注名
        isFriend = VerifyIsFriend();
        title.setText(tit);
        mymessages = new ArrayList<>();
        setListViewLisenter();
        // On the first run chatListAdapter is still null here; getHistoryMessage creates the
        // adapter and sets it on the list itself.
        lvChatfragmentChatlist.setAdapter(chatListAdapter);
        lastImgMessageID = getLastImgMessageID(targetID);
        // Starting at the current time pulls the newest page; this first call also creates the
        // adapter.
        getHistoryMessage(System.currentTimeMillis());    //获取到全部分页的历史消息
        // The local unread count is zeroed now and again in the success callback of
        // clearRongIMmessageCount.
        clearMyDBUnReadMessageCount();
        clearRongIMmessageCount(); //清零消息条数,并且把未读角标也同时置为已读
        setInputChangeLisenter();
        // Only the long press is wired here; the touch listener that tracks the drag and release
        // is attached after recording starts.
        btnPressToSpeak.setOnLongClickListener(recordOnLongClickListener);
        chatPresenter = new ChatPresenter(this, targetID, conversationType, getApplicationContext());
    }

    /**
     * Shows pending-evaluation entries as looping pages with indicators; an empty list returns
     * before the banner is touched.
     */
    private void initTopBanner(List<ValuationEntity.EntityBean> messageList) {

        // 轮播数据为空时直接返回
        if (messageList.isEmpty()) {
            return;
        }
        shopServiceBanner.setIndicatorVisible(true);
        shopServiceBanner.setCanLoop(true);
        // The delay is 10,000,000 ms, which is 10,000 s or about 2.8 hours between automatic page
        // turns.
        shopServiceBanner.setDelayedTime(10000000);

        shopServiceBanner.setIndicatorRes(R.drawable.dot_selected_new, R.drawable.dot_unselected);
        shopServiceBanner.setIndicatorPadding(10, 125, 10, 0);
        shopServiceBanner.setPages(messageList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        shopServiceBanner.start(); //开始播放
    }

    //方法：判断是否需要机器人欢迎
    private void addRobotMessage(int contype, int targerUsertype) {

        //targerUsertype 为 0 时不显示
        if (targerUsertype == 0) {
            return;
        }
        //只在私聊中添加
        if (contype == Conversation.ConversationType.PRIVATE.getValue()) {
            handlerDataSetChanged.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable can fire after the views and the list are gone, so in that case
                    // it returns without touching them.
                    if (mymessages == null || chatListAdapter == null || lvChatfragmentChatlist == null) return;
                    Message message = new Message();
                    // The object name must be "RC:TxtMsg" so that addMessageFun treats this as
                    // text and does not cast it to an image.
                    message.setObjectName("RC:TxtMsg");
                    message.setSentTime(System.currentTimeMillis());
                    TextMessage textMessage = TextMessage.obtain("欢迎访问晨星助手，请问有什么可以帮到您？\n咨询客服热线13000000000");
                    UserInfo userInfo = new UserInfo(targetID, "机器人", Uri.parse("https://app.example/static/app/imlogo.png"));
                    textMessage.setUserInfo(userInfo);
                    message.setContent(textMessage);
                    message.setMessageDirection(Message.MessageDirection.RECEIVE);
                    // Gives the local message a received status, so code that reads
                    // getReceivedStatus, such as the read-receipt check in onScroll, finds a
                    // non-null value.
                    Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
                    message.setReceivedStatus(receivedStatus);
                    addMessageFun(message);
                    DataListChange();
                }
            }, 500);
        }
    }


    /**
     * 适配器 添加Message 单聊
     */
    private void addMessageFun(Message message) {
        //用户判断是否是 图片消息 ，用于预览
        if (message.getObjectName().equals("RC:ImgMsg")) {
            // Image messages are also recorded as preview beans in the shared browseDataList, and
            // the adapter receives the updated list when it exists.
            ImgVideoBean imgVideoBean = makeImgVideoBean(message);
            browseDataList.add(imgVideoBean);
            if (chatListAdapter != null)
                chatListAdapter.setBrowseDataList(browseDataList);
        }
        //判断重复
        for (int i = 0; i < mymessages.size(); i++) {    //判断避免集合内有MessageId相同的时候，刷新适配器报错
            //如果已经有了该消息  退出  不需要添加
            if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                return;
            }
        }
        //把消息添加到 消息集合里面
        mymessages.add(message);    //将接收的信息添加到消息集
    }


    /**
     * Builds a preview bean from an image message. base64, bigPicLength and sendLocalPicPath come
     * from the extra JSON, and the media URL is the remote one when the IM client has it,
     * otherwise the local send path.
     */
    private ImgVideoBean makeImgVideoBean(Message message) {
        String mediaUrl = "";
        String base64 = "";
        String bigPicLength = "";
        String sendLocalPicPath = "";
        ImageMessage imageMessage = (ImageMessage) message.getContent();

        if (imageMessage.getMediaUrl() == null) { //云未上传成功  但本地已显示
            try {
                // getString throws at the first missing key, and the catch keeps the remaining
                // fields at "". An extra holding base64 but no bigPicLength leaves both
                // bigPicLength and sendLocalPicPath empty, even if the latter is present.
                JSONObject jsonObject = new JSONObject(imageMessage.getExtra());
                base64 = jsonObject.getString("base64");
                bigPicLength = jsonObject.getString("bigPicLength");
                sendLocalPicPath = jsonObject.getString("sendLocalPicPath");

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Before upload the bean points at the local file; that path is "" when the extra
            // could not be read.
            mediaUrl = sendLocalPicPath;
        } else {//云上传成功 本地未显示

            try {
                JSONObject jsonObject = new JSONObject(imageMessage.getExtra());
                base64 = jsonObject.getString("base64");
                bigPicLength = jsonObject.getString("bigPicLength");
                sendLocalPicPath = jsonObject.getString("sendLocalPicPath");
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaUrl = imageMessage.getMediaUrl().toString();

        }

        return new ImgVideoBean(message.getMessageId(), mediaUrl, base64, bigPicLength, sendLocalPicPath);
    }


    // 处理键盘布局隐藏
    @Override
    public void onGlobalLayout() {
        // heightDiff is the root view height minus the visible frame height. With a 1920 px root
        // and a 1100 px visible frame it is 820, above the 100 px threshold, so the keyboard
        // counts as open and the list scrolls to the end once.
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        rlBottom.getWindowVisibleDisplayFrame(r);
        int heightDiff = rlBottom.getRootView().getHeight() - (r.bottom - r.top);
        if (!isSoftKeyboardOpened && heightDiff > 100) {
            isSoftKeyboardOpened = true;
            DataListChange();//用实时更新
        } else if (isSoftKeyboardOpened && heightDiff < 100) {
            isSoftKeyboardOpened = false;
        }
    }

    /**
     * One handler serves every listed view; each case below is keyed by the view id.
     */
    @OnClick({R.id.back_btn, R.id.ibtn_clientserve_back, R.id.btn_more, R.id.btn_send, R.id.lly_chat_btn_img, R.id.chat_record,
            R.id.lly_chat_btn_dcim, R.id.lly_chat_btn_file, R.id.btn_set_mode_keyboard, R.id.btn_set_mode_voice, R.id.et_sendmessage, R.id.edittext_layout,
            R.id.send_url
    })
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_record:
                // targetUserInfo is null until getTargetUserInfo succeeds; before that, the record
                // page receives a null extra.
                Intent intent = new Intent(ChatActivity.this, ChatRecordPrivatePageActivity.class);
                intent.putExtra("targetUserInfo", targetUserInfo);
                startActivity(intent);
                break;
            case R.id.back_btn:
            case R.id.ibtn_clientserve_back:    //返回按钮

                finish();
                break;
            case R.id.btn_send:    //IM发送
                //发送推送通知
                getChatPush(targetID, etSendmessage.getText().toString());

                // The two JSON strings come from orderId; with orderId 0 they read
                // {"orderId":0,"type":"app"} and {"orderid":0}. The typed text is read again here,
                // before the input is cleared below.
                chatPresenter.sendTextMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", "{\"orderid\":" + orderId + "}", etSendmessage.getText().toString(), nickName, null, "", new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        // onAttached runs once the message is stored locally, so the row appears
                        // with its sending status before the server answers.
                        if (mymessages == null || chatListAdapter == null) return;
                        addMessageFun(message);
                        DataListChange();
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // The conversation row is updated before the view checks, so the database
                        // stays current even if the list is gone.
                        upDataLoaclConversation(message); //发送成功修改存储数据
                        if (mymessages == null || chatListAdapter == null) return;
                        // Copies the returned sent status onto the listed entry with the same
                        // messageId, then redraws.
                        if (mymessages.size() > 0) {
                            for (int i = 0; i < mymessages.size(); i++) {
                                if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                                    mymessages.get(i).setSentStatus(message.getSentStatus());
                                }
                            }
                        }
                        chatListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // The failed status is copied onto the listed entry in the same way, so
                        // the list entry carries the failure.
                        Log.e("RongIMClientonError", "onError: " + errorCode);
                        if (mymessages == null || chatListAdapter == null) return;
                        if (mymessages.size() > 0) {
                            for (int i = 0; i < mymessages.size(); i++) {
                                if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                                    mymessages.get(i).setSentStatus(message.getSentStatus());
                                }
                            }
                        }
                        chatListAdapter.notifyDataSetChanged();
                    }
                });
                // Clearing the text fires afterTextChanged, which swaps the send button back to
                // btn_more and clears mentionedList.
                etSendmessage.setText("");
                break;
            case R.id.btn_more:

                if (fileLayState == 0) {
                    // Losing focus triggers the listener set in event(), which hides the soft
                    // keyboard before the panel opens.
                    etSendmessage.clearFocus();        //背景失去焦点
                    rlyChatFile.setVisibility(View.VISIBLE);
                    fileLayState = 1;
                } else if (fileLayState == 1) {
                    rlyChatFile.setVisibility(View.GONE);
                    fileLayState = 0;

                }
                break;
            // 触发语音输入
            case R.id.btn_set_mode_voice:
                // Voice mode hides the text area and the attachment panel and resets fileLayState,
                // so the next btn_more press opens the panel again.
                btnSetModeVoice.setVisibility(View.GONE);
                btnSetModeKeyboard.setVisibility(View.VISIBLE);
                btnPressToSpeak.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.GONE);
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;
                break;
            case R.id.btn_set_mode_keyboard:
                // Keyboard mode restores the text area but leaves the attachment panel state
                // unchanged.
                btnSetModeVoice.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                edittextLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.et_sendmessage:
            case R.id.edittext_layout:
                // Touching the input closes the attachment panel and gives the input focus.
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;
                etSendmessage.requestFocus();
                break;

            case R.id.lly_chat_btn_img:  //照片
                // Check returns true when the permission is already held. Otherwise the answer
                // arrives in onRequestPermissionsResult, which on a grant opens the system picker
                // with request code 9 instead of this selector.
                if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    // Allows up to 9 images plus the camera; results come back to onActivityResult
                    // under SELECTOR_REQUEST_CODE.
                    ImageSelector
                            .builder()
                            .useCamera(true) // 设置是否使用拍照
                            .onlyImage(true)//只可以选图片
                            .setMaxSelectCount(9)
                            .setViewImage(true)//点击是否可以预览图片
                            .start(this, SELECTOR_REQUEST_CODE); // 打开相册
                }
                break;
            case R.id.lly_chat_btn_dcim:
                // If the permission is granted later, onRequestPermissionsResult calls useCamera
                // itself.
                if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA)) {
                    useCamera();


                }
                break;
            case R.id.lly_chat_btn_file:
                if (manager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_FILE)) {
                    // Any MIME type may be picked; the result returns under request code 10 and is
                    // sent as a file message.
                    Intent intent1 = new Intent();
                    intent1.setType("*/*");//Android的所有格式
                    intent1.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent1, 10);
                }
                break;
            case R.id.send_url:
                // Sends the link JSON as a text message only when typeId is set, and the second
                // extra carries the same type as the link tag: "app" for 1 and "scapp" for 2.
                // Success here only updates the conversation row; errors are logged for 1 and
                // ignored for 2.
                if (isShangchengOrwangxiao != -1 && isShangchengOrwangxiao == 1) {
                    if (typeId != 0) {
                        chatPresenter.sendTextMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", "{\"orderid\":" + orderId + ",\"type\":\"app\"}", link, nickName, null, "", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                                if (mymessages == null || chatListAdapter == null) return;
                                addMessageFun(message);
                                DataListChange();
                            }

                            @Override
                            public void onSuccess(Message message) {
                                upDataLoaclConversation(message); //发送成功修改存储数据
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                Log.e("RongIMClient", "onError: " + errorCode.toString());
                            }
                        });

                    }
                } else if (isShangchengOrwangxiao != -1 && isShangchengOrwangxiao == 2) {  //往校  往校id
                    if (typeId != 0) {
                        chatPresenter.sendTextMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", "{\"orderid\":" + orderId + ",\"type\":\"scapp\"}", link, nickName, null, "", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                                if (mymessages == null || chatListAdapter == null) return;
                                addMessageFun(message);
                                DataListChange();
                            }

                            @Override
                            public void onSuccess(Message message) {
                                upDataLoaclConversation(message); //发送成功修改存储数据
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sends a push request with sender, receiver and text as Gson JSON. Integer.valueOf throws
     * NumberFormatException when currentUserid is not a decimal integer, before any request is
     * made.
     */
    private void getChatPush(String toUserId, String text) {
        ChatPushEntity chatPushEntity = new ChatPushEntity(Integer.valueOf(currentUserid), toUserId, text);
        Gson gson = new Gson();
        String data = gson.toJson(chatPushEntity);

        OkHttpUtils
                .postString()
                .url(URLConstant.getChatPush())
                .content(data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged.
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * First makes sure a row exists, then writes a fresh summary: latest content label, raw extra,
     * messageId, file type, sender, unread count 0, title and portrait. saveOrUpdate updates every
     * row matching targetId, currentUserId and orderId "0", or inserts a row when none matches.
     */
    private void upDataLoaclConversation(Message message) {

        //本地没有该会话时先新建
        sendMessageCallBackSaveConversation(message);

        //重新根据message来获取会话
        DBConversationBean15 dbCon = new DBConversationBean15();
        // The stored type is the enum's ordinal, not its getValue.
        dbCon.setConversationType(Conversation.ConversationType.PRIVATE.ordinal());
        dbCon.setCurrentUserId(currentUserid);
        MessageContent latestMessage = message.getContent();
        dbCon.setExtra(DecideType_Extra_to_DB(latestMessage, message.getObjectName()));

        // 存入最新消息的messageid 和 文件类型
        dbCon.setLatestMessageId(message.getMessageId());

        // Non-image messages get "Image" here, the default of getLastImgMessage_fileType.
        dbCon.setFileType(getLastImgMessage_fileType(latestMessage, message.getObjectName()));


        dbCon.setSenderUserId(message.getSenderUserId());
        // The unread count stays 0 because the user is viewing this conversation.
        dbCon.setUnreadMessageCount(0);
        dbCon.setSenderUserName(tit);    //接收方
        dbCon.setOrderId(0);
        dbCon.setTargetId(message.getTargetId());        //全局对方id
        dbCon.setPortraitUrl(TargetPortraitUrl);        //头像

        // Stores the moment of the update rather than the message's sent time.
        dbCon.setLatestMessageTime(System.currentTimeMillis());
        dbCon.setLatestMessage(DecideType_Content_to_DB(message.getContent(), message.getObjectName()));
        dbCon.setObjectName(message.getObjectName());
        dbCon.setVisibleState(0 + "");
        dbCon.saveOrUpdate("targetId =? and currentUserId =? and orderId =?", message.getTargetId(), currentUserid, "0");
    }

    /**
     * 发送消息回调  保存会话到本地
     *
     * @param message
     */
    private void sendMessageCallBackSaveConversation(Message message) {

        // Looks up rows by the activity's targetID, while the row it inserts and the update that
        // follows use message.getTargetId. A row is created only when none exists and the
        // conversation is private.
        List<DBConversationBean15> localallBean = LitePal
                .where("targetId =? and currentUserId =? and orderId =?",
                        String.valueOf(targetID),
                        currentUserid,
                        "0")
                .find(DBConversationBean15.class);
        if (localallBean == null || localallBean.size() <= 0) {
            if (conversationType == Conversation.ConversationType.PRIVATE) {
                DBConversationBean15 dbConversationBean = new DBConversationBean15();
                dbConversationBean.setConversationType(Conversation.ConversationType.PRIVATE.ordinal());
                dbConversationBean.setCurrentUserId(currentUserid);

                MessageContent latestMessage = message.getContent();
                dbConversationBean.setLatestMessage(DecideType_Content_to_DB(latestMessage, message.getObjectName()));
                //根据最新消息类型存入额外的信息
                dbConversationBean.setExtra(DecideType_Extra_to_DB(latestMessage, message.getObjectName()));
                // This 0 is replaced right away by upDataLoaclConversation, which calls this
                // method first and then writes the current time.
                dbConversationBean.setLatestMessageTime(0);

                dbConversationBean.setLatestMessageId(message.getMessageId());
                dbConversationBean.setSenderUserId(message.getSenderUserId());
                dbConversationBean.setObjectName(message.getObjectName());
                dbConversationBean.setUnreadMessageCount(0);
                dbConversationBean.setOrderId(0);
                dbConversationBean.setTargetId(message.getTargetId());
                //存储添加的对方头像
                dbConversationBean.setPortraitUrl(TargetPortraitUrl);
                dbConversationBean.save();

            }
        }
    }

    /**
     * 重写权限回调结果,判断是否同意权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is examined, since each request code here asks for one
        // permission.
        switch (requestCode) {
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    useCamera();
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            // A record grant starts nothing; the user has to long-press again.
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_RECORD:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent();
                    intent.setType("image/*");//图片格式
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Opens the system picker for one image; the result under code 9 is turned
                    // into a path and sent through DealWithPhoto.
                    startActivityForResult(intent, 9);
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_FILE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent1 = new Intent();
                    intent1.setType("*/*");//Android的所有格式
                    intent1.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent1, 10);
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            default:
                // Request codes without a case here go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    //调用相机
    private void useCamera() {
        // Creates a unique .jpg name under cameraCache in the app cache directory and gives the
        // camera app a content Uri for it. FileProvider.getUriForFile throws
        // IllegalArgumentException unless a provider with the package name plus ".fileprovider"
        // covers that path. The file is kept in cameraFile so that code 11 can read it back.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = new File(context.getCacheDir().getAbsolutePath() + "/cameraCache/" + System.currentTimeMillis() + ".jpg");
        // The camera writes the file itself; only the folder has to exist.
        cameraFile.getParentFile().mkdirs();
        Uri uri = FileProvider.getUriForFile(ChatActivity.this, getPackageName() + ".fileprovider", cameraFile);
        // Grants the camera app access to the Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 11);

    }

    /**
     * 获取 最新消息数据库_ID
     */
    private int getLastImgMessageID(String targetID) {
        // Matches every row for this target and user regardless of orderId, takes the first one,
        // and returns -1 when none exists.
        List<DBConversationBean15> allDBcons = LitePal.where("targetId =? and currentUserId =?", targetID, currentUserid).find(DBConversationBean15.class);
        if (allDBcons != null && allDBcons.size() > 0) {
            return allDBcons.get(0).getLatestMessageId();
        }
        return -1;
    }

    /**
     * 处理评价、选图、选文件、拍照的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three checks below are independent; SELECTOR_REQUEST_CODE also reaches the switch
        // but falls to default. Only the evaluation branch checks resultCode; the others rely on
        // data being present or, for the camera, on the file existing.
        if (requestCode == EVALUATE_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String wantBuyId = data.getStringExtra("wantBuyId");//保持状态
                if (wantBuyId != null) {
                    // Tells the adapter which wantBuyId has been evaluated.
                    chatListAdapter.updateEvaluated(wantBuyId);
                }

            }
        }

        if (requestCode == SELECTOR_REQUEST_CODE) {

            if (data != null) {
                // "select_result" holds the chosen paths and "is_full" whether originals are sent;
                // an empty or missing list shows a cancel toast.
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                // 是否是拍照
                boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
                boolean isFull = data.getBooleanExtra("is_full", false);
                if (images != null && images.size() > 0) {
                    DealWithPhoto(images, isFull);
                } else {
                    Toast.makeText(ChatActivity.this, "取消设置", Toast.LENGTH_SHORT).show();
                }
            }

        }


        switch (requestCode) {
            //选择照片
            case 9:
                if (data != null && data.getData() != null) {
                    // Converts the content Uri to a file path; a null path sends nothing.
                    String imgPath = GetUrlPath.getPath(ChatActivity.this, data.getData());
                    if (imgPath != null) {
                        ArrayList<String> pathArr = new ArrayList<>();
                        pathArr.add(imgPath);
                        DealWithPhoto(pathArr, false);
                    }
                }
                break;

            //选择文件()
            case 10:
                if (data != null) {
                    Uri file_uri = data.getData();
                    // Unlike the other sends, onAttached does not add the message to the list. It
                    // resolves the file path and starts uploadFile, and the row is added in
                    // onSuccess once the uploader reports the remote URL.
                    chatPresenter.sendFileMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", orderId, file_uri, nickName, new IRongCallback.ISendMediaMessageCallbackWithUploader() {
                        @Override
                        public void onSuccess(Message message) {
                            // onSuccess first syncs the status of any listed copy, then calls
                            // addMessageFun, whose duplicate check keeps a listed copy from being
                            // added twice.
                            upDataLoaclConversation(message); //发送成功修改存储数据
                            if (mymessages == null || chatListAdapter == null) return;
                            if (mymessages.size() > 0) {
                                for (int i = 0; i < mymessages.size(); i++) {
                                    if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                                        mymessages.get(i).setSentStatus(message.getSentStatus());
                                    }
                                }
                            }
                            addMessageFun(message);
                            DataListChange();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            if (mymessages == null || chatListAdapter == null) return;
                            if (mymessages.size() > 0) {
                                for (int i = 0; i < mymessages.size(); i++) {   //判断避免集合内有MessageId相同的时候，刷新适配器报错
                                    if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                                        mymessages.get(i).setSentStatus(message.getSentStatus());
                                    }
                                }
                            }
                            // Failure syncs the status and redraws but adds nothing, so the list
                            // shows only files whose send reached onSuccess.
                            DataListChange();
                        }

                        @Override
                        public void onProgress(Message message, int i) {
                        }

                        @Override
                        public void onCanceled(Message message) {
                        }

                        @Override
                        public void onAttached(Message message, IRongCallback.MediaMessageUploader mediaMessageUploader) {
                            // The IM client learns of success or failure through
                            // mediaMessageUploader once the HTTP upload answers.
                            String filePath = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                filePath = GetUrlPath.getPath(ChatActivity.this, file_uri);
                            }

                            File file = new File(filePath);
                            uploadFile(message, message.getSenderUserId(), file, mediaMessageUploader);
                        }
                    });
                }
                break;
            //拍照
            case 11:
                // cameraFile holds only the latest capture; nothing is sent unless the camera
                // wrote that file.
                if (cameraFile != null && cameraFile.exists()) {
                    //处理图片保存本地
                    ArrayList<String> pathArr = new ArrayList<>();
                    pathArr.add(cameraFile.getPath());
                    DealWithPhoto(pathArr, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first path is sent at once, and path i is posted i × 600 ms later, so three photos go
     * out at 0, 600 and 1200 ms. onDestroy drops pending posts, so photos not yet started are not
     * sent after the screen closes.
     */
    private void DealWithPhoto(ArrayList<String> photopathArr, boolean isFull) {

        if (photopathArr != null && photopathArr.size() > 0) {
            for (int i = 0; i < photopathArr.size(); i++) {
                if (i == 0) {
                    uploadVideoOrPic(photopathArr, isFull, i);
                } else {
                    // finalI captures the loop index for the delayed runnable.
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
     * 上传 视频 或 图片
     *
     * @param photopathArr
     * @param isFull
     * @param i
     */
    private void uploadVideoOrPic(ArrayList<String> photopathArr, boolean isFull, int i) {
        // The extension is everything from the last "." lowercased, so "/x/IMG.JPG" gives ".jpg"
        // and goes to uploadImage, while a path with no dot gives "" and only shows a toast. A
        // missing file returns silently. A dot in a folder name, with none in the file name,
        // yields a string such as ".b/file", which also ends at the toast.
        String photopath = photopathArr.get(i);
        File imgfile = new File(photopath);
        if (!imgfile.exists()) return;
        Uri imgUri = Uri.fromFile(imgfile);
        int fileNameindex = photopath.lastIndexOf(".");
        String end = "";
        if (fileNameindex != -1) {
            //获取文件后缀名
            end = photopath.substring(fileNameindex, photopath.length()).toLowerCase();
        }

        //type为图片类型后缀名
        if (end.equals(".png") || end
                .equals(".jpeg") || end.equals(".jpg")
                || end.equals(".bmp")) {
            //上传图片
            uploadImage(currentUserid, photopath, isFull);
        } else if (end.equals(".avi") || end.equals(".mov") || end.equals(".flv")
                || end.equals(".3gp") || end.equals(".mp4")
                || end.equals(".rmvb") || end.equals(".rm")) {
            //上传视频
            uploadVideo(currentUserid, photopath);
        } else {
            ToastUtil.show(ChatActivity.this, "请选择正确的图片或视频");
        }
    }

    /**
     * Used for both pictures and videos. onAttached starts the HTTP upload with the IM client's
     * listener and adds the row without redrawing; onSuccess and onError sync the status and
     * redraw.
     */
    private void chatSendPicMessage(boolean isFull, File originalFile, long originalFileLength, String base64) {
        chatPresenter.sendPicMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", orderId, originalFile, originalFileLength, isFull, base64, nickName, new RongIMClient.SendImageMessageWithUploadListenerCallback() {
            @Override
            public void onAttached(Message message, RongIMClient.UploadImageStatusListener uploadImageStatusListener) {
                upload(message, currentUserid, originalFile, uploadImageStatusListener);
                addMessageFun(message);    //将本地图片存入聊天记录

            }

            @Override
            public void onSuccess(Message message) {
                upDataLoaclConversation(message); //发送成功修改存储数据
                if (mymessages == null || chatListAdapter == null) return;
                if (mymessages.size() > 0) {
                    for (int i = 0; i < mymessages.size(); i++) {   //判断避免集合内有MessageId相同的时候，刷新适配器报错
                        if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                            mymessages.get(i).setSentStatus(message.getSentStatus());
                        }
                    }
                }
                DataListChange();
            }


            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (mymessages == null || chatListAdapter == null) return;
                if (mymessages.size() > 0) {
                    for (int i = 0; i < mymessages.size(); i++) {
                        if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                            mymessages.get(i).setSentStatus(message.getSentStatus());
                        }
                    }
                }
                DataListChange();
            }

            @Override
            public void onProgress(Message message, int i) {
            }
        });
    }

    /**
     * Multipart POST with the account and the file. When "success" is true, the entity's fileUrl
     * goes to the listener and the file is recorded by SendPic_or_FileSaveDB; a false flag,
     * unreadable JSON or a network error calls error(). getString on "entity" returns JSON text
     * whether the server sends an object or a string, so both forms parse below.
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

                            if (jsonObject.getBoolean("success")) {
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
     * 上传图片
     *
     * @param userid
     * @param originalFilepath
     * @param isFull
     */
    private void uploadImage(String userid, String originalFilepath, boolean isFull) {
        // isFull sends the original. Otherwise a reduced copy from getLocalimage with 150 is saved
        // as chiye_<current millis>.jpg and used, or the original if saving fails. A base64
        // preview is then made from the chosen file.
        File originalFile = new File(originalFilepath);
        File uploadFile;
        long uploadFileLenght;
        if (isFull) {
            uploadFile = originalFile;
            uploadFileLenght = originalFile.length();
        } else {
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

        Bitmap afterImage = mBitmapUtils.getLocalimage(uploadFile.getPath(), 9.5f);
        String base64 = mBitmapUtils.bitmapToBase64(afterImage);
        // A preview longer than 60000 characters is dropped; a 60001-character preview becomes "".
        if (base64.length() > 60000) {
            base64 = "";
        }
        chatSendPicMessage(isFull, uploadFile, uploadFileLenght, base64);
    }

    /**
     * 上传视频
     *
     * @param videoFilepath 视频文件路径
     */
    private void uploadVideo(String userid, String videoFilepath) {
        // Sends the video itself through the picture path with isFull false, using a base64
        // preview of a frame near the start of the video. A missing file shows a toast and sends
        // nothing.
        File originalFile = new File(videoFilepath);
        //获取一们第一帧
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap firstFramebitmap = null;
        File file = new File(videoFilepath);
        if (file.exists()) {//生成缩略图
            try {
                mmr.setDataSource(videoFilepath);
                //获取第一帧图像的bitmap对象
                firstFramebitmap = mmr.getFrameAtTime(50);
                int width = firstFramebitmap.getWidth();
                int height = firstFramebitmap.getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The retriever is released in its own try, so a failed frame grab still frees it.
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
//缩略图函数
        Bitmap newBitmap = mBitmapUtils.compressImage(firstFramebitmap, 9.5f);
        String base64 = mBitmapUtils.bitmapToBase64(newBitmap);
        // When the compressed frame's base64 passes 60000 characters, it is replaced by the
        // platform's micro thumbnail, whose size is not checked again.
        if (base64.length() > 60000) {

            Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoFilepath,
                    MediaStore.Images.Thumbnails.MICRO_KIND); //此类包含用于创建缩略图的各种方法。
            base64 = mBitmapUtils.bitmapToBase64(ThumbBitmap);
        }
        chatSendPicMessage(false, originalFile, originalFile.length(), base64);

    }

    /**
     * 上传附件至服务平台
     *
     * @param message
     */
    private void uploadFile(Message message, String userid, File file, IRongCallback.MediaMessageUploader mediaMessageUploader) {
        // Same upload endpoint and response handling as upload, but through OkGo with the activity
        // as tag and the IM uploader callbacks; progress is only printed.
        String fileName = file.getName();
        String url = "https://203.0.113.10//upload/uploadfile";
        OkGo.<String>post(url)//
                .tag(this)//
                .params("account", userid)
                .params("file", file, fileName)//
                .execute(new JsonCallback<String>() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        System.out.println("uploadProgress: " + request.toString());
                    }


                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("LzyResponse", "onSuccess: ");
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            if (jsonObject.getBoolean("success")) {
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

                    //这里回调上传进度(该回调在主线程,可以直接更新ui)
                    @Override
                    public void uploadProgress(Progress progress) {
                        System.out.println("uploadProgress: " + progress);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list and re-fetches the target's user info on every resume, so the title,
        // portrait and evaluation banner refresh after returning from another screen.
        chatListAdapter.notifyDataSetChanged();
        getTargetUserInfo(targetID);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // browseDataList is static on BaseActivity, so it is cleared here to keep this chat's
        // previews out of the next chat screen.
        browseDataList.clear();
        bind.unbind();
        if (MediaPlayerManger.isPlayerState()) {
            MediaPlayerManger.ReleasePlayer();
        }
        EventBus.getDefault().removeStickyEvent(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handlerDataSetChanged != null) {
            // Removing all pending callbacks stops delayed photo sends, scrolls and dialog
            // dismissals from running after destruction; the dB polling on voiceHandler is stopped
            // the same way.
            handlerDataSetChanged.removeCallbacksAndMessages(null);
        }
        if (voiceHandler != null) {
            voiceHandler.removeCallbacksAndMessages(null);
        }
        //注销广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mItemViewListClickReceiver);
    }

    //录音部分
    View.OnLongClickListener recordOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (MediaPlayerManger.isPlayerState()) {
                // Any playing voice message is released first, so playback and recording do not
                // overlap.
                MediaPlayerManger.ReleasePlayer();
            }
            boolean isPermission = manager.Check(ChatActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_RECORD);
            if (isPermission) {
                showDialog();
                mediaRecorderManger = new MediaRecorderManger(getBaseContext());
                voiceUri = mediaRecorderManger.startRecord();    //开始录音
                CurState = STATE_RECORDING;
                voiceDBLisenter();
                btnPressToSpeak.setOnTouchListener(recordOnTouchListener);
            }
            return false;
        }
    };

    /**
     * y is relative to the record button. With a 120 px button, y = -60 or y = 171 means
     * want-to-cancel, while y = 150 is still within the 50 px margin and keeps recording.
     */
    View.OnTouchListener recordOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int y = (int) event.getY();

            int action = event.getAction();
            switch (action) {
                //移动
                case MotionEvent.ACTION_MOVE:
                    if (y < -DISTANCE_Y_CANCEL || y > btnPressToSpeak.getHeight() + DISTANCE_Y_CANCEL) {
                        voiceDialog.showCancel();
                        CurState = STATE_WANT_TO_CANCEL;
                    } else {
                        voiceDialog.showRecord();
                        CurState = STATE_RECORDING;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL://意外取消
                case MotionEvent.ACTION_UP:
                    switch (CurState) {
                        case STATE_RECORDING:
                            // stopRecord's result is compared with 1. A value of 1 or less shows
                            // the too-short hint, deletes the file and closes the dialog after 400
                            // ms.
                            int vocieShort = mediaRecorderManger.stopRecord();
                            if (vocieShort > 1) {
                                voiceDialog.dismiss();
                                // The recorded file's Uri and the stopRecord value are passed to
                                // the presenter with the same order extra as the other sends.
                                chatPresenter.sendVoiceMessage("{\"orderId\":" + orderId + ",\"type\":\"app\"}", orderId, voiceUri, vocieShort, nickName, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {
                                        if (mymessages == null || chatListAdapter == null) return;
                                        //拼装数据
                                        addMessageFun(message);
                                        DataListChange();
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        upDataLoaclConversation(message); //发送成功修改存储数据
                                        if (mymessages == null || chatListAdapter == null) return;
                                        if (mymessages.size() > 0) {
                                            for (int i = 0; i < mymessages.size(); i++) {   //判断避免集合内有MessageId相同的时候，刷新适配器报错
                                                if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                                                    mymessages.get(i).setSentStatus(message.getSentStatus());
                                                }
                                            }
                                        }
                                        chatListAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        if (mymessages == null || chatListAdapter == null) return;
                                        if (mymessages.size() > 0) {
                                            for (int i = 0; i < mymessages.size(); i++) {   //判断避免集合内有MessageId相同的时候，刷新适配器报错
                                                if (mymessages.get(i).getMessageId() == message.getMessageId()) {
                                                    mymessages.get(i).setSentStatus(message.getSentStatus());
                                                }
                                            }
                                        }
                                        chatListAdapter.notifyDataSetChanged();
                                    }
                                });

                            } else {
                                voiceDialog.showVoiceShort();
                                mediaRecorderManger.delectRecordFile();
                                handlerDataSetChanged.postDelayed(new Runnable() {
                                    public void run() {
                                        voiceDialog.dismiss();
                                    }
                                }, 400);
                            }
                            break;
                        case STATE_WANT_TO_CANCEL:
                            // Dragging out before release discards the recording without sending
                            // it.
                            mediaRecorderManger.cancelRecord();
                            voiceDialog.dismiss();
                            break;
                        case STATE_NORMAL:
                            break;
                        default:
                            break;

                    }
                    // Every release or cancel resets the state and stops the dB polling loop. It
                    // also detaches the touch listener, so the next recording needs a new long
                    // press.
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
     * Re-enters voiceDBLisenter, which schedules this runnable again, forming a 100 ms loop until
     * removeCallbacks or onDestroy ends it.
     */
    Runnable voiceRunnable = new Runnable() {
        @Override
        public void run() {
            voiceDBLisenter();
        }
    };

    //根据分贝等级更新录音对话框图片，最高 6 级
    Handler voiceHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            int what = msg.what;
            if (what > 6) {
                what = 6;
            }
            voiceDialog.setVocieImgResource(what);
        }
    };

    /**
     * 显示录音框
     */
    private void showDialog() {
        // A new non-cancelable dialog is created for each recording, so the back key cannot close
        // it mid-recording.
        voiceDialog = new ChatVoiceDialog(this);
        voiceDialog.setCancelable(false);
        voiceDialog.show();

    }

    /**
     * 循环获取 录音分贝  并同步到 录音对话框
     */
    private void voiceDBLisenter() {
        // Does nothing without a recorder; otherwise it schedules the next poll and sends the
        // current level to voiceHandler.
        if (mediaRecorderManger != null) {
            int db = mediaRecorderManger.getVoiceDB();
            //每100毫秒获取一次 录音分贝
            voiceHandler.postDelayed(voiceRunnable, 100);
            voiceHandler.sendEmptyMessage(db / 5);
        }

    }

    /**
     * 上传成功后 将图片或文件消息存入本地数据库
     *
     * @param message
     * @param RemoteFileUrl 上传后的远程地址
     */
    private void SendPic_or_FileSaveDB(Message message, String RemoteFileUrl) {
        // Records an uploaded image or file message in DBSaveFilePicMessageToLocal; other object
        // names are ignored. For images the fields come from the extra JSON, with "Image" and "0"
        // kept for fileType and duration when reading stops early.
        if (message.getObjectName().equals("RC:ImgMsg")) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            String base64 = "";
            String bigPicLength = "";
            String fileType = "Image";
            String duration = "0";
            String sendLocalPicPath = "";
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
            // The file name is the text after the last "/" of the message's media URL, so
            // ".../files/abc.jpg" gives "abc.jpg".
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
            dbSaveFilePicMessageToLocal.setCurrentUserID(currentUserid);
            dbSaveFilePicMessageToLocal.setSendTime(message.getSentTime());
            dbSaveFilePicMessageToLocal.setFileName(fileName);
            dbSaveFilePicMessageToLocal.setFileType(fileType);
            dbSaveFilePicMessageToLocal.setFileDuration(duration);
            if (!TextUtils.isEmpty(bigPicLength)) {
                // bigPicLength is parsed as a long only when non-empty; a non-numeric value throws
                // NumberFormatException.
                dbSaveFilePicMessageToLocal.setFileSize(Long.parseLong(bigPicLength));
            }
            Utils.timestampToDate(message.getSentTime(), "yyyy-MM-dd");
            dbSaveFilePicMessageToLocal.save();
        } else if (message.getObjectName().equals("RC:FileMsg")) {
            FileMessage fileMessage = (FileMessage) message.getContent();
            String netWorkUrl = fileMessage.getFileUrl().toString();
            // File messages take their name from the last segment of getFileUrl and their size
            // from the message itself.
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
            dbSaveFilePicMessageToLocal.setCurrentUserID(currentUserid);
            dbSaveFilePicMessageToLocal.setFileSize(fileMessage.getSize());
            dbSaveFilePicMessageToLocal.setSendTime(message.getSentTime());
            dbSaveFilePicMessageToLocal.setFileName(fileName);
            Utils.timestampToDate(message.getSentTime(), "yyyy-MM-dd");
            dbSaveFilePicMessageToLocal.save();
        }
    }

//==================================================================================================
//公共方法 （用于单聊）
//==================================================================================================

    //获取历史消息、
    //如果是第一次聊天，创建适配器，设置初始ListView位置
    private void getHistoryMessage(long historyStartTime) {
        // Creates the adapter on the first call only; any call made within 200 ms of the previous
        // one returns at once.
        if (chatListAdapter == null) {
            chatListAdapter = new ChatListAdapter(this, mymessages, conversationType, targetID, new ChatListAdapter.headViewLongClickListener() {
                @Override
                public void longClick(View v, Message message, int position) {

                }
            });
            lvChatfragmentChatlist.setAdapter(chatListAdapter);
        }
        //取历史记录时间间隔小于200 就中断
        if (System.currentTimeMillis() - lastgetHistoryTime < 200) return;
        lastgetHistoryTime = System.currentTimeMillis();
        //获取历史消息
        ArrayList<String> objects = new ArrayList<>();
        objects.add("RC:TxtMsg");
        objects.add("RC:VcMsg");
        objects.add("RC:ImgMsg");
        objects.add("RC:FileMsg");
        objects.add("ProductWantBuyIm");
        // Asks for up to 1000 messages of the five object names above, in the FRONT direction from
        // historyStartTime.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetID, objects,
                historyStartTime, 1000, RongCommonDefine.GetMessageDirection.FRONT,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {


                        // A null or empty result sets isFirstChat, which stops paging from
                        // onScroll.
                        if (messages != null && messages.size() > 0) {

                            Iterator<Message> iterator = messages.iterator();


                            while (iterator.hasNext()) {

                                Message next = iterator.next();

                                // Want-buy custom messages whose extra has "sence" equal to
                                // "accept" are removed before display; messages with unreadable
                                // extras are kept.
                                if (next.getObjectName().equals("ProductWantBuyIm")) {
                                    CustomMessage customMessage = (CustomMessage) next.getContent();

                                    String extra = customMessage.getExtra();
                                    if (extra != null) {
                                        try {
                                            JSONObject extraJO = new JSONObject(extra);
                                            String sence = extraJO.getString("sence");
                                            if ("accept".equals(sence)) {
                                                iterator.remove();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                            }


                            int messagescount = messages.size();


                            if (messagescount != 0) {
                                // The code treats the page as newest first: its last element is
                                // the oldest, and its sent time becomes the start of the next
                                // page.
                                HistoryStartTime = messages.get(messagescount - 1).getSentTime();
                                int wantByIMPosition = -1;
                                for (int i = 0; i < messagescount; i++) {
                                    //逐条插入到集合头部
                                    mymessages.add(0, messages.get(i));


                                    String extra = DecideType_Extra(messages.get(i).getContent(), messages.get(i).getObjectName());
                                    String objectName = messages.get(i).getObjectName();
                                    //将最开始的list集合 根据mymessages里面的数据类型来填充
                                    if (objectName.equals("RC:ImgMsg")) {
                                        Message message = messages.get(i);
                                        // Preview beans are also inserted at the front, so they
                                        // follow the list's order.
                                        browseDataList.add(0, makeImgVideoBean(message));
                                    } else if (wantBuyId != null && wantByIMPosition < 0) {
                                        if (objectName.equals("ProductWantBuyIm")) {

                                            try {
                                                JSONObject jsonObject = new JSONObject(extra);
                                                if (wantBuyId.equals(jsonObject.optString("wantBuyId"))) {
                                                    wantByIMPosition = i; //重合位置

                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                //语音消息播放监听
                                chatListAdapter.setNextVoiceMessageListener(new ChatListAdapter.NextVoiceMessageListener() {
                                    @Override
                                    public void playNextClick(int position) {
                                        try {
                                            // Selecting the next voice message only shows a toast
                                            // with its position.
                                            ToastUtil.show(context, position + ":position");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                //在适配器添加预览图片集合
                                chatListAdapter.setBrowseDataList(BaseActivity.browseDataList);

                                // 没有找到该用户的讨价消息时 将位置转到适配器表尾
                                int wantByIMPosition1 = wantByIMPosition < 0 ? (mymessages.size() - 1) : mymessages.size() - 1 - wantByIMPosition;
                                lvChatfragmentChatlist.setSelection(wantByIMPosition1);

                            } else {//过滤后没有消息
                                // Every message on the page was filtered out; isFirstChat stays
                                // false, so scrolling to the top can request a page again,
                                // starting from the current time.
                                HistoryStartTime = System.currentTimeMillis();
                            }

                        } else {
                            //聊天记录为空
                            isFirstChat = true;

                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Errors are only logged; nothing in the list changes.
                        Log.e("YSXM-[获取聊天记录]", String.valueOf(errorCode));
                    }
                });
    }


    //通过联网获取对方用户信息
    private void getTargetUserInfo(String targetID) {
        //防止出现targetID 为null
        if (TextUtils.isEmpty(targetID)) return;
        // Fetches the target's profile. On success it checks pending evaluations with the returned
        // userId, sets the title to showName and stores the portrait. "entity" is read before the
        // success flag, so a response without it throws into the catch and changes nothing. Called
        // from init, onResume and the local broadcast.
        String url = URLConstant.getUserInfo_fromUserName(targetID);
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
                            JSONObject user = new JSONObject(response);
                            boolean success = user.getBoolean("success");
                            JSONObject entity = user.getJSONObject("entity");
                            //如果成功
                            if (success) {
                                String userId_duifang = entity.getString("userId");


                                //判断对方是否已经评论
                                isValuation(userId_duifang);


                                Gson gson = new Gson();
                                // The whole response, not only the entity, is mapped onto
                                // UserInfoEntity_IM.
                                targetUserInfo = gson.fromJson(response, UserInfoEntity_IM.class);
                                tit = targetUserInfo.getEntity().getShowName();
                                title.setText(tit);
                                //更新用户表,存储对方头像
                                SaveTargetUserHeadimg(targetUserInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


    }


    //存储头像
    private void SaveTargetUserHeadimg(UserInfoEntity_IM userInfoEntity_im) {
        ContentValues values = new ContentValues();
        // The portrait URL is the fixed base followed by picImg. It is written, together with the
        // current title, to every conversation row for this target and user.
        TargetPortraitUrl = "https://app.example/" + userInfoEntity_im.getEntity().getPicImg();


        values.put("portraitUrl", "https://app.example/" + userInfoEntity_im.getEntity().getPicImg());
        values.put("senderUserName", tit); //更新对方用户名
        LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?"
                , targetID
                , currentUserid);


        //判断是否是好友 ，是的话更新好友数据库的头像，名称，备注
        if (isFriend) {
            //判断是否是是备注名
            if (TextUtils.isEmpty(targetdbAddressBook.getFriendUserRemarks())) {
                // A friend without a remark keeps the showName title; a friend with a remark shows
                // the remark instead.
                title.setText(tit);
            } else {
                title.setText(targetdbAddressBook.getFriendUserRemarks());

            }
            // The friend row is refreshed with the latest portrait and nickname and saved.
            targetdbAddressBook.setFriendUserPic("https://app.example/" + userInfoEntity_im.getEntity().getPicImg());
            targetdbAddressBook.setFriendUserNickName(userInfoEntity_im.getEntity().getShowName());
            targetdbAddressBook.save();
        }


    }


    //设置ListView监听
    private void setListViewLisenter() {
        // onScroll fires on layout as well as on scrolling, so it also runs when the list first
        // fills.
        lvChatfragmentChatlist.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                //监听发现在滑动到顶部的时候要刷新聊天页面
                if (totalItemCount > 0 && firstVisibleItem == 0) {
                    // Reaching the top with rows present loads the next older page; the 200 ms
                    // throttle in getHistoryMessage limits repeat calls while the top stays
                    // visible.
                    if (!isFirstChat) { //当第一次进来的时候就是顶部 不用刷新  不然会刷新两次
                        getHistoryMessage(HistoryStartTime);//刷新listview  拿以前的数据
                    }
                }

                // 从集合中拿到 最后一个可见item的数据
                int lastVisiblePosition = (firstVisibleItem + visibleItemCount) - 1;


                // The last visible position is first + visible - 1, for example 5 + 8 - 1 = 12;
                // with nothing visible it is -1 and is skipped. An unread message at that position
                // is marked read locally, and a read receipt with its sent time is sent for this
                // conversation.
                if (lastVisiblePosition != -1) {
                    Message message = mymessages.get(lastVisiblePosition);
                    //判断当前Message是否被阅读过
                    if (!message.getReceivedStatus().isRead()) {
                        //标记为已读
                        message.getReceivedStatus().setRead();
                        //向消息发送方 发送已阅读
                        RongIMClient.getInstance().sendReadReceiptMessage(conversationType, targetID, message.getSentTime());
                    }
                }


            }
        });
    }

    //清空当前会话的 消息 未读条数（为清零）
    private void clearRongIMmessageCount() {
        // On success the local database is cleared again; errors are only logged.
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetID, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.e("onSuccess", "onSuccess: " + aBoolean);
                clearMyDBUnReadMessageCount();    //并且更新自己的数据库
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("onError", "ErrorCode: " + errorCode.getMessage());
            }
        });
    }

    //清空自己数据库会话  未读消息
    private void clearMyDBUnReadMessageCount() {
        // Zeroes the unread counts on every row for this target and user, whatever their orderId.
        ContentValues values = new ContentValues();
        values.put("unreadMessageCount", 0);
        LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?"
                , targetID
                , currentUserid
        );
    }


    //监听输入框内容  变化触发发送按钮和加号按钮切换
    private void setInputChangeLisenter() {
        // Whitespace-only input counts as empty after trim, so the send button stays hidden for "
        // ".
        etSendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = etSendmessage.getText().toString().trim();
                if (text.isEmpty()) {
                    btnSend.setVisibility(View.GONE);
                    btnMore.setVisibility(View.VISIBLE);    //显示加号按钮，隐藏发送按钮
                    mentionedList.clear();
                } else {
                    btnSend.setVisibility(View.VISIBLE);
                    btnMore.setVisibility(View.GONE);    //显示发送按钮，隐藏加号按钮
                }
            }
        });
    }

    //判断列表中的数据是否已经包含
    private boolean ComparedMentionedBean(String lastAtafterStr) {
        // Removes the first entry whose nickname equals the argument and returns true. Returning
        // right after the remove keeps the iterator from advancing over the changed list, which
        // would throw ConcurrentModificationException.
        Iterator<MentionedBean> iterator = mentionedList.iterator();
        for (; iterator.hasNext(); ) {
            MentionedBean mentionedBean = iterator.next();


            if (mentionedBean.getTargetNickName().equals(lastAtafterStr)) {
                mentionedList.remove(mentionedBean);
                return true;
            }
        }
        return false;
    }

    //自定义内部类，用于存储@后选择的用户信息及生成@内容
    class MentionedBean {
        String TargetID;//对方ID
        String TargetNickName;//对方昵称

        public MentionedBean(String targetID, String targetNickName) {
            TargetID = targetID;
            TargetNickName = targetNickName;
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


    /**
     * 区分会话 IM回调
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message message) {

        // EventBus delivers on the main thread, so the list can be changed directly here. Events
        // without an object name are ignored.
        if (message == null || TextUtils.isEmpty(message.getObjectName())) return;
        //是否是 已经读消息发过来的
        if (message.getObjectName().equals("RC:ReadNtf")) {
            String mtargetId = message.getTargetId();
            Conversation.ConversationType type = message.getConversationType();
            //是否为该聊天 设置为已读
            if (mtargetId.equals(targetID) && type == Conversation.ConversationType.PRIVATE) {

                // Own sent messages with a sent time at or before the receipt's time become READ.
                // With a receipt time of 1000, a message sent at 990 is marked and one sent at
                // 1010 is not.
                ReadReceiptMessage content = (ReadReceiptMessage) message.getContent();
                long lastMessageSendTime = content.getLastMessageSendTime();
                //将对方已读时间之前自己发送的消息标记为已读
                for (int i = 0; i < mymessages.size(); i++) {
                    Message message1 = mymessages.get(i);
                    switch (message1.getMessageDirection()) {
                        case SEND:
                            if (message1.getSentTime() <= lastMessageSendTime)
                                message1.setSentStatus(Message.SentStatus.READ);
                            chatListAdapter.notifyDataSetChanged();
                            break;
                        case RECEIVE:


                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            String mtargetId = message.getTargetId();
            // Any other message whose targetId matches is appended and the list scrolls to the
            // end; this branch does not check the conversation type.
            if (mtargetId.equals(targetID)) {


                addMessageFun(message);
                DataListChange();
            }
        }

    }


    /**
     * Redraws, scrolls to the last row at once, and scrolls again 200 ms later so the final scroll
     * also applies once the list has laid out the new rows.
     */
    private void DataListChange() {
        //通知adapter更新消息
        if (chatListAdapter != null)
            chatListAdapter.notifyDataSetChanged();

        handlerDataSetChanged.postDelayed(new Runnable() {
            @Override
            public void run() {
                //滚动到最后一条
                lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
            }
        }, 200);
        lvChatfragmentChatlist.setSelection(mymessages.size() - 1);
    }

    //选择图片回调
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void PhotoPath(ActivityResultBean activityResultBean) {
        // A single photo path from the image selector event is sent as a full-size original.
        if (activityResultBean != null) {
            Log.e("activityResultBean", activityResultBean.getPhotoPath() + "???");
            String photoPath = activityResultBean.getPhotoPath();
            ArrayList<String> pathArr = new ArrayList<>();
            pathArr.add(photoPath);
            DealWithPhoto(pathArr, true);
        }
    }

    /***
     * 按接收时间排序消息
     */
    public List<Message> Sort_for_Time(List<Message> list, boolean desc) {
        if (list != null) {
            if (desc) {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.size() - i - 1; j++) {
                        if (list.get(j).getReceivedTime() > list.get(j + 1).getReceivedTime()) {
                            Message r = list.get(j);
                            list.set(j, list.get(j + 1));
                            list.set(j + 1, r);
                        }
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.size() - 1; j++) {
                        if (list.get(i).getReceivedTime() > list.get(j).getReceivedTime()) {
                            Message r = list.get(i);
                            list.set(i, list.get(j));
                            list.set(j, r);
                        }
                    }
                }
            }
        }
        return list;
    }


    /***
     * List 转换成字符串
     */
    public static String ListToString(List<?> list) {
        // Appends "#" after every non-null element and recurses into nested lists and maps, so
        // ["a", ["b", "c"], "d"] yields "a#b#c##d#". Elements identical to the "" literal are
        // skipped.
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                if (list.get(i) == null || list.get(i) == "") {
                    continue;
                }
                // 如果值是list类型则调用自己
                if (list.get(i) instanceof List) {
                    sb.append(ListToString((List<?>) list.get(i)));
                    sb.append(SEP1);
                } else if (list.get(i) instanceof Map) {
                    sb.append(MapToString((Map<?, ?>) list.get(i)));
                    sb.append(SEP1);
                } else {
                    sb.append(list.get(i));
                    sb.append(SEP1);
                }
            }
        }
        return sb.toString();
    }

    /***
     * Map 转换成字符串
     */
    public static String MapToString(Map<?, ?> map) {
        // Each entry ends with "|". A plain value is written as key=value, and a list or map as
        // key#, followed by its own string; {k=v, n=[1, 2]} yields "k=v|n#1#2#|" in the map's
        // iteration order. Null keys are skipped.
        StringBuffer sb = new StringBuffer();
        // 遍历map
        for (Object obj : map.keySet()) {
            if (obj == null) {
                continue;
            }
            Object key = obj;
            Object value = map.get(key);
            if (value instanceof List<?>) {
                sb.append(key.toString() + SEP1 + ListToString((List<?>) value));
                sb.append(SEP2);
            } else if (value instanceof Map<?, ?>) {
                sb.append(key.toString() + SEP1
                        + MapToString((Map<?, ?>) value));
                sb.append(SEP2);
            } else {
                sb.append(key.toString() + SEP3 + value.toString());
                sb.append(SEP2);
            }
        }
        return sb.toString();
    }

    /**
     * @param latestMessage 是最新消息内所含有的内容
     * @promise 根据最新的消息内容，区分消息类型，在存入数据库时，存入转义的内容。
     */
    public String DecideType_Content_to_DB(MessageContent latestMessage, String objectName) {
        // Turns a message into the label stored as the conversation's latest message. Text stays
        // text unless its extra JSON has a "type" key; voice, image and file messages get fixed
        // labels; any other name gives ""; an empty name gives a fixed placeholder.
        String content = "";
        if (TextUtils.isEmpty(objectName)) {
            return "无最新消息";
        }
        switch (objectName) {
            case "RC:TxtMsg":    //文本消息

                TextMessage textMessage = (TextMessage) latestMessage;
                String typeq = null;//判断是否是链接消息
                try {
                    // An extra without "type", or one that is not JSON, throws JSONException and
                    // leaves typeq null, so the plain text is stored.
                    JSONObject toJson = new JSONObject(textMessage.getExtra());
                    typeq = toJson.getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (typeq != null) {
                    content = "[链接消息]";
                } else {
                    content = textMessage.getContent();
                }
                break;
            case "RC:VcMsg":    //语音消息
                content = "[语音消息]";
                break;
            case "RC:ImgMsg":  //图片消息
                content = "[图片消息]";
                break;
            case "RC:FileMsg": //文件消息
                content = "[文件消息]";
                break;
            default:
                break;
        }
        return content;
    }

    /**
     * @param latestMessage 是最新消息内所含有的内容
     * @promise 根据最新消息类型，判断  存入extrea额外的内容  类型。
     */
    public String DecideType_Extra_to_DB(MessageContent latestMessage, String objectName) {
        // objectName must not be null, since a switch on a null String throws
        // NullPointerException; unknown names give "".
        String extra = "";
        switch (objectName) {
            case "RC:TxtMsg":    //文本消息
                TextMessage textMessage = (TextMessage) latestMessage;
                extra = textMessage.getExtra();
                break;
            case "RC:VcMsg":    //语音消息
                VoiceMessage voiceMessage = (VoiceMessage) latestMessage;
                extra = voiceMessage.getExtra();
                break;
            case "RC:ImgMsg":  //图片消息
                ImageMessage imageMessage = (ImageMessage) latestMessage;
                extra = imageMessage.getExtra();
                break;
            case "RC:FileMsg": //文件消息
                FileMessage fileMessage = (FileMessage) latestMessage;
                extra = fileMessage.getExtra();
                break;
            case "ProductWantBuyIm":
                CustomMessage customMessage = (CustomMessage) latestMessage;
                extra = customMessage.getExtra();
                break;
            default:
                break;
        }
        return extra;
    }

    /**
     * 主要用于 获取最新图片消息----用于会话中显示的图片消息的类型
     */
    public String getLastImgMessage_fileType(MessageContent latestMessage, String objectName) {
        // Defaults to "Image", which is also what every non-image message gets; image messages use
        // their extra's fileType when it can be read.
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
     * Same mapping as DecideType_Extra_to_DB; the history loop uses it to read want-buy extras.
     */
    public String DecideType_Extra(MessageContent latestMessage, String objectName) {
        String extra = "";
        switch (objectName) {
            case "RC:TxtMsg":    //文本消息
                TextMessage textMessage = (TextMessage) latestMessage;
                extra = textMessage.getExtra();
                break;
            case "RC:VcMsg":    //语音消息
                VoiceMessage voiceMessage = (VoiceMessage) latestMessage;
                extra = voiceMessage.getExtra();
                break;
            case "RC:ImgMsg":  //图片消息
                ImageMessage imageMessage = (ImageMessage) latestMessage;
                extra = imageMessage.getExtra();
                break;
            case "RC:FileMsg": //文件消息
                FileMessage fileMessage = (FileMessage) latestMessage;
                extra = fileMessage.getExtra();
                break;
            case "ProductWantBuyIm":
                CustomMessage customMessage = (CustomMessage) latestMessage;
                extra = customMessage.getExtra();
                break;
            default:
                break;
        }
        return extra;
    }


    /**
     * Looks up address-book rows of the current user whose friendUserName equals targetID, and
     * stores the first match in targetdbAddressBook.
     */
    private boolean VerifyIsFriend() {
        //本地好友库

        List<DBAddressBook01> dbAddressBookList = LitePal
                .where("currentUserid =? and friendUserName =?",
                        currentUserid,
                        targetID
                )
                .find(DBAddressBook01.class);
        for (DBAddressBook01 db : dbAddressBookList) {
            //好友id 等于 targetUserid
            if (db.getFriendUserName().equals(targetID)) {
                targetdbAddressBook = db;
                return true;
            }
        }
        return false;
    }

    /**
     * 重新连接IM
     *
     * @param USER_ID
     */
    private void newALogin(String USER_ID) {
        // Reads the stored IM token for the user. Any failure in the lookup closes the screen and
        // opens LoginActivity, and no connection is attempted because the token stays null.
        String IMToken = null;
        try {
            DBManager dbManager = DBManager.getInstance(this);
            IMToken = dbManager.getLoginUserInfo(USER_ID).get("im_token");
        } catch (Exception e) {
            finish();
            Intent intent1 = new Intent(this, LoginActivity.class);
            startActivity(intent1);
        }
        if (IMToken != null) {
            // The connect callbacks only log; nothing on this screen waits for the connection.
            RongIMClient.connect(IMToken, new RongIMClient.ConnectCallback() {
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

    /**
     * isPushCome 为 true 时 关闭后打开欢迎页
     */
    @Override
    public void finish() {
        // After the normal finish, WelcomeActivity is started when isPushCome is true; this
        // applies to the back buttons and to the failed login path alike.
        super.finish();
        if (isPushCome) {
            Intent intent = new Intent(context, WelcomeActivity.class);
            startActivity(intent);
        }
    }

    //广播监听  收到后重新获取对方用户信息
    private final BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getTargetUserInfo(targetID);
        }
    };

    //顶部待评价轮播的ViewHolder
    public class BannerViewHolder implements MZViewHolder<ValuationEntity.EntityBean> {
        private TextView content1;
        private TextView content2;
        private Button button;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_new, null);
            // The inflated views are kept in fields so onBind can fill them.
            content1 = (TextView) view.findViewById(R.id.content1);
            content2 = (TextView) view.findViewById(R.id.content2);
            button = (Button) view.findViewById(R.id.button);
            return view;
        }

        @Override
        public void onBind(Context context, int position, final ValuationEntity.EntityBean data) {
            // 数据绑定

            content1.setText("产品名称：" + data.getShopProductName());
            content2.setText("产品数量：" + data.getWantBuyNum());

            //去评价的点击事件
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes picture, name, quantity and wantBuyId; the quantity and id are turned
                    // into strings by concatenation with "".
                    Intent intent = new Intent(context, WriteEvaluationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("pic", data.getProductImgPath());
                    intent.putExtra("name", data.getShopProductName());
                    intent.putExtra("num", "" + data.getWantBuyNum());
                    intent.putExtra("wantBuyId", "" + data.getWantBuyId());
                    startActivityForResult(intent, EVALUATE_REQUEST_CODE);
                }
            });
        }
    }

    //判断对方是否已经评论
    private void isValuation(String userId_duifang) {
        // Posts the current user and the returned userId. A non-empty entity list fills and shows
        // the banner, an empty one hides it, and network errors are only logged.
        OkHttpUtils
                .post()
                .url(URLConstant.isValuation())
                .addParams("userId", currentUserid)
                .addParams("targetId", userId_duifang)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        ValuationEntity valuationEntity = gson.fromJson(response, ValuationEntity.class);
                        //如果数组有数据则显示评论顶部布局
                        if (valuationEntity.getEntity().size() > 0) {
                            fillData(valuationEntity);
                            shopServiceBanner.setVisibility(View.VISIBLE);
                        } else {
                            shopServiceBanner.setVisibility(View.GONE);
                        }

                    }
                });
    }

    //当进入聊天页面的时候，判断对方是否已经评论，如果评论则显示顶部评论布局
    private void fillData(ValuationEntity valuationEntity) {
        // Repeats the emptiness check before building the banner.
        List<ValuationEntity.EntityBean> entityBeanList = valuationEntity.getEntity();
        if (entityBeanList.size() == 0) {
            return;
        }
        initTopBanner(entityBeanList);
    }
}
