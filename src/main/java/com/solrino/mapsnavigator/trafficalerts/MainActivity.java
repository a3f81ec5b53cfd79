package com.solrino.mapsnavigator.trafficalerts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The home screen: the six buttons of MainButtonsFragment above the must-see cities of
 * FamousPlacesFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds both fragments; this activity adds no logic of its own.
        setContentView(R.layout.activity_main);
    }
}
