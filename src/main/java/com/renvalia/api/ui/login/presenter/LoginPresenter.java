/*
 * Drives the phone-and-code login screen in two steps: getLoginCode checks the number and asks the
 * server to send a code, and queryUserLogin submits the number with the typed code. Both requests
 * start from a new empty HashMap instead of RequestParamsMap.getMap() and go through
 * LoginServiceApi via addSubscribe. After either succeeds with code 200, the phone number is saved
 * under zbb_phone_num before the view is told. Other codes are shown as toasts.
 */
package com.renvalia.api.ui.login.presenter;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.UserLoginModel;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.login.view.ILoginView;
import com.renvalia.api.utils.MathUtils;
import com.renvalia.api.utils.ZbbSpUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 登录界面P
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * This is the same view object given to the superclass; queryUserLogin reports through this
     * field while queryLoginCode uses mView.
     */
    private ILoginView iLoginView;

    public LoginPresenter(ILoginView iLoginView) {
        super(iLoginView);
        this.iLoginView = iLoginView;
    }

    /**
     * An empty number is rejected first, then MathUtils.isChinaPhoneLegal is asked. Only a number
     * passing both triggers the request, and each rejection shows its own toast.
     */
    public void getLoginCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (MathUtils.isChinaPhoneLegal(phone)) {
            queryLoginCode(phone);
        } else {
            ToastUtils.show("手机号码格式有误,请重新输入");
        }
    }

    /***
     * 获取验证码
     * @param phone
     */
    private void queryLoginCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("invitationCode", "");
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).querySendCode(requestBody), new BaseObserver<BaseResponseData<UserLoginModel>>() {
            @Override
            public void onData(BaseResponseData<UserLoginModel> data) {
                try {
                    if (data.getCode() == 200) {
                        // The number is saved only on success, so a failed request leaves whatever
                        // was stored before in place.
                        ZbbSpUtil.saveStringData("zbb_phone_num", phone);
                        mView.verifyBack();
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

    /***
     * 验证码登录
     * @param phone
     */
    public void queryUserLogin(String phone, String vcode) {
        // Both inputs are checked only for emptiness; unlike getLoginCode, the phone format is not
        // checked here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(vcode)) {
            ToastUtils.show("验证码输入不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        // The typed code goes under the key code, not the mcode key used by the fragment
        // presenters' login.
        params.put("code", vcode);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);

        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).queryUserLogin(requestBody), new BaseObserver<BaseResponseData<UserLoginModel>>() {
            @Override
            public void onData(BaseResponseData<UserLoginModel> data) {
                try {
                    if (data.getCode() == 200) {
                        ZbbSpUtil.saveStringData("zbb_phone_num", phone);
                        // If the response has no data, getToken throws and the exception is caught
                        // below. In that case loginNext is never called, although the phone was
                        // already saved.
                        iLoginView.loginNext(phone, data.getData().getToken());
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
