/*
 * Backs the screen shown before login. It checks a phone number and asks the server whether it is
 * registered, requests a verification code, logs in with a password or a code, and fetches a
 * real-name authentication token. checkPhone is the entry point for the registration lookup, and
 * it calls queryPhoneIsRegister only for a non-empty number that passes
 * MathUtils.isChinaPhoneLegal. Every request is built from RequestParamsMap.getMap() and
 * subscribed through addSubscribe. A 200 response hands the payload to an IPreLoginFragmentView
 * callback, while other codes show the server message. Only a successful login writes local state,
 * saving the phone and the returned RegistModel before notifying the view.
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
import com.renvalia.api.ui.login.model.PreLoginFragmentModel;
import com.renvalia.api.ui.login.model.RPTokenModel;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.net.LoginServiceApi;
import com.renvalia.api.ui.login.view.IPreLoginFragmentView;
import com.renvalia.api.utils.MathUtils;
import com.renvalia.api.utils.ZbbSpUtil;

import java.util.Map;

import okhttp3.RequestBody;

public class PreLoginFragmentPresenter extends BasePresenter<IPreLoginFragmentView> {

    public PreLoginFragmentPresenter(IPreLoginFragmentView preLoginFragmentView) {
        super(preLoginFragmentView);
        // Sets the inherited mView field to this view; every observer below calls back through it.
        mView = preLoginFragmentView;
    }

    /***====检查手机号码是否合法===*/
    public void checkPhone(String phone) {

        // An empty number stops here with its own toast, so isChinaPhoneLegal only ever sees
        // non-empty input.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号码不能为空");
            return;
        }
        if (MathUtils.isChinaPhoneLegal(phone)) {
            queryPhoneIsRegister(phone);
        } else {
            ToastUtils.show("手机号码格式有误,请重新输入");
        }
    }

    //验证手机号码是否已经注册
    private void queryPhoneIsRegister(String phone) {
        // Private, so the lookup is reached only after checkPhone's two checks have passed.
        Map<String, Object> params = RequestParamsMap.getMap();
        params.put("mobile", phone);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).queryPhoneIsRegister(requestBody), new BaseObserver<BaseResponseData<PreLoginFragmentModel>>() {
            @Override
            public void onData(BaseResponseData<PreLoginFragmentModel> data) {
                try {
                    if (data.getCode() == 200) {
                        // The PreLoginFragmentModel is passed on unchanged; what to do for a
                        // registered or unregistered number is left to verifyBack.
                        mView.verifyBack(data.getData());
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

    public void fetchVCode(String phone) {
        // There is no emptiness or format check on the phone here; the code request goes to the
        // fetchRegisterCode endpoint.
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
     * @param phone
     * @param credential
     * @param isPassword 为true时用密码登录,否则用验证码登录
     */
    public void login(final String phone, String credential, boolean isPassword) {
        // Unlike checkPhone, login sends the phone without checking it; only the credential is
        // checked.
        Map<String, Object> params = RequestParamsMap.getMap();
        params.put("mobile", phone);
        // The flag picks the key: true sends password and false sends mcode. For example, a code
        // login with 4821 sends mobile plus mcode=4821.
        if (isPassword) {
            params.put("password", credential);
            // The empty check follows the put, but returning here drops the filled map, and no
            // request is sent.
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
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).login(requestBody), new BaseObserver<BaseResponseData<RegistModel>>() {
            @Override
            public void onData(BaseResponseData<RegistModel> data) {
                try {
                    if (data.getCode() == 200) {

                        // The phone and the user info are stored before loginBack, so anything the
                        // view does in that callback can already read them. On any other code
                        // nothing is stored.
                        ZbbSpUtil.saveStringData("zbb_phone_num", phone);

                        //保存用户信息
                        ZbbSpUtil.saveRegistUserInfoData("REGISTUSERINFO",data.getData());
                        mView.loginBack(data.getData());

                    } else {
                        ToastUtils.show(data.getMsg());
                    }
                } catch (Exception e) {
                    // A failure while saving or inside loginBack lands here. If either save
                    // throws, loginBack is skipped and no toast appears.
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

        // The body carries only the base map, and nothing is stored locally when the token
        // arrives.
        Map<String, Object> params = RequestParamsMap.getMap();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(ZbbNetworkApi.getService(LoginServiceApi.class).realToken(requestBody), new BaseObserver<BaseResponseData<RPTokenModel>>() {
            @Override
            public void onData(BaseResponseData<RPTokenModel> data) {
                try {
                    if (data.getCode() == 200) {
                        mView.realAuthed(data.getData());

                    } else {
                        ToastUtils.show(data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Transport and parsing failures are left to BaseObserver, so the view gets no
            // realAuthed call for them.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
