/*
 * Feeds the left category list of the menu screen with one item_menu_left_layout row per
 * ShopMenuBean, showing its NAME. setDatas replaces the list and redraws. getView only writes the
 * name and keeps no selection of its own.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;

import java.util.List;

/**
 * Category names of the menu screen's left list, one row per ShopMenuBean. The highlighted row is
 * the list's checked item (single choice), shown through the row's activated state.
 */
public class MenuLeftAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null; getCount then reports no rows.
     */
    private List<ProductMenuListBean.DatasetBean.ShopMenuBean> datas;

    public MenuLeftAdapter(Context context, List<ProductMenuListBean.DatasetBean.ShopMenuBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    public void setDatas(List<ProductMenuListBean.DatasetBean.ShopMenuBean> datas) {
        // The given list itself is kept, not copied, so the caller's later changes show only after
        // the next notify.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public ProductMenuListBean.DatasetBean.ShopMenuBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_menu_left_layout, parent, false);
        }
        // There is no view holder, so the name view is looked up again on every bind, including
        // for recycled rows.
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_menu_left_name);
        tvName.setText(datas.get(position).getNAME());
        return convertView;
    }
}
