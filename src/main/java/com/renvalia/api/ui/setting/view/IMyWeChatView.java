/*
 * Callbacks reporting whether an edit succeeded and delivering the loaded UserProfileModel.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.UserProfileModel;

public interface IMyWeChatView {
    void editData(boolean isSuccessful);

    void userDataResult(UserProfileModel userProfileModel);

}
