/*
 * Generic callbacks for pinned dynamics, a user-dynamic model and a video check result.
 */
package com.renvalia.api.ui.dynamic.view;

/**
 * 附近的人
 */
public interface IDynamicLocationView <T, V, K>{
    void onSystemTopDynamicBack(T list);

    void onUserDynamicBack(V model);

    void onVideoRightCheckBack(K bean, String videoUrl);
}
