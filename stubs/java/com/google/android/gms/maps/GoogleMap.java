// Stand-in for the Google Maps SDK (a map renderer, not rebuilt here): keeps the style, markers, camera and
// traffic flag it is given, and writes them on its plain view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final TextView view;
    private final List<Marker> markers = new ArrayList<>();
    private MapStyleOptions style;
    private CameraPosition cameraPosition;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;

    GoogleMap(TextView view) {
        this.view = view;
        show();
    }

    /**
     * Only stores the style and always returns true, whereas the real map returns false when it
     * cannot parse the style.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        show();
        return marker;
    }

    /**
     * Moves the camera at once with no animation, so getCameraPosition gives the new position
     * right after this call.
     */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
        show();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        show();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    private void show() {
        StringBuilder text = new StringBuilder("Map");
        if (cameraPosition != null) {
            text.append(" at ").append(cameraPosition.target.latitude).append(",")
                    .append(cameraPosition.target.longitude).append(" zoom ").append(cameraPosition.zoom);
        }
        if (trafficEnabled) {
            text.append(", traffic on");
        }
        for (Marker marker : markers) {
            text.append("\nMarker: ").append(marker.getTitle()).append(" at ")
                    .append(marker.getPosition().latitude).append(",").append(marker.getPosition().longitude);
        }
        view.setText(text);
    }
}
