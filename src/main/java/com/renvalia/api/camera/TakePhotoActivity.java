/*
 * initView starts the camera through ImageSelecteUtil, and onActivityResult finishes the activity
 * every time, whatever the result.
 */
package com.renvalia.api.camera;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseCompatActivity;
import com.renvalia.api.utils.ImageSelecteUtil;

import java.util.List;

/**
 * 拍照：打开相机，拍好的照片路径放在 "photo_back" 里返回；取消时不带数据返回
 */
public class TakePhotoActivity extends BaseCompatActivity {

    /**
     * Extra key under which the photo path is returned.
     */
    public static final String PHOTO_BACK = "photo_back";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_take_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 重建时相机已经打开过，不再打开
        if (savedInstanceState == null) {
            ImageSelecteUtil.takePhoto(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result that carries data and at least one item sets RESULT_OK.
        // Every other case finishes with the default result, RESULT_CANCELED, and no extras.
        if (requestCode == PictureConfig.REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                Intent intent = new Intent();
                // Only the first item is used; ImageSelecteUtil.getPhotoPath turns it into the
                // returned path string.
                intent.putExtra(PHOTO_BACK, ImageSelecteUtil.getPhotoPath(result.get(0)));
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }
}
