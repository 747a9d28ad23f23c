// Stand-in for the AMap map view: a plain view that shows the markers and the location dot of
// its AMap over a solid background (no map tiles, no native renderer).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE6ECEF);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    // No tiles or GL surface to create, resume, pause or save.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
        removeAllViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is a marker view, anchored at the bottom centre of its position.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Point p = map.toScreen(((Marker) child.getTag()).getPosition());
            int w = child.getMeasuredWidth();
            child.layout(p.x - w / 2, p.y - child.getMeasuredHeight(), p.x - w / 2 + w, p.y);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (map != null) {
            map.drawMyLocation(canvas);
        }
    }
}
