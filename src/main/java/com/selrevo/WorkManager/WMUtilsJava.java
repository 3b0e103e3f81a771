/*
 * Schedules a one-time DownLoadWMJava run that may start only with a network connection, passing
 * the APK url under the APK_DATA_URL key the worker reads. The context must be an Activity that is
 * also a LifecycleOwner, because it is cast to one to observe the work state; the observer ignores
 * every update.
 */
package com.selrevo.WorkManager;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class WMUtilsJava {

    public static void workManagerDownApk(Activity context,String apk_data_url){

        WorkManager workManager = WorkManager.getInstance(context);

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();


        Data inputData = new Data.Builder()
                .putString("APK_DATA_URL",apk_data_url)
                .build();


        OneTimeWorkRequest apkDownLoad = new OneTimeWorkRequest.Builder(DownLoadWMJava.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build();

        workManager.enqueue(apkDownLoad);
        workManager.getWorkInfoByIdLiveData(apkDownLoad.getId()).observe((LifecycleOwner) context, new Observer() {
            @Override
            public void onChanged(Object o) {

            }
        });


    }

}
