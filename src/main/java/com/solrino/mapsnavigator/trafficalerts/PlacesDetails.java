/*
 * Loads the page at the address held in the static WonderDetail.url into the layout's WebView,
 * with JavaScript on, under the title "Facts".
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The facts page of the city chosen in WonderDetail.
 */
public class PlacesDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places_details);
        getSupportActionBar().setTitle("Facts");
        WebView webView = findViewById(R.id.placesWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, following a link would hand the page to an outside browser;
        // with it, pages load inside this view.
        webView.setWebViewClient(new WebViewClient());
        // WonderDetail.url is read once at creation, so it must be set before this activity
        // starts.
        webView.loadUrl(WonderDetail.url);
    }
}
