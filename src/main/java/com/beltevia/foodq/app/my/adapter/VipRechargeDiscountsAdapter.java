/*
 * Lists member recharge offers; each row shows the paid amount and the bonus amount, plus a delete
 * button that reports the offer's ID to a listener the host sets. The adapter works on the
 * caller's list object directly: setDatas swaps it and addDatas appends to it, and both redraw
 * through notifyDataSetChanged.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.VipRechargeListBean;
import com.beltevia.foodq.utils.FormatUtils;

import java.util.List;

public class VipRechargeDiscountsAdapter extends BaseAdapter {

    public List<VipRechargeListBean.DatasetLineBean> datas;
    private Context mContext;

    public VipRechargeDiscountsAdapter(List<VipRechargeListBean.DatasetLineBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The list must be non-null from construction on, because count, setDatas and addDatas all
        // dereference it.
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder viewholder;
        if (view == null) {
            viewholder = new Viewholder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_recharge_layout, viewGroup, false);
            viewholder.tv_pay_amount = view.findViewById(R.id.tv_pay_amount);
            viewholder.tv_give_amount = view.findViewById(R.id.tv_give_amount);
            viewholder.btn_delete = view.findViewById(R.id.btn_delete);
            view.setTag(viewholder);
        } else {
            viewholder = (Viewholder) view.getTag();
        }
        VipRechargeListBean.DatasetLineBean dataBean = datas.get(i);
        // Amounts are in hundredths: a PAY_AMOUNT of 10000 gives 100.0, which is formatted and
        // then followed by 元.
        viewholder.tv_pay_amount.setText(FormatUtils.formatDouble4(dataBean.getPAY_AMOUNT() / 100.0) + "元");
        viewholder.tv_give_amount.setText(FormatUtils.formatDouble4(dataBean.getGIVE_AMOUNT() / 100.0) + "元");
        // Each bind installs a fresh listener capturing this row's bean, so a recycled row reports
        // the ID of the offer it shows now.
        viewholder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDeleteListener != null) {
                    onClickDeleteListener.onClickListener(dataBean.getID());
                }
            }
        });
        return view;
    }


    class Viewholder {
        TextView tv_pay_amount;
        TextView tv_give_amount;
        Button btn_delete;
    }


    /**
     * The previous list, if it is a different object, is emptied in place before the new reference is taken.
     */
    public void setDatas(List<VipRechargeListBean.DatasetLineBean> datas) {
        // Clear acts on the old list object, so a caller still holding that list sees it emptied;
        // passing the same list skips the clear and keeps its contents.
        if (this.datas != datas) {
            this.datas.clear();
        }
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, which is the caller's own list object, so that list grows as
     * well.
     */
    public void addDatas(List<VipRechargeListBean.DatasetLineBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    private OnClickDeleteListener onClickDeleteListener;

    public interface OnClickDeleteListener {

        void onClickListener(String id);

    }

    public void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

}
