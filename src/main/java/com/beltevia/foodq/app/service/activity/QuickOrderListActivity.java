/*
 * Lists the unpaid orders of one table, whose dining id arrives in the "table" intent extra, in an
 * expandable list, and lets each order be cancelled or have its bill reprinted. The adapter is
 * created once in initView with an empty list and attached to the list view only after the first
 * successful fetch. Orders are re-fetched on every resume and after each successful cancel. A
 * missing or empty dining id sends no request and leaves the list empty.
 */
package com.beltevia.foodq.app.service.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.service.adapter.QuickOrderListAdapter;
import com.beltevia.foodq.app.service.bean.TableOrderListBean;
import com.beltevia.foodq.app.service.contract.QuickOrderListContract;
import com.beltevia.foodq.app.service.model.QuickOrderListModel;
import com.beltevia.foodq.app.service.presenter.QuickOrderListPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QuickOrderListActivity extends BaseActivity<QuickOrderListPresenter, QuickOrderListModel>
        implements QuickOrderListContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.elv_fragment_checkout_quick_order)
    ExpandableListView listView;
    /**
     * Starts as an empty list owned by this activity and is replaced by the server's list on each
     * successful fetch.
     */
    private List<TableOrderListBean.DatasetLineBean> beanList;
    private QuickOrderListAdapter quickOrderListAdapter;
    /**
     * Set from the intent on every resume; initData and returnOrderCancel both depend on it being
     * non-empty.
     */
    private String diningId;
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitleText.setText("未结账单");
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The intent is read on each resume rather than once, so returning from another screen
        // reloads the orders.
        getIntentData();
    }

    private void getIntentData() {
        diningId = getIntent().getStringExtra("table");
        if (!TextUtils.isEmpty(diningId)) {
            initData();
        }
    }

    private void initData() {
        mPresenter.getTableOnOrderList(token, stoken, phone, business_id, diningId);

    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_quick_checkout_list_layout;
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void initAdapter() {
        // The null checks make repeated calls harmless: the list and adapter are each created once
        // and then kept.
        if (beanList == null) {
            beanList = new ArrayList<>();
        }
        if (quickOrderListAdapter == null) {
            quickOrderListAdapter = new QuickOrderListAdapter(beanList, this);
            quickOrderListAdapter.setOnCancelOrderListener(new QuickOrderListAdapter.OnCancelOrderListener() {
                @Override
                public void onClickListener(String orderId) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    // Cancels immediately with no confirmation step; the result is handled in
                    // returnOrderCancel.
                    mPresenter.getOrderCancel(token, stoken, phone, orderId);
                }

                @Override
                public void onClickAgainPrinterBill(String orderId) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    Utils.showDialog(QuickOrderListActivity.this);
                    mPresenter.getAgainPrinterBill(token, stoken, phone, orderId);
                }
            });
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
    public void returnTableOrderList(TableOrderListBean bean) {
        if (bean == null || !bean.getStatus().equals("0000")) {
            return;
        }
        // Replaces the list and reattaches the adapter on each response, so the view shows the
        // latest data even if it was never attached before.
        beanList = bean.getDataset_line();
        quickOrderListAdapter.setData(beanList);
        listView.setAdapter(quickOrderListAdapter);

    }

    @Override
    public void returnAdainPrinterBill(AgainPrinterBillBean bean) {
        // A reprint success only shows a toast; the list is not reloaded because printing changes
        // no order state shown here.
        if (bean.getStatus().equals("0000")) {
            T.show(this, "打印成功");
        } else {
            T.show(this, bean.getMsg());
        }
    }

    @Override
    public void returnOrderCancel(CommonCallBackBean bean) {
        if (bean.getStatus().equals("0000")) {
            T.showLong(this, "订单取消成功");
            // Reloads the table's orders so the cancelled one drops out; a failed cancel shows
            // nothing and leaves the list as is.
            if (!TextUtils.isEmpty(diningId)) {
                initData();
            }
        }
    }
}
