/*
 * Login step for a known phone number, shown inside LoginCompatActivity. It toggles between SMS
 * code and password input and sends the chosen value to PreLoginFragmentPresenter.login, with a
 * flag saying which kind it is. On success, it hands the result to the activity's onLoginSuccess
 * together with the phone and the code used. fetchVCodeBack starts the inherited countdown, and
 * the verify and real-auth callbacks of the shared view interface are left empty.
 */
package com.renvalia.api.ui.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvalia.api.R;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.ui.login.activity.LoginCompatActivity;
import com.renvalia.api.ui.login.model.PreLoginFragmentModel;
import com.renvalia.api.ui.login.model.RPTokenModel;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.presenter.PreLoginFragmentPresenter;
import com.renvalia.api.ui.login.view.IPreLoginFragmentView;
import com.renvalia.api.ui.setting.activity.ResetPsdActivity;

/**
 * 已注册手机号登录：验证码登录，或切换为密码登录
 */
public class LoginFragment extends SmsCodeFragment<PreLoginFragmentPresenter> implements IPreLoginFragmentView {

    /**
     * Starts false, so the code input is shown first.
     */
    private boolean isPassword;
    /**
     * The last submitted SMS code, or null after a password submit, passed on to onLoginSuccess.
     */
    private String code;

    private View llCode;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvSwitch;

    public static LoginFragment newInstance(String phone) {
        return withPhone(new LoginFragment(), phone);
    }

    @Override
    protected PreLoginFragmentPresenter createPresenter() {
        return new PreLoginFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        readPhone();
        TextView tvPhone = rootView.findViewById(R.id.tv_login_phone);
        llCode = rootView.findViewById(R.id.ll_login_code);
        etCode = rootView.findViewById(R.id.et_login_code);
        etPassword = rootView.findViewById(R.id.et_login_password);
        tvGetCode = rootView.findViewById(R.id.tv_login_get_code);
        tvSwitch = rootView.findViewById(R.id.tv_login_switch);
        tvPhone.setText(phone);

        // The countdown starts only when the presenter reports back, not on the tap itself.
        tvGetCode.setOnClickListener(v -> presenter.fetchVCode(phone));
        tvSwitch.setOnClickListener(v -> {
            isPassword = !isPassword;
            showMode();
        });
        rootView.findViewById(R.id.tv_login_forget).setOnClickListener(v ->
                startActivity(new Intent(getContext(), ResetPsdActivity.class)));
        rootView.findViewById(R.id.tv_login_submit).setOnClickListener(v -> {
            if (isPassword) {
                // Clearing it stops a code from an earlier attempt from being passed on after a
                // password login.
                code = null;
                // The third argument tells the presenter that the second argument is a password
                // and not a code.
                presenter.login(phone, etPassword.getText().toString().trim(), true);
            } else {
                code = etCode.getText().toString().trim();
                presenter.login(phone, code, false);
            }
        });
        // Applied once at setup, so the visibility matches isPassword before any toggle.
        showMode();
    }

    private void showMode() {
        llCode.setVisibility(isPassword ? View.GONE : View.VISIBLE);
        etPassword.setVisibility(isPassword ? View.VISIBLE : View.GONE);
        tvSwitch.setText(isPassword ? "验证码登录" : "密码登录");
    }

    @Override
    public void fetchVCodeBack(ZbbBaseModel model) {
        startCountDown();
    }

    @Override
    public void loginBack(RegistModel model) {
        // Acts only when the host is LoginCompatActivity; on this path the invite code is always
        // null.
        if (getActivity() instanceof LoginCompatActivity) {
            ((LoginCompatActivity) getActivity()).onLoginSuccess(model, phone, code, null);
        }
    }

    @Override
    public void verifyBack(PreLoginFragmentModel model) {
    }

    @Override
    public void realAuthed(RPTokenModel model) {
    }
}
