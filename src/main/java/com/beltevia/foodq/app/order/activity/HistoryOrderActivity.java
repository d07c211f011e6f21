/*
 * Shows a paged list of all orders in an expandable list, optionally limited to a start and end
 * date that the user picks from date dialogs opened by touching the two date fields. Requests go
 * through the presenter, and replies come back through the View callbacks: returnAllOrderList and
 * returnSerchAllOrderList replace the rows, and returnMoreAllOrderList appends the next page. The
 * fields page and totalPage are shared by the pull-to-refresh delegate, the search button and
 * those callbacks. Page 1 is requested again on every onResume. Each row can ask for its bill to
 * be printed again, which shows a dialog and calls the presenter.
 */
package com.beltevia.foodq.app.order.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.adapter.HistoryOrderAdapter;
import com.beltevia.foodq.app.order.bean.AgainPrinterBillBean;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.order.contract.OrderContract;
import com.beltevia.foodq.app.order.model.OrderModel;
import com.beltevia.foodq.app.order.present.OrderPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.CalendarUtils;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderActivity extends BaseActivity<OrderPresenter, OrderModel> implements OrderContract.View {


    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.refreshLayout_order)
    BGARefreshLayout bgaRefreshLayout;
    @BindView(R.id.elv_fragment_order)
    ExpandableListView elvFragmentOrder;
    @BindView(R.id.activity_history_order)
    LinearLayout activityHistoryOrder;
    @BindView(R.id.tv_date_star)
    TextView tvDateStar;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.btn_search_order)
    Button btnSearchOrder;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;


    /**
     * page is the last page loaded, counted from 1; totalPage comes from the latest server reply
     * and is the limit that load-more checks against.
     */
    private int page = 1;
    private int totalPage = 1;
    private HistoryOrderAdapter adapter;//适配器
    /**
     * Backing list for the adapter: first-page and search replies replace it with the reply's
     * list, and load-more replies append to whatever list it holds.
     */
    private List<OrderListBean.DatasetLineBean> checkoutList;


    @Override
    public int getLaouytId() {
        return R.layout.activity_history_order;
    }

    @Override
    public void initPresenter() {
        // Wires the presenter to this view and model; this must happen before any mPresenter
        // request is made.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {


        tvTitle.setText("历史订单");


        initCalendar();
        initAdapter();




        /**
         * Bga刷新
         */
        //设置刷新样式
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bgaRefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);

        // Pulling down reloads page 1 through initData; pulling up asks for page + 1, but only if
        // that page exists.
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            //下拉刷新数据
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                //在这里请求网路,获取网络的数据,刷新页面
               initData();
            }

            //上拉加载更多数据
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

                // The page is advanced only when a load-more reply arrives; initData and the
                // search button set it back to 1.
                if (page + 1 > totalPage) {
                    // Example: with page 2 and totalPage 2, 3 > 2, so only a log line is written
                    // and no request is sent.
                    L.i("没有更多数据");
                } else {

                    String dateStart = tvDateStar.getText().toString().trim();
                    String dateEnd = tvDateEnd.getText().toString().trim();
                    // The date filter is used only when both dates are filled; if either one is
                    // blank, both are sent empty, so a half-filled range is treated as no range.
                    if (!dateStart.equals("") && !dateEnd.equals("")){
                        // The page size is fixed at 15, and the page number is sent as a string.
                        mPresenter.getMoreAllOrderList(token, stoken, phone, business_id,
                                (page + 1) + "", "15", dateStart, dateEnd);
                    }else {
                        mPresenter.getMoreAllOrderList(token, stoken, phone, business_id,
                                (page + 1) + "", "15", "", "");
                    }
                }

                return false;
            }


        });
    }

    /**
     * Resets paging to page 1 and requests it, using the same both-dates-or-none rule as
     * load-more.
     */
    public void initData() {
        page = 1;
        String dateStart = tvDateStar.getText().toString().trim();
        String dateEnd = tvDateEnd.getText().toString().trim();
        if (!dateStart.equals("")&&!dateEnd.equals("")){
            mPresenter.getAllOrderList(token, stoken, phone, business_id,
                    page + "", "15", dateStart, dateEnd);
        }else {
            mPresenter.getAllOrderList(token, stoken, phone, business_id,
                    page + "", "15", "", "");
        }

    }
    /**
     * 日历
     */
    private void initCalendar() {
        setOnTouch(tvDateStar);
        setOnTouch(tvDateEnd);
    }

    /**
     * Opens the date picker on the finger-down event only and consumes it; all other touch events
     * return false. tv is passed to the picker, and later reads of the field take the date from
     * its text.
     */
    private void setOnTouch(final TextView tv) {
        tv.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    CalendarUtils.showDatePickDlg(HistoryOrderActivity.this, tv);
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Both null checks make this safe to call more than once: the list and the adapter are
        // each created and attached only once.
        if (checkoutList == null) {
            checkoutList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new HistoryOrderAdapter(checkoutList, HistoryOrderActivity.this, true);
            adapter.setOnItemClickListener(new HistoryOrderAdapter.OnItemClickListener() {
                @Override
                public void onClickAgainPrinterBill(String orderid) {
                    Utils.showDialog(HistoryOrderActivity.this);
                    mPresenter.getAgainPrinterBill(token,stoken,phone,orderid);
                }
            });
            elvFragmentOrder.setAdapter(adapter);
        }
    }

    /**
     * 刷新订单列表
     */
    private void initExpandableListView() {
        // Passes the current list reference to the adapter, because replies replace checkoutList
        // with a new list object, and then re-attaches the adapter to the list view.
        adapter.setData(checkoutList);
        adapter.notifyDataSetChanged();
        elvFragmentOrder.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1 and resets page, discarding any pages
        // appended earlier.
        initData();
    }



    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * Runs after each request and closes both the refresh and load-more indicators, whichever one
     * was active.
     */
    @Override
    public void stopLoading() {
        dismissProgressBar();
        bgaRefreshLayout.endRefreshing();//在这里关闭下拉刷新
        bgaRefreshLayout.endLoadingMore();
    }

    @Override
    public void showErrorTip(String msg) {
        T.show(this,msg);
    }


    @Override
    public void returnOrderList(OrderListBean bean) {

    }

    @Override
    public void returnConfirmOrder(CommonCallBackBean bean) {

    }

    @Override
    public void returnReturnOrder(CommonCallBackBean bean) {

    }


    @Override
    public void returnOutStandingOrderList(OrderListBean bean) {

    }

    @Override
    public void returnHistoryOrderList(OrderListBean bean) {

    }

    @Override
    public void returnAllOrderList(OrderListBean bean) {
        // First-page reply: replaces the rows and totalPage, while page stays at the 1 set by
        // initData; later load-more replies append to this new list.
        totalPage = bean.getDataset().getTotalPage();
        checkoutList = bean.getDataset_line();
        initExpandableListView();
        adapter.notifyDataSetChanged();
        bgaRefreshLayout.endRefreshing();
    }


    @Override
    public void returnOutStandingOrderListByTable(OrderListBean bean) {

    }

    @Override
    public void returnHistoryOrderListByTable(OrderListBean bean) {

    }

    @Override
    public void returnSearchHistoryOrderList(OrderListBean bean) {
        // An empty result clears the rows and shows a toast; totalPage is not updated here.
        checkoutList = bean.getDataset_line();
        initExpandableListView();
        if (checkoutList.size()==0){
            T.showLong(this,"暂无数据");
        }
    }

    @Override
    public void returnSerchAllOrderList(OrderListBean bean) {
        // Reply to the search button; it works like returnAllOrderList but also shows a toast when
        // there are zero rows.
        totalPage = bean.getDataset().getTotalPage();
        checkoutList = bean.getDataset_line();
        initExpandableListView();
        if (checkoutList.size()==0){
            T.showLong(this,"暂无数据");
        }
    }

    @Override
    public void returnMoreOutStandingOrderList(OrderListBean bean) {

    }

    @Override
    public void returnMoreHistoryOrderList(OrderListBean bean) {

    }

    @Override
    public void returnMoreAllOrderList(OrderListBean bean) {
        // page advances only here, after the data arrives, so a load-more that gets no reply
        // leaves page unchanged and the same page is asked for next time; for example, page 1 with
        // totalPage 3 requests "2", and this reply sets page to 2.
        page++;
        totalPage = bean.getDataset().getTotalPage();
        checkoutList.addAll(bean.getDataset_line());
        adapter.setData(checkoutList);
        adapter.notifyDataSetChanged();
        bgaRefreshLayout.endLoadingMore();
        elvFragmentOrder.requestLayout();
    }

    @Override
    public void returnOrderCancel(CommonCallBackBean bean) {
        // "0000" is the success status that every reply check in these files tests for.
        if (bean.getStatus().equals("0000")){
            T.showLong(this,"订单取消成功");
        }
    }

    @Override
    public void returnAdainPrinterBill(AgainPrinterBillBean bean) {
        if (bean.getStatus().equals("0000")){
            T.show(this,"打印成功");
        }else {
            // Any other status shows the server's own message.
            T.show(this,bean.getMsg());
        }
    }


    @OnClick({R.id.btn_back,R.id.btn_search_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search_order:
                // The search resets paging but sends both date texts as they stand, even when one
                // is empty, unlike initData and load-more.
                page = 1;
                String dateStart = tvDateStar.getText().toString().trim();
                String dateEnd = tvDateEnd.getText().toString().trim();
                mPresenter.getSearchAllOrderList(token, stoken, phone, business_id,
                        page + "", "15", dateStart, dateEnd);
                break;
        }
    }
}
