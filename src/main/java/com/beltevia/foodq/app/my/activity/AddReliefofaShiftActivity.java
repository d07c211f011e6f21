/*
 * Shift-handover form. On start it requests the handover info, shows the fen amounts divided by
 * 100, and keeps the two editable amounts summing to the cash total through two text watchers. A
 * receiver is picked from a popup list built from the same info. printer() turns both amounts back
 * into ×100 strings and, after a confirm dialog, sends the print request with the chosen receiver
 * id. bean and totalPrice are set only by a successful returnReliefInfo, and the watchers, the
 * popup and printer all read them.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.beltevia.foodq.R;
import com.beltevia.foodq.adapter.PopAdapter;
import com.beltevia.foodq.app.my.bean.ReliefBean;
import com.beltevia.foodq.app.my.bean.ReliefInfoBean;
import com.beltevia.foodq.app.my.contract.ReliefofaShiftContract;
import com.beltevia.foodq.app.my.model.ReliefofaShiftModel;
import com.beltevia.foodq.app.my.presenter.ReliefofaShiftPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.views.FmCustomDialog;
import com.beltevia.foodq.widgets.CashInputFilter;

import java.util.ArrayList;
import java.util.List;

public class AddReliefofaShiftActivity extends BaseActivity<ReliefofaShiftPresenter, ReliefofaShiftModel>
        implements ReliefofaShiftContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.iv_title_clear_cart)
    ImageView ivTitleClearCart;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_xianjinshishou)
    TextView tvXianjinshishou;
    @BindView(R.id.tv_shangciyuliu)
    TextView tvShangciyuliu;
    @BindView(R.id.et_yuliujine)
    EditText etYuliujine;
    @BindView(R.id.et_shangjiaojine)
    EditText etShangjiaojine;
    @BindView(R.id.tv_shoukuanren)
    TextView tvShoukuanren;
    @BindView(R.id.iv_dayang)
    ImageView ivDayang;
    @BindView(R.id.linear_dayang)
    LinearLayout linearDayang;
    @BindView(R.id.btn_printer)
    Button btnPrinter;
    @BindView(R.id.iv_jiaojieban)
    ImageView ivJiaojieban;
    @BindView(R.id.tv_print_status)
    TextView tvPrintStatus;
    @BindView(R.id.tv_print_save)
    TextView tvPrintSave;


    /**
     * The cash total divided by 100. It is the cap that the two editable amounts split between
     * them.
     */
    private Double totalPrice;
    private ReliefInfoBean bean;
    private CustomPopWindow mCustomPopWindow;
    private String userId;//收款人的id

    @Override
    public int getLaouytId() {
        return R.layout.activity_add_relief_layout;
    }

    @Override
    public void initView() {
        tvTitle.setText("交班单");
        InputFilter[] filters = {new CashInputFilter()};
        etYuliujine.setFilters(filters);
        etShangjiaojine.setFilters(filters);

        //请求交班信息
        mPresenter.requestReliefInfo(token, stoken, phone, business_id, user_business_id);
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
    public void returnPrintRelief(CommonCallBackBean bean) {
        // On status "0000" the screen closes. Otherwise the server message is shown and the form
        // stays open.
        if (bean.getStatus().equals("0000")) {
            T.show(this, "发送打印请求成功");
            finish();
        } else {
            T.show(this, bean.getMsg());
        }
    }

    @Override
    public void returnReliefList(ReliefBean bean) {

    }

    @Override
    public void returnReliefInfo(final ReliefInfoBean bean) {
        // A failed status shows a toast and closes the screen, because the form cannot work
        // without this data.
        if (bean.getStatus().equals("0000")) {
            this.bean = bean;
            //传过来分,显示出来要为元,所以在这里要先处理数据
            totalPrice = (double) bean.getDataset().getCASHAMOUNT() / 100;

            tvTotalNum.setText(FormatUtils.formatDouble4((double) bean.getDataset().getCASHAMOUNT() / 100));
            tvXianjinshishou.setText(FormatUtils.formatDouble4((double) bean.getDataset().getCASH() / 100));
            tvShangciyuliu.setText(FormatUtils.formatDouble4((double) bean.getDataset().getPREV_LOCATION() / 100));
            // etShangjiaojine starts at the full total and etYuliujine starts empty, which is the
            // same state the watchers' empty-field branch produces. This runs before the watchers
            // are attached, so it triggers neither of them.
            etShangjiaojine.setText(FormatUtils.formatDouble4(totalPrice));

            // The watchers are added every time a successful info result arrives.
            etYuliujine.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The focus guard makes the watcher react only to typing in this field. When
                    // it writes into the other field, the other field's watcher sees that its own
                    // field is not focused and does nothing, so the two cannot loop.
                    if (etYuliujine.isFocused()) {
                        try {
                            String yuliuJien = s.toString();
                            if (!TextUtils.isEmpty(yuliuJien)) {
                                double yuliuDouble = totalPrice;
                                double customDouble = Double.valueOf(yuliuJien);

                                L.i("totalDouble : " + yuliuDouble + " ---- customDouble : " + customDouble);

                                // With a total of 100, typing 30 here sets the other field to the
                                // formatted 70.
                                if (customDouble <= yuliuDouble) {
                                    etShangjiaojine.setText(FormatUtils.formatDouble4(yuliuDouble - customDouble));
                                } else if (customDouble > yuliuDouble) {
                                    etYuliujine.setText(FormatUtils.formatDouble4(yuliuDouble));
                                    etShangjiaojine.setText("0");
                                }
                            } else {
                                // Clearing this field gives the full total back to the other
                                // field.
                                etShangjiaojine.setText(FormatUtils.formatDouble4(totalPrice));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            etShangjiaojine.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String shangjiaoJine = s.toString();

                    // This uses the same focus guard as the first watcher, so changes made from
                    // that watcher are ignored here.
                    if (etShangjiaojine.isFocused()) {
                        try {
                            if (!TextUtils.isEmpty(shangjiaoJine)) {
                                double shangjiaoDouble = totalPrice;
                                double customDouble = Double.valueOf(shangjiaoJine);

                                L.i("totalDouble : " + shangjiaoDouble + " ---- customDouble : " + customDouble);

                                if (customDouble <= shangjiaoDouble) {
                                    etYuliujine.setText(FormatUtils.formatDouble4(shangjiaoDouble - customDouble));
                                } else if (customDouble > shangjiaoDouble) {
                                    etYuliujine.setText("0");
                                    etShangjiaojine.setText(FormatUtils.formatDouble4(shangjiaoDouble));
                                    T.show(AddReliefofaShiftActivity.this, "上交金额不能超过实收金额");
                                }
                            } else {
                                // Emptying this field gives the whole total to etYuliujine.
                                etYuliujine.setText(FormatUtils.formatDouble4(totalPrice));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // The screen closes, so the user has to reopen it to try again.
            T.show(this, "获取交班单信息失败,请重试");
            finish();
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @OnClick({R.id.btn_back, R.id.btn_printer, R.id.tv_shoukuanren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_printer:
                printer();
                break;
            case R.id.tv_shoukuanren:
                showPopMenu();
                break;
        }
    }

    /**
     * 获取用户输入的数据并将数据传往后台
     */
    private void printer() {
        String yuLiuJine = etYuliujine.getText().toString();
        String shangjiaoJine = etShangjiaojine.getText().toString();

        // An empty amount is sent as zero.
        if (TextUtils.isEmpty(yuLiuJine)) {
            yuLiuJine = "0";
        }
        if (TextUtils.isEmpty(shangjiaoJine)) {
            shangjiaoJine = "0";
        }

        // userId is set only by clicking an item in the popup. Because that list is empty until
        // bean loads, this check also blocks sending before the info arrives.
        if (TextUtils.isEmpty(userId)) {
            T.show(this, "请选择收款人");
            return;
        }

        //转换为分
        final String finalYuliuJine = FormatUtils.formatDoubleNoPoint((Double.valueOf(yuLiuJine) * 100));
        final String finalShangjiaojine = FormatUtils.formatDoubleNoPoint((Double.valueOf(shangjiaoJine) * 100));
        L.i("finalYuliuJine : " + finalYuliuJine);

        new FmCustomDialog.Builder(this).setContent("确定要交接班吗？")
                .setIconResId(R.mipmap.icon_dialog_jjb)
                .setOnclickListener(new FmCustomDialog.Builder.OnclickListener() {
                    @Override
                    public void cancelListener(FmCustomDialog fmCustomDialog) {
                        fmCustomDialog.dismiss();
                    }

                    @Override
                    public void confirmListener(FmCustomDialog fmCustomDialog) {
                        // The request is sent only on confirm. It carries PREPAREID from the
                        // loaded info and an empty string as the last argument.
                        mPresenter.requestPrinterRelief(token, stoken, phone, business_id, user_business_id,
                                bean.getDataset().getPREPAREID(), userId, finalYuliuJine, finalShangjiaojine, "");

                        fmCustomDialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 选择收款人
     */
    private void showPopMenu() {
        // A new popup is built on every tap. It is stored in mCustomPopWindow so the item click
        // handler can dismiss it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListView(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(tvShoukuanren, 0, 0);
    }

    /**
     * 处理recycleView
     *
     * @param contentView
     */
    private void handleListView(View contentView) {
        RecyclerView list = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(linearLayoutManager);
        // popData builds its rows in dataset_line order, so a clicked position indexes both the
        // shown name and its USER_BUSINESS_ID.
        PopAdapter popAdapter = new PopAdapter(R.layout.pop_item, popData());
        popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvShoukuanren.setText(bean.getDataset_line().get(position).getNAME());
                userId = bean.getDataset_line().get(position).getUSER_BUSINESS_ID();
                // Removes the field's compound drawables once a receiver has been chosen.
                tvShoukuanren.setCompoundDrawables(null, null, null, null);
                mCustomPopWindow.dissmiss();
            }
        });
        list.setAdapter(popAdapter);
        popAdapter.notifyDataSetChanged();
    }

    /**
     * Returns one name per dataset_line entry in the same order, or an empty list while bean is
     * still null.
     */
    private List<String> popData() {
        List<String> data = new ArrayList<>();
        if (bean != null) {
            for (int i = 0; i < bean.getDataset_line().size(); i++) {
                data.add(bean.getDataset_line().get(i).getNAME());
            }
        }
        return data;
    }
}
