/*
 * Shows one shift handover record in a WebView and lets the user reprint it. The record arrives as
 * a serializable ReliefBean.DatasetLineBean under the "flag" extra, which ReliefofaShiftActivity
 * sets when a row is tapped. Its USER_SWITCH_ID, together with the session values, builds the page
 * URL. The right-hand title button sends a reprint request after a confirmation dialog. Only
 * returnPrintRelief does any work; the list and info callbacks of the shared contract are empty
 * here.
 */
package com.beltevia.foodq.app.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.bean.ReliefBean;
import com.beltevia.foodq.app.my.bean.ReliefInfoBean;
import com.beltevia.foodq.app.my.contract.ReliefofaShiftContract;
import com.beltevia.foodq.app.my.model.ReliefofaShiftModel;
import com.beltevia.foodq.app.my.presenter.ReliefofaShiftPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.base.CustomWebView;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;
import com.beltevia.foodq.views.FmCustomDialog;

public class ReliefDetailActivity extends BaseActivity<ReliefofaShiftPresenter, ReliefofaShiftModel> implements ReliefofaShiftContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.iv_title_icon)
    ImageView iv_title_icon;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;

    @BindView(R.id.webview_relief)
    CustomWebView webviewRelief;

    /**
     * Row passed in by the list screen. It is null when the extra is missing, and then nothing is
     * loaded and printing is refused.
     */
    private ReliefBean.DatasetLineBean bean;

    /**
     * Part of ReliefofaShiftContract.View, which is shared with the list screen. This screen never
     * requests a list.
     */
    @Override
    public void returnReliefList(ReliefBean bean) {

    }

    @Override
    public void returnPrintRelief(CommonCallBackBean bean) {
        // On "0000" a dialog from Utils confirms the print. Otherwise the server's message is
        // shown.
        if (bean.getStatus().equals("0000")){
            Utils.showDialog(this);
        }else{
            T.show(this,bean.getMsg());
        }
    }

    @Override
    public void returnReliefInfo(ReliefInfoBean bean) {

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
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    private void getIntentData() {
        // Must run before the URL is built and before any click on the print button, because both
        // read bean. initView calls it before either can happen.
        bean = (ReliefBean.DatasetLineBean) getIntent().getSerializableExtra("flag");
    }

    @Override
    public void initView() {
        tvTitle.setText("交班单详情");
        iv_title_icon.setBackgroundResource(R.mipmap.icon_jbd_dy);
        linearRight.setVisibility(View.VISIBLE);

        getIntentData();
        if (bean!=null){
            // The query string is built from the inherited session fields and the row's
            // USER_SWITCH_ID. The page content itself comes from the server at api_base_url.
            webviewRelief.loadUrl(getString(R.string.api_base_url) + "dc/appBusiness/userSwitchItem.nla?" +
                    "TOKEN="+token+"&STOKEN="+stoken+"&USERID="+phone
                    +"&BUSINESS_ID="+business_id+"&USER_SWITCH_ID="+bean.getUSER_SWITCH_ID());
        }
    }


    @OnClick({R.id.btn_back, R.id.linear_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.linear_right:
                if (bean!=null) {
                    new FmCustomDialog.Builder(this)
                            .setContent("确定要补打交班单吗？")
                            .setIconResId(R.mipmap.icon_dialog_print_relief)
                            .setOnclickListener(new FmCustomDialog.Builder.OnclickListener() {
                                @Override
                                public void cancelListener(FmCustomDialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void confirmListener(FmCustomDialog dialog) {
                                    // The reprint call sends the row's USER_SWITCH_ID, three empty
                                    // strings and "1" as its last argument. The reply is handled
                                    // in returnPrintRelief.
                                    mPresenter.requestPrinterRelief(token, stoken, phone, business_id, user_business_id,
                                            bean.getUSER_SWITCH_ID(), "", "", "", "1");
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }else{
                    // Reached when the screen was opened without a row, so there is no id to
                    // print.
                    T.show(this,"当前输入出错，暂时不能打印");
                }
                break;
        }
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_relief_detail_layout;
    }
}
