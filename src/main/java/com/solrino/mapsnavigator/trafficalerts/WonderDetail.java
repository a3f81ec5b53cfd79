/*
 * Shows a detail screen for one place, chosen by the integer "key" extra, and turns three image
 * taps into actions for that place. onCreate sets up the layout, the interstitial and banner ads,
 * stores the extra in the static flag_value and picks a background image from it. The facts tap
 * uses flag_value to choose a Wikivoyage page, writes it to the static url and starts
 * PlacesDetails, showing the interstitial first if one is ready. The video tap opens Street View
 * coordinates for the same flag, trying Google Maps, then any app, then a dialog.
 * requestNewInterstitial loads every interstitial and needs the ad object that onCreate sets up.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Its only methods are onCreate and requestNewInterstitial. Everything the user can trigger runs
 * in the three click listeners that onCreate attaches, and those listeners read the fields below
 * when a tap happens, not when they are attached.
 */
public class WonderDetail extends AppCompatActivity {
    /**
     * Holds the place number read from the extras, and decides the image, the facts page and the
     * Street View spot. Because it is static, it outlives any one instance. If a later launch
     * brings no extras, the value from the earlier launch stays and the taps act on it. In a new
     * process it starts at 0, which matches no branch.
     */
    static  int flag_value ;
    /**
     * A layout rather than an ImageView, so the chosen picture is applied with
     * setBackgroundResource instead of an image source.
     */
    LinearLayout bigImage;
    /**
     * The three tap targets. weatherdetail opens WeatherDetails, facts opens PlacesDetails after
     * setting url, and videoTour opens a Street View intent.
     */
    ImageView weatherdetail , facts , videoTour;
    /**
     * Written only just before PlacesDetails is started by the facts tap. Nothing in this class
     * reads it, so the value is meant for code outside it. It is static and package-visible, so it
     * keeps the last page picked by any instance. The videoTour handler declares a local url that
     * hides this field, so Street View taps leave it unchanged.
     */
    static String url = "";
    /**
     * One interstitial per instance, created in onCreate. requestNewInterstitial refills it, and
     * the facts branches show it only when isLoaded() is true.
     */
    private InterstitialAd mInterstitialAd;


    /**
     * Runs once per instance. The layout has to be set before the view lookups, and the ad object
     * has to exist before requestNewInterstitial runs. flag_value is stored before any tap can
     * reach the listeners, because they read it at tap time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below. Without the layout, each lookup returns null
        // and the first call on a view fails.
        setContentView(R.layout.activity_wonder_detail);

        // The object is created and given its unit id before the first load.
        // requestNewInterstitial calls loadAd on this field, so calling it before this line would
        // act on a null field.
        mInterstitialAd = new InterstitialAd(this);
        // The unit id comes from a string resource. The Mobile Ads SDK needs it set before loadAd
        // is called, which is why this line sits between creation and the first request.
        mInterstitialAd.setAdUnitId(getString(R.string.AdUnitId_interstitial));
        // Starts a load early, so an ad can be ready by the first facts tap. If it is not ready
        // yet, that tap takes the no-ad path and opens the page directly.
        requestNewInterstitial();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Must See");
        // The colour string is parsed in #RRGGBB form into a solid drawable for the action bar
        // background. The title is a fixed string, whatever the flag.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3B81CC")));
        // banner ad
        AdView adView = findViewById(R.id.adView3);
        // The banner uses a plain request with no test device, unlike the interstitial requests
        // built in requestNewInterstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Ad loading is asynchronous, so this returns at once. The banner fills in later,
        // separately from the interstitial and its listener.
        adView.loadAd(adRequest);

        // Looked up before the extras are read, because the flag chain below sets its background.
        bigImage = findViewById(R.id.famousSelectedImageView);

        // These three are looked up now and get their listeners after the flag is stored. The
        // listeners compare flag_value only when tapped.
        weatherdetail = findViewById(R.id.weatherDetails);
        facts = findViewById(R.id.facts);
        videoTour = findViewById(R.id.videoTour);

        // getExtras() gives null only when the launching intent carried no extras at all. That
        // case shows a toast and leaves flag_value as it was.
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            // getInt returns 0 when "key" is missing or not an int. A bundle holding other extras
            // but no key therefore sets flag_value to 0, and no image, page or Street View branch
            // matches it.
            flag_value = extras.getInt("key");
            // There are 19 accepted values: 1 to 7 and 11 to 22. The values 8, 9 and 10, and any
            // other number, fall through every branch and the layout keeps its own background. The
            // facts and videoTour chains test the same 19 values, so any value that shows an image
            // also has a page and a Street View spot.
            if(flag_value==1) {
                // Example: key 1 sets famous_pyramid here. The same 1 later makes facts open the
                // Cairo/Giza page and videoTour use the first coordinate pair.
                bigImage.setBackgroundResource(R.drawable.famous_pyramid);
            }
            else if(flag_value==2) {
                // Key 2 sets famous_petra. The facts tap for 2 opens the Petra page.
                bigImage.setBackgroundResource(R.drawable.famous_petra);
            }
            else if(flag_value==3) {
                // Key 3 sets famous_colossus. Its facts page is Rhodes, so the drawable name and
                // the page name do not share a word here.
                bigImage.setBackgroundResource(R.drawable.famous_colossus);
            }
            else if(flag_value==4) {
                // Key 4 sets famous_chichen. Its page path is Chichen_Itza, with an underscore in
                // place of the space.
                bigImage.setBackgroundResource(R.drawable.famous_chichen);
            }
            else if(flag_value==5) {
                // Key 5 sets famous_victoria, paired with the Victoria_Falls page.
                bigImage.setBackgroundResource(R.drawable.famous_victoria);
            }
            else if(flag_value==6) {
                // Key 6 sets famous_china, paired with the Great_Wall_of_China page.
                bigImage.setBackgroundResource(R.drawable.famous_china);
            }

            else if(flag_value==7) {
                // Key 7 sets famous_taj. This is the last of the "famous_" drawables; the branches
                // from 11 on use drawables named after the page.
                bigImage.setBackgroundResource(R.drawable.famous_taj);
            }
            else if(flag_value==11) {
                // The numbering jumps from 7 to 11. The image, facts and videoTour chains all skip
                // 8 to 10 in the same way, so those keys give a screen with no image and taps that
                // do nothing.
                bigImage.setBackgroundResource(R.drawable.melbourne);
            }
            else if(flag_value==12) {
                // Key 12 sets zurich, matching the Zurich page in the facts chain.
                bigImage.setBackgroundResource(R.drawable.zurich);
            }
            else if(flag_value==13) {
                // Key 13 sets munich, matching the Munich page.
                bigImage.setBackgroundResource(R.drawable.munich);
            }

            else if(flag_value==14) {
                // Key 14 sets vienna, matching the Vienna page.
                bigImage.setBackgroundResource(R.drawable.vienna);
            }
            else if(flag_value==15) {
                // Key 15 sets auckland, matching the Auckland page.
                bigImage.setBackgroundResource(R.drawable.auckland);
            }
            else if(flag_value==16) {
                // Key 16 sets vancouver, matching the Vancouver page.
                bigImage.setBackgroundResource(R.drawable.vancouver);
            }
            else if(flag_value==17) {
                // Key 17 sets sydney, matching the Sydney page.
                bigImage.setBackgroundResource(R.drawable.sydney);
            }

            else if(flag_value==18) {
                // Key 18 sets berne, matching the Berne page.
                bigImage.setBackgroundResource(R.drawable.berne);
            }
            else if(flag_value==19) {
                // Key 19 sets dubai, matching the Dubai page.
                bigImage.setBackgroundResource(R.drawable.dubai);
            }
            else if(flag_value==20) {
                // Key 20 sets amsterdam, matching the Amsterdam page.
                bigImage.setBackgroundResource(R.drawable.amsterdam);
            }
            else if(flag_value==21) {
                // Key 21 sets mumbai, matching the Mumbai page.
                bigImage.setBackgroundResource(R.drawable.mumbai);
            }
            else if(flag_value==22) {
                // The highest accepted value. A key of 23 or more matches nothing in any of the
                // three chains.
                bigImage.setBackgroundResource(R.drawable.skardu);

            }

            } else{

            // Shown only when the intent had no extras at all. The activity stays open, and the
            // taps below still act on whatever flag_value held before.
            Toast.makeText(WonderDetail.this, "Facing Some Error!", Toast.LENGTH_SHORT).show();
        }

        // The weather tap ignores flag_value and sends no extras, so WeatherDetails is started the
        // same way for every place.
        weatherdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent names the class directly, so no chooser or fallback is involved here,
                // unlike the Street View tap.
                startActivity(new Intent(WonderDetail.this, WeatherDetails.class));
            }
        });

        // Each branch follows the same two paths. With an ad loaded, the ad is shown and the page
        // opens only after it closes. With no ad loaded, a load is requested and the page opens at
        // once. A value that matches no branch makes the tap do nothing.
        facts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_value==1)
                {
                    // isLoaded() is true only after a load has finished and before that ad is
                    // shown. A tap made before the load started in onCreate completes goes to the
                    // else path.
                    if (mInterstitialAd.isLoaded()) {
                        // show() puts the ad over this activity. Nothing here starts PlacesDetails
                        // yet; the page waits for onAdClosed.
                        mInterstitialAd.show();
                        // A new load is requested right after show(), and onAdClosed requests
                        // another. Each shown ad is therefore followed by two load requests on the
                        // same object.
                        requestNewInterstitial();
                        // setAdListener replaces any listener left by an earlier tap, so only this
                        // branch's page opens when this ad closes. The listener stays attached
                        // afterwards and also receives the events of later loads.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // The order here is reload, then url, then start. url has to be
                                // written before startActivity so it already holds this page when
                                // PlacesDetails is launched.
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Cairo/Giza";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            // The ad is already shown, so only a reload can fail here. The
                            // failure opens nothing and asks for no new load; the page opens
                            // once, when the ad closes.
                            @Override
                          public void onAdFailedToLoad(int errorCode) {
                              // Code to be executed when an ad request fails.
                              super.onAdFailedToLoad(errorCode);
                          }
                        });
                    }
                    else {
                        // No ad is ready. A load is requested for a later tap, and because loadAd
                        // does not block, the page opens in this same tap.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Cairo/Giza";
                        // Same url and start as onAdClosed, so the user reaches the same page
                        // whether or not an ad was shown.
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==2){
                    // Flag 2 repeats the flag 1 flow with the Petra page. Only the url string
                    // differs between the 19 branches, so a change to the ad flow has to be made
                    // in each of them.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                // Set inside the callback rather than before show(), so url
                                // changes only once the ad is closed.
                                url = "https://en.m.wikivoyage.org/wiki/Petra";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            // The error code is not examined, so every kind of load failure is
                            // handled the same way, by AdListener's own method.
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // Trace for flag 2 with no ad: the load is requested, url becomes the
                        // Petra page and PlacesDetails starts, all in one tap.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Petra";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==3){
                    // Trace for flag 3 with an ad ready: show, load request, listener set. When
                    // the user closes the ad, onAdClosed loads again, sets the Rhodes page and
                    // starts PlacesDetails.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Rhodes";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // Without a loaded ad, flag 3 sets the Rhodes page straight away. A later
                        // tap may then find the ad that this request loads.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Rhodes";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==4){
                    // Flag 4 goes to the Chichen_Itza page by the same two paths. The path segment
                    // is taken literally, with its underscore.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Chichen_Itza";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The load request comes before url and startActivity on this path too, so
                        // it is already under way while the next screen opens.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Chichen_Itza";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==5){
                    // Flag 5 goes to the Victoria_Falls page. Like the other branches, it installs
                    // its listener only when an ad is actually shown.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Victoria_Falls";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // On the no-ad path no listener is installed. A listener from an earlier
                        // tap may still be attached, but it only acts when an ad closes, and no ad
                        // is shown on this path.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Victoria_Falls";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==6){
                    // Flag 6 goes to the Great_Wall_of_China page. Its path holds several
                    // underscores, each kept as written in the stored string.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Great_Wall_of_China";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // Same no-ad order as the other branches: load, url, start.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Great_Wall_of_China";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==7){
                    // Flag 7 goes to the Agra page with a fragment. The "#Taj_Mahal" part belongs
                    // to the stored string and is passed on inside url unchanged.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Agra#Taj_Mahal";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The url string carries the fragment here as well, so both paths hand
                        // PlacesDetails the same text.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Agra#Taj_Mahal";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }

                else if (flag_value==11){
                    // Flag 11 is the first branch after the skipped 8 to 10. It goes to the
                    // Melbourne page.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Melbourne";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // On the no-ad path for 11, url becomes the Melbourne page before
                        // PlacesDetails starts.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Melbourne";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }

                else if (flag_value==12){
                    // Flag 12 goes to the Zurich page by the same ad-then-page flow.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Zurich";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The no-ad path for 12 opens Zurich at once and leaves the new load for a
                        // later tap.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Zurich";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==13){
                    // Flag 13 goes to the Munich page.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Munich";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The no-ad path for 13 sets the Munich page and starts PlacesDetails.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Munich";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }

                else if (flag_value==14){
                    // Flag 14 goes to the Vienna page.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Vienna";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The no-ad path for 14 follows the same order as the others.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Vienna";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==15){
                    // Flag 15 goes to the Auckland page.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Auckland";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The no-ad path for 15 opens the Auckland page without waiting for the ad
                        // load.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Auckland";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==16){
                    // Flag 16 goes to the Vancouver page.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Vancouver";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The no-ad path for 16 sets the Vancouver page and starts PlacesDetails.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Vancouver";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }

                else if (flag_value==17){
                    // Flag 17 goes to the Sydney page.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Sydney";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The no-ad path for 17 follows the same load, url, start order.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Sydney";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==18){
                    // Flag 18 goes to the Berne page.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Berne";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The no-ad path for 18 opens the Berne page at once.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Berne";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==19){
                    // Flag 19 goes to the Dubai page.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Dubai";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The no-ad path for 19 sets the Dubai page before starting PlacesDetails.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Dubai";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==20){
                    // Flag 20 goes to the Amsterdam page.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Amsterdam";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The no-ad path for 20 follows the same order as the other branches.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Amsterdam";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
                else if (flag_value==21){
                    // Flag 21 goes to the Mumbai page.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Mumbai";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The no-ad path for 21 opens the Mumbai page in the same tap.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Mumbai";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }

                else if (flag_value==22){
                    // Flag 22, the last branch, goes to the Skardu page. Any higher value leaves
                    // the facts tap with no effect.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                requestNewInterstitial();
                                url = "https://en.m.wikivoyage.org/wiki/Skardu";
                                startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                super.onAdFailedToLoad(errorCode);
                            }
                        });
                    }
                    else {
                        // The no-ad path for 22 sets the Skardu page and starts PlacesDetails.
                        requestNewInterstitial();
                        url = "https://en.m.wikivoyage.org/wiki/Skardu";
                        startActivity(new Intent(WonderDetail.this, PlacesDetails.class));
                    }

                }
            }
        });

        // Each branch builds a google.streetview URI from fixed coordinates and tries three steps
        // in order: Google Maps only, then any app for the URI, then a warning dialog. A value
        // outside the 19 accepted ones makes the tap do nothing.
        videoTour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag_value==1)
                {
                    // A local url that hides the static field, so Street View taps never change
                    // the url used by the facts tap. In the cbll parameter the first number is
                    // latitude and the second longitude.
                    String url = "google.streetview:cbll=29.980257,31.134159";

                    // Uri.parse does no checking. A string like this becomes an opaque URI with
                    // scheme google.streetview and the cbll text as its scheme-specific part.
                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Limits the intent to the Google Maps package. If that package is missing or
                    // disabled, startActivity throws ActivityNotFoundException instead of offering
                    // a chooser.
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        // On success Maps opens on top of this activity and the handler returns.
                        // Only the exception moves control on to the next step.
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        // fall back to any app that can open the street view URI
                        try {
                            // The same URI with no package set, so any installed app that handles
                            // google.streetview can take it.
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            // Reached only when no app at all accepts the URI. A new dialog is
                            // built for each failed tap.
                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            // A single neutral OK button whose listener dismisses the dialog,
                            // which returns the user to this screen.
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }
                else if (flag_value==2){
                    // Flag 2 uses the same three-step fallback with its own coordinate pair.
                    String url = "google.streetview:cbll=30.3284544,35.4443622";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            // If Maps is unavailable for flag 2, the same URI is offered to any
                            // other handler before the dialog appears.
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }
                else if (flag_value==3){
                    // Flag 3 uses the same fallback. Only the cbll numbers differ from branch to
                    // branch, so a change to the fallback has to be repeated in all 19.
                    String url = "google.streetview:cbll=36.452810,28.225215";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }
                else if (flag_value==4){
                    // For flag 4 the second number is negative, which in the latitude,longitude
                    // order of cbll means a longitude west of Greenwich.
                    String url = "google.streetview:cbll=20.684486,-88.567836";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }
                else if (flag_value==5){
                    // For flag 5 the first number is negative, meaning a latitude south of the
                    // equator. The URI format stays the same.
                    String url = "google.streetview:cbll=-17.9241579,25.8474471";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }
                else if (flag_value==6){
                    // Flag 6 uses the same Maps-first fallback with its own pair.
                    String url = "google.streetview:cbll=40.4319427,116.5704149";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }

                else if (flag_value==7){
                    // Flag 7 has a coordinate pair here; its facts page uses a fragment instead.
                    String url = "google.streetview:cbll=27.1747391,78.0422685";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }

                else if (flag_value==11){
                    // Flag 11 has a negative latitude, so its point lies in the southern
                    // hemisphere.
                    String url = "google.streetview:cbll=-37.8680554,144.9772457";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }

                else if (flag_value==12){
                    // Flag 12 follows the same Maps, then any app, then dialog order.
                    String url = "google.streetview:cbll=47.3565503,8.5489775";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }

                else if (flag_value==13){
                    // Flag 13 passes the shortest decimal form among these pairs. cbll accepts any
                    // decimal precision, so the number of digits varies freely between branches.
                    String url = "google.streetview:cbll=48.142020,11.579465";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }

                else if (flag_value==14){
                    // Flag 14 uses the same fallback with its own pair.
                    String url = "google.streetview:cbll=48.1900815,16.3758427";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }
                else if (flag_value==15){
                    // Flag 15 has a negative latitude, the same as flags 5, 11 and 17.
                    String url = "google.streetview:cbll=-36.8600942,174.7777368";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }

                else if (flag_value==16){
                    // Flag 16 has a negative longitude, the same as flag 4.
                    String url = "google.streetview:cbll=49.304309,-123.144119";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }
                else if (flag_value==17){
                    // Flag 17 has a negative latitude and a positive longitude.
                    String url = "google.streetview:cbll=-33.8937741,151.282125";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }

                else if (flag_value==18){
                    // Flag 18 uses the same three-step fallback.
                    String url = "google.streetview:cbll=46.9479916,7.4596377";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }
                else if (flag_value==19){
                    // Flag 19 uses the same three-step fallback.
                    String url = "google.streetview:cbll=25.195428,55.275449";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }

                else if (flag_value==20){
                    // Flag 20 uses the same three-step fallback.
                    String url = "google.streetview:cbll=52.376088,4.842315";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }

                else if (flag_value==21){
                    // Flag 21 uses the same three-step fallback.
                    String url = "google.streetview:cbll=18.9587098,72.8084953";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }

                else if (flag_value==22){
                    // Flag 22 is the last Street View branch. A higher value leaves the video tap
                    // with no effect.
                    String url = "google.streetview:cbll=35.3247102,75.5509602";

                    Uri gmmIntentUri = Uri.parse(url);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");

                    try {
                        startActivity(mapIntent);
                    } catch (ActivityNotFoundException ex) {

                        try {
                            Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            startActivity(unrestrictedIntent);
                        } catch (ActivityNotFoundException innerEx) {

                            AlertDialog alertDialog = new AlertDialog.Builder(WonderDetail.this).create();
                            alertDialog.setTitle("Warning !");
                            alertDialog.setMessage("Firstly Enable Google Map");
                            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }

                    }
                }
            }
        });

    }
    /**
     * Builds an AdRequest marked with one test device and starts loading it into mInterstitialAd.
     * It returns before the load finishes, and isLoaded() reports the result later. It is called
     * from onCreate, after each show(), in each onAdClosed and on each no-ad path, so it must
     * never run before onCreate has created and configured mInterstitialAd.
     */
    private void requestNewInterstitial() {
        // addTestDevice affects only the device whose id is given. Requests from other devices
        // built here are ordinary requests.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // Each call starts a new load on the same InterstitialAd object, and its outcome goes to
        // whichever AdListener is attached at that moment.
        mInterstitialAd.loadAd(adRequest);
    }


}
