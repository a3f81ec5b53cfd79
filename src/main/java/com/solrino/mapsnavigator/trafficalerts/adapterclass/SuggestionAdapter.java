/*
 * Draws each SuggestModel as a row with its drawable icon and its word, inflating the suggestion
 * row layout only when no recycled row is offered.
 */
package com.solrino.mapsnavigator.trafficalerts.adapterclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.mapsnavigator.trafficalerts.R;
import com.solrino.mapsnavigator.trafficalerts.modeldata.SuggestModel;

import java.util.ArrayList;

/**
 * Suggestion rows of ResultActivity: the icon of the target, then the word.
 */
public class SuggestionAdapter extends ArrayAdapter<SuggestModel> {

    public SuggestionAdapter(Context context, ArrayList<SuggestModel> suggestions) {
        super(context, 0, suggestions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views, so both fields are set on every call to overwrite
        // the previous suggestion.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.suggestion_row, parent, false);
        SuggestModel suggestion = getItem(position);
        ((ImageView) row.findViewById(R.id.suggestionIcon)).setImageResource(suggestion.getmImageDrawable());
        ((TextView) row.findViewById(R.id.suggestionName)).setText(suggestion.getmName());
        return row;
    }
}
