/*
 * Binds each table bean to a list row by writing its NAME into the tv_choice_table_name text view,
 * using the item layout and list the caller supplies.
 */
package com.beltevia.foodq.widgets;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.TableListBean;

import java.util.List;

public class ChoiceTableDialogAdapter extends BaseQuickAdapter<TableListBean.DatasetLineBean, BaseViewHolder> {

    public ChoiceTableDialogAdapter(int layoutResId, @Nullable List<TableListBean.DatasetLineBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, TableListBean.DatasetLineBean item) {
        // BaseQuickAdapter calls convert once for each bound row, passing that position's data
        // item.
        helper.setText(R.id.tv_choice_table_name, item.getNAME());
    }
}
