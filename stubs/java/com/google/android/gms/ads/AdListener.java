// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the ad callbacks, which no ad ever calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
