/*
 * Builds reusable Glide options that centre-crop and then round the corners. The radius is raised
 * to at least 1 px because RoundedCorners rejects 0.
 */
package com.renvalia.api.utils.glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 请求参数
 */
public final class RequestOptionsUtil {

    private RequestOptionsUtil() {
    }

    /**
     * 居中裁剪加圆角，radiusPx 单位像素
     */
    public static RequestOptions getOptions(int radiusPx) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx)));
    }
}
