// Stand-in for an AMap reverse-geocoded address (from the GeocodeSearch stand-in's city list).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String city;
    private final String cityCode;

    RegeocodeAddress(String city, String cityCode) {
        this.city = city;
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
