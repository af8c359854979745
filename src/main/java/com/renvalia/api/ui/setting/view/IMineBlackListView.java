/*
 * Callbacks for the blacklist: the loaded user list, and whether the outBlackList request
 * succeeded.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.login.model.CandyUserModel;

import java.util.List;

public interface IMineBlackListView {
    void blackListResult(List<CandyUserModel> list);

    void outBlackListResult(boolean isSuccessful);
}
