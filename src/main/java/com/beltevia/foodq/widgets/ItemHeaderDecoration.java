package com.beltevia.foodq.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;

import java.util.List;

/**
 * Keeps the title of the category at the top of the dish list drawn over the list (the next
 * category's title row pushes it up), and tells the CheckListener when the top row's category
 * (its tag, the category index) changes, so the category list can follow.
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * The category last reported or chosen; a click on a category sets it first, so the scroll
     * that the click causes is not reported back.
     */
    private static String currentTag = "0";

    private List<MenuAllListBean> mDatas;
    private final LayoutInflater mInflater;
    private CheckListener mCheckListener;
    private View mHeaderView;
    private TextView mTvTitle;
    private TextView mTvDesc;

    public ItemHeaderDecoration(Context context, List<MenuAllListBean> datas) {
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.mCheckListener = checkListener;
    }

    public void setData(List<MenuAllListBean> datas) {
        this.mDatas = datas;
    }

    @Override
    public void onDrawOver(Canvas c, final RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (mDatas == null || mDatas.isEmpty() || parent.getChildCount() == 0
                || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (pos < 0 || pos >= mDatas.size()) {
            return;
        }
        MenuAllListBean top = mDatas.get(pos);

        View header = getHeaderView(parent);
        mTvTitle.setText(top.getTITLENAME());
        if (mTvDesc != null) {
            mTvDesc.setText(top.getTITLEDESC());
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int headerHeight = header.getMeasuredHeight();
        header.layout(0, 0, width, headerHeight);

        // The nearest title row below the top one pushes the header up once it reaches it.
        int offset = 0;
        int nextTitle = Integer.MAX_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            if (p > pos && p < mDatas.size() && p < nextTitle && mDatas.get(p).isTitle()) {
                nextTitle = p;
                int childTop = child.getTop() - parent.getPaddingTop();
                offset = childTop < headerHeight ? childTop - headerHeight : 0;
            }
        }

        int saveCount = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restoreToCount(saveCount);

        final String tag = top.getTag();
        if (tag != null && !TextUtils.equals(tag, currentTag)) {
            currentTag = tag;
            if (mCheckListener != null) {
                // Told after this drawing pass, as the listener scrolls another list.
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mCheckListener.check(Integer.parseInt(tag), false);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private View getHeaderView(RecyclerView parent) {
        if (mHeaderView == null) {
            mHeaderView = mInflater.inflate(R.layout.item_title, parent, false);
            mTvTitle = (TextView) mHeaderView.findViewById(R.id.tv_title);
            mTvDesc = (TextView) mHeaderView.findViewById(R.id.tv_desc);
        }
        return mHeaderView;
    }
}
