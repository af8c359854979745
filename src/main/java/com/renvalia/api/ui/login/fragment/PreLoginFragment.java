/*
 * Collects a phone number and sends the user to the next step. The next button trims the typed
 * text into phone and passes it to the presenter's checkPhone, and the presenter answers through
 * verifyBack. verifyBack opens the login step when the model reports exist == 1 and the
 * registration step otherwise, and both steps get the same stored phone. It acts only when the
 * host is LoginCompatActivity. The three other view callbacks have empty bodies here.
 */
package com.renvalia.api.ui.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.renvalia.api.R;
import com.renvalia.api.base.fragment.BaseMvpFragment;
import com.renvalia.api.base.json.ZbbBaseModel;
import com.renvalia.api.ui.login.activity.LoginCompatActivity;
import com.renvalia.api.ui.login.model.PreLoginFragmentModel;
import com.renvalia.api.ui.login.model.RPTokenModel;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.login.presenter.PreLoginFragmentPresenter;
import com.renvalia.api.ui.login.view.IPreLoginFragmentView;

/**
 * 输入手机号：已注册的号码去登录，未注册的去注册
 */
public class PreLoginFragment extends BaseMvpFragment<PreLoginFragmentPresenter> implements IPreLoginFragmentView {

    private EditText etPhone;
    /**
     * Set on each click before checkPhone runs, so verifyBack hands the number that was last
     * checked to the next step.
     */
    private String phone;

    @Override
    protected PreLoginFragmentPresenter createPresenter() {
        return new PreLoginFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pre_login;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        etPhone = rootView.findViewById(R.id.et_login_phone);
        rootView.findViewById(R.id.tv_login_next).setOnClickListener(v -> {
            phone = etPhone.getText().toString().trim();
            presenter.checkPhone(phone);
        });
    }

    @Override
    public void verifyBack(PreLoginFragmentModel model) {
        if (!(getActivity() instanceof LoginCompatActivity)) {
            return;
        }
        LoginCompatActivity activity = (LoginCompatActivity) getActivity();
        // A null model also goes to registration, as does any exist value other than 1, for
        // example 0.
        if (model != null && model.getExist() == 1) {
            activity.showStep(LoginFragment.newInstance(phone));
        } else {
            activity.showStep(RegistFragment.newInstance(phone));
        }
    }

    @Override
    public void fetchVCodeBack(ZbbBaseModel model) {
    }

    @Override
    public void loginBack(RegistModel model) {
    }

    @Override
    public void realAuthed(RPTokenModel model) {
    }
}
