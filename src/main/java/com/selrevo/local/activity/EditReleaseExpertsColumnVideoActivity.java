/*
 * Lets a user edit an existing video column post, prefilling the form from the launching intent
 * with the current title, cover URL, introduction, video URL and post id. Picking a new cover or
 * video starts a chain of asynchronous calls: fetch temporary storage credentials, decrypt them,
 * build a COS client, ask the server for an object key, then upload. The upload's success callback
 * overwrites profile_return_cover or profile_return_content with the uploaded URL. The send button
 * posts all four values as JSON to the edit endpoint only when none is empty, so a pending or
 * failed upload blocks publishing. The credential fields are shared state, written by the token
 * callbacks and read by the credential provider during the upload.
 */
package com.selrevo.local.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.selrevo.Entity.ColumnPublishVideoEditEntity;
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

public class EditReleaseExpertsColumnVideoActivity extends BaseActivity {

    private EditText columnIntroduction;
    private EditText columnTitle;
    private Button sendApply;
    private LinearLayout iv_back;
    private TextView bus_name;

    /**
     * Remote URLs for the cover and the video. They are prefilled from the intent, cleared when a
     * new file is picked, and set to the uploaded object's access URL when an upload succeeds;
     * columnPublish sends these, not the local paths.
     */
    private String profile_return_cover;
    private String profile_return_content;

    /**
     * Rebuilt on each token response; the transfer methods read it, so they must run after
     * initService_cover or initService_content has set it.
     */
    private CosXmlService cosXmlService;
    /**
     * Object key from the latest key-generation response; cover and video uploads both write it.
     */
    private String key;

    /**
     * Temporary credential parts written by the token callbacks and read by
     * MySessionCredentialProvider when the SDK asks for credentials. The two Long values are
     * unboxed there, so they must be set before an upload starts.
     */
    private Long h_expiredTime;
    private Long g_startTime;
    private String e_sessionToken;
    private String c_tmpSecretId;
    private String d_tmpSecretKey;
    /**
     * Records which picker was opened last. The two select listeners set it and onActivityResult
     * reads it, since both pickers share request code 2008.
     */
    private String cover_content;
    private ImageView iv_select_image;
    private ImageView iv_select_video;
    //地址
    private String path_cover;
    /**
     * Local path of the picked video; path_cover above holds the picked cover image. Both are sent
     * to the key-generation endpoint and used as the upload source file.
     */
    private String path_content;
    private ProgressDialog progressDialog;
    private CheckPermissionManager manager;
    private String title;
    private String edit_title;
    private String edit_introduce;
    /**
     * Post id from the intent, 0 when absent; it is sent in the edit body and passed on as postId
     * after a successful edit.
     */
    private int edit_Id;
    private ImageView iv_video_start;

    @Override
    protected String getPageName() {
        return "专栏编辑页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_experts_column_video;
    }

    /**
     * User id read from local storage as a string.
     */
    private String currentuserid;

    /**
     * Restores the picker marker, reads the user id and the post's current values, and wires the
     * form controls. It then shows the existing cover, title, introduction and a first frame of
     * the existing video.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the marker lets onActivityResult route a picker result that arrives after the
        // activity was recreated.
        if (savedInstanceState != null) {
            cover_content = savedInstanceState.getString("cover_content");
        }
        progressDialog = new ProgressDialog(this);
        manager = new CheckPermissionManager(this);
        LocalStore localStore = new LocalStore(this);
        // Falls back to "0" when no id is stored; columnPublish parses this value with
        // Integer.valueOf.
        currentuserid = localStore.LocalShared().getString("userid", "0");
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        edit_title = intent.getStringExtra("edit_title");
        profile_return_cover = intent.getStringExtra("edit_cover");
        edit_introduce = intent.getStringExtra("edit_introduce");
        profile_return_content = intent.getStringExtra("edit_video");
        edit_Id = intent.getIntExtra("edit_Id", 0);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bus_name = (TextView) findViewById(R.id.bus_name);
        bus_name.setText(title);
        sendApply = (Button) findViewById(R.id.sendApply);
        sendApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four values must be non-empty. The URLs are nulled while an upload is
                // pending, so publishing is refused until the upload callback has stored a URL.
                if (!TextUtils.isEmpty(columnTitle.getText().toString()) && !TextUtils.isEmpty(profile_return_cover) && !TextUtils.isEmpty(columnIntroduction.getText().toString()) && !TextUtils.isEmpty(profile_return_content)) {
                    columnPublish();
                } else {
                    ToastUtil.show(EditReleaseExpertsColumnVideoActivity.this, "请完善必填项");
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
                // Caps the title at 64 characters by dropping the last character. Both the delete
                // and the setText change the text again, which re-enters this watcher, so a paste
                // that reaches 70 characters is trimmed one character per pass down to 64.
                // Trimming is from the end of the text, not at the cursor.
                if (columnTitle.getText().toString().length() > 64) {
                    s.delete(columnTitle.getText().toString().length() - 1, columnTitle.getText().toString().length());
                    // The length is read after the delete so the cursor can be put back at the new
                    // end, because setText resets the selection.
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
                // Marks the cover picker so that onActivityResult treats the result as the cover
                // image. The selector opens only if the permission check passes, and it is limited
                // to one image.
                cover_content = "标题";
                if (manager.Check(EditReleaseExpertsColumnVideoActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    ImageSelector.builder()
                            .useCamera(false)
                            .onlyImage(true)
                            .isTagging(false)
                            .setMaxSelectCount(1)
                            .setViewImage(true)//是否点击放大图片查看
                            .start(EditReleaseExpertsColumnVideoActivity.this, 2008); // 打开相册
                }
            }
        });
        columnIntroduction = (EditText) findViewById(R.id.columnIntroduction);
        iv_select_video = (ImageView) findViewById(R.id.iv_select_video);
        iv_select_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the video picker; onlyImage(false) lets the same selector list videos as
                // well as images.
                cover_content = "内容";
                if (manager.Check(EditReleaseExpertsColumnVideoActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    ImageSelector.builder()
                            .useCamera(false)
                            .onlyImage(false)
                            .isTagging(false)
                            .setMaxSelectCount(1)
                            .setViewImage(true)//是否点击放大图片查看
                            .start(EditReleaseExpertsColumnVideoActivity.this, 2008); // 打开相册
                }
            }
        });
        iv_video_start = (ImageView) findViewById(R.id.iv_video_start);
        columnTitle.setText(edit_title);
        // The cover loads straight from its remote URL, while the video preview needs a decoded
        // frame, fetched on a worker thread below.
        Glide.with(context.getApplicationContext()).asBitmap().load(profile_return_cover).into(iv_select_image);
        columnIntroduction.setText(edit_introduce);
        //网络视频的首帧在子线程获取，不卡主线程；其间已另选视频则不再显示
        final String video = profile_return_content;
        // The URL is captured in a final local so the UI-thread check can tell whether
        // profile_return_content has since been replaced or cleared by a new pick.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap frame = getNetVideoBitmap(video);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(video, profile_return_content)) {
                            Glide.with(context.getApplicationContext()).asBitmap().load(frame).into(iv_select_video);
                        }
                    }
                });
            }
        }).start();
        // The play overlay is shown whether or not a frame was obtained.
        iv_video_start.setVisibility(View.VISIBLE);
    }

    /**
     * Algorithm name passed to KeyFactory in decryptByPrivateKey.
     */
    static String algorithm = "RSA";

    /**
     * Last decoded, rotated and compressed preview from dealwithPhoto or dealwithVideo.
     */
    private Bitmap bitmaptemp;

    /**
     * Reads a frame from a video URL with MediaMetadataRetriever and returns null when
     * setDataSource rejects the source with IllegalArgumentException. The empty header map selects
     * the setDataSource overload meant for network URLs. It is called from a worker thread in
     * onCreate because reading a remote video blocks.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed whether or not a frame was read;
                // release declares IOException, hence the inner catch.
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * First step of the cover upload chain. It fetches temporary credentials, decrypts the secret
     * id and key into fields, then continues with initService_cover. A network error or JSON error
     * only logs, so the chain stops and profile_return_cover stays null.
     */
    private void getQCloudToken_cover() {
        OkHttpUtils.get().url("https://app.tradehub.example//webapp/qcloud/token/temp").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    String f = entity.getString("f");
                    // The private key arrives Base64-encoded in field f. decodeStr turns it into
                    // text, which is itself Base64 that decryptByPrivateKey decodes again.
                    String privateKey = Base64Decoder.decodeStr(f, Charsets.UTF_8);
                    //前16位反转后与其余部分拼接得到私钥
                    String privateKey1 = privateKey.substring(0, 16);
                    String privateKey2 = privateKey.substring(16);
                    // Example: a decoded text "abcdefghijklmnopXYZ" becomes "ponmlkjihgfedcbaXYZ".
                    String rever1 = (StringUtils.reverse(privateKey1)) + privateKey2;
                    //获取c_tmpSecretId字段
                    String c = entity.getString("c");
                    //获取d_tmpSecretKey字段
                    String d = entity.getString("d");
                    //获取a_bucket字段
                    String a = entity.getString("a");
                    //获取b_region字段
                    String b = entity.getString("b");
                    //获取g_startTime字段
                    g_startTime = entity.getLong("g");
                    //获取h_expiredTime字段
                    h_expiredTime = entity.getLong("h");
                    //获取e_sessionToken字段
                    e_sessionToken = entity.getString("e");

                    // Each secret is RSA-decrypted and then reversed as a whole string.
                    String decryptByPrivateKey1 = decryptByPrivateKey(c, rever1);
                    c_tmpSecretId = StringUtils.reverse(decryptByPrivateKey1);
                    String decryptByPrivateKey2 = decryptByPrivateKey(d, rever1);
                    d_tmpSecretKey = StringUtils.reverse(decryptByPrivateKey2);
                    // path_cover is read when the response arrives, so it reflects the most recent
                    // pick.
                    initService_cover(path_cover, a, b);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new HTTPS COS client for region b, replacing any earlier client, then requests an
     * object key for bucket a. The client's credential provider reads the fields set just before
     * this call.
     */
    private void initService_cover(String path, String a, String b) {
        //同步临时密钥
        QCloudCredentialProvider myCredentialProvider =
                new MySessionCredentialProvider();

        //存储桶所在地域简称
        String region = b;
        //创建 CosXmlServiceConfig 对象，根据需求修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();
        cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);
        getFileKey_cover(path, a);
    }

    /**
     * Asks the server for an object key for an IMAGE of fileType profile, passing the local path.
     * The key is stored in the shared key field and handed on to the upload; errors only log.
     */
    private void getFileKey_cover(String path, String a) {
        OkHttpUtils.get().url("https://app.tradehub.example/webapp/file/upload/key/generate").addParams("fileType", "profile").addParams("mediaType", "IMAGE")
                .addParams("file", path).build().execute(new StringCallback() {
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
                    transferUploadFile_cover(path, a, key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the local file to bucket a under the generated key with default transfer settings.
     * On success it stores the returned access URL in profile_return_cover, which unblocks
     * publishing; a failure only prints the exception.
     */
    private void transferUploadFile_cover(String path, String a, String key) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // 存储桶名称
        String bucket = a;
        String cosPath = key; //格式如 cosPath = "exampleobject.txt"

        String srcPath = new File(path).toString();
        // 若存在初始化分片上传的 UploadId，则赋值给 uploadId。
        String uploadId = null;
        // 上传文件
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);

        // Progress and state callbacks are empty; completion is observed only through the result
        // listener and the delayed check in onActivityResult.
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                profile_return_cover = cOSXMLUploadTaskResult.accessUrl;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // The SDK reports either a client-side or a service-side exception, and whichever
                // is non-null is printed.
                if (clientException != null) {
                    clientException.printStackTrace();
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
     * Same chain as getQCloudToken_cover, ending in initService_content and the video upload
     * instead of the cover upload.
     */
    private void getQCloudToken_content() {
        OkHttpUtils.get().url("https://app.tradehub.example//webapp/qcloud/token/temp").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    String f = entity.getString("f");
                    String privateKey = Base64Decoder.decodeStr(f, Charsets.UTF_8);
                    //前16位反转后与其余部分拼接得到私钥
                    String privateKey1 = privateKey.substring(0, 16);
                    String privateKey2 = privateKey.substring(16);
                    String rever1 = (StringUtils.reverse(privateKey1)) + privateKey2;
                    //获取c_tmpSecretId字段
                    String c = entity.getString("c");
                    //获取d_tmpSecretKey字段
                    String d = entity.getString("d");
                    //获取a_bucket字段
                    String a = entity.getString("a");
                    //获取b_region字段
                    String b = entity.getString("b");
                    //获取g_startTime字段
                    g_startTime = entity.getLong("g");
                    //获取h_expiredTime字段
                    h_expiredTime = entity.getLong("h");
                    //获取e_sessionToken字段
                    e_sessionToken = entity.getString("e");
                    String decryptByPrivateKey1 = decryptByPrivateKey(c, rever1);
                    c_tmpSecretId = StringUtils.reverse(decryptByPrivateKey1);
                    String decryptByPrivateKey2 = decryptByPrivateKey(d, rever1);
                    d_tmpSecretKey = StringUtils.reverse(decryptByPrivateKey2);
                    // Continues with path_content as it stands when the response arrives.
                    initService_content(path_content, a, b);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Same client setup as initService_cover, followed by a VIDEO key request.
     */
    private void initService_content(String path, String a, String b) {
        //同步临时密钥
        QCloudCredentialProvider myCredentialProvider =
                new MySessionCredentialProvider();

        //存储桶所在地域简称
        String region = b;
        //创建 CosXmlServiceConfig 对象，根据需求修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求
                .builder();
        cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);
        getFileKey_content(path, a);
    }

    /**
     * Same as getFileKey_cover except that it sends mediaType VIDEO and starts the video upload.
     */
    private void getFileKey_content(String path, String a) {
        OkHttpUtils.get().url("https://app.tradehub.example/webapp/file/upload/key/generate").addParams("fileType", "profile").addParams("mediaType", "VIDEO")
                .addParams("file", path).build().execute(new StringCallback() {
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
                    transferUploadFile_content(path, a, key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same upload as transferUploadFile_cover. On success it stores the URL in
     * profile_return_content, which the 8-second check and the send button both read.
     */
    private void transferUploadFile_content(String path, String a, String key) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // 存储桶名称
        String bucket = a;
        String cosPath = key; //格式如 cosPath = "exampleobject.txt"

        String srcPath = new File(path).toString();
        // 若存在初始化分片上传的 UploadId，则赋值给 uploadId。
        String uploadId = null;
        // 上传文件
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);

        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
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
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Logs both exception slots before printing whichever one is non-null.
                Log.d("dfbebfrf", String.valueOf(clientException) + "--------" + String.valueOf(serviceException));
                if (clientException != null) {
                    clientException.printStackTrace();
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
     * Decrypts Base64 ciphertext with a Base64 PKCS#8 RSA private key using PKCS#1 padding, then
     * decodes the plaintext as UTF-8. It returns null on any exception, such as a malformed key or
     * bad padding.
     */
    public String decryptByPrivateKey(String encryptBase64Data, String prvKey) {
        try {
            byte[] encryptedData = DataUtils_new.base64Decode(encryptBase64Data);
            byte[] prvKeyByte = DataUtils_new.base64Decode(prvKey);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(prvKeyByte));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // The ciphertext is split into 128-byte blocks, matching the block size of a 1024-bit
            // key, and each doFinal decrypts one block before the plaintexts are concatenated.
            // Example: 256 input bytes give calls at offsets 0 and 128, then offSet reaches 256
            // and the loop ends.
            int inputLen = encryptedData.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 分段解密，每段最多128字节
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > 128) {
                    cache = cipher.doFinal(encryptedData, offSet, 128);
                } else {
                    cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The offset is recomputed from the block count rather than from the chunk length,
                // so it always steps by 128.
                offSet = i * 128;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            return new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes an image file scaled down toward the screen size. A first pass with
     * inJustDecodeBounds reads only the dimensions. The longer side is then divided by the
     * matching screen side to pick inSampleSize, and the real decode runs. Example: a 4000×3000
     * picture on a 1080-wide screen gives 4000/1080 = 3. Throws FileNotFoundException when the
     * decode returns null.
     */
    public static Bitmap loadBitmap(String picturePath) throws FileNotFoundException {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, opt);

        int pictureWidth = opt.outWidth;
        int pictureHeight = opt.outHeight;
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        opt.inSampleSize = 1;
        // Landscape pictures are sized by width, portrait and square ones by height; a picture no
        // larger than the screen keeps inSampleSize 1.
        if (pictureWidth > pictureHeight) {
            if (pictureWidth > screenWidth)
                opt.inSampleSize = pictureWidth / screenWidth;
        } else {
            if (pictureHeight > screenHeight)
                opt.inSampleSize = pictureHeight / screenHeight;
        }

        // Must be reset, or the second decode would again fill in only the bounds and return no
        // bitmap.
        opt.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, opt);
        if (bitmap == null) {
            throw new FileNotFoundException("Couldn't open " + picturePath);
        }
        return bitmap;
    }

    /**
     * Decodes the picked photo, rotates it by the angle from PhotoBitmapUtils.readPictureDegree,
     * passes it through mBitmapUtils.compressImage and shows it as the cover preview. Any
     * exception, such as a null bitmap from an unreadable file, is only printed.
     */
    private void dealwithPhoto(String eImageUrl) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(eImageUrl);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            int degree = PhotoBitmapUtils.readPictureDegree(eImageUrl);
            bitmaptemp = PhotoBitmapUtils.rotaingImageView(degree, bitmap);
            bitmaptemp = mBitmapUtils.compressImage(bitmaptemp, 100);
            Glide.with(context.getApplicationContext()).asBitmap().load(bitmaptemp).into(iv_select_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first frame of a picked local video as the video preview, with the same rotation
     * and compression steps as dealwithPhoto. It runs on the calling thread, and on an error it
     * prints the exception and leaves the old preview in place.
     */
    private void dealwithVideo(String vkImageUrl) {
        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(vkImageUrl);
            Bitmap bitmap = media.getFrameAtTime();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            int degree = PhotoBitmapUtils.readPictureDegree(vkImageUrl);
            bitmaptemp = PhotoBitmapUtils.rotaingImageView(degree, bitmap);
            bitmaptemp = mBitmapUtils.compressImage(bitmaptemp, 100);
            Glide.with(context.getApplicationContext()).asBitmap().load(bitmaptemp).into(iv_select_video);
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
     * Routes picker results by cover_content. Each branch keeps the local path, shows a local
     * preview, clears the remote URL, starts the upload chain, and shows a progress dialog that a
     * delayed task closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers start with request code 2008, and a result without data is ignored.
        if (requestCode == 2008 && data != null) {
            if (cover_content.equals("标题")) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                path_cover = images.get(0);
                try {
                    Glide.with(context.getApplicationContext()).asBitmap()
                            .load(loadBitmap(path_cover))
                            .into(iv_select_image);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Clearing the URL before uploading makes the send button refuse to publish until
                // the new upload finishes, so the old cover cannot be sent while a new pick is
                // pending.
                profile_return_cover = null;
                getQCloudToken_cover();

                // The dialog is not tied to the upload: it closes after a fixed 5 seconds, and the
                // toast appears only if no URL has arrived by then. An upload that finishes later
                // still sets the URL.
                Utils.showProgressDialog(progressDialog);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.exitProgressDialog(progressDialog);
                        if (TextUtils.isEmpty(profile_return_cover)) {
                            ToastUtil.show(EditReleaseExpertsColumnVideoActivity.this, "加载失败");
                        }
                    }
                }, 5000);
            } else if (cover_content.equals("内容")) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                path_content = images.get(0);
                // The play overlay follows whether a path came back.
                if (!TextUtils.isEmpty(path_content)) {
                    iv_video_start.setVisibility(View.VISIBLE);
                } else {
                    iv_video_start.setVisibility(View.GONE);
                }
                dealwithVideo(path_content);
                profile_return_content = null;
                getQCloudToken_content();
                // Same timed dialog as the cover branch, with 8 seconds instead of 5.
                Utils.showProgressDialog(progressDialog);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.exitProgressDialog(progressDialog);
                        if (TextUtils.isEmpty(profile_return_content)) {
                            ToastUtil.show(EditReleaseExpertsColumnVideoActivity.this, "加载失败");
                        }
                    }
                }, 8000);
            }
        }
        // The superclass still receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Credential provider for the COS client. fetchNewCredentials copies the fields written by the
     * latest token response at the moment the SDK asks, not when the provider is built.
     */
    public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Unboxing the two Long fields requires a token response to have set them first.
            String secretId = c_tmpSecretId;
            String secretKey = d_tmpSecretKey;
            String token = e_sessionToken;
            long expiredTime = h_expiredTime;
            long startTime = g_startTime;
            // 返回临时密钥信息对象
            return new SessionQCloudCredentials(secretId, secretKey, token,
                    startTime, expiredTime);
        }
    }

    /**
     * Builds the edit body from the post id, the user id, type VIDEO, the form text and the two
     * remote URLs, then posts it as JSON. On success it opens the video post screen with the same
     * id and closes this one.
     */
    private void columnPublish() {
        ColumnPublishVideoEditEntity columnPublishVideoEditEntity = new ColumnPublishVideoEditEntity(edit_Id, Integer.valueOf(currentuserid), "VIDEO", columnTitle.getText().toString(), profile_return_cover, columnIntroduction.getText().toString(), profile_return_content);
        String da = new Gson().toJson(columnPublishVideoEditEntity);
        OkHttpUtils.postString().url("https://app.tradehub.example/webapp/expert/article/edit").content(da).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // Only the success flag is read; a false value shows a failure toast and keeps
                    // the form open for another attempt.
                    if (success) {
                        ToastUtil.show(EditReleaseExpertsColumnVideoActivity.this, "发布成功");
                        Intent intent = new Intent(EditReleaseExpertsColumnVideoActivity.this, EveryEnterpriseInterviewVideoActivity.class);
                        intent.putExtra("postId", edit_Id);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.show(EditReleaseExpertsColumnVideoActivity.this, "发布失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Releasing the back key closes the activity directly and consumes the event.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
