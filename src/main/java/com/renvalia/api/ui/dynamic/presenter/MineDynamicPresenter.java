/*
 * Serves a personal dynamics screen through IMineDynamicView: it loads a user's discover data,
 * deletes a post and toggles a post's favorite state. Each method puts its parameters into a
 * RequestParamsMap.getMap() map, converts it to a RequestBody, and hands the service call with a
 * BaseObserver to the inherited addSubscribe. The view is called only on code 200, and for
 * getUserInfo only when the payload is also non-null. mView is the only state the methods share.
 */
package com.renvalia.api.ui.dynamic.presenter;

import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.dynamic.view.IMineDynamicView;
import com.renvalia.api.ui.login.model.UserRightModel;
import com.renvalia.api.ui.main.model.VideoRightModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.UserDiscoverModel;

import java.util.HashMap;

import okhttp3.RequestBody;

public class MineDynamicPresenter extends BasePresenter<IMineDynamicView> {

    public MineDynamicPresenter(IMineDynamicView mView) {
        super(mView);
    }

    /**
     * Requests userDiscover for the given id. A 200 with a null payload and any other code both
     * end silently, with no toast, so the view only hears about a usable UserDiscoverModel.
     */
    public void getUserInfo(String user_id) {
        Log.e("MineDynamicPresenter","getUserInfo:"+user_id);
        HashMap<String, Object> baseRequest = RequestParamsMap.getMap();
        baseRequest.put("user_id", user_id);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(baseRequest);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class)
                        .userDiscover(requestBody),
                new BaseObserver<BaseResponseData<UserDiscoverModel>>() {
                    @Override
                    public void onData(BaseResponseData<UserDiscoverModel> data) {
                        if (data.getCode() == 200) {
                            if (data.getData() != null){
                                mView.onUserInfoBack(data.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Unlike the feed presenters, a successful delete here calls deleteDynamicBack so the view can
     * react. A non-200 toasts msg, and a network error gets only the base handling.
     */
    public void deleteDynamic(int id) {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        params.put("id", id);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class)
                        .deleteDynamic(requestBody),
                new BaseObserver<BaseResponseData<UserRightModel>>() {
                    @Override
                    public void onData(BaseResponseData<UserRightModel> data) {
                        if (data.getCode() == 200) {
                            mView.deleteDynamicBack();
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Toggles the status: sends 0 when the current status is 1, otherwise 1.
     */
    public void zan(int postId, int status) {
        // The post id goes under id for the favorite endpoint, not post_id as in the other zan
        // methods.
        HashMap<String, Object> baseRequest = RequestParamsMap.getMap();
        baseRequest.put("id", postId);
        // The caller passes the post's current status and the request carries the other one:
        // status 1 sends 0, and status 0 sends 1. Any other value, such as 2 or -1, also sends 1.
        if (status == 1) {
            baseRequest.put("status", 0);
        } else {
            baseRequest.put("status", 1);
        }

        RequestBody requestBody = RequestBodyUtil.getRequestBody(baseRequest);

        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class)
                        .favorite(requestBody),
                new BaseObserver<BaseResponseData<VideoRightModel>>() {
                    @Override
                    public void onData(BaseResponseData<VideoRightModel> data) {
                        // Only a 200 reaches zanDynamicBack. Other codes are dropped without a
                        // toast, and the try catches exceptions from the view callback and only
                        // prints them.
                        try {
                            if (data.getCode() == 200) {
                                mView.zanDynamicBack();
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

}
