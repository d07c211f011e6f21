/*
 * Shows a paged list of messages with pull-to-refresh and load-more, and lets the user mark one
 * message, or all of them, as handled. Every request asks the presenter for a page of 15.
 * isRefresh is set before each request and tells returnMessageList whether to replace the list or
 * append to it. After any successful status update, the first page is reloaded as a refresh.
 */
package com.beltevia.foodq.app.service.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.adapter.MessageItemAdapter;
import com.beltevia.foodq.app.service.bean.MessageListBean;
import com.beltevia.foodq.app.service.contract.MessageContract;
import com.beltevia.foodq.app.service.model.MessageModel;
import com.beltevia.foodq.app.service.presenter.MessagePresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：消息列表
 */

public class MessageListActivity extends BaseActivity<MessagePresenter,MessageModel> implements MessageContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.linear_right_text)
    LinearLayout linear_right_text;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.refreshLayout_message)
    BGARefreshLayout refreshLayout_message;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * page is the last page asked for; totalPage comes from each reply and caps load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    private boolean isRefresh = false;//true为刷新，加载更多为false

    /**
     * Backing list handed to the adapter when it is created.
     */
    List<MessageListBean.DatasetLineBean> datas;
    MessageItemAdapter messageItemAdapter;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("消息列表");
        tv_title_right.setText("一键处理");
        linear_right_text.setVisibility(View.VISIBLE);

        initAdapter();//初始化

        initRefreshLayout();//初始化刷新

        //消息列表
        mPresenter.requestMessageList(token,stoken,phone,business_id,String.valueOf(page),"15");
    }

    @OnClick({R.id.btn_back,R.id.linear_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.linear_right_text:
                new MaterialDialog.Builder(this)
                        .title("确定要一键处理全部吗？")
                        .positiveText(R.string.agree)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // ALL is passed in place of a message id to target every message.
                                mPresenter.requestUpdateMessageStatus(token,stoken,phone,"ALL",business_id);
                            }
                        })
                        .show();
                break;
        }
    }

    private void initRefreshLayout() {
        refreshLayout_message.setDelegate(this);
        refreshLayout_message.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
    }

    private void initAdapter(){
        if(datas==null){
            datas = new ArrayList<>();
        }
        if(messageItemAdapter==null){
            messageItemAdapter = new MessageItemAdapter(datas,this);
            listview.setAdapter(messageItemAdapter);
            //监听列表子View的点击事件
            messageItemAdapter.setYclOnClickListener(new MessageItemAdapter.YCLOnClickListener() {
                @Override
                public void onClickListener(String msgId) {
                    // Marks a single message; a successful reply reloads page 1.
                    mPresenter.requestUpdateMessageStatus(token,stoken,phone,msgId,business_id);
                }
            });
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isRefresh = true;
        if (Utils.isNetwork(this)) {
            isRefresh = true;
            // A refresh always restarts from page 1.
            page = 1;
            mPresenter.requestMessageList(token,stoken,phone,business_id,String.valueOf(page),"15");
        } else {
            T.show(this, "网络不可用");
            refreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        isRefresh = false;
        if (Utils.isNetwork(this)) {
            isRefresh = false;
            // Example: with totalPage 3 and page 3, the next pull makes page 4 and sends no
            // request.
            page++;
            L.i("page :  "+page+"  totalPage : "+totalPage);
            if(page<=totalPage){
                mPresenter.requestMessageList(token,stoken,phone,business_id,String.valueOf(page),"15");
            }
        } else {
            T.show(this, "网络不可用");
            refreshLayout.endLoadingMore();
        }
        return false;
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

    }

    @Override
    public void returnMessageList(MessageListBean bean) {
        // totalPage is updated on every reply, so a smaller server result lowers the load-more
        // limit.
        totalPage = bean.getDataset().getTotalPage();
        if (isRefresh) {
            refreshLayout_message.endRefreshing();
            // A refresh replaces the whole list, while load-more appends the new page.
            messageItemAdapter.setDatas(bean.getDataset_line());
        }else{
            refreshLayout_message.endLoadingMore();
            messageItemAdapter.addDatas(bean.getDataset_line());
        }
    }

    @Override
    public void returnUpdateMsgStatus(CommonCallBackBean bean) {
        if(bean.getStatus().equals("0000")){
            // Reloads page 1 as a refresh so handled messages show their new status, and the list
            // replaces the old one instead of growing.
            isRefresh = true;
            page = 1;
            mPresenter.requestMessageList(token,stoken,phone,business_id,String.valueOf(page),"15");
        }else{
            T.show(this,bean.getMsg());
        }
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_message_list_layout;
    }
}
