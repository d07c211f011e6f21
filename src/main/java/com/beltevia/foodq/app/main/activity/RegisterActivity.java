/*
 * Registers a user by phone number and SMS code through UserPresenter. Tapping the send label
 * requests a code, and once the reply reports success a 60-second countdown blocks resending.
 * Tapping register checks both fields and submits them with a fixed hashed initial password. A
 * registration reply opens the web screen for the auditing page and closes this one, and onDestroy
 * cancels the countdown.
 */
package com.beltevia.foodq.app.main.activity;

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
import com.beltevia.foodq.app.main.bean.LoginBean;
import com.beltevia.foodq.app.main.bean.RegisterBean;
import com.beltevia.foodq.app.main.contract.UserContract;
import com.beltevia.foodq.app.main.model.UserModel;
import com.beltevia.foodq.app.main.presenter.UserPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.MD5;
import com.beltevia.foodq.utils.T;

/**
 * 功能描述：注册界面
 */

public class RegisterActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    @BindView(R.id.iv_register_back)
    LinearLayout ivRegisterBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.tv_register_send)
    TextView tvRegisterSend;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Phone number read on the last send-code tap. Only that click path assigns it.
     */
    String phoneStr = "";

    /**
     * Counts down 60000 ms in 1000 ms ticks. Only returnSendCode starts it, and only after a
     * successful reply.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division turns the remaining milliseconds into whole seconds, so 59400 gives
            // 59 and the label reads 59秒后可重发. Clicks stay blocked on every tick.
            tvRegisterSend.setText((millisUntilFinished / 1000) + "秒后可重发");
            tvRegisterSend.setClickable(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label text is reset and the label becomes clickable
            // again, so a new code can be requested.
            tvRegisterSend.setEnabled(true);
            tvRegisterSend.setText("获取验证码");
            tvRegisterSend.setClickable(true);
        }
    };

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("注册");
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.iv_register_back, R.id.tv_register_send, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_register_back:
                finish();
                break;
            case R.id.tv_register_send:
                phoneStr = etRegisterPhone.getText().toString();
                if (phoneStr.equals("")) {
                    T.show(this,"请输入手机号");
                    return;
                } else {
                    // The code is requested with type "LOGIN" even on this register screen. The
                    // countdown waits for returnSendCode instead of starting here, so a failed
                    // send leaves the label usable.
                    mPresenter.requestSendCode(phoneStr, "LOGIN");
                    if (etRegisterCode.isFocused()) {
                    } else {
                        // Moves the cursor to the code field so the received code can be typed
                        // straight away.
                        etRegisterCode.requestFocus();
                    }
                }
                break;
            case R.id.btn_register:
                String username = etRegisterPhone.getText().toString().trim();
                String code = etRegisterCode.getText().toString().trim();

                if (username.equals("")) {
                    T.show(this,"请输入手机号");
                    return;
                }

                if (code.equals("")) {
                    T.show(this,"请输入验证码");
                    return;
                }
                //固定的初始密码，与验证码无关
                String newPwd = MD5.md5("YOUR_PUBLIC_KEY" + "a12b3c");
                // Both parts of the hashed string are fixed, so every registration submits the
                // same MD5 digest whatever the user typed.
                mPresenter.requestRegister(username, code, newPwd);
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
        T.show(this,msg);
    }

    @Override
    public void returnRegisterInfo(RegisterBean data) {
        // The reply's fields are not checked here. The web screen receives flag "register" and the
        // path in url_flag, and finish() removes this screen from the back stack.
        Intent intent = new Intent(this, CustomWebActivity.class);
        intent.putExtra("flag", "register");
        //未认证页面url
        intent.putExtra("url_flag", "appUserBusiness/toAuditing.ndo");
        startActivity(intent);
        finish();
    }

    @Override
    public void returnSendCode(CommonCallBackBean data) {
        if(data.getStatus().equals("0000")){
            timer.start();
            T.show(this,"验证码发送成功");
        }else{
            T.show(this,data.getMsg());
        }
    }

    @Override
    public void returnLogin(LoginBean bean) {
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks stop updating tvRegisterSend once the activity is
        // being destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
