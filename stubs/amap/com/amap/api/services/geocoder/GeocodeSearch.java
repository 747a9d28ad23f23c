// Stand-in for the AMap geocoding service: answers from a small list of cities it holds, on the
// main thread, with AMap's success code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    // name, latitude, longitude, adcode, citycode
    private static final Object[][] PLACES = {
            {"北京", 39.904989, 116.405285, "110000", "010"},
            {"上海", 31.231706, 121.472644, "310000", "021"},
            {"广州", 23.125178, 113.280637, "440100", "020"},
            {"深圳", 22.547, 114.085947, "440300", "0755"},
            {"杭州", 30.287459, 120.153576, "330100", "0571"},
    };

    private final Handler handler;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Matches only names that contain one of the five listed city names, giving that city with 市
     * appended, with no service call as AMap makes; the list can be empty while the code stays
     * 1000.
     */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> found = new ArrayList<>();
        for (Object[] p : PLACES) {
            if (query.getLocationName().contains((String) p[0])) {
                found.add(new GeocodeAddress(p[0] + "市", new LatLonPoint((Double) p[1], (Double) p[2]), (String) p[3]));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGeocodeSearched(new GeocodeResult(found), 1000);
            }
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // The nearest city of the list, whatever the radius.
        Object[] nearest = null;
        double best = Double.MAX_VALUE;
        for (Object[] p : PLACES) {
            double dLat = (Double) p[1] - query.getPoint().getLatitude();
            double dLng = (Double) p[2] - query.getPoint().getLongitude();
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = p;
            }
        }
        final RegeocodeAddress address = new RegeocodeAddress(nearest[0] + "市", (String) nearest[4]);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegeocodeSearched(new RegeocodeResult(address), 1000);
            }
        });
    }
}
