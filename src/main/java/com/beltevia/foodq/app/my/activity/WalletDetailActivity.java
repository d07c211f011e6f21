/*
 * Shows a paged list of withdrawal records with pull-to-refresh and pull-up loading. initView
 * wires the refresh layout, the RecyclerView and its adapter, then asks the presenter for page 1
 * with a page size of 15; the presenter answers through returnWithdrawList or showErrorTip. The
 * page, totalPage and isRefresh fields are shared between the refresh delegate callbacks and those
 * answers: isRefresh decides whether results replace or extend the list and which spinner is
 * stopped. The other contract callbacks do nothing on this screen.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.adapter.WithdrawListAdapter;
import com.beltevia.foodq.app.my.bean.BankListBean;
import com.beltevia.foodq.app.my.bean.BusinessWalletBean;
import com.beltevia.foodq.app.my.bean.WithdrawCallBackBean;
import com.beltevia.foodq.app.my.bean.WithdrawListBean;
import com.beltevia.foodq.app.my.contract.WalletDetailContract;
import com.beltevia.foodq.app.my.model.WalletDetailModel;
import com.beltevia.foodq.app.my.presenter.WalletDetailPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;

public class WalletDetailActivity extends BaseActivity<WalletDetailPresenter, WalletDetailModel> implements WalletDetailContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.recycler_withdraw)
    RecyclerView recyclerWithdraw;
    @BindView(R.id.refreshLayout_withdraw)
    BGARefreshLayout refreshLayoutWithdraw;
    /**
     * One-based page number sent with each request; a refresh resets it to 1.
     */
    private int page=1;
    /**
     * Stays false for the first load in initView, so that first page is appended to the empty
     * adapter and endLoadingMore is the spinner call made.
     */
    private boolean isRefresh=false;
    private WithdrawListAdapter withdrawListAdapter;
    /**
     * Updated from every successful response and compared against page before a load-more request
     * is sent.
     */
    private int totalPage = 1;
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("营收明细");
        initRefreshLayout();
        initRecyclerView(recyclerWithdraw);
        initAdapter();
        mPresenter.requestWithDrawList(token, stoken, phone, business_id,String.valueOf(page),"15");
    }

    private void initAdapter() {
        // Creates and attaches the adapter only once, so repeated calls keep the current list.
        if (withdrawListAdapter == null) {
            withdrawListAdapter = new WithdrawListAdapter(this);
            recyclerWithdraw.setAdapter(withdrawListAdapter);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        T.show(this, msg);
        if (isRefresh) {
            refreshLayoutWithdraw.endRefreshing();
        } else {
            refreshLayoutWithdraw.endLoadingMore();
            // Rolling page back after a failed load-more means the next pull asks for the same
            // page again instead of skipping it.
            page--;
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
    public void returnBusinessInfo(BusinessWalletBean jsonBean) {

    }

    @Override
    public void returnBankList(BankListBean jsonBean) {

    }

    @Override
    public void returnBindBank(CommonCallBackBean jsonBean) {

    }

    @Override
    public void returnWithdraw(WithdrawCallBackBean jsonBean) {

    }

    @Override
    public void returnWithdrawList(WithdrawListBean jsonBean) {
        // For example, if the server reports 3 pages, pulls after page 3 raise page to 4 and send
        // nothing.
        totalPage = jsonBean.getDataset().getTotalPage();
        if (isRefresh) {
            refreshLayoutWithdraw.endRefreshing();
            // A refresh replaces the whole list with page 1, while a load-more appends the new
            // rows.
            withdrawListAdapter.setDatas(jsonBean.getDataset_line());
        }else {
            refreshLayoutWithdraw.endLoadingMore();
            withdrawListAdapter.addItems(jsonBean.getDataset_line());
        }
    }

    private void initRefreshLayout() {
        refreshLayoutWithdraw.setDelegate(this);
        refreshLayoutWithdraw.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        if (Utils.isNetwork(this)) {
            isRefresh=true;
            // Resetting page before the request makes the refreshed list start over from the first
            // page.
            page=1;
            mPresenter.requestWithDrawList(token, stoken, phone, business_id,String.valueOf(page),"15");
        }else {
            T.show(this,"网络不可用");
            // Without network the spinner is stopped and page is left unchanged.
            bgaRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        if (Utils.isNetwork(this)) {
            isRefresh=false;
            // Incremented before the limit check and reverted in showErrorTip when the request
            // fails; each attempt past totalPage raises page further until a refresh resets it.
            page++;
            L.i("page :  "+page+"  totalPage : "+totalPage);
            // Only requests pages the server has reported; past the last page no request is made
            // and no callback follows.
            if (page<=totalPage){
                 mPresenter.requestWithDrawList(token, stoken, phone, business_id,String.valueOf(page),"15");
            }
        }else {
            T.show(this,"网络不可用");
            bgaRefreshLayout.endLoadingMore();
        }
        // Returns false on every path; the spinner is ended by returnWithdrawList, showErrorTip or
        // the offline branch.
        return false;
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler.
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
    @Override
    public int getLaouytId() {
        return R.layout.activity_wallet_detail_layout;
    }
}
