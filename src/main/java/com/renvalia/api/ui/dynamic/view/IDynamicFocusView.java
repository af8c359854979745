/*
 * Generic callbacks that deliver pinned dynamics, user dynamics and a video check result with its
 * URL.
 */
package com.renvalia.api.ui.dynamic.view;

/**
 * 动态频道焦点fragment view
 */
public interface IDynamicFocusView <T,V,K>{

    void onSystemTopDynamicBack(T list);

    void onUserDynamicBack(V list);

    void onVideoRightCheckBack(K bean, String videoUrl);
}
