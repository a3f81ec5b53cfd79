/*
 * Shows current weather on a screen with banner and interstitial ads, a colour-cycling button and
 * location-aware refresh logic. onCreate fills six text fields from a WeatherFunction.placeIdTask
 * run on fixed coordinates. onResume picks the current stored location and registers a local
 * broadcast receiver, which onPause unregisters. The receiver closes the shared static progress
 * dialog and, on a success result, reloads the cached weather record for the current location
 * through preLoadWeather. A location refresh runs checkPermissionsSettingsAndShowAlert first, and
 * detectLocation shows the spinner and starts the update service only when that check returns
 * true.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.mapsnavigator.trafficalerts.modeldata.CurrentWeatherDbHelper;
import com.solrino.mapsnavigator.trafficalerts.modeldata.Location;
import com.solrino.mapsnavigator.trafficalerts.modeldata.LocationsDbHelper;
import com.solrino.mapsnavigator.trafficalerts.modeldata.Weather;
import com.solrino.mapsnavigator.trafficalerts.utililties.AppPreference;
import com.solrino.mapsnavigator.trafficalerts.utililties.PermissionUtil;
import com.solrino.mapsnavigator.trafficalerts.utililties.Utils;
import com.solrino.mapsnavigator.trafficalerts.utililties.WindWithUnit;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends AppCompatActivity {
    /**
     * Position in the twelve-colour background cycle, from 1 to 12; each rotate-button click
     * applies the colour for the current value and then advances it.
     */
    int counter = 1;
    private BroadcastReceiver mWeatherUpdateReceiver;
    private SwipeRefreshLayout mSwipeRefresh;
    private String mIconWind;
    private String mIconHumidity;
    private String mIconPressure;
    private String mIconCloudiness;
    private String mPercentSign;
    private String mIconSunrise;
    private String mIconSunset;
    private Menu mToolbarMenu;
    protected LocationsDbHelper locationsDbHelper;
    Button rotateButton;
    TextView cityField, updatedField, detailsField, currentTemperatureField, humidity_field,
            pressure_field;
    RelativeLayout backgroundLayout;
    private Location currentLocation;
    private WindWithUnit windWithUnit;

    private ConnectionDetector connectionDetector;
    private Boolean isNetworkAvailable;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Static, so every instance of this activity shares it; onPause, onDestroy and the update
     * receiver dismiss it and set it to null.
     */
    public static ProgressDialog mProgressDialog;
    /**
     * Created in detectLocation; the receiver dismisses the dialog only when both this handler and
     * the dialog are set.
     */
    private Handler refreshDialogHandler;
    public Context storedContext;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 0;
    /**
     * Set while a permission or settings dialog is pending, so repeated calls don't stack dialogs.
     * The dialog's settings and negative buttons clear it, and so does the answer to the
     * permission prompt.
     */
    private volatile boolean permissionsAndSettingsRequested = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_weather);
        locationsDbHelper = LocationsDbHelper.getInstance(WeatherActivity.this);
        AdView adView = findViewById(R.id.adView3);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.AdUnitId_interstitial));
        // Starts loading the interstitial at creation; the banner in adView3 then loads with its
        // own separate request.
        requestNewInterstitial();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        weatherConditionsIcons();
        initializeTextView();
        // The receiver object is built here but only registered in onResume, until onPause.
        initializeWeatherReceiver();
        connectionDetector = new ConnectionDetector(this);

        rotateButton = findViewById(R.id.btn2);
        cityField = findViewById(R.id.city_field);
        updatedField = findViewById(R.id.updated_field);
        detailsField = findViewById(R.id.details_field);
        currentTemperatureField = findViewById(R.id.current_temperature_field);
        humidity_field = findViewById(R.id.humidity_field);
        pressure_field = findViewById(R.id.pressure_field);
        backgroundLayout = findViewById(R.id.hell);


        // Fetches weather for a fixed pair of coordinates, independent of currentLocation, and
        // writes six of the callback's eight strings into the text fields.
        WeatherFunction.placeIdTask asyncTask = new WeatherFunction.placeIdTask(new WeatherFunction.AsyncResponse() {
            @Override
            public void processFinish(String cityText, String detailsText, String temperatureText, String humidityText, String pressureText, String updatedOnText, String visibility_text, String wind_degree_text) {

                cityField.setText(cityText);
                updatedField.setText(updatedOnText);
                detailsField.setText(detailsText);
                currentTemperatureField.setText(temperatureText);
                humidity_field.setText(humidityText);
                pressure_field.setText(pressureText);

            }
        });
        asyncTask.execute("33.622408", "73.081768");

        rotateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate
                );

                rotateButton.startAnimation(animation);


                // Example: counter 1 paints colour a and moves to 2, and counter 12 paints vb and
                // wraps to 1, so twelve clicks return to the start.
                if (counter == 1) {
                    backgroundLayout.setBackgroundResource(R.color.a);
                    counter = 2;
                } else if (counter == 2) {
                    backgroundLayout.setBackgroundResource(R.color.b);
                    counter = 3;

                } else if (counter == 3) {
                    backgroundLayout.setBackgroundResource(R.color.c);
                    counter = 4;

                } else if (counter == 4) {
                    backgroundLayout.setBackgroundResource(R.color.d);
                    counter = 5;

                } else if (counter == 5) {
                    backgroundLayout.setBackgroundResource(R.color.e);
                    counter = 6;

                } else if (counter == 6) {
                    backgroundLayout.setBackgroundResource(R.color.f);
                    counter = 7;

                } else if (counter == 7) {
                    backgroundLayout.setBackgroundResource(R.color.g);
                    counter = 8;

                } else if (counter == 8) {
                    backgroundLayout.setBackgroundResource(R.color.h);
                    counter = 9;

                } else if (counter == 9) {
                    backgroundLayout.setBackgroundResource(R.color.i);
                    counter = 10;

                } else if (counter == 10) {
                    backgroundLayout.setBackgroundResource(R.color.k);
                    counter = 11;

                } else if (counter == 11) {
                    backgroundLayout.setBackgroundResource(R.color.m);
                    counter = 12;
                } else if (counter == 12) {
                    backgroundLayout.setBackgroundResource(R.color.vb);
                    counter = 1;
                } else {
                    // Reached only when counter is outside 1 to 12, which the click handler never
                    // sets; it paints vb without resetting counter.
                    backgroundLayout.setBackgroundResource(R.color.vb);
                }
            }

        });
    }


    /**
     * Builds an ad request tagged with a test-device id and loads it into the interstitial created
     * in onCreate.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()

                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Opens the WeatherForecast screen; the View parameter fits the click-handler signature.
     */
    public void Seven(View view) {
        startActivity(new Intent(this, WeatherForecast.class));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restores the saved location id; if it matches no row, the location with order id 0 is
        // used and its id is saved back, so that row must exist.
        currentLocation = locationsDbHelper.getLocationById(AppPreference.getCurrentLocationId(this));
        if (currentLocation == null)
            currentLocation = locationsDbHelper.getLocationByOrderId(0);
        AppPreference.setCurrentLocationId(this, currentLocation.getId());

        // Loads the cached record for the chosen location; later results arrive through the
        // receiver registered next.
        preLoadWeather();
        LocalBroadcastManager.getInstance(this).
                registerReceiver(mWeatherUpdateReceiver,
                        new IntentFilter("org.thosp.yourlocalweather.action.WEATHER_UPDATE_RESULT"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver that onResume registers, so it is registered once at a time.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWeatherUpdateReceiver);
        // Closes the shared dialog while the screen is paused; the null lets the receiver and
        // onDestroy skip it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void switchLocation (View v){
        // Advances to the location with the next order id and wraps to order id 0 when none
        // exists; for example, at order 2 with locations 0 to 2, order 3 is missing, so order 0 is
        // chosen.
        int currentOrderId = currentLocation.getOrderId();
        currentLocation = locationsDbHelper.getLocationByOrderId(currentOrderId+1);
        if (currentLocation == null)
            currentLocation = locationsDbHelper.getLocationByOrderId(0);
        AppPreference.setCurrentLocationId(this, currentLocation.getId());
        // The choice is saved before loading, so onResume restores the same location later.
        preLoadWeather();
    }

    private void preLoadWeather() {
        CurrentWeatherDbHelper currentWeatherDbHelper = CurrentWeatherDbHelper.getInstance(WeatherActivity.this);

        // Without a location, or without a cached record for its id, there is nothing to load.
        if (currentLocation == null) {
            return;
        }
        CurrentWeatherDbHelper.WeatherRecord w = currentWeatherDbHelper.getWeather(
                currentLocation.getId());

        if (w == null)
            return;

        Weather weather = w.getWeather();
        // Hands the record's last update time and the location's source to Utils, then derives
        // wind, pressure, sunrise, sunset and temperature strings in the units chosen in
        // AppPreference; only the wind value is kept, in windWithUnit.
        Utils.setLastUpdateTime(WeatherActivity.this, w.getLastUpdatedTime(), currentLocation.getLocationSource());
        windWithUnit = AppPreference.getWindWithUnit(WeatherActivity.this, weather.getWindSpeed());
        AppPreference.getPressureWithUnit(WeatherActivity.this, weather.getPressure());
        Utils.unixTimeToFormatTime(WeatherActivity.this, weather.getSunrise());
        Utils.unixTimeToFormatTime(WeatherActivity.this, weather.getSunset());
        AppPreference.getTemperatureWithUnit(WeatherActivity.this, weather.getTemperature());
    }

    private void initializeTextView() {
        Typeface weatherFont = Typeface.createFromAsset(getAssets(), "fonts/weathericons-regular-webfont.ttf");
        Typeface robotoThin = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
        Typeface robotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");


    }

    private void weatherConditionsIcons() {
        mIconWind = getString(R.string.icon_wind);
        mIconHumidity = getString(R.string.icon_humidity);
        mIconPressure = getString(R.string.icon_barometer);
        mIconCloudiness = getString(R.string.icon_cloudiness);
        mPercentSign = getString(R.string.percent_sign);
        mIconSunrise = getString(R.string.icon_sunrise);
        mIconSunset = getString(R.string.icon_sunset);
    }

    private void setUpdateButtonState(boolean active) {
        if (mToolbarMenu != null) {
        }
    }

    private void initializeWeatherReceiver() {
        // Built once in onCreate and registered only between onResume and onPause, so it handles
        // results only while the screen is in the foreground.
        mWeatherUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The dismissal is posted to the main looper, and run checks the field again
                // because onPause or onDestroy may have cleared it before the post runs.
                if ((WeatherActivity.mProgressDialog != null) && (refreshDialogHandler != null)) {
                    refreshDialogHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (WeatherActivity.mProgressDialog != null) {
                                WeatherActivity.mProgressDialog.dismiss();
                                mProgressDialog = null;
                            }
                        }
                    });
                }

                // The result kind is read from an extra keyed by the action name; a value that
                // matches neither case does nothing beyond the dialog dismissal above.
                switch (intent.getStringExtra("org.thosp.yourlocalweather.action.WEATHER_UPDATE_RESULT")) {
                    case "org.thosp.yourlocalweather.action.WEATHER_UPDATE_OK":
                        // This screen has no swipe-to-refresh view, so there may be none to stop.
                        if (mSwipeRefresh != null)
                            mSwipeRefresh.setRefreshing(false);
                        setUpdateButtonState(false);
                        // Only success reloads the cached record; failure just stops the refresh
                        // indicator and resets the button state.
                        preLoadWeather();
                        break;
                    case "org.thosp.yourlocalweather.action.WEATHER_UPDATE_FAIL":
                        if (mSwipeRefresh != null)
                            mSwipeRefresh.setRefreshing(false);
                        setUpdateButtonState(false);
                        break;
                }
            }
        };
    }

    private void detectLocation() {

        // The spinner cannot be closed by back or an outside touch; its Cancel button, the update
        // receiver or onPause closes it.
        mProgressDialog = new ProgressDialog(WeatherActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                } catch (SecurityException ignored) {
                }
            }
        });
        // The update request goes out before the dialog shows and before the handler exists, and
        // the receiver needs both the dialog and the handler set before it dismisses the dialog.
        updateNetworkLocation();

        mProgressDialog.show();
        refreshDialogHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Returns false when it has shown a dialog asking the user to turn on a provider or grant
     * permissions, and true when the caller may go on to detect the location. It also returns true
     * with no dialog when a request is already pending, when the location with order id 0 is
     * disabled, or when no permission is missing.
     */
    public boolean checkPermissionsSettingsAndShowAlert() {
        if (permissionsAndSettingsRequested) {
            return true;
        }
        // Set before the checks, so a second call returns at once until a dialog button or the
        // permission result clears it.
        permissionsAndSettingsRequested = true;

        if (!locationsDbHelper.getLocationByOrderId(0).isEnabled()) {
            return true;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(WeatherActivity.this);
        alertDialogBuilder.setTitle("");
        LocationManager locationManager = (LocationManager) getBaseContext().getSystemService(Context.LOCATION_SERVICE);
        // A provider the device lacks counts as disabled.
        boolean isGpsEnabled = locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER) &&
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER) &&
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        String locationGeocoderSource = AppPreference.getLocationGeocoderSource(getBaseContext());
        // GPS off while preferences want it, or network off while the system geocoder is chosen,
        // leads to the settings prompt instead of a permission request.
        boolean showGpsAlert = (!isGpsEnabled) && AppPreference.isGpsEnabledByPreferences(getBaseContext());
        boolean showNetworkAlert = (!isNetworkEnabled) && ("location_geocoder_system".equals(locationGeocoderSource));
        if (showGpsAlert || showNetworkAlert) {
            alertDialogBuilder.setMessage("GPS Not Enable");
            alertDialogBuilder.setPositiveButton("Not Enabled",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionsAndSettingsRequested = false;
                            Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(callGPSSettingIntent);
                        }
                    });
        } else {

            List<String> permissionsForRequest = new ArrayList<>();
            StringBuilder messageBuilder = new StringBuilder();
            // Example: GPS wanted and on without fine location granted, plus the local geocoder
            // with phone state already granted, gives a one-item list holding fine location and
            // only the phone-settings message.
            if ((AppPreference.isGpsEnabledByPreferences(getBaseContext())) && isGpsEnabled &&
                    ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                messageBuilder.append(getString(R.string.alertDialog_location_permission_message_location_phone_settings) + "\n\n");
                permissionsForRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // Phone state and coarse location are alternatives chosen by the geocoder source, so
            // at most one of them is requested.
            if ("location_geocoder_local".equals(locationGeocoderSource) &&
                    (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {

                messageBuilder.append(getString(R.string.alertDialog_location_permission_message_location_phone_permission));
                permissionsForRequest.add(Manifest.permission.READ_PHONE_STATE);
            } else if (isNetworkEnabled && "location_geocoder_system".equals(locationGeocoderSource) &&
                    (ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

                messageBuilder.append(getString(R.string.alertDialog_location_permission_message_location_network_permission));
                permissionsForRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // Nothing is missing, so no dialog is shown and the caller may go ahead.
            if (permissionsForRequest.isEmpty()) {
                return true;
            }
            alertDialogBuilder.setMessage(messageBuilder.toString());
            final String[] permissionsArray = permissionsForRequest.toArray(new String[permissionsForRequest.size()]);
            // Captured because this, inside the listener, refers to the anonymous class.
            final WeatherActivity weatherActivity = this;
            alertDialogBuilder.setPositiveButton(R.string.alertDialog_location_permission_positiveButton_permissions,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Results come back with request code REQUEST_LOCATION.
                            ActivityCompat.requestPermissions(weatherActivity, permissionsArray, REQUEST_LOCATION);
                        }
                    });
        }
        // The negative button is added to both kinds of dialog and clears the pending flag before
        // cancelling.
        alertDialogBuilder.setNegativeButton(R.string.alertDialog_location_permission_negativeButton,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        permissionsAndSettingsRequested = false;
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // False tells requestLocation not to start detection while the dialog is up.
        return false;
    }

    private void updateNetworkLocation() {
        // Asks a service for a location and weather update, passing the current location and MAIN
        // as the update source.
        Intent alarmIntent = new Intent("android.intent.action.START_LOCATION_AND_WEATHER_UPDATE");
        alarmIntent.setPackage("");
        alarmIntent.putExtra("updateSource", "MAIN");
        alarmIntent.putExtra("location", currentLocation);
        storedContext.startService(alarmIntent);
    }
    private void requestLocation() {
        // Detection starts only when the check showed no dialog.
        if (checkPermissionsSettingsAndShowAlert()) {
            detectLocation();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION: {
                PermissionUtil.verifyPermissions(grantResults);
                // The system prompt is answered, so the next check may show its dialog again.
                permissionsAndSettingsRequested = false;
                break;
            }
            default: {
                // Other request codes go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

}
