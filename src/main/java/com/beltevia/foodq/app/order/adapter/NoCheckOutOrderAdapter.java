/*
 * Shows unsettled orders in an expandable list where each order is a group row with a table label,
 * total and creation time, and a single child row holds that order's items, totals, note and
 * action buttons. getGroupView and getChildView read the same mOrderList entry by groupPosition,
 * and getChildView stores that entry as a tag on each button so onClick knows which order was
 * tapped. onClick either starts an activity with the order id and related extras or hands the id
 * to the OnCancelOrderListener set by the owner. The cancel path goes through a confirmation
 * dialog first. Each child row builds a fresh OrderLvAdpter for its item list.
 */
package com.beltevia.foodq.app.order.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.activity.CheckOutActivity;
import com.beltevia.foodq.app.order.activity.EditBlackActivity;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.service.activity.OrderingActivity;
import com.beltevia.foodq.app.service.activity.ReturnFoodActivity;
import com.beltevia.foodq.utils.DateUtils;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.ListViewUtils;
import com.beltevia.foodq.widgets.MyListVIew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 未结单的订单
 */
public class NoCheckOutOrderAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Reassigned on every getChildView call. onClick reads the order from the button tag instead,
     * so this only holds the most recently bound order.
     */
    private OrderListBean.DatasetLineBean lineBean;
    /**
     * Items of the most recently bound order, handed to the child row's inner list.
     */
    private List<OrderListBean.DatasetLineBean.ChildrenBean> mChildList;
    private List<OrderListBean.DatasetLineBean> mOrderList;
    /**
     * Receives cancel confirmations and reprint requests. While null, those two actions do
     * nothing.
     */
    public OnCancelOrderListener onCancelOrderListener;

    public NoCheckOutOrderAdapter(List<OrderListBean.DatasetLineBean> mOrderList, Context context) {
        this.context = context;
        this.mOrderList = mOrderList;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list change what the adapter shows.
     */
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
        // Every order has exactly one child row, which hosts the whole item list, so childPosition
        // is 0 whenever the list asks for a child.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mOrderList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With the single child row, this returns the first item of the order's children.
        // getChildView does not call it.
        return mOrderList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which is why hasStableIds reports false.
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
        //Group的背景处理
        if (isExpanded) {
            // Both branches set the background and the divider visibility, so a recycled group
            // view never keeps the other state. An expanded group hides its divider.
            groupHolder.layout_group.setBackgroundResource(R.drawable.shape_30f_top_cir_bg);
            groupHolder.iv_divider.setVisibility(View.GONE);
        } else {
            groupHolder.layout_group.setBackgroundResource(R.drawable.shape_30ffffff_bg);
            groupHolder.iv_divider.setVisibility(View.VISIBLE);
        }
        OrderListBean.DatasetLineBean bean = mOrderList.get(groupPosition);

        // For EATINSHOP, an empty RAMADHIN clears the label, while a null one still shows
        // RAMADHIN_NAME. Other listed types show a fixed label, and an unlisted type clears the
        // text. ORDER_TYPE must not be null, since switching on a null String throws
        // NullPointerException.
        String ramadhin = bean.getRAMADHIN();
        switch (bean.getORDER_TYPE()) {
            case "EATINSHOP":
                if (ramadhin != null && ramadhin.equals("")) {
                    groupHolder.tableNum.setText("");
                } else {
                    groupHolder.tableNum.setText(bean.getRAMADHIN_NAME());
                }
                break;
            case "TAKEOUT":
                groupHolder.tableNum.setText("外卖");
                break;
            case "PACK":
                groupHolder.tableNum.setText("打包");
                break;
            case "EATINSHOP2":
                groupHolder.tableNum.setText("堂食");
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
        // ORDER_AMOUNT is divided by 100.0 before formatting. For example, an amount of 1250
        // becomes 12.5 before formatDouble4 formats it.
        groupHolder.check.setText("￥" + FormatUtils.formatDouble4(bean.getORDER_AMOUNT() / 100.0));

        //已经下单  未结账的状态
        if (TextUtils.equals("OUTSTANDING", bean.getSTATUS())) {
            // Only OUTSTANDING orders show the serial number followed by "号" and the time. This
            // branch hides the date view.
            groupHolder.lsNum.setText(bean.getUNIQUE_ID()+"号");
            groupHolder.date.setVisibility(View.GONE);
            groupHolder.time.setVisibility(View.VISIBLE);
            // Cleared first so that a recycled view does not keep the previous order's time when
            // CREATEDATE is empty or fails to parse.
            groupHolder.time.setText("");
            // CREATEDATE must match this pattern. A ParseException is logged and leaves the time
            // text empty.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                if (!TextUtils.isEmpty(bean.getCREATEDATE())) {
                    String format1 = DateUtils.format(format.parse(bean.getCREATEDATE()));
                    // When DateUtils.format returns "TIME", the raw CREATEDATE is cut from index 5
                    // to three characters before the end. That drops the year with its dash and
                    // the seconds with their colon, so text in the "yyyy-MM-dd HH:mm:ss" shape
                    // becomes "MM-dd HH:mm". Any other result is shown as returned.
                    if (TextUtils.equals("TIME", format1)) {

                        try {
                            // The inner catch stops a substring failure from escaping
                            // getGroupView. The time text then stays empty.
                            String createdate = bean.getCREATEDATE().substring(5, bean.getCREATEDATE().length() - 3);
                            groupHolder.time.setText(createdate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        groupHolder.time.setText(format1);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Orders that are not outstanding show neither a serial number nor a time.
            groupHolder.lsNum.setText("");
            groupHolder.time.setText("");
        }
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_no_checkout_layout, null);
            holder.lvChild = (MyListVIew) convertView.findViewById(R.id.lv_child);
            holder.tvSumChild = (TextView) convertView.findViewById(R.id.tv_sum_child);
            holder.tvSummoneyChild = (TextView) convertView.findViewById(R.id.tv_summoney_child);
            holder.orderNote = (TextView) convertView.findViewById(R.id.tv_order_note);
            holder.btnCencel = (Button) convertView.findViewById(R.id.btn_black);
            holder.btnCheck = (Button) convertView.findViewById(R.id.btn_check);
            holder.btnReturn = (Button) convertView.findViewById(R.id.btn_cencel);
            holder.btnPrintAgain = (Button) convertView.findViewById(R.id.btn_print_again);
            holder.btnSum = (Button) convertView.findViewById(R.id.btn_sum_order);
            holder.btnSub = (Button) convertView.findViewById(R.id.btn_sub_order);
            holder.rlCon = (RelativeLayout) convertView.findViewById(R.id.btn_container_order);
            holder.tv_confirm_order_username = (TextView) convertView.findViewById(R.id.tv_confirm_order_username);
            holder.linear_user = (LinearLayout) convertView.findViewById(R.id.linear_user);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read by position from the same list as the group view, so the group row and the child
        // row show the same order.
        lineBean = mOrderList.get(groupPosition);
        mChildList = mOrderList.get(groupPosition).getChildren();

        // The adapter itself handles every button and dispatches on view id in onClick. Listeners
        // and tags are set again on each bind, including for recycled views.
        holder.btnCencel.setOnClickListener(this);
        holder.btnReturn.setOnClickListener(this);
        holder.btnCheck.setOnClickListener(this);
        holder.btnSum.setOnClickListener(this);
        holder.btnSub.setOnClickListener(this);
        holder.btnPrintAgain.setOnClickListener(this);
        // Each button carries its own order: onClick acts on the row tapped, not the last one bound.
        holder.btnCencel.setTag(lineBean);
        holder.btnReturn.setTag(lineBean);
        holder.btnCheck.setTag(lineBean);
        holder.btnSum.setTag(lineBean);
        holder.btnSub.setTag(lineBean);
        holder.btnPrintAgain.setTag(lineBean);
        //显示下单人
        holder.linear_user.setVisibility(View.VISIBLE);

        // TOTAL_QUANTITY is concatenated exactly as returned, with no formatting.
        holder.tvSumChild.setText("共" + mOrderList.get(groupPosition).getTOTAL_QUANTITY() + "份  共计 ");
        holder.tvSummoneyChild.setText("￥" + FormatUtils.formatDouble4(lineBean.getORDER_AMOUNT() / 100.0));
        // A name that is empty or equals the literal text "null" leaves the label with only its
        // prefix.
        if (!TextUtils.isEmpty(lineBean.getORDER_USER_NAME()) && !lineBean.getORDER_USER_NAME().equals("null")) {
            holder.tv_confirm_order_username.setText("下单人：" + lineBean.getORDER_USER_NAME());
        } else {
            holder.tv_confirm_order_username.setText("下单人：");
        }

        if (!TextUtils.isEmpty(lineBean.getREMARKS())) {
            holder.orderNote.setVisibility(View.VISIBLE);
            try {
                // When RAMADHIN equals "20000", the remarks are labelled as a delivery address.
                // Otherwise they are labelled as a customer note.
                if (TextUtils.equals(lineBean.getRAMADHIN(), "20000")) {
                    holder.orderNote.setText("送餐地址：" + lineBean.getREMARKS());
                } else {
                    holder.orderNote.setText("顾客备注：" + lineBean.getREMARKS());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Sets placeholder text but hides the view, so nothing shows for orders without
            // remarks.
            holder.orderNote.setText("顾客备注：" + "无");
            holder.orderNote.setVisibility(View.GONE);
        }
        // Rebuilds the item list for this order on every bind, including for recycled rows.
        holder.setAdapter(mChildList, context);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so taps in them act only through the buttons.
        return false;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        // This is the tag set in getChildView. Only the six buttons bound there register this
        // listener, and each of them carries an order.
        OrderListBean.DatasetLineBean lineBean = (OrderListBean.DatasetLineBean) v.getTag();
        // Dispatch goes by resource id, not by holder field. btnCencel is the btn_black view and
        // opens EditBlackActivity, while btnReturn is the btn_cencel view and starts the cancel
        // dialog.
        switch (v.getId()) {
            case R.id.btn_black:
                intent.putExtra("orderid", lineBean.getId());


                // Uses the same label table as getGroupView and passes it as the "table" extra. An
                // unlisted type adds no such extra, and a null type throws NullPointerException.
                switch (lineBean.getORDER_TYPE()) {
                    case "EATINSHOP":
                        intent.putExtra("table", lineBean.getRAMADHIN_NAME());
                        break;
                    case "EATINSHOP2":
                        intent.putExtra("table", "堂食");
                        break;
                    case "PACK":
                        intent.putExtra("table", "打包");
                        break;
                    case "TAKEOUT":
                        intent.putExtra("table", "外卖");
                        break;
                    case "ORDER_AUTO":
                        intent.putExtra("table", "点菜机");

                        break;
                    case "ORDER_WXCHAT":
                        intent.putExtra("table", "小程序");
                        break;
                    case "YDDC":
                        intent.putExtra("table", "预定");
                        break;
                    default:
                        break;
                }

                intent.putExtra("date", lineBean.getCREATEDATE());
                // Same amount conversion as the group row, sent as ready-made text.
                intent.putExtra("money", "￥" + FormatUtils.formatDouble4(lineBean.getORDER_AMOUNT() / 100.0));
                intent.setClass(context, EditBlackActivity.class);
                context.startActivity(intent);
                break;
            //结账
            case R.id.btn_check:
                intent.putExtra("orderid", lineBean.getId());

                intent.setClass(context, CheckOutActivity.class);
                context.startActivity(intent);
                break;
            //取消订单
            case R.id.btn_cencel:
                // Cancellation goes through a confirmation dialog, and only the positive button
                // reaches the listener.
                showCencel(lineBean.getId());
                break;
            case R.id.btn_sum_order://加菜
                intent.putExtra("orderid", lineBean.getId());

                // Sent as the "tablename" extra. Only PACK also sets the "ispack" flag to true;
                // other types leave that extra absent.
                switch (lineBean.getORDER_TYPE()) {
                    case "EATINSHOP":
                        intent.putExtra("tablename", lineBean.getRAMADHIN_NAME());
                        break;
                    case "EATINSHOP2":
                        intent.putExtra("tablename", "堂食");
                        break;
                    case "PACK":
                        intent.putExtra("tablename", "打包");
                        intent.putExtra("ispack", true);
                        break;
                    case "TAKEOUT":
                        intent.putExtra("tablename", "外卖");
                        break;
                    case "ORDER_AUTO":
                        intent.putExtra("tablename", "点菜机");

                        break;
                    case "ORDER_WXCHAT":
                        intent.putExtra("tablename", "小程序");
                        break;
                    case "YDDC":
                        intent.putExtra("tablename", "预定");
                        break;
                    default:
                        break;
                }
                intent.setClass(context, OrderingActivity.class);
                context.startActivity(intent);
                break;
            case R.id.btn_sub_order://退菜
                intent.putExtra("orderid", lineBean.getId());
                intent.setClass(context, ReturnFoodActivity.class);
                context.startActivity(intent);
                break;

            case R.id.btn_print_again:
                // Reprinting is delegated to the owner. Without a listener, the tap is ignored.
                if (onCancelOrderListener != null) {
                    onCancelOrderListener.onClickAgainPrinterBill(lineBean.getId());
                }
                break;

        }
    }

    /**
     * Builds and shows the dialog at once. The id is captured as final for the positive callback,
     * which forwards it to onClickListener if a listener is set and then dismisses. The negative
     * button only dismisses.
     */
    private void showCencel(final String id) {
        new MaterialDialog.Builder(context).title("是否取消订单？").positiveText(R.string.agree).negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (onCancelOrderListener != null) {
                            onCancelOrderListener.onClickListener(id);
                        }
                        dialog.dismiss();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Caches the group row's views in the inflated view's tag so that rebinding skips the
     * findViewById lookups.
     */
    class GroupHolder {
        TextView tableNum;
        TextView date;
        TextView lsNum;
        AutofitTextView check;
        TextView time;
        LinearLayout layout_group;
        ImageView iv_divider;    //分割线
    }

    /**
     * Holds the child row's views plus the helper that installs the item list.
     */
    static class ViewHolder {
        MyListVIew lvChild;
        TextView tvSumChild;
        TextView tvSummoneyChild;
        TextView orderNote;
        Button btnCencel, btnCheck, btnReturn,btnPrintAgain;
        RelativeLayout rlCon;
        Button btnSum;
        Button btnSub;
        TextView tv_confirm_order_username;
        LinearLayout linear_user;

        /**
         * A new OrderLvAdpter is created on each call and given the list reference. The height
         * helper runs after setAdapter so that it sees the new items.
         */
        public void setAdapter(List<OrderListBean.DatasetLineBean.ChildrenBean> childList, Context context) {
            OrderLvAdpter adpter = new OrderLvAdpter(context);
            adpter.setData(childList);
            lvChild.setAdapter(adpter);
            ListViewUtils.setListViewHeightBasedOnChildren(lvChild);
        }
    }

    /**
     * Holds one listener at a time. A later call replaces the earlier listener, and passing null
     * disables both callbacks.
     */
    public void setOnCancelOrderListener(OnCancelOrderListener onCancelOrderListener) {
        this.onCancelOrderListener = onCancelOrderListener;
    }

    /**
     * onClickListener receives the order id after cancellation is confirmed.
     * onClickAgainPrinterBill receives it when reprint is tapped.
     */
    public interface OnCancelOrderListener {
        void onClickListener(String id);
        void onClickAgainPrinterBill(String id);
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
}
