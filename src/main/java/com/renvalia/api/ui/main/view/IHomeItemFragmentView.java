/*
 * Callbacks for a feed paged with DiscoverRecommendModel. Besides the pages, it reports load-more
 * failure, a video URL from the rights check, a favorite change by user id, greeting and errors.
 */
package com.renvalia.api.ui.main.view;

import com.renvalia.api.ui.main.model.DiscoverRecommendModel;

public interface IHomeItemFragmentView {
    void onLoadDataBack(DiscoverRecommendModel model);

    void onRefreshDataBack(DiscoverRecommendModel model);

    void onLoadMoreDataBack(DiscoverRecommendModel model);

    void onLoadMoreFailDataBack();

    void onVideoRightCheckBack(String url);

    void onFavorite(int isZan, int userId);

    void onSayHiBack();

    void onError(String msg);
}
