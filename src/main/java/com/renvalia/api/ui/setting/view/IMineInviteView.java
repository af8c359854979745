/*
 * Callbacks for the invite view: loaded invite content, a withdrawal success flag, and invite
 * ranking content; the interface imposes no order among them.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.InviteContentModel;
import com.renvalia.api.ui.setting.model.InviteRankContentModel;

public interface IMineInviteView {
    void inviteDataResult(InviteContentModel inviteContentModel);

    void withDrawResult(boolean isSuccessful);

    void inviteDataRankResult(InviteRankContentModel inviteRankContentModel);
}
