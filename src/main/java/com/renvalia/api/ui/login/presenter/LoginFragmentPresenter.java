/*
 * Runs the login screen's server calls: logging in with a phone and either a password or a
 * verification code, requesting a verification code, and fetching a token for real-name
 * authentication. Each call builds a parameter map from RequestParamsMap.getMap(), wraps it with
 * RequestBodyUtil, and subscribes the LoginServiceApi request through addSubscribe. A response
 * code of 200 forwards the payload to the matching ILoginFragmentView callback. Any other code
 * shows the server message as a toast. Exceptions raised while handling the response are printed
 * and swallowed.
 */
package com.renvalia.api.ui.login.presenter;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.LoginPasswordModel;
import com.renvalia.api.ui.login.model.RPTokenModel;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.login.view.ILoginFragmentView;

import java.util.Map;

import okhttp3.RequestBody;

public class LoginFragmentPresenter extends BasePresenter<ILoginFragmentView> {

    public LoginFragmentPresenter(ILoginFragmentView loginFragmentView) {
        super(loginFragmentView);
        // Sets the inherited mView field directly to this view, which every observer below calls
        // back into.
        mView = loginFragmentView;
    }

    //登录,isPassword为true时用密码,否则用验证码
    public void login(final String phone, String credential, boolean isPassword) {
        // The phone number is sent as given, with no emptiness or format check here; only the
        // credential is checked.
        Map<String, Object> params = RequestParamsMap.getMap();
        params.put("mobile", phone);
        // The flag picks the key for the credential. For example, isPassword false with 4821 sends
        // mobile plus mcode=4821.
        if (isPassword) {
            params.put("password", credential);
            // The empty check runs after the put, but an empty credential returns before any
            // request is built, so the filled map is simply dropped.
            if (TextUtils.isEmpty(credential)) {
                ToastUtils.show("密码不能为空");
                return;
            }
        } else {
            params.put("mcode", credential);
            if (TextUtils.isEmpty(credential)) {
                ToastUtils.show("验证码不能为空");
                return;
            }
        }

        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).login(requestBody), new BaseObserver<BaseResponseData<LoginPasswordModel>>() {
            @Override
            public void onData(BaseResponseData<LoginPasswordModel> data) {
                try {
                    // Only code 200 counts as success; the LoginPasswordModel is handed to
                    // loginBack without being stored locally.
                    if (data.getCode() == 200) {
                        mView.loginBack(data.getData());

                    } else {
                        ToastUtils.show(data.getMsg());
                    }
                } catch (Exception e) {
                    // A failure inside loginBack or the response accessors ends here, so the view
                    // receives neither a callback nor a toast.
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
     * 发验证码
     */

    public void fetchVCode(final String phone) {
        // Requests a code for the given number through the fetchRegisterCode endpoint; the phone
        // is not checked first.
        Map<String, Object> params = RequestParamsMap.getMap();
        params.put("mobile", phone);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).fetchRegisterCode(requestBody), new BaseObserver<BaseResponseData<ZbbBaseModel>>() {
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
     * 获取实名认证token
     */

    public void realToken() {

        // No fields are added beyond what RequestParamsMap.getMap() supplies.
        Map<String, Object> params = RequestParamsMap.getMap();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).realToken(requestBody), new BaseObserver<BaseResponseData<RPTokenModel>>() {
            @Override
            public void onData(BaseResponseData<RPTokenModel> data) {
                try {
                    if (data.getCode() == 200) {
                        // The RPTokenModel from the server is passed unchanged to realAuthed;
                        // nothing is saved here.
                        mView.realAuthed(data.getData());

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
