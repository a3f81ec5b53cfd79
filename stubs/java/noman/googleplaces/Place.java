// Stand-in for the GooglePlaces library (not served by any registry here): a place found by a search.
package noman.googleplaces;

public class Place {
    private final String name;

    public Place(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
