package com.beltevia.foodq.base;

import android.content.Context;

/**
 * MVP presenter base. BaseActivity/BaseFragment create the presenter and set mContext; the
 * screen's initPresenter calls setVM(this, mModel). Requests add their Disposable to mRxManage,
 * which the screen clears through onDestroy.
 */
public abstract class BasePresenter<V, M> {

    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
    }

    /**
     * Cancels the requests still running, so no result reaches a destroyed view.
     */
    public void onDestroy() {
        mRxManage.clear();
    }
}
