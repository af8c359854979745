/*
 * Delivers the ShareModel loaded for inviting friends in one callback.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.ShareModel;

public interface IInviteFriendsView {
    void inviteDataResult(ShareModel shareModel);
}
