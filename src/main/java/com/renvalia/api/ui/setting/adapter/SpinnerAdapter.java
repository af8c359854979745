/*
 * Supplies the text rows of a spinner from a list of strings. It inflates item_spinner_list once
 * for each new row and reuses that row through a Holder stored as the view's tag.
 */
package com.renvalia.api.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvalia.api.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
    private List<String> contactStrings = new ArrayList<String>();
    private LayoutInflater inflater;

    public SpinnerAdapter(Context context, List<String> lists) {
        contactStrings = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return contactStrings.size();
    }

    @Override
    public Object getItem(int position) {
        return contactStrings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            convertView = inflater.inflate(R.layout.item_spinner_list, null);
            holder = new Holder();
            holder.tv_item = convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Concatenating with "" turns a null entry into the text "null" instead of throwing.
        holder.tv_item.setText(""+contactStrings.get(position));

        holder.tv_item.setVisibility(View.VISIBLE);
        return convertView;
    }

    class Holder {
        TextView tv_item;
    }
    /**
     * Positions 0 to 3 each get their own type and every later position shares type 4; for
     * example, position 7 returns 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= 4) {
            return 4;
        } else {
            return position;
        }
    }
}
