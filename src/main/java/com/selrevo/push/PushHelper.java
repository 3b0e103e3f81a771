package com.selrevo.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

/**
 * Umeng set-up: pre-init in every push process, then, once the user has agreed to the agreement, the
 * full init (statistics and push) and the push registration. The device token that registration hands
 * back is kept in the "app_base" preferences as "device_token", which LoginActivity sends with each
 * login.
 */
public class PushHelper {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String CHANNEL = "Umeng";

    /** The main process and Umeng's push process (":channel") use push. */
    public static boolean shouldInitPush(Context context) {
        String processName = getProcessName(context);
        return context.getPackageName().equals(processName)
                || (context.getPackageName() + ":channel").equals(processName);
    }

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }

    public static void init(final Context context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        PushAgent.getInstance(context).register(deviceToken ->
                context.getSharedPreferences("app_base", Context.MODE_PRIVATE).edit()
                        .putString("device_token", deviceToken).apply());
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
}
