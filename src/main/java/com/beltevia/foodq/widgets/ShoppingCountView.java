/*
 * Builds a horizontal stepper by inflating view_shopping_count into itself, then wires the minus
 * and add children to change shoppingCount in place. Each tap refreshes the TextView through
 * showCount before calling the listener, so the listener sees the text already updated.
 * setShoppingCount sets the value from outside without notifying the listener.
 */
package com.beltevia.foodq.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevia.foodq.R;

/**
 * Quantity stepper: a minus button, the count and a plus button. A tap changes the count by one
 * (never below 0) and reports the new count to the listener.
 */
public class ShoppingCountView extends LinearLayout {

    private int shoppingCount;
    private TextView tvCount;
    private ShoppingClickListener listener;

    public ShoppingCountView(Context context) {
        this(context, null);
    }

    public ShoppingCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With attachToRoot true the layout's children become this view's own, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_shopping_count, this, true);
        tvCount = (TextView) findViewById(R.id.tv_shopping_count);
        findViewById(R.id.iv_shopping_minus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At zero the tap does nothing: no refresh and no onMinusClick, so the listener
                // never gets a negative count.
                if (shoppingCount <= 0) {
                    return;
                }
                shoppingCount--;
                showCount();
                if (listener != null) {
                    listener.onMinusClick(shoppingCount);
                }
            }
        });
        findViewById(R.id.iv_shopping_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shoppingCount++;
                showCount();
                if (listener != null) {
                    listener.onAddClick(shoppingCount);
                }
            }
        });
        // Shows the starting 0 before any setShoppingCount call.
        showCount();
    }

    public void setShoppingCount(int count) {
        // Negative input clamps to zero, so -3 shows "0".
        shoppingCount = Math.max(0, count);
        showCount();
    }

    public void setOnShoppingClickListener(ShoppingClickListener listener) {
        this.listener = listener;
    }

    private void showCount() {
        tvCount.setText(String.valueOf(shoppingCount));
    }

    /**
     * Both callbacks receive the count after the change, for example 3 after a plus tap from 2.
     */
    public interface ShoppingClickListener {
        void onAddClick(int number);

        void onMinusClick(int number);
    }
}
