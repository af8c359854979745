// Part of the in-process IM stand-in for the IM SDK and its cloud (io.rong.*); the real SDK has no such
// class. It is the "cloud" that many users share: the connection made with a token, which names its user
// ("rc-<user id>-<secret>", as the server replacement issues it), and for each user their conversations,
// text messages, unread counts and blacklist, in memory for the life of the process, and listeners told of
// changes. A user who connects sees only their own.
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
import io.rong.imlib.model.UserInfo;

public final class LocalIMStore {

    /** What the cloud keeps for one user. */
    private static final class Box {
        final Map<String, Conversation> conversations = new HashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final Set<String> blacklist = new HashSet<>();
    }

    private static final Map<String, Box> sBoxes = new HashMap<>();
    private static final List<Runnable> sListeners = new CopyOnWriteArrayList<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static String sCurrentUserId;
    private static UserInfo sCurrentUserInfo;
    private static boolean sMessageAttachedUserInfo;
    private static long sLastSentTime;

    private LocalIMStore() {
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    /** The user's box, made when first needed. */
    private static Box box(String userId) {
        Box box = sBoxes.get(userId);
        if (box == null) {
            box = new Box();
            sBoxes.put(userId, box);
        }
        return box;
    }

    /** The connected user's box (while not connected, one that nothing is sent from). */
    private static Box mine() {
        return box(sCurrentUserId);
    }

    /**
     * Connects as the user the token names; a token that names none (e.g. empty) is refused and leaves
     * no one connected. Whether a token is valid is the server's business, which issued it.
     */
    public static boolean connect(String token) {
        String[] parts = token == null ? new String[0] : token.split("-");
        String userId = parts.length == 3 && !parts[1].isEmpty() ? parts[1] : null;
        boolean changed;
        synchronized (LocalIMStore.class) {
            changed = !TextUtils.equals(userId, sCurrentUserId);
            sCurrentUserId = userId;
            if (changed) {
                sCurrentUserInfo = null;
            }
        }
        if (changed) {
            notifyChanged();
        }
        return userId != null;
    }

    public static synchronized String getCurrentUserId() {
        return sCurrentUserId;
    }

    /** The connected user's info, which their messages carry while attaching is switched on. */
    public static synchronized void setCurrentUserInfo(UserInfo userInfo) {
        sCurrentUserInfo = userInfo;
    }

    public static synchronized void setMessageAttachedUserInfo(boolean attached) {
        sMessageAttachedUserInfo = attached;
    }

    /**
     * Conversations, top ones first, then the latest first. Each is a copy.
     */
    public static synchronized List<Conversation> getConversations() {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : mine().conversations.values()) {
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
        Conversation conversation = mine().conversations.get(key(type, targetId));
        return conversation == null ? null : copy(conversation);
    }

    /**
     * Messages of one conversation, oldest first.
     */
    public static synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = mine().messages.get(key(type, targetId));
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    public static void addListener(Runnable listener) {
        sListeners.add(listener);
    }

    public static void removeListener(Runnable listener) {
        sListeners.remove(listener);
    }

    /**
     * The connected user sends the message: it goes into their conversation with the target (sent) and,
     * unless the target has blacklisted them, into the target's conversation with them (received, unread).
     * While attaching is switched on, its body carries the current user info.
     * A message sent while not connected is kept nowhere.
     *
     * @return null when sent, else the error
     */
    static RongIMClient.ErrorCode store(Message message) {
        RongIMClient.ErrorCode error = null;
        synchronized (LocalIMStore.class) {
            if (sCurrentUserId == null) {
                message.setSentStatus(Message.SentStatus.FAILED);
                return RongIMClient.ErrorCode.IPC_DISCONNECT;
            }
            message.setSenderUserId(sCurrentUserId);
            if (sMessageAttachedUserInfo && message.getContent() != null && message.getContent().getUserInfo() == null) {
                message.getContent().setUserInfo(sCurrentUserInfo);
            }
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setUId(UUID.randomUUID().toString());
            sLastSentTime = Math.max(System.currentTimeMillis(), sLastSentTime + 1);
            message.setSentTime(sLastSentTime);
            Box target = box(message.getTargetId());
            if (target.blacklist.contains(sCurrentUserId)) {
                message.setSentStatus(Message.SentStatus.FAILED);
                error = RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST;
            } else {
                message.setSentStatus(Message.SentStatus.SENT);
                Message received = Message.obtain(sCurrentUserId, message.getConversationType(), message.getContent());
                received.setSenderUserId(sCurrentUserId);
                received.setMessageDirection(Message.MessageDirection.RECEIVE);
                received.setUId(message.getUId());
                received.setSentTime(message.getSentTime());
                received.setSentStatus(Message.SentStatus.SENT);
                add(target, received);
            }
            add(mine(), message);
        }
        notifyChanged();
        return error;
    }

    /** Adds the message to its conversation in the box; a received one counts as unread. */
    private static void add(Box box, Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> messages = box.messages.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            box.messages.put(key, messages);
        }
        messages.add(message);
        Conversation conversation = box.conversations.get(key);
        if (conversation == null) {
            conversation = Conversation.obtain(message.getConversationType(), message.getTargetId(), null);
            box.conversations.put(key, conversation);
        }
        conversation.setSentTime(message.getSentTime());
        conversation.setSentStatus(message.getSentStatus());
        conversation.setLatestMessage(message.getContent());
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
    }

    static void clearUnread(Conversation.ConversationType type, String targetId) {
        synchronized (LocalIMStore.class) {
            Conversation conversation = mine().conversations.get(key(type, targetId));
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
            if (mine().conversations.remove(key(type, targetId)) == null) {
                return false;
            }
        }
        notifyChanged();
        return true;
    }

    static synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Conversation conversation : mine().conversations.values()) {
            total += conversation.getUnreadMessageCount();
        }
        return total;
    }

    static synchronized Message getMessageByUid(String uid) {
        for (List<Message> messages : mine().messages.values()) {
            for (Message message : messages) {
                if (message.getUId().equals(uid)) {
                    return message;
                }
            }
        }
        return null;
    }

    static synchronized void addToBlacklist(String userId) {
        mine().blacklist.add(userId);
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
