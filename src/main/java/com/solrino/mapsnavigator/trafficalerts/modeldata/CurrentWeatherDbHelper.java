/*
 * Keeps a single SQLite helper for the current-weather database and reads back the row stored for
 * a location. Each location id has at most one row, holding when it was last updated and the
 * temperature, pressure, wind speed, sunrise and sunset, which getWeather turns into a Weather
 * wrapped in a WeatherRecord with that time.
 */
package com.solrino.mapsnavigator.trafficalerts.modeldata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The last current weather stored for each location, keyed by the location's id.
 */
public class CurrentWeatherDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "CurrentWeather.db";
    private static final String TABLE = "current_weather";
    /**
     * One shared helper per application context; getInstance replaces it if called with a
     * different one.
     */
    private static CurrentWeatherDbHelper instance;
    private final Context context;

    public static synchronized CurrentWeatherDbHelper getInstance(Context context) {
        // Comparing against the application context lets callers from any activity share this
        // instance, and the helper never holds on to an activity.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CurrentWeatherDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private CurrentWeatherDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // location_id as primary key keeps one row per location; last_updated_time is the only
        // column that must be set.
        db.execSQL("CREATE TABLE " + TABLE + " (location_id INTEGER PRIMARY KEY, last_updated_time INTEGER NOT NULL,"
                + " temperature REAL, pressure REAL, wind_speed REAL, sunrise INTEGER, sunset INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Null when nothing is stored for the location. */
    public WeatherRecord getWeather(long locationId) {
        // try-with-resources closes the cursor on every return path, including the early null.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "location_id = ?",
                new String[]{String.valueOf(locationId)}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Weather weather = new Weather(cursor.getFloat(cursor.getColumnIndexOrThrow("temperature")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("pressure")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("wind_speed")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("sunrise")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("sunset")));
            return new WeatherRecord(cursor.getLong(cursor.getColumnIndexOrThrow("last_updated_time")), weather);
        }
    }

    public static class WeatherRecord {
        private final long lastUpdatedTime;
        private final Weather weather;

        WeatherRecord(long lastUpdatedTime, Weather weather) {
            this.lastUpdatedTime = lastUpdatedTime;
            this.weather = weather;
        }

        public long getLastUpdatedTime() {
            return lastUpdatedTime;
        }

        public Weather getWeather() {
            return weather;
        }
    }
}
