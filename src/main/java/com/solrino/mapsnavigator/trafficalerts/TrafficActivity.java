/*
 * Shows a map with the traffic layer on and moves the camera to the device's last known position.
 * onCreate only asks the map fragment for its map; the work happens in onMapReady once the map is
 * ready, which is also when the position is read.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A map with the traffic layer on, centred on the device's position.
 */
public class TrafficActivity extends AppCompatActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        getSupportActionBar().setTitle("Traffic");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        // The map arrives later through onMapReady, so nothing here may touch it yet.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The position is read when the map is ready; with none known, GPSTracker gives 0.0, 0.0
        // and the camera goes there.
        GPSTracker gpsTracker = new GPSTracker(this);
        googleMap.setTrafficEnabled(true);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()))
                .zoom(15)
                .build();
        // animateCamera glides from the current view to the target at zoom 15 instead of jumping.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
}
