/*
 * Maps the class's request codes to Android permission names and checks each with ContextCompat.
 * When any is not granted, it shows a non-cancelable AuthorizationReminderDialog whose button
 * dismisses it and requests all listed permissions from the given activity. The request runs
 * asynchronously, so the grant result arrives later in the activity's permission callback under
 * the code stored in PERMISSIONS, not in this method's return value.
 */
package com.selrevo.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selrevo.Dialog.AuthorizationReminderDialog;

/**
 * 权限检测
 */
public class CheckPermissionManager {

    //检测获取的权限
    private int PERMISSIONS;
    //应用上下文
    private Context context;
    //android 获取拍照权限
    public static final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 123;
    //android 获取录音权限
    public static final int REQUEST_CODE_ASK_PERMISSIONS_RECORD = 234;
    //android 获取读取图片权限
    public static final int REQUEST_CODE_ASK_PERMISSIONS_READ_PIC = 345;
    //android 获取读取文件权限
    public static final int REQUEST_CODE_ASK_PERMISSIONS_READ_FILE = 456;
    //android 获取电话权限
    public static final int REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE = 567;
    //android 获取存储权限
    public static final int REQUEST_CODE_ASK_PERMISSIONS_WRITE = 678;
    //android 获取读取手机状态权限
    public static final int REQUEST_CODE_ASK_PERMISSIONS_READ_STATUS = 789;
    //android 获取定位权限
    public static final int REQUEST_CODE_ASK_PERMISSIONS_LOCATION = 891;

    /**
     * 构造函数
     * @param context 应用上下文
     */
    public CheckPermissionManager(Context context) {
        this.context = context;
    }


    /**
     * 检测权限
     * @param permissionsCode 需要系统权限
     * @return 是否有权限
     */
    public boolean Check(Activity activity,int ... permissionsCode){
        //最终结果
        boolean isPermission = false;
        //Android6.0权限检测
        //集合获取权限参数实现多权限请求
        String[] permissionArrStr = new String[permissionsCode.length];
        //系统需要检测的权限
        String mPermissionsStr = null;
        // Each code fills the matching slot of permissionArrStr. PERMISSIONS ends up holding the
        // last recognised code, which becomes the single request code, e.g. Check(a, CAMERA,
        // WRITE) requests both permissions under 678.
        for(int i = 0 ; i <permissionsCode.length;i++){
            switch (permissionsCode[i]){
                case REQUEST_CODE_ASK_PERMISSIONS_CAMERA:
                    PERMISSIONS = REQUEST_CODE_ASK_PERMISSIONS_CAMERA;
                    mPermissionsStr = Manifest.permission.CAMERA;
                    break;
                case REQUEST_CODE_ASK_PERMISSIONS_RECORD:
                    PERMISSIONS = REQUEST_CODE_ASK_PERMISSIONS_RECORD;
                    mPermissionsStr = Manifest.permission.RECORD_AUDIO;
                    break;
                case REQUEST_CODE_ASK_PERMISSIONS_READ_PIC:
                    PERMISSIONS = REQUEST_CODE_ASK_PERMISSIONS_READ_PIC;
                    // READ_PIC and READ_FILE both map to READ_EXTERNAL_STORAGE and differ only in
                    // the request code they leave in PERMISSIONS.
                    mPermissionsStr = Manifest.permission.READ_EXTERNAL_STORAGE;
                    break;
                case REQUEST_CODE_ASK_PERMISSIONS_READ_FILE:
                    PERMISSIONS = REQUEST_CODE_ASK_PERMISSIONS_READ_FILE;
                    mPermissionsStr = Manifest.permission.READ_EXTERNAL_STORAGE;
                    break;
                case REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE:
                    PERMISSIONS = REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE;
                    mPermissionsStr = Manifest.permission.CALL_PHONE;
                    break;
                case REQUEST_CODE_ASK_PERMISSIONS_WRITE:
                    PERMISSIONS = REQUEST_CODE_ASK_PERMISSIONS_WRITE;
                    mPermissionsStr = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    break;
                case REQUEST_CODE_ASK_PERMISSIONS_READ_STATUS:
                    PERMISSIONS = REQUEST_CODE_ASK_PERMISSIONS_READ_STATUS;
                    mPermissionsStr = Manifest.permission.READ_PHONE_STATE;
                    break;
                case REQUEST_CODE_ASK_PERMISSIONS_LOCATION:
                    PERMISSIONS = REQUEST_CODE_ASK_PERMISSIONS_LOCATION;
                    mPermissionsStr = Manifest.permission.ACCESS_FINE_LOCATION;
                    break;
            }
            permissionArrStr[i] = mPermissionsStr;
        }
        // Stops at the first permission that is not granted, so the result is true only when every
        // entry is granted. An empty argument list skips the loop and leaves false.
        for (int i  = 0 ;i<permissionArrStr.length;i++){
            int check =
                    ContextCompat.checkSelfPermission(context,permissionArrStr[i]);
            if(check != PackageManager.PERMISSION_GRANTED){
                isPermission=false;
                break;
            }else {
                isPermission = true;
            }
        }

        // The dialog is built from the constructor's context, while the permission request goes to
        // the activity passed to Check.
        if (!isPermission) {
            final  AuthorizationReminderDialog authorizationReminderDialog = new AuthorizationReminderDialog(context);
            authorizationReminderDialog.builder()
                    .setCancelable(false)
                    .setPermissionArrStr(permissionArrStr)
                    .setNegativeButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            authorizationReminderDialog.dismiss();
                            // 请求权限
                            ActivityCompat.requestPermissions(activity, permissionArrStr, PERMISSIONS);
                        }
                    }).show();
        }
        // A false result means a request may now be pending; the caller has to act on the
        // activity's permission result rather than treat false as a final denial.
        return isPermission;

    }

}
