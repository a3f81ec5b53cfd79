package com.solrino.mapsnavigator.trafficalerts.utililties;

import java.util.Locale;

/**
 * A wind speed with the unit it is given in.
 */
public class WindWithUnit {
    private final float windSpeed;
    private final String windUnit;

    public WindWithUnit(float windSpeed, String windUnit) {
        this.windSpeed = windSpeed;
        this.windUnit = windUnit;
    }

    @Override
    public String toString() {
        // One decimal in the device locale, e.g. 3 gives "3.0 m/s", or "3,0 m/s" where a comma is
        // the decimal mark.
        return String.format(Locale.getDefault(), "%.1f %s", windSpeed, windUnit);
    }
}
