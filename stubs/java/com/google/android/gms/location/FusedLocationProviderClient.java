// Stand-in for Google Play services location (no registry serves it): the fused client over the platform
// LocationManager, GPS first, then the network provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return Task.forResult(location);
                }
            }
            return Task.forResult(null);
        } catch (SecurityException e) {
            return Task.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        try {
            // Only GPS is asked and only the interval is passed on, so priority and fastest
            // interval have no effect, unlike the fused provider.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0,
                    new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
                        }
                    }, looper != null ? looper : Looper.myLooper());
            return Task.forResult(null);
        } catch (SecurityException e) {
            return Task.forException(e);
        }
    }
}
