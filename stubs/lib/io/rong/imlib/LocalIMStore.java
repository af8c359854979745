// Part of the in-process IM stand-in for the IM SDK and its cloud (io.rong.*); the real SDK has no such
// class. It is the "cloud": the connection made with a token, the current user id, conversations and
// text messages in memory for the life of the process, the blacklist, and listeners told of changes.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public final class LocalIMStore {

    private static final Map<String, Conversation> sConversations = new HashMap<>();
    private static final Map<String, List<Message>> sMessages = new HashMap<>();
    private static final Set<String> sBlacklist = new HashSet<>();
    private static final List<Runnable> sListeners = new CopyOnWriteArrayList<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static String sToken;
    private static String sCurrentUserId;
    private static long sLastSentTime;

    private LocalIMStore() {
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    /**
     * Connects with the token. An empty token is refused; whether a token is valid is the server's
     * business, which issued it.
     */
    public static synchronized boolean connect(String token) {
        if (TextUtils.isEmpty(token)) {
            sToken = null;
            return false;
        }
        sToken = token;
        return true;
    }

    public static synchronized String getCurrentUserId() {
        return sCurrentUserId;
    }

    public static synchronized void setCurrentUserId(String userId) {
        sCurrentUserId = userId;
    }

    /**
     * Conversations, top ones first, then the latest first. Each is a copy.
     */
    public static synchronized List<Conversation> getConversations() {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : sConversations.values()) {
            list.add(copy(conversation));
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    public static synchronized Conversation getConversation(Conversation.ConversationType type, String targetId) {
        Conversation conversation = sConversations.get(key(type, targetId));
        return conversation == null ? null : copy(conversation);
    }

    /**
     * Messages of one conversation, oldest first.
     */
    public static synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = sMessages.get(key(type, targetId));
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    public static void addListener(Runnable listener) {
        sListeners.add(listener);
    }

    public static void removeListener(Runnable listener) {
        sListeners.remove(listener);
    }

    /**
     * Stores a message and updates its conversation. A message whose sender is not the current user is
     * one received: it counts as unread, and is dropped when the sender is blacklisted. A message sent
     * while not connected is kept as failed.
     *
     * @return null when sent, else the error
     */
    static RongIMClient.ErrorCode store(Message message) {
        RongIMClient.ErrorCode error = null;
        synchronized (LocalIMStore.class) {
            if (message.getSenderUserId() == null) {
                message.setSenderUserId(sCurrentUserId);
            }
            boolean received = message.getSenderUserId() != null && !message.getSenderUserId().equals(sCurrentUserId);
            if (received && sBlacklist.contains(message.getSenderUserId())) {
                return RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST;
            }
            message.setMessageDirection(received ? Message.MessageDirection.RECEIVE : Message.MessageDirection.SEND);
            message.setUId(UUID.randomUUID().toString());
            sLastSentTime = Math.max(System.currentTimeMillis(), sLastSentTime + 1);
            message.setSentTime(sLastSentTime);
            if (!received && sToken == null) {
                message.setSentStatus(Message.SentStatus.FAILED);
                error = RongIMClient.ErrorCode.IPC_DISCONNECT;
            } else {
                message.setSentStatus(Message.SentStatus.SENT);
            }
            String key = key(message.getConversationType(), message.getTargetId());
            List<Message> messages = sMessages.get(key);
            if (messages == null) {
                messages = new ArrayList<>();
                sMessages.put(key, messages);
            }
            messages.add(message);
            Conversation conversation = sConversations.get(key);
            if (conversation == null) {
                conversation = Conversation.obtain(message.getConversationType(), message.getTargetId(), null);
                sConversations.put(key, conversation);
            }
            conversation.setSentTime(message.getSentTime());
            conversation.setSentStatus(message.getSentStatus());
            conversation.setLatestMessage(message.getContent());
            if (received) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
        }
        notifyChanged();
        return error;
    }

    static void clearUnread(Conversation.ConversationType type, String targetId) {
        synchronized (LocalIMStore.class) {
            Conversation conversation = sConversations.get(key(type, targetId));
            if (conversation == null || conversation.getUnreadMessageCount() == 0) {
                return;
            }
            conversation.setUnreadMessageCount(0);
        }
        notifyChanged();
    }

    /**
     * Takes the conversation off the list; its messages stay, as history.
     */
    static boolean removeConversation(Conversation.ConversationType type, String targetId) {
        synchronized (LocalIMStore.class) {
            if (sConversations.remove(key(type, targetId)) == null) {
                return false;
            }
        }
        notifyChanged();
        return true;
    }

    static synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Conversation conversation : sConversations.values()) {
            total += conversation.getUnreadMessageCount();
        }
        return total;
    }

    static synchronized Message getMessageByUid(String uid) {
        for (List<Message> messages : sMessages.values()) {
            for (Message message : messages) {
                if (message.getUId().equals(uid)) {
                    return message;
                }
            }
        }
        return null;
    }

    static synchronized void addToBlacklist(String userId) {
        sBlacklist.add(userId);
    }

    private static Conversation copy(Conversation conversation) {
        Conversation copy = Conversation.obtain(conversation.getConversationType(), conversation.getTargetId(),
                conversation.getConversationTitle());
        copy.setPortraitUrl(conversation.getPortraitUrl());
        copy.setUnreadMessageCount(conversation.getUnreadMessageCount());
        copy.setSentTime(conversation.getSentTime());
        copy.setSentStatus(conversation.getSentStatus());
        copy.setLatestMessage(conversation.getLatestMessage());
        return copy;
    }

    /**
     * Listeners run on the main thread: at once when the change is made there, else posted to it.
     */
    private static void notifyChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (Runnable listener : sListeners) {
                listener.run();
            }
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Runnable listener : sListeners) {
                        listener.run();
                    }
                }
            });
        }
    }
}
