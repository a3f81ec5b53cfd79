/*
 * Sets up a screen titled "Near Places" from its layout; everything shown beyond the title comes
 * from that layout.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts CityAttractionsFragment: the places near the device.
 */
public class NearPlacesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_places);
        getSupportActionBar().setTitle("Near Places");
    }
}
