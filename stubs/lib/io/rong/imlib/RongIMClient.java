// Stand-in for the IM SDK's client (io.rong.imlib.RongIMClient): the calls the app makes (send, read
// marks, unread total, message by uid, blacklist, remove conversation) and the callback types and enums
// it uses, served in process by LocalIMStore. Callbacks are answered at once, on the calling thread.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ErrorCode {
        IPC_DISCONNECT, REJECTED_BY_BLACKLIST, PARAMETER_ERROR
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * The connected user sends the message: it is stored in their conversation with the target and, as
     * received and unread, in the target's conversation with them.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (message == null || message.getTargetId() == null || message.getConversationType() == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        ErrorCode error = LocalIMStore.store(message);
        if (callback != null) {
            callback.onAttached(message);
            if (error == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, error);
            }
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        LocalIMStore.clearUnread(type, targetId);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void getMessageByUid(String uid, ResultCallback<Message> callback) {
        Message message = LocalIMStore.getMessageByUid(uid);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        if (callback != null) {
            callback.onSuccess(LocalIMStore.getTotalUnreadCount());
        }
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        LocalIMStore.addToBlacklist(userId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   ResultCallback<Boolean> callback) {
        boolean removed = LocalIMStore.removeConversation(type, targetId);
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }
}
