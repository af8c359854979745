/*
 * Hosts the login flow. PreLoginFragment fills container_login first, and later steps replace it
 * through showStep. When a step reports success, onLoginSuccess stores the token, phone, user
 * model and ids through ZbbSpUtil. It then opens the main screen for a complete profile, or
 * UserDataActivity otherwise, and finishes itself.
 */
package com.renvalia.api.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseCompatActivity;
import com.renvalia.api.ui.login.fragment.PreLoginFragment;
import com.renvalia.api.ui.login.model.RegistModel;
import com.renvalia.api.ui.main.ZMainCompatActivity;
import com.renvalia.api.utils.ZbbSpUtil;

/**
 * 登录 / 注册：在 container_login 中依次显示 输入手机号 → 登录 或 注册
 */
public class LoginCompatActivity extends BaseCompatActivity {

    FrameLayout container;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        // Only on first creation; after a recreation the fragment manager restores the current
        // step, and replacing it again would reset the flow to the phone step.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_login, new PreLoginFragment())
                    .commit();
        }
    }

    /**
     * 显示下一步（登录或注册），返回键回到输入手机号
     */
    public void showStep(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_login, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * 登录或注册成功：保存会话，资料完整进入首页，否则进入完善资料
     *
     * @param code   短信验证码（密码登录时为 null）
     * @param invite 邀请码（可为 null）
     */
    public void onLoginSuccess(RegistModel model, String phone, String code, String invite) {
        RegistModel.User user = model.getUser();
        ZbbSpUtil.saveStringData("account_token", model.getToken());
        ZbbSpUtil.saveStringData("zbb_phone_num", phone);
        ZbbSpUtil.saveRegistUserInfoData("REGISTUSERINFO", model);
        // With a null user the Rong token and account id are not written at all.
        if (user != null) {
            ZbbSpUtil.saveStringData("rong_token", user.getRong_token());
            ZbbSpUtil.saveLongData("zbb_account_id", user.getUser_id());
        }
        // Only complete == 1 counts. Any other value, or a null user, stores 0 and sends the user
        // to fill in the profile, with phone, code and invite passed along as extras.
        boolean complete = user != null && user.getComplete() == 1;
        ZbbSpUtil.saveIntData("is_complete", complete ? 1 : 0);
        if (complete) {
            startActivity(new Intent(this, ZMainCompatActivity.class));
        } else {
            Intent intent = new Intent(this, UserDataActivity.class);
            intent.putExtra("mobile", phone);
            intent.putExtra("code", code);
            intent.putExtra("invite", invite);
            startActivity(intent);
        }
        // Finishing drops this screen, so pressing back on the next screen does not return to the
        // login steps.
        finish();
    }
}
