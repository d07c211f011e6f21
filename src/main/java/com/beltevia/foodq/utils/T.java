/*
 * Provides static helpers that show Android toasts, for text or for a string resource id, with a
 * short, long or caller-given duration. Every helper does nothing while isShow is false. Each one
 * prints the stack trace of any exception it catches instead of passing it to the caller.
 */
package com.beltevia.foodq.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

/**
 * Toast统一管理类
 */
public class T {
    //为false时不显示Toast
    private static boolean isShow = true;
    /**
     * Because the constructor throws, not even reflection can create an instance, and the class is
     * used only through its static methods.
     */
    private T() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShort(Context context, CharSequence message) {
        try {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int overloads treat message as a string resource id and catch only
     * Resources.NotFoundException, so any other exception reaches the caller.
     */
    public static void showShort(Context context, int message) {
        try {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void showLong(Context context, CharSequence message) {
        try {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLong(Context context, int message) {
        try {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The duration goes to Toast.makeText unchanged, and the platform expects Toast.LENGTH_SHORT
     * or Toast.LENGTH_LONG.
     */
    public static void showCustom(Context context, CharSequence message, int duration) {
        try {
            if (isShow)
                Toast.makeText(context, message, duration).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCustom(Context context, int message, int duration) {
        try {
            if (isShow)
                Toast.makeText(context, message, duration).show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves the same as showShort for text.
     */
    public static void show(Context context, CharSequence message) {
        try {
            if (isShow)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
