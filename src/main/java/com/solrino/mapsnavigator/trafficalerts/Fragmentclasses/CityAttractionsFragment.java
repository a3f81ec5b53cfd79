/*
 * Shows up to ten nearby points of interest as photo tiles with names, and opens a detail or list
 * screen when a tile or the see-all link is tapped. Once the view exists, onViewCreated checks
 * that GPS and a network are on, takes a position from the fused provider or, if that setup
 * throws, from SimpleLocation, builds a nearby-search URL and runs RequestNearbyPlaces. Its
 * onPostExecute parses the JSON results and calls getPhotoMetadata for each named result typed
 * point_of_interest, which leads to displayPhoto and then getPhoto. getPhoto fetches the place
 * details and then the bitmap, appends a CarRecyclerViewItem to the static carItemList and fills
 * the tile chosen by nearbyImageFlag. Much of the state is static (the list, flag, coordinates,
 * contact fields and photo list), so it is shared by every instance and outlives this one.
 */
package com.solrino.mapsnavigator.trafficalerts.Fragmentclasses;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrino.mapsnavigator.trafficalerts.NearbyDescriptionActivity;
import com.solrino.mapsnavigator.trafficalerts.R;
import com.solrino.mapsnavigator.trafficalerts.ViewAllNearbyPlacesActivity;
import com.solrino.mapsnavigator.trafficalerts.modeldata.CarRecyclerViewItem;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.location.places.PlacePhotoMetadata;
import com.google.android.gms.location.places.PlacePhotoMetadataBuffer;
import com.google.android.gms.location.places.PlacePhotoMetadataResponse;
import com.google.android.gms.location.places.PlacePhotoResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import im.delight.android.location.SimpleLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import noman.googleplaces.Place;
import noman.googleplaces.PlacesException;
import noman.googleplaces.PlacesListener;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityAttractionsFragment extends Fragment implements PlacesListener, LocationSource.OnLocationChangedListener {
    public static final String TAG = "PlacePhotosActivity";
    /**
     * Gets one item per place whose photo arrives. It is public and static, so other classes can
     * read it without an instance of this fragment.
     */
    public static List<CarRecyclerViewItem> carItemList;
    /**
     * Set just before a screen is started: 1 to 10 for the tapped tile, 11 for the see-all link.
     * It keeps its last value until the next tap.
     */
    public static int flag=0;
    static int activityLoadFlag;
    TextView place1,place2,place3,place4,place5,place6,place7,place8,place9,place10;
    /**
     * The local count in onPostExecute shadows this field, so category matching never changes it.
     */
    public static int count = 0;
    /**
     * Contact details of the place whose details lookup finished last; "NA" marks a value the
     * lookup did not supply or a lookup that failed.
     */
    static String address = "NA", website = "NA", number = "NA";
    /**
     * Written only by onLocationChanged, together with sourceLat and sourceLong.
     */
    static double latitude, longitude;
    MaterialProgressBar progressbar;
    Location location;
    Button viewCityAttractions;
    ImageView nearbyImage1,nearbyImage2,nearbyImage3,nearbyImage4,nearbyImage5,nearbyImage6,nearbyImage7,nearbyImage8,nearbyImage9,nearbyImage10;
    static String url1="",url2="",url3="",url4="";
    LinearLayout slidingLinearLayout;
    /**
     * nearbyURL holds the search request that RequestNearbyPlaces sends. placeN_id holds the place
     * id of tile N, written first from the search results and then by the photo callback that
     * fills that tile.
     */
    String nearbyURL = "", place1_id = "",place2_id = "",place3_id = "",place4_id = "",place5_id = "",place6_id = "",place7_id = "",place8_id = "",place9_id = "",place10_id = "";
    /**
     * Only the first three tiles record their title here when their photo arrives; placeName4 to
     * placeName10 are not written in this class.
     */
    static String placeName1 = "",placeName2 = "",placeName3 = "",placeName4 = "",placeName5 = "",placeName6 = "",placeName7 = "",placeName8 = "",placeName9 = "",placeName10 = "";
    /**
     * Coordinates the nearby search is centred on, set from the fused last location, from
     * SimpleLocation on the fallback path, or by onLocationChanged.
     */
    static double sourceLat, sourceLong;
    /**
     * Index of the next tile to fill, 0 to 9. Only the photo callback in getPhoto increments it,
     * so tiles fill in the order photos arrive, not the order of the search results. From 10 on no
     * tile matches, but items are still added to carItemList.
     */
    int nearbyImageFlag = 0;
    List<Marker> markers = new ArrayList<Marker>();
    /**
     * Rating from the last details lookup, or -1 when that lookup failed.
     */
    float rating = 0.0f;
    HorizontalScrollView nearbyPlacesScrollView;
    TextView seeAllTextView, mustSeeTextView;
    ImageView seeAllImageView;
    private GeoDataClient geoDataClient;
    FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    LocationCallback mLocationCallback;

    /**
     * Photo metadata of the place whose metadata lookup completed last. It is replaced at the
     * start of each completion and read by displayPhoto within the same callback, so each place
     * reads its own list.
     */
    private static List<PlacePhotoMetadata> photosDataList;


    /**
     * Inflates the layout with no parent, so no layout params from a container apply; all view
     * wiring happens in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.city_fragment, null);

        return view;

    }

    /**
     * Wires the views and click handlers, then starts the location and nearby-search chain. It
     * must run after onCreateView because every findViewById here reads the inflated view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The photo and details lookups in getPhotoMetadata and getPhoto go through this client,
        // so it is set before any search can start.
        geoDataClient = Places.getGeoDataClient(getActivity(), null);

        // requestPermissions returns at once and the answer comes later, so the code below runs
        // whether or not fine location has been granted yet; request code 1 tags the request.
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> permissionsNeeded = new ArrayList<String>();
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(),
                    permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 1);

        }
        nearbyPlacesScrollView = view.findViewById(R.id.nearbyPlacesScrollView);

        nearbyImage1 = view.findViewById(R.id.nearbyImage1);
        nearbyImage2 = view.findViewById(R.id.nearbyImage2);
        nearbyImage3 = view.findViewById(R.id.nearbyImage3);
        nearbyImage4 = view.findViewById(R.id.nearbyImage4);
        nearbyImage5 = view.findViewById(R.id.nearbyImage5);
        nearbyImage6 = view.findViewById(R.id.nearbyImage6);
        nearbyImage7 = view.findViewById(R.id.nearbyImage7);
        nearbyImage8 = view.findViewById(R.id.nearbyImage8);
        nearbyImage9 = view.findViewById(R.id.nearbyImage9);
        nearbyImage10 = view.findViewById(R.id.nearbyImage10);

        viewCityAttractions = view.findViewById(R.id.viewCityAttractions);

        slidingLinearLayout = view.findViewById(R.id.slidingLinearLayout);
        place1 = view.findViewById(R.id.place1);
        place2 = view.findViewById(R.id.place2);
        place3 = view.findViewById(R.id.place3);
        place4 = view.findViewById(R.id.place4);
        place5 = view.findViewById(R.id.place5);
        place6 = view.findViewById(R.id.place6);
        place7 = view.findViewById(R.id.place7);
        place8 = view.findViewById(R.id.place8);
        place9 = view.findViewById(R.id.place9);
        place10 = view.findViewById(R.id.place10);
        progressbar = view.findViewById(R.id.progressbar);
        seeAllTextView = view.findViewById(R.id.seeAlltextView);
        mustSeeTextView = view.findViewById(R.id.mustSeeTextView);

        // Both see-all views set flag to 11 before starting the list screen, so that screen sees
        // the same value whichever one was tapped.
        seeAllTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=11;
                Intent i=new Intent(getActivity(), ViewAllNearbyPlacesActivity.class);
                startActivity(i);
            }
        });
        seeAllImageView = view.findViewById(R.id.seeAllImageView);
        seeAllImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag=11;
                Intent i=new Intent(getActivity(), ViewAllNearbyPlacesActivity.class);
                startActivity(i);
            }
        });

        // Each tile sets flag to its 1-based number (tile 1 gives 1, tile 10 gives 10) before
        // starting the detail screen. The Intent carries no extras, so flag is the only value set
        // for that screen.
        nearbyImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                flag = 1;

                Intent i = new Intent(getActivity(), NearbyDescriptionActivity.class);
                startActivity(i);

            }
        });

        nearbyImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                flag = 2;
                Intent i = new Intent(getActivity(), NearbyDescriptionActivity.class);
                startActivity(i);
            }
        });

        nearbyImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                flag = 3;
                Intent i = new Intent(getActivity(), NearbyDescriptionActivity.class);
                startActivity(i);
            }
        });

        nearbyImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 4;
                Intent i = new Intent(getActivity(), NearbyDescriptionActivity.class);
                startActivity(i);
            }
        });

        nearbyImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 5;
                Intent i = new Intent(getActivity(), NearbyDescriptionActivity.class);
                startActivity(i);
            }
        });

        nearbyImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 6;
                Intent i = new Intent(getActivity(), NearbyDescriptionActivity.class);
                startActivity(i);
            }
        });

        nearbyImage7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 7;
                Intent i = new Intent(getActivity(), NearbyDescriptionActivity.class);
                startActivity(i);
            }
        });

        nearbyImage8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 8;
                Intent i = new Intent(getActivity(), NearbyDescriptionActivity.class);
                startActivity(i);
            }
        });

        nearbyImage9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 9;
                Intent i = new Intent(getActivity(), NearbyDescriptionActivity.class);
                startActivity(i);
            }
        });

        nearbyImage10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 10;
                Intent i = new Intent(getActivity(), NearbyDescriptionActivity.class);
                startActivity(i);
            }
        });


        // Only the GPS provider is tested. When it is off, the dialog is shown and nothing else in
        // this method runs, so no search starts on this pass.
        final LocationManager manager = (LocationManager) getActivity().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {


            // setCancelable(false) means back or an outside tap cannot close the dialog; only
            // Settings or Cancel does.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("You need to activate location service to use this app. Please turn on network or GPS mode in location settings")
                    .setTitle("Turn On Location")
                    .setCancelable(false)
                    .setPositiveButton("Settings",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {


                                    // Opens the system location settings screen, then closes the
                                    // dialog.
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }
                    )
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }
                    );
            AlertDialog alert = builder.create();
            alert.show();

        } else
        {

            // Any exception in the fused-location setup lands in the catch block, which retries
            // the search with SimpleLocation's position.
            try {

                ConnectivityManager conMgr = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                // A missing network info throws here and falls back to SimpleLocation in the catch block
                if (netInfo.isConnected() == true) {

                    // When the network is not connected, or SimpleLocation reports location
                    // disabled, this branch does nothing: no search starts and no message is
                    // shown.
                    SimpleLocation location = new SimpleLocation(getActivity());

                    if (location.hasLocationEnabled() == true) {
                        // The progress bar is shown only on the fused-location path. It is hidden
                        // when the first photo reaches a tile, or when the search ends without one.
                        progressbar.setVisibility(View.VISIBLE);
                        // The success listener is bound to the activity, so it is removed if the
                        // activity stops before the last location arrives.
                        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                        mFusedLocationClient.getLastLocation()
                                .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                                    @Override
                                    public void onSuccess(Location location) {
                                        // Got last known location. In some rare situations this can be null.
                                        if (location != null) {

                                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                                    .target(new LatLng(location.getLatitude(), location.getLongitude())) // Sets the center of the map to location user
                                                    .tilt(60)                   // Sets the tilt of the camera to 60 degrees
                                                    .zoom(15)                   // Sets the zoom
                                                    .bearing(0)                // Sets the bearing
                                                    .build();                   // Creates a CameraPosition from the builder


                                            sourceLat = location.getLatitude();
                                            sourceLong = location.getLongitude();
                                            Log.d("Locationabcd", sourceLat + "," + sourceLong);
                                            // The search is centred on the last known position
                                            // with a 1000 metre radius. The host comes from the
                                            // maps.api.url system property, or the public Maps
                                            // endpoint when it is unset. Example: at 48.85,2.35
                                            // the query reads location=48.85,2.35&radius=1000.
                                            nearbyURL = System.getProperty("maps.api.url", "https://maps.googleapis.com") + "/maps/api/place/search/json?location=" + sourceLat + "," + sourceLong + "&radius=1000&sensor=true&key=YOUR_API_KEY";

                                            try {
                                                // AsyncTask must be created and executed on the main
                                                // thread, which runOnUiThread ensures.
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The item list is reset before each new nearby
                                                        // search, here and on the fallback path.
                                                        carItemList = new ArrayList<>();
                                                        new RequestNearbyPlaces().execute();

                                                    }
                                                });

                                            } catch (Exception e) {

                                            }


                                        } else {
                                            // A null last location, such as when there is no fix
                                            // yet, ends the search here with a message.
                                            progressbar.setVisibility(View.GONE);
                                            Toast.makeText(getActivity(), "Location not found", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                        // The callback is created here so that startLocationUpdates has one to
                        // register. It returns on a null result and takes no action for each
                        // location.
                        mLocationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                if (locationResult == null) {
                                    return;
                                }
                                for (Location location : locationResult.getLocations()) {
                                }
                            }
                        };
                    }
                }
            } catch (Exception e) {


                // SimpleLocation's current coordinates feed the same URL format as the fused path;
                // if it reports location disabled, no search starts.
                SimpleLocation location = new SimpleLocation(getActivity());
                if (location.hasLocationEnabled() == true) {
                    sourceLat = location.getLatitude();
                    sourceLong = location.getLongitude();
                    nearbyURL = System.getProperty("maps.api.url", "https://maps.googleapis.com") + "/maps/api/place/search/json?location=" + sourceLat + "," + sourceLong + "&radius=1000&sensor=true&key=YOUR_API_KEY";

                    Log.d("Catch",sourceLat + "," + sourceLong);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A new list for this search, as on the fused-location path.
                            carItemList = new ArrayList<>();
                            new RequestNearbyPlaces().execute();
                        }
                    });

                }
            }
        }

    }


    /**
     * Stores each non-null fix in both coordinate pairs and ignores null. It does not start a new
     * search, so the tiles keep the places near the position the first search used.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(location.getLatitude(), location.getLongitude())) // Sets the center of the map to location user
                    .tilt(60)                   // Sets the tilt of the camera to 60 degrees
                    .zoom(15)                   // Sets the zoom
                    .bearing(0)                // Sets the bearing
                    .build();                   // Creates a CameraPosition from the builder

            sourceLat = location.getLatitude();
            sourceLong = location.getLongitude();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }


    /**
     * Sends the nearby-search GET off the main thread and hands the body, or null on an I/O
     * failure, to onPostExecute on the main thread, which parses it and starts the per-place photo
     * lookups. nearbyURL is read when doInBackground runs, so it must be set before execute.
     */
    class RequestNearbyPlaces extends AsyncTask<Void, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {

            // A new client is made for each request; the finally block shuts its connection
            // manager down after success and failure alike, releasing its connections.
            HttpClient client = new DefaultHttpClient();
            HttpGet request = new HttpGet(nearbyURL);
            // The regex masks the key value up to the next ampersand before logging, so
            // ...&key=abc&x=1 logs as ...&key=***&x=1.
            Log.e("url", nearbyURL.replaceAll("key=[^&]*", "key=***"));
            String response = null;
            try {
                // On an IOException the response stays null, and onPostExecute then says so.
                response = EntityUtils.toString(client.execute(request).getEntity());
                // The body is returned whatever the HTTP status, so an error page also reaches
                // onPostExecute and is parsed there as JSON.
                return response;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                client.getConnectionManager().shutdown();
            }


            return response;

        }


        /**
         * Runs on the main thread, so it can set labels directly; the photo lookups it starts
         * finish later, after this method returns.
         */
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);


            // A null response means the request failed: no tile is updated and a message says so.
            if (response != null) {

                try {


                    // A body that is not JSON, or that has no results array, throws JSONException
                    // and only hides the progress bar.
                    JSONObject parser = new JSONObject(response);
                    Log.e("response", parser.toString());

                    JSONArray responseArray = parser.getJSONArray("results");
                    // The points of interest whose photo is looked up.
                    int pointsOfInterest = 0;
                    // Results are read in response order. nearbyImageFlag does not change in this
                    // loop, so every named result writes the same tile's id and label. With the
                    // flag at 0 and results A, B and C, tile 1 shows C until the first photo
                    // replaces it.
                    for (int i = 0; i < responseArray.length(); i++) {

                        // cat is the category chosen for this result, flag records whether it is
                        // typed point_of_interest, and count marks that a fixed category was
                        // chosen. These locals shadow the static flag and count fields, which stay
                        // untouched here.
                        String cat="";
                        int flag=0;
                        int count=0;

                            JSONObject resultObject = responseArray.getJSONObject(i);

                        // Results without a name get no label, category or photo lookup.
                        if (resultObject.has("name")) {

                            Log.d("Placename", resultObject.getString("name"));

                            if (nearbyImageFlag == 0) {
                                place1_id = resultObject.getString("place_id");
                                place1.setText(resultObject.getString("name"));
                            } else if (nearbyImageFlag == 1) {
                                place2_id = resultObject.getString("place_id");
                                place2.setText(resultObject.getString("name"));
                            } else if (nearbyImageFlag == 2) {
                                place3_id = resultObject.getString("place_id");
                                place3.setText(resultObject.getString("name"));
                            } else if (nearbyImageFlag == 3) {
                                place4_id = resultObject.getString("place_id");
                                place4.setText(resultObject.getString("name"));
                            } else if (nearbyImageFlag == 4) {
                                place5_id = resultObject.getString("place_id");
                                place5.setText(resultObject.getString("name"));
                            } else if (nearbyImageFlag == 5) {
                                place6_id = resultObject.getString("place_id");
                                place6.setText(resultObject.getString("name"));
                            } else if (nearbyImageFlag == 6) {
                                place7_id = resultObject.getString("place_id");
                                place7.setText(resultObject.getString("name"));
                            } else if (nearbyImageFlag == 7) {
                                place8_id = resultObject.getString("place_id");
                                place8.setText(resultObject.getString("name"));
                            } else if (nearbyImageFlag == 8) {
                                place9_id = resultObject.getString("place_id");
                                place9.setText(resultObject.getString("name"));
                            } else if (nearbyImageFlag == 9) {
                                place10_id = resultObject.getString("place_id");
                                place10.setText(resultObject.getString("name"));
                            }


                            // A named result without a types or place_id entry throws and ends the
                            // whole loop in the JSONException handler, so the results after it are
                            // skipped.
                            JSONArray typesArray=resultObject.getJSONArray("types");
                            for(int j=0;j<typesArray.length();j++)
                            {
                                String type=typesArray.getString(j);


                                // Exact match only: a type that merely contains point_of_interest
                                // does not set flag.
                                if(type.equals("point_of_interest"))
                                {
                                    flag=1;
                                }
                                // Types containing point_of_interest, locality or level (such as
                                // administrative_area_level_1) are never candidates for cat.
                                if(!(type.toLowerCase().contains("point_of_interest")))
                                {
                                    if(!(type.toLowerCase().contains("locality")) && !(type.toLowerCase().contains("level")))
                                    {
                                        Log.e("types", type);
                                        // The first type that matches a fixed category wins and
                                        // sets count. The order of these tests settles overlaps:
                                        // car_repair becomes car, gas_station becomes gas, and
                                        // shopping_mall becomes shop.
                                        if(type.equals("food") && count==0)
                                        {
                                            cat="food";
                                            count=1;

                                        } else if(type.equals("restaurant") && count==0)
                                        {
                                            cat="restaurant";
                                            count=1;

                                        }else if(type.equals("airport") && count==0)
                                        {
                                            cat="airport";
                                            count=1;

                                        }else if(type.contains("car") && count==0)
                                        {
                                            cat="car";
                                            count=1;

                                        }else if(type.contains("gas") && count==0)
                                        {
                                            cat="gas";
                                            count=1;

                                        }else if((type.contains("school") || type.contains("college") || type.contains("university") || type.contains("education")) && count==0)
                                        {
                                            cat="education";
                                            count=1;

                                        }else if((type.contains("medicine") || type.contains("pharmacy")) && count==0)
                                        {
                                            cat="medicine";
                                            count=1;

                                        }else if(type.contains("police") && count==0)
                                        {
                                            cat="police";
                                            count=1;

                                        }else if(type.contains("shop") && count==0)
                                        {
                                            cat="shop";
                                            count=1;

                                        }else if(type.contains("store") && count==0)
                                        {
                                            cat="store";
                                            count=1;

                                        }
                                        else if(type.contains("hospital") && count==0)
                                        {
                                            cat="hospital";
                                            count=1;

                                        }
                                        else if((type.contains("mosque") || type.contains("temple") || type.contains("church") || type.contains("place_of_worship")) && count==0)
                                        {
                                            cat="worship";
                                            count=1;

                                        }else if(count==0)
                                        {
                                            // An unmatched type becomes cat without setting count,
                                            // so a later unmatched type overwrites it and a later
                                            // match replaces it. Types lodging, point_of_interest
                                            // and establishment give establishment; types cafe,
                                            // food and establishment give food.
                                            cat=type;
                                        }
                                    }

                                }
                            }


                            // Only results typed point_of_interest get a photo lookup and are
                            // counted; the others keep only the label written above.
                            if(flag==1) {
                                // lat and lng are read as strings and parsed, so numeric JSON
                                // values work as well as quoted ones.
                                double place_lat = Double.parseDouble(resultObject.getJSONObject("geometry").getJSONObject("location").getString("lat"));
                                double place_long = Double.parseDouble(resultObject.getJSONObject("geometry").getJSONObject("location").getString("lng"));


                                // Underscores become spaces for display, so night_club reads night
                                // club.
                                cat = cat.replaceAll("_", " ");

                                // descriptionFlag is 0 from this call and is only passed along
                                // through displayPhoto to getPhoto.
                                getPhotoMetadata(resultObject.getString("place_id"), 0, resultObject.get("name").toString(), place_lat, place_long, cat);
                                pointsOfInterest++;
                            }
                        }
                    }

                    // Without a point of interest no photo comes to hide the progress bar.
                    if (pointsOfInterest == 0 && isAdded()) {
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "No Nearby Place is Found", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("Paste", "response");
                    progressbar.setVisibility(View.GONE);
                }

            } else if (isAdded()) {
                // isAdded() keeps these calls from running once the fragment has left its
                // activity, when getActivity() would be null.
                progressbar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * PlacesListener failure callback: it posts a toast through runOnUiThread, which works from
     * any thread.
     */
    @Override
    public void onPlacesFailure(PlacesException e) {
        Log.i("PlacesAPI", "onPlacesFailure()");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "No Nearby Place is Found", Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Nothing is done when a library search starts.
     */
    @Override
    public void onPlacesStart() {

    }

    /**
     * Collects the names of the found places into a local list; the tiles and carItemList are not
     * touched.
     */
    @Override
    public void onPlacesSuccess(List<Place> places) {
        Log.i("PlacesAPI", "onPlacesSuccess()");

        List<String> placeNames = new ArrayList<>();
        for (Place place : places) {
            placeNames.add(place.getName());
        }
    }

    /**
     * Nothing is done when a library search finishes.
     */
    @Override
    public void onPlacesFinished() {

    }


    /**
     * Asks for high-accuracy updates every 1000 ms, accepting them as often as every 500 ms, and
     * registers them at once. It relies on mFusedLocationClient and mLocationCallback, which
     * onViewCreated sets only on the fused-location path.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(500);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        startLocationUpdates();
    }

    /**
     * Registers only when fine location is granted and otherwise returns without a message. A null
     * Looper delivers callbacks on the calling thread's looper, so it must be called from a thread
     * that has one, such as the main thread.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback,
                    null /* Looper */);
        }

    }


    /**
     * Asks the Places client for the place's photo metadata and, on completion, rebuilds
     * photosDataList and calls displayPhoto with the other arguments unchanged. A failed task
     * throws from getResult, and the catch turns that into a hidden progress bar and a toast.
     */
    private void getPhotoMetadata(final String placeId, final int descriptionFlag, final String title, final double place_lat, final double place_long, final String cat) {
        // Get the photo metadata for the place. When the task completes, the onComplete()
        // method on OnCompleteListener is called.
        final Task<PlacePhotoMetadataResponse> photoMetadataResponse
                = geoDataClient.getPlacePhotos(placeId);
        photoMetadataResponse.addOnCompleteListener
                (new OnCompleteListener<PlacePhotoMetadataResponse>() {

                    @Override
                    public void onComplete(@NonNull Task<PlacePhotoMetadataResponse> task) {

                        try {
                            photosDataList = new ArrayList<>();
                            // Get the list of photos.
                            PlacePhotoMetadataResponse photos = task.getResult();
                            // Get the PlacePhotoMetadataBuffer (metadata for all of the photos).
                            PlacePhotoMetadataBuffer photoMetadataBuffer = photos.getPhotoMetadata();
                            Log.d(TAG, "number of photos " + photoMetadataBuffer.getCount());
                            for (PlacePhotoMetadata placePhotoMetadata : photoMetadataBuffer) {

                                // Adds the first photo once per photo in the buffer
                                PlacePhotoMetadata photoMetadata = photoMetadataBuffer.get(0);
                                photosDataList.add(photoMetadata.freeze());
                            }
                            // The buffer is released only after the frozen copies are taken, since
                            // freeze gives entries that stay valid after release.
                            photoMetadataBuffer.release();
                            displayPhoto(descriptionFlag, title, placeId, place_lat, place_long, cat);
                        }
                        catch (Exception e)
                        {
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(),"Connection Error",Toast.LENGTH_SHORT).show();

                        }


                    }
                });
    }

    /**
     * Uses only the first entry of photosDataList, so each place gets at most one tile and one
     * list item.
     */
    public void displayPhoto(int descriptionFlag, String title, String placeId, double place_lat, double place_long, String cat) {


        // A place with no photos ends here. It gets no tile, no carItemList item and no counter
        // increment, and no photo of its own hides the progress bar.
        if (photosDataList.isEmpty()) {
            progressbar.setVisibility(View.GONE);
        } else {
            PlacePhotoMetadata photo = photosDataList.get(0);
            getPhoto(photo, descriptionFlag, title ,placeId, place_lat, place_long, cat);
        }
    }




    /**
     * Looks up the place details, which fill the shared contact fields, and then the photo
     * bitmap, which adds the list item with this place's details and fills the next free tile.
     */
    private void getPhoto(final PlacePhotoMetadata photoMetadata, int descriptionFlag, final String title,final String placeId, final double place_lat, final double place_long, final String cat) {
        // places.get(0) is the requested place. Its buffer is released once the fields are copied,
        // and the photo is requested only after this task completes, whether it succeeded or not.
        geoDataClient.getPlaceById(placeId).addOnCompleteListener(new OnCompleteListener<PlaceBufferResponse>() {
            @Override
            public void onComplete(@NonNull Task<PlaceBufferResponse> task) {
                if (task.isSuccessful()) {
                    PlaceBufferResponse places = task.getResult();
                    com.google.android.gms.location.places.Place myPlace = places.get(0);
                    Log.i(TAG, "found: " + myPlace.getPhoneNumber());
                    // rating, website, address and number are shared fields, so the photo is
                    // looked up only now, and its item keeps this place's values whatever
                    // other lookups finish in between.
                    rating = myPlace.getRating();


                    if (myPlace.getWebsiteUri() != null)
                        website = myPlace.getWebsiteUri().toString();
                    else
                        website = "NA";
                    if (myPlace.getAddress() != null)
                        address = myPlace.getAddress().toString();
                    else
                        address = "NA";
                    if (myPlace.getPhoneNumber() != null)
                        number = myPlace.getPhoneNumber().toString();
                    else
                        number = "NA";


                    places.release();
                } else {
                    Log.e(TAG, "Place not found.");
                    // Without details the place gets none, rather than another place's.
                    rating = -1;
                    website = address = number = "NA";
                }
                final float placeRating = rating;
                final String placeWebsite = website, placeAddress = address, placeNumber = number;

                // Get a full-size bitmap for the photo.
                final Task<PlacePhotoResponse> photoResponse = geoDataClient.getPhoto(photoMetadata);
                // The bitmap request starts only after the details are settled; if it fails,
                // getResult throws and the catch below handles it.
                photoResponse.addOnCompleteListener
                        (new OnCompleteListener<PlacePhotoResponse>() {
                            @Override
                            public void onComplete(@NonNull Task<PlacePhotoResponse> task) {

                                try {
                                    PlacePhotoResponse photo = task.getResult();
                                    final Bitmap photoBitmap = photo.getBitmap();
                                    Log.d(TAG, "photo " + photo.toString());


                                    // carItemList is static and gets one item per photo that arrives,
                                    // whatever the slot count. It is created fresh before each nearby
                                    // search, on the fused-location path and on the fallback path.
                                    carItemList.add(new CarRecyclerViewItem(title, photoBitmap, placeId, placeRating, placeWebsite, placeAddress, placeNumber, place_lat, place_long, cat));

                                    // carItemList.add runs before this, so the item is kept even
                                    // when the tile is not filled.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            // Reads nearbyImageFlag when the runnable runs, so the
                                            // first photo to arrive takes tile 1 and the next
                                            // takes tile 2. Example: photos for B then A give tile
                                            // 1 B and tile 2 A. At 10 or more no branch matches
                                            // and only the counter moves.
                                            if (nearbyImageFlag == 0) {
                                                place1_id = placeId;
                                                nearbyImage1.invalidate();
                                                nearbyImage1.setImageBitmap(photoBitmap);
                                                placeName1=title;
                                                place1.setText(title);



                                            } else if (nearbyImageFlag == 1) {
                                                place2_id = placeId;
                                                nearbyImage2.invalidate();
                                                nearbyImage2.setImageBitmap(photoBitmap);
                                                placeName2=title;

                                                place2.setText(title);



                                            } else if (nearbyImageFlag == 2) {
                                                place3_id = placeId;
                                                nearbyImage3.invalidate();
                                                nearbyImage3.setImageBitmap(photoBitmap);
                                                placeName3=title;
                                                place3.setText(title);



                                            } else if (nearbyImageFlag == 3) {
                                                place4_id = placeId;
                                                nearbyImage4.invalidate();
                                                nearbyImage4.setImageBitmap(photoBitmap);
                                                place4.setText(title);



                                            } else if (nearbyImageFlag == 4) {
                                                place5_id = placeId;
                                                nearbyImage5.invalidate();
                                                nearbyImage5.setImageBitmap(photoBitmap);
                                                place5.setText(title);



                                            } else if (nearbyImageFlag == 5) {
                                                place6_id = placeId;
                                                nearbyImage6.invalidate();
                                                nearbyImage6.setImageBitmap(photoBitmap);
                                                place6.setText(title);



                                            } else if (nearbyImageFlag == 6) {
                                                place7_id = placeId;
                                                nearbyImage7.invalidate();
                                                nearbyImage7.setImageBitmap(photoBitmap);
                                                place7.setText(title);



                                            } else if (nearbyImageFlag == 7) {
                                                place8_id = placeId;
                                                nearbyImage8.invalidate();
                                                nearbyImage8.setImageBitmap(photoBitmap);
                                                place8.setText(title);



                                            } else if (nearbyImageFlag == 8) {
                                                place9_id = placeId;
                                                nearbyImage9.invalidate();
                                                nearbyImage9.setImageBitmap(photoBitmap);
                                                 place9.setText(title);



                                            } else if (nearbyImageFlag == 9) {
                                                place10_id = placeId;
                                                nearbyImage10.invalidate();
                                                nearbyImage10.setImageBitmap(photoBitmap);
                                                place10.setText(title);
                                            }

                                            nearbyImageFlag++;

                                            // The bar is hidden again for every photo; after the
                                            // first photo this has no visible effect.
                                            progressbar.setVisibility(View.GONE);
                                        }
                                    });

                                } catch (Exception e) {
                                    // A failed photo, or a list or screen that is gone, loses the
                                    // tile; the user is told while the screen is there.
                                    if (isAdded()) {
                                        progressbar.setVisibility(View.GONE);
                                        Toast.makeText(getActivity(), "Connection Error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
            }
        });
    }

}
