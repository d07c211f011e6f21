/*
 * Shows checked-out orders in an expandable list with pull-to-refresh and load-more, 15 rows per
 * page, for the date string formatted when initView ran. Every fetch goes through OrderPresenter's
 * history requests, and the answers come back to the returnHistory callbacks, which replace or
 * extend checkoutList and hand it to CheckoutOrderAdapter. page and totalPage are shared by the
 * refresh delegate, the load-more response and doSearchOrder; first-page loads reset page to 1.
 * Reloads start from onResume, an EventBus message, a broadcast with flag 1, a successful order
 * return, doRefreshOrer and doSearchOrder.
 */
package com.beltevia.foodq.app.order.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.adapter.CheckoutOrderAdapter;
import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.order.contract.OrderContract;
import com.beltevia.foodq.app.order.model.OrderModel;
import com.beltevia.foodq.app.order.present.OrderPresenter;
import com.beltevia.foodq.base.BaseFragment;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckOutOrderFragment extends BaseFragment<OrderPresenter, OrderModel> implements OrderContract.View{

    @BindView(R.id.elv_fragment_order)
    ExpandableListView listView;
    @BindView(R.id.refreshLayout_order)
    BGARefreshLayout bgaRefreshLayout;

    private CheckoutOrderAdapter adapter;
    private List<OrderListBean.DatasetLineBean> checkoutList;
    /**
     * page is 1-based. totalPage comes from the latest first-page response (a table search sets it
     * to page), and load-more stops requesting once page reaches it.
     */
    private int page = 1;
    private int totalPage = 1;
    private String agentType;
    /**
     * Set only in initView, so every first-page request uses the date from when the view was
     * built, even after the day changes.
     */
    private  String startDate;

    @Override
    public void initPresenter() {
        // Registers this fragment as the presenter's View, which is how the OrderContract.View
        // callbacks below are reached.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        // startDate is set before the refresh delegate is installed, because both the delegate and
        // initData send it.
        startDate= FormatUtils.formatMillDay(System.currentTimeMillis());
        registerBroadCast();
        initAdapter();
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                page = 1;
                // The page number goes in the argument the contract names status, "15" in pagesize
                // and startDate in date.
                mPresenter.getHistoryOrderList(token, stoken, phone, business_id,page + "", "15",startDate);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // page is advanced only when a load-more response arrives. A refresh or initData
                // resets it to 1.
                if(page + 1>totalPage){
                    L.i("没有更多数据");
                }else{
                    // Example: with totalPage 3 and page 1, this asks for page 2; once that
                    // response raises page to 2 and then 3, the check above stops further
                    // requests.
                    mPresenter.getMoreHistoryOrderList(token, stoken, phone, business_id,(page + 1) + "", "15");
                }

                return false;
            }
        });
    }

    /**
     * Always reloads page 1, so any extra pages fetched by load-more are dropped on each call.
     */
    public void initData() {
        agentType = (String) S.get("agent_type", "");
        page = 1;
        mPresenter.getHistoryOrderList(token, stoken, phone, business_id,page + "", "15",startDate);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refersh(String message) {
        if (TextUtils.equals("切换店名", message)) {
            // initConstant runs before initData, so the reload uses the values it has just set;
            // any other message string is ignored.
            initConstant();
            initData();
        }
    }

    /**
     * Both null checks keep the list and adapter from being rebuilt, and listeners from being
     * attached twice, if this runs again.
     */
    private void initAdapter() {
        if (checkoutList == null) {
            checkoutList = new ArrayList<>();
        }

        if (adapter == null) {
            adapter = new CheckoutOrderAdapter(checkoutList, getActivity());
            //实现点击事件
            adapter.setOnItemClickListener(new CheckoutOrderAdapter.OnItemClickListener() {
                @Override
                public void onClickAgainPrinterBill(String order_id) {
                    Utils.showDialog(getActivity());
                    mPresenter.getAgainPrinterBill(token,stoken,phone,order_id);
                }
            });

            //实现退单事件
            adapter.setReturnListener(new CheckoutOrderAdapter.ReturnOrderListener() {
                @Override
                public void returnOrder(final String order_id) {
                    // The return request is sent only from the positive button; cancelling just
                    // closes the dialog.
                    new MaterialDialog.Builder(getContext())
                            .title("确认退单")
                            .content("请确认是否退掉当前订单，退单后将退款给用户")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mPresenter.getReturnOrder(token,stoken,phone,order_id);
                                    dialog.dismiss();
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();

                        }
                    }).build().show();
                }
            });
            listView.setAdapter(adapter);
        }
    }

    private void initExpandableListView(){
        // The response handlers assign a new list object to checkoutList, so the adapter has to be
        // handed the new reference. Setting the adapter on the list view again makes it redraw
        // from scratch.
        adapter.setData(checkoutList);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_checkout_order_fragment_layout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is re-read from page 1 each time the fragment comes
        // back into view.
        initData();
    }

    @Override
    public void returnHistoryOrderList(OrderListBean bean) {
        // totalPage is taken only from first-page responses, so it becomes the limit for the next
        // load-more calls.
        totalPage = bean.getDataset().getTotalPage();
        checkoutList = bean.getDataset_line();
        initExpandableListView();
        bgaRefreshLayout.endRefreshing();
    }

    @Override
    public void returnOrderList(OrderListBean bean) {

    }

    @Override
    public void returnOutStandingOrderList(OrderListBean bean) {

    }

    @Override
    public void returnHistoryOrderListByTable(OrderListBean bean) {
        // An empty result clears the rows shown before and shows a toast.
        checkoutList = bean.getDataset_line();
        initExpandableListView();
        if(checkoutList.size()==0){
            T.showLong(getContext(),"暂无数据");
        }
    }

    @Override
    public void returnMoreHistoryOrderList(OrderListBean bean) {
        // page is raised only after the page actually arrives; the rows are appended to the list
        // the adapter already holds and then redrawn.
        page++;
        checkoutList.addAll(bean.getDataset_line());
        adapter.setData(checkoutList);
        adapter.notifyDataSetChanged();
        bgaRefreshLayout.endLoadingMore();
        listView.requestLayout();
    }

    @Override
    public void returnSearchHistoryOrderList(OrderListBean bean) {
        // On an empty result only the toast shows: the adapter keeps its earlier rows because
        // initExpandableListView is not called, unlike the table search above.
        checkoutList = bean.getDataset_line();
        if(checkoutList.size()==0){
            T.showLong(getContext(),"暂无数据");
        }else{
            initExpandableListView();
        }
    }

    @Override
    public void returnOutStandingOrderListByTable(OrderListBean bean) {

    }

    @Override
    public void returnMoreOutStandingOrderList(OrderListBean bean) {

    }

    @Override
    public void returnAllOrderList(OrderListBean bean) {

    }

    @Override
    public void returnSerchAllOrderList(OrderListBean bean) {

    }

    @Override
    public void returnMoreAllOrderList(OrderListBean bean) {

    }

    @Override
    public void returnOrderCancel(CommonCallBackBean bean) {
        // Every handler here treats status "0000" as success; this one stays silent on any other
        // status, while the two below show the server's msg.
        if(bean.getStatus().equals("0000")){
            T.showLong(getContext(),"订单取消成功");
        }
    }

    @Override
    public void returnConfirmOrder(CommonCallBackBean bean) {

    }

    @Override
    public void returnAdainPrinterBill(AgainPrinterBillBean bean) {
        if(bean.getStatus().equals("0000")){
            T.show(getActivity(),"打印成功");
        }else{
            T.show(getActivity(),bean.getMsg());
        }

    }

    @Override
    public void returnReturnOrder(CommonCallBackBean bean) {
        if(bean.getStatus().equals("0000")){
            T.showLong(getContext(),"退单成功");
            // After a successful return, page 1 is reloaded so the list shows the order's new
            // state.
            initData();

        }else{
            T.showLong(getContext(),bean.getMsg());
        }

    }


    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * Ends both the refresh and the load-more indicators, since either one may be active when a
     * request finishes.
     */
    @Override
    public void stopLoading() {
        dismissProgressBar();
        bgaRefreshLayout.endRefreshing();
        bgaRefreshLayout.endLoadingMore();
    }

    @Override
    public void showErrorTip(String msg) {
        T.show(getContext(),msg);
    }

    //搜索  刷新订单列表
    public void doSearchOrder(String tableId){
        if(null != mPresenter){
            // This makes a single request for up to 100 rows of one table. totalPage is set to the
            // current page, so load-more stops until the next first-page response.
            totalPage = page;
            // The arguments fill status with "1", pagesize with "100" and table_id with tableId.
            mPresenter.getHistoryOrderListByTable(token,stoken,phone,business_id,"1","100",tableId);
        }
    }

    public void doRefreshOrer(){

        // page is reset even when mPresenter is null, so the next load-more counts from page 1.
        page = 1;
        if(null != mPresenter){
            mPresenter.getHistoryOrderList(token, stoken, phone, business_id,page + "", "15",startDate);
        }
    }

    // 注册广播
    private void registerBroadCast() {
        // The null check stops a second registration of the receiver on the activity if initView
        // runs again.
        if (orderRefreshBroadCast == null) {
            orderRefreshBroadCast = new OrderRefreshBroadCast();
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("switch.order.refresh");
            getActivity().registerReceiver(orderRefreshBroadCast, intentfilter);
        }

    }

    private OrderRefreshBroadCast orderRefreshBroadCast;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity it was registered on, so the receiver does not
        // outlive the fragment.
        getActivity().unregisterReceiver(orderRefreshBroadCast);
    }


    class OrderRefreshBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing flag extra reads as 0 and is ignored; only flag 1 reloads the list.
            int ret = intent.getIntExtra("flag",0);
            if(ret == 1){
                initData();
            }
        }
    }
}
