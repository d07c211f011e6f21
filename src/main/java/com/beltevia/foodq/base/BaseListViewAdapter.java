package com.beltevia.foodq.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of rows that all use getItemLayoutId(). The row's views are found
 * once and kept in a ViewHolder; handleItem binds a row and is told whether the view was reused.
 */
public abstract class BaseListViewAdapter extends android.widget.BaseAdapter {

    protected Context mContext;
    private List<Object> mDatas = new ArrayList<>();

    public BaseListViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the rows with a copy of datas (null clears them).
     */
    public void setDatas(List<?> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        boolean isRecycle = convertView != null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        handleItem(position, getItem(position), holder, isRecycle);
        return convertView;
    }

    public abstract int getItemLayoutId();

    public abstract void handleItem(int position, Object item, ViewHolder holder, boolean isRecycle);

    /**
     * Finds a row's child views by id, each only once.
     */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View get(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
