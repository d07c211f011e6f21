/*
 * Binds a list of orders to an expandable list. Each order is a group row showing its order type,
 * serial number, trimmed creation time, total and payment icon. Its single child row shows the
 * item list, amounts, user names, remarks and action buttons. Data arrives through a constructor
 * or setData, and getGroupView and getChildView read it by group position. getChildView tags each
 * button with its order and registers the adapter itself as click listener, so onClick recovers
 * the order from the tapped view and either starts an activity with an "orderid" extra or hands
 * the id to one of the two callback interfaces.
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

import me.grantland.widget.AutofitTextView;

/**
 * The adapter is its own View.OnClickListener for the four buttons in every child row, so one
 * instance handles clicks for all orders.
 */
public class CheckoutOrderAdapter extends BaseExpandableListAdapter implements View.OnClickListener{

    /**
     * When true, the btn_sub_order button is hidden in every child row; only the three-argument
     * constructor can set it.
     */
    private boolean isHistory = false;
    private List<OrderListBean.DatasetLineBean> mOrderList;
    /**
     * Holds the children of the order last bound in getChildView, which are then handed to that
     * row's nested item list.
     */
    private List<OrderListBean.DatasetLineBean.ChildrenBean> mChildList;
    private Context context;
    /**
     * Optional; onClick skips the reprint action when it is null.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Must be set through setReturnListener before any return button is tapped, because onClick
     * calls it directly.
     */
    public ReturnOrderListener returnOrderListener;
    private OrderListBean.DatasetLineBean  lineBean;

    /**
     * Leaves isHistory false, so the btn_sub_order button stays visible in every row.
     */
    public CheckoutOrderAdapter(List<OrderListBean.DatasetLineBean> mOrderList,Context context) {
        this.mOrderList = mOrderList;
        this.context = context;
    }

    public CheckoutOrderAdapter(List<OrderListBean.DatasetLineBean> mOrderList,Context context,boolean isHistory) {
        this.mOrderList = mOrderList;
        this.context = context;
        this.isHistory = isHistory;
    }

    /**
     * Keeps the same list object it is given rather than a copy, then asks the adapter to refresh.
     */
    public void setData(List<OrderListBean.DatasetLineBean> mOrderList) {
        this.mOrderList = mOrderList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the context used for loading drawables and starting CheckOutActivity and
     * ReturnFoodActivity; row inflation uses the parent's context instead.
     */
    public void setActivity(BaseActivity context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // Yields the list size, with 0 for an empty list; mOrderList must not be null here.
        return mOrderList.size() <= 0 ? 0 : mOrderList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each order has exactly one child row, which renders all of its items at once through a
        // nested list, so childPosition is always 0 for this adapter.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mOrderList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With one child per group, this returns the order's first item, not the data of the whole
        // child row.
        return mOrderList.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, so they shift whenever the list changes, matching hasStableIds
        // returning false.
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
        // Reuses the holder kept in a recycled view's tag, so findViewById runs only once per
        // inflated group row.
        GroupHolder holder = null;
        if (convertView == null){
            holder = new GroupHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_group_order,null);
            holder.tableNum = (TextView) convertView.findViewById(R.id.tv_tablenum_order);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date_order);
            holder.lsNum = (TextView) convertView.findViewById(R.id.tv_ls_order);
            holder.check = (AutofitTextView) convertView.findViewById(R.id.tv_check_order);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time_order);
            holder.iv_item_bwc = (ImageView)convertView.findViewById(R.id.iv_item_bwc);
            holder.layout_group = (LinearLayout)convertView.findViewById(R.id.layout_group);
            holder.iv_divider = (ImageView)convertView.findViewById(R.id.iv_divider);
            convertView.setTag(holder);
        }else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Expanded rows switch to the shape_30f_top_cir_bg background and hide the divider;
        // collapsed rows use shape_30ffffff_bg and show it. Both branches are set because views
        // are recycled.
        if(isExpanded){
            holder.layout_group.setBackgroundResource(R.drawable.shape_30f_top_cir_bg);
            holder.iv_divider.setVisibility(View.GONE);
        }else{
            holder.layout_group.setBackgroundResource(R.drawable.shape_30ffffff_bg);
            holder.iv_divider.setVisibility(View.VISIBLE);
        }
        // ORDER_TYPE picks the label in tableNum. Only EATINSHOP shows RAMADHIN_NAME, and only
        // when RAMADHIN is non-empty. A null ORDER_TYPE makes the String switch throw
        // NullPointerException.
        OrderListBean.DatasetLineBean bean = mOrderList.get(groupPosition);
        String ramadhin = bean.getRAMADHIN();
        //点菜方式
        switch (bean.getORDER_TYPE()){
            case "EATINSHOP" :
                if(ramadhin.equals("")){
                    holder.tableNum.setText("");
                }else{
                    holder.tableNum.setText(bean.getRAMADHIN_NAME());
                }
                break;
            case "EATINSHOP2" :
                holder.tableNum.setText("堂食");
                break;
            case "PACK" :
                holder.tableNum.setText("打包");
                break;
            case "TAKEOUT" :
                holder.tableNum.setText("外卖");
                break;
            case "ORDER_AUTO" :
                holder.tableNum.setText("点菜机");
                break;
            case "ORDER_WXCHAT" :
                holder.tableNum.setText("小程序");
                break;
            case "YDDC" :
                holder.tableNum.setText("预定");
                break;
            default :
                // Unknown types clear the label so a recycled row does not keep the previous
                // order's text.
                holder.tableNum.setText("");
                break;
        }
        //订单金额
        holder.check.setText("￥" + FormatUtils.formatDouble4(bean.getTOTAL_AMOUNT()));
        holder.date.setVisibility(View.VISIBLE);
        holder.lsNum.setText(bean.getUNIQUE_ID()+"号");
        // Drops the first five and last three characters of CREATEDATE. A 19-character value
        // becomes substring(5, 16), eleven characters. A value shorter than eight characters makes
        // substring throw.
        holder.date.setText(bean.getCREATEDATE().substring(5,bean.getCREATEDATE().length() - 3));
        // OPERATION_PAY codes 0 to 10 each map to an icon shown left of tableNum, and several
        // codes share one: 0, 2 and 6 use icon_pay_status_wx, 1 and 7 use icon_pay_status_xj, and
        // 3 and 4 use icon_pay_status_alipay. setCompoundDrawables draws with each drawable's own
        // bounds, so every branch sets them from the minimum size; without bounds the icon would
        // have zero size.
        if(bean.getOPERATION_PAY().equals("0")){
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_wx);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
        }else if(bean.getOPERATION_PAY().equals("1")){
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_xj);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
        }else if(bean.getOPERATION_PAY().equals("2")){
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_wx);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
        }else if(bean.getOPERATION_PAY().equals("3")){
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_alipay);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
        }else if(bean.getOPERATION_PAY().equals("4")){
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_alipay);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
        }else if(bean.getOPERATION_PAY().equals("5")){
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_shuaka);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
        }else if(bean.getOPERATION_PAY().equals("6")){
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_wx);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
        }else if(bean.getOPERATION_PAY().equals("7")){
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_xj);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
        }else if(bean.getOPERATION_PAY().equals("8")){
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_wx_geren);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
        }else if(bean.getOPERATION_PAY().equals("9")){
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_alipay_geren);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
        }else if(bean.getOPERATION_PAY().equals("10")){//会员支付
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_vip_pay);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
        }else{
            // Any other code clears the icons, so a recycled row drops the previous order's icon.
            holder.tableNum.setCompoundDrawables(null,null,null,null);
        }

        // Runs after the payment icon is chosen, so a BLACKLIST order replaces that icon with
        // icon_pay_status_bwc. Putting the constant first sends a null STATUS to the else branch.
        if("BLACKLIST".equals(bean.getSTATUS())){
            //黑名单
            Drawable drawable = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_bwc);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(drawable,null,null,null);
            holder.iv_item_bwc.setVisibility(View.VISIBLE);
        }else{
            holder.iv_item_bwc.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_checkout_order_layout,null);
            holder.lvChild = (MyListVIew)convertView.findViewById(R.id.lv_child);
            holder.tvSumChild = (TextView) convertView.findViewById(R.id.tv_sum_child);
            holder.tvSummoneyChild = (TextView)convertView.findViewById(R.id.tv_summoney_child);

            holder.tv_youhui = (TextView) convertView.findViewById(R.id.tv_youhui);//优惠金额
            holder.tv_yingshou = (TextView) convertView.findViewById(R.id.tv_yingshou);//应收金额
            holder.tv_yitui = (TextView) convertView.findViewById(R.id.tv_yitui);//已退金额
            //订单备注显示订单备注和顾客信息
            holder.orderNote = (TextView)convertView.findViewById(R.id.tv_order_note);

            holder.btnCheck = (Button) convertView.findViewById(R.id.btn_check);
            holder.btnReturn = (Button) convertView.findViewById(R.id.btn_return_order);
            holder.btnPrintAgain = (Button) convertView.findViewById(R.id.btn_print_again);
            holder.btnSub = (Button) convertView.findViewById(R.id.btn_sub_order);
            holder.linear_returnfood = (LinearLayout) convertView.findViewById(R.id.linear_returnfood);//退款信息
            holder.linear_order_and_check_user = (LinearLayout) convertView.findViewById(R.id.linear_order_and_check_user);//下单人和结账人

            holder.tv_confirm_order_username = (TextView) convertView.findViewById(R.id.tv_confirm_order_username);//下单人
            holder.tv_check_order_username = (TextView) convertView.findViewById(R.id.tv_check_order_username);//结账人
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // History mode hides the btn_sub_order button, which opens ReturnFoodActivity. Visibility
        // is set both ways because child rows are recycled.
        if(isHistory){
            holder.btnSub.setVisibility(View.GONE);
        }else {
            holder.btnSub.setVisibility(View.VISIBLE);
        }
        // These fields are overwritten on every child bind, so they hold the group bound most
        // recently; onClick reads the tapped row's order from the button's tag instead.
        lineBean = mOrderList.get(groupPosition);
        mChildList = mOrderList.get(groupPosition).getChildren();
        // All four buttons share this adapter as listener and carry the order as their tag, which
        // onClick casts back to DatasetLineBean.
        holder.btnCheck.setOnClickListener(this);
        holder.btnReturn.setOnClickListener(this);
        holder.btnSub.setOnClickListener(this);
        holder.btnPrintAgain.setOnClickListener(this);
        holder.btnCheck.setTag(lineBean);
        holder.btnReturn.setTag(lineBean);
        holder.btnSub.setTag(lineBean);
        holder.btnPrintAgain.setTag(lineBean);
        holder.linear_order_and_check_user.setVisibility(View.VISIBLE);
        holder.btnReturn.setVisibility(View.VISIBLE);
        // The quantity is inserted as TOTAL_QUANTITY returns it; for example, 3 yields "共3份  实收 ".
        holder.tvSumChild.setText("共"+mOrderList.get(groupPosition).getTOTAL_QUANTITY()+"份  实收 ");

        // TOTAL_AMOUNT is formatted as it stands, while ORDER_AMOUNT, DISCOUNT_AMOUNT and
        // REFUND_AMOUNT below are divided by 100.0 first. An ORDER_AMOUNT of 1250 is therefore
        // formatted from 12.5.
        holder.tvSummoneyChild.setText("￥"+ FormatUtils.formatDouble4(lineBean.getTOTAL_AMOUNT()));
        holder.tv_yingshou.setText("￥"+ FormatUtils.formatDouble4(lineBean.getORDER_AMOUNT()/100.0));
        holder.tv_youhui.setText("￥"+ FormatUtils.formatDouble4(lineBean.getDISCOUNT_AMOUNT()/100.0));
        // A name that is empty or the literal string "null" leaves only the label, so a missing
        // name never prints as the word null.
        if(!TextUtils.isEmpty(lineBean.getORDER_USER_NAME()) && !lineBean.getORDER_USER_NAME().equals("null")){
            holder.tv_confirm_order_username.setText("下单人："+lineBean.getORDER_USER_NAME());
        }else{
            holder.tv_confirm_order_username.setText("下单人："+"");
        }

        if(!TextUtils.isEmpty(lineBean.getCHECK_USER_NAME()) && !lineBean.getCHECK_USER_NAME().equals("null")){
            holder.tv_check_order_username.setText("结账人："+lineBean.getCHECK_USER_NAME());
        }else{
            holder.tv_check_order_username.setText("结账人："+"");
        }
        // The refund block shows only for a positive REFUND_AMOUNT; zero or a negative value hides
        // it, and tv_yitui is left untouched.
        if(lineBean.getREFUND_AMOUNT() <= 0){
            holder.linear_returnfood.setVisibility(View.GONE);
        }else{
            holder.linear_returnfood.setVisibility(View.VISIBLE);
            holder.tv_yitui.setText("￥"+ FormatUtils.formatDouble4(lineBean.getREFUND_AMOUNT()/100.0));
        }

        // A blacklisted order shows btnCheck, which opens CheckOutActivity, and overwrites the
        // received amount set above with 0.00. This branch must therefore run after that earlier
        // setText.
        if(lineBean.getSTATUS() != null) {
            if (lineBean.getSTATUS().equals("BLACKLIST")) {
                holder.btnCheck.setVisibility(View.VISIBLE);
                holder.tvSummoneyChild.setText("0.00");
            } else {
                holder.btnCheck.setVisibility(View.GONE);
            }

            //订单备注显示订单备注和顾客信息
            if (TextUtils.isEmpty(lineBean.getREMARKS())) {
                // The placeholder text is still set while the note is hidden.
                holder.orderNote.setVisibility(View.GONE);
                holder.orderNote.setText("顾客备注："+ "无");
            } else {
                holder.orderNote.setVisibility(View.VISIBLE);
                // When RAMADHIN equals "20000", the remark is labelled as an address; otherwise it
                // is labelled as a customer remark. Any exception is only printed, so binding
                // carries on.
                try {
                    String ramadhin = lineBean.getRAMADHIN();
                    if ("20000".equals(ramadhin)){//顾客的地址信息
                        holder.orderNote.setText("顾客地址："+lineBean.getREMARKS());
                    }else{
                        holder.orderNote.setText("顾客备注："+lineBean.getREMARKS());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Gives the nested list the children just read for this group, through a new item adapter
        // on every bind.
        holder.setAdapter(mChildList,context);


        return convertView;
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as a whole; only their buttons respond to taps.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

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

    /**
     * The listener is stored as given; passing null turns the reprint button into a no-op.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The listener is called from onClick with the tapped order's id.
     */
    public void setReturnListener(ReturnOrderListener listener) {
        this.returnOrderListener = listener;
    }


    /**
     * Caches one child row's views in the row's tag; setAdapter fills its nested item list.
     */
    static class ViewHolder{
        MyListVIew lvChild;
        TextView tvSumChild;   //共几份
        TextView tvSummoneyChild; //实收金额
        TextView tv_youhui; //优惠金额
        TextView tv_yingshou; //应收金额
        TextView tv_yitui; //已退

        TextView orderNote;//订单备注和顾客信息

        Button btnCheck;
        Button btnReturn;
        Button btnPrintAgain;
        Button btnSub;

        LinearLayout linear_returnfood ;
        LinearLayout linear_order_and_check_user;//下单人和结账人的布局
        TextView tv_confirm_order_username;
        TextView tv_check_order_username ;

        /**
         * The height is recomputed after setAdapter because the measurement walks the new
         * adapter's rows. Calling it before would size the list for the previous order's items.
         */
        public void setAdapter(List<OrderListBean.DatasetLineBean.ChildrenBean> mChildList,Context context) {
            OrderLvAdpter adpter = new OrderLvAdpter(context);
            adpter.setData(mChildList);
            lvChild.setAdapter(adpter);//根据listView的Item的显示重新设置ListView的高度
            ListViewUtils.setListViewHeightBasedOnChildren(lvChild);
        }

    }

    /**
     * Reads the order from the tag set in getChildView and dispatches by button id. btn_check and
     * btn_sub_order both put the order id under "orderid" and differ only in the activity they
     * start. Reprint is skipped when no OnItemClickListener is set.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        OrderListBean.DatasetLineBean lineBean = (OrderListBean.DatasetLineBean) v.getTag();
        switch (v.getId()){
            case R.id.btn_check :
                intent.putExtra("orderid", lineBean.getId());
                intent.setClass(context, CheckOutActivity.class);
                context.startActivity(intent);
                break;
            case R.id.btn_return_order :
                returnOrderListener.returnOrder(lineBean.getId());
                break;
            case R.id.btn_print_again :
                if (onItemClickListener != null) {
                    onItemClickListener.onClickAgainPrinterBill(lineBean.getId());
                }
                break;
            case R.id.btn_sub_order :
                intent.putExtra("orderid", lineBean.getId());
                intent.setClass(context, ReturnFoodActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Caches a group row's views, stored in the row's tag by getGroupView.
     */
    class GroupHolder{
        TextView tableNum;  //餐桌号
        TextView date; //结账日期
        TextView lsNum;  //流水号
        TextView time;  //结账时间
        AutofitTextView check;  //金额
        ImageView iv_item_bwc;
        LinearLayout layout_group;
        ImageView iv_divider;
    }

    /**
     * Receives the order id when a row's btn_print_again is tapped.
     */
    public interface OnItemClickListener {
        void onClickAgainPrinterBill(String orderid);
    }

    /**
     * Receives the order id when a row's btn_return_order is tapped.
     */
    public interface ReturnOrderListener {
        void returnOrder(String orderId);
    }
}
