// Stand-in for Google Play services Places (no registry serves it): the details of one place.
package com.google.android.gms.location.places;

import android.net.Uri;

public class Place {
    private final float rating;
    private final Uri websiteUri;
    private final CharSequence address;
    private final CharSequence phoneNumber;

    Place(float rating, Uri websiteUri, CharSequence address, CharSequence phoneNumber) {
        this.rating = rating;
        this.websiteUri = websiteUri;
        this.address = address;
        this.phoneNumber = phoneNumber;
    }

    /** Negative when the place has no rating. */
    public float getRating() {
        return rating;
    }

    public Uri getWebsiteUri() {
        return websiteUri;
    }

    public CharSequence getAddress() {
        return address;
    }

    public CharSequence getPhoneNumber() {
        return phoneNumber;
    }
}
