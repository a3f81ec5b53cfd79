// Stand-in for Google Play services Places (no registry serves it): place details come from the Places web
// service (the setting maps.api.url, https://maps.googleapis.com by default); each place has one photo, a plain
// bitmap of one colour worked out from its id.
package com.google.android.gms.location.places;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class GeoDataClient {

    GeoDataClient() {
    }

    public Task<PlacePhotoMetadataResponse> getPlacePhotos(String placeId) {
        return Task.forResult(new PlacePhotoMetadataResponse(new PlacePhotoMetadata(placeId)));
    }

    public Task<PlacePhotoResponse> getPhoto(PlacePhotoMetadata photo) {
        int hash = photo.placeId.hashCode();
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        // The photo is a plain 240 by 160 bitmap of one colour taken from the place id's hash,
        // where Places gives the place's real image.
        bitmap.eraseColor(Color.rgb(64 + (hash & 0x7f), 64 + ((hash >> 8) & 0x7f), 64 + ((hash >> 16) & 0x7f)));
        return Task.forResult(new PlacePhotoResponse(bitmap));
    }

    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        try {
            String address = System.getProperty("maps.api.url", "https://maps.googleapis.com")
                    + "/maps/api/place/details/json?placeid=" + URLEncoder.encode(placeIds[0], "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            if (!"OK".equals(json.optString("status"))) {
                return Task.forException(new IllegalArgumentException(json.optString("status")));
            }
            JSONObject result = json.getJSONObject("result");
            String website = result.optString("website", "");
            Place place = new Place((float) result.optDouble("rating", -1),
                    website.isEmpty() ? null : Uri.parse(website),
                    result.optString("formatted_address", ""),
                    result.optString("formatted_phone_number", ""));
            return Task.forResult(new PlaceBufferResponse(place));
        } catch (Exception e) {
            return Task.forException(e);
        }
    }
}
