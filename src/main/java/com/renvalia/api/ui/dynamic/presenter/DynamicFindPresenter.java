/*
 * Sends the screen's network requests and routes each reply to the view or to a callback passed
 * in. Every method fills a map from RequestParamsMap.getMap(), wraps it with
 * RequestBodyUtil.getRequestBody, and calls a service interface from ZbbNetworkApi. Each reply is
 * handled in a BaseObserver whose onData checks for code 200: success goes to mView or to a
 * DynamicFindFragment.ZanBack, and a failure reply's msg is shown as a toast. videoCount and
 * addBlackList go through addSubscribe. The other three subscribe directly, moving work to the io
 * scheduler and delivering results on the Android main thread, and any handling that addSubscribe
 * provides does not cover them.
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
import com.renvalia.api.ui.dynamic.view.IDynamicFindView;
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

public class DynamicFindPresenter extends BasePresenter<IDynamicFindView> {
    /**
     * Hands the view to BasePresenter, and every callback below reaches it as mView.
     */
    public DynamicFindPresenter(IDynamicFindView view) {
        super(view);
    }

    /**
     * Loads one page of the listing. The view gets a callback for both 200 and non-200 replies,
     * but a transport error only shows a toast.
     * The city is not sent with this request.
     */
    public void dynamicList(String city, int page) {

        RegistModel registModel = ZbbSpUtil.getRegistSaveUserInfoData("REGISTUSERINFO");
        if (registModel != null && registModel.getUser() != null) {
            registModel.getUser().getSex();
        }

        HashMap map = RequestParamsMap.getMap();
        // Reads the static DynamicFragment.online at call time; the empty-string concatenation
        // sends it as text.
        map.put("online", "" + DynamicFragment.online);

        String cache = ZbbSpUtil.getSaveStringData("user_location");
        String coordinates;
        // When Utils.isEmpty reports no saved "user_location", a fixed coordinate pair is used, so
        // the request is never sent without coordinates.
        if (Utils.isEmpty(cache)) {
            coordinates = "39.915378,116.403909";
        } else {
            coordinates = cache;
        }

        // page goes into the body map, while coordinates travel in the separate positionMap passed
        // as nearbyList's first argument, not in the body.
        map.put("page", page);

        HashMap<String, Object> positionMap = new HashMap<>();
        positionMap.put("coordinates", coordinates);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        ZbbNetworkApi.getService(SettingServiceApi.class)
                .nearbyList(positionMap, requestBody)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<DynamicFindModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onData(BaseResponseData<DynamicFindModel> data) {

                        // String.valueOf keeps this log call from failing when getData() is null;
                        // it then prints "null".
                        Log.e(">>>", String.valueOf(data.getData()));

                        if (data.getCode() == 200) {

                            mView.onUserDynamicBack(data.getData());

                        } else {
                            // On failure the view gets a freshly constructed DynamicFindModel
                            // rather than null, so onUserDynamicBack receives a non-null object on
                            // both branches.
                            mView.onUserDynamicBack(new DynamicFindModel());
                            ToastUtils.show(data.getMsg());
                        }
                    }
                });

    }

    /**
     * The url is not sent; it is only passed back with the result to onVideoRightCheckBack, so the
     * caller receives its own url alongside the reply.
     */
    public void videoCount(long user_id, long id, String url) {
        Map map = RequestParamsMap.getMap();
        map.put("user_id", user_id);
        map.put("album_id", id);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).videoCount(requestBody),
                new BaseObserver<BaseResponseData<VideoRightModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A transport error only reaches BaseObserver; no toast is shown and the
                        // view gets no callback.
                        super.onError(e);
                    }

                    @Override
                    public void onData(BaseResponseData<VideoRightModel> data) {
                        // Catches any exception thrown by onVideoRightCheckBack or by reading the
                        // reply and shows its message as a toast, so it does not propagate out of
                        // the observer.
                        try {
                            if (data.getCode() == 200) {
                                mView.onVideoRightCheckBack(data.getData(), url);
                            } else {
                                ToastUtils.show(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(e.getMessage());
                        }

                    }
                });
    }

    /**
     * Only post_id is sent. The reply's UserRightModel payload is not read. Success is reported
     * through the zanBack given with this call, not through mView, and a failure reply leaves
     * onZanBack uncalled.
     */
    public void zan(long post_id, DynamicFindFragment.ZanBack zanBack) {
        HashMap map = RequestParamsMap.getMap();
        map.put("post_id", post_id);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        ZbbNetworkApi.getService(SettingServiceApi.class)
                .zan(requestBody)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UserRightModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onData(BaseResponseData<UserRightModel> data) {

                        if (data.getCode() == 200) {

                            zanBack.onZanBack();

                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }
                });
    }

    /**
     * The post is sent under the key "id", and index is never sent. The index is only handed to
     * deleteDynamicBack on a 200 reply, so the view learns which position was removed.
     */
    public void deleteDynamic(long post_id, int index) {
        HashMap map = RequestParamsMap.getMap();
        map.put("id", post_id);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        ZbbNetworkApi.getService(SettingServiceApi.class)
                .deleteDynamic(requestBody)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponseData<UserRightModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A transport error is passed to BaseObserver only; the user sees no toast
                        // and the view is not told.
                        super.onError(e);
                    }

                    @Override
                    public void onData(BaseResponseData<UserRightModel> data) {

                        if (data.getCode() == 200) {

                            mView.deleteDynamicBack(index);

                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends user_id and status. On a 200 reply it calls onAddBlackListBack on the same ZanBack
     * type used by zan; the returned list is not read.
     */
    public void addBlackList(long user_id, int status, DynamicFindFragment.ZanBack zanBack) {
        Map map = RequestParamsMap.getMap();
        map.put("user_id", user_id);
        map.put("status", status);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(MainServiceApi.class).addBlackList(requestBody),
                new BaseObserver<BaseResponseData<List<ChatFragmentBannerModel>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onData(BaseResponseData<List<ChatFragmentBannerModel>> data) {
                        try {
                            if (data.getCode() == 200) {
                                zanBack.onAddBlackListBack();
                            } else {
                                ToastUtils.show(data.getMsg());
                            }
                        } catch (Exception e) {
                            // Here an exception is only printed to the log, with no toast, unlike
                            // videoCount.
                            e.printStackTrace();
                        }

                    }
                });
    }
}
