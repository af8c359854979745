/*
 * Logs the user out: queryLogout calls ZbbSpUtil.userLogout and then opens the login screen.
 */
package com.renvalia.api.ui.setting.presenter;

import android.content.Context;
import android.content.Intent;

import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.ui.login.activity.LoginCompatActivity;
import com.renvalia.api.ui.setting.view.ISettingView;
import com.renvalia.api.utils.ZbbSpUtil;

public class SettingPresenter extends BasePresenter<ISettingView> {
    public SettingPresenter(ISettingView iSettingView) {
        super(iSettingView);
    }

    public void queryLogout(Context context) {
        ZbbSpUtil.userLogout();
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity. The
        // current screen is not finished here.
        context.startActivity(new Intent(context, LoginCompatActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
