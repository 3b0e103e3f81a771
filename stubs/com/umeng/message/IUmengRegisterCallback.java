package com.umeng.message;

/**
 * Stand-in for Umeng push's registration callback: gets the device token that push messages are
 * addressed to.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);
}
