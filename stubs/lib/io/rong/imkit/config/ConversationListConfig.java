// Stand-in for the IM kit's conversation-list settings (io.rong.imkit.config.ConversationListConfig):
// the row click listener and the providers that draw the list rows.
package io.rong.imkit.config;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.widget.adapter.ProviderManager;

public class ConversationListConfig {

    private ConversationListBehaviorListener mListener;
    private final ProviderManager<BaseUiConversation> mProviderManager =
            new ProviderManager<BaseUiConversation>(new BaseConversationProvider());

    public ConversationListBehaviorListener getListener() {
        return mListener;
    }

    public void setListener(ConversationListBehaviorListener listener) {
        mListener = listener;
    }

    public ProviderManager<BaseUiConversation> getProviderManager() {
        return mProviderManager;
    }
}
