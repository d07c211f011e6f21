/*
 * Builds a centered, full-width dialog that lists TableListBean.DatasetLineBean rows in a
 * RecyclerView and reports which row was tapped. The Builder constructor creates the dialog and
 * gives the list a vertical LinearLayoutManager. setDatas and setOnItemClickListener store the
 * list and the callback. create then binds the list to a ChoiceTableDialogAdapter and forwards
 * each item tap with the dialog and the row position.
 */
package com.beltevia.foodq.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.bean.TableListBean;
import com.beltevia.foodq.widgets.ChoiceTableDialogAdapter;

import java.util.List;

public class ChoiceTableDialog extends Dialog {

    private ChoiceTableDialog(Context context) {
        super(context);
    }

    private ChoiceTableDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private ChoiceTableDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder{

        private Context context;
        private LayoutInflater inflater;
        private View contentView;
        private OnItemClickListener onItemClickListener;
        private ChoiceTableDialog dialog;
        private RecyclerView rv_choice_table;
        private ChoiceTableDialogAdapter adapter;
        /**
         * While this is null, create binds nothing, and the RecyclerView has no adapter.
         */
        private List<TableListBean.DatasetLineBean> datas;

        public Builder(Context context){
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.dialog_listview_layout,null);
            dialog = new ChoiceTableDialog(context, R.style.CustomProgressDialog);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(40, 0, 40, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            dialog.addContentView(contentView, lp);
            rv_choice_table = (RecyclerView) contentView.findViewById(R.id.rv_choice_table);
            rv_choice_table.setLayoutManager(new LinearLayoutManager(context));

        }

        public Builder setDatas(List<TableListBean.DatasetLineBean> datas){
            this.datas = datas;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener){
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public interface OnItemClickListener{
            /**
             * Receives the adapter position of the tapped row, and the dialog so the caller can
             * dismiss it.
             */
            void setOnItemClickListener(Dialog dialog,int position);
        }

        public ChoiceTableDialog create(){
            if (datas != null){
                // The first create with data builds the adapter and attaches it; later calls on
                // the same Builder reuse it and swap in the current list with setNewData.
                if (adapter == null){
                    adapter = new ChoiceTableDialogAdapter(R.layout.dialog_table_choice_item, datas);
                    rv_choice_table.setAdapter(adapter);
                }else{
                    adapter.setNewData(datas);
                }
                // Registered on every create call with data, replacing the previous item listener;
                // the callback field is read at tap time, so a listener set after create still
                // applies.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Taps are ignored while no callback is set.
                        if (onItemClickListener != null){
                            onItemClickListener.setOnItemClickListener(dialog,position);
                        }
                    }
                });
            }
            // Returns the dialog made in the constructor every time, whether or not data was
            // bound.
            return dialog;
        }
    }
}
