/*
 * Builds a dialog for picking one specification of a food item and changing its cart quantity. The
 * Builder inflates the layout and creates the themed dialog up front. create() then sets the
 * title, wires a tag cloud over the specification list and hooks up the add/remove button. Tapping
 * a tag stores its index in currentPosition and updates the price and name. refresh() then matches
 * the button count to the cart quantity for that specification. Add and remove presses reach the
 * caller's listener with currentPosition, and the count is resynced afterwards.
 */
package com.beltevia.foodq.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.adapter.DialogTagCloudAdapter;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.views.TagCloudLayout;
import com.mcxtzhang.lib.AnimShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;

import java.util.List;

/**
 * The constructors are private, so instances come from Builder.
 */
public class SpecDialog extends Dialog {

    private SpecDialog(Context context) {
        super(context);
    }

    private SpecDialog(Context context, int theme) {
        super(context, theme);
    }

    private SpecDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context context;

        private String content;
        private LayoutInflater inflater;
        private List<FoodSpecificationBean.DatasetLineBean> datasetLineBeanList;

        private OnAddDelClickListener onAddDelClickListener;
        private TagCloudLayout tagcloud_type;
        private AnimShopButton btn_add_cart;

        private ImageView iv_cancel;
        private View contentView;

        private SpecDialog dialog;
        private TextView tv_spec_name;
        private TextView tv_type_price;
        private TextView tv_type_title;
        private DialogTagCloudAdapter tagCloudAdapter;
        /**
         * Index into datasetLineBeanList of the selected specification. It starts at 0, so the
         * first entry is used before any tag is tapped.
         */
        private int currentPosition;

        public Builder(Context context) {

            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.dialog_spec, null);

            // The dialog is created here, so each Builder owns one dialog and every create() call
            // returns that same instance.
            dialog = new SpecDialog(context, R.style.CustomProgressDialog);
            Window window = dialog.getWindow();
            // Horizontal padding of 40 px on the decor view, combined with MATCH_PARENT width,
            // keeps the dialog off the screen edges.
            window.getDecorView().setPadding(40, 0, 40, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;

            dialog.addContentView(
                    contentView,
                    lp);

            tv_type_title = contentView.findViewById(R.id.tv_type_title);
            iv_cancel = contentView.findViewById(R.id.iv_cancel);
            tagcloud_type = contentView.findViewById(R.id.tagcloud_type);
            tv_type_price = contentView.findViewById(R.id.tv_type_price);
            tv_spec_name = contentView.findViewById(R.id.tv_spec_name);
            btn_add_cart = contentView.findViewById(R.id.btn_add_cart);
            tv_type_price.getPaint().setFakeBoldText(true);

        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setDatasetLineBeanList(List<FoodSpecificationBean.DatasetLineBean> datasetLineBeanList) {
            this.datasetLineBeanList = datasetLineBeanList;
            return this;
        }

        public Builder setOnAddDelClickListener(OnAddDelClickListener onAddDelClickListener) {
            this.onAddDelClickListener = onAddDelClickListener;
            return this;
        }

        /**
         * setDatasetLineBeanList must be called first with a non-empty list, because refresh()
         * immediately reads the entry at currentPosition.
         */
        public SpecDialog create() {
            refresh();
            tv_type_title.setText(content);

            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The adapter and its click handler are set up only on the first create() call. Later
            // calls keep the existing adapter and leave the labels untouched.
            if (tagCloudAdapter == null) {
                tagCloudAdapter = new DialogTagCloudAdapter(context, datasetLineBeanList);
                tagcloud_type.setAdapter(tagCloudAdapter);
                tagCloudAdapter.setItemClickListener(new DialogTagCloudAdapter.ItemOnclickListener() {
                    @Override
                    public void itemListener(int position, String tags_name, double price) {
                        // currentPosition must change before refresh(), so the count reflects the
                        // newly chosen specification.
                        currentPosition = position;
                        tagCloudAdapter.setCurrentPosition(position);
                        tv_type_price.setText("￥" + FormatUtils.formatDouble4(price));
                        tv_spec_name.setText("(" + tags_name + ")");
                        tagCloudAdapter.notifyDataSetChanged();
                        refresh();
                    }
                });

                // The initial labels show entry 0, matching the starting currentPosition.
                if (datasetLineBeanList.size() > 0) {
                    tv_spec_name.setText("(" + datasetLineBeanList.get(0).getTAGS_NAME() + ")");
                    tv_type_price.setText("￥" + FormatUtils.formatDouble4(datasetLineBeanList.get(0).getPRICE()));
                }
            }

            // On success, the listener updates the cart and then refresh() rereads it. With no
            // listener set, refresh() is not called and the button keeps its own count.
            btn_add_cart.setOnAddDelListener(new IOnAddDelListener() {
                @Override
                public void onAddSuccess(int count) {
                    if (onAddDelClickListener != null) {
                        onAddDelClickListener.addClick(currentPosition);
                        refresh();
                    }
                }

                @Override
                public void onAddFailed(int count, FailType failType) {

                }

                @Override
                public void onDelSuccess(int count) {
                    if (onAddDelClickListener != null) {
                        onAddDelClickListener.delClick(currentPosition);
                        refresh();
                    }
                }

                @Override
                public void onDelFaild(int count, FailType failType) {

                }
            });

            return dialog;
        }

        private void refresh() {
            // The cart key joins FOOD_ID and FOOD_TAGS_ID with an underscore; for example, food 12
            // with tag 3 gives "12_3".
            int num = ShoppingCartUtils.getInstance().getQuantityItem(datasetLineBeanList.get(currentPosition).getFOOD_ID() + "_" + datasetLineBeanList.get(currentPosition).getFOOD_TAGS_ID());
            // When the cart holds more than the button shows, the add path runs; otherwise the
            // delete path runs. setCount then sets the exact value. For example, button 2 and cart
            // 3 take the add path, while button 2 and cart 2 take the delete path.
            if (num > btn_add_cart.getCount()) {
                btn_add_cart.onCountAddSuccess();
            } else {
                btn_add_cart.onCountDelSuccess();
            }
            btn_add_cart.setCount(num);
        }

        /**
         * Implemented by the caller to change the cart for the entry at this position in the list
         * given to setDatasetLineBeanList.
         */
        public interface OnAddDelClickListener {
            void addClick(int position);

            void delClick(int position);
        }
    }
}
