// Stand-in for the SimpleLocation library (not served by any registry here): the device position from the
// platform LocationManager, GPS first, then the network provider.
package im.delight.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class SimpleLocation {
    private final LocationManager locationManager;

    public SimpleLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean hasLocationEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public double getLatitude() {
        Location position = getPosition();
        return position == null ? 0 : position.getLatitude();
    }

    public double getLongitude() {
        Location position = getPosition();
        return position == null ? 0 : position.getLongitude();
    }

    private Location getPosition() {
        try {
            Location position = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return position != null ? position : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
