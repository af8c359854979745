/*
 * Loads images with Glide, taking the context from the target ImageView so callers only pass the
 * view. Rounded images convert the dp radius and centre-crop first.
 */
package com.renvalia.api.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.renvalia.api.utils.DisplayUtil;

/**
 * Glide 图片加载，上下文取自 ImageView
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    public static void loadCornersPic(String path, ImageView imageView, int radius) {
        // The radius is raised to at least 1 px because RoundedCorners rejects 0. A 0 dp radius
        // therefore still loads, with 1 px corners.
        int radiusPx = Math.max(1, DisplayUtil.dip2px(imageView.getContext(), radius));
        Glide.with(imageView.getContext()).load(path)
                .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                .into(imageView);
    }

    public static void loadImg2View(int resId, ImageView imageView) {
        // resId is a drawable resource id loaded through Glide's resource loader.
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }
}
