package com.beltevia.foodq.adapter;

import android.support.annotation.Nullable;

import com.beltevia.foodq.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Pop-up list of plain names (the payees of a shift handover); the layout given must hold
 * tv_content.
 */
public class PopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PopAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
