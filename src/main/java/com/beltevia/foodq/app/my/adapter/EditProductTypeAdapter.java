/*
 * Lists product types in a RecyclerView, each row showing the type's NAME with an edit icon and a
 * delete icon. bindViewHolder passes each item to its holder, which wires both icons to the
 * adapter's ItemOnclickListener. The caller supplies that listener through setItemOnclickListener
 * and decides what edit and delete do.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.base.BaseAdapter;
import com.beltevia.foodq.base.BaseViewHolder;

public class EditProductTypeAdapter extends BaseAdapter<ProductTypeBean.DatasetLineBean> {

    /**
     * Read when an icon is tapped, not when a row is bound, so a listener set after the list is
     * shown still applies to rows already on screen; while it is null, taps do nothing.
     */
    private ItemOnclickListener itemOnclickListener;

    public EditProductTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int type) {
        return new EditProductTypeAdapterViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final ProductTypeBean.DatasetLineBean item, int position) {
        if (viewHolder instanceof EditProductTypeAdapterViewHolder) {
            ((EditProductTypeAdapterViewHolder) viewHolder).bind(item);
        }
    }

    public void setItemOnclickListener(ItemOnclickListener itemOnclickListener) {
        this.itemOnclickListener = itemOnclickListener;
    }

    @Override
    public int getViewLayoutId(int type) {
        return R.layout.item_edit_product_type_layout;
    }

    public class EditProductTypeAdapterViewHolder extends BaseViewHolder<ProductTypeBean> {
        TextView tv_product_type_name;
        ImageView iv_product_type_edit;
        ImageView iv_product_type_delete;

        public EditProductTypeAdapterViewHolder(View itemView) {
            super(itemView);
            tv_product_type_name = (TextView) itemView.findViewById(R.id.tv_product_type_name);
            iv_product_type_edit = (ImageView) itemView.findViewById(R.id.iv_product_type_edit);
            iv_product_type_delete = (ImageView) itemView.findViewById(R.id.iv_product_type_delete);
        }

        public void bind(final ProductTypeBean.DatasetLineBean item) {
            tv_product_type_name.setText(item.getNAME());
            // Both listeners are replaced on every bind, so a recycled row reports the item it now
            // shows rather than the one it was first created for.
            iv_product_type_edit.setOnClickListener(new View.OnClickListener() {
                @Override  // click edit type
                public void onClick(View v) {
                    if (itemOnclickListener != null) {
                        itemOnclickListener.onEditClickListener(item);
                    }
                }
            });
            iv_product_type_delete.setOnClickListener(new View.OnClickListener() {
                @Override  // click delete type
                public void onClick(View v) {
                    if (itemOnclickListener != null) {
                        itemOnclickListener.onDeleteClickListener(item);
                    }
                }
            });

        }
    }

    /**
     * Callback for the row icons; each method receives the type whose icon was tapped, and the
     * adapter itself neither edits nor removes the item from its data.
     */
    public interface ItemOnclickListener {
        void onEditClickListener(ProductTypeBean.DatasetLineBean item);

        void onDeleteClickListener(ProductTypeBean.DatasetLineBean item);
    }

}
