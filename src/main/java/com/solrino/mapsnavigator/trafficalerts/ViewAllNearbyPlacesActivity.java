/*
 * Lists the nearby places kept in the static CityAttractionsFragment.carItemList, drawn by
 * CarRecyclerViewDataAdapter, whose row taps open the chosen place.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.solrino.mapsnavigator.trafficalerts.Fragmentclasses.CityAttractionsFragment;
import com.solrino.mapsnavigator.trafficalerts.adapterclass.CarRecyclerViewDataAdapter;
import com.solrino.mapsnavigator.trafficalerts.modeldata.CarRecyclerViewItem;

import java.util.ArrayList;

/**
 * Every nearby place that CityAttractionsFragment found; a tap opens it.
 */
public class ViewAllNearbyPlacesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_nearby_places);
        getSupportActionBar().setTitle("Nearby Places");
        ListView placesListView = findViewById(R.id.placesListView);
        // The list is null until the fragment has filled it; an empty list then gives an empty
        // screen instead of an exception. Rows are indexed like that static list, which is what
        // the adapter's itemNumber refers to.
        placesListView.setAdapter(new CarRecyclerViewDataAdapter(this, CityAttractionsFragment.carItemList != null
                ? CityAttractionsFragment.carItemList : new ArrayList<CarRecyclerViewItem>()));
    }
}
