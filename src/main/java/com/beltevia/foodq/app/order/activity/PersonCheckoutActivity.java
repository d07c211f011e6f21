/*
 * Settles one order that is paid by a WeChat or Alipay QR code. The total and discount arrive as
 * Intent extras in fen (hundredths of a yuan) and are divided by 100; the paid-amount extra is
 * shown as passed. Two linked fields, the amount received and the discount, each recompute the
 * other from the total when the user edits the focused one. After the user confirms in a dialog,
 * the amounts are multiplied back by 100 and sent to the presenter with payment code "8" or "9". A
 * success reply broadcasts "finish.this.page", sets result 2 and closes the screen.
 */
package com.beltevia.foodq.app.order.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.bean.BusinessCodeBean;
import com.beltevia.foodq.app.order.contract.CheckOutContract;
import com.beltevia.foodq.app.order.model.CheckOutModel;
import com.beltevia.foodq.app.order.present.CheckOutPresenter;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;
import com.beltevia.foodq.widgets.CashInputFilter;

/**
 *
 * 普客单个结账
 */
public class PersonCheckoutActivity extends BaseActivity<CheckOutPresenter, CheckOutModel> implements CheckOutContract.View{
    @BindView(R.id.et_practical_price)
    TextView et_practical_price;
    @BindView(R.id.et_discounts_price)
    TextView et_discounts_price;
    @BindView(R.id.tv_custom_price)
    TextView tvCustomPrice;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.btn_check_cancel)
    Button btnCheckCancel;
    @BindView(R.id.btn_check_confirm)
    Button btnCheckConfirm;
    /**
     * type selects both the QR image and the payment code; only "wechat" and "alipay" lead to an
     * image or a checkout request.
     */
    String orderId, type;

    @Override
    public int getLaouytId() {
        return R.layout.activity_person_checkout_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        getIntentData();
    }

    private void getIntentData() {
        // 金额以分传入，转成元
        final double yhprice = getIntent().getDoubleExtra("yh", 0.0) / 100.0;
        // Example: the extras yh=500 and totle=2000 give yhprice 5.0 and total 20.0.
        final double total = getIntent().getDoubleExtra("totle", 0.0) / 100.0;
        // Unlike the other two amounts, PRICE is not divided by 100.
        double price = getIntent().getDoubleExtra("PRICE", 0.0);
        orderId = getIntent().getStringExtra("orderid");
        type = getIntent().getStringExtra("type");
        // The same CashInputFilter array is applied to both fields.
        InputFilter[] filters = {new CashInputFilter()};
        et_practical_price.setFilters(filters);
        et_discounts_price.setFilters(filters);

        L.e("优惠金额 == " + yhprice);
        L.e("实际金额 == " + price);
        L.e("总金额 == " + total);

        et_practical_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                // Because of the focus check, only the user's own edits in this field drive the
                // other field; setText calls made from code elsewhere, including those from the
                // discount watcher, do not start a loop.
                if (et_practical_price.isFocused()) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        double totalDouble = Double.valueOf(total);
                        double customDouble = Double.valueOf(s.toString());
                        L.i("totalDouble : " + totalDouble + " ---- customDouble : " + customDouble);
                        // Example with a total of 20.0: typing 15 sets the discount to 5; typing
                        // 25 resets the received field to 20, which fires this watcher again, and
                        // since 20 <= 20 the discount becomes 0.
                        if (customDouble <= totalDouble) {
                            double discountsPrice = totalDouble - customDouble;
                            et_discounts_price.setText(FormatUtils.formatDouble4(discountsPrice));
                        } else if (customDouble > totalDouble) {
                            et_practical_price.setText(FormatUtils.formatDouble4(totalDouble));
                            et_discounts_price.setText("0");
                        }
                    } else {
                        // Clearing the received field moves the whole total into the discount.
                        et_discounts_price.setText(FormatUtils.formatDouble4(total));
                        et_practical_price.setHint("0");
                    }
                }
                } catch (NumberFormatException e) {
                    // Text that Double.valueOf cannot parse is ignored, and the other field keeps
                    // its value.
                    e.printStackTrace();
                }
            }
        });



        et_discounts_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the mirror of the received-field watcher: an edit to the discount sets
                // the received field to the total minus the discount, guarded by focus for the
                // same reason.
                if (et_discounts_price.isFocused()) {
                    try {
                        if (!TextUtils.isEmpty(s.toString())) {
                            double totalDouble = Double.valueOf(total);
                            double customDouble = Double.valueOf(s.toString());
                            L.i("totalDouble : " + totalDouble + " ---- customDouble : " + customDouble);
                            if (customDouble <= totalDouble){
                                double discountsPrice = totalDouble - customDouble;
                                et_practical_price.setText(FormatUtils.formatDouble4(discountsPrice));
                            }else  if (customDouble > totalDouble){
                                // Example with a total of 20.0: a discount of 25 sets received to
                                // "0", resets the discount to 20 and shows a toast; the reset
                                // fires this watcher again, which sets received to 0.
                                et_practical_price.setText("0");
                                et_discounts_price.setText(FormatUtils.formatDouble4(totalDouble));
                                T.show(PersonCheckoutActivity.this,"优惠金额不能超出实收金额");
                            }
                        } else {
                            et_practical_price.setText(FormatUtils.formatDouble4(total));
                            et_discounts_price.setHint("0");
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // These setText calls run after both watchers are attached, but they change nothing else
        // unless a field has focus.
        tvCustomPrice.setText("总计：￥" + FormatUtils.formatDouble4(total));
        et_practical_price.setText(FormatUtils.formatDouble4(price));//实际付款金额
        et_discounts_price.setText(FormatUtils.formatDouble4(yhprice));//优惠金额


        if(type.equals("wechat")){
            //微信
            String wxUrl = (String) S.get("wxpayphoto", "");
            // The stored path is appended to the image_base_url string resource; an empty stored
            // path loads no image.
            String Image = getString(R.string.image_base_url) + wxUrl;
            L.i("ApiConstants.BASEIMAGEURL + wxUrl : "+Image);
            if (!TextUtils.isEmpty(wxUrl)) {
                RequestOptions options = new RequestOptions()
                        .centerCrop();
                if (!wxUrl.equals("")) {
                    Glide.with(this).load(Image).apply(options).thumbnail(0.1f).into(iv_qrcode);
                }
            }

        }else if(type.equals("alipay")){
            //支付宝
            String aliUrl = (String) S.get("ALIpayphoto", "");
            if (!TextUtils.isEmpty(aliUrl)) {
                RequestOptions options = new RequestOptions()
                        .centerCrop();
                if (!aliUrl.equals("")) {
                    Glide.with(this).load(getString(R.string.image_base_url) + aliUrl).apply(options).thumbnail(0.1f).into(iv_qrcode);
                }
            }
        }
    }

    @OnClick({R.id.btn_check_cancel, R.id.btn_check_confirm})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.btn_check_cancel:
                finish();
                break;
            case R.id.btn_check_confirm://确认结账

                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content("确定结账当前订单吗？")
                        .positiveText(R.string.agree)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                try {
                                    // An empty field counts as 0. Example: a received amount of
                                    // 15.5 becomes 1550.0 fen before formatDouble4 formats it.
                                    double actual = Double.valueOf(et_practical_price.getText().toString().equals("") ? "0" : et_practical_price.getText().toString());//实收金额
                                    double preference = Double.valueOf(et_discounts_price.getText().toString().equals("") ? "0" : et_discounts_price.getText().toString());//优惠金额
                                    // "8" goes with wechat and "9" with alipay; for any other type
                                    // no request is sent, yet the dialog is still dismissed.
                                    if (type.equals("wechat")){
                                        //转成分
                                        mPresenter.doCheckOutOrder(token, stoken, phone, orderId, FormatUtils.formatDouble4(actual*100), FormatUtils.formatDouble4(preference*100), "8");
                                    }else if (type.equals("alipay")){
                                        //转成分
                                        mPresenter.doCheckOutOrder(token, stoken, phone, orderId, FormatUtils.formatDouble4(actual*100), FormatUtils.formatDouble4(preference*100), "9");
                                    }

                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }


                                // The dialog is dismissed even when parsing failed and no request
                                // was sent.
                                dialog.dismiss();
                            }

                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

                break;

        }
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void stopLoading() {
        // Only the progress bar is closed here, since this screen has no refresh layout.
        dismissProgressBar();
    }

    @Override
    public void showErrorTip(String msg) {
        T.show(this,msg);
    }



    @Override
    public void returnBusinessCode(BusinessCodeBean bean) {

    }

    @Override
    public void returnCheckOutOrder(CommonCallBackBean bean) {
        if (bean.getStatus().equals("0000")) {
            T.show(this, "当前订单结账成功");
            // On success, other pages listening for "finish.this.page" are notified, the caller
            // receives result code 2, and this screen closes; on any other status, the server
            // message is shown and the screen stays open.
            Utils.sendBroadcast(this,"finish.this.page");
            setResult(2);
            finish();

        } else {
            T.show(this, bean.getMsg());
        }

    }

    @Override
    public void returnOrder(OrderItemBean bean) {

    }

    @Override
    public void returnAlipayCode(BusinessCodeBean bean) {

    }

    @Override
    public void returnNoCheck(CommonCallBackBean bean) {

    }


}
