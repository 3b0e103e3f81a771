// Stand-in for PictureSelector 2.x (a fork, not served): whether this is Android 10 (Q) or later.
package com.luck.picture.lib.tools;

import android.os.Build;

public class SdkVersionUtils {

    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
