// Stand-in for the IM kit's user info cache (io.rong.imkit.userinfo.RongUserInfoManager): holds the user
// infos the app hands to RongIM (refreshUserInfoCache, setCurrentUserInfo), by user id.
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> mUserInfos = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized UserInfo getUserInfo(String userId) {
        return mUserInfos.get(userId);
    }

    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            mUserInfos.put(userInfo.getUserId(), userInfo);
        }
    }
}
