package com.beltevia.foodq.base;

import com.beltevia.foodq.utils.L;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the app's requests. The Disposable is handed to getDisposable on subscribe (for an
 * RxManager), onFinished runs when the request completes, and onError logs the failure; callers
 * override onError, call super first, then tell the view.
 */
public abstract class RxSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        getDisposable(d);
    }

    @Override
    public void onError(Throwable e) {
        L.e("request failed: " + e);
    }

    @Override
    public void onComplete() {
        onFinished();
    }

    public abstract void getDisposable(Disposable d);

    public abstract void onFinished();
}
