// Stand-in for the QQ open SDK (not served): sharing to QQ friends or Qzone goes through the QQ
// app. When it isn't installed (always the case here) the share reports that through the
// listener's onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {

    /** The error code of a share that can't reach the QQ app (the app only hears that it failed). */
    private static final int NO_QQ = 1;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final Context context;

    private Tencent(Context context) {
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    private void share(IUiListener listener) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(NO_QQ, "QQ is not installed", null));
            return;
        }
        // The share itself would be handed to the QQ app, which this stand-in can't talk to.
        listener.onError(new UiError(NO_QQ, "QQ can't be reached from this build", null));
    }
}
