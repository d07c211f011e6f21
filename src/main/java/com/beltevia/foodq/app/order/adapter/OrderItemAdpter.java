/*
 * Lists the dishes of a placed order, one row per item, with name, quantity, unit price and line
 * total. setData first drops the zero-quantity items from the given list, and getView computes
 * each line total from quantity and price. setData must receive a non-null list before the list
 * view asks for its count.
 */
package com.beltevia.foodq.app.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.utils.FormatUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 已经点的订单详情中药展示的订单列表
 */
public class OrderItemAdpter extends BaseAdapter {
    /**
     * This is the caller's own list object, filtered in place by setData.
     */
    private List<OrderItemBean.DatasetBean.ChildrenBean> mList;
    /**
     * Takes a raw List without copying it, removes its QUANTITY "0" rows in place (the caller's
     * list shrinks too), and does not notify observers. Elements must be
     * OrderItemBean.DatasetBean.ChildrenBean, or getView throws ClassCastException.
     */
    public void setData(List mList) {
        this.mList = mList;
        //如果数量为0，则移除
        if (this.mList != null) {
            Iterator<OrderItemBean.DatasetBean.ChildrenBean> iterator = this.mList.iterator();
            while (iterator.hasNext()) {
                OrderItemBean.DatasetBean.ChildrenBean bean = iterator.next();
                // QUANTITY must parse as an int. A value of "0" is removed, and a non-numeric
                // value throws NumberFormatException out of setData. Null elements are kept.
                if (bean != null && Integer.parseInt(bean.getQUANTITY()) == 0) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ListViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_listview_child_order, null);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tvDishes = (TextView) convertView.findViewById(R.id.tv_dishes);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.tvSum = (TextView) convertView.findViewById(R.id.tv_sum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListViewHolder) convertView.getTag();
        }
        // Null elements that setData kept are left unbound here.
        if (mList.get(position) != null) {
            OrderItemBean.DatasetBean.ChildrenBean childrenBean = mList.get(position);
            viewHolder.tvDishes.setText(childrenBean.getNAME());
            viewHolder.tvNum.setText(childrenBean.getQUANTITY());
            viewHolder.tvPrice.setText(FormatUtils.formatDouble4(childrenBean.getPRICE()));
            //总价
            double sum = Integer.parseInt(childrenBean.getQUANTITY()) * childrenBean.getPRICE();
            viewHolder.tvSum.setText(FormatUtils.formatDouble4(sum));
        }
        return convertView;
    }

    /**
     * Reused through the row view's tag, so binding skips the findViewById lookups.
     */
    static class ListViewHolder {
        TextView tvDishes;
        TextView tvNum;
        TextView tvPrice;
        TextView tvSum;
    }


}
