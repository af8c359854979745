/*
 * Base class for the steps that follow the number check. withPhone stores the phone in the
 * arguments Bundle, and readPhone copies it back into the phone field. startCountDown runs a timer
 * on tvGetCode, and that timer is cancelled when the view is destroyed. Subclasses must assign
 * tvGetCode before startCountDown is called.
 */
package com.renvalia.api.ui.login.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.base.fragment.BaseMvpFragment;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.ui.login.util.VerifyCountDownTimer;

/**
 * 已核对手机号之后的登录/注册页：持有手机号，发送验证码后开始 60 秒倒计时
 */
public abstract class SmsCodeFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    private static final String KEY_PHONE = "phone";

    protected String phone;
    protected TextView tvGetCode;
    private VerifyCountDownTimer timer;

    static <F extends SmsCodeFragment> F withPhone(F fragment, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected String readPhone() {
        // Missing arguments or a missing key give an empty string, never null.
        phone = getArguments() == null ? "" : getArguments().getString(KEY_PHONE, "");
        return phone;
    }

    protected void startCountDown() {
        ToastUtils.show("验证码已发送");
        // One-second ticks over a total of 60000 ms, which is sixty ticks.
        timer = new VerifyCountDownTimer(60000, 1000, tvGetCode);
        timer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is null when no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
    }
}
