/*
 * Callbacks for a paged user list. First load, load more and refresh each deliver a
 * HomeFragmentActiveModel page, with separate callbacks for load-more failure, greeting, video
 * rights and errors.
 */
package com.renvalia.api.ui.main.view;

import com.renvalia.api.ui.main.model.HomeFragmentActiveModel;
import com.renvalia.api.ui.main.model.VideoRightModel;

public interface IHomeBannerFragmentView {
    void onLoadDataBack(HomeFragmentActiveModel model);

    void onLoadMoreDataBack(HomeFragmentActiveModel model);

    void onRefreshDataBack(HomeFragmentActiveModel model);

    void onLoadMoreFailDataBack();

    void onSayHiBack();

    void onVideoRightCheckBack(VideoRightModel model);

    void onError(String msg);
}
