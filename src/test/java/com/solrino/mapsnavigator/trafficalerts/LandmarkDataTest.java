/*
 * Checks that SampleDataProvider's list and map both hold 36 items and that each list item is the
 * same object the map stores under its id, which together rule out duplicate ids.
 */
package com.solrino.mapsnavigator.trafficalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LandmarkDataTest {

    @Test
    public void holdsThirtySixLandmarksEachUnderItsOwnId() {
        assertEquals(36, SampleDataProvider.dataItemList.size());
        assertEquals(36, SampleDataProvider.dataItemMap.size());
        for (DataItem item : SampleDataProvider.dataItemList) {
            assertSame(item, SampleDataProvider.dataItemMap.get(item.getItemId()));
        }
    }
}
