/*
 * Shows one question's details and its answer thread, and lets the viewer pay to unlock the
 * thread, rate it, and open the thread's voice notes, files and pictures. onCreate reads the
 * expert flag and user id from local preferences. init then sets up the recorder and local record
 * folder, reads the intent extras and decides which panels show. It also starts the payment check
 * (non-experts only) and the details request. QuestionInfofilldata fills the header and first chat
 * page and stores the first and last message ids, which getAnserMessage and ChatContentListFill
 * use to prepend older pages. Media is opened from the record folder or downloaded into it through
 * DownloadFile, and an EventBus payment event unlocks the chat.
 */
package com.selrevo.expert.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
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
import com.selrevo.Dialog.UserEvaluateDialog;
import com.selrevo.Entity.FullImageInfo;
import com.selrevo.R;
import com.selrevo.Utils.CallOtherOpenFile;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.HiddenAnimUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MediaPlayerManger;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.View.Activity.FullImageActivity;
import com.selrevo.customView.FlowLayout;
import com.selrevo.expert.Adapter.ExpertChatAdapter;
import com.selrevo.expert.Bean.ExpertQuestionChatBean;
import com.selrevo.expert.Bean.Expert_Q_Detail_QListBean;
import com.selrevo.expert.ExpertView.PayPopuView;
import com.selrevo.shoppingMall.custom.ShapedImageView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network callbacks may return after onDestroy, when ButterKnife has cleared the bound view
 * fields, so the response handlers check a bound view for null before touching the layout.
 */
public class ExpertOverQDetailsActivity extends BaseActivity {

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private static final int DISTANCE_Y_CANCEL = 50;

    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.Q_title)
    TextView QTitle;
    @BindView(R.id.flowLayoutLV2)
    FlowLayout flowLayoutLV2;
    @BindView(R.id.Q_content)
    TextView QContent;
    @BindView(R.id.photo_rv)
    RecyclerView photoRv;
    @BindView(R.id.photo_line)
    RelativeLayout photoLine;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.spinner_ll)
    LinearLayout spinnerLl;
    @BindView(R.id.chat_rv)
    RecyclerView chatRv;
    @BindView(R.id.go_zixun)
    ImageView goZixun;
    @BindView(R.id.now_evaluate)
    TextView nowEvaluate;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.pay_view)
    TextView payView;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;


    /**
     * Released in onDestroy; after unbind the bound view fields are null.
     */
    private Unbinder bind;
    private PhotoAdapter photoAdapter;
    /**
     * Full image URLs for the photo strip, built in QuestionInfofilldata by putting the server
     * base in front of each comma-separated path from the question; stays null when the question
     * lists no images.
     */
    private ArrayList<String> imgurls;
    private int fileLayState = 0;
    /**
     * Page number sent with the question-details request.
     */
    private int currentPage = 1;
    private PayPopuView payPopuView;
    /**
     * Question id from the Qid intent extra; used by the details, payment-check, chat-page and
     * rating requests.
     */
    private String qid;
    /**
     * Set when question details arrive and null until then, so the pay button and the rating
     * upload do nothing before the first response.
     */
    private Expert_Q_Detail_QListBean.EntityBean.QuestioninfoBean questioninfo;
    private ExpertChatAdapter expertChatAdapter;
    private UserEvaluateDialog userEvaluateDialog;
    private KProgressHUD hud_dialog;
    private int i;
    /**
     * Question state as a numeric string from the intent; init parses it, and values below 4 let
     * the asker rate.
     */
    private String isOver;
    /**
     * Local folder for recordings and downloaded chat media; the path ends with a separator, so
     * file names are appended to it directly.
     */
    private String saveRecordDir;
    private CheckPermissionManager manager;
    private File cameraFile;
    private Uri voiceUri;
    private ChatVoiceDialog voiceDialog;
    private int CurState = STATE_NORMAL;
    private long startRecordTime;
    private long endRecordTime;
    /**
     * True until the first window focus change, the first point at which the scroll view has a
     * measured height.
     */
    private boolean firstInto = true;
    /**
     * Height of the collapsible question panel in dp, passed to the spinner's toggle animation.
     */
    private int scrollViewHeight;
    private long keepRecordTime;
    /**
     * Raw map used as a set of file names that are downloading now, so a second tap on the same
     * item does not start a second download.
     */
    private java.util.HashMap downloadingMap;
    private boolean isCancleRecord = false;
    /**
     * Shared recorder instance; init stops it and reconfigures it before this screen uses it.
     */
    final RecordManager recordManager = RecordManager.getInstance();
    private View.OnLongClickListener recordOnLongClickListener;
    /**
     * Id of the oldest loaded chat message; older pages are requested before this id.
     */
    private int topChatMessageID;
    /**
     * Id of the newest loaded chat message, moved forward when a page is appended.
     */
    private int bottomChatMessageID;
    /**
     * Sort code of the last successful chat page: "2" appends at the bottom and "1" prepends older
     * messages; ChatContentListFill reads it to decide where new rows go.
     */
    private String chatSort = "2";
    private String sendQUserId;
    /**
     * Payment-check result; true by default, then set from the server in checkQuestionBuyOrNot or
     * set true by the payment event.
     */
    private boolean checkUserPay = true;
    /**
     * True when the current user asked the question; the asker sees the chat without paying and is
     * the only viewer offered the rating button.
     */
    private boolean isEqualUser = false;
    private String currentUserId;
    /**
     * Expert id from the question details; 0 makes the consult button show a toast instead of
     * opening the expert page.
     */
    private int hangjiaId=0;

    /**
     * Read from preferences; an expert viewer sees the chat at once, and ReformChatDataType
     * mirrors message sides for this role.
     */
    private boolean isHangJia;
    private String parmsID;

    @Override
    public int getLayoutId() {
        return R.layout.expert_q_over_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before init and event touch them.
        bind = ButterKnife.bind(this);
        // Registered for the payment event handled in Event, and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        downloadingMap = new HashMap();
        LocalStore localStore = new LocalStore(this);
        SharedPreferences sharedPreferences = localStore.LocalShared();
        isHangJia = sharedPreferences.getBoolean("isHangJia", false);
        // Defaults to "0" when no user id is stored.
        currentUserId = sharedPreferences.getString("userid", "0");

        modularTitle.setText("问题详情");


        // init must run first, because event installs listeners on the chat adapter that init
        // creates.
        init();
        event();


    }


    private void init() {

        flowLayoutLV2.setTextColor(getResources().getColor(R.color.logo));
        flowLayoutLV2.setBackgroundResource(R.drawable.select_question_lable);

        //开始录音初始化
        recordManager.stop();
        // The shared recorder, stopped on the line above, is reinitialised here and then set to
        // MP3 output at 16000 Hz with 8-bit PCM encoding.
        recordManager.init(getApplication(), BuildConfig.DEBUG);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        RecordManager.getInstance().changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));

        // Builds <external storage>/Record/YSXM/ with a trailing slash; this one folder holds both
        // recordings and downloaded voice notes and files.
        saveRecordDir = String.format(Locale.getDefault(), "%s/Record/YSXM/", Environment.getExternalStorageDirectory().getAbsolutePath());
        // The file is never written; its parent is the record folder itself, so mkdirs creates the
        // whole folder path.
        File file = new File(saveRecordDir + "test.jpg");
        file.getParentFile().mkdirs();
        recordManager.changeRecordDir(saveRecordDir);


        manager = new CheckPermissionManager(this);
        // Returns true only after the user has denied this permission before; in that case a toast
        // asks them to grant it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
        }

        /**
         * 从上一个页面传过来的数据
         */
        Intent intent = getIntent();
        // The caller must pass Qid, isOver and sendUserID: equals is called on sendUserID, and
        // isOver is parsed with Integer.parseInt, which throws NumberFormatException for a
        // non-numeric value.
        qid = intent.getStringExtra("Qid");
        isOver = intent.getStringExtra("isOver");
        sendQUserId = intent.getStringExtra("sendUserID");
        isEqualUser = sendQUserId.equals(currentUserId);

        // Example: isOver "3" lets the asker rate below, while "4" or higher keeps the rating
        // button hidden.
        int isOvers = Integer.parseInt(isOver);


        // An expert viewer sees the chat directly, with no payment check and no button leading to
        // the expert page.
        if (isHangJia) {
            parmsID = "0";
            goZixun.setVisibility(View.GONE);
            chatRv.setVisibility(View.VISIBLE);


        } else {
            /**
             * 发送者的是否已经评论
             * 并且只有发送者才能够评论
             */
            if (isEqualUser && isOvers < 4) {
                nowEvaluate.setVisibility(View.VISIBLE);
            }
            // Non-experts must pass the payment check before the chat shows, unless they asked the
            // question.
            checkQuestionBuyOrNot();
        }

        photoRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter(R.layout.item_imageview_round_5dp);
        photoRv.setAdapter(photoAdapter);

        // Starts with no data; QuestionInfofilldata supplies the first page.
        expertChatAdapter = new ExpertChatAdapter(context, null);
        chatRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        chatRv.setAdapter(expertChatAdapter);

        // Runs for both roles; its response fills the header, the photos and the first chat page.
        getQuestionInfo();

    }


    /**
     * 检查指定问题是否付过款，发送者到接收者权限,接收者到发送者权限
     */
    private void checkQuestionBuyOrNot() {
        // Sends the question id and the viewer's user id; the callback stores the server's
        // entity.check flag in checkUserPay and picks between the chat and the pay button.
        OkHttpUtils
                .get()
                .url("https://app.example/webapp/checkBuyOrNot")
                .addParams("questionid", qid + "")
                .addParams("userid", isHangJia ? "0" : currentUserId)
                .build()
                .execute(new StringCallback() {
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
                                // The activity may already be destroyed and its views unbound, so
                                // stop before touching them.
                                if (chatRv == null) {
                                    return;
                                }
                                //付款检查结果
                                JSONObject jsonObject = jsonobject.getJSONObject("entity");

                                checkUserPay = jsonObject.getBoolean("check");
                                //提问者本人可直接查看
                                if (isEqualUser) {
                                    chatRv.setVisibility(View.VISIBLE);
                                } else {
                                    // Other viewers see the chat only if the server reports the
                                    // question paid; otherwise the pay button appears and leads to
                                    // the payment popup.
                                    if (checkUserPay) {
                                        chatRv.setVisibility(View.VISIBLE);
                                    } else {
                                        payView.setVisibility(View.VISIBLE);
                                    }
                                }


                            } else {
                                Toast.makeText(context, "请求不正确", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing field is only logged; the screen keeps
                            // its current visibility.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 问题详情
     */
    private void getQuestionInfo() {
        // The success flag is read with org.json first; only then is the whole body mapped with
        // Gson and handed to QuestionInfofilldata.
        OkHttpUtils
                .get()
                .url("https://app.example/webapp/getQuestionsListByqustionId")
                .addParams("currentPage", currentPage + "")
                .addParams("id", qid + "")
                .addParams("userid", isHangJia ? "0" : currentUserId)
                .build()
                .execute(new StringCallback() {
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
                                Expert_Q_Detail_QListBean expert_q_detail_qListBean = gson.fromJson(response, Expert_Q_Detail_QListBean.class);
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
     * Fills the header from the details response, then loads the photo strip and the first chat
     * page, storing the id bounds later chat requests start from.
     */
    private void QuestionInfofilldata(Expert_Q_Detail_QListBean expert_q_detail_qListBean) {

        // Stop if the activity was destroyed and its views unbound before the response arrived.
        if (QTitle == null) {
            return;
        }
        // Kept for the consult button; a value of 0 there means no expert page opens.
        hangjiaId = expert_q_detail_qListBean.getEntity().getHangjiaId();
        questioninfo = expert_q_detail_qListBean.getEntity().getQuestioninfo();
        //照片列表
        String qimgurls = questioninfo != null ? questioninfo.getQimgurls() : null;
        if (questioninfo != null) {
            QTitle.setText(questioninfo.getQtitile());
            QContent.setText(expert_q_detail_qListBean.getEntity().getQuestioninfo().getQcontent());
            //标签
            List<Expert_Q_Detail_QListBean.EntityBean.QuestioninfoBean.TagsmallidslistBean> tagsmallidslist = expert_q_detail_qListBean.getEntity().getQuestioninfo().getTagsmallidslist();
            // Each tag name is added to the flow layout in the order the server sent them.
            if (tagsmallidslist != null) {
                for (int i = 0; i < tagsmallidslist.size(); i++) {
                    flowLayoutLV2.setView(tagsmallidslist.get(i).getTagname());
                }
            }
            // Example: "a.jpg,b.jpg" splits into two paths, and each gets the server base in front
            // of it, giving two image URLs.
            if (qimgurls != null && qimgurls.length() >= 1) {
                String[] splits = qimgurls.split(",");
                imgurls = new ArrayList<>();
                for (int i = 0; i < splits.length; i++) {
                    imgurls.add("https://app.example/" + splits[i]);
                }
            }

        }


        photoAdapter.setNewData(imgurls);

        // Only a non-empty answer list sets the id bounds; otherwise both stay 0 and the chat
        // stays empty. Example: answers with ids 101 to 120 give top 101 and bottom 120, so the
        // first up-fetch asks for messages before 101.
        if (null != questioninfo && null != questioninfo.getAnserList() && questioninfo.getAnserList().size() > 0) {
            topChatMessageID = questioninfo.getAnserList().get(0).getId();
            bottomChatMessageID = questioninfo.getAnserList().get(questioninfo.getAnserList().size() - 1).getId();
            /**
             * 根据用户身份设置对当前用户聊天区域左右
             */
            expertChatAdapter.setNewData(ReformChatDataType(questioninfo.getAnserList()));
            // Scrolls to the newest message, which is the last row.
            chatRv.smoothScrollToPosition(expertChatAdapter.getData().size() - 1);
        }


    }

    /**
     * Gives each message a view type for ExpertChatAdapter from its content type and sender flag,
     * in list order. Types 0 text, 1 voice, 2 image and 3 file map to item types 1–2, 3–4, 5–6 and
     * 7–8, and messages of any other type are left out. The even value is used when flag is 0 for
     * an expert viewer or 1 for anyone else, and the odd value otherwise, so one message sits on
     * opposite sides for the two roles. Example: a voice message with flag 0 gets 4 for an expert
     * and 3 for the asker. Items are changed in place and returned in a new list.
     */
    private List<ExpertQuestionChatBean.EntityBean.AnserListBean> ReformChatDataType(List<ExpertQuestionChatBean.EntityBean.AnserListBean> anserList) {
        ArrayList<ExpertQuestionChatBean.EntityBean.AnserListBean> newAnserListBeans = new ArrayList<>();
        for (ExpertQuestionChatBean.EntityBean.AnserListBean anserListBeans : anserList) {
            /**
             * 设置标识
             */
            switch (anserListBeans.getType()) {
                case 0://0文字
                    if (isHangJia) {
                        if (anserListBeans.getFlag() == 0) {
                            anserListBeans.setItemType(2);
                        } else {
                            anserListBeans.setItemType(1);
                        }
                    } else {
                        if (anserListBeans.getFlag() == 1) {
                            anserListBeans.setItemType(2);
                        } else {
                            anserListBeans.setItemType(1);
                        }
                    }

                    newAnserListBeans.add(anserListBeans);
                    break;
                case 1://1语音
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
                case 2://2图片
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
                case 3://3文件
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
            }
        }


        return newAnserListBeans;
    }

    /**
     * 聊天信息
     */
    private void getAnserMessage(String questionid, String id, String sort, String limitnumber) {
        // Requests up to limitnumber messages of the question relative to message id in the given
        // sort; the up-fetch passes the oldest id, sort "1" and 20. Both callbacks call
        // setUpFetching(false) so the adapter can fire the next up-fetch.
        OkHttpUtils
                .get()
                .url("https://app.example/webapp/getanserMessageBeforeId")
                .addParams("questionid", questionid + "")
                .addParams("id", id + "")
                .addParams("sort", sort + "")
                .addParams("limitnumber", limitnumber + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        expertChatAdapter.setUpFetching(false);
                        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        expertChatAdapter.setUpFetching(false);
                        Log.e("onResponse", "onResponse: " + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            boolean success = jsonobject.getBoolean("success");
                            if (success) {
                                // chatSort changes only on success and before filling, because
                                // ChatContentListFill reads it to choose between appending and
                                // prepending.
                                chatSort = sort;
                                ExpertQuestionChatBean expert_q_detail_qListBean = gson.fromJson(response, ExpertQuestionChatBean.class);
                                ChatContentListFill(expert_q_detail_qListBean);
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
     * 数据填充
     */
    private void ChatContentListFill(ExpertQuestionChatBean expert_q_detail_qListBean) {

        // A missing or empty page changes nothing.
        if (null != expertChatAdapter) {

            List<ExpertQuestionChatBean.EntityBean.AnserListBean> anserList = expert_q_detail_qListBean.getEntity().getAnserList();
            if (anserList != null && anserList.size() > 0) {
                // Sets the adapter's row animation duration to 200 ms before rows are added.
                expertChatAdapter.setDuration(200);
                if (chatSort.equals("2")) {
                    // Sort "2": newer messages go after the last row, the bottom id moves to the
                    // page's last id, and the list scrolls to the end.
                    bottomChatMessageID = anserList.get(anserList.size() - 1).getId();
                    expertChatAdapter.addData(ReformChatDataType(expert_q_detail_qListBean.getEntity().getAnserList()));
                    chatRv.smoothScrollToPosition(expertChatAdapter.getData().size() - 1);

                } else if (chatSort.equals("1")) {
                    // Sort "1": an older page goes above row 0 and its first id becomes the new
                    // oldest id, so the next up-fetch reaches further back. Example: oldest id 101
                    // and a page whose first item is 81 make topChatMessageID 81.
                    topChatMessageID = anserList.get(0).getId();
                    expertChatAdapter.addData(0, ReformChatDataType(expert_q_detail_qListBean.getEntity().getAnserList()));
                }
            }


        }

    }


    /**
     * 输入评价
     */
    private void showEvaluateDialog() {
        // Builds a cancellable rating dialog: cancel dismisses it, confirm passes its text and
        // star count to uploadEvaluate, and a successful upload dismisses it there.
        userEvaluateDialog = new UserEvaluateDialog(context)
                .builder()
                .setCancelable(true)
                .setTitle("请您对本次问题的解答评价")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userEvaluateDialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new UserEvaluateDialog.FixClickListener() {
                    @Override
                    public void FixClick(UserEvaluateDialog.EvaluateBean Content) {
                        uploadEvaluate(Content.getContent(), Content.getStartCount());
                    }
                });
        userEvaluateDialog.show();

    }

    /**
     * 上传评价
     */
    private void uploadEvaluate(String content, float startCount) {
        // Needs the loaded question for the asker and expert user ids, so before details arrive
        // the confirm does nothing.
        if (questioninfo == null) {
            return;
        }
        // A non-cancellable spinner blocks the screen until one of the callbacks dismisses it.
        hud_dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .show();

        // The star count is sent both as stars and as pingfen, along with the comment text and the
        // asker and expert ids.
        OkHttpUtils
                .get()
                .url("https://app.example/webapp/addHjcomment")
                .addParams("questionid", qid + "")
                .addParams("userid", questioninfo.getSenduserid() + "")
                .addParams("hangjiaUserid", questioninfo.getSaveuserid() + "")
                .addParams("comment", content + "")
                .addParams("stars", startCount + "")
                .addParams("pingfen", startCount + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hud_dialog.dismiss();
                        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hud_dialog.dismiss();
                        Log.e("onResponse", "onResponse: " + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            boolean success = jsonobject.getBoolean("success");
                            if (success) {
                                ToastUtil.show(context, "评价成功");
                                userEvaluateDialog.dismiss();
                                // On success the screen closes and a CommentSuccess event tagged
                                // Pay is posted through EventBus.
                                finish();
                                EventBus.getDefault().post(new MessageEvent("CommentSuccess", "Pay"));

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
     * 监听事件
     */
    private void event() {
        // Toggles the question panel with the height measured in onWindowFocusChanged; before the
        // first focus change that height is still 0.
        spinnerLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("measuredHeight", "measuredHeight: " + scrollViewHeight);
                HiddenAnimUtils.newInstance(context, scrollView, arrow, scrollViewHeight).toggle();
            }
        });

        //聊天滚动事件
        expertChatAdapter.setUpFetchEnable(true);
        // Up-fetch is turned on and triggers as the list nears row 1, loading older messages.
        expertChatAdapter.setStartUpFetchPosition(1);
        expertChatAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                //下拉加载更早的消息
                /**
                 * 聊天获取
                 */
                expertChatAdapter.setUpFetching(true);
                // Fetching was marked on the line above so the adapter does not fire again until
                // getAnserMessage's callback clears it; this asks for 20 messages older than the
                // current oldest id.
                getAnserMessage(qid, topChatMessageID + "", "1", "20");


            }
        });

        /**
         * 子控件监听事件
         */
        expertChatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is cast to ArrayList to index the tapped message.
                ArrayList<ExpertQuestionChatBean.EntityBean.AnserListBean> datas = (ArrayList<ExpertQuestionChatBean.EntityBean.AnserListBean>) adapter.getData();

                switch (view.getId()) {
                    // Received voice note: any playing audio is stopped, then the note plays from
                    // the record folder, or is downloaded there if missing so a later tap can play
                    // it.
                    case R.id.ry_chat_receive_vocie:
                        if (MediaPlayerManger.isPlayerState()) {
                            MediaPlayerManger.ReleasePlayer();
                        }
                        File file = new File(saveRecordDir + datas.get(position).getFilename());
                        Uri uriPath = Uri.parse(saveRecordDir + datas.get(position).getFilename());

                        if (file.exists()) {
                            RelativeLayout v_rl = (RelativeLayout) view;
                            // The animated voice icon is taken as the first child of the tapped
                            // layout.
                            ImageView vocieView = (ImageView) v_rl.getChildAt(0);
                            vocieView.setBackgroundResource(R.drawable.frameanimation_chat_receive_voice);
                            AnimationDrawable animationDrawable = (AnimationDrawable) vocieView.getBackground();
                            MediaPlayerManger.playerMediaMager(context, uriPath, animationDrawable, vocieView, R.mipmap.icon_voice_left3, 1);


                        } else {

                            DownloadFile("https://app.example/" + datas.get(position).getContent(), datas.get(position).getFilename());

                        }

                        // The toast shows whether the note plays or a download starts.
                        Toast.makeText(context, "播放语音", Toast.LENGTH_SHORT).show();
                        break;
                    // Sent voice note: the same flow with the right-facing animation and end icon.
                    case R.id.ry_chat_send_vocie:
                        File file1 = new File(saveRecordDir + datas.get(position).getFilename());
                        Uri uriPath1 = Uri.parse(saveRecordDir + datas.get(position).getFilename());

                        if (file1.exists()) {
                            RelativeLayout v_rl = (RelativeLayout) view;
                            ImageView vocieView = (ImageView) v_rl.getChildAt(0);
                            vocieView.setBackgroundResource(R.drawable.frameanimation_chat_send_voice);
                            AnimationDrawable animationDrawable = (AnimationDrawable) vocieView.getBackground();

                            MediaPlayerManger.playerMediaMager(context, uriPath1, animationDrawable, vocieView, R.mipmap.icon_voice_right3, 1);

                        } else {
                            DownloadFile("https://app.example/" + datas.get(position).getContent(), datas.get(position).getFilename());

                        }


                        Toast.makeText(context, "播放语音", Toast.LENGTH_SHORT).show();

                        break;
                    // Files are handed to another app through CallOtherOpenFile when already in
                    // the record folder, otherwise downloaded first.
                    case R.id.rl_chat_receive:
                        File file2 = new File(saveRecordDir + datas.get(position).getFilename());
                        Uri uri = Uri.parse(saveRecordDir + datas.get(position).getFilename());
                        if (file2.exists()) {
                            CallOtherOpenFile callOtherOpenFile = new CallOtherOpenFile();
                            callOtherOpenFile.openFile(context, file2.getPath());
                        } else {
                            DownloadFile("https://app.example/" + datas.get(position).getContent(), datas.get(position).getFilename());

                        }
                        Toast.makeText(context, "查看文件", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.rl_chat_send:
                        File file3 = new File(saveRecordDir + datas.get(position).getFilename());
                        Uri uri2 = Uri.parse(saveRecordDir + datas.get(position).getFilename());
                        if (file3.exists()) {
                            CallOtherOpenFile callOtherOpenFile = new CallOtherOpenFile();
                            callOtherOpenFile.openFile(context, file3.getPath());
                        } else {
                            DownloadFile("https://app.example/" + datas.get(position).getContent(), datas.get(position).getFilename());

                        }
                        Toast.makeText(context, "查看文件", Toast.LENGTH_SHORT).show();
                        break;
                    // Sent picture: the tapped view's screen position, its size and the image URL
                    // go into a sticky FullImageInfo, which EventBus keeps for FullImageActivity
                    // to read after it starts; the window transition is turned off.
                    case R.id.tv_chat_send_pic:
                        int[] location1 = new int[2];
                        view.getLocationOnScreen(location1);
                        String ImgPath = "https://app.example/" + datas.get(position).getContent();
                        FullImageInfo fullImageInfo = new FullImageInfo();
                        fullImageInfo.setLocationX(location1[0]);//获取点击图片的坐标
                        fullImageInfo.setLocationY(location1[1]);
                        fullImageInfo.setWidth(view.getWidth());//获取每个图片的宽高
                        fullImageInfo.setHeight(view.getHeight());
                        fullImageInfo.setImageUrl(ImgPath);
                        EventBus.getDefault().postSticky(fullImageInfo);
                        Intent intent = new Intent(context, FullImageActivity.class);
                        context.startActivity(intent);
                        overridePendingTransition(0, 0);
                        break;
                    // Received pictures take the same path as sent ones.
                    case R.id.tv_chat_receive_pic:
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        String ImgPath1 = "https://app.example/" + datas.get(position).getContent();
                        FullImageInfo fullImageInfo1 = new FullImageInfo();
                        fullImageInfo1.setLocationX(location[0]);//获取点击图片的坐标
                        fullImageInfo1.setLocationY(location[1]);
                        fullImageInfo1.setWidth(view.getWidth());//获取每个图片的宽高
                        fullImageInfo1.setHeight(view.getHeight());
                        fullImageInfo1.setImageUrl(ImgPath1);
                        EventBus.getDefault().postSticky(fullImageInfo1);
                        Intent intent1 = new Intent(context, FullImageActivity.class);
                        context.startActivity(intent1);
                        overridePendingTransition(0, 0);
                        break;
                }


            }
        });
        /**
         * 监听录音大小
         */

        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            // Maps the recorder level to one of the dialog's icon steps: level divided by 10,
            // capped at 6. Example: 45 gives 4, and 83 gives 8, which is capped to 6.
            @Override
            public void onSoundSize(int soundSize) {
                int size = soundSize / 10;
                if (size > 6) {
                    size = 6;
                }
                voiceDialog.setVocieImgResource(size);
                Log.e("onSoundSize", "onSoundSize: " + size);
            }
        });

        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {


            }
        });

        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {

            }
        });

        /**
         * 行家咨询
         */
        goZixun.setOnTouchListener(new View.OnTouchListener() {
            // Y is the current raw screen y; lastY is the previous event's value, saved at the end
            // of every onTouch call.
            private float Y;
            private float lastY;

            // Set once a move step goes over 8 px; a release after such a drag does not open the
            // expert page.
            private boolean isMove = false;


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Y = event.getRawY();


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Each press starts out counted as a tap.
                        isMove = false;


                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: lastY 400 and Y 415 give deltaY 15.
                        float deltaY = Y - lastY;


                        // The button moves only while its translation stays within -700 to 700 px;
                        // a step that would cross the limit is dropped whole and cannot mark the
                        // gesture as a drag. Example: translation 690 plus 15 would be 705, so the
                        // view stays put.
                        if (!(v.getTranslationY() + deltaY < -700) && !(v.getTranslationY() + deltaY > 700)) {
                            Log.d("deltaY", "onTouch: " + deltaY);
                            Log.d("TranslationY", "onTouch: " + (v.getTranslationY() + deltaY));
                            v.setTranslationY(v.getTranslationY() + deltaY);
                            // Jitter of 8 px or less still moves the view but keeps the gesture a
                            // tap.
                            if (Math.abs(deltaY) > 8) {
                                isMove = true;
                            }
                        }


                        break;
                    case MotionEvent.ACTION_UP:
                        // A tap opens the expert page for hangjiaId, or shows a toast when it is
                        // 0.
                        if (!isMove) {
                            if (hangjiaId==0) {
                                ToastUtil.show(context, "该行家不在线");
                            }else{
                                Intent intent = new Intent(context, ExpertDetailActivity.class);
                                intent.putExtra("Eid", hangjiaId + "");
                                startActivity(intent);
                            }
                        }


                        break;
                }
                // Saved after every event, DOWN included, so the first MOVE measures from the
                // press point.
                lastY = Y;
                Log.e("isMove", "onTouch: " + isMove);
                // Returning true keeps this listener receiving the MOVE and UP events of the
                // gesture.
                return true;
            }
        });

    }

    /**
     * 下载文件
     */
    private void DownloadFile(String DownloadFilePath, final String fileName) {

        // Names that resolve outside the record folder are refused.
        if (!isInRecordDir(fileName)) {
            return;
        }
        // A name that is already downloading only shows a toast.
        if (downloadingMap.containsKey(fileName)) {
            ToastUtil.show(context, "下载中，请等待。。。");
            return;
        }
        // The name is marked before the download starts, and only onUIProgressFinish removes it.
        downloadingMap.put(fileName, fileName);

        // Saved under the message's file name, the same path the click handlers test with exists,
        // so the next tap finds the file.
        String fileSavePath = saveRecordDir + fileName;
        HTTPCaller.getInstance().downloadFile(DownloadFilePath, fileSavePath, null, new ProgressUIListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                Log.i("onUIProgressStart", "totalBytes: " + totalBytes);
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                //numBytes:当前上传/下载字节
                //totalBytes:总字节
                //percent:当前上传/下载百分比
                //speed:速度（byte/s）
                Log.i("onUIProgressChanged", "numBytes: " + numBytes + "percent:" + percent + "speed:" + speed + "-- num:");

            }

            @Override
            public void onUIProgressFinish() {
                // Frees the name so the file can be fetched again; the toast shows the file name.
                downloadingMap.remove(fileName);
                Toast.makeText(context, "下载完成：" + fileName, Toast.LENGTH_SHORT).show();
                Log.i("onUIProgressFinish", "下载完成: ");
            }
        });

    }

    /**
     * Resolves both paths to canonical form and requires the target to start with the folder path
     * plus a separator. Example: "v.mp3" stays inside, while "../x.mp3" resolves to the parent
     * folder and is refused. The trailing separator also stops "../YSXM2/a" from matching by
     * prefix. Any IOException counts as outside.
     */
    private boolean isInRecordDir(String fileName) {
        try {
            String base = new File(saveRecordDir).getCanonicalPath() + File.separator;
            String target = new File(saveRecordDir + fileName).getCanonicalPath();
            return target.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 首次获得焦点时计算高度
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus change measures; later ones, such as returning from another screen,
        // keep that first value.
        if (firstInto) {
            scrollViewHeight = scrollView.getMeasuredHeight();
            // Converted from px to dp before the panel toggle uses it.
            scrollViewHeight = ScreenUtil.px2dip(context, scrollViewHeight);
        }
        firstInto = false;
    }


    /**
     * 改变问题状态
     */

    private void OverQusetion(String qid, String senduid, String saveuid, String isover) {
        // Sends the question id, the sender and expert user ids and the new state; a successful
        // reply is read as a chat page and added by ChatContentListFill at the end that the
        // current chatSort selects.
        OkHttpUtils
                .get()
                .url("https://app.example/webapp/ChangeQuestionState")
                .addParams("qid", qid)
                .addParams("senduid", senduid)
                .addParams("saveuid", saveuid)
                .addParams("isover", isover)

                .build()
                .execute(new StringCallback() {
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
                                ExpertQuestionChatBean expert_q_detail_qListBean = gson.fromJson(response, ExpertQuestionChatBean.class);
                                ChatContentListFill(expert_q_detail_qListBean);


                            } else {
                                Toast.makeText(context, "请求不正确", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Codes 234 and 123 only report a denial. 456 and 345 open the system content picker on
        // success, for any file type with request code 10 or for images with request code 9. An
        // empty result array counts as a denial, and unknown codes go to the superclass.
        switch (requestCode) {
            case 234:

                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(this, "获取权限失败");
                }

                break;
            case 456:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请权限是否成功
                    Intent intent = new Intent();
                    intent.setType("*/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 10);
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }

                break;
            case 123:

                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(this, "获取权限失败");
                }

                break;

            case 345:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请权限是否成功
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 9);
                } else {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }


    @OnClick({R.id.iv_back, R.id.now_evaluate, R.id.pay_view,R.id.go_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.now_evaluate:
                showEvaluateDialog();
                break;
            case R.id.pay_view:

                // The price comes from the loaded question, so a tap before details arrive does
                // nothing.
                if (null != questioninfo) {
                    PayPopWindow(qid, questioninfo.getQprice());
                }

                break;


            // Same rule as the drag handler: hangjiaId 0 shows a toast instead of opening the
            // expert page.
            case R.id.go_zixun:

                if (hangjiaId==0) {
                    ToastUtil.show(context, "该行家不在线");
                }else{
                    Intent intent = new Intent(context, ExpertDetailActivity.class);
                    intent.putExtra("Eid", hangjiaId + "");
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * 拉取支付弹框
     */
    private void PayPopWindow(String Qid, float Qprice) {

        // Creates a new popup on each call in FIND_QUESTION mode and keeps it in payPopuView so
        // the payment event can dismiss it; it is shown at the bottom of the layout's Rl view.
        payPopuView = new PayPopuView(context, Qid, Qprice, PayPopuView.FIND_QUESTION);

        payPopuView.setAnimationStyle(R.style.popup_slide);
        payPopuView.showAtLocation((View) findViewById(R.id.Rl), Gravity.BOTTOM, 0, 0);

    }

    //适配器
    class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        /**
         * Binds each URL from imgurls to one row of the horizontal photo strip.
         */
        public PhotoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            // Each row loads its URL into the rounded image view of item_imageview_round_5dp.
            ShapedImageView shapedImageView = helper.getView(R.id.img);
            MyGlideImageLoader.getInstance().displayImage(item, shapedImageView);


        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the bound views are null, which the null checks in the response callbacks
        // guard against.
        EventBus.getDefault().unregister(this);
        bind.unbind();
    }

    /**
     * Delivered on the main thread, so it can change view visibility directly; messages other than
     * WXPaySuccess, such as CommentSuccess, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        // A WeChat payment success unlocks the chat here without re-checking with the server.
        // payPopuView is dismissed only if it was shown.
        if (messageEvent.getMessage().equals("WXPaySuccess")) {
            checkUserPay = true;
            chatRv.setVisibility(View.VISIBLE);
            payView.setVisibility(View.GONE);
            if (payPopuView != null) {
                payPopuView.dismiss();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);

        }
    }
}
