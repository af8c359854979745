/*
 * Adds a presenter to BaseCompatActivity: it is created in onCreate and detached in onDestroy,
 * which cancels its pending requests.
 */
package com.renvalia.api.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renvalia.api.base.presenter.BasePresenter;

/**
 * MVP Activity 基类：presenter 在 initView 之前创建
 */
public abstract class BaseMvpCompatActivity<P extends BasePresenter> extends BaseCompatActivity {

    protected P presenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, which runs setContentView and the ButterKnife binding, so
        // createPresenter cannot use views.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
