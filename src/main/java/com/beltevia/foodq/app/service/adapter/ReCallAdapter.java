/*
 * Shows a list of strings as tappable cells and highlights the one most recently tapped. Taps are
 * reported through the base class's itemViewListener. The adapter then records the tapped position
 * and redraws the list so that only that cell is highlighted. Loading new data clears the
 * highlight.
 */
package com.beltevia.foodq.app.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.base.BaseAdapter;
import com.beltevia.foodq.base.BaseViewHolder;

import java.util.List;

public class ReCallAdapter extends BaseAdapter<String> {

    /**
     * Position of the highlighted cell; -1 means none, because no position equals it.
     */
    private int selection = -1;

    public ReCallAdapter(Context context) {
        super(context);
    }

    @Override
    public void setDatas(List<String> datas) {
        super.setDatas(datas);
        // Positions refer to the old list, so the highlight is cleared when new data is loaded.
        selection = -1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new CallNumAViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, String sign, int position) {
        // Only CallNumAViewHolder rows are bound; any other holder type is left unchanged.
        if (viewHolder instanceof ReCallAdapter.CallNumAViewHolder) {
            ((ReCallAdapter.CallNumAViewHolder) viewHolder).bind(sign, position);
        }
    }

    @Override
    public int getViewLayoutId(int viewType) {
        return R.layout.item_re_call;
    }

    class CallNumAViewHolder extends BaseViewHolder<String> {

        TextView tvNum;
        public CallNumAViewHolder(View itemView) {
            super(itemView);
            tvNum = (TextView) itemView.findViewById(R.id.tv_number_recall);

        }

        /**
         * Both backgrounds are set explicitly so that recycled cells lose an earlier highlight.
         */
        public void bind(final String item, final int position) {
            if (selection == position) {
                tvNum.setBackgroundResource(R.drawable.shape_btn_orange);
            } else {
                tvNum.setBackgroundResource(R.drawable.shape_btn_white_30);
            }
            tvNum.setText(item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the selection changes, and a full refresh then
                    // redraws every cell's background.
                    itemViewListener.onItemViewClick(position, item, position, v);
                    selection = position;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
