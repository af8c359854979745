/*
 * Callbacks for the phone check screen. PreLoginFragment uses only verifyBack, whose exist flag
 * chooses login or registration, and leaves the other three empty.
 */
package com.renvalia.api.ui.login.view;

import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.ui.login.model.PreLoginFragmentModel;
import com.renvalia.api.ui.login.model.RPTokenModel;
import com.renvalia.api.ui.login.model.RegistModel;

public interface IPreLoginFragmentView {
    void verifyBack(PreLoginFragmentModel model);

    void fetchVCodeBack(ZbbBaseModel model);

    void loginBack(RegistModel model);

    void realAuthed(RPTokenModel model);
}
