// Stand-in for the Tencent Cloud core SDK (not served): a failure on the client side, e.g. while
// fetching credentials.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(Throwable cause) {
        super(cause);
    }
}
