package com.beltevia.foodq.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of one screen or presenter so they can be cancelled together when it is
 * destroyed.
 */
public class RxManager {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Cancels every subscription added so far. The manager can be used again afterwards.
     */
    public void clear() {
        compositeDisposable.clear();
    }
}
