/*
 * View contract with one callback that reports whether a feedback request succeeded.
 */
package com.renvalia.api.ui.main.view;

public interface IMyPhotoView {
    void feedBackResult(boolean success);
}
