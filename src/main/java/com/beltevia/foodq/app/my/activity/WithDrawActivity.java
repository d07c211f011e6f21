/*
 * Runs a balance-withdrawal screen. Each onResume asks the presenter for the business wallet, and
 * returnBusinessInfo fills the balance, settlement dates, bank card, fee breakdown and expected
 * amount. It also stores bankName, money and daozhang, which the click handlers later check. The
 * SMS code is requested directly through Api; success starts a 60-second countdown on the send
 * button. Confirm checks bank card, amount and code, sends a WithdrawBean through the presenter,
 * and returnWithdraw closes the screen when the status is "0000". RECHARGE is read in initView and
 * must be set before returnBusinessInfo and formatRate call equals on it.
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.BankListBean;
import com.beltevia.foodq.app.my.bean.BusinessWalletBean;
import com.beltevia.foodq.app.my.bean.WithdrawBean;
import com.beltevia.foodq.app.my.bean.WithdrawCallBackBean;
import com.beltevia.foodq.app.my.bean.WithdrawListBean;
import com.beltevia.foodq.app.my.contract.WalletDetailContract;
import com.beltevia.foodq.app.my.model.WalletDetailModel;
import com.beltevia.foodq.app.my.presenter.WalletDetailPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.base.CustomWebView;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

/*
提现界面
 */
public class WithDrawActivity extends BaseActivity<WalletDetailPresenter, WalletDetailModel> implements WalletDetailContract.View {
    /**
     * Payment mode read from preferences with an empty default; the value "RECHARGE" hides the
     * date range and the platform service fee line.
     */
    String RECHARGE;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_shouxufei)
    TextView tv_shouxufei;
    @BindView(R.id.tv_mobile_code)
    TextView tv_mobile_code;
    @BindView(R.id.tv_daozhang)
    TextView tv_daozhang;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_add_bank)
    TextView tvAddBank;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_withdraw_price)
    TextView tvWithdrawPrice;
    @BindView(R.id.webView_sm)
    CustomWebView webView_sm;
    @BindView(R.id.tv_withdraw_send)
    TextView tv_withdraw_send;
    @BindView(R.id.et_withdraw_code)
    EditText et_withdraw_code;
    @BindView(R.id.btn_withdraw_confirm)
    Button btnWithdrawConfirm;
    @BindView(R.id.linearlayout_bank_info)
    LinearLayout linearlayout_bank_info;
    private String bankName;
    private double money;
    private double serviceMoney;
    /**
     * Expected amount as sent by the server; both the send-code and confirm actions refuse to go
     * on when it is zero or less.
     */
    private double daozhang;

    /**
     * Counts down 60 seconds in one-second ticks and keeps the send button unclickable until it
     * finishes.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45500 ms left shows as 45 seconds.
            tv_withdraw_send.setText(millisUntilFinished / 1000 + "秒后可重发");
            tv_withdraw_send.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores the button text and clickability so a new code can be requested.
            tv_withdraw_send.setEnabled(true);
            tv_withdraw_send.setText("获取验证码");
            tv_withdraw_send.setClickable(true);
        }
    };

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    @Override
    public void initView() {
        tvTitle.setText("余额提现");
        tv_mobile_code.setText("手机号:" + phone);
        // The explanation page is loaded from the configured API base URL with the business id as
        // a query parameter.
        webView_sm.loadUrl(getString(R.string.api_base_url) + "dc/appBusiness/toWithdraw.ndo?BUSINESS_ID=" + business_id);
        L.i("webview ： " + getString(R.string.api_base_url) + "dc/appBusiness/toWithdraw.ndo?BUSINESS_ID=" + business_id);
        RECHARGE = (String) S.get("paymode", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         *    获取商家余额信息
         */
        mPresenter.requestBusinessInfo(token, stoken, phone, business_id);
    }

    @Override
    public void showErrorTip(String msg) {
        T.show(this, msg);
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
    public void returnBusinessInfo(BusinessWalletBean jsonBean) {
        bankName = jsonBean.getDataset().getBANK_NAME();
        // Balance rounded by formatDouble2; this value is shown and later sent as the withdrawal
        // amount.
        money = FormatUtils.formatDouble2(jsonBean.getDataset().getBALANCE());
        tvWithdrawPrice.setText(String.format(getResources().getString(R.string.product_price_no), money));
        if (RECHARGE.equals("RECHARGE")) {
            tv_date.setVisibility(View.GONE);
        } else {
            tv_date.setVisibility(View.VISIBLE);
        }
        tv_date.setText(FormatUtils.subStringDate(jsonBean.getDataset().getSTARTDATE()) + " 到 " + FormatUtils.subStringDate(jsonBean.getDataset().getENDDATE()));
        // A missing or empty card name shows the add-card prompt instead of the card details.
        if (jsonBean.getDataset().getBANKCARD_NAME() == null || jsonBean.getDataset().getBANKCARD_NAME().equals("")) {
            tvAddBank.setVisibility(View.VISIBLE);
            linearlayout_bank_info.setVisibility(View.GONE);
        } else {
            tvAddBank.setVisibility(View.GONE);
            linearlayout_bank_info.setVisibility(View.VISIBLE);
            // Fills the bank_name format string with the bank name and the card code passed
            // through subStringOrderId.
            String str = String.format(getResources().getString(R.string.bank_name), jsonBean.getDataset().getBANK_NAME(), FormatUtils.subStringOrderId(jsonBean.getDataset().getBANKCARD_CODE()));
            L.i("str : " + str);
            tv_bank_name.setText(str);
        }
        serviceMoney = FormatUtils.formatDouble2(jsonBean.getDataset().getSERVICE_AMOUNT());
        // The proportion and poundage strings are printed as the server sent them; no fee is
        // computed here.
        tv_shouxufei.setText(formatRate(money, jsonBean.getDataset().getPROPORTION(), serviceMoney, jsonBean.getDataset().getSERVICE_DAY(), jsonBean.getDataset().getPOUNDAGE()));
        // Uses the server's estimate rather than computing it from the balance and fees.
        daozhang = FormatUtils.formatDouble2(jsonBean.getDataset().getESTIMATE_AMOUNT());
        tv_daozhang.setText("最终到账  ￥" + daozhang);
    }

    @Override
    public void returnBankList(BankListBean jsonBean) {

    }

    @Override
    public void returnBindBank(CommonCallBackBean jsonBean) {

    }

    @Override
    public void returnWithdraw(WithdrawCallBackBean jsonBean) {
        // Any status other than "0000" keeps the screen open and shows the server message.
        if (jsonBean.getStatus().equals("0000")) {
            finish();
        } else {
            T.show(this, jsonBean.getMsg());
        }
    }

    @Override
    public void returnWithdrawList(WithdrawListBean jsonBean) {

    }

    /**
     * Builds the multi-line fee text: payment fee as balance x proportion = poundage, a fixed bank
     * transfer fee, and, unless in RECHARGE mode, the service fee with its day count.
     */
    private String formatRate(double money, String promotion, double serviceAmount, int serviceDay, String Poundage) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("微信支付手续费:");
        stringBuilder.append(money);
        stringBuilder.append("x");
        stringBuilder.append(promotion);
        stringBuilder.append("=");
        stringBuilder.append(Poundage);
        stringBuilder.append("元");
        stringBuilder.append("\n\n");
        stringBuilder.append("银联转账手续费:2元/笔");
        stringBuilder.append("\n\n");
        if (RECHARGE.equals("RECHARGE")) {
            // In RECHARGE mode the text ends with the trailing blank line left after the
            // transfer-fee line.
            return stringBuilder.toString();
        } else {
            stringBuilder.append("饭萌平台服务费:");
            stringBuilder.append(serviceAmount);
            stringBuilder.append("元");
            stringBuilder.append("(");
            stringBuilder.append(serviceDay);
            stringBuilder.append("天");
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    private String formatDaoZhang(double money, double p, double server) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Example: money 100, p 0.006 and server 2 give 100 - 0.6 - 2, shown as 97.40.
        return "最终到账  ￥" + decimalFormat.format(money - p * money - server);
    }


    @OnClick({R.id.btn_back, R.id.tv_withdraw_send, R.id.btn_withdraw_confirm, R.id.tv_add_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_withdraw_send:
                // With an empty phone number the tap does nothing.
                if (!phone.equals("")) {
                    if (daozhang <= 0) {
                        T.show(this, "您的余额不足，无法提现");
                        return;
                    } else {
                        /**
                         * 发送短信验证码
                         */
                        setSmsCode();
                    }
                }
                break;
            case R.id.btn_withdraw_confirm:
                // Ignores taps that come too quickly after the previous one, so the same
                // withdrawal is not sent twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // bankName is null until the first wallet response arrives, so an early tap is
                // refused here.
                if (bankName == null || bankName.equals("")) {
                    T.show(this, "请先添加银行卡");
                    return;
                }
                if (daozhang <= 0) {
                    T.show(this, "您的余额不足，无法提现");
                    return;
                }
                String code = et_withdraw_code.getText().toString();
                if (code.equals("")) {
                    T.show(this, "请输入验证码");
                    return;
                }
                WithdrawBean bean = new WithdrawBean();
                bean.setTOKEN(token);
                bean.setSTOKEN(stoken);
                bean.setUSERID(phone);
                bean.setBUSINESS_ID(business_id);
                bean.setUSER_BUSINESS_ID(user_business_id);
                // The request carries the full rounded balance, not the expected amount, formatted
                // by formatDouble4.
                bean.setWITHDRAW_AMOUNT(FormatUtils.formatDouble4(money));
                bean.setSmsCode(code);
                mPresenter.requestWithdraw(bean);
                break;
            case R.id.tv_add_bank:
                startActivity(new Intent(this, BindBankActivity.class));
                break;
        }
    }

    /**
     * Calls the API directly rather than through the presenter; the progress bar shown here is
     * dismissed by onFinished or onError.
     */
    private void setSmsCode() {
        showLoading();
        Api.getApiService()
                .requestSendSmsCode(phone, "WITHDRAW")
                .compose(SchedulersTransformer.io_main())
                .subscribe(new RxSubscriber<CommonCallBackBean>() {
                    @Override
                    public void onNext(CommonCallBackBean response) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button usable.
                        timer.start();
                        T.show(WithDrawActivity.this, "验证码发送成功，请注意查收");
                    }

                    @Override
                    public void onError(Throwable exception) {
                        super.onError(exception);
                        stopLoading();
                        showErrorTip(Api.httpStatusResolving(WithDrawActivity.this, exception.getLocalizedMessage()));
                    }

                    @Override
                    public void onFinished() {
                        stopLoading();
                    }

                    @Override
                    public void getDisposable(Disposable disposable) {
                        // Registering the subscription with mRxManager ties it to the rest of the
                        // screen's subscriptions.
                        mRxManager.add(disposable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from updating the send button after the screen is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_withdraw_layout;
    }
}
