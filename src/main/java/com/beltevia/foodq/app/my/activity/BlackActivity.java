/*
 * Lists orders in an expandable list with pull-to-refresh, paging and a date-range search. Plain
 * loads ask for 15 rows per page, and search loads for 100. page, totlePage and isSearch decide
 * whether a load-more sends the plain request or the search request, and searchStartDate and
 * searchEndDate keep the range for later search pages. Each return to the screen restarts at page
 * 1 through onResume. First-page replies replace mBlackList and load-more replies append to it.
 * Both date fields are set only through a DatePickerDialog opened on touch.
 */
package com.beltevia.foodq.app.my.activity;

import android.app.DatePickerDialog;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.adapter.BlackListAdapter;
import com.beltevia.foodq.app.my.contract.BlackContract;
import com.beltevia.foodq.app.my.model.BlackModel;
import com.beltevia.foodq.app.my.presenter.BlackPresenter;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BlackActivity extends BaseActivity<BlackPresenter, BlackModel> implements BlackContract.View {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.elv_black)
    ExpandableListView elvBlack;
    @BindView(R.id.refreshLayout_black)
    BGARefreshLayout refreshLayoutBlack;
    private BlackListAdapter adapter;
    /**
     * Shared with the adapter through setData; a first-page reply swaps in the server's list, and
     * load-more appends to whichever list is current.
     */
    private List<OrderListBean.DatasetLineBean> mBlackList;
    /**
     * Last page requested, counting from 1; totlePage is the page count from the latest reply.
     */
    private int page = 1;
    private int totlePage = 1;
    /**
     * True from a search until the next refresh or resume, so load-more keeps using the stored
     * search range.
     */
    private boolean isSearch = false;
    private String searchStartDate = "";
    private String searchEndDate = "";
    @BindView(R.id.tv_date_star)
    TextView tv_date_star;
    @BindView(R.id.tv_date_end)
    TextView tv_date_end;
    @BindView(R.id.btn_search_order)
    Button btnSearchOrder;

    @Override
    public void showErrorTip(String msg) {
        // A failed load-more takes page back, so the next pull asks for the same page again.
        if (page > 1) {
            page--;
        }
        T.show(this, msg);
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_black;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("霸王餐");
        initCalendar();
        initAdapter();
        refreshLayoutBlack.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        refreshLayoutBlack.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pulling down drops any search and reloads the first plain page.
                page = 1;
                isSearch = false;
                mPresenter.getBlackOrderList(token, stoken, phone, business_id, page + "", 15 + "");
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // page is raised before the bound check. Example: with page 2 and totlePage 2 it
                // becomes 3, so no request is sent.
                page++;
                if (page > totlePage) {
                    L.i("没有更多数据");
                } else if (isSearch) {
                    // Search pages keep the 100-row size of the first search request, so page
                    // numbers refer to the same row boundaries.
                    mPresenter.getSerchBlackOrderList(token, stoken, phone, business_id, page + "", 100 + "", searchStartDate, searchEndDate);
                } else {
                    mPresenter.getMoreBlackOrderList(token, stoken, phone, business_id, page + "", 15 + "");
                }
                return false;
            }
        });

    }

    /**
     * initData runs on every return to the screen, so any search and any extra loaded pages are
     * discarded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();

    }

    /**
     * Creates the list and adapter on first use and then reattaches the adapter, which redraws the
     * list from the top; later calls reuse the adapter with the current list.
     */
    private void initAdapter() {
        if (mBlackList == null) {
            mBlackList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new BlackListAdapter(mBlackList, this);
        }
        adapter.setData(mBlackList);
        elvBlack.setAdapter(adapter);
    }

    private void initData() {
        page = 1;
        isSearch = false;
        mPresenter.getBlackOrderList(token, stoken, phone, business_id, page + "", 15 + "");
    }

    private void initCalendar() {
        // TYPE_NULL keeps the soft keyboard from opening, so the touch listener is the only way to
        // set a date.
        tv_date_end.setInputType(InputType.TYPE_NULL);
        tv_date_star.setInputType(InputType.TYPE_NULL);
        setOnTouch(tv_date_star);
        setOnTouch(tv_date_end);
    }

    @OnClick({R.id.btn_back, R.id.btn_search_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search_order:
                String startDate = tv_date_star.getText().toString().trim();
                String endDate = tv_date_end.getText().toString().trim();
                // Dates are sent as the fields show them: year-month-day with no zero padding, or
                // empty when none was picked. This request asks for the first 100 rows.
                page = 1;
                isSearch = true;
                searchStartDate = startDate;
                searchEndDate = endDate;
                mPresenter.getSerchBlackOrderList(token, stoken, phone, business_id, page + "", 100 + "", startDate, endDate);
                break;
        }
    }

    private void setOnTouch(final TextView textView) {
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_DOWN opens the picker once per touch and keeps the rest of that
                // gesture from reaching the view.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showDatePickDlg(textView);
                    return true;
                }
                return false;
            }
        });
    }

    private void showDatePickDlg(final TextView textView) {
        // The picker opens on today's date each time, not on the date the field already shows.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(BlackActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months start at 0, hence the +1; for March 5 the listener gets month
                // 2 and day 5, and the field ends in -3-5.
                textView.setText(year + "-" + (month + 1) + "-" + day);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void returnBlackOrderList(OrderListBean orderListBean) {
        mBlackList = orderListBean.getDataset_line();
        totlePage = orderListBean.getDataset().getTotalPage();
        initAdapter();
        refreshLayoutBlack.endRefreshing();
    }

    @Override
    public void returnMoreBlackOrderList(OrderListBean orderListBean) {
        // Reply rows go after the current ones, and requestLayout lets the expandable list measure
        // itself again for the added groups.
        mBlackList.addAll(orderListBean.getDataset_line());
        totlePage = orderListBean.getDataset().getTotalPage();
        adapter.setData(mBlackList);
        refreshLayoutBlack.endLoadingMore();
        elvBlack.requestLayout();
    }

    @Override
    public void returnSerchBlackOrderList(OrderListBean orderListBean) {
        // page is 1 for a new search and above 1 only for a search load-more, so this decides
        // between appending and replacing.
        if (page > 1) {
            returnMoreBlackOrderList(orderListBean);
            return;
        }
        mBlackList = orderListBean.getDataset_line();
        totlePage = orderListBean.getDataset().getTotalPage();
        initAdapter();
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * Ending both refresh states here covers whichever gesture started the request, whether it
     * succeeded or failed.
     */
    @Override
    public void stopLoading() {
        dismissProgressBar();
        refreshLayoutBlack.endRefreshing();
        refreshLayoutBlack.endLoadingMore();
    }


}
