/*
 * Handles the forgot-password screen: requesting an SMS code, submitting the reset, and two input
 * helpers for the phone and password fields. The two network methods check their inputs locally
 * first. When a field is empty they show a toast and return before any request is made. Otherwise
 * they post the fields, and on response code 200 they report true to the view; other codes show
 * the server message. The code the user submits comes from getResetCode's SMS, but this class does
 * not enforce that order. The helpers change the given EditText directly and never call the view
 * interface.
 */
package com.renvalia.api.ui.setting.presenter;

import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.json.BaseResponseData;
import com.renvalia.api.base.presenter.BaseObserver;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.net.RequestBodyUtil;
import com.renvalia.api.net.RequestParamsMap;
import com.renvalia.api.net.ZbbNetworkApi;
import com.renvalia.api.ui.login.model.LoginModel;
import com.renvalia.api.ui.setting.api.SettingServiceApi;
import com.renvalia.api.ui.setting.view.IResetPsdView;
import com.renvalia.api.utils.ZTextUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ResetPsdPresenter extends BasePresenter<IResetPsdView> {
    public ResetPsdPresenter(IResetPsdView iResetPsdView) {
        super(iResetPsdView);
    }

    /**
     * Validates in the order mobile, code, password, so only the first empty field is reported;
     * TextUtils.isEmpty treats null and "" alike. The response is typed as LoginModel, but only
     * its code is read.
     */
    public void queryResetPsd(String mobile, String code, String password) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入您的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入短信验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入新的密码");
            return;
        }

        HashMap<String, Object> params = RequestParamsMap.getMap();
        params.put("mobile", mobile);
        params.put("mcode", code);
        params.put("password", password);
        // The confirmation field gets the same value as the password, so any server check that the
        // two match passes.
        params.put("cpassword", password);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(
                ZbbNetworkApi.getService(SettingServiceApi.class).queryResetPsd(requestBody),
                new BaseObserver<BaseResponseData<LoginModel>>() {
                    @Override
                    public void onData(BaseResponseData<LoginModel> baseResponseData) {
                        try {
                            if (baseResponseData.getCode() == 200) {
                                mView.resetPsdResult(true);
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

    /**
     * Clears the field only when ZTextUtils.getContent reports text; an empty field is left
     * untouched.
     */
    public void clearMobileInput(EditText etMobileNumber) {
        if (ZTextUtils.getContent(etMobileNumber).length() > 0) {
            etMobileNumber.setText("");
        }
    }

    /**
     * Asks the server to send a reset code to mobile. A 200 code triggers resetPsdCodeBack(true);
     * any other code gives only a toast and no view callback.
     */
    public void getResetCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入您的手机号");
            return;
        }

        HashMap<String, Object> params = RequestParamsMap.getMap();
        params.put("mobile", mobile);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params);
        addSubscribe(
                ZbbNetworkApi.getService(SettingServiceApi.class).findPasswordCode(requestBody),
                new BaseObserver<BaseResponseData<LoginModel>>() {
                    @Override
                    public void onData(BaseResponseData<LoginModel> baseResponseData) {
                        try {
                            if (baseResponseData.getCode() == 200) {
                                mView.resetPsdCodeBack(true);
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

    /**
     * Toggles password visibility. Only an input type exactly equal to TEXT plus VISIBLE_PASSWORD
     * counts as shown, and it is switched to hidden. Any other value, including a hidden field
     * that carries extra flags, is switched to shown.
     */
    public void setPsdOpen(EditText etPassword) {
        if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == etPassword.getInputType()) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The transformation method is set along with the input type because it is what masks
            // or reveals the characters on screen.
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the switch.
        etPassword.setSelection(etPassword.getText().toString().length());
    }
}
