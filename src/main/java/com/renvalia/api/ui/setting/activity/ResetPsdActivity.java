/*
 * Resets a password by mobile number and verification code. The get-code button sends the mobile
 * number to the presenter. When sending succeeds, resetPsdCodeBack starts a 60-second countdown
 * bound to that button. The reset button passes the mobile number, code and new password to
 * presenter.queryResetPsd, and a successful result closes the screen. The countdown is cancelled
 * when it is replaced and when the activity is destroyed.
 */
package com.renvalia.api.ui.setting.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.login.util.VerifyCountDownTimer;
import com.renvalia.api.ui.setting.presenter.ResetPsdPresenter;
import com.renvalia.api.ui.setting.view.IResetPsdView;
import com.renvalia.api.utils.ZTextUtils;

public class ResetPsdActivity extends BaseMvpCompatActivity<ResetPsdPresenter> implements IResetPsdView {

    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;

    @BindView(R.id.et_reset_psd_mobile)
    EditText etResetPsdMobile;
    @BindView(R.id.et_reset_psd_code)
    EditText etResetPsdCode;
    @BindView(R.id.tv_get_reset_code)
    TextView tvGetResetCode;
    @BindView(R.id.et_reset_psd_psd)
    EditText etResetPsdPsd;
    @BindView(R.id.iv_open_psd_input)
    ImageView ivOpenPsdInput;
    @BindView(R.id.tv_to_reset_psd)
    TextView tvToResetPsd;

    private ResetPsdPresenter presenter;

    /**
     * At most one countdown exists at a time; clearTimer cancels and drops it.
     */
    private VerifyCountDownTimer timer;

    @Override
    protected ResetPsdPresenter createPresenter() {
        presenter = new ResetPsdPresenter(this);
        return presenter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText("重制密码");
    }

    @Override
    public void resetPsdResult(boolean isSuccess) {
        // On failure the screen stays open so the user can retry.
        if (isSuccess) {
            Log.e(">>>","aaaa");
            finish();
        }
    }

    @Override
    public void resetPsdCodeBack(boolean isSuccess) {
        // No code sent, no countdown.
        if (!isSuccess)
            return;
        // Cancels any running countdown first, so two timers never write to the same button.
        clearTimer();
        // Runs for 60000 ms with a tick every 1000 ms, about 60 updates of tvGetResetCode.
        timer = new VerifyCountDownTimer(60000L, 1000L, tvGetResetCode);
        timer.start();
    }

    public void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it cannot keep updating the button after the screen is gone.
        clearTimer();
    }

    @OnClick({R.id.tv_get_reset_code, R.id.iv_open_psd_input, R.id.tv_to_reset_psd})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_reset_code) {
            //获取验证码
            String mobileStr = ZTextUtils.getContent(etResetPsdMobile);
            presenter.getResetCode(mobileStr);
        } else if (id == R.id.iv_open_psd_input) {
            // The presenter toggles how the password field displays its text.
            presenter.setPsdOpen(etResetPsdPsd);
        } else if (id == R.id.tv_to_reset_psd) {
            //重制密码
            String mobileStr = ZTextUtils.getContent(etResetPsdMobile);
            String codeStr = ZTextUtils.getContent(etResetPsdCode);
            String pasStr = ZTextUtils.getContent(etResetPsdPsd);
            // Raw field contents are passed as they are; this activity does no checks of its own.
            presenter.queryResetPsd(mobileStr, codeStr, pasStr);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reset_psd;
    }
}
