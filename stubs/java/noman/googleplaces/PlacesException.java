// Stand-in for the GooglePlaces library (not served by any registry here): a failed search.
package noman.googleplaces;

public class PlacesException extends Exception {

    public PlacesException(String message) {
        super(message);
    }
}
