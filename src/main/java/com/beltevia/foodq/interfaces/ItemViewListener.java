package com.beltevia.foodq.interfaces;

import android.view.View;

/**
 * Row click of a {@link com.beltevia.foodq.base.BaseAdapter}: a caller-chosen type, the row's
 * item, its position and the clicked view.
 */
public interface ItemViewListener<T> {

    void onItemViewClick(int type, T item, int position, View view);
}
