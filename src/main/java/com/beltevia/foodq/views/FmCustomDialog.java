package com.beltevia.foodq.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevia.foodq.R;

/**
 * Confirm dialog with an icon, a question and cancel/confirm buttons (shift handover, reprint).
 * Built through Builder; the listener gets the dialog and decides when to close it.
 */
public class FmCustomDialog extends Dialog {

    private FmCustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private String content;
        private int iconResId;
        private OnclickListener onclickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder setOnclickListener(OnclickListener onclickListener) {
            this.onclickListener = onclickListener;
            return this;
        }

        /**
         * Without a listener both buttons just close the dialog.
         */
        public FmCustomDialog create() {
            final FmCustomDialog dialog = new FmCustomDialog(context, R.style.CustomProgressDialog);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_fm_custom, null);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(40, 0, 40, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            dialog.addContentView(contentView, lp);

            ImageView ivIcon = (ImageView) contentView.findViewById(R.id.iv_fm_dialog_icon);
            TextView tvContent = (TextView) contentView.findViewById(R.id.tv_fm_dialog_content);
            Button btnCancel = (Button) contentView.findViewById(R.id.btn_fm_dialog_cancel);
            Button btnConfirm = (Button) contentView.findViewById(R.id.btn_fm_dialog_confirm);

            if (iconResId != 0) {
                ivIcon.setImageResource(iconResId);
                ivIcon.setVisibility(View.VISIBLE);
            } else {
                ivIcon.setVisibility(View.GONE);
            }
            tvContent.setText(content);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclickListener != null) {
                        onclickListener.cancelListener(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclickListener != null) {
                        onclickListener.confirmListener(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }

        public interface OnclickListener {
            void cancelListener(FmCustomDialog dialog);

            void confirmListener(FmCustomDialog dialog);
        }
    }
}
