/*
 * Drives the discover feed and per-item actions for the home item view. Each method packs its
 * arguments into a parameter map, turns it into a RequestBody, picks an endpoint on MainServiceApi
 * and registers an anonymous BaseObserver through addSubscribe. Replies with code 200 are passed
 * to a matching mView callback. Other codes are reported through onError, a toast or a load-more
 * failure, depending on the method. Feed loading, load-more and refresh share the same type switch
 * and page parameter, and differ only in which view callback receives the DiscoverRecommendModel.
 */
package com.renvalia.api.ui.main.presenter;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.FetchWeChatInfo;
import com.renvalia.api.ui.main.model.DiscoverRecommendModel;
import com.renvalia.api.ui.main.model.VideoRightModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.main.view.IHomeItemFragmentView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class HomeItemPresenter extends BasePresenter<IHomeItemFragmentView> {


    public HomeItemPresenter(IHomeItemFragmentView view) {
        super(view);
    }

    //加载数据
    public void loadData(int type,int page) {
        // Feed requests start from getHomeRecommendMap() rather than getMap(), and page is sent as
        // a string, e.g. page 3 is put as "3".
        Map params = RequestParamsMap.getHomeRecommendMap();
        params.put("page",page + "");
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        // The recommend request is built first as the default. Type 0 builds the same recommend
        // call again, 1 switches to nearby and 2 to follow. Any other type, e.g. 5, falls through
        // the switch and keeps the recommend request.
        Observable<BaseResponseData<DiscoverRecommendModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverRecommendHomePageData(body);
        switch (type){
            case 0:
                observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverRecommendHomePageData(body);
                break;
            case 1:
                observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverNearbyHomePageData(body);
                break;
            case 2:
                observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverFollowHomePageData(body);
                break;
        }

        addSubscribe(observable, new BaseObserver<BaseResponseData<DiscoverRecommendModel>>() {
            @Override
            public void onData(BaseResponseData<DiscoverRecommendModel> data) {
                try {
                    // Only code 200 delivers the model. Any other code is both shown as a toast
                    // and sent to onError with the same server message.
                    if (data.getCode() == 200) {
                        mView.onLoadDataBack(data.getData());
                    } else {
                        ToastUtils.show(data.getMsg());
                        mView.onError(data.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    //加载更多
    public void loadMoreData(int type,int page) {
        // Builds exactly the same request as loadData for the given type and page. The page value
        // is sent as given, so the caller decides which page is fetched next.
        Map params = RequestParamsMap.getHomeRecommendMap();
        params.put("page",page + "");
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        Observable<BaseResponseData<DiscoverRecommendModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverRecommendHomePageData(body);
        switch (type){
            case 0:
                observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverRecommendHomePageData(body);
                break;
            case 1:
                observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverNearbyHomePageData(body);
                break;
            case 2:
                observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverFollowHomePageData(body);
                break;
        }
        addSubscribe(observable, new BaseObserver<BaseResponseData<DiscoverRecommendModel>>() {
            @Override
            public void onData(BaseResponseData<DiscoverRecommendModel> data) {
                try {
                    // A non-200 code, an exception while handling the reply and a transport error
                    // each end in onLoadMoreFailDataBack. This way the view hears about a failed
                    // load-more without any message or toast.
                    if (data.getCode() == 200) {
                        mView.onLoadMoreDataBack(data.getData());
                    } else {
                        mView.onLoadMoreFailDataBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.onLoadMoreFailDataBack();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onLoadMoreFailDataBack();
            }
        });
    }

    //刷新
    public void refreshData(int type,int page) {
        // Same request as loadData. On success the model goes to onRefreshDataBack; on a non-200
        // code only a toast is shown and the view gets no callback.
        Map params = RequestParamsMap.getHomeRecommendMap();
        params.put("page",page + "");
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        Observable<BaseResponseData<DiscoverRecommendModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverRecommendHomePageData(body);
        switch (type){
            case 0:
                observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverRecommendHomePageData(body);
                break;
            case 1:
                observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverNearbyHomePageData(body);
                break;
            case 2:
                observable = ZbbNetworkApi.getService(MainServiceApi.class).discoverFollowHomePageData(body);
                break;
        }
        addSubscribe(observable, new BaseObserver<BaseResponseData<DiscoverRecommendModel>>() {
            @Override
            public void onData(BaseResponseData<DiscoverRecommendModel> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.onRefreshDataBack(data.getData());
                    } else {
                        ToastUtils.show(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    //打招呼
    public void singleSayHi(int userId) {
        // Sends only the target user_id on top of the base map. The FetchWeChatInfo payload of the
        // reply is never read, and code 200 just triggers onSayHiBack.
        Map params = RequestParamsMap.getMap();
        params.put("user_id", userId);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).singleSayHi(body), new BaseObserver<BaseResponseData<FetchWeChatInfo>>() {
            @Override
            public void onData(BaseResponseData<FetchWeChatInfo> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.onSayHiBack();
                    } else {
                        mView.onError(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the base handling, the view also receives the throwable's message through
                // onError.
                super.onError(e);
                mView.onError(e.getMessage());
            }
        });
    }

    //观看视频权限检测
    public void videoCount(int userId, int albumId, String url) {
        // The url argument is not sent to the server. The observer keeps it and hands it back to
        // onVideoRightCheckBack on code 200, so the view gets the same url it passed in. The
        // VideoRightModel payload itself is not read.
        Map params = RequestParamsMap.getMap();
        params.put("user_id", userId);
        params.put("album_id", albumId);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).videoCount(body), new BaseObserver<BaseResponseData<VideoRightModel>>() {
            @Override
            public void onData(BaseResponseData<VideoRightModel> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.onVideoRightCheckBack(url);
                    } else {
                        mView.onError(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onError(e.getMessage());
            }
        });
    }

    //点赞
    public void favorite(int is_zan, int id) {
        // status is the inverse of the current like flag: is_zan 0 sends status 1, and any other
        // value, e.g. 1, sends 0. On code 200 the same inverted value is passed to onFavorite
        // together with the item id.
        Map params = RequestParamsMap.getMap();
        params.put("id", id);
        params.put("status", is_zan == 0 ? 1 : 0);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).favorite(body), new BaseObserver<BaseResponseData<VideoRightModel>>() {
            @Override
            public void onData(BaseResponseData<VideoRightModel> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.onFavorite(is_zan == 0 ? 1 : 0, id);
                    } else {
                        mView.onError(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onError(e.getMessage());
            }
        });
    }

}
