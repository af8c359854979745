/*
 * Presenters keep their view in mView and start requests through addSubscribe, so that detachView
 * can cancel every one of them.
 */
package com.renvalia.api.base.presenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * MVP 中 Presenter 的基类，持有 View 和所有网络请求的订阅
 */
public class BasePresenter<V> {

    protected V mView;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * 网络请求：在 io 线程执行，结果回到主线程
     */
    protected void addSubscribe(Observable observable, BaseObserver observer) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // The observer is itself the Disposable; recording it here is what lets detachView cancel
        // the request.
        compositeDisposable.add(observer);
    }

    /**
     * 页面销毁时取消所有未完成的请求
     */
    public void detachView() {
        // A disposed CompositeDisposable disposes anything added later right away, so this
        // presenter cannot start requests after detachView.
        compositeDisposable.dispose();
    }
}
