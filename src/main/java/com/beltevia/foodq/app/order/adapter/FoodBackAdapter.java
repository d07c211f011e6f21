/*
 * Shows each ordered dish as a list row with its name, ordered quantity and a stepper for how many
 * to return, plus a return button that asks for confirmation. Each stepper click writes the new
 * count into returnCounts under the row's adapter position and calls notifyDataSetChanged.
 * handleItem then runs again and reads the count back from returnCounts rather than from the
 * recycled TextView. Counts stay between 1 and the ordered quantity.
 */
package com.beltevia.foodq.app.order.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.base.BaseListViewAdapter;

public class FoodBackAdapter extends BaseListViewAdapter implements View.OnClickListener {

    // How many to return, by row: a reused row view shows its own row's count.
    private final SparseIntArray returnCounts = new SparseIntArray();

    public FoodBackAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemLayoutId() {

        return R.layout.item_lv_foodback;
    }

    @Override
    public void handleItem(final int position, Object item, ViewHolder holder, boolean isRecycle) {

        ((TextView) holder.get(R.id.tv_dishes_foodback)).setText(((OrderListBean.DatasetLineBean.ChildrenBean) item).getNAME());
        // QUANTITY arrives as a string, and parseInt throws NumberFormatException if it is empty
        // or not a whole number, so the row cannot bind.
        final int foodNum = Integer.parseInt((((OrderListBean.DatasetLineBean.ChildrenBean) item).getQUANTITY()));
        ((TextView) holder.get(R.id.tv_num_foodback)).setText(((OrderListBean.DatasetLineBean.ChildrenBean) item).getQUANTITY());

        final LinearLayout linearLayout = (LinearLayout) holder.get(R.id.ll_sumsub_foodback);
        final TextView tvNumChange = (TextView) holder.get(R.id.tv_num_change_foodback);
        // A row never touched reads the default of 1, so a fresh row with quantity 4 shows 1 until
        // + is pressed.
        tvNumChange.setText("" + returnCounts.get(position, 1));

        Button returnb = (Button) holder.get(R.id.btn_return_foodback);
        // The listeners are set again on every bind, so each one closes over this row's position,
        // foodNum and views, not those of the row the view last showed.
        returnb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's title reads as a prompt and its message asks whether to confirm
                // returning the dish; confirming dismisses it and refreshes the list.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("是否确定退菜");
                //确定
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        notifyDataSetChanged();
                    }
                });
                //取消
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                //显示
                builder.create().show();
            }
        });
        // With one or fewer ordered there is nothing to choose, so the stepper is hidden. Otherwise
        // it is shown.
        if (foodNum <= 1) {

            linearLayout.setVisibility(View.INVISIBLE);
        } else {

            linearLayout.setVisibility(View.VISIBLE);
        }
        ((Button) holder.get(R.id.btn_sub_foodback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty count text skips the change but still refreshes.
                if (!TextUtils.isEmpty(tvNumChange.getText().toString())) {

                    int sum = Integer.parseInt(tvNumChange.getText().toString());

                    // When foodNum is 1 the count is pinned at 1. Otherwise it falls by one but
                    // not below 1, so with quantity 3 and a shown 2, one press gives 1 and a
                    // further press stays at 1.
                    if (foodNum == 1) {

                        sum = 1;
                    } else if (sum == 1) {

                        sum = 1;
                    } else {

                        sum--;
                    }

                    tvNumChange.setText("" + sum);
                    // The count is stored before the refresh so that the rebind reads it back.
                    returnCounts.put(position, sum);
                }
                notifyDataSetChanged();
            }
        });
        ((Button) holder.get(R.id.btn_sum_foodback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sum = Integer.parseInt(tvNumChange.getText().toString());
                // The count rises until it equals the ordered quantity: with quantity 3, presses
                // show 2, 3, 3.
                if (sum != foodNum) {

                    sum++;
                }
                tvNumChange.setText("" + sum);
                returnCounts.put(position, sum);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
