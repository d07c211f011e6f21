/*
 * Shows a member's transaction history in a RecyclerView by overriding the hooks of the project's
 * generic BaseAdapter: the layout id, holder creation and binding of one bean per row.
 * VipRecordViewHolder.bind maps the transaction type to a label, a sign and a price color, and
 * fills in the date and the optional description.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.VipRecordListBean;
import com.beltevia.foodq.base.BaseAdapter;
import com.beltevia.foodq.base.BaseViewHolder;
import com.beltevia.foodq.utils.FormatUtils;

public class VipRecordListAdapter extends BaseAdapter<VipRecordListBean.DatasetLineBean> {
    public VipRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new VipRecordViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, VipRecordListBean.DatasetLineBean datasetLineBean, int position) {
        // Only holders of this class are bound; any other holder is left as it is.
        if (holder instanceof VipRecordViewHolder)
            ((VipRecordViewHolder) holder).bind(datasetLineBean);
    }

    public class VipRecordViewHolder extends BaseViewHolder<VipRecordListBean.DatasetLineBean> {
        TextView tv_vip_status;
        TextView tv_vip_record_date;
        TextView tv_vip_record_price;
        TextView tv_vip_record_desc;

        public VipRecordViewHolder(View itemView) {
            super(itemView);
            tv_vip_status = itemView.findViewById(R.id.tv_vip_status);
            tv_vip_record_date = itemView.findViewById(R.id.tv_vip_record_date);
            tv_vip_record_price = itemView.findViewById(R.id.tv_vip_record_price);
            tv_vip_record_desc = itemView.findViewById(R.id.tv_vip_record_desc);
        }

        public void bind(VipRecordListBean.DatasetLineBean dataBean) {
            // TRANSACTIONTYPE must be non-null, as equals is called on it. PAY and HY_REFUND_ORDER
            // are shown with + in the main color, and EXPENDITURE with - in black. Any other type
            // sets no status or price.
            if (dataBean.getTRANSACTIONTYPE().equals("PAY")) {
                tv_vip_status.setText("充值");
                tv_vip_record_price.setTextColor(ContextCompat.getColor(mContext, R.color.main));
                // AMOUNT is in hundredths: 1999 / 100.0 gives 19.99, which is formatted after the
                // + sign.
                tv_vip_record_price.setText("+" + FormatUtils.formatDouble4(dataBean.getAMOUNT() / 100.0));
            } else if (dataBean.getTRANSACTIONTYPE().equals("EXPENDITURE")) {
                tv_vip_status.setText("消费");
                tv_vip_record_price.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tv_vip_record_price.setText("-" + FormatUtils.formatDouble4(dataBean.getAMOUNT() / 100.0));
            } else if (dataBean.getTRANSACTIONTYPE().equals("HY_REFUND_ORDER")) {
                tv_vip_status.setText("退款");
                tv_vip_record_price.setTextColor(ContextCompat.getColor(mContext, R.color.main));
                tv_vip_record_price.setText("+" + FormatUtils.formatDouble4(dataBean.getAMOUNT() / 100.0));
            }
            tv_vip_record_date.setText(dataBean.getCREATEDATE());
            // The description is set when present and cleared otherwise.
            if (!TextUtils.isEmpty(dataBean.getRecordDesc())) {
                tv_vip_record_desc.setText(dataBean.getRecordDesc());
            } else {
                tv_vip_record_desc.setText("");
            }
        }
    }

    @Override
    public int getViewLayoutId(int viewType) {
        return R.layout.item_vip_record_list_layout;
    }
}
