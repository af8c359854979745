/*
 * Wraps Glide requests for three display styles: circle crop, centre crop with rounded corners
 * given in dp, and plain loading with placeholder and error images. Each request is built from the
 * given context and bound to the target ImageView.
 */
package com.renvalia.api.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renvalia.api.utils.DisplayUtil;

/**
 * Glide 图片加载：圆形、圆角、带占位图
 */
public class GlideImageUtil {

    private static final GlideImageUtil INSTANCE = new GlideImageUtil();

    private GlideImageUtil() {
    }

    public static GlideImageUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 圆形图片
     */
    public void showCircleImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 圆角图片，model 为网络地址或资源 id，radius 单位 dp
     */
    public void showRoundImageView(Context context, Object model, ImageView imageView, int radius) {
        // The dp value is converted to pixels and raised to at least 1, because Glide's
        // RoundedCorners rejects a radius that is not positive. A radius of 0 dp therefore gives 1
        // px.
        int radiusPx = Math.max(1, DisplayUtil.dip2px(context, radius));
        // CenterCrop runs before RoundedCorners so the corners are cut on the already cropped
        // frame.
        Glide.with(context).load(model)
                .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                .into(imageView);
    }

    /**
     * 普通图片，加载中与失败时显示给定的图
     */
    public void showImageView(Context context, Object model, ImageView imageView, int placeholderRes, int errorRes) {
        // placeholderRes is shown while loading and errorRes when the load fails. Both are
        // drawable resource ids.
        Glide.with(context).load(model)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }
}
