/*
 * Two success flags: one for requesting the reset code, one for the reset itself.
 */
package com.renvalia.api.ui.setting.view;

public interface IResetPsdView {

    void resetPsdCodeBack(boolean isSuccess);

    void resetPsdResult(boolean isSuccess);
}
