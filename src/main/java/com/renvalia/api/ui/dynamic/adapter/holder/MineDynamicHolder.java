/*
 * Caches the views of one post row by id when the holder is built and exposes them as public
 * fields, so an adapter binding many rows does the lookups only once per holder.
 */
package com.renvalia.api.ui.dynamic.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.ui.main.widget.holder.BaseHolder;

public class MineDynamicHolder extends BaseHolder {

    public ImageView header;
    public TextView nick;
    public TextView info;
    public TextView spots;
    public TextView post_description;
    public ImageView real;
    public ImageView vip;
    public RecyclerView pictures;
    public TextView location;
    public TextView count;

    public MineDynamicHolder(View item) {
        super(item);
        header = item.findViewById(R.id.header);
        nick = item.findViewById(R.id.nick);
        info = item.findViewById(R.id.info);
        spots = item.findViewById(R.id.spots);
        post_description = item.findViewById(R.id.post_description);
        real = item.findViewById(R.id.real);
        vip = item.findViewById(R.id.vip);
        // A nested list for the post's pictures; it gets no layout manager or adapter here, so the
        // code binding the row has to set both before it can show anything.
        pictures = item.findViewById(R.id.pictures);
        location = item.findViewById(R.id.location);
        count = item.findViewById(R.id.count);
    }
}
