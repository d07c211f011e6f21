/*
 * Callback for item clicks and long clicks, each reporting a type, a position and a view.
 */
package com.beltevia.foodq.app.service.adapter;

import android.view.View;

public interface RvListener {

    void onItemClick(int type, int position, View parent);

    void onLongItemClick(int type, int position, View parent);
}
