/*
 * Static confirmation screen for real-person verification: it sets the title and closes when the
 * close button is tapped, with no presenter or data.
 */
package com.renvalia.api.ui.setting.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseCompatActivity;
import com.renvalia.api.title.ZTitleBar;

public class RealVerifySuccessActivity extends BaseCompatActivity {

    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;

    @BindView(R.id.tv_close_feedback_result)
    TextView tvCloseFeedbackResult;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText("真人认证");
    }

    @OnClick({R.id.tv_close_feedback_result})
    public void onClick(View view) {
        // Only the close button is wired here, and it simply finishes the activity.
        if (view.getId() == R.id.tv_close_feedback_result) {
            Log.e(">>>","aaaa");
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_real_verify_success;
    }
}
