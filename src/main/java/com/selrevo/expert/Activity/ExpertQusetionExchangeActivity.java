/*
 * Shows one question thread between an asking user and an expert, and lets either side exchange
 * text, image, voice and file messages; which side this device is on comes from the isHangJia
 * preference. onCreate binds the views, then init() loads the question header and first messages,
 * and event() wires up item taps, loading of older messages at the top of the list, and the input
 * bar. The loaded messages are bounded by topChatMessageID and bottomChatMessageID. Older pages
 * are requested before the first id and prepended; newer ones are requested after the last id by a
 * 60-second timer and after each send, and are appended. Files not yet in saveRecordDir are
 * downloaded there before they can be played or opened, and a user can end the question and then
 * rate the answer.
 */
package com.selrevo.expert.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ansen.http.net.HTTPCaller;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.BuildConfig;
import com.selrevo.Dialog.ChatVoiceDialog;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Dialog.UserEvaluateDialog;
import com.selrevo.Entity.FullImageInfo;
import com.selrevo.R;
import com.selrevo.Utils.CallOtherOpenFile;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.GetUrlPath;
import com.selrevo.Utils.HiddenAnimUtils;
import com.selrevo.Utils.ImageUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MediaPlayerManger;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.PhotoBitmapUtils;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.FullImageActivity;
import com.selrevo.customView.FlowLayout;
import com.selrevo.expert.Adapter.ExpertChatAdapter;
import com.selrevo.expert.Bean.ExpertQuestionChatBean;
import com.selrevo.expert.Bean.Expert_Q_Detail_QListBean;
import com.selrevo.shoppingMall.custom.ShapedImageView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;

import de.greenrobot.event.EventBus;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*问题交流页面*/
public class ExpertQusetionExchangeActivity extends BaseActivity {

    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.Q_title)
    TextView QTitle;
    @BindView(R.id.Q_content)
    TextView QContent;
    @BindView(R.id.photo_rv)
    RecyclerView photoRv;
    /**
     * Tapping this row collapses or expands scrollView, using the height measured in
     * onWindowFocusChanged.
     */
    @BindView(R.id.spinner_ll)
    LinearLayout spinnerLl;
    @BindView(R.id.flowLayoutLV2)
    FlowLayout flowLayoutLV2;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.chat_rv)
    RecyclerView chatRv;
    @BindView(R.id.ly_chatfragment_input_d)
    LinearLayout lyChatfragmentInputD;
    @BindView(R.id.btn_set_mode_voice)
    Button btnSetModeVoice;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.btn_face)
    Button btnFace;
    @BindView(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    /**
     * Press-and-hold target for voice messages, driven by recordOnTouchListener rather than a
     * click binding.
     */
    @BindView(R.id.btn_press_to_speak)
    TextView btnPressToSpeak;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.Rl)
    RelativeLayout Rl;
    /**
     * End-question button; init leaves it to QuestionInfofilldata, which shows it to a user (not
     * an expert) while isover is 2 or less.
     */
    @BindView(R.id.over_text)
    TextView overText;
    /**
     * Panel with the image, camera and file buttons; its visibility is mirrored in fileLayState.
     */
    @BindView(R.id.rly_chat_file)
    LinearLayout rlyChatFile;
    @BindView(R.id.lly_chat_btn_img)
    LinearLayout llyChatBtnImg;
    @BindView(R.id.lly_chat_btn_dcim)
    LinearLayout llyChatBtnDcim;
    @BindView(R.id.lly_chat_btn_file)
    LinearLayout llyChatBtnFile;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.content_line)
    RelativeLayout contentLine;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;

    /**
     * Set to 1 only by btn_more, and reset to 0 by tapping the text field, switching to voice mode
     * or tapping btn_more again.
     */
    private int fileLayState = 0; // 0隐藏  1显示
    private Unbinder bind;
    private ExpertChatAdapter expertChatAdapter;
    /**
     * Read once in init; it picks the item type of each message, the flag sent with new messages,
     * the userid sent for the question header, whether the end button appears, and whether ending
     * the question finishes the screen or opens the rating dialog.
     */
    private boolean isHangJia;
    /**
     * Set to "0" only when isHangJia is true.
     */
    private String parmsID;
    /**
     * Question id from the launching intent's "Qid" extra; it is sent with every request on this
     * screen.
     */
    private String qid;
    /**
     * Stored user id, defaulting to "0" when none is saved; sent as the author of new messages.
     */
    private String currentUserId;
    /**
     * Sent as currentPage with the question-info request; nothing in this class changes it from 1.
     */
    private int currentPage = 1;
    private PhotoAdapter photoAdapter;
    /**
     * Full image URLs built from the question's comma-separated qimgurls; it stays null when the
     * question has no images.
     */
    private ArrayList<String> imgurls;
    /**
     * Null until the question-info request succeeds; ending the question and uploading a rating
     * both read the sender and receiver ids from it.
     */
    private Expert_Q_Detail_QListBean.EntityBean.QuestioninfoBean questioninfo;
    /**
     * Height of scrollView in dp, captured on the first window focus so the collapse animation
     * knows how far to go.
     */
    private int scrollViewHeight;
    /**
     * Holds a key for each file name being downloaded, so a second tap on the same item does not
     * start a parallel download; the key is removed when the download finishes.
     */
    private HashMap downloadingMap;
    private CheckPermissionManager manager;
    /**
     * File of the compressed camera photo; reset to null before each save so a failed save does
     * not send an older photo.
     */
    private File cameraFile;

    // 权限请求码
    private static final int MY_PERMISSIONS_REQUEST_CODE_CAMERA = 123;
    /**
     * Each code is passed to CheckPermissionManager.Check and matched again in
     * onRequestPermissionsResult to resume the action that needed the permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE_RECORD = 234;
    private static final int MY_PERMISSIONS_REQUEST_CODE_STORAGE = 345;
    private static final int MY_PERMISSIONS_REQUEST_CODE_FILE = 456;

    @Override
    public int getLayoutId() {
        return R.layout.qusetion_exchange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init() and event(), which use the bound views; the Unbinder is released
        // in onDestroy.
        bind = ButterKnife.bind(this);
        downloadingMap = new HashMap();

        modularTitle.setText("问题交流");
        // Shared folder for recordings, downloaded chat files and camera photos; item taps look
        // files up here by their file name.
        saveRecordDir = String.format(Locale.getDefault(),
                "%s/Record/YSXM/", Environment.getExternalStorageDirectory().getAbsolutePath());
        // init() creates expertChatAdapter, which event() configures, so the two calls cannot swap
        // places.
        init();
        event();
        /*20秒后开始定时获取消息*/
        timinghandler.postDelayed(runnable, 20000); // 开始Timer

    }

    /**
     * Reads the role and user id, builds both lists, starts the question-info request and attaches
     * the recording touch handler.
     */
    private void init() {
        flowLayoutLV2.setTextColor(getResources().getColor(R.color.logo));
        flowLayoutLV2.setBackgroundResource(R.drawable.select_question_lable);

        LocalStore localStore = new LocalStore(this);
        SharedPreferences sharedPreferences = localStore.LocalShared();

        // isHangJia defaults to false, so a missing preference makes the screen act as the asking
        // user.
        isHangJia = sharedPreferences.getBoolean("isHangJia", false);
        currentUserId = sharedPreferences.getString("userid", "0");

        manager = new CheckPermissionManager(this);

        // The rationale check is true only after an earlier denial; the toast just warns the user
        // and no request is made here.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                .WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
        }

        if (isHangJia) {
            parmsID = "0";
        }

        qid = getIntent().getStringExtra("Qid");

        // Question images scroll horizontally in a single row above the chat.
        photoRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false));
        /*问题图片缩略图*/
        photoAdapter = new PhotoAdapter(R.layout.item_imageview_round_5dp);
        photoRv.setAdapter(photoAdapter);

        // The chat adapter starts without data; QuestionInfofilldata fills it once the question
        // arrives.
        expertChatAdapter = new ExpertChatAdapter(context, null);
        chatRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        chatRv.setAdapter(expertChatAdapter);
        // The header, image thumbnails and first page of messages all come from this one
        // asynchronous request.
        getQuestionInfo();

        btnPressToSpeak.setOnTouchListener(recordOnTouchListener);
    }

    private void event() {

        //开启顶部加载更早的消息
        expertChatAdapter.setUpFetchEnable(true);
        //设置触发顶部加载的位置
        expertChatAdapter.setStartUpFetchPosition(1);
        // Fires when the list is scrolled near its first item; upFetching keeps a second request
        // from starting until getAnserMessage clears the flag in either callback. It asks for 20
        // messages around topChatMessageID with sort "1", which ChatContentListFill prepends.
        expertChatAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                if (upFetching) {
                    return;
                }
                upFetching = true;
                getAnserMessage(qid, topChatMessageID + "", "1", "20");
            }
        });

        spinnerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollViewHeight is still 0 if the row is tapped before the first window focus.
                Log.e("measuredHeight", "measuredHeight: " + scrollViewHeight);
                HiddenAnimUtils.newInstance(context, scrollView, arrow, scrollViewHeight)
                        .toggle();
            }
        });

        /* 对聊天内部的点击事件 */
        expertChatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter's data list holds the beans produced by ReformChatDataType, so the
                // position maps directly to the tapped message.
                ArrayList<ExpertQuestionChatBean.EntityBean.AnserListBean> datas = (ArrayList<ExpertQuestionChatBean.EntityBean.AnserListBean>) adapter.getData();
                File ReceivefilePath;
                File SendfilePath;
                File ReceiveVoiceuriFile;
                Uri voiceReceiveUri;
                File SendVoiceuriFile;
                Uri voiceSendUri;

                switch (view.getId()) {
                    // For image items the message content is a server-relative path that is
                    // appended to the base address. The thumbnail's screen position and size
                    // travel in a sticky event so FullImageActivity can read them after it starts
                    // and animate from the thumbnail.
                    case R.id.tv_chat_receive_pic:

                        /*图片放大*/
                        int[] receiveLocation = new int[2];
                        view.getLocationOnScreen(receiveLocation);
                        String receiveImgPath = "https://app.host.example/" + datas
                                .get(position).getContent();
                        FullImageInfo receiveImageInfo = new FullImageInfo();
                        receiveImageInfo.setLocationX(receiveLocation[0]);
                        receiveImageInfo.setLocationY(receiveLocation[1]);
                        receiveImageInfo.setWidth(view.getWidth());
                        receiveImageInfo.setHeight(view.getHeight());
                        receiveImageInfo.setImageUrl(receiveImgPath);
                        EventBus.getDefault().postSticky(receiveImageInfo);
                        Intent receiveIntent = new Intent(context, FullImageActivity.class);
                        context.startActivity(receiveIntent);
                        // Zero animations turn off the system transition, leaving the zoom to
                        // FullImageActivity.
                        overridePendingTransition(0, 0);
                        break;

                    // Same zoom as for received images; only the view id differs.
                    case R.id.tv_chat_send_pic:

                        /*图片放大*/
                        int[] sendLocation = new int[2];
                        view.getLocationOnScreen(sendLocation);
                        String sendImgPath = "https://app.host.example/" + datas
                                .get(position).getContent();
                        FullImageInfo sendImageInfo = new FullImageInfo();
                        sendImageInfo.setLocationX(sendLocation[0]);
                        sendImageInfo.setLocationY(sendLocation[1]);
                        sendImageInfo.setWidth(view.getWidth());
                        sendImageInfo.setHeight(view.getHeight());
                        sendImageInfo.setImageUrl(sendImgPath);
                        EventBus.getDefault().postSticky(sendImageInfo);
                        Intent sendIntent = new Intent(context, FullImageActivity.class);
                        context.startActivity(sendIntent);
                        overridePendingTransition(0, 0);
                        break;
                    // Voice is played from saveRecordDir, found by the message's file name. If the
                    // file is missing it is downloaded and the user must tap again to play it. The
                    // animation drawable, resting icon and final argument (1 here, 2 for sent
                    // voice) tell MediaPlayerManger which side's frames to run.
                    case R.id.ry_chat_receive_vocie:
                        /*播放语音*/

                        ReceiveVoiceuriFile = new File(saveRecordDir + datas.get(position)
                                .getFilename());
                        voiceReceiveUri = Uri.parse(saveRecordDir + datas.get(position)
                                .getFilename());

                        if (ReceiveVoiceuriFile.exists()) {

                            RelativeLayout v_rl = (RelativeLayout) view;
                            ImageView vocieView = (ImageView) v_rl.getChildAt(0);
                            vocieView.setBackgroundResource(R.drawable
                                    .frameanimation_chat_receive_voice);
                            AnimationDrawable animationDrawable = (AnimationDrawable)
                                    vocieView.getBackground();
                            MediaPlayerManger.playerMediaMager(context, voiceReceiveUri,
                                    animationDrawable, vocieView, R.mipmap.icon_voice_left3, 1);

                        } else {
                            DownloadFile("https://app.host.example/" + datas.get(position)
                                    .getContent(), datas.get(position).getFilename());
                        }

                        // The toast appears whether the clip played or a download started.
                        Toast.makeText(context, "播放语音", Toast.LENGTH_SHORT).show();


                        break;

                    // Same lookup as for received voice, using the send-side animation and icon
                    // and mode 2.
                    case R.id.ry_chat_send_vocie:
                        /*播放语音*/

                        SendVoiceuriFile = new File(saveRecordDir + datas.get(position)
                                .getFilename());
                        voiceSendUri = Uri.parse(saveRecordDir + datas.get(position)
                                .getFilename());

                        if (SendVoiceuriFile.exists()) {

                            RelativeLayout v_rl = (RelativeLayout) view;
                            ImageView vocieView = (ImageView) v_rl.getChildAt(0);
                            vocieView.setBackgroundResource(R.drawable
                                    .frameanimation_chat_send_voice);
                            AnimationDrawable animationDrawable = (AnimationDrawable)
                                    vocieView.getBackground();
                            MediaPlayerManger.playerMediaMager(context, voiceSendUri,
                                    animationDrawable, vocieView, R.mipmap.icon_voice_right3, 2);

                        } else {
                            DownloadFile("https://app.host.example/" + datas.get(position)
                                    .getContent(), datas.get(position).getFilename());
                        }
                        break;
                    // Files are opened with an external app when they are already in
                    // saveRecordDir; otherwise they are downloaded first, and a later tap opens
                    // them.
                    case R.id.rl_chat_receive:
                        /*存储卡已有文件，就直接打开，没有就先下载*/
                        ReceivefilePath = new File(saveRecordDir + datas.get(position)
                                .getFilename());
                        Uri ReceivefileUri = Uri.parse(saveRecordDir + datas.get(position)
                                .getFilename());
                        if (ReceivefilePath.exists()) {
                            CallOtherOpenFile callOtherOpenFile = new CallOtherOpenFile();
                            callOtherOpenFile.openFile(context, ReceivefilePath.getPath());
                        } else {
                            DownloadFile("https://app.host.example/" + datas.get(position)
                                    .getContent(), datas.get(position).getFilename());
                        }

                        break;

                    // Same open-or-download rule for files this side sent.
                    case R.id.rl_chat_send:

                        /*存储卡已有文件，就直接打开，没有就先下载*/
                        SendfilePath = new File(saveRecordDir + datas.get(position).getFilename());
                        Uri SendFileUri = Uri.parse(saveRecordDir + datas.get(position)
                                .getFilename());

                        if (SendfilePath.exists()) {
                            CallOtherOpenFile callOtherOpenFile = new CallOtherOpenFile();
                            callOtherOpenFile

                                    .openFile(context, SendfilePath.getPath());
                        } else {
                            DownloadFile("https://app.host.example/" + datas.get(position)
                                    .getContent(), datas.get(position).getFilename());
                        }
                        break;

                    default:
                        break;
                }
            }
        });

        /*输入框失去焦点,键盘消失*/
        etSendmessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // The soft keyboard is hidden through the window's decor view token, because
                    // the view that lost focus may no longer have one.
                    view = getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager inputmanger = (InputMethodManager)
                                getSystemService(INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });
        /*输入框监控*/
        etSendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            // Trimmed text decides the buttons, so whitespace alone keeps the attach button
            // showing; the send path posts the untrimmed text.
            @Override
            public void afterTextChanged(Editable editable) {
                String text = etSendmessage.getText().toString().trim();
                if (text.isEmpty()) {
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
     * Binds each full image URL in imgurls to a rounded image view, showing a placeholder until
     * the image loads.
     */
    class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PhotoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ShapedImageView shapedImageView = helper.getView(R.id.img);
            MyGlideImageLoader.getInstance().displayImage(item, R.drawable
                    .placeholder, shapedImageView);
        }
    }

    /**
     * Makes onWindowFocusChanged measure scrollView once, on the first focus gain, when the layout
     * has already run.
     */
    private boolean firstInto = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        if (firstInto) {
            // The measured pixel height is converted to dp before HiddenAnimUtils uses it; later
            // focus changes, such as returning from the camera, do not measure again.
            scrollViewHeight = scrollView.getMeasuredHeight();
            scrollViewHeight = ScreenUtil.px2dip(context, scrollViewHeight);
        }
        firstInto = false;
    }

    @OnClick({R.id.iv_back, R.id.over_text, R.id.lly_chat_btn_img, R.id.lly_chat_btn_dcim, R.id
            .lly_chat_btn_file, R.id.btn_send, R.id.edittext_layout, R.id.et_sendmessage, R.id
            .btn_set_mode_voice, R.id.btn_more, R.id.btn_set_mode_keyboard})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.over_text:
                /*结束问题*/
                showTipsDialog();
                break;

            case R.id.lly_chat_btn_img:
                // Check returns true when the permission is already granted; otherwise a request
                // is shown and onRequestPermissionsResult starts the image picker with request
                // code 9.
                if (manager.Check(this, MY_PERMISSIONS_REQUEST_CODE_STORAGE)) {
                    ImageUtils imageUtils = new ImageUtils(this);
                    imageUtils.getImage(this);
                }
                break;
            case R.id.lly_chat_btn_dcim:
                // A granted permission opens the camera at once; otherwise the grant callback
                // calls useCamera.
                if (manager.Check(this, MY_PERMISSIONS_REQUEST_CODE_CAMERA)) {
                    useCamera();
                }
                break;
            case R.id.lly_chat_btn_file:
                // The file picker accepts any MIME type, and its result comes back as request code
                // 10.
                if (manager.Check(this, MY_PERMISSIONS_REQUEST_CODE_FILE)) {
                    Intent pickIntent = new Intent();
                    pickIntent.setType("*/*");
                    pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(pickIntent, 10);
                }

                break;
            case R.id.btn_send:
                // Type "0" is plain text, with timelength "0" and no attachment.
                sendAnserMessage(qid, currentUserId, "0", etSendmessage.getText().toString(), "0"
                        , null);
                break;
            // Tapping the text area hides the attachment panel so it and the keyboard are not
            // shown together.
            case R.id.edittext_layout:
            case R.id.et_sendmessage:
                /*软件键盘出现，文件消失--->0*/
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;
                etSendmessage.requestFocus();
                break;
            case R.id.btn_set_mode_keyboard:
                btnSetModeVoice.setVisibility(View.VISIBLE);
                btnSetModeKeyboard.setVisibility(View.GONE);
                btnPressToSpeak.setVisibility(View.GONE);
                edittextLayout.setVisibility(View.VISIBLE);
                break;
            // Voice mode swaps the text area for the hold-to-talk button and hides the attachment
            // panel.
            case R.id.btn_set_mode_voice:
                btnSetModeVoice.setVisibility(View.GONE);
                btnSetModeKeyboard.setVisibility(View.VISIBLE);
                btnPressToSpeak.setVisibility(View.VISIBLE);
                edittextLayout.setVisibility(View.GONE);
                /*以下键盘消失， 文件隐藏*/
                rlyChatFile.setVisibility(View.GONE);
                fileLayState = 0;
                break;
            // Each tap toggles the attachment panel; clearing the text focus when it opens makes
            // the focus listener hide the keyboard.
            case R.id.btn_more:
                if (fileLayState == 0) {
                    /*键盘消失，文件显示*/
                    etSendmessage.clearFocus();
                    rlyChatFile.setVisibility(View.VISIBLE);
                    fileLayState = 1;
                } else {
                    if (fileLayState == 1) {
                        rlyChatFile.setVisibility(View.GONE);
                        fileLayState = 0;
                    }
                }
                break;
        }

    }





    /*结束问题*/
    private void OverQusetion(String qid, String senduid, String saveuid, String isover) {
        // A GET marks the question with the given isover value. On success an expert leaves the
        // screen and a user is asked for a rating. A missing success key raises a JSONException,
        // which is only logged.
        OkHttpUtils.get().url("https://app.host.example/webapp/ChangeQuestionState")
                .addParams("qid", qid).addParams("senduid", senduid).addParams("saveuid", saveuid)
                .addParams("isover", isover).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("onResponse", "onResponse: " + response);
                Gson gson = new Gson();
                try {
                    JSONObject jsonobject = new JSONObject(response);

                    boolean success = jsonobject.getBoolean("success");
                    if (success) {
                        /*问题结束后，用户端展示评价窗*/

                        if (isHangJia) {
                            finish();
                        } else {
                            showEvaluateDialog();
                        }

                    } else {
                        Toast.makeText(context, "请求不正确", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One handler for the image picker (9), file picker (10) and camera (11); resultCode is not
     * checked, so a cancelled picker is detected by a null data intent.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 获取路径的Uri
        Uri fileUri = null;
        File file;
        String filePath = "";
        switch (requestCode) {

            case 9:
                if (data != null) {
                    /*获取图库中心数据*/

                    fileUri = data.getData();
                    // Below API 19 filePath stays empty, new File("") does not exist, and nothing
                    // is sent.
                    if (Build.VERSION.SDK_INT >= 19) {
                        filePath = GetUrlPath.getPath(this, fileUri);
                    }

                    file = new File(filePath);
                    if (file.exists()) {
                        // Type "1" is an image; the text content is only a label, and the picked
                        // file is the payload.
                        sendAnserMessage(qid, currentUserId, "1", "相册图片", "0", file);
                    }

                }

                break;

            case 10:
                if (data != null) {
                    /*获取所选文件*/

                    fileUri = data.getData();
                    if (Build.VERSION.SDK_INT >= 19) {
                        filePath = GetUrlPath.getPath(this, fileUri);
                    }

                    file = new File(filePath);
                    if (file.exists()) {
                        // Type "3" sends any picked file, subject to the size checks in
                        // sendAnserMessage.
                        sendAnserMessage(qid, currentUserId, "3", "选择文件", "0", file);
                    }

                }

                break;

            // The camera result carries a thumbnail bitmap in the "data" extra. It is written as
            // PNG to a time-stamped path, its rotation is read from that file, and it is rotated,
            // compressed and saved again through Utils before being sent as type "1".
            case 11:

                /*以当前系统时间命名*/
                String path = saveRecordDir + String.valueOf(System.currentTimeMillis()) + ".jpg";
                /*未拍照*/
                if (data == null) {
                    Toast.makeText(ExpertQusetionExchangeActivity.this, "取消拍照", Toast
                            .LENGTH_SHORT).show();
                } else {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        Toast.makeText(this, "取消拍照", Toast.LENGTH_SHORT).show();
                    } else {
                        Bitmap bitmap1 = (Bitmap) bundle.get("data");

                        /*输出流*/
                        FileOutputStream fos = null;
                        cameraFile = null;
                        try {
                            // Creates saveRecordDir in case no recording or download has created
                            // it yet, so the stream below can open.
                            new File(saveRecordDir).mkdirs();
                            fos = new FileOutputStream(path);
                            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            /*在转化为二进制流*/
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            /*指定压缩的格式，压缩率，流*/
                            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] bytes = baos.toByteArray();
                            /*读取图片旋转角度*/
                            int i = PhotoBitmapUtils.readPictureDegree(path);
                            /*进行旋转矩阵*/
                            bitmap1 = PhotoBitmapUtils.rotaingImageView(i, bitmap1);
                            bitmap1 = mBitmapUtils.compressImage(bitmap1, 300f);


                            //保存图片到本地
                            cameraFile = Utils.getBitmap2FilePath(context, bitmap1);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Nothing is sent when any step above failed and cameraFile stayed null.
                        if (cameraFile != null && cameraFile.exists()) {

                            sendAnserMessage(qid, currentUserId, "1", "拍照图片", "0", cameraFile);
                            break;
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult
            (int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only grantResults[0] is looked at, since each request code covers the one action being
        // resumed here.
        switch (requestCode) {

            // A grant resumes the camera through useCamera, which checks CAMERA again before
            // launching.
            case MY_PERMISSIONS_REQUEST_CODE_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    /*有获取到拍照权限*/
                    useCamera();
                } else {
                    /*没有获取到拍照权限*/
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            // A grant does not start recording; the user presses the talk button again.
            case MY_PERMISSIONS_REQUEST_CODE_RECORD:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    /*没有获取到权限*/
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            // Resumes the image picker with request code 9, which onActivityResult handles as a
            // gallery image.
            case MY_PERMISSIONS_REQUEST_CODE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent imageIntent = new Intent();
                    imageIntent.setType("image/*");
                    imageIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(imageIntent, 9);
                } else {
                    /*没有获取到权限*/
                    ToastUtil.show(this, "获取权限失败");
                }
                break;

            case MY_PERMISSIONS_REQUEST_CODE_FILE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent pickIntent = new Intent();
                    pickIntent.setType("*/*");
                    pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(pickIntent, 10);
                } else {
                    /*没有获取到权限*/
                    ToastUtil.show(this, "获取权限失败");
                }
                break;
            default:
                // Codes this screen did not issue are passed on to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    //拍照
    private void useCamera() {

        // From API 23 the CAMERA permission is checked separately. When it is missing, the
        // permission request is made and this method returns; the grant callback then calls it
        // again.
        if (Build.VERSION.SDK_INT >= 23) {

            //6.0及以上系统动态获取拍照权限
            int cameraCall = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (cameraCall != PackageManager.PERMISSION_GRANTED) {
                manager.Check(this, MY_PERMISSIONS_REQUEST_CODE_CAMERA);
                return;
            }
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Request code 11 routes the photo to the camera branch of onActivityResult.
            startActivityForResult(camera, 11);
        } else {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(camera, 11);

        }

    }

    /*结束问题*/
    private void showTipsDialog() {
        // The negative button's listener does nothing itself; the positive one sends isover "3",
        // which the code's comments treat as ended, using the ids from questioninfo.
        CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder().setCancelable(true)
                .setTitle("提示").setMsg("您确定要结束此问题么？").setNegativeButton("等等看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("结束问题", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 结束问题的接口
                        /*问题结束---status值为3*/
                        OverQusetion(qid, questioninfo.getSenduserid() + "", questioninfo
                                .getSaveuserid() + "", "3");

                    }
                });
        commonlyDialog.show();
    }

    /*评价*/
    private void showEvaluateDialog() {

        // Cancel closes the dialog and the screen without rating; confirm hands the text and star
        // count to uploadEvaluate.
        userEvaluateDialog = new UserEvaluateDialog(context).builder().setCancelable
                (true).setTitle("请您对本次问题的解答评价").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userEvaluateDialog.dismiss();
                        //结束这个页面
                        finish();
                    }
                }).setPositiveButton("确定", new UserEvaluateDialog.FixClickListener() {
                    @Override
                    public void FixClick(UserEvaluateDialog.EvaluateBean bean) {
                        /**上传评价接口*/
                        uploadEvaluate(bean.getContent(), bean.getStartCount());

                    }
                }
                );

        userEvaluateDialog.show();

    }
    /*上传评价*/

    private void uploadEvaluate(String content, float startCount) {

        // A non-cancellable spinner covers the screen until either callback dismisses it, so the
        // user cannot confirm twice.
        hud_dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false).show();


        // The star count is sent twice, as stars and as pingfen; the asker and expert ids come
        // from questioninfo.
        OkHttpUtils.get().url("https://app.host.example/webapp/addHjcomment")
                /*问题id questionid*/
                .addParams("questionid", qid + "")
                /*userid---问题用户id*/
                .addParams("userid", questioninfo.getSenduserid() + "")
                /*hangjiaUserid---行家用户id*/
                .addParams("hangjiaUserid", questioninfo.getSaveuserid() + "")
                /*评论内容 comment*/
                .addParams("comment", content + "")
                /*星级 stars*/
                .addParams("stars", startCount + "")
                /*评分 pingfen*/
                .addParams("pingfen", startCount + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                /**评价dismiss*/
                hud_dialog.dismiss();
                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                /**评价dismiss*/
                hud_dialog.dismiss();
                Log.e("onResponse", "onResponse: " + response);
                Gson gson = new Gson();
                try {
                    JSONObject jsonobject = new JSONObject(response);

                    boolean success = jsonobject.getBoolean("success");
                    // When the response reports no success, the rating dialog stays open so the
                    // user can try again.
                    if (success) {
                        ToastUtil.show(context, "评价成功");
                        userEvaluateDialog.dismiss();
                        /**问题结束，问题评价弹窗dismiss*/
                        finish();

                        // The event is posted after finish(); finish only schedules the close, so
                        // this line still runs and other subscribers learn that the rating was
                        // saved.
                        EventBus.getDefault().post(new MessageEvent("CommentSuccess", "Pay"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /*评论对话框*/
    private UserEvaluateDialog userEvaluateDialog;
    private int i;
    /**
     * Set on press; with endRecordTime it gives keepRecordTime.
     */
    private long startRecordTime;
    /**
     * Set on release, or at dialog dismiss if no release time was taken after the latest start.
     */
    private long endRecordTime;
    private boolean isCancleRecord = false;
    /**
     * Length of the last recording in milliseconds; the result listener turns it into whole
     * seconds.
     */
    private long keepRecordTime;
    private RecordManager recordManager;
    /**
     * Spinner for downloads, kept apart from hud_dialog so a download and an upload do not dismiss
     * each other's spinner.
     */
    private KProgressHUD hud_dialog_lable;
    /**
     * Shared by message uploads and rating uploads; the latest spinner created replaces the
     * reference.
     */
    private KProgressHUD hud_dialog;


    /**
     * Runs on every press. It stops any earlier recording, then sets MP3 output at 16000 Hz with
     * 8-bit PCM encoding, makes sure saveRecordDir exists, and registers fresh listeners. The
     * result listener fires after recordManager.stop(), which the voice dialog's dismiss listener
     * calls.
     */
    private void initRecord() {
        recordManager = RecordManager.getInstance();

        recordManager.stop();
        recordManager.init(this.getApplication(), BuildConfig.DEBUG);

        // 录音格式 MP3
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);

        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
        saveRecordDir = String.format(Locale.getDefault(),
                "%s/Record/YSXM/", Environment.getExternalStorageDirectory().getAbsolutePath());
        // The parent of this dummy path is saveRecordDir itself, so mkdirs creates the recording
        // folder; no file is written.
        File dir = new File(saveRecordDir + "test.jpg");
        dir.getParentFile().mkdirs();
        recordManager.changeRecordDir(saveRecordDir);

        //音量回调
        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                // Maps the sound level to one of the dialog's volume images: 45 gives 4, and 80
                // gives 8, which is capped to 6.
                int size = soundSize / 10;
                if (size > 6) {
                    size = 6;
                }
                voiceDialog.setVocieImgResource(size);

                Log.e("onSoundSize", "onSoundSize: " + size);
            }
        });
        //录音结果回调
        recordManager.setRecordResultListener(new RecordResultListener() {
            // A cancel gesture discards the file. Otherwise keepRecordTime is divided down to
            // whole seconds: 800 ms gives 0 and is rejected as too short, and 3450 ms gives 1 or
            // more and is sent as type "2" with timelength "3".
            @Override
            public void onResult(File file) {

                if (CurState == CUR_STATE_NORMAL) {
                    ToastUtil.show(context, "作废的录音");
                }

                if (CurState == CUR_STATE_WANT_TO_CANCEL) {

                    ToastUtil.show(context, "取消录音");
                    return;
                } else {
                    if ((keepRecordTime / 1000) < 1) {
                        Toast.makeText(context, "录音时长太短", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        sendAnserMessage(qid, currentUserId, "2", "", keepRecordTime / 1000 + "", file);
                    }
                }
            }
        });
        //FFT数据回调

        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            // FFT data is not used; the listener is empty.
            @Override
            public void onFftData(byte[] bytes) {
            }
        });
    }

    // 底部话音条状态
    // 正常录制
    private static final int STATE_NORMAL = 1;
    // 正在录音
    private static final int STATE_RECORDING = 2;
    // 想要取消
    private static final int STATE_WANT_TO_CANCEL = 3;

    /**
     * CurState takes these values: RECORDING on press, RECORDING or WANT_TO_CANCEL while the
     * finger moves, and it is read on release and by the result listener.
     */
    private static final int CUR_STATE_NORMAL = 1;
    // 正在录音
    private static final int CUR_STATE_RECORDING = 2;
    // 想要取消
    private static final int CUR_STATE_WANT_TO_CANCEL = 3;

    // 记录当前的状态
    private int CurState = CUR_STATE_NORMAL;
    /**
     * Pixels beyond the button's top or bottom edge. With a button 120 px high, y below -50 or
     * above 170 switches to cancel.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    private ChatVoiceDialog voiceDialog;
    /**
     * Id of the oldest loaded message and the anchor for fetching older pages; it stays 0 until
     * messages arrive.
     */
    private int topChatMessageID;
    /**
     * True while an older-page request is in flight; cleared in both getAnserMessage callbacks for
     * sort "1".
     */
    private boolean upFetching;
    /**
     * Id of the newest loaded message and the anchor for polling and post-send refreshes; -1 until
     * any message is loaded.
     */
    private int bottomChatMessageID = -1;
    /**
     * Sort value of the last successful fetch; ChatContentListFill reads it to append ("2") or
     * prepend ("1").
     */
    private String chatSort = "2";   //1表示向上 ，2表示向下。默认值是2
    private String saveRecordDir;


    /*按住说话*/
    @SuppressLint("NewApi")
    View.OnTouchListener recordOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // y is relative to the button's own top edge, so values below 0 mean the finger is
            // above it.
            int action = event.getAction();
            int y = (int) event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:

                    // Without the RECORD_AUDIO grant nothing starts and CurState is left as it
                    // was.
                    boolean isPermission = manager.Check(ExpertQusetionExchangeActivity.this,
                            MY_PERMISSIONS_REQUEST_CODE_RECORD);
                    if (isPermission) {
                        // Any voice clip that is playing is released first.
                        if (MediaPlayerManger.isPlayerState()) {
                            MediaPlayerManger.ReleasePlayer();
                        }
                        // The dialog must exist before initRecord, because the sound-size listener
                        // updates voiceDialog.
                        showDialog();
                        initRecord();
                        recordManager.start();
                        Log.e("onLongClick111111", "onLongClick: " + System.currentTimeMillis());
                        startRecordTime = System.currentTimeMillis();
                        CurState = CUR_STATE_RECORDING;
                        btnPressToSpeak.setText("松开 发送");
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Moving outside the margin shows the cancel hint, and moving back shows the
                    // recording view again, so the release position decides the outcome.
                    if (y < -DISTANCE_Y_CANCEL || y > btnPressToSpeak.getHeight() +
                            DISTANCE_Y_CANCEL) {
                        //移出按钮范围
                        voiceDialog.showCancel();
                        CurState = CUR_STATE_WANT_TO_CANCEL;
                    } else {
                        voiceDialog.showRecord();
                        CurState = CUR_STATE_RECORDING;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    btnPressToSpeak.setText("按住 说话");
                    // The release time is taken before the state switch so keepRecordTime matches
                    // the moment the finger lifted.
                    endRecordTime = System.currentTimeMillis();
                    switch (CurState) {
                        case CUR_STATE_NORMAL:
                            break;
                        case CUR_STATE_RECORDING:
                            //点击保存
                            keepRecordTime = endRecordTime - startRecordTime;
                            if (keepRecordTime > 1000) {

                                //时长足够，保存语音
                                isCancleRecord = false;
                                voiceDialog.dismiss();

                            } else {

                                // The recorder keeps running until the delayed dismiss; the
                                // dismiss listener then stops it, and the result listener rejects
                                // the short clip.
                                voiceDialog.showVoiceShort();
                                // 录音时间过短的提示，延迟0.3秒关闭
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        voiceDialog.dismiss();
                                    }
                                }, 300);
                            }

                            break;
                        case CUR_STATE_WANT_TO_CANCEL:
                            // Dismissing still stops the recorder, but the result listener sees
                            // WANT_TO_CANCEL and drops the file.
                            isCancleRecord = true;
                            voiceDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                    break;
            }
            // Returning false leaves the event to the view's own touch handling.
            return false;
        }
    };

    /**
     * Starts a recording the same way as ACTION_DOWN, but without stopping playback or changing
     * the button text.
     */
    View.OnLongClickListener recordOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            boolean isPermission = manager.Check(ExpertQusetionExchangeActivity.this, MY_PERMISSIONS_REQUEST_CODE_RECORD);
            if (isPermission) {
                showDialog();
                initRecord();
                recordManager.start();
                Log.e("onLongClick111111", "onLongClick: " + System.currentTimeMillis());
                startRecordTime = System.currentTimeMillis();
                CurState = CUR_STATE_RECORDING;
            }

            return false;
        }
    };

    /**
     * Created when the activity is constructed on the main thread, so the polling runnable runs on
     * the UI thread.
     */
    Handler timinghandler = new Handler();

    /**
     * Fetches up to 20 messages after bottomChatMessageID with sort "2" and reposts itself every
     * 60 seconds; onCreate schedules the first run 20 seconds in, and onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器

            getAnserMessage(qid, bottomChatMessageID + "", "2", "20");

            timinghandler.postDelayed(this, 60000);
        }
    };

    /*获取问题信息*/
    private void getQuestionInfo() {


        // An expert is sent as userid "0" and a user sends their own id; the success response is
        // parsed into Expert_Q_Detail_QListBean.
        OkHttpUtils.get().url("https://app.host.example/webapp/getQuestionsListByqustionId")
                .addParams("currentPage", currentPage + "")
                .addParams("id", qid + "")
                .addParams("userid", isHangJia ? "0" : currentUserId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {

                Log.e("onResponse", "onResponse: " + response);
                Gson gson = new Gson();
                try {
                    JSONObject jsonobject = new JSONObject(response);

                    boolean success = jsonobject.getBoolean("success");
                    if (success) {
                        Expert_Q_Detail_QListBean expert_q_detail_qListBean = gson.fromJson(response,
                                Expert_Q_Detail_QListBean.class);
                        QuestionInfofilldata(expert_q_detail_qListBean);
                    } else {
                        Toast.makeText(context, "请求不正确", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fills the header, tags, images, end button and first message page from the question
     * response. The check on QTitle skips all of this once the views have been unbound in
     * onDestroy.
     */
    private void QuestionInfofilldata(Expert_Q_Detail_QListBean
                                              expert_q_detail_qListBean) {

        questioninfo = expert_q_detail_qListBean.getEntity().getQuestioninfo();
        if (questioninfo == null || QTitle == null) {
            return;
        }
        String qimgurls = questioninfo.getQimgurls();

        if (questioninfo != null) {
            QTitle.setText(questioninfo.getQtitile());
            QContent.setText(expert_q_detail_qListBean.getEntity().getQuestioninfo()
                    .getQcontent());
            /*展示问题问题标签*/
            List<Expert_Q_Detail_QListBean.EntityBean.QuestioninfoBean
                    .TagsmallidslistBean> tagsmallidslist = expert_q_detail_qListBean
                    .getEntity().getQuestioninfo().getTagsmallidslist();

            if (tagsmallidslist != null) {

                // Each small tag's name becomes one label in the flow layout, using the color and
                // background set in init.
                for (int i = 0; i < tagsmallidslist.size(); i++) {
                    flowLayoutLV2.setView(tagsmallidslist.get(i).getTagname());
                }
            }


            if (qimgurls != null && qimgurls.length() >= 1) {
                /*如果路径的长度大于等于1*/

                //分割路径
                String[] splits = qimgurls.split(",");
                imgurls = new ArrayList<>();
                for (int i = 0; i < splits.length; i++) {

                    //填充到图片数据集合
                    imgurls.add("https://app.host.example/" + splits[i]);
                }
            }
        }
        // When the question has no images imgurls is still null, which is passed as is.
        photoAdapter.setNewData(imgurls);
        int isover = questioninfo.getIsover();
        /*用户有结束问题按钮，行家则没有*/
        if (!isHangJia) {
            /*isover为3表示问题已结束*/
            if (isover <= 2) {
                overText.setVisibility(View.VISIBLE);
            }
        }
        if (questioninfo.getAnserList() != null && questioninfo.getAnserList().size() > 0) {
            /*topChatID---列表最顶部的id  bottomChatMessageID列表最底部的id*/
            topChatMessageID = questioninfo.getAnserList().get(0).getId();
            bottomChatMessageID = questioninfo.getAnserList().get(questioninfo.getAnserList()
                    .size() - 1).getId();
            /*填充聊天数据*/
            expertChatAdapter.setNewData(ReformChatDataType(questioninfo
                    .getAnserList()));


            // Scrolls to the newest message after the first page is shown.
            chatRv.smoothScrollToPosition(expertChatAdapter.getData().size() - 1);
        }


    }


    /*聊天类型转换*/
    private List<ExpertQuestionChatBean.EntityBean.AnserListBean> ReformChatDataType(List<ExpertQuestionChatBean.EntityBean.AnserListBean> anserList) {
        // Gives each message a list item type from its content type (0 text, 1 image, 2 voice, 3
        // file) and whether this device's role sent it. Own messages get 2×type+1 and the other
        // side's get 2×type+2: a user viewing an expert's voice message (flag 1) gets 6, and an
        // expert viewing their own file (flag 1) gets 7. The beans are changed in place, and
        // unknown types are left out of the result.
        List<ExpertQuestionChatBean.EntityBean.AnserListBean> newAnserListBeans = new
                ArrayList<>();

        for (ExpertQuestionChatBean.EntityBean.AnserListBean anserListBeans : anserList) {
            /*type：0文字 1图片 2语音 3文件；按flag和当前身份（行家/用户）确定左右两种itemType*/
            switch (anserListBeans.getType()) {
                case 0:

                    if (isHangJia) {
                        /*行家端*/
                        if (anserListBeans.getFlag() == 0) {
                            anserListBeans.setItemType(2);
                        } else {
                            anserListBeans.setItemType(1);
                        }
                    } else {
                        /*用户端*/
                        if (anserListBeans.getFlag() == 1) {
                            anserListBeans.setItemType(2);
                        } else {
                            anserListBeans.setItemType(1);
                        }
                    }
                    newAnserListBeans.add(anserListBeans);
                    break;
                case 1:
                    if (isHangJia) {
                        if (anserListBeans.getFlag() == 0) {
                            anserListBeans.setItemType(4);
                        } else {
                            anserListBeans.setItemType(3);
                        }
                    } else {

                        if (anserListBeans.getFlag() == 1) {
                            anserListBeans.setItemType(4);
                        } else {
                            anserListBeans.setItemType(3);
                        }
                    }
                    newAnserListBeans.add(anserListBeans);
                    break;
                case 2:
                    if (isHangJia) {
                        if (anserListBeans.getFlag() == 0) {
                            anserListBeans.setItemType(6);
                        } else {
                            anserListBeans.setItemType(5);
                        }
                    } else {

                        if (anserListBeans.getFlag() == 1) {
                            anserListBeans.setItemType(6);
                        } else {
                            anserListBeans.setItemType(5);
                        }
                    }
                    newAnserListBeans.add(anserListBeans);
                    break;
                case 3:
                    if (isHangJia) {
                        if (anserListBeans.getFlag() == 0) {
                            anserListBeans.setItemType(8);
                        } else {
                            anserListBeans.setItemType(7);
                        }
                    } else {
                        if (anserListBeans.getFlag() == 1) {
                            anserListBeans.setItemType(8);
                        } else {
                            anserListBeans.setItemType(7);
                        }
                    }
                    newAnserListBeans.add(anserListBeans);
                    break;
                default:
                    break;
            }
        }

        return newAnserListBeans;
    }

    /*聊天*/
    private void getAnserMessage(String questionid, String id, String sort, String
            limitnumber) {

        OkHttpUtils.get().url("https://app.host.example/webapp/getanserMessageBeforeId")
                .addParams("questionid", questionid + "")
                .addParams("id", id + "")
                .addParams("sort", sort + "")
                .addParams("limitnumber", limitnumber + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The in-flight flag is cleared on failure as well, or the pull for older messages
                // would never fire again.
                if (sort.equals("1")) {
                    upFetching = false;
                }
                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (sort.equals("1")) {
                    upFetching = false;
                }
                Log.e("onResponse", "onResponse: " + response);
                Gson gson = new Gson();
                try {

                    JSONObject jsonobject = new JSONObject(response);

                    // A false success is ignored without a message, which keeps the 60-second
                    // polling quiet when nothing can be loaded.
                    boolean success = jsonobject.getBoolean("success");
                    if (success) {
                        chatSort = sort;
                        ExpertQuestionChatBean expert_q_detail_qListBean = gson.fromJson(response,
                                ExpertQuestionChatBean.class);
                        ChatContentListFill(expert_q_detail_qListBean);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void ChatContentListFill(ExpertQuestionChatBean
                                             expert_q_detail_qListBean) {

        // Both null checks let a response that arrives after onDestroy do nothing.
        if (expertChatAdapter != null && chatRv != null) {
            List<ExpertQuestionChatBean.EntityBean.AnserListBean> anserList =
                    expert_q_detail_qListBean.getEntity().getAnserList();
            if (anserList != null && anserList.size() > 0) {
                expertChatAdapter.setDuration(200);

                /*在后面添加*/
                if (chatSort.equals("2")) {
                    // Appending moves bottomChatMessageID to the newest id received, so the next
                    // poll asks only for later messages.
                    bottomChatMessageID = anserList.get(anserList.size() - 1).getId();
                    expertChatAdapter.addData(ReformChatDataType(expert_q_detail_qListBean
                            .getEntity().getAnserList()));
                    chatRv.smoothScrollToPosition(expertChatAdapter.getData().size() - 1);
                } else if (chatSort.equals("1")) {
                    // Prepending moves topChatMessageID to the oldest id received, and the view is
                    // not scrolled so the reader keeps their place.
                    topChatMessageID = anserList.get(0).getId();
                    expertChatAdapter.addData(0, ReformChatDataType(expert_q_detail_qListBean
                            .getEntity().getAnserList()));
                }

            }
        }
    }

    /*发送消息*/
    private void sendAnserMessage(String qid, String
            currentUserId, String type, String content, String timelength, final File file) {

        String fileLSize = "";
        if (file != null) {


            // The limit is 10 485 760 bytes; a file of 0 or 1 byte is rejected in the next branch.
            if (file.length() > (long) 10 * 1024 * 1024) {

                ToastUtil.show(context, "选择文件请勿超过10MB");
                return;
            } else if (file.length() <= 1) {

                ToastUtil.show(context, "选择请勿选择空文件");
                return;
            }
            fileLSize = getFileSizeStr(file);


        }

        if (type.equals("2") || type.equals("3")) {

            // Images and text get no spinner; voice and files do, since their uploads take longer.
            hud_dialog = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("发送中")
                    .setCancellable(false).show();
        }

        final String finalFileLSize = fileLSize;

        PostFormBuilder PostFormBuilder = OkHttpUtils.post()
                .url("https://app.host.example/webapp/addanserMessage")
                .addParams("questionid", qid + "")
                .addParams("userid", currentUserId + "")
                .addParams("type", type + "")
                .addParams("content", content + "")
                .addParams("timelength", timelength + "")
                .addParams("flag", isHangJia ? "1" : "0");

        if (type.equals("1") || type.equals("2") || type.equals("3")) {
            PostFormBuilder.addFile("file", file.getName(), file).addParams
                    ("filename", file.getName())
                    .addParams("filelength", finalFileLSize);
        }

        PostFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("onResponse", "onResponse: " + response);

                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }

                if (etSendmessage == null) {
                    return;
                }
                // The new message is not added locally; it appears once the refresh after
                // bottomChatMessageID returns it.
                etSendmessage.setText("");
                /*获取最新聊天*/
                getAnserMessage(qid, bottomChatMessageID + "", "2", "20");
            }
        });

    }

    /*下载文件到本地*/

    private void DownloadFile(String DownloadFilePath, String fileName) {

        if (!isInsideRecordDir(fileName)) {
            return;
        }

        if (downloadingMap.containsKey(fileName)) {
            ToastUtil.show(context, "下载中，请等待。。。");
            return;
        }
        downloadingMap.put(fileName, fileName);

        hud_dialog_lable = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("下载中")
                .setCancellable(false).show();


        String filePath = DownloadFilePath;
        final String fileSavePath = saveRecordDir + fileName;
        //UI显示进度监听器
        HTTPCaller.getInstance().downloadFile(filePath, fileSavePath, null, new ProgressUIListener() {

            @Override
            public void onUIProgressStart(long totalBytes) {
                Log.i("onUIProgressStart", "totalBytes: " + totalBytes);
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent,
                                            float speed) {
                Log.i("onUIProgressChanged", "numBytes: " + numBytes + "percent:" + percent + "speed:" +
                        speed + "-- num:");
            }

            @Override
            public void onUIProgressFinish() {
                downloadingMap.remove(fileName);
                hud_dialog_lable.dismiss();
                Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                Log.i("onUIProgressFinish", "下载完成: ");
            }
        });
    }

    /**
     * Resolves both paths canonically and requires the target to lie strictly inside
     * saveRecordDir. "a.mp3" passes, while "../x.mp3" resolves to the parent folder and fails. A
     * null or empty name, a name that resolves to the folder itself, and any IOException all
     * return false.
     */
    private boolean isInsideRecordDir(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        try {
            File base = new File(saveRecordDir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void showDialog() {
        // A new dialog is made for each press, and the touch and sound-size listeners update
        // whichever one is current.
        voiceDialog = new ChatVoiceDialog(ExpertQusetionExchangeActivity.this);

        voiceDialog.show();

        voiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Only a recording still in progress is stopped. The duration is taken at release
                // time, or at dismiss time if the button was not released, and that is the value
                // the result listener reads.
                if (recordManager.getState() == RecordHelper.RecordState.RECORDING) {
                    if (endRecordTime < startRecordTime) {
                        endRecordTime = System.currentTimeMillis();
                    }
                    keepRecordTime = endRecordTime - startRecordTime;
                    recordManager.stop();
                }

            }
        });

    }


    /**
     * Formats a size with two decimals, as KB below 1024 KB and as MB from there on. For example,
     * 1500 bytes is 1.4648 KB, which rounds to "1.46KB"; 2 621 440 bytes is 2560 KB, so the MB
     * branch gives "2.5MB". The two thresholds meet at 1 048 576 bytes, so exactly one branch
     * applies, and a null file gives "".
     */
    private String getFileSizeStr(File file) {
        float fileSizeB;
        String fileSize = "";

        if (file != null) {
            fileSizeB = file.length() / 1024f;

            if (fileSizeB < 1024) {
                fileSizeB = Math.round(fileSizeB * 100) / (float) 100;
                fileSize = fileSizeB + "KB";
            }

            float fileSizeKB = file.length() / 1024f / 1024f;

            if (fileSizeKB >= 1) {
                fileSizeKB = Math.round(fileSizeKB * 100) / (float) 100;
                fileSize = fileSizeKB + "MB";
            }

        }


        return fileSize;


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A recording still running when the screen closes is paused through the library.
        if (recordManager != null) {
            if (recordManager.getState() == RecordHelper.RecordState.RECORDING) {
                recordManager.pause();
            }
        }
        if (voiceDialog != null) {
            voiceDialog.dismiss();
        }

        // Unbinding clears the view fields, which the network callbacks check before touching
        // views.
        bind.unbind();
        //停止定时器
        timinghandler.removeCallbacks(runnable);
    }
}
