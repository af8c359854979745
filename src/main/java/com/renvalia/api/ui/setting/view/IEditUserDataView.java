/*
 * Callbacks for profile editing: an edit success flag, the loaded base user data, and the uploaded
 * image's URL.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.EditUserModel;

public interface IEditUserDataView {

    void editData(boolean isSuccessful);

    void userBaseData(EditUserModel editUserModel);

    void uploadImgBack(String url);
}
