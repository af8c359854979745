/*
 * Loads the home recommendation list for a banner fragment and handles per-user actions on it:
 * greeting, checking video access and toggling a favorite. loadData, loadMoreData and refreshData
 * build the same request: the map from RequestParamsMap.getHomeRecommendMap() plus new, online,
 * page and an optional city, sent to the same loadHomePageData endpoint. They differ only in which
 * view callback receives the model and how failures are reported. Every method hands its
 * Observable and a BaseObserver to addSubscribe, and the view hears of results only through its
 * callbacks.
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
import com.renvalia.api.ui.main.view.IHomeBannerFragmentView;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class HomeBannerFragmentPresenter extends BasePresenter<IHomeBannerFragmentView> {
    public HomeBannerFragmentPresenter(IHomeBannerFragmentView view) {
        super(view);
    }
    /**
     * Code 200 goes to onLoadDataBack. A non-200 code both shows a toast and calls onError with
     * the server message, and an exception in the handler calls onError with its message. A
     * transport error, however, reaches only BaseObserver's onError, and the view gets no
     * callback.
     */
    public void loadData(int online,int isNew,String city,int page){
        Map<String, Object> homeRecommendMap = RequestParamsMap.getHomeRecommendMap();
        homeRecommendMap.put("new",isNew);
        // A null city leaves "city" out of the request entirely instead of sending a null
        // value.
        if(city!=null){
            homeRecommendMap.put("city",city);
        }
        homeRecommendMap.put("online",online);
        homeRecommendMap.put("page",page);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(homeRecommendMap);
        Observable<BaseResponseData<HomeFragmentActiveModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).loadHomePageData(requestBody);
        BaseObserver<BaseResponseData<HomeFragmentActiveModel>> baseObserver = new BaseObserver<BaseResponseData<HomeFragmentActiveModel>>() {
            @Override
            public void onData(BaseResponseData<HomeFragmentActiveModel> appBaseResponse) {
                try {
                    if (appBaseResponse.getCode()==200){
                        mView.onLoadDataBack(appBaseResponse.getData());

                    }else{
                        ToastUtils.show(appBaseResponse.getMsg());
                        mView.onError(appBaseResponse.getMsg());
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
        };
        addSubscribe(observable, baseObserver);

    }
    /**
     * Every failure path (a non-200 code, a handler exception or a transport error) ends in
     * onLoadMoreFailDataBack. page comes from the caller; nothing here advances it.
     */
    public void loadMoreData(int online,int isNew,String city,int page){
        Map<String, Object> homeRecommendMap = RequestParamsMap.getHomeRecommendMap();
        homeRecommendMap.put("online",online);
        homeRecommendMap.put("new",isNew);
        if(city!=null){
            homeRecommendMap.put("city",city);
        }
        homeRecommendMap.put("page",page);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(homeRecommendMap);
        Observable<BaseResponseData<HomeFragmentActiveModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).loadHomePageData(requestBody);
        BaseObserver<BaseResponseData<HomeFragmentActiveModel>> baseObserver = new BaseObserver<BaseResponseData<HomeFragmentActiveModel>>() {

            @Override
            public void onData(BaseResponseData<HomeFragmentActiveModel> appBaseResponse) {
                try {
                    if(appBaseResponse.getCode()==200){

                        mView.onLoadMoreDataBack(appBaseResponse.getData());
                    }else{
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
        };
        addSubscribe(observable, baseObserver);

    }
    /**
     * Builds the same request as loadData, but success goes to onRefreshDataBack and a non-200
     * code only shows a toast. Neither a handler exception nor a transport error calls back to the
     * view.
     */
    public void refreshData(int online,int isNew,String city,int page){
        Map<String, Object> homeRecommendMap = RequestParamsMap.getHomeRecommendMap();
        homeRecommendMap.put("new",isNew);
        if(city!=null){
            homeRecommendMap.put("city",city);
        }
        homeRecommendMap.put("online",online);
        homeRecommendMap.put("page",page);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(homeRecommendMap);
        Observable<BaseResponseData<HomeFragmentActiveModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).loadHomePageData(requestBody);
        BaseObserver<BaseResponseData<HomeFragmentActiveModel>> baseObserver = new BaseObserver<BaseResponseData<HomeFragmentActiveModel>>() {
            @Override
            public void onData(BaseResponseData<HomeFragmentActiveModel> appBaseResponse) {
                try {
                    if (appBaseResponse.getCode()==200){
                        mView.onRefreshDataBack(appBaseResponse.getData());
                    }else{
                        ToastUtils.show(appBaseResponse.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        };
        addSubscribe(observable,baseObserver);
    }
    /**
     * Greets a single user_id. Code 200 calls onSayHiBack, and every failure, transport errors
     * included, goes to onError with the server or exception message.
     */
    public void singleSayHi(int user_id){
        Map<String, Object> map = RequestParamsMap.getMap();
        map.put("user_id" ,user_id);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        Observable<BaseResponseData<FetchWeChatInfo>> observable = ZbbNetworkApi.getService(MainServiceApi.class).singleSayHi(requestBody);
        BaseObserver<BaseResponseData<FetchWeChatInfo>> baseObserver = new BaseObserver<BaseResponseData<FetchWeChatInfo>>() {
            @Override
            public void onData(BaseResponseData<FetchWeChatInfo> appBaseResponse) {
                try {
                    if (appBaseResponse.getCode()==200){
                        mView.onSayHiBack();
                    }else {
                        mView.onError(appBaseResponse.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // getMessage() is null for an exception created without a message, in which
                    // case the view's onError receives null.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onError(e.getMessage());
            }
        };
        addSubscribe(observable,baseObserver);
    }
    /**
     * Non-200 codes, exceptions and transport errors all go to the view's onError.
     */
    public void videoCount(int user_id,int albumId){
        // Both user_id and album_id go into the body; code 200 passes the VideoRightModel to
        // onVideoRightCheckBack.
        Map<String, Object> map = RequestParamsMap.getMap();
        map.put("user_id" ,user_id);
        map.put("album_id" ,albumId);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        Observable<BaseResponseData<VideoRightModel>> observable = ZbbNetworkApi.getService(MainServiceApi.class).videoCount(requestBody);
        BaseObserver<BaseResponseData<VideoRightModel>> baseObserver = new BaseObserver<BaseResponseData<VideoRightModel>>() {

            @Override
            public void onData(BaseResponseData<VideoRightModel> appBaseResponse) {
                try {
                    if (appBaseResponse.getCode()==200){
                        mView.onVideoRightCheckBack(appBaseResponse.getData());
                    }else{
                        mView.onError(appBaseResponse.getMsg());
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
        };
        addSubscribe(observable, baseObserver);
    }
    /**
     * Maps the flag to status 1 for true and 0 for false; for example, favorite(true, 7) sends id
     * 7 with status 1. Neither a success nor a failure code reaches the view, and transport errors
     * go only to BaseObserver's onError.
     */
    public void favorite(boolean isFavorite,int id){
        Map<String, Object> params = RequestParamsMap.getMap();
        params.put("id",id);
        params.put("status",(isFavorite?1:0));
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        Observable observable = ZbbNetworkApi.getService(MainServiceApi.class).favorite(requestBody);
        BaseObserver<BaseResponseData<VideoRightModel>> baseObserver = new BaseObserver<BaseResponseData<VideoRightModel>>() {
            @Override
            public void onData(BaseResponseData<VideoRightModel> appBaseResponse) {
                try {
                    appBaseResponse.getCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        addSubscribe(observable, baseObserver);
    }

}
