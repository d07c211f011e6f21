/*
 * Callback receiving an item position and its new checked state.
 */
package com.beltevia.foodq.widgets;

public interface CheckListener {
    void check(int position, boolean isChecked);
}
