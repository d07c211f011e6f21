/*
 * Decorates a RecyclerView with filled rectangles after each child. getItemOffsets reserves
 * mDividerHeight pixels below each item (HORIZONTAL) or to its right (VERTICAL), and onDraw paints
 * a rectangle into that reserved strip. Both read mOrientation, which is fixed in the constructor,
 * and mDividerHeight is the line's thickness in either direction.
 */
package com.beltevia.foodq.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid divider lines between the rows of a RecyclerView. HORIZONTAL draws a line of the given
 * height under each row (a vertical list); VERTICAL draws one of that width right of each row.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Only the two LinearLayoutManager constants pass, so later branches can treat anything
        // that is not HORIZONTAL as VERTICAL.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // Every child, the last included, gets the bottom gap, so a line also follows the
            // final row.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontalLines(c, parent);
        } else {
            drawVerticalLines(c, parent);
        }
    }

    private void drawHorizontalLines(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // All lines share one horizontal span, the parent's width inside its left and right
        // padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts under the child's margin and follows its rounded translationY, so it
            // moves with an animated row; bottom 200, margin 8 and translation 0.4 give a top of
            // 208.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }

    private void drawVerticalLines(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors the horizontal case on the X axis: right edge plus right margin plus rounded
            // translationX.
            int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
            canvas.drawRect(left, top, left + mDividerHeight, bottom, mPaint);
        }
    }
}
