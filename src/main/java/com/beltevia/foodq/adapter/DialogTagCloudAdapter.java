/*
 * Fills a tag cloud with the spec lines of a dish's FoodSpecificationBean, one item_tag_cloud row
 * per line, with the row at currentPosition drawn orange with white text and every other row white
 * with dark text. setCurrentPosition only stores the index, so the highlight moves the next time
 * rows are drawn. A tap does not change the highlight itself; it passes the row's position,
 * TAGS_NAME and PRICE to the listener, which decides what happens next.
 */
package com.beltevia.foodq.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;

import java.util.List;

/**
 * Tags of a dish's specifications in the spec dialog: each shows TAGS_NAME, the current one is
 * highlighted, and a tap reports the position, the name and the price.
 */
public class DialogTagCloudAdapter extends BaseAdapter {

    private Context mContext;
    private List<FoodSpecificationBean.DatasetLineBean> mList;
    /**
     * Index of the highlighted row. Until setCurrentPosition is called, the first line is
     * highlighted, and an index outside the list highlights no row.
     */
    private int currentPosition = 0;
    private ItemOnclickListener itemClickListener;

    public DialogTagCloudAdapter(Context context, List<FoodSpecificationBean.DatasetLineBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setItemClickListener(ItemOnclickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FoodSpecificationBean.DatasetLineBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_cloud, parent, false);
        }
        TextView tvTag = (TextView) convertView.findViewById(R.id.tv_tag_name);
        final FoodSpecificationBean.DatasetLineBean bean = mList.get(position);
        tvTag.setText(bean.getTAGS_NAME());
        boolean selected = position == currentPosition;
        tvTag.setSelected(selected);
        // Background and text colour are set on every bind, in both branches, because a recycled
        // convertView may still have the selected look of another row.
        tvTag.setBackgroundResource(selected ? R.drawable.shape_btn_orange : R.drawable.shape_btn_white_30);
        tvTag.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.white : R.color.textColor333));
        // The listener is attached again on each bind so that a recycled view reports its new
        // position and bean, not the ones it was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.itemListener(position, bean.getTAGS_NAME(), bean.getPRICE());
                }
            }
        });
        return convertView;
    }

    public interface ItemOnclickListener {
        void itemListener(int position, String tags_name, double price);
    }
}
