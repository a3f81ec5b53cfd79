/*
 * Builds a fixed in-memory set of named landmarks once, when the class is first loaded, and
 * exposes it as a public static list and a map. The static block calls addItem for each entry.
 * addItem appends the entry to the list and indexes the same object in the map by its getItemId()
 * value. The list therefore keeps all 36 entries in insertion order, while the map keeps one entry
 * per distinct id.
 */
package com.solrino.mapsnavigator.trafficalerts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides sample landmark data for the app.
 */
public class SampleDataProvider {

    /**
     * Public and mutable: any caller can add or remove entries, and the map is not updated to
     * match.
     */
    public static List<DataItem> dataItemList = new ArrayList<DataItem>();
    /**
     * Keyed by getItemId(); items with equal ids overwrite each other here, while all of them stay
     * in the list.
     */
    public static Map<String, DataItem> dataItemMap = new HashMap<String, DataItem>();
    static {
        // Add some sample items.
        addItem(new DataItem(null, "Great Wall of China", 1,"china.jpg",40.432177,116.570386));
        // Negative values appear for places south of the equator and west of the prime meridian,
        // for example -22.95 and -43.21 here, so the pair reads as latitude then longitude.
        addItem(new DataItem(null, "Christ the Redeemer Statue", 2,"christ.jpg", -22.951679, -43.210476));
        addItem(new DataItem(null, "Machu Picchu", 3,"machu.jpg", -13.162796, -72.544963));
        addItem(new DataItem(null, "Chichen Itza", 4,"chichen.jpg", 20.684486, -88.567836));
        addItem(new DataItem(null, "The Roman Colosseum", 5,"roman.jpg", 41.891169, 12.492145));
        addItem(new DataItem(null, "Taj Mahal", 6,"taj.jpg", 27.173412, 78.042026));
        addItem(new DataItem(null, "Petra", 7,"petra.jpg", 30.328649, 35.444351));

        addItem(new DataItem(null, "Masjid e Aqsa", 8,"aqsa.jpg", 31.776243, 35.235781));
        addItem(new DataItem(null, "Al Masjid an Nabawi", 9,"masjid.jpg", 24.467503, 39.611195));
        addItem(new DataItem(null, "Masjid al-Haram", 10,"kabashareef.jpg", 21.422788, 39.826224));
        addItem(new DataItem(null, "Statue of Liberty", 11,"statue.jpg", 40.689493, -74.044415));
        addItem(new DataItem(null, "Eiffel Tower Paris", 12,"tower.jpg", 48.859175, 2.294395));
        addItem(new DataItem(null, "Pyramids Egypt", 13,"pyramid.jpg", 29.877854, 31.215511));
        addItem(new DataItem(null, "Minar-e-Pakistan", 14,"Minar.jpg", 31.593754, 74.309466));
        addItem(new DataItem(null, "Badshahi Mosque", 15,"badshahi.jpg", 31.589209, 74.310585));
        addItem(new DataItem(null, "Sultan Ahmed Mosque", 16,"sultan.jpg", 41.0063, 28.9769));
        addItem(new DataItem(null, "Burj Khalifa", 17,"burj.jpg", 25.198498, 55.274505));
        addItem(new DataItem(null, "Niagara Falls", 18,"niagra.jpg", 43.091717, -79.085296));
        addItem(new DataItem(null, "Walt Disney World", 19,"walt.jpg", 28.386385, -81.564046));
        addItem(new DataItem(null, "Golden Gate Bridge", 20,"golden.jpg", 37.820827, -122.478255));
        addItem(new DataItem(null, "Bryce Canyon National Park", 21,"brace.jpg", 37.596574, -112.195329));
        addItem(new DataItem(null, "Metropolitan Museum of Art", 22,"me.jpg", 40.780363, -73.963158));
        addItem(new DataItem(null, "National Mall", 23,"national.jpg", 38.88987, -77.023535));
        addItem(new DataItem(null, "Saif-ul-Maluk Lake", 24,"saif.jpg", 34.877313, 73.694026));
        addItem(new DataItem(null, "Jasper National Park", 25,"jasper.jpg", 53.010333, -118.677734));
        addItem(new DataItem(null, "CN Tower", 26,"cn.jpg", 43.642826, -79.38711));
        addItem(new DataItem(null, "Moraine Lake", 27,"mar.jpg", 51.322262, -116.186095));
        addItem(new DataItem(null, "Old Quebec", 28,"old.jpg", 46.808407, -71.2107303));

        addItem(new DataItem(null, "Hermitage Museum", 29,"her.jpg", 59.940466, 30.314216));
        addItem(new DataItem(null, "Red Square", 30,"red.jpg", 55.753930, 37.620795));
        addItem(new DataItem(null, "Saint Basil's Cathedral", 31,"saint.jpg", 55.752770, 37.623012));
        addItem(new DataItem(null, "Winter Palace", 32,"win.jpg", 59.940568, 30.313753));
        addItem(new DataItem(null, "Church of the Savior on Blood", 33,"ch.jpg", 59.940200, 30.328706));
        addItem(new DataItem(null, "Peterhof Palace", 34,"pal.jpg", 59.886484, 29.908576));
        addItem(new DataItem(null, "Peter and Paul Fortress", 35,"pual.jpg", 59.950179, 30.316725));
        addItem(new DataItem(null, "Saint Isaac's Cathedral", 36,"cath.jpg", 59.934080, 30.306126));
    }

    /**
     * Order matters only for the list; the map's put replaces and discards any item already stored
     * under the same id.
     */
    private static void addItem(DataItem item) {
        dataItemList.add(item);
        dataItemMap.put(item.getItemId(), item);
    }
}
