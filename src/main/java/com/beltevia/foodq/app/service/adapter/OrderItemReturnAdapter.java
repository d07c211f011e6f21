/*
 * Backs a ListView of order items that can be returned, showing each ChildrenBean's name and the
 * quantity left after earlier returns. Tapping a row's return icon hands that ChildrenBean to an
 * OnclickListenerReback. setDatas copies new items into the list already held. When the input is
 * empty, setDatas leaves the list as it is and passes a message to T.show instead.
 */
package com.beltevia.foodq.app.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.utils.T;

import java.util.List;

public class OrderItemReturnAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Public, and read by getCount and getView. setDatas refills this same list object rather than
     * replacing it, so it must be non-null and mutable.
     */
    public List<OrderItemBean.DatasetBean.ChildrenBean> datas;

    public OrderItemReturnAdapter(Context mContext, List<OrderItemBean.DatasetBean.ChildrenBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_return_food_layout, parent, false);
            viewHolder.tv_product_name = ((TextView) convertView.findViewById(R.id.tv_product_name));
            viewHolder.tv_product_num = ((TextView) convertView.findViewById(R.id.tv_product_num));
            viewHolder.iv_return_item = ((ImageView) convertView.findViewById(R.id.iv_return_item));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final OrderItemBean.DatasetBean.ChildrenBean item = datas.get(i);
        // Both fields are strings parsed with Integer.valueOf, so a null or non-numeric value
        // throws NumberFormatException. Example: a QUANTITY of 3 and a RETREAT_QUANTITY of 1 give
        // 2, shown as x2.
        int pos = Integer.valueOf(item.getQUANTITY()) - Integer.valueOf(item.getRETREAT_QUANTITY());
        // Rows with nothing left (0 or less) get empty text and no click listener.
        if (pos > 0) {
            viewHolder.tv_product_name.setText(item.getNAME());
            viewHolder.tv_product_num.setText("x" + String.valueOf(pos));

            // The listener captures this row's item, and it reads onclickListenerReback only when
            // clicked, so a listener set later still takes effect.
            viewHolder.iv_return_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onclickListenerReback != null) {
                        onclickListenerReback.onClickListenerBack(item);
                    }
                }
            });
        } else {
            viewHolder.tv_product_name.setText("");
            viewHolder.tv_product_num.setText("");
            // Clearing the listener matters because a recycled view may still carry one from a row
            // that had items left.
            viewHolder.iv_return_item.setOnClickListener(null);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_product_name;
        TextView tv_product_num;
        ImageView iv_return_item;
    }

    public void setDatas(List<OrderItemBean.DatasetBean.ChildrenBean> datas) {
        // Example: an empty list passes the message to T.show and keeps the current rows, while a
        // list of 4 replaces all old rows with those 4.
        if (datas.size() > 0) {
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        } else
            T.show(mContext, "没有可退菜品");
    }

    public interface OnclickListenerReback {
        void onClickListenerBack(OrderItemBean.DatasetBean.ChildrenBean bean);
    }

    /**
     * Public field, also settable through setOnclickListenerReback. While it is null, taps on the
     * icon do nothing.
     */
    public OnclickListenerReback onclickListenerReback;

    public void setOnclickListenerReback(OnclickListenerReback onclickListenerReback) {
        this.onclickListenerReback = onclickListenerReback;
    }
}
