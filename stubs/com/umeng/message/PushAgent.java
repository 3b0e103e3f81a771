// Stand-in for Umeng push's PushAgent (its SDK ships native code and needs Umeng's push service): one
// agent per process whose registration hands back a device token made once for the process. No push
// message ever arrives.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Registers this device for push and reports its device token. */
    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(deviceToken);
    }

    /** Counts an app start for push statistics (none here). */
    public void onAppStart() {
    }
}
