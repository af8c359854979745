/*
 * ListView adapter over a string array of provinces that colours one selected row differently from
 * the rest. selectedPosition starts at -1, so no row is highlighted until setSelectedPosition is
 * called. The caller must then notify the adapter before visible rows take the new colours.
 */
package com.renvalia.api.ui.main.widget.adapter.mylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvalia.api.R;

/**
 * Province column of the city pop-up. The row set with setSelectedPosition is highlighted.
 */
public class MyAdapter extends BaseAdapter {

    private final Context context;
    private final String[] provinces;
    private int selectedPosition = -1;

    public MyAdapter(Context context, String[] provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null array yields zero rows.
        return provinces == null ? 0 : provinces.length;
    }

    @Override
    public Object getItem(int position) {
        return provinces[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_text, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tv_city_text);
        textView.setText(provinces[position]);
        boolean selected = position == selectedPosition;
        // Both colours are set on every bind, not only for the selected row, because a recycled
        // view may still carry the highlight of the row it showed before.
        convertView.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.b2_city_selected_bg : R.color.b2_city_normal_bg));
        textView.setTextColor(ContextCompat.getColor(context, selected ? R.color.b2_city_selected_text : R.color.b2_city_normal_text));
        return convertView;
    }
}
