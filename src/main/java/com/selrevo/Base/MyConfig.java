/*
 * Shared string keys and names used across the app, some final and some mutable statics. Changing
 * a value changes every lookup that uses that key.
 */
package com.selrevo.Base;

public class MyConfig {
    public static final String FIRST_REGISTER_INTEGRAL = "FirstRegisterIntegral";
    /**
     * These are not final, so any code can reassign them at runtime; final ones are instead
     * inlined into callers at compile time.
     */
    public static String HOME_MY_LAYOUT_X = "Home_My_Layout_X";
    public static String HOME_MY_LAYOUT_Y = "Home_My_Layout_Y";

    public static String IM_KEFU_USERNAME = "kefu_account";
    public static String IM_CAIWU_USERNAME = "caiwu_account";

    public static String SHOP_LOCATION_NAME = "ShopLocationName";
    public static String LATITUDE_AND_LONGITUDE = "LatitudeAndLongitude";   //  经纬度
    public static String BILL_INTO_CODE = "BillIntoCode";
    public static final String MY_INTEGRAL_CHANGE = "MyIntegralChange";  // 积分
    public static final String POST_IMAGE_FLAG = "image";  // 图片标记
    public static final String POST_TEXT_FLAG = "block_normal_text";
    public static final String MY_COMMENT_NUM = "MyCommentNum";
    public static final String MY_PRAISE_NUM = "MyPraiseNum";

    public static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

}
