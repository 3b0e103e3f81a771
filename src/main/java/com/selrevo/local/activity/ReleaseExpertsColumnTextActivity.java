/*
 * Lets the user write a rich-text column post with a title, a cover image and body content,
 * uploads picked images to object storage, and submits the post to the server. Each image pick
 * sets a marker and opens a single-image picker. The result starts a chain of callbacks: fetch
 * temporary credentials, RSA-decrypt the secret id and key with a private key sent alongside them,
 * build a COS service, ask the server for an object key, then upload the file. A cover upload
 * keeps its online URL for publishing, while a content upload inserts its URL into the editor.
 * Drafts are kept per user in SharedPreferences: restored on create, saved or discarded on back,
 * and discarded after a successful publish.
 */
package com.selrevo.local.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.codec.Base64Decoder;

import com.bumptech.glide.Glide;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.SaveEditDialog;
import com.selrevo.Entity.ColumnPublishTextEntity;
import com.selrevo.R;
import com.selrevo.RichText.view.RichEditor;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.DataUtils_new;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.PhotoBitmapUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.EveryEnterpriseInterviewTextActivity;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;

import javax.crypto.Cipher;

import kotlin.text.Charsets;

import okhttp3.Call;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专栏图文编辑：标题，封面图，编辑内容
 * 图片上传后返回线上地址，再传给后台
 */
public class ReleaseExpertsColumnTextActivity extends BaseActivity {
    /**
     * Temporary credential fields. The token callbacks write them, and MySessionCredentialProvider
     * reads them when the SDK asks for credentials, so they must be set before an upload starts.
     * The two Long time fields are unboxed there, so a null would throw.
     */
    private Long h_expiredTime;
    private Long g_startTime;
    private String e_sessionToken;
    private String d_tmpSecretKey;
    private String c_tmpSecretId;
    /**
     * Object key from the last key-generation response; cover and content uploads both overwrite
     * this one field before passing it on.
     */
    private String key;
    /**
     * Rebuilt by initService_cover or initService_content for every upload, so the TransferManager
     * created afterwards always wraps the most recently built service.
     */
    private CosXmlService cosXmlService;
    /**
     * Read from local storage with default "0". It forms the draft preferences name and is parsed
     * with Integer.valueOf when publishing, so a non-numeric id throws there.
     */
    private String currentuserid;
    /**
     * Heading text passed in by the launching intent; it is shown in bus_name and is not the post
     * title.
     */
    private String title;
    private RichEditor mEditor;
    private EditText columnTitle;
    private LinearLayout iv_back;
    private ImageView iv_select_image;
    private TextView bus_name;
    private LinearLayout ll_Image;
    private Button sendApply;
    /**
     * Asked before each picker opens; the picker starts only when Check returns true.
     */
    private CheckPermissionManager manager;
    /**
     * Set only by dealwithPhoto; pressBackLogic counts a non-empty value as unsaved work.
     */
    private String cover;
    /**
     * Local file paths of the last picked cover and content images, read by the token callbacks
     * when they start the upload chain.
     */
    private String path_cover;
    private String path_content;
    private Bitmap bitmaptemp;
    /**
     * Online URLs from finished uploads. The cover URL is required to publish and is cleared on
     * each new cover pick, so the five-second check can tell whether this upload has finished.
     */
    private String profile_return_cover;
    private String profile_return_content;
    /**
     * Marker for which image is being picked: "标题" for the cover or "内容" for content. Both picks
     * use request code 2008, so onActivityResult can only tell them apart through this value.
     */
    private String cover_content;
    /**
     * One dialog shared by both upload paths; the five-second timer and the content upload
     * callback both dismiss it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected String getPageName(){
        // Page name handed to BaseActivity.
        return "专栏编辑页面";
    }

    @Override
    public int getLayoutId() {
        // Layout resource id handed to BaseActivity.
        return R.layout.activity_release_experts_column_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the picker marker survives recreation; paths, upload URLs and credentials start
        // empty again.
        if (savedInstanceState != null) {
            cover_content = savedInstanceState.getString("cover_content");
        }
        progressDialog = new ProgressDialog(this);
        manager = new CheckPermissionManager(this);
        LocalStore localStore = new LocalStore(this);
        // Falls back to "0" when no user id is stored, which then forms the draft file name
        // "DraftBox0图文".
        currentuserid = localStore.LocalShared().getString("userid", "0");
        title = getIntent().getStringExtra("title");
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressBackLogic();
            }
        });
        bus_name = (TextView) findViewById(R.id.bus_name);
        bus_name.setText(title);
        sendApply = (Button) findViewById(R.id.sendApply);
        sendApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing needs a non-empty title, a non-empty uploaded cover URL and non-empty
                // editor HTML. A cover that has been picked but not finished uploading still
                // counts as missing, so the toast is shown.
                if (!TextUtils.isEmpty(columnTitle.getText().toString()) && !TextUtils.isEmpty(profile_return_cover) && !TextUtils.isEmpty(mEditor.getHtml())) {
                    columnPublish();
                } else {
                    ToastUtil.show(ReleaseExpertsColumnTextActivity.this, "请完善必填项");
                }
            }
        });
        columnTitle = (EditText) findViewById(R.id.columnTitle);
        columnTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the title at 64 characters. Each pass deletes the last character, and the
                // edits made here re-enter this watcher, so text that goes over is cut back one
                // character per pass. For example, a paste reaching 66 characters runs two
                // deletions and stops at 64, with the cursor placed at the end.
                if (columnTitle.getText().toString().length() > 64) {
                    s.delete(columnTitle.getText().toString().length() - 1, columnTitle.getText().toString().length());
                    int tempSelection = columnTitle.getText().toString().length();
                    columnTitle.setText(s);
                    columnTitle.setSelection(tempSelection);
                }
            }
        });
        iv_select_image = (ImageView) findViewById(R.id.iv_select_image);
        iv_select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks this pick as the cover before the picker opens; onActivityResult reads the
                // marker to choose the cover branch.
                cover_content = "标题";
                // Without permission, nothing opens, but the marker stays set to the cover.
                if (manager.Check(ReleaseExpertsColumnTextActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    ImageSelector.builder()
                            .useCamera(false)
                            .onlyImage(true)
                            .isTagging(false)  /**是否显示标记**/
                            .setMaxSelectCount(1) // 图片的最大选择数量，小于等于0时，不限数量。
                            .setViewImage(true)
                            .start(ReleaseExpertsColumnTextActivity.this,2008); // 打开相册
                }
            }
        });
        mEditor = (RichEditor) findViewById(R.id.richEditText);
        ll_Image = (LinearLayout) findViewById(R.id.ll_Image);
        ll_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this pick as content, so its result is uploaded and inserted into the
                // editor rather than shown as the cover.
                cover_content = "内容";
                if (manager.Check(ReleaseExpertsColumnTextActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    ImageSelector.builder()
                            .useCamera(false)
                            .onlyImage(true)
                            .isTagging(false)  /**是否显示标记**/
                            .setMaxSelectCount(1) // 图片的最大选择数量，小于等于0时，不限数量。
                            .setViewImage(true)
                            .start(ReleaseExpertsColumnTextActivity.this,2008); // 打开相册
                }
            }
        });
        // Editor styling is applied before any draft HTML is loaded into it.
        initEditor();
        // Restores a draft only when the stored DraftBoxKey equals this user's file name and
        // isSave is true. A discarded draft keeps its old values, but isSave false stops them from
        // loading.
        SharedPreferences sp = getSharedPreferences("DraftBox" + currentuserid + "图文", Context.MODE_PRIVATE);
        String DraftBoxKey = sp.getString("DraftBoxKey", "");
        boolean isSave = sp.getBoolean("isSave", false);
        if (DraftBoxKey.equals("DraftBox" + currentuserid + "图文") && isSave) {
            // A missing title falls back to "0", not to an empty string.
            String title = sp.getString("title", "0");
            // The restored cover is the saved online URL, so a restored draft can be published
            // without picking the cover again.
            profile_return_cover = sp.getString("cover", "");
            String content = sp.getString("content", "");
            columnTitle.setText(title);
            if (!TextUtils.isEmpty(profile_return_cover)) {
                // Glide loads the saved online cover into the preview; an empty URL leaves the
                // placeholder as it is.
                Glide.with(context.getApplicationContext()).asBitmap().load(profile_return_cover).into(iv_select_image);
            }
            mEditor.setHtml(content);
        }
    }

    private void initEditor() {
        // Editor font size, colors and placeholder are set once here for the whole editing
        // session.
        mEditor.setEditorFontSize(13);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setEditorBackgroundColor(Color.WHITE);
        mEditor.setPlaceholder("输入需要发布的内容......");
        // The listener only logs the HTML; the editor content is read with getHtml when publishing
        // or saving.
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                Log.d("mEditor", "html文本：" + text);
            }
        });
    }

    /**
     * 获取临时秘钥
     **/
    private void getQCloudToken_cover() {
        // Starts the cover upload chain. On a network error the chain only logs and stops, and the
        // five-second timer then reports the failure.
        OkHttpUtils.get().url("https://app.mall.example//webapp/qcloud/token/temp")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    // Field f is Base64-decoded to text. Its first 16 characters are reversed and
                    // the rest is kept, and the result is used as the Base64 PKCS#8 private key
                    // for decryptByPrivateKey.
                    String f = entity.getString("f");
                    byte[] bytes = Base64Decoder.decode(f);
                    String result = new String(bytes, Charsets.UTF_8);
                    /**
                     * 还原私钥：前16位反转
                     */
                    String reverse = StringUtils.reverse(result.substring(0, 16)) + result.substring(16);
                    /**
                     * 获取到的值解密
                     */
                    String c_tmpSecretId_result = entity.getString("c");  //(键c:临时密钥 SecretId)
                    String d_tmpSecretKey_result = entity.getString("d");  //(键d:临时密钥 SecretKey)
                    String a_bucket = entity.getString("a");  //(键a:存储桶名称)
                    String b_region = entity.getString("b");  //(键b:所属区域)
                    Long g_startTime = entity.getLong("g");   //(键g:临时密钥起始时间)
                    Long h_expiredTime = entity.getLong("h");  //(键h:临时密钥过期时间)
                    String e_sessionToken = entity.getString("e"); //(键e:临时密钥用于与对象存储后台交互时所需的 Token)
                    // The times and session token go into fields before initService_cover runs, so
                    // the credential provider can read them when asked.
                    ReleaseExpertsColumnTextActivity.this.g_startTime = g_startTime;
                    ReleaseExpertsColumnTextActivity.this.h_expiredTime = h_expiredTime;
                    ReleaseExpertsColumnTextActivity.this.e_sessionToken = e_sessionToken;
                    // The decrypted text is reversed to get the usable value. If decryption fails
                    // it returns null, and StringUtils.reverse keeps that null.
                    c_tmpSecretId = StringUtils.reverse(decryptByPrivateKey(c_tmpSecretId_result, reverse));
                    d_tmpSecretKey = StringUtils.reverse(decryptByPrivateKey(d_tmpSecretKey_result, reverse));
                    /**腾讯云上传**/
                    initService_cover(path_cover,a_bucket,b_region);
                } catch (JSONException e) {
                    // Any missing key or malformed JSON ends the chain here, so no upload starts
                    // for this pick.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Same credential handling as the cover path, but it ends in initService_content with
     * path_content, so the result goes into the editor.
     */
    private void getQCloudToken_content() {
        OkHttpUtils.get().url("https://app.mall.example//webapp/qcloud/token/temp")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only logs; the dialog is closed later by the five-second timer.
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    String f = entity.getString("f");
                    byte[] bytes = Base64Decoder.decode(f);
                    String result = new String(bytes, Charsets.UTF_8);
                    /**
                     * 还原私钥：前16位反转
                     */
                    String reverse = StringUtils.reverse(result.substring(0, 16)) + result.substring(16);
                    /**
                     * 获取到的值解密
                     */
                    String c_tmpSecretId_result = entity.getString("c");  //(键c:临时密钥 SecretId)
                    String d_tmpSecretKey_result = entity.getString("d");  //(键d:临时密钥 SecretKey)
                    String a_bucket = entity.getString("a");  //(键a:存储桶名称)
                    String b_region = entity.getString("b");  //(键b:所属区域)
                    Long g_startTime = entity.getLong("g");   //(键g:临时密钥起始时间)
                    Long h_expiredTime = entity.getLong("h");  //(键h:临时密钥过期时间)
                    String e_sessionToken = entity.getString("e"); //(键e:临时密钥用于与对象存储后台交互时所需的 Token)
                    ReleaseExpertsColumnTextActivity.this.g_startTime = g_startTime;
                    ReleaseExpertsColumnTextActivity.this.h_expiredTime = h_expiredTime;
                    ReleaseExpertsColumnTextActivity.this.e_sessionToken = e_sessionToken;
                    c_tmpSecretId = StringUtils.reverse(decryptByPrivateKey(c_tmpSecretId_result, reverse));
                    d_tmpSecretKey = StringUtils.reverse(decryptByPrivateKey(d_tmpSecretKey_result, reverse));
                    /**腾讯云上传**/
                    initService_content(path_content,a_bucket,b_region);
                } catch (JSONException e) {
                    // A parse failure stops the content chain, so no image is inserted.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the credential fields each time fetchNewCredentials runs, not when the provider is
     * built, so it returns whatever the latest token response stored.
     */
    public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            String tmpSecretId = c_tmpSecretId;
            String tmpSecretKey = d_tmpSecretKey;
            String sessionToken = e_sessionToken;
            long expiredTime = h_expiredTime;
            long startTime = g_startTime;
            // Wraps the decrypted id and key, session token, and start and expiry times as session
            // credentials for the COS SDK.
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
        }
    }

    /**
     * 腾讯云上传图片
     **/
    private void initService_cover(final String path,final String a_bucket,final String b_region) {
        // A fresh provider and a HTTPS service for the region returned with the token. The result
        // is stored in cosXmlService for transferUploadFile_cover to use.
        QCloudCredentialProvider myCredentialProvider = new MySessionCredentialProvider();
        String region = b_region;
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder().setRegion(region).isHttps(true).builder();
        cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);
        /**获取上传文件的key**/
        getFileKey_cover(path,a_bucket);
    }

    /**
     * Content counterpart of initService_cover; it also replaces the shared cosXmlService.
     */
    private void initService_content(final String path,final String a_bucket,final String b_region) {
        QCloudCredentialProvider myCredentialProvider = new MySessionCredentialProvider();
        String region = b_region;
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder().setRegion(region).isHttps(true).builder();
        cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);
        /**获取上传文件的key**/
        getFileKey_content(path,a_bucket);
    }

    /**
     * 获取key
     **/
    private void getFileKey_cover(final String path,final String a_bucket) {
        // Sends the local path as the file parameter with fixed profile and IMAGE types; the
        // server answers with entity.key, the object path for the upload.
        OkHttpUtils.get().url("https://app.mall.example/webapp/file/upload/key/generate")
                .addParams("fileType", "profile")
                .addParams("mediaType", "IMAGE")
                .addParams("file", path)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    // Stored in the shared field and also passed on directly, so this upload uses
                    // the key from its own response.
                    key = entity.getString("key");
                    transferUploadFile_cover(path,a_bucket,key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Content counterpart of getFileKey_cover with the same request parameters.
     */
    private void getFileKey_content(final String path,final String a_bucket) {
        OkHttpUtils.get().url("https://app.mall.example/webapp/file/upload/key/generate")
                .addParams("fileType", "profile")
                .addParams("mediaType", "IMAGE")
                .addParams("file", path)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    key = entity.getString("key");
                    transferUploadFile_content(path,a_bucket,key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the picked cover file to the bucket under the generated key, as a fresh upload with
     * default transfer settings.
     */
    private void transferUploadFile_cover(String path,String a_bucket,String key) {
        //上传，TransferConfig 可以不传，内部会有默认的配置
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        //上传文件
        String bucket = a_bucket;
        String cosPath = key;
        String srcPath = new File(path).toString();
        String uploadId = null; //若存在初始化分片上传的 UploadId，则赋值对应的 uploadId 值用于续传，否则，赋值 null
        // The upload starts as soon as the task is created; listeners are attached right after.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {

            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The SDK result carries accessUrl, the online address that columnPublish sends as
                // the cover.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                /**线上图片地址**/
                profile_return_cover = cOSXMLUploadTaskResult.accessUrl;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // Logs whichever exception is non-null. The cover URL stays null, so the
                // five-second timer shows the failure toast.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        //设置任务状态回调, 可以查看任务过程
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }
    /**
     * Content counterpart of transferUploadFile_cover; on success the URL is put into the editor
     * instead of a field used by publishing.
     */
    private void transferUploadFile_content(String path,String a_bucket,String key) {
        //上传，TransferConfig 可以不传，内部会有默认的配置
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        //初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        //上传文件
        String bucket = a_bucket;
        String cosPath = key;
        String srcPath = new File(path).toString();
        String uploadId = null; //若存在初始化分片上传的 UploadId，则赋值对应的 uploadId 值用于续传，否则，赋值 null
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // Logs bytes sent against total size; nothing in the UI shows progress.
                Log.d("gyutgyg",progress+"---------"+max);
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                /**线上图片地址**/
                profile_return_content = cOSXMLUploadTaskResult.accessUrl;
                // Copied into a final local so the Runnable inserts this upload's URL even if the
                // field changes first.
                final String url = profile_return_content;
                /**上传完成即插入编辑器，无论用了多久**/
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismisses the dialog and inserts the image on the UI thread, since both
                        // calls touch views.
                        Utils.exitProgressDialog(progressDialog);
                        mEditor.insertImage(url, "");
                    }
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // On failure nothing is inserted, and the dialog was already closed by the
                // five-second timer.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        //设置任务状态回调, 可以查看任务过程
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }

    /**
     * 数据解密
     **/
    static String algorithm = "RSA";

    /**
     * Ciphertext is decrypted in chunks of up to this many bytes, each chunk on its own.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    /**
     * Decodes the Base64 ciphertext and the Base64 PKCS#8 key, decrypts with RSA/ECB/PKCS1Padding
     * chunk by chunk, and returns the joined bytes as UTF-8 text. Any exception is printed and
     * null is returned.
     */
    public String decryptByPrivateKey(String encryptBase64Data, String prvKey) {
        try {
            /**密文字节**/
            byte[] data = DataUtils_new.base64Decode(encryptBase64Data);
            //Base64转码
            byte[] encodedKey = DataUtils_new.base64Decode(prvKey);
            // The key bytes must be a PKCS#8 RSA private key, or generatePrivate throws and the
            // method returns null.
            RSAPrivateKey privateKey = (RSAPrivateKey) KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
            Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cp.init(Cipher.DECRYPT_MODE, privateKey);
            int inputLen = data.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cp.doFinal(data, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cp.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The offset comes from the chunk count, so every chunk starts at a multiple of
                // 128.
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            // Plaintext from all chunks is joined before decoding, so a character split across
            // chunks still decodes correctly.
            return new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Marks a cover as chosen, decodes the file, rotates it by the degree PhotoBitmapUtils reads
     * from the path, compresses it with mBitmapUtils and shows it in the cover preview. Any
     * exception, such as a file that cannot be decoded, is only printed.
     */
    private void dealwithPhoto(String path) {
        try {
            cover = "封面图";
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // 看看是否需要旋转图片
            int degree = PhotoBitmapUtils.readPictureDegree(path);
            //orientation!=0时需要将图片旋转；
            bitmaptemp = PhotoBitmapUtils.rotaingImageView(degree, bitmap);
            //采用压缩转档方法
            bitmaptemp = mBitmapUtils.compressImage(bitmaptemp, 100);
            Glide
                    .with(context.getApplicationContext())
                    .asBitmap()
                    .load(bitmaptemp)
                    .into(iv_select_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A picker's result can come to a screen the system made again; cover_content tells which one was open.
        outState.putString("cover_content", cover_content);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and a non-null data are checked; the marker then picks the cover
        // or content branch.
        if (requestCode == 2008 && data != null) {
            if (cover_content.equals("标题")) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                // The picker is limited to one image, so the first entry is the chosen file.
                path_cover = images.get(0);
                try {
                    // The preview comes from a downsampled local decode. A decode failure only
                    // prints, and the upload still starts.
                    Glide
                            .with(context.getApplicationContext())
                            .asBitmap()
                            .load(loadBitmap(path_cover))
                            .into(iv_select_image);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Cleared before the new upload, so the timer below only finds a URL if this
                // upload finished.
                profile_return_cover = null;
                getQCloudToken_cover();
                Utils.showProgressDialog(progressDialog);
                // 延迟五秒
                Handler handler = new Handler();
                // After 5000 ms the dialog closes, and a toast appears if no cover URL has
                // arrived. The upload is not cancelled and can still set the URL afterwards.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.exitProgressDialog(progressDialog);
                        if (TextUtils.isEmpty(profile_return_cover)) {
                            ToastUtil.show(ReleaseExpertsColumnTextActivity.this, "加载失败");
                        }
                    }
                }, 5000L);
            } else if (cover_content.equals("内容")) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                // The content branch shows no local preview; the image appears only when its
                // upload inserts it into the editor.
                path_content = images.get(0);
                profile_return_content = null;
                getQCloudToken_content();
                Utils.showProgressDialog(progressDialog);
                // 延迟五秒
                Handler handler = new Handler();
                // Same five-second check for the content URL; a late upload still inserts the
                // image after the toast.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.exitProgressDialog(progressDialog);
                        Log.d("hfreuiogfr", profile_return_content + "------");
                        if (TextUtils.isEmpty(profile_return_content)) {
                            ToastUtil.show(ReleaseExpertsColumnTextActivity.this, "加载失败");
                        }
                    }
                }, 5000L);
            }
        }
        // The superclass gets every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 按采样率加载本地图片
     **/
    public static Bitmap loadBitmap(String picturePath) throws FileNotFoundException {
        // The first decode reads only the image size, without allocating pixels.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, opt);

        int picWidth = opt.outWidth;
        int picHeight = opt.outHeight;

        // Uses the system display metrics in pixels, not the window size.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        opt.inSampleSize = 1;
        // The longer side of the image is compared with the matching screen side, using integer
        // division. For example, a 4000x3000 image on a screen 1080 pixels wide gives 4000 / 1080
        // = 3. An image under twice the screen size keeps 1, and the decoder may round the value
        // down to a power of two.
        if (picWidth > picHeight) {
            if (picWidth > screenWidth)
                opt.inSampleSize = picWidth / screenWidth;
        } else {
            if (picHeight > screenHeight)
                opt.inSampleSize = picHeight / screenHeight;
        }

        opt.inJustDecodeBounds = false;
        // A null from the real decode is turned into FileNotFoundException, which the caller
        // catches.
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, opt);
        if (bitmap == null) {
            throw new FileNotFoundException("Couldn't open " + picturePath);
        }
        return bitmap;
    }

    /**
     * 发布：标题，封面图线上地址，编辑内容
     **/
    private void columnPublish() {
        // Builds the request body from the numeric user id, the fixed type "RICH_TEXT", the title,
        // the uploaded cover URL and the editor HTML.
        ColumnPublishTextEntity columnPublishTextEntity = new ColumnPublishTextEntity(Integer.valueOf(currentuserid), "RICH_TEXT",
                columnTitle.getText().toString(), profile_return_cover, mEditor.getHtml());
        Gson gson = new Gson();
        String data = gson.toJson(columnPublishTextEntity);
        // Posts the Gson JSON as a string body. A network error only logs, and the screen stays
        // open.
        OkHttpUtils.postString().url("https://app.mall.example/webapp/expert/article/edit")
                .content(data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // On success the toast shows, the draft is marked unsaved, the article page
                    // opens with the returned id, and this screen finishes.
                    if (success) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                        ToastUtil.show(ReleaseExpertsColumnTextActivity.this, "发布成功");
                        /**发布成功后清除草稿**/
                        SharedPreferences sp = getSharedPreferences("DraftBox" + currentuserid + "图文",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // Only isSave is reset; the old title, cover and content stay in the file
                        // but are no longer restored.
                        editor.putString("DraftBoxKey", "DraftBox" + currentuserid + "图文");
                        editor.putBoolean("isSave", false);
                        editor.commit();
                        Intent intent = new Intent(ReleaseExpertsColumnTextActivity.this, EveryEnterpriseInterviewTextActivity.class);
                        // The id is read after the draft is cleared; if it is missing, a
                        // JSONException stops the navigation and the screen stays open.
                        intent.putExtra("postId", jsonObject1.getInt("id"));
                        startActivity(intent);
                        finish();
                    } else {
                        // A response with success false keeps the screen and its content for
                        // another try.
                        ToastUtil.show(ReleaseExpertsColumnTextActivity.this, "发布失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs for both the header back button and the hardware back key.
     */
    private void pressBackLogic() {
        // Closes at once only when the title, editor HTML and cover marker are all empty;
        // otherwise a dialog asks whether to keep the draft.
        if (TextUtils.isEmpty(columnTitle.getText().toString()) && TextUtils.isEmpty(mEditor.getHtml()) && TextUtils.isEmpty(cover)) {
            finish();
        } else {
            /**返回有做储存的操作，保存在本地**/
            new SaveEditDialog(this)
                    .builder()
                    .setCancelable(false)
                    .setMsg("是否保存该编辑？")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining marks the draft unsaved, so the next visit starts empty,
                            // and then closes the screen.
                            SharedPreferences sp = getSharedPreferences("DraftBox" + currentuserid + "图文",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("DraftBoxKey", "DraftBox" + currentuserid + "图文");
                            editor.putBoolean("isSave", false);
                            editor.commit();
                            finish();
                        }
                    }).setPositiveButton("保存编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving writes the title, the uploaded cover URL or an empty string, and the
                    // editor HTML, with commit writing synchronously before finish.
                    SharedPreferences sp = getSharedPreferences("DraftBox" + currentuserid + "图文",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("DraftBoxKey", "DraftBox" + currentuserid + "图文");
                    editor.putBoolean("isSave", true);
                    editor.putString("title", columnTitle.getText().toString());
                    // Only an uploaded URL is kept; a picked cover that never finished uploading
                    // is saved as empty.
                    if (!TextUtils.isEmpty(profile_return_cover)) {
                        editor.putString("cover", profile_return_cover);  /**上传是否成功**/
                    }else {
                        editor.putString("cover", "");
                    }
                    editor.putString("content", mEditor.getHtml());
                    editor.commit();
                    finish();
                }
            }).show();
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key-up and returns true, so the default back handling does
        // not also close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pressBackLogic();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
