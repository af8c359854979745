/*
 * Adds a presenter to BaseFragment that lives from onCreate to onDestroy, so one presenter serves
 * every view the fragment creates.
 */
package com.renvalia.api.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renvalia.api.base.presenter.BasePresenter;

/**
 * MVP Fragment 基类：presenter 在 initViews 之前创建
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P presenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the presenter is ready when initViews is called.
        presenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
