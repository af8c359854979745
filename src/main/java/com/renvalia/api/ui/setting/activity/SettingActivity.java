/*
 * A settings menu whose entries open the reset-password, blacklist and close-account screens, plus
 * a logout entry that hands the request to SettingPresenter. Logout sends the request and then
 * immediately closes this activity and the ones beneath it in the task, without waiting for the
 * presenter's answer.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.setting.presenter.SettingPresenter;
import com.renvalia.api.ui.setting.view.ISettingView;

/**
 * 设置：重置密码、黑名单、注销账号、退出登录
 */
public class SettingActivity extends BaseMvpCompatActivity<SettingPresenter> implements ISettingView {

    private SettingPresenter presenter;

    @Override
    protected SettingPresenter createPresenter() {
        presenter = new SettingPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ZTitleBar ztbTitle = findViewById(R.id.ztb_title);
        ztbTitle.setTitleText("设置");
        findViewById(R.id.tv_setting_reset_psd).setOnClickListener(v ->
                startActivity(new Intent(this, ResetPsdActivity.class)));
        findViewById(R.id.tv_setting_black_list).setOnClickListener(v ->
                startActivity(new Intent(this, BlackListActivity.class)));
        findViewById(R.id.tv_setting_close_account).setOnClickListener(v ->
                startActivity(new Intent(this, CloseAccountActivity.class)));
        findViewById(R.id.tv_setting_logout).setOnClickListener(v -> {
            // Called before finishAffinity so the request is issued while this activity is still
            // alive to serve as its context.
            presenter.queryLogout(this);
            // 关闭本任务中登录后的页面，返回键不再回到首页
            finishAffinity();
        });
    }
}
