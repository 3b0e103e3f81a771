/*
 * Lets an expert compose a video column post: a title, a cover image, an introduction and a video,
 * which are typed or picked here and then published as JSON. Opening either picker sets
 * cover_content, so onActivityResult knows which pick came back. Each pick then fetches temporary
 * credentials, builds a CosXmlService, asks the server for an object key and uploads the file,
 * storing the access URL in profile_return_cover or profile_return_content. Publishing needs both
 * URLs plus both text fields. Leaving with input offers to save a draft in per-user
 * SharedPreferences, which onCreate reloads on the next visit.
 */
package com.selrevo.local.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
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
import com.selrevo.Entity.ColumnPublishVideoEntity;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.DataUtils_new;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.PhotoBitmapUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.EveryEnterpriseInterviewVideoActivity;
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
import java.util.HashMap;

import javax.crypto.Cipher;

import kotlin.text.Charsets;

import okhttp3.Call;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseExpertsColumnVideoActivity extends BaseActivity {
    @Override
    protected String getPageName() {
        return "专栏编辑页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_experts_column_video;
    }
    /*********************************************
     * 腾讯云
     **********/
    static String algorithm = "RSA";
    /**
     * Each initService_* call replaces this service, and the transfer step uses whichever one is
     * stored here when its object key arrives.
     */
    private CosXmlService cosXmlService;
    /**
     * tmpSecretId, tmpSecretKey, sessionToken, startTime and expiredTime are filled from a token
     * response and read by MySessionCredentialProvider only when the SDK asks for credentials, so
     * they must be set before the upload starts.
     */
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private Long startTime;
    private Long expiredTime;
    /*********************************************
     * 腾讯云
     **********/
    private EditText columnTitle;
    private EditText columnIntroduction;
    private ImageView iv_select_image;
    private ImageView iv_select_video;
    /**
     * Access URL of the cover, taken either from a finished upload or from a restored draft. A new
     * pick sets it to null, and only a successful upload fills it again; the submit check and the
     * 5-second timer both test it.
     */
    private String profile_return_cover;
    /**
     * Access URL of the video, handled the same way as profile_return_cover, but with the 8-second
     * timer.
     */
    private String profile_return_content;
    /**
     * Last object key returned by the key service; the cover and video flows both write it.
     */
    private String key;
    /**
     * Rotated and recompressed bitmap last shown in a preview by dealwithPhoto or dealwithVideo.
     */
    private Bitmap bitmaptemp;
    /**
     * Local path of the picked video, read by getQCloudToken_content once its credentials arrive.
     */
    private String path_content;
    /**
     * Local path of the picked cover, read by getQCloudToken_cover. pressBackLogic also uses it to
     * decide whether a cover was chosen in this session.
     */
    private String path_cover;
    private CheckPermissionManager manager;
    /**
     * Marks which picker was opened: "标题" for the cover and "内容" for the video. Both pickers use
     * request code 2008, so this value is the only way onActivityResult tells them apart.
     */
    private String cover_content;
    private ImageView iv_video_start;
    /**
     * One dialog, shared by both upload timers; it is shown when a pick starts and closed when the
     * timer fires.
     */
    private ProgressDialog progressDialog;
    private String title;
    /**
     * User id from LocalStore, or "0" when none is stored. It is part of the draft preference file
     * name and is parsed as an integer when publishing.
     */
    private String currentuserid;
    private TextView bus_name;
    private LinearLayout iv_back;
    private Button sendApply;


    /**
     * Restores the picker marker, wires the header, submit button, title limit and both pickers,
     * then reloads a saved draft if one exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bundle is present only when the system recreated the screen. Restoring the marker lets
        // a pending picker result still be routed to the cover or the video branch.
        if (savedInstanceState != null) {
            cover_content = savedInstanceState.getString("cover_content");
        }
        progressDialog = new ProgressDialog(this);
        manager = new CheckPermissionManager(this);
        LocalStore localStore = new LocalStore(this);
        currentuserid = localStore.LocalShared().getString("userid", "0");

        // The title passed in the intent is shown in the header, not in the editable title field.
        title = getIntent().getStringExtra("title");

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBackLogic();
            }
        });

        bus_name = findViewById(R.id.bus_name);
        bus_name.setText(title);
        sendApply = findViewById(R.id.sendApply);
        sendApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four values are required. The cover and video count only once their uploads
                // have stored a URL, so a tap before an upload finishes shows the toast instead of
                // publishing.
                if (TextUtils.isEmpty(columnTitle.getText().toString()) || TextUtils.isEmpty(profile_return_cover) || TextUtils.isEmpty(columnIntroduction.getText().toString()) || TextUtils.isEmpty(profile_return_content)) {
                    ToastUtil.show(ReleaseExpertsColumnVideoActivity.this, "请完善必填项");
                } else {
                    columnPublish();
                }


            }
        });
        columnTitle = findViewById(R.id.columnTitle);
        columnTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the title at 64 characters. When an edit leaves 65, the final character is
                // removed; for example, typing one character past 64 gives length 65, delete(64,
                // 65) drops it, and the cursor is set to 64.
                if (columnTitle.getText().toString().length() > 64) {

                    s.delete(columnTitle.getText().toString().length() - 1, columnTitle.getText().toString().length());
                    int tempSelection = columnTitle.getText().toString().length();
                    // setText moves the cursor, so the new length is captured first and the
                    // selection is restored afterwards.
                    columnTitle.setText(s);
                    columnTitle.setSelection(tempSelection);
                }
            }
        });

        iv_select_image = findViewById(R.id.iv_select_image);

        iv_select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker is set before the picker starts, so the result is handled as a cover.
                cover_content = "标题";
                // The picker opens only when manager.Check returns true for the read permission.
                if (manager.Check(ReleaseExpertsColumnVideoActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    // Opens a single-image picker without the camera; request code 2008 is shared
                    // with the video picker.
                    ImageSelector.builder()
                            .useCamera(false)
                            .onlyImage(true)
                            .isTagging(false)
                            .setMaxSelectCount(1)
                            .setViewImage(true)
                            .start(ReleaseExpertsColumnVideoActivity.this, 2008);
                }
            }
        });


        columnIntroduction = findViewById(R.id.columnIntroduction);


        iv_select_video = findViewById(R.id.iv_select_video);
        iv_select_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker is set before the picker starts, so the result is handled as the
                // video.
                cover_content = "内容";
                if (manager.Check(ReleaseExpertsColumnVideoActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    // onlyImage(false) lets the picker list videos as well as images; it uses the
                    // same request code 2008.
                    ImageSelector.builder()
                            .useCamera(false)
                            .onlyImage(false)
                            .isTagging(false)
                            .setMaxSelectCount(1)
                            .setViewImage(true)
                            .start(ReleaseExpertsColumnVideoActivity.this, 2008);
                }

            }
        });
        iv_video_start = findViewById(R.id.iv_video_start);

        // Drafts are kept in a preference file whose name joins "DraftBox", the user id and "视频".
        // The same string is stored as DraftBoxKey, so a matching key with isSave true means this
        // user has a saved draft.
        SharedPreferences sp = getSharedPreferences("DraftBox" + currentuserid + "视频", MODE_PRIVATE);
        String DraftBoxKey = sp.getString("DraftBoxKey", "");
        boolean isSave = sp.getBoolean("isSave", false);

        if (DraftBoxKey.equals("DraftBox" + currentuserid + "视频") && isSave) {
            String title = sp.getString("title", "0");//文章标题
            // The saved cover and video are uploaded URLs, not local paths. Restoring them
            // satisfies the submit check without a new upload.
            profile_return_cover = sp.getString("cover", "");//文章封面
            String content = sp.getString("content", "0");//简介
            profile_return_content = sp.getString("video", "");//视频

            columnTitle.setText(title);

            // An empty saved cover leaves the placeholder image in place.
            if (!TextUtils.isEmpty(profile_return_cover)) {
                Glide.with(context.getApplicationContext())
                        .asBitmap()
                        .load(profile_return_cover)
                        .into(iv_select_image);
            }

            columnIntroduction.setText(content);
            if (!TextUtils.isEmpty(profile_return_content)) {

                // The saved video is a remote URL, so its frame is fetched from the network on a
                // thread of its own; Glide receives the bitmap on the main thread, unless another
                // video has been picked meanwhile.
                final String video = profile_return_content;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap frame = getNetVideoBitmap(video);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (video.equals(profile_return_content)) {
                                    Glide.with(context.getApplicationContext())
                                            .asBitmap()
                                            .load(frame)
                                            .into(iv_select_video);
                                }
                            }
                        });
                    }
                }).start();
                // The play icon is shown as soon as a saved video URL exists, before its frame has
                // arrived.
                iv_video_start.setVisibility(View.VISIBLE);
            } else {
                iv_video_start.setVisibility(View.GONE);
            }
        }

    }

    /**
     * First step of the cover upload. It fetches temporary credentials, rebuilds the private key,
     * decrypts the secret id and key, and continues in initService_cover with path_cover.
     */
    private void getQCloudToken_cover() {
        OkHttpUtils.get()
                .url("https://app.portal.example//webapp/qcloud/token/temp")
                .build()
                .execute(new StringCallback() {
                    // Failures are only logged and no upload follows, so profile_return_cover
                    // stays null and the 5-second timer reports the failure.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            // The entity holds the bucket (a), region (b), encrypted id (c),
                            // encrypted key (d), session token (e), key material (f), and the
                            // start and expiry times (g, h).
                            JSONObject jsonObject_a = new JSONObject(response);
                            JSONObject jsonObject = jsonObject_a.getJSONObject("entity");

                            //私钥
                            String f = jsonObject.getString("f");
                            // The key string is rebuilt from f: it is Base64-decoded, its first 16
                            // characters are reversed, and the rest is appended unchanged. For
                            // decoded text "abcdefghijklmnopqrs" the result is
                            // "ponmlkjihgfedcbaqrs". Text shorter than 16 characters makes
                            // substring throw.
                            String decode = Base64Decoder.decodeStr(f, Charsets.UTF_8);
                            String f1 = StringUtils.reverse(decode.substring(0, 16));
                            String f2 = decode.substring(16);
                            String ZZ = f1 + f2;

                            //id
                            String encryptedId = jsonObject.getString("c");

                            //key
                            String key = jsonObject.getString("d");

                            //bucket
                            String bucket = jsonObject.getString("a");

                            //地区
                            String region = jsonObject.getString("b");

                            //开始时间
                            startTime = jsonObject.getLong("g");

                            //禁用时间
                            expiredTime = jsonObject.getLong("h");
                            //token
                            sessionToken = jsonObject.getString("e");

                            // Each value is RSA-decrypted and then reversed to give the
                            // credential. A failed decryption returns null, and
                            // StringUtils.reverse passes the null through.
                            tmpSecretId = StringUtils.reverse(decryptByPrivateKey(encryptedId, ZZ));

                            tmpSecretKey = StringUtils.reverse(decryptByPrivateKey(key, ZZ));

                            // Runs only after every credential field is set, because the provider
                            // reads them when the upload signs its requests.
                            initService_cover(path_cover, bucket, region);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    ;

                });
    }

    /**
     * Builds an HTTPS CosXmlService for the region from the token response, replacing any earlier
     * service, then requests the object key for the cover.
     */
    private void initService_cover(final String path, final String bucket, final String region) {

        QCloudCredentialProvider myCredentialProvider = new MySessionCredentialProvider();
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 https 请求, 默认 http 请求
                .builder();

        cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);
        getFileKey_cover(path, bucket);

    }

    /**
     * Gives the SDK the activity's current temporary credentials. The values are read at fetch
     * time, so whatever the latest token response stored is used. expiredTime and startTime are
     * unboxed here, so both must be set first.
     */
    public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            String tmpSecretId = ReleaseExpertsColumnVideoActivity.this.tmpSecretId;

            String tmpSecretKey = ReleaseExpertsColumnVideoActivity.this.tmpSecretKey;

            String sessionToken = ReleaseExpertsColumnVideoActivity.this.sessionToken;

            long expiredTime = ReleaseExpertsColumnVideoActivity.this.expiredTime;

            long startTime = ReleaseExpertsColumnVideoActivity.this.startTime;

            // 最后返回一个SessionQCloudCredentials对象
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey,
                    sessionToken, startTime, expiredTime);
        }
    }

    /**
     * Asks the server for an object key, sending the local path as file with fileType profile and
     * mediaType IMAGE. The returned key becomes the cover's path in the bucket.
     */
    private void getFileKey_cover(final String path, final String bucket) {
        OkHttpUtils.get()
                .url("https://app.portal.example/webapp/file/upload/key/generate")
                .addParams("fileType", "profile")
                .addParams("mediaType", "IMAGE")
                .addParams("file", path)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed key request ends the chain; the cover URL stays null.
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            JSONObject jsonObject_a = new JSONObject(response);
                            JSONObject jsonObject = jsonObject_a.getJSONObject("entity");

                            key = jsonObject.getString("key");

                            transferUploadFile_cover(path, bucket, key);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    ;

                });

    }

    /**
     * Starts a TransferManager upload of the local file under the given key, with a null upload
     * id. Progress is only logged. On success the access URL is stored as profile_return_cover,
     * which the submit check and the timer read.
     */
    private void transferUploadFile_cover(final String path, final String bucket, final String videoKey) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String cosPath = videoKey;
        String srcPath = new File(path).toString();
        String uploadId = null;

        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                Log.d("fdferf", complete + "--------" + target);
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The transfer API reports a COSXMLUploadTaskResult, and its accessUrl is the
                // uploaded file's URL.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                profile_return_cover = cOSXMLUploadTaskResult.accessUrl;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // The client error is checked first; when it is null, the service error is printed
                // instead.
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }


    /**
     * Same credential steps as getQCloudToken_cover, but it continues into the video chain with
     * path_content.
     */
    private void getQCloudToken_content() {
        OkHttpUtils.get()
                .url("https://app.portal.example//webapp/qcloud/token/temp")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            JSONObject jsonObject_a = new JSONObject(response);
                            JSONObject jsonObject = jsonObject_a.getJSONObject("entity");

                            //私钥
                            String f = jsonObject.getString("f");
                            // Same key rebuilding as the cover flow: reverse the first 16 decoded
                            // characters and keep the rest.
                            String decode = Base64Decoder.decodeStr(f, Charsets.UTF_8);
                            String f1 = StringUtils.reverse(decode.substring(0, 16));
                            String f2 = decode.substring(16);
                            String ZZ = f1 + f2;

                            //id
                            String encryptedId = jsonObject.getString("c");

                            //key
                            String key = jsonObject.getString("d");

                            //bucket
                            String bucket = jsonObject.getString("a");

                            //地区
                            String region = jsonObject.getString("b");

                            //开始时间
                            startTime = jsonObject.getLong("g");

                            //禁用时间
                            expiredTime = jsonObject.getLong("h");
                            //token
                            sessionToken = jsonObject.getString("e");


                            tmpSecretId = StringUtils.reverse(decryptByPrivateKey(encryptedId, ZZ));

                            tmpSecretKey = StringUtils.reverse(decryptByPrivateKey(key, ZZ));

                            // Uses path_content as read at the moment the response arrives, so a
                            // newer video pick made in the meantime would be the file uploaded.
                            initService_content(path_content, bucket, region);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    ;

                });
    }

    /**
     * Builds the HTTPS service for the video and replaces any service the cover flow stored, then
     * requests the video's object key.
     */
    private void initService_content(final String path, final String bucket, final String region) {

        QCloudCredentialProvider myCredentialProvider = new MySessionCredentialProvider();
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 https 请求, 默认 http 请求
                .builder();

        cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);
        getFileKey_content(path, bucket);

    }


    /**
     * Same key request as the cover, but with mediaType VIDEO.
     */
    private void getFileKey_content(final String path, final String bucket) {
        OkHttpUtils.get()
                .url("https://app.portal.example/webapp/file/upload/key/generate")
                .addParams("fileType", "profile")
                .addParams("mediaType", "VIDEO")
                .addParams("file", path)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            JSONObject jsonObject_a = new JSONObject(response);
                            JSONObject jsonObject = jsonObject_a.getJSONObject("entity");

                            key = jsonObject.getString("key");

                            transferUploadFile_content(path, bucket, key);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    ;

                });

    }

    /**
     * Uploads the local video under the given key. On success profile_return_content holds its
     * access URL; the progress callback does nothing.
     */
    private void transferUploadFile_content(final String path, final String bucket, final String videoKey) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        String cosPath = videoKey;
        String srcPath = new File(path).toString();
        String uploadId = null;

        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                profile_return_content = cOSXMLUploadTaskResult.accessUrl;
                Log.d("dfbebfrf", profile_return_content + "--------");
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Both error objects are logged before the non-null one is printed.
                Log.d("dfbebfrf", exception + "--------" + serviceException);
                if (exception != null) {
                    exception.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    /*********************************************
     * 腾讯云
     **********/
    public String decryptByPrivateKey(String encryptBase64Data, String prvKey) {
        // Decrypts Base64 ciphertext with a PKCS#8 RSA private key that is itself given as Base64,
        // using RSA/ECB/PKCS1Padding, and returns the UTF-8 text.
        try {
            byte[] encryptedData = DataUtils_new.base64Decode(encryptBase64Data);
            byte[] decoded = DataUtils_new.base64Decode(prvKey);
            // The algorithm field supplies "RSA" for the key factory; the PKCS8EncodedKeySpec
            // expects the decoded DER bytes.
            RSAPrivateKey prvKey_pub = (RSAPrivateKey) KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(decoded));

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, prvKey_pub);
            int inputLen = encryptedData.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 對數據分段解密
            while (inputLen - offSet > 0) {
                // RSA decrypts one block per call, so the ciphertext is cut into 128-byte pieces
                // (one block for a 1024-bit key), and the last piece takes what remains. For
                // example, 256 bytes gives two calls, at offsets 0 and 128.
                if (inputLen - offSet > 128) {
                    cache = cipher.doFinal(encryptedData, offSet, 128);
                } else {
                    cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
                }

                out.write(cache, 0, cache.length);
                i++;
                // The next offset is computed from the number of blocks done, which for full
                // blocks equals the running sum.
                offSet = i * 128;

            }

            byte[] decryptedData = out.toByteArray();
            out.close();
            // The decrypted blocks are joined before decoding, so a character split across two
            // blocks still decodes correctly.
            return new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Any exception, from bad Base64 to a wrong key or bad padding, is printed and ends here
        // with null.
        return null;

    }

    /**
     * Decodes the image at path, passes it with the degree from PhotoBitmapUtils.readPictureDegree
     * to rotaingImageView, recompresses it with mBitmapUtils and shows it as the cover preview.
     * Failures such as a null bitmap from an unreadable file are caught and printed.
     */
    private void dealwithPhoto(String path) {
        try {

            final Bitmap bitmap = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);


            int degree = PhotoBitmapUtils.readPictureDegree(path);
            bitmaptemp = PhotoBitmapUtils.rotaingImageView(degree, bitmap);
            bitmaptemp = mBitmapUtils.compressImage(bitmaptemp, 100);


            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(bitmaptemp)
                    .into(iv_select_image);


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Reads one frame of a remote video. It does network I/O, so onCreate calls it on a worker
     * thread. It returns null when setDataSource rejects the URL with IllegalArgumentException.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {

        Bitmap bitmap = null;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {

            //根据url获取网络视频的缩略图
            retriever.setDataSource(videoUrl, new HashMap());

            bitmap = retriever.getFrameAtTime();

        } catch (IllegalArgumentException e) {

            e.printStackTrace();

        } finally {

            try {
                // Release runs in finally, so the retriever is freed whether or not a frame was
                // read.
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }

        }

        return bitmap;

    }

    /**
     * Shows a frame of the local video at path as the video preview, after the same rotation and
     * recompression steps as dealwithPhoto. It runs on the calling thread; a null frame or a
     * retriever error is caught and printed.
     */
    private void dealwithVideo(String path) {
        try {

            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(path);
            final Bitmap bitmap = media.getFrameAtTime();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            int degree = PhotoBitmapUtils.readPictureDegree(path);
            bitmaptemp = PhotoBitmapUtils.rotaingImageView(degree, bitmap);
            bitmaptemp = mBitmapUtils.compressImage(bitmaptemp, 100);

            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(bitmaptemp)
                    .into(iv_select_video);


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

    /**
     * Handles request code 2008, routing by cover_content. Each branch clears the old URL, starts
     * its upload chain, shows the progress dialog and posts a check: 5 seconds for the cover, 8
     * for the video. The check closes the dialog and shows a toast only if no URL has arrived; an
     * upload that finishes later still sets the URL.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // A cancelled picker gives null data and is ignored; resultCode itself is not checked.
        if (requestCode == 2008 && data != null) {
            if (cover_content.equals("标题")) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                // The picker returns a list, and with one selection allowed the first entry is the
                // chosen file.
                path_cover = images.get(0);

                try {
                    // The preview uses loadBitmap, so large photos are downsampled to roughly
                    // screen size before Glide gets them.
                    Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(loadBitmap(path_cover))
                            .into(iv_select_image);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Cleared so the timeout and the submit check see only the URL from this new
                // upload.
                profile_return_cover = null;
                getQCloudToken_cover();

                Utils.showProgressDialog(progressDialog);
                Handler handler = new Handler();

                Runnable runn = new Runnable() {

                    @Override
                    public void run() {
                        Utils.exitProgressDialog(progressDialog);
                        if (TextUtils.isEmpty(profile_return_cover)) {
                            ToastUtil.show(ReleaseExpertsColumnVideoActivity.this, "加载失败");
                        }
                    }
                };

                handler.postDelayed(runn, 5000);
            } else if (cover_content.equals("内容")) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                // The same single-entry list is returned for the video pick.
                path_content = images.get(0);

                // The play icon is shown only when the picker returned a non-empty path.
                if (!TextUtils.isEmpty(path_content)) {
                    iv_video_start.setVisibility(View.VISIBLE);
                } else {
                    iv_video_start.setVisibility(View.GONE);
                }
                dealwithVideo(path_content);
                // Cleared for the same reason as the cover URL, so an old video URL cannot pass
                // the submit check.
                profile_return_content = null;
                getQCloudToken_content();

                Utils.showProgressDialog(progressDialog);
                Handler handler = new Handler();

                Runnable runn = new Runnable() {

                    @Override
                    public void run() {
                        Utils.exitProgressDialog(progressDialog);
                        if (TextUtils.isEmpty(profile_return_content)) {
                            ToastUtil.show(ReleaseExpertsColumnVideoActivity.this, "加载失败");
                        }
                    }
                };

                handler.postDelayed(runn, 8000);

            }
        }
        // The superclass still receives every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Two-pass decode. The first pass reads only the bounds; the second decodes with inSampleSize
     * equal to the longer side divided, as integers, by the matching screen side. For example, a
     * 4000×3000 photo on a 1080-wide screen gives 4000/1080 = 3, which the decoder rounds down to
     * 2, so the bitmap is 2000×1500.
     */
    public static Bitmap loadBitmap(String picturePath) throws FileNotFoundException {

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, opt);
        // 获取到这个图片的原始宽度和高度
        int picWidth = opt.outWidth;
        int picHeight = opt.outHeight;
        // System resources give the whole display's size, independent of this activity's window.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Images that fit the screen on their longer side keep a sample size of 1 and load at full
        // size.
        opt.inSampleSize = 1;
        // 计算出缩放比例
        if (picWidth > picHeight) {
            if (picWidth > screenWidth)
                opt.inSampleSize = picWidth / screenWidth;
        } else {
            if (picHeight > screenHeight)
                opt.inSampleSize = picHeight / screenHeight;
        }
        // 这次再真正地生成一个有像素的，经过缩放了的bitmap
        opt.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, opt);
        // A failed decode is reported as FileNotFoundException, which onActivityResult catches and
        // prints.
        if (bitmap == null) {
            throw new FileNotFoundException("Couldn't open " + picturePath);
        }
        return bitmap;
    }

    /**
     * Posts the column as JSON built from the user id, the type "VIDEO", the title, the cover URL,
     * the introduction and the video URL. On success it clears the draft flag, opens
     * EveryEnterpriseInterviewVideoActivity with the new post id and finishes. A rejected post
     * shows a toast; network errors are only logged.
     */
    private void columnPublish() {


        // Integer.valueOf throws NumberFormatException if the stored user id is not numeric.
        ColumnPublishVideoEntity columnPublishVideoEntity = new ColumnPublishVideoEntity(Integer.valueOf(currentuserid), "VIDEO", columnTitle.getText().toString(), profile_return_cover, columnIntroduction.getText().toString(), profile_return_content);
        Gson gson = new Gson();
        String data = gson.toJson(columnPublishVideoEntity);

        OkHttpUtils.postString()
                .url("https://app.portal.example/webapp/expert/article/edit")
                .content(data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                                ToastUtil.show(ReleaseExpertsColumnVideoActivity.this, "发布成功");

                                // Only DraftBoxKey and isSave are written, so the old draft values
                                // stay in the file, but onCreate ignores them while isSave is
                                // false.
                                SharedPreferences sp = getSharedPreferences("DraftBox" + currentuserid + "视频", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("DraftBoxKey", "DraftBox" + currentuserid + "视频");
                                editor.putBoolean("isSave", false);
                                editor.commit();

                                Intent intent = new Intent(ReleaseExpertsColumnVideoActivity.this, EveryEnterpriseInterviewVideoActivity.class);
                                // The id comes from the entity of the response; a missing entity
                                // or id lands in the JSONException catch.
                                intent.putExtra("postId", jsonObject1.getInt("id"));
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.show(ReleaseExpertsColumnVideoActivity.this, "发布失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * Finishes at once when nothing was entered; otherwise it asks whether to save the edit. The
     * cover counts as input through path_cover, which is set only by a pick in this session, and
     * the video through its uploaded URL.
     */
    private void pressBackLogic() {

        if (TextUtils.isEmpty(columnTitle.getText().toString()) && TextUtils.isEmpty(columnIntroduction.getText().toString()) && TextUtils.isEmpty(path_cover) && TextUtils.isEmpty(profile_return_content)) {
            finish();
        } else {
            new SaveEditDialog(this).builder()
                    .setCancelable(false)
                    .setMsg("是否保存该编辑？")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Discarding keeps the key but sets isSave to false, so the next visit
                            // starts empty.
                            SharedPreferences sp = getSharedPreferences("DraftBox" + currentuserid + "视频", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("DraftBoxKey", "DraftBox" + currentuserid + "视频");
                            editor.putBoolean("isSave", false);
                            editor.commit();
                            finish();
                        }
                    }).setPositiveButton("保存编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves both texts and the uploaded URLs, writing empty strings for an upload
                    // that has not finished. A local pick whose upload is still pending is
                    // therefore not kept.
                    SharedPreferences sp1 = getSharedPreferences("DraftBox" + currentuserid + "视频", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putString("DraftBoxKey", "DraftBox" + currentuserid + "视频");
                    editor.putBoolean("isSave", true);
                    editor.putString("title", columnTitle.getText().toString());
                    if (!TextUtils.isEmpty(profile_return_cover)) {
                        editor.putString("cover", profile_return_cover);
                    } else {
                        editor.putString("cover", "");
                    }
                    editor.putString("content", columnIntroduction.getText().toString());
                    if (!TextUtils.isEmpty(profile_return_content)) {
                        editor.putString("video", profile_return_content);
                    } else {
                        editor.putString("video", "");
                    }

                    // commit writes synchronously before finish, so the draft exists before the
                    // next screen can read it.
                    editor.commit();
                    finish();

                }
            }).show();
        }
    }

    /**
     * Back is handled on key up and consumed by returning true, so the draft prompt replaces the
     * default finish.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pressBackLogic();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }


}
