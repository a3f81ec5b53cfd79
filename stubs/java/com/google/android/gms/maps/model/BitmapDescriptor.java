// Stand-in for the Google Maps SDK (a map renderer, not rebuilt here): names the drawable of a marker.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
