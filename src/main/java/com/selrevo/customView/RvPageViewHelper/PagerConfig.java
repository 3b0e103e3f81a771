/*
 * Holds a process-wide switch for this package's info logging; Logi writes under one tag only
 * after setShowLog(true).
 */
package com.selrevo.customView.RvPageViewHelper;

import android.util.Log;

/**
 * 分页网格的配置：是否打印调试日志
 */
public class PagerConfig {

    private static final String TAG = "PagerGrid";
    private static boolean sShowLog = false;

    public static void setShowLog(boolean showLog) {
        sShowLog = showLog;
    }

    static void Logi(String msg) {
        if (sShowLog) {
            Log.i(TAG, msg);
        }
    }
}
