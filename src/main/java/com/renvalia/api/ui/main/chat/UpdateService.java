/*
 * Implemented by ChatFragment, which passes the conversation list's unread total to the home
 * badge.
 */
package com.renvalia.api.ui.main.chat;

/**
 * 会话列表未读消息数变化时回调
 */
public interface UpdateService {
    void updateServiceUnReadMsgCount(int count);
}
