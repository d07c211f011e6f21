/*
 * Shows an order's lines and totals for checkout and lets staff settle it by cash through a
 * dialog, or by WeChat or Alipay QR code. initView reads the order id and asks the presenter for
 * the order. returnOrder fills the list and totals and requests both QR codes, whose successful
 * replies are kept in wxPayBean and alipayBean. Picking a QR method opens PersonCheckoutActivity
 * when the stored isaccount flag is "1". Otherwise, after 500 ms, it opens the QR page and starts
 * a timer that re-reads the order every 3 seconds until its status is CHECKEDOUT. The type field
 * is shared by the radio listener, the delayed handlers and the timer, and decides which of these
 * paths still applies.
 */
package com.beltevia.foodq.app.order.activity;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.adapter.OrderItemAdpter;
import com.beltevia.foodq.app.order.bean.BusinessCodeBean;
import com.beltevia.foodq.app.order.contract.CheckOutContract;
import com.beltevia.foodq.app.order.model.CheckOutModel;
import com.beltevia.foodq.app.order.present.CheckOutPresenter;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.ListViewUtils;
import com.beltevia.foodq.utils.MD5;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;
import com.beltevia.foodq.views.CheckOutDialog;
import com.beltevia.foodq.widgets.MyListVIew;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 结账界面
 */

public class CheckOutActivity extends BaseActivity<CheckOutPresenter, CheckOutModel> implements CheckOutContract.View {

    /**
     * Set only by returnBusinessCode on status "0000". While it is null, picking WeChat outside
     * account mode only hides the checkout button.
     */
    private BusinessCodeBean wxPayBean;
    private BusinessCodeBean alipayBean;
    /**
     * Last chosen payment method: "alipay", "cash" or "wechat". The delayed QR handlers read it to
     * drop the launch if the user switched methods within the 500 ms.
     */
    private String type;
    /**
     * Copied from the stored "isaccount" value in initView. Only "1" sends QR payments to
     * PersonCheckoutActivity instead of showing the code from here.
     */
    private String isAccount = "0";
    /**
     * Runs for Integer.MAX_VALUE ms, about 24.8 days, with a tick every 3000 ms, so in practice it
     * polls until cancelled. It is started only by the delayed QR handlers. It is cancelled on
     * every radio change, on a CHECKEDOUT reply and in onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(Integer.MAX_VALUE, 3000) {
        @Override
        public void onTick(long millisUntilFinished) {
            L.e("CheckOutActivity onTick ");
            // Uses the orderId field as it is at tick time, which initData set from the Intent.
            getOrderInfo(orderId);
        }

        @Override
        public void onFinish() {
            L.e("CheckOutActivity onFinish ");
        }
    };
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.btn_chickout)
    Button btnChickout;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.lv_checkout)
    MyListVIew lvCheckout;
    @BindView(R.id.sv_checkout)
    ScrollView svCheckout;
    @BindView(R.id.tv_tabnum_num)
    TextView tv_tabnum_num;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_sum_number)
    TextView tv_sum_number;
    @BindView(R.id.tv_summoney_chickout)
    TextView tvSummoneyChickout;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.linear_right_text)
    LinearLayout linear_right_text;
    @BindView(R.id.radio_group_pay)
    RadioGroup radio_group_pay;

    @BindView(R.id.rb_wechat)
    RadioButton rb_wechat;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;
    @BindView(R.id.rb_cash)
    RadioButton rb_cash;
    /**
     * Order lines backing the list adapter; returnOrder sums their QUANTITY values for the item
     * count.
     */
    private List<OrderItemBean.DatasetBean.ChildrenBean> mList;
    /**
     * Stored only when the order has at least one line. While it is null, the checkout button and
     * the account-mode QR branches do nothing.
     */
    private OrderItemBean orderBean;
    private String orderId;
    public static CheckOutActivity checkOutActivity;


    @Override
    public int getLaouytId() {
        return R.layout.activity_check_out;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    //控制结账之后，返回重新回来后，默认是现金支付
    @Override
    protected void onResume() {
        super.onResume();
        resetRadioButton();
    }

    /**
     * Checking rb_cash fires the group listener only if the checked button changes; that sets type
     * to "cash" and cancels polling. If cash was already checked, no event fires and type keeps
     * its value.
     */
    private void resetRadioButton() {
        rb_cash.setChecked(true);
        btnChickout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        // Set to the latest instance on every initView; cleared in onDestroy.
        checkOutActivity = this;
        // Read on each initView with "0" as the default, so a missing setting means QR codes are
        // shown on this device.
        isAccount = (String) S.get("isaccount", "0");
        tv_title_right.setText("暂不结账");
        linear_right_text.setVisibility(View.VISIBLE);
        svCheckout.smoothScrollTo(0, 20);
        initData();
        initRaditButton();
    }


    private void initData() {
        // Comes from the "orderid" extra. If the extra is absent, null is passed on to the
        // presenter and later to the poller.
        orderId = getIntent().getStringExtra("orderid");
        //显示当前所点的菜
        mPresenter.getOrder(token, stoken, phone, business_id, orderId);
    }

    private void initRaditButton() {
        radio_group_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_alipay:
                        type = "alipay";
                        // Cancelling first means switching straight from one QR method to the
                        // other stops the previous poll before a new one can start.
                        if (timer != null) {
                            timer.cancel();
                        }
                        //隐藏现金支付按钮
                        btnChickout.setVisibility(View.INVISIBLE);
                        if (isAccount.equals("1")) {
                            if (orderBean != null) {
                                Intent intent = new Intent(CheckOutActivity.this, PersonCheckoutActivity.class);
                                intent.putExtra("yh", orderBean.getDataset().getDISCOUNT_AMOUNT());
                                intent.putExtra("PRICE", orderBean.getDataset().getTOTAL_AMOUNT());
                                intent.putExtra("totle", orderBean.getDataset().getORDER_AMOUNT());
                                intent.putExtra("type", type);
                                intent.putExtra("orderid", orderId);
                                // Uses request code 1. onActivityResult closes this screen only
                                // when that page answers with result code 2.
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            if (alipayBean != null) {
                                // This Handler is bound to the main looper. After 500 ms it opens
                                // the QR page and starts polling if Alipay is still chosen, so
                                // polling begins only once the page is shown.
                                Handler handler = new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        if (!"alipay".equals(type)) {
                                            return false;
                                        }
                                        Intent intent = new Intent(CheckOutActivity.this, CheckBigImageActivity.class);
                                        intent.putExtra("url", alipayBean.getDataset().getCode_url());
                                        intent.putExtra("type", type);
                                        startActivity(intent);
                                        timer.start();
                                        return false;
                                    }
                                });
                                // Posts the empty message after 500 ms; nothing runs if alipayBean
                                // has not arrived yet.
                                handler.sendEmptyMessageDelayed(0, 500);
                            }
                        }
                        break;
                    case R.id.rb_cash:
                        // Cash is the only choice that shows the checkout button and never starts
                        // polling.
                        btnChickout.setVisibility(View.VISIBLE);
                        type = "cash";
                        if (timer != null) {
                            timer.cancel();
                        }
                        break;
                    case R.id.rb_wechat:
                        type = "wechat";
                        if (timer != null) {
                            timer.cancel();
                        }
                        //隐藏现金支付按钮
                        btnChickout.setVisibility(View.INVISIBLE);
                        if (isAccount.equals("1")) {
                            if (orderBean != null) {
                                Intent intent = new Intent(CheckOutActivity.this, PersonCheckoutActivity.class);
                                intent.putExtra("yh", orderBean.getDataset().getDISCOUNT_AMOUNT());
                                intent.putExtra("PRICE", orderBean.getDataset().getTOTAL_AMOUNT());
                                intent.putExtra("totle", orderBean.getDataset().getORDER_AMOUNT());
                                intent.putExtra("type", type);
                                intent.putExtra("orderid", orderId);
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            if (wxPayBean != null) {
                                // Same deferred launch as the Alipay branch, but it uses the
                                // WeChat code URL and checks for "wechat".
                                Handler handler = new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        if (!"wechat".equals(type)) {
                                            return false;
                                        }
                                        Intent intent = new Intent(CheckOutActivity.this, CheckBigImageActivity.class);
                                        intent.putExtra("url", wxPayBean.getDataset().getCode_url());
                                        intent.putExtra("type", type);
                                        startActivity(intent);
                                        timer.start();
                                        return false;
                                    }
                                });
                                handler.sendEmptyMessageDelayed(0, 500);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if the static still points at this instance, so a newer instance that
        // already set it keeps its reference.
        if (checkOutActivity == this) {
            checkOutActivity = null;
        }
        // Stops polling so no further order requests are made for this screen after it is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves this screen open; onResume then resets the radio group to cash.
        if (requestCode == 1 && resultCode == 2) {
            finish();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_chickout, R.id.linear_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back and "not now" both report no checkout to the server, broadcast
                // "finish.this.page" and close. Only the right-hand text is guarded against double
                // taps.
                mPresenter.noCheck(token, stoken, phone, business_id, orderId);
                Utils.sendBroadcast(this, "finish.this.page");
                finish();
                break;
            case R.id.linear_right_text://暂时不结账
                if (!Utils.isFastDoubleClick()) {
                    mPresenter.noCheck(token, stoken, phone, business_id, orderId);
                    Utils.sendBroadcast(this, "finish.this.page");
                    finish();
                }
                break;
            case R.id.btn_chickout:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                //弹出结账对话框
                if (orderBean != null) {
                    // ORDER_AMOUNT and DISCOUNT_AMOUNT are divided by 100 before formatting, for
                    // example 2550 becomes 25.5. TOTAL_AMOUNT is formatted unscaled.
                    showCheckDialog(FormatUtils.formatDouble4(orderBean.getDataset().getORDER_AMOUNT() / 100.0),
                            FormatUtils.formatDouble4(orderBean.getDataset().getTOTAL_AMOUNT()),
                            FormatUtils.formatDouble4(orderBean.getDataset().getDISCOUNT_AMOUNT() / 100.0));
                }
                break;
        }
    }

    private void showCheckDialog(final String totalPrice, String totalAmount, String discountAmount) {
        new CheckOutDialog.Builder(this)
                .setTotalPrice(totalPrice, totalAmount, discountAmount)
                .setOnclickListener(new CheckOutDialog.Builder.OnclickListener() {
                    @Override
                    public void cancelListener(CheckOutDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirmListener(CheckOutDialog dialog, boolean isWillPay, String orderAmount, String discountAmount) {
                        try {
                            // An empty amount falls back to the shown total, and an empty discount
                            // counts as "0".
                            if (TextUtils.isEmpty(orderAmount)) {
                                orderAmount = totalPrice;
                            }
                            if (TextUtils.isEmpty(discountAmount)) {
                                discountAmount = "0";
                            }
                            // A non-numeric entry throws here, before dismiss, so the dialog stays
                            // open and no request is sent.
                            double orderDouble = Double.parseDouble(orderAmount);
                            double discountsDouble = Double.parseDouble(discountAmount);
                            L.i(" orderDouble :" + orderDouble + " discountsDouble :" + discountsDouble);
                            dialog.dismiss();
                            // Amounts go back to the ×100 unit, for example "25.5" becomes 2550.0,
                            // before formatting. The last argument is "5" when isWillPay is set
                            // and "1" otherwise.
                            if (isWillPay) {
                                mPresenter.doCheckOutOrder(token, stoken, phone, orderId, FormatUtils.formatDouble4(orderDouble * 100), FormatUtils.formatDouble4(discountsDouble * 100), "5");
                            } else {
                                mPresenter.doCheckOutOrder(token, stoken, phone, orderId, FormatUtils.formatDouble4(orderDouble * 100), FormatUtils.formatDouble4(discountsDouble * 100), "1");
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed, so the screen can be left only through the on-screen
        // back button, the right-hand text, or a completed payment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void stopLoading() {
        dismissProgressBar();
    }

    @Override
    public void showErrorTip(String msg) {
        T.show(this, msg);
    }

    @Override
    public void returnOrder(OrderItemBean orderBean) {
        // The business name comes from stored settings with "" as the default. Both code requests
        // are sent on every order reply, even when the order has no lines.
        String business_name = (String) S.get("business_name", "");

        mPresenter.getBusinessCode(token, stoken, phone, business_name, orderId);
        mPresenter.getAlipayCode(token, stoken, phone, business_name, orderId);

        if (orderBean.getDataset().getChildren() != null && orderBean.getDataset().getChildren().size() > 0) {
            this.orderBean = orderBean;
            OrderItemAdpter orderAdpter = new OrderItemAdpter();
            mList = orderBean.getDataset().getChildren();
            orderAdpter.setData(mList);
            lvCheckout.setAdapter(orderAdpter);
            lvCheckout.setFocusable(false);
            ListViewUtils.setListViewHeightBasedOnChildren(lvCheckout);
            // "PACK" orders get a fixed title; any other type is titled with its RAMADHIN_NAME
            // value followed by "结账".
            if (orderBean.getDataset().getORDER_TYPE().equals("PACK")) {
                tvTitle.setText("打包结账");
            } else {
                tvTitle.setText(orderBean.getDataset().getRAMADHIN_NAME() + "结账");
            }
            tv_tabnum_num.setText("订单号：" + orderBean.getDataset().getUNIQUE_ID());
            tv_date.setText(orderBean.getDataset().getCREATEDATE());
            String yuanjia = "<small>总价</small> <font color='#F45C3A'>￥" + FormatUtils.formatDouble4(orderBean.getDataset().getORDER_AMOUNT() / 100.0) + "</font>";
            // On API 24 and up, the flags overload is called with 0; older versions only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                tvSummoneyChickout.setText(Html.fromHtml(yuanjia, 0));
            } else {
                tvSummoneyChickout.setText(Html.fromHtml(yuanjia));
            }
            int sumNum = 0;
            // Each QUANTITY string is parsed as an integer and added, for example "2" and "3" give
            // 5. A non-numeric value throws NumberFormatException here.
            for (int i = 0; i < mList.size(); i++) {
                double quantity = Integer.valueOf(mList.get(i).getQUANTITY());
                sumNum += quantity;
            }
            String num = "共" + "<font color='#F45C3A'> " + String.valueOf(sumNum) + " </font>" + "份";
            if (Build.VERSION.SDK_INT >= 24) {
                tv_sum_number.setText(Html.fromHtml(num, 0));
            } else {
                tv_sum_number.setText(Html.fromHtml(num));
            }
        } else {
            T.show(this, "订单数据为空");
        }
    }

    @Override
    public void returnNoCheck(CommonCallBackBean bean) {

    }

    @Override
    public void returnBusinessCode(BusinessCodeBean wxPayBean) {
        // "0000" is treated as success. On any other status the server message is shown and the
        // earlier code, if any, is kept.
        if (!wxPayBean.getStatus().equals("0000")) {
            T.show(this, wxPayBean.getMsg());
            return;
        }
        this.wxPayBean = wxPayBean;

    }

    @Override
    public void returnAlipayCode(BusinessCodeBean alipayBean) {
        if (!alipayBean.getStatus().equals("0000")) {
            T.show(this, alipayBean.getMsg());
            return;
        }
        this.alipayBean = alipayBean;

    }

    @Override
    public void returnCheckOutOrder(CommonCallBackBean bean) {
        // On success the screen broadcasts "finish.this.page" and closes. On failure it stays open
        // with the server message shown.
        if (bean.getStatus().equals("0000")) {
            T.show(this, "当前订单结账成功");
            Utils.sendBroadcast(this, "finish.this.page");
            finish();
        } else {
            T.show(this, bean.getMsg());
        }
    }

    // 轮询订单状态，扫码支付完成后跳转至支付成功页
    private synchronized void getOrderInfo(final String orderId) {
        // Credentials are read from stored settings on every poll instead of from the inherited
        // token fields.
        String phone = (String) S.get("phone", "");
        String token_loc = MD5.md5("YOUR_API_SECRET");
        String user_token = (String) S.get("user_token", "");
        String business_id = (String) S.get("business_id", "");
        Api.getApiService().requestOrderItem(token_loc, user_token, phone, business_id, orderId)
                .compose(SchedulersTransformer.<OrderItemBean>io_main())
                .subscribe(new RxSubscriber<OrderItemBean>() {

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged. The timer keeps running, so the next tick
                        // retries.
                        super.onError(e);
                        L.e("CheckOutActivity 获取订单详情失败");
                    }

                    @Override
                    public void onNext(final OrderItemBean orderItemBean) {
                        if (orderItemBean != null && orderItemBean.getDataset() != null) {
                            L.i("订单信息已获取 : " + orderItemBean.getDataset().getId());
                        }
                        // Only a CHECKEDOUT status on a screen that is not finishing acts. Any
                        // other status, or a null reply or dataset, leaves polling to the next
                        // tick.
                        if (!isFinishing() && orderItemBean != null &&
                                orderItemBean.getDataset() != null &&
                                orderItemBean.getDataset().getSTATUS() != null &&
                                orderItemBean.getDataset().getSTATUS().equals("CHECKEDOUT")) {
                            // The timer is cancelled before anything is launched, so later ticks
                            // cannot open the paid page a second time, and replies already on
                            // their way find the screen finishing.
                            if (timer != null) {
                                timer.cancel();
                            }
                            Intent intent = new Intent(CheckOutActivity.this, PaidStaticActivity.class);
                            // The paid page gets the order's UNIQUE_ID and its unscaled
                            // TOTAL_AMOUNT, formatted.
                            intent.putExtra("orderid", orderItemBean.getDataset().getUNIQUE_ID());
                            intent.putExtra("PRICE", FormatUtils.formatDouble4(orderItemBean.getDataset().getTOTAL_AMOUNT()));
                            // FLAG_ACTIVITY_NEW_TASK is set on the intent for the paid page.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                            // Broadcast after finish so the other screens that listen for
                            // "reciiver_action_finish" close too.
                            Utils.sendBroadcast(CheckOutActivity.this, "reciiver_action_finish");
                        }
                    }

                    @Override
                    public void getDisposable(Disposable d) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

}
