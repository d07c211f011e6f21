/*
 * Shows members in an expandable list: each group row is a member summary (name, phone, balance),
 * and its single child row holds that member's details and three action buttons. The data is a
 * list of DatasetLineBean given to the constructor or replaced through setData, and both row
 * builders read the entry at groupPosition. The buttons only pass the member's phone or whole
 * entry to callbacks the host sets with the three setters. Each click checks its callback for null
 * at click time, so the setters may be called before or after the list is shown.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.VipListBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.S;

import java.util.List;

public class VipManagerListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Held by reference, not copied; may be null, which getGroupCount treats as zero groups.
     */
    private List<VipListBean.DatasetLineBean> list;
    /**
     * Scratch field overwritten by every getGroupView and getChildView call with the entry being
     * bound; click handlers re-read list.get(groupPosition) rather than this, since it will have
     * changed by click time.
     */
    private VipListBean.DatasetLineBean lineBean;

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as not selectable; all interaction with them goes through the buttons
        // bound in getChildView.
        return false;
    }

    public VipManagerListAdapter(List<VipListBean.DatasetLineBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list reference and notifies observers so the list view rebuilds its rows; passing
     * null gives zero groups.
     */
    public void setData(List<VipListBean.DatasetLineBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every member has exactly one child, the detail panel built in getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The one child shows the same member entry as its group, so both lookups return the same
        // object.
        return list.get(groupPosition);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Caches the summary row's views in the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    class GroupHolder {
        TextView tv_vip_name;
        TextView tv_vip_phone;
        TextView tv_vip_price;
        LinearLayout layout_group;
        ImageView iv_divider;
    }

    /**
     * Same caching for the detail panel; the three buttons still get new listeners on every bind.
     */
    static class ViewHolder {
        TextView tv_vip_sex;
        TextView tv_birthday;
        TextView tv_vip_remark;
        TextView tv_vip_lev;
        TextView tv_vip_date;
        Button btn_record;
        Button btn_pay;
        Button btn_edit;
    }


    @Override
    public void registerDataSetObserver(DataSetObserver arg0) {
        super.registerDataSetObserver(arg0);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in every group; with one child per group every child id is 0.
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_vip_manager_layout, null);
            holder.tv_vip_name = convertView.findViewById(R.id.tv_vip_name);
            holder.tv_vip_phone = convertView.findViewById(R.id.tv_phone_num);
            holder.tv_vip_price = convertView.findViewById(R.id.tv_vip_price);
            holder.layout_group = convertView.findViewById(R.id.layout_group);
            holder.iv_divider = convertView.findViewById(R.id.iv_divider);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Both branches set both the background and the divider visibility, because a recycled row
        // may arrive from either expanded or collapsed state.
        if (isExpanded) {
            holder.layout_group.setBackgroundResource(R.drawable.shape_30f_top_cir_bg);
            holder.iv_divider.setVisibility(View.GONE);
        } else {
            holder.layout_group.setBackgroundResource(R.drawable.shape_30ffffff_bg);
            holder.iv_divider.setVisibility(View.VISIBLE);
        }
        lineBean = list.get(groupPosition);
        if (lineBean != null) {
            holder.tv_vip_name.setText(lineBean.getNAME());
            holder.tv_vip_phone.setText(lineBean.getPHONE());
            // ASS_AMOUNT is in hundredths: 2550 / 100.0 gives 25.5, which
            // FormatUtils.formatDouble4 formats before it is shown after the currency sign.
            holder.tv_vip_price.setText("￥" + FormatUtils.formatDouble4((lineBean.getASS_AMOUNT()) / 100.0));
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean arg2, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_vip_manager_expanded_layout, null);
            holder.tv_vip_sex = convertView.findViewById(R.id.tv_vip_sex);
            holder.tv_birthday = convertView.findViewById(R.id.tv_birthday);
            holder.tv_vip_remark = convertView.findViewById(R.id.tv_vip_remark);
            holder.tv_vip_lev = convertView.findViewById(R.id.tv_vip_lev);
            holder.tv_vip_date = convertView.findViewById(R.id.tv_vip_date);
            holder.btn_record = convertView.findViewById(R.id.btn_record);
            holder.btn_pay = convertView.findViewById(R.id.btn_pay);
            holder.btn_edit = convertView.findViewById(R.id.btn_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlike getGroupView there is no null check here, so entries must be non-null for their
        // detail rows to bind.
        lineBean = list.get(groupPosition);
        // The listener captures groupPosition and reads the list when clicked, so it reports the
        // phone of whatever member is at that position at click time.
        holder.btn_record.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListLookrecord != null) {
                    onClickListLookrecord.onClickListener(list.get(groupPosition).getPHONE());
                }
            }
        });
        //1：男 2：女
        if (!TextUtils.isEmpty(lineBean.getSEX()) && lineBean.getSEX().equals("1")) {
            holder.tv_vip_sex.setText("性别：男");
        } else {
            holder.tv_vip_sex.setText("性别：无");
        }
        // This switch sets the final label: code 1 and code 2 map to the two genders, and any
        // other non-empty code shows 无; for an empty code the label set just above stays.
        if (!TextUtils.isEmpty(lineBean.getSEX())) {
           switch (lineBean.getSEX()){
               case "1":
                   holder.tv_vip_sex.setText("性别：男");
                   break;
               case "2":
                   holder.tv_vip_sex.setText("性别：女");
                   break;
                   default:
                       holder.tv_vip_sex.setText("性别：无");
                       break;
           }
        }
        // Birthday and member date show 无 when absent, so a reused row keeps no other member's.
        if (!TextUtils.isEmpty(lineBean.getBIRTHDAY())) {
            holder.tv_birthday.setText("生日：" + lineBean.getBIRTHDAY());
        } else {
            holder.tv_birthday.setText("生日：无");
        }
        // Notes and level also always get a value, so recycled rows never keep old text; an empty
        // level is shown as 0.
        if (TextUtils.isEmpty(lineBean.getNOTES())) {
            holder.tv_vip_remark.setText("备注：无");
        } else {
            holder.tv_vip_remark.setText("备注：" + lineBean.getNOTES());
        }
        if (TextUtils.isEmpty(lineBean.getASS_LEVEL())) {
            holder.tv_vip_lev.setText("会员级别：0");
        } else {
            holder.tv_vip_lev.setText("会员级别：" + lineBean.getASS_LEVEL());
        }
        if (!TextUtils.isEmpty(lineBean.getCREATEDATE())) {
            holder.tv_vip_date.setText("会员日期：" + lineBean.getCREATEDATE());
        } else {
            holder.tv_vip_date.setText("会员日期：无");
        }
        // Pay and edit are made visible when the value read under the key roleid equals BOSS.
        if(TextUtils.equals("BOSS", (String) S.get("roleid",""))){
            holder.btn_pay.setVisibility(View.VISIBLE);
            holder.btn_edit.setVisibility(View.VISIBLE);
        }

        // Pay and edit both pass the whole entry; edit uses the separate onClickListLookrecord2
        // field, which has the same OnClickListLookrecord1 type.
        holder.btn_pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListLookrecord1 != null) {
                    onClickListLookrecord1.onClickListener(list.get(groupPosition));
                }
            }
        });
        holder.btn_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListLookrecord2 != null) {
                    onClickListLookrecord2.onClickListener(list.get(groupPosition));
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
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

    /**
     * Callback for the record button; it is called with the member's phone number.
     */
    public interface OnClickListLookrecord {
        void onClickListener(String id);
    }

    public OnClickListLookrecord onClickListLookrecord;

    public void setOnClickListLookrecord(OnClickListLookrecord onClickListLookrecord) {
        this.onClickListLookrecord = onClickListLookrecord;
    }


    public interface OnClickListLookrecord1 {
        void onClickListener(VipListBean.DatasetLineBean vipListBean);
    }

    public OnClickListLookrecord1 onClickListLookrecord1;

    public void setOnClickListLookrecord1(OnClickListLookrecord1 onClickListLookrecord1) {
        this.onClickListLookrecord1 = onClickListLookrecord1;
    }

    /**
     * Setter for the edit button's callback; it takes the same interface type as the pay callback.
     */
    public void setOnClickListLookrecord2(OnClickListLookrecord1 onClickListLookrecord) {
        this.onClickListLookrecord2 = onClickListLookrecord;
    }

    public OnClickListLookrecord1 onClickListLookrecord2;
}
