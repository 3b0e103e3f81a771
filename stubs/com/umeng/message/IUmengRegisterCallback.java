// Stand-in for Umeng push's registration callback: gets the device token that push messages are
// addressed to.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);
}
