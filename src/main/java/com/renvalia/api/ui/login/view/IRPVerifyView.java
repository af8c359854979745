/*
 * Callbacks for an uploaded image's path and id and for the verification outcome.
 */
package com.renvalia.api.ui.login.view;

public interface IRPVerifyView {
    void imgUpload(String imgPath, long imgId);

    void verifyResult(boolean result);
}
