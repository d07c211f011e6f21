/*
 * Shows comments in pages of 10, with pull-to-refresh and load-more. initView sets up the refresh
 * layout and loads page 1. returnCommentList replaces the list, while returnMoreCommentList
 * appends to it and only then advances page. The totlePage value from each reply bounds later
 * load-more requests.
 */
package com.beltevia.foodq.app.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.adapter.CommentAdapter;
import com.beltevia.foodq.app.my.bean.CommentBean;
import com.beltevia.foodq.app.my.contract.CommentContract;
import com.beltevia.foodq.app.my.model.CommentModel;
import com.beltevia.foodq.app.my.presenter.CommentPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;

import java.util.ArrayList;

public class CommentActivity extends BaseActivity<CommentPresenter, CommentModel> implements CommentContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.lv_comment)
    ListView lvComment;
    @BindView(R.id.refreshLayout_black)
    BGARefreshLayout refreshLayoutBlack;
    private CommentAdapter adapter;
    private ArrayList<CommentBean.DatasetLineBean> commentList;
    /**
     * Highest page already shown; load-more asks for page + 1.
     */
    private int page = 1;
    private int totlePage = 1;
    /**
     * Rows per page, kept as text because the requests send it as a string.
     */
    private String row = "10";

    @Override
    public int getLaouytId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("吐槽信息");
        initRefreshLayout();
        initData();
    }

    private void initData() {
        page = 1;
        L.i("____" + phone + "  " + business_id + "  " + page + "" + "  " + row + "");
        mPresenter.getCommentList(token, stoken, phone, business_id, page + "", row + "");
    }

    /**
     * Creates the list and adapter on first use, then gives the adapter the current list and
     * reattaches it to the ListView.
     */
    private void initAdapter() {
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new CommentAdapter();
        }
        adapter.setData(commentList);
        lvComment.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayoutBlack.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        refreshLayoutBlack.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // The next page is requested, and page is raised only when it arrives. Past totlePage, no request is sent.
                if (page + 1 > totlePage) {
                    L.i("没有更多数据");
                } else {
                    mPresenter.getMoreCommentList(token, stoken, phone, business_id, (page + 1) + "", row + "");
                }
                return false;
            }
        });
    }

    @Override
    public void returnCommentList(CommentBean commentBean) {
        // The reply's list becomes the adapter's data directly; the cast holds only if
        // getDataset_line returns an ArrayList at runtime, and otherwise throws
        // ClassCastException.
        commentList = (ArrayList<CommentBean.DatasetLineBean>) commentBean.getDataset_line();
        totlePage = commentBean.getDataset().getTotalPage();
        initAdapter();
        refreshLayoutBlack.endRefreshing();
    }

    @Override
    public void returnMoreCommentList(CommentBean commentBean) {
        // page rises only here, so a failed load-more leaves page as it was and the next pull asks
        // for the same page again.
        commentList.addAll(commentBean.getDataset_line());
        page++;
        totlePage = commentBean.getDataset().getTotalPage();
        adapter.setData(commentList);
        // Refreshes the rows in place without reattaching the adapter, as initAdapter would.
        adapter.notifyDataSetChanged();
        refreshLayoutBlack.endLoadingMore();
    }

    @Override
    public void showErrorTip(String msg) {
        T.show(this, msg);
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * Ending both refresh states stops whichever indicator is active once any request finishes.
     */
    @Override
    public void stopLoading() {
        dismissProgressBar();
        refreshLayoutBlack.endRefreshing();
        refreshLayoutBlack.endLoadingMore();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
