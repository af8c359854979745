// Stand-in for the IM kit's conversation-list behaviour listener
// (io.rong.imkit.config.ConversationListBehaviorListener): returning true consumes a row click.
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imkit.conversationlist.model.BaseUiConversation;

public interface ConversationListBehaviorListener {
    boolean onConversationClick(Context context, View view, BaseUiConversation conversation);
}
