/*
 * Lets the user type a new nickname, shows its length against 10 while typing, and hands the text
 * back to the caller. On confirm, input that is blank after trimming shows a toast and keeps the
 * screen open. Otherwise the text goes back under the "user_name" extra with result code 1, and
 * the activity finishes. No presenter is used.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.base.presenter.BasePresenter;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.utils.Utils;

public class EditNickActivity extends BaseMvpCompatActivity<BasePresenter> {
  @BindView(R.id.title_bar)
  ZTitleBar titleBar;
  @BindView(R.id.et_login_user_name)
  EditText et_login_user_name;
  @BindView(R.id.tv_num)
  TextView tv_num;

  @Override
  protected BasePresenter createPresenter() {
    // This screen has no presenter to create.
    return null;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_edit_nick;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    titleBar.setTitleText("修改昵称");
    et_login_user_name.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The text is read from the field rather than from s, but both are the same text.
        String nick = et_login_user_name.getText().toString();
        if (!Utils.isEmpty(nick)) {
          int length = nick.length();
          // For example, "abc" shows "3/10". The count is display only.
          tv_num.setText(length + "/10");
        }
      }
    });
  }


  @OnClick({R.id.tv_confirm})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_confirm:
        String s = et_login_user_name.getText().toString();
        // Trimming only decides whether the input counts as empty. "  " is rejected, but " Bob "
        // is returned with its spaces.
        if (TextUtils.isEmpty(s.trim())) {
          ToastUtils.show("请输入你的昵称");
          return;
        }
        Intent intent = new Intent();
        intent.putExtra("user_name", s);
        // The caller reads the extra from the returned intent and does not check this code.
        setResult(1, intent);
        finish();
        break;
      default:
        break;
    }
  }
}
