/*
 * Lists account ledger entries in a RecyclerView by overriding the project's generic BaseAdapter
 * hooks. The entries include order income, member recharges, withdrawals, fees and refunds.
 * WithdrawListViewHolder.bind maps the transaction type to a label and a price color, and the
 * order status to a bracketed suffix. It shows the date and amount exactly as the bean supplies
 * them.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.WithdrawListBean;
import com.beltevia.foodq.base.BaseAdapter;
import com.beltevia.foodq.base.BaseViewHolder;

public class WithdrawListAdapter extends BaseAdapter<WithdrawListBean.DatasetLineBean> {
    public WithdrawListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new WithdrawListViewHolder(view);
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, WithdrawListBean.DatasetLineBean datasetLineBean, int position) {
        // Only holders of this class are bound; any other holder is left untouched.
        if (holder instanceof WithdrawListViewHolder)
            ((WithdrawListViewHolder) holder).bind(datasetLineBean);
    }

    public class WithdrawListViewHolder extends BaseViewHolder<WithdrawListBean.DatasetLineBean> {
        TextView tv_withdraw_status;
        TextView tv_withdraw_date;
        TextView tv_withdraw_price;
        TextView tv_withdraw_s;

        public WithdrawListViewHolder(View itemView) {
            super(itemView);
            tv_withdraw_status = itemView.findViewById(R.id.tv_withdraw_status);
            tv_withdraw_date = itemView.findViewById(R.id.tv_withdraw_date);
            tv_withdraw_price = itemView.findViewById(R.id.tv_withdraw_price);
            tv_withdraw_s = itemView.findViewById(R.id.tv_withdraw_s);
        }

        public void bind(WithdrawListBean.DatasetLineBean dataBean) {
            tv_withdraw_date.setText(dataBean.getCREATEDATE());
            // A switch on a String throws NullPointerException when the value is null, so
            // TRANSACTIONTYPE and ORDERSTAUTS must be non-null. ORDER and HY_RECHARGE use
            // main_color, and the withdrawal, fee and refund types use textColor333. A type not
            // listed here sets neither the label nor the color.
            switch (dataBean.getTRANSACTIONTYPE()) {
                case "ORDER":
                    tv_withdraw_status.setText("入账");
                    tv_withdraw_price.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    break;
                case "WITHDRAWALS":
                    tv_withdraw_status.setText("提现");
                    tv_withdraw_price.setTextColor(ContextCompat.getColor(mContext, R.color.textColor333));
                    break;
                case "PROCEDURES":
                    tv_withdraw_status.setText("微信、支付宝手续费");
                    tv_withdraw_price.setTextColor(ContextCompat.getColor(mContext, R.color.textColor333));
                    break;
                case "SERVICE":
                    tv_withdraw_status.setText("服务费");
                    tv_withdraw_price.setTextColor(ContextCompat.getColor(mContext, R.color.textColor333));
                    break;
                case "UNIONPAY_CHANGE":
                    tv_withdraw_status.setText("银联手续费");
                    tv_withdraw_price.setTextColor(ContextCompat.getColor(mContext, R.color.textColor333));
                    break;
                case "ALI_REFUND_ORDER":
                    tv_withdraw_status.setText("支付宝退款");
                    tv_withdraw_price.setTextColor(ContextCompat.getColor(mContext, R.color.textColor333));
                    break;
                case "WX_REFUND_ORDER":
                    tv_withdraw_status.setText("微信退款");
                    tv_withdraw_price.setTextColor(ContextCompat.getColor(mContext, R.color.textColor333));
                    break;
                case "HY_RECHARGE":
                    tv_withdraw_status.setText("会员充值");
                    tv_withdraw_price.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                    break;
            }
            // PROCESS, COMPLETE and FAIL map to bracketed status suffixes; any other status sets
            // nothing.
            switch (dataBean.getORDERSTAUTS()) {
                case "PROCESS":
                    tv_withdraw_s.setText("(处理中)");
                    break;
                case "COMPLETE":
                    tv_withdraw_s.setText("(交易完成)");
                    break;
                case "FAIL":
                    tv_withdraw_s.setText("(交易失败)");
                    break;
            }
            // The amount is shown as received, with no division by 100 and no sign added.
            tv_withdraw_price.setText(dataBean.getAMOUNT());

        }
    }

    @Override
    public int getViewLayoutId(int viewType) {
        return R.layout.item_withdraw_layout;
    }
}
