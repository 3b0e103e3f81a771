// Stand-in for the Tencent Cloud core SDK (not served): credentials that are valid for a time span
// (seconds since the epoch).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {

    boolean isValid();
}
