/*
 * Builds a dialog for choosing a variant of a menu item and changing its quantity in the shopping
 * cart. Builder inflates the layout and creates the dialog in its constructor. Callers then set
 * the title text, the variant list, an optional confirm-button label and a listener, and call
 * create to wire the cancel icon, count stepper, tag cloud of variants and confirm button.
 * positionN marks the selected variant. refresh reads that variant's cart quantity from
 * ShoppingCartUtils and shows either the stepper or the confirm button. The listener makes the
 * cart changes, and the dialog refreshes its display after each one.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.adapter.TagCloudAdapter;
import com.beltevia.foodq.app.my.bean.ProductTypeAddBean;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.widgets.ShoppingCountView;

import java.util.List;

/**
 * All constructors are private, so instances come from Builder, which uses the themed one.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String content;
        private String positiveBtnText;
        private LayoutInflater inflater;
        private View contentView;

        private TextView tv_type_title;
        private ImageView iv_cancel;
        private TagCloudLayout tagcloud_type;
        private TextView tv_type_price;
        private List<ProductTypeAddBean> typeAddBeenList;
        private TagCloudAdapter tagCloudAdapter;
        private ShoppingCountView shopping_count_view;
        private Button btn_confirm;
        private TextView tv_type_num;
        private ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean childrenBean;
        /**
         * Index into typeAddBeenList of the selected variant; it starts at the first entry.
         */
        private int positionN = 0;
        private CustomDialog dialog;

        private AddFoodOnClickListener addFoodOnClickListener;

        public Builder setChildrenBean(ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean childrenBean) {
            this.childrenBean = childrenBean;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setAddFoodOnClickListener(AddFoodOnClickListener addFoodOnClickListener) {
            this.addFoodOnClickListener = addFoodOnClickListener;
            return this;
        }

        /**
         * setTypeBean must be called with a non-empty list before create, since create and refresh
         * index typeAddBeenList at positionN without a check.
         */
        public Builder(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated with no parent; its layout params are supplied when it is
            // added to the dialog below.
            contentView = inflater.inflate (R.layout.custom_dialog_layout, null);
            dialog = new CustomDialog (context, R.style.CustomProgressDialog);
            Window window = dialog.getWindow();
            assert window != null;
            // The 40 pixels of side padding on the decor view, together with the MATCH_PARENT
            // width, give a dialog as wide as the window less 40 pixels on each side.
            window.getDecorView().setPadding(40, 0, 40, 0);

            WindowManager.LayoutParams layoutParams =  window.getAttributes();

            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

            layoutParams.gravity = Gravity.CENTER;

            dialog.addContentView (contentView, layoutParams);

            tv_type_title = (TextView) contentView.findViewById (R.id.tv_type_title);//标题
            iv_cancel = (ImageView) contentView.findViewById (R.id.iv_cancel);//取消
            tagcloud_type = (TagCloudLayout) contentView.findViewById (R.id.tagcloud_type);//列表
            tv_type_price = (TextView) contentView.findViewById (R.id.tv_type_price);//价格
            tv_type_num = (TextView) contentView.findViewById (R.id.tv_type_num);//已选份数
            shopping_count_view = (ShoppingCountView) contentView.findViewById (R.id.shopping_mulit_type_num);//数量控件
            btn_confirm = (Button) contentView.findViewById (R.id.btn_confirm);//确认

            tv_type_title.getPaint().setFakeBoldText (true);//粗体显示

        }

        public Builder setTypeBean(List<ProductTypeAddBean> typeAddBeenList) {
            this.typeAddBeenList = typeAddBeenList;
            return this;
        }

        /**
         * Takes a string resource id and resolves it through the context.
         */
        public Builder setContent(int content) {
            this.content = context.getString(content);
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public CustomDialog create() {

            // This first refresh uses positionN 0, so the first variant's cart state is shown
            // before any tag is tapped.
            refresh ();

            iv_cancel.setOnClickListener (new View.OnClickListener () {//取消
                @Override
                public void onClick(View v) {
                    dialog.dismiss ();
                }
            });

            shopping_count_view.setOnShoppingClickListener (new ShoppingCountView.ShoppingClickListener () {
                @Override
                public void onAddClick(int number) {//添加

                    // The listener gets the stepper's new number and the selected variant. refresh
                    // runs afterward so the display shows whatever the listener wrote to the cart.
                    if (addFoodOnClickListener != null) {
                        addFoodOnClickListener.addFood (shopping_count_view, number, typeAddBeenList.get (positionN));
                    }

                    refresh ();

                }

                @Override
                public void onMinusClick(int number) {//删除

                    if (addFoodOnClickListener != null) {
                        addFoodOnClickListener.onMinus (shopping_count_view, number, typeAddBeenList.get (positionN));
                    }

                    refresh ();
                }
            });

            // The adapter is created once, so a second create call keeps the first adapter and its
            // click listener.
            if (tagCloudAdapter == null) {
                tagCloudAdapter = new TagCloudAdapter (context, typeAddBeenList);
                tagcloud_type.setAdapter (tagCloudAdapter);

                tagCloudAdapter.setItemClickListener (new TagCloudAdapter.ItemOnclickListener () {
                    @Override
                    public void itemListener(int position, String shopName, String shopCode) {

                        // Tapping the third tag, for example, sets positionN to 2, highlights it
                        // and shows the shopCode the adapter passes in the price view. refresh
                        // then switches the stepper and count to that variant.
                        tagCloudAdapter.setCurrentPosition (position);
                        tv_type_price.setText (shopCode);
                        positionN = position;
                        tagCloudAdapter.notifyDataSetChanged ();
                        refresh ();

                    }
                });

                // The initial price comes from the first variant, matching positionN 0.
                if (typeAddBeenList.size () > 0) {
                    tv_type_price.setText (typeAddBeenList.get (0).getPrice ());
                }

            }

            tv_type_title.setText (content);

            if (positiveBtnText != null){
                btn_confirm.setText (positiveBtnText);
                // The confirm click is wired only when a listener is also set; otherwise the
                // button shows the label but does nothing.
                if (addFoodOnClickListener != null){
                    btn_confirm.setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View v) {
                            // The dialog is passed so the listener can dismiss it once the variant
                            // is added.
                            addFoodOnClickListener.addOnClickListener (dialog,typeAddBeenList.get (positionN));
                            refresh ();

                        }
                    });
                }

            }else{
                btn_confirm.setVisibility (View.GONE);

            }

            return dialog;

        }

        private void refresh() {

            // The cart key joins foodId and foodTagId with an underscore, so food 12 with tag 3 is
            // looked up as 12_3. A count above zero shows the stepper holding that count; zero
            // shows the confirm button instead.
            int number = ShoppingCartUtils.getInstance ().getQuantityItem (typeAddBeenList.get (positionN).getFoodId () + "_" + typeAddBeenList.get (positionN).getFoodTagId ());
            L.e ("number : " + number);
            if (number > 0) {//购物车中已有数量

                shopping_count_view.setShoppingCount (number);//数量赋值

                shopping_count_view.setVisibility (View.VISIBLE);
                btn_confirm.setVisibility (View.GONE);

            } else {

                shopping_count_view.setVisibility (View.GONE);
                btn_confirm.setVisibility (View.VISIBLE);

            }

            // This reads the same key again, so the "selected N portions" label shows the same
            // count as the stepper and is hidden at zero.
            int allNumber = ShoppingCartUtils.getInstance ().getQuantityItem (typeAddBeenList.get (positionN).getFoodId () + "_" + typeAddBeenList.get (positionN).getFoodTagId ());
            L.e ("allNumber : " + allNumber);
            if (allNumber > 0) {

                tv_type_num.setText ("已选" + allNumber + "份");
                tv_type_num.setVisibility (View.VISIBLE);

            } else {
                tv_type_num.setVisibility (View.GONE);

            }

        }

        /**
         * addFood and onMinus are called with the stepper's new number and the selected variant.
         * addOnClickListener is called from the confirm button with the dialog and the selected
         * variant.
         */
        public interface AddFoodOnClickListener {

            void addFood(ShoppingCountView view, int number, ProductTypeAddBean childBean);

            void onMinus(ShoppingCountView view, int number, ProductTypeAddBean childBean);

            void addOnClickListener(CustomDialog customDialog, ProductTypeAddBean productTypeAddBean);
        }

    }

}
