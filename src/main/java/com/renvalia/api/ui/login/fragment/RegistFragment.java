/*
 * Registers a number that has not signed up yet. newInstance stores the phone in the arguments
 * through withPhone, and initViews reads it back and shows it. The get-code button asks the
 * presenter for a registration code, and fetchVCodeBack starts the inherited countdown. The submit
 * button sends phone, code and the optional invite to the presenter, whose registBack passes the
 * result and those same three values to LoginCompatActivity.onLoginSuccess.
 */
package com.renvalia.api.ui.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.ui.login.activity.LoginCompatActivity;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.presenter.RegistPresenter;
import com.renvalia.api.ui.login.view.IRegistFragmentView;

/**
 * 未注册手机号注册：短信验证码 + 选填邀请码
 */
public class RegistFragment extends SmsCodeFragment<RegistPresenter> implements IRegistFragmentView {

    /**
     * Stored on submit so registBack can forward the code and invite that were actually sent.
     */
    private String code;
    private String invite;

    private EditText etCode;
    private EditText etInvite;

    public static RegistFragment newInstance(String phone) {
        return withPhone(new RegistFragment(), phone);
    }

    @Override
    protected RegistPresenter createPresenter() {
        return new RegistPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Must run before the click listeners are set, because both listeners read phone.
        readPhone();
        TextView tvPhone = rootView.findViewById(R.id.tv_login_phone);
        etCode = rootView.findViewById(R.id.et_login_code);
        etInvite = rootView.findViewById(R.id.et_regist_invite);
        // Assigned to the inherited field so that startCountDown has a view to drive.
        tvGetCode = rootView.findViewById(R.id.tv_login_get_code);
        tvPhone.setText(phone);

        tvGetCode.setOnClickListener(v -> presenter.getRegistCode(phone));
        rootView.findViewById(R.id.tv_regist_submit).setOnClickListener(v -> {
            code = etCode.getText().toString().trim();
            invite = etInvite.getText().toString().trim();
            // Only the code is required; an empty invite is sent as an empty string.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("验证码不能为空");
                return;
            }
            presenter.regist(phone, code, invite);
        });
    }

    @Override
    public void fetchVCodeBack(ZbbBaseModel model) {
        startCountDown();
    }

    @Override
    public void registBack(RegistModel model) {
        if (getActivity() instanceof LoginCompatActivity) {
            ((LoginCompatActivity) getActivity()).onLoginSuccess(model, phone, code, invite);
        }
    }
}
