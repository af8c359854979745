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
     * A non-empty token connects; an empty one gives RC_CONN_TOKEN_INCORRECT. onSuccess gets the current
     * user's id once the app has set it (setCurrentUserInfo), else "".
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        boolean connected = LocalIMStore.connect(token);
        if (callback == null) {
            return;
        }
        if (connected) {
            callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            String userId = LocalIMStore.getCurrentUserId();
            callback.onSuccess(userId == null ? "" : userId);
        } else {
            callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
        }
    }

    /**
     * Nothing to attach in process: the conversation screen looks senders up in the user info cache.
     */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    /**
     * The user this client speaks for: messages sent without a sender are theirs.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        LocalIMStore.setCurrentUserId(userInfo.getUserId());
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }
}
