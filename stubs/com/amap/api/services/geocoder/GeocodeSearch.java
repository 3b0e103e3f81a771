// Stand-in for the AMap search SDK (not served; geocoding needs the AMap service): a name is
// looked up among the places a test gave through putAddress and the system property
// amap.geocode ("name=latitude,longitude,adcode;name=..."). The answer comes on the main looper:
// code 1000 with the places found (none if the name isn't among them), or, with no places given
// at all, a failure code (1; the app takes only 1000 as success) as when the service is out of reach.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final Map<String, GeocodeAddress> testAddresses = new HashMap<>();

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    /** A place the name locationName is found at from now on. */
    public static void putAddress(String locationName, double latitude, double longitude, String adcode) {
        testAddresses.put(locationName, new GeocodeAddress(new LatLonPoint(latitude, longitude), adcode));
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        Map<String, GeocodeAddress> known = new HashMap<>(testAddresses);
        String setting = System.getProperty("amap.geocode", "");
        for (String entry : setting.split(";")) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                String[] p = entry.substring(eq + 1).split(",");
                known.put(entry.substring(0, eq).trim(), new GeocodeAddress(new LatLonPoint(
                        Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())), p.length > 2 ? p[2].trim() : ""));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (known.isEmpty()) {
                listener.onGeocodeSearched(null, 1);
                return;
            }
            List<GeocodeAddress> found = new ArrayList<>();
            if (known.containsKey(query.locationName)) found.add(known.get(query.locationName));
            listener.onGeocodeSearched(new GeocodeResult(query, found), 1000);
        });
    }
}
