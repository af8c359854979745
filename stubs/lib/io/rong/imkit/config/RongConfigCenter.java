// Stand-in for the IM kit's settings centre (io.rong.imkit.config.RongConfigCenter): the list and the
// conversation screen settings, one of each for the process.
package io.rong.imkit.config;

public class RongConfigCenter {

    private static final ConversationListConfig CONVERSATION_LIST_CONFIG = new ConversationListConfig();
    private static final ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();

    public static ConversationListConfig conversationListConfig() {
        return CONVERSATION_LIST_CONFIG;
    }

    public static ConversationConfig conversationConfig() {
        return CONVERSATION_CONFIG;
    }
}
