/*
 * Shows each cart entry as a row with its name, an optional spec label, a line total and a
 * plus/minus button, and keeps the shared ShoppingCartUtils cart in step with taps on that button.
 * convert binds a row and attaches a fresh listener that captures that row's item. An add or
 * delete updates the singleton cart first, then asks the ordering screen and the cart panel to
 * redraw. Both screens are optional, set through the two setters, and a null one is skipped. When
 * the cart panel is set, a delete that brings an entry's remaining quantity to zero also drops its
 * row from this adapter.
 */
package com.beltevia.foodq.app.service.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.activity.OrderingActivity;
import com.beltevia.foodq.app.service.activity.ShoppingCartPanelFrame;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.mcxtzhang.lib.AnimShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;

import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<MenuAllListBean, BaseViewHolder> {


    public void setShoppingCartPanel(ShoppingCartPanelFrame shoppingCartPanel) {
        this.shoppingCartPanel = shoppingCartPanel;
    }

    /**
     * Cart panel to redraw after a change; it also gates row removal on delete, so without it a
     * row stays visible even at zero quantity.
     */
    private ShoppingCartPanelFrame shoppingCartPanel;


    public void setMainActivity(OrderingActivity orderingActivity) {
        this.orderingActivity = orderingActivity;
    }

    private OrderingActivity orderingActivity;

    public ShoppingCartAdapter(@LayoutRes int layoutResId, @Nullable List<MenuAllListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuAllListBean item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView spec = helper.getView(R.id.tv_spec_name);
        TextView price = helper.getView(R.id.tv_price);
        AnimShopButton btn = helper.getView(R.id.btnEle);

        // Entries without a tag id have no spec, so the label is hidden and also cleared, so a
        // recycled row does not keep a previous spec.
        if(TextUtils.isEmpty(item.getFOOD_TAGS_ID())){
            spec.setVisibility(View.GONE);
            spec.setText("");
        }else {
            spec.setVisibility(View.VISIBLE);
            spec.setText(item.getTAGS_NAME());
        }

        name.setText(item.getNAME());
        // Shows the line total, not the unit price: a PRICE of 12.5 with a QUANTITY of 3 shows ￥
        // followed by 37.5 as formatted by FormatUtils.formatDouble4.
        price.setText("￥"+ FormatUtils.formatDouble4(item.getPRICE() * item.getQUANTITY()));
        btn.setCount(item.getQUANTITY());
        // Replaced on every bind because rows are recycled, so the listener must act on this row's
        // item and not on one bound earlier.
        btn.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onAddSuccess(int number) {
                ShoppingCartUtils.getInstance().add(item);
                if (orderingActivity != null) {
                    orderingActivity.update();
                    orderingActivity.refreshRight();
                }
                if (shoppingCartPanel != null) {
                    shoppingCartPanel.refreshPanel();
                }
            }

            @Override
            public void onAddFailed(int number, FailType failType) {

            }

            @Override
            public void onDelSuccess(int number) {
                ShoppingCartUtils.getInstance().delete(item);
                if (orderingActivity != null) {
                    orderingActivity.update();
                    orderingActivity.refreshRight();
                }
                if (shoppingCartPanel != null) {
                    if(TextUtils.isEmpty(item.getFOOD_TAGS_ID())){
                        // Untagged items are counted by FOOD_ID alone and tagged ones by FOOD_ID,
                        // "_" and FOOD_TAGS_ID, so these keys must match how the cart stores them.
                        if(ShoppingCartUtils.getInstance().getQuantityItem(item.getFOOD_ID())<=0){
                            try {
                                remove(helper.getLayoutPosition());
                            }catch (Exception e){
                                e.printStackTrace();
                                notifyDataSetChanged();
                            }

                        }
                    }else {
                        if(ShoppingCartUtils.getInstance().getQuantityItem(item.getFOOD_ID()+"_"+item.getFOOD_TAGS_ID())<=0){
                            try {
                                remove(helper.getLayoutPosition());
                            }catch (Exception e){
                                e.printStackTrace();
                                notifyDataSetChanged();
                            }

                        }
                    }
                    // Runs after any removal so the panel reflects the list as it now stands.
                    shoppingCartPanel.refreshPanel();
                }
            }

            @Override
            public void onDelFaild(int number, FailType failType) {

            }
        });

    }
}
