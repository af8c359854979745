/*
 * Runs the two server calls of phone registration for an IRegistFragmentView. getRegistCode
 * requests a verification code for a mobile number. regist then submits the number with that code
 * and an optional invite. Each call reports the payload to the view on code 200 and otherwise
 * shows the server message as a toast.
 */
package com.renvalia.api.ui.login.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.login.view.IRegistFragmentView;

import java.util.Map;

import okhttp3.RequestBody;

public class RegistPresenter extends BasePresenter<IRegistFragmentView> {


    public RegistPresenter(IRegistFragmentView view) {
        super(view);
    }

    /**
     * Sends only the mobile number. The returned model reaches the view through fetchVCodeBack.
     */
    public void getRegistCode(String mobile) {
        Map<String, Object> map = RequestParamsMap.getMap();
        map.put("mobile", mobile);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).fetchRegisterCode(requestBody),
                new BaseObserver<BaseResponseData<ZbbBaseModel>>() {
                    @Override
                    public void onData(BaseResponseData<ZbbBaseModel> data) {
                        try {
                            if (data.getCode() == 200) {
                                mView.fetchVCodeBack(data.getData());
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
     * mcode is the code that getRegistCode requested. invite is sent only when it is non-empty, so
     * a null or "" invite leaves the key out of the body.
     */
    public void regist(String mobile,String mcode,String invite) {
        Map<String, Object> map = RequestParamsMap.getMap();
        map.put("mobile", mobile);
        map.put("mcode",mcode);
        if (!TextUtils.isEmpty(invite)){
            map.put("invite",invite);
        }
        RequestBody requestBody = RequestBodyUtil.getRequestBody(map);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).regist(requestBody),
                new BaseObserver<BaseResponseData<RegistModel>>() {
                    @Override
                    public void onData(BaseResponseData<RegistModel> data) {
                        try {
                            // Logs the response code before branching, for both success and
                            // failure.
                            Log.e("tag"," regist -->> "+data.getCode());
                            if (data.getCode() == 200) {
                                mView.registBack(data.getData());
                            } else {
                                ToastUtils.show(data.getMsg());
                            }
                        } catch (Exception e) {
                            // A thrown exception, for example from a view callback or a null
                            // payload, is only printed. The view gets no call.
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
