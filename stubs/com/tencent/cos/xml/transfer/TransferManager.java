// Stand-in for the Tencent COS SDK (not served; cloud storage): upload copies the local file into
// the service's local store (files/cos/<bucket>/<cosPath>) and reports its file:// URL as the
// access URL. The task runs on the main looper right after the caller has set its listeners.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {

    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        new Handler(Looper.getMainLooper()).post(task::run);
        return task;
    }
}
