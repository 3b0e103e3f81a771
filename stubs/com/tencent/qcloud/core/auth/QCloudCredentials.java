// Stand-in for the Tencent Cloud core SDK (not served): credentials that sign a request.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
}
