/*
 * Shows a daily forecast for the current stored location: the id saved in AppPreference picks a
 * row of LocationsDbHelper, falling back to the row at order id 0, and its coordinates go to
 * ForecastTask. The task fetches the JSON off the main thread through WeatherClass, then on the
 * main thread writes the city name and one text row per day into the list.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.mapsnavigator.trafficalerts.modeldata.Location;
import com.solrino.mapsnavigator.trafficalerts.modeldata.LocationsDbHelper;
import com.solrino.mapsnavigator.trafficalerts.utililties.AppPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The seven-day forecast for the location that WeatherActivity keeps as current.
 */
public class WeatherForecast extends AppCompatActivity {
    TextView forecastCityTextView;
    ListView forecastListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_forecast);
        getSupportActionBar().setTitle("7 Day Forecast");
        forecastCityTextView = findViewById(R.id.forecastCityTextView);
        forecastListView = findViewById(R.id.forecastListView);

        LocationsDbHelper locationsDbHelper = LocationsDbHelper.getInstance(this);
        Location location = locationsDbHelper.getLocationById(AppPreference.getCurrentLocationId(this));
        if (location == null)
            location = locationsDbHelper.getLocationByOrderId(0);
        // The coordinates travel as strings, so 33.5 and 73.25 become "33.5" and "73.25", in the
        // order the task reads them.
        new ForecastTask().execute("" + location.getLatitude(), "" + location.getLongitude());
    }

    /**
     * Expects latitude then longitude; a failed fetch leaves the list empty.
     */
    class ForecastTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {
            // Runs on a background thread; a null result is handled in onPostExecute.
            return WeatherClass.getForecastJSON(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (json == null) {
                return;
            }
            try {
                // The city name is set before the days are parsed, so a bad day entry later leaves
                // the name shown but the list unchanged.
                forecastCityTextView.setText(json.getJSONObject("city").getString("name"));
                JSONArray days = json.getJSONArray("list");
                SimpleDateFormat dayFormat = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
                List<String> rows = new ArrayList<>();
                for (int i = 0; i < days.length(); i++) {
                    JSONObject day = days.getJSONObject(i);
                    JSONObject temp = day.getJSONObject("temp");
                    // dt is in seconds and Date wants milliseconds, hence * 1000. A day with min
                    // 12.4 and max 20.6 shows "12° / 21°"; the description is upper-cased with
                    // Locale.US so the casing does not follow the device language.
                    rows.add(dayFormat.format(new Date(day.getLong("dt") * 1000)) + "   "
                            + String.format(Locale.getDefault(), "%.0f° / %.0f°", temp.getDouble("min"), temp.getDouble("max"))
                            + "   " + day.getJSONArray("weather").getJSONObject(0).getString("description").toUpperCase(Locale.US));
                }
                // The adapter is set only after every day has parsed, so one failing entry shows
                // no rows at all.
                forecastListView.setAdapter(new ArrayAdapter<>(WeatherForecast.this, android.R.layout.simple_list_item_1, rows));
            } catch (JSONException e) {
            }
        }
    }
}
