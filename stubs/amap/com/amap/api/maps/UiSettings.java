// Stand-in for the AMap UI settings (for the plain MapView/AMap stand-in).
package com.amap.api.maps;

public class UiSettings {
    // The plain map view draws no zoom controls.
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
