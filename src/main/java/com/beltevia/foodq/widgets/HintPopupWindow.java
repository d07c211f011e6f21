package com.beltevia.foodq.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltevia.foodq.R;

import java.util.List;

/**
 * Small menu dropped below a view: one row per text, each row calling the listener of the same
 * index. The listeners close it with dismissPopupWindow.
 */
public class HintPopupWindow {

    private Activity activity;
    private PopupWindow popupWindow;

    public HintPopupWindow(Activity activity, List<String> contentList, List<View.OnClickListener> clickList) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.popup_hint_layout, null);
        LinearLayout container = (LinearLayout) root.findViewById(R.id.linear_hint_content);
        for (int i = 0; i < contentList.size(); i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_popup_hint, container, false);
            item.setText(contentList.get(i));
            if (clickList != null && i < clickList.size()) {
                item.setOnClickListener(clickList.get(i));
            }
            container.addView(item);
        }
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the menu below anchor, its right edge at the anchor's right edge.
     */
    public void showPopupWindow(View anchor) {
        if (activity.isFinishing() || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public void dismissPopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
