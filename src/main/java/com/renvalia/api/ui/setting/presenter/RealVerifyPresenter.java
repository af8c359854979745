/*
 * Loads the rights shown on the verification screen from two endpoints. Each method posts the base
 * parameter map. On response code 200 it hands the payload to the view's onQueryGoddessRightBack
 * callback. Any other code shows the server message as a toast, and exceptions raised while
 * handling the response are caught and printed. Both methods report through that one callback:
 * queryGoddessRights sends a GoddessRightModel and queryRealRights sends a RealVerifyModel.
 */
package com.renvalia.api.ui.setting.presenter;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.GoddessRightModel;
import com.renvalia.api.ui.setting.model.RealVerifyModel;
import com.renvalia.api.ui.setting.view.IRealVerifyView;

import java.util.HashMap;

import okhttp3.RequestBody;

public class RealVerifyPresenter extends BasePresenter<IRealVerifyView> {
    public RealVerifyPresenter(IRealVerifyView iRealVerifyView) {
        super(iRealVerifyView);
    }

    /**
     * Requests the goddess rights with nothing beyond the base map. The view is called only when
     * the code is 200.
     */
    public void queryGoddessRights() {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(
                ZbbNetworkApi.getService(SettingServiceApi.class).queryGoddessRights(requestBody),
                new BaseObserver<BaseResponseData<GoddessRightModel>>() {
                    @Override
                    public void onData(BaseResponseData<GoddessRightModel> baseResponseData) {
                        try {
                            if (baseResponseData.getCode() == 200) {
                                GoddessRightModel goddessRightModel = baseResponseData.getData();
                                mView.onQueryGoddessRightBack(goddessRightModel);
                            } else {
                                ToastUtils.show(baseResponseData.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Transport errors go to the base observer's own handling unchanged.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Requests the real-person rights with the base map only. It passes the RealVerifyModel to the
     * same view callback that queryGoddessRights uses.
     */
    public void queryRealRights() {
        HashMap<String, Object> params = RequestParamsMap.getMap();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(
                ZbbNetworkApi.getService(SettingServiceApi.class).queryRealRights(requestBody),
                new BaseObserver<BaseResponseData<RealVerifyModel>>() {
                    @Override
                    public void onData(BaseResponseData<RealVerifyModel> baseResponseData) {
                        try {
                            if (baseResponseData.getCode() == 200) {
                                RealVerifyModel model = baseResponseData.getData();
                                mView.onQueryGoddessRightBack(model);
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
