package com.selrevo.Utils;

/**
 * App-wide values that are not server addresses (those are in URLConstant).
 */
public class Constant {
    /**
     * Default for a missing "userid" (and other user values): null, so a check for null tells
     * that no user is signed in.
     */
    public static final String USER_DEFULT = null;

    /**
     * Result of the storage permission asked on the live list: 0 not asked yet, 1 granted, 2 denied.
     */
    public static int LOGIN_W_H_TAG = 0;

    /**
     * Network state the net school screens compare a new state with before refreshing. Nothing
     * assigns it, so it stays "NONE".
     */
    public static String NetState = "NONE";
}
