/*
 * Shows found users as cards. Each bind sets the header height, loads a rounded avatar, sets the
 * online, real-name and vip badges from nullable flags, and fills the nickname, distance and info
 * text. Rows and context come from the base adapter's list and mContext fields. A tap on a card's
 * header container reaches the listener set through setListener, with type 0, the whole list and
 * the row position.
 */
package com.renvalia.api.ui.dynamic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renvalia.api.R;
import com.renvalia.api.ui.dynamic.adapter.holder.DynamicHolder;
import com.renvalia.api.ui.dynamic.model.DynamicFindModel;
import com.renvalia.api.ui.main.widget.adapter.BaseAdapter;
import com.renvalia.api.utils.DisplayUtil;
import com.renvalia.api.utils.glide.GlideImageUtil;
import com.renvalia.api.widget.CustomDynamicItemPictureShowView;

import java.util.List;

public class DynamicFindAdapter extends BaseAdapter<DynamicHolder, DynamicFindModel.UsersDTO.ItemsDTO> {
    /**
     * Receives the tapped view, a type code (only 0 is sent here, for a header tap), the full
     * backing list and the row's position.
     */
    public interface OnClickListener {
        void onClick(View view, int type, List<DynamicFindModel.UsersDTO.ItemsDTO> list, int position);
    }

    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    private CustomDynamicItemPictureShowView.OnPictureClickListener onPictureClickListener;

    public void setOnPictureClickListener(CustomDynamicItemPictureShowView.OnPictureClickListener onPictureClickListener) {
        this.onPictureClickListener = onPictureClickListener;
    }

    public DynamicFindAdapter(Context context, List<DynamicFindModel.UsersDTO.ItemsDTO> itemsDTOList) {
        super(context, itemsDTOList);
    }

    @Override
    protected DynamicHolder createHolder(View itemView) {
        return new DynamicHolder(itemView);
    }

    @Override
    protected void bindHolder(DynamicHolder holder, int position) {
        DynamicFindModel.UsersDTO.ItemsDTO item = list.get(position);
        // The first row's header is 200dp and every other row's is 215dp. Both branches set the
        // height because a recycled holder keeps the params from its last bind.
        if (position == 0) {
            ViewGroup.LayoutParams params = holder.headerContainer.getLayoutParams();
            params.height = DisplayUtil.dip2px(mContext, 200);
            holder.headerContainer.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = holder.headerContainer.getLayoutParams();
            params.height = DisplayUtil.dip2px(mContext, 215);
            holder.headerContainer.setLayoutParams(params);
        }
        // Loads the avatar into header with a corner radius argument of 6.
        GlideImageUtil.getInstance().showRoundImageView(mContext, item.getAvatar(), holder.header, 6);
        // getOnline is boxed, so null is checked first to avoid an unboxing exception. Only 1
        // shows the indicators. In the other cases iv_online is GONE and tv_online is INVISIBLE,
        // so the text keeps its layout space.
        if (item.getOnline() == null) {
            holder.iv_online.setVisibility(View.GONE);
            holder.tv_online.setVisibility(View.INVISIBLE);
        } else if (item.getOnline() == 1) {
            holder.iv_online.setVisibility(View.VISIBLE);
            holder.tv_online.setVisibility(View.VISIBLE);
        } else {
            holder.iv_online.setVisibility(View.GONE);
            holder.tv_online.setVisibility(View.INVISIBLE);
        }
        holder.nick.setText(item.getNick());
        holder.location.setText(item.getDistance_str());
        // The same null-first check applies here, and only 1 shows the real-name badge.
        if (item.getReal_is() == null) {
            holder.real.setVisibility(View.GONE);
        } else if (item.getReal_is() == 1) {
            holder.real.setVisibility(View.VISIBLE);
        } else {
            holder.real.setVisibility(View.GONE);
        }
        // Levels 1 to 4 show a badge and hide the real badge, overriding the check above, so this
        // must run after it. Null or any value outside 1 to 4 hides vip.
        holder.vip.setVisibility(View.GONE);
        // This null check keeps the switch from unboxing null. A null level keeps the GONE set
        // just above.
        if (item.getVip_level() != null) {
            switch (item.getVip_level()) {
                // Case 0 repeats the reset above, and it leaves real as the earlier check set it.
                case 0:
                    holder.vip.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.vip.setImageResource(R.mipmap.vip_week_black);
                    holder.vip.setVisibility(View.VISIBLE);
                    holder.real.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.vip.setImageResource(R.mipmap.vip_month_black);
                    holder.vip.setVisibility(View.VISIBLE);
                    holder.real.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.vip.setImageResource(R.mipmap.vip_season_black);
                    holder.vip.setVisibility(View.VISIBLE);
                    holder.real.setVisibility(View.GONE);
                    break;
                case 4:
                    holder.vip.setImageResource(R.mipmap.vip_year_black);
                    holder.vip.setVisibility(View.VISIBLE);
                    holder.real.setVisibility(View.GONE);
                    break;
            }
        }
        // An empty base_str clears info, so a recycled row shows no other user's text.
        if (!TextUtils.isEmpty(item.getBase_str())) {
            holder.info.setText(item.getBase_str());
        } else {
            holder.info.setText("");
        }
        // A new listener is attached on each bind and captures this bind's position. listener is
        // read at tap time, so a setListener call made after binding still takes effect.
        holder.headerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view, 0, list, position);
                }
            }
        });
    }

    @Override
    protected int getItemRes() {
        return R.layout.item_dynamic;
    }
}
