/*
 * Backs a ListView of messages, showing content, creation date and business type name for each
 * DatasetLineBean. Each row has a button that reports that message's MESSAGE_ID to a
 * YCLOnClickListener. setDatas replaces the list and addDatas appends to the current one, and both
 * then redraw.
 */
package com.beltevia.foodq.app.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.MessageListBean;

import java.util.List;

public class MessageItemAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * This field is public and held by reference. getCount, getView and addDatas all read it, so
     * it must not be null.
     */
    public List<MessageListBean.DatasetLineBean> datas;

    public MessageItemAdapter(List<MessageListBean.DatasetLineBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewholder;
        // Each row view is inflated once and its child views are cached in a Viewholder tag. The
        // cached views are reused when the ListView passes a convertView back.
        if (convertView == null) {
            viewholder = new Viewholder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_list_layout, parent, false);
            viewholder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewholder.tv_time = ((TextView) convertView.findViewById(R.id.tv_time));
            viewholder.tv_status = ((TextView) convertView.findViewById(R.id.tv_status));
            viewholder.btn_ycl = ((Button) convertView.findViewById(R.id.btn_ycl));
            convertView.setTag(viewholder);
        } else
            viewholder = (Viewholder) convertView.getTag();

        final MessageListBean.DatasetLineBean bean = datas.get(position);
        viewholder.tv_content.setText(bean.getCONTENT());
        viewholder.tv_time.setText(bean.getCREATEDATE());
        viewholder.tv_status.setText(bean.getBUSINESS_TYPE_NAME());
        // A new listener is set on every bind so a recycled button acts on the current bean.
        // yclOnClickListener is read at click time, so it may be set after the rows are shown.
        viewholder.btn_ycl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yclOnClickListener != null)
                    yclOnClickListener.onClickListener(bean.getMESSAGE_ID());
            }
        });
        return convertView;
    }

    class Viewholder {
        TextView tv_content;
        TextView tv_time;
        TextView tv_status;
        Button btn_ycl;
    }

    public interface YCLOnClickListener {
        void onClickListener(String MESSAGE_ID);
    }

    private YCLOnClickListener yclOnClickListener;

    /**
     * The old list is emptied before the field is pointed at the passed one, so anyone still
     * holding the old list sees it cleared. Later addDatas calls append into the passed list.
     */
    public void setDatas(List<MessageListBean.DatasetLineBean> datas) {
        this.datas.clear();
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<MessageListBean.DatasetLineBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setYclOnClickListener(YCLOnClickListener yclOnClickListener) {
        this.yclOnClickListener = yclOnClickListener;
    }
}
