// Stand-in for an AMap geocoded address (from the GeocodeSearch stand-in's city list).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String city;
    private final LatLonPoint point;
    private final String adcode;

    GeocodeAddress(String city, LatLonPoint point, String adcode) {
        this.city = city;
        this.point = point;
        this.adcode = adcode;
    }

    public String getCity() {
        return city;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getAdcode() {
        return adcode;
    }
}
