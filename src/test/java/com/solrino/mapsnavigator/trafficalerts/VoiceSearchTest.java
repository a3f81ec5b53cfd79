/*
 * Drives the voice search screens under Robolectric. Each test places the device with
 * TestDevice.setUp and gets a ResultActivity for a word and a flag. It lets the background lookup
 * finish with TestDevice.settle, then reads the suggestion list or taps a row and checks the
 * intent started or the toast shown. The first test reaches ResultActivity from the home screen,
 * through VoiceActivity's target grid and a faked speech result. The others build it directly
 * through resultsFor, changing installed packages, location providers or the spelling.api.url
 * property to reach the app, map and failure cases.
 */
package com.solrino.mapsnavigator.trafficalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.mapsnavigator.trafficalerts.modeldata.SuggestModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Voice search: a target, a spoken word, its suggestions and the link they open. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

    @Before
    public void setUp() throws Exception {
        // This position comes back in the map test's geo URI, where 40.7580 is printed as 40.758.
        TestDevice.setUp(40.7580, -73.9855);
    }

    /** ResultActivity for a word and a flag, once its suggestions are listed. */
    private static ResultActivity resultsFor(String word, int flag) {
        // The word goes in the "link" extra and the flag in "link1". The activity is built on its
        // own, so nothing started before it.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("link", word).putExtra("link1", flag)).setup().get();
        // settle returns only after the background pool and main looper have both been idle for
        // more than 15 rounds of 100 ms, so the lookup and its delayed posts are done before the
        // list is read.
        TestDevice.settle();
        return result;
    }

    /** Taps the suggestion row showing the word. */
    private static void tap(ResultActivity result, String word) {
        // Only rows that exist as child views are searched. A word on no row fails the test with
        // an AssertionError rather than tapping nothing.
        ListView list = (ListView) result.findViewById(R.id.list_item);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (word.equals(((TextView) row.findViewById(R.id.suggestionName)).getText().toString())) {
                // The row index is passed as both position and id.
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row shows " + word);
    }

    @Test
    public void spokenWordListsSuggestionsAndOpensThePickedOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.voice).performClick();
        VoiceActivity voice = TestDevice.next(home, VoiceActivity.class);
        GridView targets = (GridView) voice.findViewById(R.id.targetsGridView);
        // The grid holds 20 targets. Index 2 is the one whose picked suggestion opens a Wikipedia
        // link, as checked at the end.
        assertEquals(20, targets.getAdapter().getCount());
        targets.performItemClick(targets.getChildAt(2), 2, 2);

        // The speech intent is only recorded, not run. receiveResult then hands VoiceActivity the
        // heard word as a recogniser result.
        Intent speech = shadowOf(voice).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> heard = new ArrayList<>(List.of("restaurent"));
        shadowOf(voice).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        ResultActivity result = TestDevice.next(voice, ResultActivity.class);
        TestDevice.settle();

        ListView list = (ListView) result.findViewById(R.id.list_item);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SuggestModel suggestion = (SuggestModel) list.getAdapter().getItem(i);
            // Every row for this target carries the same icon.
            assertEquals(R.drawable.wi, suggestion.getmImageDrawable());
            rows.add(suggestion.getmName());
        }
        // The last suggestion gives way to the word heard.
        assertEquals(List.of("restaurant", "restaurent"), rows);
        tap(result, "restaurant");
        // The link is the Wikipedia article address with the tapped suggestion appended as shown.
        assertEquals("https://en.wikipedia.org/wiki/restaurant", shadowOf(result).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutASpeechAppTheTileSaysSo() {
        // With activity checking on, starting an intent that nothing resolves throws. The speech
        // request fails, and the tile shows the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        GridView targets = (GridView) voice.findViewById(R.id.targetsGridView);
        targets.performItemClick(targets.getChildAt(0), 0, 0);
        assertEquals("Speech input is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appSearchStartsTheAppNamedSoElseSaysNotFound() {
        String packageName = "org.example.restaurant";
        // Installs an app labelled "Restaurant" and, below, a launcher entry for it. Tapping
        // "restaurant" can then resolve to its Main activity.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = "Restaurant";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);

        ResultActivity result = resultsFor("restaurent", 119);
        tap(result, "restaurant");
        assertEquals(packageName, shadowOf(result).getNextStartedActivity().getComponent().getPackageName());
        tap(result, "restaurent");
        // The misspelt word matches no installed app's label, so nothing starts and the "Not
        // Found" toast appears.
        assertNull(shadowOf(result).getNextStartedActivity());
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapSearchIsCentredOnTheDeviceWhenItHasAPosition() {
        ResultActivity located = resultsFor("restaurent", 121);
        tap(located, "restaurant");
        Intent map = shadowOf(located).getNextStartedActivity();
        assertEquals("geo:40.758,-73.9855?q=restaurant", map.getDataString());
        // The map intent is aimed at the Google Maps app package, not left to any handler of geo
        // URIs.
        assertEquals("com.google.android.apps.maps", map.getPackage());

        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // With both providers off, the activity gets no position, and the query falls back to
        // 0.0,0.0.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ResultActivity unlocated = resultsFor("restaurent", 121);
        tap(unlocated, "restaurant");
        assertEquals("geo:0.0,0.0?q=restaurant", shadowOf(unlocated).getNextStartedActivity().getDataString());
    }

    @Test
    public void theWordIsLookedUpAsSpoken() {
        ListView sandwich = (ListView) resultsFor("sandwich", 103).findViewById(R.id.list_item);
        // A correctly spelt word comes back as its own first suggestion.
        assertEquals("sandwich", ((SuggestModel) sandwich.getAdapter().getItem(0)).getmName());
        // A character that a URI does not allow is sent encoded, and the answer comes back.
        ResultActivity percent = resultsFor("100%", 103);
        // The hidden progress bar shows that the lookup for "100%" ran to its end.
        assertEquals(View.GONE, percent.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void unansweredWordsListNothing() {
        ResultActivity nothingClose = resultsFor("qxzvbnmq", 103);
        assertEquals(0, ((ListView) nothingClose.findViewById(R.id.list_item)).getAdapter().getCount());
        // An empty answer still hides the progress bar.
        assertEquals(View.GONE, nothingClose.findViewById(R.id.progressBar).getVisibility());

        // The old value is kept so that later tests reach the usual spelling address again.
        String spelling = System.getProperty("spelling.api.url");
        // Nothing listens on port 1 of the loopback address, so the lookup fails. The list stays
        // empty and the toast says "Not Found".
        System.setProperty("spelling.api.url", "http://127.0.0.1:1");
        try {
            ResultActivity failed = resultsFor("restaurent", 103);
            assertEquals(0, ((ListView) failed.findViewById(R.id.list_item)).getAdapter().getCount());
            assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("spelling.api.url", spelling);
        }
    }
}
