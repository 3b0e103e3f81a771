// Stand-in for the Tencent COS SDK (not served): told of each state an upload task enters.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {

    void onStateChanged(TransferState state);
}
