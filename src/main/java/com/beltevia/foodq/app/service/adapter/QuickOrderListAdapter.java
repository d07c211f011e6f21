/*
 * Shows a list of orders in an ExpandableListView, with one group header and exactly one child row
 * per order. The header shows a table label chosen from the order type and the formatted total.
 * Outstanding orders also show their number and creation time. The child row holds a nested dish
 * list built by QuickOrderLvAdpter, the totals, the customer note and six action buttons. Every
 * button uses this adapter as its click listener and carries its order as the tag. onClick either
 * starts an activity with the order id or reports the cancel or reprint action through
 * OnCancelOrderListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.activity.CheckOutActivity;
import com.beltevia.foodq.app.order.activity.EditBlackActivity;
import com.beltevia.foodq.app.service.activity.OrderingActivity;
import com.beltevia.foodq.app.service.activity.ReturnFoodActivity;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.utils.DateUtils;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.ListViewUtils;
import com.beltevia.foodq.widgets.MyListVIew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class QuickOrderListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * Orders shown as groups, one per entry; the list must be non-null because getGroupCount reads
     * its size, and setData keeps the caller's reference rather than a copy.
     */
    private List<TableOrderListBean.DatasetLineBean> mOrderList;
    /**
     * mChildList and lineBean are overwritten on each getChildView call with the order being
     * bound; each button carries its own row's order as its tag, which onClick reads.
     */
    private List<TableOrderListBean.DatasetLineBean.ChildrenBean> mChildList;
    /**
     * Used to start the activities in onClick, to build the cancel dialog and to create each
     * nested dish adapter.
     */
    private Context context;
    private TableOrderListBean.DatasetLineBean lineBean;

    public QuickOrderListAdapter(List<TableOrderListBean.DatasetLineBean> orderList, Context context) {
        this.context = context;
        this.mOrderList = orderList;
    }

    /**
     * Replaces the whole order list in one step; callers pass the refreshed list instead of
     * editing the old one.
     */
    public void setData(List<TableOrderListBean.DatasetLineBean> data) {
        this.mOrderList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // The conditional gives the same value as size(), so an empty list yields zero groups.
        return mOrderList.size() <= 0 ? 0 : mOrderList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each order has a single child view that lists all its dishes in a nested ListView, so
        // the child count is not the number of dishes.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mOrderList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Because getChildrenCount allows only childPosition 0, this returns the order's first
        // dish entry, not the full list that the child row shows.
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
        // Ids are plain positions, which shift when setData replaces the list, so they are
        // declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // New headers are inflated and their views looked up once, and the GroupHolder is kept in
        // the tag so recycled headers skip findViewById.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_group_order, null);
            holder.tableNum = (TextView) convertView.findViewById(R.id.tv_tablenum_order);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date_order);
            holder.lsNum = (TextView) convertView.findViewById(R.id.tv_ls_order);
            holder.check = (AutofitTextView) convertView.findViewById(R.id.tv_check_order);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time_order);
            holder.layout_group = (LinearLayout) convertView.findViewById(R.id.layout_group);
            holder.iv_divider = (ImageView) convertView.findViewById(R.id.iv_divider);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // An expanded header gets a different background and hides its divider so it joins the
        // child row beneath it. A collapsed header shows the divider again.
        if (isExpanded) {
            holder.layout_group.setBackgroundResource(R.drawable.shape_30f_top_cir_bg);
            holder.iv_divider.setVisibility(View.GONE);
        } else {
            holder.layout_group.setBackgroundResource(R.drawable.shape_30ffffff_bg);
            holder.iv_divider.setVisibility(View.VISIBLE);
        }
        //桌号、日期、流水号、消费金额
        TableOrderListBean.DatasetLineBean lineBean = mOrderList.get(groupPosition);
        // For EATINSHOP orders equals is called on this value, so RAMADHIN must be non-null there;
        // an empty value leaves the table label blank.
        String ramadhin = lineBean.getRAMADHIN();
        // A switch on a String throws NullPointerException when ORDER_TYPE is null; an unknown
        // type falls to default and clears the label.
        switch (lineBean.getORDER_TYPE()) {
            case "EATINSHOP":
                //桌号，如果没有桌号则为空
                if (ramadhin.equals("")) {
                    holder.tableNum.setText("");
                } else {
                    holder.tableNum.setText(lineBean.getRAMADHIN_NAME());
                }
                break;
            case "TAKEOUT":
                holder.tableNum.setText("外卖");
                break;
            case "PACK":
                holder.tableNum.setText("打包");
                break;
            case "EATINSHOP2":
                holder.tableNum.setText("堂食");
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
        // The header total uses the same formatting as the child row's total and the edit screen's
        // money extra.
        holder.check.setText("￥" + FormatUtils.formatDouble4(lineBean.getTOTAL_AMOUNT()));

        // Only OUTSTANDING orders show the UNIQUE_ID with a number suffix and the creation time.
        // Any other status clears the number and shows the date view in place of the time view.
        if (TextUtils.equals("OUTSTANDING", lineBean.getSTATUS())) {
            holder.lsNum.setText(lineBean.getUNIQUE_ID() + "号");
            //时间
            holder.date.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            // Cleared before parsing so a recycled header never keeps the previous order's time
            // when the date is empty or fails to parse.
            holder.time.setText("");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // CREATEDATE must match the pattern above. Empty or unparsable values leave the
                // time view empty, and a parse failure is only logged.
                if (!TextUtils.isEmpty(lineBean.getCREATEDATE())) {
                    String date = DateUtils.format(format.parse(lineBean.getCREATEDATE()));
                    holder.time.setText(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.lsNum.setText("");
            holder.date.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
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
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Steps below run in a fixed order: fields are refreshed first, then buttons, totals and
        // note, and the nested list is rebuilt last.
        lineBean = mOrderList.get(groupPosition);
        mChildList = mOrderList.get(groupPosition).getChildren();
        // All six buttons share this adapter as listener, and onClick tells them apart by view id.
        holder.btnCencel.setOnClickListener(this);
        holder.btnReturn.setOnClickListener(this);
        holder.btnCheck.setOnClickListener(this);
        holder.btnSum.setOnClickListener(this);
        holder.btnSub.setOnClickListener(this);
        holder.btnPrintAgain.setOnClickListener(this);
        // Tags are reset on every bind because recycled child views would otherwise keep an
        // earlier order as their tag.
        holder.btnCencel.setTag(lineBean);
        holder.btnReturn.setTag(lineBean);
        holder.btnCheck.setTag(lineBean);
        holder.btnSum.setTag(lineBean);
        holder.btnSub.setTag(lineBean);
        holder.btnPrintAgain.setTag(lineBean);

        // For example, a TOTAL_QUANTITY of 3 gives 共3份  共计 , and the formatted total follows in
        // the next view.
        holder.tvSumChild.setText("共" + mOrderList.get(groupPosition).getTOTAL_QUANTITY() + "份  共计 ");
        holder.tvSummoneyChild.setText("￥" + FormatUtils.formatDouble4(lineBean.getTOTAL_AMOUNT()));

        // With no remarks the note view is hidden. Otherwise the prefix depends on whether the
        // table code equals 20000.
        if (TextUtils.isEmpty(lineBean.getREMARKS())) {
            holder.orderNote.setText("顾客备注：无");
            holder.orderNote.setVisibility(View.GONE);
        } else {
            holder.orderNote.setVisibility(View.VISIBLE);
            try {
                if (TextUtils.equals(lineBean.getRAMADHIN(), "20000")) {//表示外卖桌号
                    holder.orderNote.setText("送餐地址：" + lineBean.getREMARKS());
                } else {
                    holder.orderNote.setText("顾客备注：" + lineBean.getREMARKS());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new dish adapter is built on every bind from this order's children, so the nested list
        // always matches the group it sits under.
        holder.setAdapter(mChildList, context);
        return convertView;
    }

    /**
     * Optional; when it is not set, confirming a cancel only closes the dialog and the reprint
     * button does nothing.
     */
    public void setOnCancelOrderListener(OnCancelOrderListener onCancelOrderListener) {
        this.onCancelOrderListener = onCancelOrderListener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected, so all interaction goes through the buttons inside them.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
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


    /**
     * Receives the cancel and reprint actions; it is public, may be null, and is checked before
     * each call.
     */
    public OnCancelOrderListener onCancelOrderListener;

    public interface OnCancelOrderListener {
        /**
         * Called with the order id only after the user confirms the cancel dialog.
         */
        void onClickListener(String orderid);

        void onClickAgainPrinterBill(String orderid);//重打小票
    }

    @Override
    public void onClick(View v) {
        // Every branch reads the tapped row's order. Each one that starts an activity passes the
        // order id under "orderid".
        TableOrderListBean.DatasetLineBean lineBean = (TableOrderListBean.DatasetLineBean) v.getTag();
        Intent intent = new Intent();
        switch (v.getId()) {
            // Edit passes the order id, date, formatted money and a "table" extra. That extra is
            // the table name for EATINSHOP or a fixed label for each other known type; an unknown
            // type adds no table extra.
            case R.id.btn_black://编辑
                intent.putExtra("orderid", lineBean.getId());
                switch (lineBean.getORDER_TYPE()){
                    case "EATINSHOP":
                        intent.putExtra("table", lineBean.getRAMADHIN_NAME());
                        break;
                    case "PACK":
                        intent.putExtra("table", "打包");
                        break;
                    case "EATINSHOP2":
                        intent.putExtra("table","堂食");
                        break;
                    case "ORDER_AUTO":
                        intent.putExtra("table", "点菜机");
                        break;
                    case "ORDER_WXCHAT":
                        intent.putExtra("table", "小程序");
                        break;
                    case "TAKEOUT":
                        intent.putExtra("table", "外卖");
                        break;
                    case "YDDC":
                        intent.putExtra("table", "预定");
                        break;
                }
                intent.putExtra("date", lineBean.getCREATEDATE());
                intent.putExtra("money", "￥" + FormatUtils.formatDouble4(lineBean.getTOTAL_AMOUNT()));
                intent.setClass(context, EditBlackActivity.class);
                context.startActivity(intent);
                break;
            // Checkout needs only the order id; the target activity works out the rest.
            case R.id.btn_check://结账
                intent.putExtra("orderid", lineBean.getId());
                intent.setClass(context, CheckOutActivity.class);
                context.startActivity(intent);
                break;
            // Cancel does not act at once; it first asks for confirmation in showCencel.
            case R.id.btn_cencel://取消订单
                showCencel(lineBean.getId());
                break;
            case R.id.btn_print_again://重打小票
                if (onCancelOrderListener != null) {
                    onCancelOrderListener.onClickAgainPrinterBill(lineBean.getId());
                }
                break;
            case R.id.btn_sub_order://退菜
                intent.putExtra("orderid", lineBean.getId());
                intent.setClass(context, ReturnFoodActivity.class);
                context.startActivity(intent);
                break;
            // Adding dishes opens the ordering screen with a "tablename" extra chosen like the
            // edit case. PACK orders also set ispack to true, and no other type sets it.
            case R.id.btn_sum_order://加订
                intent.putExtra("orderid", lineBean.getId());
                switch (lineBean.getORDER_TYPE()){
                    case "EATINSHOP":
                        intent.putExtra("tablename", lineBean.getRAMADHIN_NAME());
                        break;
                    case "PACK":
                        intent.putExtra("tablename", "打包");
                        intent.putExtra("ispack",true);
                        break;
                    case "EATINSHOP2":
                        intent.putExtra("tablename", "堂食");
                        break;
                    case "ORDER_AUTO":
                        intent.putExtra("tablename", "点菜机");
                        break;
                    case "ORDER_WXCHAT":
                        intent.putExtra("tablename", "小程序");
                        break;
                    case "TAKEOUT":
                        intent.putExtra("tablename", "外卖");
                        break;
                    case "YDDC":
                        intent.putExtra("tablename", "预定");
                        break;
                }
                intent.setClass(context, OrderingActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * The positive button passes orderid to the listener, if one is set, and then dismisses the
     * dialog; the negative button only dismisses it. orderid is final so the anonymous callback
     * can capture it.
     */
    private void showCencel(final String orderid) {
        new MaterialDialog.Builder(context)
                .title("是否取消订单？")
                .positiveText(R.string.agree)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (onCancelOrderListener != null) {
                            onCancelOrderListener.onClickListener(orderid);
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
     * Holds the child row's views and is stored in the row's tag. It is static because it needs no
     * reference to the adapter.
     */
    static class ViewHolder {
        MyListVIew lvChild;
        TextView tvSumChild;
        TextView tvSummoneyChild;
        TextView orderNote;
        Button btnCencel;
        Button btnCheck;
        Button btnReturn;
        Button btnPrintAgain;
        Button btnSum, btnSub;
        RelativeLayout rlCon;

        /**
         * Builds a new dish adapter, fills it before attaching it, and only then sizes the nested
         * list so the helper sees the new rows.
         */
        public void setAdapter(List<TableOrderListBean.DatasetLineBean.ChildrenBean> data, Context context) {
            QuickOrderLvAdpter quickOrderLvAdpter = new QuickOrderLvAdpter(context);
            quickOrderLvAdpter.setData(data);
            lvChild.setAdapter(quickOrderLvAdpter);
            ListViewUtils.setListViewHeightBasedOnChildren(lvChild);
        }
    }

    /**
     * Holds the group header's views so that recycled headers can rebind them without looking them
     * up again.
     */
    class GroupHolder {
        AutofitTextView check;
        TextView date;
        TextView lsNum;
        TextView time;
        ImageView iv_divider;
        LinearLayout layout_group;
        TextView tableNum;
    }
}
