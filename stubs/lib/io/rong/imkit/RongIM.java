// Stand-in for the IM kit's entry point (io.rong.imkit.RongIM): connect with the token, and the user
// info calls the app makes. Served in process (io.rong.imlib.LocalIMStore).
package io.rong.imkit;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.LocalIMStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * A token that names a user connects as that user, and onSuccess gets their id; another (e.g. empty)
     * gives RC_CONN_TOKEN_INCORRECT.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        boolean connected = LocalIMStore.connect(token);
        if (callback == null) {
            return;
        }
        if (connected) {
            callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(LocalIMStore.getCurrentUserId());
        } else {
            callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
        }
    }

    /**
     * Switched on, a message sent carries the current user info (setCurrentUserInfo).
     */
    public void setMessageAttachedUserInfo(boolean attached) {
        LocalIMStore.setMessageAttachedUserInfo(attached);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * The current user's name and portrait, kept in the user info cache (who the user is, the token said)
     * and attached to the messages they send while that is switched on.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        LocalIMStore.setCurrentUserInfo(userInfo);
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }
}
