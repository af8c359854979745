/*
 * Single callback reporting, as a boolean, whether a feedback submission succeeded.
 */
package com.renvalia.api.ui.setting.view;

public interface IFeedBackView {

    void feedBackResult(boolean isSuccessful);
}
