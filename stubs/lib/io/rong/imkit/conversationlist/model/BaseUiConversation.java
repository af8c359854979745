// Stand-in for the IM kit's list item (io.rong.imkit.conversationlist.model.BaseUiConversation): the
// conversation and the preview text of its last message.
package io.rong.imkit.conversationlist.model;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class BaseUiConversation {

    public Conversation mCore;
    public Spannable mConversationContent;

    public BaseUiConversation(Conversation conversation) {
        mCore = conversation;
        String text = "";
        if (conversation.getLatestMessage() instanceof TextMessage) {
            String content = ((TextMessage) conversation.getLatestMessage()).getContent();
            text = content == null ? "" : content;
        }
        mConversationContent = new SpannableString(text);
    }
}
