/*
 * Builds a checkout dialog that shows a total, two linked amount fields (practical and discount)
 * and a toggle for isShuaKa, and reports them on confirm. setTotalPrice stores the total and the
 * two starting amounts as strings. create then installs input filters and text watchers, fills the
 * fields, and wires the buttons and the toggle. Each watcher sets the other field to the total
 * minus the value typed, so the two fields sum to the total. Each watcher acts only while its own
 * field has focus, so a value written into the other field is not answered by a write back.
 */
package com.beltevia.foodq.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.widgets.CashInputFilter;

public class CheckOutDialog extends Dialog {


    private CheckOutDialog(Context context) {
        super(context);
    }

    private CheckOutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private CheckOutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder{

        private Context context;
        private LayoutInflater inflater;
        private View contentView;
        private CheckOutDialog dialog;
        private OnclickListener onclickListener;
        private TextView tv_custom_price;
        private EditText et_practical_price;
        private EditText et_discounts_price;
        private LinearLayout linear_is_card;
        private ImageView iv_is_packge;
        private Button btn_check_cancel;
        private Button btn_check_confirm;
        /**
         * Starts false, is flipped by taps on linear_is_card, and is passed unchanged to
         * confirmListener.
         */
        private boolean isShuaKa = false;
        /**
         * Kept as a string and parsed with Double.valueOf on every edit; while it is null, both
         * watchers do nothing.
         */
        private String totalPrice;
        private String sjPrice;
        private String yhPrice;


        public Builder(Context context){
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.dialog_check_out_layout,null);
            dialog = new CheckOutDialog(context, R.style.CustomProgressDialog);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(40, 0, 40, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            dialog.addContentView(contentView, lp);
            tv_custom_price = (TextView) contentView.findViewById(R.id.tv_custom_price);
            et_practical_price = (EditText) contentView.findViewById(R.id.et_practical_price);
            et_discounts_price = (EditText) contentView.findViewById(R.id.et_discounts_price);
            linear_is_card = (LinearLayout) contentView.findViewById(R.id.linear_is_card);
            iv_is_packge = (ImageView) contentView.findViewById(R.id.iv_is_packge);
            btn_check_cancel = (Button) contentView.findViewById(R.id.btn_check_cancel);
            btn_check_confirm = (Button) contentView.findViewById(R.id.btn_check_confirm);
        }

        /**
         * sjPrice and yhPrice are only the starting contents of the practical and discount fields
         * and are not checked against totalPrice; the label and this fill happen only if this is
         * called before create.
         */
        public Builder setTotalPrice(String totalPrice,String sjPrice,String yhPrice){
            this.totalPrice = totalPrice;
            this.sjPrice = sjPrice;
            this.yhPrice = yhPrice;
            return this;
        }

        public Builder setOnclickListener(OnclickListener onclickListener){
            this.onclickListener = onclickListener;
            return this;
        }

        public interface OnclickListener{
            void cancelListener(CheckOutDialog dialog);
            void confirmListener(CheckOutDialog dialog, boolean isShuaka,
                                 String practicalPrice, String discountPrice);
        }

        public CheckOutDialog create(){
            // One CashInputFilter instance is shared by both amount fields.
            InputFilter[] inputFilters = new InputFilter[1];
            inputFilters[0] = new CashInputFilter();
            et_practical_price.setFilters(inputFilters);
            et_discounts_price.setFilters(inputFilters);

            /** 实收金额的监听 */
            et_practical_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // The focus test keeps this watcher from reacting when the discount
                        // watcher or create writes into this field.
                        if (et_practical_price.isFocused() && totalPrice != null) {
                            if (!TextUtils.isEmpty(s.toString())) {
                                double totalDouble = Double.valueOf(totalPrice);
                                double printDouble = Double.valueOf(s.toString());
                                L.i("totalDouble : " + totalDouble + " ---- customDouble : " + printDouble);
                                // With totalPrice "100" and an input of 30, the discount becomes
                                // formatDouble4(70).
                                if (printDouble <= totalDouble) {
                                    et_discounts_price.setText(FormatUtils.formatDouble4(totalDouble - printDouble));
                                } else if (printDouble > totalDouble) {
                                    et_practical_price.setText(FormatUtils.formatDouble4(totalDouble));
                                    et_discounts_price.setText("0");
                                }
                            } else {
                                et_discounts_price.setText(totalPrice);
                                et_practical_price.setHint("0");
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });

            /** 优惠金额的监听 */
            et_discounts_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    String discount = s.toString();
                    if (et_discounts_price.isFocused() && totalPrice != null) {
                        try {
                            if (!TextUtils.isEmpty(discount)) {
                                double totalDouble = Double.valueOf(totalPrice);
                                double printDouble = Double.valueOf(discount);
                                L.i("totalDouble : " + totalDouble + " ---- customDouble : " + printDouble);
                                // With totalPrice "100" and a discount of 20, the practical field
                                // becomes formatDouble4(80).
                                if (printDouble <= totalDouble) {
                                    et_practical_price.setText(FormatUtils.formatDouble4(totalDouble - printDouble));
                                } else if (printDouble > totalDouble) {
                                    et_practical_price.setText("0");
                                    et_discounts_price.setText(FormatUtils.formatDouble4(totalDouble));
                                    T.show(context, "优惠金额不能超出实收金额");
                                }
                            } else {
                                et_practical_price.setText(totalPrice);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // This fill runs after the watchers are attached, so the watchers receive these writes
            // but skip them unless the written field has focus.
            if (!TextUtils.isEmpty(totalPrice)){
                tv_custom_price.setText("总计：￥" + totalPrice);

                et_practical_price.setText(sjPrice);
                et_discounts_price.setText(yhPrice);
            }

            btn_check_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclickListener != null){
                        onclickListener.cancelListener(dialog);
                    }
                }
            });

            btn_check_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclickListener != null){
                        // Commas are stripped from both amounts before they are passed, and
                        // isShuaKa is the toggle state at the moment of the click.
                        onclickListener.confirmListener(dialog,isShuaKa,et_practical_price.getText().toString().replace(",",""), et_discounts_price.getText().toString().replace(",",""));
                    }
                }
            });

            linear_is_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips isShuaKa and swaps the image between icon_ispackge_on for
                    // true and icon_check_shuaka for false.
                    if (isShuaKa){
                        iv_is_packge.setBackgroundResource(R.mipmap.icon_check_shuaka);
                        isShuaKa = false;
                    }else{
                        iv_is_packge.setBackgroundResource(R.mipmap.icon_ispackge_on);
                        isShuaKa = true;
                    }

                }
            });

            // Calling create again on the same Builder adds another pair of text watchers to the
            // same two fields and returns the same dialog.
            return dialog;
        }
    }
}
