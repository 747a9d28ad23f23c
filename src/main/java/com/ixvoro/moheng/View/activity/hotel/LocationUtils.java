/*
 * Gives the device position from LocationManager. One shared instance keeps the last position it
 * has seen. showLocation() takes the newest last-known fix across the enabled providers. The first
 * time it runs with fine location permission, it also subscribes a listener that overwrites that
 * position on each update. removeLocationUpdatesListener() unsubscribes and lets a later
 * showLocation() subscribe again.
 */
package com.ixvoro.moheng.View.activity.hotel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * The device position from Android's LocationManager: the newest last-known fix of the enabled
 * providers, kept fresh by a listener until removeLocationUpdatesListener().
 */
public class LocationUtils {
    private static LocationUtils instance;
    private Context context;
    private LocationManager locationManager;
    /**
     * Both showLocation() and the listener overwrite this shared value.
     */
    private Location location;
    /**
     * Stops a second subscription until removeLocationUpdatesListener() resets it.
     */
    private boolean listening;

    private LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            location = newLocation;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtils(Context context) {
        // The application context is kept so the singleton holds no activity.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The first caller's context builds the instance; contexts passed later are ignored.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * The latest known position, or null when none is known or location permission is missing.
     */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return location;
        }
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            // Keeps whichever fix is newest: a cached fix at time 2000 replaces one at 1000, but
            // not one at 3000.
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
            // Only the first enabled non-passive provider in the list gets the listener. It asks
            // for updates every 5000 ms or 10 m, delivered on the main thread.
            if (!listening && !LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                locationManager.requestLocationUpdates(provider, 5000, 10, listener, Looper.getMainLooper());
                listening = true;
            }
        }
        return location;
    }

    public void removeLocationUpdatesListener() {
        locationManager.removeUpdates(listener);
        // Clearing the flag lets the next showLocation() subscribe again.
        listening = false;
    }
}
