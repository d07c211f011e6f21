/*
 * Builds a centered, full-width dialog with one button whose click is forwarded, along with the
 * dialog, to a single callback. The Builder constructor creates the dialog and finds the button,
 * setOnclickListener stores the callback, and create attaches the click handler and returns the
 * dialog. The constructors are private, so instances come from the Builder.
 */
package com.beltevia.foodq.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.beltevia.foodq.R;

public class AgainPrinterDialog extends Dialog{


    private AgainPrinterDialog(Context context) {
        super(context);
    }

    private AgainPrinterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private AgainPrinterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public static class Builder {

        private Context context;
        private LayoutInflater inflater;
        private View contentView;
        private AgainPrinterDialog dialog;
        private Button btn_dialog_cancel;

        /**
         * Uses the same window setup as the other dialogs here: the CustomProgressDialog style,
         * 40-pixel side padding on the decor view, full width and centered.
         */
        public Builder(Context context){
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.dialog_layout_cusview,null);
            dialog = new AgainPrinterDialog(context, R.style.CustomProgressDialog);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(40, 0, 40, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            dialog.addContentView(contentView, lp);
            btn_dialog_cancel = (Button) contentView.findViewById(R.id.btn_dialog_cancel);
        }

        public Builder setOnclickListener(PrinterOnclickListener onclickListener){
            this.onclickListener = onclickListener;
            return this;
        }

        /**
         * Read when the button is clicked, not when create runs, so setting it after create still
         * takes effect.
         */
        private PrinterOnclickListener onclickListener;

        public interface PrinterOnclickListener{
            void confirmOnClickListener(Dialog dialog);
        }

        public AgainPrinterDialog create(){
            btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback the click is ignored, and nothing here dismisses the
                    // dialog.
                    if (onclickListener != null){
                        onclickListener.confirmOnClickListener(dialog);
                    }
                }
            });

            return dialog;
        }


    }

}
