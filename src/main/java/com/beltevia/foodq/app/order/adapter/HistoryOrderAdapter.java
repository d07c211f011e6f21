/*
 * Builds an expandable list of orders in which each group row is an order summary (source label,
 * amount, serial number, short date, payment or status icon) and each group has one child row with
 * the order's dish list, totals, staff names, note and action buttons. getGroupView and
 * getChildView both read mOrderList by group position, and getChildView also overwrites the shared
 * lineBean and mChildList fields before it binds. The child row's buttons carry their order as a
 * tag and all route to this adapter's onClick. That handler either starts CheckOutActivity or
 * ReturnFoodActivity with the order id, or passes the id to the registered OnItemClickListener.
 */
package com.beltevia.foodq.app.order.adapter;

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
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.service.activity.ReturnFoodActivity;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.ListViewUtils;
import com.beltevia.foodq.widgets.MyListVIew;

import java.util.List;

public class HistoryOrderAdapter extends BaseExpandableListAdapter implements View.OnClickListener {


    /**
     * Receives only the reprint clicks; while it is null, reprint presses do nothing.
     */
    public OnItemClickListener onItemClickListener;
    private List<OrderListBean.DatasetLineBean> mOrderList;
    /**
     * Overwritten on every getChildView call, so it holds the dish list of whichever order was
     * bound last and means nothing outside that call.
     */
    private List<OrderListBean.DatasetLineBean.ChildrenBean> mChildList;
    /**
     * Used to load payment icons and to start activities. Rows are inflated with the parent's
     * context instead, so replacing this through setActivity changes only those two uses.
     */
    private Context context;
    /**
     * Like mChildList, this is scratch state for getChildView and the click handler does not read
     * it; each button carries its own order in its tag.
     */
    private OrderListBean.DatasetLineBean lineBean;


    /**
     * When true, the child row hides the button that opens ReturnFoodActivity. The two-argument
     * constructor leaves it false.
     */
    private boolean isHistory = false;

    /**
     * The caller's list is kept by reference, so later changes to it show up on the next bind.
     */
    public HistoryOrderAdapter(List<OrderListBean.DatasetLineBean> mData, Context context) {
        this.mOrderList = mData;
        this.context = context;
    }

    public HistoryOrderAdapter(List<OrderListBean.DatasetLineBean> mData, Context context, boolean isHistory) {
        this.mOrderList = mData;
        this.context = context;
        this.isHistory = isHistory;
    }

    /**
     * A null list makes getGroupCount throw on the next layout pass.
     */
    public void setData(List<OrderListBean.DatasetLineBean> orderlist) {
        this.mOrderList = orderlist;

        notifyDataSetChanged();
    }

    public void setActivity(BaseActivity baseActivity) {
        context = baseActivity;
    }

    /**
     * No observer is stored, so the notifyDataSetChanged call in setData reaches no registered
     * observer.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {

        // A list size is never negative, so this returns the size, and an empty list gives 0. A
        // null list throws.
        return mOrderList.size() <= 0 ? 0 : mOrderList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each order has exactly one child no matter how many dishes it holds, because the whole
        // dish list is drawn by a nested list inside that one child row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mOrderList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Since the only childPosition used is 0, this returns the first dish. An order with no
        // children throws here.
        return mOrderList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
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
            // Inflated with a null root, so the row's layout params come from the list when the
            // row is attached.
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
        // An expanded group gets a top-rounded background and loses its divider so it joins the
        // child row beneath it. Both branches set both views because reused rows keep the last
        // state.
        if (isExpanded) {
            holder.layout_group.setBackgroundResource(R.drawable.shape_30f_top_cir_bg);
            holder.iv_divider.setVisibility(View.GONE);
        } else {
            holder.layout_group.setBackgroundResource(R.drawable.shape_30ffffff_bg);
            holder.iv_divider.setVisibility(View.VISIBLE);
        }
        OrderListBean.DatasetLineBean mOrder = mOrderList.get(groupPosition);
        // For EATINSHOP a null RAMADHIN throws at the equals call, and an empty one leaves the
        // label blank.
        String ramahdin = mOrder.getRAMADHIN();
        // A null ORDER_TYPE throws here. An unknown type clears the table text.
        switch (mOrder.getORDER_TYPE()) {
            case "EATINSHOP":
                if (ramahdin.equals("")) {
                    holder.tableNum.setText("");
                } else {
                    holder.tableNum.setText(mOrder.getRAMADHIN_NAME());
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
        // TOTAL_AMOUNT is formatted as stored, while the child row divides ORDER_AMOUNT and
        // DISCOUNT_AMOUNT by 100 first.
        holder.check.setText("￥" + FormatUtils.formatDouble4(mOrder.getTOTAL_AMOUNT()));
        // Set on every bind, so a reused row never keeps a hidden date.
        holder.date.setVisibility(View.VISIBLE);
        holder.lsNum.setText(mOrder.getUNIQUE_ID() + "号");
        try {
            // Drops the first five and the last three characters. For example, "YYYY-MM-DD
            // hh:mm:ss" becomes "MM-DD hh:mm". A value shorter than eight characters throws, is
            // caught here, and clears the date.
            holder.date.setText(mOrder.getCREATEDATE().substring(5, mOrder.getCREATEDATE().length() - 3));
        } catch (Exception e) {
            e.printStackTrace();
            holder.date.setText("");
        }

        // Icon precedence runs from lowest to highest: the payment-type icon, then BLACKLIST, then
        // OUTSTANDING. Each later match replaces the left drawable. A reused row is cleared first,
        // so with no OPERATION_PAY the row shows no icon and no bwc marker.
        holder.tableNum.setCompoundDrawables(null, null, null, null);
        holder.iv_item_bwc.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mOrder.getOPERATION_PAY())) {
            // Several codes share one icon: "0", "2" and "6" use the same icon, "1" and "7" share
            // another, and "3" and "4" share a third. A code outside "0" to "10" sets no payment
            // icon, so the row stays cleared.
            if (mOrder.getOPERATION_PAY() != null && !mOrder.getOPERATION_PAY().equals("")) {
                if (mOrder.getOPERATION_PAY().equals("0")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_pay_status_wx);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                } else if (mOrder.getOPERATION_PAY().equals("1")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_pay_status_xj);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                } else if (mOrder.getOPERATION_PAY().equals("2")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_pay_status_wx);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                } else if (mOrder.getOPERATION_PAY().equals("3")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_pay_status_alipay);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                } else if (mOrder.getOPERATION_PAY().equals("4")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_pay_status_alipay);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                } else if (mOrder.getOPERATION_PAY().equals("5")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_shuaka);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                } else if (mOrder.getOPERATION_PAY().equals("6")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_pay_status_wx);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                } else if (mOrder.getOPERATION_PAY().equals("7")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_pay_status_xj);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                } else if (mOrder.getOPERATION_PAY().equals("8")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_wx_geren);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                } else if (mOrder.getOPERATION_PAY().equals("9")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_alipay_geren);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                } else if (mOrder.getOPERATION_PAY().equals("10")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_vip_pay);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                }


                // A null STATUS throws here. BLACKLIST replaces any payment icon and shows the bwc
                // marker.
                if (mOrder.getSTATUS().equals("BLACKLIST")) {
                    Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_pay_status_bwc);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    holder.tableNum.setCompoundDrawables(img_off, null, null, null);
                    holder.iv_item_bwc.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_item_bwc.setVisibility(View.GONE);
                }

            }
            // This check sits inside the non-empty OPERATION_PAY test, so an OUTSTANDING order
            // with no payment code gets no icon. BLACKLIST and OUTSTANDING cannot both match, so
            // only one of them draws.
            if (mOrder.getSTATUS().equals("OUTSTANDING")) {
                Drawable img_off = ContextCompat.getDrawable(context, R.mipmap.icon_pay_status_wj);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(img_off, null, null, null);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so touches are handled only by the buttons inside them.
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_checkout_order_layout, null);
            holder.lvChild = (MyListVIew) convertView.findViewById(R.id.lv_child);
            holder.tvSumChild = (TextView) convertView.findViewById(R.id.tv_sum_child);
            holder.tvSummoneyChild = (TextView) convertView.findViewById(R.id.tv_summoney_child);
            holder.tv_youhui = (TextView) convertView.findViewById(R.id.tv_youhui);
            holder.tv_yingshou = (TextView) convertView.findViewById(R.id.tv_yingshou);
            holder.orderNote = (TextView) convertView.findViewById(R.id.tv_order_note);
            holder.btnCheck = (Button) convertView.findViewById(R.id.btn_check);
            holder.btnPrintAgain = (Button) convertView.findViewById(R.id.btn_print_again);
            holder.btnSub = (Button) convertView.findViewById(R.id.btn_sub_order);
            holder.linear_order_and_check_user = (LinearLayout) convertView.findViewById(R.id.linear_order_and_check_user);
            holder.tv_confirm_order_username = (TextView) convertView.findViewById(R.id.tv_confirm_order_username);
            holder.tv_check_order_username = (TextView) convertView.findViewById(R.id.tv_check_order_username);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility because a reused child view may come from the other mode.
        if (isHistory) {
            holder.btnSub.setVisibility(View.GONE);
        } else {
            holder.btnSub.setVisibility(View.VISIBLE);
        }
        // Writes the shared fields that the binding below reads. The same order is also fetched by
        // position again at several lines below.
        lineBean = mOrderList.get(groupPosition);
        mChildList = mOrderList.get(groupPosition).getChildren();
        // Each button remembers the order it belongs to
        holder.btnCheck.setTag(lineBean);
        holder.btnSub.setTag(lineBean);
        holder.btnPrintAgain.setTag(lineBean);
        holder.btnCheck.setOnClickListener(this);
        holder.btnSub.setOnClickListener(this);
        holder.btnPrintAgain.setOnClickListener(this);

        // Forced visible on every bind; neither status branch hides it.
        holder.linear_order_and_check_user.setVisibility(View.VISIBLE);
        // For a null order entry, all of the binding below is skipped, and a reused row keeps its
        // earlier texts.
        if (lineBean != null) {
            // An OUTSTANDING order labels its amount as the running total ("共计") and never names a
            // checkout user. Every other status labels it as the amount received ("实收") and shows
            // both users.
            if (TextUtils.equals("OUTSTANDING", mOrderList.get(groupPosition).getSTATUS())) {
                holder.tvSumChild.setText("共" + mOrderList.get(groupPosition).getTOTAL_QUANTITY() + "份  共计 ");

                // The literal text "null" counts as missing, as does an empty value, and the label
                // is shown with nothing after it.
                if (!TextUtils.isEmpty(lineBean.getORDER_USER_NAME()) && !lineBean.getORDER_USER_NAME().equals("null")) {
                    holder.tv_confirm_order_username.setText("下单人：" + lineBean.getORDER_USER_NAME());
                } else {
                    holder.tv_confirm_order_username.setText("下单人：");
                }

                // Both outcomes clear the text, so an unpaid order always has an empty
                // checkout-user line.
                if (!TextUtils.isEmpty(lineBean.getORDER_USER_NAME()) && !lineBean.getORDER_USER_NAME().equals("null")) {
                    holder.tv_check_order_username.setText("");
                } else {
                    holder.tv_check_order_username.setText("");
                }
            } else {
                holder.tvSumChild.setText("共" + mOrderList.get(groupPosition).getTOTAL_QUANTITY() + "份  实收 ");

                if (!TextUtils.isEmpty(lineBean.getORDER_USER_NAME()) && !lineBean.getORDER_USER_NAME().equals("null")) {
                    holder.tv_confirm_order_username.setText("下单人：" + lineBean.getORDER_USER_NAME());
                } else {
                    holder.tv_confirm_order_username.setText("下单人：");
                }

                // Uses the same empty-or-"null" rule as the order user, applied to the checkout
                // user name.
                if (!TextUtils.isEmpty(lineBean.getCHECK_USER_NAME()) && !lineBean.getCHECK_USER_NAME().equals("null")) {
                    holder.tv_check_order_username.setText("结账人：" + lineBean.getCHECK_USER_NAME());
                } else {
                    holder.tv_check_order_username.setText("结账人：");
                }
            }
            holder.tvSummoneyChild.setText("￥" + FormatUtils.formatDouble4(lineBean.getTOTAL_AMOUNT()));
            // Dividing by 100.0 forces floating division, so for example an ORDER_AMOUNT of 1250
            // becomes 12.5 before formatting.
            holder.tv_yingshou.setText("￥" + FormatUtils.formatDouble4(lineBean.getORDER_AMOUNT() / 100.0));
            holder.tv_youhui.setText("￥" + FormatUtils.formatDouble4(lineBean.getDISCOUNT_AMOUNT() / 100.0));
            // With a null STATUS the checkout button and note keep whatever a reused row last
            // showed.
            if (lineBean.getSTATUS() != null) {
                // A BLACKLIST order overwrites the amount set above with ￥0.00 and still offers
                // the checkout button, as an OUTSTANDING order does.
                if (lineBean.getSTATUS().equals("BLACKLIST")) {
                    holder.btnCheck.setVisibility(View.VISIBLE);
                    holder.tvSummoneyChild.setText("￥0.00");
                } else if (lineBean.getSTATUS().equals("OUTSTANDING")) {
                    holder.btnCheck.setVisibility(View.VISIBLE);
                } else {
                    holder.btnCheck.setVisibility(View.GONE);
                }
                // The default text is written even while hidden, so the view never carries another
                // order's note.
                if (TextUtils.isEmpty(lineBean.getREMARKS())) {
                    holder.orderNote.setVisibility(View.GONE);
                    holder.orderNote.setText("顾客备注：无");
                } else {
                    holder.orderNote.setVisibility(View.VISIBLE);
                    // RAMADHIN "20000" labels the remarks as the customer address, and other
                    // values label them as a customer note. With a null RAMADHIN the note text is
                    // left unchanged.
                    if (lineBean.getRAMADHIN() != null) {
                        if (lineBean.getRAMADHIN().equals("20000")) {
                            holder.orderNote.setText("顾客地址：" + lineBean.getREMARKS());
                        } else {
                            holder.orderNote.setText("顾客备注：" + lineBean.getREMARKS());
                        }
                    }
                }
            }
            // A fresh dish adapter is built on every bind from the list fetched above.
            holder.setAdapter(mChildList, context);
        }
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reports that some items are disabled, which matches child rows not being selectable.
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
        // Returns 0 for every pair, so combined ids do not tell rows apart.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        // Returns 0 for every group, in line with the child ids.
        return 0;
    }

    @Override
    public boolean isEmpty() {
        // Always false, even when the order list is empty.
        return false;
    }

    /**
     * Implemented by the host to reprint the bill for an order, given the order's id.
     */
    public interface OnItemClickListener {
        void onClickAgainPrinterBill(String orderID);
    }

    /**
     * Non-static, so each instance refers to the adapter. It is stored in the group row's tag and
     * reused with that row.
     */
    class GroupHolder {
        TextView tableNum;
        TextView date;
        TextView lsNum;
        TextView time;
        TextView check;
        ImageView iv_item_bwc;
        LinearLayout layout_group;
        ImageView iv_divider;
    }

    /**
     * Stored in the child row's tag so reused rows skip the view lookups.
     */
    static class ViewHolder {
        MyListVIew lvChild;
        public TextView tvSummoneyChild;
        public TextView tv_youhui;
        public TextView tv_yingshou;
        TextView tvSumChild;
        TextView orderNote;
        TextView tv_confirm_order_username;
        TextView tv_check_order_username;
        Button btnCheck;
        Button btnPrintAgain;
        Button btnSub;
        LinearLayout linear_order_and_check_user;

        /**
         * A new OrderLvAdpter is created per call, and the height helper is then run on lvChild
         * once it has that adapter.
         */
        public void setAdapter(List<OrderListBean.DatasetLineBean.ChildrenBean> mChildList, Context context) {
            OrderLvAdpter adpter = new OrderLvAdpter(context);
            adpter.setData(mChildList);
            lvChild.setAdapter(adpter);
            ListViewUtils.setListViewHeightBasedOnChildren(lvChild);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The tag is the order set in getChildView. This cast relies on only the three child
        // buttons using this listener.
        OrderListBean.DatasetLineBean clickedBean = (OrderListBean.DatasetLineBean) v.getTag();
        // Views with any other id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btn_check:
                // CheckOutActivity and ReturnFoodActivity both receive the id under the same
                // "orderid" extra.
                intent.putExtra("orderid", clickedBean.getId());
                intent.setClass(context, CheckOutActivity.class);
                context.startActivity(intent);
                break;
            case R.id.btn_sub_order:
                intent.putExtra("orderid", clickedBean.getId());
                intent.setClass(context, ReturnFoodActivity.class);
                context.startActivity(intent);
                break;
            case R.id.btn_print_again:
                if (onItemClickListener != null) {
                    // Only this button leaves the screen unchanged and passes just the order id to
                    // the host.
                    onItemClickListener.onClickAgainPrinterBill(clickedBean.getId());
                }
                break;
        }
    }
}
