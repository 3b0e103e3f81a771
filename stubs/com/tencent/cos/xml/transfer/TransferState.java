// Stand-in for the Tencent COS SDK (not served): the states an upload task goes through.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
