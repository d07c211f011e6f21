/*
 * Feeds an expandable list of orders awaiting confirmation: each group row is an order header, and
 * its single child row holds the order's items, totals, remarks and the cancel and confirm
 * buttons. getGroupView fills the header with the order type or table name, the amount, the serial
 * number and the creation time. getChildView fills the body and puts a new OrderLvAdpter into a
 * nested list for the items. Both buttons carry their order as a view tag; onClick reads it and
 * opens a dialog, and only a positive answer reaches the OnCancelOrderListener.
 */
package com.beltevia.foodq.app.service.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.adapter.OrderLvAdpter;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.utils.DateUtils;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.ListViewUtils;
import com.beltevia.foodq.widgets.MyListVIew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class TobeConfirmOrderAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    private Context context;
    /**
     * Children of the group most recently bound in getChildView; overwritten on every child bind.
     */
    private List<OrderListBean.DatasetLineBean.ChildrenBean> mChildList;
    private List<OrderListBean.DatasetLineBean> mOrderList;
    /**
     * Order of the group most recently bound in getChildView; onClick falls back to it only when a
     * button carries no order tag.
     */
    private OrderListBean.DatasetLineBean lineBean;
    /**
     * Receives both the cancel and the confirm choice; when it is null the dialogs still show, but
     * a positive answer only closes them.
     */
    public OnCancelOrderListener onCancelOrderListener;


    public TobeConfirmOrderAdapter(List<OrderListBean.DatasetLineBean> orderList, Context context) {
        this.context = context;
        this.mOrderList = orderList;
    }

    public void setData(List<OrderListBean.DatasetLineBean> orderList) {
        this.mOrderList = orderList;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the order's own children list, while getChildrenCount reports 1, so the
        // expandable list only asks for index 0.
        return mOrderList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Each order has exactly one child row, which lists all of its items in a nested list
        // rather than one child per item.
        return 1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The holder caches the looked-up views in the tag, so recycled rows skip
            // findViewById.
            convertView = View.inflate(parent.getContext(), R.layout.item_tobe_confirm_order_layout, null);
            viewHolder.lvChild = (MyListVIew) convertView.findViewById(R.id.lv_child);
            viewHolder.tvSumChild = (TextView) convertView.findViewById(R.id.tv_sum_child);
            viewHolder.tvSummoneyChild = (TextView) convertView.findViewById(R.id.tv_summoney_child);
            viewHolder.orderNote = (TextView) convertView.findViewById(R.id.tv_order_note);
            viewHolder.btnCencel = (Button) convertView.findViewById(R.id.btn_cancel_order);
            viewHolder.btnConfirm = convertView.findViewById(R.id.btn_confirm_order);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //把数据设置给listview


        lineBean = mOrderList.get(groupPosition);
        mChildList = mOrderList.get(groupPosition).getChildren();
        // each button remembers the order of its own group
        viewHolder.btnCencel.setTag(lineBean);
        viewHolder.btnConfirm.setTag(lineBean);
        viewHolder.btnCencel.setOnClickListener(this);
        viewHolder.btnConfirm.setOnClickListener(this);
        // Reads as "N portions in all, total", with the amount shown in the next view.
        viewHolder.tvSumChild.setText("共" + mOrderList.get(groupPosition).getTOTAL_QUANTITY() + "份  " + "共计 ");
        viewHolder.tvSummoneyChild.setText("￥" + FormatUtils.formatDouble4(lineBean.getTOTAL_AMOUNT()));
        // With no remarks the note is hidden, so its placeholder text is set but not seen.
        if (TextUtils.isEmpty(lineBean.getREMARKS())) {
            viewHolder.orderNote.setText("顾客备注：无");
            viewHolder.orderNote.setVisibility(View.GONE);
        } else {
            viewHolder.orderNote.setVisibility(View.VISIBLE);
            try {
                // An order whose RAMADHIN equals "20000" labels the remarks as a delivery address;
                // any other value labels them as a customer note.
                if (TextUtils.equals(lineBean.getRAMADHIN(), "20000")) {
                    viewHolder.orderNote.setText("送餐地址：" + lineBean.getREMARKS());
                } else {
                    viewHolder.orderNote.setText("顾客备注：" + lineBean.getREMARKS());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Rebuilt on every bind, so a recycled row never keeps another order's item list.
        viewHolder.setAdapter(mChildList, context);

        return convertView;
    }

    static class ViewHolder {

        MyListVIew lvChild;
        TextView tvSumChild;
        TextView tvSummoneyChild;
        TextView orderNote;
        Button btnCencel;
        Button btnConfirm;

        public void setAdapter(List<OrderListBean.DatasetLineBean.ChildrenBean> childList, Context context) {
            OrderLvAdpter orderLvAdpter = new OrderLvAdpter(context);
            orderLvAdpter.setData(childList);
            lvChild.setAdapter(orderLvAdpter);
            // Called after the adapter is attached, since the height is derived from the rows that
            // adapter supplies.
            ListViewUtils.setListViewHeightBasedOnChildren(lvChild);
        }

    }

    @Override
    public int getGroupCount() {
        // Always equals the list size; an empty list yields no groups.
        return mOrderList.size() <= 0 ? 0 : mOrderList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mOrderList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_group_order, null);
            groupHolder.tableNum = (TextView) convertView.findViewById(R.id.tv_tablenum_order);
            groupHolder.date = (TextView) convertView.findViewById(R.id.tv_date_order);
            groupHolder.lsNum = (TextView) convertView.findViewById(R.id.tv_ls_order);
            groupHolder.check = (AutofitTextView) convertView.findViewById(R.id.tv_check_order);
            groupHolder.time = (TextView) convertView.findViewById(R.id.tv_time_order);
            groupHolder.layout_group = (LinearLayout) convertView.findViewById(R.id.layout_group);
            groupHolder.iv_divider = (ImageView) convertView.findViewById(R.id.iv_divider);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // An expanded header uses a different background and hides the divider; a collapsed one
        // shows it.
        if (isExpanded) {
            groupHolder.layout_group.setBackgroundResource(R.drawable.shape_30f_top_cir_bg);
            groupHolder.iv_divider.setVisibility(View.GONE);
        } else {
            groupHolder.layout_group.setBackgroundResource(R.drawable.shape_30ffffff_bg);
            groupHolder.iv_divider.setVisibility(View.VISIBLE);
        }

        OrderListBean.DatasetLineBean bean = mOrderList.get(groupPosition);

        String ramadhin = bean.getRAMADHIN();
        // Dine-in shows the table name, or nothing when RAMADHIN is empty; the other known types
        // show a fixed label (dine-in, takeaway, delivery, ordering device, mini program,
        // reservation), and unknown types show nothing.
        switch (bean.getORDER_TYPE()) {
            case "EATINSHOP":
                if (ramadhin.equals("")) {
                    groupHolder.tableNum.setText("");
                } else {
                    groupHolder.tableNum.setText(bean.getRAMADHIN_NAME());
                }
                break;

            case "EATINSHOP2":
                groupHolder.tableNum.setText("堂食");
                break;

            case "PACK":
                groupHolder.tableNum.setText("打包");
                break;

            case "TAKEOUT":
                groupHolder.tableNum.setText("外卖");
                break;

            case "ORDER_AUTO":
                groupHolder.tableNum.setText("点菜机");
                break;

            case "ORDER_WXCHAT":
                groupHolder.tableNum.setText("小程序");
                break;

            case "YDDC":
                groupHolder.tableNum.setText("预定");
                break;

            default:
                groupHolder.tableNum.setText("");
                break;
        }
        groupHolder.check.setText("￥"+ FormatUtils.formatDouble4(bean.getTOTAL_AMOUNT()));
        // Serial number of the order, followed by the 号 suffix.
        groupHolder.lsNum.setText(bean.getUNIQUE_ID() + "号");
        // Only the time view is used; the date view stays hidden.
        groupHolder.date.setVisibility(View.GONE);
        groupHolder.time.setVisibility(View.VISIBLE);
        // Cleared first, so a recycled header shows no old time when CREATEDATE is empty.
        groupHolder.time.setText("");
        // Created per call because SimpleDateFormat keeps mutable state and is not thread-safe. A
        // date that fails to parse is logged and leaves the time text empty.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (!TextUtils.isEmpty(bean.getCREATEDATE())) {
                Date date = simpleDateFormat.parse(bean.getCREATEDATE());
                String formatDate = DateUtils.format(date);
                // When DateUtils.format returns "TIME", the raw string is trimmed instead:
                // dropping the first five and the last three characters turns "yyyy-MM-dd
                // HH:mm:ss" into "MM-dd HH:mm".
                if (TextUtils.equals("TIME", formatDate)) {
                    try {
                        groupHolder.time.setText(bean.getCREATEDATE().substring(5, bean.getCREATEDATE().length() - 3));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    groupHolder.time.setText(formatDate);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        return convertView;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Combined ids are all 0, which goes with hasStableIds returning false.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected as list items; taps are handled only by the buttons inside
        // them.
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    class GroupHolder {
        TextView tableNum;
        TextView date;
        TextView lsNum;
        TextView time;
        AutofitTextView check;
        LinearLayout layout_group;
        ImageView iv_divider;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, even when the order list has no entries.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Takes the order from the clicked button's tag, set per group in getChildView, so each
        // button acts on its own group's order.
        OrderListBean.DatasetLineBean clicked = view.getTag() instanceof OrderListBean.DatasetLineBean
                ? (OrderListBean.DatasetLineBean) view.getTag() : lineBean;
        switch (view.getId()) {
            case R.id.btn_cancel_order://取消订单
                // Both dialogs pass the order id to the listener only on the positive button; the
                // negative button just closes.
                showCencel(clicked.getId());
                break;
            case R.id.btn_confirm_order://确认订单
                confirmOrder(clicked.getId());
                break;

        }
    }

    /**
     * Asks whether to cancel this order; agreeing calls onClickListener with the id.
     */
    private void showCencel(final String id) {
        new MaterialDialog.Builder(context)
                .title("确定取消此订单吗？")
                .positiveText(R.string.agree)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if (onCancelOrderListener != null) {
                            onCancelOrderListener.onClickListener(id);
                        }
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Asks whether to confirm the order; agreeing calls onConfirmOrder on the same listener used
     * for cancelling.
     */
    private void confirmOrder(final String id) {
        new MaterialDialog.Builder(context)
                .title("是否确认订单？")
                .positiveText(R.string.agree)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if (onCancelOrderListener != null) {
                            onCancelOrderListener.onConfirmOrder(id);
                        }
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Gets the id of the order chosen in the dialogs: onClickListener for a cancel and
     * onConfirmOrder for a confirm.
     */
    public interface OnCancelOrderListener {
        void onClickListener(String id);
        void onConfirmOrder(String id);
    }

    public void setOnCancelOrderListener(OnCancelOrderListener onCancelOrderListener) {
        this.onCancelOrderListener = onCancelOrderListener;
    }

}
