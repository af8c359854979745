/*
 * Binds a list of HomeFragmentActiveModel.Items to one of two row layouts, a full-size banner card
 * or a compact normal card, and forwards taps to a single OnClickListener. getItemViewType reads
 * the boolean preference "home_page_flag" (default true) and returns the same layout for every
 * position, so all rows use one holder class at a time. onCreateViewHolder inflates that layout,
 * and onBindViewHolder casts the holder back and hands it to setFullHolderData or
 * setNormalHolderData. Both binders fill text and badges from the item at the position and install
 * click listeners that pass the item plus an ITEM, PLAY, HI or CHAT code. Only the full card has a
 * like button, which reports through the boolean overload.
 */
package com.renvalia.api.ui.main.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;
import com.renvalia.api.ui.main.adapter.holder.HomeFragmentFullHolder;
import com.renvalia.api.ui.main.adapter.holder.HomeFragmentNormalHolder;
import com.renvalia.api.ui.main.model.HomeFragmentActiveModel;
import com.renvalia.api.utils.ZbbSpUtil;
import com.renvalia.api.utils.glide.GlideImageUtil;

import java.util.List;

/**
 * 主页-列表adapter
 */
public class HomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows. When null, getItemCount reports 0 and nothing binds. The reference is stored
     * as given, so changes the caller makes to its list show up once the adapter is notified.
     */
    private List<HomeFragmentActiveModel.Items> list;

    /**
     * Receives every tap. Each click handler checks it for null first, so taps made before
     * setListener do nothing.
     */
    private OnClickListener listener;
    /**
     * View types returned by getItemViewType; they also decide which holder class onBindViewHolder
     * casts to.
     */
    private static final int VIEWTYPE_FULL = 0x00;
    private static final int VIEWTYPE_NORMAL = 0x01;
    /**
     * Codes passed as the int argument of OnClickListener.onViewClick, so one callback can tell
     * which control fired.
     */
    private static final int ITEM = 0;
    private static final int PLAY = 1;
    private static final int HI = 2;
    private static final int CHAT = 3;

    public HomeItemAdapter(List<HomeFragmentActiveModel.Items> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the two constants, but getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEWTYPE_FULL:
                viewHolder = new HomeFragmentFullHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fragment_banner, parent, false));
                break;
            case VIEWTYPE_NORMAL:
                viewHolder = new HomeFragmentNormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_fragment_normal, parent, false));
                break;
        }
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type decides the cast, so it always matches the class built in
        // onCreateViewHolder for that type.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case VIEWTYPE_FULL:
                setFullHolderData((HomeFragmentFullHolder) holder, position);
                break;
            case VIEWTYPE_NORMAL:
                setNormalHolderData((HomeFragmentNormalHolder) holder, position);
                break;
        }
    }

    /**
     * 铺满
     *
     * @param holder
     * @param position
     */
    @SuppressLint("SetTextI18n")
    private void setFullHolderData(HomeFragmentFullHolder holder, int position) {

        // Declared final so the click handlers created below can capture this binding's item.
        final HomeFragmentActiveModel.Items data = list.get(position);
        holder.nick.setText(data.getNick());
        GlideImageUtil.getInstance().showRoundImageView(holder.image_bg.getContext(), data.getAvatar(), holder.image_bg, 15);

        // Builds "sex / age / city", putting " / " before each later part that is present: sex 2
        // gives 男, sex 1 gives 女, and any other value adds nothing. Example: sex 2, age 25,
        // live_addr "A" gives "男 / 25 / A"; sex 0, age 25 and an empty address give " / 25".
        StringBuffer info = new StringBuffer();
        if (data.getSex() == 2) {
            info.append("男");
        } else if (data.getSex() == 1) {
            info.append("女");
        }

        if (data.getAge() != 0) {
            info.append(" / ");
            info.append(data.getAge());
        }

        if ((data.getLive_addr() != null) && (!"".equals(data.getLive_addr()))) {
            info.append(" / ");
            info.append(data.getLive_addr());
        }
        holder.info.setText(info);

        StringBuffer num = new StringBuffer();
        // The counter always starts at 1, e.g. album_count 5 shows "1/5".
        num.append(1).append("/").append(data.getAlbum_count());
        holder.num.setText(num);

        // Joins stature, weight and shape with " / ", skipping a zero stature and null or empty
        // strings. Example: stature 170, weight "60", shape "" gives "170cm / 60kg"; stature 0
        // with weight "60" gives " / 60kg".
        StringBuffer height = new StringBuffer();
        if (data.getStature() != 0) {
            height.append(data.getStature());
            height.append("cm");
        }
        if (data.getWeight() != null && !"".equals(data.getWeight())) {
            height.append(" / ");
            height.append(data.getWeight());
            height.append("kg");
        }
        if (data.getShape() != null && !"".equals(data.getShape())) {
            height.append(" / ");
            height.append(data.getShape());
        }
        holder.height.setText(height);

        if (data.getOnline() == 1) {
            holder.online.setVisibility(View.VISIBLE);
        } else {
            holder.online.setVisibility(View.GONE);
        }

        if (data.getReal_is() == 1) {
            holder.real.setVisibility(View.VISIBLE);
        } else {
            holder.real.setVisibility(View.GONE);
        }

        // vip_level 1 to 4 each pick a badge image and set the main_bg backdrop behind the photo;
        // level 0 hides the badge and clears the backdrop.
        if (data.getVip_level() == 0) {
            holder.vip.setVisibility(View.GONE);
            holder.container_image.setBackground(null);
        } else if (data.getVip_level() == 1) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_week_black);
            holder.container_image.setBackgroundResource(R.mipmap.main_bg);
        } else if (data.getVip_level() == 2) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_month_black);
            holder.container_image.setBackgroundResource(R.mipmap.main_bg);
        } else if (data.getVip_level() == 3) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_season_black);
            holder.container_image.setBackgroundResource(R.mipmap.main_bg);
        } else if (data.getVip_level() == 4) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_year_black);
            holder.container_image.setBackgroundResource(R.mipmap.main_bg);
        }

        // Listeners are set again on every bind because a recycled holder would otherwise keep
        // handlers that captured an earlier item.
        holder.image_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(v, ITEM, data);
                }
            }
        });

        if (data.getWechat_hide() == 0) {
            holder.iconWeChat.setVisibility(View.VISIBLE);
        } else {
            holder.iconWeChat.setVisibility(View.GONE);
        }

        if (data.getVideo_count() == 0) {
            holder.play.setVisibility(View.GONE);
        } else {
            holder.play.setVisibility(View.VISIBLE);
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onViewClick(v, PLAY, data);
                    }
                }
            });
        }

        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(v, CHAT, data);
                }
            }
        });

        // The starting icon follows is_like: 0 shows the unliked icon, and any other value shows
        // the liked one.
        int is_like = data.getIs_like();
        if (is_like == 0) {
            holder.like.setImageDrawable(holder.like.getContext().getDrawable(R.mipmap.icon_unlike));
        } else {
            holder.like.setImageDrawable(holder.like.getContext().getDrawable(R.mipmap.icon_like));
        }
        // true while the next click means "like"
        final boolean[] flag = {is_like == 0};
        // The state is a one-element array so the anonymous listener can flip it. Each click
        // reports the current flag through the boolean overload, then swaps the icon and flips the
        // flag. Starting from is_like 0, the first click reports true and shows icon_like; the
        // second reports false and shows icon_unlike. Without a listener nothing changes. The flag
        // lives only in this binding and the item's is_like is not updated here, so a rebind
        // restores the icon from the data.
        holder.like.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(v, flag[0], data);
                    if (!flag[0]) {
                        holder.like.setImageDrawable(holder.like.getContext().getDrawable(R.mipmap.icon_unlike));
                    } else {
                        holder.like.setImageDrawable(holder.like.getContext().getDrawable(R.mipmap.icon_like));
                    }
                    flag[0] = !flag[0];
                }
            }
        });

        // The say-hi button shows only while say_hi is false; once set, the button is hidden.
        if (data.getSay_hi()) {
            holder.hi.setVisibility(View.GONE);
        } else {
            holder.hi.setVisibility(View.VISIBLE);
            holder.hi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onViewClick(v, HI, data);
                    }
                }
            });
        }

        // The super_ badge shows for any nonzero goddess value.
        if (data.getGoddess() == 0) {
            holder.super_.setVisibility(View.GONE);
        } else {
            holder.super_.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 常规
     *
     * @param holder
     * @param position
     */
    @SuppressLint("SetTextI18n")
    private void setNormalHolderData(HomeFragmentNormalHolder holder, int position) {

        // Compact card: it uses the same vip and badge rules as the full card, but its info line
        // joins sex, age, stature and weight, while city and bio go to their own views.
        final HomeFragmentActiveModel.Items item = list.get(position);
        holder.nick.setText(item.getNick());
        // Uses a smaller corner radius (6) than the full card's 15.
        GlideImageUtil.getInstance().showRoundImageView(holder.image_bg.getContext(), item.getAvatar(), holder.image_bg, 6);
        if (item.getReal_is() == 0) {
            holder.real.setVisibility(View.GONE);
        } else {
            holder.real.setVisibility(View.VISIBLE);
        }

        if (item.getVip_level() == 0) {
            holder.vip.setVisibility(View.GONE);
            holder.relativeContainer.setBackground(null);
        } else if (item.getVip_level() == 1) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_week_black);
            holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
        } else if (item.getVip_level() == 2) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_month_black);
            holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
        } else if (item.getVip_level() == 3) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_season_black);
            holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
        } else if (item.getVip_level() == 4) {
            holder.vip.setVisibility(View.VISIBLE);
            holder.vip.setImageResource(R.mipmap.vip_year_black);
            holder.relativeContainer.setBackgroundResource(R.mipmap.main_bg);
        }

        if (item.getWechat_hide() == 0) {
            holder.we_chat_icon.setVisibility(View.VISIBLE);
        } else {
            holder.we_chat_icon.setVisibility(View.GONE);
        }

        // Example: sex 1, age 30, stature 165 and weight "" give "女 / 30 / 165cm".
        StringBuffer info = new StringBuffer();
        if (item.getSex() == 2) {
            info.append("男");
        } else if (item.getSex() == 1) {
            info.append("女");
        }
        if (item.getAge() != 0) {
            info.append(" / ");
            info.append(item.getAge());
        }
        if (item.getStature() != 0) {
            info.append(" / ");
            info.append(item.getStature());
            info.append("cm");
        }
        if (item.getWeight() != null && !"".equals(item.getWeight())) {
            info.append(" / ");
            info.append(item.getWeight());
            info.append("kg");
        }
        holder.info.setText(info);

        // Set without checks, so a null or empty address leaves the city view blank.
        holder.city.setText(item.getLive_addr());

        holder.description_left_bottom.setText(item.getBio());

        if (item.getVideo_count() == 0) {
            holder.play.setVisibility(View.GONE);
        } else {
            holder.play.setVisibility(View.VISIBLE);
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onViewClick(v, PLAY, item);
                    }
                }
            });
        }

        if (item.getSay_hi()) {
            holder.hi.setVisibility(View.GONE);
        } else {
            holder.hi.setVisibility(View.VISIBLE);
            holder.hi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onViewClick(v, HI, item);
                    }
                }
            });
        }

        holder.image_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(v, ITEM, item);
                }
            }
        });

        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(v, CHAT, item);
                }
            }
        });

        if (item.getGoddess() == 0) {
            holder.super_.setVisibility(View.GONE);
        } else {
            holder.super_.setVisibility(View.VISIBLE);
        }
        if (item.getOnline() == 1) {
            holder.tv_online.setVisibility(View.VISIBLE);
        } else {
            holder.tv_online.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Swaps the list reference without notifying observers, so rows change only after the caller
     * calls a notify method.
     */
    public void setDatas(List<HomeFragmentActiveModel.Items> list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives the same answer for every position, so a changed preference reaches only the rows
        // that are bound afterwards.
        if (ZbbSpUtil.getBooleanData("home_page_flag", true)) {
            return VIEWTYPE_FULL;
        } else {
            return VIEWTYPE_NORMAL;
        }
    }

    /**
     * 定义一个点击实现接口与外抛出
     */
    public interface OnClickListener {
        /**
         * Called with ITEM, PLAY, HI or CHAT and the tapped row's item.
         */
        void onViewClick(View view, int type, HomeFragmentActiveModel.Items item);

        /**
         * Called by the full card's like button; like is true when the tap should like the user
         * and false when it should unlike.
         */
        void onViewClick(View view, boolean like, HomeFragmentActiveModel.Items item);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
