/*
 * Wraps the compat runtime-permission check so callers can ask whether a permission is still
 * missing.
 */
package com.selrevo.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * True when the permission has not been granted.
     */
    public static boolean lacksPermissions(Context context, String permission) {
        // Only the granted result gives false.
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }
}
