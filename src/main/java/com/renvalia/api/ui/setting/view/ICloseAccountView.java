/*
 * Callbacks a view implements for closing an account: completion of the close, the loaded close
 * info, and the fetchVCode response model.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.ui.setting.model.CloseAccountInfoModel;

public interface ICloseAccountView {
    void closeAccountResult();

    void getCloseInfoResult(CloseAccountInfoModel closeAccountInfoModel);

    void fetchVCodeBack(ZbbBaseModel model);
}
