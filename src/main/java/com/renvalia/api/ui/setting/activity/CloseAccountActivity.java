/*
 * Deletes the account in three steps. Loading the closing info shows the re-registration limit,
 * fetching a code starts a 60-second countdown on the fetch button, and submitting a non-empty
 * code asks the presenter to close the account. On success, the local login is cleared and the
 * login screen starts in a new, cleared task, so no earlier screen stays on the back stack.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.login.activity.LoginCompatActivity;
import com.renvalia.api.ui.login.util.VerifyCountDownTimer;
import com.renvalia.api.ui.setting.model.CloseAccountInfoModel;
import com.renvalia.api.ui.setting.presenter.CloseAccountPresenter;
import com.renvalia.api.ui.setting.view.ICloseAccountView;
import com.renvalia.api.utils.ZbbSpUtil;

/**
 * 注销账号：向绑定的手机号发送验证码，验证后注销并退出登录
 */
public class CloseAccountActivity extends BaseMvpCompatActivity<CloseAccountPresenter> implements ICloseAccountView {

    ZTitleBar ztbTitle;
    TextView tv_close_account;
    EditText vcode;
    Button fetchVCode;

    private CloseAccountPresenter presenter;
    private VerifyCountDownTimer timer;

    @Override
    protected CloseAccountPresenter createPresenter() {
        presenter = new CloseAccountPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_close_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText("注销账号");
        presenter.queryGetCloseAccountInfo();
    }

    /**
     * Dispatches by view id to fetch a code, confirm closing, or cancel.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fetch_v_code:
                presenter.fetchVCode();
                break;
            case R.id.tv_close_account:
                String code = vcode.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input counts as empty and no
                // request is sent.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                presenter.queryCloseAccount(code);
                break;
            case R.id.tv_close_account_cancel:
                finish();
                break;
        }
    }

    @Override
    public void getCloseInfoResult(CloseAccountInfoModel closeAccountInfoModel) {
        if (closeAccountInfoModel == null) {
            return;
        }
        TextView tvTip = findViewById(R.id.tv_close_account_tip);
        // The limit is inserted as is; a limit of 30 reads as 30 days in the tip.
        tvTip.setText("注销后账号信息将被清除且无法恢复，" + closeAccountInfoModel.getClose_account_time_limit() + "天内不能使用该手机号重新注册。");
    }

    @Override
    public void fetchVCodeBack(ZbbBaseModel model) {
        ToastUtils.show("验证码已发送");
        // 60000 ms in total with a tick every 1000 ms, so 60 one-second ticks drive the fetchVCode
        // button.
        timer = new VerifyCountDownTimer(60000, 1000, fetchVCode);
        timer.start();
    }

    @Override
    public void closeAccountResult() {
        ToastUtils.show("账号已注销");
        // Login data is cleared before the login screen starts, so that screen opens logged out.
        ZbbSpUtil.userLogout();
        Intent intent = new Intent(this, LoginCompatActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, not only this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown once the screen is gone. timer is still null if no code was ever
        // sent.
        if (timer != null) {
            timer.cancel();
        }
    }
}
