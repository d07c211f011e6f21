/*
 * Shows the shop's members in pages of 15, with a header giving the member count and the total
 * balance. Each onResume reloads page 1 through initData. Pulling down resets to page 1, and
 * pulling up moves to the next page only while it is within totalPages. returnVipList either
 * replaces or appends the rows depending on page. showErrorTip steps page back after a failure, so
 * page always names the last page that loaded. Adapter callbacks open the record list, recharge
 * and edit screens, passing member fields as extras.
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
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
import com.beltevia.foodq.app.my.adapter.VipManagerListAdapter;
import com.beltevia.foodq.app.my.bean.AssLevelBean;
import com.beltevia.foodq.app.my.bean.VipListBean;
import com.beltevia.foodq.app.my.bean.VipRechargeListBean;
import com.beltevia.foodq.app.my.bean.VipRecordListBean;
import com.beltevia.foodq.app.my.contract.VipManagerContract;
import com.beltevia.foodq.app.my.model.VipManagerModel;
import com.beltevia.foodq.app.my.presenter.VipManagerPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：会员管理页面
 */
public class VipManagerActivity extends BaseActivity<VipManagerPresenter, VipManagerModel> implements VipManagerContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.linear_right_text)
    LinearLayout linearRightText;
    @BindView(R.id.elv_fragment_manager)
    ExpandableListView elvFragmentManager;
    @BindView(R.id.refreshLayout_vip_manager)
    BGARefreshLayout refreshLayoutVipManager;
    @BindView(R.id.tv_vip_sum_number)
    TextView tv_vip_sum_number;
    @BindView(R.id.tv_vip_num_price)
    TextView tv_vip_num_price;
    @BindView(R.id.btn_add_vip)
    Button btnAddVip;
    private VipManagerListAdapter adapter;
    private List<VipListBean.DatasetLineBean> list;
    /**
     * 1-based number of the page last requested. It is shared by the refresh delegate,
     * returnVipList and showErrorTip.
     */
    private int page = 1;
    /**
     * Page count from the last successful response. It stays 0 until then, which blocks load-more
     * before the first load.
     */
    private int totalPages = 0;

    @Override
    public int getLaouytId() {
        return R.layout.activity_vip_manager_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public void initData(){
        page=1;
        // Page number and page size are sent as strings, for example "1" and "15".
        mPresenter.getVipList(token, stoken, phone, business_id, "" + page, "15");
    }

    @Override
    public void initView() {
        tvTitleText.setText("会员管理");
        tvTitleRight.setText("充值优惠");
        linearRightText.setVisibility(View.VISIBLE);
        initAdapter();
        /**
         * 刷新
         */
        //初始化刷新
        refreshLayoutVipManager.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        //下拉刷新
        refreshLayoutVipManager.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                page = 1;
                L.i("这里是下拉刷新-进行中");
                mPresenter.getVipList(token, stoken, phone, business_id, "" + page, "15");
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // page grows before the bound check. With totalPages 3, a pull-up on page 3 makes
                // page 4 and sends nothing. A later pull-down puts it back to 1.
                page++;
                L.i("这里是上拉加载-进行中");
                if (page <= totalPages) {
                    mPresenter.getVipList(token, stoken, phone, business_id, "" + page, "15");
                }
                // Returning false tells BGARefreshLayout that no load-more is running, so no
                // load-more indicator is shown and no endLoadingMore call is needed.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in AddVipActivity or MemberRechargeActivity
        // once the user comes back.
        initData();
    }

    @OnClick({R.id.btn_back, R.id.linear_right_text, R.id.btn_add_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.linear_right_text:
                startActivity(new Intent(this, VipRechargeDiscountsActivity.class));
                break;
            case R.id.btn_add_vip:
                startActivity(new Intent(this, AddVipActivity.class));
                break;
        }
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new VipManagerListAdapter(list, this);
            // This callback receives only an id string, which is forwarded as "flag".
            adapter.setOnClickListLookrecord(new VipManagerListAdapter.OnClickListLookrecord() {
                @Override
                public void onClickListener(String id) {
                    Intent intent = new Intent(VipManagerActivity.this, VipRecordListActivity.class);
                    intent.putExtra("flag", id);
                    startActivity(intent);
                }
            });
            adapter.setOnClickListLookrecord1(new VipManagerListAdapter.OnClickListLookrecord1() {
                @Override
                public void onClickListener(VipListBean.DatasetLineBean bean) {
                    L.e("这里是充值");
                    Intent intent = new Intent(VipManagerActivity.this, MemberRechargeActivity.class);
                    // The key is spelled "persionId" here and in the edit path, and the receiving
                    // screen must read the same spelling.
                    intent.putExtra("persionId", bean.getPERSON_ID());
                    startActivity(intent);
                }
            });

            adapter.setOnClickListLookrecord2(new VipManagerListAdapter.OnClickListLookrecord1() {
                @Override
                public void onClickListener(VipListBean.DatasetLineBean bean) {
                    L.e("这里是修改");
                    Intent intent = new Intent(VipManagerActivity.this, AddVipActivity.class);
                    // "viptype" "1" plus the member's fields opens AddVipActivity for editing. The
                    // add button starts the same screen with no extras.
                    intent.putExtra("viptype", "1");
                    intent.putExtra("persionId", bean.getPERSON_ID());
                    intent.putExtra("name", bean.getNAME());
                    intent.putExtra("phone", bean.getPHONE());
                    intent.putExtra("birthday", bean.getBIRTHDAY());
                    intent.putExtra("asslev", bean.getASS_LEVEL());
                    intent.putExtra("asslevod", bean.getASS_LEVEL_ID());
                    L.e("sex ==== "+bean.getSEX());
                    intent.putExtra("sex",bean.getSEX());
                    startActivity(intent);
                }
            });
            elvFragmentManager.setAdapter(adapter);
        }
    }

    @Override
    public void returnVipList(VipListBean bean) {
        // Only a non-null bean with status "0000" updates the screen. Anything else shows an
        // error tip.
        if (bean != null && bean.getStatus().equals("0000")) {
            String sumNumber = "会员总数：<font color='#FF7260'> " +
                    bean.getDataset().getCount() + " </font>人";
            // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices
            // use the one-argument form. The font tag colours the number.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_vip_sum_number.setText(Html.fromHtml(sumNumber, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_vip_sum_number.setText(Html.fromHtml(sumNumber));
            }

            String numPrice = "总余额：<font color='#FF7260'> " +
                    FormatUtils.formatDouble4(bean.getDataset().getTotalamount() / 100.0) + " </font>元";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_vip_num_price.setText(Html.fromHtml(numPrice, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_vip_num_price.setText(Html.fromHtml(numPrice));
            }

            // Refreshed on every successful response, so the pull-up bound follows the server's
            // current count.
            totalPages = bean.getDataset().getTotalPage();
            // Page 1 replaces the rows, a later page is appended. Re-setting the adapter makes the
            // ExpandableListView rebuild its groups.
            if (page <= 1) {
                list.clear();
            }
            if (bean.getDataset_line() != null) {
                list.addAll(bean.getDataset_line());
            }
            adapter.setData(list);
            elvFragmentManager.setAdapter(adapter);
            // Ends the pull-down header after a refresh. Load-more needs no matching call, because
            // its callback returned false.
            refreshLayoutVipManager.endRefreshing();
        } else {
            showErrorTip(bean != null ? bean.getMsg() : "加载失败");
        }
    }

    @Override
    public void returnVipRechargeList(VipRechargeListBean bean) {

    }

    @Override
    public void returnEditVip(CommonCallBackBean bean) {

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
        // A failed load-more takes page back, so the next pull asks for the same page again.
        if (page > 1) {
            page--;
        }
        refreshLayoutVipManager.endRefreshing();
        T.show(this, msg);
    }

    @Override
    public void returnRecharge(CommonCallBackBean bean) {

    }

    @Override
    public void returnAssLevelList(AssLevelBean bean) {

    }

    @Override
    public void returnSaveVipRecharge(CommonCallBackBean callBackBean) {

    }

    @Override
    public void returnSaveVip(CommonCallBackBean callBackBean) {

    }

    @Override
    public void returnVipRechargeDelete(CommonCallBackBean bean) {

    }

    @Override
    public void returnRecordList(VipRecordListBean bean) {

    }

    /**
     * 初始化ExpandableListView
     */
    private void initExpandableListView() {
        adapter.setData(list);
        elvFragmentManager.setAdapter(adapter);
    }

}
