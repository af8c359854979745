/*
 * Binds the activity's twelve @BindView fields to views found under a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root, so it
 * must run after the content layout is set. unbind nulls every field and drops its target, so a
 * second call throws.
 */
package com.renvalia.api.ui.main.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvalia.api.R;

public class CustomConversationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private CustomConversationActivity target;

    public CustomConversationActivity_ViewBinding(CustomConversationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomConversationActivity_ViewBinding(CustomConversationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another class; the quoted string names the field in that message.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.spots = Utils.findRequiredViewAsType(source, R.id.spots, "field 'spots'", TextView.class);
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head_, "field 'head'", ImageView.class);
        target.isReal = Utils.findRequiredViewAsType(source, R.id.is_real, "field 'isReal'", ImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.isVip = Utils.findRequiredViewAsType(source, R.id.is_vip, "field 'isVip'", ImageView.class);
        target.messageJob = Utils.findRequiredViewAsType(source, R.id.message_job, "field 'messageJob'", TextView.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
        target.headMessageList = Utils.findRequiredViewAsType(source, R.id.head_message_list, "field 'headMessageList'", RelativeLayout.class);
        target.serviceNotice = Utils.findRequiredViewAsType(source, R.id.service_notice, "field 'serviceNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomConversationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the references keeps the activity from holding views after unbinding.
        target.back = null;
        target.title = null;
        target.spots = null;
        target.titleContainer = null;
        target.head = null;
        target.isReal = null;
        target.nick = null;
        target.isVip = null;
        target.messageJob = null;
        target.notice = null;
        target.headMessageList = null;
        target.serviceNotice = null;
    }
}
