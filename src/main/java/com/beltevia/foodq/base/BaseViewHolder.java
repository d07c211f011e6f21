package com.beltevia.foodq.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a {@link BaseAdapter} row; T names the item type the subclass binds.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
