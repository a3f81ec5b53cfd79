// Stand-in for the GooglePlaces library (not served by any registry here): the callbacks of a search.
package noman.googleplaces;

import java.util.List;

public interface PlacesListener {

    void onPlacesFailure(PlacesException e);

    void onPlacesStart();

    void onPlacesSuccess(List<Place> places);

    void onPlacesFinished();
}
