/*
 * Shows a list of CallBean entries in a RecyclerView, one inflated call_item_layout row per entry
 * with its table number, reason and time. The adapter keeps the list reference it is given.
 * setDatas swaps in a new list and clear empties the current one in place, and each then triggers
 * a full refresh.
 */
package com.beltevia.foodq.app.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.CallBean;
import com.beltevia.foodq.utils.L;

import java.util.List;

public class CallAdapter extends RecyclerView.Adapter<CallAdapter.CallViewHolder> {
    /**
     * Read by onBindViewHolder and getItemCount. getItemCount tolerates null, but the constructor
     * and clear call methods on it, so those need a real list.
     */
    private List<CallBean> datas;
    private Context mContext;

    public CallAdapter(Context context, List<CallBean> datas) {
        mContext = context;
        this.datas = datas;
        L.i("datas Size : " + datas.size());
    }

    class CallViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_table_number;
        private TextView tv_call_time;
        private TextView tv_call_reason;
        private Button btn_solve;

        public CallViewHolder(View itemView) {
            super(itemView);

            tv_table_number = ((TextView) itemView.findViewById(R.id.tv_table_number));
            tv_call_time = ((TextView) itemView.findViewById(R.id.tv_call_time));
            tv_call_reason = ((TextView) itemView.findViewById(R.id.tv_call_reason));
            btn_solve = ((Button) itemView.findViewById(R.id.btn_solve));
        }

    }

    @Override
    public CallAdapter.CallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.call_item_layout, parent, false);
        return new CallViewHolder(view);
    }

    public void setDatas(List<CallBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CallViewHolder holder, final int position) {
        final CallBean bean = datas.get(position);
        holder.tv_table_number.setText(bean.getTabNumber());
        holder.tv_call_reason.setText(bean.getReaSon());
        holder.tv_call_time.setText(bean.getTime());

        // The tag holds the adapter position at bind time, and it is overwritten whenever a reused
        // holder is bound again.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so passing null to setDatas shows an empty list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empties the held list object itself, so any caller sharing that same list sees it emptied
     * too.
     */
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

}
