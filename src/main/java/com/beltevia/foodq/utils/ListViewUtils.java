/*
 * A single static helper measures every row of a ListView's adapter and fixes the list's height to
 * their total plus dividers, so the list shows all rows without scrolling itself.
 */
package com.beltevia.foodq.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView 高度计算 (for a ListView inside another scrolling view).
 */
public class ListViewUtils {

    private ListViewUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Sets the ListView's height to the sum of its rows and dividers, so it shows every row.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Rows are measured with no width limit, so each takes its natural width rather than the
        // list's width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for every position; no views
            // are reused during measuring.
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three rows of 100px with a 2px divider give 300 + 2 × 2 = 304; an empty
        // adapter gives 0.
        int height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        // Setting the params again makes the list request a new layout with the new height.
        listView.setLayoutParams(params);
    }
}
