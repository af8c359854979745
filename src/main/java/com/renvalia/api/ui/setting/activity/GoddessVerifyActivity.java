/*
 * Shows the goddess verification info and lets the user apply. onResume asks for the rights each
 * time the screen returns, and each reply rewrites the top text, the tip, the rows of coloured
 * text and the apply button. A successful application posts a user-data event and queries again.
 * Error code 202 opens GoddessVerifyPhotoActivity instead.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.eventbus.C;
import com.renvalia.api.eventbus.EventBusUtil;
import com.renvalia.api.eventbus.EventMessage;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.login.activity.GoddessVerifyPhotoActivity;
import com.renvalia.api.ui.login.model.UserRightModel;
import com.renvalia.api.ui.setting.model.GoddessRightModel;
import com.renvalia.api.ui.setting.presenter.GoddessVerifyPresenter;
import com.renvalia.api.ui.setting.view.IGoddessVerifyView;

/**
 * 女神认证：显示认证说明，申请认证；未完成真人认证时先去拍照认证
 */
public class GoddessVerifyActivity extends BaseMvpCompatActivity<GoddessVerifyPresenter> implements IGoddessVerifyView<GoddessRightModel, UserRightModel> {

    /**
     * 服务器：未完成真人认证
     */
    private static final int CODE_NOT_REAL = 202;

    private GoddessVerifyPresenter presenter;
    private TextView tvTop;
    private TextView tvTip;
    private LinearLayout llTexts;
    private TextView tvApply;

    @Override
    protected GoddessVerifyPresenter createPresenter() {
        presenter = new GoddessVerifyPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goddess_verify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ZTitleBar ztbTitle = findViewById(R.id.ztb_title);
        ztbTitle.setTitleText("女神认证");
        tvTop = findViewById(R.id.tv_goddess_top);
        tvTip = findViewById(R.id.tv_goddess_tip);
        llTexts = findViewById(R.id.ll_goddess_texts);
        tvApply = findViewById(R.id.tv_goddess_apply);
        tvApply.setOnClickListener(v -> presenter.askToGoddess());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in initView also refreshes the state after the photo screen
        // finishes.
        presenter.queryGoddessRights();
    }

    @Override
    public void onQueryGoddessRightBack(GoddessRightModel data) {
        if (data == null) {
            return;
        }
        tvTop.setText(data.getTop());
        tvTip.setText(data.getTip());
        // Old rows are removed first so repeated replies do not stack duplicate rows.
        llTexts.removeAllViews();
        if (data.getColor_text() != null) {
            for (String text : data.getColor_text()) {
                // Each entry gets its own inflated TextView, attached only through addView.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_b1_goddess_text, llTexts, false);
                tv.setText(text);
                llTexts.addView(tv);
            }
        }
        // Only goddess_is == 1 counts as verified. Any other value leaves the button enabled.
        boolean isGoddess = data.getGoddess_is() == 1;
        tvApply.setEnabled(!isGoddess);
        tvApply.setText(isGoddess ? "已认证" : "申请女神认证");
    }

    @Override
    public void onAskGoddessBack(UserRightModel data) {
        ToastUtils.show("女神认证成功");
        // Posts a KEY_EDIT_USER_DATA event, then queries again so this screen shows the verified
        // state.
        EventBusUtil.sendEvent(new EventMessage<>(C.EventCode.KEY_EDIT_USER_DATA));
        presenter.queryGoddessRights();
    }

    @Override
    public void onAskGoddessErrorBack(int errorCode) {
        // Any other error code is ignored here.
        if (errorCode == CODE_NOT_REAL) {
            startActivity(new Intent(this, GoddessVerifyPhotoActivity.class));
        }
    }
}
