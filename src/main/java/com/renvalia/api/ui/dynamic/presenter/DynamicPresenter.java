/*
 * Sends a user info fetch and two post actions, delete and like, for an IDynamicView. Each request
 * body is built from a RequestParamsMap.getMap() map. All three subscribe directly on the io
 * scheduler and observe on the Android main thread instead of using addSubscribe. None of them
 * calls back into mView, so the outcome shows up only in the toasts that some of the failure paths
 * display.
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
import com.renvalia.api.ui.dynamic.view.IDynamicView;
import com.renvalia.api.ui.login.model.UserRightModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.UserProfileModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

public class DynamicPresenter extends BasePresenter<IDynamicView> {

    public DynamicPresenter(IDynamicView mView) {
        super(mView);
    }

    /**
     * user_id is a String here and goes into the body as given. In onData, only the response code
     * of fetchUserAllInfo is read, and the UserProfileModel is forwarded nowhere.
     */
    public void getUserInfo(String user_id) {
        Log.e("DynamicPresenter","getUserInfo");
        HashMap<String, Object> baseRequest = RequestParamsMap.getMap();
        baseRequest.put("user_id", user_id);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(baseRequest);
        // Work runs on the io scheduler and onData is delivered on the main thread, the same as
        // the other two methods in this class.
        ZbbNetworkApi.getService(MainServiceApi.class)
                .fetchUserAllInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UserProfileModel>>() {
                    @Override
                    public void onData(BaseResponseData<UserProfileModel> data) {
                        data.getCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Takes an int id, unlike the long ids in the feed presenters, and sends it under id. Success
     * is silent, a non-200 toasts msg, and a network error reaches only the base observer.
     */
    public void deleteDynamic(int id) {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        params.put("id", id);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        ZbbNetworkApi.getService(SettingServiceApi.class)
                .deleteDynamic(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UserRightModel>>() {
                    @Override
                    public void onData(BaseResponseData<UserRightModel> data) {
                        if (data.getCode() != 200) {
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
     * Likes by post_id with no callback. A 200 does nothing, other codes toast msg, and network
     * errors toast the exception message after the base handling.
     */
    public void zan(int id) {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        params.put("post_id", id);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        ZbbNetworkApi.getService(SettingServiceApi.class)
                .zan(requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UserRightModel>>() {
                    @Override
                    public void onData(BaseResponseData<UserRightModel> data) {
                        if (data.getCode() != 200) {
                            ToastUtils.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


}
