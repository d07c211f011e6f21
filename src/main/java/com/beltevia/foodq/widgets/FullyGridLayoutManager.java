package com.beltevia.foodq.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that shows all of its rows: it is measured to its full content (a wrap_content list inside
 * a scrolling page) and never scrolls by itself, leaving scrolling to the page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
