/*
 * Header view for the return-food list: it inflates a fixed layout into itself and fills the table
 * name, price and time from its constructor arguments.
 */
package com.beltevia.foodq.app.service.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltevia.foodq.R;

public class ReturnFoodHeaderLayout extends FrameLayout {


    private String tableName;
    private String orderTime;
    private String orderPrice;


    private TextView tv_table_name;
    private TextView tv_table_price;
    private TextView tv_table_time;

    /**
     * The last argument is stored as the order time; ReturnFoodActivity passes the order's create
     * date there.
     */
    public ReturnFoodHeaderLayout(Context context, String tableName, String formatPrice, String name) {
        super(context);
        // The fields are assigned before initViews because initViews reads them to fill the text
        // views.
        this.tableName = tableName;
        this.orderTime = name;
        this.orderPrice = formatPrice;
        initViews(context);

    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_return_food_header, this);
        tv_table_name = (TextView) view.findViewById(R.id.tv_table_name);
        tv_table_price = (TextView) view.findViewById(R.id.tv_table_price);
        tv_table_time = (TextView) view.findViewById(R.id.tv_table_time);
        // A null or empty value leaves the layout's own text in place.
        if(!TextUtils.isEmpty(tableName)){
            tv_table_name.setText(tableName);
        }
        if(!TextUtils.isEmpty(orderTime)){
            tv_table_time.setText(orderTime);
        }
        if(!TextUtils.isEmpty(orderPrice)){
            // The price arrives already formatted by the caller; only the currency sign is added
            // here.
            tv_table_price.setText("￥"+orderPrice);
        }
        ButterKnife.bind(view);
    }
}
