/*
 * Passes each emitted value to onData and only logs errors, so on failure onData is not called and
 * nothing else happens unless a subclass overrides onError.
 */
package com.renvalia.api.base.presenter;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * 网络请求的回调，结果交给 onData
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    private static final String TAG = "BaseObserver";

    public abstract void onData(T data);

    @Override
    public void onNext(T t) {
        onData(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
