// Stand-in for an AMap marker: a view on the plain MapView showing its icon, with the title
// above it once the info window is shown.
package com.amap.api.maps.model;

import android.view.ViewGroup;
import android.widget.TextView;

public class Marker {
    private final TextView view;
    private final LatLng position;
    private Object object;
    private String title;

    public Marker(TextView view, LatLng position) {
        this.view = view;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void showInfoWindow() {
        view.setText(title);
        view.bringToFront();
    }

    public void remove() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
