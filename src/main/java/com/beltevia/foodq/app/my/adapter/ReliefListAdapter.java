/*
 * Shows cash handover records, with the retained and remitted amounts, the payer, the payee and
 * the creation date, in rows of the layout passed to the constructor.
 */
package com.beltevia.foodq.app.my.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.ReliefBean;
import com.beltevia.foodq.utils.FormatUtils;

import java.util.List;

public class ReliefListAdapter extends BaseQuickAdapter<ReliefBean.DatasetLineBean, BaseViewHolder> {


    public ReliefListAdapter(@LayoutRes int layoutResId, @Nullable List<ReliefBean.DatasetLineBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReliefBean.DatasetLineBean item) {
        // Both amounts are divided by 100 before formatting, so a stored value of 12345 is
        // formatted as 123.45; Double.valueOf throws if the value cannot be parsed.
        helper.setText(R.id.tv_yuliujine, FormatUtils.formatDouble4(Double.valueOf(item.getLOCATION_CASH()) / 100));
        helper.setText(R.id.tv_shangjiaojine, FormatUtils.formatDouble4(Double.valueOf(item.getUPLOAD_CASH()) / 100));
        // Payer and payee names get fixed Chinese label prefixes.
        helper.setText(R.id.tv_jiaokuanren, "交款人：" + item.getFROM_USER());
        helper.setText(R.id.tv_shoukuanren, "收款人：" + item.getTO_USER());
        helper.setText(R.id.tv_relief_date, item.getCREATE_DATE());
    }

}
