// Stand-in for AnimShopButton's com.mcxtzhang.lib.AnimShopButton (no registry serves it): a
// "-" count "+" control drawn on a canvas. A tap on the right half adds one up to the max count, a
// tap on the left half takes one away down to 0, and the listener hears the new count or the
// refusal (COUNT_MAX / COUNT_MIN). At 0 only the "+" shows; the "-" and count slide in when the
// count leaves 0 and out when it returns to 0. Without a max count set there is no upper limit.
package com.mcxtzhang.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class AnimShopButton extends View {

    private static final int ADD_COLOR = 0xFFFF7260;
    private static final int DEL_COLOR = 0xFF999999;
    private static final int COUNT_COLOR = 0xFF333333;

    private int mCount;
    private int mMaxCount = Integer.MAX_VALUE;
    private IOnAddDelListener mOnAddDelListener;

    /** 1 when the "-" and count are fully shown, 0 when hidden. */
    private float mDelFraction;
    private ValueAnimator mAnimator;

    private final Paint mAddPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCrossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;

    public AnimShopButton(Context context) {
        this(context, null);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimShopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes and colours are fixed here and the layout's attributes are ignored. The library's
        // button reads radius, gap, colours and text size from styled attributes.
        float density = getResources().getDisplayMetrics().density;
        mRadius = 11 * density;
        mGap = 30 * density;
        mAddPaint.setColor(ADD_COLOR);
        mAddPaint.setStyle(Paint.Style.FILL);
        mDelPaint.setColor(DEL_COLOR);
        mDelPaint.setStyle(Paint.Style.STROKE);
        mDelPaint.setStrokeWidth(density);
        mCrossPaint.setColor(0xFFFFFFFF);
        mCrossPaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(COUNT_COLOR);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        setClickable(true);
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
        cancelAnimation();
        mDelFraction = mCount > 0 ? 1f : 0f;
        invalidate();
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public void setOnAddDelListener(IOnAddDelListener listener) {
        mOnAddDelListener = listener;
    }

    /**
     * Redraws after the count went up; slides the "-" and count in when it just left 0.
     */
    public void onCountAddSuccess() {
        if (mCount > 0 && mDelFraction < 1f) {
            animateDel(1f);
        }
        invalidate();
    }

    /**
     * Redraws after the count went down; slides the "-" and count out when it reached 0.
     */
    public void onCountDelSuccess() {
        if (mCount <= 0 && mDelFraction > 0f) {
            animateDel(0f);
        }
        invalidate();
    }

    private void animateDel(float to) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(mDelFraction, to);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDelFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void onAddClick() {
        if (mCount < mMaxCount) {
            mCount++;
            onCountAddSuccess();
            if (mOnAddDelListener != null) {
                mOnAddDelListener.onAddSuccess(mCount);
            }
        } else if (mOnAddDelListener != null) {
            mOnAddDelListener.onAddFailed(mCount, IOnAddDelListener.FailType.COUNT_MAX);
        }
    }

    private void onDelClick() {
        if (mCount > 0) {
            mCount--;
            onCountDelSuccess();
            if (mOnAddDelListener != null) {
                mOnAddDelListener.onDelSuccess(mCount);
            }
        } else if (mOnAddDelListener != null) {
            mOnAddDelListener.onDelFaild(mCount, IOnAddDelListener.FailType.COUNT_MIN);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight()) {
                    // Either half of the view acts here. The library's button acts only when the
                    // touch lands inside the drawn "+" or "-" circle.
                    if (event.getX() < getWidth() / 2f) {
                        onDelClick();
                    } else {
                        onAddClick();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(mRadius * 4 + mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mDelPaint.getStrokeWidth();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float addCx = getWidth() - getPaddingRight() - mRadius;
        float line = mRadius * 0.5f;

        // "+" circle
        canvas.drawCircle(addCx, cy, mRadius, mAddPaint);
        canvas.drawLine(addCx - line, cy, addCx + line, cy, mCrossPaint);
        canvas.drawLine(addCx, cy - line, addCx, cy + line, mCrossPaint);

        if (mDelFraction <= 0f) {
            return;
        }
        // "-" circle and count slide from under the "+" to the left side.
        float delLeftCx = getPaddingLeft() + mRadius;
        float delCx = addCx + (delLeftCx - addCx) * mDelFraction;
        int alpha = (int) (255 * mDelFraction);
        mDelPaint.setAlpha(alpha);
        canvas.drawCircle(delCx, cy, mRadius - stroke / 2, mDelPaint);
        canvas.drawLine(delCx - line, cy, delCx + line, cy, mDelPaint);

        mTextPaint.setAlpha(alpha);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textCx = (delCx + addCx) / 2f;
        canvas.drawText(String.valueOf(mCount), textCx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
