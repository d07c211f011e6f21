/*
 * Binds table rows from BusinessTableListBean to a grid or list cell through BaseQuickAdapter,
 * which calls convert for each visible row. Each cell shows the table name. Its background depends
 * on whether the table has orders. The time and amount shown come from the table's first child
 * entry.
 */
package com.beltevia.foodq.app.service.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.BusinessTableListBean;
import com.beltevia.foodq.utils.DateUtils;
import com.beltevia.foodq.utils.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 餐桌状态 采用基类BaseQuickAdapter 实现
 */
public class QuickCheckOutAdapter extends BaseQuickAdapter<BusinessTableListBean.DatasetLineBean, BaseViewHolder> {
    public QuickCheckOutAdapter(@LayoutRes int layoutResId, @Nullable List<BusinessTableListBean.DatasetLineBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessTableListBean.DatasetLineBean item) {
        // Logs each bind, so one line is written every time a row is shown or recycled.
        L.i("item : "+item.getNAME());
        RelativeLayout relativeLayout = helper.getView(R.id.relative_table_bg);
        AutofitTextView tvNmae = helper.getView(R.id.tv_table_name);
        TextView tvTime = helper.getView(R.id.tv_table_time);
        TextView tvPrice = helper.getView(R.id.tv_table_price);
        // An ORDER_COUNT of zero or less selects the plain background, and any positive count
        // selects the checked one; both branches set it because cells are reused.
        if (item.getORDER_COUNT() <= 0) {
            relativeLayout.setBackgroundResource(R.drawable.selector_quick_checkout_item_bg);
        } else {
            relativeLayout.setBackgroundResource(R.drawable.selector_quick_checkout_item_check_bg);
        }
        tvNmae.setText(item.getNAME());
        // Only the first child supplies time and amount. With no children, both views are
        // cleared.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            BusinessTableListBean.DatasetLineBean.ChildrenBean childrenBean = item.getChildren().get(0);
            // The pattern must match lastTime exactly; a value that fails to parse is only logged,
            // and the time view is not changed.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                if (!TextUtils.isEmpty(childrenBean.getLastTime())) {
                    tvTime.setText(DateUtils.format(format.parse(childrenBean.getLastTime())));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An amount of zero or less shows nothing, and a positive amount is prefixed with the
            // yuan sign; for example, 58 shows as ￥58.
            if (childrenBean.getTOTAL_AMOUNT() <= 0) {
                tvPrice.setText("");
            } else {
                tvPrice.setText("￥" + childrenBean.getTOTAL_AMOUNT());
            }

        } else {
            tvTime.setText("");
            tvPrice.setText("");
        }
    }
}
