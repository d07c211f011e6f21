/*
 * Shows a dialog for returning part of a food item, where the user picks a quantity with a stepper
 * and edits a refund amount. Builder setters supply the item name, unit price, order total,
 * available count and whether the amount row is visible; create() copies these into the views and
 * installs the listeners. Whenever the quantity changes, or the user types an amount above the
 * total, authPrice recomputes the amount as count times price, capped at the total. Confirm passes
 * the count and the parsed amount to the caller's OnclickListener, and cancel forwards the dialog.
 * Neither button dismisses the dialog itself.
 */
package com.beltevia.foodq.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.T;
import com.mcxtzhang.lib.AnimShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;

public class ReturnFoodDialog extends Dialog {

    public ReturnFoodDialog(@NonNull Context context) {
        super(context);
    }

    public ReturnFoodDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReturnFoodDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public static class Builder {
        private Context context;
        private LayoutInflater inflater;
        private View contentView;
        private ReturnFoodDialog dialog;
        private OnclickListener onclickListener;
        private String content;
        private double price;
        /**
         * Upper bound for any refund amount; left at 0 while the price is positive, every computed
         * amount is capped to 0 and a warning toast appears.
         */
        private double totalPrice;
        private int foodCount;
        /**
         * Defaults to showing the amount row; setOrderStatus(false) hides it, but the amount is
         * still computed and sent on confirm.
         */
        private boolean orderStatus = true;

        private AnimShopButton asb_dialog_num;
        private EditText et_dialog_money;
        private Button btn_dialog_cancel, btn_dialog_confirm;
        private TextView tv_dialog_food_name, tv_dialog_food_price, tv_return_max;
        private LinearLayout linear_price;

        public Builder(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.dialog_return_food_layout, null);
            // Created together with the views in the constructor, so every create() on one Builder
            // configures and returns the same dialog.
            dialog = new ReturnFoodDialog(context, R.style.CustomProgressDialog);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(40, 0, 40, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.addContentView(contentView, layoutParams);

            asb_dialog_num = contentView.findViewById(R.id.asb_dialog_num);
            et_dialog_money = contentView.findViewById(R.id.et_dialog_money);
            btn_dialog_cancel = contentView.findViewById(R.id.btn_dialog_cancel);
            btn_dialog_confirm = contentView.findViewById(R.id.btn_dialog_confirm);
            tv_dialog_food_name = contentView.findViewById(R.id.tv_dialog_food_name);
            tv_dialog_food_price = contentView.findViewById(R.id.tv_dialog_food_price);
            tv_return_max = contentView.findViewById(R.id.tv_return_max);
            linear_price = contentView.findViewById(R.id.linear_price);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPrice(double price) {
            this.price = price;
            return this;
        }

        public Builder setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public Builder setFoodCount(int foodCount) {
            this.foodCount = foodCount;
            return this;
        }

        public Builder setOrderStatus(boolean orderStatus) {
            this.orderStatus = orderStatus;
            return this;
        }

        public Builder setOnclickListener(OnclickListener onclickListener) {
            this.onclickListener = onclickListener;
            return this;
        }

        /**
         * content, foodCount and orderStatus are read once here, while the listeners below read
         * price, totalPrice and onclickListener from the fields each time they fire.
         */
        public ReturnFoodDialog create() {

            if (!TextUtils.isEmpty(content)) {
                tv_dialog_food_name.setText(content);
            }
            // A zero or negative price is shown as 0, yet the negative value is still used in
            // authPrice.
            if (price > 0) {
                tv_dialog_food_price.setText("单价:￥" + price);
            } else {
                tv_dialog_food_price.setText("单价:￥0");
            }

            // The stepper starts at its maximum, so the whole available quantity is preselected;
            // with foodCount 0 or less, the stepper keeps its own defaults.
            if (foodCount > 0) {
                asb_dialog_num.setCount(foodCount);
                asb_dialog_num.setMaxCount(foodCount);
            }

            if (orderStatus) {
                linear_price.setVisibility(View.VISIBLE);
            } else {
                linear_price.setVisibility(View.GONE);
            }

            asb_dialog_num.setOnAddDelListener(new IOnAddDelListener() {
                @Override
                public void onAddSuccess(int countNum) {
                    et_dialog_money.setText(authPrice(countNum, price, totalPrice));
                }

                @Override
                public void onAddFailed(int errorNum, FailType failType) {

                }

                @Override
                public void onDelSuccess(int countNum) {
                    // Stepping down to 0 or below is pushed back to 1, so this button cannot leave
                    // the count under one; with price 10, reaching 0 resets the count to 1 and the
                    // amount to 10.
                    if (countNum <= 1) {
                        asb_dialog_num.setCount(1);
                        et_dialog_money.setText(authPrice(1, price, totalPrice));
                    } else {
                        et_dialog_money.setText(authPrice(countNum, price, totalPrice));
                    }
                }

                @Override
                public void onDelFaild(int errorNum, FailType failType) {

                }
            });

            // The initial amount follows the preselected count; with price 10, count 3 and total
            // 25, the field opens with the capped 25 and the warning toast shows at once.
            et_dialog_money.setText(authPrice(asb_dialog_num.getCount(), price, totalPrice));

            et_dialog_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only edits made while the field has focus are checked, so amounts written by
                    // the stepper while the field is unfocused skip this path.
                    if (et_dialog_money.isFocused()) {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                double money = Double.valueOf(s.toString());
                                // The amount is reset only when it exceeds the total. With price
                                // 10, count 3 and total 25, typing 28 or 31 becomes the capped 25.
                                if (money > totalPrice) {
                                    et_dialog_money.setText(authPrice(asb_dialog_num.getCount(), price, totalPrice));
                                }
                            }
                        } catch (NumberFormatException e) {
                            // Text that is not a number, such as a lone ".", is left in the field;
                            // the confirm button reports it.
                            e.printStackTrace();
                        }
                    }
                }
            });

            btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclickListener != null) {
                        onclickListener.cancelListener(dialog);
                    }
                }
            });

            btn_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclickListener != null) {
                        // The count check and the parsing run only when a listener is set; without
                        // one, confirm does nothing at all.
                        if (asb_dialog_num.getCount() < 1) {
                            T.show(context, "请选择退菜份数");
                        } else {
                            try {
                                // An empty amount is sent as 0 rather than rejected.
                                String moneyStr = et_dialog_money.getText().toString().equals("") ? "0" : et_dialog_money.getText().toString();
                                double money = Double.valueOf(moneyStr);
                                onclickListener.confirmListener(dialog, asb_dialog_num.getCount(), money);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                // The dialog stays open after a parse failure so the user can
                                // correct the amount.
                                T.show(context, "格式不正确,请检查后重新输入");
                            }
                        }
                    }

                }
            });

            return dialog;
        }

        // Refund amount for the given count, capped at the order total.
        private String authPrice(int count, double price, double totalPrice) {
            // Besides returning the text, this updates the max label and may show a toast, so each
            // call from the stepper or the watcher has these side effects; with price 10, total 25
            // and count 2, money is 20, so the label is cleared.
            double money = count * price;
            if (money > totalPrice) {
                T.show(context, "此订单最多能退" + totalPrice + "元");
                tv_return_max.setText("(最多可退￥" + totalPrice + ")");
                return FormatUtils.formatDouble4(totalPrice);
            } else {
                tv_return_max.setText("");
            }
            return FormatUtils.formatDouble4(money);
        }

        /**
         * The dialog is passed to both callbacks so the implementer can dismiss it; count is at
         * least 1 and money is whatever parsed from the field.
         */
        public interface OnclickListener {
            void confirmListener(ReturnFoodDialog dialog, int count, double money);

            void cancelListener(ReturnFoodDialog dialog);
        }
    }
}
