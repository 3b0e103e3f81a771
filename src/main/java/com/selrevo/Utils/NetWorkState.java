/*
 * Reports the current connection as "wifi", "mobile" or "none", preferring Wi-Fi when both are up.
 * Below API 21 it asks ConnectivityManager for the Wi-Fi and mobile networks by type. From API 21
 * it walks every network, and the result only moves from none toward mobile and then Wi-Fi.
 */
package com.selrevo.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * @Description: 文件描述: 网络转态的工具类
 */
public class NetWorkState {
    //当前网络状态
    public static String isNetWork(Context context) {
        String netWorkState = "";
        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo WifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo MobNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // The mobile entry is null-checked because getNetworkInfo returns null for a network
            // type the device does not support.
            if (WifiNetInfo.isConnected() && (MobNetInfo != null && MobNetInfo.isConnected())) {
                // 以wifi为默认网络
                netWorkState = "wifi";
            } else if (WifiNetInfo.isConnected() && !(MobNetInfo != null && MobNetInfo.isConnected())) {
                // 有wifi连接
                netWorkState = "wifi";
            } else if (!WifiNetInfo.isConnected() && (MobNetInfo != null && MobNetInfo.isConnected())) {
                // 使用流量或者2G、3G、4G
                netWorkState = "mobile";
            } else {
                // 没有网络
                netWorkState = "none";
            }
        } else {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connMgr.getAllNetworks();
            StringBuilder sb = new StringBuilder();
            // The loop stops as soon as Wi-Fi is found. If there are no networks at all, the
            // method returns an empty string.
            for (int i = 0; i < networks.length && !"wifi".equals(netWorkState); i++) {
                NetworkInfo networkInfo = connMgr.getNetworkInfo(networks[i]);
                // getNetworkInfo returns null for a network that is no longer valid, so that entry
                // is skipped.
                if (networkInfo == null) continue;
                switch (networkInfo.getTypeName()) {
                    case "WIFI":
                        if (networkInfo.getTypeName().equals("WIFI") && networkInfo.isConnected()) {
                            // 以wifi为默认网络
                            netWorkState = "wifi";
                        } else if (networkInfo.getTypeName().equals("MOBILE") && networkInfo.isConnected()) {
                            // 有移动网络连接
                            netWorkState = "mobile";
                        } else if (!"mobile".equals(netWorkState)) {
                            // 没有网络
                            netWorkState = "none";
                        }
                    default:
                        // A disconnected network sets "none" only when no earlier one was mobile.
                        // With a connected MOBILE followed by a disconnected WIFI, the first sets
                        // "mobile" and the second leaves it unchanged.
                        if (networkInfo.getTypeName().equals("WIFI") && networkInfo.isConnected()) {
                            // 以wifi为默认网络
                            netWorkState = "wifi";
                        } else if (networkInfo.getTypeName().equals("MOBILE") && networkInfo.isConnected()) {
                            // 有移动网络连接
                            netWorkState = "mobile";
                        } else if (!"mobile".equals(netWorkState)) {
                            // 没有网络
                            netWorkState = "none";
                        }
                }
            }
        }
        return netWorkState;
    }
}
