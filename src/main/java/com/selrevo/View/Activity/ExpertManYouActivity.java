/*
 * Shows the chat history of one order as a scrolling list of text, image, voice and file messages
 * fetched page by page from the server. init reads the order id, channel type and target name from
 * the launching intent and the peer user id from shared preferences, and it builds the adapter
 * only when the order id is present. RequestData posts the current page, and processData turns
 * each returned message into an adapter row through the matching Package method. Pulling to the
 * top raises page and requests older messages, which are inserted above the rows already shown.
 * Tapping a voice or file row plays or opens a copy under the record directory, or first downloads
 * it there through DownloadFile.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ansen.http.net.HTTPCaller;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.ManYouDataBean;
import com.selrevo.IM.Bean.ImgVideoBean;
import com.selrevo.IM.Record.ImageAndVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.CallOtherOpenFile;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MediaPlayerManger;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.expert.Adapter.ManYouChatAdapter;
import com.selrevo.expert.Bean.ExpertQuestionChatBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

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
 * The layout comes from getLayoutId, and the views below are bound in onCreate before init runs,
 * so init can use them.
 */
public class ExpertManYouActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.ManYouRv)
    RecyclerView ManYouRv;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    /**
     * Holds one ImgVideoBean per image message loaded so far, in arrival order. The image click
     * handler searches it by message id to get the index it passes on. It is static and public, so
     * it is shared across instances, and onDestroy empties it.
     */
    public static ArrayList<ImgVideoBean> manYouBrowseDataList = new ArrayList<>();
    private Unbinder bind;
    private boolean isHangJia;
    private String currentUserId;
    private String ruserId;
    private String ruserName;
    private ManYouChatAdapter manYouChatAdapter;
    private String saveRecordDir;
    /**
     * Used as a set of file names whose download is in progress. Each key is also stored as its
     * own value.
     */
    private HashMap downloadingMap;
    /**
     * The 1-based page that the next RequestData asks for. Page 1 replaces the list, and higher
     * pages are older history placed above it.
     */
    private int page = 1;
    private int pageSize = 10;
    private String channelType;
    private int orderId;
    private String targetName;
    private String fromUserId;
    private String toUserId;
    /**
     * The four type tags are compared with each message's objectName in processData. Messages with
     * any other tag are dropped.
     */
    private final String TxtMsg = "RC:TxtMsg";
    private final String ImgMsg = "RC:ImgMsg";
    private final String VcMsg = "RC:VcMsg";
    private final String FileMsg = "RC:FileMsg";


    @Override
    public int getLayoutId() {
        return R.layout.activity_expertmanyou;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);
        init();
        // init() leaves the adapter unset when the order id is missing; the activity is finishing then
        if (manYouChatAdapter == null) {
            return;
        }
        event();
        RequestData();


    }

    /**
     * Wires pull-up paging and the tap handlers. It runs only after init has created the adapter,
     * because every call here goes through it.
     */
    private void event() {
        // With up-fetch on and a start position of 1, the adapter calls onUpFetch once the list is
        // scrolled to its top rows.
        manYouChatAdapter.setUpFetchEnable(true);
        manYouChatAdapter.setStartUpFetchPosition(1);
        manYouChatAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                // The upFetching flag guards against a second request while one is in flight. It
                // is cleared in both RequestData callbacks, so one fetch at a time raises page.
                if (manYouChatAdapter.isUpFetching()) {
                    return;
                }
                manYouChatAdapter.setUpFetching(true);
                page++;
                RequestData();
            }
        });
        manYouChatAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter keeping an ArrayList. It holds the rows built by
                // the Package methods.
                ArrayList<ExpertQuestionChatBean.EntityBean.AnserListBean> datas = (ArrayList<ExpertQuestionChatBean.EntityBean.AnserListBean>) adapter.getData();
                switch (view.getId()) {
                    case R.id.ry_chat_send_vocie: {
                        // Local copies are looked up as saveRecordDir plus the row's filename,
                        // which is the same path DownloadFile writes to. A downloaded file
                        // therefore plays on the next tap.
                        File file = new File(saveRecordDir + datas.get(position).getFilename());
                        Uri uriPath = Uri.parse(saveRecordDir + datas.get(position).getFilename());

                        if (file.exists()) {
                            RelativeLayout v_rl = (RelativeLayout) view;
                            ImageView vocieView = (ImageView) v_rl.getChildAt(0);
                            vocieView.setBackgroundResource(R.drawable.frameanimation_chat_send_voice);
                            AnimationDrawable animationDrawable = (AnimationDrawable) vocieView.getBackground();
                            // Playback is passed the animation and the icon resource id, and the
                            // manager drives the frame animation on the tapped voice icon.
                            MediaPlayerManger.playerMediaMager(context, uriPath, animationDrawable, vocieView, R.mipmap.icon_voice_right3, 1);
                        } else {
                            DownloadFile(datas.get(position).getContent(), datas.get(position).getFilename());
                        }
                        // The toast appears on every tap, both when the file plays and when a
                        // download starts instead.
                        Toast.makeText(context, "\u64ad\u653e\u8bed\u97f3", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    case R.id.ry_chat_receive_vocie: {
                        // Any playback in progress is released before a received voice is started.
                        // The sent-voice branch above does not do this.
                        if (MediaPlayerManger.isPlayerState()) {
                            MediaPlayerManger.ReleasePlayer();
                        }
                        File file = new File(saveRecordDir + datas.get(position).getFilename());
                        Uri uriPath = Uri.parse(saveRecordDir + datas.get(position).getFilename());

                        if (file.exists()) {
                            RelativeLayout v_rl = (RelativeLayout) view;
                            ImageView vocieView = (ImageView) v_rl.getChildAt(0);
                            vocieView.setBackgroundResource(R.drawable.frameanimation_chat_receive_voice);
                            AnimationDrawable animationDrawable = (AnimationDrawable) vocieView.getBackground();
                            MediaPlayerManger.playerMediaMager(context, uriPath, animationDrawable, vocieView, R.mipmap.icon_voice_left3, 1);
                        } else {
                            DownloadFile(datas.get(position).getContent(), datas.get(position).getFilename());
                        }
                        Toast.makeText(context, "\u64ad\u653e\u8bed\u97f3", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    case R.id.tv_chat_receive_pic: {
                        // The index defaults to 0, so an image whose message id is not in
                        // manYouBrowseDataList opens at the first entry.
                        int index = 0;
                        for (int j = 0; j < manYouBrowseDataList.size(); j++) {
                            if (datas.get(position).getId() == manYouBrowseDataList.get(j).getMessageID()) {
                                index = j;
                                break;
                            }
                        }
                        Intent intent = new Intent(context, ImageAndVideoActivity.class);
                        intent.putExtra("position", index);
                        intent.putExtra("come", 2);
                        startActivity(intent);
                    }
                    break;
                    case R.id.tv_chat_send_pic: {
                        int index = 0;
                        for (int j = 0; j < manYouBrowseDataList.size(); j++) {
                            if (datas.get(position).getId() == manYouBrowseDataList.get(j).getMessageID()) {
                                index = j;
                                break;
                            }
                        }
                        Intent intent = new Intent(context, ImageAndVideoActivity.class);
                        intent.putExtra("position", index);
                        intent.putExtra("come", 2);
                        startActivity(intent);
                    }
                    break;
                    case R.id.rl_chat_receive: {
                        File file = new File(saveRecordDir + datas.get(position).getFilename());
                        Uri filePath = Uri.parse(saveRecordDir + datas.get(position).getFilename());
                        // An existing local file is handed to CallOtherOpenFile. Otherwise the
                        // row's content, which PackageFileMsg set to the full server URL, is
                        // downloaded under the row's filename.
                        if (file.exists()) {
                            CallOtherOpenFile callOtherOpenFile = new CallOtherOpenFile();
                            callOtherOpenFile.openFile(context, file.getPath());
                        } else {
                            DownloadFile(datas.get(position).getContent(), datas.get(position).getFilename());
                        }
                        Toast.makeText(context, "\u67e5\u770b\u6587\u4ef6", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    case R.id.rl_chat_send: {
                        File file = new File(saveRecordDir + datas.get(position).getFilename());
                        Uri filePath = Uri.parse(saveRecordDir + datas.get(position).getFilename());

                        if (file.exists()) {
                            CallOtherOpenFile callOtherOpenFile = new CallOtherOpenFile();
                            callOtherOpenFile.openFile(context, file.getPath());
                        } else {
                            // the content already holds the full download address
                            DownloadFile(datas.get(position).getContent(), datas.get(position).getFilename());
                        }
                        Toast.makeText(context, "\u67e5\u770b\u6587\u4ef6", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        });
    }

    /**
     * Posts channelType, orderid, page and pageSize to the message-list endpoint. The callbacks
     * are handled through OkHttpUtils' StringCallback.
     */
    private void RequestData() {
        OkHttpUtils.post()
                .url("http://203.0.113.10/webim/getmsglistpageByOrderid?")
                .addParams("channelType", channelType)
                .addParams("orderid", orderId + "")
                .addParams("page", page + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("getRoamingMsg", "==" + e);
                        // A failed older page lowers page again, so the next pull asks for the
                        // same page. Page 1 is never lowered below 1.
                        if (page > 1) {
                            page--;
                        }
                        // The flag is cleared so the next pull to the top can fetch again.
                        manYouChatAdapter.setUpFetching(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("getRoamingMsg", "\u8fd9\u4e2a\u662f\u641c\u7d22\u7684\u6570\u636e=" + response);
                        // The flag is cleared before parsing, so a failed or malformed response
                        // still allows another fetch.
                        manYouChatAdapter.setUpFetching(false);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean. The catch below only logs it, and then the list is left
                            // unchanged.
                            boolean success = jsonobject.getBoolean("success");
                            if (success) {
                                ManYouDataBean expert_q_detail_qListBean = gson.fromJson(response, ManYouDataBean.class);
                                processData(expert_q_detail_qListBean);
                            } else {
                                Toast.makeText(context, "\u8bf7\u6c42\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }


                });
    }


    /**
     * Downloads DownloadFilePath into saveRecordDir plus fileName, refusing names that resolve
     * outside that directory or that are already downloading.
     */
    private void DownloadFile(String DownloadFilePath, final String fileName) {
        if (!isInsideRecordDir(fileName)) {
            Log.e("DownloadFile", "invalid file name: " + fileName);
            return;
        }
        // A second tap on a file that is still downloading only shows a toast, so the same file
        // never has two downloads running at once.
        if (downloadingMap.containsKey(fileName)) {
            ToastUtil.show(context, "\u4e0b\u8f7d\u4e2d\uff0c\u8bf7\u7b49\u5f85\u3002\u3002\u3002");
            return;
        }
        downloadingMap.put(fileName, fileName);
        String fileSavePath = saveRecordDir + fileName;
        HTTPCaller.getInstance().downloadFile(DownloadFilePath, fileSavePath, null, new ProgressUIListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                Log.i("onUIProgressStart", "totalBytes: " + totalBytes);
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                Log.i("onUIProgressChanged", "numBytes: " + numBytes + "percent:" + percent + "speed:" + speed + "-- num:");
            }

            @Override
            public void onUIProgressFinish() {
                // The name is removed from downloadingMap only here, so a file stays marked as
                // downloading until the finish callback runs.
                downloadingMap.remove(fileName);
                Toast.makeText(context, "\u4e0b\u8f7d\u5b8c\u6210\uff1a" + fileName, Toast.LENGTH_SHORT).show();
                Log.i("onUIProgressFinish", "\u4e0b\u8f7d\u5b8c\u6210: ");
            }
        });
    }


    /**
     * Maps each returned message to a row and also records images for the browser list. Rows keep
     * the server's order within a page.
     */
    private void processData(ManYouDataBean manYouDataBean) {
        List<ExpertQuestionChatBean.EntityBean.AnserListBean> anserListBeans = new ArrayList<>();
        if (manYouDataBean.getEntity() != null&&manYouDataBean.getEntity().size()>0) {

                        for (ManYouDataBean.EntityBean bean : manYouDataBean.getEntity()) {
                            switch (bean.getObjectName()) {
                                case TxtMsg:
                                    anserListBeans.add(PackageTxtMsg(bean));
                                    break;
                                case ImgMsg:
                                    ImgVideoBean imgVideoBean = makeImgVideoBean(bean);
                                    // Images are added to the static browse list in the order the
                                    // pages arrive. An older page's images therefore follow those
                                    // already loaded.
                                    manYouBrowseDataList.add(imgVideoBean);
                                    anserListBeans.add(PackageImgMsg(bean));
                                    break;
                                case FileMsg:
                                    anserListBeans.add(PackageFileMsg(bean));
                                    break;
                                case VcMsg:
                                    anserListBeans.add(PackageVcMsg(bean));
                                    break;
                            }
                        }

            // Page 1 replaces all rows. A later page is inserted at index 0, so older messages
            // appear above the current ones and the list keeps reading top to bottom in time
            // order.
            if (page == 1) {
                manYouChatAdapter.setNewData(anserListBeans);
            } else {
                manYouChatAdapter.addData(0, anserListBeans);
            }
        } else if (page > 1) {
            manYouChatAdapter.setUpFetchEnable(false);
        }

    }

    /**
     * Resolves both the record directory and the target to canonical paths and requires the target
     * to lie strictly inside the directory. For example, "../a.amr" resolves to the parent of the
     * directory and is rejected.
     */
    private boolean isInsideRecordDir(String fileName) {
        try {
            String base = new File(saveRecordDir).getCanonicalPath();
            String target = new File(saveRecordDir + fileName).getCanonicalPath();
            // The separator is appended to base so that a sibling directory whose name merely
            // begins with the same text does not pass the prefix test.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the directory.
            return false;
        }
    }

    /**
     * Builds a file row from the message's JSON content: name, fileUrl, user, portrait and size.
     */
    private ExpertQuestionChatBean.EntityBean.AnserListBean PackageFileMsg(ManYouDataBean.EntityBean bean) {
        ExpertQuestionChatBean.EntityBean.AnserListBean anserListBean = new ExpertQuestionChatBean.EntityBean.AnserListBean(7);
        // The row type is 7 when the sender equals the stored peer id and 8 otherwise. The text,
        // image and voice builders follow the same odd/even pairing, with 1/2, 3/4 and 5/6.
        if (ruserId.equals(bean.getFromUserId())) {
            anserListBean.setItemType(7);
        } else {
            anserListBean.setItemType(8);
        }
        String contentStr = bean.getContent();
        String fileLenStr = "";
        try {
            JSONObject jsonObject = new JSONObject(contentStr);
            String filename = jsonObject.getString("name");
            String fileUrl = jsonObject.getString("fileUrl");
            JSONObject user = jsonObject.getJSONObject("user");
            String headPicPath = user.getString("portrait");

            anserListBean.setId(bean.getId());
            anserListBean.setFilename(filename);
            // fileUrl is stored as a server-relative path, so the server host is prefixed to form
            // the download address used by DownloadFile.
            anserListBean.setContent("http://203.0.113.10/" + fileUrl);
            anserListBean.setCreatetime(Utils.timestamp(Long.parseLong(bean.getMsgTimestamp())));
            anserListBean.setPic_img(headPicPath);
            anserListBean.setUsername(user.getString("name"));
            // Each getter throws when its key is missing. Fields assigned before the failing key
            // stay set, and the partly filled row is still returned.
            fileLenStr = getFileLenghtStr(jsonObject.getLong("size"));
            anserListBean.setFilelength(fileLenStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return anserListBean;
    }

    /**
     * Builds a voice row from the message content. The relative content path becomes the download
     * URL, and its last segment becomes the local file name.
     */
    private ExpertQuestionChatBean.EntityBean.AnserListBean PackageVcMsg(ManYouDataBean.EntityBean bean) {
        ExpertQuestionChatBean.EntityBean.AnserListBean anserListBean = new ExpertQuestionChatBean.EntityBean.AnserListBean(5);
        if (ruserId.equals(bean.getFromUserId())) {
            anserListBean.setItemType(5);
        } else {
            anserListBean.setItemType(6);
        }
        String contentStr = bean.getContent();
        try {
            JSONObject jsonObject = new JSONObject(contentStr);
            String content = jsonObject.getString("content");
            int duration = jsonObject.getInt("duration");
            // The text after the last slash is used, so "voice/ab/123.amr" gives "123.amr". With
            // no slash, lastIndexOf returns -1 and the whole string is kept.
            String fileName = content.substring(content.lastIndexOf("/") + 1, content.length());
            JSONObject user = jsonObject.getJSONObject("user");
            String headPicPath = user.getString("portrait");

            anserListBean.setId(bean.getId());
            anserListBean.setContent("http://203.0.113.10/" + content);
            anserListBean.setTimelength(duration);
            anserListBean.setFilename(fileName);
            anserListBean.setCreatetime(Utils.timestamp(Long.parseLong(bean.getMsgTimestamp())));
            anserListBean.setPic_img(headPicPath);
            anserListBean.setUsername(user.getString("name"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return anserListBean;
    }

    /**
     * Builds an image row. Besides the image URI and the sender, it copies five fields from the
     * nested extra object.
     */
    private ExpertQuestionChatBean.EntityBean.AnserListBean PackageImgMsg(ManYouDataBean.EntityBean bean) {
        ExpertQuestionChatBean.EntityBean.AnserListBean anserListBean = new ExpertQuestionChatBean.EntityBean.AnserListBean(3);
        if (ruserId.equals(bean.getFromUserId())) {
            anserListBean.setItemType(3);
        } else {
            anserListBean.setItemType(4);
        }
        String contentStr = bean.getContent();
        try {
            JSONObject jsonObject = new JSONObject(contentStr);
            String content = jsonObject.getString("imageUri");
            JSONObject user = jsonObject.getJSONObject("user");
            String headPicPath = user.getString("portrait");
            anserListBean.setId(bean.getId());
            anserListBean.setContent("http://203.0.113.10/" + content);

            anserListBean.setCreatetime(Utils.timestamp(Long.parseLong(bean.getMsgTimestamp())));
            anserListBean.setPic_img(headPicPath);
            anserListBean.setUsername(user.getString("name"));

            // extra is itself a JSON string, so it is parsed a second time. All five keys must be
            // present, or the remaining setters are skipped.
            String extra = jsonObject.getString("extra");
            JSONObject jsonExtra = new JSONObject(extra);
            String comeType = jsonExtra.getString("comeType");
            String fileType = jsonExtra.getString("fileType");
            String duration = jsonExtra.getString("duration");
            String sendLocalPicPath = jsonExtra.getString("sendLocalPicPath");
            String base64 = jsonExtra.getString("base64");
            anserListBean.setBase64(base64);
            anserListBean.setDuration(duration);
            anserListBean.setFileType(fileType);
            anserListBean.setSendLocalPicPath(sendLocalPicPath);
            anserListBean.setComeType(comeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return anserListBean;
    }

    /**
     * Builds a text row. Unlike the media builders, the content is used as-is with no server
     * prefix.
     */
    private ExpertQuestionChatBean.EntityBean.AnserListBean PackageTxtMsg(ManYouDataBean.EntityBean bean) {
        ExpertQuestionChatBean.EntityBean.AnserListBean anserListBean = new ExpertQuestionChatBean.EntityBean.AnserListBean(1);
        if (ruserId.equals(bean.getFromUserId())) {
            anserListBean.setItemType(1);
        } else {
            anserListBean.setItemType(2);
        }
        String contentStr = bean.getContent();
        try {
            JSONObject jsonObject = new JSONObject(contentStr);
            String content = jsonObject.getString("content");
            JSONObject user = jsonObject.getJSONObject("user");
            String headPicPath = user.getString("portrait");
            anserListBean.setId(bean.getId());
            anserListBean.setContent(content);
            anserListBean.setCreatetime(Utils.timestamp(Long.parseLong(bean.getMsgTimestamp())));
            anserListBean.setPic_img(headPicPath);
            anserListBean.setUsername(user.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return anserListBean;
    }


    /**
     * Reads stored user data and intent extras, sets the record directory and creates the adapter.
     * When orderId is missing it returns early without an adapter, and onCreate checks for that.
     */
    private void init() {
        modularTitle.setText("\u804a\u5929\u8bb0\u5f55");
        //初始化数据
        LocalStore localStore = new LocalStore(this);
        SharedPreferences sharedPreferences = localStore.LocalShared();
        isHangJia = sharedPreferences.getBoolean("isHangJia", false);
        currentUserId = sharedPreferences.getString("userid", "0");
        // The stored peer id is what the Package methods compare against each message's fromUserId
        // to choose between the two row types.
        ruserId = sharedPreferences.getString("RuserId", "RuserId");
        ruserName = sharedPreferences.getString("RuserName", "RuserName");
        // The directory string ends in a slash, so file names can be appended by plain
        // concatenation throughout the class.
        saveRecordDir = String.format(Locale.getDefault(), "%s/Record/YSXM/", Environment.getExternalStorageDirectory().getAbsolutePath());
        //保存录音的路径
        downloadingMap = new HashMap();
        //保存当前正在下载文件名的集合,如果点击过快，防止重复下载
        Intent intent = getIntent();
        channelType = intent.getStringExtra("channelType");
        orderId = intent.getIntExtra("orderId", 0);
        targetName = intent.getStringExtra("targetName");
        // An absent extra yields the default 0. The activity then shows a toast and finishes after
        // 1500 ms, and the return skips adapter creation.
        if (orderId == 0) {
            ToastUtil.show(context, "\u6570\u636e\u9519\u8bef");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();

                }
            }, 1500);

            return;
        }
        // The adapter starts with no data. The first response fills it through setNewData.
        manYouChatAdapter = new ManYouChatAdapter(context, null);
        manYouChatAdapter.setTargetName(targetName);
        ManYouRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ManYouRv.setAdapter(manYouChatAdapter);

    }

    /**
     * Prefers the sender's local picture path when that file exists on this device, and otherwise
     * uses the server URL of imageUri. Any parse error is logged, and the fields keep their
     * initial values.
     */
    private ImgVideoBean makeImgVideoBean(ManYouDataBean.EntityBean entityBean) {

        String sendLocalPicPath = "";
        String base64 = "";
        String bigPicLength = "";
        String imageUri = "";

        try {
            String content = entityBean.getContent();
            JSONObject jsonContent = new JSONObject(content);

            imageUri = jsonContent.getString("imageUri");
            String extra = jsonContent.getString("extra");
            JSONObject jsonExtra = new JSONObject(extra);
            base64 = jsonExtra.getString("base64");
            bigPicLength = jsonExtra.getString("bigPicLength");
            sendLocalPicPath = jsonExtra.getString("sendLocalPicPath");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ablePath;
        if (!TextUtils.isEmpty(sendLocalPicPath)) {
            File file = new File(sendLocalPicPath);
            if (file.exists()) {
                ablePath = sendLocalPicPath;
            } else {
                ablePath = "http://203.0.113.10/" + imageUri;
            }
        } else {
            ablePath = "http://203.0.113.10/" + imageUri;
        }

        return new ImgVideoBean(entityBean.getId(), ablePath, base64, bigPicLength, sendLocalPicPath);
    }


    /**
     * Formats a byte count as a KB or MB string, and returns an empty string for zero or negative
     * sizes.
     */
    private String getFileLenghtStr(long fileSize) {
        String fileLength = "";
        if (fileSize > 0) {
            // The division is between longs, so it truncates before the float conversion. For 1536
            // bytes, sizeKB is 1.0, which gives "1.0KB". For 500 bytes it is 0, which gives "1KB".
            float sizeKB = fileSize / 1024;
            //判断千字节不小于1个字节
            if (sizeKB < 1) {
                return 1 + "KB";
            } else if (sizeKB < 1024) {
                sizeKB = Math.round(sizeKB * 100) / 100.0F;
                fileLength = sizeKB + "KB";
            }
            // The MB value overrides the KB text whenever it reaches 1. For 3145728 bytes, sizeKB
            // is 3072, so the KB branch is skipped, and sizeMB is 3, which gives "3.0MB".
            float sizeMB = fileSize / 1024 / 1024;
            if (sizeMB >= 1) {
                sizeMB = Math.round(sizeMB * 100) / 100.0F;
                fileLength = sizeMB + "MB";
            }

        }
        return fileLength;
    }

    /**
     * Turns milliseconds into a zero-padded mm:ss string. For example, 75000 ms is 75 seconds,
     * which gives "01:15". Minutes above 99 are printed in full.
     */
    private String getTimeToMinutesSeconds(long timelenght) {
        int totalSeconds = (int) (timelenght / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        String temp_seconds = String.valueOf(seconds);
        String temp_minutes = String.valueOf(minutes);
        if (seconds < 10) {
            temp_seconds = "0" + seconds;
        }
        if (minutes < 10) {
            temp_minutes = "0" + minutes;
        }

        return (temp_minutes + ":" + temp_seconds);
    }

    /**
     * The static browse list is emptied so images from this history do not carry over to the next
     * time the screen is opened. The views are then unbound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        manYouBrowseDataList.clear();
        bind.unbind();
    }

    /**
     * Bound by ButterKnife to the back container. Tapping it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            default:
                break;
        }
    }
}
