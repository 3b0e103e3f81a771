/*
 * Returns true when any of three stored counters (praise, comment, integral change) is non-zero,
 * read from LocalStore's shared preferences. Missing keys count as 0; for example, praise 0,
 * comment 2 and integral 0 gives true.
 */
package com.selrevo.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: 文件描述: UI改变的工具类，关系到其他模块首页上的小红点的闪烁
 */
public class UIChangeUtil {

    /**
     * 个人中心底部按钮的小红点
     */
    public static boolean myLayoutRedPoint(Context context) {
        boolean isChange = false;
        LocalStore localStore = new LocalStore(context);
        SharedPreferences sharedPreferences = localStore.LocalShared();
        int MyPraiseNum = sharedPreferences.getInt("MyPraiseNum", 0);
        int MyCommentNum = sharedPreferences.getInt("MyCommentNum", 0);
        int MyIntegralChange = sharedPreferences.getInt("MyIntegralChange", 0);
        if (MyPraiseNum != 0 || MyCommentNum != 0 || MyIntegralChange != 0) {
            isChange = true;
        }
        return isChange;
    }
}
