// Stand-in for Google Play services Places (no registry serves it): names the place whose photo it is.
package com.google.android.gms.location.places;

public class PlacePhotoMetadata {
    final String placeId;

    PlacePhotoMetadata(String placeId) {
        this.placeId = placeId;
    }

    /**
     * Returns itself, where the library returns a frozen copy.
     */
    public PlacePhotoMetadata freeze() {
        return this;
    }
}
