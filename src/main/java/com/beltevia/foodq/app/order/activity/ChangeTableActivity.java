/*
 * Lists orders that can be moved to another table, 15 per page, in an expandable list with
 * pull-to-refresh and load-more, and lets the user filter them by table number. Requests go
 * through the presenter, and its return* callbacks update the shared list, page and totlePage
 * fields. Tapping an order stores its id and source, then asks the presenter for the table list.
 * That reply opens ChoiceTableDialog, and picking a table sends the change request. A successful
 * change, like every resume, reloads page 1.
 */
package com.beltevia.foodq.app.order.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.adapter.ChangeTableAdapter;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.order.contract.ChangeTableContract;
import com.beltevia.foodq.app.order.model.ChangeTableModel;
import com.beltevia.foodq.app.order.present.ChangeTablePresenter;
import com.beltevia.foodq.app.service.bean.TableListBean;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.views.ChoiceTableDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 调桌页面
 */
public class ChangeTableActivity extends BaseActivity<ChangeTablePresenter, ChangeTableModel> implements ChangeTableContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.btn_search_order)
    Button btnSearchOrder;
    @BindView(R.id.elv_table)
    ExpandableListView elvTable;
    @BindView(R.id.refreshLayout_black)
    BGARefreshLayout refreshLayoutBlack;
    @BindView(R.id.et_order_search)
    EditText et_order_search;
    /**
     * page is the last page loaded, and totlePage is the page count from the latest full-list
     * reply; together they decide whether load-more asks for another page.
     */
    private int page = 1;
    private int totlePage = 1;
    /**
     * This is the list the adapter shows normally: a refresh replaces it and load-more appends to
     * it.
     */
    private List<OrderListBean.DatasetLineBean> mChangeList;
    private List<OrderListBean.DatasetLineBean> mSerchChangeList;
    private List<TableListBean.DatasetLineBean> lists;

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so replies to the requests below come back
        // to the return* methods.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("调桌");
        initAdapter();
        // The true argument turns on the load-more footer, so the delegate's second callback can
        // fire.
        refreshLayoutBlack.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        refreshLayoutBlack.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The page number advances only when a load-more reply arrives; initData() resets
                // it to 1.
                if (page + 1 > totlePage) {
                    L.i("没有更多数据");
                } else {
                    // For example, with page 2 and totlePage 3 this requests page 3 with 15 rows;
                    // page becomes 3 only in returnMoreChangeTableList.
                    mPresenter.getMoreChangeTableList(token, stoken, phone, business_id, (page + 1) + "", "15");
                }
                return false;
            }
        });
    }

    private ChangeTableAdapter adapter;

    private void initAdapter() {
        if (mChangeList == null) {
            mChangeList = new ArrayList<>();
        }
        // The adapter and its click listener are created once; later calls only hand over the
        // current list and attach the adapter again.
        if (adapter == null) {
            adapter = new ChangeTableAdapter(mChangeList, this);
            adapter.setChangeTableListener(new ChangeTableAdapter.ChangeTableListener() {

                @Override
                public void onClick(String sendId, String orderSource) {
                    // The id and source are kept in fields because the table is picked later,
                    // inside the dialog callback in returnChoiceTable.
                    orderIdP = sendId;
                    sourceNumP = orderSource;
                    mPresenter.doChoiceTable(token, stoken, business_id, phone);
                }
            });
        }
        adapter.setData(mChangeList);
        elvTable.setAdapter(adapter);
    }

    private void initData() {
        // Starting over from page 1 lets a later load-more continue from page 2.
        page = 1;
        mPresenter.getChangeTableList(token, stoken, phone, business_id, page + "", "15");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made while the screen was hidden.
        initData();
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_change_table;
    }

    @OnClick({R.id.btn_back, R.id.btn_search_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search_order:
                // The trimmed text is the table number to filter by.
                String serchList = et_order_search.getText().toString().trim();
                if (TextUtils.isEmpty(serchList)) {
                    T.showShort(this, "桌号为空");
                    // With no table number, the full list is loaded instead.
                    initData();
                } else {
                    page = 1;
                    // The filter asks for one page of up to 100 rows, not the usual 15.
                    mPresenter.getChangeTableListByTable(token, stoken,phone, business_id, page + "", "100", serchList);
                }
                break;
        }
    }

    @Override
    public void returnChangeTableList(OrderListBean bean) {
        // The reply replaces the whole list, and initAdapter then passes it to the adapter.
        mChangeList = bean.getDataset_line();
        totlePage = bean.getDataset().getTotalPage();
        initAdapter();
        refreshLayoutBlack.endRefreshing();
    }

    @Override
    public void returnMoreChangeTableList(OrderListBean bean) {
        // Because page advances only when a reply arrives, a failed load-more asks for the same
        // page next time.
        page++;
        mChangeList.addAll(bean.getDataset_line());
        adapter.setData(mChangeList);
        refreshLayoutBlack.endLoadingMore();
        elvTable.requestLayout();
    }

    @Override
    public void returnChangeTable(CommonCallBackBean bean) {
        // Status "0000" counts as success; reloading page 1 shows the moved order at its new
        // table.
        if (bean.getStatus().equals("0000")) {
            T.show(this, bean.getMsg());
            initData();
        } else {
            T.show(this, bean.getMsg());
        }
    }

    @Override
    public void returnChangeTableListByTable(OrderListBean bean) {
        if (mSerchChangeList == null) {
            mSerchChangeList = new ArrayList<>();
        }
        mSerchChangeList = bean.getDataset_line();
        if (mSerchChangeList == null) {
            T.show(this, "没有当前匹配桌号");
            initData();
        } else {
            // Only the adapter shows the search results; mChangeList is left as it was, so the
            // next refresh brings back the full list. Load-more stops until then.
            totlePage = page;
            // With page 1, this sets totlePage to 1, so page + 1 > totlePage and load-more sends
            // nothing.
            adapter.setData(mSerchChangeList);
            elvTable.setAdapter(adapter);
            refreshLayoutBlack.endRefreshing();
        }
    }

    @Override
    public void returnChoiceTable(TableListBean bean) {
        if (bean.getStatus().equals("0000")) {
            // The list is kept in a field so the dialog's click callback can index into it by
            // position.
            lists = bean.getDataset_line();
            if (lists != null && lists.size() > 0) {
                new ChoiceTableDialog.Builder(this)
                        .setDatas(lists)
                        .setOnItemClickListener(new ChoiceTableDialog.Builder.OnItemClickListener() {
                            @Override
                            public void setOnItemClickListener(Dialog dialog, int i) {
                                // orderIdP is set only when an order in the list is tapped;
                                // without it no change request is sent.
                                if (orderIdP != null) {
                                    mPresenter.getChangeTable(token, stoken, phone, business_id, orderIdP, sourceNumP, lists.get(i).getRAMADHIN());
                                }
                                // The dialog closes whether or not a request was sent.
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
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
        // Both indicators are ended because this one callback serves refresh, load-more and search
        // requests.
        refreshLayoutBlack.endRefreshing();
        refreshLayoutBlack.endLoadingMore();
    }

    @Override
    public void showErrorTip(String msg) {
        T.show(this, msg);
    }

    private String orderIdP;
    private String sourceNumP;
}
