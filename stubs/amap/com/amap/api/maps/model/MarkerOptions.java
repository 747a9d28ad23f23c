// Stand-in for the AMap marker options (for the plain MapView/AMap stand-in).
package com.amap.api.maps.model;

public class MarkerOptions {
    private BitmapDescriptor icon;
    private LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    // Markers of the plain map view are not dragged.
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
