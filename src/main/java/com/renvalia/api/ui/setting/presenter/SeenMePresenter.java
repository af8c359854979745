/*
 * Loads one page of visitors who viewed the user's profile. querySeenMeData posts the page number.
 * On response code 200 it converts the payload's items into typed user models. It then passes the
 * total count, an image list and those users to seenMeListResult. Other codes show the server
 * message, and exceptions during handling are caught and printed.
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
import com.renvalia.api.ui.setting.view.ISeenMeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class SeenMePresenter extends BasePresenter<ISeenMeView> {

    /**
     * Reused across calls and cleared before each hand-off to the view, so it always reaches
     * seenMeListResult empty.
     */
    private ArrayList<String> topImageList = new ArrayList<String>();
    private ArrayList<SeenMeUserModel.SeenMeUserDataModel> userDataList = new ArrayList<>();

    public SeenMePresenter(ISeenMeView iVisitorView) {
        super(iVisitorView);
    }

    /**
     * page is sent as given. Each response is handed straight to the view and no users are kept
     * here between pages.
     */
    public void querySeenMeData(int page) {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        params.put("page", page);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(
                ZbbNetworkApi.getService(SettingServiceApi.class).querySeenMe(requestBody),
                new BaseObserver<BaseResponseData<SeenMeBaseModel>>() {
                    @Override
                    public void onData(BaseResponseData<SeenMeBaseModel> baseResponseData) {
                        try {
                            if (baseResponseData.getCode() == 200) {
                                SeenMeBaseModel baseModel = baseResponseData.getData();
                                Gson gson = new Gson();
                                // The value of getItems is serialised back to JSON and re-parsed
                                // with a TypeToken, which yields a List of SeenMeUserDataModel
                                // whatever type getItems returns. Items that do not fit that shape
                                // throw, and the catch below handles it.
                                List<SeenMeUserModel.SeenMeUserDataModel> users = gson.fromJson(
                                        gson.toJson(baseModel.getItems()),
                                        new TypeToken<List<SeenMeUserModel.SeenMeUserDataModel>>() {
                                        }.getType()
                                );
                                topImageList.clear();
                                mView.seenMeListResult(baseModel.getCount(), topImageList, users);
                            } else {
                                ToastUtils.show(baseResponseData.getMsg());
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
