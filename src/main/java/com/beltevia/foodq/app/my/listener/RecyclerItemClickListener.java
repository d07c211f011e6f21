/*
 * Watches touches passing to a RecyclerView. On a single tap it finds the row under the finger and
 * that row's adapter position, then hands both to the callback. The listener never claims the
 * touch stream, so scrolling and the rows' own clicks keep working.
 */
package com.beltevia.foodq.app.my.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a RecyclerView row with the row's view and adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector returns true only for the up event of a single tap, so downs, moves and
        // flings stop here.
        if (!mGestureDetector.onTouchEvent(e)) {
            return false;
        }
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null || mListener == null) {
            return false;
        }
        int position = rv.getChildAdapterPosition(child);
        // NO_POSITION comes back while a row is being removed or the adapter has changed before
        // the next layout; such taps are dropped.
        if (position != RecyclerView.NO_POSITION) {
            mListener.onItemClick(child, position);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
