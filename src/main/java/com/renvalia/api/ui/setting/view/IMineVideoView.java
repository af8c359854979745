/*
 * Video entries arrive as PhotoAlbumBean.AlbumDTO items, the same type the photo view uses,
 * alongside upload and delete success flags.
 */
package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.PhotoAlbumBean;

import java.util.List;

public interface IMineVideoView {
    void videoDataResult(List<PhotoAlbumBean.AlbumDTO> data);


    void uploadImgResult(boolean isSuccessful);

    void deletePhotoResult(boolean isSuccessful);
}
