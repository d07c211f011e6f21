/*
 * Shows a centered, full-width dialog summarising one table's order and forwarding six action
 * buttons to a caller-supplied listener. Builder inflates the layout, creates the dialog and looks
 * up its views in its constructor, so the dialog exists before any setter runs. create() then
 * copies the bean's table name, first child's creation time and total amount into the text views
 * and wires the buttons. The buttons only call the listener and never dismiss the dialog
 * themselves.
 */
package com.beltevia.foodq.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QuickCheckOutDialog extends Dialog {
    /**
     * Both constructors are private, so instances come only from Builder, which always uses the
     * CustomProgressDialog style.
     */
    private QuickCheckOutDialog(Context context) {
        super(context);
    }

    private QuickCheckOutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context context;
        private QuickCheckOutClickListener quickCheckOutClickListener;
        private LayoutInflater inflater;
        private View contentView;
        /**
         * Built once in the Builder constructor, so each call to create() on the same Builder
         * returns this same instance.
         */
        private QuickCheckOutDialog dialog;

        // 桌台菜单
        private TextView tv_table_name, tv_quick_ck_time, tv_quick_dialog_price;
        private Button btn_printer_again, btn_add_food, btn_returnback_food, btn_quick_checkout, btn_bawangcan, btn_cancel_order;
        /**
         * Read only inside create(), so it must be set before create() is called; setting it
         * afterwards changes nothing shown.
         */
        private TableOrderListBean.DatasetLineBean bean;

        public Builder setBean(TableOrderListBean.DatasetLineBean bean) {
            this.bean = bean;
            return this;
        }

        /**
         * The anonymous click handlers read this field when a button is clicked, not when create()
         * runs, so a listener set after create() still receives clicks; while it is null, clicks
         * do nothing.
         */
        public Builder setQuickCheckOutClickListener(QuickCheckOutClickListener quickCheckOutClickListener) {
            this.quickCheckOutClickListener = quickCheckOutClickListener;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.dialog_quick_checkout_layout, null);
            dialog = new QuickCheckOutDialog(context, R.style.CustomProgressDialog);
            // The 40-pixel side padding on the decor view, together with the MATCH_PARENT width
            // below, leaves a fixed margin at each screen edge instead of a wrap-content dialog.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(40, 0, 40, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            // The window's own attributes, after the width and gravity changes, are reused as the
            // content layout params.
            dialog.addContentView(contentView, layoutParams);

            tv_table_name = contentView.findViewById(R.id.tv_table_name);
            tv_quick_ck_time = contentView.findViewById(R.id.tv_quick_ck_time);
            tv_quick_dialog_price = contentView.findViewById(R.id.tv_quick_dialog_price);

            btn_printer_again = contentView.findViewById(R.id.btn_printer_again);
            btn_add_food = contentView.findViewById(R.id.btn_add_food);
            btn_returnback_food = contentView.findViewById(R.id.btn_returnback_food);
            btn_quick_checkout = contentView.findViewById(R.id.btn_quick_checkout);
            btn_bawangcan = contentView.findViewById(R.id.btn_bawangcan);
            btn_cancel_order = contentView.findViewById(R.id.btn_cancel_order);
        }


        public QuickCheckOutDialog create() {
            // With no bean, the dialog comes back with the layout's default texts and no click
            // handlers, so none of the buttons reacts.
            if (bean != null) {
                tv_table_name.setText(bean.getRAMADHIN_NAME());
                // Time and price are filled only when at least one child exists; an order with an
                // empty or null children list shows only the table name.
                if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                    TableOrderListBean.DatasetLineBean.ChildrenBean children = bean.getChildren().get(0);
                    // The first child's CREATEDATE must match this pattern exactly, for example
                    // "2000-01-02 03:04:05", before DateUtils.format reformats it for display.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        if (!TextUtils.isEmpty(children.getCREATEDATE())) {
                            Date date = sdf.parse(children.getCREATEDATE());
                            String format = DateUtils.format(date);
                            tv_quick_ck_time.setText(format);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The total is concatenated as-is after the currency sign, so its text form
                    // depends on what getTOTAL_AMOUNT returns.
                    tv_quick_dialog_price.setText("￥" + bean.getTOTAL_AMOUNT());
                }

                btn_add_food.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (quickCheckOutClickListener != null) {
                            quickCheckOutClickListener.addFoodOnclickListener();
                        }
                    }
                });

                btn_returnback_food.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (quickCheckOutClickListener != null) {
                            quickCheckOutClickListener.deleteFoodOnclickListener();
                        }
                    }
                });

                btn_bawangcan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (quickCheckOutClickListener != null) {
                            quickCheckOutClickListener.blackListOnclickListener();
                        }
                    }
                });

                btn_cancel_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (quickCheckOutClickListener != null) {
                            quickCheckOutClickListener.cancelOrderOnclickListener();
                        }
                    }
                });

                btn_printer_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (quickCheckOutClickListener != null) {
                            quickCheckOutClickListener.printerAgainOnclickListener();
                        }
                    }
                });

                btn_quick_checkout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (quickCheckOutClickListener != null) {
                            quickCheckOutClickListener.checkOutOnclickListener();
                        }
                    }
                });
            }


            return dialog;
        }

        /**
         * One callback per button; none receives the dialog or the bean, so the implementer must
         * keep its own references to close the dialog or identify the order.
         */
        public interface QuickCheckOutClickListener {
            void addFoodOnclickListener();

            void deleteFoodOnclickListener();

            void blackListOnclickListener();

            void cancelOrderOnclickListener();

            void printerAgainOnclickListener();

            void checkOutOnclickListener();
        }
    }
}
