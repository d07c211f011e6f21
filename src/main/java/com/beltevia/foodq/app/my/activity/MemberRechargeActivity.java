/*
 * Records a member top-up: the user enters two amounts and picks one of three payment modes, and
 * save() sends them along with the member id from the launching intent. initRb keeps recharge_type
 * in step with the checked radio button. save() validates and converts both amounts before calling
 * the presenter. The result arrives in returnRecordList, which closes the screen on status "0000"
 * and otherwise shows the server's message.
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.contract.MemberRechargeContract;
import com.beltevia.foodq.app.my.model.MemberRechargeModel;
import com.beltevia.foodq.app.my.presenter.MemberRechargePresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.T;

public class MemberRechargeActivity extends BaseActivity<MemberRechargePresenter, MemberRechargeModel> implements MemberRechargeContract.View {


    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.et_memrec_price)
    EditText etMemrecPrice;
    @BindView(R.id.et_memrec_pay)
    EditText etMemrecPay;
    @BindView(R.id.rb_cash)
    RadioButton rbCash;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.radio_group_paymodel)
    RadioGroup radioGroupPaymodel;
    @BindView(R.id.btn_save)
    Button btnSave;
    private Context context;
    /**
     * Payment mode code sent with the request: "0" for rb_cash, "1" for rb_wechat, "2" for
     * rb_alipay. It starts at "0" and keeps that value until the group reports a different checked
     * id.
     */
    private String recharge_type = "0";
    /**
     * Member id from the "persionId" intent extra; getStringExtra leaves it null if the launcher
     * did not set that extra.
     */
    private String person_id;

    @Override
    public int getLaouytId() {
        return R.layout.activity_member_recharge;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Kept as the context for the toasts in save() and returnRecordList.
        context = this;
        tvTitleText.setText("会员充值");
        person_id = getIntent().getStringExtra("persionId");
        initRb();
    }

    private void initRb() {
        radioGroupPaymodel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id not listed below leaves recharge_type unchanged.
                switch (checkedId) {
                    case R.id.rb_cash:
                        recharge_type = "0";
                        break;
                    case R.id.rb_wechat:
                        recharge_type = "1";
                        break;
                    case R.id.rb_alipay:
                        recharge_type = "2";
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @OnClick({R.id.btn_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        String price = etMemrecPrice.getText().toString().trim();
        String pays = etMemrecPay.getText().toString().trim();

        // pays, from etMemrecPay, is checked first and becomes the recharge amount; price, from
        // etMemrecPrice, becomes the paid amount.
        if (TextUtils.isEmpty(pays)) {
            T.show(context, "请输入充值金额");
            return;
        }

        if (TextUtils.isEmpty(price)) {
            T.show(context, "请输入实付金额");
            return;
        }
        // Scales to hundredths (fen), rounded to a whole number: "19.99" is sent as "1999".
        double rechargeFen;
        double paidFen;
        // Text that does not parse, such as "abc" or "1,000", stops here with a toast before any
        // request is made.
        try {
            rechargeFen = Double.parseDouble(pays) * 100;
            paidFen = Double.parseDouble(price) * 100;
        } catch (NumberFormatException e) {
            T.show(context, "请输入正确的金额");
            return;
        }
        // The recharge amount comes before the paid amount in the argument list, after the payment
        // mode and member id.
        mPresenter.getRecharge(token, stoken, phone, business_id, recharge_type, person_id, FormatUtils.formatDoubleNoPoint(rechargeFen), FormatUtils.formatDoubleNoPoint(paidFen));
    }


    @Override
    public void returnRecordList(CommonCallBackBean bean) {
        // Only status "0000" counts as success and closes the screen; a null bean is ignored
        // without any message.
        if (bean != null && bean.getStatus().equals("0000")) {
            T.show(context, "充值成功");
            finish();
        } else if (bean != null) {
            T.show(context, bean.getMsg());
        }

    }
}
