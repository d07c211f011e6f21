package com.beltevia.foodq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevia.foodq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter over a list of names (banks, dish categories, staff roles); the selected view
 * and the drop-down rows show the same one-line text.
 */
public class SpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> datas;

    public SpinnerAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.datas = datas != null ? datas : new ArrayList<String>();
    }

    public void setDatas(List<String> datas) {
        this.datas = datas != null ? datas : new ArrayList<String>();
        notifyDataSetChanged();
    }

    /**
     * Index of the first row equal to item, -1 if there is none.
     */
    public int getPosition(String item) {
        return datas.indexOf(item);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner_layout, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_spinner_item);
        tv.setText(datas.get(position));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
