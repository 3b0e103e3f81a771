/*
 * Converts between dp and pixels with the display density, rounding to the nearest integer, and
 * reads the screen width and status bar height (the latter from Utils.calcStatusBarHeight).
 */
package com.selrevo.Utils;

import android.content.Context;

/**
 * Screen sizes and dp/px conversion.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return Utils.calcStatusBarHeight(context);
    }
}
