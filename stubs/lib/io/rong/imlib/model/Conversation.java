// Stand-in for the IM SDK's conversation (io.rong.imlib.model.Conversation): one chat with a target, as
// the in-process IM stand-in keeps it (last message, its time and status, unread count) plus the title
// and portrait the app fills in.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), GROUP("group"), CHATROOM("chatroom"), CUSTOMER_SERVICE("customer_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /**
         * Lower-case name, e.g. "private".
         */
        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private int unreadMessageCount;
    private long sentTime;
    private Message.SentStatus sentStatus;
    private MessageContent latestMessage;
    /**
     * Neither draft nor top has a setter here, so getDraft always gives null and isTop always
     * false, unlike the SDK's Conversation, which has setDraft and setTop.
     */
    private String draft;
    private boolean top;
    /**
     * Stays NOTIFY because nothing here can change it, unlike the SDK, where do-not-disturb can be
     * set on a conversation.
     */
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation conversation = new Conversation();
        conversation.conversationType = type;
        conversation.targetId = targetId;
        conversation.conversationTitle = title;
        return conversation;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getChannelId() {
        return "";
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public String getDraft() {
        return draft;
    }

    public boolean isTop() {
        return top;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }
}
