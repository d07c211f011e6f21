/*
 * Screen for adding a bank card. It loads bank names through the wallet presenter, shows them in a
 * spinner, and submits the holder name, card number and chosen bank. initView asks for the bank
 * list, and returnBankList fills the spinner on status "0000"; the spinner listener then keeps
 * bank_name in step with each pick. Pressing bind checks the three inputs in order and builds a
 * BindBankBean from them and the inherited token, stoken, phone and business_id. returnBindBank
 * closes the screen on "0000", and the other WalletDetailContract callbacks are left empty here.
 */
package com.beltevia.foodq.app.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.adapter.SpinnerAdapter;
import com.beltevia.foodq.app.my.bean.BankListBean;
import com.beltevia.foodq.app.my.bean.BindBankBean;
import com.beltevia.foodq.app.my.bean.BusinessWalletBean;
import com.beltevia.foodq.app.my.bean.WithdrawCallBackBean;
import com.beltevia.foodq.app.my.bean.WithdrawListBean;
import com.beltevia.foodq.app.my.contract.WalletDetailContract;
import com.beltevia.foodq.app.my.model.WalletDetailModel;
import com.beltevia.foodq.app.my.presenter.WalletDetailPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.T;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class BindBankActivity extends BaseActivity<WalletDetailPresenter, WalletDetailModel> implements WalletDetailContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.spinner_bank)
    Spinner spinnerBank;
    @BindView(R.id.btn_bind_bank)
    Button btn_bind_bank;
    @BindView(R.id.et_card_code)
    EditText et_card_code;
    @BindView(R.id.et_card_name)
    EditText et_card_name;
    String code;
    /**
     * Set to the first bank when a list loads and to each later spinner pick; it stays null until
     * a list arrives.
     */
    String bank_name;
    /**
     * Holds the names in spinner order, so a selected position indexes straight into it.
     */
    List<String> bankList;
    private SpinnerAdapter spinnerAdapter;

    @Override
    public int getLaouytId() {
        return R.layout.activity_bind_bank_layout;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and model; every request this screen sends goes
        // through that link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("添加银行卡");
        mPresenter.requestBankList(token, stoken, phone);
    }

    /**
     * Appends each entry's NAME to bankList in response order, creating the list on first use.
     * With an empty response, bank_name keeps whatever value it had before.
     */
    private void initSpinner(BankListBean bean) {
        if (bankList == null) {
            bankList = new ArrayList<>();
        }
        for (int i = 0; i < bean.getDataset_line().size(); i++) {
            bankList.add(bean.getDataset_line().get(i).getNAME());
        }
        if (bankList.size() > 0) {
            bank_name = bankList.get(0);
        }
        spinnerAdapter = new SpinnerAdapter(this, bankList);
        spinnerBank.setAdapter(spinnerAdapter);
        spinnerBank.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Spinner spinner, View view, int i, long l) {
                // i is a position in the adapter built from bankList, so it indexes the same name
                // the spinner shows.
                bank_name = bankList.get(i);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_bind_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_bind_bank:
                // The empty checks below compare the untrimmed text, so a field holding only
                // spaces passes.
                String cardName = et_card_name.getText().toString();
                String cardCode = et_card_code.getText().toString();
                if (cardName.equals("")) {
                    T.show(this, "请输入持卡人姓名");
                    return;
                }
                if (cardCode.equals("")) {
                    T.show(this, "请输入卡号");
                    return;
                }
                if (bank_name == null) {
                    T.show(this, "请选择银行");
                    return;
                }
                BindBankBean bean = new BindBankBean();
                bean.setTOKEN(token);
                bean.setSTOKEN(stoken);
                // USERID is filled from phone.
                bean.setUSERID(phone);
                bean.setBUSINESS_ID(business_id);
                // This is the bank last picked in the spinner or the first bank loaded. Binding is
                // blocked above until a list has arrived.
                bean.setBANK_NAME(bank_name);
                bean.setBANKCARD_NAME(cardName);
                bean.setBANKCARD_CODE(cardCode);
                mPresenter.requestBindBank(bean);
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

    @Override
    public void returnBusinessInfo(BusinessWalletBean walletBean) {

    }

    @Override
    public void returnWithdrawList(WithdrawListBean withdrawListBean) {

    }

    @Override
    public void returnBindBank(CommonCallBackBean commonCallBackBean) {
        // "0000" is the success status; any other status shows the server's msg and keeps the form
        // open for another try.
        if (commonCallBackBean.getStatus().equals("0000")) {
            finish();
        } else {
            T.show(this, commonCallBackBean.getMsg());
        }
    }

    @Override
    public void returnBankList(BankListBean bankListBean) {
        // Same status rule as binding; on failure the spinner stays empty and bank_name stays
        // null, so pressing bind stops at the bank prompt.
        if (bankListBean.getStatus().equals("0000")) {
            initSpinner(bankListBean);
        } else {
            T.show(this, bankListBean.getMsg());
        }
    }

    @Override
    public void returnWithdraw(WithdrawCallBackBean withdrawCallBackBean) {

    }
}
