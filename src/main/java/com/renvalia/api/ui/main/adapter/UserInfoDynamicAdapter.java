/*
 * Shows one user's posts in the compact home card layout, mixing per-post fields from each
 * ItemsDTO with profile fields from a single BaseInfoDTO shared by every row. setDatas must supply
 * both before any row binds, because setNormalHolderData reads baseInfo for the avatar, nick,
 * verified badge, vip level, age and bio on every row. Each row shows either the first album image
 * or, for a video post, a video cover with a play button. Taps go to one OnClickListener as a type
 * code (ITEM, PLAY, CHAT, ZAN) plus the bound position, and the caller looks up the post in its
 * own list.
 */
package com.renvalia.api.ui.main.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.ui.main.adapter.holder.HomeFragmentNormalHolder;
import com.renvalia.api.ui.main.model.DiscoverRecommendModel;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.utils.DateUtils;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.List;

/**
 * 他的动态-主页adapter
 */
@SuppressLint("SetTextI18n")
public class UserInfoDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO> list;

    /**
     * Profile of the posts' author; the same values fill every row.
     */
    private UserProfileModel.BaseInfoDTO baseInfo;
    private OnClickListener listener;
    /**
     * Codes passed to OnClickListener.onViewClick; ITEM also serves as the single view type.
     */
    private static final int ITEM = 0;
    private static final int PLAY = 1;
    private static final int HI = 2;
    private static final int CHAT = 3;
    private static final int ZAN = 4;

    public UserInfoDynamicAdapter(List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because getItemViewType always returns ITEM.
        return new HomeFragmentNormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fragment_normal, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        setNormalHolderData((HomeFragmentNormalHolder) holder, position);
    }

    /**
     * 常规
     *
     * @param holder
     * @param position
     */
    private void setNormalHolderData(HomeFragmentNormalHolder holder, int position) {

        final DiscoverRecommendModel.DiscoverListDTO.ItemsDTO item = list.get(position);


        // The header avatar comes from the profile and is loaded as a circle. Tapping it reports
        // ITEM, the same code an album image tap sends.
        GlideImageUtil.getInstance().showCircleImageView(holder.iv_mine_head.getContext(), baseInfo.getAvatar(), holder.iv_mine_head);

        holder.iv_mine_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(">>>", "ITEM:" + ITEM);
                if (listener != null) {
                    listener.onViewClick(v, ITEM, position);
                }
            }
        });

        holder.nick.setText(baseInfo.getNick());
        if (baseInfo.getReal_is() == 0) {
            holder.real.setVisibility(View.GONE);
        } else {
            holder.real.setVisibility(View.VISIBLE);
        }
        // tv_time receives the post text from getCont.
        holder.tv_time.setText(item.getCont());
        if (baseInfo.getVip_level() == 0) {
            holder.vip.setVisibility(View.GONE);
            holder.relativeContainer.setBackground(null);
        } else if (baseInfo.getVip_level() == 1) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_week_black);
            holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
        } else if (baseInfo.getVip_level() == 2) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_month_black);
            holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
        } else if (baseInfo.getVip_level() == 3) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_season_black);
            holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
        } else if (baseInfo.getVip_level() == 4) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_year_black);
            holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
        }

        // is_zan 0 shows the empty icon and any other value the filled one. The tap only reports
        // ZAN and changes neither the icon nor the count here.
        if (item.getIs_zan() == 0) {
            holder.iv_zan.setImageResource(R.drawable.icon_home_unzan);
        } else {
            holder.iv_zan.setImageResource(R.drawable.icon_home_zan);
        }
        holder.tv_zan.setText(item.getNum_zan() + "");
        holder.iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(v, ZAN, position);
                }
            }
        });

        // Sex picks an icon rather than text: 2 is male, 1 is female, and any other value clears
        // the icon so a recycled holder shows none.
        StringBuffer info = new StringBuffer();
        if (item.getSex() == 2) {
            holder.iv_sex.setImageResource(R.drawable.icon_home_male);

        } else if (item.getSex() == 1) {
            holder.iv_sex.setImageResource(R.drawable.icon_home_female);
        } else {
            holder.iv_sex.setImageDrawable(null);
        }

        // The info line is the profile age with 岁, then " . " and the elapsed-time text that
        // DateUtils.timeDifference gives for post_at. Example: age 25 gives "25岁 . " followed by
        // that text, while age 0 leaves only " . " and the time.
        if (baseInfo.getAge() != 0) {
            info.append(baseInfo.getAge() + "岁");
        }
        if (item.getPost_at() != null) {
            info.append(" . ");
            info.append(DateUtils.timeDifference(item.getPost_at()));
        }

        holder.info.setText(info);

        holder.description_left_bottom.setText(baseInfo.getBio());

        // Image posts use the first album entry as the cover. With no album entries both the cover
        // and its container are hidden, and the play button is always hidden in this branch.
        if (item.getIs_video() == 0) {
            List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.AlbumVideo> album = item.getAlbum();
            holder.play.setVisibility(View.GONE);

            if (album == null || album.size() == 0) {
                holder.image_bg.setVisibility(View.GONE);
                holder.relativeContainer.setVisibility(View.GONE);
            } else {
                holder.image_bg.setVisibility(View.VISIBLE);
                holder.relativeContainer.setVisibility(View.VISIBLE);
                GlideImageUtil.getInstance().showRoundImageView(holder.image_bg.getContext(), album.get(0).getImg_url(), holder.image_bg, 6);
            }

            holder.image_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onViewClick(v, ITEM, position);
                    }
                }
            });
        } else {

            // Video posts use the first video's image URL as the cover (the avatar when there is
            // no video) and open through PLAY only; the cover itself reports nothing.
            List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.VideoDTO> video = item.getVideo();
            holder.image_bg.setVisibility(View.VISIBLE);
            holder.relativeContainer.setVisibility(View.VISIBLE);
            holder.image_bg.setOnClickListener(null);
            GlideImageUtil.getInstance().showCircleImageView(holder.image_bg.getContext(), baseInfo.getAvatar(), holder.image_bg);
            if (video == null || video.size() == 0) {
                holder.play.setVisibility(View.GONE);
            } else {
                holder.play.setVisibility(View.VISIBLE);
                GlideImageUtil.getInstance().showRoundImageView(holder.image_bg.getContext(), video.get(0).getImg_url(), holder.image_bg, 6);
            }
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onViewClick(v, PLAY, position);
                    }
                }
            });
        }

        // CHAT is reported for every row, whatever its media.
        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(v, CHAT, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces both the profile and the list without notifying observers, so the caller must
     * notify the adapter afterwards.
     */
    public void setDatas(UserProfileModel.BaseInfoDTO baseInfo, List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO> list) {
        this.baseInfo = baseInfo;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM;
    }

    /**
     * 定义一个点击实现接口与外抛出
     */
    public interface OnClickListener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        void onViewClick(View view, int type, int position);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
