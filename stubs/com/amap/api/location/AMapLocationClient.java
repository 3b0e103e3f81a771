// Stand-in for the AMap location SDK (not served; location is a device): startLocation reports,
// on the main looper, the fix that a test gave through setTestLocation or else the system
// property amap.location ("latitude,longitude,province,city,district,adCode,address"). With
// neither it reports an error (code 1; the app only tells 0, a fix, from the rest). Unless
// the option asks for one fix, it reports again every interval until stopLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static AMapLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable report = this::report;

    public AMapLocationClient(Context context) {
    }

    /** The fix every client reports from now on; null goes back to the setting. */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    /** Stops reporting and lets go of the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!option.onceLocation) {
            handler.postDelayed(report, option.interval);
        }
        if (listener != null) {
            listener.onLocationChanged(currentLocation());
        }
    }

    private static AMapLocation currentLocation() {
        if (testLocation != null) {
            return testLocation;
        }
        String setting = System.getProperty("amap.location");
        if (setting != null && !setting.isEmpty()) {
            return AMapLocation.parse(setting);
        }
        AMapLocation none = new AMapLocation("lbs");
        none.setErrorCode(1);
        none.setErrorInfo("no location source: set amap.location");
        return none;
    }
}
