package com.solrino.mapsnavigator.trafficalerts.utililties;

import android.content.pm.PackageManager;

/**
 * Reads the answer to a permission request.
 */
public class PermissionUtil {

    /** True when at least one permission was asked and every one was granted. */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result, as when the request was cancelled, counts as not granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
