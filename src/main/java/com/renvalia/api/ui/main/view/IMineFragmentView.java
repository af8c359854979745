/*
 * Callbacks a view implements to receive a UserProfileModel result and a SimpleInfoModel result
 * from its loader.
 */
package com.renvalia.api.ui.main.view;

import com.renvalia.api.ui.main.model.SimpleInfoModel;
import com.renvalia.api.ui.setting.model.UserProfileModel;

public interface IMineFragmentView {
    void userDataResult(UserProfileModel userProfileModel);

    void pushInfoCountResult(SimpleInfoModel result);
}
