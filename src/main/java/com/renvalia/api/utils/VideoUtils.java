/*
 * Opens the picture viewer screen by packing a list of image addresses and a start position into
 * the intent extras "urls" and "index". The local-photo entry point turns the selected items into
 * their file paths and sends them through the same call.
 */
package com.renvalia.api.utils;

import android.app.Activity;
import android.content.Intent;

import com.renvalia.api.ui.main.activity.MyPhotoActivity;
import com.renvalia.api.ui.setting.adapter.SelectPhotoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图查看
 */
public final class VideoUtils {

    private VideoUtils() {
    }

    /**
     * 打开大图页，从 urls 中第 index 张开始显示（越界时取最近的一张）
     */
    public static void scaleImage(Activity activity, List<String> urls, int index) {
        if (activity == null || urls == null || urls.isEmpty()) {
            return;
        }
        // Clamps the index into 0..size-1. With 3 urls, an index of 5 becomes 2 and an index of -1
        // becomes 0.
        int position = Math.max(0, Math.min(index, urls.size() - 1));
        Intent intent = new Intent(activity, MyPhotoActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra only accepts that
        // type.
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        intent.putExtra("index", position);
        activity.startActivity(intent);
    }

    /**
     * 查看已选的本地图片
     */
    public static void showSacleImage(Activity activity, List<SelectPhotoAdapter.SelectPhotoItem> items, int index) {
        // Only a null list stops here. An empty list or a null activity returns inside scaleImage.
        if (items == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (SelectPhotoAdapter.SelectPhotoItem item : items) {
            paths.add(item.getPath());
        }
        scaleImage(activity, paths, index);
    }
}
