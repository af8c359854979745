/*
 * Holds the banner image view of a home list item, looked up once from the item layout when the
 * holder is built.
 */
package com.renvalia.api.ui.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.renvalia.api.R;
import com.renvalia.api.ui.main.widget.holder.BaseHolder;

public class HomeBannerHolder extends BaseHolder {

    public ImageView imageView;

    public HomeBannerHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
    }
}
