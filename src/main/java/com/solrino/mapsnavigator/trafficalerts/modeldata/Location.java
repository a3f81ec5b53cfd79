/*
 * Immutable value for one row of the locations table: row id, order id, coordinates, source text
 * and an enabled flag. Being Serializable, it can be placed whole in an Intent extra or a Bundle.
 */
package com.solrino.mapsnavigator.trafficalerts.modeldata;

import java.io.Serializable;

/**
 * A place stored in LocationsDbHelper; order ids give the order in which the weather screen steps
 * through them, starting at 0.
 */
public class Location implements Serializable {
    private final long id;
    private final int orderId;
    private final double latitude;
    private final double longitude;
    private final String locationSource;
    /**
     * Read from the INTEGER column as true for any non-zero value.
     */
    private final boolean enabled;

    public Location(long id, int orderId, double latitude, double longitude, String locationSource, boolean enabled) {
        this.id = id;
        this.orderId = orderId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationSource = locationSource;
        this.enabled = enabled;
    }

    public long getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocationSource() {
        return locationSource;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
