/*
 * Fills each popup list row with the business name from one UnionBusinessBean entry, using the row
 * layout passed to the constructor.
 */
package com.beltevia.foodq.app.my.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.UnionBusinessBean;

import java.util.List;

public class PopWindowListAdapter extends BaseQuickAdapter<UnionBusinessBean.DatasetLineBean, BaseViewHolder> {

    public PopWindowListAdapter(int layoutResId, @Nullable List<UnionBusinessBean.DatasetLineBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionBusinessBean.DatasetLineBean item) {
        // The row layout must contain tv_content, or setText has no view to target.
        helper.setText(R.id.tv_content, item.getNAME());
    }
}
