/*
 * Lists the dishes of one order inside the child row built by QuickOrderListAdapter. For each dish
 * it shows the name, quantity, unit price and line total. When some of the dish was returned, the
 * quantity also shows the returned amount. A dish whose status is RETREAT is drawn in grey text
 * instead of white. setData must be called before the ListView asks for the count.
 */
package com.beltevia.foodq.app.service.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.utils.FormatUtils;

import java.util.List;

public class QuickOrderLvAdpter extends BaseAdapter{
    private Context context;

    /**
     * Null until setData is called; getCount reads its size, so QuickOrderListAdapter sets the
     * data before it attaches this adapter.
     */
    private List<TableOrderListBean.DatasetLineBean.ChildrenBean> mList;

    public QuickOrderLvAdpter(Context context){
        this.context = context;
    }

    /**
     * The parameter is a raw List, so its element type is not checked here; a list of another type
     * fails with ClassCastException in getView.
     */
    public void setData(List list){
        this.mList = list;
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
    public int getViewTypeCount() {
        // Every row uses the same layout, so all recycled views can be reused for any position.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ListViewHolder holder = null;
        if (convertView == null){
            holder = new ListViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_listview_child_order,null);
            holder.tvPrice = (TextView)convertView.findViewById(R.id.tv_price);
            holder.tvDishes = (TextView)convertView.findViewById(R.id.tv_dishes);
            holder.tvNum = (TextView)convertView.findViewById(R.id.tv_num);
            holder.tvSum = (TextView)convertView.findViewById(R.id.tv_sum);
            convertView.setTag(holder);
        }else {
            holder = (ListViewHolder)convertView.getTag();
        }
        TableOrderListBean.DatasetLineBean.ChildrenBean childrenBean = mList.get(position);
        holder.tvDishes.setText(childrenBean.getNAME());
        // RETREAT_QUANTITY must be a decimal integer string, or parseInt throws. For example, a
        // quantity of 3 with 1 returned shows 3 and then 已退1 on a second line.
        if (Integer.parseInt(childrenBean.getRETREAT_QUANTITY()) == 0){
            holder.tvNum.setText(childrenBean.getQUANTITY());
        }else {
            holder.tvNum.setText(childrenBean.getQUANTITY() + "\n已退"+childrenBean.getRETREAT_QUANTITY());
        }
        holder.tvPrice.setText(FormatUtils.formatDouble4(childrenBean.getPRICE()));
        holder.tvSum.setText(FormatUtils.formatDouble4(childrenBean.getTOTAL()));
        // STATUS must be non-null because equals is called on it.
        if (childrenBean.getSTATUS().equals("RETREAT")){
            setReback(true,holder);
        }else {
            setReback(false,holder);
        }
        return convertView;
    }

    /**
     * Sets all four colors in both branches so a recycled row never keeps the grey of an earlier
     * returned dish.
     */
    private void setReback(boolean isRetreat,ListViewHolder holder){
        if (isRetreat){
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
    static class ListViewHolder{
        TextView tvDishes;
        TextView tvNum;
        TextView tvPrice;
        TextView tvSum;
    }
}
