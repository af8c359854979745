/*
 * Delivers the InviteUserModel for invited users in a single callback.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.InviteUserModel;

public interface IInvitedUserView {
    void inviteListResult(InviteUserModel inviteUserModel);
}
