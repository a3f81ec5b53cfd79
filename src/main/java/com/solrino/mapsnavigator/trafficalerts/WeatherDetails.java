/*
 * Shows the current weather either for the device's own location or for one of a fixed set of
 * named places, chosen by the static WonderDetail.flag_value that onCreate reads once. With flag
 * 0, MyLocation delivers a fix asynchronously; its coordinates go into the latitude and longitude
 * fields, and then a reverse-geocoding task and a weather task both start. For any other flag, the
 * place label is written directly and the weather task runs with hard-coded coordinate strings.
 * Both paths use the same weather callback, which fills in the temperature and description and
 * picks an icon by keyword.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeatherDetails extends AppCompatActivity {
    TextView temperatureTextView;
    TextView addressTextView;
    TextView weatherTypeTextView;
    ImageView weatherTypeImageView;
    /**
     * Holds the weather task for whichever path onCreate takes; it is built and executed once per
     * path.
     */
    WeatherClass.placeIdTask asyncTask;
    /**
     * Starts at 0.0 and is overwritten in gotLocation before GetAddressAsyncTask starts, because
     * that task reads these fields from its background thread.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_details);
        getSupportActionBar().hide();

        temperatureTextView = findViewById(R.id.temperatureTextView);
        addressTextView = findViewById(R.id.addressTextView);
        weatherTypeTextView = findViewById(R.id.weatherTypeTextView);
        weatherTypeImageView = findViewById(R.id.weatherTypeImageView);

        // Flag 0 means use the device location; every other value falls through to the fixed place
        // list below.
        if(WonderDetail.flag_value ==0){

            MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
                @Override
                public void gotLocation(Location location) {

                    // These fields must be set before the geocoder task is executed on the next
                    // line, or it would reverse-geocode 0.0, 0.0.
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                    new GetAddressAsyncTask().execute();

                    asyncTask = new WeatherClass.placeIdTask(new WeatherClass.AsyncResponse() {
                        @Override
                        public void processFinish(String temperature, String sunrise, String sunset, String humidity, String pressure, String visibility, String windDegree,
                                                  String windSpeed, String weatherDescription, String address )
                        {
                            // Appends "C" to whatever string the task supplies, so "21" is shown
                            // as "21C".
                            temperatureTextView.setText(temperature + "C");
                            weatherTypeTextView.setText(weatherDescription);
                            // The keyword tests run in order and the first match wins, so
                            // "thunderstorm with light rain" gets the rain icon, not thunder. A
                            // description matching none of the keywords leaves the image view as
                            // it was.
                            if(weatherDescription.toLowerCase().contains("clear")){

                                Date d = new Date();
                                // Reads the device's local clock, not the time zone of the place
                                // being shown.
                                int hours = d.getHours(); //return the hour in 24 hrs format (ranging from 0-23)

                                // Hours 6 through 18 inclusive count as day, so 18:45 still shows
                                // the day icon while 19:00 and 05:59 show night.
                                if ((hours >= 6) && (hours <= 18))
                                {
                                    weatherTypeImageView.setImageResource(R.drawable.clear_day);
                                } else
                                {
                                    weatherTypeImageView.setImageResource(R.drawable.clear_night);
                                }
                            }
                            else if (weatherDescription.toLowerCase().contains("clouds")) {
                                weatherTypeImageView.setImageResource(R.drawable.cloudy);
                            }
                            else if(weatherDescription.toLowerCase().contains("rain")) {
                                weatherTypeImageView.setImageResource(R.drawable.rain);
                            }
                            else if(weatherDescription.toLowerCase().contains("drizzle")) {
                                weatherTypeImageView.setImageResource(R.drawable.drizzle);
                            }
                            else if(weatherDescription.toLowerCase().contains("snow")) {
                                weatherTypeImageView.setImageResource(R.drawable.snow);
                            }
                            else if(weatherDescription.toLowerCase().contains("thunder")) {
                                weatherTypeImageView.setImageResource(R.drawable.thunder);
                            }
                        }
                    });
                    // Concatenating with "" turns each double into its decimal string form,
                    // because the task takes string arguments.
                    asyncTask.execute(""+location.getLatitude(), ""+location.getLongitude());
                }
            };

        MyLocation myLocation = new MyLocation();
        // Returns before a fix is available; all further work happens later inside gotLocation.
        myLocation.getLocation(this, locationResult);
   }
   else{


            // Same temperature, description and icon handling as the device-location path above,
            // but without reverse geocoding.
            asyncTask = new WeatherClass.placeIdTask(new WeatherClass.AsyncResponse() {
                @Override
                public void processFinish(String temperature, String sunrise, String sunset, String humidity, String pressure, String visibility, String windDegree,
                                          String windSpeed, String weatherDescription, String address )
                {
                    temperatureTextView.setText(temperature + "C");
                    weatherTypeTextView.setText(weatherDescription);
                    if(weatherDescription.toLowerCase().contains("clear")){

                        Date d = new Date();
                        int hours = d.getHours(); //return the hour in 24 hrs format (ranging from 0-23)

                        if ((hours >= 6) && (hours <= 18))
                        {
                            weatherTypeImageView.setImageResource(R.drawable.clear_day);
                        } else
                        {
                            weatherTypeImageView.setImageResource(R.drawable.clear_night);
                        }
                    }
                    else if (weatherDescription.toLowerCase().contains("clouds")) {
                        weatherTypeImageView.setImageResource(R.drawable.cloudy);
                    }
                    else if(weatherDescription.toLowerCase().contains("rain")) {
                        weatherTypeImageView.setImageResource(R.drawable.rain);
                    }
                    else if(weatherDescription.toLowerCase().contains("drizzle")) {
                        weatherTypeImageView.setImageResource(R.drawable.drizzle);
                    }
                    else if(weatherDescription.toLowerCase().contains("snow")) {
                        weatherTypeImageView.setImageResource(R.drawable.snow);
                    }
                    else if(weatherDescription.toLowerCase().contains("thunder")) {
                        weatherTypeImageView.setImageResource(R.drawable.thunder);
                    }
                }
            });

        // Each branch sets the label first and then starts the task with fixed coordinate strings.
        // Values with no branch, such as 8 to 10 or anything above 22, start no request, so the
        // views keep their layout contents.
        if(WonderDetail.flag_value == 1)
        {
            // The label is fixed text here; the callback's address parameter is ignored on both
            // paths.
            addressTextView.setText("Great Pyramid of Giza");
            asyncTask.execute("29.980257" , "31.134159");
        }
        else if(WonderDetail.flag_value == 2)
        {
            addressTextView.setText("Petra");
            asyncTask.execute("30.329769" , "35.444448");
        }
        else if(WonderDetail.flag_value == 3)
        {
            addressTextView.setText("Colossus of Rhodes");
            asyncTask.execute("36.452810" , "28.225215");
        }
        else if(WonderDetail.flag_value == 4)
        {
            addressTextView.setText("Valley of kings");
            asyncTask.execute("25.741382" , "32.601411");
        }
        else if(WonderDetail.flag_value == 5)
        {
            addressTextView.setText("Temple of Artemis");
            asyncTask.execute("37.950805" , "27.364417");
        }
        else if(WonderDetail.flag_value == 6)
        {
            addressTextView.setText("Great Wall of China");
            asyncTask.execute("40.432937" , "116.570418");
        }
        else if(WonderDetail.flag_value == 7)
        {
            addressTextView.setText("Mausoleum at Halicarnassus");
            asyncTask.execute("37.039245" , "27.424342");
        }
        else if(WonderDetail.flag_value == 11)
        {
            // Southern-hemisphere places carry a negative latitude string.
            addressTextView.setText("Melbourne, Australia");
            asyncTask.execute("-37.899664" , "145.176704");
        }
        else if(WonderDetail.flag_value == 12)
        {
            addressTextView.setText("Zurich, Switzerland");
            asyncTask.execute("47.385802" , "8.520234");
        }
        else if(WonderDetail.flag_value == 13)
        {
            addressTextView.setText("Munich, Germany");
            asyncTask.execute("48.157574" , "11.537709");
        }
        else if(WonderDetail.flag_value == 14)
        {
            addressTextView.setText("Vienna, Austria");
            asyncTask.execute("48.204127" , "16.368380");
        }
        else if(WonderDetail.flag_value == 15)
        {
            addressTextView.setText("Auckland, New Zealand");
            asyncTask.execute("-36.892353" , "174.759698");
        }
        else if(WonderDetail.flag_value == 16)
        {
            // Places west of Greenwich carry a negative longitude string.
            addressTextView.setText("Vancouver, Canada");
            asyncTask.execute("49.250319" , "-123.117383");
        }
        else if(WonderDetail.flag_value == 17)
        {
            addressTextView.setText("Sydney, Australia");
            asyncTask.execute("-33.811420" , "150.942932");
        }
        else if(WonderDetail.flag_value == 18)
        {
            addressTextView.setText("Berne, Switzerland");
            asyncTask.execute("46.946521" , "7.413734");
        }
        else if(WonderDetail.flag_value == 19)
        {
            addressTextView.setText("Dubai, UAE");
            asyncTask.execute("25.216802" , "55.286762");
        }
        else if(WonderDetail.flag_value == 20)
        {
            addressTextView.setText("Amsterdam, Netherlands");
            asyncTask.execute("52.378044" , "4.855358");
        }
        else if(WonderDetail.flag_value == 21)
        {
            addressTextView.setText("Mumbai, India");
            asyncTask.execute("19.142536" , "72.896283");
        }
        else if(WonderDetail.flag_value == 22)
        {
            addressTextView.setText("Skardu, Pakistan");
            asyncTask.execute("35.339653" , "75.552297");
        }
   }
    }

    /**
     * Non-static inner class, so it can read the activity's latitude, longitude and
     * addressTextView directly.
     */
    class GetAddressAsyncTask extends AsyncTask<Void, Void, Address> {
        /**
         * Set to a message naming the exception type when geocoding throws; stays empty after a
         * successful lookup.
         */
        String errorMessage = "";

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Address doInBackground(Void... none) {
            // The default locale controls the language in which the returned address lines are
            // written.
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            List<Address> addresses = null;

            try {
                // Asks for at most one result, since only the first address is displayed.
                addresses = geocoder.getFromLocation(
                        latitude,
                        longitude,

                        1);
            } catch (IOException ioException) {

                // Geocoder reports network or backend failures as IOException; addresses stays
                // null, so the method returns null below.
                errorMessage = "Service Not Available";
            } catch (IllegalArgumentException illegalArgumentException) {

                // Thrown for coordinates outside the valid ranges of latitude and longitude.
                errorMessage = "Invalid Latitude or Longitude Used";
            }
            // Covers both outcomes: null after an exception, or an empty list when nothing matches
            // the point. Either way null is returned.
            if (addresses != null && addresses.size() > 0) {
                Log.e("null", "null");

                // Only the first, best-ranked match is used.
                return addresses.get(0);

            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Address address) {
            // On a null result the address view keeps its previous text, which is empty on the
            // device-location path because no label was set there.
            if (address != null) {
                addressTextView.setText(address.getAddressLine(0));
            }
        }
    }
}
