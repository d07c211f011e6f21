/*
 * Shows the business's printers in a RecyclerView. initView asks the presenter once for the
 * printer list. When the reply has status "0000" and a non-null dataset, returnPrinterList stores
 * it and initAdapter attaches a PrinterAdapter. Other replies are dropped without a message, and
 * messages passed to showErrorTip appear as toasts.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.adapter.PrinterAdapter;
import com.beltevia.foodq.app.my.bean.PrinterListBean;
import com.beltevia.foodq.app.my.contract.PrinterListContract;
import com.beltevia.foodq.app.my.model.PrinterListModel;
import com.beltevia.foodq.app.my.presenter.PrinterListPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.utils.T;

import java.util.ArrayList;
import java.util.List;

public class PrinterListActivity extends BaseActivity<PrinterListPresenter, PrinterListModel>
        implements PrinterListContract.View{

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitle;
    @BindView(R.id.recycler_view_printer)
    RecyclerView recyclerViewPrinter;

    List<PrinterListBean.DatasetLineBean> list;

    private PrinterAdapter mAdapter;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("打印机");

        initRecyclerView(recyclerViewPrinter);

        // This is the only fetch, so the list is not reloaded when the screen returns to the
        // front.
        mPresenter.getPrinterList(token,stoken,phone,business_id);

    }


    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public int getLaouytId() {
        return R.layout.activity_printer_list_layout;
    }


    /**
     * Called only after a successful reply. The adapter is created from the first list it
     * receives, so a later call reattaches that same adapter rather than building one on the new
     * list. setAdapter runs every time.
     */
    private void initAdapter(){
        if (list==null){
            list = new ArrayList<>();
        }
        if (mAdapter==null){
            mAdapter = new PrinterAdapter(this,list);
        }
        recyclerViewPrinter.setAdapter(mAdapter);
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
       T.show(this,msg);
    }

    @Override
    public void returnPrinterList(PrinterListBean bean) {
        if (bean.getStatus().equals("0000")){
            if (bean.getDataset_line()!=null) {
                list = bean.getDataset_line();
                initAdapter();
            }
        }
    }
}
