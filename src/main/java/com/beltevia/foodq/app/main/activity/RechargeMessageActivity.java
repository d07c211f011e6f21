/*
 * Shows a message screen that offers to switch the business to a daily-charge pay mode and to call
 * its agent. On start it asks MainPresenter for the current pay mode, and returnBusinessPayMode
 * keeps the service charge so the confirmation dialog can quote it later. Confirming the dialog
 * asks the presenter to update the pay mode, and returnUpdateBusinessPayMode closes the screen on
 * success. Presenter replies and loading events arrive through the MainContract.View methods.
 */
package com.beltevia.foodq.app.main.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.main.bean.UserInfoBean;
import com.beltevia.foodq.app.main.contract.MainContract;
import com.beltevia.foodq.app.main.model.MainModel;
import com.beltevia.foodq.app.main.presenter.MainPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;

/**
 * 功能描述：系统充值消息中心
 */

public class RechargeMessageActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View {
    @BindView(R.id.btn_open_day_paymode)
    Button btnOpenDayPaymode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.btn_contact)
    Button btnContact;

    /**
     * Daily service charge from the latest successful pay-mode reply. It stays null until that
     * reply arrives, and that changes the dialog wording.
     */
    private String charge;
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("消息");
        // token, stoken, phone and business_id are inherited from BaseActivity. The reply comes
        // back in returnBusinessPayMode.
        mPresenter.getBusinessPayMode(token,stoken,phone,business_id);
    }

    @OnClick({R.id.btn_back, R.id.btn_open_day_paymode,R.id.btn_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_open_day_paymode:
                //开启每日扣费支付模式
                String content="";
                // The charge is quoted only when one was loaded, so a charge of "5" gives 每日(5元).
                // A tap before the reply, or an empty charge, gives the wording without an amount.
                if(charge!=null&&!charge.equals("")){
                    content="您确定要切换到每日("+charge+"元)扣费即刻开启系统吗?";
                }else{
                    content="您确定要切换到每日扣费即刻开启系统吗?";
                }
                new MaterialDialog.Builder(this)
                        .title("提示")
                        .content(content)
                        .positiveText(R.string.agree)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Only the positive button sends the change, and its result is
                                // handled in returnUpdateBusinessPayMode.
                                mPresenter.getUpdateBusinessPayMode(token,stoken,phone,business_id);
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;

            case R.id.btn_contact:
                //联系代理商
                String phone=(String) S.get("agencyphone","");
                // The local phone above shadows the inherited phone field used in the presenter
                // calls. An empty value from S.get shows an error instead of placing a call.
                if(!phone.equals("")){
                    Utils.call(this,phone);
                }else{
                    T.show(this,"代理商电话获取失败");
                }
                break;
        }
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_recharge_message_layout;
    }

    @Override
    public void returnUserInfo(UserInfoBean bean) {

    }

    @Override
    public void returnBusinessPayMode(PayModeBean bean) {
        // Only status "0000" counts as success. Any other reply leaves charge unchanged and is not
        // reported here.
        if(bean.getStatus().equals("0000")){
            charge = bean.getDataset().getSERVICE_CHARGE();
            Utils.saveBusinessInfoPayModeOnlySave(this,bean);
        }
    }

    @Override
    public void returnUpdateBusinessPayMode(CommonCallBackBean bean) {
        if(bean.getStatus().equals("0000")){
            T.show(this,"开启成功");
            // On success the stored overdue value is reset to 0 and the screen closes. On failure
            // the server message is shown and the user stays on this screen.
            S.put("overdue",0);
            RechargeMessageActivity.this.finish();
        }else{
            T.show(this,bean.getMsg());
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
}
