/*
 * Lists orders waiting for confirmation, 15 per page, with pull-to-refresh, load-more, cancel and
 * confirm for each order, and a confirm-all action. Every list request goes through
 * OrderPresenter.getOrderList, and its reply arrives in returnOrderList. That method replaces or
 * extends outStandingList depending on the current page and rebinds the adapter. Each return to
 * the screen, and each successful cancel or confirm, reloads from page 1 through initData. Opening
 * the screen also clears the stored badge count and the launcher badge.
 */
package com.beltevia.foodq.app.main.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.order.contract.OrderContract;
import com.beltevia.foodq.app.order.model.OrderModel;
import com.beltevia.foodq.app.order.present.OrderPresenter;
import com.beltevia.foodq.app.service.adapter.TobeConfirmOrderAdapter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 描述 待确认订单列表
 */

public class ToBeConfirmedOrderListActivity extends BaseActivity<OrderPresenter, OrderModel> implements OrderContract.View {
    @BindView(R.id.elv_fragment_tobe_confirm_order)
    ExpandableListView listView;
    @BindView(R.id.refreshLayout_tobe_order)
    BGARefreshLayout bgaRefreshLayout;
    private TobeConfirmOrderAdapter tobeConfirmOrderAdapter;
    /**
     * Page of the most recent list request. returnOrderList reads it to choose between replacing
     * and appending.
     */
    private int page = 1;
    /**
     * Total pages from the last reply. It is 0 until the first reply arrives, which blocks
     * load-more.
     */
    private int totalPages = 0;
    /**
     * Orders loaded so far across pages, shared by the adapter and the confirm-all action. It
     * becomes null if a page 1 reply has no lines.
     */
    private List<OrderListBean.DatasetLineBean> outStandingList;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.linear_right_text)
    LinearLayout linear_right_text;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    private String startDate;

    @Override
    public void initView() {
        startDate = FormatUtils.formatMillDay(System.currentTimeMillis());
        tvTitleText.setText("待确认订单");
        linear_right_text.setVisibility(View.VISIBLE);
        tv_title_right.setText("一键确认");
        initAdapter();
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        //商品订单刷新加载
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down resets to page 1 so that the reply replaces the list.
                page = 1;
                L.i("这里是下拉刷新-进行中");
                mPresenter.getOrderList(token, stoken, phone, business_id,page+"" , "15", "'PRECONFIM'", "", "");
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // page grows on each pull-up even when no request is sent. With totalPages 2, the
                // first pull-up asks for page 2, the next sets page 3 and sends nothing. Only a
                // refresh or initData resets it.
                page++;
                L.i("这里是上拉加载-进行中");
                if (page <= totalPages) {
                    mPresenter.getOrderList(token, stoken, phone, business_id, page+"", "15", "'PRECONFIM'", "", "");
                }
                // Returning false tells BGARefreshLayout not to show its own loading-more state.
                return false;
            }
        });
        /**
         * 红点清空
         */
        deleteBage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, and not only in initView, refreshes the list each time the screen
        // becomes visible again, such as after returning from another screen.
        initData();
    }

    /**
     * 清空红点
     */
    private void deleteBage() {
        // The stored count is zeroed before the launcher badge is removed. A failing badge call is
        // caught so the screen still opens.
        S.put("badgenumber",0);
        try {
            ShortcutBadger.removeCount(this);
        } catch (Exception e) {
            e.printStackTrace();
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

    @OnClick({R.id.btn_back,R.id.linear_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.linear_right_text://一键确认订单
                new MaterialDialog.Builder(this)
                        .title("确定要一键确认当前订单吗？")
                        .positiveText(R.string.agree)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                //调用一键确认功能
                                if(outStandingList!=null&&outStandingList.size()>0){
                                    // Only orders already loaded are included. With 20 pending
                                    // orders and only the first page of 15 loaded, 15 ids are
                                    // sent.
                                    try{
                                        // Each id is appended followed by a comma, so ids 7 and 9
                                        // give "7,9,", and the whole buffer is what
                                        // getConfirmOrder receives.
                                        StringBuffer sb = new StringBuffer();
                                        for (int i = 0; i < outStandingList.size(); i++) {
                                            sb.append(outStandingList.get(i).getId());
                                            sb.append(",");
                                        }
                                        if (sb.length() > 0) {
                                            System.out.println(sb.substring(0, sb.length() - 1));
                                        }
                                        // The reply arrives in returnConfirmOrder, which reloads
                                        // page 1 on success.
                                        mPresenter.getConfirmOrder(token,stoken,phone,business_id,sb.toString(),user_business_id);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }else{
                                    T.show(ToBeConfirmedOrderListActivity.this, "当前没有待确认订单，请检查重试");
                                }
                            }
                        }).show();
                break;
        }
    }

    public void initData() {
        // Always restarts at page 1 so that the reply replaces outStandingList.
        page = 1;
        mPresenter.getOrderList(token, stoken, phone, business_id, page + "", "15", "'PRECONFIM'", "", "");
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The list and adapter are created only once. Later replies pass new data to the adapter
        // through setData.
        if (outStandingList == null) {
            outStandingList = new ArrayList<>();
        }
        if (tobeConfirmOrderAdapter == null) {
            tobeConfirmOrderAdapter = new TobeConfirmOrderAdapter(outStandingList, this);
            tobeConfirmOrderAdapter.setOnCancelOrderListener(new TobeConfirmOrderAdapter.OnCancelOrderListener() {
                @Override
                public void onClickListener(String id) {
                    // Cancel sends only the order id, without business_id. The result arrives in
                    // returnOrderCancel.
                    mPresenter.getOrderCancel(token, stoken, phone, id);

                }

                // Confirming a single order uses the same call as confirm-all, passing one id
                // instead of a comma list.
                @Override
                public void onConfirmOrder(String order_id) {
                    //确认订单接口
                    mPresenter.getConfirmOrder(token,stoken,phone,business_id,order_id,user_business_id);
                }
            });
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_tobe_confirm_order_list;
    }

    @Override
    public void returnAdainPrinterBill(AgainPrinterBillBean data) {

    }

    @Override
    public void returnAllOrderList(OrderListBean data) {
    }

    @Override
    public void returnHistoryOrderList(OrderListBean data) {
    }

    @Override
    public void returnHistoryOrderListByTable(OrderListBean data) {
    }

    @Override
    public void returnMoreAllOrderList(OrderListBean data) {
    }

    @Override
    public void returnMoreHistoryOrderList(OrderListBean data) {
    }

    @Override
    public void returnMoreOutStandingOrderList(OrderListBean data) {
    }

    @Override
    public void returnOrderCancel(CommonCallBackBean data) {
        // Only status "0000" shows a message and reloads. Other replies are not reported here.
        if (data.getStatus().equals("0000")) {
            T.showLong(this,"订单取消成功");
            initData();
        }
    }

    @Override
    public void returnOrderList(OrderListBean data) {
            // A page 1 reply, from refresh or initData, replaces outStandingList; a load-more
            // reply adds its lines to those already loaded.
            totalPages = data.getDataset().getTotalPage();
            if (page > 1 && outStandingList != null) {
                if (data.getDataset_line() != null) {
                    outStandingList.addAll(data.getDataset_line());
                }
            } else {
                outStandingList = data.getDataset_line();
            }
            initExpandableListView();
            // Ends the pull-down animation after every reply, whichever request caused it.
            bgaRefreshLayout.endRefreshing();
    }

    @Override
    public void returnOutStandingOrderList(OrderListBean data) {
    }

    @Override
    public void returnOutStandingOrderListByTable(OrderListBean data) {
    }

    @Override
    public void returnReturnOrder(CommonCallBackBean data) {
    }

    @Override
    public void returnSearchHistoryOrderList(OrderListBean data) {
    }

    @Override
    public void returnSerchAllOrderList(OrderListBean data) {
    }

    @Override
    public void returnConfirmOrder(CommonCallBackBean data) {
        // A successful confirm reloads page 1 so that confirmed orders drop out of the list.
        if (data.getStatus().equals("0000")) {
            T.showLong(this,"下单成功");
            initData();
        }
    }
    /**
     * 初始化扩展list
     */
    private void initExpandableListView() {
        // setAdapter runs again on each reply, rebinding the whole list view to the current
        // outStandingList.
        tobeConfirmOrderAdapter.setData(outStandingList);
        listView.setAdapter(tobeConfirmOrderAdapter);
    }
}
