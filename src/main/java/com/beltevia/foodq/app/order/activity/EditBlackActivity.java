/*
 * Lets staff enter a note for adding an order to the "霸王餐" list. initView shows the table, date
 * and amount passed in the Intent and keeps the order id. The submit button sends the id and the
 * note through the presenter. returnAddBlack shows the server message and closes the screen only
 * on status "0000".
 */
package com.beltevia.foodq.app.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.contract.EditBlackContract;
import com.beltevia.foodq.app.order.model.EditBlackModel;
import com.beltevia.foodq.app.order.present.EditBlackPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.T;

/**
 * 霸王餐
 */

public class EditBlackActivity extends BaseActivity<EditBlackPresenter, EditBlackModel> implements EditBlackContract.View {


    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_check_edb)
    TextView tvCheckEdb;
    @BindView(R.id.tv_tablenum_edb)
    TextView tvTablenumEdb;
    @BindView(R.id.tv_date_edb)
    TextView tvDateEdb;
    @BindView(R.id.et_edb)
    EditText etEdb;
    @BindView(R.id.btn_edb)
    Button btnEdb;
    /**
     * orderId is fixed in initView; blackNote is refilled from the input on each submit.
     */
    private String orderId, blackNote;

    /**
     * Errors passed here are not shown to the user.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnAddBlack(CommonCallBackBean bean) {
        // Both branches show the server message; only success closes the screen.
        if (bean.getStatus().equals("0000")) {
            T.show(this, bean.getMsg());
            finish();
        } else {
            T.show(this, bean.getMsg());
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
    public int getLaouytId() {
        return R.layout.activity_edit_black;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("霸王餐");
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderid");
        String table = intent.getStringExtra("table");
        String date = intent.getStringExtra("date");
        // The table label keeps its layout text when the extra is empty, while date and money are
        // set exactly as received.
        if (!TextUtils.isEmpty(table)) {
            tvTablenumEdb.setText(table);
        }
        tvDateEdb.setText(date);
        tvCheckEdb.setText(intent.getStringExtra("money"));
    }


    @OnClick({R.id.btn_back, R.id.btn_edb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_edb:
                // Without an order id no request is made and the user is asked to retry.
                if (TextUtils.isEmpty(orderId)) {
                    T.show(this, "数据错误,请重试");
                    return;
                }
                //请求添加至霸王餐
                blackNote = etEdb.getText().toString();
                // An empty note is sent as "无", so the server never receives an empty note.
                if (TextUtils.isEmpty(blackNote)) {
                    blackNote = "无";
                }
                mPresenter.getAddBlack(token, stoken, phone, orderId, blackNote);
                break;
        }
    }
}
