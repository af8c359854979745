package com.renvalia.api.ui.setting.view;

import com.renvalia.api.ui.setting.model.PhotoAlbumBean;

import java.util.List;

/**
 * photoListResult carries album entries; the others report upload, delete and sort outcomes.
 */
public interface IMinePhotoView {
    void photoListResult(List<PhotoAlbumBean.AlbumDTO> data);

    void uploadImgResult(boolean isSuccessful);

    void deletePhotoResult(boolean isSuccessful);

    void sortPhotoResult(boolean isSuccessful);

    void oneEitAvatarBack();
}
