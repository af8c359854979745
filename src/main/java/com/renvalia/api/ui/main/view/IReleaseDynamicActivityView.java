/*
 * View callbacks for an upload that returns an AlbumModel and for a boolean feedback outcome.
 */
package com.renvalia.api.ui.main.view;

import com.renvalia.api.ui.login.model.AlbumModel;

public interface IReleaseDynamicActivityView {
    void uploadResult(AlbumModel albumModel);

    void feedBackResult(boolean result);
}
