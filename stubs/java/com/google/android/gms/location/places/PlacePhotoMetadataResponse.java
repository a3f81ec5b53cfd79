// Stand-in for Google Play services Places (no registry serves it).
package com.google.android.gms.location.places;

public class PlacePhotoMetadataResponse {
    private final PlacePhotoMetadataBuffer buffer;

    PlacePhotoMetadataResponse(PlacePhotoMetadata photo) {
        buffer = new PlacePhotoMetadataBuffer(photo);
    }

    public PlacePhotoMetadataBuffer getPhotoMetadata() {
        return buffer;
    }
}
