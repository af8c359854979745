/*
 * Finds the picture and play-icon views of one grid cell by id once, at construction, so binding
 * can reuse them for every item.
 */
package com.renvalia.api.ui.dynamic.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.renvalia.api.R;
import com.renvalia.api.ui.main.widget.holder.BaseHolder;

public class DynamicPictureHolder extends BaseHolder {

    public ImageView picture;
    public ImageView item_iv_play_media;

    public DynamicPictureHolder(View item) {
        super(item);
        picture = item.findViewById(R.id.picture);
        item_iv_play_media = item.findViewById(R.id.item_iv_play_media);

    }
}
