/*
 * Builds dynamics-related requests for an IDynamicFocusView and hands the results to that view or
 * to a DynamicFindFragment.ZanBack supplied by the caller. Each method puts its parameters into a
 * map from RequestParamsMap.getMap(), turns it into a RequestBody with RequestBodyUtil and sends
 * it through a service interface obtained from ZbbNetworkApi.getService. Each response goes to a
 * BaseObserver whose onData treats code 200 as success and otherwise toasts the server's msg.
 * dynamicList, zan and deleteDynamic subscribe directly with the io and main-thread schedulers,
 * while videoCount and addBlackList pass their call to the inherited addSubscribe, so only those
 * two go through that base method. No state is shared between calls except mView.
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
import com.renvalia.api.ui.dynamic.fragment.DynamicFindFragment;
import com.renvalia.api.ui.dynamic.fragment.DynamicFragment;
import com.renvalia.api.ui.dynamic.model.DynamicFindModel;
import com.renvalia.api.ui.dynamic.view.IDynamicFocusView;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.model.UserRightModel;
import com.renvalia.api.ui.main.model.ChatFragmentBannerModel;
import com.renvalia.api.ui.main.model.VideoRightModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.utils.Utils;
import com.renvalia.api.utils.ZbbSpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DynamicFocusPresenter extends BasePresenter<IDynamicFocusView> {

    public DynamicFocusPresenter(IDynamicFocusView mView) {
        super(mView);
    }

    /**
     * 动态
     * The city is not sent with this request.
     */
    public void dynamicList(int page, String city) {

        // The saved user's sex is logged only when registration info and its user are saved.
        RegistModel registModel = ZbbSpUtil.getRegistSaveUserInfoData("REGISTUSERINFO");
        // Both null checks are needed because either the saved registration or its user may be
        // absent; this block only guards a log line, and nothing from it goes into the request.
        if (registModel != null && registModel.getUser() != null) {
            Log.e(">>>", registModel.getUser().getSex());
        }

        // online is read from DynamicFragment's static field at the moment dynamicList runs and is
        // sent in its string form by concatenating it with an empty string; new is fixed at 1.
        HashMap<String, Object> nearByParams = RequestParamsMap.getMap();
        nearByParams.put("online", DynamicFragment.online + "");
        nearByParams.put("new", 1);

        // A saved user_location string replaces the default as-is, with no parsing or format
        // check, so the request carries whatever form the string was saved in.
        String localAdress = ZbbSpUtil.getSaveStringData("user_location");

        // fall back to default coordinates when no location is saved
        String coordinates = "39.915378,116.403909";

        if (!Utils.isEmpty(localAdress)){
            coordinates = localAdress;
        }else {
            coordinates = "39.915378,116.403909";
        }
        // page is passed straight through with no bounds check, so the caller decides which page
        // is loaded.
        nearByParams.put("page", page);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(nearByParams);
        // Coordinates travel in their own map, which is passed to nearbyList alongside the body
        // and is not part of the RequestBody built above.
        HashMap<String, Object> positionMap = new HashMap<>();
        positionMap.put("coordinates", coordinates);

        // Subscribed directly rather than through addSubscribe. The call runs on the io scheduler,
        // and onData and onError run on the Android main thread, so the view and the toasts are
        // only touched on the UI thread.
        ZbbNetworkApi.getService(SettingServiceApi.class)
                .nearbyList(positionMap, requestBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<DynamicFindModel>>() {
                    @Override
                    public void onData(BaseResponseData<DynamicFindModel> data) {
                        // Only code 200 delivers the DynamicFindModel to onUserDynamicBack. Any
                        // other code shows msg as a toast and gives the view no callback for this
                        // page.
                        if (data.getCode() == 200) {
                            mView.onUserDynamicBack(data.getData());
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base observer's handling happens before
                        // the exception message is toasted.
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Sends user_id and album_id to videoCount. videoUrl is not sent; the observer captures it and
     * passes it back with the VideoRightModel to onVideoRightCheckBack, so the view can match the
     * result to the video it started from.
     */
    public void videoCount(long user_id, long album_id, String videoUrl) {
        Map<String, Object> baseRequest = RequestParamsMap.getMap();
        baseRequest.put("user_id", user_id);
        baseRequest.put("album_id", album_id);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(baseRequest);

        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class)
                        .videoCount(requestBody),
                new BaseObserver<BaseResponseData<VideoRightModel>>() {
                    @Override
                    public void onData(BaseResponseData<VideoRightModel> data) {
                        // The try also wraps the view callback, so an exception thrown inside
                        // onVideoRightCheckBack is printed and its message toasted instead of
                        // escaping onData.
                        try {
                            if (data.getCode() == 200) {
                                mView.onVideoRightCheckBack(data.getData(), videoUrl);
                            } else {
                                ToastUtils.show(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(e.getMessage());
                        }
                    }

                    // A network failure here is only passed to the base observer, and unlike
                    // dynamicList no toast is shown.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends the post id under post_id. On code 200 the caller's ZanBack.onZanBack runs with no
     * arguments, so no data from the UserRightModel response is passed on.
     */
    public void zan(long id, DynamicFindFragment.ZanBack zanBack) {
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
                        if (data.getCode() == 200) {
                            zanBack.onZanBack();
                        } else {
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

    /**
     * status is forwarded unchanged, so the caller chooses its value. On code 200 the same ZanBack
     * type used for likes receives onAddBlackListBack, and the returned
     * List<ChatFragmentBannerModel> is never read.
     */
    public void addBlackList(long userId, int status, DynamicFindFragment.ZanBack zanBack) {
        Map<String, Object> baseRequest = RequestParamsMap.getMap();
        baseRequest.put("user_id", userId);
        baseRequest.put("status", status);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(baseRequest);

        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class)
                        .addBlackList(requestBody),
                new BaseObserver<BaseResponseData<List<ChatFragmentBannerModel>>>() {
                    @Override
                    public void onData(BaseResponseData<List<ChatFragmentBannerModel>> data) {
                        // Exceptions from the callback are only printed here, with no toast,
                        // unlike in videoCount.
                        try {
                            if (data.getCode() == 200) {
                                zanBack.onAddBlackListBack();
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
     * There is no success callback. A 200 is silent, a non-200 toasts msg, and a network error
     * reaches only the base observer, so any removal of the item from a list has to happen on the
     * caller's side without this result.
     */
    public void deleteDynamic(long id) {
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
}
