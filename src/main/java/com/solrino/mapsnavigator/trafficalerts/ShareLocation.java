/*
 * Builds a maps directions link from the device's last known position and offers it to any app
 * that accepts plain text, then closes without a screen of its own.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shares a maps link of the device's position through the system chooser, then closes.
 */
public class ShareLocation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GPSTracker gpsTracker = new GPSTracker(this);
        // With no known position GPSTracker gives 0.0 for both, so the link ends in daddr=0.0,0.0;
        // a fix at 12.5, 45.25 gives daddr=12.5,45.25.
        String locUri = "http://maps.google.com/maps?daddr=" + gpsTracker.getLatitude() + "," + gpsTracker.getLongitude();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, locUri);
        startActivity(Intent.createChooser(sharingIntent, "Share Location..."));
        // Finishing right away leaves only the chooser in view.
        finish();
    }
}
