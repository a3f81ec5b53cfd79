// Stand-in for Google Play services Places (no registry serves it).
package com.google.android.gms.location.places;

public class PlaceBufferResponse {
    private final Place place;

    PlaceBufferResponse(Place place) {
        this.place = place;
    }

    public Place get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("" + index);
        }
        return place;
    }

    /**
     * Does nothing, unlike the library, whose release frees the buffer's data.
     */
    public void release() {
    }
}
