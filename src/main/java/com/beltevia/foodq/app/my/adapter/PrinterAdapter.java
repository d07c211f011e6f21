/*
 * Renders printer rows with name, ticket size, a connection label with icon and color, and a text
 * for the device status. It handles no clicks. It reads only the public datas list, which callers
 * may replace or change, and getItemCount treats a null list as empty.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.PrinterListBean;
import com.beltevia.foodq.utils.L;

import java.util.List;

public class PrinterAdapter extends RecyclerView.Adapter<PrinterAdapter.PrinterViewHolder> {


    /**
     * Public, with no setter, so code that changes this list must call the adapter's notify
     * methods itself before the rows show the change.
     */
    public List<PrinterListBean.DatasetLineBean> datas;
    private Context mContext;

    public PrinterAdapter(Context mContext, List<PrinterListBean.DatasetLineBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public PrinterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View printerView = LayoutInflater.from(mContext).inflate(R.layout.printer_scan_item_layout, parent, false);
        PrinterViewHolder printerViewHolder = new PrinterViewHolder(printerView);
        return printerViewHolder;
    }

    @Override
    public void onBindViewHolder(PrinterViewHolder holder, int position) {
        PrinterListBean.DatasetLineBean data = datas.get(position);
        holder.tv_printer_name.setText(data.getNAME());
        holder.tv_printer_type.setText("类型：" + data.getTICKET_SIZE());

        // Logs the raw status at error level on every bind.
        L.e("bean.PRINT_STATUS() : " + data.getPRINT_STATUS());

        // Calling equals on the field means a null LIAN_STATUS throws, and that call sits outside
        // the try below; a value other than "0" or "1" leaves the previous connection text and
        // icon on a recycled row.
        if (data.getLIAN_STATUS().equals("0")) {
            holder.tv_print_status.setText("离线");
            holder.tv_print_status.setCompoundDrawablePadding(10);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its minimum size; with no bounds the icon would not appear.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_lixian);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_print_status.setCompoundDrawables(drawable, null, null, null);
            holder.tv_print_status.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        } else if (data.getLIAN_STATUS().equals("1")) {
            // Catches failures in the TYPE check, such as a null TYPE, and only prints them, so
            // the row keeps whatever connection text it had before.
            try {
                if (data.getTYPE().equals("0")) {
                    holder.tv_print_status.setText("GPRS");
                    holder.tv_print_status.setCompoundDrawablePadding(10);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_zaixian);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tv_print_status.setCompoundDrawables(drawable, null, null, null);
                    holder.tv_print_status.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                } else if (data.getTYPE().equals("1")) {
                    holder.tv_print_status.setText("WIFI");
                    holder.tv_print_status.setCompoundDrawablePadding(10);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_zaixian);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tv_print_status.setCompoundDrawables(drawable, null, null, null);
                    holder.tv_print_status.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Maps status codes "0" to "3" to text; other codes leave tv_status unchanged, and a null
        // code throws in the string switch.
        switch (data.getPRINT_STATUS()) {
            case "0":
                holder.tv_status.setText("正常");
                break;
            case "1":
                holder.tv_status.setText("上盖未关");
                break;
            case "2":
                holder.tv_status.setText("缺纸");
                break;
            case "3":
                holder.tv_status.setText("其他错误");
                break;
        }
        // Tags the row with the position at bind time, which goes stale if rows shift without a
        // rebind.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class PrinterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_printer_name;
        TextView tv_printer_type;
        TextView tv_print_status;
        TextView tv_status;

        public PrinterViewHolder(View itemView) {
            super(itemView);
            tv_printer_name = itemView.findViewById(R.id.tv_printer_name);
            tv_printer_type = itemView.findViewById(R.id.tv_printer_type);
            tv_print_status = itemView.findViewById(R.id.tv_print_status);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
