/*
 * View contract for a user-detail screen. Callbacks deliver profile and discover models, gift data
 * or a gift shortfall, follow and like state, errors, and results whose model types each
 * implementation picks through the type parameters.
 */
package com.renvalia.api.ui.main.view;

import com.renvalia.api.ui.main.model.GiftModel;
import com.renvalia.api.ui.setting.model.UserDiscoverModel;
import com.renvalia.api.ui.setting.model.UserProfileModel;

/**
 * A 未使用，B 微信信息，C 解锁微信的价格，D 视频权限
 */
public interface IUserInfoActivityView<A, B, C, D> {
    void onUserInfoBack(UserProfileModel model);

    void userDiscover(UserDiscoverModel model);

    void onError(String msg);

    void showFollow(boolean like);

    void giftData(GiftModel model);

    void giftDeficiency();

    /**
     * Carries both the new like state and the list position it applies to.
     */
    void onLikeSheBack(int isZan, int position);

    void fetchWeChatInfoBack(B model);

    void fetchWeChatInfoError(B model);

    void onThumbsUpBack();

    void fetchUnlockWeChatPriceBack(C data);

    void onVideoRightCheckBack(D model);
}
