/*
 * Writes info and error lines under one tag, gated by the public isDebug flag, which other code
 * can change at runtime.
 */
package com.beltevia.foodq.utils;

import android.util.Log;

/**
 * Log统一管理类
 */
public class L {

    private static final String TAG = "FoodQ";
    /**
     * Set to false to silence all logging.
     */
    public static boolean isDebug = true;

    private L() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (isDebug)
            Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, String.valueOf(msg));
    }
}
