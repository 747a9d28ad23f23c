// Stand-in for the AMap map controller: keeps the camera, the markers and the location fixes of
// the code's LocationSource, lays them out on its MapView and calls the code's listeners.
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap implements LocationSource.OnLocationChangedListener {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;
    private LocationSource locationSource;
    private boolean locating;
    private Location myLocation;
    private boolean showMyLocation;
    private int strokeColor;
    private int fillColor;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMarkerClickListener markerClickListener;

    AMap(MapView view) {
        this.view = view;
        setMyLocationStyle(new MyLocationStyle());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        view.requestLayout();
        view.invalidate();
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // With no LocationSource set, enabling does nothing here, unlike AMap, which then locates
        // by itself.
        if (enabled && !locating && locationSource != null) {
            locating = true;
            locationSource.activate(this);
        } else if (!enabled && locating) {
            locating = false;
            locationSource.deactivate();
        }
    }

    // Each fix centres the camera, which is what the types the code uses do.
    public void setMyLocationType(int type) {
    }

    // The style is read when set; later changes to it are not applied.
    public void setMyLocationStyle(MyLocationStyle style) {
        showMyLocation = style.isMyLocationShowing();
        strokeColor = style.getStrokeColor();
        fillColor = style.getRadiusFillColor();
        view.invalidate();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Markers become TextView children of the MapView, placed in its onLayout, with the icon below
     * the text; AMap draws markers inside its map instead of as child views.
     */
    public Marker addMarker(MarkerOptions options) {
        TextView markerView = new TextView(view.getContext());
        markerView.setGravity(Gravity.CENTER);
        markerView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                new BitmapDrawable(view.getResources(), options.getIcon().getBitmap()));
        final Marker marker = new Marker(markerView, options.getPosition());
        markerView.setTag(marker);
        markerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
            }
        });
        view.addView(markerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    @Override
    public void onLocationChanged(Location location) {
        myLocation = location;
        target = new LatLng(location.getLatitude(), location.getLongitude());
        view.requestLayout();
        view.invalidate();
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, zoom) / 360 * view.getResources().getDisplayMetrics().density;
    }

    private static double mercatorY(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }

    Point toScreen(LatLng p) {
        double s = pixelsPerDegree();
        return new Point((int) (view.getWidth() / 2 + (p.longitude - target.longitude) * s),
                (int) (view.getHeight() / 2 - (mercatorY(p.latitude) - mercatorY(target.latitude)) * s));
    }

    /**
     * Only the accuracy circle is drawn here, with a radius of at least 8 dp, and no location icon
     * in its centre as AMap draws.
     */
    void drawMyLocation(Canvas canvas) {
        if (myLocation == null || !showMyLocation) {
            return;
        }
        Point p = toScreen(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
        double metre = pixelsPerDegree() / 111320 / Math.cos(Math.toRadians(myLocation.getLatitude()));
        float radius = (float) Math.max(myLocation.getAccuracy() * metre, 8 * view.getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(p.x, p.y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(strokeColor);
        canvas.drawCircle(p.x, p.y, radius, paint);
    }
}
