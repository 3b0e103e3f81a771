/*
 * Collects the company name, manager name, phone, email, manager photo and company logo for an
 * enterprise card, then saves it to the server. Picking an image starts a chain of asynchronous
 * steps: the picker result is shown locally, temporary cloud-storage credentials are fetched and
 * decrypted, a cloud client is built, an object key is requested, and the file is uploaded. The
 * resulting access URL lands in profile_return_image or profile_return_logo. The shared isImage
 * flag decides which of the two images a picker result belongs to. The submit button refuses to
 * save until both URLs are set, either by finished uploads or by loading an existing card.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.codec.Base64Decoder;

import com.bumptech.glide.Glide;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.Entity.EnterpriseCardFirstEntity;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.DataUtils_new;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.PhotoBitmapUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.local.activity.PreviewShopInfoDetailsActivity;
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
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import kotlin.text.Charsets;

import okhttp3.Call;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs in two modes chosen by the isDemonstrate extra: the wizard mode shows a cancel action and
 * moves on to the second card page after saving, while the other mode saves and closes.
 */
public class EnterpriseCardFirstActivity extends BaseActivity {

    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.ll_back)
    LinearLayout ivBack;
    @BindView(R.id.all_column1)
    TextView all_column1;
    @BindView(R.id.iv_select_image)
    ImageView iv_select_image;
    @BindView(R.id.iv_select_logo)
    ImageView iv_select_logo;
    @BindView(R.id.ed_enterprise_name)
    EditText ed_enterprise_name;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_email)
    EditText ed_email;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_preview)
    TextView tv_preview;


    /**
     * Checks and requests the picture-read permission before either image picker opens.
     */
    private CheckPermissionManager manager;
    /**
     * Rebuilt by initService on every upload with the freshest credentials, then used by
     * transferUploadFile for that upload.
     */
    private CosXmlService cosXmlService;
    /**
     * Preferences file named "shopStatus"; company() wipes it and writes the loaded store status
     * into it.
     */
    SharedPreferences sharedPreferences1;
    SharedPreferences.Editor editor;

    /**
     * Last picked image after rotation and compression, kept only for showing in the chosen
     * ImageView.
     */
    private Bitmap bitmaptemp;
    /**
     * Local file paths of the last picked photo and logo; the upload success callback compares the
     * uploaded path against these to decide which URL field to fill.
     */
    private String path_image;
    private String path_logo;
    /**
     * Set by the clicked picker before it opens, then read in onActivityResult, dealwithPhoto and
     * getQCloudToken to route the result to photo or logo.
     */
    private boolean isImage = true;


    /**
     * User id from local storage, defaulting to "0", sent as a query parameter when loading and
     * parsed with Integer.valueOf when saving.
     */
    private String currentuserid;
    /**
     * Object key of the most recent upload, assigned in getFileKey before that upload starts.
     */
    private String key;

    /**
     * Temporary credentials written by getQCloudToken and read lazily by
     * MySessionCredentialProvider when the storage SDK asks for them.
     */
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private Long startTime;
    private Long expiredTime;
    /**
     * Remote URLs of the uploaded or loaded logo and photo; tv_next blocks saving while either is
     * empty.
     */
    private String profile_return_logo;
    private String profile_return_image;
    /**
     * Zero means a new card; a nonzero id from the intent loads the existing card and is sent back
     * on save.
     */
    private int enterpriseId = 0;
    /**
     * Id of the first person in a loaded card, zero for a new card, passed in the Master part of
     * the save request.
     */
    private int masterId = 0;

    /**
     * Defaults to true when the intent carries no "isDemonstrate" extra.
     */
    private boolean isDemonstrate = true;

    @Override
    protected String getPageName() {
        return "企业名片制作第一页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_card_first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound views are null until this runs, so it must precede every use of them below.
        ButterKnife.bind(this);
        sharedPreferences1 = getSharedPreferences("shopStatus", Context.MODE_PRIVATE);
        editor = sharedPreferences1.edit();
        manager = new CheckPermissionManager(this);
        LocalStore localStore = new LocalStore(EnterpriseCardFirstActivity.this);
        // Falls back to "0" when no user id is stored.
        currentuserid = localStore.LocalShared().getString("userid", "0");
        Intent intent = getIntent();
        enterpriseId = intent.getIntExtra("enterpriseId", 0);
        isDemonstrate = intent.getBooleanExtra("isDemonstrate", true);
        // Wizard mode shows the cancel action and labels the button "next step"; otherwise the
        // cancel action is hidden and the button reads "submit".
        if (isDemonstrate) {
            all_column1.setVisibility(View.VISIBLE);
            tv_next.setText("下一步");
        } else {
            all_column1.setVisibility(View.GONE);
            tv_next.setText("提交");
        }

        //设置最大字符限制
        ed_enterprise_name.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 30)});

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        modularTitle.setText("企业名片");
        all_column1.setText("取消");
        all_column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel action asks for confirmation; only the positive button closes the
                // screen, and the negative one does nothing beyond what the dialog itself does.
                CommonlyDialog commonlyDialog = new CommonlyDialog(context)
                        .builder()
                        .setCancelable(true)
                        .setTitle("温馨提示")
                        .setMsg("确定要退出编辑吗？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                commonlyDialog.show();
            }
        });

        // Phone input is capped at 15 by MaxTextLengthFilter, and the key listener admits only
        // digits, '-', '+' and space.
        ed_phone.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 15)});
        ed_phone.setKeyListener(DigitsKeyListener.getInstance("1234567890-+ "));


        iv_select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isImage = true;
                // Both pickers share the READ_PIC permission request and the 2008 result code. Only
                // isImage tells the results apart.
                if (manager.Check(EnterpriseCardFirstActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    /*用于跳转相册界面选择和启动拍照功能*/
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .onlyImage(true)
                            .isTagging(false)
                            .setMaxSelectCount(1) // 最大选择图片数量
                            .setViewImage(true) //是否点击放大图片查看
                            .start(EnterpriseCardFirstActivity.this, 2008); // 打开相册

                }
            }
        });
        // Mirrors the photo picker, but the false flag routes the result to the logo path, preview
        // and URL field.
        iv_select_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isImage = false;
                if (manager.Check(EnterpriseCardFirstActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    /*用于跳转相册界面选择和启动拍照功能*/
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .onlyImage(true)
                            .isTagging(false)
                            .setMaxSelectCount(1) // 最大选择图片数量
                            .setViewImage(true) //是否点击放大图片查看
                            .start(EnterpriseCardFirstActivity.this, 2008); // 打开相册

                }

            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure with a toast. The two
                // image checks pass only after an upload's success callback or company() has
                // stored a URL, so saving right after picking can be refused while the upload is
                // still running.
                if (TextUtils.isEmpty(ed_enterprise_name.getText().toString())) {
                    ToastUtil.show(EnterpriseCardFirstActivity.this, "请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(ed_name.getText().toString())) {
                    ToastUtil.show(EnterpriseCardFirstActivity.this, "请输入总经理姓名");
                    return;
                }
                if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                    ToastUtil.show(EnterpriseCardFirstActivity.this, "请输入联系电话");
                    return;
                }
                if (TextUtils.isEmpty(profile_return_image)) {
                    ToastUtil.show(EnterpriseCardFirstActivity.this, "请上传总经理照片");
                    return;
                }
                if (TextUtils.isEmpty(profile_return_logo)) {
                    ToastUtil.show(EnterpriseCardFirstActivity.this, "请上传企业Logo");
                    return;
                }
                // An empty email fails here too, because the pattern needs at least one character
                // before '@', so email is effectively required.
                if (!isEmail(ed_email.getText().toString())) {
                    ToastUtil.show(EnterpriseCardFirstActivity.this, "请输入正确的邮箱格式");
                    return;
                }
                getEnterpriseCardFirst();
            }
        });
        tv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preview passes the current text fields and the photo URL, which may still be
                // null if nothing was uploaded or loaded; the logo is not passed.
                Intent intent = new Intent(EnterpriseCardFirstActivity.this, PreviewShopInfoDetailsActivity.class);
                intent.putExtra("shopInfoName", ed_enterprise_name.getText().toString());
                intent.putExtra("name", ed_name.getText().toString());
                intent.putExtra("phone", ed_phone.getText().toString());
                intent.putExtra("profile_return_image", profile_return_image);
                intent.putExtra("email", ed_email.getText().toString());
                startActivity(intent);
            }
        });
        // Edit mode fills the form from the server so existing images count as uploaded without
        // picking again.
        if (enterpriseId != 0) {
            company(enterpriseId);
        }
    }

    /**
     * 验证邮箱地址是否正确
     *
     * @param email 邮箱地址
     * @return 是否符合邮箱格式
     */
    public static boolean isEmail(String email) {
        String regex = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }


    /*
     * 获取腾讯云临时秘钥
     */
    private void getQCloudToken() {
        final boolean forImage = isImage;
        // Failures are only logged, so the upload chain stops and the matching URL field keeps its
        // old value.
        OkHttpUtils.get().url("https://app.shop-sample.example//webapp/qcloud/token/temp").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    // The key text is derived by base64-decoding "f" as UTF-8, reversing its first
                    // 16 characters and appending the rest unchanged. For example,
                    // "ABCDEFGHIJKLMNOPqrs" becomes "PONMLKJIHGFEDCBAqrs". The decoded text needs
                    // at least 16 characters for substring to succeed.
                    String f = entity.getString("f");
                    String decodeStr = Base64Decoder.decodeStr(f, Charsets.UTF_8);
                    String reverse = StringUtils.reverse(decodeStr.substring(0, 16));
                    String substring = decodeStr.substring(16, decodeStr.length());
                    String privateKey = reverse + substring;
                    String c = entity.getString("c");
                    String d = entity.getString("d");
                    String a = entity.getString("a");
                    String b = entity.getString("b");
                    // "g" and "h" become the credential start and expiry times, and "e" the
                    // session token, all stored for MySessionCredentialProvider.
                    startTime = entity.getLong("g");
                    expiredTime = entity.getLong("h");
                    sessionToken = entity.getString("e");
                    // Each secret is RSA-decrypted with the derived key and then the decrypted
                    // string is reversed. Fields "a" and "b" are passed on unchanged and later
                    // used as bucket and region.
                    tmpSecretId = StringUtils.reverse(decryptByPrivateKey(c, privateKey));
                    tmpSecretKey = StringUtils.reverse(decryptByPrivateKey(d, privateKey));
                    // forImage is taken when the picker returned, so a later picker does not
                    // change which file this chain uploads.
                    if (forImage) {
                        initService(path_image, a, b);
                    } else {
                        initService(path_logo, a, b);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     *初始化腾讯云COS相关服务
     */
    private void initService(String image, String a, String b) {
        /**
         * 临时密钥由 MySessionCredentialProvider 提供
         */
        QCloudCredentialProvider myCredentialProvider = new MySessionCredentialProvider();
        // The region comes straight from the token response, so every upload targets the region
        // that response names.
        String region = b;
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
                .builder();

        // Replaces any earlier client; the provider created above reads the credential fields only
        // when the SDK fetches them, which is after getQCloudToken has assigned them.
        cosXmlService = new CosXmlService(context, serviceConfig, myCredentialProvider);
        getFileKey(image, a);
    }


    /*
     * 获取腾讯云唯一标识key
     */
    private void getFileKey(String image, String a) {
        // Asks the server for an object key for a profile image, passing the local path as the
        // "file" parameter; the upload starts only after the key arrives.
        OkHttpUtils.get()
                .url("https://app.shop-sample.example/webapp/file/upload/key/generate")
                .addParams("fileType", "profile")
                .addParams("mediaType", "IMAGE")
                .addParams("file", image)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    // Kept in the field as well as passed on, so the field always holds the key of
                    // the latest successful key request.
                    key = entity.getString("key");
                    transferUploadFile(image, a, key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /*
    *上传文件至图床
     */
    private void transferUploadFile(String image, String a, String key) {
        // A new TransferManager wraps the current cosXmlService on every call, so each upload uses
        // the client built for its own token response.
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // 存储桶名称
        String bucket = a;
        // 对象键
        String cosPath = key;
        // 本地文件路径
        String srcPath = new File(image).toString();
        // uploadId，若不为 null 则开启分块断点续传，否则开启文件覆盖上传
        String uploadId = null;
        // 上传文件
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, srcPath, uploadId);
        // 设置上传进度回调
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
            }
        });
        // 设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The result is cast to the upload-task result to read accessUrl. Because the path
                // is matched by value, picking the same file for both photo and logo fills both
                // URL fields from one upload.
                COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                if (image.equals(path_image)) {
                    profile_return_image = cOSXMLUploadTaskResult.accessUrl;
                }
                if (image.equals(path_logo)) {
                    profile_return_logo = cOSXMLUploadTaskResult.accessUrl;
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Failure is only printed; no URL is stored, so submit stays blocked until another
                // pick succeeds.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
        // 设置任务状态回调, 可以查看任务过程
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(final TransferState state) {
            }
        });
    }


    /**
     * Base64-decodes both inputs and builds an RSA private key from the PKCS#8 bytes. It decrypts
     * the ciphertext in 128-byte blocks and returns the joined plaintext as UTF-8, or null if any
     * step throws.
     */
    public String decryptByPrivateKey(String encryptBase64Data, String prvKey) {
        try {
            // 从字符串中得到私钥
            byte[] encryptedData = DataUtils_new.base64Decode(encryptBase64Data);
            byte[] keyBytes = DataUtils_new.base64Decode(prvKey);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            RSAPrivateKey key = (RSAPrivateKey) kf.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            int inputLen = encryptedData.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                // Block walk for a 256-byte input: offSet 0 decrypts bytes 0–127, i becomes 1 so
                // offSet is 128 and bytes 128–255 are decrypted, then offSet 256 ends the loop. A
                // remainder shorter than 128 is decrypted as the final block.
                if (inputLen - offSet > 128) {
                    cache = cipher.doFinal(encryptedData, offSet, 128);
                } else {
                    cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * 128;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            return new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 处理图片
     *
     * @param path 图片的路径
     */
    private void dealwithPhoto(String path) {

        try {
            // decodeFile returns null for an unreadable or non-image path, and the following call
            // then throws into the catch, leaving the preview unchanged.
            Bitmap bm = BitmapFactory.decodeFile(path);
            //创建一个字节数组输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //设置位图的压缩格式，质量为100%，并放入字节数组输出流中
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            //处理图片旋转角度
            int degree = PhotoBitmapUtils.readPictureDegree(path);
            // Rotates by the degree read from the file so the preview appears upright, then
            // compresses the rotated bitmap.
            this.bitmaptemp = PhotoBitmapUtils.rotaingImageView(degree, bm);
            bitmaptemp = mBitmapUtils.compressImage(bitmaptemp, 100);
            //把得到的图片绑定在控件上显示
            if (isImage) {
                // The same isImage flag that routed the path decides which ImageView shows the
                // preview.
                Glide.with(context.getApplicationContext()).asBitmap().load(bitmaptemp).into(iv_select_image);
            } else {
                Glide.with(context.getApplicationContext()).asBitmap().load(bitmaptemp).into(iv_select_logo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code with returned data is handled; resultCode is not checked,
        // so any result with a non-null intent is processed.
        if (requestCode == 2008 && data != null) {
            // 获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            /*能进到onActivityResult代表用户已选择图片，这里获取其路径；又传到处理图片的方法中，处理好后赋值给bitmaptemp*/
            if (isImage) {
                // The picker allows one selection, so the first entry is the chosen file.
                path_image = images.get(0);
                dealwithPhoto(path_image);
            } else {
                path_logo = images.get(0);
                dealwithPhoto(path_logo);
            }
            // Starts the upload chain after the path field is set, because getQCloudToken reads
            // isImage and the later steps read path_image or path_logo.
            getQCloudToken();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     *企业名片保存
     */
    private void getEnterpriseCardFirst() {
        // Builds the request body from the current inputs plus the uploaded URLs, enterpriseId and
        // masterId; zero ids describe a new card.
        EnterpriseCardFirstEntity.Info info = new EnterpriseCardFirstEntity.Info(profile_return_logo, ed_enterprise_name.getText().toString());
        EnterpriseCardFirstEntity.Master master = new EnterpriseCardFirstEntity.Master(ed_email.getText().toString(), ed_phone.getText().toString(), profile_return_image, ed_name.getText().toString(), masterId);
        // A non-numeric stored user id would make Integer.valueOf throw a NumberFormatException
        // here.
        EnterpriseCardFirstEntity enterpriseCardFirstEntity = new EnterpriseCardFirstEntity(enterpriseId, Integer.valueOf(currentuserid), info, master);
        String data = new Gson().toJson(enterpriseCardFirstEntity);
        // Sends the Gson JSON of the entity as the raw POST body; network errors are only logged.
        OkHttpUtils.postString().url(URLConstant.getEnterpriseCardFirst())
                .content(data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // A false "success" leaves the screen open with no message.
                    if (success) {
                        if (isDemonstrate) {
                            Intent intent = new Intent(EnterpriseCardFirstActivity.this, EnterpriseCardSecondActivity.class);
                            // In wizard mode the "entity" value of the response is read as the
                            // card id and handed to the second page, and this page closes so back
                            // navigation skips it.
                            intent.putExtra("enterpriseId", jsonObject.getInt("entity"));
                            startActivity(intent);
                            EnterpriseCardFirstActivity.this.finish();
                        } else {
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void company(int shopInfoId) {
        OkHttpUtils.get().url(URLConstant.company(shopInfoId)).addParams("userId", currentuserid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                // The whole response is mapped onto CompanyEntity; the nested getters assume
                // entity and shopInfo are present.
                Gson gson = new Gson();
                CompanyEntity companyEntity = gson.fromJson(response, CompanyEntity.class);
                // clear() removes every key in the "shopStatus" preferences before writing the
                // loaded status, and commit() writes synchronously.
                editor.clear();
                editor.putInt("shopStatus", companyEntity.getEntity().getShopInfo().getShopStatus());
                editor.commit();
                ed_enterprise_name.setText(companyEntity.getEntity().getShopInfo().getShopInfoName());
                // Only the first person in the list fills the manager fields and supplies
                // masterId; an empty list leaves them blank and masterId at zero.
                if (companyEntity.getEntity().getPersonList().size() != 0) {
                    masterId = companyEntity.getEntity().getPersonList().get(0).getId();
                    ed_name.setText(companyEntity.getEntity().getPersonList().get(0).getName());
                    ed_phone.setText(companyEntity.getEntity().getPersonList().get(0).getMobile());
                    ed_email.setText(companyEntity.getEntity().getPersonList().get(0).getEmail());
                    profile_return_image = companyEntity.getEntity().getPersonList().get(0).getProfile();
                    MyGlideImageLoader.getInstance().displayImage(companyEntity.getEntity().getPersonList().get(0).getProfile(), iv_select_image);
                }
                // The logo URL and image are set whether or not a person exists, which satisfies
                // the logo check in tv_next.
                profile_return_logo = companyEntity.getEntity().getShopInfo().getCompanyThumbnail();
                MyGlideImageLoader.getInstance().displayImage(companyEntity.getEntity().getShopInfo().getCompanyThumbnail(), iv_select_logo);
            }
        });
    }


    /**
     * 临时秘钥类，供 SDK 内调用
     */
    public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
        /**
         * Called by the storage SDK to get credentials. It reads the activity's fields at that
         * moment, so it depends on getQCloudToken having filled them, and a null startTime or
         * expiredTime would throw when unboxed to long.
         */
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            String tmpSecretId = EnterpriseCardFirstActivity.this.tmpSecretId;
            String tmpSecretKey = EnterpriseCardFirstActivity.this.tmpSecretKey;
            String sessionToken = EnterpriseCardFirstActivity.this.sessionToken;
            long expiredTime = EnterpriseCardFirstActivity.this.expiredTime;
            long startTime = EnterpriseCardFirstActivity.this.startTime;
            SessionQCloudCredentials credentials = new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
            return credentials;
        }
    }


}
