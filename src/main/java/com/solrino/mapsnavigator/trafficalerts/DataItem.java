package com.solrino.mapsnavigator.trafficalerts;

/**
 * One landmark of SampleDataProvider. Without an id of its own, its number is its id.
 */
public class DataItem {
    private final String itemId;
    private final String itemName;
    private final int sortPosition;
    private final String image;
    private final double latitude;
    private final double longitude;

    public DataItem(String itemId, String itemName, int sortPosition, String image, double latitude, double longitude) {
        // A null id falls back to the position as text: position 7 gives id "7", so two items with
        // the same position and no id share an id.
        this.itemId = itemId != null ? itemId : String.valueOf(sortPosition);
        this.itemName = itemName;
        this.sortPosition = sortPosition;
        this.image = image;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getItemId() {
        return itemId;
    }
}
