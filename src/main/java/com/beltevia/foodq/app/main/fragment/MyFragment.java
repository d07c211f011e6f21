/*
 * Shows the account screen: a menu whose entries appear or hide according to the stored role, the
 * union-store flag, the member flag and wallet availability, plus a recharge panel with expiry
 * date and days left. Work runs in a chain: initView, onResume and onHiddenChanged(false) each
 * request the pay mode. returnBusinessPayMode sets the wallet flag, caches the bean, draws the
 * store panel and then requests user info. returnUserInfo writes the user fields into S and calls
 * setViewData, which reads them back. An EventBus event can also switch the wallet entry between
 * these requests.
 */
package com.beltevia.foodq.app.main.fragment;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
import com.beltevia.foodq.app.my.activity.BlackActivity;
import com.beltevia.foodq.app.my.activity.CommentActivity;
import com.beltevia.foodq.app.my.activity.MenuManagerActivity;
import com.beltevia.foodq.app.my.activity.MultipleShopManageActivity;
import com.beltevia.foodq.app.my.activity.PersonnelManageActivity;
import com.beltevia.foodq.app.my.activity.PrinterListActivity;
import com.beltevia.foodq.app.my.activity.ReliefofaShiftActivity;
import com.beltevia.foodq.app.my.activity.SettingActivity;
import com.beltevia.foodq.app.my.activity.VipManagerActivity;
import com.beltevia.foodq.app.my.activity.WalletActivity;
import com.beltevia.foodq.base.BaseFragment;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.bean.PayModeBusBean;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的模块
 */
public class MyFragment extends BaseFragment<MainPresenter, MainModel> implements MainContract.View {
    @BindView(R.id.tv_my_people)
    TextView tvMyPeople;
    @BindView(R.id.line_my_people)
    View line_my_people;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.line_my_setting)
    View line_my_setting;
    @BindView(R.id.tv_my_liansuodian)
    TextView tvMyLiansuodian;
    @BindView(R.id.line_my_liansuodian)
    View line_my_liansuodian;
    @BindView(R.id.tv_vip)
    TextView tv_vip;//会员管理
    @BindView(R.id.line_vip)
    View line_vip;
    @BindView(R.id.tv_my_qianbao)
    TextView tvMyQianbao;//钱包
    @BindView(R.id.line_my_qianbao)
    View line_my_qianbao;
    @BindView(R.id.tv_my_jiaojieban)
    TextView tv_my_jiaojieban;//交接班
    @BindView(R.id.line_my_jiaojieban)
    View line_my_jiaojieban;
    @BindView(R.id.tv_my_print_status)
    TextView tv_my_print_status;//打印小票
    @BindView(R.id.line_my_print_status)
    View line_my_print_status;
    @BindView(R.id.tv_my_tucao)
    TextView tvMyTucao;
    @BindView(R.id.tv_my_caidan)//菜单管理
    TextView tvMyCaidan;
    @BindView(R.id.tv_my_black)//黑名单
    TextView tvMyBlack;
    @BindView(R.id.tv_my_date)
    TextView tv_my_date;
    @BindView(R.id.tv_my_day)
    TextView tv_my_day;
    @BindView(R.id.linear_date)
    LinearLayout linear_date;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_my_name)
    TextView tv_my_name;
    @BindView(R.id.tv_my_role)
    TextView tv_my_role;
    @BindView(R.id.tv_my_phone)
    TextView tv_my_phone;

    /**
     * These are filled from S inside setStoreInfo and used only there.
     */
    private String payMode, lastdate;
    private int day;
    /**
     * Set to true only when the agent type is empty and to false only for "KT", so any other agent
     * type keeps the previous value; setViewData reads it for the BOSS role.
     */
    private boolean isShowWallet = false;

    @Override
    public void initPresenter() {
        // Binds this fragment as the View, so presenter results come back through the return…
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.my_center_layout;
    }

    /**
     * Starts the chain that ends in setViewData; user info is requested only after a successful
     * pay-mode reply.
     */
    @Override
    protected void initView() {
        //开始请求是什么支付方式
        mPresenter.getBusinessPayMode(token, stoken, phone, business_id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the pay-mode request on every resume, so the wallet entry, the store panel and
        // the role-based menu are redrawn from fresh replies.
        mPresenter.getBusinessPayMode(token, stoken, phone, business_id);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again with FragmentTransaction.show gets no onResume, so a return to
        // this tab refreshes here instead.
        if (!hidden) {
            mPresenter.getBusinessPayMode(token, stoken, phone, business_id);
        }
    }

    //设置门店信息
    private void setStoreInfo() {
        // S.get returns Object and the cast assumes the stored type, so a value saved under these
        // keys with another type throws ClassCastException.
        payMode = (String) S.get("paymode", "");
        lastdate = (String) S.get("lastdate", "");
        day = (int) S.get("servicesday", 0);
        // Only "RECHARGE" shows the panel; "EVERYDAY", the empty default and any other value all
        // hide it.
        if (!payMode.equals("") && payMode.equals("RECHARGE")) {
            //显示充值界面
            linear_date.setVisibility(View.VISIBLE);

            // The font tag colours only the value; the label stays in the normal text colour.
            String date = "到期时间：<font color='#FF7260'> " + lastdate + " </font>";
            // Html.fromHtml(String) is deprecated from API 24 (N), so newer devices pass
            // FROM_HTML_MODE_LEGACY, which renders the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_my_date.setText(Html.fromHtml(date, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_my_date.setText(Html.fromHtml(date));
            }
            // For day = 12 the text reads 剩余： 12 天 with 12 in the accent colour; when no day count
            // is stored the default 0 is shown.
            String day_text = "剩余：<font color='#FF7260'> " + String.valueOf(day) + " </font>天";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_my_day.setText(Html.fromHtml(day_text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_my_day.setText(Html.fromHtml(day_text));
            }
        } else if (!payMode.equals("") && payMode.equals("EVERYDAY")) {
            //隐藏充值界面
            linear_date.setVisibility(View.GONE);

        } else {
            //隐藏充值界面
            linear_date.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the name, phone and role-dependent menu from S, so it must run after returnUserInfo
     * has stored the fresh values.
     */
    private void setViewData() {
        //设置店名
        tv_my_name.setText(String.valueOf(S.get("business_name", "")));

        String roleid = (String) S.get("roleid", "");
        String name = (String) S.get("name", "");
        String isassociator = (String) S.get("isassociator", "");
        // The chain-store entry depends only on this flag, for every role.
        boolean uniontype = (boolean) S.get("uniontype", false);//加盟店
        if (uniontype) {//加盟店管理
            tvMyLiansuodian.setVisibility(View.VISIBLE);
            line_my_liansuodian.setVisibility(View.VISIBLE);
        } else {
            tvMyLiansuodian.setVisibility(View.GONE);
            line_my_liansuodian.setVisibility(View.GONE);
        }
        // A role other than BOSS, EMPLOYEES or CASHIER, including the empty default, matches no
        // case, so those entries keep whatever visibility they had before.
        switch (roleid) {
            case "BOSS":
                tvMyPeople.setVisibility(View.VISIBLE);
                line_my_people.setVisibility(View.VISIBLE);

                tv_setting.setVisibility(View.VISIBLE);
                line_my_setting.setVisibility(View.VISIBLE);

                //根据是否有钱包来判定钱包的显示与隐藏
                if (isShowWallet) {
                    tvMyQianbao.setVisibility(View.VISIBLE);
                    line_my_qianbao.setVisibility(View.VISIBLE);
                }


                tv_my_jiaojieban.setVisibility(View.VISIBLE);
                line_my_jiaojieban.setVisibility(View.VISIBLE);

                tv_my_print_status.setVisibility(View.VISIBLE);
                line_my_print_status.setVisibility(View.VISIBLE);

                // Member management shows only when isassociator is exactly "1".
                if (!TextUtils.isEmpty(isassociator) && isassociator.equals("1")) {
                    tv_vip.setVisibility(View.VISIBLE);
                    line_vip.setVisibility(View.VISIBLE);
                } else {
                    tv_vip.setVisibility(View.GONE);
                    line_vip.setVisibility(View.GONE);
                }

                break;
            // Employees see only the receipt-printing entry out of the entries this switch
            // controls.
            case "EMPLOYEES":
                tvMyPeople.setVisibility(View.GONE);
                line_my_people.setVisibility(View.GONE);

                tv_setting.setVisibility(View.GONE);
                line_my_setting.setVisibility(View.GONE);

                tvMyQianbao.setVisibility(View.GONE);
                line_my_qianbao.setVisibility(View.GONE);

                tv_my_jiaojieban.setVisibility(View.GONE);
                line_my_jiaojieban.setVisibility(View.GONE);

                tv_my_print_status.setVisibility(View.VISIBLE);
                line_my_print_status.setVisibility(View.VISIBLE);

                tv_vip.setVisibility(View.GONE);
                line_vip.setVisibility(View.GONE);

                break;
            // A cashier also gets the shift-handover entry, on top of what an employee sees.
            case "CASHIER":

                tvMyPeople.setVisibility(View.GONE);
                line_my_people.setVisibility(View.GONE);

                tv_setting.setVisibility(View.GONE);
                line_my_setting.setVisibility(View.GONE);

                tvMyQianbao.setVisibility(View.GONE);
                line_my_qianbao.setVisibility(View.GONE);

                tv_my_jiaojieban.setVisibility(View.VISIBLE);
                line_my_jiaojieban.setVisibility(View.VISIBLE);

                tv_my_print_status.setVisibility(View.VISIBLE);
                line_my_print_status.setVisibility(View.VISIBLE);

                tv_vip.setVisibility(View.GONE);
                line_vip.setVisibility(View.GONE);

                break;
        }

        tv_my_role.setText(name);
        // phone is the fragment's inherited field, the one sent with requests, and is not read
        // back from the S entry that returnUserInfo just wrote.
        tv_my_phone.setText(phone);
    }

    @OnClick({R.id.tv_vip, R.id.tv_my_qianbao, R.id.tv_my_jiaojieban, R.id.tv_my_black, R.id.tv_my_caidan,
            R.id.tv_setting, R.id.tv_logout, R.id.tv_my_tucao, R.id.tv_my_liansuodian, R.id.tv_my_print_status,
            R.id.tv_my_people})
    public void onViewClicked(View view) {
        // The feedback, menu and blacklist entries are never hidden in this class, so they stay
        // reachable for every role.
        switch (view.getId()) {
            case R.id.tv_my_qianbao://钱包
                startActivity(WalletActivity.class);
                break;
            case R.id.tv_my_people://人员信息
                startActivity(PersonnelManageActivity.class);
                break;
            case R.id.tv_my_jiaojieban://交接班
                startActivity(ReliefofaShiftActivity.class);
                break;
            case R.id.tv_my_caidan://菜单管理
                startActivity(MenuManagerActivity.class);
                break;
            case R.id.tv_my_black://黑名单
                startActivity(BlackActivity.class);
                break;
            case R.id.tv_setting://设置
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_my_tucao://意见反馈
                startActivity(CommentActivity.class);
                break;

            case R.id.tv_vip://会员管理
                startActivity(VipManagerActivity.class);
                break;
            case R.id.tv_my_print_status://打印小票状态
                startActivity(PrinterListActivity.class);
                break;
            case R.id.tv_my_liansuodian://连锁店
                startActivity(MultipleShopManageActivity.class);
                break;
            case R.id.tv_logout://退出账号
                // Logout asks for confirmation first. The positive button hands the clear-out to
                // Utils.logout, and the negative button only closes the dialog.
                new MaterialDialog.Builder(getActivity())
                        .title("确定退出登录？")
                        .positiveText(R.string.agree)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                //清空所有存储信息
                                Utils.logout(getActivity());
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }


    /**
     * No loading indicator is shown for this screen's requests.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        T.show(getActivity(), msg);
    }

    /**
     * 查询商户信息
     *
     * @param bean
     */
    @Override
    public void returnBusinessPayMode(PayModeBean bean) {
        // "0000" marks success; any other status shows the server message and stops the chain, so
        // user info is not requested.
        if (bean.getStatus().equals("0000")) {
            // An empty agent type means the wallet is offered. "KT" hides it, and any other type
            // leaves both the entry and isShowWallet as they were.
            if (TextUtils.isEmpty(bean.getDataset().getAGENT_TYPE())) {//代表有钱包支付方式
                tvMyQianbao.setVisibility(View.VISIBLE);
                line_my_qianbao.setVisibility(View.VISIBLE);
                isShowWallet = true;
            } else {
                String agent_type = bean.getDataset().getAGENT_TYPE();
                switch (agent_type) {
                    case "KT":
                        isShowWallet = false;
                        tvMyQianbao.setVisibility(View.GONE);
                        line_my_qianbao.setVisibility(View.GONE);
                        break;
                }
            }
            //存进入缓存
            Utils.saveBusinessInfoPayMode(getActivity(), bean);
            //设置门店界面信息
            setStoreInfo();
            //之后请求用户信息
            mPresenter.getUserInfo(token, stoken, phone, business_id, user_business_id);
        } else {
            T.show(getActivity(), bean.getMsg());
        }
    }

    /**
     * The result is ignored; nothing in this class calls getUpdateBusinessPayMode.
     */
    @Override
    public void returnUpdateBusinessPayMode(CommonCallBackBean bean) {
    }

    @Override
    public void returnUserInfo(UserInfoBean bean) {
        // On a null bean or a failed status nothing is stored and the menu keeps its last state.
        if (bean != null && bean.getStatus().equals("0000")) {
            S.put("phone", bean.getDataset().getPHONE());
            S.put("business_id", bean.getDataset().getBUSINESS_ID());
            // "username" and "name" both receive getNAME(); setViewData reads "name" for the role
            // label.
            S.put("username", bean.getDataset().getNAME());
            S.put("user_business_id", bean.getDataset().getUSER_BUSINESS_ID());
            S.put("islogin", true);
            S.put("roleid", bean.getDataset().getROLE_ID());
            S.put("storename", bean.getDataset().getBUSINESS_ID_NAME());
            S.put("name", bean.getDataset().getNAME());
            //设置界面数据
            setViewData();
        }

    }


    /**
     * Runs on the main thread because it changes views. It repeats the agent-type rule from
     * returnBusinessPayMode but neither caches anything nor redraws the role menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTakeOut(PayModeBusBean bus){
        L.e("这里接收到 takeout  bus");
        if (TextUtils.isEmpty(bus.getAgentType())) {//代表有钱包支付方式
            tvMyQianbao.setVisibility(View.VISIBLE);
            line_my_qianbao.setVisibility(View.VISIBLE);
            isShowWallet = true;
        } else {
            String agent_type = bus.getAgentType();
            switch (agent_type) {
                case "KT":
                    tvMyQianbao.setVisibility(View.GONE);
                    line_my_qianbao.setVisibility(View.GONE);
                    isShowWallet = false;
                    break;
            }
        }
    }
}
