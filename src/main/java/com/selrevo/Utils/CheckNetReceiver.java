/*
 * Classifies the device's connectivity on each broadcast into one of "WIFI", "MOBILE" or "NONE"
 * and stores the result in the state field. Below API 21 it queries the wifi and mobile network
 * entries directly. On newer levels it walks every network the ConnectivityManager reports.
 */
package com.selrevo.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 监听网络变化
 */
public class CheckNetReceiver extends BroadcastReceiver {

    String state = "NONE";

    @Override
    public void onReceive(Context context, Intent intent) {

        System.out.println("网络状态发生变化");
        // The first two branches both give WIFI, so wifi wins whenever it is connected, whether or
        // not mobile data is too; MOBILE needs wifi down and mobile connected.
        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);//获取系统的连接服务
            NetworkInfo wifiNetworkInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);//获取代表wifi的对象
            NetworkInfo dataNetworkInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//获取代表数据网络的对象
            if (wifiNetworkInfo.isConnected() && dataNetworkInfo != null && dataNetworkInfo.isConnected()) {
                state = "WIFI";
            } else if (wifiNetworkInfo.isConnected()
                    && (dataNetworkInfo == null || !dataNetworkInfo.isConnected())) {
                state = "WIFI";
            } else if (!wifiNetworkInfo.isConnected()
                    && dataNetworkInfo != null && dataNetworkInfo.isConnected()) {
                state = "MOBILE";
            } else {
                state = "NONE";
            }
        } else {
            System.out.println("API level 大于21");
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connMgr.getAllNetworks();
            NetworkInfo networkInfo;
            // Each network overwrites state, so the last one listed decides: e.g. [WIFI, MOBILE]
            // ends as MOBILE. With no networks, state keeps its previous value, initially "NONE".
            for (Network mNetwork : networks) {
                networkInfo = connMgr.getNetworkInfo(mNetwork);
                if (networkInfo == null) {
                    continue;
                }
                // Networks are matched by type name, so any type other than WIFI or MOBILE sets
                // NONE.
                if (networkInfo.getTypeName().equals("WIFI")) {
                    state = "WIFI";
                } else if (networkInfo.getTypeName().equals("MOBILE")) {
                    state = "MOBILE";
                } else {
                    state = "NONE";
                }
            }
        }
    }
}
