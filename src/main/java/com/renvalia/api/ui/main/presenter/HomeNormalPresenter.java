/*
 * Loads the general home list from loadHomePageData, filtered by online status, newness, city and
 * page, and runs the video access check and greeting actions for the same view. Each method fills
 * a parameter map, converts it to a RequestBody and registers an anonymous BaseObserver through
 * addSubscribe. That observer's onData routes a 200 reply to the view and anything else to a
 * toast, onError or a load-more failure. loadData, loadMoreData and refreshData send identical
 * requests and differ only in the view callback that receives the HomeFragmentActiveModel.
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
import com.renvalia.api.ui.main.model.HomeFragmentActiveModel;
import com.renvalia.api.ui.main.model.VideoRightModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.main.view.IHomeNormalFragmentView;

import java.util.Map;

import okhttp3.RequestBody;

public class HomeNormalPresenter extends BasePresenter<IHomeNormalFragmentView> {

    public HomeNormalPresenter(IHomeNormalFragmentView view) {
        super(view);
    }

    /**
     * The base map comes from getHomeRecommendMap(), and page is put as an int rather than a
     * string. city is added only when it is not null, so a null city adds no city key.
     */
    public void loadData(int online, int isNew, String city,int page) {
        Map params = RequestParamsMap.getHomeRecommendMap();
        params.put("new", isNew);
        if (city != null) {
            params.put("city", city);
        }
        params.put("online", online);
        params.put("page", page);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).loadHomePageData(body), new BaseObserver<BaseResponseData<HomeFragmentActiveModel>>() {
            @Override
            public void onData(BaseResponseData<HomeFragmentActiveModel> data) {
                try {
                    // On code 200 the whole model goes to onLoadDataBack. Other codes only show
                    // the server message, and the view gets no callback.
                    if (data.getCode() == 200) {
                        mView.onLoadDataBack(data.getData());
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

    /**
     * Same request as loadData. A non-200 code, an exception while handling the reply and a
     * transport error each end in onLoadMoreFailDataBack.
     */
    public void loadMoreData(int online, int isNew, String city,int page) {
        Map params = RequestParamsMap.getHomeRecommendMap();
        params.put("new", isNew);
        if (city != null) {
            params.put("city", city);
        }
        params.put("online", online);
        params.put("page", page);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).loadHomePageData(body), new BaseObserver<BaseResponseData<HomeFragmentActiveModel>>() {
            @Override
            public void onData(BaseResponseData<HomeFragmentActiveModel> data) {
                try {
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

    /**
     * Same request again, with results sent to onRefreshDataBack. Failures only produce a toast or
     * a printed stack trace.
     */
    public void refreshData(int online, int isNew, String city,int page) {
        Map params = RequestParamsMap.getHomeRecommendMap();
        params.put("new", isNew);
        if (city != null) {
            params.put("city", city);
        }
        params.put("online", online);
        params.put("page", page);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).loadHomePageData(body), new BaseObserver<BaseResponseData<HomeFragmentActiveModel>>() {
            @Override
            public void onData(BaseResponseData<HomeFragmentActiveModel> data) {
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


    //观看视频权限检测
    public void videoCount(int userId, int albumId) {
        // Unlike the item presenter's version there is no url to carry through. Instead, the
        // VideoRightModel from a 200 reply is itself passed to onVideoRightCheckBack.
        Map params = RequestParamsMap.getMap();
        params.put("user_id", userId);
        params.put("album_id", albumId);
        RequestBody body = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).videoCount(body), new BaseObserver<BaseResponseData<VideoRightModel>>() {
            @Override
            public void onData(BaseResponseData<VideoRightModel> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.onVideoRightCheckBack(data.getData());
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
                // After the base handling, the view also gets the throwable's message through
                // onError.
                super.onError(e);
                mView.onError(e.getMessage());

            }
        });
    }

    //打招呼
    public void singleSayHi(int userId) {
        // Posts the target user_id to singleSayHi. The FetchWeChatInfo payload is ignored, and a
        // 200 reply only triggers onSayHiBack.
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
                super.onError(e);
                mView.onError(e.getMessage());
            }
        });
    }
}
