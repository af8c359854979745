/*
 * Looks up the child views of one feed item layout by id once, in the constructor, and keeps them
 * in public fields so an adapter can fill each row without searching the view tree again.
 */
package com.renvalia.api.ui.dynamic.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalia.api.R;
import com.renvalia.api.ui.main.widget.holder.BaseHolder;

public class DynamicHolder extends BaseHolder {


    public ImageView header;
    public ImageView iv_online;
    public TextView tv_online;
    public TextView nick;
    public TextView info;
    public ImageView real;
    public ImageView vip;
    public TextView location;
    public RelativeLayout headerContainer;

    /**
     * A lookup yields null when the inflated layout has no view with that id, so every id read
     * here should exist in the layout passed in.
     */
    public DynamicHolder(View item) {
        super(item);

        header = item.findViewById(R.id.header);
        iv_online = item.findViewById(R.id.iv_online);
        tv_online = item.findViewById(R.id.tv_online);
        nick = item.findViewById(R.id.nick);
        info = item.findViewById(R.id.info);
        real = item.findViewById(R.id.real);
        vip = item.findViewById(R.id.vip);
        location = item.findViewById(R.id.location);
        headerContainer = item.findViewById(R.id.header_container);

    }


}
