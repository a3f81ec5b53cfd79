/*
 * Keeps one shared SQLite helper for the locations database and looks locations up by row id or by
 * order id. getLocationById and getLocationByOrderId both go through getLocation, which runs an
 * equality query on one column and maps the first matching row to a Location.
 */
package com.solrino.mapsnavigator.trafficalerts.modeldata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stored weather locations. The database is created holding one location, at order id 0: the
 * place whose weather WeatherActivity shows.
 */
public class LocationsDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "Locations.db";
    private static final String TABLE = "locations";
    private static LocationsDbHelper instance;
    private final Context context;

    public static synchronized LocationsDbHelper getInstance(Context context) {
        // Keyed on the application context, so all activities share one helper and none is kept
        // alive by it.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocationsDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private LocationsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes _id grow with each insert and never reuse an id, so the first row of
        // a new table gets 1.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, order_id INTEGER NOT NULL,"
                + " latitude REAL NOT NULL, longitude REAL NOT NULL, location_source TEXT, enabled INTEGER NOT NULL)");
        ContentValues values = new ContentValues();
        // The seeded row is the fallback WeatherForecast reads when the saved current id matches
        // nothing.
        values.put("order_id", 0);
        values.put("latitude", 33.622408);
        values.put("longitude", 73.081768);
        values.put("location_source", "-");
        values.put("enabled", 1);
        db.insert(TABLE, null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Null when no location has that id. */
    public Location getLocationById(long id) {
        return getLocation("_id = ?", id);
    }

    /** Null when no location has that order id. */
    public Location getLocationByOrderId(int orderId) {
        return getLocation("order_id = ?", orderId);
    }

    /**
     * Takes a long so both int order ids and long row ids fit; the value goes in as a string bind
     * argument, never spliced into the SQL.
     */
    private Location getLocation(String selection, long value) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, selection,
                new String[]{String.valueOf(value)}, null, null, null)) {
            // With several matching rows, the first the query returns wins, as there is no ORDER
            // BY.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new Location(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("order_id")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
                    cursor.getString(cursor.getColumnIndexOrThrow("location_source")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("enabled")) != 0);
        }
    }
}
