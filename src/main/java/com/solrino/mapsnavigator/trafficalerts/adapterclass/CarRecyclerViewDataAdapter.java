/*
 * Binds each nearby place to a row showing its photo, name and category, reusing recycled rows. A
 * tap stores the row position in the static itemNumber, then starts NearbyDescriptionActivity
 * without extras, so the position reaches it only through that field.
 */
package com.solrino.mapsnavigator.trafficalerts.adapterclass;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.mapsnavigator.trafficalerts.NearbyDescriptionActivity;
import com.solrino.mapsnavigator.trafficalerts.R;
import com.solrino.mapsnavigator.trafficalerts.modeldata.CarRecyclerViewItem;

import java.util.List;

/**
 * Rows of every nearby place: photo, name and category. A tap keeps the row's position in
 * itemNumber and opens that place in NearbyDescriptionActivity.
 */
public class CarRecyclerViewDataAdapter extends ArrayAdapter<CarRecyclerViewItem> {
    /**
     * Holds a position in the list given to this adapter; it stays set after the screen closes and
     * is overwritten by the next tap.
     */
    public static int itemNumber;

    public CarRecyclerViewDataAdapter(Context context, List<CarRecyclerViewItem> places) {
        super(context, 0, places);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.nearby_place_row, parent, false);
        CarRecyclerViewItem place = getItem(position);
        ((ImageView) row.findViewById(R.id.placeRowImageView)).setImageBitmap(place.getCarImage());
        ((TextView) row.findViewById(R.id.placeRowNameTextView)).setText(place.getCarName());
        ((TextView) row.findViewById(R.id.placeRowCategoryTextView)).setText(place.getCategory());
        // The listener is set on every bind, so a recycled row always opens the place it now
        // shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before starting the activity so the value is in place when it opens.
                itemNumber = position;
                getContext().startActivity(new Intent(getContext(), NearbyDescriptionActivity.class));
            }
        });
        return row;
    }
}
