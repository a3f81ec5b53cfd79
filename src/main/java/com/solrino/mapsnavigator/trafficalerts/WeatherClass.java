/*
 * Fetches OpenWeatherMap current weather or a seven-day forecast for a latitude and longitude, and
 * turns a current-weather reply into display strings. The URL builders format coordinates into a
 * base address that the weather.api.url system property can replace. getJSON does the HTTP read
 * and returns null on any failure. placeIdTask runs getWeatherJSON off the main thread, then on
 * the main thread formats the reply and passes ten strings to its AsyncResponse.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherClass {
    /**
     * The host comes from the system property when it is set; String.format fills lat and lon, and
     * units=metric gives Celsius and metres per second.
     */
    private static final String OPEN_WEATHER_MAP_URL =
            System.getProperty("weather.api.url", "https://api.openweathermap.org") + "/data/2.5/weather?lat=%s&lon=%s&units=metric";
    /**
     * The daily forecast for seven days, with the same coordinates and units.
     */
    private static final String OPEN_WEATHER_MAP_FORECAST_URL =
            System.getProperty("weather.api.url", "https://api.openweathermap.org") + "/data/2.5/forecast/daily?lat=%s&lon=%s&cnt=7&units=metric";
    /**
     * Sent as the x-api-key header on every request.
     */
    private static final String OPEN_WEATHER_MAP_API = "YOUR_OPENWEATHERMAP_API_KEY";

    public static JSONObject getWeatherJSON(String lat, String lon) {
        return getJSON(String.format(OPEN_WEATHER_MAP_URL, lat, lon));
    }

    /**
     * The seven-day forecast, or null on the same failures as getWeatherJSON.
     */
    public static JSONObject getForecastJSON(String lat, String lon) {
        return getJSON(String.format(OPEN_WEATHER_MAP_FORECAST_URL, lat, lon));
    }

    private static JSONObject getJSON(String address) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(address);
            connection =
                    (HttpURLConnection) url.openConnection();

            connection.addRequestProperty("x-api-key", OPEN_WEATHER_MAP_API);

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));

            // Lines are joined with newlines, which JSON parsing ignores, into one string.
            StringBuffer json = new StringBuffer(1024);
            String line = "";
            while ((line = reader.readLine()) != null)
                json.append(line).append("\n");
            reader.close();

            // A body that isn't a JSON object, or has no cod, throws and ends in the null return
            // below; getInt also accepts a cod sent as a numeric string.
            JSONObject data = new JSONObject(json.toString());

            // Any "cod" other than 200 means the request failed
            if (data.getInt("cod") != 200) {
                return null;
            }

            return data;
        } catch (Exception e) {
            return null;
        } finally {
            // Also on an error status or a failed read, so the connection and its stream close.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface AsyncResponse {
        void processFinish(String temperature, String sunrise, String sunset,
                           String humidity, String pressure, String visibility,
                           String windDegree, String windSpeed,
                           String weatherDescription, String address);
    }

    public static class placeIdTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * Receives the formatted strings in onPostExecute.
         */
        public AsyncResponse delegate = null;

        public placeIdTask(AsyncResponse asyncResponse) {
            delegate = asyncResponse; //Assigning call back interface through constructor
        }

        /**
         * params[0] is the latitude and params[1] the longitude; fewer than two values throws
         * inside the try, so null is returned.
         */
        protected JSONObject doInBackground(String... params) {
            JSONObject jsonWeather = null;
            try {
                jsonWeather = getWeatherJSON(params[0], params[1]);
            } catch (Exception e) {
                Log.d("Error", "Cannot process JSON results", e);
            }
            return jsonWeather;
        }

        /**
         * Formats in the default locale and time zone; for example, 14:05 becomes 2:05 PM in
         * English.
         */
        public static String formatTime(Date date) {
            String pattern = "h:mm a";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            return simpleDateFormat.format(date);
        }


        @Override
        protected void onPostExecute(JSONObject json) {
            // A null reply, from any fetch failure, leaves the delegate uncalled.
            if (json != null) {
                try {


                    JSONObject details = json.getJSONArray("weather").getJSONObject(0);
                    JSONObject main = json.getJSONObject("main");


                    // Example: temp 21.6 gives 22°, humidity 65 gives 65%, and visibility 10000
                    // gives 10000meters.
                    String temperature = String.format("%.0f", main.getDouble("temp")) + "°";
                    String weatherDescription = details.getString("description").toUpperCase(Locale.US);
                    String sunriseText = json.getJSONObject("sys").getString("sunrise");
                    String address = json.getString("name");
                    // Sunrise and sunset are Unix seconds, multiplied by 1000 for Date's
                    // milliseconds and shown in the device time zone.
                    long sunriseSeconds = Long.parseLong(sunriseText);
                    String sunrise = android.text.format.DateFormat.format("hh:mm:ss a", new Date(sunriseSeconds * 1000)).toString();

                    String sunsetText = json.getJSONObject("sys").getString("sunset");
                    long sunsetSeconds = Long.parseLong(sunsetText);
                    String sunset = android.text.format.DateFormat.format("hh:mm:ss a", new Date(sunsetSeconds * 1000)).toString();

                    String humidity = main.getString("humidity") + "%";
                    String pressure = main.getString("pressure") + " hPa";
                    String visibility = json.getString("visibility") + "meters";
                    String windDegree = json.getJSONObject("wind").getString("deg") + "°";
                    String windSpeed = json.getJSONObject("wind").getString("speed") + "mps";


                    // Reached only when every field above is present; a missing one, such as
                    // visibility or wind deg, throws JSONException and the delegate is not called.
                    delegate.processFinish(temperature, sunrise, sunset, humidity, pressure,visibility,windDegree,windSpeed, weatherDescription, address);


                } catch (JSONException e) {
                }

            }
        }
    }
}
