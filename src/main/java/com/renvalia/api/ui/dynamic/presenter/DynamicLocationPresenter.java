/*
 * Sends dynamics-related requests for an IDynamicLocationView: a location-filtered nearby feed, a
 * video check, liking a post, blacklisting a user and deleting a post. Each method fills a map
 * from RequestParamsMap.getMap(), converts it with RequestBodyUtil into a RequestBody, and passes
 * the service call plus a BaseObserver to the inherited addSubscribe. Every request in this class
 * goes through that base method, and no scheduler is chosen here. In each observer code 200 is
 * success and anything else toasts the server's msg. Results go to mView or to a
 * DynamicFindFragment.ZanBack supplied by the caller, and mView is the only state shared between
 * calls.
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
import com.renvalia.api.ui.dynamic.view.IDynamicLocationView;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.model.UserRightModel;
import com.renvalia.api.ui.main.model.ChatFragmentBannerModel;
import com.renvalia.api.ui.main.model.VideoRightModel;
import com.renvalia.api.ui.main.net.MainServiceApi;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.utils.Utils;
import com.renvalia.api.utils.ZbbSpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DynamicLocationPresenter extends BasePresenter<IDynamicLocationView> {

    public DynamicLocationPresenter(IDynamicLocationView mView) {
        super(mView);
    }

    /**
     * 动态
     */
    public void dynamicList(int page, String city) {

        // The coordinates are resolved before the request map is built. The saved string is used
        // without parsing, so it is sent in whatever form it was stored.
        String localAdress = ZbbSpUtil.getSaveStringData("user_location");

        // fall back to default coordinates when no location is saved
        String coordinates = "39.915378,116.403909";

        if (!Utils.isEmpty(localAdress)){
            coordinates = localAdress;
        }else {
            coordinates = "39.915378,116.403909";
        }

        // The saved user's sex is logged only when registration info and its user are saved.
        RegistModel registModel = ZbbSpUtil.getRegistSaveUserInfoData("REGISTUSERINFO");
        // Guards only a log line: the saved user's sex is logged when both the saved registration
        // and its user exist, and none of it affects the request.
        if (registModel != null && registModel.getUser() != null) {
            Log.e(">>>", registModel.getUser().getSex());
        }

        HashMap<String, Object> nearByParams = RequestParamsMap.getMap();
        // the city is only sent when it carries the "市" suffix, which is stripped
        if (!Utils.isEmpty(city) && city.contains("市")){
            // contains matches 市 anywhere in the name, and replace removes every occurrence. For
            // example, 杭州市 is sent as 杭州, while 杭州 or an empty string leaves city out of the
            // request entirely.
            nearByParams.put("city", city.replace("市",""));
        }

        // online is put as the raw value of DynamicFragment's static field, not converted to a
        // string, and local is fixed at 1. DynamicFocusPresenter calls the same nearbyList
        // endpoint but sends new instead of local.
        nearByParams.put("online", DynamicFragment.online);
        nearByParams.put("local", 1);

        nearByParams.put("page", page);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(nearByParams);
        // Coordinates go in their own map, which is passed to nearbyList separately from the body.
        HashMap<String, Object> positionMap = new HashMap<>();
        positionMap.put("coordinates", coordinates);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class)
                        .nearbyList(positionMap, requestBody),
                new BaseObserver<BaseResponseData<DynamicFindModel>>() {
                    @Override
                    public void onData(BaseResponseData<DynamicFindModel> data) {
                        // Only a 200 reaches onUserDynamicBack. Other codes toast msg and leave
                        // the view with no callback for this page.
                        if (data.getCode() == 200) {
                            mView.onUserDynamicBack(data.getData());
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is toasted after the base observer has handled the
                        // error.
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * videoUrl is not part of the request. The observer captures it and returns it with the
     * VideoRightModel, so onVideoRightCheckBack knows which video the result belongs to.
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
                        // The try also covers the view callback, so a failure inside
                        // onVideoRightCheckBack is printed and toasted rather than thrown out of
                        // onData.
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

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Likes by post_id. On code 200 the ZanBack gets onZanBack with no data, and both server
     * errors and network errors are toasted.
     */
    public void zan(long id, DynamicFindFragment.ZanBack zanBack) {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        params.put("post_id", id);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class)
                        .zan(requestBody),
                new BaseObserver<BaseResponseData<UserRightModel>>() {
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
     * status is forwarded unchanged. On code 200 the same ZanBack type used for likes receives
     * onAddBlackListBack, and the returned list is not read.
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
                        try {
                            if (data.getCode() == 200) {
                                zanBack.onAddBlackListBack();
                            } else {
                                ToastUtils.show(data.getMsg());
                            }
                        } catch (Exception e) {
                            // Exceptions here are printed only, with no toast.
                            e.printStackTrace();
                        }
                    }

                    // A network error gets only the base handling and no toast.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * There is no success callback: a 200 is silent and only non-200 codes show a toast, so the
     * caller cannot learn from this method whether the delete went through.
     */
    public void deleteDynamic(long id) {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        params.put("id", id);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class)
                        .deleteDynamic(requestBody),
                new BaseObserver<BaseResponseData<UserRightModel>>() {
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
