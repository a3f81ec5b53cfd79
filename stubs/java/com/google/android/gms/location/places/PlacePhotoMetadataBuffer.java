// Stand-in for Google Play services Places (no registry serves it): the photos of one place.
package com.google.android.gms.location.places;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PlacePhotoMetadataBuffer implements Iterable<PlacePhotoMetadata> {
    private final List<PlacePhotoMetadata> photos;

    /**
     * Always exactly one photo here; the library may give none.
     */
    PlacePhotoMetadataBuffer(PlacePhotoMetadata photo) {
        photos = Collections.singletonList(photo);
    }

    public int getCount() {
        return photos.size();
    }

    public PlacePhotoMetadata get(int index) {
        return photos.get(index);
    }

    @Override
    public Iterator<PlacePhotoMetadata> iterator() {
        return photos.iterator();
    }

    public void release() {
    }
}
