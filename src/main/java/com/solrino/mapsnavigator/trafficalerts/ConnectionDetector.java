package com.solrino.mapsnavigator.trafficalerts;

import android.content.Context;

/**
 * Kept by WeatherActivity for the network state of its context.
 */
public class ConnectionDetector {
    /**
     * Keeps the context exactly as passed, not its application context.
     */
    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }
}
