/*
 * Delivers the RechargeModel recharge options to the candy view in one callback.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.RechargeModel;

public interface IMineCandyView {
    void rechargeListResult(RechargeModel rechargeModel);
}
