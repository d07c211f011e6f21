/*
 * Converts pixels to density-independent pixels using the screen's density.
 */
package com.beltevia.foodq.utils;

import android.content.Context;

/**
 * px 与 dp 换算.
 */
public class DensityUtil {

    private DensityUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values: 100px at density 3 is 33.3 and gives 33.
        return (int) (pxValue / scale + 0.5f);
    }
}
