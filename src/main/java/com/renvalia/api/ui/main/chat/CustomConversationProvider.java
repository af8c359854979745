/*
 * Renders private conversations as rows in the Rong IM kit conversation list. isItemViewType
 * accepts a conversation, onCreateViewHolder inflates the custom row, and bindViewHolder fills
 * that row from the BaseUiConversation. Badge flags come from the first two characters of the
 * cached user's extra string. The content line shows either an unread summary or the last message
 * with a send-status icon. The row views are kept in instance fields that every bind overwrites
 * before use, and context is replaced on each onCreateViewHolder before Glide uses it.
 */
package com.renvalia.api.ui.main.chat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvalia.api.R;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class CustomConversationProvider extends BaseConversationProvider {

    /**
     * Set from the parent ViewGroup in onCreateViewHolder and passed to Glide.with in
     * bindViewHolder, so a row must have been created before any bind uses it.
     */
    private Context context;
    /**
     * These view fields point at the views of whichever row was bound last; they are only
     * meaningful inside the bindViewHolder call that assigned them.
     */
    private ImageView image;
    private ImageView zhenyan;
    private ImageView vip_z, vip_y, vip_j, vip_n;
    private TextView rc_conversation_unread_count;
    private ImageView header;

    public CustomConversationProvider(Context context){
        this.context = context;
    }

    /**
     * Claims only PRIVATE conversations; every other type returns false, so this provider is not
     * used for it.
     */
    @Override
    public boolean isItemViewType(BaseUiConversation baseUiConversation) {
        //根据 baseUiConversation.getMCore().getConversationType() 判断属于哪种类型。private 也可替换为具体的会话枚举。
        Conversation.ConversationType conversationType =
                baseUiConversation.mCore.getConversationType();
        if(conversationType.equals(Conversation.ConversationType.PRIVATE)){
            return true;
        }

        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.e("CustomConversationProvider","aaaaaaaaaaaaaaaaaaaaaaaaaa");
        // Inflating with a null parent means the row is not attached here;
        // ViewHolder.createViewHolder wraps it.
        View root = View.inflate(viewGroup.getContext(),R.layout.app_rc_conversationlist_item,null);
        context = viewGroup.getContext();
        return ViewHolder.createViewHolder(viewGroup.getContext(),root);
    }

    /**
     * Resets, then sets, every part of the recycled row in a fixed order: badges, title, portrait,
     * content and unread count, date, pin background, then the do-not-disturb icon.
     */
    @Override
    public void bindViewHolder(ViewHolder viewHolder, BaseUiConversation uiConversation, int i, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> iViewProviderListener) {
        Log.d("TAG", "bindViewHolder: "+list);
        // Looked up again on every bind because the holder may be a recycled row from another
        // conversation.
        zhenyan = viewHolder.getView(R.id.zhenyan);
        image = viewHolder.getView(R.id.image);
        vip_z = viewHolder.getView(R.id.vip_z);
        vip_y = viewHolder.getView(R.id.vip_y);
        vip_j = viewHolder.getView(R.id.vip_j);
        vip_n = viewHolder.getView(R.id.vip_n);
        header = viewHolder.getView(R.id.rc_conversation_portrait);
        rc_conversation_unread_count = viewHolder.getView(R.id.rc_conversation_unread_count);
        // Badges are only shown when there is a portrait URL and cached user info whose extra
        // has at least two characters. Otherwise zhenyan, image and the vip_* views stay hidden,
        // whatever the reused row showed last.
        zhenyan.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        vip_z.setVisibility(View.GONE);
        vip_y.setVisibility(View.GONE);
        vip_j.setVisibility(View.GONE);
        vip_n.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(uiConversation.mCore.getPortraitUrl())) {
            // The user info comes from the kit's cache keyed by targetId; a null result leaves all
            // badges hidden.
            UserInfo userinfo = RongUserInfoManager.getInstance().getUserInfo(uiConversation.mCore.getTargetId());
            // Requiring length > 1 keeps substring(1, 2) in range. For example, extra "12" shows
            // zhenyan, image and vip_y, while "05" shows image only and hides zhenyan and all four
            // vip_* views.
            if (userinfo != null && userinfo.getExtra() != null && userinfo.getExtra().length() > 1) {
                String extra = userinfo.getExtra();
                String firstChar = extra.substring(0, 1); // 第一位数字
                String secondChar = extra.substring(1, 2); // 第二位数字
                if(firstChar.equals("1")){
                    zhenyan.setVisibility(View.VISIBLE);
                }else{
                    zhenyan.setVisibility(View.GONE);
                }
                // Shown whenever the extra is long enough, independent of either character's
                // value.
                image.setVisibility(View.VISIBLE);
                // Exactly one vip_* view is visible for a second character of "1" to "4"; any
                // other character hides all four.
                if(secondChar.equals("1")){
                    vip_z.setVisibility(View.VISIBLE);
                    vip_y.setVisibility(View.GONE);
                    vip_j.setVisibility(View.GONE);
                    vip_n.setVisibility(View.GONE);
                }else if(secondChar.equals("2")){
                    vip_z.setVisibility(View.GONE);
                    vip_y.setVisibility(View.VISIBLE);
                    vip_j.setVisibility(View.GONE);
                    vip_n.setVisibility(View.GONE);
                }else if(secondChar.equals("3")){
                    vip_z.setVisibility(View.GONE);
                    vip_y.setVisibility(View.GONE);
                    vip_j.setVisibility(View.VISIBLE);
                    vip_n.setVisibility(View.GONE);
                }else if(secondChar.equals("4")){
                    vip_z.setVisibility(View.GONE);
                    vip_y.setVisibility(View.GONE);
                    vip_j.setVisibility(View.GONE);
                    vip_n.setVisibility(View.VISIBLE);
                }else{
                    vip_z.setVisibility(View.GONE);
                    vip_y.setVisibility(View.GONE);
                    vip_j.setVisibility(View.GONE);
                    vip_n.setVisibility(View.GONE);
                }

            }
        }

        viewHolder.setText(R.id.rc_conversation_title, uiConversation.mCore.getConversationTitle());
        //判断有无头像
        if (!TextUtils.isEmpty(uiConversation.mCore.getPortraitUrl())) {
            // CircleCrop makes the loaded portrait round, matching the default-portrait branch
            // below.
            RequestOptions myOptions = new RequestOptions().transform(new CircleCrop());
            Glide.with(context).load(uiConversation.mCore.getPortraitUrl()).apply(myOptions).into(header);
        } else {
            //默认头像
            int defaultPortrait = R.drawable.rc_default_portrait;

            if (uiConversation.mCore.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                defaultPortrait = R.drawable.rc_default_group_portrait;
            } else if (uiConversation.mCore.getConversationType().equals(Conversation.ConversationType.CHATROOM) || uiConversation.mCore.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {
                defaultPortrait = R.drawable.rc_default_chatroom_portrait;
            }
            //圆形图片
            viewHolder.setImageBitmapCircle(R.id.rc_conversation_portrait, defaultPortrait);
            RequestOptions myOptions = new RequestOptions().transform(new CircleCrop());
            Glide.with(context).load(defaultPortrait).apply(myOptions).into(header);
        }
        int unreadCount = uiConversation.mCore.getUnreadMessageCount();
        // With unreadCount 3, the content reads the summary text containing 3 in the #FFCDAA
        // colour, and the badge shows "3".
        if (unreadCount > 0) {
            viewHolder.setText(R.id.rc_conversation_content, "您有"+unreadCount+"条未读消息", TextView.BufferType.SPANNABLE);
            viewHolder.setTextColor(R.id.rc_conversation_content,
                    Color.parseColor("#FFCDAA"));
            rc_conversation_unread_count.setVisibility(View.VISIBLE);
            rc_conversation_unread_count.setText(unreadCount+"");

        } else {
            // Compound drawables are cleared first so a status icon from a previously bound row
            // does not remain.
            viewHolder.setVisible(R.id.rc_conversation_unread_count, false);
            Drawable drawable = null;
            TextView tv = viewHolder.getView(R.id.rc_conversation_content);
            tv.setCompoundDrawables(null, null, null, null);
            // A status icon is added only when a send status exists, there is no draft, and there
            // is content to show. FAILED gives the warning icon, SENDING gives the sending icon,
            // and other statuses give none.
            if (uiConversation.mCore.getSentStatus() != null && TextUtils.isEmpty(uiConversation.mCore.getDraft())
                    && !TextUtils.isEmpty(uiConversation.mConversationContent)) {
                if (uiConversation.mCore.getSentStatus() == Message.SentStatus.FAILED) {
                    drawable = viewHolder.getContext().getResources().getDrawable(R.drawable.rc_ic_warning);
                } else if (uiConversation.mCore.getSentStatus() == Message.SentStatus.SENDING) {
                    drawable = viewHolder.getContext().getResources().getDrawable(R.drawable.rc_conversation_list_msg_sending);
                }
                if (drawable != null) {
                    // Both icons get a square bound sized from the decoded width of the warning
                    // image, so FAILED and SENDING icons are drawn the same size.
                    int width = BitmapFactory.decodeResource(viewHolder.getContext().getResources(), R.drawable.rc_ic_warning).getWidth();
                    drawable.setBounds(0, 0, width, width);
                    tv.setCompoundDrawablePadding(10);
                    tv.setCompoundDrawables(drawable, null, null, null);
                }
            }
            viewHolder.setText(R.id.rc_conversation_content, uiConversation.mConversationContent, TextView.BufferType.SPANNABLE);
            viewHolder.setTextColor(R.id.rc_conversation_content,
                    Color.parseColor("#A0A5AB"));
            rc_conversation_unread_count.setVisibility(View.GONE);
        }

        // Formats the conversation's sent time for the list's date column.
        viewHolder.setText(R.id.rc_conversation_date, RongDateUtils.getConversationListFormatDate(uiConversation.mCore.getSentTime(), viewHolder.getContext()));

        // Pinned conversations get the top colour; all others are reset to white because rows are
        // reused.
        if (uiConversation.mCore.isTop()) {
            viewHolder.getConvertView().setBackgroundColor(viewHolder.getContext().getResources().getColor(R.color.rc_item_top_color));
        } else {
            viewHolder.getConvertView().setBackgroundColor(viewHolder.getContext().getResources().getColor(R.color.rc_white_color));
        }

        boolean isNotificationBlocked = false;
        // Only DO_NOT_DISTURB shows the no-disturb icon; any other status hides it.
        if (uiConversation.mCore.getNotificationStatus().equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)) {
            isNotificationBlocked = true;
        }
        viewHolder.setVisible(R.id.rc_conversation_no_disturb, isNotificationBlocked);
    }
}
