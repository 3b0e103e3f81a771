// Stand-in for the Tencent COS SDK (not served; cloud storage): one upload into the local store,
// with the stored file's MD5 as its ETag.
// It asks the credential provider for credentials first, as the SDK does to sign the request;
// a failure there or while copying is reported through onFail with a client exception.
package com.tencent.cos.xml.transfer;

import android.net.Uri;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Unlike the SDK's upload task, this one offers no pause, resume or cancel, and it only ever
 * reports WAITING, IN_PROGRESS, COMPLETED or FAILED.
 */
public class COSXMLUploadTask {

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    void run() {
        state(TransferState.WAITING);
        File dest = service.objectFile(request.bucket, request.cosPath);
        String eTag;
        try {
            service.getCredentialProvider().getCredentials();
            state(TransferState.IN_PROGRESS);
            File src = new File(srcPath);
            long total = src.length();
            dest.getParentFile().mkdirs();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    md5.update(buffer, 0, n);
                    done += n;
                    if (progressListener != null) progressListener.onProgress(done, total);
                }
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) hex.append(String.format("%02x", b));
            eTag = "\"" + hex + "\"";
        } catch (Exception e) {
            state(TransferState.FAILED);
            if (resultListener != null) {
                resultListener.onFail(request, e instanceof CosXmlClientException ? (CosXmlClientException) e
                        : new CosXmlClientException(e), null);
            }
            return;
        }
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.accessUrl = Uri.fromFile(dest).toString();
        result.eTag = eTag;
        state(TransferState.COMPLETED);
        if (resultListener != null) resultListener.onSuccess(request, result);
    }

    private void state(TransferState state) {
        if (stateListener != null) stateListener.onStateChanged(state);
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String accessUrl;
        /** The MD5 of the stored file in hex, in double quotes. */
        public String eTag;
    }
}
