/*
 * Callbacks for invite details: whether a withdrawal succeeded, and the loaded InviteDetailsModel.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.InviteDetailsModel;

public interface IMineInviteDetailsView {
    void withDrawResult(boolean isSuccessful);

    void inviteDataResult(InviteDetailsModel inviteDetailsModel);
}
