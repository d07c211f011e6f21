/*
 * Lists a food's specifications as RecyclerView rows with tag name, formatted price and sort
 * order. Taps on the delete button and on the row go to one registered ButtonInterface. Each click
 * handler reads that listener when the tap happens, so it can be set any time before a tap.
 * setDatas swaps the list and redraws every row.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.utils.FormatUtils;

import java.util.List;

public class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.PersonViewHolder> {

    /**
     * Held by reference; getItemCount and binding both need it to be non-null.
     */
    private List<FoodSpecificationBean.DatasetLineBean> datas;
    private Context mContext;
    private ButtonInterface buttonInterface;

    public SpecificationAdapter(Context mContext, List<FoodSpecificationBean.DatasetLineBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Keeps a single listener, and a later call replaces it; null turns off both callbacks.
     */
    public void buttonSetOnclick(final ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View personView = LayoutInflater.from(mContext).inflate(R.layout.item_specification_list_layout, parent, false);
        PersonViewHolder personViewHolder = new PersonViewHolder(personView);
        return personViewHolder;
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, int position) {
        final FoodSpecificationBean.DatasetLineBean foodStandardBean = datas.get(position);
        holder.tvName.setText(foodStandardBean.getTAGS_NAME());
        // The price goes through FormatUtils.formatDouble4 and is not shown as its raw value.
        holder.tvPrice.setText(FormatUtils.formatDouble4(foodStandardBean.getPRICE()));
        holder.tvPaiXu.setText(foodStandardBean.getSORT());

        // Rebuilt on every bind, so a recycled holder reports the position and bean it was most
        // recently bound to.
        holder.btn_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position, foodStandardBean);
                }
            }
        });

        holder.linearlayout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onItemClick(position, foodStandardBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, unlike PrinterAdapter, which treats a null list as empty.
        return datas.size();
    }

    /**
     * Replaces the reference and redraws every row; there is no per-item notify.
     */
    public void setDatas(List<FoodSpecificationBean.DatasetLineBean> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids shift when specifications are inserted or removed.
        return position;
    }

    /**
     * Named PersonViewHolder but bound to specification rows; it caches the child views once per
     * inflated row.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvPaiXu;
        LinearLayout linearlayout_item;
        Button btn_delect;

        public PersonViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_food_name);
            tvPrice = itemView.findViewById(R.id.tv_food_price);
            tvPaiXu = itemView.findViewById(R.id.tv_food_paixu);
            linearlayout_item = itemView.findViewById(R.id.linearlayout_item);
            btn_delect = itemView.findViewById(R.id.btn_delect);
        }
    }

    /**
     * 自定义按钮的点击事件回调接口。
     */
    public interface ButtonInterface {
        /**
         * Fired by the delete button with the clicked view; onItemClick fires on a tap anywhere on
         * the row.
         */
        public void onclick(View view, int position, FoodSpecificationBean.DatasetLineBean bean);

        public void onItemClick(int position, FoodSpecificationBean.DatasetLineBean bean);
    }
}
