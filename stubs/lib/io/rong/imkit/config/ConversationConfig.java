// Stand-in for the IM kit's conversation-screen settings: the click listener the conversation screen
// calls (portrait clicks).
package io.rong.imkit.config;

public class ConversationConfig {

    private ConversationClickListener mConversationClickListener;

    public void setConversationClickListener(ConversationClickListener listener) {
        mConversationClickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return mConversationClickListener;
    }
}
