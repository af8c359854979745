/*
 * Callbacks for a conversation screen: WeChat info and its error share type A, plus unlock price,
 * service contact, user profile and blocklist success.
 */
package com.renvalia.api.ui.main.view;

import com.renvalia.api.ui.setting.model.UserProfileModel;

/**
 * A 微信信息，B 解锁微信的价格，C 客服微信，D 未使用
 */
public interface ICustomConversationActivityView<A, B, C, D> {
    void fetchWeChatInfoBack(A data);

    void fetchWeChatInfoError(A data);

    void fetchUnlockWeChatPriceBack(B data);

    void fetchServiceWeChatInfoBack(C data);

    void onUserInfoBack(UserProfileModel data);

    void onAddBlackListSuccess();
}
