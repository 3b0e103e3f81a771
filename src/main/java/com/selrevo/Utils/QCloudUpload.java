/*
 * Uploads one local image file to Tencent COS object storage in three chained asynchronous steps:
 * fetch temporary credentials from the app server, ask the server for an object key, then run a
 * transfer-manager upload. Each step starts the next from inside its success callback. So the
 * credential fields and the service set in the first step exist before the SDK's credential
 * provider reads them. Each call to upload builds a fresh instance for that one image. Any failure
 * is only logged and ends the chain, so the caller hears back only when the upload succeeds.
 */
package com.selrevo.Utils;

import android.content.Context;
import android.util.Log;

import cn.hutool.core.codec.Base64Decoder;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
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

import javax.crypto.Cipher;

import kotlin.text.Charsets;
import okhttp3.Call;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业名片制作第二、三页共用：图片经腾讯云上传（取临时秘钥、取唯一标识key、上传），成功后把访问地址交给调用方。
 */
public class QCloudUpload {

    public interface OnUploaded {
        void onUploaded(String accessUrl);
    }

    private final Context context;
    private final String image;
    private final OnUploaded onUploaded;
    /**
     * Created in the token step; the upload step uses it, which works because that step only runs
     * after the token step has finished.
     */
    private CosXmlService cosXmlService;
    /**
     * These credential parts are filled from the token response and read only later, when the SDK
     * asks MySessionCredentialProvider for credentials.
     */
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    /**
     * Start and expiry come from fields g and h of the response and are handed to the session
     * credentials unchanged.
     */
    private Long startTime;
    private Long expiredTime;

    /**
     * Private so every upload goes through upload and gets its own credential fields.
     */
    private QCloudUpload(Context context, String image, OnUploaded onUploaded) {
        this.context = context;
        this.image = image;
        this.onUploaded = onUploaded;
    }

    public static void upload(Context context, String image, OnUploaded onUploaded) {
        // Returns at once; the access URL arrives only through onUploaded, and only on success.
        new QCloudUpload(context, image, onUploaded).getQCloudToken();
    }

    /*
     * 获取腾讯云临时秘钥
     */
    private void getQCloudToken() {
        OkHttpUtils.get().url("https://app.shop-sample.example//webapp/qcloud/token/temp").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // The entity carries a (bucket), b (region), c and d (encrypted id and key), e
                    // (session token), f (encoded private key), g and h (times).
                    JSONObject entity = new JSONObject(response).getJSONObject("entity");
                    String decodeStr = Base64Decoder.decodeStr(entity.getString("f"), Charsets.UTF_8);
                    //私钥：解码后前16位倒序，再拼接其余部分
                    String privateKey = StringUtils.reverse(decodeStr.substring(0, 16)) + decodeStr.substring(16);
                    startTime = entity.getLong("g");
                    expiredTime = entity.getLong("h");
                    sessionToken = entity.getString("e");
                    // Decryption yields the id reversed, so it is reversed back; a failed
                    // decryption gives null, which StringUtils.reverse passes through as null.
                    tmpSecretId = StringUtils.reverse(decryptByPrivateKey(entity.getString("c"), privateKey));
                    tmpSecretKey = StringUtils.reverse(decryptByPrivateKey(entity.getString("d"), privateKey));
                    CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                            .setRegion(entity.getString("b"))
                            .isHttps(true)
                            .builder();
                    // Credentials are not passed in directly: the provider reads the fields at
                    // fetch time, and they were set just above.
                    cosXmlService = new CosXmlService(context, serviceConfig, new MySessionCredentialProvider());
                    // The bucket from field a is carried through the key step to the upload.
                    getFileKey(entity.getString("a"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 获取腾讯云唯一标识key
     */
    private void getFileKey(String bucket) {
        // The server returns a unique object key for this image path, described as a profile
        // image.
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
                    String key = new JSONObject(response).getJSONObject("entity").getString("key");
                    transferUploadFile(bucket, key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     *上传文件至图床
     */
    private void transferUploadFile(String bucket, String key) {
        // Each upload gets its own transfer manager with the default transfer config.
        TransferManager transferManager = new TransferManager(cosXmlService, new TransferConfig.Builder().build());
        // A null upload id starts a fresh upload instead of resuming an earlier one.
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, key, new File(image).toString(), null);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The generic result is cast to the upload task result to reach its accessUrl.
                onUploaded.onUploaded(((COSXMLUploadTask.COSXMLUploadTaskResult) result).accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // A client-side exception is logged when present, otherwise the service exception.
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    /**
     * 用私钥解密 base64 数据，失败时返回 null
     */
    private static String decryptByPrivateKey(String encryptBase64Data, String prvKey) {
        // Any failure (bad Base64, bad key spec, cipher error) is caught below and turns into
        // null.
        try {
            byte[] encryptedData = DataUtils_new.base64Decode(encryptBase64Data);
            byte[] keyBytes = DataUtils_new.base64Decode(prvKey);
            // The key bytes must be a PKCS#8 encoded RSA private key.
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 对数据分段解密
            for (int offSet = 0; offSet < encryptedData.length; offSet += 128) {
                byte[] cache = cipher.doFinal(encryptedData, offSet, Math.min(128, encryptedData.length - offSet));
                out.write(cache, 0, cache.length);
            }
            out.close();
            // The decrypted blocks are joined in order and read as UTF-8 text.
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 临时秘钥类，供 SDK 内调用
     */
    private class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Called by the SDK when it needs credentials; as a non-static inner class it reads
            // the outer fields set in the token step.
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
        }
    }
}
