/*
 * Shows chain-store statistics in a web view and lets the user switch the current store. initView
 * reads the union id and role from S, creates the store list, asks the presenter for the union's
 * stores and loads a statistics page whose URL carries the union id, role and the user's
 * credentials. The presenter's reply fills unionBusinessBeans. Tapping the title opens a popup
 * built from that list, and choosing a store writes its details into S as the current store and
 * posts an EventBus event.
 */
package com.beltevia.foodq.app.my.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.adapter.PopWindowListAdapter;
import com.beltevia.foodq.app.my.bean.PopWindowListBean;
import com.beltevia.foodq.app.my.bean.UnionBusinessBean;
import com.beltevia.foodq.app.my.contract.MultipleShopManageContract;
import com.beltevia.foodq.app.my.model.MultipleShopManageModel;
import com.beltevia.foodq.app.my.presenter.MultipleShopManagePresenter;
import com.beltevia.foodq.app.service.activity.OrderingActivity;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.base.CustomWebView;
import com.beltevia.foodq.utils.DensityUtil;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.views.CusPopWindowView;
import com.beltevia.foodq.widgets.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 连锁店经营分析
 */
public class MultipleShopManageActivity extends BaseActivity<MultipleShopManagePresenter, MultipleShopManageModel> implements MultipleShopManageContract.View {

    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.webView_multipleshop_manage)
    CustomWebView webViewMultipleshopManage;


    /**
     * Read once in initView and used both for the store request and for the statistics URL.
     */
    private String unionId;
    /**
     * Replaced each time the popup opens; the row click dismisses whichever popup was created
     * last.
     */
    private CusPopWindowView mListPopWindow;
    private List<PopWindowListBean> beans;
    /**
     * Filled by returnUnionBusinessList and read by position in the popup's adapter and click
     * handler.
     */
    private List<UnionBusinessBean.DatasetLineBean> unionBusinessBeans;


    @Override
    public int getLaouytId() {
        return R.layout.activity_multipleshop_manage;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // Falls back to an empty string when no union id has been stored.
        unionId = (String) S.get("union_business_id", "");

        String role = (String) S.get("roleid", "");

        initListData();

        tvTitleText.setText("连锁店经营分析");
        // Query values are added by plain string concatenation: PARENT_TYPE_ID, ROLE, TOKEN,
        // STOKEN and USERID, after the api_base_url resource.
        webViewMultipleshopManage.loadUrl(getString(R.string.api_base_url) + "dc/appBusiness/toUnionStatisticDown.nla?PARENT_TYPE_ID=" + unionId + "&ROLE=" + role + "&TOKEN=" + token + "&STOKEN=" + stoken + "&USERID=" + phone);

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
        T.show(this, msg);
    }


    @Override
    public void returnUnionBusinessList(UnionBusinessBean bean) {
        // TextUtils.equals also handles a null status; on "0000" the entries are appended, not
        // swapped in, so the list must be cleared before any repeat request.
        if (TextUtils.equals(bean.getStatus(), "0000")) {
            // No adapter is told here; the popup builds its adapter from this list each time it
            // opens, so the new entries appear then.
            unionBusinessBeans.addAll(bean.getDataset_line());

        } else {
            T.show(this, bean.getMsg());
        }
    }


    private void initListData() {

        if (beans == null) {
            unionBusinessBeans = new ArrayList<>();

        } else {
            unionBusinessBeans.clear();
        }
        // The list is created before this call because the reply adds into it.
        mPresenter.getUnionBusinessList(token, stoken, phone, unionId);
    }


    @OnClick({R.id.btn_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_title_text:
                showPopListView();
                break;
        }
    }

    /**
     * 展示数组列表
     */
    private void showPopListView() {

        // Width MATCH_PARENT and height -2, the value of WRAP_CONTENT, make the popup full-width
        // and as tall as its rows.
        int width = RelativeLayout.LayoutParams.MATCH_PARENT;
        final View view = LayoutInflater.from(this).inflate(R.layout.manage_pop_list, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        handleListView(view);

        // The vertical offset of 130 dp becomes pixels through the display density, e.g. 260 px at
        // density 2.0.
        mListPopWindow = new CusPopWindowView.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(false)
                .size(width, -2)
                .create()
                .showAsDropDown(tvTitleText, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getResources().getDisplayMetrics()));
    }

    private void handleListView(View popView) {
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recyclerView);
        // The layout manager takes its context from OrderingActivity.instance, not from this
        // activity, so that static field must be set when the popup opens.
        recyclerView.setLayoutManager(new LinearLayoutManager(OrderingActivity.instance));

        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, 1, ContextCompat.getColor(this, R.color.gray)));

        // A new adapter over the current list on each opening, so stores that arrived after an
        // earlier opening are shown.
        PopWindowListAdapter adapter = new PopWindowListAdapter(R.layout.manage_pop_list_item, unionBusinessBeans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The popup is closed first, then the chosen store's details replace the
                // current-store values.
                mListPopWindow.dissmiss();
                tvTitleText.setText(unionBusinessBeans.get(position).getNAME());

                // 保存参数到本地
                S.put("business_id", unionBusinessBeans.get(position).getBUSINESS_ID());
                // These keys overwrite the previous store's values, so other screens that read
                // them from S see the chosen store.
                S.put("islogin", true);
                S.put("wifipwd", unionBusinessBeans.get(position).getWIFI_PASSWORD());
                S.put("wifiname", unionBusinessBeans.get(position).getWIFI_NAME());
                S.put("address", unionBusinessBeans.get(position).getADDRESS());
                S.put("name", unionBusinessBeans.get(position).getNAME());
                S.put("paymode", unionBusinessBeans.get(position).getPAY_MODE());
                S.put("lastdate", unionBusinessBeans.get(position).getLASTDATE());

                //门店名称
                S.put("business_name", unionBusinessBeans.get(position).getNAME());
                S.put("storename", unionBusinessBeans.get(position).getNAME());

                // The event is the plain String "切换店名"; subscribers that take String events
                // receive it, and only the text tells it apart.
                EventBus.getDefault().post("切换店名");
                T.show(MultipleShopManageActivity.this, "店铺已经切换为：" + unionBusinessBeans.get(position).getNAME());

            }
        });
        recyclerView.setAdapter(adapter);
        //更新数据
        adapter.notifyDataSetChanged();
    }

}
