/*
 * ListView adapter for an editable list of product type name and price pairs. Each row's delete
 * icon removes its entry straight from the shared datas list and refreshes the list, so anyone
 * holding that same list sees the removal. Rows are recycled through a ViewHolder stored in the
 * view's tag.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.ProductTypeAddBean;

import java.util.List;

public class ProductTypeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Public and changed in place by delete clicks, not copied.
     */
    public List<ProductTypeAddBean> datas;

    public ProductTypeAdapter(Context context, List<ProductTypeAddBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A new row is inflated and its holder cached in the tag only when nothing is offered for
        // reuse; otherwise the holder is read back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_add_type_product_layout, parent, false);
            viewHolder.tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
            viewHolder.tv_type_price = (TextView) view.findViewById(R.id.tv_type_price);
            viewHolder.iv_type_delete = (ImageView) view.findViewById(R.id.iv_type_delete);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        ProductTypeAddBean bean = datas.get(position);
        viewHolder.tv_type_name.setText(bean.getName());
        viewHolder.tv_type_price.setText(bean.getPrice());
        // The listener captures the position at bind time. After a removal, notifyDataSetChanged
        // makes getView run again, so for example deleting index 1 of 3 rebinds the old index 2 as
        // index 1 with a new listener.
        viewHolder.iv_type_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Replaces the list reference, so later delete clicks change the new list.
     */
    public void setDatas(List<ProductTypeAddBean> data) {
        this.datas = data;
        notifyDataSetChanged();
    }


    class ViewHolder {
        private TextView tv_type_name;
        private TextView tv_type_price;
        private ImageView iv_type_delete;
    }

}
