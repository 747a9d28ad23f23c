// Stand-in for the AMap location listener (fed by the AMapLocationClient stand-in).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
