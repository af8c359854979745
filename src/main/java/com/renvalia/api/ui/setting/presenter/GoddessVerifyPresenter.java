/*
 * Handles the goddess-rights screen. It loads the rights data, loads the real rights, applies to
 * become a goddess and fetches a user's full profile. The first two calls send only the default
 * parameter map and both report through onQueryGoddessRightBack, so the callback alone does not
 * show which call answered. askToGoddess and getUserInfo share onAskGoddessBack for success and
 * onAskGoddessErrorBack, which receives the server code, for failure. getUserInfo is the only call
 * that subscribes itself with explicit schedulers instead of going through addSubscribe.
 */
package com.renvalia.api.ui.setting.presenter;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.UserRightModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.GoddessRightModel;
import com.renvalia.api.ui.setting.model.UserProfileModel;
import com.renvalia.api.ui.setting.view.IGoddessVerifyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 女神权益逻辑
 */
public class GoddessVerifyPresenter extends BasePresenter<IGoddessVerifyView> {

    public GoddessVerifyPresenter(IGoddessVerifyView mView) {
        super(mView);
    }

    /**
     * 查询权益
     */
    public void queryGoddessRights() {

        // No parameters are added beyond what RequestParamsMap.getMap supplies.
        HashMap<String, Object> map = RequestParamsMap.getMap();

        RequestBody body = RequestBodyUtil.getRequestBody(map);

        // A non-200 code only shows the server message; the view is not told about the failure.
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryGoddessRights(body), new BaseObserver<BaseResponseData<GoddessRightModel>>() {
            @Override
            public void onData(BaseResponseData<GoddessRightModel> data) {
        try {
        if (data.getCode() == 200) {
            mView.onQueryGoddessRightBack(data.getData());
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
     * 查询真实权益
     */
    public void queryRealRights() {

        HashMap<String, Object> map = RequestParamsMap.getMap();

        RequestBody body = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).queryRealRights(body), new BaseObserver<BaseResponseData<GoddessRightModel>>() {
            @Override
            public void onData(BaseResponseData<GoddessRightModel> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.onQueryGoddessRightBack(data.getData());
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
     * 申请成为女神
     */
    public void askToGoddess() {
        HashMap<String, Object> map = RequestParamsMap.getMap();

        RequestBody body = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).askToGoddess(body), new BaseObserver<BaseResponseData<UserRightModel>>() {
            @Override
            public void onData(BaseResponseData<UserRightModel> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.onAskGoddessBack(data.getData());
                    } else {
                        // On a non-200 code the view gets the raw code first, so it can react to
                        // the specific value, and then the server message is shown as a toast.
                        mView.onAskGoddessErrorBack(data.getCode());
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
     * 获取用户全部信息
     * @param id 用户id
     */
    public void getUserInfo(long id) {
        HashMap<String, Object> map = RequestParamsMap.getMap();
        // The target user id is sent as a long under "user_id".
        map.put("user_id", id);
        RequestBody body = RequestBodyUtil.getRequestBody(map);
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, so the view callbacks below run on the UI thread.
        ZbbNetworkApi.getService(MainServiceApi.class).fetchUserAllInfo(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UserProfileModel>>() {
                    @Override
                    public void onData(BaseResponseData<UserProfileModel> data) {
                        // Unlike the other handlers, this one has no try/catch, so an exception
                        // thrown from a view callback is not caught in this method.
                        if (data.getCode() == 200) {
                            mView.onAskGoddessBack(data.getData());
                        } else {
                            // Failure passes only the code, and no toast is shown on this path.
                            mView.onAskGoddessErrorBack(data.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    super.onError(e);
                   }
            });

    }
}
