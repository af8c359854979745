/*
 * Callbacks a presenter uses to return the password login result, the verification code response
 * and the real-person auth token.
 */
package com.renvalia.api.ui.login.view;

import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.ui.login.model.LoginPasswordModel;
import com.renvalia.api.ui.login.model.RPTokenModel;

public interface ILoginFragmentView {
    void loginBack(LoginPasswordModel model);

    void fetchVCodeBack(ZbbBaseModel model);

    void realAuthed(RPTokenModel model);
}
