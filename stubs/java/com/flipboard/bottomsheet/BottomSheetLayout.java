// Stand-in for Flipboard bottomsheet's com.flipboard.bottomsheet.BottomSheetLayout (no registry
// serves it): a FrameLayout around the screen's content that slides a sheet view up from the bottom
// over a dimmed layer; tapping the dimmed layer or the back key dismisses the sheet.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private static final int DIM_COLOR = 0x99000000;

    private View dimView;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void showWithSheetView(View sheetView) {
        if (isSheetShowing()) {
            dismissSheet();
        }
        if (sheetView.getParent() != null) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        dimView = new View(getContext());
        dimView.setBackgroundColor(DIM_COLOR);
        dimView.setClickable(true);
        dimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ViewGroup.LayoutParams given = sheetView.getLayoutParams();
        LayoutParams params = new LayoutParams(
                given != null ? given.width : LayoutParams.MATCH_PARENT,
                given != null ? given.height : LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.sheetView = sheetView;
        sheetView.setClickable(true);
        addView(sheetView, params);

        setFocusableInTouchMode(true);
        requestFocus();

        dimView.setAlpha(0f);
        dimView.animate().alpha(1f).setDuration(200).start();
        int height = getHeight();
        // The sheet always opens fully and can't be dragged, unlike the library, which can hold a
        // tall sheet at a peek height and follow drags. Before layout, the sheet appears without
        // sliding.
        if (height > 0) {
            sheetView.setTranslationY(height);
            sheetView.animate().translationY(0f).setDuration(200).start();
        }
    }

    public void dismissSheet() {
        if (!isSheetShowing()) {
            return;
        }
        // Removal here is instant, while the library slides the sheet down before removing it.
        sheetView.animate().cancel();
        sheetView.setTranslationY(0f);
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
        dimView = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isSheetShowing()) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                dismissSheet();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
