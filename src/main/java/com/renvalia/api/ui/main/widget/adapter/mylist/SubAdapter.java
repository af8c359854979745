/*
 * ListView adapter that shows one inner row of a two-dimensional city array, chosen once in the
 * constructor. Showing another province needs a new adapter.
 */
package com.renvalia.api.ui.main.widget.adapter.mylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvalia.api.R;

/**
 * City column of the city pop-up: the cities of one province row.
 */
public class SubAdapter extends BaseAdapter {

    private final Context context;
    private final String[] cities;

    public SubAdapter(Context context, String[][] cities, int provinceRow) {
        this.context = context;
        // Only the chosen inner array is kept. provinceRow must be a valid index into cities, and
        // that row must not be null, or construction or getCount throws.
        this.cities = cities[provinceRow];
    }

    @Override
    public int getCount() {
        return cities.length;
    }

    @Override
    public Object getItem(int position) {
        return cities[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and only the text is set because this column has no selection
        // state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_text, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_city_text);
        textView.setText(cities[position]);
        return convertView;
    }
}
