/*
 * Fetches the current weather for a latitude and longitude off the main thread and turns the JSON
 * into eight ready-made display strings. placeIdTask calls WeatherClass in the background, then on
 * the main thread reads the fields and hands them all at once to its AsyncResponse.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.os.AsyncTask;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Current weather for WeatherActivity, fetched through WeatherClass and handed on as display
 * strings.
 */
public class WeatherFunction {

    public interface AsyncResponse {
        void processFinish(String city, String description, String temperature, String humidity,
                           String pressure, String updatedOn, String visibility, String windDegree);
    }

    /**
     * Expects latitude then longitude. The delegate is not called when the fetch or parsing fails.
     */
    public static class placeIdTask extends AsyncTask<String, Void, JSONObject> {
        public AsyncResponse delegate;

        public placeIdTask(AsyncResponse asyncResponse) {
            delegate = asyncResponse;
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            return WeatherClass.getWeatherJSON(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            if (json == null) {
                return;
            }
            try {
                JSONObject details = json.getJSONArray("weather").getJSONObject(0);
                JSONObject main = json.getJSONObject("main");
                // A name of "paris" with country "FR" gives "PARIS, FR".
                String city = json.getString("name").toUpperCase(Locale.US) + ", " + json.getJSONObject("sys").getString("country");
                String description = details.getString("description").toUpperCase(Locale.US);
                // Formatted in the device's default locale, so 21.456 shows as "21.46°" or
                // "21,46°" depending on the locale's decimal mark.
                String temperature = String.format("%.2f", main.getDouble("temp")) + "°";
                String humidity = "Humidity: " + main.getString("humidity") + "%";
                String pressure = "Pressure: " + main.getString("pressure") + " hPa";
                // dt is in seconds; multiplying by 1000 gives the milliseconds Date expects.
                String updatedOn = DateFormat.getDateTimeInstance().format(new Date(json.getLong("dt") * 1000));
                // getString also accepts numbers, so a visibility of 10000 becomes "10000 meters".
                String visibility = json.getString("visibility") + " meters";
                String windDegree = json.getJSONObject("wind").getString("deg") + "°";
                delegate.processFinish(city, description, temperature, humidity, pressure, updatedOn, visibility, windDegree);
            } catch (JSONException e) {
            }
        }
    }
}
