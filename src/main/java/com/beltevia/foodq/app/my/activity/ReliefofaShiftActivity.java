/*
 * Pages through the shift handover list fifteen rows at a time, with pull-to-refresh and
 * load-more. page holds the last page requested and totalPage holds the count from the latest
 * successful reply. onResume and pull-to-refresh both reset page to 1, while load-more advances
 * it. returnReliefList replaces the adapter's data for page 1 and appends it for later pages, and
 * showErrorTip moves page back after a failure. Tapping a row opens ReliefDetailActivity with that
 * row, and the title's right button opens AddReliefofaShiftActivity.
 */
package com.beltevia.foodq.app.my.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.adapter.ReliefListAdapter;
import com.beltevia.foodq.app.my.bean.ReliefBean;
import com.beltevia.foodq.app.my.bean.ReliefInfoBean;
import com.beltevia.foodq.app.my.contract.ReliefofaShiftContract;
import com.beltevia.foodq.app.my.model.ReliefofaShiftModel;
import com.beltevia.foodq.app.my.presenter.ReliefofaShiftPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;

public class ReliefofaShiftActivity extends
        BaseActivity<ReliefofaShiftPresenter, ReliefofaShiftModel> implements ReliefofaShiftContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.iv_title_icon)
    ImageView iv_title_icon;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;

    @BindView(R.id.refreshLayout_relief)
    BGARefreshLayout refreshLayout_relief;
    @BindView(R.id.recycler_relief)
    RecyclerView recyclerRelief;
    private ReliefListAdapter reliefListAdapter;
    /**
     * Page most recently requested, starting at 1. Each request sends it as a decimal string
     * together with the page size "15".
     */
    private int page = 1;
    /**
     * Page count reported by the server. It starts at 1, so a load-more before any reply arrives
     * moves page to 2 and sends nothing.
     */
    private int totalPage = 1;

    @Override
    public void returnReliefList(ReliefBean bean) {
        if (TextUtils.equals(bean.getStatus(), "0000")) {
            // totalPage is updated from every successful reply. Both refresh indicators are
            // stopped whichever gesture started the request.
            totalPage = bean.getDataset().getTotalPage();
            refreshLayout_relief.endRefreshing();
            refreshLayout_relief.endLoadingMore();
            // The adapter is created on the first successful reply, seeded with that page's rows.
            // Later replies only change its data.
            if (reliefListAdapter == null) {
                reliefListAdapter = new ReliefListAdapter(R.layout.item_relief_list_layout, bean.getDataset_line());
                reliefListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(ReliefofaShiftActivity.this, ReliefDetailActivity.class);
                        // The tapped row is read from the adapter's current data, so rows on
                        // appended pages resolve correctly. ReliefDetailActivity reads the row
                        // back from "flag".
                        intent.putExtra("flag", (ReliefBean.DatasetLineBean) adapter.getData().get(position));
                        startActivity(intent);
                    }
                });
                recyclerRelief.setAdapter(reliefListAdapter);
            }
            if (page <= 1) { //刷新数据

                // These rows replace everything shown, so a refresh after several loaded pages
                // drops the older rows.
                reliefListAdapter.setNewData(bean.getDataset_line());

            } else { //加载数据

                // Later pages are added after the rows already shown.
                reliefListAdapter.addData(bean.getDataset_line());
            }

        } else {
            showErrorTip(bean.getMsg());
        }
    }

    @Override
    public void returnPrintRelief(CommonCallBackBean bean) {

    }

    @Override
    public void returnReliefInfo(ReliefInfoBean bean) {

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
        // Both indicators are stopped on failure too, so a failed request does not leave a spinner
        // running.
        refreshLayout_relief.endRefreshing();
        refreshLayout_relief.endLoadingMore();
        T.show(this, msg);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("交班单");
        linearRight.setVisibility(View.VISIBLE);
        iv_title_icon.setBackgroundResource(R.mipmap.icon_jiaojieban);

        initRecyclerView(recyclerRelief);
        refreshLayout_relief.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        refreshLayout_relief.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                page = 1;
                // Example: after pages 1–3 have loaded, a pull sets page to 1, and the reply
                // replaces the list instead of appending to it.
                mPresenter.requestReliefList(token, stoken, phone, business_id, user_business_id, "" + page, "15");
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, this makes page 4, which is past the end,
                // so no request is sent. page keeps growing on further pulls until a refresh or
                // onResume sets it back to 1.
                page++;
                if (page > totalPage) { //没有更多数据
                    L.i("没有更多数据");
                } else { //加载更多数据
                    mPresenter.requestReliefList(token, stoken, phone, business_id, user_business_id,
                            ""+page, "15");
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes every return to the screen reload from the first page, so records
        // added in AddReliefofaShiftActivity appear.
        page = 1;
        mPresenter.requestReliefList(token, stoken, phone, business_id, user_business_id,
                "" + page, "15");
    }

    @OnClick({R.id.btn_back, R.id.linear_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.linear_right:
                startActivity(new Intent(this, AddReliefofaShiftActivity.class));
                break;
        }
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_relief_layout;
    }


}
