/*
 * Caches the child views of a normal home list item: avatar, nick, badges, like count and icon,
 * time, city, online text, background image and the two corner descriptions. An adapter can then
 * bind a row by writing straight to these public fields. Every lookup runs once in the constructor
 * against the item view. An id that is missing from the inflated layout leaves its field null, so
 * binding code must match the layout it inflated.
 */
package com.renvalia.api.ui.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;

public class HomeFragmentNormalHolder extends RecyclerView.ViewHolder {
    public ImageView iv_mine_head, real, vip, we_chat_icon, chat, iv_sex, iv_zan, image_bg, play, hi, super_;
    public TextView nick, info, tv_time, tv_zan, description_left_top, description_left_bottom, city, tv_online;
    public RelativeLayout relativeContainer;


    /**
     * Lookups are done here instead of in the bind step, so a scrolled list reuses these
     * references for every row this holder shows.
     */
    public HomeFragmentNormalHolder(@NonNull View itemView) {
        super(itemView);
        iv_mine_head = itemView.findViewById(R.id.iv_mine_head);
        nick = itemView.findViewById(R.id.nick);
        real = itemView.findViewById(R.id.real);
        vip = itemView.findViewById(R.id.vip);
        we_chat_icon = itemView.findViewById(R.id.we_chat_icon);
        chat = itemView.findViewById(R.id.chat);
        info = itemView.findViewById(R.id.info);
        tv_time = itemView.findViewById(R.id.tv_time);
        iv_sex = itemView.findViewById(R.id.iv_sex);
        tv_zan = itemView.findViewById(R.id.tv_zan);
        iv_zan = itemView.findViewById(R.id.iv_zan);
        image_bg = itemView.findViewById(R.id.image_bg);
        play = itemView.findViewById(R.id.play);
        description_left_top = itemView.findViewById(R.id.description_left_top);
        hi = itemView.findViewById(R.id.hi);
        description_left_bottom = itemView.findViewById(R.id.description_left_bottom);
        city = itemView.findViewById(R.id.city);
        super_ = itemView.findViewById(R.id.super_);
        relativeContainer = itemView.findViewById(R.id.relative_container);
        tv_online = itemView.findViewById(R.id.tv_online);
    }
}
