package com.beltevia.foodq.app.service.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of an {@link RvAdapter} row. It keeps the adapter's listener for the subclass to report
 * clicks with, and binds one item at a time.
 */
public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    protected RvListener mListener;

    public RvHolder(View itemView, int type, RvListener listener) {
        super(itemView);
        this.mListener = listener;
    }

    public abstract void bindHolder(T t, int position);
}
