/*
 * Drives the account-closing screen through three separate server calls: loading the page info,
 * sending a verification code to the saved user's mobile number, and submitting the close request
 * with the code the user entered. Each method builds a parameter map and registers the call with
 * addSubscribe. On a server code of 200 it reports to the matching ICloseAccountView callback; any
 * other code shows the server message as a toast. The screen flow is to fetch a code and then
 * close with it, but the presenter enforces no order and keeps no state.
 */
package com.renvalia.api.ui.setting.presenter;

import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.model.CloseAccountInfoModel;
import com.renvalia.api.ui.setting.view.ICloseAccountView;
import com.renvalia.api.utils.ZbbSpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 关闭账户逻辑
 */
public class CloseAccountPresenter extends BasePresenter<ICloseAccountView> {

    public CloseAccountPresenter(ICloseAccountView mView) {
        super(mView);
    }

    /**
     * 查询获取关闭账户页面信息
     */
    public void queryGetCloseAccountInfo() {
        // No extra parameters are added; the request carries only what RequestParamsMap.getMap
        // supplies.
        HashMap<String, Object> map = RequestParamsMap.getMap();
        RequestBody body = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).closeInfoGet(body), new BaseObserver<BaseResponseData<CloseAccountInfoModel>>() {
            @Override
            public void onData(BaseResponseData<CloseAccountInfoModel> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.getCloseInfoResult(data.getData());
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
     * 获取验证码
     */
    public void fetchVCode(){
        // The mobile number comes from the registration user info saved locally under
        // "REGISTUSERINFO", not from a parameter. If that saved data or its user is null, this
        // chain throws before any request is built.
        String mobile=ZbbSpUtil.getRegistSaveUserInfoData("REGISTUSERINFO").getUser().getMobile();
        Log.e(">>>","mobile:"+mobile);

        Map<String, Object> map = RequestParamsMap.getMap();
        map.put("mobile", mobile);
        RequestBody body = RequestBodyUtil.getRequestBody(map);

        LoginServiceApi loginServiceApi = ZbbNetworkApi.getService(LoginServiceApi.class);
        // The code is requested through the login service's fetchRegisterCode endpoint rather than
        // a setting endpoint.
        addSubscribe(loginServiceApi.fetchRegisterCode(body), new BaseObserver<BaseResponseData<ZbbBaseModel>>() {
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
     * 查询关闭账户
     * @param code 验证码
     */
    public void queryCloseAccount(String code) {
        HashMap<String, Object> map = RequestParamsMap.getMap();
        // The user's verification code is sent under the key "mcode".
        map.put("mcode", code);
        RequestBody body = RequestBodyUtil.getRequestBody(map);

        addSubscribe(ZbbNetworkApi.getService(SettingServiceApi.class).closeAccount(body), new BaseObserver<BaseResponseData>() {
            @Override
            public void onData(BaseResponseData data) {

                try {
                    if (data.getCode() == 200) {
                        // Success carries no payload to the view; the callback itself is the only
                        // signal that the close went through.
                        mView.closeAccountResult();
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

}
