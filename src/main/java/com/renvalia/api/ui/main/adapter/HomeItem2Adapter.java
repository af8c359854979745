/*
 * Feeds the discover list, binding every row into one holder layout. setNormalHolderData fills in
 * the avatar, nick, verification and VIP badges, like state, gender, an "age . city . time" line,
 * the bio, and either a photo thumbnail or a video cover with a play button. Taps on the avatar,
 * like icon, photo, play and chat are passed to one OnClickListener with an int code naming the
 * control and the row's item. setDatas only swaps the list reference, so callers must notify the
 * adapter themselves.
 */
package com.renvalia.api.ui.main.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.ui.main.adapter.holder.HomeFragmentNormalHolder;
import com.renvalia.api.ui.main.model.DiscoverRecommendModel;
import com.renvalia.api.utils.DateUtils;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.List;

public class HomeItem2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO> list;


  public HomeItem2Adapter(List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO> list) {
    this.list = list;
  }

  /**
   * Codes passed as the type argument of onViewClick(View, int, item), telling the listener which
   * control was tapped.
   */
  private static final int INFO = 0;
  private static final int PLAY = 1;
  private static final int HI = 2;
  private static final int CHAT = 3;
  private static final int ZAN = 4;
  private static final int ITEM = 5;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new HomeFragmentNormalHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_home_fragment_normal, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    setNormalHolderData((HomeFragmentNormalHolder) holder, position);
  }

  private void setNormalHolderData(HomeFragmentNormalHolder holder, int position) {
    // Captured as final by the listeners below; they are recreated on every bind, so a recycled
    // holder reports its current item.
    final DiscoverRecommendModel.DiscoverListDTO.ItemsDTO item = list.get(position);
    //头像
    GlideImageUtil.getInstance()
        .showCircleImageView(holder.iv_mine_head.getContext(), item.getUser_info().getAvatar(),
            holder.iv_mine_head);
    holder.iv_mine_head.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.e(">>>", "INFO:" + INFO);

        if (listener != null) {
          listener.onViewClick(v, INFO, item);
        }
      }
    });
    //昵称
    holder.nick.setText(item.getUser_info().getNick());
    //认证情况
    if (item.getUser_info().getReal_is() == 0) {
      holder.real.setVisibility(View.GONE);
    } else {
      holder.real.setVisibility(View.VISIBLE);
    }
    //会员情况
    if (item.getUser_info().getVip_level() == 0) {
      holder.vip.setVisibility(View.GONE);
      holder.relativeContainer.setBackground(null);
    } else if (item.getUser_info().getVip_level() == 1) {
      holder.vip.setVisibility(View.VISIBLE);
      holder.vip.setImageResource(R.mipmap.vip_week_black);
      holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
    } else if (item.getUser_info().getVip_level() == 2) {
      holder.vip.setVisibility(View.VISIBLE);
      holder.vip.setImageResource(R.mipmap.vip_month_black);
      holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
    } else if (item.getUser_info().getVip_level() == 3) {
      holder.vip.setVisibility(View.VISIBLE);
      holder.vip.setImageResource(R.mipmap.vip_season_black);
      holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
    } else if (item.getUser_info().getVip_level() == 4) {
      holder.vip.setVisibility(View.VISIBLE);
      holder.vip.setImageResource(R.mipmap.vip_year_black);
      holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
    }

    //喜好
    if (item.getIs_zan() == 0) {
      holder.iv_zan.setImageResource(R.drawable.icon_home_unzan);
    } else {
      holder.iv_zan.setImageResource(R.drawable.icon_home_zan);
    }
    // Concatenating with "" makes the count text; passing the bare int to setText would be treated
    // as a string resource id.
    holder.tv_zan.setText(item.getNum_zan() + "");

    holder.iv_zan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onViewClick(v, ZAN, item);
        }
      }
    });

    holder.tv_time.setText(item.getCont());

    // Example: age 25, city Paris and a set post_at give "25岁 . Paris . " followed by the relative
    // time; with age 0 the text starts with the " . " separator.
    StringBuffer sb = new StringBuffer();
    //性别
    if (item.getSex() == 2) {
      //男
      holder.iv_sex.setImageResource(R.drawable.icon_home_male);
      holder.super_.setVisibility(View.GONE);
    } else if (item.getSex() == 1) {
      //女
      holder.iv_sex.setImageResource(R.drawable.icon_home_female);
      if (item.getUser_info().getVip_is() == 1) {
        holder.super_.setVisibility(View.VISIBLE);
      } else {
        holder.super_.setVisibility(View.GONE);
      }
    } else {
      holder.iv_sex.setImageDrawable(null);
      holder.super_.setVisibility(View.GONE);
    }
    //年龄
    if (item.getUser_info().getAge() != 0) {
      sb.append(item.getUser_info().getAge() + "岁");
    }
    //间隔
    if (item.getUser_info().getLive_city() != null) {
      sb.append(" . ");
      //城市
      sb.append(item.getUser_info().getLive_city());
    }
    //时间
    if (item.getPost_at() != null) {
      sb.append(" . ");
      //修改真实时间为 几个月前
      sb.append(DateUtils.timeDifference(item.getPost_at()));
    }
    holder.info.setText(sb);
    //城市
    holder.city.setText(item.getUser_info().getLive_city());
    //个人简介
    holder.description_left_bottom.setText(item.getUser_info().getBio());

    //缩略图
    if (item.getIs_video() == 0) {
      //图片
      List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.AlbumVideo> gallery = item.getAlbum();
      holder.play.setVisibility(View.GONE);
      // With no photos the container and thumbnail are hidden; the other paths set them visible
      // again, so a recycled row recovers.
      if (gallery == null || gallery.size() == 0) {
        //为空就不显示了
        holder.relativeContainer.setVisibility(View.GONE);
        holder.image_bg.setVisibility(View.GONE);
      } else {
        //长度大于0
        holder.relativeContainer.setVisibility(View.VISIBLE);
        holder.image_bg.setVisibility(View.VISIBLE);

        // Only the first photo is shown, with a corner radius of 6.
        GlideImageUtil.getInstance()
            .showRoundImageView(holder.image_bg.getContext(), gallery.get(0).getImg_url(),
                holder.image_bg, 6);
        holder.image_bg.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (listener != null) {
              listener.onViewClick(v, ITEM, item);
            }
          }
        });

      }


    } else {
      //视频
      List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO.VideoDTO> videoDtos = item.getVideo();
      holder.image_bg.setVisibility(View.VISIBLE);
      holder.relativeContainer.setVisibility(View.VISIBLE);
      // The cover opens nothing here (only play does), so a recycled row drops the image listener.
      holder.image_bg.setOnClickListener(null);
      //视频加头像
      //用户头像
      GlideImageUtil.getInstance()
          .showCircleImageView(holder.image_bg.getContext(), item.getUser_info().getAvatar(),
              holder.image_bg);
      if (videoDtos == null || videoDtos.size() == 0) {
        //为空就不显示了
        holder.play.setVisibility(View.GONE);
      } else {
        //长度大于0
        holder.play.setVisibility(View.VISIBLE);
        GlideImageUtil.getInstance()
            .showRoundImageView(holder.image_bg.getContext(), videoDtos.get(0).getImg_url(),
                holder.image_bg, 6);
      }
      // Set even when play is hidden, so a row without videos still has a listener attached.
      holder.play.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onViewClick(v, PLAY, item);
          }
        }
      });

    }


    holder.chat.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onViewClick(v, CHAT, item);
        }
      }
    });


  }


  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return list == null ? 0 : list.size();
  }

  /**
   * No notify call is made here; the caller must refresh the view.
   */
  public void setDatas(List<DiscoverRecommendModel.DiscoverListDTO.ItemsDTO> list) {
    this.list = list;
  }

  @Override
  public int getItemViewType(int position) {
    // Always 0, which matches the single layout in onCreateViewHolder.
    return 0;
  }

  public interface OnClickListener {

    /**
     * This adapter calls only the int overload; each listener must still implement both.
     */
    void onViewClick(View v, boolean isVideo, DiscoverRecommendModel.DiscoverListDTO.ItemsDTO item);

    void onViewClick(View v, int type, DiscoverRecommendModel.DiscoverListDTO.ItemsDTO item);
  }

  private OnClickListener listener;


  public void setListener(OnClickListener listener) {
    this.listener = listener;
  }

}
