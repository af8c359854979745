/*
 * Lists one user's posts. Every row repeats the same user's avatar, nickname, real-name and vip
 * badges and info, all taken from the UserDiscoverModel. The post text, location, like icon and
 * count, and album come from each item. Each row builds a horizontal DynamicPictureAdapter for its
 * album and gives it this adapter's listener, so picture taps and post taps reach one callback.
 * The constructor reads the items through model.getDiscover_list(), so the model and that list
 * must be non-null.
 */
package com.renvalia.api.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalia.api.R;
import com.renvalia.api.ui.dynamic.adapter.holder.MineDynamicHolder;
import com.renvalia.api.ui.main.model.DiscoverRecommendModel;
import com.renvalia.api.ui.main.widget.adapter.BaseAdapter;
import com.renvalia.api.ui.setting.model.UserDiscoverModel;
import com.renvalia.api.utils.glide.GlideImageUtil;

public class MineDynamicAdapter extends BaseAdapter<MineDynamicHolder, DiscoverRecommendModel.DiscoverListDTO.ItemsDTO> {
    /**
     * The url form carries media taps from the picture adapter (1 for an image, 2 for a video).
     * The id form carries post taps: 0 for spots, and 2 for the like count along with the current
     * is_zan.
     */
    public interface OnClickListener {
        void onClick(View view, int type, String url);

        void onClick(View view, int type, int postsId, int isZan);
    }

    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Kept so each bind can read the user's fields shared by all rows.
     */
    private UserDiscoverModel discaverDetailsModel;

    public MineDynamicAdapter(Context context, UserDiscoverModel model) {
        super(context, model.getDiscover_list().getItems());
        this.discaverDetailsModel = model;
    }

    @Override
    protected MineDynamicHolder createHolder(View itemView) {
        return new MineDynamicHolder(itemView);
    }

    @Override
    protected void bindHolder(MineDynamicHolder holder, int position) {
        DiscoverRecommendModel.DiscoverListDTO.ItemsDTO post = list.get(position);
        String url = discaverDetailsModel.getUser_info().getAvatar();
        GlideImageUtil.getInstance().showCircleImageView(mContext, url, holder.header);
        holder.nick.setText(discaverDetailsModel.getUser_info().getNick());
        holder.post_description.setText(post.getCont());
        // A missing location clears the text, so a recycled row shows no earlier post's place.
        if (post.getLocation() != null) {
            holder.location.setText(post.getLocation().getLocation());
        } else {
            holder.location.setText("");
        }
        // The highlighted icon is used only when is_zan is 1, and the gray one otherwise.
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first, or nothing would show.
        if (post.getIs_zan() == 1) {
            Drawable drawable = holder.count.getContext().getResources().getDrawable(R.mipmap.icon_zan_ffcdaa);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.count.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = holder.count.getContext().getResources().getDrawable(R.mipmap.icon_zan_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.count.setCompoundDrawables(drawable, null, null, null);
        }
        // String.valueOf keeps setText(int) from treating the count as a resource id.
        holder.count.setText(String.valueOf(post.getNum_zan()));
        if (discaverDetailsModel.getUser_info().getReal_is() == 1) {
            holder.real.setVisibility(View.VISIBLE);
        } else {
            holder.real.setVisibility(View.GONE);
        }
        // Unlike the find adapter, a vip level here leaves the real badge alone. A value outside 0
        // to 4 changes nothing, so vip stays as the holder had it.
        switch (discaverDetailsModel.getUser_info().getVip_level()) {
            case 0:
                holder.vip.setVisibility(View.GONE);
                break;
            case 1:
                holder.vip.setImageResource(R.mipmap.vip_week_black);
                holder.vip.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.vip.setImageResource(R.mipmap.vip_month_black);
                holder.vip.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.vip.setImageResource(R.mipmap.vip_season_black);
                holder.vip.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.vip.setImageResource(R.mipmap.vip_year_black);
                holder.vip.setVisibility(View.VISIBLE);
                break;
        }
        // StringBuffer.append given a null String adds the text "null", so a null base_str
        // displays as that word.
        StringBuffer buffer = new StringBuffer();
        buffer.append(discaverDetailsModel.getUser_info().getBase_str());
        holder.info.setText(buffer);

        // A fresh layout manager and album adapter are made on every bind. Each gets the listener
        // as it stands at bind time, so a later setListener does not reach rows that are already
        // bound.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.pictures.setLayoutManager(layoutManager);
        DynamicPictureAdapter dynamicPictureAdapter = new DynamicPictureAdapter(mContext, post.getAlbum());
        dynamicPictureAdapter.setListener(listener);
        holder.pictures.setAdapter(dynamicPictureAdapter);
        dynamicPictureAdapter.notifyDataSetChanged();
        holder.spots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A spots tap sends type 0, the post id, and 0 in the isZan slot.
                    listener.onClick(view, 0, list.get(position).getId(), 0);
                }
            }
        });
        holder.count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A like tap sends type 2, with the is_zan that post had when this row was
                    // bound.
                    listener.onClick(view, 2, list.get(position).getId(), post.getIs_zan());

                }

            }
        });
    }

    @Override
    protected int getItemRes() {
        return R.layout.item_mine_dynamic;
    }
}
