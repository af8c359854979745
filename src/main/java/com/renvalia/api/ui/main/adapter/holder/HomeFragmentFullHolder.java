/*
 * Caches the child views of a full-width home list item so that binding code can set the
 * background image, the nick, info, online and height text and the badges without searching the
 * layout again. All lookups happen once in the constructor. The layout passed in is expected to
 * contain every listed id, or the matching field stays null.
 */
package com.renvalia.api.ui.main.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalia.api.R;

public class HomeFragmentFullHolder extends RecyclerView.ViewHolder {
    public ImageView image_bg, play, like, chat, hi, real, vip, super_, iconWeChat;
    public RelativeLayout container_image;
    public TextView num, nick, info, online, height;

    /**
     * Each field is filled by one findViewById on the inflated item view, so a new holder is built
     * per inflated row, not per bind.
     */
    public HomeFragmentFullHolder(@NonNull View itemView) {
        super(itemView);
        image_bg = itemView.findViewById(R.id.image_bg);
        play = itemView.findViewById(R.id.play);
        like = itemView.findViewById(R.id.like);
        chat = itemView.findViewById(R.id.chat);
        hi = itemView.findViewById(R.id.hi);
        num = itemView.findViewById(R.id.num);
        nick = itemView.findViewById(R.id.nick);
        real = itemView.findViewById(R.id.real);
        vip = itemView.findViewById(R.id.vip);
        info = itemView.findViewById(R.id.info);
        online = itemView.findViewById(R.id.online);
        height = itemView.findViewById(R.id.height);
        super_ = itemView.findViewById(R.id.super_);
        iconWeChat = itemView.findViewById(R.id.icon_we_chat);
        container_image = itemView.findViewById(R.id.contain_image);
    }
}
