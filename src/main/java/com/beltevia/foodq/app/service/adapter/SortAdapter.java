/*
 * Draws the category column of the menu: the checked row is highlighted, and every row carries a
 * badge with how many of its items sit in the shared cart. setCheckedPosition moves the highlight
 * and redraws all rows. A "specailable" flag, read once in the constructor, changes only the first
 * row: when it is nonzero, that row shows its separator line and its badge counts special items
 * instead of its category.
 */
package com.beltevia.foodq.app.service.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.ShoppingCartUtils;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class SortAdapter extends BaseQuickAdapter<ProductMenuListBean.DatasetBean.ShopMenuBean, SortAdapter.SortHolder> {

    /**
     * Layout position of the highlighted row; it starts at 0, so the first category is highlighted
     * until setCheckedPosition is called.
     */
    private int checkedPosition;
    /**
     * Read only in the constructor, so a later change to the stored flag applies only to adapters
     * built afterwards.
     */
    private int isOpenSpecial = 0;

    public SortAdapter(@LayoutRes int layoutResId, @Nullable List<ProductMenuListBean.DatasetBean.ShopMenuBean> data) {
        super(layoutResId, data);
        isOpenSpecial = (int) S.get("specailable",0);
    }


    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(SortHolder helper, ProductMenuListBean.DatasetBean.ShopMenuBean item) {
        TextView tvSort = helper.getView(R.id.tv_sort);
        TextView tvLine = helper.getView(R.id.tv_line);
        ImageView ivFocus = helper.getView(R.id.iv_current_focus);
        View itemView = helper.itemView;
        // Compared with the layout position, so the highlight follows a place in the list rather
        // than a particular item.
        if (checkedPosition == helper.getLayoutPosition()) {
            ivFocus.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(Color.parseColor("#FF0C0302"));
            tvSort.setTextColor(Color.parseColor("#FF7260"));
            // The separator depends only on position and the flag, not on selection: it is visible
            // only on row 0 when the flag is nonzero.
            if(helper.getLayoutPosition() == 0){
                if(isOpenSpecial == 0){
                    tvLine.setVisibility(View.GONE);
                }else {
                    tvLine.setVisibility(View.VISIBLE);
                }
            }else {
                tvLine.setVisibility(View.GONE);
            }
        } else {
            ivFocus.setVisibility(View.INVISIBLE);
            itemView.setBackgroundColor(Color.parseColor("#30FFFFFF"));
            tvSort.setTextColor(Color.parseColor("#BBBBBB"));
            if(helper.getLayoutPosition() == 0){
                if(isOpenSpecial == 0){
                    tvLine.setVisibility(View.GONE);
                }else {
                    tvLine.setVisibility(View.VISIBLE);
                }
            }else {
                tvLine.setVisibility(View.GONE);
            }
        }
        tvSort.setText(item.getNAME());
        // Rebound on each bind because the holder and its badge are reused for other rows.
        helper.badge.bindTarget(tvSort);
        if(helper.getLayoutPosition() == 0){
            if(isOpenSpecial == 0){
                helper.badge.setBadgeNumber(ShoppingCartUtils.getInstance().getQuantityForCategory(item));
            }else {
                helper.badge.setBadgeNumber(ShoppingCartUtils.getInstance().getQuantityForSpecial());
            }
        }else {
            helper.badge.setBadgeNumber(ShoppingCartUtils.getInstance().getQuantityForCategory(item));
        }

    }

    class SortHolder extends BaseViewHolder{

        /**
         * One badge per holder, built from the adapter's mContext, which the holder can reach as
         * an inner class.
         */
        Badge badge = new QBadgeView(mContext).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(2, true).setShowShadow(true).setBadgeTextSize(10, true);

        public SortHolder(View view) {
            super(view);
        }
    }
}
