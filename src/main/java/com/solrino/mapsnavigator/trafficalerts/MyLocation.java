package com.solrino.mapsnavigator.trafficalerts;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Hands the first position from an enabled provider (GPS or network) to a LocationResult, once: a
 * last known position at once, else the first fix that arrives.
 */
public class MyLocation {
    private LocationManager locationManager;
    private LocationResult locationResult;
    private boolean delivered;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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

    /**
     * Returns false when no provider is enabled or the location permission is missing; the result
     * is then never called.
     */
    public boolean getLocation(Context context, LocationResult result) {
        locationResult = result;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            boolean enabled = false;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                enabled = true;
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    deliver(last);
                    return true;
                }
                locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
            return enabled;
        } catch (SecurityException e) {
            return false;
        }
    }

    private void deliver(Location location) {
        if (delivered) {
            return;
        }
        delivered = true;
        locationManager.removeUpdates(listener);
        locationResult.gotLocation(location);
    }

    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }
}
