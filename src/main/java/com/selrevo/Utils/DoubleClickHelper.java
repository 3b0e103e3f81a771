package com.selrevo.Utils;

/**
 * 双击退出: true when this call comes within two seconds of the previous one.
 */
public class DoubleClickHelper {
    private static final long INTERVAL = 2000;
    private static long lastClickTime;

    public static boolean isOnDoubleClick() {
        long now = System.currentTimeMillis();
        boolean doubleClick = now - lastClickTime < INTERVAL;
        // After a double click the next press starts a new pair.
        lastClickTime = doubleClick ? 0 : now;
        return doubleClick;
    }
}
