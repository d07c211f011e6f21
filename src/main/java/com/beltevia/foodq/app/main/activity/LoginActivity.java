/*
 * Signs a user in with a phone number and an SMS code through UserPresenter, whose replies come
 * back through the UserContract.View callbacks. A successful LOGIN code request starts a 60-second
 * countdown that keeps the send link unclickable. A login reply is saved field by field in S,
 * islogin is set, and the screen hands over to MainActivity.
 */
package com.beltevia.foodq.app.main.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.bean.LoginBean;
import com.beltevia.foodq.app.main.bean.LoginCallBean;
import com.beltevia.foodq.app.main.bean.RegisterBean;
import com.beltevia.foodq.app.main.contract.UserContract;
import com.beltevia.foodq.app.main.model.UserModel;
import com.beltevia.foodq.app.main.presenter.UserPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;

/**
 * 功能描述：登录界面，手机号加短信验证码
 */

public class LoginActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.tv_login_send)
    TextView tvLoginSend;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;

    /**
     * Runs 60000 ms in 1000 ms ticks, and each tick shows the whole seconds left: 45300 ms
     * remaining reads as 45秒后可重发.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvLoginSend.setText((millisUntilFinished / 1000) + "秒后可重发");
            // The link is disabled again on every tick, so it stays off for the whole countdown;
            // onFinish restores the label and makes it clickable.
            tvLoginSend.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvLoginSend.setText("获取验证码");
            tvLoginSend.setClickable(true);
        }
    };

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_login_send, R.id.btn_login, R.id.tv_login_register})
    public void onViewClicked(View view) {
        String phoneStr = etLoginPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_login_send:
                // A number made only of spaces is trimmed to empty and rejected here.
                if (phoneStr.equals("")) {
                    T.show(this, "请输入手机号");
                    return;
                }
                // The code type LOGIN is sent with the number, and focus moves to the code field,
                // ready for the SMS code.
                mPresenter.requestSendCode(phoneStr, "LOGIN");
                etLoginCode.requestFocus();
                break;
            case R.id.btn_login:
                String code = etLoginCode.getText().toString().trim();
                // Phone is checked before code, so an empty phone is reported even when the code
                // is empty too.
                if (phoneStr.equals("")) {
                    T.show(this, "请输入手机号");
                    return;
                }
                if (code.equals("")) {
                    T.show(this, "请输入验证码");
                    return;
                }
                mPresenter.requestLogin(new LoginCallBean(phoneStr, code, token));
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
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
        T.show(this, msg);
    }

    @Override
    public void returnLogin(LoginBean bean) {
        // Every field needed later goes into S. BUSINESS_NAME is written under both business_name
        // and storename, and uniontype is true for any non-zero union type, so 2 gives true and 0
        // gives false.
        LoginBean.DatasetBean data = bean.getDataset();
        S.put("user_token", data.getUSER_TOKEN());
        S.put("phone", data.getPHONE());
        S.put("business_id", data.getBUSINESS_ID());
        S.put("user_business_id", data.getUSER_BUSINESS_ID());
        S.put("roleid", data.getROLE_ID());
        S.put("name", data.getNAME());
        S.put("business_name", data.getBUSINESS_NAME());
        S.put("storename", data.getBUSINESS_NAME());
        S.put("uniontype", data.getUnionType() != 0);
        S.put("union_business_id", data.getUNION_BUSINESS_ID());
        S.put("islogin", true);
        // The countdown is cancelled before leaving, so no tick writes to this screen after it
        // finishes.
        timer.cancel();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void returnSendCode(CommonCallBackBean data) {
        // Only status 0000 starts the countdown. Any other status shows the server's message and
        // leaves the link clickable for another try.
        if (data.getStatus().equals("0000")) {
            timer.start();
            T.show(this, "验证码发送成功");
        } else {
            T.show(this, data.getMsg());
        }
    }

    @Override
    public void returnRegisterInfo(RegisterBean bean) {
    }

    @Override
    protected void onDestroy() {
        // Stops a countdown that is still running when the screen closes without a sign-in.
        timer.cancel();
        super.onDestroy();
    }
}
