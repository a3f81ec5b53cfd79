package com.solrino.mapsnavigator.trafficalerts.utililties;

import android.content.Context;

import java.util.Date;

/**
 * Time helpers of the weather screen.
 */
public class Utils {

    /** Stores when the weather was last updated and where its location came from. */
    public static void setLastUpdateTime(Context context, long lastUpdateTime, String locationSource) {
        // apply() writes to disk in the background; reads made right afterwards already see the
        // new values.
        AppPreference.preferences(context).edit()
                .putLong("last_update_time", lastUpdateTime)
                .putString("last_update_location_source", locationSource)
                .apply();
    }

    /** Seconds since the epoch as the device shows a time of day. */
    public static String unixTimeToFormatTime(Context context, long unixTime) {
        // The time is multiplied by 1000 because Date takes milliseconds; 12- or 24-hour form
        // follows the device setting.
        return android.text.format.DateFormat.getTimeFormat(context).format(new Date(unixTime * 1000));
    }
}
