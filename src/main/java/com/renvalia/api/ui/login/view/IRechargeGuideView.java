/*
 * Holds one callback, with no data, that the recharge guide presenter calls on its screen.
 */
package com.renvalia.api.ui.login.view;

public interface IRechargeGuideView {
    void onFeedBack();
}
