/*
 * Robolectric tests that build the home screen at a fixed device position and check its tiles and
 * three of its buttons. Each test gets a fresh MainActivity built after TestDevice.setUp has been
 * given the position. The traffic map text, the favorites link and the shared text all carry that
 * position as 40.758,-73.9855, so a change to how the position reaches those screens shows up in
 * the expected strings.
 */
package com.solrino.mapsnavigator.trafficalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen and its traffic, favorites and share buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // The position must be set before the activity is built, because the asserted map text and
        // links carry these coordinates; 40.7580 appears as 40.758 because a Java double prints
        // without its trailing zero.
        TestDevice.setUp(40.7580, -73.9855);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensWithSixButtonsAndTwelveCities() {
        int[] buttons = {R.id.traffic, R.id.weather, R.id.voice, R.id.fav, R.id.nearplaces, R.id.share};
        int[] cities = {R.id.melbourneImageButton, R.id.zurichImageButton, R.id.munichImageButton,
                R.id.viennaImageButton, R.id.aucklandImageButton, R.id.vancouverImageButton, R.id.sydneyImageButton,
                R.id.berneImageButton, R.id.dubaiImageButton, R.id.amsterdamImageButton, R.id.mumbaiImageButton,
                R.id.skarduImageButton};
        // Both checks run for every id: isShown needs the view and all its parents to be visible,
        // and hasOnClickListeners only shows that a listener is attached, not what it does.
        for (int id : buttons) {
            assertTrue(home.findViewById(id).isShown());
            assertTrue(home.findViewById(id).hasOnClickListeners());
        }
        for (int id : cities) {
            assertTrue(home.findViewById(id).isShown());
            assertTrue(home.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void trafficShowsTheTrafficLayerAtTheDevicePosition() {
        home.findViewById(R.id.traffic).performClick();
        TrafficActivity traffic = TestDevice.next(home, TrafficActivity.class);
        View map = ((SupportMapFragment) traffic.getFragmentManager().findFragmentById(R.id.mapFragment)).getView();
        // The map view is read as text, so this one string pins the centre position, the zoom of
        // 15.0 and whether the traffic layer is on.
        assertEquals("Map at 40.758,-73.9855 zoom 15.0, traffic on", ((TextView) map).getText().toString());
    }

    @Test
    public void favoritesOpensTheMapsLinkOfTheDevicePosition() {
        home.findViewById(R.id.fav).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The whole URL is compared, with the position from setUp and a zoom of 14z.
        assertEquals("https://www.google.com/maps/@40.758,-73.9855,14z/data=!4m2!10m1!1e2", intent.getDataString());
    }

    @Test
    public void shareSendsTheDevicePositionThroughTheChooser() {
        home.findViewById(R.id.share).performClick();
        ShareLocation share = TestDevice.next(home, ShareLocation.class);
        // The chooser is started by the share screen, not by the home screen, so it is read from
        // the ShareLocation activity's shadow.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("http://maps.google.com/maps?daddr=40.758,-73.9855", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The share screen finishes itself once it has started the chooser.
        assertTrue(share.isFinishing());
    }
}
