// Stand-in for the Tencent COS SDK (not served; cloud storage): the service a TransferManager
// uploads through. There is no cloud here: its store is the folder "cos" under the app's files
// dir, one sub-folder per bucket (see TransferManager).
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

import java.io.File;

public class CosXmlService {

    private final QCloudCredentialProvider credentialProvider;
    private final File storeDir;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
        this.storeDir = new File(context.getFilesDir(), "cos");
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    /** The local file that holds the object cosPath of bucket. */
    public File objectFile(String bucket, String cosPath) {
        return new File(new File(storeDir, bucket == null ? "default" : bucket), cosPath);
    }
}
