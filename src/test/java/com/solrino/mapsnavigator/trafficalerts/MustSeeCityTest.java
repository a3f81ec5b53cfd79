/*
 * Robolectric tests of the path from a city tile: the home screen opens WonderDetail, which shows
 * the city's picture and leads to a facts web page, a street view intent and WeatherDetails.
 * WeatherDetails picks its place from the static WonderDetail.flag_value, so weatherOf sets that
 * value before building the screen. The tests compare the screen's text with
 * WeatherClass.getWeatherJSON for the same coordinates. Street view goes to the maps app, then
 * falls back to any viewer, then to an alert. A flag of 0 uses the device position, with a shadow
 * geocoder.
 */
package com.solrino.mapsnavigator.trafficalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** A must-see city: its picture, facts page, street view tour and weather. */
@RunWith(RobolectricTestRunner.class)
public class MustSeeCityTest {
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // The device position matters only to the flag-zero test, where 48.2085,16.3731 comes back
        // in the geocoded street text.
        TestDevice.setUp(48.2085, 16.3731);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * flag_value is static and shared, so it must be set before the build; it stays at key after
     * the call returns.
     */
    private static WeatherDetails weatherOf(int key) {
        WonderDetail.flag_value = key;
        WeatherDetails weather = Robolectric.buildActivity(WeatherDetails.class).setup().get();
        // The weather arrives after setup, so the test waits until the temperature text ends in C,
        // which happens once the °C reading is shown.
        TestDevice.waitFor(() -> text(weather, R.id.temperatureTextView).endsWith("C"));
        return weather;
    }

    @Test
    public void cityTileShowsItsPictureFactsStreetViewAndWeather() throws Exception {
        home.findViewById(R.id.viennaImageButton).performClick();
        WonderDetail detail = TestDevice.next(home, WonderDetail.class);
        // The picture is the view's background, and it is checked by the resource it was created
        // from rather than by its pixels.
        assertEquals(R.drawable.vienna,
                shadowOf(detail.findViewById(R.id.famousSelectedImageView).getBackground()).getCreatedFromResId());

        detail.findViewById(R.id.facts).performClick();
        PlacesDetails facts = TestDevice.next(detail, PlacesDetails.class);
        assertEquals("https://en.m.wikivoyage.org/wiki/Vienna",
                shadowOf((WebView) facts.findViewById(R.id.placesWebView)).getLastLoadedUrl());

        detail.findViewById(R.id.videoTour).performClick();
        Intent tour = shadowOf(detail).getNextStartedActivity();
        // The street view point differs from the coordinates the weather uses below; each screen
        // has its own pair for the city.
        assertEquals("google.streetview:cbll=48.1900815,16.3758427", tour.getDataString());
        assertEquals("com.google.android.apps.maps", tour.getPackage());

        detail.findViewById(R.id.weatherDetails).performClick();
        WeatherDetails weather = TestDevice.next(detail, WeatherDetails.class);
        TestDevice.waitFor(() -> text(weather, R.id.temperatureTextView).endsWith("C"));
        // The expected values are built from WeatherClass's JSON for these coordinates: the
        // temperature is rounded with %.0f and followed by °C, and the first weather entry's
        // description is put in upper case.
        JSONObject vienna = WeatherClass.getWeatherJSON("48.204127", "16.368380");
        assertEquals("Vienna, Austria", text(weather, R.id.addressTextView));
        assertEquals(String.format("%.0f", vienna.getJSONObject("main").getDouble("temp")) + "°C",
                text(weather, R.id.temperatureTextView));
        assertEquals(vienna.getJSONArray("weather").getJSONObject(0).getString("description").toUpperCase(Locale.US),
                text(weather, R.id.weatherTypeTextView));
    }

    @Test
    public void detailWithoutExtrasShowsTheErrorToast() {
        // Built with no intent extras, so WonderDetail has no key for a city and reports this with
        // a toast.
        Robolectric.buildActivity(WonderDetail.class).setup();
        assertEquals("Facing Some Error!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void streetViewFallsBackToAnyAppThenToTheWarning() {
        // With checkActivities(true), startActivity throws when no activity resolves the intent;
        // this is what lets the last tap reach the warning dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Key 12 leads to the street view point 47.3565503,8.5489775, which is the data the intent
        // registered below must match.
        WonderDetail detail = Robolectric.buildActivity(WonderDetail.class, new Intent().putExtra("key", 12)).setup().get();
        Intent anyApp = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=47.3565503,8.5489775"));
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "org.example.viewer";
        viewer.activityInfo.name = "org.example.viewer.Viewer";
        // Only a viewer outside the maps package can handle the intent, so the first tap must use
        // the fallback.
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(anyApp, viewer);

        detail.findViewById(R.id.videoTour).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(anyApp.getData(), started.getData());
        // A null package means the fallback intent was started rather than the one aimed at the
        // maps app.
        assertNull(started.getPackage());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the viewer removed nothing resolves, so no activity starts and the alert is shown
        // instead.
        shadowOf(detail.getPackageManager()).removeResolveInfosForIntent(anyApp, "org.example.viewer");
        detail.findViewById(R.id.videoTour).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("Firstly Enable Google Map", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void weatherIconFollowsTheDescription() {
        // Runs the same check for every flag value from 11 through 22.
        for (int key = 11; key <= 22; key++) {
            WeatherDetails weather = weatherOf(key);
            String description = text(weather, R.id.weatherTypeTextView).toLowerCase();
            // Clear skies take the day icon from hour 6 through hour 18 inclusive, so 18:59 still
            // counts as day and 19:00 as night.
            int hours = new Date().getHours();
            // Order matters: a description is tested for clear, clouds, rain, drizzle and snow in
            // turn, so one with both rain and snow gets the rain icon, and anything unmatched gets
            // thunder.
            int icon = description.contains("clear") ? (hours >= 6 && hours <= 18 ? R.drawable.clear_day : R.drawable.clear_night)
                    : description.contains("clouds") ? R.drawable.cloudy
                    : description.contains("rain") ? R.drawable.rain
                    : description.contains("drizzle") ? R.drawable.drizzle
                    : description.contains("snow") ? R.drawable.snow
                    : R.drawable.thunder;
            // The description is the failure message, so a mismatch names the weather that got the
            // wrong icon.
            assertEquals(description, icon,
                    shadowOf(((ImageView) weather.findViewById(R.id.weatherTypeImageView)).getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * The StreetGeocoder shadow replaces Geocoder for this test only, which makes the address text
     * predictable.
     */
    @Test
    @Config(shadows = MustSeeCityTest.StreetGeocoder.class)
    public void flagZeroShowsTheWeatherAndAddressOfTheDevicePosition() throws Exception {
        WeatherDetails weather = weatherOf(0);
        TestDevice.waitFor(() -> text(weather, R.id.addressTextView).length() > 0);
        // The coordinates print as doubles, so this is exactly the text the geocoder built from
        // the device position.
        assertEquals("Street at 48.2085,16.3731", text(weather, R.id.addressTextView));
        JSONObject here = WeatherClass.getWeatherJSON("48.2085", "16.3731");
        assertEquals(String.format("%.0f", here.getJSONObject("main").getDouble("temp")) + "°C",
                text(weather, R.id.temperatureTextView));
    }

    /** A geocoder that knows one street for every position. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Street at " + latitude + "," + longitude);
            return Collections.singletonList(address);
        }
    }
}
