/*
 * Shows a paged, pull-to-refresh list of recharge discount entries and lets the user delete one or
 * open the add screen. Requests go to VipManagerPresenter with the token, stoken, phone and
 * business_id fields inherited from BaseActivity, in pages of 15. Replies come back through the
 * VipManagerContract.View callbacks, and only the list, delete and loading ones do anything here.
 * The isRefresh flag, page and totalPage are shared by the request side (onResume, the refresh
 * delegate and a successful delete) and returnVipRechargeList, which uses isRefresh to choose
 * between replacing and appending rows. A refresh must set isRefresh to true and page to 1 before
 * its request, or the reply would be appended.
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.adapter.VipRechargeDiscountsAdapter;
import com.beltevia.foodq.app.my.bean.AssLevelBean;
import com.beltevia.foodq.app.my.bean.VipListBean;
import com.beltevia.foodq.app.my.bean.VipRechargeListBean;
import com.beltevia.foodq.app.my.bean.VipRecordListBean;
import com.beltevia.foodq.app.my.contract.VipManagerContract;
import com.beltevia.foodq.app.my.model.VipManagerModel;
import com.beltevia.foodq.app.my.presenter.VipManagerPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class VipRechargeDiscountsActivity extends BaseActivity<VipManagerPresenter, VipManagerModel>
        implements VipManagerContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.linear_right_text)
    LinearLayout linearRightText;
    @BindView(R.id.lv_rechareg_discounts)
    ListView lvRecharegDiscounts;
    @BindView(R.id.refreshLayout_recharge)
    BGARefreshLayout refreshLayout_recharge;


    @Override
    public void initPresenter() {
        // Passes this activity as the view and mModel as the model to the presenter that every
        // list and delete request below goes through.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Backing list handed to the adapter; it is created once so the adapter keeps working on the
     * same instance.
     */
    List<VipRechargeListBean.DatasetLineBean> datas;
    VipRechargeDiscountsAdapter adapter;

    private void initRefreshLayout() {
        refreshLayout_recharge.setDelegate(this);
        refreshLayout_recharge.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
    }

    /**
     * Null checks make a repeated call harmless: it neither replaces the list nor attaches a
     * second adapter and delete listener.
     */
    private void initAdapter() {
        if (datas == null) {
            datas = new ArrayList<>();
        }

        if (adapter == null) {
            adapter = new VipRechargeDiscountsAdapter(datas, this);
            lvRecharegDiscounts.setAdapter(adapter);
            adapter.setOnClickDeleteListener(new VipRechargeDiscountsAdapter.OnClickDeleteListener() {
                @Override
                public void onClickListener(String phone) {
                    // The row's value arrives as the parameter phone, which shadows the field, so
                    // the account phone is reached through VipRechargeDiscountsActivity.this. The
                    // request carries the account phone first and the row's phone last, and a
                    // successful reply reloads page 1 in returnVipRechargeDelete.
                    mPresenter.getVipRechargeDelete(token, stoken, VipRechargeDiscountsActivity.this.phone, phone);
                }
            });
        }
    }


    @Override
    public void initView() {
        tvTitleText.setText("充值优惠");
        tvTitleRight.setText("添加");
        linearRightText.setVisibility(View.VISIBLE);
        initAdapter();

        initRefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and each time the screen returns, for example after
        // AddRechargeDiscountsActivity closes, so the list restarts at page 1 and its rows are
        // replaced rather than appended.
        isRefresh = true;
        page = 1;
        mPresenter.getVipRechargeList(token, stoken, phone, business_id, String.valueOf(page), "15");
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
        // Both indicators are ended because the failed request may have been either a refresh or a
        // load-more; unlike returnVipRechargeList, this does not roll page back.
        refreshLayout_recharge.endRefreshing();
        refreshLayout_recharge.endLoadingMore();
        T.show(this,msg);
    }

    @OnClick({R.id.btn_back, R.id.linear_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.linear_right_text:
                startActivity(new Intent(this, AddRechargeDiscountsActivity.class));
                break;
        }
    }

    /**
     * page is the last page requested. totalPage comes from each successful reply and starts at 1,
     * so load-more sends nothing until a reply raises it.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public void returnVipList(VipListBean bean) {

    }


    @Override
    public void returnVipRechargeList(VipRechargeListBean bean) {

        // Status "0000" counts as success; any other status, or a null bean, falls through to the
        // branches below.
        if (bean != null&&bean.getStatus().equals("0000")) {
            totalPage = bean.getDataset().getTotalPage();
            if (isRefresh){
                refreshLayout_recharge.endRefreshing();
                // A refresh replaces the adapter's rows with this page, while a load-more appends
                // the page to them.
                adapter.setDatas(bean.getDataset_line());
            }else {
                refreshLayout_recharge.endLoadingMore();
                adapter.addDatas(bean.getDataset_line());
            }
        } else if (isRefresh) {
            refreshLayout_recharge.endRefreshing();
        } else {
            // Undoes the increment made in onBGARefreshLayoutBeginLoadingMore so the same page is
            // asked for again: a failed page 3 leaves page at 2, and the next load-more requests
            // 3.
            page -= 1;
            refreshLayout_recharge.endLoadingMore();
        }
    }

    /**
     * True while the outstanding request is a refresh (page 1, rows replaced) and false for a
     * load-more (next page, rows appended).
     */
    private boolean isRefresh = false;

    @Override
    public void returnVipRechargeDelete(CommonCallBackBean bean) {
        if (bean != null&&bean.getStatus().equals("0000")) {
            T.show(this, "删除成功");
            isRefresh = true;
            page = 1;
            mPresenter.getVipRechargeList(token, stoken, phone, business_id, String.valueOf(page), "15");
        }else if (bean != null) {
            T.show(this,bean.getMsg());
        }
    }

    @Override
    public void returnSaveVipRecharge(CommonCallBackBean bean) {

    }

    @Override
    public void returnEditVip(CommonCallBackBean bean) {

    }

    @Override
    public void returnAssLevelList(AssLevelBean bean) {

    }

    @Override
    public void returnSaveVip(CommonCallBackBean bean) {

    }

    @Override
    public void returnRecharge(CommonCallBackBean bean) {

    }

    @Override
    public void returnRecordList(VipRecordListBean bean) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        // Without a network no request is sent, so the refresh indicator is ended here directly.
        if (Utils.isNetwork(this)){
            isRefresh = true;
            page = 1;
            mPresenter.getVipRechargeList(token, stoken, phone, business_id, String.valueOf(page), "15");
        }else {
            T.show(this,"网络不可用");
            refreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        if (Utils.isNetwork(this)){
            isRefresh = false;
            // Example: from page 2 with totalPage 3 this requests page 3; from page 3 it becomes
            // 4, which exceeds totalPage, so nothing is sent.
            page += 1;
            L.i("page :  " + page + "  totalPage : " + totalPage);
            if (page <= totalPage){
                mPresenter.getVipRechargeList(token, stoken, phone, business_id, String.valueOf(page), "15");
            }
        }else {
            T.show(this,"网络不可用");
            refreshLayout.endLoadingMore();
        }
        return false;
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_recharge_discounts_list_layout;
    }
}
