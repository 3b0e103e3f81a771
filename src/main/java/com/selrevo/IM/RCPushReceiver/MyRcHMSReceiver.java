/*
 * Extends the RongCloud HMS push receiver so that each incoming push message is logged before it
 * is handed on. Every callback, including onToken and onEvent, calls the parent's method with the
 * same arguments, so handling stays the same as in HMSReceiver.
 */
package com.selrevo.IM.RCPushReceiver;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

import io.rong.push.platform.hms.HMSReceiver;

public class MyRcHMSReceiver  extends HMSReceiver {
    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        Log.i("MyRcPushReceiver2", "onPushMsg: ");
        Log.i("MyRcPushReceiver2", "onPushMsg: ");
        Log.i("MyRcPushReceiver2", "onPushMsg: ");
        // Returns the parent's result unchanged.
        return super.onPushMsg(context, bytes, bundle);
    }

    @Override
    public void onPushMsg(Context context, byte[] bytes, String cid) {
        Log.i("MyRcPushReceiver2", "onPushMsg:");
        Log.i("MyRcPushReceiver2", "onPushMsg:");
        Log.i("MyRcPushReceiver2", "onPushMsg:");
        super.onPushMsg(context, bytes, cid);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
    }
    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extra) {
        super.onEvent(context, event, extra);
    }
}
