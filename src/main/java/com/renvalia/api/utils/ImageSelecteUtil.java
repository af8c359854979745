/*
 * Opens PictureSelector for gallery images, camera photos or a single video, and picks the best
 * file path from a selected item. All image pickers enable compression and share one Glide-backed
 * engine for thumbnails and previews. Results go either to onActivityResult under PictureConfig
 * request codes or to a supplied listener. getPhotoPath then chooses among the paths a LocalMedia
 * may carry.
 */
package com.renvalia.api.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 图片、视频选择（PictureSelector），图片均压缩，调用方读取 getCompressPath()
 */
public final class ImageSelecteUtil {

    /**
     * One engine instance with no state of its own is shared by every picker call.
     */
    private static final ImageEngine GLIDE_ENGINE = new GlideEngine();

    private ImageSelecteUtil() {
    }

    /**
     * 相册选图，结果回到 onActivityResult，请求码 PictureConfig.CHOOSE_REQUEST
     */
    public static void openGallery(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GLIDE_ENGINE)
                .isCamera(false)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相册选图，结果交给 listener
     */
    public static void openGallery(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GLIDE_ENGINE)
                .isCamera(false)
                .isCompress(true)
                .forResult(listener);
    }

    /**
     * 拍照，结果回到 onActivityResult，请求码 PictureConfig.REQUEST_CAMERA
     */
    public static void takePhoto(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GLIDE_ENGINE)
                .isCompress(true)
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * 选一个视频，结果交给 listener
     */
    public static void openVideo(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        // Unlike the image pickers, this requests no compression and limits selection to one item.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GLIDE_ENGINE)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .forResult(listener);
    }

    /**
     * 文件路径：压缩图 > 裁剪图 > Android Q 沙盒副本 > 绝对路径 > 原始路径
     */
    public static String getPhotoPath(LocalMedia media) {
        // Each branch needs a non-empty path, so a flag that is set with an empty path falls
        // through to the next source. For example, an item that is neither compressed nor cropped
        // but has an Android Q copy returns getAndroidQToPath.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        // getPath is the last resort and is returned without any check.
        return media.getPath();
    }

    /**
     * 选择器里的缩略图与预览图由 Glide 加载
     */
    private static class GlideEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image view and the completion callback are not used; the image loads into
            // the plain ImageView just as in the shorter overload.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells are center-cropped to fill their views.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
