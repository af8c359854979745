/*
 * Nickname entry screen that returns the chosen name to its caller as an activity result. A
 * caller-supplied "nick" string list feeds the random button; when that list is absent or empty, a
 * name comes from ChineseNameGenerator instead. Confirm rejects blank input, then sets result code
 * 1 with the text under "user_name" and finishes.
 */
package com.renvalia.api.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.utils.chinesename.ChineseNameGenerator;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class NickActivity extends BaseMvpCompatActivity<BasePresenter> {

    @BindView(R.id.title_bar)
    ZTitleBar titleBar;
    @BindView(R.id.et_login_user_name)
    EditText et_login_user_name;
    /**
     * Candidate names read from the launch intent; null when the extra is absent.
     */
    ArrayList<String> nick; // 名字

    @Override
    public int getLayoutResId() {
        return R.layout.activity_nick;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setTitleText("输入昵称");
        titleBar.setTitleRightText("保存");
        nick = getIntent().getStringArrayListExtra("nick");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen works only with its views and the intent data.
        return null;
    }



    @OnClick({R.id.iv_roguelike, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_roguelike:
                // Seeded with the current time in milliseconds on every click.
                Random random = new Random(new Date().getTime());
                if (nick == null || nick.size() == 0) {
                    String nick_name = ChineseNameGenerator.getInstance().generate();
                    et_login_user_name.setText(nick_name);
                } else {
                    // nextInt(size) yields 0 to size-1 (for three names, 0, 1 or 2), so the bounds
                    // check below always selects from the list.
                    int index = random.nextInt(nick.size());
                    // 获取用户名
                    if (nick.size() > index) {
                        et_login_user_name.setText(nick.get(index));
                    } else {
                        String nick_name = ChineseNameGenerator.getInstance().generate();
                        et_login_user_name.setText(nick_name);
                    }
                }
                break;
            case R.id.tv_confirm:
                String user_name = et_login_user_name.getText().toString();
                // Whitespace-only input counts as empty, but the untrimmed text is what gets
                // returned.
                if (TextUtils.isEmpty(user_name.trim())) {
                    ToastUtils.show("请输入你的昵称");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("user_name", user_name);
                setResult(1, intent); //参数1是resultCode，参数2是传的数据
                Log.e(">>>","aaaa");
                finish();
        }
    }
}
