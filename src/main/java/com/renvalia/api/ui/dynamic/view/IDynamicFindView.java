/*
 * Callbacks a find screen receives for pinned dynamics, user dynamics, video checks and deletions
 * by position.
 */
package com.renvalia.api.ui.dynamic.view;

public interface IDynamicFindView <T,V,K>{

    void onSystemTopDynamicBack(T list);

    void onUserDynamicBack(V list);

    void onVideoRightCheckBack(K bean, String videoUrl);

    void deleteDynamicBack(int position);
}
