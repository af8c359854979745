/*
 * Shows a list of picture URLs one at a time, with a running count in the title; tapping the
 * picture steps to the next one. The presenter is created here and also kept in a field.
 * feedBackResult opens a result screen, passing a fixed title string, and closes this one.
 */
package com.renvalia.api.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvalia.api.R;
import com.renvalia.api.base.activity.BaseMvpCompatActivity;
import com.renvalia.api.title.ZTitleBar;
import com.renvalia.api.ui.main.presenter.MyPhotoPresenter;
import com.renvalia.api.ui.main.view.IMyPhotoView;
import com.renvalia.api.ui.setting.activity.FeedBackResultActivity;

import java.util.ArrayList;

/**
 * 相册 大头像等
 */

public class MyPhotoActivity extends BaseMvpCompatActivity<MyPhotoPresenter> implements IMyPhotoView {
    private MyPhotoPresenter presenter;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.title_bar)
    ZTitleBar titleBar;

    @Override
    protected MyPhotoPresenter createPresenter() {
        // Stores the new presenter in the field while returning it to the caller.
        return presenter = new MyPhotoPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTranslucentBar();
        setStatusBar();
        setStatusColor();
        // The pictures come from the "urls" extra, starting at "index"; a tap shows the next one
        // (after the last, the first again) and the title counts them.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        index = getIntent().getIntExtra("index", 0);
        showPhoto(urls);
        iv_photo.setOnClickListener(v -> {
            // Example: with 3 URLs and index 2, (2 + 1) % 3 gives 0, so the tap goes back to the
            // first picture; urls must be non-null and non-empty and index in range, or showPhoto
            // fails.
            index = (index + 1) % urls.size();
            showPhoto(urls);
        });
    }

    /**
     * Zero-based position of the picture shown; initView sets it from the extra and the tap
     * handler advances it.
     */
    private int index;

    private void showPhoto(ArrayList<String> urls) {
        // The title is one-based: index 0 of 3 shows "1/3".
        titleBar.setTitleText((index + 1) + "/" + urls.size());
        RequestOptions options = new RequestOptions()
                .centerInside();
        Glide.with(this).load(urls.get(index)).apply(options).into(iv_photo);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_red_packet, R.id.tv_burn_after_reading, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_red_packet:
                break;
            case R.id.tv_burn_after_reading:
                break;
            case R.id.tv_delete:
                break;
        }
    }

    @Override
    public void feedBackResult(boolean success) {
        Intent intent = new Intent(this, FeedBackResultActivity.class);
        // The title_str extra carries the fixed title to the result screen; finishing removes this
        // screen, so going back skips it.
        intent.putExtra("title_str", "举报");
        startActivity(intent);
        Log.e(">>>", "aaaa");
        finish();
    }
}
