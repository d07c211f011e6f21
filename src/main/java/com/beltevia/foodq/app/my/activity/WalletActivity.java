/*
 * Shows the business account balance and enables the withdraw button only when that balance is
 * positive, with links to the withdraw and detail screens. Each time the screen resumes, it asks
 * WalletDetailPresenter for the business info using the inherited token, stoken, phone and
 * business_id. returnBusinessInfo then writes the balance into the price text and enables or
 * disables withdrawing. The other WalletDetailContract.View callbacks do nothing here.
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.BankListBean;
import com.beltevia.foodq.app.my.bean.BusinessWalletBean;
import com.beltevia.foodq.app.my.bean.WithdrawCallBackBean;
import com.beltevia.foodq.app.my.bean.WithdrawListBean;
import com.beltevia.foodq.app.my.contract.WalletDetailContract;
import com.beltevia.foodq.app.my.model.WalletDetailModel;
import com.beltevia.foodq.app.my.presenter.WalletDetailPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;

public class WalletActivity extends BaseActivity<WalletDetailPresenter, WalletDetailModel>
        implements WalletDetailContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_wallet_price)
    TextView tvWalletPrice;
    @BindView(R.id.btn_tixian)
    Button btnTixian;
    @BindView(R.id.linear_right_text)
    LinearLayout linear_right_text;

    @Override
    public void initPresenter() {
        // Passes this activity as the view and mModel as the model to the presenter used in
        // onResume.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("账户余额");
        linear_right_text.setVisibility(View.VISIBLE);
        tv_title_right.setText("明细");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the balance is reloaded after returning from
        // WithDrawActivity or WalletDetailActivity.
        mPresenter.requestBusinessInfo(token, stoken, phone, business_id);
    }

    @OnClick({R.id.btn_back, R.id.linear_right_text, R.id.btn_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_tixian:
                startActivity(new Intent(this, WithDrawActivity.class));
                break;
            case R.id.linear_right_text:
                startActivity(new Intent(this, WalletDetailActivity.class));
                break;
        }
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

    }

    /**
     * Last balance received, after FormatUtils.formatDouble2; it decides whether withdrawing is
     * allowed.
     */
    private double money;

    @Override
    public void returnBusinessInfo(BusinessWalletBean bean) {
        // Only status "0000" updates the screen; any other status leaves the previous balance and
        // button state in place.
        if (bean.getStatus().equals("0000")) {
            money = FormatUtils.formatDouble2(bean.getDataset().getBALANCE());
            // The product_price string resource serves as the format pattern, with money as its
            // only argument.
            tvWalletPrice.setText(String.format(getResources().getString(R.string.product_price), money));

            // A zero or negative balance greys out and disables the withdraw button, so 0.0 gives
            // textColor999 and a disabled button. A positive amount such as 12.5 re-enables it
            // with textColor333.
            if (money <= 0) {
                btnTixian.setTextColor(ContextCompat.getColor(this, R.color.textColor999));
                btnTixian.setEnabled(false);
            } else {
                btnTixian.setTextColor(ContextCompat.getColor(this, R.color.textColor333));
                btnTixian.setEnabled(true);
            }

        }
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_wallet_layout;
    }

    @Override
    public void returnWithdrawList(WithdrawListBean bean) {

    }

    @Override
    public void returnWithdraw(WithdrawCallBackBean bean) {

    }

    @Override
    public void returnBankList(BankListBean bean) {

    }

    @Override
    public void returnBindBank(CommonCallBackBean bean) {

    }
}
