/*
 * Builds a menu of six image buttons that open the traffic, weather, voice, near-places and share
 * screens, or a map at the current position, and puts an interstitial ad in front of three of
 * them. onCreateView creates the GPSTracker and the ad, and starts an ad load before any listener
 * exists, so that a later tap may find the ad ready. For the weather, voice and near-places
 * buttons, a ready ad is shown and the target screen opens from onAdClosed; otherwise the screen
 * opens at once and a new load starts. All three buttons share one ad object, and each such tap
 * replaces its listener, so the last gated tap decides which screen opens when the ad closes.
 */
package com.solrino.mapsnavigator.trafficalerts.Fragmentclasses;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrino.mapsnavigator.trafficalerts.GPSTracker;
import com.solrino.mapsnavigator.trafficalerts.NearPlacesActivity;
import com.solrino.mapsnavigator.trafficalerts.R;
import com.solrino.mapsnavigator.trafficalerts.ShareLocation;
import com.solrino.mapsnavigator.trafficalerts.TrafficActivity;
import com.solrino.mapsnavigator.trafficalerts.VoiceActivity;
import com.solrino.mapsnavigator.trafficalerts.WeatherActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainButtonsFragment extends Fragment {

    ImageView traffic,weatherImageButton,voice,favoriteImageButton,nearplaces,shareImageButton;
    /**
     * This is read only when the favourite button is tapped, so the map uses the position reported
     * at that moment.
     */
    GPSTracker gpsTracker;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A null root returns the view without a parent, which leaves attaching it to the fragment
        // manager.
        View v=inflater.inflate(R.layout.fragment_mainbutton,null);

      // A new tracker is made each time the view is recreated.
      gpsTracker = new GPSTracker(getActivity());

        mInterstitialAd = new InterstitialAd(getContext());
        // The ad unit id must be set before the first loadAd call in requestNewInterstitial, so
        // this line has to stay ahead of it.
        mInterstitialAd.setAdUnitId(getString(R.string.AdUnitId_interstitial));
        requestNewInterstitial();

        traffic=v.findViewById(R.id.traffic);

        traffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The traffic screen opens directly, without an ad.
                Intent i=new Intent(getActivity(), TrafficActivity.class);
                startActivity(i);

            }
        });

        weatherImageButton=v.findViewById(R.id.weather);

        weatherImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isLoaded stays false while a load is pending or after it has failed, and either
                // case takes the else branch.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                    // The listener is set after show(), which still works because onAdClosed fires
                    // only when the user dismisses the ad.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Starts a fresh load before leaving, so the next gated tap may find
                            // an ad ready.
                            requestNewInterstitial();
                            Intent i = new Intent(getActivity(), WeatherActivity.class);
                            getActivity().startActivity(i);



                        }
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // The ad is already shown, so only a reload can fail here;
                            // the screen opens once, when the ad closes.
                            super.onAdFailedToLoad(errorCode);
                        }

                    });


                } else {

                    // Load the next interstitial.
                    requestNewInterstitial();
                    // With no ad ready, the screen opens at once instead of waiting for the load.
                    Intent i = new Intent(getActivity(), WeatherActivity.class);
                    getActivity().startActivity(i);
                }


            }
        });
        voice=v.findViewById(R.id.voice);

        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent i = new Intent(getActivity(), VoiceActivity.class);
                            getActivity().startActivity(i);



                        }
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Only delegates, so a failed reload leaves isLoaded false and the
                            // next tap opens the voice screen directly.
                            super.onAdFailedToLoad(errorCode);
                        }

                    });


                } else {

                    // Load the next interstitial.
                    requestNewInterstitial();
                    Intent i = new Intent(getActivity(), VoiceActivity.class);
                    getActivity().startActivity(i);
                }



            }
        });


        favoriteImageButton=v.findViewById(R.id.fav);

        favoriteImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Zoom is fixed at 14z; a latitude of 48.2 and a longitude of 16.37 give the
                // segment @48.2,16.37,14z.
                String map = "https://www.google.com/maps/@" + gpsTracker.getLatitude()+ "," +gpsTracker.getLongitude()+ ",14z/data=!4m2!10m1!1e2";
                // ACTION_VIEW on a web URI lets the system choose a handler, and startActivity
                // throws ActivityNotFoundException if there is none.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(map));
                startActivity(intent);
            }
        });

        nearplaces=v.findViewById(R.id.nearplaces);

        nearplaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This follows the same ad pattern as weather and voice, and replaces whatever
                // listener the previous gated tap set.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            requestNewInterstitial();
                            Intent i = new Intent(getActivity(), NearPlacesActivity.class);
                            getActivity().startActivity(i);



                        }
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                        }

                    });


                } else {

                    // Load the next interstitial.
                    requestNewInterstitial();
                    Intent i = new Intent(getActivity(), NearPlacesActivity.class);
                    getActivity().startActivity(i);
                }

            }
        });

        shareImageButton=v.findViewById(R.id.share);

        shareImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share screen opens directly, without an ad.
                Intent i=new Intent(getActivity(), ShareLocation.class);
                getActivity().startActivity(i);

            }
        });

        return v;

    }

    private void requestNewInterstitial() {
        // Each call builds a fresh request, and addTestDevice makes the listed device receive test
        // ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // loadAd is asynchronous and returns at once, and isLoaded turns true only after the ad
        // finishes loading.
        mInterstitialAd.loadAd(adRequest);
    }
}
