/*
 * Shows a paged, pull-to-refresh consumption record list for one member, whose phone arrives as
 * the "flag" intent extra. Requests go through VipManagerPresenter with the inherited token,
 * stoken, phone and business_id plus the member's phone, the page number and a page size of 15.
 * Replies arrive on returnRecordList, and the other contract callbacks are empty. page, totalPage
 * and isRefresh are shared by the request methods and the reply and error callbacks: isRefresh
 * decides whether a page replaces or extends the adapter's rows, and a failed load-more steps page
 * back. The first page is requested once from initView, and only when the extra is non-empty.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.adapter.VipRecordListAdapter;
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

public class VipRecordListActivity extends BaseActivity<VipManagerPresenter, VipManagerModel>
        implements VipManagerContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @Override
    public void initPresenter() {
        // Passes this activity as the view and mModel as the model to the presenter used by every
        // getRecordList call.
        mPresenter.setVM(this, mModel);
    }

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.recycler_record_list)
    RecyclerView recyclerRecordList;
    @BindView(R.id.refreshLayout_record_list)
    BGARefreshLayout refreshLayout_record_list;


    private VipRecordListAdapter adapter;
    /**
     * Member phone read from the "flag" extra. It stays null if the extra is missing, and refresh
     * and load-more still send it.
     */
    private String userPhone;

    @Override
    public void initView() {
        tvTitleText.setText("消费记录");
        // The adapter is attached before getIntentData sends the first request, because
        // returnRecordList writes straight into it.
        initRefreshLayout();
        initRecyclerView(recyclerRecordList);
        initAdapter();
        getIntentData();
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new VipRecordListAdapter(this);
            recyclerRecordList.setAdapter(adapter);
        }
    }

    private void initRefreshLayout() {
        refreshLayout_record_list.setDelegate(this);
        refreshLayout_record_list.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
    }

    private void getIntentData() {
        // Only a non-empty phone triggers the first load. page still holds its initial 1, and
        // setting isRefresh to true makes the reply replace the rows.
        userPhone = getIntent().getStringExtra("flag");
        if (!TextUtils.isEmpty(userPhone)) {
            isRefresh = true;
            mPresenter.getRecordList(token, stoken, phone, business_id, userPhone, String.valueOf(page), "15");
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
        // An error on a load-more rolls page back by one so the next attempt asks for the same
        // page; a refresh leaves page at 1.
        if (!isRefresh) {
            page -= 1;
        }
        // Both indicators are ended because the error does not say which kind of request failed.
        refreshLayout_record_list.endRefreshing();
        refreshLayout_record_list.endLoadingMore();
        T.show(this, msg);
    }

    @Override
    public void returnVipList(VipListBean bean) {

    }

    @Override
    public void returnVipRechargeList(VipRechargeListBean bean) {

    }

    @Override
    public void returnVipRechargeDelete(CommonCallBackBean bean) {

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
        // Status "0000" is success, and the totalPage it reports bounds later load-more requests.
        if (bean != null && bean.getStatus().equals("0000")) {
            totalPage = bean.getDataset().getTotalPage();
            if (isRefresh) {
                refreshLayout_record_list.endRefreshing();
                adapter.setDatas(bean.getDataset_line());
            } else {
                refreshLayout_record_list.endLoadingMore();
                // Load-more replies are appended with addItems instead of replacing the rows.
                adapter.addItems(bean.getDataset_line());
            }
        } else if (isRefresh) {
            refreshLayout_record_list.endRefreshing();
        } else {
            // Undoes the increment from onBGARefreshLayoutBeginLoadingMore: a failed page 2
            // returns page to 1, so the next load-more asks for page 2 again.
            page -= 1;
            refreshLayout_record_list.endLoadingMore();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    private int page = 1;
    private int totalPage = 1;

    /**
     * Starts false, but getIntentData sets it to true before the first request.
     */
    private boolean isRefresh = false;

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline, no request is sent and the refresh indicator is stopped here; page and
        // isRefresh stay as they were.
        if (Utils.isNetwork(VipRecordListActivity.this)) {
            isRefresh = true;
            page = 1;
            mPresenter.getRecordList(token, stoken, phone, business_id, userPhone, String.valueOf(page), "15");
        } else {
            T.show(this, "网络不可用");
            refreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (Utils.isNetwork(VipRecordListActivity.this)) {

            isRefresh = false;
            // Example: with totalPage 2, moving from page 2 to 3 fails the check below, so no
            // request is sent.
            page += 1;
            L.i("page :  " + page + "  totalPage : " + totalPage);
            if (page <= totalPage) {
                mPresenter.getRecordList(token, stoken, phone, business_id, userPhone, String.valueOf(page), "15");
            }
        } else {
            T.show(this, "网络不可用");
            refreshLayout.endLoadingMore();
        }
        return false;
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_vip_record_list_layout;
    }
}
