/*
 * Downloads an update APK as soon as the worker is constructed, not in doWork: the constructor
 * reads APK_DATA_URL from the input data and starts the download, while doWork only logs and
 * reports success. MyApplication.apkDownState is a process-wide flag set when the download starts,
 * and any later worker returns early while it is true. Progress is announced both by a local
 * broadcast and by the isUpdate flag in the ISUPDATE preferences, false during the download and
 * true at the end. After finishing it waits three seconds, then opens the installer if storage
 * permission is granted.
 */
package com.selrevo.WorkManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ansen.http.net.HTTPCaller;
import com.selrevo.MyApplication;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

public class DownLoadWMJava extends Worker {

    private  boolean isStartUpdate = false;
    private boolean isInstallation = false;

    public DownLoadWMJava(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);


        String APK_DATA_URL = workerParams.getInputData().getString("APK_DATA_URL");
        // The download runs on HTTPCaller's callbacks, independent of when or whether doWork runs.
        startUploadApk(APK_DATA_URL,context);

        Log.d("DownLoadWMJava", "DownLoadWMJava:");
    }

    @SuppressLint("RestrictedApi")
    @NonNull
    @Override
    public Result doWork() {

        Log.d("DownLoadWMJava", "doWork:");

        // Success is reported at once, whatever becomes of the download.
        return new Result.Success();
    }


    private  void  startUploadApk(String downloadUrl, final Context context){



        // A download already under way blocks a second one.
        if (MyApplication.apkDownState){

            return ;
        }



        // The save path is derived from the download url.
        final String sandboxDownLoadsPath = Utils.getSaveApkPath(context,downloadUrl);

        HTTPCaller.getInstance().downloadFile(downloadUrl, sandboxDownLoadsPath, null, new ProgressUIListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                MyApplication.apkDownState = true;
                Log.i("onUIProgressStart","totalBytes: " + totalBytes);
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

                Log.i("onUIProgressChanged","numBytes: " + numBytes + "percent:" + percent + "speed:" + speed+ "-- num:");

                // Every progress tick sends isUpdate false so listeners know the update is still
                // in progress.
                Intent intent = new Intent("android.intent.action.ISUPDATE");
                intent.putExtra("isUpdate", false);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                SharedPreferences sharedPreferences = context.getSharedPreferences("ISUPDATE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isUpdate", false);
                // commit writes synchronously, so the flag is on disk before the callback returns.
                editor.commit();

            }

            @Override
            public void onUIProgressFinish() {



                Intent intent = new Intent("android.intent.action.ISUPDATE");
                intent.putExtra("isUpdate", true);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                SharedPreferences sharedPreferences = context.getSharedPreferences("ISUPDATE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isUpdate", true);
                editor.commit();

                // The install step waits 3000 ms and runs after the toast below has been shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //        p检查文件访问权限，有权限才安装
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtil.show(context,"请开启文件访问权限");
                        }else {

                            AppUtils.openAPK(context, sandboxDownLoadsPath);
                        }
                    }
                },3000);



                ToastUtil.show(context, "示例应用已更新");

            }
        });
    }
}
