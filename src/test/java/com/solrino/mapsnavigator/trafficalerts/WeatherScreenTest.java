/*
 * Checks WeatherActivity and WeatherForecast under Robolectric, with the device placed by
 * TestDevice.setUp. The first test opens the weather screen from the home screen and waits for the
 * city field to fill. It compares the field with a fresh WeatherClass.getWeatherJSON call, then
 * opens the forecast. The other tests press buttons and read back background colours or the
 * current location id kept in AppPreference, or call WeatherClass directly with bad coordinates.
 */
package com.solrino.mapsnavigator.trafficalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.mapsnavigator.trafficalerts.modeldata.LocationsDbHelper;
import com.solrino.mapsnavigator.trafficalerts.utililties.AppPreference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The weather screen: current weather, its colours, its stored places and the forecast. */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreenTest {

    @Before
    public void setUp() throws Exception {
        TestDevice.setUp(40.7580, -73.9855);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void weatherButtonShowsTheWeatherAndItsForecast() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.weather).performClick();
        WeatherActivity weather = TestDevice.next(home, WeatherActivity.class);
        // waitFor gives the fetch up to 300 rounds of 100 ms before failing.
        TestDevice.waitFor(() -> text(weather, R.id.city_field).length() > 0);
        // The screen is expected to show Islamabad although the device sits elsewhere, so the
        // expected values are fetched for those fixed coordinates. Fetching them again keeps
        // temperature and humidity in step with whatever the service answers now.
        JSONObject expected = WeatherClass.getWeatherJSON("33.622408", "73.081768");
        assertEquals("ISLAMABAD, PK", text(weather, R.id.city_field));
        // The temperature shows two decimals and a degree sign, so 23.5 is expected as "23.50°".
        assertEquals(String.format("%.2f", expected.getJSONObject("main").getDouble("temp")) + "°",
                text(weather, R.id.current_temperature_field));
        assertEquals("Humidity: " + expected.getJSONObject("main").getInt("humidity") + "%",
                text(weather, R.id.humidity_field));

        weather.findViewById(R.id.sevenButton).performClick();
        WeatherForecast forecast = TestDevice.next(weather, WeatherForecast.class);
        TestDevice.waitFor(() -> text(forecast, R.id.forecastCityTextView).length() > 0);
        // The forecast names the city in title case, unlike the upper case on the weather screen.
        assertEquals("Islamabad", text(forecast, R.id.forecastCityTextView));
        assertEquals(7, ((ListView) forecast.findViewById(R.id.forecastListView)).getAdapter().getCount());
    }

    @Test
    public void rotateButtonStepsThroughTwelveColoursThenWraps() {
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        List<Integer> shown = new ArrayList<>();
        // Thirteen taps are one more than the twelve colours, so the last tap shows whether the
        // cycle wraps to the first colour.
        for (int tap = 0; tap < 13; tap++) {
            weather.findViewById(R.id.btn2).performClick();
            shown.add(((ColorDrawable) weather.findViewById(R.id.hell).getBackground()).getColor());
        }
        List<Integer> expected = new ArrayList<>();
        for (int colour : new int[]{R.color.a, R.color.b, R.color.c, R.color.d, R.color.e, R.color.f, R.color.g,
                R.color.h, R.color.i, R.color.k, R.color.m, R.color.vb, R.color.a}) {
            // Colour resource ids are resolved to ARGB values to compare with the background's
            // ColorDrawable.
            expected.add(weather.getColor(colour));
        }
        assertEquals(expected, shown);
    }

    @Test
    public void switchLocationStepsThroughStoredPlacesAndWraps() {
        LocationsDbHelper locations = LocationsDbHelper.getInstance(RuntimeEnvironment.getApplication());
        ContentValues second = new ContentValues();
        // A second enabled place is stored with order 1, after the one at order 0 that the test
        // reads back below.
        second.put("order_id", 1);
        second.put("latitude", 48.2082);
        second.put("longitude", 16.3738);
        second.put("enabled", 1);
        locations.getWritableDatabase().insert("locations", null, second);
        long first = locations.getLocationByOrderId(0).getId();
        long next = locations.getLocationByOrderId(1).getId();

        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // On start, the current place is the one at order 0.
        assertEquals(first, AppPreference.getCurrentLocationId(weather));
        weather.findViewById(R.id.switchLocationButton).performClick();
        assertEquals(next, AppPreference.getCurrentLocationId(weather));
        // With only two places stored, a second press wraps back to the first.
        weather.findViewById(R.id.switchLocationButton).performClick();
        assertEquals(first, AppPreference.getCurrentLocationId(weather));
    }

    @Test
    public void storedIdOfNoPlaceFallsBackToOrderZero() {
        // Id 999 names no stored place. On creation, the activity replaces it with the id of the
        // place at order 0.
        AppPreference.setCurrentLocationId(RuntimeEnvironment.getApplication(), 999);
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertEquals(LocationsDbHelper.getInstance(weather).getLocationByOrderId(0).getId(),
                AppPreference.getCurrentLocationId(weather));
    }

    @Test
    public void badCoordinatesGiveNoWeather() {
        // A latitude that is not a number gives null rather than an exception.
        assertNull(WeatherClass.getWeatherJSON("north", "73.08"));
        // 91 lies outside the latitude range of -90 to 90, so the forecast call gives null.
        assertNull(WeatherClass.getForecastJSON("91", "73.08"));
    }
}
