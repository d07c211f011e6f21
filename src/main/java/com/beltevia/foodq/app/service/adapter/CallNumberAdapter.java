/*
 * Shows strings as number cells in a RecyclerView built on the shared BaseAdapter, using item_call
 * rows. The superclass calls these hooks: createViewHolder builds a CallNumAViewHolder,
 * bindViewHolder hands it the item and position, and getViewLayoutId supplies the layout. Each
 * cell reports its clicks to itemViewListener.
 */
package com.beltevia.foodq.app.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.base.BaseAdapter;
import com.beltevia.foodq.base.BaseViewHolder;

public class CallNumberAdapter extends BaseAdapter<String> {

    public CallNumberAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new CallNumAViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, String item, int position) {
        // The instanceof check skips holders of any other type, leaving them unbound.
        if (holder instanceof CallNumAViewHolder) {
            CallNumAViewHolder callNumAViewHolder = (CallNumAViewHolder) holder;
            callNumAViewHolder.bind(item, position);
        }
    }

    @Override
    public int getViewLayoutId(int viewType) {
        return R.layout.item_call;
    }

    class CallNumAViewHolder extends BaseViewHolder<String> {


        TextView tvNum;
        /**
         * Captured once, in pixels, from the inflated layout. This lets a holder that was enlarged
         * at position 9 or 11 get its original size back when it is reused at another position.
         */
        float defaultTextSize;

        public CallNumAViewHolder(View view) {
            super(view);
            tvNum = (TextView) view.findViewById(R.id.tv_number_callitem);
            defaultTextSize = tvNum.getTextSize();
        }

        public void bind(final String item, final int position) {
            tvNum.setText(item);
            // Only positions 9 and 11 are set to 18 (sp, the setTextSize default unit). Other
            // positions get back the layout size when a holder is reused.
            if (position == 9 || position == 11) {
                tvNum.setTextSize(18);
            } else {
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
            // A new listener is set on every bind, so the captured position and item always match
            // the current row. The position is passed twice, as both the first and the third
            // argument.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemViewListener.onItemViewClick(position, item, position, v);
                }
            });
        }
    }
}
