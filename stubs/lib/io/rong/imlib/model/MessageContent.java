// Stand-in for the IM SDK's message body base class (io.rong.imlib.model.MessageContent). The in-process
// IM stand-in only carries text (io.rong.message.TextMessage), and the sender's user info when the kit attaches it.
package io.rong.imlib.model;

public abstract class MessageContent {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
