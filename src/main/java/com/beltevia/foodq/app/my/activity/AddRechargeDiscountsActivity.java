/*
 * Collects two amounts from the form, checks that each is present and numeric, multiplies each by
 * 100 into a whole-number string, and passes both with the session fields to the presenter's
 * saveVipRecharge. The presenter answers through returnSaveVipRecharge, which closes the screen on
 * status "0000" and otherwise shows the returned message. Every other VipManagerContract.View
 * callback is left empty, because this screen calls only saveVipRecharge.
 */
package com.beltevia.foodq.app.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.AssLevelBean;
import com.beltevia.foodq.app.my.bean.VipListBean;
import com.beltevia.foodq.app.my.bean.VipRechargeListBean;
import com.beltevia.foodq.app.my.bean.VipRecordListBean;
import com.beltevia.foodq.app.my.contract.VipManagerContract;
import com.beltevia.foodq.app.my.model.VipManagerModel;
import com.beltevia.foodq.app.my.presenter.VipManagerPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.T;

/** 
 * 添加充值优惠
 */
public class AddRechargeDiscountsActivity extends BaseActivity<VipManagerPresenter, VipManagerModel>
		implements VipManagerContract.View {

	@BindView(R.id.btn_back)
	LinearLayout btnBack;
	@BindView(R.id.tv_title_text)
	TextView tvTitleText;
	@BindView(R.id.et_recharge_input)
	EditText etRechargeInput;
	@BindView(R.id.et_recharge_zs)
	EditText etRechargeZs;
	@BindView(R.id.btn_save)
	Button btnSave;

	/**
	 * Reused across taps: each save first overwrites it with the raw field text and then with the
	 * scaled value, so nothing from an earlier attempt is sent.
	 */
	private String czStr = "";
	private String zsStr = "";
	@Override
	public int getLaouytId() {
		return R.layout.activity_add_recharge_discounts_layout;
	}

	/**
	 * Gives the presenter this view and the model so that its results come back through the return
	 * callbacks below.
	 */
	@Override
	public void initPresenter() {
		mPresenter.setVM(this, mModel);
	}

	@Override
	public void initView() {
		tvTitleText.setText("添加充值优惠");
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
	public void returnSaveVipRecharge(CommonCallBackBean bean) {
		// Success means a status of exactly "0000". Any other status shows the server message and
		// keeps the form filled, so the user can retry.
		if (bean != null && bean.getStatus().equals("0000")) {
			T.show(this, "添加成功");
            finish();
		} else {
			T.show(this, bean.getMsg());
		}
	}

	@OnClick({ R.id.btn_back, R.id.btn_save })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_save:
			// Both fields are read when save is tapped, not as the user types.
			czStr = etRechargeInput.getText().toString();
			zsStr = etRechargeZs.getText().toString();
			// The empty checks run before parsing, so a blank field gets its own prompt instead of
			// the generic invalid-amount message that Double.valueOf("") would trigger.
			if (TextUtils.isEmpty(czStr)) {
				T.show(this, "请输入充值金额");
				return;
			}
			if (TextUtils.isEmpty(zsStr)) {
				T.show(this, "请输入赠送金额");
				return;
			}
			// If either field fails to parse, for example "1.2.3", nothing is sent. A valid "12.5"
			// becomes 1250.0 before it is formatted.
			try {
				//把转换成分
				double czDouble = Double.valueOf(czStr) * 100;
				// Yuan to fen, a whole number: "0.29" is sent as "29".
				czStr = FormatUtils.formatDoubleNoPoint(czDouble);
				//把转换成分
				double zsDouble = Double.valueOf(zsStr) * 100;
				zsStr = FormatUtils.formatDoubleNoPoint(zsDouble);
			} catch (NumberFormatException e) {
				T.show(this, "请输入正确的金额");
				return;
			}
			//参数依次是  验证参数（token,stoken,phone,business_id）  充值金额  赠送金额
			mPresenter.saveVipRecharge(token, stoken, phone, business_id, czStr, zsStr);
			break;
		}
	}

	@Override
	public void returnSaveVip(CommonCallBackBean bean) {

	}

	@Override
	public void returnEditVip(CommonCallBackBean bean) {

	}

	@Override
	public void returnAssLevelList(AssLevelBean bean) {

	}

	@Override
	public void returnVipList(VipListBean bean) {

	}

	@Override
	public void returnRecharge(CommonCallBackBean bean) {

	}

	@Override
	public void returnVipRechargeList(VipRechargeListBean bean) {

	}

	@Override
	public void returnVipRechargeDelete(CommonCallBackBean bean) {

	}

	@Override
	public void returnRecordList(VipRecordListBean bean) {

	}

}
