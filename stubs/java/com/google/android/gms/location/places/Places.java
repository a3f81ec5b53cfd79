// Stand-in for Google Play services Places (no registry serves it).
package com.google.android.gms.location.places;

import android.content.Context;

public class Places {

    /**
     * The options are ignored here, unlike the library.
     */
    public static GeoDataClient getGeoDataClient(Context context, Object options) {
        return new GeoDataClient();
    }
}
