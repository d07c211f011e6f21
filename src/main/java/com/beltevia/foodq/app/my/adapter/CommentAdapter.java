/*
 * Lists customer reviews in a ListView, one item_comment_layout row per review showing the user,
 * date, text and a ￥-prefixed total. setData swaps in a list and notifies. Rows are recycled
 * through a ViewHolder kept in the row's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.beltevia.foodq.app.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.CommentBean;
import com.beltevia.foodq.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer reviews: who, when, the text and the amount of the order reviewed.
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount works before setData is called; setData also turns null into an
     * empty list.
     */
    private List<CommentBean.DatasetLineBean> datas = new ArrayList<>();

    /**
     * Keeps the given list (the screen appends pages to it and notifies).
     */
    public void setData(List<CommentBean.DatasetLineBean> datas) {
        this.datas = datas != null ? datas : new ArrayList<CommentBean.DatasetLineBean>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public CommentBean.DatasetLineBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its holder in the tag. Every recycled row comes from this branch, so
        // getTag always holds a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_layout, parent, false);
            holder = new ViewHolder();
            holder.tvUser = (TextView) convertView.findViewById(R.id.tv_comment_user);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_comment_date);
            holder.tvText = (TextView) convertView.findViewById(R.id.tv_comment_text);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_comment_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentBean.DatasetLineBean bean = datas.get(position);
        holder.tvUser.setText(bean.getUSER());
        holder.tvDate.setText(bean.getRATING_DATE());
        holder.tvText.setText(bean.getRATING_TEXT());
        // The amount goes through FormatUtils.formatDouble4 before the ￥ prefix is added; the
        // other fields are shown exactly as received.
        holder.tvAmount.setText("￥" + FormatUtils.formatDouble4(bean.getTOTAL_AMOUNT()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvUser;
        TextView tvDate;
        TextView tvText;
        TextView tvAmount;
    }
}
