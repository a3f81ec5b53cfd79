package com.solrino.mapsnavigator.trafficalerts.utililties;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The weather screen's stored choices, with the units that values are shown in.
 */
public class AppPreference {
    /**
     * The file shared by every setting here; Utils also writes to it through preferences(), so
     * renaming it loses all stored values.
     */
    private static final String PREFERENCES = "weather_preferences";

    /**
     * Package-private so that Utils writes to the same file as the getters read.
     */
    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The id of the location shown last; 0, which no stored location has, before any. */
    public static long getCurrentLocationId(Context context) {
        return preferences(context).getLong("current_location_id", 0);
    }

    public static void setCurrentLocationId(Context context, long locationId) {
        preferences(context).edit().putLong("current_location_id", locationId).apply();
    }

    /** "location_geocoder_system" unless another source was chosen. */
    public static String getLocationGeocoderSource(Context context) {
        return preferences(context).getString("location_geocoder_source", "location_geocoder_system");
    }

    public static boolean isGpsEnabledByPreferences(Context context) {
        return preferences(context).getBoolean("location_gps_enabled", true);
    }

    /**
     * The context is not used; the unit is always m/s.
     */
    public static WindWithUnit getWindWithUnit(Context context, float windSpeed) {
        return new WindWithUnit(windSpeed, "m/s");
    }

    public static String getPressureWithUnit(Context context, float pressure) {
        // Rounds to whole hectopascals in the device locale, e.g. 1013.6 gives "1014 hPa".
        return String.format(Locale.getDefault(), "%.0f hPa", pressure);
    }

    public static String getTemperatureWithUnit(Context context, float temperature) {
        // Rounds to whole degrees, e.g. 21.5 gives "22°C" and -0.4 gives "-0°C".
        return String.format(Locale.getDefault(), "%.0f°C", temperature);
    }
}
