/*
 * Shows the current business's outstanding orders in an expandable list with pull-to-refresh and
 * load-more, sending requests through OrderPresenter and receiving results through the
 * OrderContract.View callbacks. Full reloads ask for page 1 with 15 rows and a start date, and
 * returnOutStandingOrderList replaces the list. These come from onResume, the pull gesture, a
 * store-switch event, a broadcast, a successful cancel and doRefreshOrer. Load-more asks for page
 * + 1 without a date, and returnMoreOutStandingOrderList appends the rows. The request side and
 * the callbacks share page and totalPages. initView registers the receiver and builds the adapter
 * that later callbacks reuse, and onDestroy unregisters the receiver.
 */
package com.beltevia.foodq.app.order.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.adapter.NoCheckOutOrderAdapter;
import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.order.contract.OrderContract;
import com.beltevia.foodq.app.order.model.OrderModel;
import com.beltevia.foodq.app.order.present.OrderPresenter;
import com.beltevia.foodq.base.BaseFragment;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoCheckoutOrderFragment extends BaseFragment<OrderPresenter, OrderModel> implements OrderContract.View {


    @BindView(R.id.refreshLayout_order)
    BGARefreshLayout bgaRefreshLayout;
    @BindView(R.id.elv_fragment_order)
    ExpandableListView listView;

    /**
     * 1-based page last loaded. It is reset to 1 on every full reload.
     */
    private int page = 1;
    /**
     * Total page count from the last full-list or table-search response; load-more fetches only
     * while page + 1 stays within it, so with the initial 0 nothing is fetched.
     */
    private int totalPages = 0;
    /**
     * Receiver for the "switch.order.refresh" action, registered with the host activity from
     * initView and unregistered in onDestroy.
     */
    private OrderRefreshBroadCast orderRefreshBroadCast;
    /**
     * Orders shown in the normal view; a full reload swaps in the response list and load-more
     * appends to it, and the adapter is handed the current reference through setData.
     */
    private List<OrderListBean.DatasetLineBean> outStandingList;
    /**
     * Today's date from FormatUtils.formatMillDay, sent only with page-1 requests; initView and
     * initData recompute it, while the pull-down refresh and doRefreshOrer reuse the stored value.
     */
    private String startDate;

    private NoCheckOutOrderAdapter adapter;
    /**
     * Table search results, shown in place of outStandingList only when the response has rows.
     */
    private List<OrderListBean.DatasetLineBean> tabNumList;

    @Override
    protected int getLayoutResource() {
        return R.layout.item_no_checkout_fragment;
    }

    @Override
    public void initPresenter() {
        //绑定v层
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        startDate = FormatUtils.formatMillDay(System.currentTimeMillis());
        registerBroadCast();
        initAdapter();
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down restarts from page 1 so the following returnOutStandingOrderList
                // replaces the list rather than appending to it.
                page = 1;
                L.i("这里是下拉刷新-进行中");
                mPresenter.getOutStandingOrderList(token, stoken, phone, business_id, "" + page, "15", startDate);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // page is advanced only when a load-more response arrives. With totalPages 3,
                // pulling up while on page 3 fetches nothing.
                L.i("这里是上拉加载-进行中");
                if (page + 1 <= totalPages) {
                    mPresenter.getMoreOutStandingOrderList(token, stoken, phone, business_id, "" + (page + 1), "15");
                }
                return false;
            }
        });
    }

    /**
     * Full reload used by onResume, store switching, the broadcast and a successful cancel: page
     * 1, 15 rows, date refreshed to today.
     */
    public void initData() {
        page = 1;
        startDate = FormatUtils.formatMillDay(System.currentTimeMillis());
        mPresenter.getOutStandingOrderList(token, stoken, phone, business_id, "" + page, "15", startDate);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refersh(String message) {
        if (TextUtils.equals("切换店名", message)) {
            // initConstant from the base class runs first, then the list reloads from page 1.
            initConstant();
            initData();
        }
    }

    /**
     * 构造适配器
     */
    private void initAdapter() {
        if (outStandingList == null)
            outStandingList = new ArrayList<>();
        // The adapter and its listener are created once; later loads only swap its data with
        // setData.
        if (adapter == null) {
            adapter = new NoCheckOutOrderAdapter(outStandingList, getActivity());
            adapter.setOnCancelOrderListener(new NoCheckOutOrderAdapter.OnCancelOrderListener() {
                @Override
                public void onClickListener(String order_id) {
                    // The result arrives in returnOrderCancel, which reloads page 1 on status
                    // "0000".
                    mPresenter.getOrderCancel(token, stoken, phone, order_id);
                }

                @Override
                public void onClickAgainPrinterBill(String order_id) {
                    // The dialog opens before the reprint request; returnAdainPrinterBill reports
                    // the outcome with a toast.
                    Utils.showDialog(getActivity());
                    mPresenter.getAgainPrinterBill(token, stoken, phone, order_id);

                }
            });
        }

    }

    /**
     * 构造为ExpandableListView
     */
    private void initExpandableListView() {


        adapter.setData(outStandingList);

        // Setting the adapter again after setData makes the list redraw from the new
        // outStandingList.
        listView.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        initData();
    }


    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnOutStandingOrderList(OrderListBean dataBean) {
        // totalPages comes from the dataset header and the rows from dataset_line; the response
        // list is adopted as is, so later load-more appends go into this same list.
        totalPages = dataBean.getDataset().getTotalPage();
        outStandingList = dataBean.getDataset_line();
        initExpandableListView();
        bgaRefreshLayout.endRefreshing();
    }

    /**
     * 根据台号
     *
     * @param data
     */
    @Override
    public void returnOutStandingOrderListByTable(OrderListBean data) {
        if (tabNumList == null) {
            tabNumList = new ArrayList<>();
        } else {
            tabNumList.clear();
        }
        tabNumList = data.getDataset_line();
        totalPages = data.getDataset().getTotalPage();
        // An empty table search falls back to the normal outstanding list from page 1 and
        // startDate.
        if (tabNumList.size() == 0) {
            page = 1;
            mPresenter.getOutStandingOrderList(token, stoken, phone, business_id, "" + page, "15", startDate);
        } else {
            // Results go through the shared adapter without touching outStandingList, so a later
            // load-more appends to outStandingList and setData switches the view back to it.
            adapter.setData(tabNumList);
            listView.setAdapter(adapter);
        }
        bgaRefreshLayout.endRefreshing();
    }

    /**
     * 加载更多
     *
     * @param data
     */
    @Override
    public void returnMoreOutStandingOrderList(OrderListBean data) {

        // page moves forward only here. Example: totalPages 3, page 1, load-more requests "2" and
        // this sets page 2; the next requests "3" and page becomes 3; a further pull sends
        // nothing.
        page++;
        outStandingList.addAll(data.getDataset_line());

        adapter.setData(outStandingList);
        adapter.notifyDataSetChanged();
        bgaRefreshLayout.endLoadingMore();
        listView.requestLayout();
    }


    @Override
    public void returnOrderCancel(CommonCallBackBean data) {
        // Only status "0000" shows the toast and reloads page 1; any other status is ignored.
        if (data.getStatus().equals("0000")) {
            T.showLong(getContext(), "订单取消成功");
            initData();
        }
    }


    @Override
    public void returnAdainPrinterBill(AgainPrinterBillBean data) {
        if (data.getStatus().equals("0000")) {
            T.show(getActivity(), "打印成功");
        } else {
            // Any status other than "0000" shows the server's msg text.
            T.show(getActivity(), data.getMsg());
        }

    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void stopLoading() {
        dismissProgressBar();
        // Ends both the refresh and the load-more indicators, whichever one is active.
        bgaRefreshLayout.endRefreshing();
        bgaRefreshLayout.endLoadingMore();
    }

    public void doSearchOrder(String key) {
        if (mPresenter != null) {
            // Table search always asks for page 1 with up to 100 rows and no date; results arrive
            // in returnOutStandingOrderListByTable. Calls do nothing while mPresenter is null.
            mPresenter.getOutStandingOrderListByTable(token, stoken, phone, business_id, "1", "100", key);
        }
    }

    public void doRefreshOrer() {
        // Resets to page 1 but keeps the stored startDate instead of recomputing it.
        page = 1;
        if (mPresenter != null) {
            mPresenter.getOutStandingOrderList(token, stoken, phone, business_id, "" + page, "15", startDate);
        }
    }

    private void registerBroadCast() {
        // The null check keeps the receiver from being registered twice by the same fragment
        // instance.
        if (orderRefreshBroadCast == null) {
            orderRefreshBroadCast = new OrderRefreshBroadCast();
            IntentFilter filter = new IntentFilter();
            filter.addAction("switch.order.refresh");
            getActivity().registerReceiver(orderRefreshBroadCast, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(orderRefreshBroadCast);
    }

    class OrderRefreshBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing flag extra reads as 0, so a plain broadcast also reloads; any other flag
            // value is ignored.
            int flag = intent.getIntExtra("flag", 0);
            if (flag == 0)
                initData();
        }
    }

    /**
     * 残留方法
     */

    @Override
    public void returnOrderList(OrderListBean data) {

    }

    /**
     * The remaining OrderContract.View callbacks have empty bodies, so any result delivered to
     * them is dropped.
     */
    @Override
    public void returnSerchAllOrderList(OrderListBean data) {

    }

    @Override
    public void returnAllOrderList(OrderListBean data) {

    }

    @Override
    public void returnConfirmOrder(CommonCallBackBean data) {

    }

    @Override
    public void returnReturnOrder(CommonCallBackBean data) {

    }

    @Override
    public void returnSearchHistoryOrderList(OrderListBean data) {

    }

    @Override
    public void returnHistoryOrderListByTable(OrderListBean data) {

    }

    @Override
    public void returnHistoryOrderList(OrderListBean data) {

    }

    @Override
    public void returnMoreHistoryOrderList(OrderListBean data) {

    }

    @Override
    public void returnMoreAllOrderList(OrderListBean data) {

    }


}
