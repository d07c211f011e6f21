/*
 * addProduct finds the hosting activity, turns the window positions of both views into positions
 * inside the content frame, and adds a small round view there. A ValueAnimator then moves it along
 * B(t) = u²·start + 2ut·control + t²·end, fading it to half opacity, and the view is removed when
 * the animation ends.
 */
package com.beltevia.foodq.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;

/**
 * "Add to cart" animation: a dot flies from the tapped dish to the cart along a quadratic Bezier
 * curve, drawn over the screen's content.
 */
public class BezierUtils {

    private static final long DURATION = 500;

    /**
     * Starts the flight from the centre of startView to the centre of endView. Nothing happens
     * when the context is not an activity's or a view is not on screen.
     */
    public static void addProduct(Context context, View startView, View endView, MenuAllListBean bean) {
        // The context may wrap an activity, so findActivity unwraps it; an application context
        // gives null and nothing is drawn.
        Activity activity = findActivity(context);
        if (activity == null || startView == null || endView == null) {
            return;
        }
        // android.R.id.content holds the activity's layout, so a view added to it is drawn above
        // that layout.
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        int[] rootLoc = new int[2];
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        // Each window position has the root's position subtracted, so the coordinates are relative
        // to the frame the dot is added to.
        root.getLocationInWindow(rootLoc);
        startView.getLocationInWindow(startLoc);
        endView.getLocationInWindow(endLoc);

        // The dot is 16dp, rounded to pixels: at density 3 that is 48.5, which truncates to 48px.
        int size = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        // This is the dot's left edge, placed so its centre lies on the view's centre: a view at x
        // 100 and 200 wide, with a 48px dot, gives 100 + 100 − 24 = 176.
        final float startX = startLoc[0] - rootLoc[0] + startView.getWidth() / 2f - size / 2f;
        final float startY = startLoc[1] - rootLoc[1] + startView.getHeight() / 2f - size / 2f;
        final float endX = endLoc[0] - rootLoc[0] + endView.getWidth() / 2f - size / 2f;
        final float endY = endLoc[1] - rootLoc[1] + endView.getHeight() / 2f - size / 2f;
        // The control point sits above the start at the cart's height, so the dot arcs over.
        final float controlX = (startX + endX) / 2f;
        // Screen y grows downward, so with startY 800, endY 1500 and a 120px start view, controlY
        // is 680, above both ends, and the path bows upward.
        final float controlY = Math.min(startY, endY) - startView.getHeight();

        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(context, R.color.main));
        final View flying = new View(context);
        flying.setBackground(dot);
        root.addView(flying, new FrameLayout.LayoutParams(size, size));
        flying.setX(startX);
        flying.setY(startY);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // With the accelerating interpolator, t grows slowly at first and then faster, so the dot
        // speeds up as it nears the cart.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // At t = 0 this gives the start, at t = 1 the end; at t = 0.5 it is a quarter of
                // each end plus half of the control point.
                flying.setX(u * u * startX + 2 * u * t * controlX + t * t * endX);
                flying.setY(u * u * startY + 2 * u * t * controlY + t * t * endY);
                flying.setAlpha(1f - 0.5f * t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the dot at the end keeps one tap's view from staying in the content
                // frame.
                root.removeView(flying);
            }
        });
        animator.start();
    }

    private static Activity findActivity(Context context) {
        // This walks base contexts until it finds an activity; a context that is not a
        // ContextWrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
