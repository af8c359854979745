/*
 * Callbacks that RegistFragment implements: the code-sent reply starts its countdown, and the
 * registration result goes to the host activity.
 */
package com.renvalia.api.ui.login.view;

import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.ui.login.model.RegistModel;

public interface IRegistFragmentView {
    void fetchVCodeBack(ZbbBaseModel model);

    void registBack(RegistModel model);
}
