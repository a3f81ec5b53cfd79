/*
 * Holds one nearby place: name, photo, id, rating, website, address, phone number, coordinates and
 * category. All fields are final and set only by the constructor, so an item never changes after
 * it is made.
 */
package com.solrino.mapsnavigator.trafficalerts.modeldata;

import android.graphics.Bitmap;

/**
 * One nearby place: its name, photo and details from the Places service.
 */
public class CarRecyclerViewItem {
    private final String carName;
    private final Bitmap carImage;
    private final String placeId;
    private final float rating;
    private final String website;
    private final String address;
    private final String phoneNumber;
    private final double latitude;
    private final double longitude;
    /**
     * The category is the text the nearby-places rows show under the name.
     */
    private final String category;

    public CarRecyclerViewItem(String carName, Bitmap carImage, String placeId, float rating, String website,
                               String address, String phoneNumber, double latitude, double longitude, String category) {
        this.carName = carName;
        this.carImage = carImage;
        this.placeId = placeId;
        this.rating = rating;
        this.website = website;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.latitude = latitude;
        this.longitude = longitude;
        this.category = category;
    }

    public String getCarName() {
        return carName;
    }

    public Bitmap getCarImage() {
        return carImage;
    }

    /** Negative when the place has no rating. */
    public float getRating() {
        return rating;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCategory() {
        return category;
    }
}
