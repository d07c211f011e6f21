/*
 * Shows every table of the business as a three-column grid and routes a tapped table by its
 * open-order count: no order opens ordering, one order opens an action dialog, more than one opens
 * the order list. The presenter fetches asynchronously and answers through the returnXxx
 * callbacks. returnBusinessTableList builds the grid, and returnTableOrderList builds the dialog.
 * The shared dialog field holds the latest dialog so that later callbacks can dismiss it. The
 * table list is reloaded in onResume, by the refresh icon, and after a cancel succeeds, so counts
 * stay current after returning from child screens.
 */
package com.beltevia.foodq.app.service.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.activity.CheckOutActivity;
import com.beltevia.foodq.app.order.activity.EditBlackActivity;
import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.adapter.QuickCheckOutAdapter;
import com.beltevia.foodq.app.service.bean.BusinessTableListBean;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.app.service.contract.QuickCheckOutContract;
import com.beltevia.foodq.app.service.model.QuickCheckOutModel;
import com.beltevia.foodq.app.service.presenter.QuickCheckOutPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;
import com.beltevia.foodq.views.QuickCheckOutDialog;
import com.beltevia.foodq.widgets.SpaceItemDecoration;

/**
 * Bound views are filled by ButterKnife from the layout given by getLaouytId, so they are usable
 * from initView onward.
 */
public class QuickCheckOutActivity extends BaseActivity<QuickCheckOutPresenter, QuickCheckOutModel>
        implements QuickCheckOutContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;
    @BindView(R.id.rv_quick_checkout)
    RecyclerView rvQuickCheckout;
    @BindView(R.id.iv_title_icon)
    ImageView ivTitleIcon;
    private GridLayoutManager mManager;
    private QuickCheckOutAdapter quickCheckOutAdapter;
    /**
     * Holds the most recent single-order dialog; action callbacks and the print and cancel
     * responses dismiss it, so it must be reassigned each time returnTableOrderList runs.
     */
    QuickCheckOutDialog dialog;
    @Override
    public void initPresenter() {
        // Wires the view and model into the presenter; every presenter call below depends on this
        // having run first.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitleText.setText("快速结账");
        linearRight.setVisibility(View.VISIBLE);
        ivTitleIcon.setBackgroundResource(R.mipmap.icon_title_refresh);

        // Three columns; the 14dp spacing decoration is converted to pixels with dp2px before use.
        mManager = new GridLayoutManager(this, 3);
        rvQuickCheckout.addItemDecoration(new SpaceItemDecoration(dp2px(14f)));
        rvQuickCheckout.setLayoutManager(mManager);

    }

    @Override
    protected void onResume() {
        // The list is fetched on every resume, not only in initView, so counts change after an
        // order is paid, cancelled or added in a child activity.
        super.onResume();
        mPresenter.getAllBusinessTableList(token, stoken, phone, business_id);
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_quick_checkout_layout;
    }

    @OnClick({R.id.btn_back, R.id.linear_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.linear_right:
                // Ignores rapid repeat taps so a double tap does not fire two identical requests;
                // the same guard fronts every tap handler here.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                mPresenter.getAllBusinessTableList(token, stoken, phone, business_id);
                break;
        }
    }

    /**
     * Builds a new adapter on each successful response rather than updating the old one, so grid
     * data is replaced wholesale on every refresh.
     */
    private void initAdapter(BusinessTableListBean businessTableListBean) {
        // The status check repeats the one in returnBusinessTableList, so the method also returns
        // early when called with a failed response directly.
        if (businessTableListBean == null || !businessTableListBean.getStatus().equals("0000")) {
            return;
        }
        quickCheckOutAdapter = new QuickCheckOutAdapter(R.layout.item_quick_checkout_layout,
                businessTableListBean.getDataset_line());
        quickCheckOutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Reads from the response list captured when the adapter was built, so the index
                // must match the adapter's data, which is the same list.
                BusinessTableListBean.DatasetLineBean bean = businessTableListBean.getDataset_line().get(i);
                // Exactly one open order: fetch it and let returnTableOrderList show the dialog;
                // more than one: list them on a separate screen keyed by DINING_ID; zero or a
                // negative count: start a new order using the table's RAMADHIN and NAME.
                if (bean.getORDER_COUNT() == 1) {
                    mPresenter.getTableOnOrderList(token, stoken, phone, business_id, bean.getDINING_ID());
                } else if (bean.getORDER_COUNT() > 1) {
                    Intent intent = new Intent(QuickCheckOutActivity.this, QuickOrderListActivity.class);
                    intent.putExtra("table", bean.getDINING_ID());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(QuickCheckOutActivity.this, OrderingActivity.class);
                    intent.putExtra("tablenumber", bean.getRAMADHIN());
                    intent.putExtra("tablename", bean.getNAME());
                    startActivity(intent);
                }

            }
        });
        rvQuickCheckout.setAdapter(quickCheckOutAdapter);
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
    public void returnBusinessTableList(BusinessTableListBean bean) {
        if (bean == null || !bean.getStatus().equals("0000")) {
            return;
        }
        initAdapter(bean);
    }

    @Override
    public void returnTableOrderList(TableOrderListBean bean) {
        // An empty order list, a failed status or a null response all leave the screen unchanged
        // with no dialog.
        if (bean == null || !bean.getStatus().equals("0000") || bean.getDataset_line().size() <= 0) {
            return;
        }
        // Only the first order is used; this path is reached when the table reported exactly one
        // open order.
        final TableOrderListBean.DatasetLineBean orderBean = bean.getDataset_line().get(0);

        dialog = new QuickCheckOutDialog.Builder(this)
                .setBean(orderBean)
                .setQuickCheckOutClickListener(new QuickCheckOutDialog.Builder.QuickCheckOutClickListener() {
                    @Override
                    public void blackListOnclickListener() {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        Intent intent = new Intent(QuickCheckOutActivity.this, EditBlackActivity.class);
                        intent.putExtra("orderid", orderBean.getId());
                        // Maps the order type to the "table" label shown on the next screen:
                        // EATINSHOP uses the real table name and the other known types use fixed
                        // labels. A type outside these cases adds no "table" extra at all.
                        switch (orderBean.getORDER_TYPE()) {
                            case "EATINSHOP":
                                intent.putExtra("table", orderBean.getRAMADHIN_NAME());
                                break;
                            case "EATINSHOP2":
                                intent.putExtra("table", "堂食");
                                break;
                            case "PACK":
                                intent.putExtra("table", "打包");
                                break;
                            case "TAKEOUT":
                                intent.putExtra("table", "外卖");
                                break;
                            case "ORDER_AUTO":
                                intent.putExtra("table", "点菜机");
                                break;
                            case "ORDER_WXCHAT":
                                intent.putExtra("table", "小程序");
                                break;
                            case "YDDC":
                                intent.putExtra("table", "预定");
                                break;
                        }
                        intent.putExtra("date", orderBean.getCREATEDATE());
                        // The amount is prefixed with a yen sign after formatting through
                        // FormatUtils.formatDouble4.
                        intent.putExtra("money", "￥" + FormatUtils.formatDouble4(orderBean.getTOTAL_AMOUNT()));
                        // Dismisses before launching so the dialog is not left over this activity
                        // when the user returns.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void addFoodOnclickListener() {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        Intent intent = new Intent(QuickCheckOutActivity.this, OrderingActivity.class);
                        intent.putExtra("orderid", orderBean.getId());
                        // Same type-to-label mapping as the blacklist action, but under the
                        // "tablename" key; only PACK also sets "ispack" to true.
                        switch (orderBean.getORDER_TYPE()) {
                            case "EATINSHOP":
                                intent.putExtra("tablename", orderBean.getRAMADHIN_NAME());
                                break;
                            case "EATINSHOP2":
                                intent.putExtra("tablename", "堂食");
                                break;
                            case "PACK":
                                intent.putExtra("tablename", "打包");
                                intent.putExtra("ispack", true);
                                break;
                            case "TAKEOUT":
                                intent.putExtra("tablename", "外卖");
                                break;
                            case "ORDER_AUTO":
                                intent.putExtra("tablename", "点菜机");
                                break;
                            case "ORDER_WXCHAT":
                                intent.putExtra("tablename", "小程序");
                                break;
                            case "YDDC":
                                intent.putExtra("tablename", "预定");
                                break;
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void deleteFoodOnclickListener() {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        // Returning food needs only the order id; the next screen loads the rest.
                        Intent intent = new Intent(QuickCheckOutActivity.this, ReturnFoodActivity.class);
                        intent.putExtra("orderid", orderBean.getId());
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        startActivity(intent);

                    }

                    @Override
                    public void checkOutOnclickListener() {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        Intent intent = new Intent(QuickCheckOutActivity.this, CheckOutActivity.class);
                        intent.putExtra("orderid", orderBean.getId());
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void cancelOrderOnclickListener() {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        // Opens a confirmation first; the cancel request is sent only on the
                        // positive button, and its result arrives in returnOrderCancel.
                        showCencel(orderBean.getId());
                    }

                    @Override
                    public void printerAgainOnclickListener() {
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }
                        // The reprint request is sent after Utils.showDialog, and its outcome is
                        // reported in returnAdainPrinterBill.
                        Utils.showDialog(QuickCheckOutActivity.this);
                        mPresenter.getAgainPrinterBill(token, stoken, phone, orderBean.getId());
                    }
                }).create();
        // create() is called just above, so dialog is checked once more before showing.
        if (dialog != null) {
            dialog.show();
        }

    }

    @Override
    public void returnAdainPrinterBill(AgainPrinterBillBean bean) {
        // Status "0000" is treated as success and closes the order dialog; any other status shows
        // the server's message and keeps the dialog open for a retry.
        if (bean.getStatus().equals("0000")) {
            T.show(this, "打印成功");
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            T.show(this, bean.getMsg());
        }
    }

    @Override
    public void returnOrderCancel(CommonCallBackBean bean) {
        // On success the dialog is dismissed and the table list reloaded so the cancelled table's
        // order count updates; on failure nothing is shown here.
        if (bean.getStatus().equals("0000")) {
            T.showLong(this, "订单取消成功");
            if (dialog != null) {
                dialog.dismiss();
                mPresenter.getAllBusinessTableList(token, stoken, phone, business_id);
            }
        }
    }

    /**
     * Confirmation step for cancelling; id is the order id taken from the dialog's order.
     */
    private void showCencel(final String id) {
        new MaterialDialog.Builder(this)
                .title("是否取消订单？")
                .positiveText(R.string.agree)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.getOrderCancel(token, stoken, phone, id);
                        dialog.dismiss();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Converts dp to pixels with the current display density and truncates toward zero; for
     * example, 14dp at density 2.0 gives 28px, and at 1.5 it gives 21px.
     */
    private int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, getResources().getDisplayMetrics());
    }
}
