// Stand-in for the AMap location SDK (not served; location is a device): the quality report of a
// fix. The stand-in has no radio to report on: Wi-Fi off, no satellites, no network.
package com.amap.api.location;

public class AMapLocationQualityReport {

    public boolean isWifiAble() {
        return false;
    }

    public int getGPSSatellites() {
        return 0;
    }

    public String getNetworkType() {
        return "";
    }

    public long getNetUseTime() {
        return 0;
    }
}
