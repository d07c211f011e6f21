/*
 * Builds a centered, full-width dialog where the user types a quantity and then either cancels or
 * confirms it. The Builder constructor inflates the layout and creates the dialog.
 * setOnClickListener stores the callback, and create wires both buttons to it and returns the
 * dialog. The click handlers read the callback field when a button is tapped, so a listener set
 * after create still takes effect. Neither button dismisses the dialog here; the callback receives
 * the dialog so it can do that.
 */
package com.beltevia.foodq.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.beltevia.foodq.R;
import com.beltevia.foodq.utils.T;

public class AddMoreToCartDialog extends Dialog{

    public AddMoreToCartDialog(@NonNull Context context) {
        super(context);
    }

    public AddMoreToCartDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AddMoreToCartDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Callbacks for the two buttons; onConfirmClick is only ever reached with a number greater
     * than zero.
     */
    public interface OnClickListener{
        void onCancelClick(Dialog dialog);
        void onConfirmClick(Dialog dialog,int number);
    }

    public static class Builder{

        private Context context;
        private LayoutInflater inflater;
        private View contentView;
        private AddMoreToCartDialog dialog;
        private OnClickListener onClickListener;
        private EditText et_input_number;
        private Button btn_check_cancel;
        private Button btn_check_confirm;

        /**
         * Creates the single dialog with the CustomProgressDialog style, pads the window decor 40
         * pixels left and right, and adds the inflated layout at full width and centered; the
         * three views are then looked up from that layout for create to wire.
         */
        public Builder(Context context){
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.dialog_add_more_tocart_layout,null);
            dialog = new AddMoreToCartDialog(context, R.style.CustomProgressDialog);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(40, 0, 40, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            dialog.addContentView(contentView, lp);

            et_input_number = (EditText) contentView.findViewById(R.id.et_input_number);
            btn_check_cancel = (Button) contentView.findViewById(R.id.btn_check_cancel);
            btn_check_confirm = (Button) contentView.findViewById(R.id.btn_check_confirm);
        }

        public Builder setOnClickListener(OnClickListener onClickListener){
            this.onClickListener = onClickListener;
            return this;
        }

        public AddMoreToCartDialog create(){
            btn_check_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the click does nothing.
                    if (onClickListener != null){
                        onClickListener.onCancelClick(dialog);
                    }
                }
            });

            btn_check_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null){
                        try {
                            // Empty input is ignored silently, with no message.
                            if (!et_input_number.getText().toString().equals("")){
                                // Text that is not a whole number or lies outside the int range,
                                // such as "2.5" or "99999999999", throws NumberFormatException,
                                // which is caught below and only printed.
                                int numInteger = Integer.valueOf(et_input_number.getText().toString());
                                // Zero and negatives, for example "0" or "-3", go to T.show
                                // instead of the listener, while "3" calls onConfirmClick(dialog,
                                // 3).
                                if (numInteger > 0){
                                    onClickListener.onConfirmClick(dialog,numInteger);
                                }else{
                                    T.show(context,"请输入正确的数量");
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Every call returns the same dialog made in the constructor; each call replaces the
            // button handlers.
            return dialog;
        }
    }
}
