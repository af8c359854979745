/*
 * Shows whether real-person verification is complete and sends the user to RPVerifyActivity to
 * verify. The status is queried from the presenter on every onResume, and again when
 * KEY_RP_VERIFY_SUCUCESS arrives on the event bus. The presenter answers in
 * onQueryGoddessRightBack, which switches the views to the verified state when real_is is 1. Any
 * other value leaves the views as the layout defines them.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.login.activity.RPVerifyActivity;
import com.renvalia.api.ui.setting.model.RealVerifyModel;
import com.renvalia.api.ui.setting.presenter.RealVerifyPresenter;
import com.renvalia.api.ui.setting.view.IRealVerifyView;

public class RealVerifyActivity extends BaseMvpCompatActivity<RealVerifyPresenter> implements IRealVerifyView<RealVerifyModel> {

    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;

    @BindView(R.id.tv_hint1)
    TextView tv_hint1;
    @BindView(R.id.tv_hint2)
    TextView tv_hint2;
    @BindView(R.id.tv_hint3)
    TextView tv_hint3;
    @BindView(R.id.tv_hint4)
    TextView tv_hint4;
    @BindView(R.id.done)
    TextView done;

    /**
     * Set in createPresenter and used by onResume and receiveEvent to re-query the status.
     */
    private RealVerifyPresenter presenter;

    @Override
    protected RealVerifyPresenter createPresenter() {
        presenter = new RealVerifyPresenter(this);
        return presenter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText("认证中心");
    }

    @Override
    protected void onResume() {
        // Re-queries on every resume, so returning from RPVerifyActivity refreshes the status.
        super.onResume();
        presenter.queryRealRights();
    }

    @Override
    public void onQueryGoddessRightBack(RealVerifyModel realVerifyModel) {
        // Only real_is equal to 1 changes anything, and no branch restores the views. Once
        // switched, the screen stays in the verified state, and the hidden done button prevents
        // starting verification again.
        if (realVerifyModel.getReal_is() == 1) {
            done.setText("已认证！");
            done.setVisibility(View.GONE);
            tv_hint1.setText("您已通过真人认证和颜值认证");
            tv_hint2.setVisibility(View.GONE);
            tv_hint3.setVisibility(View.VISIBLE);
            tv_hint4.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.done})
    public void onClick(View view) {
        if (view.getId() == R.id.done) {
            startActivity(new Intent(this, RPVerifyActivity.class));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_real_verify;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to event-bus delivery so receiveEvent sees the verification-success event.
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        try {
            int msgCode = eventMessage.getCode();
            // reload the verification state
            if (msgCode == C.EventCode.KEY_RP_VERIFY_SUCUCESS) {
                presenter.queryRealRights();
            }
        } catch (Exception e) {
            // Errors are only printed; the screen stays open.
            e.printStackTrace();
        }
    }
}
