/*
 * Robolectric tests of the near places screen, which searches around the device position, fills
 * CityAttractionsFragment.carItemList and the tiles, and opens NearbyDescriptionActivity for a
 * tapped tile or "see all" row. The list, the fragment's flag and
 * CarRecyclerViewDataAdapter.itemNumber are static. setUp resets the first two before each test so
 * that an earlier search does not leak into the next one. The tests cover a normal search, a
 * search with no network info, GPS turned off, categories and missing details, an empty result and
 * the full list.
 */
package com.solrino.mapsnavigator.trafficalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.solrino.mapsnavigator.trafficalerts.Fragmentclasses.CityAttractionsFragment;
import com.solrino.mapsnavigator.trafficalerts.adapterclass.CarRecyclerViewDataAdapter;
import com.solrino.mapsnavigator.trafficalerts.modeldata.CarRecyclerViewItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Places near the device: the tiles, a place's screen and "see all". */
@RunWith(RobolectricTestRunner.class)
public class NearPlacesTest {

    @Before
    public void setUp() {
        // A null list means no search has run; gpsOffAsksToTurnOnLocation relies on it staying
        // null.
        CityAttractionsFragment.carItemList = null;
        CityAttractionsFragment.flag = 0;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the near places screen from the home screen at the given position. */
    private static NearPlacesActivity nearPlacesAt(double latitude, double longitude) throws Exception {
        TestDevice.setUp(latitude, longitude);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.nearplaces).performClick();
        NearPlacesActivity near = TestDevice.next(home, NearPlacesActivity.class);
        TestDevice.settle();
        return near;
    }

    @Test
    public void tileOpensThePlaceWithItsMapNavigationAndSharing() throws Exception {
        NearPlacesActivity near = nearPlacesAt(48.2085, 16.3731);
        assertEquals("St. Stephen's Cathedral", text(near, R.id.place1));
        assertEquals("Cafe Central", text(near, R.id.place2));
        // Only the drawable's presence is checked, not which picture was loaded.
        assertNotNull(((ImageView) near.findViewById(R.id.nearbyImage2)).getDrawable());

        near.findViewById(R.id.nearbyImage2).performClick();
        NearbyDescriptionActivity place = TestDevice.next(near, NearbyDescriptionActivity.class);
        assertEquals("Cafe Central", text(place, R.id.placeNameTextView));
        assertEquals("food", text(place, R.id.categoryTextView));
        assertEquals("Herrengasse 14, 1010 Wien", text(place, R.id.addressTextView));
        // The rating is read as the text of the progressBar view, which is 4.4 for this place.
        assertEquals("4.4", text(place, R.id.progressBar));
        View map = ((SupportMapFragment) place.getFragmentManager().findFragmentById(R.id.mapFragment)).getView();
        // The map is centred on the place, not on the device, at zoom 15.0, with one marker titled
        // with the place's address.
        assertEquals("Map at 48.21035,16.36547 zoom 15.0\nMarker: Herrengasse 14, 1010 Wien at 48.21035,16.36547",
                ((TextView) map).getText().toString());

        place.findViewById(R.id.startNavigationImageButton).performClick();
        // Navigation runs from the device position given to nearPlacesAt to the place's
        // coordinates.
        assertEquals("http://maps.google.com/maps?saddr=48.2085,16.3731&daddr=48.21035,16.36547",
                shadowOf(place).getNextStartedActivity().getDataString());
        place.findViewById(R.id.shareLocationImageButton).performClick();
        // Sharing goes through a chooser, so the text is on the wrapped intent in EXTRA_INTENT.
        Intent shared = shadowOf(place).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://maps.google.com/maps?daddr=48.21035,16.36547", shared.getStringExtra(Intent.EXTRA_TEXT));

        // The place's details need no location permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Tapping the same tile after both location permissions are denied must still show the
        // place's name and address.
        near.findViewById(R.id.nearbyImage2).performClick();
        NearbyDescriptionActivity withoutPermission = TestDevice.next(near, NearbyDescriptionActivity.class);
        assertEquals("Cafe Central", text(withoutPermission, R.id.placeNameTextView));
        assertEquals("Herrengasse 14, 1010 Wien", text(withoutPermission, R.id.addressTextView));
    }

    @Test
    public void withoutNetworkInfoTheFallbackSearchFillsTheTiles() throws Exception {
        TestDevice.setUp(48.2085, 16.3731);
        // A null active network info sends the screen to its other search, which still finds the
        // places asserted below.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        NearPlacesActivity near = Robolectric.buildActivity(NearPlacesActivity.class).setup().get();
        TestDevice.settle();
        // Five places, with St. Stephen's Cathedral first, which matches the normal search at this
        // position.
        assertEquals(5, CityAttractionsFragment.carItemList.size());
        assertEquals("St. Stephen's Cathedral", text(near, R.id.place1));
        assertNotNull(((ImageView) near.findViewById(R.id.nearbyImage1)).getDrawable());
    }

    @Test
    public void gpsOffAsksToTurnOnLocation() throws Exception {
        TestDevice.setUp(48.2085, 16.3731);
        // With the GPS provider disabled, the screen asks for location to be turned on and runs no
        // search.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NearPlacesActivity near = Robolectric.buildActivity(NearPlacesActivity.class).setup().get();
        TestDevice.settle();
        assertEquals("Turn On Location", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(CityAttractionsFragment.carItemList);
        // With no search, a tile has no place to open.
        near.findViewById(R.id.nearbyImage1).performClick();
        // The tile still starts the place screen, but that screen finishes at once because there
        // is no place to show.
        assertTrue(TestDevice.next(near, NearbyDescriptionActivity.class).isFinishing());
    }

    @Test
    public void placesAreCategorisedAndMissingDetailsAreMarked() throws Exception {
        NearPlacesActivity near = nearPlacesAt(48.2085, 16.3731);
        List<String> categories = new ArrayList<>();
        // Each entry joins name and category in search order, so the assertion checks the filter,
        // the categories and the order together.
        for (CarRecyclerViewItem item : CityAttractionsFragment.carItemList) {
            categories.add(item.getCarName() + ": " + item.getCategory());
        }
        // Only points of interest are kept; the first known category wins, else the last type.
        assertEquals(List.of("St. Stephen's Cathedral: worship", "Cafe Central: food", "Hotel Sacher: establishment",
                "Albertina: establishment", "Apotheke zum Weissen Engel: medicine"), categories);

        // The fourth place has no rating, so both the rating bar and its title are hidden.
        near.findViewById(R.id.nearbyImage4).performClick();
        NearbyDescriptionActivity unrated = TestDevice.next(near, NearbyDescriptionActivity.class);
        assertEquals(View.GONE, unrated.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, unrated.findViewById(R.id.ratingTitleTextView).getVisibility());

        // The fifth place has a rating but no address; the address is shown as NA and the rating
        // stays visible.
        near.findViewById(R.id.nearbyImage5).performClick();
        NearbyDescriptionActivity noAddress = TestDevice.next(near, NearbyDescriptionActivity.class);
        assertEquals("NA", text(noAddress, R.id.addressTextView));
        assertEquals(View.VISIBLE, noAddress.findViewById(R.id.progressBar).getVisibility());

        // A tile past the five places found has none to open.
        near.findViewById(R.id.nearbyImage7).performClick();
        // The started place screen finishes itself instead of staying open.
        assertTrue(TestDevice.next(near, NearbyDescriptionActivity.class).isFinishing());
    }

    @Test
    public void nothingNearLeavesTheTilesEmpty() throws Exception {
        // At 0.0,-30.0 the search returns nothing, so the list is empty rather than null.
        NearPlacesActivity near = nearPlacesAt(0.0, -30.0);
        assertTrue(CityAttractionsFragment.carItemList.isEmpty());
        assertEquals("", text(near, R.id.place1));
        // The progress bar is hidden and a toast reports that nothing was found.
        assertEquals(View.GONE, near.findViewById(R.id.progressbar).getVisibility());
        assertEquals("No Nearby Place is Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seeAllOpensTheTappedPlace() throws Exception {
        // At this position the list's third row is the New York Public Library.
        NearPlacesActivity near = nearPlacesAt(40.7580, -73.9855);
        near.findViewById(R.id.seeAlltextView).performClick();
        ViewAllNearbyPlacesActivity all = TestDevice.next(near, ViewAllNearbyPlacesActivity.class);
        ListView list = (ListView) all.findViewById(R.id.placesListView);
        // Every place found gets one row.
        assertEquals(CityAttractionsFragment.carItemList.size(), list.getAdapter().getCount());

        // getChildAt counts the rows on screen, so index 2 is the third place only while the list
        // is scrolled to its top.
        View third = list.getChildAt(2);
        assertEquals("New York Public Library", ((TextView) third.findViewById(R.id.placeRowNameTextView)).getText().toString());
        third.performClick();
        // The index of the tapped row, 2, is stored in the adapter's static itemNumber before the
        // place screen shows that place.
        assertEquals(2, CarRecyclerViewDataAdapter.itemNumber);
        NearbyDescriptionActivity place = TestDevice.next(all, NearbyDescriptionActivity.class);
        assertEquals("New York Public Library", text(place, R.id.placeNameTextView));
    }
}
