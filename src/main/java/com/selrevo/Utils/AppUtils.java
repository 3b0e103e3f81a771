/*
 * Groups app helpers. Instance methods use a stored Context to check for one installed package by
 * name and to send SMS verification requests through OkHttpUtils with the caller's callback.
 * Static helpers validate a mobile number format, read this app's version code and name, and
 * launch the system installer for an APK file.
 */
package com.selrevo.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    private Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    /**
     * Scans every installed package for an exact name match; returns false when the package
     * manager gives back no list.
     */
    public boolean isWeixinAvilible() {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * verifywhat picks the sendType: 1 register, 2 findpass, 3 userinfo (the only case that also
     * sends userId), 4 login. Any other value sends nothing, so the callback is never called. Each
     * request carries the plain mobile number, its MyMD5Util.encrypt value, and a token and time
     * from URLConstant obtained at call time.
     */
    public void SendSMSVerification(String userId, int verifywhat, String mobile, StringCallback callBack) {

        String md5Mobile = MyMD5Util.encrypt(mobile);

        switch (verifywhat) {
            case 1:
                OkHttpUtils
                        .post()
                        .url("https://portal.example/webapp/sendPhoneRegister")
                        .addParams("tokenTime", URLConstant.getTime())
                        .addParams("token", URLConstant.getToken())
                        .addParams("mobile", mobile)
                        .addParams("md5Mobile", md5Mobile)
                        .addParams("sendType", "register")
                        .build()
                        .execute(callBack);
                break;

            case 2:
                OkHttpUtils
                        .post()
                        .url("https://portal.example/webapp/sendPhoneRegister")
                        .addParams("tokenTime", URLConstant.getTime())
                        .addParams("token", URLConstant.getToken())
                        .addParams("mobile", mobile)
                        .addParams("md5Mobile", md5Mobile)
                        .addParams("sendType", "findpass")
                        .build()
                        .execute(callBack);
                break;

            case 3:
                OkHttpUtils
                        .post()
                        .url("https://portal.example/webapp/sendPhoneRegister")
                        .addParams("tokenTime", URLConstant.getTime())
                        .addParams("token", URLConstant.getToken())
                        .addParams("mobile", mobile)
                        .addParams("md5Mobile", md5Mobile)
                        .addParams("sendType", "userinfo")
                        .addParams("userId", userId)
                        .build()
                        .execute(callBack);
                break;

            case 4:
                OkHttpUtils
                        .post()
                        .url("https://portal.example/webapp/sendPhoneRegister")
                        .addParams("tokenTime", URLConstant.getTime())
                        .addParams("token", URLConstant.getToken())
                        .addParams("mobile", mobile)
                        .addParams("md5Mobile", md5Mobile)
                        .addParams("sendType", "login")
                        .build()
                        .execute(callBack);

                break;
        }
    }

    /**
     * 手机格式判断
     *
     * @param mobile 手机号
     * @return 手机号合法则返回true，否则返回false
     */
    public static boolean isMobile(String mobile) {
        // The pattern needs exactly 11 characters: a 1, one character from the bracket set, then
        // nine digits. For example, "13812345678" matches but "12812345678" and "1381234567" do
        // not.
        Pattern p = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }


    /**
     * 获得当前应用程序内部版本(versionCode)
     */
    public static int packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays 0 if this app's own package cannot be found.
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获得当前应用程序版本名称
     */
    public static String versionName(Context context) {
        PackageManager manager = context.getPackageManager();
        // Keeps its initial value if the package lookup fails.
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * 打开APK程序代码
     *
     * @param fileSavePath APK文件路径
     */
    public static void openAPK(Context context, String fileSavePath) {
        File file = new File(fileSavePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {     //判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            //添加对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
