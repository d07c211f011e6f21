/*
 * Shows menu products grouped into sections, with one header per ShopMenuBean and one row per
 * child product. getSectionCount and getCountForSection size the list from datas, and getItemView
 * fills a product row with its name, price, image and state icons. Each of the row's four action
 * views forwards the product to OnItemClickListenerEditAndDelete, and two of them also pass its
 * section and position. A caller can write a new DISABLED value back through updateDisabled with
 * those same indices, and setDatas replaces the contents in place.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beltevia.foodq.R;
import com.beltevia.foodq.adapter.SectionedBaseAdapter;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;

import java.util.List;

public class MenuRightAdapter extends SectionedBaseAdapter {
    private Context mContext;
    /**
     * Held by reference: setDatas clears and refills this same list object, so the list passed to
     * the constructor changes too, and it must not be null for getSectionCount to work.
     */
    private List<ProductMenuListBean.DatasetBean.ShopMenuBean> datas;
    /**
     * Public as well as settable through setOnItemClickListenerEditAndDelete; every click handler
     * checks it for null at click time, so rows ignore taps until it is set.
     */
    public OnItemClickListenerEditAndDelete onItemClickListenerEditAndDelete;

    public MenuRightAdapter(Context mContext,List<ProductMenuListBean.DatasetBean.ShopMenuBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public Object getItem(int section, int position) {
        return datas.get(section).getChildren().get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    @Override
    public int getSectionCount() {
        return datas.size();
    }

    @Override
    public int getCountForSection(int section) {
        int size = 0;
        try {
            // A null children list counts as zero rows, and any exception while reading the
            // section is printed and also yields zero.
            if (datas.get(section).getChildren() != null) {
                size = datas.get(section).getChildren().size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_menu_right_item_layout, parent, false);
            viewHolder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
            viewHolder.tv_product_price = (TextView) convertView.findViewById(R.id.tv_product_price);
            viewHolder.iv_product_image = (ImageView) convertView.findViewById(R.id.iv_product_image);
            viewHolder.tv_product_status = (ImageView) convertView.findViewById(R.id.tv_product_status);
            viewHolder.iv_menu_delete = (ImageView) convertView.findViewById(R.id.iv_menu_delete);
            viewHolder.iv_menu_edit = (ImageView) convertView.findViewById(R.id.iv_menu_edit);
            viewHolder.iv_menu_shouqing = (ImageView) convertView.findViewById(R.id.iv_menu_shouqing);
            viewHolder.iv_icon_tejiacai = (ImageView) convertView.findViewById(R.id.iv_icon_tejiacai);
            viewHolder.btn_guige_choice = (TextView) convertView.findViewById(R.id.btn_guige_choice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean bean = datas.get(section).getChildren().get(position);
        viewHolder.tv_product_name.setText(bean.getNAME());
        // For FOOD_TYPE 5 with ISMULTI_TYPE "0", the price shown is ORIGINAL_PRICE divided by
        // 100.0, so 1250 becomes 12.5 before formatting, and the marker icon is shown; every other
        // product shows PRICE unchanged and hides the icon. A null ISMULTI_TYPE throws here.
        if (bean.getFOOD_TYPE()==5 && bean.getISMULTI_TYPE().equals("0")) {
            viewHolder.tv_product_price.setText(String.format(mContext.getResources().getString(R.string.product_price), bean.getORIGINAL_PRICE() / 100.0));
            viewHolder.iv_icon_tejiacai.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_product_price.setText(String.format(mContext.getResources().getString(R.string.product_price), bean.getPRICE()));
            viewHolder.iv_icon_tejiacai.setVisibility(View.GONE);
        }
        // The same icon is used as the placeholder while loading and as the error image, so a
        // product whose image fails to load still shows it, cropped to fill the view.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.icon_no_pic)
                .placeholder(R.mipmap.icon_no_pic)
                ;
        // The image URL is the image server's base (setting image_base_url) plus IMAGE_PATH.
        // thumbnail(0.1f) first shows a load at 10% of the target size.
        Glide.with(mContext).load(mContext.getString(R.string.image_base_url) + bean.getIMAGE_PATH())
                .apply(options)
                .thumbnail(0.1f)//缩略图
                .into(viewHolder.iv_product_image);
        // The choice button appears only when ISMULTI_TYPE is exactly "1"; any other value,
        // including "0", hides it.
        if (bean.getISMULTI_TYPE().equals("1")) {
            viewHolder.btn_guige_choice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btn_guige_choice.setVisibility(View.GONE);
        }
        // DISABLED "0" selects icon_shouqing_on, and any other value selects icon_shouqing;
        // updateDisabled changes this field, and the next redraw picks the matching icon.
        if (bean.getDISABLED().equals("0")) {
            viewHolder.iv_menu_shouqing.setBackgroundResource(R.mipmap.icon_shouqing_on);
        } else {
            viewHolder.iv_menu_shouqing.setBackgroundResource(R.mipmap.icon_shouqing);
        }
        // Listeners are set on each bind and capture this call's bean, section and position, so a
        // recycled row reports the product it now shows.
        viewHolder.iv_menu_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenerEditAndDelete!=null) {
                    onItemClickListenerEditAndDelete.onClickItemEdit(bean);
                }
            }
        });
        viewHolder.iv_menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListenerEditAndDelete!=null) {
                    onItemClickListenerEditAndDelete.onClickItemDelete(bean);
                }
            }
        });
        // This handler and the choice button's also pass section and position, which are the
        // indices updateDisabled takes to change the same product afterwards.
        viewHolder.iv_menu_shouqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // click shouqing
                if (onItemClickListenerEditAndDelete!=null) {
                    onItemClickListenerEditAndDelete.onClickItemShouQing(bean,section,position);
                }
            }
        });
        viewHolder.btn_guige_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenerEditAndDelete!=null) {
                    onItemClickListenerEditAndDelete.onGuiGeChoice(bean,section,position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        TextView tv_product_name;
        TextView tv_product_price;
        ImageView iv_product_image;
        ImageView tv_product_status;
        ImageView iv_menu_delete;
        ImageView iv_menu_shouqing;
        ImageView iv_menu_edit;
        ImageView iv_icon_tejiacai;
        TextView btn_guige_choice;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Headers use no holder, so the title view is looked up on every call; inflating with
            // a null parent means the root's layout attributes from XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pinned_header_item, null);
        }
        convertView.setClickable(false);
        TextView tv = (TextView) convertView.findViewById(R.id.textItem);
        tv.setText(datas.get(section).getNAME());
        return convertView;
    }

    public void setDatas(List<ProductMenuListBean.DatasetBean.ShopMenuBean> datas) {
        // Clears before copying, so the argument must be a different list from the one held;
        // passing that same list would leave the adapter empty.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListenerEditAndDelete(OnItemClickListenerEditAndDelete onItemClickListenerEditAndDelete) {
        this.onItemClickListenerEditAndDelete = onItemClickListenerEditAndDelete;
    }

    public interface OnItemClickListenerEditAndDelete{
        void onClickItemDelete(ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean childrenBean);

        void onClickItemEdit(ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean childrenBean);

        void onClickItemShouQing(ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean childrenBean, int section,int position);

        void onGuiGeChoice(ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean childrenBean, int section,int position);
    }

    /**
     * Writes the new value straight into the product at section and position, then redraws the
     * whole list; indices out of range throw IndexOutOfBoundsException.
     */
    public void updateDisabled(int section, int position, String disabled) {
        datas.get(section).getChildren().get(position).setDISABLED(disabled);
        notifyDataSetChanged();
    }
}
