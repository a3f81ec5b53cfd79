// Stand-in for the Google Maps SDK (a map renderer, not rebuilt here).
package com.google.android.gms.maps;

import android.location.Location;

/**
 * Lacks the library's activate and deactivate methods.
 */
public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
