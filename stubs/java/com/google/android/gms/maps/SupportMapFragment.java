// Stand-in for the Google Maps SDK (a map renderer, not rebuilt here): a plain view that names what the map
// holds, and the map handed to the caller at once.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setBackgroundColor(0xFFE8E4D8);
        view.setTextColor(0xFF202020);
        map = new GoogleMap(view);
        return view;
    }

    /**
     * Calls back at once, even with null before onCreateView, unlike the library.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
