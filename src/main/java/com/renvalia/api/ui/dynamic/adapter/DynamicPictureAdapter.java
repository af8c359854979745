/*
 * Shows a post's album as thumbnails. Each item's img_url decides whether the rounded picture is
 * visible and whether a play icon marks it as a video, which is a url ending in "mp4". Taps go to
 * a MineDynamicAdapter.OnClickListener through its url overload, with type 2 for video and 1 for
 * an image. An empty url produces no callback.
 */
package com.renvalia.api.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.renvalia.api.R;
import com.renvalia.api.ui.dynamic.adapter.holder.DynamicPictureHolder;
import com.renvalia.api.ui.main.model.DiscoverRecommendModel;
import com.renvalia.api.ui.main.widget.adapter.BaseAdapter;
import com.renvalia.api.utils.Utils;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.List;

public class DynamicPictureAdapter extends BaseAdapter<DynamicPictureHolder, DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.AlbumVideo> {

    /**
     * This uses MineDynamicAdapter's listener type so that adapter can pass its own listener down
     * to each nested album.
     */
    private MineDynamicAdapter.OnClickListener listener;

    public void setListener(MineDynamicAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    public DynamicPictureAdapter(Context context, List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.AlbumVideo> albums) {
        super(context, albums);
    }

    @Override
    protected int getItemRes() {
        return R.layout.item_dynamic_picture;
    }

    @Override
    protected DynamicPictureHolder createHolder(View itemView) {
        return new DynamicPictureHolder(itemView);
    }

    @Override
    protected void bindHolder(DynamicPictureHolder holder, int position) {
        // When Utils.isEmpty reports the url as empty, the picture is hidden. Otherwise it is
        // shown and loaded with a corner radius argument of 8.
        if (Utils.isEmpty(list.get(position).getImg_url())) {
            holder.picture.setVisibility(View.GONE);
        } else {
            holder.picture.setVisibility(View.VISIBLE);
            GlideImageUtil.getInstance().showRoundImageView(mContext, list.get(position).getImg_url(), holder.picture, 8);
        }
        // endsWith is case-sensitive. "clip.mp4" shows the play icon, but "clip.MP4" does not, and
        // a tap on it is reported as type 1.
        if (!TextUtils.isEmpty(list.get(position).getImg_url()) && list.get(position).getImg_url().endsWith("mp4")) {
            holder.item_iv_play_media.setVisibility(View.VISIBLE);
        } else {
            holder.item_iv_play_media.setVisibility(View.GONE);
        }
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The url is read again from list at tap time. The isEmpty check comes first, so
                // endsWith never runs on a null url.
                if (listener != null && !TextUtils.isEmpty(list.get(position).getImg_url())) {
                    if (list.get(position).getImg_url().endsWith("mp4")) {
                        listener.onClick(view, 2, list.get(position).getImg_url());
                    } else {
                        listener.onClick(view, 1, list.get(position).getImg_url());
                    }
                }
            }
        });
    }
}
