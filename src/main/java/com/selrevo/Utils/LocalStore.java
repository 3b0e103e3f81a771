package com.selrevo.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储: the signed-in user's data (userid, UserName, RuserHead, Mobile and the rest) in one
 * preference file shared by every screen. Logging out clears this file only; the agreement flag
 * and the other stores ("app_base", "version", ...) are separate files.
 */
public class LocalStore {
    private static final String FILE_NAME = "yishanghorse";

    private final SharedPreferences sharedPreferences;

    public LocalStore(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences LocalShared() {
        return sharedPreferences;
    }

    public SharedPreferences.Editor LocalEditor() {
        return sharedPreferences.edit();
    }
}
