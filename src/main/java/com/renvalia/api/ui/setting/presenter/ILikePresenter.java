/*
 * Requests one page of the users the current user likes and passes them to IILikeView. The page
 * number goes into the request body. A 200 response has its items converted to a typed user list
 * and delivered with the total count; any other code shows the server message as a toast.
 */
package com.renvalia.api.ui.setting.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.SeenMeBaseModel;
import com.renvalia.api.ui.setting.model.SeenMeUserModel;
import com.renvalia.api.ui.setting.view.IILikeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 我喜欢的人，分页
 */
public class ILikePresenter extends BasePresenter<IILikeView> {

    public ILikePresenter(IILikeView view) {
        super(view);
    }

    public void queryILikeData(int page) {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        // Page numbering is left to the caller; the value is sent unchanged.
        params.put("page", page);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(
                ZbbNetworkApi.getService(SettingServiceApi.class).queryILike(requestBody),
                new BaseObserver<BaseResponseData<SeenMeBaseModel>>() {
                    @Override
                    public void onData(BaseResponseData<SeenMeBaseModel> baseResponseData) {
                        try {
                            if (baseResponseData.getCode() == 200) {
                                SeenMeBaseModel baseModel = baseResponseData.getData();
                                Gson gson = new Gson();
                                // Serializing the items back to JSON and parsing them with a
                                // TypeToken yields List<SeenMeUserDataModel> whatever form
                                // getItems returns them in.
                                List<SeenMeUserModel.SeenMeUserDataModel> users = gson.fromJson(
                                        gson.toJson(baseModel.getItems()),
                                        new TypeToken<List<SeenMeUserModel.SeenMeUserDataModel>>() {
                                        }.getType()
                                );
                                // The second argument is always a new empty list.
                                mView.iLikeListResult(baseModel.getCount(), new ArrayList<String>(), users);
                            } else {
                                ToastUtils.show(baseResponseData.getMsg());
                            }
                        } catch (Exception e) {
                            // A failure while handling the response, such as null data, is only
                            // logged, and the view gets no callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to BaseObserver's default handling.
                        super.onError(e);
                    }
                });
    }
}
