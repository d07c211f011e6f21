/*
 * Draws the items of one unsettled order for NoCheckOutOrderAdapter, which creates a new instance
 * for each child row it binds. Each row shows the name, the quantity with any returned count, the
 * unit price and the bean's own TOTAL. Items whose STATUS is RETREAT are drawn in the
 * order_black_g color instead of white. setData stores the list reference without notifying
 * observers, so it must be called before the adapter is attached, and getCount needs that list to
 * be non-null.
 */
package com.beltevia.foodq.app.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.utils.FormatUtils;

import java.util.List;

public class OrderLvAdpter extends BaseAdapter {

    /**
     * Used only to resolve text colors through ContextCompat.
     */
    private Context context;
    public OrderLvAdpter(Context context) {
        this.context = context;
    }
    private List<OrderListBean.DatasetLineBean.ChildrenBean> mList;

    public void setData(List mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        OrderListBean.DatasetLineBean.ChildrenBean lineBean = mList.get(position);
        viewHolder.tvDishes.setText(lineBean.getNAME());

            // RETREAT_QUANTITY must parse as an int. With QUANTITY "3" and RETREAT_QUANTITY "1",
            // the cell shows "3" with "已退1" on a second line.
            if(Integer.parseInt(lineBean.getRETREAT_QUANTITY())==0) {
                viewHolder.tvNum.setText(lineBean.getQUANTITY());
            }else{
                viewHolder.tvNum.setText(lineBean.getQUANTITY()+"\n已退"+lineBean.getRETREAT_QUANTITY());
            }


        viewHolder.tvPrice.setText(FormatUtils.formatDouble4(lineBean.getPRICE()));
        // The line total comes from TOTAL rather than from quantity times price.
        viewHolder.tvSum.setText(FormatUtils.formatDouble4(lineBean.getTOTAL()));

        // STATUS must not be null, because calling equals on it would throw.
        if (lineBean.getSTATUS().equals("RETREAT")){
            setReback(true,viewHolder);
        }else {
            setReback(false,viewHolder);
        }
        return convertView;
    }

    /**
     * Both branches set all four colors, so a recycled row that last showed a returned item does
     * not keep its color.
     */
    private void setReback(boolean isRback,ListViewHolder holder){
        if (isRback){
            holder.tvPrice.setTextColor(ContextCompat.getColor(context,R.color.order_black_g));
            holder.tvDishes.setTextColor(ContextCompat.getColor(context,R.color.order_black_g));
            holder.tvNum.setTextColor(ContextCompat.getColor(context,R.color.order_black_g));
            holder.tvSum.setTextColor(ContextCompat.getColor(context,R.color.order_black_g));
        }else {
            holder.tvPrice.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.tvDishes.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.tvNum.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.tvSum.setTextColor(ContextCompat.getColor(context,R.color.white));
        }
    }

    static class ListViewHolder {
        TextView tvDishes;
        TextView tvNum;
        TextView tvPrice;
        TextView tvSum;
    }
    @Override
    public int getViewTypeCount() {
        // Every row uses one layout, so any recycled view fits any position.
        return 1;
    }
}
