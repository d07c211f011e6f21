/*
 * Shows orders as an expandable list: each order is a group header, and its single child holds the
 * dish list, the totals, the BLACKLIST_NOTES text and a button that opens checkout. getGroupView
 * and getChildView both read mOrderList by group position. getChildView tags the button with its
 * order, and onClick reads that tag to put the order's id into the Intent for CheckOutActivity.
 * setData swaps in a new list reference.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.activity.CheckOutActivity;
import com.beltevia.foodq.app.order.adapter.OrderLvAdpter;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.ListViewUtils;
import com.beltevia.foodq.widgets.MyListVIew;

import java.util.List;

public class BlackListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * Backing list of orders; an empty list gives zero groups, while a null list makes
     * getGroupCount and the view methods throw.
     */
    private List<OrderListBean.DatasetLineBean> mOrderList;
    private List<OrderListBean.DatasetLineBean.ChildrenBean> mChildList;
    private Context context;
    /**
     * Order bound by the most recent getChildView call; onClick falls back to it only when the
     * button's tag is not an order.
     */
    private OrderListBean.DatasetLineBean lineBean;

    public BlackListAdapter(List<OrderListBean.DatasetLineBean> mOrderList, Context context) {
        this.mOrderList = mOrderList;
        this.context = context;
    }

    public void setData(List<OrderListBean.DatasetLineBean> mOrderList) {
        this.mOrderList = mOrderList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mOrderList.size() <= 0 ? 0 : mOrderList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each order has exactly one child row, which renders every dish of the order through a
        // nested list rather than one child per dish.
        return 1;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return mOrderList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per group, childPosition is 0 here, so this returns the order's first
        // child item.
        return mOrderList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_group_order, null);
            holder.tableNum = (TextView) convertView.findViewById(R.id.tv_tablenum_order);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date_order);
            holder.lsNum = (TextView) convertView.findViewById(R.id.tv_ls_order);
            holder.check = (TextView) convertView.findViewById(R.id.tv_check_order);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time_order);
            holder.iv_item_bwc = (ImageView) convertView.findViewById(R.id.iv_item_bwc);
            holder.layout_group = (LinearLayout) convertView.findViewById(R.id.layout_group);
            holder.iv_divider = (ImageView) convertView.findViewById(R.id.iv_divider);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The background and divider are set on every call because convertView may be a recycled
        // header from a group in the other expansion state; the divider shows only while
        // collapsed.
        if (isExpanded) {
            holder.layout_group.setBackgroundResource(R.drawable.shape_30f_top_cir_bg);
            holder.iv_divider.setVisibility(View.GONE);
        } else {
            holder.layout_group.setBackgroundResource(R.drawable.shape_30ffffff_bg);
            holder.iv_divider.setVisibility(View.VISIBLE);
        }
        OrderListBean.DatasetLineBean bean = mOrderList.get(groupPosition);
        String ramadhin = bean.getRAMADHIN();
        // ORDER_TYPE picks the header label: EATINSHOP shows RAMADHIN_NAME, or clears the text
        // when RAMADHIN is empty; the other listed types show a fixed label; unknown types clear
        // the text. A null ORDER_TYPE makes the string switch throw.
        switch (bean.getORDER_TYPE()) {
            case "EATINSHOP":
                if (ramadhin.equals("")) {
                    holder.tableNum.setText("");
                } else {
                    holder.tableNum.setText(bean.getRAMADHIN_NAME());
                }
                break;
            case "EATINSHOP2":
                holder.tableNum.setText("堂食");
                break;
            case "PACK":
                holder.tableNum.setText("打包");
                break;
            case "TAKEOUT":
                holder.tableNum.setText("外卖");
                break;
            case "ORDER_AUTO":
                holder.tableNum.setText("点菜机");
                break;
            case "ORDER_WXCHAT":
                holder.tableNum.setText("小程序");
                break;
            case "YDDC":
                holder.tableNum.setText("预定");
                break;
            default:
                holder.tableNum.setText("");
                break;
        }
        holder.check.setText("￥" + FormatUtils.formatDouble4(bean.getTOTAL_AMOUNT()));

        if (TextUtils.equals("BLACKLIST", bean.getSTATUS())) {
            holder.date.setVisibility(View.VISIBLE);
            // Cuts five leading and three trailing characters from CREATEDATE; a value laid out as
            // yyyy-MM-dd HH:mm:ss becomes MM-dd HH:mm, and a value shorter than eight characters
            // throws.
            holder.date.setText(bean.getCREATEDATE().substring(5,bean.getCREATEDATE().length()-3));
            holder.lsNum.setText(bean.getUNIQUE_ID() + "号");
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_bwc);
            // setCompoundDrawables draws with the bounds already on the drawable, and one fetched
            // from ContextCompat has none yet, so they are set to its own minimum size first.
            drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
            holder.iv_item_bwc.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_blacklist_child_order, null);
            holder.lvChild = convertView.findViewById(R.id.lv_child);
            holder.tvSumChild = convertView.findViewById(R.id.tv_sum_child);
            holder.tvSummoneyChild = convertView.findViewById(R.id.tv_summoney_child);
            holder.tvNote = convertView.findViewById(R.id.tv_note);
            holder.tvSumPrice = convertView.findViewById(R.id.tv_zongjia);
            holder.btnCheck = convertView.findViewById(R.id.btn_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These shared fields are overwritten for every child view drawn, so after scrolling they
        // hold whichever order was bound last, not necessarily the one a user taps.
        lineBean = mOrderList.get(groupPosition);
        mChildList = mOrderList.get(groupPosition).getChildren();

        // remember which order this button belongs to
        holder.btnCheck.setTag(lineBean);
        // The adapter itself is the click listener for every row's button; rows are told apart by
        // the tag set just above, not by the listener.
        holder.btnCheck.setOnClickListener(this);

        holder.tvSumChild.setText("共" + mOrderList.get(groupPosition).getTOTAL_QUANTITY() + "份  共计 ");
        holder.tvSummoneyChild.setText("￥" + FormatUtils.formatDouble4(lineBean.getTOTAL_AMOUNT()));
        holder.tvSumPrice.setText("￥" + FormatUtils.formatDouble4(lineBean.getTOTAL_AMOUNT()));
        holder.tvNote.setText("备注：" + lineBean.getBLACKLIST_NOTES());
        // Builds a fresh inner adapter for the dishes on each bind, so a recycled child view does
        // not keep the previous order's dishes.
        holder.setAdapter(mChildList,context);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }


    class GroupHolder {
        TextView tableNum, date, lsNum, check, time;
        ImageView iv_item_bwc, iv_divider;
        LinearLayout layout_group;
    }

    static class ViewHolder {
        MyListVIew lvChild;
        TextView tvSumChild, tvSummoneyChild, tvNote, tvSumPrice;
        Button btnCheck;

        /**
         * Creates a new OrderLvAdpter per call and sets it on the inner list; the height helper
         * runs after setAdapter so that it measures the rows of the new data.
         */
        public void setAdapter(List<OrderListBean.DatasetLineBean.ChildrenBean> list, Context cxt) {
            OrderLvAdpter adpter = new OrderLvAdpter(cxt);
            adpter.setData(list);
            lvChild.setAdapter(adpter);
            ListViewUtils.setListViewHeightBasedOnChildren(lvChild);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Only the checkout button is handled; a click from any other view id starts nothing.
        switch (v.getId()) {
            case R.id.btn_check:
                // Prefers the order stored in the button's tag, which belongs to the row actually
                // tapped, and uses lineBean only if the tag is missing or of another type.
                OrderListBean.DatasetLineBean clicked = v.getTag() instanceof OrderListBean.DatasetLineBean
                        ? (OrderListBean.DatasetLineBean) v.getTag() : lineBean;
                intent.putExtra("orderid", clicked.getId());
                intent.setClass(context, CheckOutActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
