// Stand-in for the AMap location-dot style (for the plain MapView/AMap stand-in). Fixes come from
// the code's LocationSource, so interval and type change nothing here.
package com.amap.api.maps.model;

import android.graphics.Color;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    private boolean showMyLocation = true;
    private int strokeColor = Color.argb(180, 3, 145, 255);
    private int radiusFillColor = Color.argb(10, 0, 0, 180);

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }
}
