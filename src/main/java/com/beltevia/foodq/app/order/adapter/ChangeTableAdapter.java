/*
 * Feeds an expandable list of orders: each group row is one order from mOrderList, and each group
 * has a single child row showing that order's dishes, totals, remark and a change-table button.
 * getGroupView picks the row's label from the order type and its left icon from the status and
 * payment code. getChildView fills a nested MyListVIew through OrderLvAdpter and sizes it to its
 * items. A change-table tap goes from onClick, through the order stored in the button's tag, to
 * the ChangeTableListener set by the caller, which receives the order id and table code.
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
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.ListViewUtils;
import com.beltevia.foodq.widgets.MyListVIew;

import java.util.List;

public class ChangeTableAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * Orders backing every group; replaced by reference in setData and read by all getters, so it
     * must not be null.
     */
    private List<OrderListBean.DatasetLineBean> mOrderList;
    /**
     * Dishes of whichever order's child row was rendered last; it only serves getChildView as
     * scratch.
     */
    private List<OrderListBean.DatasetLineBean.ChildrenBean> mChildList;
    /**
     * Order of the most recently rendered child row, or of the last tapped button after onClick;
     * showChangeTable reads it.
     */
    private OrderListBean.DatasetLineBean lineBean;
    private Context context;//上下文

    public ChangeTableAdapter(List<OrderListBean.DatasetLineBean> mOrderList, Context context) {
        this.mOrderList = mOrderList;
        this.context = context;
    }

    /**
     * Swaps in the caller's list itself, not a copy, then asks the list view to redraw; later
     * changes to that list show on the next redraw.
     */
    public void setData(List<OrderListBean.DatasetLineBean> mOrderList) {
        this.mOrderList = mOrderList;
        notifyDataSetChanged();
    }

    /**
     * 获得某个父项的某个子项
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the order's dish list with childPosition, while getChildrenCount reports one
        // child per group, so only index 0 is asked for through the list view.
        return mOrderList.get(groupPosition).getChildren().get(childPosition);
    }

    /**
     * 获得父项的数量
     */
    @Override
    public int getGroupCount() {
        // Same as mOrderList.size(); an empty list yields no groups.
        return mOrderList.size() <= 0 ? 0 : mOrderList.size();
    }

    /**
     * 获得指定父项的子项数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each order expands to one child row that holds the whole dish list in a nested list
        // view, not one row per dish.
        return 1;
    }

    /**
     * 获得某个父项
     */
    @Override
    public Object getGroup(int groupPosition) {
        return mOrderList.get(groupPosition);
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
    public long getCombinedChildId(long groupId, long childId) {
        return 0L;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0L;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        View view;
        // Sub-views are looked up and cached in a GroupHolder tag only for new rows; recycled rows
        // reuse the holder, so every view touched below is set on each call to avoid values left
        // from another order.
        if (null == convertView) {
            holder = new GroupHolder();
            view = View.inflate(parent.getContext(), R.layout.item_group_order, null);

            holder.tableNum = (TextView) view.findViewById(R.id.tv_tablenum_order);
            holder.date = (TextView) view.findViewById(R.id.tv_date_order);
            holder.lsNum = (TextView) view.findViewById(R.id.tv_ls_order);
            holder.check = (TextView) view.findViewById(R.id.tv_check_order);
            holder.time = (TextView) view.findViewById(R.id.tv_time_order);
            holder.layout_group = (LinearLayout) view.findViewById(R.id.layout_group);
            holder.iv_divider = (ImageView) view.findViewById(R.id.iv_divider);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupHolder) convertView.getTag();
        }

        // Background and divider depend on expansion: expanded rows hide the divider, collapsed
        // rows show it.
        if (isExpanded) {
            holder.layout_group.setBackgroundResource(R.drawable.shape_30f_top_cir_bg);
            holder.iv_divider.setVisibility(View.GONE);
        } else {
            holder.layout_group.setBackgroundResource(R.drawable.shape_30ffffff_bg);
            holder.iv_divider.setVisibility(View.VISIBLE);
        }

        OrderListBean.DatasetLineBean bean = mOrderList.get(groupPosition);
        // Compared with equals for EATINSHOP orders, so a null table code on such an order throws.
        String ramadhin = bean.getRAMADHIN();

        //订单类型：堂食、打包、外卖、点菜机、小程序、预定
        switch (bean.getORDER_TYPE()) {
            // Dine-in with a table code shows the table's name; an empty code shows no label.
            case "EATINSHOP":
                //堂食
                if (ramadhin.equals("")) {
                    holder.tableNum.setText("");
                } else {
                    //获取餐桌名字
                    holder.tableNum.setText(bean.getRAMADHIN_NAME());
                }
                break;
            case "EATINSHOP2":
                //堂食
                holder.tableNum.setText("堂食");
                break;
            case "PACK":
                //打包
                holder.tableNum.setText("打包");
                break;
            case "TAKEOUT":
                //外卖
                holder.tableNum.setText("外卖");
                break;
            case "ORDER_AUTO":
                //点菜机
                holder.tableNum.setText("点菜机");
                break;
            case "ORDER_WXCHAT":
                //小程序
                holder.tableNum.setText("小程序");
                break;
            case "YDDC":
                //预定
                holder.tableNum.setText("预定");
                break;
            // Unrecognised order types get an empty label; a null type throws from the string
            // switch before any case is tried.
            default:
                holder.tableNum.setText("");
                break;
        }

        holder.check.setText("￥" + FormatUtils.formatDouble4(bean.getTOTAL_AMOUNT()));

        // Status decides the icon: CHECKEDOUT maps the payment code to an icon, OUTSTANDING always
        // uses icon_pay_status_wj, any other status clears it; every branch sets the serial number
        // with 号 and shows the date.
        if (TextUtils.equals("CHECKEDOUT", bean.getSTATUS())) {
            holder.date.setVisibility(View.VISIBLE);
            holder.lsNum.setText(bean.getUNIQUE_ID() + "号");
            // Drops the first five and last three characters of CREATEDATE, so a 19-character
            // yyyy-MM-dd HH:mm:ss value keeps characters 5 to 15, MM-dd HH:mm; a value shorter
            // than eight characters throws.
            holder.date.setText(bean.getCREATEDATE().substring(5, bean.getCREATEDATE().length() - 3));

            //按支付方式显示图标
            if (bean.getOPERATION_PAY().equals("0")) { //微信
                // Codes 0, 2 and 6 share the WeChat icon, 1 and 7 cash, 3 and 4 Alipay; each
                // drawable gets bounds from its minimum size because setCompoundDrawables draws
                // with the bounds already set. A null payment code throws at the first equals.
                Drawable draWX = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_wx);
                draWX.setBounds(0, 0, draWX.getMinimumWidth(), draWX.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(draWX, null, null, null);
            } else if (bean.getOPERATION_PAY().equals("1")) { //现金
                Drawable draXJ = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_xj);
                draXJ.setBounds(0, 0, draXJ.getMinimumWidth(), draXJ.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(draXJ, null, null, null);
            } else if (bean.getOPERATION_PAY().equals("2")) { //微信
                Drawable draWX = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_wx);
                draWX.setBounds(0, 0, draWX.getMinimumWidth(), draWX.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(draWX, null, null, null);
            } else if (bean.getOPERATION_PAY().equals("3")) { //支付宝
                Drawable draALI = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_alipay);
                draALI.setBounds(0, 0, draALI.getMinimumWidth(), draALI.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(draALI, null, null, null);
            } else if (bean.getOPERATION_PAY().equals("4")) { //支付宝
                Drawable draALI = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_alipay);
                draALI.setBounds(0, 0, draALI.getMinimumWidth(), draALI.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(draALI, null, null, null);
            } else if (bean.getOPERATION_PAY().equals("5")) { //刷卡
                Drawable draSF = ContextCompat.getDrawable(context,R.mipmap.icon_shuaka);
                draSF.setBounds(0, 0, draSF.getMinimumWidth(), draSF.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(draSF, null, null, null);
            } else if (bean.getOPERATION_PAY().equals("6")) { //微信
                Drawable draWX = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_wx);
                draWX.setBounds(0, 0, draWX.getMinimumWidth(), draWX.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(draWX, null, null, null);
            } else if (bean.getOPERATION_PAY().equals("7")) { //现金
                Drawable draXJ = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_xj);
                draXJ.setBounds(0, 0, draXJ.getMinimumWidth(), draXJ.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(draXJ, null, null, null);
            } else if (bean.getOPERATION_PAY().equals("8")) { //个人微信
                Drawable draDNJZ = ContextCompat.getDrawable(context,R.mipmap.icon_wx_geren);
                draDNJZ.setBounds(0, 0, draDNJZ.getMinimumWidth(), draDNJZ.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(draDNJZ, null, null, null);
            } else if (bean.getOPERATION_PAY().equals("9")) { //个人支付宝
                Drawable draAliCG = ContextCompat.getDrawable(context,R.mipmap.icon_alipay_geren);
                draAliCG.setBounds(0, 0, draAliCG.getMinimumWidth(), draAliCG.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(draAliCG, null, null, null);
            } else if (bean.getOPERATION_PAY().equals("10")) { //VIP 用户支付
                Drawable draDNJZ = ContextCompat.getDrawable(context,R.mipmap.icon_vip_pay);
                draDNJZ.setBounds(0, 0, draDNJZ.getMinimumWidth(), draDNJZ.getMinimumHeight());
                holder.tableNum.setCompoundDrawables(draDNJZ, null, null, null);
            } else {
                // Unknown payment codes clear the icon, which also removes one left on a recycled
                // row.
                holder.tableNum.setCompoundDrawables(null, null, null, null);
            }
        } else if (TextUtils.equals("OUTSTANDING", bean.getSTATUS())) {
            holder.lsNum.setText(bean.getUNIQUE_ID() + "号");

            Drawable draWF = ContextCompat.getDrawable(context,R.mipmap.icon_pay_status_wj);
            draWF.setBounds(0, 0, draWF.getMinimumWidth(), draWF.getMinimumHeight());
            holder.tableNum.setCompoundDrawables(draWF, null, null, null);

            // Made visible again here because the row may be recycled from one where the date was
            // hidden.
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(bean.getCREATEDATE().substring(5, bean.getCREATEDATE().length() - 3));
        } else {
            // Any other status: its own number and date, with no payment icon.
            holder.lsNum.setText(bean.getUNIQUE_ID() + "号");
            holder.tableNum.setCompoundDrawables(null, null, null, null);
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(bean.getCREATEDATE().substring(5, bean.getCREATEDATE().length() - 3));
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Same holder-in-tag recycling as the group rows, with the child layout's views.
        if (null == convertView) {
            holder = new ViewHolder();
            view = View.inflate(parent.getContext(), R.layout.item_change_table_layout, null);
            holder.lvChild = (MyListVIew) view.findViewById(R.id.lv_child);
            holder.tvSumChild = (TextView) view.findViewById(R.id.tv_sum_child);
            holder.tvSummoneyChild = (TextView) view.findViewById(R.id.tv_summoney_child);
            holder.orderNote = (TextView) view.findViewById(R.id.tv_order_note);
            holder.btnChangeTable = (Button) view.findViewById(R.id.btn_changetable_order);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // Overwritten on every child render, so after scrolling it holds the last rendered order,
        // not necessarily the tapped one; the button tag set next carries the right order to
        // onClick.
        lineBean = mOrderList.get(groupPosition);
        mChildList = mOrderList.get(groupPosition).getChildren();
        //点击换桌
        holder.btnChangeTable.setTag(lineBean);
        // The adapter itself listens to every row's button and tells rows apart only by the tag.
        holder.btnChangeTable.setOnClickListener(this);

        //实付 总数,
        if (TextUtils.equals("OUTSTANDING", mOrderList.get(groupPosition).getSTATUS())) {
            // OUTSTANDING orders label the amount 共计 (total); all others label it 实收 (received).
            holder.tvSumChild.setText("共" + mOrderList.get(groupPosition).getTOTAL_QUANTITY() + "份  " + "共计 ");
        } else {
            holder.tvSumChild.setText("共" + mOrderList.get(groupPosition).getTOTAL_QUANTITY() + "份  " + "实收 ");
        }
        holder.tvSummoneyChild.setText("￥" + FormatUtils.formatDouble4(lineBean.getTOTAL_AMOUNT()));

        // An empty or null remark shows 备注：无; otherwise table code 20000 labels the remark as a
        // delivery address and any other code labels it as a customer note.
        if (TextUtils.isEmpty(lineBean.getREMARKS())) {
            holder.orderNote.setText("备注：无");
        } else {
            try {
                if (TextUtils.equals(lineBean.getRAMADHIN(), "20000")) {
                    holder.orderNote.setText("送餐地址：" + lineBean.getREMARKS());
                } else {
                    holder.orderNote.setText("顾客备注：" + lineBean.getREMARKS());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // 设置ListView的适配器
        holder.setAdapter(mChildList, context);

        // The nested list adapter is rebuilt on every call, so the dish list always matches the
        // current order even on recycled rows.
        return view;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no selection; the change-table button handles its own taps.
        return false;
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

    /**
     * Only the change-table button is handled; other view ids leave lineBean untouched and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_changetable_order:
                //点击换桌，使用按钮所属的订单
                if (v.getTag() instanceof OrderListBean.DatasetLineBean) {
                    // If the tag is not an order, the last rendered lineBean is used instead.
                    lineBean = (OrderListBean.DatasetLineBean) v.getTag();
                }
                showChangeTable();
                break;
        }
    }

    /**
     * Does nothing until setChangeTableListener has been called; lineBean must be set by then, or
     * getId throws.
     */
    private void showChangeTable() {
        if (changeTableListener != null) {
            changeTableListener.onClick(lineBean.getId(), lineBean.getRAMADHIN());
        }
    }

    private ChangeTableListener changeTableListener;

    /**
     * Called on a change-table tap with the order's id and its RAMADHIN value as tableCode.
     */
    public interface ChangeTableListener {
        void onClick(String id, String tableCode);
    }

    public void setChangeTableListener(ChangeTableListener changeTableListener) {
        this.changeTableListener = changeTableListener;
    }

    /**
     * Caches a child row's sub-views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        MyListVIew lvChild;                       //子视图ListView
        TextView tvSumChild, tvSummoneyChild;     //合计菜数，合计总价
        TextView orderNote;                       //订单备注
        Button btnChangeTable;                    //换桌按钮

        /**
         * 设置ListView的适配器
         */
        public void setAdapter(List<OrderListBean.DatasetLineBean.ChildrenBean> list, Context context) {
            // A fresh adapter per render; the height is then set from its items by ListViewUtils
            // so the whole dish list is laid out inside the one child row.
            OrderLvAdpter adpter = new OrderLvAdpter(context);
            adpter.setData(list);
            lvChild.setAdapter(adpter);
            ListViewUtils.setListViewHeightBasedOnChildren(lvChild);
        }
    }

    /**
     * Caches a group row's sub-views; getGroupView fills all but time.
     */
    class GroupHolder {
        TextView tableNum, date, lsNum, check, time;
        LinearLayout layout_group;

        ImageView iv_divider;
    }

}
