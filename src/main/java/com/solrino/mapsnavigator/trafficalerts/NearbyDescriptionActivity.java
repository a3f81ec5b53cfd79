/*
 * Shows one place picked from the static list CityAttractionsFragment.carItemList: its name,
 * image, rating, address and category, a map centred on it, and buttons that open directions or
 * share a link to it. Every part of the screen picks the place the same way.
 * CityAttractionsFragment.flag values 1 to 10 select list index flag minus one, and any other flag
 * uses the adapter's static itemNumber, so these statics must be set before the activity starts.
 * onCreate fills the views and wires the buttons, and getMapAsync then leads to onMapReady, which
 * styles the map, adds a marker and moves the camera. The directions origin lives in sourceLat and
 * sourceLong, which start at 0; the fused last-location listener, the GPS read in onMapReady and
 * onLocationChanged can each overwrite them, and the last one to write wins.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.mapsnavigator.trafficalerts.Fragmentclasses.CityAttractionsFragment;
import com.emredavarci.circleprogressbar.CircleProgressBar;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Calendar;

import static com.solrino.mapsnavigator.trafficalerts.adapterclass.CarRecyclerViewDataAdapter.itemNumber;

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate can hand the map back to
 * onMapReady. Implements LocationSource.OnLocationChangedListener so that a location fix passed to
 * onLocationChanged becomes the origin for later navigation clicks.
 */
public class NearbyDescriptionActivity extends AppCompatActivity implements OnMapReadyCallback, LocationSource.OnLocationChangedListener {

    /**
     * The map and its fragment belong to this screen and go with it.
     */
    public GoogleMap map;
    /**
     * Looked up from the inflated layout in onCreate; calling its getMapAsync is what later
     * triggers onMapReady with the map instance.
     */
    public SupportMapFragment mapFragment;
    ImageView placeImageView;
    ImageButton startNavigationImageButton, shareLocationImageButton;
    TextView addressTextView, placeNameTextView, categoryTextView, ratingTitleTextView;
    /**
     * Circular rating gauge; it is hidden together with its title when the chosen place's rating
     * is below zero.
     */
    CircleProgressBar progressBar;
    /**
     * Last fix read from the GPS provider in onMapReady; it can be null when no fix is cached, and
     * the try block there absorbs the resulting exception.
     */
    Location location;
    /**
     * Origin of the directions URL. Both are set to 0 in onCreate, so until a location callback
     * writes them the URL carries saddr=0.0,0.0, because a double 0 concatenates as 0.0.
     */
    double sourceLat, sourceLong;

    /**
     * Fused client created in onCreate. It serves both the one-off last-location lookup there and
     * the repeating updates started by startLocationUpdates.
     */
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Built only in createLocationRequest, which has to run before startLocationUpdates hands this
     * request to the client.
     */
    private LocationRequest mLocationRequest;
    /**
     * Assigned in onCreate and passed to requestLocationUpdates in startLocationUpdates, so
     * updates must not be started before onCreate has run.
     */
    LocationCallback mLocationCallback;

    /**
     * Checks that the chosen place exists and inflates the layout, then wires both buttons and
     * asks for the map and the last known location before filling the detail views. The map setup
     * and the location lookup finish later, in their callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tile that holds no place, before or after a search, has nothing to show.
        if (CityAttractionsFragment.carItemList == null || (CityAttractionsFragment.flag <= 10
                && CityAttractionsFragment.carItemList.size() < CityAttractionsFragment.flag)) {
            // Flag n reads index n minus 1, so for flags 1 to 10 the list must hold at least flag
            // items. For example, flag 4 with only three items ends here instead of reading index
            // 3. Flags outside 1..10 pass the size test and rely on itemNumber instead.
            finish();
            // Returning right after finish keeps the view lookups, listeners and map request below
            // from running on a screen that is already closing.
            return;
        }
        // Must come before every findViewById below, since those lookups search this inflated
        // layout.
        setContentView(R.layout.activity_nearby_description);
        getSupportActionBar().setTitle("Place Description");
        // Puts the directions origin at 0,0; it stays there until the fused listener, onMapReady
        // or onLocationChanged replaces it.
        sourceLat = sourceLong = 0;

        placeImageView = findViewById(R.id.placeImageView);
        addressTextView = findViewById(R.id.addressTextView);
        startNavigationImageButton = findViewById(R.id.startNavigationImageButton);
        placeNameTextView = findViewById(R.id.placeNameTextView);
        progressBar = findViewById(R.id.progressBar);
        categoryTextView = findViewById(R.id.categoryTextView);
        ratingTitleTextView = findViewById(R.id.ratingTitleTextView);
        shareLocationImageButton = findViewById(R.id.shareLocationImageButton);

        // Builds a directions URL from the current origin to the chosen place and hands it to any
        // app that can view it. The origin is read at click time, so a fix that arrives after
        // onCreate is used.
        startNavigationImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag 1 selects index 0. The chain continues so that flag n reads index n minus
                // 1, up to flag 10.
                if (CityAttractionsFragment.flag == 1 && CityAttractionsFragment.carItemList.size() != 0) {

                    // The origin is concatenated as doubles; for example, sourceLat 12.5 and
                    // sourceLong 77.25 give saddr=12.5,77.25, followed by daddr built from the
                    // chosen place's coordinates.
                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + sourceLat + "," + sourceLong + "&daddr=" + CityAttractionsFragment.carItemList.get(0).getLatitude() + "," + CityAttractionsFragment.carItemList.get(0).getLongitude()));
                    // ACTION_VIEW on an http URL lets the system resolve the handling app, such as
                    // a maps app or a browser.
                    startActivity(navigationIntent);

                } else if (CityAttractionsFragment.flag == 2 && CityAttractionsFragment.carItemList.size() != 0) {

                    // Flag 2 reads the second list item, index 1.
                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + sourceLat + "," + sourceLong + "&daddr=" + CityAttractionsFragment.carItemList.get(1).getLatitude() + "," + CityAttractionsFragment.carItemList.get(1).getLongitude()));
                    startActivity(navigationIntent);

                } else if (CityAttractionsFragment.flag == 3 && CityAttractionsFragment.carItemList.size() != 0) {

                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + sourceLat + "," + sourceLong + "&daddr=" + CityAttractionsFragment.carItemList.get(2).getLatitude() + "," + CityAttractionsFragment.carItemList.get(2).getLongitude()));
                    startActivity(navigationIntent);

                } else if (CityAttractionsFragment.flag == 4 && CityAttractionsFragment.carItemList.size() != 0) {

                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + sourceLat + "," + sourceLong + "&daddr=" + CityAttractionsFragment.carItemList.get(3).getLatitude() + "," + CityAttractionsFragment.carItemList.get(3).getLongitude()));
                    startActivity(navigationIntent);

                } else if (CityAttractionsFragment.flag == 5 && CityAttractionsFragment.carItemList.size() != 0) {

                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + sourceLat + "," + sourceLong + "&daddr=" + CityAttractionsFragment.carItemList.get(4).getLatitude() + "," + CityAttractionsFragment.carItemList.get(4).getLongitude()));
                    startActivity(navigationIntent);

                } else if (CityAttractionsFragment.flag == 6 && CityAttractionsFragment.carItemList.size() != 0) {

                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + sourceLat + "," + sourceLong + "&daddr=" + CityAttractionsFragment.carItemList.get(5).getLatitude() + "," + CityAttractionsFragment.carItemList.get(5).getLongitude()));
                    startActivity(navigationIntent);

                } else if (CityAttractionsFragment.flag == 7 && CityAttractionsFragment.carItemList.size() != 0) {

                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + sourceLat + "," + sourceLong + "&daddr=" + CityAttractionsFragment.carItemList.get(6).getLatitude() + "," + CityAttractionsFragment.carItemList.get(6).getLongitude()));
                    startActivity(navigationIntent);

                } else if (CityAttractionsFragment.flag == 8 && CityAttractionsFragment.carItemList.size() != 0) {

                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + sourceLat + "," + sourceLong + "&daddr=" + CityAttractionsFragment.carItemList.get(7).getLatitude() + "," + CityAttractionsFragment.carItemList.get(7).getLongitude()));
                    startActivity(navigationIntent);

                } else if (CityAttractionsFragment.flag == 9 && CityAttractionsFragment.carItemList.size() != 0) {

                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + sourceLat + "," + sourceLong + "&daddr=" + CityAttractionsFragment.carItemList.get(8).getLatitude() + "," + CityAttractionsFragment.carItemList.get(8).getLongitude()));
                    startActivity(navigationIntent);

                } else if (CityAttractionsFragment.flag == 10 && CityAttractionsFragment.carItemList.size() != 0) {

                    // Flag 10 is the last hard-coded case and reads index 9; when the screen was
                    // created, the guard required at least ten items for this flag.
                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + sourceLat + "," + sourceLong + "&daddr=" + CityAttractionsFragment.carItemList.get(9).getLatitude() + "," + CityAttractionsFragment.carItemList.get(9).getLongitude()));
                    startActivity(navigationIntent);

                } else if (CityAttractionsFragment.carItemList.size() != 0) {

                    // Any other flag, including 0, negative values and values above 10, falls back
                    // to the adapter's itemNumber, which must then be a valid index into the list.
                    Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + sourceLat + "," + sourceLong + "&daddr=" + CityAttractionsFragment.carItemList.get(itemNumber).getLatitude() + "," + CityAttractionsFragment.carItemList.get(itemNumber).getLongitude()));
                    startActivity(navigationIntent);

                }

            }
        });

        // Sends a plain-text link to the chosen place through the system share sheet. Unlike the
        // navigation URL, this link carries only daddr, so the receiving app chooses its own
        // starting point.
        shareLocationImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Assigned only inside a branch; every branch also requires a non-empty list, so
                // with an empty list nothing is built and nothing is shared.
                String locUri;
                // Created before the branch is chosen, but configured and launched only inside the
                // matching branch.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

                // Flag 1 shares index 0, following the same flag-to-index rule as the navigation
                // button.
                if (CityAttractionsFragment.flag == 1 && CityAttractionsFragment.carItemList.size() != 0) {
                    locUri = "http://maps.google.com/maps?daddr=" + CityAttractionsFragment.carItemList.get(0).getLatitude() + "," + CityAttractionsFragment.carItemList.get(0).getLongitude();
                    // The text/plain type with EXTRA_TEXT lets any app that accepts text receive
                    // the link.
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, locUri);
                    // Wrapping in createChooser always shows the picker titled Share Location...,
                    // even when the user has set a default app.
                    startActivity(Intent.createChooser(sharingIntent, "Share Location..."));

                } else if (CityAttractionsFragment.flag == 2 && CityAttractionsFragment.carItemList.size() != 0) {
                    locUri = "http://maps.google.com/maps?daddr=" + CityAttractionsFragment.carItemList.get(1).getLatitude() + "," + CityAttractionsFragment.carItemList.get(1).getLongitude();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, locUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share Location..."));

                } else if (CityAttractionsFragment.flag == 3 && CityAttractionsFragment.carItemList.size() != 0) {
                    locUri = "http://maps.google.com/maps?daddr=" + CityAttractionsFragment.carItemList.get(2).getLatitude() + "," + CityAttractionsFragment.carItemList.get(2).getLongitude();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, locUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share Location..."));

                } else if (CityAttractionsFragment.flag == 4 && CityAttractionsFragment.carItemList.size() != 0) {
                    locUri = "http://maps.google.com/maps?daddr=" + CityAttractionsFragment.carItemList.get(3).getLatitude() + "," + CityAttractionsFragment.carItemList.get(3).getLongitude();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, locUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share Location..."));

                } else if (CityAttractionsFragment.flag == 5 && CityAttractionsFragment.carItemList.size() != 0) {
                    locUri = "http://maps.google.com/maps?daddr=" + CityAttractionsFragment.carItemList.get(4).getLatitude() + "," + CityAttractionsFragment.carItemList.get(4).getLongitude();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, locUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share Location..."));

                } else if (CityAttractionsFragment.flag == 6 && CityAttractionsFragment.carItemList.size() != 0) {
                    // Flag 6 shares index 5.
                    locUri = "http://maps.google.com/maps?daddr=" + CityAttractionsFragment.carItemList.get(5).getLatitude() + "," + CityAttractionsFragment.carItemList.get(5).getLongitude();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, locUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share Location..."));

                } else if (CityAttractionsFragment.flag == 7 && CityAttractionsFragment.carItemList.size() != 0) {
                    locUri = "http://maps.google.com/maps?daddr=" + CityAttractionsFragment.carItemList.get(6).getLatitude() + "," + CityAttractionsFragment.carItemList.get(6).getLongitude();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, locUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share Location..."));

                } else if (CityAttractionsFragment.flag == 8 && CityAttractionsFragment.carItemList.size() != 0) {
                    locUri = "http://maps.google.com/maps?daddr=" + CityAttractionsFragment.carItemList.get(7).getLatitude() + "," + CityAttractionsFragment.carItemList.get(7).getLongitude();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, locUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share Location..."));

                } else if (CityAttractionsFragment.flag == 9 && CityAttractionsFragment.carItemList.size() != 0) {
                    locUri = "http://maps.google.com/maps?daddr=" + CityAttractionsFragment.carItemList.get(8).getLatitude() + "," + CityAttractionsFragment.carItemList.get(8).getLongitude();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, locUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share Location..."));

                } else if (CityAttractionsFragment.flag == 10 && CityAttractionsFragment.carItemList.size() != 0) {
                    // Flag 10 shares index 9, the last hard-coded position.
                    locUri = "http://maps.google.com/maps?daddr=" + CityAttractionsFragment.carItemList.get(9).getLatitude() + "," + CityAttractionsFragment.carItemList.get(9).getLongitude();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, locUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share Location..."));

                } else if (CityAttractionsFragment.carItemList.size() != 0) {
                    // For flags outside 1..10, the adapter's itemNumber picks the shared place, as
                    // in the navigation button.
                    locUri = "http://maps.google.com/maps?daddr=" + CityAttractionsFragment.carItemList.get(itemNumber).getLatitude() + "," + CityAttractionsFragment.carItemList.get(itemNumber).getLongitude();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, locUri);
                    startActivity(Intent.createChooser(sharingIntent, "Share Location..."));

                }

            }
        });

        //Map fragment
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        // Asynchronous: the map arrives later through onMapReady, which reads the same static list
        // and flag as the code here.
        mapFragment.getMapAsync(this);

        //currently active location
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        //Permission: without any location permission the last location is not asked for; the
        // place details below need none and are shown either way.
        if (
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED || ActivityCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            // The last known fused location is the origin, whether it arrives before or after
            // onMapReady, which also reads the GPS provider itself.
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        // Registered with this activity, so the listener is dropped if the
                        // activity stops before the task completes.
                        @Override
                        public void onSuccess(Location location) {
                            // A device with no cached fix yields null here, and in that case the
                            // origin keeps whatever value it already holds.
                            if (location != null) {
                                sourceLat = location.getLatitude();
                                sourceLong = location.getLongitude();
                            }
                        }
                    });
        }

        // Handed to requestLocationUpdates in startLocationUpdates; the fused client delivers
        // batches of fixes to onLocationResult.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                }
            };
        };

        // Fills the detail views using the same flag-to-index rule as the buttons. With an empty
        // list none of the branches runs, and the views keep whatever the layout gave them.
        if (CityAttractionsFragment.flag == 1 && CityAttractionsFragment.carItemList.size() != 0) {
            placeNameTextView.setText(CityAttractionsFragment.carItemList.get(0).getCarName());
            placeImageView.setImageBitmap(CityAttractionsFragment.carItemList.get(0).getCarImage());
            // A negative rating hides both the gauge and its title, so no number is shown; a
            // rating of 0 or above is drawn in the gauge.
            if (CityAttractionsFragment.carItemList.get(0).getRating() < 0){
                progressBar.setVisibility(View.GONE);
                ratingTitleTextView.setVisibility(View.GONE);
            } else {
                // The same rating sets both the gauge fill and, through string concatenation, the
                // label drawn in its centre.
                progressBar.setProgress(CityAttractionsFragment.carItemList.get(0).getRating());
                progressBar.setText(""+CityAttractionsFragment.carItemList.get(0).getRating());
            }
            // The address is written first and replaced by NA when it equals the empty string, so
            // an empty address shows NA rather than a blank line.
            addressTextView.setText(CityAttractionsFragment.carItemList.get(0).getAddress());
            if (CityAttractionsFragment.carItemList.get(0).getAddress().equals("")){
                addressTextView.setText("NA");
            }
            // The category text is shown as is, with no substitution for empty values.
            categoryTextView.setText(CityAttractionsFragment.carItemList.get(0).getCategory());

        } else if (CityAttractionsFragment.flag == 2 && CityAttractionsFragment.carItemList.size() != 0) {
            // Flag 2 fills the views from index 1.
            placeNameTextView.setText(CityAttractionsFragment.carItemList.get(1).getCarName());
            placeImageView.setImageBitmap(CityAttractionsFragment.carItemList.get(1).getCarImage());
            if (CityAttractionsFragment.carItemList.get(1).getRating() < 0){
                progressBar.setVisibility(View.GONE);
                ratingTitleTextView.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(CityAttractionsFragment.carItemList.get(1).getRating());
                progressBar.setText(""+CityAttractionsFragment.carItemList.get(1).getRating());
            }
            addressTextView.setText(CityAttractionsFragment.carItemList.get(1).getAddress());
            if (CityAttractionsFragment.carItemList.get(1).getAddress().equals("")){
                addressTextView.setText("NA");
            }
            categoryTextView.setText(CityAttractionsFragment.carItemList.get(1).getCategory());

        } else if (CityAttractionsFragment.flag == 3 && CityAttractionsFragment.carItemList.size() != 0) {
            placeNameTextView.setText(CityAttractionsFragment.carItemList.get(2).getCarName());
            placeImageView.setImageBitmap(CityAttractionsFragment.carItemList.get(2).getCarImage());
            if (CityAttractionsFragment.carItemList.get(2).getRating() < 0){
                progressBar.setVisibility(View.GONE);
                ratingTitleTextView.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(CityAttractionsFragment.carItemList.get(2).getRating());
                progressBar.setText(""+CityAttractionsFragment.carItemList.get(2).getRating());
            }
            addressTextView.setText(CityAttractionsFragment.carItemList.get(2).getAddress());
            if (CityAttractionsFragment.carItemList.get(2).getAddress().equals("")){
                addressTextView.setText("NA");
            }
            categoryTextView.setText(CityAttractionsFragment.carItemList.get(2).getCategory());

        } else if (CityAttractionsFragment.flag == 4 && CityAttractionsFragment.carItemList.size() != 0) {
            // Flag 4 fills the views from index 3; the onCreate guard required at least four items
            // for this flag.
            placeNameTextView.setText(CityAttractionsFragment.carItemList.get(3).getCarName());
            placeImageView.setImageBitmap(CityAttractionsFragment.carItemList.get(3).getCarImage());
            if (CityAttractionsFragment.carItemList.get(3).getRating() < 0){
                progressBar.setVisibility(View.GONE);
                ratingTitleTextView.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(CityAttractionsFragment.carItemList.get(3).getRating());
                progressBar.setText(""+CityAttractionsFragment.carItemList.get(3).getRating());
            }
            addressTextView.setText(CityAttractionsFragment.carItemList.get(3).getAddress());
            if (CityAttractionsFragment.carItemList.get(3).getAddress().equals("")){
                addressTextView.setText("NA");
            }
            categoryTextView.setText(CityAttractionsFragment.carItemList.get(3).getCategory());

        } else if (CityAttractionsFragment.flag == 5 && CityAttractionsFragment.carItemList.size() != 0) {
            placeNameTextView.setText(CityAttractionsFragment.carItemList.get(4).getCarName());
            placeImageView.setImageBitmap(CityAttractionsFragment.carItemList.get(4).getCarImage());
            if (CityAttractionsFragment.carItemList.get(4).getRating() < 0){
                progressBar.setVisibility(View.GONE);
                ratingTitleTextView.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(CityAttractionsFragment.carItemList.get(4).getRating());
                progressBar.setText(""+CityAttractionsFragment.carItemList.get(4).getRating());
            }
            addressTextView.setText(CityAttractionsFragment.carItemList.get(4).getAddress());
            if (CityAttractionsFragment.carItemList.get(4).getAddress().equals("")){
                addressTextView.setText("NA");
            }
            categoryTextView.setText(CityAttractionsFragment.carItemList.get(4).getCategory());

        } else if (CityAttractionsFragment.flag == 6 && CityAttractionsFragment.carItemList.size() != 0) {
            placeNameTextView.setText(CityAttractionsFragment.carItemList.get(5).getCarName());
            placeImageView.setImageBitmap(CityAttractionsFragment.carItemList.get(5).getCarImage());
            if (CityAttractionsFragment.carItemList.get(5).getRating() < 0){
                progressBar.setVisibility(View.GONE);
                ratingTitleTextView.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(CityAttractionsFragment.carItemList.get(5).getRating());
                progressBar.setText(""+CityAttractionsFragment.carItemList.get(5).getRating());
            }
            addressTextView.setText(CityAttractionsFragment.carItemList.get(5).getAddress());
            if (CityAttractionsFragment.carItemList.get(5).getAddress().equals("")){
                addressTextView.setText("NA");
            }
            categoryTextView.setText(CityAttractionsFragment.carItemList.get(5).getCategory());

        } else if (CityAttractionsFragment.flag == 7 && CityAttractionsFragment.carItemList.size() != 0) {
            // Flag 7 fills the views from index 6.
            placeNameTextView.setText(CityAttractionsFragment.carItemList.get(6).getCarName());
            placeImageView.setImageBitmap(CityAttractionsFragment.carItemList.get(6).getCarImage());
            if (CityAttractionsFragment.carItemList.get(6).getRating() < 0){
                progressBar.setVisibility(View.GONE);
                ratingTitleTextView.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(CityAttractionsFragment.carItemList.get(6).getRating());
                progressBar.setText(""+CityAttractionsFragment.carItemList.get(6).getRating());
            }
            addressTextView.setText(CityAttractionsFragment.carItemList.get(6).getAddress());
            if (CityAttractionsFragment.carItemList.get(6).getAddress().equals("")){
                addressTextView.setText("NA");
            }
            categoryTextView.setText(CityAttractionsFragment.carItemList.get(6).getCategory());

        } else if (CityAttractionsFragment.flag == 8 && CityAttractionsFragment.carItemList.size() != 0) {
            placeNameTextView.setText(CityAttractionsFragment.carItemList.get(7).getCarName());
            placeImageView.setImageBitmap(CityAttractionsFragment.carItemList.get(7).getCarImage());
            if (CityAttractionsFragment.carItemList.get(7).getRating() < 0){
                progressBar.setVisibility(View.GONE);
                ratingTitleTextView.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(CityAttractionsFragment.carItemList.get(7).getRating());
                progressBar.setText(""+CityAttractionsFragment.carItemList.get(7).getRating());
            }
            addressTextView.setText(CityAttractionsFragment.carItemList.get(7).getAddress());
            if (CityAttractionsFragment.carItemList.get(7).getAddress().equals("")){
                addressTextView.setText("NA");
            }
            categoryTextView.setText(CityAttractionsFragment.carItemList.get(7).getCategory());

        } else if (CityAttractionsFragment.flag == 9 && CityAttractionsFragment.carItemList.size() != 0) {
            placeNameTextView.setText(CityAttractionsFragment.carItemList.get(8).getCarName());
            placeImageView.setImageBitmap(CityAttractionsFragment.carItemList.get(8).getCarImage());
            if (CityAttractionsFragment.carItemList.get(8).getRating() < 0){
                progressBar.setVisibility(View.GONE);
                ratingTitleTextView.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(CityAttractionsFragment.carItemList.get(8).getRating());
                progressBar.setText(""+CityAttractionsFragment.carItemList.get(8).getRating());
            }
            addressTextView.setText(CityAttractionsFragment.carItemList.get(8).getAddress());
            if (CityAttractionsFragment.carItemList.get(8).getAddress().equals("")){
                addressTextView.setText("NA");
            }
            categoryTextView.setText(CityAttractionsFragment.carItemList.get(8).getCategory());

        } else if (CityAttractionsFragment.flag == 10 && CityAttractionsFragment.carItemList.size() != 0) {
            // Flag 10 fills the views from index 9, the last hard-coded case.
            placeNameTextView.setText(CityAttractionsFragment.carItemList.get(9).getCarName());
            placeImageView.setImageBitmap(CityAttractionsFragment.carItemList.get(9).getCarImage());
            if (CityAttractionsFragment.carItemList.get(9).getRating() < 0){
                progressBar.setVisibility(View.GONE);
                ratingTitleTextView.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(CityAttractionsFragment.carItemList.get(9).getRating());
                progressBar.setText(""+CityAttractionsFragment.carItemList.get(9).getRating());
            }
            addressTextView.setText(CityAttractionsFragment.carItemList.get(9).getAddress());
            if (CityAttractionsFragment.carItemList.get(9).getAddress().equals("")){
                addressTextView.setText("NA");
            }
            categoryTextView.setText(CityAttractionsFragment.carItemList.get(9).getCategory());

        } else if (CityAttractionsFragment.carItemList.size() != 0) {
            // Flags outside 1..10 show the item at itemNumber from the adapter, the same index the
            // buttons use for these flags.
            placeNameTextView.setText(CityAttractionsFragment.carItemList.get(itemNumber).getCarName());
            placeImageView.setImageBitmap(CityAttractionsFragment.carItemList.get(itemNumber).getCarImage());
            if (CityAttractionsFragment.carItemList.get(itemNumber).getRating() < 0){
                progressBar.setVisibility(View.GONE);
                ratingTitleTextView.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(CityAttractionsFragment.carItemList.get(itemNumber).getRating());
                progressBar.setText(""+CityAttractionsFragment.carItemList.get(itemNumber).getRating());
            }
            addressTextView.setText(CityAttractionsFragment.carItemList.get(itemNumber).getAddress());
            if (CityAttractionsFragment.carItemList.get(itemNumber).getAddress().equals("")){
                addressTextView.setText("NA");
            }
            categoryTextView.setText(CityAttractionsFragment.carItemList.get(itemNumber).getCategory());

        }

    }

    /**
     * Runs once the map is ready. It styles the map by the local hour, reads a GPS fix for the
     * origin, then marks the chosen place and animates the camera to it. Without fine or coarse
     * location permission it does nothing, so the map field stays null and shows no marker.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Fine or coarse location permission enables the map setup.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The field is assigned only inside this permission branch, so any code that reads map
            // must allow for null.
            map = googleMap;

            //Night mode
            Calendar cal = Calendar.getInstance();
            // Hour of day from 0 to 23, taken from the device clock in the default time zone.
            int hr = cal.get(Calendar.HOUR_OF_DAY);
            // The day style covers hours 5 through 16 and the night style covers the rest. For
            // example, hour 16 gives day, while hours 17 and 4 both give night.
            if (hr >= 5 && hr < 17)
                map.setMapStyle(new MapStyleOptions(getResources().getString(R.string.dayStyle)));
            else {
                map.setMapStyle(new MapStyleOptions(getResources().getString(R.string.nightStyle)));
            }

            // Reads the GPS provider directly; this is separate from the fused client used in
            // onCreate.
            LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            try {
                // Returns null when the GPS provider has no cached fix. The getLatitude call below
                // then throws, and the empty catch leaves the origin unchanged.
                location = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // Enabled before the coordinates are read, so the my-location layer stays on even
                // when the fix is null and the next line throws.
                map.setMyLocationEnabled(true);
                // Overwrites any origin that the fused listener has already stored.
                sourceLat = location.getLatitude();
                sourceLong = location.getLongitude();
            } catch (Exception e) {
            }

            // Same flag-to-index rule as in onCreate: flag 1 reads index 0 and flag n reads index
            // n minus 1.
            if (CityAttractionsFragment.flag == 1 && CityAttractionsFragment.carItemList.size() != 0) {

                //address visible on markers
                map.addMarker(new MarkerOptions().title(CityAttractionsFragment.carItemList.get(0).getAddress()).position(new LatLng(CityAttractionsFragment.carItemList.get(0).getLatitude(), CityAttractionsFragment.carItemList.get(0).getLongitude())).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));

                // A tilt of 60 degrees, zoom 15 and bearing 0 give a tilted, north-up view centred
                // on the place.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(CityAttractionsFragment.carItemList.get(0).getLatitude(), CityAttractionsFragment.carItemList.get(0).getLongitude()))
                        .tilt(60)
                        .zoom(15)
                        .bearing(0)
                        .build();
                // animateCamera moves smoothly from the map's starting view to the place instead
                // of jumping.
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            } else if (CityAttractionsFragment.flag == 2 && CityAttractionsFragment.carItemList.size() != 0) {

                // In this branch the camera is built before the marker is added, the reverse of
                // the flag 1 branch; the order has no effect because only animateCamera moves the
                // view.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(CityAttractionsFragment.carItemList.get(1).getLatitude(), CityAttractionsFragment.carItemList.get(1).getLongitude()))
                        .tilt(60)
                        .zoom(15)
                        .bearing(0)
                        .build();

                // The marker's title is the place's address, which the map shows in the marker's
                // info window when it is tapped.
                map.addMarker(new MarkerOptions().title(CityAttractionsFragment.carItemList.get(1).getAddress()).position(new LatLng(CityAttractionsFragment.carItemList.get(1).getLatitude(), CityAttractionsFragment.carItemList.get(1).getLongitude())).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            } else if (CityAttractionsFragment.flag == 3 && CityAttractionsFragment.carItemList.size() != 0) {

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(CityAttractionsFragment.carItemList.get(2).getLatitude(), CityAttractionsFragment.carItemList.get(2).getLongitude()))
                        .tilt(60)
                        .zoom(15)
                        .bearing(0)
                        .build();

                map.addMarker(new MarkerOptions().title(CityAttractionsFragment.carItemList.get(2).getAddress()).position(new LatLng(CityAttractionsFragment.carItemList.get(2).getLatitude(), CityAttractionsFragment.carItemList.get(2).getLongitude())).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            } else if (CityAttractionsFragment.flag == 4 && CityAttractionsFragment.carItemList.size() != 0) {

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(CityAttractionsFragment.carItemList.get(3).getLatitude(), CityAttractionsFragment.carItemList.get(3).getLongitude()))
                        .tilt(60)
                        .zoom(15)
                        .bearing(0)
                        .build();

                map.addMarker(new MarkerOptions().title(CityAttractionsFragment.carItemList.get(3).getAddress()).position(new LatLng(CityAttractionsFragment.carItemList.get(3).getLatitude(), CityAttractionsFragment.carItemList.get(3).getLongitude())).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            } else if (CityAttractionsFragment.flag == 5 && CityAttractionsFragment.carItemList.size() != 0) {

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(CityAttractionsFragment.carItemList.get(4).getLatitude(), CityAttractionsFragment.carItemList.get(4).getLongitude()))
                        .tilt(60)
                        .zoom(15)
                        .bearing(0)
                        .build();

                map.addMarker(new MarkerOptions().title(CityAttractionsFragment.carItemList.get(4).getAddress()).position(new LatLng(CityAttractionsFragment.carItemList.get(4).getLatitude(), CityAttractionsFragment.carItemList.get(4).getLongitude())).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            } else if (CityAttractionsFragment.flag == 6 && CityAttractionsFragment.carItemList.size() != 0) {

                // Flag 6 centres on and marks index 5.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(CityAttractionsFragment.carItemList.get(5).getLatitude(), CityAttractionsFragment.carItemList.get(5).getLongitude()))
                        .tilt(60)
                        .zoom(15)
                        .bearing(0)
                        .build();

                map.addMarker(new MarkerOptions().title(CityAttractionsFragment.carItemList.get(5).getAddress()).position(new LatLng(CityAttractionsFragment.carItemList.get(5).getLatitude(), CityAttractionsFragment.carItemList.get(5).getLongitude())).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            } else if (CityAttractionsFragment.flag == 7 && CityAttractionsFragment.carItemList.size() != 0) {

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(CityAttractionsFragment.carItemList.get(6).getLatitude(), CityAttractionsFragment.carItemList.get(6).getLongitude()))
                        .tilt(60)
                        .zoom(15)
                        .bearing(0)
                        .build();

                map.addMarker(new MarkerOptions().title(CityAttractionsFragment.carItemList.get(6).getAddress()).position(new LatLng(CityAttractionsFragment.carItemList.get(6).getLatitude(), CityAttractionsFragment.carItemList.get(6).getLongitude())).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            } else if (CityAttractionsFragment.flag == 8 && CityAttractionsFragment.carItemList.size() != 0) {

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(CityAttractionsFragment.carItemList.get(7).getLatitude(), CityAttractionsFragment.carItemList.get(7).getLongitude()))
                        .tilt(60)
                        .zoom(15)
                        .bearing(0)
                        .build();

                map.addMarker(new MarkerOptions().title(CityAttractionsFragment.carItemList.get(7).getAddress()).position(new LatLng(CityAttractionsFragment.carItemList.get(7).getLatitude(), CityAttractionsFragment.carItemList.get(7).getLongitude())).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            } else if (CityAttractionsFragment.flag == 9 && CityAttractionsFragment.carItemList.size() != 0) {

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(CityAttractionsFragment.carItemList.get(8).getLatitude(), CityAttractionsFragment.carItemList.get(8).getLongitude()))
                        .tilt(60)
                        .zoom(15)
                        .bearing(0)
                        .build();

                map.addMarker(new MarkerOptions().title(CityAttractionsFragment.carItemList.get(8).getAddress()).position(new LatLng(CityAttractionsFragment.carItemList.get(8).getLatitude(), CityAttractionsFragment.carItemList.get(8).getLongitude())).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            } else if (CityAttractionsFragment.flag == 10 && CityAttractionsFragment.carItemList.size() != 0) {

                // Flag 10 centres on and marks index 9.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(CityAttractionsFragment.carItemList.get(9).getLatitude(), CityAttractionsFragment.carItemList.get(9).getLongitude()))
                        .tilt(60)
                        .zoom(15)
                        .bearing(0)
                        .build();

                map.addMarker(new MarkerOptions().title(CityAttractionsFragment.carItemList.get(9).getAddress()).position(new LatLng(CityAttractionsFragment.carItemList.get(9).getLatitude(), CityAttractionsFragment.carItemList.get(9).getLongitude())).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            } else if (CityAttractionsFragment.carItemList.size() != 0) {

                // Flags outside 1..10 centre on the item at itemNumber from the adapter.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(CityAttractionsFragment.carItemList.get(itemNumber).getLatitude(), CityAttractionsFragment.carItemList.get(itemNumber).getLongitude()))
                        .tilt(60)
                        .zoom(15)
                        .bearing(0)
                        .build();

                map.addMarker(new MarkerOptions().title(CityAttractionsFragment.carItemList.get(itemNumber).getAddress()).position(new LatLng(CityAttractionsFragment.carItemList.get(itemNumber).getLatitude(), CityAttractionsFragment.carItemList.get(itemNumber).getLongitude())).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));
                // This fallback also needs a non-empty list; with an empty one the map keeps its
                // default camera and shows no marker.
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            }

        }

    }

    /**
     * Configures a high-accuracy request with updates about every 1000 ms and none faster than
     * every 500 ms, then starts them.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(500);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Called last, so the request is fully configured before it is handed to the client.
        startLocationUpdates();
    }

    /**
     * Starts repeating fused updates into mLocationCallback. It checks only the fine permission,
     * so a grant of coarse location alone starts nothing.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // With a null looper, the client delivers callbacks on the calling thread's looper.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        }
    }

    /**
     * Accepts a fix from any caller and makes it the directions origin; a null fix is ignored and
     * the previous origin is kept.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // Only the origin changes here; the map camera and marker stay where onMapReady placed
            // them.
            sourceLat = location.getLatitude();
            sourceLong = location.getLongitude();
        }
    }
}
