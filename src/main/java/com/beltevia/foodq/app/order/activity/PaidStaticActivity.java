/*
 * Shows the outcome of a payment: the order id and price read from the Intent extras "orderid" and
 * "PRICE", under a fixed title. Both buttons simply close the screen.
 */
package com.beltevia.foodq.app.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.utils.Utils;

/**
 *  支付结果界面
 */
public class PaidStaticActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_paid_status)
    TextView tvPaidStatus;
    @BindView(R.id.tv_paid_orderid)
    TextView tvPaidOrderid;
    @BindView(R.id.tv_paid_price)
    TextView tvPaidPrice;
    @BindView(R.id.btn_goback)
    Button btnGoback;
    String orderId,price;

    @Override
    public int getLaouytId() {
        return R.layout.activity_paid_static_layout;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tvTitle.setText("支付结果");
        getIntentData();
    }


    private void getIntentData() {
         orderId = getIntent().getStringExtra("orderid");
         price = getIntent().getStringExtra("PRICE");

        tvPaidOrderid.setText("订单号："+orderId);
        tvPaidPrice.setText("￥"+price);

    }
    /**
     * The back button and the go-back button behave the same: each one only calls finish.
     */
    @OnClick({R.id.btn_back, R.id.btn_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_goback:
                finish();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs whenever the activity leaves the foreground, not only when it finishes, so
        // the "finish.this.page" broadcast can be sent more than once.
        Utils.sendBroadcast(this, "finish.this.page");
    }
}
