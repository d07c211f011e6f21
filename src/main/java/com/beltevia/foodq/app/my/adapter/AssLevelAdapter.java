/*
 * Shows each AssLevelBean line's ASS_LEVEL text as one row of a RecyclerView, with list handling
 * left to the shared BaseAdapter. createViewHolder wraps each inflated item_ass_level view in
 * AssViewHolder, bindViewHolder hands the item and its position to that holder, and a tap on the
 * row goes to the inherited itemViewListener.
 */
package com.beltevia.foodq.app.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.AssLevelBean;
import com.beltevia.foodq.base.BaseAdapter;
import com.beltevia.foodq.base.BaseViewHolder;

public class AssLevelAdapter extends BaseAdapter<AssLevelBean.DatasetLineBean> {

    public AssLevelAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView, int i) {
        return new AssViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, AssLevelBean.DatasetLineBean item, int position) {
        // Holders of any other type are left unbound; only AssViewHolder rows get their text and a
        // click handler.
        if (viewHolder instanceof AssViewHolder) {
            ((AssViewHolder) viewHolder).bind(item, position);
        }
    }

    @Override
    public int getViewLayoutId(int type) {
        return R.layout.item_ass_level;
    }

    class AssViewHolder extends BaseViewHolder<AssLevelBean.DatasetLineBean> {
        TextView tvLevel; //评价等级

        public AssViewHolder(View itemView) {
            super(itemView);
            tvLevel = (TextView) itemView.findViewById(R.id.tv_ass_item);
        }

        public void bind(final AssLevelBean.DatasetLineBean item, final int position) {
            tvLevel.setText(item.getASS_LEVEL());

            // The listener is replaced on every bind, so a recycled row reports the item and
            // position it was last bound to; position is passed twice, as the callback's first and
            // third arguments.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemViewListener.onItemViewClick(position, item, position, v);
                }
            });
        }
    }
}
