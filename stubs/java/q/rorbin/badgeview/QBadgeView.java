// Stand-in for badgeview's q.rorbin.badgeview.QBadgeView (no registry serves it): bindTarget puts
// the target and this view into a container that takes the target's place in its parent; this view
// then draws a red bubble with the count (99+ above 99, a dot below 0, nothing at 0) at the chosen
// corner of the target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

public class QBadgeView extends View implements Badge {

    private static final int BACKGROUND_COLOR = 0xFFE84E40;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubble = new RectF();

    private View targetView;
    private String badgeText;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        super(context);
        bubblePaint.setColor(BACKGROUND_COLOR);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        offsetX = offsetY = dp(1);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setShadow();
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        if (badgeNum < 0) {
            badgeText = "";
        } else if (badgeNum == 0) {
            badgeText = null;
        } else {
            badgeText = badgeNum > 99 ? "99+" : String.valueOf(badgeNum);
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        offsetX = offsetY = isDpValue ? dp(offset) : offset;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        setShadow();
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View view) {
        if (view == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent parent = view.getParent();
        if (parent instanceof BadgeContainer) {
            ((BadgeContainer) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup targetParent = (ViewGroup) parent;
            int index = targetParent.indexOfChild(view);
            ViewGroup.LayoutParams targetParams = view.getLayoutParams();
            targetParent.removeView(view);
            BadgeContainer container = new BadgeContainer(getContext());
            if (targetParent instanceof RelativeLayout) {
                // Sibling rules name the target's id, so the container must carry it.
                container.setId(view.getId());
            }
            targetParent.addView(container, index, targetParams);
            container.addView(view);
            container.addView(this);
        } else {
            throw new IllegalStateException("targetView must have a parent");
        }
        targetView = view;
        invalidate();
        return this;
    }

    /**
     * The animate flag is ignored in this stub, which only clears the number, while the library's
     * badge plays a burst animation when hiding with animate set to true.
     */
    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    private void setShadow() {
        if (showShadow) {
            bubblePaint.setShadowLayer(dp(1), dp(0.5f), dp(0.5f), 0x33000000);
        } else {
            bubblePaint.clearShadowLayer();
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeText == null || targetView == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height;
        float width;
        if (badgeText.isEmpty()) {
            height = width = dp(8);
        } else {
            float padding = dp(3);
            height = textHeight + padding * 2;
            width = Math.max(height, textPaint.measureText(badgeText) + padding * 3);
        }
        int absGravity = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection());
        float left;
        switch (absGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - width) / 2f;
                break;
            default:
                left = getWidth() - offsetX - width;
                break;
        }
        float top;
        switch (absGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = getHeight() - offsetY - height;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - height) / 2f;
                break;
            default:
                top = offsetY;
                break;
        }
        bubble.set(left, top, left + width, top + height);
        canvas.drawRoundRect(bubble, height / 2f, height / 2f, bubblePaint);
        if (!badgeText.isEmpty()) {
            float baseline = bubble.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(badgeText, bubble.centerX(), baseline, textPaint);
        }
    }

    /**
     * Takes the target's place and size; the badge views inside it cover the target exactly.
     */
    private static class BadgeContainer extends ViewGroup {

        BadgeContainer(Context context) {
            super(context);
        }

        private View target() {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof QBadgeView)) {
                    return child;
                }
            }
            return null;
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        // The target keeps its own layout params, so it measures as it did in its old parent.
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View target = target();
            int width = 0;
            int height = 0;
            if (target != null && target.getVisibility() != GONE) {
                measureChild(target, widthMeasureSpec, heightMeasureSpec);
                width = target.getMeasuredWidth();
                height = target.getMeasuredHeight();
            }
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            }
            setMeasuredDimension(width, height);
            int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                boolean resizeTarget = child == target && (target.getMeasuredWidth() != width
                        || target.getMeasuredHeight() != height);
                if (child instanceof QBadgeView || resizeTarget) {
                    child.measure(exactWidth, exactHeight);
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).layout(0, 0, r - l, b - t);
            }
        }
    }
}
