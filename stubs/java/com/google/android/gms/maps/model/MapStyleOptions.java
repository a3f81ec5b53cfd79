// Stand-in for the Google Maps SDK (a map renderer, not rebuilt here): a map style in its JSON form.
package com.google.android.gms.maps.model;

public class MapStyleOptions {
    final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }
}
