/*
 * Single callback that hands a loaded UserInfoModel back to the caller.
 */
package com.renvalia.api.ui.main.view;

import com.renvalia.api.ui.login.model.UserInfoModel;

public interface QueryDataCallBack {
    void queryUserDataInfoCallBack(UserInfoModel model);
}
