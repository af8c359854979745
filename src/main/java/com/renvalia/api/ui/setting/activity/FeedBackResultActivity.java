/*
 * Shows a confirmation after feedback or a report was submitted, with its title and message chosen
 * from the string passed in the intent. initIntentData reads that string, and initView relies on
 * it having been read first; the close button finishes the screen.
 */
package com.renvalia.api.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseCompatActivity;
import com.renvalia.api.title.ZTitleBar;

public class FeedBackResultActivity extends BaseCompatActivity {

    /**
     * Intent extra key for the title; SUGGEST and REPORT are the values the message choice in
     * initView distinguishes.
     */
    public static final String TITLE_STR = "title_str";
    public static final String SUGGEST = "意见建议";
    public static final String REPORT = "举报";
    @BindView(R.id.ztb_title)
    ZTitleBar ztbTitle;
    @BindView(R.id.tv_feedback_content)
    TextView tv_feedback_content;
    @BindView(R.id.tv_close_feedback_result)
    TextView tv_close_feedback_result;

    private String title;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_feed_back_result;
    }


    @Override
    protected void initIntentData(Intent intent) {
        super.initIntentData(intent);
        // The title may be null when the extra is missing; initView then sets a null title and
        // shows the suggestion message.
        title = intent.getStringExtra(TITLE_STR);
        if(TextUtils.isEmpty(title)){
            Log.e(">>>","aaaa");
        }
    }

    @OnClick(R.id.tv_close_feedback_result)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close_feedback_result:
                Log.e(">>>","aaaa");
                finish();
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        ztbTitle.setTitleText(title);
        // Only an exact match with REPORT picks the report message; any other value, including
        // null, shows the suggestion text.
        if (TextUtils.equals(title, REPORT)){
            tv_feedback_content.setText("您已成功举报该用户");
        } else {
            tv_feedback_content.setText("已收到您的意见建议");
        }
    }
}
